/*
 * Stand-in for the application server's remote naming (the FE.WLSERVER / GW.WLSERVER context
 * factories of the settings): in a JVM where the server does not run, the first context binds the
 * running server's database and broker (AppServer.connect) and the client-side resources; then, as
 * in the server's own JVM, every lookup goes to this JVM's naming tree.
 */
package appserver;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import it.zentera.gnp.utility.JNDINames;

public class ServerNamingContextFactory implements InitialContextFactory {

	private static boolean joined;

	public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
		synchronized (ServerNamingContextFactory.class) {
			if (!joined && !LocalNamingContextFactory.BINDINGS.containsKey(JNDINames.JMS_FACTORY)) {
				joined = true;
				try {
					// the server holds the transaction log of data/tx; this JVM keeps its own
					String txDir = "data/tx/client-" + ProcessHandle.current().pid();
					if (System.getProperty("com.atomikos.icatch.log_base_dir") == null) {
						System.setProperty("com.atomikos.icatch.log_base_dir", txDir);
						System.setProperty("com.atomikos.icatch.output_dir", txDir);
					}
					AppServer.connect();
					EjbContainer.bindClientResources();
				} catch (Exception ex) {
					NamingException ne = new NamingException("server not reachable: " + ex);
					ne.setRootCause(ex);
					throw ne;
				}
			}
		}
		return new LocalNamingContextFactory().getInitialContext(environment);
	}
}
