/*
 * Stand-in for the application server's kernel status. Code here never runs inside that server,
 * so isServer() is false.
 */
package weblogic.kernel;

public final class KernelStatus {
	private KernelStatus() {
	}

	public static boolean isServer() {
		return false;
	}
}
