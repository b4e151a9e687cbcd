/*
 * Serializable response wrapper between Response_LineNumber and a ProductOrderResponse_LineNumber,
 * whose characteristic value array carries the returned data; the field is null until set.
 */
package it.ixdevex.soa.customerlocationquerycustomtypes.x20150511;

import java.io.Serializable;

public class BusinessInteractionRelationshipResponse_LineNumber implements Serializable {
	
	public ProductOrderResponse_LineNumber getProductOrder() {
		return productOrder;
	}
	
	public void setProductOrder(ProductOrderResponse_LineNumber productOrder) {
		this.productOrder = productOrder;
	}

	private ProductOrderResponse_LineNumber productOrder;
	
	
}
