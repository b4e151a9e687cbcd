/*
 * Serializable pair of a ProductSpecCharacteristic, which holds the name, and a String value; it
 * mirrors CharacteristicValue_Type but belongs to product bundles.
 */
package it.ixdevex.soa.customerordernumberportabilitymgmtcustomtypes.x20150511;

import java.io.Serializable;

public class ProductCharacteristicValue_Type implements Serializable {

	/**
	 * Null until set, so reading its name needs a null check first.
	 */
	private ProductSpecCharacteristic productSpecCharacteristic;
	private String value;

	public ProductSpecCharacteristic getProductSpecCharacteristic() {
		return productSpecCharacteristic;
	}

	public void setProductSpecCharacteristic(ProductSpecCharacteristic productSpecCharacteristic) {
		this.productSpecCharacteristic = productSpecCharacteristic;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
