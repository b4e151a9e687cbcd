package tim.infobus.security.callers;

/**
 * <B> Caller </B><br>
 * Interfaz que define los métodos de autenticación en la plataforma infobus</br>
 */
public interface Caller
{
	/**
	 * Name reported by AnonymousCaller in place of an authenticated principal.
	 */
	public static final String ANONYMOUS_USER = "anonymous";
	
	public String getCallerName();
	public boolean isCallerInRole(String role);
	
	public boolean isSecure();
	

}
