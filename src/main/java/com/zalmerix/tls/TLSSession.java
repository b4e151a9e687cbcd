package com.zalmerix.tls;

import java.security.cert.Certificate;
import java.util.Date;

/**
 * An SSL session: its ID, cipher suite, protocol, peer certificates and the application's values.
 */
public interface TLSSession {

	byte[] getID();

	String getCipherSuite();

	String getProtocol();

	Certificate[] getPeerCertificates();

	Date getCreationTime();

	long getLastUsedTime();

	/**
	 * Values are stored per session under the names given to putValue.
	 */
	Object getValue(String name);

	void putValue(String name, Object value);

	Object removeValue(String name);

	String[] getValueNames();

	void invalidate();
}
