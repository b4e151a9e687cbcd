package it.zentera.gnp.systemcontroller.formatcontroller.doppiodonating;

import it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridge;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.utility.Func;

import java.util.Date;

/**
 * Builds the bridge records for a double donating request, one for each OLO.
 */
public class DoppioDonatingFormatController {

	public static final String ESITO_OK = "0";
	public static final String ESITO_KO = "1";
	
	public DoppioDonatingFormatController(){
		
	}
	
	
	/**
	 * METODO CHE CREA RICHIESTA DOPPIO DONATING 
	 * 	  
	 * @param richiesta richiesta di origine
	 * @param isFirstOlo true per il primo OLO, false per il secondo
	 * 
	 * @return la richiesta doppio donating
	 */
	public GnpDoppioDonatingOloBridge createDoubleDonatingRequest(GnpRichiesteRec richiesta, boolean isFirstOlo){
		
		GnpDoppioDonatingOloBridge richiestaDD = new GnpDoppioDonatingOloBridge();
		
		try {
			if(isFirstOlo){
				// Primo OLO: dati originali della richiesta
				richiestaDD.setCor(richiesta.getCor());
				richiestaDD.setCow(richiesta.getCow());
				richiestaDD.setCos(richiesta.getCos());
				// Service type is "F" for the first OLO and "D" for the second.
				richiestaDD.setTipoServizio("F");
			}else{
				// Secondo OLO: dati del doppio donating
				richiestaDD.setCor(richiesta.getCor2());
				richiestaDD.setCow(richiesta.getCow2());
				richiestaDD.setCos(richiesta.getCos2());
				richiestaDD.setTipoServizio("D");
			}
			richiestaDD.setIdRichiesta(richiesta.getIdRichiesta());
			richiestaDD.setDac(richiesta.getDac());
			// Both records start with stato 1 and daInviare 1.
			richiestaDD.setStato(new Long(1));
			richiestaDD.setDaInviare(new Long(1));
			// The DFW is derived from the COS already set above, so this must follow the branch
			// that picks the first or second OLO's COS.
			richiestaDD.setDfw(Func.calcolaDFWRecipient(richiestaDD.getCos()));
			richiestaDD.setDataCreazione(new Date());
			
		}catch (Exception e) {
			e.printStackTrace();
		}	
		
		return richiestaDD;
	}
}
