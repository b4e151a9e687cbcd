package com.zalmerix.security.asn1;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * An ASN.1 time, kept as its content octets ("YYMMDDHHMMSSZ" or "YYYYMMDDHHMMSSZ").
 */
public abstract class ASN1Time extends ASN1Primitive {

	private byte[] value = new byte[0];

	/** The number of digits of the year. */
	protected abstract int yearDigits();

	public byte[] toByteArray() {
		return value;
	}

	protected void setContents(byte[] contents) throws ASN1ParsingException {
		value = contents;
	}

	protected void encodeValue(ASN1OutputStream out) throws ASN1EncodingException {
		out.encodeTime(this);
	}

	/** Returns the time in UTC, or null if it is malformed. */
	public Calendar getTime() {
		String s = new String(value, StandardCharsets.US_ASCII);
		int y = yearDigits();
		// Seconds are optional. The shortest UTCTime, "YYMMDDHHMMZ", is 11 characters, which is y
		// + 9.
		if (!s.endsWith("Z") || s.length() < y + 9) {
			return null;
		}
		try {
			int year = Integer.parseInt(s.substring(0, y));
			if (y == 2) {
				// Two-digit years below 50 are 20xx and the rest are 19xx: "49" gives 2049, and
				// "50" gives 1950.
				year += year < 50 ? 2000 : 1900;
			}
			Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			// Clears the fields left from the current time, milliseconds included.
			c.clear();
			// Calendar months start at 0, hence the minus one. Seconds are read only when the
			// string is longer than the minimum.
			c.set(year, Integer.parseInt(s.substring(y, y + 2)) - 1,
					Integer.parseInt(s.substring(y + 2, y + 4)),
					Integer.parseInt(s.substring(y + 4, y + 6)),
					Integer.parseInt(s.substring(y + 6, y + 8)),
					s.length() > y + 9 ? Integer.parseInt(s.substring(y + 8, y + 10)) : 0);
			return c;
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
