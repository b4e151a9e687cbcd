/*
 * Registers the two strings "CRMWS" and "DBSS" as shared instances in table during class
 * initialisation. fromValue resolves strings through that table, and the Adapter uses it when
 * reading XML text.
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
@XmlJavaTypeAdapter(SistemaDiCompetenza.Adapter.class)
public class SistemaDiCompetenza implements Serializable {

	/**
	 * Kept above the constants because static initialisers run in order and each constructor puts
	 * into it.
	 */
	private static final HashMap<String, SistemaDiCompetenza> table = new HashMap<String, SistemaDiCompetenza>();

	private final String value;

	/**
	 * Protected, so a subclass can add values; a new instance with an existing string replaces the
	 * older entry in table.
	 */
	protected SistemaDiCompetenza(String value) {
		this.value = value;
		table.put(value, this);
	}

	public static final String _CRMWS = "CRMWS";
	public static final SistemaDiCompetenza CRMWS = new SistemaDiCompetenza(_CRMWS);
	public static final String _DBSS = "DBSS";
	public static final SistemaDiCompetenza DBSS = new SistemaDiCompetenza(_DBSS);

	public String getValue() {
		return value;
	}

	/**
	 * Case-sensitive exact match: "DBSS" resolves, but "dbss" throws IllegalArgumentException
	 * carrying that string.
	 */
	public static SistemaDiCompetenza fromValue(String value) {
		SistemaDiCompetenza enumeration = table.get(value);
		if (enumeration == null) {
			throw new IllegalArgumentException(value);
		}
		return enumeration;
	}

	public static SistemaDiCompetenza fromString(String value) {
		return fromValue(value);
	}

	public String toString() {
		return value;
	}

	public static class Adapter extends XmlAdapter<String, SistemaDiCompetenza> {
		/**
		 * Trims before the lookup, so "  CRMWS\n" yields CRMWS.
		 */
		public SistemaDiCompetenza unmarshal(String value) {
			return value == null ? null : fromValue(value.trim());
		}

		public String marshal(SistemaDiCompetenza value) {
			return value == null ? null : value.getValue();
		}
	}
}
