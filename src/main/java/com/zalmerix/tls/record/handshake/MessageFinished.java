/*
 * Holds the verify data of a Finished handshake message. When reading, it takes 36 bytes if the
 * version is SSL30 and 12 bytes otherwise. When sending, the bytes are written unchanged.
 */
package com.zalmerix.tls.record.handshake;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.tls.interfaceimpl.ProtocolVersion;

import java.io.IOException;
import java.io.InputStream;

final class MessageFinished extends HandshakeMessage
{

    MessageFinished(byte[] data)
    {
        this.data = data;
    }

    MessageFinished(InputStream in, ProtocolVersion pv)
    {
        try
        {
            if (pv.equals(ProtocolVersion.SSL30))
            {
                data = new byte[36];
            }
            else
            {
                data = new byte[12];
            }
            // A single read call fills data; as the comment below states, the whole message is
            // taken to have been consumed.
            in.read(data);
        }
        catch (IOException e)
        {

            WeblogicHandler.debugEaten(e);
        }

        // Assume that the whole message has been consumed
    }

    byte[] getVerifyData()
    {
        return data;
    }

    int getHandshakeType()
    {
        return 20;
    }

    void initMessage()
    {
        // The buffer is sized to exactly the verify data length.
        initBuffer(data.length);
        try
        {
            buffer.write(data);
        }
        catch (IOException e)
        {
            WeblogicHandler.debugEaten(e);
        }
    }

    private byte[] data;

}
