/*
 * Stand-in for the application server's exception when there is no web service context to join.
 */
package weblogic.wsee.context;

public class ContextNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;

	public ContextNotFoundException(String message) {
		super(message);
	}
}
