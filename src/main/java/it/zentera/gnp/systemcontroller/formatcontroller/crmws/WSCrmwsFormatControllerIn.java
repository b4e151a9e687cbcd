/*
 * Validates a number-verification request before it is used. It reads the communication type,
 * order code and line id from the verification section and the request id from the request itself,
 * and throws an Exception with an Italian message at the first rule broken.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.crmws;

import it.ixdevex.xsd.dbcfx.phase2chk.Request;

public class WSCrmwsFormatControllerIn  extends WSCrmwsFormatController{

	public void checkVerificaNum(Request req) throws Exception {
		
		String tipoComunicazione = req.getVerificaNumerazione().getTipo_Comunicazione();
		String codiceOrdine = req.getVerificaNumerazione().getCodiceOrdine();
		String idLinea = req.getVerificaNumerazione().getIdLinea();
		String idRichiesta = req.getID_Richiesta();
		
		// Null is tested apart from the equals call below; an empty type passes this check and is
		// reported as unknown instead.
		if(tipoComunicazione == null)
			throw new Exception("Tipo Comunicazione obbligatorio");
		
		if(!tipoComunicazione.equals(TIPO_COMUNICAZIONE_VERIFICA_NUM))
			throw new Exception("Tipo Comunicazione sconosciuto:"+tipoComunicazione);
		
		if(codiceOrdine == null || codiceOrdine.length() == 0)
			throw new Exception("Codice ordine obbligatorio");
		
		if(idLinea == null || idLinea.length() == 0)
			throw new Exception("ID Linea obbligatorio");
		
		if(idRichiesta == null || idRichiesta.length() == 0)
			throw new Exception("ID Richiesta obbligatorio");
		
	}

}
