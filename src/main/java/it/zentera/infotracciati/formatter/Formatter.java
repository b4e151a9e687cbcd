package it.zentera.infotracciati.formatter;

import it.zentera.gnp.utility.DateUtils;

import java.util.Date;

/**
 * Field checks and conversions used by the flow layout maker, as the format controllers do them.
 */
public final class Formatter {

	private Formatter() {
	}

	/**
	 * Null, empty and whitespace-only strings alike.
	 */
	public static boolean isNull(String value) {
		return value == null || value.trim().length() == 0;
	}

	public static boolean checkConstantString(String value, String constant) {
		return value != null && value.equals(constant);
	}

	/**
	 * The value is a date of the given pattern; a blank value is not.
	 */
	public static boolean checkDataisOk(String value, String pattern) {
		// Blank input is rejected before parsing, and any parse exception also reads as false.
		if (isNull(value))
			return false;
		try {
			return DateUtils.toDate(value, pattern) != null;
		} catch (Exception e) {
			return false;
		}
	}

	public static Date toDate(String value, String pattern) throws Exception {
		return DateUtils.toDate(value, pattern);
	}

	public static String dateToString(Date date, String pattern) {
		return DateUtils.toString(date, pattern);
	}

	/**
	 * Any value that fits in a long, sign included.
	 */
	public static boolean verifica_Num(String value) {
		try {
			// Accepts a leading + or -. Spaces, decimals and values beyond the long range are
			// rejected.
			Long.parseLong(value);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean verificaPattern(String value, String regex) {
		// String.matches needs the whole value to match, not a part.
		return value != null && value.matches(regex);
	}

	/**
	 * A length of 0 means any length.
	 */
	public static boolean checkFieldLength(String value, int length) {
		// Length counts characters untrimmed; a null value passes only when length is 0.
		return length == 0 || (value != null && value.length() == length);
	}

	public static boolean verificaData(Object value) {
		return value instanceof Date;
	}
}
