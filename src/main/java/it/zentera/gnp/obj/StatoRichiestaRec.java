/*
 * Holds the numeric ids of the base request's states and a cache of their database records. The
 * records are loaded once through the DAO into a static map keyed by state id, lazily on the first
 * synchronized lookup. Two lookups read that map: a description, with a placeholder for unknown
 * ids, and a final flag. StatoRichiestaDoppioDonating returns ids from this set (3, 13, 14, 22) as
 * the base request's new state.
 */
package it.zentera.gnp.obj;

import it.zentera.gnp.dao.db.hb.GnpStatoRec;
import it.zentera.gnp.dao.db.hb.GnpStatoRecDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatoRichiestaRec {

  /**
   * Null until init fills it, and both lookups rely on that to load on first use.
   */
  private static Map stateMap;

  private final static int STATO_FINALE = 1;
  private final static int STATO_NON_FINALE = 0;

  /**
   * Negative, unlike every other id here; getStatoDescr gives "UNDEFINED_-1" for it unless the
   * table holds that id.
   */
  public static final int     CHIUSURA_FITTIZIA = -1;
  public static final int     ACQUISITA = 1;
  public static final int     INVIATA = 2;
  public static final int     RIFIUTATA_OLO = 3;
  public static final int     VALIDATA_OLO = 4;
  public static final int     VALIDATING = 5;
  public static final int     INVIATAPITAGORA = 6;
  public static final int     VALIDATAPITAGORA = 7;
  public static final int     RIFIUTATAPITAGORA = 8;
  /**
   * The ids are not declared in numeric order: 10 comes before 9 here.
   */
  public static final int     VALIDATAOK = 10;
  public static final int     ANNULLATA = 9;
  public static final int     DISDETTA = 11;
  public static final int     ESPLETATA = 12;
  public static final int     ACCETTATA = 13;
  public static final int     ACCETTATAKO = 14;
  public static final int     ACQUISITAPITAGORA = 15;
  public static final int     ATTESAREINVIO = 16;
  public static final int     INVIATADUMBO = 17;
  public static final int     CHIUSA = 18;
  public static final int     ATTESAVERIFICA = 19;
  public static final int     VERIFICATAOK = 20;
  public static final int     VERIFICATAKO = 21;
  public static final int     INVIOOLO = 22;
  public static final int     ATTESAVERIFICA_FONIA = 23;
  public static final int     ATTESAVERIFICA_DATI = 24;
  public static final int     ATTESAVERIFICA_DNAGGIUNTIVI = 25;
  public static final int     VERIFICATAOK_DEFINITIVO = 26;


  /**
   * Each call rebuilds the map from findAll.
   */
  static void init() {
    System.out.println("Inizio caricamento anagrafica Stato");
    
    stateMap = new HashMap();
    GnpStatoRecDAO dao = new GnpStatoRecDAO();
    List list = dao.findAll();
    for (int i = 0; i < list.size(); i++) {
      GnpStatoRec statoRec =  (GnpStatoRec) list.get(i);  
      stateMap.put(statoRec.getIdStato(), statoRec );
    }
    System.out.println("Fine caricamento anagrafica Stato");
  }
  
  
  /**
   * Builds a Long key from stato. An unknown id returns a placeholder such as "UNDEFINED_30"
   * rather than failing.
   */
  public static synchronized String getStatoDescr(int stato){
    if (null == stateMap)
        init();
    String defaultDescr = "UNDEFINED_"+String.valueOf(stato);
    return   (null==stateMap.get(new Long(stato)))?defaultDescr:((GnpStatoRec)stateMap.get(new Long(stato))).getDescrStato();                
  }
  
  /**
   * Returns true only when the record's finale flag equals 1. A null or unknown id leaves rec null
   * and throws NullPointerException.
   */
  public static synchronized boolean isStatoFinale(Long stato){
    if (stateMap==null) init();
    GnpStatoRec rec = (GnpStatoRec) stateMap.get(stato);
    if (STATO_FINALE ==rec.getFinale().intValue())
    	return true;
    return false;
  }
}
