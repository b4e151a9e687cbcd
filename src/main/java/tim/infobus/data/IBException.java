package tim.infobus.data;

/**
 * Base checked exception of InfoBUS. It is built from a message id and optional
 * {name, value} parameters, which are rendered into the message.
 * No error catalogue maps the ids to numeric codes, so the error code is -1.
 */
public class IBException extends Exception {

	/**
	 * Error code given when the message id has no catalogue entry.
	 */
	public static final int UNKNOWN_ERROR_CODE = -1;

	private final String idMessage;
	private final String description;

	public IBException(String idMessage) {
		this(idMessage, null);
	}

	public IBException(String idMessage, String[][] params) {
		super(render(idMessage, params));
		this.idMessage = idMessage;
		this.description = render(idMessage, params);
	}

	/**
	 * The id followed by the parameters, e.g. "IB_NULL_PARAMETER_ERROR [param=system]".
	 */
	private static String render(String idMessage, String[][] params) {
		StringBuffer buf = new StringBuffer(String.valueOf(idMessage));
		if (params != null && params.length > 0) {
			buf.append(" [");
			for (int i = 0; i < params.length; i++) {
				if (i > 0)
					buf.append(", ");
				buf.append(params[i][0]).append('=').append(params[i][1]);
			}
			buf.append(']');
		}
		return buf.toString();
	}

	public String getIdMessage() {
		return idMessage;
	}

	public int getErrorCode() {
		return UNKNOWN_ERROR_CODE;
	}

	public String getDescription() {
		return description;
	}
}
