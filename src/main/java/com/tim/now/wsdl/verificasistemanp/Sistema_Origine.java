/*
 * Registers a single value, "dbcfx", in table when the class initialises. fromValue and the
 * Adapter look strings up there, so with this one constant any other string, including "DBCFX",
 * throws.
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
@XmlJavaTypeAdapter(Sistema_Origine.Adapter.class)
public class Sistema_Origine implements Serializable {

	/**
	 * Placed above the constant because static initialisers run in order and the constructor
	 * writes into it; declared later, it would still be null at that point.
	 */
	private static final HashMap<String, Sistema_Origine> table = new HashMap<String, Sistema_Origine>();

	private final String value;

	protected Sistema_Origine(String value) {
		this.value = value;
		table.put(value, this);
	}

	public static final String _dbcfx = "dbcfx";
	public static final Sistema_Origine dbcfx = new Sistema_Origine(_dbcfx);

	public String getValue() {
		return value;
	}

	public static Sistema_Origine fromValue(String value) {
		Sistema_Origine enumeration = table.get(value);
		if (enumeration == null) {
			throw new IllegalArgumentException(value);
		}
		return enumeration;
	}

	public static Sistema_Origine fromString(String value) {
		return fromValue(value);
	}

	public String toString() {
		return value;
	}

	public static class Adapter extends XmlAdapter<String, Sistema_Origine> {
		/**
		 * Trims first, so " dbcfx " still resolves; null element text stays null.
		 */
		public Sistema_Origine unmarshal(String value) {
			return value == null ? null : fromValue(value.trim());
		}

		public String marshal(Sistema_Origine value) {
			return value == null ? null : value.getValue();
		}
	}
}
