/*
 * Loads the states from GnpStatoRichCessazioneDAO on first use into a static map from id to
 * record, which is never reloaded. getStatoDescr and isStatoFinale answer from that map.
 */
package it.zentera.gnp.obj;

import it.zentera.gnp.dao.db.hb.GnpStatoRichCessazione;
import it.zentera.gnp.dao.db.hb.GnpStatoRichCessazioneDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatoRichiestaCessazioneConRientro {
	private static Map stateMap;

	private static final int STATO_FINALE = 1;
	private static final int STATO_NON_FINALE = 0;


	public static final int ACQUISITA = 1;
	public static final int INVIATA_RETAIL = 2;
	public static final int ANNULLATA = 3;
	public static final int RIFIUTATA = 4;
	public static final int ESPLETATA = 5;

	
	
	/**
	 * The map exists before the query runs, so if findAll throws, the cache stays empty and
	 * non-null. Later lookups then miss instead of reloading.
	 */
	static void  init() {
		 
		 System.out.println("Inizio caricamento anagrafica Stato Richiesta Processo Cessazione con Rientro");
		
		 stateMap = new HashMap();
		 
		 GnpStatoRichCessazioneDAO dao = new GnpStatoRichCessazioneDAO();
		 List list = dao.findAll();
		 
		for (Object aList : list) {
			GnpStatoRichCessazione stato = (GnpStatoRichCessazione) aList;
			stateMap.put(stato.getIdStato(), stato);
		}
		 
		 System.out.println("Fine caricamento anagrafica Stato Richiesta Processo Cessazione con Rientro");
	 } 
	 
	 
	public static synchronized String getStatoDescr(int stato) {
		
		if (null==stateMap) {
			init();
		}
			
		// The (long) cast autoboxes to a Long key, so ids stored as Long match. Missing ids return
		// this text, for example "UNDEFINED_7".
		String defaultDescr = "UNDEFINED_" + String.valueOf(stato);
		
		return	
			null == stateMap.get((long) stato) 
			? defaultDescr
			: ((GnpStatoRichCessazione) stateMap.get((long) stato)).getDescrStato();
	}
	
	
	
	/**
	 * Final when the flag equals 1; an unknown id or a null flag throws NullPointerException.
	 * Synchronized like getStatoDescr.
	 */
	public static synchronized boolean isStatoFinale(Long stato ) {
		
		if (stateMap == null)
			init();
			
		GnpStatoRichCessazione rec = (GnpStatoRichCessazione)stateMap.get(stato);
		
		return 1 == rec.getFinale().intValue();
	}

	

}
