/*
 * Parses one semicolon-separated line of the Consip return flow into a GnpRientroConsip and
 * attaches the first validation failure found as its rejection reason. elaboraFile maps fields by
 * position onto the entity, then calls verificheFlussoRicevuto, which runs an ordered chain of
 * checks and returns a single message built from the constant prefixes below, or null when every
 * check passes. The DAC deadline is recomputed from the current date on every call, so the same
 * line can pass one day and be rejected on a later one.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.pps;

import it.zentera.gnp.dao.db.hb.GnpRientroConsip;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;
import it.zentera.gnp.utility.DateUtils;

import java.util.Date;

/**
 * Controller di formato per il flusso di rientro Consip
 */
public class RientroConsipFormatController extends FormatController {

  /**
   * Pattern used both to format today's date and to parse DAC, so DAC must be written as
   * year-month-day with dashes; since the pattern has no time part, both parsed dates fall at
   * midnight and compare by day only.
   */
  private static final String DATE_8_FORMAT = "yyyy-MM-dd";

  /**
   * Days added to today through DateUtils.aggiungiGiorniLavorativi to get the earliest DAC
   * accepted.
   */
  private static final int GIORNI_DA_AGGIUNGERE = 8;

  /**
   * Messages ending in "non valorizzato" are used alone for a missing or blank field; those ending
   * in "valore non ammesso " get the offending value appended after the trailing space.
   */
  private static final String ERR_TIPO_RICHIESTA_OBBL =
      new StringBuffer("TIPO RICHIESTA").append(": non valorizzato").toString();
  private static final String ERR_TIPO_RICHIESTA_VAL =
      new StringBuffer("TIPO RICHIESTA").append(": valore non ammesso ").toString();
  private static final String ERR_GNR_OBBL = new StringBuffer("GNR").append(": non valorizzato").toString();
  private static final String ERR_GNR_VAL = new StringBuffer("GNR").append(": valore non ammesso ").toString();
  private static final String ERR_CRM_OBBL = new StringBuffer("CRM").append(": non valorizzato").toString();
  private static final String ERR_CRM_VAL = new StringBuffer("CRM").append(": valore non ammesso ").toString();
  private static final String ERR_COW2_OBBL =
      new StringBuffer("IDENTIFICATIVO DONOR").append(": non valorizzato").toString();
  private static final String ERR_ID_ESIGENZA_OBBL =
      new StringBuffer("ID ESIGENZA").append(": non valorizzato").toString();
  private static final String ERR_DN_OBBL =
      new StringBuffer("DIRECTORY NUMBER").append(": non valorizzato").toString();
  private static final String ERR_ROUTING_NUMBER_OBBL =
      new StringBuffer("ROUTING NUMBER").append(": non valorizzato").toString();

  /**
   * Appended with TIPO LINEA as found, so a missing value under GNR = SI yields the text "null" at
   * the end.
   */
  private static final String ERR_TIPO_LINEA_VAL_1 =
      new StringBuffer("TIPO LINEA").append(": valore non ammesso per GNR = SI: ").toString();
  private static final String ERR_TIPO_LINEA_VAL_2 =
      new StringBuffer("TIPO LINEA").append(": valore non ammesso per GNR = NO: ").toString();
  private static final String ERR_DAC_OBBL = new StringBuffer("DAC").append(": non valorizzata").toString();
  private static final String ERR_DAC_VAL_1 = new StringBuffer("DAC").append(": valore non ammesso ").toString();
  /**
   * Used when a well-formed DAC falls before the computed deadline.
   */
  private static final String ERR_DAC_VAL_2 =
      new StringBuffer("DAC").append(": inferiore a data sys + 8 gg. lavorativi ").toString();
  private static final String ERR_NOMINATIVO_CLIENTE_OBBL =
      new StringBuffer("NOMINATIVO CLIENTE").append(": non valorizzato").toString();
  private static final String ERR_COW_OBBL = new StringBuffer("CODICE SEGRETO").append(": non valorizzato").toString();
  private static final String ERR_FLAG_GNR_OBBL = new StringBuffer("FLAG GNR").append(": non valorizzato").toString();
  private static final String ERR_FLAG_GNR_VAL = new StringBuffer("FLAG GNR").append(": valore non ammesso ")
      .toString();
  private static final String ERR_FLAG_CONSIP_OBBL = new StringBuffer("FLAG CONSIP").append(": non valorizzato")
      .toString();
  private static final String ERR_FLAG_CONSIP_VAL = new StringBuffer("FLAG CONSIP").append(": valore non ammesso ")
      .toString();


  /**
   * Always returns the entity, even when rejected; callers tell accepted from rejected by whether
   * causaleScarto is null.
   */
  public GnpRientroConsip elaboraFile(String line) throws Exception {
    GnpRientroConsip c = new GnpRientroConsip();

    // String.split drops trailing empty fields, so "1;SI;X;;" gives three entries and every later
    // setter is skipped, leaving those fields null rather than empty.
    String[] campi = line.split(";");
    if (0 < campi.length)
      c.setTipoRichiesta(campi[0]);
    if (1 < campi.length)
      c.setGnr(campi[1]);
    if (2 < campi.length)
      c.setCrm(campi[2]);
    if (3 < campi.length)
      c.setCow2(campi[3]);
    if (4 < campi.length)
      c.setIdEsigenza(campi[4]);
    if (5 < campi.length)
      c.setDn(campi[5]);
    if (6 < campi.length)
      c.setRoutingNumber(campi[6]);
    if (7 < campi.length)
      c.setTipoLinea(campi[7]);
    if (8 < campi.length)
      c.setDac(campi[8]);
    if (9 < campi.length)
      c.setNominativoCliente(campi[9]);
    if (10 < campi.length)
      c.setCow(campi[10]);
    if (11 < campi.length)
      c.setFlagGnr(campi[11]);
    if (12 < campi.length)
      c.setFlagConsip(campi[12]);
    // Index 13 is stored but no check reads it; entries beyond index 13 are ignored.
    if (13 < campi.length)
      c.setCodiceProgetto(campi[13]);

    // Validation runs after all fields are set because several checks read more than one field,
    // such as COW2 depending on TIPO RICHIESTA.
    String causaleScarto = verificheFlussoRicevuto(c);
    c.setCausaleScarto(causaleScarto);

    return c;
  }

  private String verificheFlussoRicevuto(GnpRientroConsip c) throws Exception {
    String causaleScarto = null;

    // A line with fewer than nine fields leaves DAC null, which is reported as ERR_DAC_OBBL below.
    String dac = c.getDac() == null ? null : c.getDac().trim();
    // Today is turned into a string and back so the deadline carries no time of day.
    String currentDate = DateUtils.toString(new Date(), DATE_8_FORMAT);
    String dataConfronto = DateUtils.aggiungiGiorniLavorativi(currentDate, GIORNI_DA_AGGIUNGERE);
    Date dateCalc = DateUtils.toDate(dataConfronto, DATE_8_FORMAT);
    Date dacCalc = dac == null ? null : DateUtils.toDate(dac, DATE_8_FORMAT);


    // Checks run in a fixed order and only the first failure is reported; for example "1;SI;X"
    // passes request type, GNR and CRM, then stops at ERR_COW2_OBBL because type 1 needs field
    // index 3. TIPO RICHIESTA, GNR and CRM are compared without trimming, so " 1" is rejected as a
    // value not allowed, while both flags at the end accept y/n in either case.
    if (c.getTipoRichiesta() == null || c.getTipoRichiesta().trim().length() == 0)
      causaleScarto = ERR_TIPO_RICHIESTA_OBBL;
    else if (!c.getTipoRichiesta().equals("1") && !c.getTipoRichiesta().equals("2"))
      causaleScarto = ERR_TIPO_RICHIESTA_VAL + c.getTipoRichiesta();
    else if (c.getGnr() == null || c.getGnr().trim().length() == 0)
      causaleScarto = ERR_GNR_OBBL;
    else if (!c.getGnr().equals("SI") && !c.getGnr().equals("NO"))
      causaleScarto = ERR_GNR_VAL + c.getGnr();
    else if (c.getCrm() == null || c.getCrm().trim().length() == 0)
      causaleScarto = ERR_CRM_OBBL;
    else if (!c.getCrm().equals("X"))
      causaleScarto = ERR_CRM_VAL + c.getCrm();
    else if (!c.getGnr().equals("SI") && !c.getGnr().equals("NO"))
      causaleScarto = ERR_CRM_VAL + c.getCrm();
    else if (c.getTipoRichiesta().equals("1") && (c.getCow2() == null || c.getCow2().trim().length() == 0))
      causaleScarto = ERR_COW2_OBBL;
    else if (c.getIdEsigenza() == null || c.getIdEsigenza().trim().length() == 0)
      causaleScarto = ERR_ID_ESIGENZA_OBBL;
    else if (c.getDn() == null || c.getDn().trim().length() == 0)
      causaleScarto = ERR_DN_OBBL;
    else if (c.getRoutingNumber() == null || c.getRoutingNumber().trim().length() == 0)
      causaleScarto = ERR_ROUTING_NUMBER_OBBL;
    else if (c.getGnr().equals("SI") && !"1".equals(c.getTipoLinea()))
      causaleScarto = ERR_TIPO_LINEA_VAL_1 + c.getTipoLinea();
    else if (c.getGnr().equals("NO") && c.getTipoLinea() != null && !c.getTipoLinea().trim().equals(""))
      causaleScarto = ERR_TIPO_LINEA_VAL_2 + c.getTipoLinea();
    else if (dac == null || dac.length() == 0)
      causaleScarto = ERR_DAC_OBBL;
    else if (!checkDataisOk(dac, DATE_8_FORMAT))
      causaleScarto = ERR_DAC_VAL_1 + dac;
    else if (dacCalc.before(dateCalc)) {
      // Appends the untrimmed DAC, whereas the format error above appends the trimmed value.
      causaleScarto = ERR_DAC_VAL_2 + c.getDac();
    } else if (c.getNominativoCliente() == null || c.getNominativoCliente().trim().length() == 0)
      causaleScarto = ERR_NOMINATIVO_CLIENTE_OBBL;
    else if (c.getCow() == null || c.getCow().trim().length() == 0)
      causaleScarto = ERR_COW_OBBL;
    else if (c.getFlagGnr() == null || c.getFlagGnr().trim().length() == 0)
      causaleScarto = ERR_FLAG_GNR_OBBL;
    else if (!c.getFlagGnr().equalsIgnoreCase("Y") && !c.getFlagGnr().equalsIgnoreCase("N"))
      causaleScarto = ERR_FLAG_GNR_VAL + c.getFlagGnr();
    else if (c.getFlagConsip() == null || c.getFlagConsip().trim().length() == 0)
      causaleScarto = ERR_FLAG_CONSIP_OBBL;
    else if (!c.getFlagConsip().equalsIgnoreCase("Y") && !c.getFlagConsip().equalsIgnoreCase("N"))
      causaleScarto = ERR_FLAG_CONSIP_VAL + c.getFlagConsip();

    // Null here means the record passed every check.
    return causaleScarto;
  }
}
