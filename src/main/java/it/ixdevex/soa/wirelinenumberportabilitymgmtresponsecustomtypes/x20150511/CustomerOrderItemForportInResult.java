/*
 * Groups the characteristic values of one port-in customer order item with its product bundle.
 * ProductOrderForportInResult holds this class, and the bundle in turn holds product
 * characteristic values.
 */
package it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511;

import java.io.Serializable;

public class CustomerOrderItemForportInResult implements Serializable {

	/**
	 * Stored and returned as the same array reference, and null if never set.
	 */
	private CharacteristicValueForportInResult2[] characteristicValue;
	private ProductBundle_Element productBundle;

	public CharacteristicValueForportInResult2[] getCharacteristicValue() {
		return characteristicValue;
	}

	public void setCharacteristicValue(CharacteristicValueForportInResult2[] characteristicValue) {
		this.characteristicValue = characteristicValue;
	}

	public ProductBundle_Element getProductBundle() {
		return productBundle;
	}

	public void setProductBundle(ProductBundle_Element productBundle) {
		this.productBundle = productBundle;
	}

}
