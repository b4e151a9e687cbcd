/*
 * Keeps the states read from GnpStatoDonorDAO in a static map keyed by id, filled once on the
 * first public call. getStatoDescr and isStatoFinale are answered from that map, with no later
 * refresh.
 */
package it.zentera.gnp.obj;

import it.zentera.gnp.dao.db.hb.GnpStatoDonor;
import it.zentera.gnp.dao.db.hb.GnpStatoDonorDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatoRichiestaDon {
	private static Map stateMap;
	
	private static final int STATO_FINALE = 1;
	private static final int STATO_NON_FINALE = 0;

	
	public static final int ACQUISITA = 1;
	public static final int PRESA_IN_CARICO = 2;
	public static final int ATTESA_VERIFICA = 3;
	public static final int ACCETTATA = 4;
	public static final int SCADUTA = 7;
	public static final int PRESA_IN_CARICO_KO = 8;
	public static final int RIFIUTATA = 9;

	
	
	 /**
	  * Assigning the empty map before findAll means a failed query leaves it empty. The null check
	  * in the public methods then no longer triggers a retry.
	  */
	 static void  init() {
		 
		 System.out.println("Inizio caricamento anagrafica Stato Richiesta Processo Donor");
		
		 stateMap = new HashMap();
		 
		 GnpStatoDonorDAO dao = new GnpStatoDonorDAO();
		 List list = dao.findAll();
		 
		 for (int i=0; i<list.size(); i++) {
			 GnpStatoDonor statoDon = (GnpStatoDonor) list.get(i);
			 stateMap.put(statoDon.getIdStato(), statoDon);
		 }
		 
		 System.out.println("Fine caricamento anagrafica Stato Richiesta Processo Donor");
	 } 
	 
	 
	public static synchronized String getStatoDescr(int stato) {
		
		if (null==stateMap) {
			init();
		}
			
		// Ids with no row, such as 5 or 6 if the table lacks them, give "UNDEFINED_5" or
		// "UNDEFINED_6". The lookup key is a Long built from stato.
		String defaultDescr = "UNDEFINED_" + String.valueOf(stato);
		
		return	
			null == stateMap.get(new Long(stato)) 
			? defaultDescr
			: ((GnpStatoDonor)stateMap.get(new Long(stato))).getDescrStato();
	}
	
	
	
	/**
	 * Synchronized; requires the id to exist and its finale flag to be non-null, otherwise
	 * NullPointerException.
	 */
	public static synchronized boolean isStatoFinale(Long stato ) {
		
		if (stateMap == null)
			init();
			
		GnpStatoDonor rec = (GnpStatoDonor)stateMap.get(stato);
		
		if (STATO_FINALE==rec.getFinale().intValue())
			return true;
		else
			return false;
	}

	

}
