/*
 * Keeps the VOIP35 process request states in a typed static map loaded once through the DAO, keyed
 * by state id, and resolves descriptions and final flags from it. The first synchronized lookup
 * loads it. Because the map is generic, lookups need no casts, and the int id is widened and boxed
 * to a Long key.
 */
package it.zentera.gnp.obj;

import it.zentera.gnp.dao.db.hb.GnpStatoVoip35;
import it.zentera.gnp.dao.db.hb.GnpStatoVoip35DAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatoRichiestaVOIP35 {

  public static final int     ACQUISITA = 1;
  public static final int     INVIATA_FENP = 2;
  public static final int     VERIFICATA_FENP = 3;
  public static final int     RIFIUTATA_FENP = 4;
  public static final int     ACCETTATA = 5;
  public static final int     INVIATA_CRM = 6;
  public static final int     ESPLETATA = 7;
  public static final int     CHIUSA_CRM = 18;
  private final static int STATO_FINALE = 1;
  public static final int     ANNULLATA = 8;


  /**
   * Null until init runs; each record is keyed by its getIdStato value.
   */
  private static Map<Long, GnpStatoVoip35> stateMap;

  /**
   * Each call replaces the map with a new one built from findAll.
   */
  static void init() {
    System.out.println("Inizio caricamento anagrafica Stato Richiesta Processo VOIP35");

    stateMap = new HashMap<>();
    GnpStatoVoip35DAO dao = new GnpStatoVoip35DAO();
    List list = dao.findAll();
    for (Object aList : list) {
      GnpStatoVoip35 statoVoip35 =  (GnpStatoVoip35) aList;
      stateMap.put(statoVoip35.getIdStato(), statoVoip35);
    }
    System.out.println("Fine caricamento anagrafica Stato Richiesta Processo VOIP35");
  }


  public static synchronized String getStatoDescr(int stato){
    if (null == stateMap)
      init();
    String defaultDescr = "UNDEFINED_"+String.valueOf(stato);
    // The cast to long makes the key box to a Long, so it matches ids stored as Long; an unknown
    // id gives e.g. "UNDEFINED_12".
    return   (null==stateMap.get((long)stato)) ?defaultDescr:stateMap.get((long)stato).getDescrStato();
  }

  /**
   * Synchronized like getStatoDescr; a null or unknown id throws NullPointerException when the
   * finale flag is read.
   */
  public static synchronized boolean isStatoFinale(Long stato){
    if (stateMap==null)
      init();
    GnpStatoVoip35 rec = stateMap.get(stato);
    return STATO_FINALE == rec.getFinale().intValue();
  }
}
