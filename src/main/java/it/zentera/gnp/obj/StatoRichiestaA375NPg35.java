/*
 * Loads the states from GnpStatoA375Npg35DAO into a static map keyed by id on the first call to
 * either public method. Description and final-flag queries are then answered from that map, which
 * is never refreshed.
 */
package it.zentera.gnp.obj;

import it.zentera.gnp.dao.db.hb.GnpStatoA375Npg35;
import it.zentera.gnp.dao.db.hb.GnpStatoA375Npg35DAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatoRichiestaA375NPg35 {
	/**
	 * Stays null until init runs. Each value is the GnpStatoA375Npg35 record for its id.
	 */
	private static Map stateMap;

	private static final int STATO_FINALE = 1;
	private static final int STATO_NON_FINALE = 0;


	public static final int ACQUISITA = 1;
	public static final int ATTESA_VERIFICA = 2;
	public static final int VERIFICATAOK = 3;
	public static final int VERIFICATAKO = 4;
	public static final int RIFIUTATAPITAGORA = 5;

	
	
	/**
	 * The map is assigned empty before findAll, so a failing query leaves it empty and non-null.
	 * Later lookups then find nothing and do not retry the load.
	 */
	static void  init() {
		 
		 System.out.println("Inizio caricamento anagrafica Stato Richiesta Processo Donor");
		
		 stateMap = new HashMap();
		 
		 GnpStatoA375Npg35DAO dao = new GnpStatoA375Npg35DAO();
		 List list = dao.findAll();
		 
		 for (int i=0; i<list.size(); i++) {
			 GnpStatoA375Npg35 statoA375Npg35 = (GnpStatoA375Npg35) list.get(i);
			 stateMap.put(statoA375Npg35.getIdStato(), statoA375Npg35);
		 }
		 
		 System.out.println("Fine caricamento anagrafica Stato Richiesta Processo Donor");
	 } 
	 
	 
	public static synchronized String getStatoDescr(int stato) {
		
		if (null==stateMap) {
			init();
		}
			
		// Unknown ids return this text, for example "UNDEFINED_9". Lookups use a Long key, so
		// stored ids must be Long to match.
		String defaultDescr = "UNDEFINED_" + String.valueOf(stato);
		
		return	
			null == stateMap.get(new Long(stato)) 
			? defaultDescr
			: ((GnpStatoA375Npg35)stateMap.get(new Long(stato))).getDescrStato();
	}
	
	
	
	/**
	 * Synchronized like getStatoDescr, so init never runs concurrently with it. An unknown
	 * id or a null finale flag throws NullPointerException.
	 */
	public static synchronized boolean isStatoFinale(Long stato ) {
		
		if (stateMap == null)
			init();
			
		GnpStatoA375Npg35 rec = (GnpStatoA375Npg35)stateMap.get(stato);
		
		if (STATO_FINALE==rec.getFinale().intValue())
			return true;
		else
			return false;
	}

	

}
