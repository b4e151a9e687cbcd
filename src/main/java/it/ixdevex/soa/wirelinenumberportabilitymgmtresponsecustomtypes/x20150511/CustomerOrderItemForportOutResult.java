/*
 * Groups the characteristic values of one port-out customer order item with its product bundle.
 * ProductOrderForportOutResult holds this class, and the bundle in turn holds product
 * characteristic values.
 */
package it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511;

import java.io.Serializable;

public class CustomerOrderItemForportOutResult implements Serializable {

	/**
	 * Stored and returned as the same array reference, and null if never set.
	 */
	private CharacteristicValueForportOutResult2[] characteristicValue;
	private ProductBundle_Element1 productBundle;

	public CharacteristicValueForportOutResult2[] getCharacteristicValue() {
		return characteristicValue;
	}

	public void setCharacteristicValue(CharacteristicValueForportOutResult2[] characteristicValue) {
		this.characteristicValue = characteristicValue;
	}

	public ProductBundle_Element1 getProductBundle() {
		return productBundle;
	}

	public void setProductBundle(ProductBundle_Element1 productBundle) {
		this.productBundle = productBundle;
	}

}
