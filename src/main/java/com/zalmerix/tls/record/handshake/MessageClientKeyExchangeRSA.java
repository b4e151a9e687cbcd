/*
 * Carries the encrypted secret of an RSA key exchange. With version TLS10 the secret has a 16-bit
 * length prefix in both directions. With any other version it is written bare, and on reading it
 * is taken as every byte the stream reports available.
 */
package com.zalmerix.tls.record.handshake;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.locale.Resources;
import com.zalmerix.tls.interfaceimpl.ProtocolVersion;
import com.zalmerix.tls.record.Util;

import java.io.IOException;
import java.io.InputStream;

final class MessageClientKeyExchangeRSA extends HandshakeMessage
{

    MessageClientKeyExchangeRSA(byte[] encryptedSecret, ProtocolVersion pv)
    {
        this.encryptedSecret = encryptedSecret;
        protocolVersion = pv;
    }

    MessageClientKeyExchangeRSA(InputStream in, ProtocolVersion pv)
        throws IOException
    {
        if (pv.equals(ProtocolVersion.TLS10)) {
	    encryptedSecret = Util.readBytesLength16(in,maxClientKeyExchangeMessageLength);
	    if (encryptedSecret == null) {
		throw new IOException (Resources.getMessage("279"));
	    }
        } else { 
            // The size comes from available(), so the stream must hold exactly this message's
            // body.
            encryptedSecret = new byte[in.available()];
            Util.readFully(encryptedSecret,in);     
        }
    }

    byte[] getEncryptedSecret()
    {
        return encryptedSecret;
    }

    int getHandshakeType()
    {
        return 16;
    }

    void initMessage()
    {
        // 48 is only the starting capacity; the buffer grows to fit longer secrets.
        initBuffer (48);
        try { 
            if (protocolVersion.equals(ProtocolVersion.TLS10) ) {
                Util.writeBytesLength16(encryptedSecret, buffer);
            } else {
                buffer.write(encryptedSecret);
            }
            
        } catch (IOException e) {
            WeblogicHandler.debugEaten(e);
        }
    }

    private byte[] encryptedSecret;
    private ProtocolVersion protocolVersion;

}
