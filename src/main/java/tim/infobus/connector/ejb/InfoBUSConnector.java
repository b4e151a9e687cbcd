package tim.infobus.connector.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import tim.infobus.data.IBData;
import tim.infobus.data.IBPublicException;

/**
 * Top level interface of InfoBUSConnector Session Bean.
 */
public interface InfoBUSConnector extends EJBObject {

	/**
	 * Method to Connect a invoker Application to the Infobus.
	 * @param ibIn - input data block
	 *
	 * @exception tim.infobus.data.IBPublicException
	 * @exception java.rmi.RemoteException
	 */
	public void request(IBData ibIn)
			throws IBPublicException,
			RemoteException;

	/**
	 * Method to Connect a invoker Application to the Infobus.
	 * @param ibIn - input data block
	 * @return the infobus reply data block
	 *
	 * @exception tim.infobus.data.IBPublicException
	 * @exception java.rmi.RemoteException
	 */
	public IBData requestReply(IBData ibIn)
			throws IBPublicException,
			RemoteException;

	/**
	 * Method to send the reply data to infobus
	 * @param ibIn - input data block (Expected)
	 * @exception tim.infobus.data.IBPublicException
	 * @exception java.rmi.RemoteException
	 */
	public void sendReply(IBData ibIn)
			throws IBPublicException,
			RemoteException;

	/**
	 * Method receiving an request from any channel
	 * @param ibIn - Input data block (Expected)
	 * @return the request data block
	 * @exception tim.infobus.data.IBPublicException
	 * @exception java.rmi.RemoteException
	 */
	public IBData getRequest(IBData ibIn)
			throws IBPublicException,
			RemoteException;

	/**
	 * Method receiving an reply from any channel
	 * @param ibIn - Input data block (Expected)
	 * @return the reply data block
	 * @exception tim.infobus.data.IBPublicException
	 * @exception java.rmi.RemoteException
	 */
	public IBData getReply(IBData ibIn)
			throws IBPublicException,
			RemoteException;

	/**
	 * Send a message to infobus
	 * @param ibIn - input data block
	 * @exception tim.infobus.data.IBPublicException
	 * @exception java.rmi.RemoteException
	 */
	public void sendMessage(IBData ibIn)
			throws IBPublicException,
			RemoteException;

	/**
	 * Receive a message from infobus channel.
	 * @param ibIn - input data block 
	 * @return The message data block
	 * @exception tim.infobus.data.IBPublicException
	 * @exception java.rmi.RemoteException
	 */
	public IBData receiveMessage(IBData ibIn)
			throws IBPublicException,
			RemoteException;

	/**
	 * Method to make a call communication between routes.
	 * @param ibIn - input data block
	 *
	 * @exception tim.infobus.data.IBPublicException
	 * @exception java.rmi.RemoteException
	 */
	public IBData call(IBData ibIn)
			throws IBPublicException,
			RemoteException;

}
