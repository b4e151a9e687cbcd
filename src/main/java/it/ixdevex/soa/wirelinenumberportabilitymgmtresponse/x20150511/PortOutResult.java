/*
 * Pairs the ProcessData of a port-out reply with a ProductOrderForportOutResult. Both fields are
 * plain references that start null, and nothing is copied on set or get.
 */
package it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511;

import it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511.ProductOrderForportOutResult;

import java.io.Serializable;

public class PortOutResult implements Serializable {

	private ProcessData processData;
	/**
	 * The order type comes from the response custom types package, while ProcessData is this
	 * package's own class.
	 */
	private ProductOrderForportOutResult productOrder;

	public ProcessData getProcessData() {
		return processData;
	}

	public void setProcessData(ProcessData processData) {
		this.processData = processData;
	}

	public ProductOrderForportOutResult getProductOrder() {
		return productOrder;
	}

	public void setProductOrder(ProductOrderForportOutResult productOrder) {
		this.productOrder = productOrder;
	}

}
