/*
 * Stand-in for the RMI-IIOP narrowing helper (gone from the JDK): the homes here are plain local
 * objects, so narrowing is a checked cast.
 */
package javax.rmi;

public class PortableRemoteObject {

	public static Object narrow(Object narrowFrom, Class<?> narrowTo) {
		return narrowTo.cast(narrowFrom);
	}
}
