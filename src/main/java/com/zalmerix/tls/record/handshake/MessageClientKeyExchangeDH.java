/*
 * Carries one big integer, y, for a key-exchange message. Parsing reads y as a 16-bit
 * length-prefixed unsigned big-endian byte string. initMessage writes it back in the same
 * length-prefixed form.
 */
package com.zalmerix.tls.record.handshake;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.locale.Resources;
import com.zalmerix.tls.record.Util;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

final class MessageClientKeyExchangeDH extends HandshakeMessage
{
    MessageClientKeyExchangeDH(BigInteger y)
    {
        this.y = y;
    }

    MessageClientKeyExchangeDH(InputStream in)
        throws IOException
    {
        byte[] bytesY = Util.readBytesLength16(in, maxClientKeyExchangeMessageLength);
        // A null result from readBytesLength16, given maxClientKeyExchangeMessageLength, becomes
        // an IOException.
        if ( bytesY == null) {
            throw new IOException (Resources.getMessage("279"));
        }
        // Signum 1 makes the bytes read as unsigned, so a single byte 0xFF gives 255, not -1.
        y = new BigInteger(1,bytesY);
    }

    BigInteger getY()
    {
        return y;
    }

    int getHandshakeType()
    {
        return 16;
    }

    void initMessage()
    {
        initBuffer(1024);
        try
        {
            // toUnsignedInteger gives the magnitude bytes, which match what the parsing
            // constructor expects.
            Util.writeBytesLength16(Util.toUnsignedInteger(y), buffer);
        }
        catch (IOException e)
        {
            WeblogicHandler.debugEaten(e);
        }
    }

    BigInteger y;
}
