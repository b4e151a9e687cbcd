package tim.infobus.log;

import org.apache.log4j.Logger;

/**
 * This class defines static methods for retrieving the specific logger, that may
 * already defined at the Log4j configuration file.
 *
 * @see EAILogger 
 */
public final class IBLogger {

	/**
	 * Gets a <code>Logger</code> for the specific class.
	 *
	 * @param cls Reference to the class.
	 * @return The <code>Logger</code> implementation for the class.
	 */
	public static Logger getLogger(Class cls) {
		// Only delegates; logger lookup and configuration happen in EAILogger.
		return EAILogger.getLogger(cls);
	}
	
	/**
	 * Gets a <code>Logger</code> for the specific logger, that may
	 * already defined at the Log4j configuration file.
	 *
	 * @param logger The logger name.
	 * @return The <code>Logger</code> implementation for the logger name.
	 */
	public static Logger getLogger(String logger) {
		return EAILogger.getLogger(logger);
	}
	
	/**
	 * Private so the class is used only through its static methods.
	 */
	private IBLogger () { }

}
