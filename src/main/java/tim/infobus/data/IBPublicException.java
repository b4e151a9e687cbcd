package tim.infobus.data;

/**
 * Exception raised when a standard IBException is generated but
 * its content can be transfered to the client.
*/
public final class IBPublicException extends IBException {

	/**
	 * Builds a new IBPublicException with the default message.
	 * @param idMessage the idMessage identifying the message to use
	*/
	public IBPublicException(String idMessage) {
		// Same behaviour as IBException; only the type marks the content as fit to pass on to the
		// client.
		super(idMessage);
	}
	/**
	 * Builds a new IBPublicException with the message built using the provided parameters.
	 * @param idMessage the idMessage identifying the message to use
	 * @param parameters the array of parameters to build the message
	*/public IBPublicException(String idMessage, String[][] parameters) {
		// The parameters are name/value pairs used to fill in the message, as in IBException.
		super(idMessage, parameters);
	}
}
