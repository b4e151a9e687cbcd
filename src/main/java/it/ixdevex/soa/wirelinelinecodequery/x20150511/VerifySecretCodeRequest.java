/*
 * Serializable request bean pairing a ProcessData with a ProductOrderForVerifySecretCodeRequest,
 * whose tree runs from customer order items to a product bundle to name/value product
 * characteristics.
 */
package it.ixdevex.soa.wirelinelinecodequery.x20150511;

import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.ProductOrderForVerifySecretCodeRequest;

import java.io.Serializable;

public class VerifySecretCodeRequest implements Serializable {

	private ProcessData processData;
	/**
	 * Either part may be null; nothing here requires one.
	 */
	private ProductOrderForVerifySecretCodeRequest productOrder;

	public ProcessData getProcessData() {
		return processData;
	}

	public void setProcessData(ProcessData processData) {
		this.processData = processData;
	}

	public ProductOrderForVerifySecretCodeRequest getProductOrder() {
		return productOrder;
	}

	public void setProductOrder(ProductOrderForVerifySecretCodeRequest productOrder) {
		this.productOrder = productOrder;
	}

}
