/*
 * Stand-in for the application server's transaction helper: hands out the transaction of the
 * current thread, taken from the JTA TransactionManager bound in JNDI (Atomikos here).
 */
package weblogic.transaction;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.naming.InitialContext;
import javax.transaction.TransactionManager;
import javax.transaction.xa.Xid;

public class TransactionHelper {

	private static final TransactionHelper HELPER = new TransactionHelper();

	public static TransactionHelper getTransactionHelper() {
		return HELPER;
	}

	/** The current thread's transaction, or null when there is none. */
	public Transaction getTransaction() {
		final javax.transaction.Transaction tx;
		try {
			TransactionManager tm = (TransactionManager) new InitialContext()
					.lookup("javax.transaction.TransactionManager");
			tx = tm.getTransaction();
		} catch (Exception e) {
			return null;
		}
		if (tx == null)
			return null;
		return (Transaction) Proxy.newProxyInstance(Transaction.class.getClassLoader(),
				new Class<?>[] { Transaction.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if (method.getName().equals("getXID"))
							return xid(tx);
						try {
							return method.invoke(tx, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				});
	}

	/** The global id of the transaction as the manager names it (Atomikos: its tid). */
	private static Xid xid(final javax.transaction.Transaction tx) {
		return new Xid() {
			public int getFormatId() {
				return 0;
			}

			public byte[] getGlobalTransactionId() {
				return tx.toString().getBytes();
			}

			public byte[] getBranchQualifier() {
				return new byte[0];
			}

			public String toString() {
				return tx.toString();
			}
		};
	}
}
