/*
 * Pairs the ProcessData of a port-in reply with a ProductOrderForportInResult. Both fields are
 * plain references that start null, and nothing is copied on set or get.
 */
package it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511;

import it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511.ProductOrderForportInResult;

import java.io.Serializable;

public class PortInResult implements Serializable {

	private ProcessData processData;
	/**
	 * The order type comes from the response custom types package, while ProcessData is this
	 * package's own class.
	 */
	private ProductOrderForportInResult productOrder;

	public ProcessData getProcessData() {
		return processData;
	}

	public void setProcessData(ProcessData processData) {
		this.processData = processData;
	}

	public ProductOrderForportInResult getProductOrder() {
		return productOrder;
	}

	public void setProductOrder(ProductOrderForportInResult productOrder) {
		this.productOrder = productOrder;
	}

}
