package tim.infobus.security.callers;

import javax.ejb.EJBContext;

/**
 * <B> EJBCaller </B><br>
 * Implementa la interfaz Caller para un usuario autenticado a traves de un 
 * EJBContext.
 */
public class EJBCaller implements Caller
{
	private EJBContext ejbContext = null;
	
	public EJBCaller(EJBContext ejbContext)
	{
		this.ejbContext = ejbContext;
	}
	
	/**
	 * Depends on the container's principal; the context must be set before any call.
	 */
	public String getCallerName(){return ejbContext.getCallerPrincipal().getName();}

	public boolean isCallerInRole(String role){return ejbContext.isCallerInRole(role);}
	
	/**
	 * Always false here, whatever transport the EJB call used.
	 */
	public boolean isSecure(){return false;}
	
	public void setEjbContext(EJBContext ejbContext){this.ejbContext = ejbContext;}
}
