/*
 * Serializable value plus product spec characteristic, kept as arrays inside
 * ProductBundleRequest_LineNumber at the bottom of the line-number request tree. The value and the
 * characteristic are set independently, so either may be null when the object is serialized.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class ProductCharacteristicValueRequest_LineNumber implements Serializable {
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}

	public ProductSpecCharacteristicRequest_LineNumber getProductSpecCharacteristic() {
		return productSpecCharacteristic;
	}
	
	public void setProductSpecCharacteristic(ProductSpecCharacteristicRequest_LineNumber productSpecCharacteristic) {
		this.productSpecCharacteristic = productSpecCharacteristic;
	}

	private String value;
	private ProductSpecCharacteristicRequest_LineNumber productSpecCharacteristic;
	
}
