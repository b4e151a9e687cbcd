/*
 * Holds one agreement entry as a serializable bean that pairs a product offering with an array of
 * product bundles; the getters and setters only store and return references, with no checks or
 * copying.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class AgreementItem_Type implements Serializable {
	
	public ProductOffering_Type getProductOffering() {
		return productOffering;
	}
	
	public void setProductOffering(ProductOffering_Type productOffering) {
		this.productOffering = productOffering;
	}
	
	public ProductBundle_GetAgreementListResponse[] getProductBundle() {
		return productBundle;
	}
	
	public void setProductBundle(ProductBundle_GetAgreementListResponse[] productBundle) {
		this.productBundle = productBundle;
	}

	private ProductOffering_Type productOffering;
	private ProductBundle_GetAgreementListResponse[] productBundle;

}
