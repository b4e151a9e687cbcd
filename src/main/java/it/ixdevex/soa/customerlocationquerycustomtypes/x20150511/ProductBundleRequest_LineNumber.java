/*
 * Serializable bundle in the line-number request carrying an array of product characteristic
 * values, each a value plus its spec characteristic. The array reference is stored and returned as
 * given, with no copy.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class ProductBundleRequest_LineNumber implements Serializable {

	public ProductCharacteristicValueRequest_LineNumber[] getProductCharacteristicValue() {
		return productCharacteristicValue;
	}

	public void setProductCharacteristicValue(ProductCharacteristicValueRequest_LineNumber[] productCharacteristicValue) {
		this.productCharacteristicValue = productCharacteristicValue;
	}

	private ProductCharacteristicValueRequest_LineNumber[] productCharacteristicValue;		
}
