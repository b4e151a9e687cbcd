package it.zentera.gnpsim.generator.ws;

import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;

/**
 * Makes a SOAP request a partner sends to a GNP web service, to be posted by hand.
 */
public interface WSGeneratorIF {

	/**
	 * @param rec the request the message is about; null when the generator invents one
	 */
	public String generateSOAPMessage(GnpRichiesteRec rec) throws Exception;

	/**
	 * The name may depend on the last generateSOAPMessage call, so call this afterwards.
	 */
	public String getFileName(GnpRichiesteRec rec) throws Exception;
}
