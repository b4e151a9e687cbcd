/*
 * Serializable bundle holding an array of ProductCharacteristicValue_Type entries, each a
 * ProductSpecCharacteristic name paired with a String value.
 */
package it.ixdevex.soa.customerordernumberportabilitymgmtcustomtypes.x20150511;

import java.io.Serializable;

public class ProductBundleType implements Serializable {

	private ProductCharacteristicValue_Type[] productCharacteristicValue;

	public ProductCharacteristicValue_Type[] getProductCharacteristicValue() {
		return productCharacteristicValue;
	}

	/**
	 * Stores the given array reference without copying it.
	 */
	public void setProductCharacteristicValue(ProductCharacteristicValue_Type[] productCharacteristicValue) {
		this.productCharacteristicValue = productCharacteristicValue;
	}

}
