/*
 * Stand-in for the application server's WS-Trust fault base: an exception with a fault code and
 * a fault string that subclasses set.
 */
package weblogic.wsee.security.wst.faults;

public class WSTFaultException extends Exception {
	private static final long serialVersionUID = 1L;

	protected String faultCode;
	protected String faultString;

	public WSTFaultException(String message) {
		super(message);
	}
}
