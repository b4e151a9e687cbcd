package tim.infobus.security.callers;

import javax.servlet.http.HttpServletRequest;

/**
 * <B> ServletCaller </B><br>
 * Implementa la interfaz Caller para un usuario autenticado a traves de un 
 * HttpServletRequest.
 */
public class ServletCaller implements Caller
{
	HttpServletRequest httpServletRequest = null;
	
	public ServletCaller(HttpServletRequest httpServletRequest)
	{
		this.httpServletRequest = httpServletRequest;
	}
	
	/**
	 * Gives whatever getRemoteUser returns, which is null when the request carries no
	 * authenticated user.
	 */
	public String getCallerName(){return httpServletRequest.getRemoteUser();}
	
	public boolean isCallerInRole(String role){return httpServletRequest.isUserInRole(role);}
	
	/**
	 * Reflects the channel of this request, such as HTTPS.
	 */
	public boolean isSecure(){return httpServletRequest.isSecure();}
	
}
