package com.zalmerix.tls.record.handshake;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.tls.ciphersuite.CipherSuite;
import com.zalmerix.tls.ciphersuite.CipherSuiteSupport;
import com.zalmerix.tls.interfaceimpl.ProtocolVersion;
import com.zalmerix.tls.interfaceimpl.SessionID;
import com.zalmerix.tls.record.Util;

import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.Vector;

/**
 * ClientHello handshake body: version, random, session ID, cipher suite list and one compression
 * method. It is either built from given fields for sending or parsed from a stream.
 */
final class MessageClientHello extends HandshakeMessage
{

    /**
     * Create a MessageClientHello for sending.
     * @param sessionID   SessionID, can be invalid
     * @param cipherSuites   array of CipherSuite, may not be null.
     *                       The order is from the most preferred
     *                       to the least.
     * @param protocolVersion protocol version being negotiated.
     * @param random MessageRandom structure.
     */
    MessageClientHello(SessionID sessionID,
                       CipherSuite[] cipherSuites,
                       ProtocolVersion protocolVersion,
                       MessageRandom random)
    {
        this.sessionID = sessionID;
        this.cipherSuites = cipherSuites;
        this.protocolVersion = protocolVersion;
        this.random = random;
    }

    /**
     * Create a MessageClientHello from a stream.
     * @param in     InputStream holding the data for this message.
     * @param msgProtocolVersion protocol version in the actual message.
     */
    MessageClientHello(InputStream in, ProtocolVersion msgProtocolVersion)
        throws IOException, IllegalArgumentException
    {
        protocolVersion = new ProtocolVersion(in, msgProtocolVersion);
        random = new MessageRandom(in);
        sessionID = new SessionID(in);
        int cipherSuitesLength = Util.readUInt16(in);
        // The wire length counts bytes and each suite takes two, so a 10-byte list holds 5 suites.
        // An odd byte count rounds down.
        cipherSuitesLength /= 2;
        Vector vect = new Vector(cipherSuitesLength);
        for (int i = 0; i < cipherSuitesLength; i++) {
            try {
                // A suite that CipherSuiteSupport cannot supply is skipped rather than failing the
                // parse, so the array can be shorter than the count on the wire.
                vect.addElement(CipherSuiteSupport.getCipherSuite
                                (in, ProtocolVersion.TLS10));
            } catch (NoSuchAlgorithmException e) {
                WeblogicHandler.debugEaten(e);
            }
        }
        cipherSuites = new CipherSuite[vect.size()];
        vect.copyInto(cipherSuites);

        // Compression is not supported.
        in.read(); // length of the compression vector
        // Only two bytes are consumed here, so this parse fits only a compression vector with
        // exactly one entry.
        in.read(); // compression value
    }

    //IMPORTANT NOTE: initMessage() relies on protocolVersion set in constructor.
    void initMessage() {
        initBuffer(128);

        try {
            buffer.write(protocolVersion.toByteArray());
            buffer.write(random.toByteArray());
            buffer.write(sessionID.toByteArray());

            // The list length is sent in bytes, two per suite.
            buffer.write(Util.toUInt16(cipherSuites.length * 2));
            for (int i = 0; i < cipherSuites.length; i++) {
                int cipherSuiteTag = cipherSuites[i].getTag();

                buffer.write(cipherSuiteTag >> 8);
                buffer.write(cipherSuiteTag);
            }

            // One method, the null method 0. This is the same single-entry form the parser reads.
            buffer.write(1); // compression length
            buffer.write(0); // compression

        } catch (IOException e) {
            WeblogicHandler.debugEaten(e);
        }
    }

    SessionID getSessionID()
    {
        return sessionID;
    }

    MessageRandom getRandom()
    {
        return random;
    }

    ProtocolVersion getProtocolVersion()
    {
        return protocolVersion;
    }

    CipherSuite[] getCipherSuites()
    {
        return cipherSuites;
    }

    int getHandshakeType()
    {
        // 1 is the ClientHello handshake type.
        return 1;
    }

    private SessionID sessionID;
    private CipherSuite[] cipherSuites;
    private MessageRandom random;
    private ProtocolVersion protocolVersion;
}
