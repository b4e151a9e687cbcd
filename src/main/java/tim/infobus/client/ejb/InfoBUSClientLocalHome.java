package tim.infobus.client.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Home interface of Infobus Client Session Bean.
 */

public interface InfoBUSClientLocalHome extends EJBLocalHome {

	/**
	 * Create a new instance of InfobusClient  LocalBean.
	 * @return InfoBUSClientLocal reference to EJB
	 * @throws CreateException
	 */
	public InfoBUSClientLocal create()
			throws CreateException;
}
