/*
 * Serializable bean wrapping a single ProductBundle_Type reference, which may be null because the
 * setter stores whatever it is given.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class BusinessInteractionItem_Type implements Serializable {

	public ProductBundle_Type getProductBundle() {
		return productBundle;
	}

	public void setProductBundle(ProductBundle_Type productBundle) {
		this.productBundle = productBundle;
	}
	
	private ProductBundle_Type productBundle;
				
}
