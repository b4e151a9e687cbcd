/*
 * Models a ClientHello in the SSL 2.0 layout. One constructor builds it from ready values for
 * sending; the other parses it from a stream and keeps only suites found in a caller-supplied set.
 * createTLSClientHello turns a parsed message into a MessageClientHello, turning the challenge
 * into a 32-byte random. initMessage writes the three 16-bit lengths first and then the suites,
 * session ID and challenge in that order, which is the same order the parser reads them.
 */
package com.zalmerix.tls.record.handshake;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.locale.Resources;
import com.zalmerix.tls.ciphersuite.CipherSuite;
import com.zalmerix.tls.ciphersuite.CipherSuiteSupport;
import com.zalmerix.tls.interfaceimpl.ProtocolVersion;
import com.zalmerix.tls.interfaceimpl.ProtocolVersions;
import com.zalmerix.tls.interfaceimpl.SessionID;
import com.zalmerix.tls.record.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.Vector;

/**
 * Message defining the data fields in a ClientHello of SSLv2 / TLS 1.0
 */
final class MessageClientHelloVersion2 extends HandshakeMessage
{

    /**
     * Only the raw bytes of the session ID are kept, taken through getID, so sessionID must not be
     * null.
     */
    MessageClientHelloVersion2 (SessionID sessionID,
                                CipherSuite[] cipherSuites,
                                ProtocolVersion protocolVersion,
                                byte[] challenge)
    {
        this.sessionID = sessionID.getID();
        this.cipherSuites = cipherSuites;
        this.protocolVersion = protocolVersion;
        this.challenge = challenge;
    }

    /**
     * allCipherSuites is checked with contains, so a parsed suite is kept only if it equals an
     * element of that Vector.
     */
    MessageClientHelloVersion2(InputStream in, Vector allCipherSuites)
        throws IOException, IllegalArgumentException
    {
        protocolVersion = new ProtocolVersion(in);

        // The three lengths come before any variable data and must be read in this order; each
        // later field is sized from them.
        int cipher_spec_length = Util.readUInt16(in);
        int session_id_length = Util.readUInt16(in);
        int challenge_length = Util.readUInt16(in);
	
	// All checks run before any field is allocated. The cipher-spec length must be a multiple of 3
	// because each entry takes 3 bytes. The session ID must be empty or 16 bytes, and the
	// challenge must be 16 to 32 bytes; anything else throws IOException.
	if (cipher_spec_length > maxSSL2HelloMessageComponentLength ||
	    cipher_spec_length < 0 ||
	    cipher_spec_length % 3 != 0 ||
	    (session_id_length != 0 && session_id_length != 16) ||
	    challenge_length < 16 || challenge_length > 32) {
	    throw new IOException(Resources.getMessage("278"));
	}

        // Gives the entry count, for example 9 bytes giving 3 entries.
        int n_cs = cipher_spec_length / 3;

        Vector vect = new Vector(n_cs);

        for (int i = 0; i < n_cs; i++) {
            try {
                CipherSuite cs;
                // For an SSL 2.0 hello, three bytes are read and combined big-endian into a 24-bit
                // code, then mapped to a TLS tag before lookup. Otherwise the lookup reads the
                // entry from the stream itself.
                if (protocolVersion.equals(ProtocolVersions.SSL20)) {
                    // SSL 2.0 cipher
                    int cipher =
                        MapCipher.mapCipherToTLS(in.read() << 16 |
                            in.read() << 8 | in.read());
                    cs = CipherSuiteSupport.getCipherSuite(cipher);
                } else
                    cs = CipherSuiteSupport.getCipherSuite(
                                                in, ProtocolVersions.SSL20);
                // Suites not in allCipherSuites, and codes whose lookup throws
                // NoSuchAlgorithmException, are dropped, so the array can be shorter than n_cs or
                // empty.
                if (allCipherSuites.contains(cs)) {
                    // keep only the known cipher suites
                    vect.addElement(cs);
                }
            } catch (NoSuchAlgorithmException e) {
                WeblogicHandler.debugEaten(e);
            }
        }
        cipherSuites = new CipherSuite[vect.size()];
        vect.copyInto(cipherSuites);

        // The session ID and challenge follow the suite list, sized by the lengths read earlier.
        sessionID = new byte[session_id_length];
        Util.readFully(sessionID,in);

        challenge = new byte[challenge_length];
        Util.readFully(challenge,in);
    }

    MessageClientHello createTLSClientHello()
        throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream(32);
        //use at most 32 bytes of the challenge, left-padded with zeros
        int i;
        // Shorter challenges are left-padded with zeros to 32 bytes; a 16-byte challenge gives 16
        // zeros followed by its 16 bytes. The else branch keeps only the last 32 bytes. That case
        // arises only for objects built with the sending constructor, because parsing caps the
        // challenge at 32.
        if (challenge.length <= 32) {
            for (i = 0; i < 32 - challenge.length; i++) {
                out.write(0);
            }
            out.write(this.challenge);
        } else {
            for (i = challenge.length - 32; i < challenge.length; i++) {
                out.write(this.challenge[i]);
            }
        }
        MessageRandom random = new MessageRandom(out.toByteArray());
        out.reset();

        // Rewraps the raw session ID bytes so the TLS-form message gets a SessionID object.
        SessionID sessionID = new SessionID(this.sessionID);
        return new MessageClientHello(sessionID,
                                     cipherSuites,
                                     protocolVersion,
                                     random);
    }

    ProtocolVersion getProtocolVersion()
    {
        return protocolVersion;
    }

    CipherSuite[] getCipherSuites()
    {
        return cipherSuites;
    }

    byte[] getSessionID()
    {
        return sessionID;
    }

    byte[] getChallenge()
    {
        return challenge;
    }

    int getHandshakeType()
    {
        return 1;
    }

    public int getMessageType()
    {
        return 0;
    }

    void initMessage()
    {
        initBufferVersion2(128);

        try {
		// protected cipher suites
            ByteArrayOutputStream cipherSuitesSSL2 =
                                        new ByteArrayOutputStream();
            for (int i = 0; i < cipherSuites.length; i++) {
                int cipherSuiteTag =
                    cipherSuites[i].getTag();
                // ByteArrayOutputStream.write(int) keeps only the low 8 bits. The three shifts
                // therefore emit the tag as three big-endian bytes, for example 0x000004 giving 00
                // 00 04. This entry is skipped when the version is SSL 2.0.
                if (!protocolVersion.equals(ProtocolVersions.SSL20)) {
                    cipherSuitesSSL2.write(cipherSuiteTag >> 16);        
                    cipherSuitesSSL2.write(cipherSuiteTag >> 8);        
                    cipherSuitesSSL2.write(cipherSuiteTag);
                }
                // also list the SSL 2.0 form of the RC4 suites
                switch (cipherSuiteTag) {
                // Tags 3 and 4 also get a second fixed 3-byte entry. This happens whatever the
                // version, so under SSL 2.0 it is their only entry.
                case 3:
                cipherSuitesSSL2.write(0x02);
                cipherSuitesSSL2.write(0x00);
                cipherSuitesSSL2.write(0x80);
                break;
                                      
                case 4:
                cipherSuitesSSL2.write(0x01);
                cipherSuitesSSL2.write(0x00);
                cipherSuitesSSL2.write(0x80);
                break;                    
                }
            }

            buffer.write(protocolVersion.toByteArray());

            // The first length is a byte count, which is three times the number of entries
            // written, not the number of suites.
            Util.writeUInt16(cipherSuitesSSL2.size(), buffer);
            Util.writeUInt16(sessionID.length, buffer);
            Util.writeUInt16(challenge.length, buffer);

            buffer.write(cipherSuitesSSL2.toByteArray());
            buffer.write(sessionID);
            buffer.write(challenge);

        } catch (IOException e) {
            WeblogicHandler.debugEaten(e);
        }
    }

    // members
    private ProtocolVersion protocolVersion;
    private byte[] sessionID;
    private byte[] challenge;
    private CipherSuite[] cipherSuites;
}
