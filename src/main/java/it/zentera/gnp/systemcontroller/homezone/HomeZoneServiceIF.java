/*
 * Contract for taking in a home-zone request as XML text plus a response type and returning an
 * integer outcome.
 */
package it.zentera.gnp.systemcontroller.homezone;

public interface HomeZoneServiceIF
{
	public int acquisizioneRichiestaHomeZone(String xmlHomeZone, String tipoRisposta) throws Exception;
}
