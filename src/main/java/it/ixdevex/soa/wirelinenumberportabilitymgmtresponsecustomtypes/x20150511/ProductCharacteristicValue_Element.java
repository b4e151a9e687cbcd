/*
 * Ties a product specification characteristic to its value string inside a port-in product bundle.
 * Both fields start null and are stored by reference.
 */
package it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511;

import java.io.Serializable;

public class ProductCharacteristicValue_Element implements Serializable {

	/**
	 * Typed with the port-in specification class, as ProductCharacteristicValue_Element1 is too.
	 */
	private CharacteristicSpecificationForportInResult productSpecCharacteristic;
	private String value;

	public CharacteristicSpecificationForportInResult getProductSpecCharacteristic() {
		return productSpecCharacteristic;
	}

	public void setProductSpecCharacteristic(CharacteristicSpecificationForportInResult productSpecCharacteristic) {
		this.productSpecCharacteristic = productSpecCharacteristic;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
