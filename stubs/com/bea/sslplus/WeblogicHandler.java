/*
 * Stand-in for the application server's SSL glue (com.bea.sslplus.WeblogicHandler): debug log,
 * provider switches and the socket-muxer registry, as far as the TLS library calls them. Logging
 * goes to java.util.logging; the switches are system properties.
 */
package com.bea.sslplus;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocket;

import weblogic.security.utils.SSLIOContext;

public final class WeblogicHandler {

	/** The debug level of informational messages. */
	public static final int DEBUG_INFO = 1;

	private static final Logger LOG = Logger.getLogger("com.bea.sslplus");

	private WeblogicHandler() {
	}

	public static boolean isDebugEnabled(int level) {
		return LOG.isLoggable(Level.FINE);
	}

	public static void debug(int level, String message, Throwable t) {
		LOG.log(Level.FINE, message, t);
	}

	/** Logs an exception that the caller handles by going on. */
	public static void debugEaten(Throwable t) {
		LOG.log(Level.FINEST, "eaten", t);
	}

	/** True unless -Dcom.bea.sslplus.useJCEProvider=false: crypto goes to the JDK's providers. */
	public static boolean useJCEProvider() {
		return Boolean.parseBoolean(System.getProperty("com.bea.sslplus.useJCEProvider", "true"));
	}

	/** Every JCA engine the JDK hands out is usable here. */
	public static boolean isSupported(Object engine) {
		return engine != null;
	}

	public static boolean noStringExtensions() {
		return Boolean.getBoolean("com.bea.sslplus.noStringExtensions");
	}

	public static boolean disableEmptySSLRecrods() {
		return Boolean.getBoolean("com.bea.sslplus.disableEmptySSLRecords");
	}

	public static void logSSLUsingNullCipher() {
		LOG.warning("SSL connection uses a NULL cipher");
	}

	/** Registers a connection's streams with the socket muxer; here there is no muxer. */
	public static SSLIOContext addSSLIOContext(Object in, Object out, SSLSocket socket) {
		return new SSLIOContext(socket);
	}

	public static void removeSSLIOContext(SSLIOContext context) {
	}
}
