package it.zentera.gnp.systemcontroller.formatcontroller.pitagora;

import it.zentera.gnp.obj.wsPitagora.EsitoValidazione;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;
import noNamespace.VerificaNumerazione;

/**
 * Controlli formali dei messaggi ricevuti dal web service Pitagora: esito della verifica A375 e
 * verifica numerazione del donor. Throws on the first missing field, naming it.
 */
public class WSPitagoraFormatControllerIn extends FormatController {

	/** The fields the acquisition always stores; the others are optional. */
	public void checkData(EsitoValidazione esito) throws Exception {
		// Fields are checked in this order, and only the first missing one is reported, for
		// example "Codice ordine obbligatorio".
		checkObbligatorio(esito.getTipoComunicazione(), "Tipo Comunicazione");
		checkObbligatorio(esito.getCodiceOrdine(), "Codice ordine");
		checkObbligatorio(esito.getTipoProcesso(), "Tipo processo");
		checkObbligatorio(esito.getIdLinea(), "ID Linea");
		checkObbligatorio(esito.getStatoRichiesta(), "Stato richiesta");
	}

	/**
	 * For the donor's number verification only the type, order code and line are required.
	 */
	public void checkVerificaNum(VerificaNumerazione verNum) throws Exception {
		checkObbligatorio(verNum.getTipo_Comunicazione(), "Tipo Comunicazione");
		checkObbligatorio(verNum.getCodiceOrdine(), "Codice ordine");
		checkObbligatorio(verNum.getIdLinea(), "ID Linea");
	}

	/**
	 * Throws a plain Exception whose message is the field label followed by " obbligatorio".
	 */
	private void checkObbligatorio(String valore, String campo) throws Exception {
		if (isNull(valore))
			throw new Exception(campo + " obbligatorio");
	}
}
