package tim.infobus.connector.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of InfoBUSConnector Session Bean.
 */

public interface InfoBUSConnectorHome extends EJBHome {

	/**
	 * Create a new instance of InfobusConnector bean.
	 * @return InfoBUSConnector reference to EJB
	 * @throws CreateException
	 * @throws RemoteException
	 */
	public InfoBUSConnector create()
			throws CreateException, RemoteException;
}
