/*
 * Stand-in for the WebLogic naming client, by which a command-line JVM (the InfoBUS test client,
 * the simulators) reaches the server's naming tree over a t3 URL. In a JVM that is not the server
 * it first joins the running start over loopback (AppServer.connect: its database and broker) and
 * binds the server's InfoBUS homes; then it serves this JVM's naming tree. The URL and the
 * credentials are not used.
 */
package weblogic.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import appserver.AppServer;
import appserver.InfoBusContainer;
import appserver.LocalNamingContextFactory;


public class WLInitialContextFactory extends LocalNamingContextFactory {

	private static boolean joined;

	public Context getInitialContext(Hashtable<?, ?> environment) {
		synchronized (WLInitialContextFactory.class) {
			if (!joined) {
				joined = true;
				Context tree = super.getInitialContext(environment);
				try {
					tree.lookup("javax.transaction.UserTransaction");
				} catch (NameNotFoundException notTheServer) {
					try {
						// the server holds the transaction log of data/tx; a client keeps its own
						String txDir = "data/tx/client-" + ProcessHandle.current().pid();
						if (System.getProperty("com.atomikos.icatch.log_base_dir") == null) {
							System.setProperty("com.atomikos.icatch.log_base_dir", txDir);
							System.setProperty("com.atomikos.icatch.output_dir", txDir);
						}
						AppServer.connect();
					} catch (Exception e) {
						throw new IllegalStateException("Cannot reach the running server", e);
					}
					InfoBusContainer.deploy();
				} catch (NamingException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return super.getInitialContext(environment);
	}
}
