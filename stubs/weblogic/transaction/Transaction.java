/*
 * Stand-in for the application server's transaction interface: a JTA transaction that also
 * tells its XID.
 */
package weblogic.transaction;

import javax.transaction.xa.Xid;

public interface Transaction extends javax.transaction.Transaction {

	Xid getXID();
}
