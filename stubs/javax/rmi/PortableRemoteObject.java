/*
 * Stand-in for the RMI-IIOP helper: objects here are local, so narrowing is a checked cast.
 */
package javax.rmi;

public class PortableRemoteObject {

	public static Object narrow(Object narrowFrom, Class narrowTo) {
		return narrowTo.cast(narrowFrom);
	}
}
