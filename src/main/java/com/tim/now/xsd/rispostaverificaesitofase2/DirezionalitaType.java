/*
 * Registers three shared values, "ENTRANTE", "USCENTE" and "BIDIREZIONALE", in table during class
 * initialisation. fromValue resolves strings through it, and the Adapter applies it to XML text in
 * both directions.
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
@XmlJavaTypeAdapter(DirezionalitaType.Adapter.class)
public class DirezionalitaType implements Serializable {

	/**
	 * Must precede the constants: static initialisers run in order and each constructor writes
	 * into this map.
	 */
	private static final HashMap<String, DirezionalitaType> table = new HashMap<String, DirezionalitaType>();

	private final String value;

	/**
	 * Protected so subclasses may register more values; reusing an existing string replaces that
	 * table entry.
	 */
	protected DirezionalitaType(String value) {
		this.value = value;
		table.put(value, this);
	}

	public static final String _ENTRANTE = "ENTRANTE";
	public static final DirezionalitaType ENTRANTE = new DirezionalitaType(_ENTRANTE);
	public static final String _USCENTE = "USCENTE";
	public static final DirezionalitaType USCENTE = new DirezionalitaType(_USCENTE);
	public static final String _BIDIREZIONALE = "BIDIREZIONALE";
	public static final DirezionalitaType BIDIREZIONALE = new DirezionalitaType(_BIDIREZIONALE);

	public String getValue() {
		return value;
	}

	/**
	 * Exact, case-sensitive match: "USCENTE" returns USCENTE and "Uscente" throws. Null throws
	 * too, as the map has no null key.
	 */
	public static DirezionalitaType fromValue(String value) {
		DirezionalitaType enumeration = table.get(value);
		if (enumeration == null) {
			throw new IllegalArgumentException(value);
		}
		return enumeration;
	}

	public static DirezionalitaType fromString(String value) {
		return fromValue(value);
	}

	public String toString() {
		return value;
	}

	public static class Adapter extends XmlAdapter<String, DirezionalitaType> {
		/**
		 * Trims before the lookup, so " ENTRANTE " decodes to ENTRANTE.
		 */
		public DirezionalitaType unmarshal(String value) {
			return value == null ? null : fromValue(value.trim());
		}

		public String marshal(DirezionalitaType value) {
			return value == null ? null : value.getValue();
		}
	}
}
