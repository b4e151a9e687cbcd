package com.zalmerix.tls.interfaceimpl;

import com.zalmerix.locale.Resources;

import java.io.IOException;
import java.io.InputStream;

/**
 * A protocol version (major, minor), with the version written in record headers, which differs
 * from it while a hello is sent in SSL 2.0 format for a higher version. Descriptions: "SSL2",
 * "SSL3", "TLS1", and "SSL2HELLO_SSL3" / "SSL2HELLO_TLS1" for an SSL 2.0 hello.
 */
public class ProtocolVersion implements ProtocolVersions {

	private int major;

	private int minor;

	/**
	 * The record version equals the version except for an SSL 2.0 format hello, where it is (0,
	 * 2).
	 */
	private int recordMajor;

	private int recordMinor;

	public ProtocolVersion(int major, int minor) {
		this.major = major;
		this.minor = minor;
		resetRecord();
	}

	/** Reads two bytes. */
	public ProtocolVersion(InputStream in) throws IOException {
		// Java evaluates arguments left to right, so the first byte read is the major version.
		this(read(in), read(in));
	}

	/** Reads two bytes; the record version is the one of the message that carried them. */
	public ProtocolVersion(InputStream in, ProtocolVersion messageVersion) throws IOException {
		this(in);
		// With no carrying message, the record version stays the version itself.
		if (messageVersion != null) {
			recordMajor = messageVersion.getRecordMajor();
			recordMinor = messageVersion.getRecordMinor();
		}
	}

	public ProtocolVersion(String description) {
		// Matching is case-insensitive. Null and unknown descriptions end in
		// IllegalArgumentException.
		String d = description == null ? "" : description.toUpperCase();
		boolean ssl2Hello = d.startsWith("SSL2HELLO_");
		if (ssl2Hello) {
			// 10 is the length of "SSL2HELLO_".
			d = d.substring(10);
		}
		if (d.equals("TLS1")) {
			major = 3;
			minor = 1;
		} else if (d.equals("SSL3")) {
			major = 3;
		} else if (d.equals("SSL2")) {
			// SSL 2.0 is (0, 2); major keeps its default of 0.
			minor = 2;
		} else {
			throw new IllegalArgumentException(Resources.getMessage("134") + description);
		}
		// The record version is set only after major and minor are final, so it copies the parsed
		// values.
		resetRecord();
		if (ssl2Hello) {
			recordMajor = 0;
			recordMinor = 2;
		}
	}

	private static int read(InputStream in) throws IOException {
		int b = in.read();
		if (b < 0) {
			throw new IOException(Resources.getMessage("278"));
		}
		return b;
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	public int getRecordMajor() {
		return recordMajor;
	}

	public int getRecordMinor() {
		return recordMinor;
	}

	/** Makes the record version the version itself. */
	public void resetRecord() {
		recordMajor = major;
		recordMinor = minor;
	}

	/** True when the hello goes in SSL 2.0 format. */
	public boolean isSSL2Hello() {
		// SSL 2.0 itself, (0, 2), also answers true, since its record version equals the version.
		return recordMajor == 0 && recordMinor == 2;
	}

	public String getDescription() {
		// Any major other than 3 reads as SSL2, and any 3.x with minor > 0 as TLS1.
		String d = major == 3 ? (minor == 0 ? "SSL3" : "TLS1") : "SSL2";
		// The prefix is added only for major 3, so SSL 2.0 stays plain "SSL2".
		return isSSL2Hello() && major == 3 ? "SSL2HELLO_" + d : d;
	}

	public byte[] toByteArray() {
		return new byte[] { (byte) major, (byte) minor };
	}

	/** Equal when major and minor are. */
	public boolean equals(Object other) {
		// The record version is ignored, so an SSL 2.0 hello for TLS 1.0 equals TLS10.
		return other instanceof ProtocolVersion && ((ProtocolVersion) other).major == major
				&& ((ProtocolVersion) other).minor == minor;
	}

	public int hashCode() {
		// Consistent with equals. For example, TLS 1.0 gives 3 * 256 + 1 = 769.
		return major * 256 + minor;
	}

	public String toString() {
		return major == 3 ? (minor == 0 ? "SSLv3" : "TLSv1") : "SSLv2";
	}

	/** The protocols this version accepts: itself and the lower ones. */
	public String[] getEnabledProtocols() {
		// Listed highest first.
		if (major == 3 && minor > 0) {
			return new String[] { "TLSv1", "SSLv3" };
		} else if (major == 3) {
			return new String[] { "SSLv3" };
		}
		return new String[] { "SSLv2" };
	}

	public static String[] getSupportedProtocols() {
		return new String[] { "SSLv2", "SSLv3", "TLSv1" };
	}

	/** The description of the highest protocol named ("TLSv1", "SSLv3", "SSLv2"). */
	public static String getDescriptionFromProtocols(String[] protocols) {
		// The result does not depend on order: {"SSLv2", "TLSv1"} gives "TLS1". Unknown names are
		// skipped, and a list with no known name throws.
		String best = null;
		for (int i = 0; i < protocols.length; i++) {
			if ("TLSv1".equalsIgnoreCase(protocols[i])) {
				best = "TLS1";
			} else if ("SSLv3".equalsIgnoreCase(protocols[i]) && !"TLS1".equals(best)) {
				best = "SSL3";
			} else if ("SSLv2".equalsIgnoreCase(protocols[i]) && best == null) {
				best = "SSL2";
			}
		}
		if (best == null) {
			throw new IllegalArgumentException(Resources.getMessage("134"));
		}
		return best;
	}
}
