/*
 * Declares Serializable and otherwise inherits everything from AbstractGnpCrmScartiIn.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;

public class GnpCrmrScartiIn extends AbstractGnpCrmScartiIn implements Serializable {

}
