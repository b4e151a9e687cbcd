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
import it.zentera.gnp.utility.Resources;

public class WLInitialContextFactory extends LocalNamingContextFactory {

	private static boolean joined;

	public Context getInitialContext(Hashtable<?, ?> environment) {
		synchronized (WLInitialContextFactory.class) {
			if (!joined) {
				joined = true;
				Context tree = super.getInitialContext(environment);
				try {
					tree.lookup(Resources.getDatasource());
				} catch (NameNotFoundException notTheServer) {
					try {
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
