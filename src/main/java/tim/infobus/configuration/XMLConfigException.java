package tim.infobus.configuration;

/**
 * A configuration file or an XPath expression on it could not be read.
 */
public class XMLConfigException extends Exception {

	public XMLConfigException(String message) {
		super(message);
	}
}
