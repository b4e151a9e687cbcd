/*
 * Keeps the NPg35 process request states in a static map loaded once through the DAO, keyed by
 * state id, and resolves descriptions and final flags from it. The map is loaded lazily by
 * whichever synchronized lookup runs first.
 */
package it.zentera.gnp.obj;

import it.zentera.gnp.dao.db.hb.GnpStatoNpg35;
import it.zentera.gnp.dao.db.hb.GnpStatoNpg35DAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatoRichiestaNPg35 {

  /**
   * Null until init runs, and the lookups use that null to trigger loading.
   */
  private static Map stateMap;

  private final static int STATO_FINALE = 1;
  private final static int STATO_NON_FINALE = 0;

  public static final int     ACQUISITA = 1;
  public static final int     INVIATA_FENP = 2;
  public static final int     VERIFICATA_FENP = 3;
  public static final int     RIFIUTATA_FENP = 4;
  public static final int     ACETTATA = 5;
  public static final int     INVIATA_CRM = 6;
  public static final int     ESPLETATA = 7;
  public static final int     CHIUSA_CRM = 18;
  public static final int     ANNULLATA = 8;


  /**
   * Each call builds a new map from findAll, discarding any earlier contents.
   */
  static void init() {
    System.out.println("Inizio caricamento anagrafica Stato Richiesta Processo NPg35");
    
    stateMap = new HashMap();
    GnpStatoNpg35DAO dao = new GnpStatoNpg35DAO();
    List list = dao.findAll();
    for (int i = 0; i < list.size(); i++) {
      GnpStatoNpg35 statoNpg35 =  (GnpStatoNpg35) list.get(i);  
      stateMap.put(statoNpg35.getIdStato(), statoNpg35 );
    }
    System.out.println("Fine caricamento anagrafica Stato Richiesta Processo NPg35");
  }
  
  
  /**
   * The lookup key is a Long built from stato, so an id missing from the table returns
   * "UNDEFINED_" plus the number, e.g. "UNDEFINED_99", instead of throwing.
   */
  public static synchronized String getStatoDescr(int stato){
    if (null == stateMap)
        init();
    String defaultDescr = "UNDEFINED_"+String.valueOf(stato);
    return   (null==stateMap.get(new Long(stato)))?defaultDescr:((GnpStatoNpg35)stateMap.get(new Long(stato))).getDescrStato();                
  }
  
  /**
   * Synchronized like getStatoDescr; a null or unknown id throws NullPointerException on the
   * finale flag.
   */
  public static synchronized boolean isStatoFinale(Long stato){
    if (stateMap==null) init();
    GnpStatoNpg35 rec = (GnpStatoNpg35) stateMap.get(stato);
    if (STATO_FINALE ==rec.getFinale().intValue())
    	return true;
    return false;
  }
}
