/*
 * Serializable bean holding an array of CustomerForVerifySecretCodeResponse, the second level of
 * the response tree under ProductOrderForVerifySecretCodeResponse.
 */
package it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511;

import java.io.Serializable;

public class PartyInteractionRoleForVerifySecretCodeResponse implements Serializable {

	private CustomerForVerifySecretCodeResponse[] customer;

	public CustomerForVerifySecretCodeResponse[] getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerForVerifySecretCodeResponse[] customer) {
		this.customer = customer;
	}

}
