/*
 * Serializable order item in the line-number request wrapping one product bundle, whose array of
 * product characteristic values carries the item's data.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class CustomerOrderItemRequest_LineNumber implements Serializable {
	
	public ProductBundleRequest_LineNumber getProductBundle() {
		return productBundle;
	}
	
	public void setProductBundle(ProductBundleRequest_LineNumber productBundle) {
		this.productBundle = productBundle;
	}

	private ProductBundleRequest_LineNumber productBundle;	
}
