/*
 * Keeps a lazily loaded, never-refreshed static map from state id to GnpStatoCsNpg35 record. The
 * map is filled from the DAO's findAll on the first call to getStatoDescr or isStatoFinale, and
 * both read from it.
 */
package it.zentera.gnp.obj;

import it.zentera.gnp.dao.db.hb.GnpStatoCsNpg35;
import it.zentera.gnp.dao.db.hb.GnpStatoCsNpg35DAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatoRichiestaCSNPg35 {
	private static Map stateMap;
	
	private static final int STATO_FINALE = 1;
	private static final int STATO_NON_FINALE = 0;

	
	public static final int ACQUISITA = 1;
	public static final int PRESAINCARICO = 2;
	public static final int ATTESAVERIFICA = 3;
	public static final int RIFIUTATA = 4;
	public static final int ESPLETATA = 5;
	public static final int ANNULLATA = 8;
	
	
	
	 /**
	  * A later call replaces the whole map. If findAll fails after the empty map is assigned, the
	  * map stays empty, and the public methods do not try the load again.
	  */
	 static void  init() {
		 
		 System.out.println("Inizio caricamento anagrafica Stato Richiesta Processo CS NPg35");
		
		 stateMap = new HashMap();
		 
		 GnpStatoCsNpg35DAO dao = new GnpStatoCsNpg35DAO();
		 List list = dao.findAll();
		 
		 for (int i=0; i<list.size(); i++) {
			 GnpStatoCsNpg35 statoCSNPg35 = (GnpStatoCsNpg35) list.get(i);
			 stateMap.put(statoCSNPg35.getIdStato(), statoCSNPg35);
		 }
		 
		 System.out.println("Fine caricamento anagrafica Stato Richiesta Processo CS NPg35");
	 } 
	 
	 
	public static synchronized String getStatoDescr(int stato) {
		
		if (null==stateMap) {
			init();
		}
			
		// Unmatched ids get this text: stato 6, which has no constant here, gives "UNDEFINED_6"
		// unless the table holds it. The key is boxed to Long before the lookup.
		String defaultDescr = "UNDEFINED_" + String.valueOf(stato);
		
		return	
			null == stateMap.get(new Long(stato)) 
			? defaultDescr
			: ((GnpStatoCsNpg35)stateMap.get(new Long(stato))).getDescrStato();
	}
	
	
	
	/**
	 * Synchronized lazy init; an id absent from the map or a null finale flag raises
	 * NullPointerException.
	 */
	public static synchronized boolean isStatoFinale(Long stato ) {
		
		if (stateMap == null)
			init();
			
		GnpStatoCsNpg35 rec = (GnpStatoCsNpg35)stateMap.get(stato);
		
		if (STATO_FINALE==rec.getFinale().intValue())
			return true;
		else
			return false;
	}

	

}
