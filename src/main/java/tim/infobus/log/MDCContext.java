package tim.infobus.log;

import org.apache.log4j.MDC;

/**
 * Server, subsystem and operation of the running call in the log4j MDC. An instance keeps the
 * values set when it was created and puts them back with restore().
 */
public class MDCContext {
	public final static String SERVER = "SERVER";
	public final static String SUBSYSTEM = "SUBSYSTEM";
	public final static String OPERATION = "OPERATION";

	private final Object server;
	private final Object subSystem;
	private final Object operation;

	public MDCContext() {
		server = MDC.get(SERVER);
		subSystem = MDC.get(SUBSYSTEM);
		operation = MDC.get(OPERATION);
	}

	public void restore() {
		put(SERVER, server);
		put(SUBSYSTEM, subSystem);
		put(OPERATION, operation);
	}

	public static void setServer(String server) {
		put(SERVER, server);
	}

	public static void setSubSystem(String subSystem) {
		put(SUBSYSTEM, subSystem);
	}

	public static void setOperation(String operation) {
		put(OPERATION, operation);
	}

	private static void put(String key, Object value) {
		if (value == null)
			MDC.remove(key);
		else
			MDC.put(key, value);
	}
}
