package com.tim.now.wsdl.verificasistemanp.holders;

import com.tim.now.wsdl.verificasistemanp.TestataType;

import javax.xml.rpc.holders.Holder;

/**
 * JAX-RPC holder of a TestataType, for an INOUT or OUT part: the call reads and replaces value.
 */
public final class TestataTypeHolder implements Holder {

	/**
	 * Null after the no-argument constructor until the call fills it in.
	 */
	public TestataType value;

	public TestataTypeHolder() {
	}

	public TestataTypeHolder(TestataType value) {
		this.value = value;
	}
}
