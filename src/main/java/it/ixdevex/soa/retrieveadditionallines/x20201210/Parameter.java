/*
 * Serializable name/value pair of Strings collected by Parameters; neither field is checked, so
 * null or repeated names pass through.
 */
package it.ixdevex.soa.retrieveadditionallines.x20201210;

import java.io.Serializable;

public class Parameter implements Serializable {

	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
