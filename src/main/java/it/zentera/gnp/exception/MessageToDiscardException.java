package it.zentera.gnp.exception;

/**
 * Checked exception signalling that a message must be consumed and discarded, for the request it
 * names.
 */
public class MessageToDiscardException extends Exception {

	private String idRichiesta;

	/**
	 * Both values are required; idRichiesta is kept beside the message.
	 */
	public MessageToDiscardException(String msg, String idRichiesta) {
		super(msg);
		this.idRichiesta = idRichiesta;
	}
}
