package it.ixdevex.soa.soap.soapheader.holders;

import it.ixdevex.soa.soap.soapheader.HeaderType;

import javax.xml.rpc.holders.Holder;

/**
 * JAX-RPC holder of a HeaderType, for an INOUT or OUT part: the call reads and replaces value.
 */
public final class HeaderTypeHolder implements Holder {

	public HeaderType value;

	/** Holds an empty header, which the caller fills (NowClient sets its fields on value). */
	public HeaderTypeHolder() {
		this.value = new HeaderType();
	}

	/**
	 * Stores the given header as is, so value can be null here, unlike with the no-argument
	 * constructor.
	 */
	public HeaderTypeHolder(HeaderType value) {
		this.value = value;
	}
}
