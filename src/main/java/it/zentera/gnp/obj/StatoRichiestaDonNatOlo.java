/*
 * Reads the states from GnpStatoDonNatOloDAO into a static map keyed by id the first time either
 * public method runs, and never reloads it. Both methods answer from that map.
 */
package it.zentera.gnp.obj;

import it.zentera.gnp.dao.db.hb.GnpStatoDonNatOlo;
import it.zentera.gnp.dao.db.hb.GnpStatoDonNatOloDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatoRichiestaDonNatOlo {
	private static Map stateMap;
	
	private static final int STATO_FINALE = 1;
	private static final int STATO_NON_FINALE = 0;
	
	public static final int ACQUISITA = 1;
	public static final int ATTESAVERIFICA = 2;
	public static final int RIFIUTATA = 3;
	public static final int ANNULLATA = 4;
	public static final int ESPLETATA = 5;

	
	
	 /**
	  * The empty map is visible before it is filled. If findAll fails, it stays empty, and the
	  * public methods do not call init again.
	  */
	 static void  init() {
		 
		 System.out.println("Inizio caricamento anagrafica Stato Richiesta Processo Donor Nativi OLO");
		
		 stateMap = new HashMap();
		 
		 GnpStatoDonNatOloDAO dao = new GnpStatoDonNatOloDAO();
		 List list = dao.findAll();
		 
		 for (int i=0; i<list.size(); i++) {
			 GnpStatoDonNatOlo statoDonNatOlo = (GnpStatoDonNatOlo) list.get(i);
			 stateMap.put(statoDonNatOlo.getIdStato(), statoDonNatOlo);
		 }
		 
		 System.out.println("Fine caricamento anagrafica Stato Richiesta Processo Donor Nativi OLO");
	 } 
	 
	 
	public static synchronized String getStatoDescr(int stato) {
		
		if (null==stateMap) {
			init();
		}
			
		// A missing id gives this text, for example "UNDEFINED_6". The lookup boxes stato to a
		// Long, so only Long keys match.
		String defaultDescr = "UNDEFINED_" + String.valueOf(stato);
		
		return	
			null == stateMap.get(new Long(stato)) 
			? defaultDescr
			: ((GnpStatoDonNatOlo)stateMap.get(new Long(stato))).getDescrStato();
	}
	
	
	
	/**
	 * An unknown id or a null finale flag throws NullPointerException, and only
	 * 1 means final.
	 */
	public static synchronized boolean isStatoFinale(Long stato ) {
		
		if (stateMap == null)
			init();
			
		GnpStatoDonNatOlo rec = (GnpStatoDonNatOlo)stateMap.get(stato);
		
		if (STATO_FINALE==rec.getFinale().intValue())
			return true;
		else
			return false;
	}

	

}
