/*
 * Holds the array of ProductCharacteristicValue_Element1 for the bundle of a port-out customer
 * order item. The array reference is kept and returned as given, and it is null until set.
 */
package it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511;

import java.io.Serializable;

public class ProductBundle_Element1 implements Serializable {

	private ProductCharacteristicValue_Element1[] productCharacteristicValue;

	public ProductCharacteristicValue_Element1[] getProductCharacteristicValue() {
		return productCharacteristicValue;
	}

	public void setProductCharacteristicValue(ProductCharacteristicValue_Element1[] productCharacteristicValue) {
		this.productCharacteristicValue = productCharacteristicValue;
	}

}
