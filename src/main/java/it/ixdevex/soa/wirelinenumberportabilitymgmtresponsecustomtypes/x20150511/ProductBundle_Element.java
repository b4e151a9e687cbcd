/*
 * Holds the array of ProductCharacteristicValue_Element for the bundle of a port-in customer order
 * item. The array reference is kept and returned as given, and it is null until set.
 */
package it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511;

import java.io.Serializable;

public class ProductBundle_Element implements Serializable {

	private ProductCharacteristicValue_Element[] productCharacteristicValue;

	public ProductCharacteristicValue_Element[] getProductCharacteristicValue() {
		return productCharacteristicValue;
	}

	public void setProductCharacteristicValue(ProductCharacteristicValue_Element[] productCharacteristicValue) {
		this.productCharacteristicValue = productCharacteristicValue;
	}

}
