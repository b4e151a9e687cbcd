/*
 * Serializable pair of one ProductSpecCharacteristicForVerifySecretCodeRequest, which carries the
 * name, and a String value; it is the leaf of the request tree under
 * ProductBundleForVerifySecretCodeRequest.
 */
package it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511;

import java.io.Serializable;

public class ProductCharacteristicValueForVerifySecretCodeRequest implements Serializable {

	/**
	 * A single spec, unlike the array in the response-side characteristic value; null until set.
	 */
	private ProductSpecCharacteristicForVerifySecretCodeRequest productSpecCharacteristic;
	private String value;

	public ProductSpecCharacteristicForVerifySecretCodeRequest getProductSpecCharacteristic() {
		return productSpecCharacteristic;
	}

	public void setProductSpecCharacteristic(ProductSpecCharacteristicForVerifySecretCodeRequest productSpecCharacteristic) {
		this.productSpecCharacteristic = productSpecCharacteristic;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
