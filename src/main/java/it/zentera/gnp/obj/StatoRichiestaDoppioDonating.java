/*
 * Keeps an in-memory table of double-donating request states and answers description and
 * final-flag lookups from it. It also computes the base request's next state when one of its two
 * operator sub-requests changes state. The table is loaded from the database through the DAO into
 * one static map, keyed by state id. The two synchronized lookups load it lazily on first use and
 * share that map. The transition check is a pure function of its arguments and never touches the
 * map.
 */
package it.zentera.gnp.obj;

import it.zentera.gnp.dao.db.hb.GnpStatoDoppioDonating;
import it.zentera.gnp.dao.db.hb.GnpStatoDoppioDonatingDAO;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatoRichiestaDoppioDonating {
  public static final int DA_INVIARE = 1;
  public static final int INVIATA = 2;
  public static final int ACCETTATA = 3;
  public static final int VALIDATA = 4;
  public static final int DA_REINVIARE = 5;
  public static final int ACCETTATAKO = 6;
  public static final int RIFIUTATA = 7;
  public static final int DISDETTA = 8;

  /**
   * Stays null until init runs, and the lookups use that null as their "not loaded yet" test; each
   * record is stored under its getIdStato value.
   */
  private static Map stateMap;

  private final static int STATO_FINALE = 1;
  private final static int STATO_NON_FINALE = 0;

  /**
   * Replaces the whole map with a fresh one filled from findAll, so calling it again reloads the
   * table. It is not synchronized itself, so only the synchronized lookups serialize the load.
   */
  static void init() {
    System.out.println("Inizio caricamento anagrafica Stati doppio donating");

    stateMap = new HashMap();
    GnpStatoDoppioDonatingDAO dao = new GnpStatoDoppioDonatingDAO();
    List list = dao.findAll();
    for (int i = 0; i < list.size(); i++) {
      GnpStatoDoppioDonating statoRec = (GnpStatoDoppioDonating) list.get(i);
      stateMap.put(statoRec.getIdStato(), statoRec);
    }
    System.out.println("Fine caricamento anagrafica Stati doppio donating");
  }

  /**
   * Builds a Long key for the lookup, so a record is found only if its id was stored as an equal
   * Long. An unknown id yields a placeholder rather than an error, e.g. 9 gives "UNDEFINED_9".
   */
  public static synchronized String getStatoDescr(int stato) throws Exception {
    if (null == stateMap)
      init();
    String defaultDescr = "UNDEFINED_" + String.valueOf(stato);
    return (null == stateMap.get(new Long(stato))) ? defaultDescr : ((GnpStatoDoppioDonating) stateMap.get(new Long(stato))).getDescrStato();
  }

  /**
   * A record counts as final only when its finale flag equals 1; a null or unknown id throws
   * NullPointerException when that flag is read.
   */
  public static synchronized boolean isStatoFinale(Long stato) {
    if (stateMap == null) init();
    GnpStatoDoppioDonating rec = (GnpStatoDoppioDonating) stateMap.get(stato);
    if (STATO_FINALE == rec.getFinale().intValue()) return true;
    return false;
  }

  /**
   * transOLO1 selects which sub-request just moved: true reads the first one's state, false the
   * second's. A null sub-request state is treated as 0, which matches no case, while a null
   * stato_richBase throws. Returns null when no transition applies. The results 13, 22, 14 and 3
   * equal StatoRichiestaRec's ACCETTATA, INVIOOLO, ACCETTATAKO and RIFIUTATA_OLO.
   */
  public static Long checkTransizioneRichiestaBase(Long stato_OLO1, Long stato_OLO2, Long stato_richBase, boolean transOLO1) {
    int statoOLO1 = null== stato_OLO1?0:stato_OLO1.intValue();
    int statoOLO2 = null == stato_OLO2?0:stato_OLO2.intValue();
    int statoBase = stato_richBase.intValue();

    // These are the states the other sub-request must be in for the base request to move to 13.
    // The first sub-request accepts 3 and 4; the second also accepts 6 and 7. contains compares by
    // equals, so a null argument simply fails the test.
    List<Long> dominioStatiOLO2 = Arrays.asList(new Long[]{new Long(3), new Long(4), new Long(6), new Long(7)});

    List<Long> dominioStatiOLO1 = Arrays.asList(new Long[]{new Long(3), new Long(4)});

    // Base states 14 and 3 are already KO outcomes, so KO transitions skip them and do not rewrite
    // them.
    List<Long> dominioStatiKO = Arrays.asList(new Long[]{new Long(14), new Long(3)});
    Long nuovoStato = null;
    if (transOLO1) {

      switch (statoOLO1) {
        case 3: //caso olo donating  accettata ==> base accettata
          // A missing second sub-request is enough here. Example: first sub-request 3, second null
          // and any base state gives 13; second 4 with base 22 also gives 13.
          if (null == stato_OLO2 || (dominioStatiOLO2.contains(stato_OLO2) && statoBase == 22)) {
            nuovoStato = new Long(13);
            break;
          }
          break;

        case 4: //caso olo donating validata ==> base accettata
          // Unlike case 3, a null second sub-request gives no transition here.
          if (null != stato_OLO2) {
            if (dominioStatiOLO2.contains(stato_OLO2) && statoBase == 22) {
              nuovoStato = new Long(13);
              break;
            }
          }
          break;
        case 5:// caso olo donating da reinviare ==> base da reinviare 
          if (statoBase == 13) {
            nuovoStato = new Long(22);
            break;
          }
          break;
        case 6:// caso olo donating  accettataKO ==> base accettataKO
          // Example: first sub-request 6 with base 22 gives 14; with base 14 or 3 it gives null.
          if (!dominioStatiKO.contains(stato_richBase)) {
            nuovoStato = new Long(14);
          }
          break;
        case 7:// caso olo donating rifiutata ==> base rifiutata
          if (!dominioStatiKO.contains(stato_richBase)) {
            nuovoStato = new Long(3);
          }
          break;
      }//switch
    } else {
      // The second sub-request never drives the base to a KO state. Its KO outcomes 6 and 7 move
      // the base to 13 just like 3 and 4, provided the first sub-request is in 3 or 4 and the base
      // is 22.
      switch (statoOLO2) {
        case 3: //caso olo donating accettata ==> base accettata
        case 4://caso olo donating validata ==> base accettata
          if (dominioStatiOLO1.contains(stato_OLO1) && statoBase == 22) {
            nuovoStato = new Long(13);
          }
          break;
        case 5:
          if (statoBase == 13) {
            nuovoStato = new Long(22);
          }
          break;
        case 6:// caso olo donating accettataKO ==> base accettata
          if (dominioStatiOLO1.contains(stato_OLO1) && statoBase == 22) {
            nuovoStato = new Long(13);
          }
          break;
        case 7:// caso olo donating rifiutata ==> base accettata
          if (dominioStatiOLO1.contains(stato_OLO1) && statoBase == 22) {
            nuovoStato = new Long(13);
          }
          break;
      }//switch
    }
    return nuovoStato;
  }
}
