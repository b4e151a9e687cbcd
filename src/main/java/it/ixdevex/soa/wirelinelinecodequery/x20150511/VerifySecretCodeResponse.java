/*
 * Serializable response bean pairing a ProcessData with a ProductOrderForVerifySecretCodeResponse,
 * whose tree runs from party interaction roles to customers to characteristic values, each holding
 * an array of specifications.
 */
package it.ixdevex.soa.wirelinelinecodequery.x20150511;

import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.ProductOrderForVerifySecretCodeResponse;

import java.io.Serializable;

public class VerifySecretCodeResponse implements Serializable {

	private ProcessData processData;
	/**
	 * Null until set, so callers must check it before walking the tree.
	 */
	private ProductOrderForVerifySecretCodeResponse productOrder;

	public ProcessData getProcessData() {
		return processData;
	}

	public void setProcessData(ProcessData processData) {
		this.processData = processData;
	}

	public ProductOrderForVerifySecretCodeResponse getProductOrder() {
		return productOrder;
	}

	public void setProductOrder(ProductOrderForVerifySecretCodeResponse productOrder) {
		this.productOrder = productOrder;
	}

}
