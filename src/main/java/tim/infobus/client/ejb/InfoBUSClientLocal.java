package tim.infobus.client.ejb;

import javax.ejb.EJBLocalObject;

import tim.infobus.data.IBData;
import tim.infobus.data.IBException;

/**
 * Top level interface of InfoBUSClient Session Bean.
 */

public interface InfoBUSClientLocal extends EJBLocalObject {

	/**
	 * Method to Connect a invoker Application to the Infobus.
	 * @param ibData_in - input data block
	 *
	 * @exception tim.infobus.data.IBException
	 */
	public void request(IBData ibData_in)
			throws IBException;

	/**
	 * Method to Connect a invoker Application to the Infobus.
	 * @param ibData_in - input data block
	 * @return the infobus reply data block
	 *
	 * @exception tim.infobus.data.IBException
	 */
	public IBData requestReply(IBData ibData_in)
			throws IBException;

	/**
	 * Method receiving a request from infobus
	 * @param ibData_in - input data block
	 * @return the request data block
	 * @exception tim.infobus.data.IBException
	 */
	public IBData getRequest(IBData ibData_in)
			throws IBException;

	/**
	 * Method receiving a reply from infobus
	 * @param ibData_in - input data block (Expected)
	 * @return the reply data block
	 * @exception tim.infobus.data.IBException
	 */
	public IBData getReply(IBData ibData_in)
			throws IBException;

	/**
	 * Method to send the reply data to infobus
	 * @param ibData_in - input data block
	 * @exception tim.infobus.data.IBException
	 */
	public void sendReply(IBData ibData_in)
			throws IBException;
}
