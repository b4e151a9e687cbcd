/*
 * Serializable request wrapper linking Request_LineNumber to a ProductOrderRequest_LineNumber, the
 * first step down to the order items and the bundle characteristic values.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class BusinessInteractionRelationship_LineNumber implements Serializable {
	
	public ProductOrderRequest_LineNumber getProductOrder() {
		return productOrder;
	}
	
	public void setProductOrder(ProductOrderRequest_LineNumber productOrder) {
		this.productOrder = productOrder;
	}

	private ProductOrderRequest_LineNumber productOrder;

	
}
