package it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511;

import java.io.Serializable;

/**
 * Serializable holder of a single name string, null until setName is called, stored without any
 * check.
 */
public class CharacteristicSpecificationForportOutResult2 implements Serializable {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
