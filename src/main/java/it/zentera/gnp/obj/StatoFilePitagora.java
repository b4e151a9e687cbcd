/*
 * Loads the file states from GnpStatoFilePitagoraDAO into a static map keyed by state id on the
 * first call to either public method. It then answers description and final-flag queries from that
 * map, which is never reloaded.
 */
package it.zentera.gnp.obj;

import it.zentera.gnp.dao.db.hb.GnpStatoFilePitagora;
import it.zentera.gnp.dao.db.hb.GnpStatoFilePitagoraDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatoFilePitagora {

	private static final int STATO_FINALE = 1;
	private static final int STATO_NON_FINALE = 0;
	private static Map stateMap;
	
	public static final int NO_STATE=-1;
	public static final int CREATO = 1;
	public static final int INVIATO = 2;
	public static final int ELABORATOPITAGORA = 3;
	public static final int RIFIUTATO = 4;
	public static final int NON_INVIATO = 5;
	
	
	
	 /**
	  * The empty map is assigned before findAll runs. If the query fails, the map stays empty and
	  * later calls do not retry the load.
	  */
	 static void  init() {
		 
		 System.out.println("Inizio caricamento anagrafica Stato File Pitagora");
		
		 stateMap = new HashMap();
		 
		 GnpStatoFilePitagoraDAO dao = new GnpStatoFilePitagoraDAO();
		 List list = dao.findAll();
		 
		 for (int i=0; i<list.size(); i++) {
			 GnpStatoFilePitagora statoFilePitagora = (GnpStatoFilePitagora) list.get(i);
			 stateMap.put(statoFilePitagora.getIdStato(), statoFilePitagora);
		 }
		 
		 System.out.println("Fine caricamento anagrafica Stato File Pitagora");
	 } 
	 
	 
	public static synchronized String getStatoDescr(int stato) {
		
		if (null==stateMap) {
			init();
		}
			
		// An id not in the map falls back to this text, so 6 gives "UNDEFINED_6". The lookup boxes
		// stato to a Long, so it matches only Long keys.
		String defaultDescr = "UNDEFINED_" + String.valueOf(stato);
		
		return	
			null == stateMap.get(new Long(stato)) 
			? defaultDescr
			: ((GnpStatoFilePitagora)stateMap.get(new Long(stato))).getDescrStato();
	}
	

	/**
	 * An id missing from the map, or a null finale flag, throws NullPointerException. Only a flag
	 * of 1 counts as final.
	 */
	public static synchronized boolean isStatoFinale(Long stato ) {
		
		if (stateMap == null)
			init();
		
		GnpStatoFilePitagora rec = (GnpStatoFilePitagora) stateMap.get(stato);
		
		if (STATO_FINALE==rec.getFinale().intValue())
			return true;
		else
			return false;
	}

	
}
