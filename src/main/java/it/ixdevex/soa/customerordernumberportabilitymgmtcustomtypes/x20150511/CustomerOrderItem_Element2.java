/*
 * Serializable order item holding its own CharacteristicValue_Type array plus a ProductBundleType
 * whose ProductCharacteristicValue_Type entries pair ProductSpecCharacteristic names with values.
 */
package it.ixdevex.soa.customerordernumberportabilitymgmtcustomtypes.x20150511;

import java.io.Serializable;

public class CustomerOrderItem_Element2 implements Serializable {

	private CharacteristicValue_Type[] characteristicValue;
	/**
	 * One bundle per item, null when none has been set.
	 */
	private ProductBundleType productBundle;

	public CharacteristicValue_Type[] getCharacteristicValue() {
		return characteristicValue;
	}

	public void setCharacteristicValue(CharacteristicValue_Type[] characteristicValue) {
		this.characteristicValue = characteristicValue;
	}

	public ProductBundleType getProductBundle() {
		return productBundle;
	}

	public void setProductBundle(ProductBundleType productBundle) {
		this.productBundle = productBundle;
	}

}
