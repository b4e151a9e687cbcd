package it.zentera.gnp.systemcontroller.formatcontroller.report;

import it.zentera.gnp.dao.db.hb.report.GnpReportFenpFiDet;
import it.zentera.gnp.dao.db.hb.report.GnpReportFenpFiDetId;
import it.zentera.gnp.dao.db.hb.report.GnpReportFenpFiSum;
import it.zentera.gnp.dao.db.hb.report.GnpReportFenpFiSumId;
import it.zentera.gnp.dao.db.hb.report.GnpReportFenpFoDet;
import it.zentera.gnp.dao.db.hb.report.GnpReportFenpFoDetId;
import it.zentera.gnp.dao.db.hb.report.GnpReportFenpFoSum;
import it.zentera.gnp.dao.db.hb.report.GnpReportFenpFoSumId;
import it.zentera.gnp.dao.db.hb.report.GnpReportFenpRiDet;
import it.zentera.gnp.dao.db.hb.report.GnpReportFenpRiDetId;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.utility.Func;
import it.zentera.infotracciati.FlowMaker;

import java.util.HashMap;
import java.util.Map;

/**
 * Controller in scrittura file del report
 */
public class ReportFormatControllerOut {


  // chiavi
  private static final String DATA_CORRENTE = "DATA_CORRENTE";
  /**
   * These keys must match the field names declared in the FlowMaker XML layout, or the formatter
   * cannot place the values.
   */
  private static final String ANALISI_STATO_FILE = "ANALISI_STATO_FILE";
  private static final String STATO = "STATO";
  private static final String NUMERO_FILE = "NUMERO_FILE";
  private static final String NUMERO_RECORD_OK = "NUMERO_RECORD_OK";
  private static final String NUMERO_RECORD_SCARTATI = "NUMERO_RECORD_SCARTATI";
  /**
   * Unlike the other keys, the key string differs from the constant name; the detail layout for
   * outgoing flows must declare a field with this name.
   */
  private static final String SISTEMA = "DBCFX";



  /**
   * Creazione del record di riepilogo dei flussi in entrata
   * 
   * @param dtoIn GnpReportFenpFiSum
   * @param xmlConfFullName xmlConfFullName
   * @param flowName flowName
   * @param log log
   * @return String
   * @throws Exception Exception
   */
  public String createRecordSumFi(GnpReportFenpFiSum dtoIn, String xmlConfFullName, String flowName,
      ProcessLogger log) throws Exception {
    // A new formatter is built from the XML configuration on every call, so each record re-reads
    // the layout named by flowName.
    FlowMaker formatter = new FlowMaker(xmlConfFullName, flowName);
    try {
      Map dataMap = createReportFiSumMap(dtoIn);
      // The record text comes entirely from the layout; the map only supplies values by key.
      return formatter.generateFormattedRecord(dataMap, true);
    } catch (Exception e) {
      // Both log lines are written before the exception is rethrown, so the caller still sees the
      // original failure.
      log.write("9999", "Errore nella creazione del record associato a : "
          + Func.getFieldDescription(dtoIn));
      log.write("9999", "        " + e.getMessage());
      throw e;
    }
  }



  /**
   * Creazione del record di riepilogo dei flussi in uscita
   * 
   * @param dtoIn GnpReportFenpFoSum
   * @param xmlConfFullName xmlConfFullName
   * @param flowName flowName
   * @param log log
   * @return String
   * @throws Exception Exception
   */
  public String createRecordSumFo(GnpReportFenpFoSum dtoIn, String xmlConfFullName, String flowName,
      ProcessLogger log) throws Exception {
    FlowMaker formatter = new FlowMaker(xmlConfFullName, flowName);
    try {
      Map dataMap = createReportFoSumMap(dtoIn);
      return formatter.generateFormattedRecord(dataMap, true);
    } catch (Exception e) {
      log.write("9999", "Errore nella creazione del record associato a : "
          + Func.getFieldDescription(dtoIn));
      log.write("9999", "        " + e.getMessage());
      throw e;
    }
  }



  /**
   * Creazione del record di dettaglio dei flussi in entrata
   * 
   * @param dtoIn GnpReportFenpFiDet
   * @param xmlConfFullName xmlConfFullName
   * @param flowName flowName
   * @param log log
   * @return String
   * @throws Exception Exception
   */
  public String createRecordDetFi(GnpReportFenpFiDet dtoIn, String xmlConfFullName, String flowName,
      ProcessLogger log) throws Exception {
    FlowMaker formatter = new FlowMaker(xmlConfFullName, flowName);
    try {
      Map dataMap = createReportFiDetMap(dtoIn);
      return formatter.generateFormattedRecord(dataMap, true);
    } catch (Exception e) {
      log.write("9999", "Errore nella creazione del record associato a : "
          + Func.getFieldDescription(dtoIn));
      log.write("9999", "        " + e.getMessage());
      throw e;
    }
  }



  /**
   * Creazione del record di dettaglio dei flussi in uscita
   * 
   * @param dtoIn GnpReportFenpFoDet
   * @param xmlConfFullName xmlConfFullName
   * @param flowName flowName
   * @param log log
   * @return String
   * @throws Exception Exception
   */
  public String createRecordDetFo(GnpReportFenpFoDet dtoIn, String xmlConfFullName, String flowName,
      ProcessLogger log) throws Exception {
    FlowMaker formatter = new FlowMaker(xmlConfFullName, flowName);
    try {
      Map dataMap = createReportFoDetMap(dtoIn);
      return formatter.generateFormattedRecord(dataMap, true);
    } catch (Exception e) {
      log.write("9999", "Errore nella creazione del record associato a : "
          + Func.getFieldDescription(dtoIn));
      log.write("9999", "        " + e.getMessage());
      throw e;
    }
  }



  /**
   * Creazione del record di dettaglio RI
   * 
   * @param dtoIn GnpReportFenpRiDet
   * @param xmlConfFullName xmlConfFullName
   * @param flowName flowName
   * @param log log
   * @return String
   * @throws Exception Exception
   */
  public String createRecordDetRi(GnpReportFenpRiDet dtoIn, String xmlConfFullName, String flowName,
      ProcessLogger log) throws Exception {
    FlowMaker formatter = new FlowMaker(xmlConfFullName, flowName);
    try {
      Map dataMap = createReportRiDetMap(dtoIn);
      return formatter.generateFormattedRecord(dataMap, true);
    } catch (Exception e) {
      log.write("9999", "Errore nella creazione del record associato a : "
          + Func.getFieldDescription(dtoIn));
      log.write("9999", "        " + e.getMessage());
      throw e;
    }
  }



  /***************************************************************************************************************************************
   * 
   * METODI PRIVATI
   * 
   **************************************************************************************************************************************/

  /**
   * Conversione di un DTO in una Map per il riepilogo dei flussi in entrata
   * 
   * @param dtoIn GnpReportFenpFiSum
   * @return Map
   */
  private Map createReportFiSumMap(GnpReportFenpFiSum dtoIn) {
    // Values come from the composite id, not from the entity itself; a null id makes this throw
    // before any field is read.
    Map map = new HashMap();
    GnpReportFenpFiSumId key = dtoIn.getId();
    map.put(DATA_CORRENTE, key.getDataCorrente());
    map.put(ANALISI_STATO_FILE, key.getAnalisiStatoFile());
    map.put(STATO, key.getStato());
    map.put(NUMERO_FILE, key.getNumeroFile());
    map.put(NUMERO_RECORD_OK, key.getNumeroRecordOk());
    map.put(NUMERO_RECORD_SCARTATI, key.getNumeroRecordScartati());
    return map;
  }


  /**
   * Conversione di un DTO in una Map per il riepilogo dei flussi in uscita
   * 
   * @param dtoIn GnpReportFenpFoSum
   * @return Map
   */
  private Map createReportFoSumMap(GnpReportFenpFoSum dtoIn) {
    // Same keys as the incoming summary, without the two record counters, so the outgoing layout
    // must not require them.
    Map map = new HashMap();
    GnpReportFenpFoSumId key = dtoIn.getId();
    map.put(DATA_CORRENTE, key.getDataCorrente());
    map.put(ANALISI_STATO_FILE, key.getAnalisiStatoFile());
    map.put(STATO, key.getStato());
    map.put(NUMERO_FILE, key.getNumeroFile());
    return map;
  }


  /**
   * Conversione di un DTO in una Map per il dettaglio dei flussi in entrata
   * 
   * @param dtoIn GnpReportFenpFiDet
   * @return Map
   */
  private Map createReportFiDetMap(GnpReportFenpFiDet dtoIn) {
    // Only the first three summary keys are set; any other field in the layout gets no value.
    Map map = new HashMap();
    GnpReportFenpFiDetId key = dtoIn.getId();
    map.put(DATA_CORRENTE, key.getDataCorrente());
    map.put(ANALISI_STATO_FILE, key.getAnalisiStatoFile());
    map.put(STATO, key.getStato());
    return map;
  }


  /**
   * Conversione di un DTO in una Map per il dettaglio dei flussi in uscita
   * 
   * @param dtoIn GnpReportFenpFoDet
   * @return Map
   */
  private Map createReportFoDetMap(GnpReportFenpFoDet dtoIn) {
    // The only key set for this detail is the system, none of the date or status keys.
    Map map = new HashMap();
    GnpReportFenpFoDetId key = dtoIn.getId();
    map.put(SISTEMA, key.getSistema());
    return map;
  }


  /**
   * Conversione di un DTO in una Map per il dettaglio RI
   * 
   * @param dtoIn GnpReportFenpRiDet
   * @return Map
   */
  private Map createReportRiDetMap(GnpReportFenpRiDet dtoIn) {
    // Only the current date is supplied for the RI detail record.
    Map map = new HashMap();
    GnpReportFenpRiDetId key = dtoIn.getId();
    map.put(DATA_CORRENTE, key.getDataCorrente());
    return map;
  }

}
