package com.tim.now.wsdl.verificasistemanp.holders;

import com.tim.now.wsdl.verificasistemanp.RispostaType;

import javax.xml.rpc.holders.Holder;

/**
 * JAX-RPC holder of a RispostaType, for an INOUT or OUT part: the call reads and replaces value.
 */
public final class RispostaTypeHolder implements Holder {

	/**
	 * Null after the no-argument constructor until the call fills it in.
	 */
	public RispostaType value;

	public RispostaTypeHolder() {
	}

	public RispostaTypeHolder(RispostaType value) {
		this.value = value;
	}
}
