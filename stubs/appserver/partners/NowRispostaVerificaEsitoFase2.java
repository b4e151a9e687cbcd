/*
 * Stand-in for NOW's RispostaVerificaEsitoFase2 port: acknowledges every result with code 0, or
 * code 1 when it names no order.
 */
package appserver.partners;

import com.tim.now.xsd.rispostaverificaesitofase2.RispostaVerificaEsitoFase2_Ack;
import com.tim.now.xsd.rispostaverificaesitofase2.RispostaVerificaEsitoFase2_Request;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.now.webservices.client.rispostaverificaesitofase2.RispostaVerificaEsitoFase2PortType_PortType;

public class NowRispostaVerificaEsitoFase2 implements RispostaVerificaEsitoFase2PortType_PortType {

	public RispostaVerificaEsitoFase2_Ack checkDN(HeaderTypeHolder header, RispostaVerificaEsitoFase2_Request request) {
		RispostaVerificaEsitoFase2_Ack ack = new RispostaVerificaEsitoFase2_Ack();
		boolean ok = request.getCodiceOrdineTI() != null;
		ack.setCodice(ok ? "0" : "1");
		ack.setDescrizione(ok ? "OK" : "CodiceOrdineTI mancante");
		return ack;
	}
}
