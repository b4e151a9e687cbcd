/*
 * Stand-in for the WebLogic naming client, by which a command-line JVM (the InfoBUS test client,
 * the simulators) reaches the server's naming tree over a t3 URL: the server's remote naming
 * stand-in (ServerNamingContextFactory), which in a JVM that is not the server first joins the
 * running start; such a JVM keeps its own transaction log and serves the server's InfoBUS homes
 * and session beans itself. The URL and the credentials are not used.
 */
package weblogic.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import appserver.InfoBusContainer;
import appserver.LocalNamingContextFactory;
import appserver.ServerNamingContextFactory;

public class WLInitialContextFactory extends ServerNamingContextFactory {

	private static boolean joined;

	public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
		synchronized (WLInitialContextFactory.class) {
			if (!joined) {
				joined = true;
				boolean server = true;
				try {
					new LocalNamingContextFactory().getInitialContext(environment).lookup("javax.transaction.UserTransaction");
				} catch (NameNotFoundException notTheServer) {
					server = false; // the server's naming stand-in joins the running start
				}
				Context ctx = super.getInitialContext(environment);
				if (!server)
					InfoBusContainer.deployClient();
				return ctx;
			}
		}
		return super.getInitialContext(environment);
	}
}
