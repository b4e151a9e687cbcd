package tim.infobus.log;

import org.apache.log4j.Logger;

/**
 * Gives the log4j logger of a class or of a name defined in the log4j configuration.
 */
public final class EAILogger {

	private EAILogger() {
	}

	public static Logger getLogger(Class cls) {
		return Logger.getLogger(cls);
	}

	public static Logger getLogger(String logger) {
		return Logger.getLogger(logger);
	}
}
