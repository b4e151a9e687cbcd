/*
 * Holds three shared EsitoType values for the strings "0", "1" and "2". The names are positional,
 * so value1 carries "0", value2 "1" and value3 "2", and each registers itself in table at class
 * initialisation.
 */
package com.tim.now.xsd.rispostaverificaesitofase2;

import java.io.Serializable;
import java.util.HashMap;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * JAX-RPC enumeration: one shared instance per value. fromValue and fromString return it and
 * throw IllegalArgumentException for any other value. In XML it is its plain value.
 */
@XmlJavaTypeAdapter(EsitoType.Adapter.class)
public class EsitoType implements Serializable {

	/**
	 * Declared before the constants since static initialisers run in order and every constructor
	 * writes into it.
	 */
	private static final HashMap<String, EsitoType> table = new HashMap<String, EsitoType>();

	private final String value;

	protected EsitoType(String value) {
		this.value = value;
		table.put(value, this);
	}

	public static final String _value1 = "0";
	public static final EsitoType value1 = new EsitoType(_value1);
	public static final String _value2 = "1";
	public static final EsitoType value2 = new EsitoType(_value2);
	public static final String _value3 = "2";
	public static final EsitoType value3 = new EsitoType(_value3);

	public String getValue() {
		return value;
	}

	/**
	 * Exact string match: "2" returns value3, but "02" or "2.0" throw IllegalArgumentException.
	 */
	public static EsitoType fromValue(String value) {
		EsitoType enumeration = table.get(value);
		if (enumeration == null) {
			throw new IllegalArgumentException(value);
		}
		return enumeration;
	}

	public static EsitoType fromString(String value) {
		return fromValue(value);
	}

	public String toString() {
		return value;
	}

	public static class Adapter extends XmlAdapter<String, EsitoType> {
		/**
		 * Trims first, so "\t0 " yields value1; a null element stays null.
		 */
		public EsitoType unmarshal(String value) {
			return value == null ? null : fromValue(value.trim());
		}

		public String marshal(EsitoType value) {
			return value == null ? null : value.getValue();
		}
	}
}
