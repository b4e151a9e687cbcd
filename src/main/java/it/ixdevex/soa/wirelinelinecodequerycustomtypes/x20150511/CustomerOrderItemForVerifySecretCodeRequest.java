/*
 * Serializable order item holding a single ProductBundleForVerifySecretCodeRequest; unlike
 * CustomerOrderItem_Element2, it has no characteristic values of its own.
 */
package it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511;

import java.io.Serializable;

public class CustomerOrderItemForVerifySecretCodeRequest implements Serializable {

	private ProductBundleForVerifySecretCodeRequest productBundle;

	public ProductBundleForVerifySecretCodeRequest getProductBundle() {
		return productBundle;
	}

	public void setProductBundle(ProductBundleForVerifySecretCodeRequest productBundle) {
		this.productBundle = productBundle;
	}

}
