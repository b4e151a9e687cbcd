package com.zalmerix.tls;

import java.security.cert.X509Certificate;

/**
 * This class contains static helper methods for the TLS system.
 *
 * @see com.zalmerix.tls.TLSContext
 * @see com.zalmerix.tls.TLSConnection
 */
public final class TLSUtils {

    private static char[] hexChar = new char[] {
		'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};

    /**
     * Returns a String containing the first len bytes as hexadecimal,
     * with a space inserted every wrap characters.
     * 
     * @param bb The bytes to print.
     * @param wrap The number of hex characters per group, or 0 for no grouping.
     * @param len The number of bytes to print.
     * @return The hexadecimal encoded String.
     */
	public static String dumpHex(byte[] bb, int wrap, int len) {
        // Null prints "null". Zero length and a single zero byte both print "00". A len beyond
        // bb.length throws ArrayIndexOutOfBoundsException.
        if (bb == null) return "null";
        int hexLen = len*2;
        if (len == 0 || (len == 1 && bb[0] == 0)) return "00";

        if (wrap > 0) {
          // Adds one space per full group, less one when the last group is full, since no space
          // trails. For example, 4 bytes with wrap 4 give 8 + 2 - 1 = 9 chars: "AABB CCDD".
          hexLen += hexLen/wrap;
          if (( len * 2 ) % wrap == 0) hexLen--;
        } else {
          wrap = hexLen;
        }

        char ca[] = new char[hexLen];
        // Fills from the end, low nibble first, so groups count from the last byte and any short
        // group leads. For example, 3 bytes with wrap 4 give "11 2233".
        for (int i = len-1, j = hexLen-1, k = 0; j >= 0; k += 2) {
            if (k % wrap == 0 && k > 0) ca[j--] = ' ';
            ca[j--] = hexChar[0x0F & bb[i]];
            ca[j--] = hexChar[0x0F & (bb[i--] >> 4)];
        }

        return new String(ca);
    }

    public static X509Certificate[] convertToX509CertificateArray(X509Certificate certificate) {
        X509Certificate certificates[] = new X509Certificate[1];
        certificates[0] = certificate;
        return certificates;
    
    }

}
