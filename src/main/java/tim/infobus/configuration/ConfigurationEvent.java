package tim.infobus.configuration;

/**
 * A change of a configuration file.
 */
public class ConfigurationEvent {

	/**
	 * The file was read again after it changed.
	 */
	public static final long FILE_CHANGED = 1L;

	/**
	 * Both fields are final, so an event never changes after construction.
	 */
	private final long code;
	private final String file;

	public ConfigurationEvent(long code, String file) {
		this.code = code;
		this.file = file;
	}

	public long getCode() {
		return code;
	}

	public String getFile() {
		return file;
	}
}
