/*
 * Fixed set of three result codes, each carrying the string "0", "1" or "2"; a static lookup map
 * built at class load turns such a string back into its constant.
 */
package it.zentera.gnp.dao.xml.wspitagoradonor.dbcfxtowspitagoradonor.types;

import java.util.HashMap;
import java.util.Map;

public enum ESITO_TYPE {

    VALUE_0("0"),
    VALUE_1("1"),
    VALUE_2("2");
    private final String value;
    /**
     * Filled once by the static block from values(); fromValue rejects any string not in it, null
     * included, with an IllegalArgumentException whose message is that string.
     */
    private final static Map<String, ESITO_TYPE> CONSTANTS = new HashMap<String, ESITO_TYPE>();

    static {
        for (ESITO_TYPE c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private ESITO_TYPE(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }

    public void setValue(String value) {
    }

    public static ESITO_TYPE fromValue(String value) {
        ESITO_TYPE c = CONSTANTS.get(value);
        if (c!= null) {
            return c;
        } else {
            throw new IllegalArgumentException(value);
        }
    }

    public String toString() {
        return this.value;
    }

}
