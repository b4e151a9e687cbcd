/*
 * Builds its instances as static constants when the class loads. Lookups by string go through the
 * static table, and XML binding goes through the nested adapter, which converts to and from the
 * plain value.
 */
package it.ixdevex.xsd.crmwholesale.dbcfx.response;

import java.io.Serializable;
import java.util.HashMap;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * JAX-RPC enumeration: one shared instance per value. fromValue and fromString return it and
 * throw IllegalArgumentException for any other value. In XML it is its plain value.
 */
@XmlJavaTypeAdapter(ESITO_TYPE.Adapter.class)
public class ESITO_TYPE implements Serializable {

	/**
	 * Declared before the constants, so the table exists when their constructors call put. If it
	 * were moved below them, the first new ESITO_TYPE would throw a NullPointerException during
	 * class initialization.
	 */
	private static final HashMap<String, ESITO_TYPE> table = new HashMap<String, ESITO_TYPE>();

	private final String value;

	protected ESITO_TYPE(String value) {
		this.value = value;
		// Registers each instance under its value. A later instance with the same value would
		// replace the earlier one in the table.
		table.put(value, this);
	}

	public static final String _VALUE_0 = "0";
	public static final ESITO_TYPE VALUE_0 = new ESITO_TYPE(_VALUE_0);
	public static final String _VALUE_1 = "1";
	public static final ESITO_TYPE VALUE_1 = new ESITO_TYPE(_VALUE_1);
	public static final String _VALUE_2 = "2";
	public static final ESITO_TYPE VALUE_2 = new ESITO_TYPE(_VALUE_2);

	public String getValue() {
		return value;
	}

	public static ESITO_TYPE fromValue(String value) {
		ESITO_TYPE enumeration = table.get(value);
		// A null value also ends up here, because the table has no null key. For example,
		// fromValue("3") throws with the message 3.
		if (enumeration == null) {
			throw new IllegalArgumentException(value);
		}
		return enumeration;
	}

	public static ESITO_TYPE fromString(String value) {
		return fromValue(value);
	}

	public String toString() {
		return value;
	}

	public static class Adapter extends XmlAdapter<String, ESITO_TYPE> {
		public ESITO_TYPE unmarshal(String value) {
			// Trims before the lookup, so " 1 " maps to VALUE_1, while null stays null instead of
			// throwing.
			return value == null ? null : fromValue(value.trim());
		}

		public String marshal(ESITO_TYPE value) {
			return value == null ? null : value.getValue();
		}
	}
}
