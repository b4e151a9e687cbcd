package tim.infobus.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import tim.infobus.data.IBData;
import tim.infobus.data.IBException;

/**
 * Top level interface of InfoBUSClient Session Bean.
 */
public interface InfoBUSClient extends EJBObject {

	/**
	 * Method to Connect a invoker Application to the Infobus.
	 * @param ibData_in - input data block
	 *
	 * @exception tim.infobus.data.IBException
	 * @exception java.rmi.RemoteException
	 */
	public void request(IBData ibData_in)
			throws IBException,
			RemoteException;

	/**
	 * Method to Connect a invoker Application to the Infobus.
	 * @param ibData_in - input data block
	 * @return the infobus reply data block
	 *
	 * @exception tim.infobus.data.IBException
	 * @exception java.rmi.RemoteException
	 */
	public IBData requestReply(IBData ibData_in)
			throws IBException,
			RemoteException;

	/**
	 * Method receiving a request from infobus
	 * @param ibData_in - input data block (Expected)
	 * @return the request data block
	 * @exception tim.infobus.data.IBException
	 * @exception java.rmi.RemoteException
	 */
	public IBData getRequest(IBData ibData_in)
			throws IBException,
			RemoteException;

	/**
	 * Method receiving a reply from infobus
	 * @param ibData_in - input data block (Expected)
	 * @return the reply data block
	 * @exception tim.infobus.data.IBException
	 * @exception java.rmi.RemoteException
	 */
	public IBData getReply(IBData ibData_in)
			throws IBException,
			RemoteException;

	/**
	 * Method to send the reply data to infobus
	 * @param ibData_in - input data block (Expected)
	 * @exception tim.infobus.data.IBException
	 * @exception java.rmi.RemoteException
	 */
	public void sendReply(IBData ibData_in)
			throws IBException,
			RemoteException;
}
