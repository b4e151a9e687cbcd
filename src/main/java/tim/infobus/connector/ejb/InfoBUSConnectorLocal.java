package tim.infobus.connector.ejb;

import javax.ejb.EJBLocalObject;

import tim.infobus.data.IBData;
import tim.infobus.data.IBPublicException;

/**
 * Top level interface of InfoBUSConnector Session Bean.
 */
public interface InfoBUSConnectorLocal extends EJBLocalObject {

	/**
	 * Method to Connect a invoker Application to the Infobus.
	 * @param ibIn - input data block
	 *
	 * @exception tim.infobus.data.IBPublicException
	 */
	public void request(IBData ibIn)
			throws IBPublicException;

	/**
	 * Method to Connect a invoker Application to the Infobus.
	 * @param ibIn - input data block
	 * @return the infobus reply data block
	 *
	 * @exception tim.infobus.data.IBPublicException
	 */
	public IBData requestReply(IBData ibIn)
			throws IBPublicException;

	/**
	 * Method to send the reply data to infobus
	 * @param ibIn - input data block (Expected)
	 * @exception tim.infobus.data.IBPublicException
	 */
	public void sendReply(IBData ibIn)
			throws IBPublicException;

	/**
	 * Method receiving an request from any channel
	 * @param ibIn - Input data block (Expected)
	 * @return the request data block
	 * @exception tim.infobus.data.IBPublicException
	 */
	public IBData getRequest(IBData ibIn)
			throws IBPublicException;

	/**
	 * Method receiving an reply from any channel
	 * @param ibIn - Input data block (Expected)
	 * @return the reply data block
	 * @exception tim.infobus.data.IBPublicException
	 */
	public IBData getReply(IBData ibIn)
			throws IBPublicException;

	/**
	 * Send a message to infobus
	 * @param ibIn - input data block
	 * @exception tim.infobus.data.IBPublicException
	 */
	public void sendMessage(IBData ibIn)
			throws IBPublicException;

	/**
	 * Receive a message from infobus channel.
	 * @param ibIn - input data block 
	 * @return The message data block
	 * @exception tim.infobus.data.IBPublicException
	 */
	public IBData receiveMessage(IBData ibIn)
			throws IBPublicException;

	/**
	 * Method to make a call communication between routes.
	 * @param ibIn - input data block
	 *
	 * @exception tim.infobus.data.IBPublicException
	 */
	public IBData call(IBData ibIn)
			throws IBPublicException;

}
