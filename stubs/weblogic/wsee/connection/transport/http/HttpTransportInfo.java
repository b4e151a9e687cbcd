/*
 * Stand-in for the application server's HTTP transport settings: the credentials the client
 * runtime sends as HTTP Basic authentication.
 */
package weblogic.wsee.connection.transport.http;

import weblogic.wsee.connection.transport.TransportInfo;

public class HttpTransportInfo implements TransportInfo {
	private static final long serialVersionUID = 1L;

	private byte[] username;
	private byte[] password;

	public byte[] getUsername() {
		return username;
	}

	public void setUsername(byte[] username) {
		this.username = username;
	}

	public byte[] getPassword() {
		return password;
	}

	public void setPassword(byte[] password) {
		this.password = password;
	}
}
