/*
 * Serializable root of the response product tree: an array of
 * PartyInteractionRoleForVerifySecretCodeResponse, each listing customers whose characteristic
 * values carry the returned data.
 */
package it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511;

import java.io.Serializable;

public class ProductOrderForVerifySecretCodeResponse implements Serializable {

	private PartyInteractionRoleForVerifySecretCodeResponse[] partyInteractionRole;

	public PartyInteractionRoleForVerifySecretCodeResponse[] getPartyInteractionRole() {
		return partyInteractionRole;
	}

	public void setPartyInteractionRole(PartyInteractionRoleForVerifySecretCodeResponse[] partyInteractionRole) {
		this.partyInteractionRole = partyInteractionRole;
	}

}
