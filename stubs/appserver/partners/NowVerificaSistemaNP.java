/*
 * Stand-in for NOW's VerificaSistemaNP port: answers RC 0 with one Sistema_DN per DN asked, each
 * managed by the system of appserver.partners.now.sistema (CRMWS unless set), or RC 2 (missing
 * data) when no DN or an empty one is asked; it returns the Testata it was sent.
 */
package appserver.partners;

import com.tim.now.wsdl.verificasistemanp.RC;
import com.tim.now.wsdl.verificasistemanp.RichiestaType;
import com.tim.now.wsdl.verificasistemanp.RispostaType;
import com.tim.now.wsdl.verificasistemanp.SistemaDiCompetenza;
import com.tim.now.wsdl.verificasistemanp.Sistema_DNType;
import com.tim.now.wsdl.verificasistemanp.TestataType;
import com.tim.now.wsdl.verificasistemanp.holders.RispostaTypeHolder;
import com.tim.now.wsdl.verificasistemanp.holders.TestataTypeHolder;

import it.zentera.now.webservices.client.chechnp.VerificaSistemaNP_PortType;

public class NowVerificaSistemaNP implements VerificaSistemaNP_PortType {

	public void verificaSistemaGestioneNP(TestataType testata, RichiestaType richiesta, TestataTypeHolder testataOut,
			RispostaTypeHolder risposta) {
		String[] dns = richiesta.getDN() == null ? new String[0] : richiesta.getDN();
		Sistema_DNType[] list = new Sistema_DNType[dns.length];
		for (int i = 0; i < dns.length; i++) {
			list[i] = new Sistema_DNType();
			list[i].setDN(dns[i]);
			list[i].setSistemaDiCompetenza(SistemaDiCompetenza.fromValue(System.getProperty("appserver.partners.now.sistema", "CRMWS")));
		}
		RispostaType r = new RispostaType();
		boolean complete = dns.length > 0;
		for (String dn : dns)
			complete &= dn != null && dn.trim().length() > 0;
		r.setRC(RC.fromValue(complete ? "0" : "2"));
		if (complete)
			r.setSistema_DN(list);
		else
			r.setErrMSG("DN mancante");
		testataOut.value = testata;
		risposta.value = r;
	}
}
