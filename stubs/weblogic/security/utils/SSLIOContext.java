/*
 * Stand-in for the application server's socket-muxer context (weblogic.security.utils.SSLIOContext):
 * there is no muxer here, so a context only carries its socket.
 */
package weblogic.security.utils;

import java.io.InputStream;

import javax.net.ssl.SSLSocket;

public class SSLIOContext {

	private SSLSocket socket;

	public SSLIOContext(SSLSocket socket) {
		this.socket = socket;
	}

	public boolean isMuxerActivated() {
		return false;
	}

	public boolean hasSSLRecord() {
		return false;
	}

	public InputStream getMuxerIS() {
		return null;
	}

	public SSLSocket getSSLSocket() {
		return socket;
	}
}
