/*
 * Serializable bundle holding an array of ProductCharacteristicValueForVerifySecretCodeRequest
 * entries, each a product spec name paired with a String value.
 */
package it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511;

import java.io.Serializable;

public class ProductBundleForVerifySecretCodeRequest implements Serializable {

	private ProductCharacteristicValueForVerifySecretCodeRequest[] productCharacteristicValue;

	public ProductCharacteristicValueForVerifySecretCodeRequest[] getProductCharacteristicValue() {
		return productCharacteristicValue;
	}

	/**
	 * The array is kept by reference, and null entries are not filtered out.
	 */
	public void setProductCharacteristicValue(ProductCharacteristicValueForVerifySecretCodeRequest[] productCharacteristicValue) {
		this.productCharacteristicValue = productCharacteristicValue;
	}

}
