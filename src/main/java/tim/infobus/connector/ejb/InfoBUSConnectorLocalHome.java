package tim.infobus.connector.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Home interface of InfoBUSConnector Session Bean.
 */
public interface InfoBUSConnectorLocalHome extends EJBLocalHome {

	/**
	 * Create a new instance of InfobusConnector bean.
	 * @return InfoBUSConnectorLocal reference to EJB
	 * @throws CreateException
	 */
	public InfoBUSConnectorLocal create()
			throws CreateException;
}
