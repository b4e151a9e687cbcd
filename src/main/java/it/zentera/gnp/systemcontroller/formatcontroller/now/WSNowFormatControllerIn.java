package it.zentera.gnp.systemcontroller.formatcontroller.now;

import dbcfx.soa.richiestaverificaesitofase2.x20160915.Request;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;

/**
 * Controlli formali della richiesta di verifica esito fase 2 ricevuta da NOW.
 */
public class WSNowFormatControllerIn extends FormatController {

	/**
	 * Ack codes. The checks return only 0, 2, 3 or 4, and code 1 is never returned here.
	 */
	public static final int VERIFICA_OK = 0;
	public static final int IDENTIFICATIVO_RICHIESTA_OLO_KO = 2;
	public static final int CODICE_ORDINE_TI_KO = 3;
	public static final int ID_LINEA_KO = 4;

	/**
	 * Returns the ack code of the first field that is missing or wrong, in the order of the codes,
	 * or 0 when the request is valid. IdLinea must be a number.
	 */
	public int checkVerificaInput(Request req) {
		// Precondition: the request carries VerificaNumerazione, which is read with no null check.
		if (isNull(req.getVerificaNumerazione().getIdentificativoRichiestaOLO()))
			return IDENTIFICATIVO_RICHIESTA_OLO_KO;
		if (isNull(req.getVerificaNumerazione().getCodiceOrdineTI()))
			return CODICE_ORDINE_TI_KO;
		String idLinea = req.getVerificaNumerazione().getIdLinea();
		// isNull runs before trim. The numeric test sees the trimmed value, so " 123 " passes.
		if (isNull(idLinea) || !isNumericString(idLinea.trim()))
			return ID_LINEA_KO;
		return VERIFICA_OK;
	}
}
