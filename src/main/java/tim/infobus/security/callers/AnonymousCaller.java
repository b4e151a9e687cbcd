package tim.infobus.security.callers;

/**
 * <B> AnonymousCaller </B><br>
 * Implementa la interfaz Caller para un usuario anonimo.
 */
public class AnonymousCaller implements Caller
{
	public AnonymousCaller(){}
	
	/**
	 * Every anonymous caller reports the same shared name from Caller.
	 */
	public String getCallerName(){return ANONYMOUS_USER;}

	/**
	 * An anonymous caller never holds any role.
	 */
	public boolean isCallerInRole(String role){return false;}
	
	public boolean isSecure(){return false;}
	
}
