package com.zalmerix.security.asn1;

import java.io.ByteArrayOutputStream;

/**
 * The buffer the DER output streams collect their encodings in.
 */
class DERByteArrayOutputStream extends ByteArrayOutputStream {
}
