/*
 * Maps the two wire strings "del35" and "del274" to Ambito objects. Each constant registers itself
 * in table while the class initialises, and the lookup methods and the Adapter resolve strings
 * through that table.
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
@XmlJavaTypeAdapter(Ambito.Adapter.class)
public class Ambito implements Serializable {

	/**
	 * Must stay above the constants: static initialisers run top to bottom, and each constant's
	 * constructor puts into table, which would still be null if it were declared later.
	 */
	private static final HashMap<String, Ambito> table = new HashMap<String, Ambito>();

	private final String value;

	protected Ambito(String value) {
		this.value = value;
		table.put(value, this);
	}

	public static final String _del35 = "del35";
	public static final Ambito del35 = new Ambito(_del35);
	public static final String _del274 = "del274";
	public static final Ambito del274 = new Ambito(_del274);

	public String getValue() {
		return value;
	}

	public static Ambito fromValue(String value) {
		Ambito enumeration = table.get(value);
		if (enumeration == null) {
			throw new IllegalArgumentException(value);
		}
		return enumeration;
	}

	public static Ambito fromString(String value) {
		return fromValue(value);
	}

	public String toString() {
		return value;
	}

	public static class Adapter extends XmlAdapter<String, Ambito> {
		public Ambito unmarshal(String value) {
			// Trims the element text first, so " del35 " resolves to del35, and a missing value
			// maps to null instead of throwing.
			return value == null ? null : fromValue(value.trim());
		}

		public String marshal(Ambito value) {
			return value == null ? null : value.getValue();
		}
	}
}
