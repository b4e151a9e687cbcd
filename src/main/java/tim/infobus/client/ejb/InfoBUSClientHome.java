package tim.infobus.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of Infobus Client Session Bean.
 */

public interface InfoBUSClientHome extends EJBHome {

	/**
	 * Create a new instance of InfobusClient bean.
	 * @return InfoBUSClient reference to EJB
	 * @throws CreateException
	 * @throws RemoteException
	 */
	public InfoBUSClient create()
			throws CreateException, RemoteException;
}
