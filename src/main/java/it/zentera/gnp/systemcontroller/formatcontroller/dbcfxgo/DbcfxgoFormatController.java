/*
 * Turns stored number-portability request rows into outbound notification records, and those
 * records into XML notification strings. The create methods copy fields from a request entity and
 * fill gaps through DAO lookups: CRM input rows chosen by the request's platform code, last order
 * codes, A375 outcomes and per-number receive dates. Each record is stamped with the current time.
 * The createTracciato methods map one record onto a single XML body, format its dates as text and
 * serialize it through DbcfxgoXAO.getXmlFromVO. Methods share no mutable state: each builds its
 * own DAO instances, and only the two date-pattern constants are common.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.dbcfxgo;

import it.zentera.gnp.dao.db.hb.GnpDbcfxgoOutNpg103;
import it.zentera.gnp.dao.db.hb.GnpDbcfxgoOutNpg35;
import it.zentera.gnp.dao.db.hb.GnpDbcfxgoOutRec;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutDAO;
import it.zentera.gnp.dao.db.hb.GnpNotificaD103DbcfxgoDonating;
import it.zentera.gnp.dao.db.hb.GnpNotificaD103DbcfxgoRec;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteOutDAO;
import it.zentera.gnp.dao.db.hb.GnpPitagoraA375InDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103Ext;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35Ext;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecExt;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103Listadn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35Listadn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbInRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbInRecDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip103InRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip103InRecListadn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip35InRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip35InRecListadn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrInRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrInRecDAO;
import it.zentera.gnp.dao.xml.DbcfxgoXAO;
import it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.NOTIFICA_DONOR;
import it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.NOTIFICA_PASSAGGIO_STATO;
import it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.NOTIFICA_PASSAGGIO_STATO_NPG35;
import it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.NOTIFICA_RECIPIENT;
import it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.TRACCIATO_NOTIFICA_DBCFXGO;
import it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.TRACCIATO_NOTIFICA_DBCFXGOChoice;
import it.zentera.gnp.obj.DbcfxgoMap;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Func;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Declares no instance fields, so calls do not affect each other through this object. Each record
 * type built here (GnpDbcfxgoOutRec, GnpDbcfxgoOutNpg35, GnpDbcfxgoOutNpg103) has a
 * createTracciato method that takes that type and returns its XML.
 */
public class DbcfxgoFormatController extends FormatController
{
	/**
	 * Day/month/year layout with no time part, used for most request dates. A receive date taken
	 * at 14:30 is therefore written only as its day, month and year.
	 */
	private static final String DATE_PATTERN = "dd/MM/yyyy";
	/**
	 * Same layout plus a 24-hour clock, used where the time of day is kept: service-request
	 * creation, CRM closing, first-need and type-2 receive dates. A value at 14:30 is written with
	 * 14:30:00 after the date.
	 */
	private static final String DATE_PATTERN_HH_MM_SS = "dd/MM/yyyy HH:mm:ss";

	public Object createNotificaSemaforo(GnpRichiesteRec richiestaRec)
	{
		return null;
	}

	/**
	 * Builds the state-change record for a base request. It copies identity, routing and DN fields
	 * from richiestaRec and the OLO and Pitagora send and reject data from richiestaRecExt. It
	 * then adds per-DN states from the CRM input row, A375 outcomes per number and the last OLO
	 * recipient order code. Both arguments must be non-null, and the platform code must be set
	 * because equalsIgnoreCase is called on it.
	 */
	public GnpDbcfxgoOutRec createNotificaVariazioneStato(GnpRichiesteRec richiestaRec, GnpRichiesteRecExt richiestaRecExt)
	{
		GnpDbcfxgoOutRec dbcfxgoOut = new GnpDbcfxgoOutRec();
		dbcfxgoOut.setDaScodare(1L);
		dbcfxgoOut.setIdRichiesta(richiestaRec.getIdRichiesta());
		dbcfxgoOut.setCodFiscalePIva(richiestaRec.getCodiceFiscalePartitaIva());
		dbcfxgoOut.setCor(richiestaRec.getCor());
		dbcfxgoOut.setCos(richiestaRec.getCos());
		dbcfxgoOut.setProcesso(richiestaRec.getProcesso());
		dbcfxgoOut.setStato(richiestaRec.getStato());
		dbcfxgoOut.setIdEsigenza(richiestaRec.getIdEsigenza());
		dbcfxgoOut.setPiattaformaCrm(richiestaRec.getPiattaformaProvenienza());
		dbcfxgoOut.setNumeroTelefono(richiestaRec.getNumeroTelefono());
		dbcfxgoOut.setDac(richiestaRec.getDacCalcolata());
		dbcfxgoOut.setCow(richiestaRec.getCow());
		dbcfxgoOut.setDataRicezioneRichiesta(richiestaRec.getDataRicezioneRichiesta());
		// The notification time is wall-clock milliseconds since the epoch at build time, not a
		// stored request field. Two builds of the same request therefore carry different
		// timestamps.
		dbcfxgoOut.setTimestampNotifica(new Date().getTime());
		dbcfxgoOut.setCodSessioneOlo(richiestaRec.getCodiceSessioneOlo());
		dbcfxgoOut.setDataFineWait(richiestaRec.getDfw());
		dbcfxgoOut.setDataReinvioOlo(richiestaRec.getDataReinvioOlo());
		dbcfxgoOut.setDataRicezioneKoOlo(richiestaRecExt.getDataRicezioneKoOlo());
		// The numeric OLO reject code is stored as text. When the Ext row has no code the field
		// stays null rather than calling toString on a missing value.
		dbcfxgoOut.setCausaleRifiutoOlo(richiestaRecExt.getCodiceRifiutoOlo() != null ? richiestaRecExt.getCodiceRifiutoOlo().toString() : null);
		dbcfxgoOut.setCausaleRifiutoPitagora(richiestaRecExt.getMotivoRifiutoPitagora());
		dbcfxgoOut.setDataRicezioneKoPitagora(richiestaRecExt.getDataRicezioneKoPitagora());
		dbcfxgoOut.setNomeFilePitagora(richiestaRecExt.getNomeFilePitagora());
		dbcfxgoOut.setDataInvioPitagora(richiestaRecExt.getDataInvioPitagora());
		dbcfxgoOut.setNomeFileOlo(richiestaRecExt.getNomeFileOlo());
		dbcfxgoOut.setDataInvioOlo(richiestaRecExt.getDataInvioOlo());
		dbcfxgoOut.setCorDuplicato(richiestaRec.getCorDuplicato());
		dbcfxgoOut.setMarcaggio(richiestaRecExt.getMarcaggio());
		dbcfxgoOut.setCanaleVendita(richiestaRecExt.getCanaleVendita());
		dbcfxgoOut.setDataRicezionePic(richiestaRecExt.getDataRicezionePic());
		dbcfxgoOut.setDn1(richiestaRec.getDn1());
		dbcfxgoOut.setDn2(richiestaRec.getDn2());
		dbcfxgoOut.setDn3(richiestaRec.getDn3());
		dbcfxgoOut.setDn4(richiestaRec.getDn4());
		dbcfxgoOut.setDn5(richiestaRec.getDn5());
		dbcfxgoOut.setDn6(richiestaRec.getDn6());
		dbcfxgoOut.setDn7(richiestaRec.getDn7());
		dbcfxgoOut.setDn8(richiestaRec.getDn8());
		dbcfxgoOut.setDn9(richiestaRec.getDn9());
		dbcfxgoOut.setDn10(richiestaRec.getDn10());
		dbcfxgoOut.setCow2(richiestaRec.getCow2());
		dbcfxgoOut.setCodCorrelazione(richiestaRec.getCodCorrelazione());
		dbcfxgoOut.setFlagDichiarazione(richiestaRec.getFlagDichiarazione());
		// The A375 declaration flag is written as "0" on every record built here, whatever the
		// request holds.
		dbcfxgoOut.setFlagDichiarazioneA375("0");
		// Platform code "R" (case ignored) reads DN states and the Sky flag from the CRM-R input
		// row. Any other code reads the CRM-B input row, which supplies DN states only, so FlagSky
		// stays unset. The row for this request id must exist, because its getters are called
		// without a null check.
		if (dbcfxgoOut.getPiattaformaCrm().equalsIgnoreCase("R"))
		{
			GnpCrmrInRecDAO crmIn = new GnpCrmrInRecDAO();
			GnpCrmrInRec inrec = crmIn.findIdRichiesta(richiestaRec.getIdRichiesta());
			// DN states are copied slot by slot from the CRM row found by request id, DN2 through
			// DN10. The CRM row is matched on the request, not on any single number.
			dbcfxgoOut.setStatoDn2(inrec.getStatoDN2());
			dbcfxgoOut.setStatoDn3(inrec.getStatoDN3());
			dbcfxgoOut.setStatoDn4(inrec.getStatoDN4());
			dbcfxgoOut.setStatoDn5(inrec.getStatoDN5());
			dbcfxgoOut.setStatoDn6(inrec.getStatoDN6());
			dbcfxgoOut.setStatoDn7(inrec.getStatoDN7());
			dbcfxgoOut.setStatoDn8(inrec.getStatoDN8());
			dbcfxgoOut.setStatoDn9(inrec.getStatoDN9());
			dbcfxgoOut.setStatoDn10(inrec.getStatoDN10());
			dbcfxgoOut.setFlagSky(inrec.getFlagSky());
		} else
		{
			GnpCrmbInRecDAO crmbIn = new GnpCrmbInRecDAO();
			GnpCrmbInRec inrec = crmbIn.findIdRichiesta(richiestaRec.getIdRichiesta());
			dbcfxgoOut.setStatoDn2(inrec.getStatoDN2());
			dbcfxgoOut.setStatoDn3(inrec.getStatoDN3());
			dbcfxgoOut.setStatoDn4(inrec.getStatoDN4());
			dbcfxgoOut.setStatoDn5(inrec.getStatoDN5());
			dbcfxgoOut.setStatoDn6(inrec.getStatoDN6());
			dbcfxgoOut.setStatoDn7(inrec.getStatoDN7());
			dbcfxgoOut.setStatoDn8(inrec.getStatoDN8());
			dbcfxgoOut.setStatoDn9(inrec.getStatoDN9());
			dbcfxgoOut.setStatoDn10(inrec.getStatoDN10());
		}
		// One A375 outcome lookup per number, keyed by that number plus the need id. The main
		// number is always queried; each additional DN only when present. A request with DN1 and
		// DN2 set makes three lookups and leaves EsitoDnaggA3753 to EsitoDnaggA37510 unset.
		GnpPitagoraA375InDAO pitA375 = new GnpPitagoraA375InDAO();
		dbcfxgoOut.setEsitoA375Pitagora(pitA375.getEsitoDn(richiestaRec.getNumeroTelefono(), richiestaRec.getIdEsigenza()));
		if (richiestaRec.getDn1() != null)
			dbcfxgoOut.setEsitoDnaggA3751(pitA375.getEsitoDn(richiestaRec.getDn1(), richiestaRec.getIdEsigenza()));
		if (richiestaRec.getDn2() != null)
			dbcfxgoOut.setEsitoDnaggA3752(pitA375.getEsitoDn(richiestaRec.getDn2(), richiestaRec.getIdEsigenza()));
		if (richiestaRec.getDn3() != null)
			dbcfxgoOut.setEsitoDnaggA3753(pitA375.getEsitoDn(richiestaRec.getDn3(), richiestaRec.getIdEsigenza()));
		if (richiestaRec.getDn4() != null)
			dbcfxgoOut.setEsitoDnaggA3754(pitA375.getEsitoDn(richiestaRec.getDn4(), richiestaRec.getIdEsigenza()));
		if (richiestaRec.getDn5() != null)
			dbcfxgoOut.setEsitoDnaggA3755(pitA375.getEsitoDn(richiestaRec.getDn5(), richiestaRec.getIdEsigenza()));
		if (richiestaRec.getDn6() != null)
			dbcfxgoOut.setEsitoDnaggA3756(pitA375.getEsitoDn(richiestaRec.getDn6(), richiestaRec.getIdEsigenza()));
		if (richiestaRec.getDn7() != null)
			dbcfxgoOut.setEsitoDnaggA3757(pitA375.getEsitoDn(richiestaRec.getDn7(), richiestaRec.getIdEsigenza()));
		if (richiestaRec.getDn8() != null)
			dbcfxgoOut.setEsitoDnaggA3758(pitA375.getEsitoDn(richiestaRec.getDn8(), richiestaRec.getIdEsigenza()));
		if (richiestaRec.getDn9() != null)
			dbcfxgoOut.setEsitoDnaggA3759(pitA375.getEsitoDn(richiestaRec.getDn9(), richiestaRec.getIdEsigenza()));
		if (richiestaRec.getDn10() != null)
			dbcfxgoOut.setEsitoDnaggA37510(pitA375.getEsitoDn(richiestaRec.getDn10(), richiestaRec.getIdEsigenza()));
		// These optional request fields are copied only when non-null, so a missing value leaves
		// the new record's own value for that field in place.
		if (richiestaRec.getModuloCc() != null)
			dbcfxgoOut.setModuloCc(richiestaRec.getModuloCc());
		if (richiestaRec.getModuloPartner() != null)
			dbcfxgoOut.setModuloPartner(richiestaRec.getModuloPartner());
		if (richiestaRec.getProtocolloDms() != null)
			dbcfxgoOut.setProtocolloDms(richiestaRec.getProtocolloDms());
		if (richiestaRec.getDataCreazioneSr() != null)
			dbcfxgoOut.setDataCreazioneSr(richiestaRec.getDataCreazioneSr());
		if (richiestaRec.getIdPadre() != null)
			dbcfxgoOut.setIdPadre(richiestaRec.getIdPadre());
		if (richiestaRec.getCausaleKo() != null)
			dbcfxgoOut.setCausaleKo(richiestaRec.getCausaleKo());
		if (richiestaRec.getDataChiusuraCrm() != null)
			dbcfxgoOut.setDataChiusuraCrm(richiestaRec.getDataChiusuraCrm());
		
		// First-need date and the second COR/COS pair are copied unconditionally, so nulls on the
		// request become nulls on the record.
		dbcfxgoOut.setDataPrimaEsigenza(richiestaRec.getDataPrimaEsigenza());
		dbcfxgoOut.setCor2(richiestaRec.getCor2());
		dbcfxgoOut.setCos2(richiestaRec.getCos2());
		// The order code is the last recipient-side code the OLO outbound DAO finds for this
		// request id. Its result is stored as returned, null included.
		GnpOloRichiesteOutDAO dao = new GnpOloRichiesteOutDAO();
		String codiceOrdine = dao.getLastCodiceOrdineRecipient(richiestaRec.getIdRichiesta());
		dbcfxgoOut.setCodiceOrdine(codiceOrdine);
		dbcfxgoOut.setNominativoCliente(richiestaRec.getNominativoCliente());
		dbcfxgoOut.setRecapitoAlternativo(richiestaRec.getRecapitoAlternativo());
		return dbcfxgoOut;
	}

	/**
	 * Builds one NPG35 state-change record for a single-number request. NumTotRichieste and
	 * NumSubRichieste are fixed at 0, unlike the VOIP35 builder where each number carries its own
	 * counts. richiestaNpg35Ext may be null; then the FENP send date, FENP file name and CRM send
	 * date stay unset.
	 */
	public GnpDbcfxgoOutNpg35 createNotificaVariazioneStatoNpg35(GnpRichiesteNpg35 richiestaNpg35, GnpRichiesteNpg35Ext richiestaNpg35Ext)
	{
		GnpDbcfxgoOutNpg35 dbcfxgoOutNpg35 = new GnpDbcfxgoOutNpg35();
		dbcfxgoOutNpg35.setNumTotRichieste(0L);
		dbcfxgoOutNpg35.setNumSubRichieste(0L);
		dbcfxgoOutNpg35.setDaScodare(1L);
		dbcfxgoOutNpg35.setIdRichiesta(richiestaNpg35.getIdRichiesta());
		dbcfxgoOutNpg35.setCodFiscalePIva(richiestaNpg35.getCodiceFiscalePartitaIva());
		dbcfxgoOutNpg35.setCor(richiestaNpg35.getCor());
		dbcfxgoOutNpg35.setCos(richiestaNpg35.getCos());
		dbcfxgoOutNpg35.setProcesso(richiestaNpg35.getProcesso());
		// The FENP send count is reported only in state 1. Stato 1 with 3 sends gives 3; stato 1
		// with no count, or any other stato, gives 0. getStato is unboxed for the comparison, so
		// it must be non-null.
		if (richiestaNpg35.getStato() == 1L && richiestaNpg35.getNroInviiFenp() != null)
		{
			dbcfxgoOutNpg35.setNroInviiFenp(richiestaNpg35.getNroInviiFenp());
		} else
		{
			dbcfxgoOutNpg35.setNroInviiFenp(0L);
		}
		dbcfxgoOutNpg35.setStato(richiestaNpg35.getStato());
		dbcfxgoOutNpg35.setDac(richiestaNpg35.getDac());
		dbcfxgoOutNpg35.setPiattaformaCrm(richiestaNpg35.getPiattaformaProvenienza());
		dbcfxgoOutNpg35.setCow(richiestaNpg35.getCow());
		dbcfxgoOutNpg35.setDataRicezioneRichiesta(richiestaNpg35.getDataRicezione());
		dbcfxgoOutNpg35.setTimestampNotifica(new Date().getTime());
		dbcfxgoOutNpg35.setDataFineWait(richiestaNpg35.getDataSilenzioAssenso());
		dbcfxgoOutNpg35.setCow2(richiestaNpg35.getCow2());
		dbcfxgoOutNpg35.setCodCorrelazione(richiestaNpg35.getCodCorrelazione());
		dbcfxgoOutNpg35.setFlagDichiarazione(richiestaNpg35.getFlagDichiarazione());
		dbcfxgoOutNpg35.setIdEsigenza(richiestaNpg35.getIdEsigenza());
		dbcfxgoOutNpg35.setNumeroTelefono(richiestaNpg35.getNumeroTelefono());
		// The request's reject cause goes into CausaleRifiutoFenp. The numeric reject code is
		// copied separately into CodiceMotivoRifiutoFenp further down.
		dbcfxgoOutNpg35.setCausaleRifiutoFenp(richiestaNpg35.getCausaleRifiuto());
		dbcfxgoOutNpg35.setCanaleVendita(richiestaNpg35.getCanaleVendita());
		dbcfxgoOutNpg35.setMarcaggio(richiestaNpg35.getMarcaggio());
		// GNR flag, Consip flag and project code are copied only when the request has them, so a
		// null never replaces the record's value.
		if (richiestaNpg35.getFlagGnr() != null)
		{
			dbcfxgoOutNpg35.setFlagGnr(richiestaNpg35.getFlagGnr());
		}
		if (richiestaNpg35.getFlagConsip() != null)
		{
			dbcfxgoOutNpg35.setFlagConsip(richiestaNpg35.getFlagConsip());
		}
		if (richiestaNpg35.getCodiceProgetto() != null)
		{
			dbcfxgoOutNpg35.setCodiceProgetto(richiestaNpg35.getCodiceProgetto());
		}
		if (richiestaNpg35Ext != null)
		{
			dbcfxgoOutNpg35.setDataInvioFenp(richiestaNpg35Ext.getDataInvioFenp());
			dbcfxgoOutNpg35.setNomeFileFenp(richiestaNpg35Ext.getNomeFileFenp());
			dbcfxgoOutNpg35.setDataInvioCrm(richiestaNpg35Ext.getDataInvioCrm());
		}
		// The CRM input row overrides the sales channel and marking copied from the request a few
		// lines above, so these two fields end up with the CRM row's values on both branches.
		// Platform "R" reads the CRM-R row and also takes FlagSky; any other code reads the CRM-B
		// row. The row for the request id must exist.
		if (dbcfxgoOutNpg35.getPiattaformaCrm().equalsIgnoreCase("R"))
		{
			GnpCrmrInRecDAO crmIn = new GnpCrmrInRecDAO();
			GnpCrmrInRec inrec = crmIn.findIdRichiesta(richiestaNpg35.getIdRichiesta());
			dbcfxgoOutNpg35.setCanaleVendita(inrec.getCanaleVendita());
			dbcfxgoOutNpg35.setMarcaggio(inrec.getMarcaggio());
			dbcfxgoOutNpg35.setFlagSky(inrec.getFlagSky());
		} else
		{
			GnpCrmbInRecDAO crmbIn = new GnpCrmbInRecDAO();
			GnpCrmbInRec inrec = crmbIn.findIdRichiesta(richiestaNpg35.getIdRichiesta());
			dbcfxgoOutNpg35.setCanaleVendita(inrec.getCanaleVendita());
			dbcfxgoOutNpg35.setMarcaggio(inrec.getMarcaggio());
		}
		// Optional fields follow the same rule as in the base builder: copied only when the
		// request has a value.
		if (richiestaNpg35.getModuloCc() != null)
			dbcfxgoOutNpg35.setModuloCc(richiestaNpg35.getModuloCc());
		if (richiestaNpg35.getModuloPartner() != null)
			dbcfxgoOutNpg35.setModuloPartner(richiestaNpg35.getModuloPartner());
		if (richiestaNpg35.getProtocolloDms() != null)
			dbcfxgoOutNpg35.setProtocolloDms(richiestaNpg35.getProtocolloDms());
		if (richiestaNpg35.getDataCreazioneSr() != null)
			dbcfxgoOutNpg35.setDataCreazioneSr(richiestaNpg35.getDataCreazioneSr());
		if (richiestaNpg35.getIdPadre() != null)
			dbcfxgoOutNpg35.setIdPadre(richiestaNpg35.getIdPadre());
		if (richiestaNpg35.getCausaleKo() != null)
			dbcfxgoOutNpg35.setCausaleKo(richiestaNpg35.getCausaleKo());
		if (richiestaNpg35.getDataChiusuraCrm() != null)
			dbcfxgoOutNpg35.setDataChiusuraCrm(richiestaNpg35.getDataChiusuraCrm());
		
		// The numeric FENP reject code, first-need date and COR2/COS2 are copied as they are,
		// nulls included.
		dbcfxgoOutNpg35.setCodiceMotivoRifiutoFenp(richiestaNpg35.getCodiceMotivoRifiutoFenp());
		dbcfxgoOutNpg35.setDataPrimaEsigenza(richiestaNpg35.getDataPrimaEsigenza());
		dbcfxgoOutNpg35.setCor2(richiestaNpg35.getCor2());
		dbcfxgoOutNpg35.setCos2(richiestaNpg35.getCos2());
		// The order code is the last one the FENP outbound DAO finds for this request id alone,
		// without filtering by number.
		GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
		String codiceOrdine = dao.getLastCodiceOrdine(richiestaNpg35.getIdRichiesta());
		dbcfxgoOutNpg35.setCodiceOrdine(codiceOrdine);
		dbcfxgoOutNpg35.setNominativoCliente(richiestaNpg35.getNominativoCliente());
		dbcfxgoOutNpg35.setRecapitoAlternativo(richiestaNpg35.getRecapitoAlternativo());
		return dbcfxgoOutNpg35;
	}

	/**
	 * Expands a VOIP35 request into one NPG35-shaped record per entry in its number list.
	 * Request-level fields repeat in every record, while correlation, counts, send data and reject
	 * code come from each entry. getNumTotRichieste only sizes the list's initial capacity and
	 * must be non-null; the result's size equals the number of entries, e.g. three numbers give
	 * three records.
	 */
	public List<GnpDbcfxgoOutNpg35> createNotificaVariazioneStatoVoip35(GnpRichiesteVoip35 richiestaVoip35)
	{
		// Capacity is a sizing hint only. If the stored total differs from the actual entry count,
		// the list still grows or stays smaller to match the entries.
		List<GnpDbcfxgoOutNpg35> notifiche = new ArrayList<GnpDbcfxgoOutNpg35>(richiestaVoip35.getNumTotRichieste().intValue());
		GnpDbcfxgoOutNpg35 dbcfxgoOutNpg35 = null;
		GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
		GnpFenpRichiesteInDAO fenpInDao = new GnpFenpRichiesteInDAO();
		for (GnpRichiesteVoip35Listadn richiesteVoip35Listadn : richiestaVoip35.getGnpRichiesteVoip35Listadns())
		{
			// The type-2 communication receive date is looked up per number, keyed by request id
			// and that entry's number, before the record is built.
			Date dataRicezioneTipoComm2 = fenpInDao.findDataRicezioneTipoCom2(richiestaVoip35.getIdRichiesta(), richiesteVoip35Listadn.getNumTel());
			dbcfxgoOutNpg35 = new GnpDbcfxgoOutNpg35();
			dbcfxgoOutNpg35.setDaScodare(1L);
			dbcfxgoOutNpg35.setIdRichiesta(richiestaVoip35.getIdRichiesta());
			dbcfxgoOutNpg35.setCodFiscalePIva(richiestaVoip35.getCodiceFiscalePartitaIva());
			// Process is the literal "VOIP35" rather than a copy of a request field, and the
			// declaration flag below is fixed at "0" for every number.
			dbcfxgoOutNpg35.setProcesso("VOIP35");
			// Same state-1 rule as the single-number builder, but the count comes from the
			// number's entry. Stato 1 with an entry count of 2 gives 2; otherwise 0.
			if (richiestaVoip35.getStato() == 1L && richiesteVoip35Listadn.getNumInviiFenp() != null)
			{
				dbcfxgoOutNpg35.setNroInviiFenp(richiesteVoip35Listadn.getNumInviiFenp());
			} else
			{
				dbcfxgoOutNpg35.setNroInviiFenp(0L);
			}
			dbcfxgoOutNpg35.setFlagDichiarazione("0");
			dbcfxgoOutNpg35.setStato(richiestaVoip35.getStato());
			dbcfxgoOutNpg35.setDac(richiestaVoip35.getDac());
			dbcfxgoOutNpg35.setPiattaformaCrm(richiestaVoip35.getPiattaformaProvenienza());
			dbcfxgoOutNpg35.setCow(richiestaVoip35.getCow());
			dbcfxgoOutNpg35.setDataRicezioneRichiesta(richiestaVoip35.getDataRicezione());
			dbcfxgoOutNpg35.setTimestampNotifica(new Date().getTime());
			dbcfxgoOutNpg35.setDataFineWait(richiestaVoip35.getDataSilenzioAssenso());
			// Correlation, total and sub counts, and sub-correlation come from the entry. Records
			// of one request can differ in these while sharing the request id.
			dbcfxgoOutNpg35.setCodCorrelazione(richiesteVoip35Listadn.getIdCorrelazione());
			dbcfxgoOutNpg35.setNumTotRichieste(richiesteVoip35Listadn.getNumTotRichieste());
			dbcfxgoOutNpg35.setNumSubRichieste(richiesteVoip35Listadn.getNumSubRichieste());
			dbcfxgoOutNpg35.setSubCorrelazione(richiesteVoip35Listadn.getSubCorrelazione());
			dbcfxgoOutNpg35.setIdEsigenza(richiestaVoip35.getIdEsigenza());
			dbcfxgoOutNpg35.setNumeroTelefono(richiesteVoip35Listadn.getNumTel());
			// The entry's numeric reject code is written twice: as text in CausaleRifiutoFenp when
			// present, and as the number itself in CodiceMotivoRifiutoFenp further down.
			if (richiesteVoip35Listadn.getCodiceMotivoRifiutoFenp() != null)
				dbcfxgoOutNpg35.setCausaleRifiutoFenp(richiesteVoip35Listadn.getCodiceMotivoRifiutoFenp().toString());
			// Sales channel and marking come straight from the VOIP35 request's own codes; this
			// builder reads no CRM input row.
			dbcfxgoOutNpg35.setCanaleVendita(richiestaVoip35.getCodCanaleVendita());

			dbcfxgoOutNpg35.setMarcaggio(richiestaVoip35.getCodMarcaggioCliente());
			dbcfxgoOutNpg35.setFlagGnr(richiestaVoip35.getFlagGnr());
			dbcfxgoOutNpg35.setFlagConsip(richiestaVoip35.getFlagConsip());

			dbcfxgoOutNpg35.setCodiceProgetto(richiestaVoip35.getCodiceProgetto());
			dbcfxgoOutNpg35.setDataInvioFenp(richiesteVoip35Listadn.getDataInvioFenp());
			dbcfxgoOutNpg35.setNomeFileFenp(richiesteVoip35Listadn.getNomeFileFenp());
			dbcfxgoOutNpg35.setDataInvioCrm(richiesteVoip35Listadn.getDataInvioCrm());
			dbcfxgoOutNpg35.setModuloCc(richiestaVoip35.getModuloCc());
			dbcfxgoOutNpg35.setModuloPartner(richiestaVoip35.getModuloPartner());
			dbcfxgoOutNpg35.setProtocolloDms(richiestaVoip35.getProtocolloDms());
			dbcfxgoOutNpg35.setDataCreazioneSr(richiestaVoip35.getDataCreazioneSr());
			dbcfxgoOutNpg35.setIdPadre(richiestaVoip35.getIdPadre());
			dbcfxgoOutNpg35.setCausaleKo(richiestaVoip35.getCausaleKoPdc());
			dbcfxgoOutNpg35.setDataChiusuraCrm(richiestaVoip35.getDataChiusuraSr());
			dbcfxgoOutNpg35.setCodiceMotivoRifiutoFenp(richiesteVoip35Listadn.getCodiceMotivoRifiutoFenp());
			// The order code is fetched only for numbers already sent to FENP (DataInvioFenp set),
			// using request id plus number. Unsent numbers carry no order code, and no lookup is
			// made for them.
			if (richiesteVoip35Listadn.getDataInvioFenp() != null)
			{
				String codiceOrdine = dao.getLastCodiceOrdine(richiestaVoip35.getIdRichiesta(), richiesteVoip35Listadn.getNumTel());
				dbcfxgoOutNpg35.setCodiceOrdine(codiceOrdine);
			}
			// The receive date fetched at the top of the loop is stored here, null when the lookup
			// found none.
			dbcfxgoOutNpg35.setDataRicezioneTipocom2(dataRicezioneTipoComm2);
			dbcfxgoOutNpg35.setClassificazione(richiesteVoip35Listadn.getClassificazione());
			dbcfxgoOutNpg35.setPrimario(richiesteVoip35Listadn.getPrimario());
			dbcfxgoOutNpg35.setRadicale(richiesteVoip35Listadn.getRadicale());
			dbcfxgoOutNpg35.setRnb(richiestaVoip35.getRnb());
			dbcfxgoOutNpg35.setIdOlFittizio(richiestaVoip35.getIdOlFittizio());
			dbcfxgoOutNpg35.setNominativoCliente(richiestaVoip35.getNominativoCliente());
			dbcfxgoOutNpg35.setRecapitoAlternativo(richiestaVoip35.getRecapitoAlternativo());
			// A verticalization flag that Func.isNull reports as null is written as "N". Any other
			// value is passed through unchanged.
			if (Func.isNull(richiestaVoip35.getFlagVerticalizzato()))
			{
				dbcfxgoOutNpg35.setFlagVerticalizzato("N");
			} else
			{
				dbcfxgoOutNpg35.setFlagVerticalizzato(richiestaVoip35.getFlagVerticalizzato());
			}
			notifiche.add(dbcfxgoOutNpg35);
		}
		return notifiche;
	}

	public String createTracciatoNotificaSemaforo(Object hibObj) throws Exception
	{
		String tracciato = null;
		TRACCIATO_NOTIFICA_DBCFXGO notifica = null;
		tracciato = DbcfxgoXAO.getXmlFromVO(notifica);
		return tracciato;
	}

	/**
	 * Serializes a base-request record as a state-change notification. Its fields are mapped onto
	 * one NOTIFICA_PASSAGGIO_STATO body, dates become text, and the whole
	 * TRACCIATO_NOTIFICA_DBCFXGO envelope is turned into an XML string by DbcfxgoXAO. Any
	 * exception from serialization or formatting propagates to the caller.
	 */
	public String createTracciatoNotificaVariazioneStato(GnpDbcfxgoOutRec dbcfxgoOut) throws Exception
	{
		String tracciato = null;
		TRACCIATO_NOTIFICA_DBCFXGO notifica = new TRACCIATO_NOTIFICA_DBCFXGO();

		// The choice wrapper selects NOTIFICA_PASSAGGIO_STATO as this envelope's body; the fields
		// are filled afterwards, and serialization happens only at the end.
		TRACCIATO_NOTIFICA_DBCFXGOChoice choice = new TRACCIATO_NOTIFICA_DBCFXGOChoice();
		NOTIFICA_PASSAGGIO_STATO passaggioStato = new NOTIFICA_PASSAGGIO_STATO();
		choice.setNOTIFICA_PASSAGGIO_STATO(passaggioStato);
		notifica.setTRACCIATO_NOTIFICA_DBCFXGOChoice(choice);
		// The type code marks this envelope as a state-change notification for a base request.
		notifica.setTIPO_NOTIFICA(it.zentera.gnp.obj.DbcfxgoMap.TIPO_NOTIFICA_VAR_STATO);

		//Map hibObj fields (dbcfxgoOut) to notifica fields (passaggioStato)
		passaggioStato.setCANALE_VENDITA(dbcfxgoOut.getCanaleVendita());
		// Text and code fields are passed through unchanged, so a null on the record stays null in
		// the body.
		passaggioStato.setCAUSALE_RIFIUTO_OLO(dbcfxgoOut.getCausaleRifiutoOlo());
		passaggioStato.setCAUSALE_RIFIUTO_PITAGORA(dbcfxgoOut.getCausaleRifiutoPitagora());
		passaggioStato.setCOD_FISCALE_P_IVA(dbcfxgoOut.getCodFiscalePIva());
		passaggioStato.setCOD_SESSIONE_OLO(dbcfxgoOut.getCodSessioneOlo());
		passaggioStato.setCOR(dbcfxgoOut.getCor());
		passaggioStato.setCOS(dbcfxgoOut.getCos());
		passaggioStato.setCOW(dbcfxgoOut.getCow());
		// Each date is formatted with the day-only pattern and only when present. A missing date
		// stays null instead of reaching DateUtils.toString.
		passaggioStato.setDAC(dbcfxgoOut.getDac() != null ? DateUtils.toString(dbcfxgoOut.getDac(), DATE_PATTERN) : null);
		passaggioStato.setDATA_INVIO_OLO(
				dbcfxgoOut.getDataInvioOlo() != null ? DateUtils.toString(dbcfxgoOut.getDataInvioOlo(), DATE_PATTERN) : null);
		passaggioStato.setDATA_INVIO_PITAGORA(dbcfxgoOut.getDataInvioPitagora() != null
				? DateUtils.toString(dbcfxgoOut.getDataInvioPitagora(), DATE_PATTERN)
				: null);
		passaggioStato.setDATA_RICEZIONE_KO_OLO(dbcfxgoOut.getDataRicezioneKoOlo() != null
				? DateUtils.toString(dbcfxgoOut.getDataRicezioneKoOlo(), DATE_PATTERN)
				: null);
		passaggioStato.setDATA_RICEZIONE_KO_PITAGORA(dbcfxgoOut.getDataRicezioneKoPitagora() != null
				? DateUtils.toString(dbcfxgoOut.getDataRicezioneKoPitagora(), DATE_PATTERN)
				: null);
		passaggioStato.setDATA_RICEZIONE_PIC(dbcfxgoOut.getDataRicezionePic() != null
				? DateUtils.toString(dbcfxgoOut.getDataRicezionePic(), DATE_PATTERN)
				: null);
		passaggioStato.setDATA_RICEZIONE_RICHIESTA(dbcfxgoOut.getDataRicezioneRichiesta() != null
				? DateUtils.toString(dbcfxgoOut.getDataRicezioneRichiesta(), DATE_PATTERN)
				: null);
		passaggioStato.setDATA_FINE_WAIT(
				dbcfxgoOut.getDataFineWait() != null ? DateUtils.toString(dbcfxgoOut.getDataFineWait(), DATE_PATTERN) : null);
		passaggioStato.setDATA_REINVIO_OLO(dbcfxgoOut.getDataReinvioOlo() != null
				? DateUtils.toString(dbcfxgoOut.getDataReinvioOlo(), DATE_PATTERN)
				: null);
		passaggioStato.setID_ESIGENZA(dbcfxgoOut.getIdEsigenza());
		passaggioStato.setMARCAGGIO(dbcfxgoOut.getMarcaggio());
		passaggioStato.setNOME_FILE_OLO(dbcfxgoOut.getNomeFileOlo());
		passaggioStato.setNOME_FILE_PITAGORA(dbcfxgoOut.getNomeFilePitagora());
		passaggioStato.setNUMERO_TELEFONO(dbcfxgoOut.getNumeroTelefono());
		passaggioStato.setPIATTAFORMA_CRM(dbcfxgoOut.getPiattaformaCrm());
		passaggioStato.setPROCESSO(dbcfxgoOut.getProcesso());
		// STATO goes through String.valueOf, while TIMESTAMP and COR_DUPLICATO call toString
		// directly, so the record must carry both of the latter. createNotificaVariazioneStato
		// always sets the timestamp.
		passaggioStato.setSTATO(String.valueOf(dbcfxgoOut.getStato()));
		passaggioStato.setTIMESTAMP(dbcfxgoOut.getTimestampNotifica().toString());
		passaggioStato.setCOR_DUPLICATO(dbcfxgoOut.getCorDuplicato().toString());
		// The ten additional numbers and their states follow in slot order, so DN3 in the record
		// is always written to DN3 and STATO_DN3 in the body.
		passaggioStato.setDN1(dbcfxgoOut.getDn1());
		passaggioStato.setDN2(dbcfxgoOut.getDn2());
		passaggioStato.setDN3(dbcfxgoOut.getDn3());
		passaggioStato.setDN4(dbcfxgoOut.getDn4());
		passaggioStato.setDN5(dbcfxgoOut.getDn5());
		passaggioStato.setDN6(dbcfxgoOut.getDn6());
		passaggioStato.setDN7(dbcfxgoOut.getDn7());
		passaggioStato.setDN8(dbcfxgoOut.getDn8());
		passaggioStato.setDN9(dbcfxgoOut.getDn9());
		passaggioStato.setDN10(dbcfxgoOut.getDn10());
		passaggioStato.setSTATO_DN1(dbcfxgoOut.getStatoDn1());
		passaggioStato.setSTATO_DN2(dbcfxgoOut.getStatoDn2());
		passaggioStato.setSTATO_DN3(dbcfxgoOut.getStatoDn3());
		passaggioStato.setSTATO_DN4(dbcfxgoOut.getStatoDn4());
		passaggioStato.setSTATO_DN5(dbcfxgoOut.getStatoDn5());
		passaggioStato.setSTATO_DN6(dbcfxgoOut.getStatoDn6());
		passaggioStato.setSTATO_DN7(dbcfxgoOut.getStatoDn7());
		passaggioStato.setSTATO_DN8(dbcfxgoOut.getStatoDn8());
		passaggioStato.setSTATO_DN9(dbcfxgoOut.getStatoDn9());
		passaggioStato.setSTATO_DN10(dbcfxgoOut.getStatoDn10());
		// The main-number A375 outcome and the ten per-DN outcomes pass through unchanged. They
		// are null for any DN that the builder did not look up because its slot was empty.
		passaggioStato.setESITO_A375_PITAGORA(dbcfxgoOut.getEsitoA375Pitagora());
		passaggioStato.setESITO_DNAGG_A375_1(dbcfxgoOut.getEsitoDnaggA3751());
		passaggioStato.setESITO_DNAGG_A375_2(dbcfxgoOut.getEsitoDnaggA3752());
		passaggioStato.setESITO_DNAGG_A375_3(dbcfxgoOut.getEsitoDnaggA3753());
		passaggioStato.setESITO_DNAGG_A375_4(dbcfxgoOut.getEsitoDnaggA3754());
		passaggioStato.setESITO_DNAGG_A375_5(dbcfxgoOut.getEsitoDnaggA3755());
		passaggioStato.setESITO_DNAGG_A375_6(dbcfxgoOut.getEsitoDnaggA3756());
		passaggioStato.setESITO_DNAGG_A375_7(dbcfxgoOut.getEsitoDnaggA3757());
		passaggioStato.setESITO_DNAGG_A375_8(dbcfxgoOut.getEsitoDnaggA3758());
		passaggioStato.setESITO_DNAGG_A375_9(dbcfxgoOut.getEsitoDnaggA3759());
		passaggioStato.setESITO_DNAGG_A375_10(dbcfxgoOut.getEsitoDnaggA37510());
		// Both declaration flags are written as stored. For records from
		// createNotificaVariazioneStato the A375 flag is always "0".
		passaggioStato.setFLAG_DICHIARAZIONE(dbcfxgoOut.getFlagDichiarazione());
		passaggioStato.setFLAG_DICHIARAZIONE_A375(dbcfxgoOut.getFlagDichiarazioneA375());
		passaggioStato.setCOD_CORRELAZIONE(dbcfxgoOut.getCodCorrelazione());
		passaggioStato.setMODULO_CC(dbcfxgoOut.getModuloCc() != null ? dbcfxgoOut.getModuloCc() : null);
		passaggioStato.setMODULO_PARTNER(dbcfxgoOut.getModuloPartner() != null ? dbcfxgoOut.getModuloPartner() : null);
		passaggioStato.setPROTOCOLLO_DMS(dbcfxgoOut.getProtocolloDms() != null ? dbcfxgoOut.getProtocolloDms() : null);
		// Service-request creation, CRM closing, first-need and type-2 receive dates use the
		// pattern with time, unlike the day-only dates above.
		passaggioStato.setDATA_CREAZIONE_SR(dbcfxgoOut.getDataCreazioneSr() != null
				? DateUtils.toString(dbcfxgoOut.getDataCreazioneSr(), DATE_PATTERN_HH_MM_SS)
				: null);
		passaggioStato.setID_PADRE(dbcfxgoOut.getIdPadre() != null ? dbcfxgoOut.getIdPadre() : null);
		passaggioStato.setCAUSALE_KO(dbcfxgoOut.getCausaleKo() != null ? dbcfxgoOut.getCausaleKo() : null);
		passaggioStato.setDATA_CHIUSURA_CRM(dbcfxgoOut.getDataChiusuraCrm() != null
				? DateUtils.toString(dbcfxgoOut.getDataChiusuraCrm(), DATE_PATTERN_HH_MM_SS)
				: null);
		
		passaggioStato.setDATA_PRIMA_ESIGENZA(dbcfxgoOut.getDataPrimaEsigenza() != null
				? DateUtils.toString(dbcfxgoOut.getDataPrimaEsigenza(), DATE_PATTERN_HH_MM_SS)
				: null);
		passaggioStato.setCOR2(dbcfxgoOut.getCor2());
		passaggioStato.setCOS2(dbcfxgoOut.getCos2());
		// The order code is written as stored, which for base records is the last OLO recipient
		// order code found at build time.
		passaggioStato.setCODICE_ORDINE(dbcfxgoOut.getCodiceOrdine());
		// createNotificaVariazioneStato does not set DataRicezioneTipocom2, so for records built
		// there this element stays null.
		passaggioStato.setDATA_RICEZIONE_TIPOCOM2(dbcfxgoOut.getDataRicezioneTipocom2() != null
				? DateUtils.toString(dbcfxgoOut.getDataRicezioneTipocom2(), DATE_PATTERN_HH_MM_SS)
				: null);
		passaggioStato.setNOMINATIVO_CLIENTE(dbcfxgoOut.getNominativoCliente());
		passaggioStato.setRECAPITO_ALTERNATIVO(dbcfxgoOut.getRecapitoAlternativo());
		// For records built by createNotificaVariazioneStato, FLAG_SKY is set only when the
		// platform code was "R".
		passaggioStato.setFLAG_SKY(dbcfxgoOut.getFlagSky());
		// The envelope, with its type code and filled body, becomes the returned XML string in one
		// call.
		tracciato = DbcfxgoXAO.getXmlFromVO(notifica);
		return tracciato;
	}

	/**
	 * Serializes an NPG35-shaped record into a NOTIFICA_PASSAGGIO_STATO_NPG35 body under
	 * TIPO_NOTIFICA_NPG35 and returns the XML from DbcfxgoXAO. Records can come from single NPG35
	 * requests, VOIP35 numbers, OLO35MN numbers or cloned VOIP35 requests.
	 */
	public String createTracciatoNotificaVariazioneStatoNpg35(GnpDbcfxgoOutNpg35 dbcfxgoOutnpg35) throws Exception
	{
		String tracciato = null;
		TRACCIATO_NOTIFICA_DBCFXGO notifica = new TRACCIATO_NOTIFICA_DBCFXGO();
		notifica.setTIPO_NOTIFICA(it.zentera.gnp.obj.DbcfxgoMap.TIPO_NOTIFICA_NPG35);
		TRACCIATO_NOTIFICA_DBCFXGOChoice choice = new TRACCIATO_NOTIFICA_DBCFXGOChoice();
		NOTIFICA_PASSAGGIO_STATO_NPG35 passaggioStato = new NOTIFICA_PASSAGGIO_STATO_NPG35();
		choice.setNOTIFICA_PASSAGGIO_STATO_NPG35(passaggioStato);
		notifica.setTRACCIATO_NOTIFICA_DBCFXGOChoice(choice);
		notifica.setTIPO_NOTIFICA(it.zentera.gnp.obj.DbcfxgoMap.TIPO_NOTIFICA_NPG35);
		// Fields are mapped one to one, with dates formatted and numbers turned into text. Every
		// date is null-checked before formatting.
		passaggioStato.setCANALE_VENDITA(dbcfxgoOutnpg35.getCanaleVendita());
		passaggioStato.setCOD_FISCALE_P_IVA(dbcfxgoOutnpg35.getCodFiscalePIva());
		passaggioStato.setCOR(dbcfxgoOutnpg35.getCor());
		passaggioStato.setCOS(dbcfxgoOutnpg35.getCos());
		passaggioStato.setCOW(dbcfxgoOutnpg35.getCow());
		passaggioStato.setDATA_RICEZIONE_RICHIESTA(dbcfxgoOutnpg35.getDataRicezioneRichiesta() != null
				? DateUtils.toString(dbcfxgoOutnpg35.getDataRicezioneRichiesta(), DATE_PATTERN)
				: null);
		passaggioStato.setDATA_FINE_WAIT(dbcfxgoOutnpg35.getDataFineWait() != null
				? DateUtils.toString(dbcfxgoOutnpg35.getDataFineWait(), DATE_PATTERN)
				: null);
		passaggioStato.setID_ESIGENZA(dbcfxgoOutnpg35.getIdEsigenza());
		passaggioStato.setMARCAGGIO(dbcfxgoOutnpg35.getMarcaggio());
		passaggioStato.setNUMEROTELEFONO(dbcfxgoOutnpg35.getNumeroTelefono());
		passaggioStato.setPIATTAFORM_CRM(dbcfxgoOutnpg35.getPiattaformaCrm());
		passaggioStato.setPROCESSO(dbcfxgoOutnpg35.getProcesso());
		passaggioStato.setSTATO(String.valueOf(dbcfxgoOutnpg35.getStato()));
		// Repeats the builders' rule when writing XML: only state 1 reports the stored send count.
		// Stato 1 with count 2 writes "2"; stato 3 writes "0" whatever the record holds. getStato
		// must be non-null for intValue.
		if (dbcfxgoOutnpg35.getStato().intValue() == 1)
		{
			passaggioStato.setNRO_INVII_FENP(String.valueOf(dbcfxgoOutnpg35.getNroInviiFenp()));
		} else
		{
			passaggioStato.setNRO_INVII_FENP("0");
		}
		passaggioStato.setDAC(dbcfxgoOutnpg35.getDac() != null ? DateUtils.toString(dbcfxgoOutnpg35.getDac(), DATE_PATTERN) : null);
		// TIMESTAMP_NOTIFICA and ID_RICHIESTA call toString directly, so both must be set on the
		// record. Every NPG35 builder in this class sets them.
		passaggioStato.setTIMESTAMP_NOTIFICA(dbcfxgoOutnpg35.getTimestampNotifica().toString());
		passaggioStato.setCOW2(dbcfxgoOutnpg35.getCow2());
		passaggioStato.setFLAG_DICHIARAZIONE(dbcfxgoOutnpg35.getFlagDichiarazione());
		passaggioStato.setNOME_FILE_FENP(dbcfxgoOutnpg35.getNomeFileFenp());
		passaggioStato.setID_RICHIESTA(dbcfxgoOutnpg35.getIdRichiesta().toString());
		// FENP send date and CRM send date use the day-only pattern. For a single NPG35 request
		// built without its Ext row, both stay null.
		passaggioStato.setDATA_INVIO_FENP(dbcfxgoOutnpg35.getDataInvioFenp() != null
				? DateUtils.toString(dbcfxgoOutnpg35.getDataInvioFenp(), DATE_PATTERN)
				: null);
		passaggioStato.setCAUSALE_RIFIUTO_FENP(dbcfxgoOutnpg35.getCausaleRifiutoFenp());
		passaggioStato.setDATAINVIOCRM(dbcfxgoOutnpg35.getDataInvioCrm() != null
				? DateUtils.toString(dbcfxgoOutnpg35.getDataInvioCrm(), DATE_PATTERN)
				: null);
		passaggioStato.setCOD_CORRELAZIONE(dbcfxgoOutnpg35.getCodCorrelazione());
		passaggioStato.setCODICE_PROGETTO(dbcfxgoOutnpg35.getCodiceProgetto());
		passaggioStato.setFLAG_GNR(dbcfxgoOutnpg35.getFlagGnr());
		passaggioStato.setFLAG_CONSIP(dbcfxgoOutnpg35.getFlagConsip());
		passaggioStato.setMODULO_CC(dbcfxgoOutnpg35.getModuloCc() != null ? dbcfxgoOutnpg35.getModuloCc() : null);
		passaggioStato.setMODULO_PARTNER(dbcfxgoOutnpg35.getModuloPartner() != null ? dbcfxgoOutnpg35.getModuloPartner() : null);
		passaggioStato.setPROTOCOLLO_DMS(dbcfxgoOutnpg35.getProtocolloDms() != null ? dbcfxgoOutnpg35.getProtocolloDms() : null);
		passaggioStato.setDATA_CREAZIONE_SR(dbcfxgoOutnpg35.getDataCreazioneSr() != null
				? DateUtils.toString(dbcfxgoOutnpg35.getDataCreazioneSr(), DATE_PATTERN_HH_MM_SS)
				: null);
		passaggioStato.setID_PADRE(dbcfxgoOutnpg35.getIdPadre() != null ? dbcfxgoOutnpg35.getIdPadre() : null);
		passaggioStato.setCAUSALE_KO(dbcfxgoOutnpg35.getCausaleKo() != null ? dbcfxgoOutnpg35.getCausaleKo() : null);
		passaggioStato.setDATA_CHIUSURA_CRM(dbcfxgoOutnpg35.getDataChiusuraCrm() != null
				? DateUtils.toString(dbcfxgoOutnpg35.getDataChiusuraCrm(), DATE_PATTERN_HH_MM_SS)
				: null);
		passaggioStato.setDATA_PRIMA_ESIGENZA(dbcfxgoOutnpg35.getDataPrimaEsigenza() != null
				? DateUtils.toString(dbcfxgoOutnpg35.getDataPrimaEsigenza(), DATE_PATTERN_HH_MM_SS)
				: null);
		// The numeric FENP reject code is written only when present; a missing code leaves the
		// element unset.
		if (dbcfxgoOutnpg35.getCodiceMotivoRifiutoFenp() != null)
			passaggioStato.setCODICE_MOTIVO_RIFIUTO_FENP(String.valueOf(dbcfxgoOutnpg35.getCodiceMotivoRifiutoFenp()));
		passaggioStato.setCOR2(dbcfxgoOutnpg35.getCor2());
		passaggioStato.setCOS2(dbcfxgoOutnpg35.getCos2());
		passaggioStato.setCODICE_ORDINE(dbcfxgoOutnpg35.getCodiceOrdine());
		passaggioStato.setDATA_RICEZIONE_TIPOCOM2(dbcfxgoOutnpg35.getDataRicezioneTipocom2() != null
				? DateUtils.toString(dbcfxgoOutnpg35.getDataRicezioneTipocom2(), DATE_PATTERN_HH_MM_SS)
				: null);
		// Sub-correlation, counts, classification, primary, RNB, root and fake-OL id are the
		// per-number fields that the VOIP and clone builders fill. Single-request builders leave
		// most of them unset.
		passaggioStato.setSUB_CORRELAZIONE(dbcfxgoOutnpg35.getSubCorrelazione());
		// Both counts go through String.valueOf. Single-request and OLO35MN builders set both to
		// 0; the VOIP35 builder copies them from each number's entry; the clone builder sets the
		// total to the number count and the sub count to 0.
		passaggioStato.setNUM_TOT_RICHIESTE(String.valueOf(dbcfxgoOutnpg35.getNumTotRichieste()));
		passaggioStato.setNUM_SUB_RICHIESTE(String.valueOf(dbcfxgoOutnpg35.getNumSubRichieste()));
		passaggioStato.setCLASSIFICAZIONE(dbcfxgoOutnpg35.getClassificazione());
		passaggioStato.setPRIMARIO(dbcfxgoOutnpg35.getPrimario());
		passaggioStato.setRNB(dbcfxgoOutnpg35.getRnb());
		passaggioStato.setRADICALE(dbcfxgoOutnpg35.getRadicale());
		passaggioStato.setID_OL_FITTIZIO(dbcfxgoOutnpg35.getIdOlFittizio());
		passaggioStato.setNOMINATIVO_CLIENTE(dbcfxgoOutnpg35.getNominativoCliente());
		passaggioStato.setRECAPITO_ALTERNATIVO(dbcfxgoOutnpg35.getRecapitoAlternativo());
		passaggioStato.setFLAG_SKY(dbcfxgoOutnpg35.getFlagSky());
		// The finished envelope is serialized and returned as the XML string.
		tracciato = DbcfxgoXAO.getXmlFromVO(notifica);
		return tracciato;
	}

	/**
	 * Fans an OLO35MN request out into one record per populated DN slot. It checks DN1 to DN10 in
	 * order and pairs each number with its own outcome: DN1 takes the primary outcome getEsitoPri,
	 * and each other slot takes its matching getEsitoDnN. A null slot is skipped without stopping
	 * the scan, so DN1 and DN3 set with DN2 null give two records in DN1, DN3 order; no DN at all
	 * gives an empty list.
	 */
	public List<GnpDbcfxgoOutNpg35> createNotificaVariazioneStatoOlo35mn(GnpRichiesteOlo35mn richiestaOlo35mn)
	{
		List<GnpDbcfxgoOutNpg35> output = new ArrayList<GnpDbcfxgoOutNpg35>();
		if (richiestaOlo35mn.getDn1() != null)
		{
			// The same request object is passed to every per-number call. Only the number and its
			// outcome change between the ten slots.
			output.add(createNotificaVariazioneStatoOlo35mn(richiestaOlo35mn, richiestaOlo35mn.getDn1(), richiestaOlo35mn.getEsitoPri()));
		}
		if (richiestaOlo35mn.getDn2() != null)
		{
			output.add(createNotificaVariazioneStatoOlo35mn(richiestaOlo35mn, richiestaOlo35mn.getDn2(), richiestaOlo35mn.getEsitoDn2()));
		}
		if (richiestaOlo35mn.getDn3() != null)
		{
			output.add(createNotificaVariazioneStatoOlo35mn(richiestaOlo35mn, richiestaOlo35mn.getDn3(), richiestaOlo35mn.getEsitoDn3()));
		}
		if (richiestaOlo35mn.getDn4() != null)
		{
			output.add(createNotificaVariazioneStatoOlo35mn(richiestaOlo35mn, richiestaOlo35mn.getDn4(), richiestaOlo35mn.getEsitoDn4()));
		}
		if (richiestaOlo35mn.getDn5() != null)
		{
			output.add(createNotificaVariazioneStatoOlo35mn(richiestaOlo35mn, richiestaOlo35mn.getDn5(), richiestaOlo35mn.getEsitoDn5()));
		}
		if (richiestaOlo35mn.getDn6() != null)
		{
			output.add(createNotificaVariazioneStatoOlo35mn(richiestaOlo35mn, richiestaOlo35mn.getDn6(), richiestaOlo35mn.getEsitoDn6()));
		}
		if (richiestaOlo35mn.getDn7() != null)
		{
			output.add(createNotificaVariazioneStatoOlo35mn(richiestaOlo35mn, richiestaOlo35mn.getDn7(), richiestaOlo35mn.getEsitoDn7()));
		}
		if (richiestaOlo35mn.getDn8() != null)
		{
			output.add(createNotificaVariazioneStatoOlo35mn(richiestaOlo35mn, richiestaOlo35mn.getDn8(), richiestaOlo35mn.getEsitoDn8()));
		}
		if (richiestaOlo35mn.getDn9() != null)
		{
			output.add(createNotificaVariazioneStatoOlo35mn(richiestaOlo35mn, richiestaOlo35mn.getDn9(), richiestaOlo35mn.getEsitoDn9()));
		}
		if (richiestaOlo35mn.getDn10() != null)
		{
			output.add(createNotificaVariazioneStatoOlo35mn(richiestaOlo35mn, richiestaOlo35mn.getDn10(), richiestaOlo35mn.getEsitoDn10()));
		}
		return output;
	}

	/**
	 * Builds one OLO35MN record for number dn, storing its outcome esitoDn as the FENP reject
	 * code. The send count is always 0 and the GNR and Consip flags are fixed at "N". The
	 * request's platform code must be non-null, because equalsIgnoreCase is called on it twice.
	 */
	public GnpDbcfxgoOutNpg35 createNotificaVariazioneStatoOlo35mn(GnpRichiesteOlo35mn richiestaOlo35mn, String dn, Long esitoDn)
	{
		GnpDbcfxgoOutNpg35 dbcfxgoOutNpg35 = new GnpDbcfxgoOutNpg35();
		dbcfxgoOutNpg35.setNumTotRichieste(0L);
		dbcfxgoOutNpg35.setNumSubRichieste(0L);
		dbcfxgoOutNpg35.setDaScodare(1L);
		dbcfxgoOutNpg35.setIdRichiesta(richiestaOlo35mn.getIdRichiesta());
		dbcfxgoOutNpg35.setCodFiscalePIva(richiestaOlo35mn.getCodiceFiscalePartitaIva());
		dbcfxgoOutNpg35.setCor(richiestaOlo35mn.getCor());
		dbcfxgoOutNpg35.setCos(richiestaOlo35mn.getCos());
		dbcfxgoOutNpg35.setProcesso(richiestaOlo35mn.getProcesso());
		// Unlike the single-request builders, no state-1 check is made here; the send count is 0
		// for every state.
		dbcfxgoOutNpg35.setNroInviiFenp(0L);
		dbcfxgoOutNpg35.setStato(richiestaOlo35mn.getStato());
		dbcfxgoOutNpg35.setDac(richiestaOlo35mn.getDac());
		dbcfxgoOutNpg35.setPiattaformaCrm(richiestaOlo35mn.getPiattaformaProvenienza());
		dbcfxgoOutNpg35.setCow(richiestaOlo35mn.getCow());
		dbcfxgoOutNpg35.setDataRicezioneRichiesta(richiestaOlo35mn.getDataRicezione());
		dbcfxgoOutNpg35.setTimestampNotifica(new Date().getTime());
		dbcfxgoOutNpg35.setDataFineWait(richiestaOlo35mn.getDataSilenzioAssenso());
		dbcfxgoOutNpg35.setCow2(richiestaOlo35mn.getCow2());
		dbcfxgoOutNpg35.setCodCorrelazione(richiestaOlo35mn.getCodCorrelazione());
		dbcfxgoOutNpg35.setFlagDichiarazione(richiestaOlo35mn.getFlagDichiarazione());
		dbcfxgoOutNpg35.setIdEsigenza(richiestaOlo35mn.getIdEsigenza());
		// The record's phone number is the dn argument, not a request field, so one request yields
		// records differing by number.
		dbcfxgoOutNpg35.setNumeroTelefono(dn);
		dbcfxgoOutNpg35.setCanaleVendita(richiestaOlo35mn.getCanaleVendita());
		dbcfxgoOutNpg35.setMarcaggio(richiestaOlo35mn.getMarcaggio());
		dbcfxgoOutNpg35.setFlagGnr("N");
		dbcfxgoOutNpg35.setFlagConsip("N");

		// The Sky flag for platform "R" is copied from the OLO35MN request itself, not from the
		// CRM row as in the other builders.
		if (richiestaOlo35mn.getPiattaformaProvenienza().equalsIgnoreCase("R"))
		{
			dbcfxgoOutNpg35.setFlagSky(richiestaOlo35mn.getFlagSky());
		}

		// Sales channel and marking are overridden from the CRM-R row for "R" and from the CRM-B
		// row for "B". Any other platform code keeps the values copied from the request and reads
		// no CRM row. The matching row must exist when one is read.
		if (dbcfxgoOutNpg35.getPiattaformaCrm().equalsIgnoreCase("R"))
		{
			GnpCrmrInRecDAO crmIn = new GnpCrmrInRecDAO();
			GnpCrmrInRec inrec = crmIn.findIdRichiesta(richiestaOlo35mn.getIdRichiesta());
			dbcfxgoOutNpg35.setCanaleVendita(inrec.getCanaleVendita());
			dbcfxgoOutNpg35.setMarcaggio(inrec.getMarcaggio());
		} else if (dbcfxgoOutNpg35.getPiattaformaCrm().equalsIgnoreCase("B"))
		{
			GnpCrmbInRecDAO crmbIn = new GnpCrmbInRecDAO();
			GnpCrmbInRec inrec = crmbIn.findIdRichiesta(richiestaOlo35mn.getIdRichiesta());
			dbcfxgoOutNpg35.setCanaleVendita(inrec.getCanaleVendita());
			dbcfxgoOutNpg35.setMarcaggio(inrec.getMarcaggio());
		}
		// Optional fields are copied only when the request has them, as in the other single-record
		// builders.
		if (richiestaOlo35mn.getModuloCc() != null)
			dbcfxgoOutNpg35.setModuloCc(richiestaOlo35mn.getModuloCc());
		if (richiestaOlo35mn.getModuloPartner() != null)
			dbcfxgoOutNpg35.setModuloPartner(richiestaOlo35mn.getModuloPartner());
		if (richiestaOlo35mn.getProtocolloDms() != null)
			dbcfxgoOutNpg35.setProtocolloDms(richiestaOlo35mn.getProtocolloDms());
		if (richiestaOlo35mn.getDataCreazioneSr() != null)
			dbcfxgoOutNpg35.setDataCreazioneSr(richiestaOlo35mn.getDataCreazioneSr());
		if (richiestaOlo35mn.getIdPadre() != null)
			dbcfxgoOutNpg35.setIdPadre(richiestaOlo35mn.getIdPadre());
		if (richiestaOlo35mn.getCausaleKo() != null)
			dbcfxgoOutNpg35.setCausaleKo(richiestaOlo35mn.getCausaleKo());
		if (richiestaOlo35mn.getDataChiusuraCrm() != null)
			dbcfxgoOutNpg35.setDataChiusuraCrm(richiestaOlo35mn.getDataChiusuraCrm());
		// The per-number outcome handed in by the caller becomes the numeric FENP reject code.
		// createTracciatoNotificaVariazioneStatoNpg35 writes it out as text when present.
		dbcfxgoOutNpg35.setCodiceMotivoRifiutoFenp(esitoDn);
		
		dbcfxgoOutNpg35.setDataPrimaEsigenza(richiestaOlo35mn.getDataPrimaEsigenza());
		dbcfxgoOutNpg35.setCor2(richiestaOlo35mn.getCor2());
		dbcfxgoOutNpg35.setCos2(richiestaOlo35mn.getCos2());

		// The last FENP send for this request and number, when one exists, supplies order code,
		// send date and file name. It also replaces the correlation code copied from the request
		// above, so this step must stay after that copy. With no send, the request's correlation
		// code stays and the FENP fields stay unset.
		GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
		GnpFenpRichiesteOut lastInvio = dao.getLastInvio(richiestaOlo35mn.getIdRichiesta(), dn);
		if (lastInvio != null)
		{
			dbcfxgoOutNpg35.setCodiceOrdine(lastInvio.getCodiceOrdine());
			dbcfxgoOutNpg35.setDataInvioFenp(lastInvio.getDataOrdine());
			dbcfxgoOutNpg35.setNomeFileFenp(lastInvio.getNomeFile());
			dbcfxgoOutNpg35.setCodCorrelazione(lastInvio.getIdCorrelazione());
		}

		dbcfxgoOutNpg35.setNominativoCliente(richiestaOlo35mn.getNominativoCliente());
		dbcfxgoOutNpg35.setRecapitoAlternativo(richiestaOlo35mn.getRecapitoAlternativo());
		return dbcfxgoOutNpg35;
	}

	/**
	 * Builds one new VOIP35 record per number of a CRM-B input row being cloned. Each record gets
	 * a fresh request id from GnpRichiesteVoip35DAO.getNextIdRichiesta, state 4, a receive date of
	 * now, and NumTotRichieste equal to the number count. Three numbers give three records with
	 * distinct ids and total 3; an empty number list gives an empty list.
	 */
	public List<GnpDbcfxgoOutNpg35> createNotificaClonatoXToolVoip35(GnpCrmbVoip35InRec crmbInRec)
	{
		GnpRichiesteVoip35DAO dao = new GnpRichiesteVoip35DAO();
		// Capacity is the exact number count, since every entry produces one record.
		List<GnpDbcfxgoOutNpg35> notifiche = new ArrayList<GnpDbcfxgoOutNpg35>(crmbInRec.getGnpCrmbVoip35InRecListadns().size());
		GnpDbcfxgoOutNpg35 dbcfxgoOutNpg35 = null;
		for (GnpCrmbVoip35InRecListadn crmbInListadn : crmbInRec.getGnpCrmbVoip35InRecListadns())
		{
			dbcfxgoOutNpg35 = new GnpDbcfxgoOutNpg35();
			dbcfxgoOutNpg35.setDaScodare(1L);
			// A new id is drawn for every number, so the records of one clone do not share a
			// request id. In the VOIP35 state-change builder, by contrast, all numbers carry their
			// request's id.
			dbcfxgoOutNpg35.setIdRichiesta(dao.getNextIdRichiesta());
			dbcfxgoOutNpg35.setCodFiscalePIva(crmbInRec.getCodiceFiscalePartivaIva());
			dbcfxgoOutNpg35.setProcesso("VOIP35");
			dbcfxgoOutNpg35.setNroInviiFenp(0L);

			dbcfxgoOutNpg35.setFlagDichiarazione("0");

			// State is fixed at 4 and the send count at 0. The NPG35 serializer therefore writes
			// NRO_INVII_FENP as "0" for every cloned number.
			dbcfxgoOutNpg35.setStato(4L);
			dbcfxgoOutNpg35.setDac(crmbInRec.getDac());
			dbcfxgoOutNpg35.setPiattaformaCrm(crmbInRec.getPiattaformaProvenienza());
			dbcfxgoOutNpg35.setCow(crmbInRec.getCow());
			// Receive date and notification timestamp both come from the clock at build time. They
			// are taken in separate calls, so they can differ by a few milliseconds.
			dbcfxgoOutNpg35.setDataRicezioneRichiesta(new Date());
			dbcfxgoOutNpg35.setTimestampNotifica(new Date().getTime());
			// The total is the input row's number count, recomputed per record; the sub count is 0
			// for every number.
			dbcfxgoOutNpg35.setNumTotRichieste(Long.valueOf(crmbInRec.getGnpCrmbVoip35InRecListadns().size()));
			dbcfxgoOutNpg35.setNumSubRichieste(0L);
			dbcfxgoOutNpg35.setIdEsigenza(crmbInRec.getIdEsigenza());
			dbcfxgoOutNpg35.setNumeroTelefono(crmbInListadn.getNumTel());

			dbcfxgoOutNpg35.setClassificazione(crmbInListadn.getClassificazione());
			dbcfxgoOutNpg35.setPrimario(crmbInListadn.getPrimario());
			dbcfxgoOutNpg35.setRadicale(crmbInListadn.getRadicale());

			dbcfxgoOutNpg35.setCanaleVendita(crmbInRec.getCodCanaleVendita());
			dbcfxgoOutNpg35.setMarcaggio(crmbInRec.getCodMarcaggioCliente());
			dbcfxgoOutNpg35.setFlagGnr("N");
			dbcfxgoOutNpg35.setFlagConsip(crmbInRec.getFlagConsip());
			dbcfxgoOutNpg35.setCodiceProgetto(crmbInRec.getCodiceProgetto());
			dbcfxgoOutNpg35.setModuloCc(crmbInRec.getModuloCc());
			dbcfxgoOutNpg35.setModuloPartner(crmbInRec.getModuloPartner());
			dbcfxgoOutNpg35.setProtocolloDms(crmbInRec.getProtocolloDms());
			dbcfxgoOutNpg35.setDataCreazioneSr(crmbInRec.getDataCreazioneSr());
			dbcfxgoOutNpg35.setIdPadre(crmbInRec.getIdPadre());
			dbcfxgoOutNpg35.setCausaleKo(crmbInRec.getCausaleKoPdc());
			dbcfxgoOutNpg35.setDataChiusuraCrm(crmbInRec.getDataChiusuraSr());
			dbcfxgoOutNpg35.setRnb(crmbInRec.getRnb());
			dbcfxgoOutNpg35.setIdOlFittizio(crmbInRec.getIdOlFittizio());
			// The reject code is looked up through getIdPadre together with this entry's number
			// and classification, so each cloned number can carry a different code.
			Long codiceRifiutoFenp = dao.getCodiceMotivoRifiuto(crmbInRec.getIdPadre(), crmbInListadn.getNumTel(),
					crmbInListadn.getClassificazione());
			dbcfxgoOutNpg35.setCodiceMotivoRifiutoFenp(codiceRifiutoFenp);
			// The FENP file-name field carries the input row's event type rather than a FENP file
			// name.
			dbcfxgoOutNpg35.setNomeFileFenp(crmbInRec.getTipoEvento());
			dbcfxgoOutNpg35.setNominativoCliente(crmbInRec.getNominativoCliente());
			dbcfxgoOutNpg35.setRecapitoAlternativo(crmbInRec.getRecapitoAlternativo());
			notifiche.add(dbcfxgoOutNpg35);
		}
		return notifiche;
	}

	/**
	 * Serializes an NPG103-shaped record with the NPG35 mapping: the
	 * NOTIFICA_PASSAGGIO_STATO_NPG35 body under TIPO_NOTIFICA_NPG35, filled field by field from
	 * the NPG103 getters. The resulting XML string is returned.
	 */
	public String createTracciatoNotificaVariazioneStatoNpg103(GnpDbcfxgoOutNpg103 dbcfxgoOutnpg103) throws Exception
	{
		String tracciato = null;
		TRACCIATO_NOTIFICA_DBCFXGO notifica = new TRACCIATO_NOTIFICA_DBCFXGO();
		notifica.setTIPO_NOTIFICA(it.zentera.gnp.obj.DbcfxgoMap.TIPO_NOTIFICA_NPG35);

		TRACCIATO_NOTIFICA_DBCFXGOChoice choice = new TRACCIATO_NOTIFICA_DBCFXGOChoice();
		NOTIFICA_PASSAGGIO_STATO_NPG35 passaggioStato = new NOTIFICA_PASSAGGIO_STATO_NPG35();
		choice.setNOTIFICA_PASSAGGIO_STATO_NPG35(passaggioStato);
		notifica.setTRACCIATO_NOTIFICA_DBCFXGOChoice(choice);
		notifica.setTIPO_NOTIFICA(it.zentera.gnp.obj.DbcfxgoMap.TIPO_NOTIFICA_NPG35);

		passaggioStato.setCANALE_VENDITA(dbcfxgoOutnpg103.getCanaleVendita());
		passaggioStato.setCOD_FISCALE_P_IVA(dbcfxgoOutnpg103.getCodFiscalePIva());
		passaggioStato.setCOR(dbcfxgoOutnpg103.getCor());
		passaggioStato.setCOS(dbcfxgoOutnpg103.getCos());
		passaggioStato.setCOW(dbcfxgoOutnpg103.getCow());
		passaggioStato.setDATA_RICEZIONE_RICHIESTA(dbcfxgoOutnpg103.getDataRicezioneRichiesta() != null
				? DateUtils.toString(dbcfxgoOutnpg103.getDataRicezioneRichiesta(), DATE_PATTERN)
				: null);
		passaggioStato.setDATA_FINE_WAIT(dbcfxgoOutnpg103.getDataFineWait() != null
				? DateUtils.toString(dbcfxgoOutnpg103.getDataFineWait(), DATE_PATTERN)
				: null);
		passaggioStato.setID_ESIGENZA(dbcfxgoOutnpg103.getIdEsigenza());
		passaggioStato.setMARCAGGIO(dbcfxgoOutnpg103.getMarcaggio());
		passaggioStato.setNUMEROTELEFONO(dbcfxgoOutnpg103.getNumeroTelefono());
		passaggioStato.setPIATTAFORM_CRM(dbcfxgoOutnpg103.getPiattaformaCrm());
		passaggioStato.setPROCESSO(dbcfxgoOutnpg103.getProcesso());
		passaggioStato.setSTATO(String.valueOf(dbcfxgoOutnpg103.getStato()));
		// The state-1 rule applies here too: stato 1 writes the stored send count, and any other
		// stato writes "0". getStato must be non-null.
		if (dbcfxgoOutnpg103.getStato().intValue() == 1)
		{
			passaggioStato.setNRO_INVII_FENP(String.valueOf(dbcfxgoOutnpg103.getNroInviiFenp()));
		} else
		{
			passaggioStato.setNRO_INVII_FENP("0");
		}
		passaggioStato.setDAC(dbcfxgoOutnpg103.getDac() != null ? DateUtils.toString(dbcfxgoOutnpg103.getDac(), DATE_PATTERN) : null);
		// Timestamp and request id are rendered with toString and must be set. Both NPG103
		// builders in this class always set them.
		passaggioStato.setTIMESTAMP_NOTIFICA(dbcfxgoOutnpg103.getTimestampNotifica().toString());
		passaggioStato.setCOW2(dbcfxgoOutnpg103.getCow2());
		passaggioStato.setFLAG_DICHIARAZIONE(dbcfxgoOutnpg103.getFlagDichiarazione());
		passaggioStato.setNOME_FILE_FENP(dbcfxgoOutnpg103.getNomeFileFenp());
		passaggioStato.setID_RICHIESTA(dbcfxgoOutnpg103.getIdRichiesta().toString());

		passaggioStato.setDATA_INVIO_FENP(dbcfxgoOutnpg103.getDataInvioFenp() != null
				? DateUtils.toString(dbcfxgoOutnpg103.getDataInvioFenp(), DATE_PATTERN)
				: null);
		passaggioStato.setCAUSALE_RIFIUTO_FENP(dbcfxgoOutnpg103.getCausaleRifiutoFenp());
		passaggioStato.setDATAINVIOCRM(dbcfxgoOutnpg103.getDataInvioCrm() != null
				? DateUtils.toString(dbcfxgoOutnpg103.getDataInvioCrm(), DATE_PATTERN)
				: null);
		passaggioStato.setCOD_CORRELAZIONE(dbcfxgoOutnpg103.getCodCorrelazione());
		passaggioStato.setCODICE_PROGETTO(dbcfxgoOutnpg103.getCodiceProgetto());
		passaggioStato.setFLAG_GNR(dbcfxgoOutnpg103.getFlagGnr());
		passaggioStato.setFLAG_CONSIP(dbcfxgoOutnpg103.getFlagConsip());
		passaggioStato.setMODULO_CC(dbcfxgoOutnpg103.getModuloCc() != null ? dbcfxgoOutnpg103.getModuloCc() : null);
		passaggioStato.setMODULO_PARTNER(dbcfxgoOutnpg103.getModuloPartner() != null ? dbcfxgoOutnpg103.getModuloPartner() : null);
		passaggioStato.setPROTOCOLLO_DMS(dbcfxgoOutnpg103.getProtocolloDms() != null ? dbcfxgoOutnpg103.getProtocolloDms() : null);
		passaggioStato.setDATA_CREAZIONE_SR(dbcfxgoOutnpg103.getDataCreazioneSr() != null
				? DateUtils.toString(dbcfxgoOutnpg103.getDataCreazioneSr(), DATE_PATTERN_HH_MM_SS)
				: null);
		passaggioStato.setID_PADRE(dbcfxgoOutnpg103.getIdPadre() != null ? dbcfxgoOutnpg103.getIdPadre() : null);
		passaggioStato.setCAUSALE_KO(dbcfxgoOutnpg103.getCausaleKo() != null ? dbcfxgoOutnpg103.getCausaleKo() : null);
		passaggioStato.setDATA_CHIUSURA_CRM(dbcfxgoOutnpg103.getDataChiusuraCrm() != null
				? DateUtils.toString(dbcfxgoOutnpg103.getDataChiusuraCrm(), DATE_PATTERN_HH_MM_SS)
				: null);
		passaggioStato.setDATA_PRIMA_ESIGENZA(dbcfxgoOutnpg103.getDataPrimaEsigenza() != null
				? DateUtils.toString(dbcfxgoOutnpg103.getDataPrimaEsigenza(), DATE_PATTERN_HH_MM_SS)
				: null);
		if (dbcfxgoOutnpg103.getCodiceMotivoRifiutoFenp() != null)
			passaggioStato.setCODICE_MOTIVO_RIFIUTO_FENP(String.valueOf(dbcfxgoOutnpg103.getCodiceMotivoRifiutoFenp()));
		passaggioStato.setCOR2(dbcfxgoOutnpg103.getCor2());
		passaggioStato.setCOS2(dbcfxgoOutnpg103.getCos2());
		// The order code is written as stored. For VOIP103 numbers never sent to FENP, the builder
		// left it unset.
		passaggioStato.setCODICE_ORDINE(dbcfxgoOutnpg103.getCodiceOrdine());
		passaggioStato.setDATA_RICEZIONE_TIPOCOM2(dbcfxgoOutnpg103.getDataRicezioneTipocom2() != null
				? DateUtils.toString(dbcfxgoOutnpg103.getDataRicezioneTipocom2(), DATE_PATTERN_HH_MM_SS)
				: null);
		passaggioStato.setSUB_CORRELAZIONE(dbcfxgoOutnpg103.getSubCorrelazione());
		passaggioStato.setNUM_TOT_RICHIESTE(String.valueOf(dbcfxgoOutnpg103.getNumTotRichieste()));
		passaggioStato.setNUM_SUB_RICHIESTE(String.valueOf(dbcfxgoOutnpg103.getNumSubRichieste()));
		passaggioStato.setCLASSIFICAZIONE(dbcfxgoOutnpg103.getClassificazione());
		passaggioStato.setPRIMARIO(dbcfxgoOutnpg103.getPrimario());
		passaggioStato.setRNB(dbcfxgoOutnpg103.getRnb());
		passaggioStato.setRADICALE(dbcfxgoOutnpg103.getRadicale());
		passaggioStato.setID_OL_FITTIZIO(dbcfxgoOutnpg103.getIdOlFittizio());
		passaggioStato.setNOMINATIVO_CLIENTE(dbcfxgoOutnpg103.getNominativoCliente());
		passaggioStato.setRECAPITO_ALTERNATIVO(dbcfxgoOutnpg103.getRecapitoAlternativo());
		passaggioStato.setFLAG_SKY(dbcfxgoOutnpg103.getFlagSky());
		// Serialization of the filled envelope produces the returned XML string.
		tracciato = DbcfxgoXAO.getXmlFromVO(notifica);
		return tracciato;
	}

	/**
	 * Expands a VOIP103 request into one NPG103 record per number in its list, with the same field
	 * rules as the VOIP35 builder. Request-level fields repeat, and per-number correlation,
	 * counts, send data and reject code come from each entry. getNumTotRichieste must be non-null;
	 * it only sizes the list's initial capacity.
	 */
	public List<GnpDbcfxgoOutNpg103> createNotificaVariazioneStatoVoip103(GnpRichiesteVoip103 richiestaVoip103)
	{

		List<GnpDbcfxgoOutNpg103> notifiche = new ArrayList<GnpDbcfxgoOutNpg103>(richiestaVoip103.getNumTotRichieste().intValue());
		GnpDbcfxgoOutNpg103 dbcfxgoOutNpg103 = null;
		GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
		GnpFenpRichiesteInDAO fenpInDao = new GnpFenpRichiesteInDAO();

		for (GnpRichiesteVoip103Listadn richiesteVoip103Listadn : richiestaVoip103.getGnpRichiesteVoip103Listadns())
		{

			// The type-2 communication receive date is looked up per number, by request id and
			// that entry's number.
			Date dataRicezioneTipoComm2 = fenpInDao.findDataRicezioneTipoCom2(richiestaVoip103.getIdRichiesta(),
					richiesteVoip103Listadn.getNumTel());
			dbcfxgoOutNpg103 = new GnpDbcfxgoOutNpg103();
			dbcfxgoOutNpg103.setDaScodare(1L);
			dbcfxgoOutNpg103.setIdRichiesta(richiestaVoip103.getIdRichiesta());
			dbcfxgoOutNpg103.setCodFiscalePIva(richiestaVoip103.getCodiceFiscalePartitaIva());
			// Process is the literal "VOIP103", and the declaration flag below is fixed at "0".
			dbcfxgoOutNpg103.setProcesso("VOIP103");
			// Stato 1 with a stored entry count reports that count; otherwise the count is 0.
			// Stato 1 with an entry count of 4 gives 4, and stato 2 gives 0.
			if (richiestaVoip103.getStato() == 1L && richiesteVoip103Listadn.getNumInviiFenp() != null)
			{
				dbcfxgoOutNpg103.setNroInviiFenp(richiesteVoip103Listadn.getNumInviiFenp());
			} else
			{
				dbcfxgoOutNpg103.setNroInviiFenp(0L);
			}

			dbcfxgoOutNpg103.setFlagDichiarazione("0");

			dbcfxgoOutNpg103.setStato(richiestaVoip103.getStato());
			dbcfxgoOutNpg103.setDac(richiestaVoip103.getDac());
			dbcfxgoOutNpg103.setPiattaformaCrm(richiestaVoip103.getPiattaformaProvenienza());
			dbcfxgoOutNpg103.setCow(richiestaVoip103.getCow());
			dbcfxgoOutNpg103.setDataRicezioneRichiesta(richiestaVoip103.getDataRicezione());
			dbcfxgoOutNpg103.setTimestampNotifica(new Date().getTime());
			dbcfxgoOutNpg103.setDataFineWait(richiestaVoip103.getDataSilenzioAssenso());
			// Correlation, counts and sub-correlation are per number, so records of one request
			// share the id but may differ in these.
			dbcfxgoOutNpg103.setCodCorrelazione(richiesteVoip103Listadn.getIdCorrelazione());
			dbcfxgoOutNpg103.setNumTotRichieste(richiesteVoip103Listadn.getNumTotRichieste());
			dbcfxgoOutNpg103.setNumSubRichieste(richiesteVoip103Listadn.getNumSubRichieste());
			dbcfxgoOutNpg103.setSubCorrelazione(richiesteVoip103Listadn.getSubCorrelazione());
			dbcfxgoOutNpg103.setIdEsigenza(richiestaVoip103.getIdEsigenza());

			dbcfxgoOutNpg103.setNumeroTelefono(richiesteVoip103Listadn.getNumTel());

			// The entry's numeric reject code becomes the cause text when present, and is stored
			// again as the numeric code further down.
			if (richiesteVoip103Listadn.getCodiceMotivoRifiutoFenp() != null)
				dbcfxgoOutNpg103.setCausaleRifiutoFenp(richiesteVoip103Listadn.getCodiceMotivoRifiutoFenp().toString());
			dbcfxgoOutNpg103.setCanaleVendita(richiestaVoip103.getCodCanaleVendita());

			dbcfxgoOutNpg103.setMarcaggio(richiestaVoip103.getCodMarcaggioCliente());
			dbcfxgoOutNpg103.setFlagGnr(richiestaVoip103.getFlagGnr());
			dbcfxgoOutNpg103.setFlagConsip(richiestaVoip103.getFlagConsip());

			dbcfxgoOutNpg103.setCodiceProgetto(richiestaVoip103.getCodiceProgetto());
			dbcfxgoOutNpg103.setDataInvioFenp(richiesteVoip103Listadn.getDataInvioFenp());
			dbcfxgoOutNpg103.setNomeFileFenp(richiesteVoip103Listadn.getNomeFileFenp());
			dbcfxgoOutNpg103.setDataInvioCrm(richiesteVoip103Listadn.getDataInvioCrm());
			dbcfxgoOutNpg103.setModuloCc(richiestaVoip103.getModuloCc());
			dbcfxgoOutNpg103.setModuloPartner(richiestaVoip103.getModuloPartner());
			dbcfxgoOutNpg103.setProtocolloDms(richiestaVoip103.getProtocolloDms());
			dbcfxgoOutNpg103.setDataCreazioneSr(richiestaVoip103.getDataCreazioneSr());
			dbcfxgoOutNpg103.setIdPadre(richiestaVoip103.getIdPadre());
			dbcfxgoOutNpg103.setCausaleKo(richiestaVoip103.getCausaleKoPdc());
			dbcfxgoOutNpg103.setDataChiusuraCrm(richiestaVoip103.getDataChiusuraSr());
			dbcfxgoOutNpg103.setCodiceMotivoRifiutoFenp(richiesteVoip103Listadn.getCodiceMotivoRifiutoFenp());
			// The order code is looked up by request id and number only for numbers with a FENP
			// send date; the others carry none.
			if (richiesteVoip103Listadn.getDataInvioFenp() != null)
			{
				String codiceOrdine = dao.getLastCodiceOrdine(richiestaVoip103.getIdRichiesta(), richiesteVoip103Listadn.getNumTel());
				dbcfxgoOutNpg103.setCodiceOrdine(codiceOrdine);
			}
			// The type-2 receive date fetched before building this record is stored here, null
			// when none was found.
			dbcfxgoOutNpg103.setDataRicezioneTipocom2(dataRicezioneTipoComm2);
			dbcfxgoOutNpg103.setClassificazione(richiesteVoip103Listadn.getClassificazione());
			dbcfxgoOutNpg103.setPrimario(richiesteVoip103Listadn.getPrimario());
			dbcfxgoOutNpg103.setRadicale(richiesteVoip103Listadn.getRadicale());
			dbcfxgoOutNpg103.setRnb(richiestaVoip103.getRnb());
			dbcfxgoOutNpg103.setIdOlFittizio(richiestaVoip103.getIdOlFittizio());
			dbcfxgoOutNpg103.setNominativoCliente(richiestaVoip103.getNominativoCliente());
			dbcfxgoOutNpg103.setRecapitoAlternativo(richiestaVoip103.getRecapitoAlternativo());
			// A flag that Func.isNull reports as null is written as "N"; any other value passes
			// through.
			if (Func.isNull(richiestaVoip103.getFlagVerticalizzato()))
			{
				dbcfxgoOutNpg103.setFlagVerticalizzato("N");
			} else
			{
				dbcfxgoOutNpg103.setFlagVerticalizzato(richiestaVoip103.getFlagVerticalizzato());
			}

			notifiche.add(dbcfxgoOutNpg103);
		}
		return notifiche;
	}

	/**
	 * Builds one NPG103 state-change record for a single-number request, mirroring the NPG35
	 * single builder. NumTotRichieste and NumSubRichieste are 0. richiestaD103Ext may be null,
	 * which leaves the FENP send date, FENP file name and CRM send date unset.
	 */
	public GnpDbcfxgoOutNpg103 createNotificaVariazioneStatoNpg103(GnpRichiesteNpg103 richiestaNpg103, GnpRichiesteNpg103Ext richiestaD103Ext)
	{
		GnpDbcfxgoOutNpg103 dbcfxgoOutNpg103 = new GnpDbcfxgoOutNpg103();
		dbcfxgoOutNpg103.setNumTotRichieste(0L);
		dbcfxgoOutNpg103.setNumSubRichieste(0L);
		dbcfxgoOutNpg103.setDaScodare(1L);
		dbcfxgoOutNpg103.setIdRichiesta(richiestaNpg103.getIdRichiesta());
		dbcfxgoOutNpg103.setCodFiscalePIva(richiestaNpg103.getCodiceFiscalePartitaIva());
		dbcfxgoOutNpg103.setCor(richiestaNpg103.getCor());
		dbcfxgoOutNpg103.setCos(richiestaNpg103.getCos());
		dbcfxgoOutNpg103.setProcesso(richiestaNpg103.getProcesso());
		// Stato 1 with a stored count reports that count. Any other case gives 0, e.g. stato 1
		// with no count gives 0. getStato must be non-null.
		if (richiestaNpg103.getStato() == 1L && richiestaNpg103.getNroInviiFenp() != null)
		{
			dbcfxgoOutNpg103.setNroInviiFenp(richiestaNpg103.getNroInviiFenp());
		} else
		{
			dbcfxgoOutNpg103.setNroInviiFenp(0L);
		}
		dbcfxgoOutNpg103.setStato(richiestaNpg103.getStato());
		dbcfxgoOutNpg103.setDac(richiestaNpg103.getDac());
		dbcfxgoOutNpg103.setPiattaformaCrm(richiestaNpg103.getPiattaformaProvenienza());
		dbcfxgoOutNpg103.setCow(richiestaNpg103.getCow());
		dbcfxgoOutNpg103.setDataRicezioneRichiesta(richiestaNpg103.getDataRicezione());
		dbcfxgoOutNpg103.setTimestampNotifica(new Date().getTime());
		dbcfxgoOutNpg103.setDataFineWait(richiestaNpg103.getDataSilenzioAssenso());
		dbcfxgoOutNpg103.setCow2(richiestaNpg103.getCow2());
		dbcfxgoOutNpg103.setCodCorrelazione(richiestaNpg103.getCodCorrelazione());
		dbcfxgoOutNpg103.setFlagDichiarazione(richiestaNpg103.getFlagDichiarazione());
		dbcfxgoOutNpg103.setIdEsigenza(richiestaNpg103.getIdEsigenza());
		dbcfxgoOutNpg103.setNumeroTelefono(richiestaNpg103.getNumeroTelefono());
		dbcfxgoOutNpg103.setCausaleRifiutoFenp(richiestaNpg103.getCausaleRifiuto());
		dbcfxgoOutNpg103.setCanaleVendita(richiestaNpg103.getCanaleVendita());
		dbcfxgoOutNpg103.setMarcaggio(richiestaNpg103.getMarcaggio());
		if (richiestaNpg103.getFlagGnr() != null)
		{
			dbcfxgoOutNpg103.setFlagGnr(richiestaNpg103.getFlagGnr());
		}
		if (richiestaNpg103.getFlagConsip() != null)
		{
			dbcfxgoOutNpg103.setFlagConsip(richiestaNpg103.getFlagConsip());
		}
		if (richiestaNpg103.getCodiceProgetto() != null)
		{
			dbcfxgoOutNpg103.setCodiceProgetto(richiestaNpg103.getCodiceProgetto());
		}
		// The Ext row is optional. Without it the three FENP and CRM send fields keep their
		// initial values.
		if (richiestaD103Ext != null)
		{
			dbcfxgoOutNpg103.setDataInvioFenp(richiestaD103Ext.getDataInvioFenp());
			dbcfxgoOutNpg103.setNomeFileFenp(richiestaD103Ext.getNomeFileFenp());
			dbcfxgoOutNpg103.setDataInvioCrm(richiestaD103Ext.getDataInvioCrm());
		}
		// The CRM row overrides the sales channel and marking copied from the request. "R" uses
		// the CRM-R row and also sets FlagSky; any other platform code uses the CRM-B row. The row
		// must exist for the request id.
		if (dbcfxgoOutNpg103.getPiattaformaCrm().equalsIgnoreCase("R"))
		{
			GnpCrmrInRecDAO crmIn = new GnpCrmrInRecDAO();
			GnpCrmrInRec inrec = crmIn.findIdRichiesta(richiestaNpg103.getIdRichiesta());
			dbcfxgoOutNpg103.setCanaleVendita(inrec.getCanaleVendita());
			dbcfxgoOutNpg103.setMarcaggio(inrec.getMarcaggio());
			dbcfxgoOutNpg103.setFlagSky(inrec.getFlagSky());
		} else
		{
			GnpCrmbInRecDAO crmbIn = new GnpCrmbInRecDAO();
			GnpCrmbInRec inrec = crmbIn.findIdRichiesta(richiestaNpg103.getIdRichiesta());
			dbcfxgoOutNpg103.setCanaleVendita(inrec.getCanaleVendita());
			dbcfxgoOutNpg103.setMarcaggio(inrec.getMarcaggio());
		}
		if (richiestaNpg103.getModuloCc() != null)
			dbcfxgoOutNpg103.setModuloCc(richiestaNpg103.getModuloCc());
		if (richiestaNpg103.getModuloPartner() != null)
			dbcfxgoOutNpg103.setModuloPartner(richiestaNpg103.getModuloPartner());
		if (richiestaNpg103.getProtocolloDms() != null)
			dbcfxgoOutNpg103.setProtocolloDms(richiestaNpg103.getProtocolloDms());
		if (richiestaNpg103.getDataCreazioneSr() != null)
			dbcfxgoOutNpg103.setDataCreazioneSr(richiestaNpg103.getDataCreazioneSr());
		if (richiestaNpg103.getIdPadre() != null)
			dbcfxgoOutNpg103.setIdPadre(richiestaNpg103.getIdPadre());
		if (richiestaNpg103.getCausaleKo() != null)
			dbcfxgoOutNpg103.setCausaleKo(richiestaNpg103.getCausaleKo());
		if (richiestaNpg103.getDataChiusuraCrm() != null)
			dbcfxgoOutNpg103.setDataChiusuraCrm(richiestaNpg103.getDataChiusuraCrm());
		// The numeric FENP reject code, first-need date and COR2/COS2 are copied without a null
		// check, so nulls carry through.
		dbcfxgoOutNpg103.setCodiceMotivoRifiutoFenp(richiestaNpg103.getCodiceMotivoRifiutoFenp());
		dbcfxgoOutNpg103.setDataPrimaEsigenza(richiestaNpg103.getDataPrimaEsigenza());
		dbcfxgoOutNpg103.setCor2(richiestaNpg103.getCor2());
		dbcfxgoOutNpg103.setCos2(richiestaNpg103.getCos2());
		// The order code is the last one the FENP outbound DAO finds for this request id, with no
		// per-number filter.
		GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
		String codiceOrdine = dao.getLastCodiceOrdine(richiestaNpg103.getIdRichiesta());
		dbcfxgoOutNpg103.setCodiceOrdine(codiceOrdine);
		dbcfxgoOutNpg103.setNominativoCliente(richiestaNpg103.getNominativoCliente());
		dbcfxgoOutNpg103.setRecapitoAlternativo(richiestaNpg103.getRecapitoAlternativo());
		return dbcfxgoOutNpg103;
	}

	/**
	 * Builds one new VOIP103 record per number of a cloned CRM-B input row. Each gets a fresh id
	 * from GnpRichiesteVoip103DAO, state 4, a receive date of now, and a total equal to the number
	 * count. Two numbers give two records with distinct ids and NumTotRichieste 2; an empty list
	 * gives no records.
	 */
	public List<GnpDbcfxgoOutNpg103> createNotificaClonatoXToolVoip103(GnpCrmbVoip103InRec crmbInRec)
	{
		GnpRichiesteVoip103DAO dao = new GnpRichiesteVoip103DAO();
		// Capacity matches the exact number of records produced.
		List<GnpDbcfxgoOutNpg103> notifiche = new ArrayList<GnpDbcfxgoOutNpg103>(crmbInRec.getGnpCrmbVoip103InRecListadns().size());
		GnpDbcfxgoOutNpg103 dbcfxgoOutNpg103 = null;
		for (GnpCrmbVoip103InRecListadn crmbInListadn : crmbInRec.getGnpCrmbVoip103InRecListadns())
		{
			dbcfxgoOutNpg103 = new GnpDbcfxgoOutNpg103();
			dbcfxgoOutNpg103.setDaScodare(1L);
			// Every number draws its own new request id, so cloned numbers never share one.
			dbcfxgoOutNpg103.setIdRichiesta(dao.getNextIdRichiesta());
			dbcfxgoOutNpg103.setCodFiscalePIva(crmbInRec.getCodiceFiscalePartivaIva());
			dbcfxgoOutNpg103.setProcesso("VOIP103");
			dbcfxgoOutNpg103.setNroInviiFenp(0L);

			dbcfxgoOutNpg103.setFlagDichiarazione("0");

			// State 4 with a send count of 0 makes the NPG103 serializer write NRO_INVII_FENP as
			// "0".
			dbcfxgoOutNpg103.setStato(4L);
			dbcfxgoOutNpg103.setDac(crmbInRec.getDac());
			dbcfxgoOutNpg103.setPiattaformaCrm(crmbInRec.getPiattaformaProvenienza());
			dbcfxgoOutNpg103.setCow(crmbInRec.getCow());
			dbcfxgoOutNpg103.setDataRicezioneRichiesta(new Date());
			dbcfxgoOutNpg103.setTimestampNotifica(new Date().getTime());
			// The total is the input row's number count, and the sub count is 0 for each record.
			dbcfxgoOutNpg103.setNumTotRichieste(Long.valueOf(crmbInRec.getGnpCrmbVoip103InRecListadns().size()));
			dbcfxgoOutNpg103.setNumSubRichieste(0L);
			dbcfxgoOutNpg103.setIdEsigenza(crmbInRec.getIdEsigenza());
			dbcfxgoOutNpg103.setNumeroTelefono(crmbInListadn.getNumTel());

			dbcfxgoOutNpg103.setClassificazione(crmbInListadn.getClassificazione());
			dbcfxgoOutNpg103.setPrimario(crmbInListadn.getPrimario());
			dbcfxgoOutNpg103.setRadicale(crmbInListadn.getRadicale());

			dbcfxgoOutNpg103.setCanaleVendita(crmbInRec.getCodCanaleVendita());
			dbcfxgoOutNpg103.setMarcaggio(crmbInRec.getCodMarcaggioCliente());
			dbcfxgoOutNpg103.setFlagGnr("N");
			dbcfxgoOutNpg103.setFlagConsip(crmbInRec.getFlagConsip());
			dbcfxgoOutNpg103.setCodiceProgetto(crmbInRec.getCodiceProgetto());
			dbcfxgoOutNpg103.setModuloCc(crmbInRec.getModuloCc());
			dbcfxgoOutNpg103.setModuloPartner(crmbInRec.getModuloPartner());
			dbcfxgoOutNpg103.setProtocolloDms(crmbInRec.getProtocolloDms());
			dbcfxgoOutNpg103.setDataCreazioneSr(crmbInRec.getDataCreazioneSr());
			dbcfxgoOutNpg103.setIdPadre(crmbInRec.getIdPadre());
			dbcfxgoOutNpg103.setCausaleKo(crmbInRec.getCausaleKoPdc());
			dbcfxgoOutNpg103.setDataChiusuraCrm(crmbInRec.getDataChiusuraSr());
			dbcfxgoOutNpg103.setRnb(crmbInRec.getRnb());
			dbcfxgoOutNpg103.setIdOlFittizio(crmbInRec.getIdOlFittizio());
			// The reject code is found through getIdPadre, the number and its classification, so
			// each number can get its own code.
			Long codiceRifiutoFenp = dao.getCodiceMotivoRifiuto(crmbInRec.getIdPadre(), crmbInListadn.getNumTel(),
					crmbInListadn.getClassificazione());
			dbcfxgoOutNpg103.setCodiceMotivoRifiutoFenp(codiceRifiutoFenp);
			// The event type of the input row is stored in the FENP file-name field.
			dbcfxgoOutNpg103.setNomeFileFenp(crmbInRec.getTipoEvento());
			dbcfxgoOutNpg103.setNominativoCliente(crmbInRec.getNominativoCliente());
			dbcfxgoOutNpg103.setRecapitoAlternativo(crmbInRec.getRecapitoAlternativo());
			notifiche.add(dbcfxgoOutNpg103);
		}
		return notifiche;
	}
	
	/**
	 * Serializes a donating-side notification row into a NOTIFICA_DONOR body under
	 * TIPO_NOTIFICA_DONATING and returns the XML from DbcfxgoXAO. Dates use the day-only pattern
	 * and are formatted only when present.
	 */
	public String createTracciatoNotificaDonating103(GnpNotificaD103DbcfxgoDonating notificaDonating) throws Exception
	{
		TRACCIATO_NOTIFICA_DBCFXGO tracciatoNotifica = new TRACCIATO_NOTIFICA_DBCFXGO();
		// Type code and body must agree: this envelope carries a donor body under the donating
		// type.
		tracciatoNotifica.setTIPO_NOTIFICA(DbcfxgoMap.TIPO_NOTIFICA_DONATING);
		TRACCIATO_NOTIFICA_DBCFXGOChoice choice = new TRACCIATO_NOTIFICA_DBCFXGOChoice();
		NOTIFICA_DONOR notifica = new NOTIFICA_DONOR();

		// PROG_ID is the row's unique id rendered as text.
		notifica.setPROG_ID(String.valueOf(notificaDonating.getUniqueId()));
		notifica.setCOD_CORRELAZIONE(notificaDonating.getCodCorrelazione());
		notifica.setCOD_OP_DONOR(notificaDonating.getCodOpDonor());
		notifica.setCOD_OP_RECIPIENT(notificaDonating.getCodOpRecipient());
		notifica.setCODICE_ORDINE(notificaDonating.getCodiceOrdine());
		notifica.setCODICE_PROGETTO(notificaDonating.getCodiceProgetto());
		notifica.setCODICE_RIFIUTO(notificaDonating.getCodiceRifiuto());
		notifica.setCODICE_SEGRETO(notificaDonating.getCodiceSegreto());
		// DAC, completion date and send date are each null-checked before formatting, so a missing
		// date stays null.
		notifica.setDAC(notificaDonating.getDac() != null ? DateUtils.toString(notificaDonating.getDac(), DATE_PATTERN) : null);
		notifica.setDATA_ESPLETAMENTO_ORDINE(notificaDonating.getDataEspletamentoOrdine() != null
				? DateUtils.toString(notificaDonating.getDataEspletamentoOrdine(), DATE_PATTERN)
				: null);
		notifica.setDATA_INVIO_RICHIESTA(
				notificaDonating.getDataInvioRichiesta() != null ? DateUtils.toString(notificaDonating.getDataInvioRichiesta(), DATE_PATTERN)
						: null);
		// DATA_KO is filled only when a reject code is present, and then reuses the already
		// formatted DATA_INVIO_RICHIESTA text, so this line must stay after that setter. A row
		// with a reject code and a send date gets the same day-only text in both elements; a row
		// without a reject code has no DATA_KO.
		notifica.setDATA_KO(notificaDonating.getCodiceRifiuto() != null ? notifica.getDATA_INVIO_RICHIESTA() : null);
		notifica.setDESCRIZIONE_RIFIUTO(notificaDonating.getDescrizioneRifiuto());
		notifica.setESITO(notificaDonating.getEsito());
		notifica.setNOME_FILE_FENP(notificaDonating.getNomeFileFenp());
		// The total count is written only when present; a null count leaves the element unset.
		if(notificaDonating.getNumTotRichieste() != null)
		{
			notifica.setNUM_TOT_RICHIESTE(String.valueOf(notificaDonating.getNumTotRichieste()));
		}
		notifica.setNUMERO_TELEFONO(notificaDonating.getNumeroTelefono());
		notifica.setROUTING_NUMBER(notificaDonating.getRoutingNumber());
		notifica.setPIATTAFORMA_CRM(notificaDonating.getPiattaformaCrm());
		notifica.setTIPO_COMUNICAZIONE(notificaDonating.getTipoComunicazione());
		// The filled body becomes the envelope's single choice only after all fields are set.
		choice.setNOTIFICA_DONOR(notifica);
		tracciatoNotifica.setTRACCIATO_NOTIFICA_DBCFXGOChoice(choice);
		// The envelope is serialized and returned directly. Serialization errors propagate through
		// the declared Exception.
		return DbcfxgoXAO.getXmlFromVO(tracciatoNotifica);
	}

	/**
	 * Serializes a recipient-side notification row into a NOTIFICA_RECIPIENT body under
	 * TIPO_NOTIFICA_RECIPIENT. It has the donor serializer's shape, plus the need id and the
	 * donating operator code.
	 */
	public String createTracciatoNotificaRecipient103(GnpNotificaD103DbcfxgoRec notificaRecipient) throws Exception
	{
		TRACCIATO_NOTIFICA_DBCFXGO tracciatoNotifica = new TRACCIATO_NOTIFICA_DBCFXGO();
		// The type code selects the recipient layout, matching the NOTIFICA_RECIPIENT body
		// attached below.
		tracciatoNotifica.setTIPO_NOTIFICA(DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
		TRACCIATO_NOTIFICA_DBCFXGOChoice choice = new TRACCIATO_NOTIFICA_DBCFXGOChoice();
		NOTIFICA_RECIPIENT notifica = new NOTIFICA_RECIPIENT();

		// PROG_ID is the row's unique id as text; the need id and operator codes pass through
		// unchanged.
		notifica.setPROG_ID(String.valueOf(notificaRecipient.getUniqueId()));
		notifica.setID_ESIGENZA(notificaRecipient.getIdEsigenza());
		notifica.setCOD_CORRELAZIONE(notificaRecipient.getCodCorrelazione());
		notifica.setCOD_OP_DONATING(notificaRecipient.getCodOpDonating());
		notifica.setCOD_OP_DONOR(notificaRecipient.getCodOpDonor());
		notifica.setCODICE_ORDINE(notificaRecipient.getCodiceOrdine());
		notifica.setCODICE_PROGETTO(notificaRecipient.getCodiceProgetto());
		notifica.setCODICE_RIFIUTO(notificaRecipient.getCodiceRifiuto());
		notifica.setCODICE_SEGRETO(notificaRecipient.getCodiceSegreto());
		notifica.setDAC(notificaRecipient.getDac() != null ? DateUtils.toString(notificaRecipient.getDac(), DATE_PATTERN) : null);
		notifica.setDATA_ESPLETAMENTO_ORDINE(notificaRecipient.getDataEspletamentoOrdine() != null
				? DateUtils.toString(notificaRecipient.getDataEspletamentoOrdine(), DATE_PATTERN)
				: null);
		notifica.setDATA_INVIO_RICHIESTA(notificaRecipient.getDataInvioRichiesta() != null
				? DateUtils.toString(notificaRecipient.getDataInvioRichiesta(), DATE_PATTERN)
				: null);
		notifica.setDESCRIZIONE_RIFIUTO(notificaRecipient.getDescrizioneRifiuto());
		// DATA_KO copies the formatted send date only when a reject code exists. It reads the
		// value set a few lines above, so it must follow that setter.
		notifica.setDATA_KO(notificaRecipient.getCodiceRifiuto() != null ? notifica.getDATA_INVIO_RICHIESTA() : null);
		notifica.setESITO(notificaRecipient.getEsito());
		notifica.setNOME_FILE_FENP(notificaRecipient.getNomeFileFenp());
		// A null total count leaves NUM_TOT_RICHIESTE unset rather than writing text for it.
		if(notificaRecipient.getNumTotRichieste() != null)
		{
			notifica.setNUM_TOT_RICHIESTE(String.valueOf(notificaRecipient.getNumTotRichieste()));
		}
		notifica.setNUMERO_TELEFONO(notificaRecipient.getNumeroTelefono());
		notifica.setROUTING_NUMBER(notificaRecipient.getRoutingNumber());
		notifica.setPIATTAFORMA_CRM(notificaRecipient.getPiattaformaCrm());
		notifica.setTIPO_COMUNICAZIONE(notificaRecipient.getTipoComunicazione());
		choice.setNOTIFICA_RECIPIENT(notifica);
		tracciatoNotifica.setTRACCIATO_NOTIFICA_DBCFXGOChoice(choice);
		// The recipient body is attached as the envelope's only choice, and the envelope is
		// serialized to the returned XML.
		return DbcfxgoXAO.getXmlFromVO(tracciatoNotifica);
	}
}
