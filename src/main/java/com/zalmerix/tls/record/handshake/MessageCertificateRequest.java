/*
 * Encodes and parses a CertificateRequest. It holds an 8-bit-length list of certificate type
 * bytes, then a 16-bit-length list of authority names. Each name is a DER distinguished name with
 * its own 16-bit length.
 */
package com.zalmerix.tls.record.handshake;

import com.zalmerix.tls.record.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Principal;
import java.util.Vector;

import javax.security.auth.x500.X500Principal;

/**
 * CertificateRequest (13): the certificate types the server accepts and the names of the
 * authorities it trusts.
 */
final class MessageCertificateRequest extends HandshakeMessage {

	private byte[] types;

	private Principal[] authorities;

	MessageCertificateRequest(byte[] types, Principal[] authorities) {
		this.types = types;
		this.authorities = authorities;
	}

	MessageCertificateRequest(InputStream in) throws IOException {
		types = Util.readBytes(in, Util.readUInt8(in));
		int total = Util.readUInt16(in);
		Vector names = new Vector();
		while (total > 0) {
			byte[] dn = Util.readBytesLength16(in, 0);
			names.addElement(new X500Principal(dn));
			// Each name uses its length plus two length bytes of the total. For example, a total
			// of 104 with two 50-byte names goes 104, 52, 0.
			total -= dn.length + 2;
		}
		authorities = new Principal[names.size()];
		names.copyInto(authorities);
	}

	byte[] getTypes() {
		return types;
	}

	Principal[] getAuthorities() {
		return authorities;
	}

	int getHandshakeType() {
		return 13;
	}

	void initMessage() {
		initBuffer(256);
		try {
			Util.writeBytesLength8(types, buffer);
			ByteArrayOutputStream names = new ByteArrayOutputStream();
			for (int i = 0; i < authorities.length; i++) {
				// Encoding casts each authority to X500Principal, so only such principals can be
				// written.
				Util.writeBytesLength16(((X500Principal) authorities[i]).getEncoded(), names);
			}
			Util.writeBytesLength16(names.toByteArray(), buffer);
		} catch (IOException e) {
		}
	}
}
