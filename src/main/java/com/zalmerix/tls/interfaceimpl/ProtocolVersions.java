package com.zalmerix.tls.interfaceimpl;

/**
 * The protocol versions the library speaks.
 */
public interface ProtocolVersions {

	/**
	 * (0, 2) is the same value the "SSL2" description builds.
	 */
	ProtocolVersion SSL20 = new ProtocolVersion(0, 2);

	ProtocolVersion SSL30 = new ProtocolVersion(3, 0);

	ProtocolVersion TLS10 = new ProtocolVersion(3, 1);
}
