/*
 * Builds GnpMonitoraggioE2e monitoring records from several kinds of portability requests, and
 * checks and maps expletion requests coming from a donating system. Each overload of
 * createNotificaVariazioneStato copies identifiers, dates and DAC from one request, gets the state
 * description through a state DAO, and adds send dates from an extension row when one exists; the
 * VOIP overloads build one record per listed number. checkEspletamentoDonating checks a
 * RichiestaEspletamentoRequest and its SOAP header, and stores the failure reason in an instance
 * field that getCausaleEsitoKO reads. The two create...EsplDonatingInRec methods turn the same
 * request into entities of two different tables.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.monitoraggio;

import dbcfx.soa.espletamentodonating.x20221117.RichiestaEspletamentoRequest;

import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.zentera.gnp.dao.db.hb.GnpDbssEsplDonatingIn;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpMonitoraggioE2e;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103Ext;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103ExtDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35Ext;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35ExtDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecExt;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecExtDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103Listadn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35Listadn;
import it.zentera.gnp.dao.db.hb.GnpStatoNpg35;
import it.zentera.gnp.dao.db.hb.GnpStatoNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpStatoOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpStatoOlo35mnDAO;
import it.zentera.gnp.dao.db.hb.GnpStatoRec;
import it.zentera.gnp.dao.db.hb.GnpStatoRecDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbEsplDonatingIn;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;
import it.zentera.gnp.utility.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class E2EFormatController extends FormatController {


	/**
	 * Event types written to tipoEvento; the builders match ESPLETAMENTO ignoring case but
	 * RIMODULAZIONE_DAC with exact case.
	 */
	static final public String EVENTO_SUPERATA_SOGLIA = "SUPERATA_SOGLIA";
	static final public String EVENTO_RIMODULAZIONE_DAC = "RIMODULAZIONE_DAC";
	static final public String EVENTO_ESPLETAMENTO = "ESPLETAMENTO";
	static final public String EVENTO_RIENTRO = "RIENTRO";
	static final public String EVENTO_TRASLOCO_IN_CORSO = "TRASLOCO_IN_CORSO";

	/**
	 * Outcomes of checkEspletamentoDonating, as the E2E controller answers them (000, 001, 002).
	 */
	public static final int OK_VALIDAZIONE = 0;
	public static final int KO_VALIDAZIONE_XML = 1;
	public static final int KO_VALIDAZIONE_BUSINESS = 2;

	/**
	 * Pattern passed to checkDataisOk for the three date fields of the expletion request.
	 */
	private static final String DATE_FORMAT = "dd/MM/yyyy";
	/**
	 * Reason prefixes; the failing field's name is appended, so a missing DN gives "CAMPO NULLO :
	 * DN".
	 */
	private static final String ERRORE_CAMPO_NULLO = "CAMPO NULLO : ";
	private static final String ERRORE_FORMATTAZIONE_ERRATA = "CAMPO FORMATTATO ERRONEAMENTE : ";
	private static final String ERRORE_TID_BID = "TID E BID NON CORRETTAMENTE VALORIZZATI";

	// causale errore da notificare con risp. ko
	private String causaleEsitoKO = null;

	

	/**
	 * Builds one record for a single-number request. data is used as the PIC reception date when
	 * the state code is 3, and as the expletion date for an ESPLETAMENTO event. A null tipoEvento
	 * leaves the event unset and matches neither event branch. codiceOrdine comes from orderItemId
	 * when the platform is "D" in any case, otherwise from idSolution.
	 */
	public GnpMonitoraggioE2e createNotificaVariazioneStato(GnpRichiesteNpg35 richiestaNpg35, String tipoEvento, Date data) {
		GnpMonitoraggioE2e e2e = new GnpMonitoraggioE2e();
		e2e.setDataNotifica(new Date());
		e2e.setProcesso(richiestaNpg35.getProcesso());
		if(tipoEvento!=null)
			e2e.setTipoEvento(tipoEvento);
		GnpStatoNpg35DAO statoRecDAO = new GnpStatoNpg35DAO();
				
		// The description is looked up by the request's state code; if findById gives null, the
		// next line throws NullPointerException.
		GnpStatoNpg35 statoRec = statoRecDAO.findById(richiestaNpg35.getStato());
		e2e.setStato(statoRec.getDescrStato());
		e2e.setIdEsigenza(richiestaNpg35.getIdEsigenza());
		e2e.setPiattaformaCrm(richiestaNpg35.getPiattaformaProvenienza());
		e2e.setNumeroTelefono(richiestaNpg35.getNumeroTelefono());
		e2e.setDataRicezRichiestaRetail(richiestaNpg35.getDataRicezione());
		e2e.setDac(richiestaNpg35.getDac());
		if("D".equalsIgnoreCase(richiestaNpg35.getPiattaformaProvenienza())){
			e2e.setCodiceOrdine(richiestaNpg35.getOrderItemId());
		} else {
			e2e.setCodiceOrdine(richiestaNpg35.getIdSolution());
		}
		
		
		GnpRichiesteNpg35ExtDAO npg35Ext = new GnpRichiesteNpg35ExtDAO();
		GnpRichiesteNpg35Ext npgExt = npg35Ext.findById(richiestaNpg35.getIdRichiesta());
		
		
		
		// The extension row is optional; without it the FENP and CRM send dates stay unset.
		if(npgExt!=null) {
			e2e.setDataInvioFenp(npgExt.getDataInvioFenp());
			e2e.setDataInvioCrm(npgExt.getDataInvioCrm());
		}
		
		e2e.setDataFineWait(richiestaNpg35.getDataSilenzioAssenso());
		if(richiestaNpg35.getCodiceMotivoRifiutoFenp()!=null)
			e2e.setCausaleRifiutoFenp(richiestaNpg35.getCodiceMotivoRifiutoFenp().toString());
		e2e.setDac(richiestaNpg35.getDac());
		
		// With state 3 the caller's date is taken; any other state queries the FENP inbound table
		// through recuperaDataPicFenp.
		if(richiestaNpg35.getStato() == 3) {
			e2e.setDataRicezionePicFenp(data);
		}else {
			e2e.setDataRicezionePicFenp(recuperaDataPicFenp(richiestaNpg35.getIdRichiesta()));
		}
		
		if(EVENTO_ESPLETAMENTO.equalsIgnoreCase(tipoEvento))
			e2e.setDataEspletamento(data);
		
		// Exact-case match, unlike the ESPLETAMENTO test above; the rescheduling date recorded is
		// the request's current DAC.
		if(EVENTO_RIMODULAZIONE_DAC.equals(tipoEvento)) {
			e2e.setDataRimodulazioneDac(richiestaNpg35.getDac());
		}
		
		e2e.setDac(richiestaNpg35.getDac());
		return e2e;
	}

	/**
	 * Same mapping as the NPG35 builder but with no extension-row lookup, so the FENP and CRM send
	 * dates are never set here.
	 */
	public GnpMonitoraggioE2e createNotificaVariazioneStato(GnpRichiesteOlo35mn richiestaOlo35Mn, String tipoEvento, Date data) {
		GnpMonitoraggioE2e e2e = new GnpMonitoraggioE2e();
		e2e.setDataNotifica(new Date());
		e2e.setProcesso(richiestaOlo35Mn.getProcesso());
		if(tipoEvento!=null)
			e2e.setTipoEvento(tipoEvento);
		GnpStatoOlo35mnDAO statoRecDAO = new GnpStatoOlo35mnDAO();
				
		GnpStatoOlo35mn statoRec = statoRecDAO.findById(richiestaOlo35Mn.getStato());
		e2e.setStato(statoRec.getDescrStato());
		e2e.setIdEsigenza(richiestaOlo35Mn.getIdEsigenza());
		e2e.setPiattaformaCrm(richiestaOlo35Mn.getPiattaformaProvenienza());
		e2e.setNumeroTelefono(richiestaOlo35Mn.getNumeroTelefono());
		e2e.setDataRicezRichiestaRetail(richiestaOlo35Mn.getDataRicezione());
		e2e.setDac(richiestaOlo35Mn.getDac());
		if("D".equalsIgnoreCase(richiestaOlo35Mn.getPiattaformaProvenienza())){
			e2e.setCodiceOrdine(richiestaOlo35Mn.getOrderItemId());
		} else {
			e2e.setCodiceOrdine(richiestaOlo35Mn.getIdSolution());
		}
		
				
		e2e.setDataFineWait(richiestaOlo35Mn.getDataSilenzioAssenso());
		if(richiestaOlo35Mn.getCodiceMotivoRifiutoFenp()!=null)
			e2e.setCausaleRifiutoFenp(richiestaOlo35Mn.getCodiceMotivoRifiutoFenp().toString());
		e2e.setDac(richiestaOlo35Mn.getDac());
		
		if(richiestaOlo35Mn.getStato() == 3) {
			e2e.setDataRicezionePicFenp(data);
		}else {
			e2e.setDataRicezionePicFenp(recuperaDataPicFenp(richiestaOlo35Mn.getIdRichiesta()));
		}
		
		if(EVENTO_ESPLETAMENTO.equalsIgnoreCase(tipoEvento))
			e2e.setDataEspletamento(data);
		
		if(EVENTO_RIMODULAZIONE_DAC.equals(tipoEvento)) {
			e2e.setDataRimodulazioneDac(richiestaOlo35Mn.getDac());
		}
		
		e2e.setDac(richiestaOlo35Mn.getDac());
		return e2e;
	}
	
	/**
	 * Returns one record per number in the request's DN set, or an empty list when the set is
	 * empty. The request-level fields, the state lookup and the PIC date are repeated for every
	 * number. The process is the fixed string VOIP35, not a value read from the request.
	 */
	public List<GnpMonitoraggioE2e> createNotificaVariazioneStato(GnpRichiesteVoip35 richiestaVoip, String tipoEvento, Date data) {
		List<GnpMonitoraggioE2e> list = new ArrayList<GnpMonitoraggioE2e>();
		Set<GnpRichiesteVoip35Listadn> listaDn = richiestaVoip.getGnpRichiesteVoip35Listadns();
		for (GnpRichiesteVoip35Listadn dn : listaDn) {
			GnpMonitoraggioE2e e2e = new GnpMonitoraggioE2e();
			e2e.setNumeroTelefono(dn.getNumTel());
			if(dn.getCodiceMotivoRifiutoFenp()!=null)
				e2e.setCausaleRifiutoFenp(dn.getCodiceMotivoRifiutoFenp().toString());
			
			// Per-number send dates. If the NPG35 extension row for the request exists, its values
			// replace these below, because those setters run later.
			e2e.setDataInvioFenp(dn.getDataInvioFenp());
			e2e.setDataInvioCrm(dn.getDataInvioCrm());
			e2e.setDataNotifica(new Date());
			e2e.setProcesso("VOIP35");
			if(tipoEvento!=null)
				e2e.setTipoEvento(tipoEvento);
			GnpStatoNpg35DAO statoRecDAO = new GnpStatoNpg35DAO();
			GnpStatoNpg35 statoRec = statoRecDAO.findById(richiestaVoip.getStato());
			e2e.setStato(statoRec.getDescrStato());
			e2e.setIdEsigenza(richiestaVoip.getIdEsigenza());
			e2e.setPiattaformaCrm(richiestaVoip.getPiattaformaProvenienza());

			e2e.setDataRicezRichiestaRetail(richiestaVoip.getDataRicezione());
			e2e.setDac(richiestaVoip.getDac());
			
			GnpRichiesteNpg35ExtDAO npg35Ext = new GnpRichiesteNpg35ExtDAO();
			GnpRichiesteNpg35Ext npgExt = npg35Ext.findById(richiestaVoip.getIdRichiesta());
			if(npgExt!=null) {
				e2e.setDataInvioFenp(npgExt.getDataInvioFenp());
				e2e.setDataInvioCrm(npgExt.getDataInvioCrm());
			}
			
			e2e.setDataFineWait(richiestaVoip.getDataSilenzioAssenso());			
			e2e.setDac(richiestaVoip.getDac());
			
			if(richiestaVoip.getStato() == 3) {
				e2e.setDataRicezionePicFenp(data);
			}else {
				e2e.setDataRicezionePicFenp(recuperaDataPicFenp(richiestaVoip.getIdRichiesta()));
			}
			
			if(EVENTO_ESPLETAMENTO.equalsIgnoreCase(tipoEvento))
				e2e.setDataEspletamento(data);
			
			if(EVENTO_RIMODULAZIONE_DAC.equals(tipoEvento)) {
				e2e.setDataRimodulazioneDac(richiestaVoip.getDac());
			}
			
			e2e.setDac(richiestaVoip.getDac());
			list.add(e2e);
		}
		
		return list;
	}

	/**
	 * Takes no date argument: the expletion date comes from the request's det field, and the PIC
	 * date only from the extension row. codiceOrdine is set only for platform "D"; other platforms
	 * leave it unset. Only this overload copies COW, COS and COS2.
	 */
	public GnpMonitoraggioE2e createNotificaVariazioneStato(GnpRichiesteRec richiesta, String tipoEvento) {
		GnpMonitoraggioE2e e2e = new GnpMonitoraggioE2e();
		e2e.setDataNotifica(new Date());
		e2e.setProcesso(richiesta.getProcesso());
		if(tipoEvento!=null)
			e2e.setTipoEvento(tipoEvento);
		
		//recupero descrizione stato della richiesta
		GnpStatoRecDAO statoRecDAO = new GnpStatoRecDAO();
		GnpStatoRec statoRec = statoRecDAO.findById(richiesta.getStato());
		e2e.setStato(statoRec.getDescrStato());
		e2e.setIdEsigenza(richiesta.getIdEsigenza());
		e2e.setPiattaformaCrm(richiesta.getPiattaformaProvenienza());
		e2e.setNumeroTelefono(richiesta.getNumeroTelefono());
		e2e.setDataRicezRichiestaRetail(richiesta.getDataRicezioneRichiesta());
		e2e.setDac(richiesta.getDac());
		if("D".equalsIgnoreCase(richiesta.getPiattaformaProvenienza())) {
			e2e.setCodiceOrdine(richiesta.getOrderItemId());
		}
		
		GnpRichiesteRecExtDAO npg35ExtDao = new GnpRichiesteRecExtDAO();
		GnpRichiesteRecExt npgExt = npg35ExtDao.findById(richiesta.getIdRichiesta());
		if(npgExt != null) {

			//attributi PIC
			e2e.setDataInvioFenp(npgExt.getDataInvioOlo());
			// dataInvioCrm gets the PIC reception date of the extension row, the same value later
			// written to dataRicezionePicFenp.
			e2e.setDataInvioCrm(npgExt.getDataRicezionePic());
			
			//attributi DCO
			if(npgExt.getCodiceRifiutoOlo()!=null) {
				// The OLO rejection reason is copied only together with a non-null rejection code.
				e2e.setCodiceRifiutoOlo(npgExt.getCodiceRifiutoOlo().toString());
				e2e.setMotivoRifiuto(npgExt.getMotivoRifiutoOlo());
			}
		}
		
		e2e.setDataFineWait(richiesta.getDfw());
		// In this overload causaleRifiutoFenp holds the OLO validation rejection code.
		if(richiesta.getCodiceRifiutoOloValidazione()!=null)
			e2e.setCausaleRifiutoFenp(richiesta.getCodiceRifiutoOloValidazione().toString());
		e2e.setDac(richiesta.getDac());
		if(npgExt != null)
			e2e.setDataRicezionePicFenp(npgExt.getDataRicezionePic());
		
		if(EVENTO_ESPLETAMENTO.equalsIgnoreCase(tipoEvento))
			e2e.setDataEspletamento(richiesta.getDet());
		
		if(EVENTO_RIMODULAZIONE_DAC.equals(tipoEvento)) {
			e2e.setDataRimodulazioneDac(richiesta.getDac());
		}
		
		e2e.setDac(richiesta.getDac());
		
		e2e.setCow(richiesta.getCow());
		e2e.setCos(richiesta.getCos());
		e2e.setCos2(richiesta.getCos2());
		
		return e2e;
				
	}

	
	/**
	 * Reads the reception date from the FENP inbound requests through the DAO, passing null as the
	 * second argument; the builders call it when the request state is not 3.
	 */
	public Date recuperaDataPicFenp(Long idRichiesta) {
		//Query from GNP_FENP_RICHIESTE_IN
		GnpFenpRichiesteInDAO dao = new GnpFenpRichiesteInDAO();	
		return dao.findDataRicezioneTipoCom2(idRichiesta, null);

	}
	
	
	/**
	 * Mirrors the NPG35 builder but reads the NPG103 extension row; the state description still
	 * comes from the NPG35 state table.
	 */
	public GnpMonitoraggioE2e createNotificaVariazioneStato(GnpRichiesteNpg103 richiestaNpg103, String tipoEvento, Date data) {
		GnpMonitoraggioE2e e2e = new GnpMonitoraggioE2e();
		e2e.setDataNotifica(new Date());
		e2e.setProcesso(richiestaNpg103.getProcesso());
		if(tipoEvento!=null)
			e2e.setTipoEvento(tipoEvento);
		GnpStatoNpg35DAO statoRecDAO = new GnpStatoNpg35DAO();
				
		GnpStatoNpg35 statoRec = statoRecDAO.findById(richiestaNpg103.getStato());
		e2e.setStato(statoRec.getDescrStato());
		e2e.setIdEsigenza(richiestaNpg103.getIdEsigenza());
		e2e.setPiattaformaCrm(richiestaNpg103.getPiattaformaProvenienza());
		e2e.setNumeroTelefono(richiestaNpg103.getNumeroTelefono());
		e2e.setDataRicezRichiestaRetail(richiestaNpg103.getDataRicezione());
		e2e.setDac(richiestaNpg103.getDac());
		if("D".equalsIgnoreCase(richiestaNpg103.getPiattaformaProvenienza())){
			e2e.setCodiceOrdine(richiestaNpg103.getOrderItemId());
		} else {
			e2e.setCodiceOrdine(richiestaNpg103.getIdSolution());
		}
		
		
		GnpRichiesteNpg103ExtDAO npg103Ext = new GnpRichiesteNpg103ExtDAO();
		GnpRichiesteNpg103Ext npgExt = npg103Ext.findById(richiestaNpg103.getIdRichiesta());
		
		
		
		if(npgExt!=null) {
			e2e.setDataInvioFenp(npgExt.getDataInvioFenp());
			e2e.setDataInvioCrm(npgExt.getDataInvioCrm());
		}
		
		e2e.setDataFineWait(richiestaNpg103.getDataSilenzioAssenso());
		if(richiestaNpg103.getCodiceMotivoRifiutoFenp()!=null)
			e2e.setCausaleRifiutoFenp(richiestaNpg103.getCodiceMotivoRifiutoFenp().toString());
		e2e.setDac(richiestaNpg103.getDac());
		
		if(richiestaNpg103.getStato() == 3) {
			e2e.setDataRicezionePicFenp(data);
		}else {
			e2e.setDataRicezionePicFenp(recuperaDataPicFenp(richiestaNpg103.getIdRichiesta()));
		}
		
		if(EVENTO_ESPLETAMENTO.equalsIgnoreCase(tipoEvento))
			e2e.setDataEspletamento(data);
		
		if(EVENTO_RIMODULAZIONE_DAC.equals(tipoEvento)) {
			e2e.setDataRimodulazioneDac(richiestaNpg103.getDac());
		}
		
		e2e.setDac(richiestaNpg103.getDac());
		return e2e;
	}
	
	
	/**
	 * 0 when valid; 1 when a mandatory field, or the TID/BID of the header, is missing; 2 when a
	 * date is not dd/MM/yyyy or NUM_TOT_RICHIESTE is not a number. The reason is kept for
	 * getCausaleEsitoKO.
	 */
	public int checkEspletamentoDonating(RichiestaEspletamentoRequest body, HeaderType header) {
		// Pairs of field name and value. The date loop below addresses entries 3 to 5 by index, so
		// adding or reordering entries means changing those bounds.
		String[][] obbligatori = { { "SISTEMA", body.getSISTEMA() }, { "CODICE_ORDINE", body.getCODICE_ORDINE() },
				{ "DN", body.getDN() }, { "DAC", body.getDAC() }, { "DATA_ESPLETAMENTO_ORDINE", body.getDATA_ESPLETAMENTO_ORDINE() },
				{ "DATA_INVIO_RICHIESTA", body.getDATA_INVIO_RICHIESTA() }, { "NUM_TOT_RICHIESTE", body.getNUM_TOT_RICHIESTE() } };
		// Checks run in array order and stop at the first missing field, so only one reason is
		// reported. They come before the header and format checks, so a missing field is reported
		// ahead of a bad header or date.
		for (String[] campo : obbligatori) {
			if (isNull(campo[1])) {
				causaleEsitoKO = ERRORE_CAMPO_NULLO + campo[0];
				return KO_VALIDAZIONE_XML;
			}
		}
		if (isNull(header.getBusinessID()) || isNull(header.getTransactionID())) {
			causaleEsitoKO = ERRORE_TID_BID;
			return KO_VALIDAZIONE_XML;
		}
		// DAC, DATA_ESPLETAMENTO_ORDINE e DATA_INVIO_RICHIESTA, come le legge DateUtils.toDate
		for (int i = 3; i < 6; i++) {
			// Indices 3, 4 and 5 are DAC, DATA_ESPLETAMENTO_ORDINE and DATA_INVIO_RICHIESTA; a
			// rejected DAC gives 2 with reason "CAMPO FORMATTATO ERRONEAMENTE : DAC".
			if (!checkDataisOk(obbligatori[i][1], DATE_FORMAT)) {
				causaleEsitoKO = ERRORE_FORMATTAZIONE_ERRATA + obbligatori[i][0];
				return KO_VALIDAZIONE_BUSINESS;
			}
		}
		if (!isNumericString(body.getNUM_TOT_RICHIESTE())) {
			causaleEsitoKO = ERRORE_FORMATTAZIONE_ERRATA + "NUM_TOT_RICHIESTE";
			return KO_VALIDAZIONE_BUSINESS;
		}
		// causaleEsitoKO is not cleared on success, so after a 0 it still holds any reason from an
		// earlier failing call on this instance.
		return OK_VALIDAZIONE;
	}
	
	/**
	 * Copies the request into the DBSS entity and turns the three date strings into Date through
	 * DateUtils.toDate; any exception from the conversion propagates to the caller.
	 * CODICE_PROGETTO and ID_CORRELAZIONE are not among the checked mandatory fields, so they can
	 * be copied as null. NUM_TOT_RICHIESTE stays a string, and SISTEMA becomes the source
	 * platform.
	 */
	public GnpDbssEsplDonatingIn createGnpDbssEsplDonatingInRec(RichiestaEspletamentoRequest rich) throws Exception{
		GnpDbssEsplDonatingIn esplDonatingIn = new GnpDbssEsplDonatingIn();
		esplDonatingIn.setCodiceOrdine(rich.getCODICE_ORDINE());
		esplDonatingIn.setCodiceProgetto(rich.getCODICE_PROGETTO());
		esplDonatingIn.setDac(DateUtils.toDate(rich.getDAC()));
		esplDonatingIn.setDataEspletamentoOrdine(DateUtils.toDate(rich.getDATA_ESPLETAMENTO_ORDINE()));
		esplDonatingIn.setDataInvioRichiesta(DateUtils.toDate(rich.getDATA_INVIO_RICHIESTA()));
		esplDonatingIn.setDn(rich.getDN());
		esplDonatingIn.setIdCorrelazione(rich.getID_CORRELAZIONE());
		esplDonatingIn.setNumTotRichieste(rich.getNUM_TOT_RICHIESTE());
		esplDonatingIn.setPiattaformaProvenienza(rich.getSISTEMA());
		return esplDonatingIn;
	}
	
	/**
	 * Same field mapping as the DBSS method, into the CRM entity.
	 */
	public GnpCrmbEsplDonatingIn createGnpCrmbEsplDonatingInRec(RichiestaEspletamentoRequest rich) throws Exception{
		GnpCrmbEsplDonatingIn esplDonatingIn = new GnpCrmbEsplDonatingIn();
		esplDonatingIn.setCodiceOrdine(rich.getCODICE_ORDINE());
		esplDonatingIn.setCodiceProgetto(rich.getCODICE_PROGETTO());
		esplDonatingIn.setDac(DateUtils.toDate(rich.getDAC()));
		esplDonatingIn.setDataEspletamentoOrdine(DateUtils.toDate(rich.getDATA_ESPLETAMENTO_ORDINE()));
		esplDonatingIn.setDataInvioRichiesta(DateUtils.toDate(rich.getDATA_INVIO_RICHIESTA()));
		esplDonatingIn.setDn(rich.getDN());
		esplDonatingIn.setIdCorrelazione(rich.getID_CORRELAZIONE());
		esplDonatingIn.setNumTotRichieste(rich.getNUM_TOT_RICHIESTE());
		esplDonatingIn.setPiattaformaProvenienza(rich.getSISTEMA());
		return esplDonatingIn;
	}
	
	/**
	 * Reason from the most recent failing checkEspletamentoDonating call, or null if no call has
	 * failed yet on this instance.
	 */
	public String getCausaleEsitoKO() {
		return causaleEsitoKO;
	}
	
	/**
	 * Same per-number loop as the VOIP35 overload, but the NPG103 extension row replaces the
	 * per-number send dates; the process label is again the fixed string VOIP35.
	 */
	public List<GnpMonitoraggioE2e> createNotificaVariazioneStato(GnpRichiesteVoip103 richiestaVoip, String tipoEvento, Date data) {
		List<GnpMonitoraggioE2e> list = new ArrayList<GnpMonitoraggioE2e>();
		Set<GnpRichiesteVoip103Listadn> listaDn = richiestaVoip.getGnpRichiesteVoip103Listadns();
		for (GnpRichiesteVoip103Listadn dn : listaDn) {
			GnpMonitoraggioE2e e2e = new GnpMonitoraggioE2e();
			e2e.setNumeroTelefono(dn.getNumTel());
			if(dn.getCodiceMotivoRifiutoFenp()!=null)
				e2e.setCausaleRifiutoFenp(dn.getCodiceMotivoRifiutoFenp().toString());
			
			e2e.setDataInvioFenp(dn.getDataInvioFenp());
			e2e.setDataInvioCrm(dn.getDataInvioCrm());
			e2e.setDataNotifica(new Date());
			e2e.setProcesso("VOIP35");
			if(tipoEvento!=null)
				e2e.setTipoEvento(tipoEvento);
			GnpStatoNpg35DAO statoRecDAO = new GnpStatoNpg35DAO();
			GnpStatoNpg35 statoRec = statoRecDAO.findById(richiestaVoip.getStato());
			e2e.setStato(statoRec.getDescrStato());
			e2e.setIdEsigenza(richiestaVoip.getIdEsigenza());
			e2e.setPiattaformaCrm(richiestaVoip.getPiattaformaProvenienza());

			e2e.setDataRicezRichiestaRetail(richiestaVoip.getDataRicezione());
			e2e.setDac(richiestaVoip.getDac());
			
			GnpRichiesteNpg103ExtDAO npg103Ext = new GnpRichiesteNpg103ExtDAO();
			GnpRichiesteNpg103Ext npgExt = npg103Ext.findById(richiestaVoip.getIdRichiesta());
			if(npgExt!=null) {
				e2e.setDataInvioFenp(npgExt.getDataInvioFenp());
				e2e.setDataInvioCrm(npgExt.getDataInvioCrm());
			}
			
			e2e.setDataFineWait(richiestaVoip.getDataSilenzioAssenso());			
			e2e.setDac(richiestaVoip.getDac());
			
			// As in the single-number builders, state 3 takes the caller's date for every number,
			// and otherwise the FENP lookup runs once per number.
			if(richiestaVoip.getStato() == 3) {
				e2e.setDataRicezionePicFenp(data);
			}else {
				e2e.setDataRicezionePicFenp(recuperaDataPicFenp(richiestaVoip.getIdRichiesta()));
			}
			
			if(EVENTO_ESPLETAMENTO.equalsIgnoreCase(tipoEvento))
				e2e.setDataEspletamento(data);
			
			if(EVENTO_RIMODULAZIONE_DAC.equals(tipoEvento)) {
				e2e.setDataRimodulazioneDac(richiestaVoip.getDac());
			}
			
			e2e.setDac(richiestaVoip.getDac());
			list.add(e2e);
		}
		
		return list;
	}
	
	
	
}
