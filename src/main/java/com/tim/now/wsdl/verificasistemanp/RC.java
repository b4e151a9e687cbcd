/*
 * Holds the three shared RC values for the strings "0", "1" and "2". The constant names are
 * positional, so value1 carries "0", value2 "1" and value3 "2", and a lookup of "1" returns
 * value2, not value1.
 */
package com.tim.now.wsdl.verificasistemanp;

import java.io.Serializable;
import java.util.HashMap;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * JAX-RPC enumeration: one shared instance per value. fromValue and fromString return it and
 * throw IllegalArgumentException for any other value. In XML it is its plain value.
 */
@XmlJavaTypeAdapter(RC.Adapter.class)
public class RC implements Serializable {

	/**
	 * Must stay above the constants, since static initialisers run in order and each constructor
	 * writes into it.
	 */
	private static final HashMap<String, RC> table = new HashMap<String, RC>();

	private final String value;

	protected RC(String value) {
		this.value = value;
		table.put(value, this);
	}

	public static final String _value1 = "0";
	public static final RC value1 = new RC(_value1);
	public static final String _value2 = "1";
	public static final RC value2 = new RC(_value2);
	public static final String _value3 = "2";
	public static final RC value3 = new RC(_value3);

	public String getValue() {
		return value;
	}

	/**
	 * Matches the exact string: "1" finds value2, while "01" or " 1" throw. A null argument also
	 * throws, because the map holds no null key.
	 */
	public static RC fromValue(String value) {
		RC enumeration = table.get(value);
		if (enumeration == null) {
			throw new IllegalArgumentException(value);
		}
		return enumeration;
	}

	public static RC fromString(String value) {
		return fromValue(value);
	}

	public String toString() {
		return value;
	}

	public static class Adapter extends XmlAdapter<String, RC> {
		public RC unmarshal(String value) {
			return value == null ? null : fromValue(value.trim());
		}

		public String marshal(RC value) {
			return value == null ? null : value.getValue();
		}
	}
}
