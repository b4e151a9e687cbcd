/*
 * Moves request records (GnpRichiesteRec) through a numbered lifecycle and keeps their side tables
 * and outside systems in step. Two entry points build a new request from CRM or DBSS input in
 * state 1 and write its request row, its ext row, a first history row and the first notifications.
 * Most other methods are transitions: StateManager.CheckTransition decides whether the target
 * state is allowed, then the request gets its new state and is merged, its ext row gets a new
 * dataVariazioneStato, insertStoricoRichiestaRec appends a from/to history row, and DBCF and BAM
 * are told. Later transitions need the ext row the entry points create, because getRichiestaExt
 * throws when it is missing.
 */
package it.zentera.gnp.manager;

import it.zentera.gnp.controller.DoppioDonatingController;
import it.zentera.gnp.dao.db.hb.GnpDbssInRec;
import it.zentera.gnp.dao.db.hb.GnpMlineaMsede;
import it.zentera.gnp.dao.db.hb.GnpMlineaMsedeDAO;
import it.zentera.gnp.dao.db.hb.GnpNumAggiuntiveRec;
import it.zentera.gnp.dao.db.hb.GnpNumAggiuntiveRecDAO;
import it.zentera.gnp.dao.db.hb.GnpOloMotivoRifiuto;
import it.zentera.gnp.dao.db.hb.GnpOloMotivoRifiutoDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecExt;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecExtDAO;
import it.zentera.gnp.dao.db.hb.GnpStoricoRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpStoricoRichiesteRecDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrInRec;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.helper.MultiLineaHelper;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.ProcessMapper;
import it.zentera.gnp.obj.StatoRichiestaRec;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.bam.BamController;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.dbcfxgo.DbcfxgoController;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.systemcontroller.monitoraggio.E2EContoller;
import it.zentera.gnp.systemcontroller.olo.OLOController;
import it.zentera.gnp.systemcontroller.pitagora.WSPitagoraController;
import it.zentera.gnp.systemcontroller.pitagoraxdsl.PitagoraXdslController;
import it.zentera.gnp.systemcontroller.sms.SmsController;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.StateManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.SimpleExpression;

/**
 * Holds only static methods and no fields; the private constructor blocks instances, so all shared
 * state lives in the entities passed in and in the database rows the DAOs read and write.
 */
public class RequestManagerRec {
//Metodi per avanzare all'interno del ciclo di vita

	private RequestManagerRec()
	{}

	/**
	 * Entry point for a request coming from a CRM platform. It builds the entity, marks whether it
	 * belongs to a multiline package and whether its COR is duplicated, and saves it. It then
	 * writes the ext row and the optional extra-number rows, resolves dataPrimaEsigenza and saves
	 * again. Last come the E2E event "RIENTRO", the history row and the notifications: CRM id,
	 * DBCF, BAM and, when enabled, Pitagora. The saved entity is returned to the caller.
	 */
	public static GnpRichiesteRec avanzaStatoInAcquisita(AbstractGnpCrmInRec crmInRec, String processo, ProcessLogger log, boolean corDuplicato) throws Exception
	{
		GnpRichiesteRec richiestaRec = null;
		GnpRichiesteRecDAO recDAO = null;
		MultiLineaHelper helper = null;
		// -1 is the "from" state recorded in the first history row, because a brand-new request
		// has no earlier state.
		int statoPartenza = -1;

		// The entity comes back in state 1 with daInviare 1 and the preliminary DAC already
		// computed, but it is not yet stored.
		richiestaRec = creaRichiestaRientroCrmRec(crmInRec,processo);

		helper=new MultiLineaHelper();
		// The helper receives the package correlation code, the package size, the calculated DAC
		// and the DFW, and answers whether this request is to be handled as part of a multiline
		// package. The answer drives prjMlMs below and, at the end of this method, which Pitagora
		// web-service path is taken.
		boolean isPrjMlMs=helper.gestisciMultiLinea(crmInRec.getCodCorrelazione(), crmInRec.getNumTotRichieste(), richiestaRec.getDacCalcolata(), richiestaRec.getDfw(), 1, log);

		//Se nel pacchetto è presente PRJ e MS
		if(isPrjMlMs)
		{
			richiestaRec.setPrjMlMs(new Long(1));
		}
		else
		{
			richiestaRec.setPrjMlMs(new Long(0));
		}

		// The duplicate-COR flag is detected by the caller; here it is only stored as 1 or 0 and
		// logged.
		richiestaRec.setCorDuplicato(corDuplicato?new Long(1):new Long(0));
		
		recDAO = new GnpRichiesteRecDAO();
		// The first save comes before the ext row is built, because the ext row, the extra-number
		// rows and the log line all take their key from richiestaRec.getIdRichiesta(), and no id
		// is set on the entity before this point.
		recDAO.save(richiestaRec);
		log.write("9999", "LA RICHIESTA, ID_RICHIESTA "+richiestaRec.getIdRichiesta()+(corDuplicato?" HA ":" NON HA ")+" IL COR DUPLICATO");
		
		//Inserisco i dati con il Marcaggio sull'ext
		GnpRichiesteRecExt richiestaRecExt = new GnpRichiesteRecExt();
		GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
		//Inserisco nella tabella Estesa
		richiestaRecExt.setIdRichiesta(richiestaRec.getIdRichiesta()); //Chiave primaria della richiesta
		// The ext row shares the request's id as its key and starts with the sales channel and
		// marking from the CRM input. Every later transition loads this row through
		// getRichiestaExt and stamps dataVariazioneStato on it.
		richiestaRecExt.setCanaleVendita(crmInRec.getCanaleVendita());
		richiestaRecExt.setMarcaggio(crmInRec.getMarcaggio());
		richiestaRecExt.setDataVariazioneStato(new Date());
		//Salvo nella estesa
		recExtDAO = new GnpRichiesteRecExtDAO();
		recExtDAO.save(richiestaRecExt);

		// Today's date has its time truncated so that it can be compared day by day with the
		// configured stop date read from Resources.
		Date dataOdierna=DateUtils.troncaOraDDMMYYYY(new Date());
		Date dataParametroSTOPNPg35=DateUtils.toDate(Resources.getDATA_STOP_NPg35());
		
		// Date.after is strict. With a stop date of tomorrow the extra-number block runs. With a
		// stop date equal to today, or any earlier day, it is skipped entirely and daInviareAgg
		// keeps the 0 set by creaRichiestaRientroCrmRec.
		if (dataParametroSTOPNPg35.after(dataOdierna))
		{
			GnpNumAggiuntiveRec numAggiuntiveRec=null;
			GnpNumAggiuntiveRecDAO numAggiuntiveRecDAO=new GnpNumAggiuntiveRecDAO();
			boolean verificaA375Agg=false;
			boolean serveVerificaAgg=false;
			
			// Whether extra numbers get an A375 check depends only on the process code. When
			// ProcessMapper says no, none of DN2 to DN10 is stored here.
			verificaA375Agg=ProcessMapper.haVerificaA375aggiuntiviNoEx(processo);
			//Inserisco i numeri aggiuntivi
			if(verificaA375Agg)
			{
				// A GnpNumAggiuntiveRec row is written only when DN2 is non-null, non-empty and
				// has a non-null state. The row's stato is 1 when the CRM state is exactly "OK"
				// and 0 for any other value; it starts unvalidated (validatoA375 0) with both A375
				// dates empty.
				if (crmInRec.getDn2() != null && !crmInRec.getDn2().equals("")&& crmInRec.getStatoDN2() != null)
				{
					numAggiuntiveRec=new GnpNumAggiuntiveRec();
					numAggiuntiveRec.setIdRichiesta(richiestaRec.getIdRichiesta());
					numAggiuntiveRec.setDn(crmInRec.getDn2());
					if(crmInRec.getStatoDN2().equals("OK"))
						serveVerificaAgg=true;
					numAggiuntiveRec.setDataRicezioneA375(null);
					numAggiuntiveRec.setDataRichiestaA375(null);
					numAggiuntiveRec.setValidatoA375(new Long(0));
					
					numAggiuntiveRec.setStato(crmInRec.getStatoDN2().equals("OK") ? new Long(1) : new Long(0));
					
					numAggiuntiveRecDAO.save(numAggiuntiveRec);
				}
				// DN3 to DN10 follow the same rule, each checked on its own, so gaps are allowed.
				// For example, with only DN2 and DN5 filled and both carrying a state, exactly two
				// rows are written, both keyed by this request's id.
				if (crmInRec.getDn3() != null && !crmInRec.getDn3().equals("")&& crmInRec.getStatoDN3() != null)
				{
					numAggiuntiveRec=new GnpNumAggiuntiveRec();
					numAggiuntiveRec.setIdRichiesta(richiestaRec.getIdRichiesta());
					numAggiuntiveRec.setDn(crmInRec.getDn3());
					if(crmInRec.getStatoDN3().equals("OK"))
						serveVerificaAgg=true;
					
					numAggiuntiveRec.setStato(crmInRec.getStatoDN3().equals("OK") ? new Long(1) : new Long(0));
					
					numAggiuntiveRec.setDataRicezioneA375(null);
					numAggiuntiveRec.setDataRichiestaA375(null);
					numAggiuntiveRec.setValidatoA375(new Long(0));
					numAggiuntiveRecDAO.save(numAggiuntiveRec);
				}
				if (crmInRec.getDn4() != null && !crmInRec.getDn4().equals("")&& crmInRec.getStatoDN4() != null)
				{
					numAggiuntiveRec=new GnpNumAggiuntiveRec();
					numAggiuntiveRec.setIdRichiesta(richiestaRec.getIdRichiesta());
					numAggiuntiveRec.setDn(crmInRec.getDn4());
					
					if(crmInRec.getStatoDN4().equals("OK"))
						serveVerificaAgg=true;

					numAggiuntiveRec.setStato(crmInRec.getStatoDN4().equals("OK") ? new Long(1) : new Long(0));
					
					numAggiuntiveRec.setDataRicezioneA375(null);
					numAggiuntiveRec.setDataRichiestaA375(null);
					numAggiuntiveRec.setValidatoA375(new Long(0));
					numAggiuntiveRecDAO.save(numAggiuntiveRec);
				}
				if (crmInRec.getDn5() != null && !crmInRec.getDn5().equals("")&& crmInRec.getStatoDN5() != null)
				{
					numAggiuntiveRec=new GnpNumAggiuntiveRec();
					numAggiuntiveRec.setIdRichiesta(richiestaRec.getIdRichiesta());
					numAggiuntiveRec.setDn(crmInRec.getDn5());
					
					if(crmInRec.getStatoDN5().equals("OK"))
						serveVerificaAgg=true;

					numAggiuntiveRec.setStato(crmInRec.getStatoDN5().equals("OK") ? new Long(1) : new Long(0));
					
					numAggiuntiveRec.setDataRicezioneA375(null);
					numAggiuntiveRec.setDataRichiestaA375(null);
					numAggiuntiveRec.setValidatoA375(new Long(0));
					
					numAggiuntiveRecDAO.save(numAggiuntiveRec);
				}
				if (crmInRec.getDn6() != null && !crmInRec.getDn6().equals("")&& crmInRec.getStatoDN6() != null)
				{
					numAggiuntiveRec=new GnpNumAggiuntiveRec();
					numAggiuntiveRec.setIdRichiesta(richiestaRec.getIdRichiesta());
					numAggiuntiveRec.setDn(crmInRec.getDn6());
					
					if(crmInRec.getStatoDN6().equals("OK"))
						serveVerificaAgg=true;
					
					numAggiuntiveRec.setStato(crmInRec.getStatoDN6().equals("OK") ? new Long(1) : new Long(0));
					
					numAggiuntiveRec.setDataRicezioneA375(null);
					numAggiuntiveRec.setDataRichiestaA375(null);
					numAggiuntiveRec.setValidatoA375(new Long(0));
					
					numAggiuntiveRecDAO.save(numAggiuntiveRec);
				}
				if (crmInRec.getDn7() != null && !crmInRec.getDn7().equals("")&& crmInRec.getStatoDN7() != null)
				{
					numAggiuntiveRec=new GnpNumAggiuntiveRec();
					numAggiuntiveRec.setIdRichiesta(richiestaRec.getIdRichiesta());
					numAggiuntiveRec.setDn(crmInRec.getDn7());
					
					if(crmInRec.getStatoDN7().equals("OK"))
						serveVerificaAgg=true;
					
					numAggiuntiveRec.setStato(crmInRec.getStatoDN7().equals("OK") ? new Long(1) : new Long(0));
					
					numAggiuntiveRec.setDataRicezioneA375(null);
					numAggiuntiveRec.setDataRichiestaA375(null);
					numAggiuntiveRec.setValidatoA375(new Long(0));
					
					numAggiuntiveRecDAO.save(numAggiuntiveRec);
				}
				if (crmInRec.getDn8() != null && !crmInRec.getDn8().equals("")&& crmInRec.getStatoDN8() != null)
				{
					numAggiuntiveRec=new GnpNumAggiuntiveRec();
					numAggiuntiveRec.setIdRichiesta(richiestaRec.getIdRichiesta());
					numAggiuntiveRec.setDn(crmInRec.getDn8());
					
					if(crmInRec.getStatoDN8().equals("OK"))
						serveVerificaAgg=true;
					
					numAggiuntiveRec.setStato(crmInRec.getStatoDN8().equals("OK") ? new Long(1) : new Long(0));
					
					numAggiuntiveRec.setDataRicezioneA375(null);
					numAggiuntiveRec.setDataRichiestaA375(null);
					numAggiuntiveRec.setValidatoA375(new Long(0));
					
					numAggiuntiveRecDAO.save(numAggiuntiveRec);
				}
				if (crmInRec.getDn9() != null && !crmInRec.getDn9().equals("")&& crmInRec.getStatoDN9() != null)
				{
					numAggiuntiveRec=new GnpNumAggiuntiveRec();
					numAggiuntiveRec.setIdRichiesta(richiestaRec.getIdRichiesta());
					numAggiuntiveRec.setDn(crmInRec.getDn9());
					
					if(crmInRec.getStatoDN9().equals("OK"))
						serveVerificaAgg=true;
					
					numAggiuntiveRec.setStato(crmInRec.getStatoDN9().equals("OK") ? new Long(1) : new Long(0));
					
					numAggiuntiveRec.setDataRicezioneA375(null);
					numAggiuntiveRec.setDataRichiestaA375(null);
					numAggiuntiveRec.setValidatoA375(new Long(0));
					
					numAggiuntiveRecDAO.save(numAggiuntiveRec);
				}
				// DN10 is the last slot checked; a request has at most nine extra-number rows
				// written by this method.
				if (crmInRec.getDn10() != null && !crmInRec.getDn10().equals("")&& crmInRec.getStatoDN10() != null)
				{
					numAggiuntiveRec=new GnpNumAggiuntiveRec();
					numAggiuntiveRec.setIdRichiesta(richiestaRec.getIdRichiesta());
					numAggiuntiveRec.setDn(crmInRec.getDn10());
					
					if(crmInRec.getStatoDN10().equals("OK"))
						serveVerificaAgg=true;
					
					numAggiuntiveRec.setStato(crmInRec.getStatoDN10().equals("OK") ? new Long(1) : new Long(0));
					
					numAggiuntiveRec.setDataRicezioneA375(null);
					numAggiuntiveRec.setDataRichiestaA375(null);
					numAggiuntiveRec.setValidatoA375(new Long(0));
					
					numAggiuntiveRecDAO.save(numAggiuntiveRec);
				}

				// daInviareAgg becomes 1 whenever the process calls for the A375 check and the
				// stop date is still ahead, even when none of the DN slots qualified.
				// avanzaStatoInAttesaVerificaDNAgg later sets it back to 0.
				richiestaRec.setDaInviareAgg(new Long(1));
			}
		}//se data parametro > data odierna

		// A request with a parent inherits the parent's first-need date, so the whole chain keeps
		// the date of its oldest request; a request without a parent (null or empty idPadre)
		// starts its own chain today.
		if(richiestaRec.getIdPadre()!=null && !"".equals(richiestaRec.getIdPadre()))
		{
			// The parent is looked up by idEsigenza equal to this request's idPadre. If several
			// rows match, the first one in the returned list supplies the date; if none match, the
			// date falls back to now and the miss is logged.
			List<GnpRichiesteRec> lista = recDAO.findByProperty("idEsigenza", richiestaRec.getIdPadre());
			if(lista != null && lista.size()>0)
				richiestaRec.setDataPrimaEsigenza(lista.get(0).getDataPrimaEsigenza());
			else
			{
				log.write("9999", "RICHIESTA CON ID_PADRE ["+richiestaRec.getIdPadre()+"] NON TROVATA. IMPOSTO DATA_PRIMA_ESIGENZA A SYSDATE");
				richiestaRec.setDataPrimaEsigenza(new Date());
			}
		}
		else
		{
			richiestaRec.setDataPrimaEsigenza(new Date());
		}

		// The second save writes the fields set after the first save, namely daInviareAgg and
		// dataPrimaEsigenza.
		recDAO.save(richiestaRec);

		// "RIENTRO" is the event label passed to E2E for a newly received request; later
		// transitions pass null or their own labels.
		E2EContoller.getInstance().notificaVariazioneStato(richiestaRec, "RIENTRO");

		//Stampo a video se la richiesta è da trattare o no una richiesta multilinea
		log.write("9999","LA RICHIESTA, ID_RICHIESTA "+richiestaRec.getIdRichiesta()+(isPrjMlMs?"":" NON")+" VERRA' GESTITA COME MULTILINEA ");

		// The history row goes from -1 to the current state 1 with io 1, and DFW and calculated
		// DAC are taken from the entity at this moment.
		insertStoricoRichiestaRec(statoPartenza, null, 1, richiestaRec);

		//notifico al CRM l'id richiesta associato - ID_RICHIESTA | UNIQUEID
		SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza());
		// The CRM controller is picked from the request's piattaformaProvenienza and receives the
		// new idRichiesta paired with the input's uniqueId, so the CRM side can link its record to
		// this request.
		crmController.notificaIdRichiestaToCrm(richiestaRec.getIdRichiesta(), crmInRec.getUniqueId());

		// DBCF and BAM receive both the request and its ext row, so they see the channel, the
		// marking and the state-change date written above.
		DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
		BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
		
		// The Pitagora web-service step runs only when the A375 validation switch in Resources is
		// on. A request flagged as multiline (prjMlMs 1) goes through the multiline path with
		// false as its second argument; any other request goes through the single-request path.
		if(Resources.isActiveValidazionePitagoraA375())
		{
			if(richiestaRec.getPrjMlMs().intValue()==1)
				WSPitagoraController.getInstance().gestisciMultiLineaDaInviareAlWS(richiestaRec, false);
			else
				WSPitagoraController.getInstance().gestisciRichiestaDaInviareAlWS(richiestaRec);
		}
		
		return richiestaRec;
	}

	/**
	 * Entry point for a request coming from DBSS. It follows the CRM version with fewer steps:
	 * there is no multiline check (prjMlMs is fixed at 0) and no extra-number rows.
	 * dataPrimaEsigenza is always the current time, the new id is sent back through
	 * DBSSController.updateIdRichiesta with the input's uniqueId, and no Pitagora web-service call
	 * is made.
	 */
	public static GnpRichiesteRec avanzaStatoInAcquisita(GnpDbssInRec dbssInRec, String processo, ProcessLogger log, boolean corDuplicato) throws Exception
	{
		GnpRichiesteRec richiestaRec = null;
		GnpRichiesteRecDAO recDAO = null;
		int statoPartenza = -1;

		richiestaRec = creaRichiestaRientroDbssRec(dbssInRec,processo);

		// Fixed at 0, so a DBSS request never takes the multiline branches in
		// avanzaStatoInVerificataKO or in the Pitagora call of the CRM entry point.
		richiestaRec.setPrjMlMs(new Long(0));

		richiestaRec.setCorDuplicato(corDuplicato ? new Long(1):new Long(0));

		recDAO = new GnpRichiesteRecDAO();
		recDAO.save(richiestaRec);
		log.write("9999","LA RICHIESTA, ID_RICHIESTA "+richiestaRec.getIdRichiesta()+(corDuplicato?" HA ":" NON HA ")+" IL COR DUPLICATO");

		//Inserisco i dati con il Marcaggio sull'ext
		GnpRichiesteRecExt richiestaRecExt = new GnpRichiesteRecExt();
		GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
		//Inserisco nella tabella Estesa
		richiestaRecExt.setIdRichiesta(richiestaRec.getIdRichiesta()); //Chiave primaria della richiesta
		// DBSS names its channel and marking fields differently (codCanaleVendita,
		// codMarcaggioCliente), but they fill the same ext columns as the CRM path.
		richiestaRecExt.setCanaleVendita(dbssInRec.getCodCanaleVendita());
		richiestaRecExt.setMarcaggio(dbssInRec.getCodMarcaggioCliente());
		richiestaRecExt.setDataVariazioneStato(new Date());
		//Salvo nella estesa
		recExtDAO.save(richiestaRecExt);

		// The second save stores dataPrimaEsigenza, which is always now here because DBSS input
		// carries no parent id in this code.
		richiestaRec.setDataPrimaEsigenza(new Date());
		recDAO.save(richiestaRec);

		E2EContoller.getInstance().notificaVariazioneStato(richiestaRec, "RIENTRO");

		insertStoricoRichiestaRec(statoPartenza, null, 1, richiestaRec);

		//notifico al DBSS l'id richiesta associato 
		DBSSController.getInstance().updateIdRichiesta(richiestaRec.getIdRichiesta(), dbssInRec.getUniqueId());

		DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
		BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);

		return richiestaRec;
	}

	/**
	 * Recupera la richiesta estesa; se non esiste solleva un'eccezione.
	 */
	private static GnpRichiesteRecExt getRichiestaExt(Long idRichiesta) throws Exception
	{
		// Looks the ext row up by primary key, which is the request id. A missing row is printed
		// to standard output and raised as a plain Exception. The transition methods that wrap
		// their work in try/catch log it with code 0009 and rethrow it. By then the request row
		// with its new state has already been passed to merge.
		GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
		GnpRichiesteRecExt richiestaRecExt = recExtDAO.findById(idRichiesta);
		if(richiestaRecExt == null) 
		{					
			System.out.println("RICHIESTA EXT NON TROVATA - ID_RICHIESTA : "+idRichiesta);
			throw new Exception("Richiesta Ext non trovata");
		}
		return richiestaRecExt;
	}

	/**
	 * Moves the request to state 10. Any non-null inDac replaces the request's DAC, and the same
	 * non-null inDac is also the first condition for the SMS notice. A refused transition is
	 * thrown without being logged here.
	 */
	public static void avanzaStatoInValidataOK(GnpRichiesteRec richiestaRec, Date inDac) throws Exception{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();
		
		// CheckTransition returning 0 means the move is refused. Every other value lets the method
		// go ahead, so the exact non-zero value is never used.
		stato = StateManager.CheckTransition(richiestaRec, 10, richiestaRec.getProcesso());
		if(stato!=0) 
		{
			GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();
			// Aggiornamento DAC solo se viene passato in ingresso DAC.
			if(inDac != null)
			{
				// A null inDac leaves the stored DAC as it was, so callers can confirm the state
				// without changing the date.
				richiestaRec.setDac(inDac);				
			}
			// The new state must be on the entity before insertStoricoRichiestaRec runs, because
			// the history row reads its "to" state from richiestaRec.getStato().
			richiestaRec.setStato(new Long(10));
			recDAO.merge(richiestaRec);
			GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
			// The ext row is loaded fresh from the database rather than passed in; if it does not
			// exist, the state change above has already been merged and the exception stops the
			// history row and all notifications.
			GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
			Date adesso=new Date();
			richiestaRecExt.setDataVariazioneStato(adesso);	
			recExtDAO.merge(richiestaRecExt);			
			insertStoricoRichiestaRec(statoPartenza, null, 1, richiestaRec);
			
			// An SMS goes out only when a DAC was supplied and the request is not verticalised,
			// that is when Func.isNull is true for flagVerticalizzato or the flag is "N" in any
			// letter case. A request with "Y" or any other value gets no SMS.
			if(null != inDac &&
					(Func.isNull(richiestaRec.getFlagVerticalizzato()) ||
					"N".equalsIgnoreCase(richiestaRec.getFlagVerticalizzato()))){
				//Notifica sistema sms
				SmsController smsController = SmsController.getInstance();
				smsController.notificaSms(richiestaRec.getIdRichiesta());
			}

			//Notifica sistema dbcf
			DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
			BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
		}else {
			// The exception message is the fixed class name; no log line is written here, so
			// callers must log the refusal themselves.
			throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
		}
	}


	/**
	 * Moves the request to state 26, which the log line names VALIDATAOK_DEFINITIVO. For an NPg
	 * request it also raises flagStopNpg when the Pitagora regulatory switch for NPg is off. A
	 * refused transition is logged at error level and then thrown.
	 */
	public static void avanzaStatoInVerificataOKDefinitivo(GnpRichiesteRec richiestaRec, ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();
		GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();

		stato = StateManager.CheckTransition(richiestaRec, 26, richiestaRec.getProcesso());

		if(stato!=0)
		{
			recDAO = new GnpRichiesteRecDAO();
			richiestaRec.setStato(new Long(26));

			// The process match ignores case, so "npg" and "NPG" count as NPg too. When the switch
			// in Resources is on, flagStopNpg is left as it was.
			if(richiestaRec.getProcesso().equalsIgnoreCase("NPg") && !Resources.isActivePitagoraRegolatiorioNpg())
				richiestaRec.setFlagStopNpg("1");

			recDAO.merge(richiestaRec);
			GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
			GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
			Date adesso=new Date();
			richiestaRecExt.setDataVariazioneStato(adesso);
			recExtDAO.merge(richiestaRecExt);
			insertStoricoRichiestaRec(statoPartenza, null, 1, richiestaRec);
			// Log code 0008 records a successful change, with the description of the starting
			// state from StatoRichiestaRec followed by the target's name.
			log.write("0008", richiestaRec.getIdRichiesta().toString()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO: VALIDATAOK_DEFINITIVO");

			//Notifica sistema dbcf
			DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
			BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
		}
		else
		{
			// The error log carries the request id so the refusal can be traced before the
			// exception leaves this method.
			log.error("avanzaStatoInVerificataOKDefinitivo: tansizione non possibile per richiesta con id: "+richiestaRec.getIdRichiesta());
			throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
		}
	}


	/**
	 * Moves the request to state 4, logged as VALIDATAOLO. Unlike the other transitions here, a
	 * refused move is only written to the log with code 9999 and the method returns normally, so
	 * callers cannot tell from an exception that nothing changed.
	 */
	public static void avanzaStatoInValidataOLO(GnpRichiesteRec richiestaRec, ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();
		GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();

		stato = StateManager.CheckTransition(richiestaRec, 4, richiestaRec.getProcesso());

		if(stato!=0)
		{
			recDAO = new GnpRichiesteRecDAO();
			richiestaRec.setStato(new Long(4));
			recDAO.merge(richiestaRec);
			GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
			GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
			Date adesso=new Date();
			richiestaRecExt.setDataVariazioneStato(adesso);
			recExtDAO.merge(richiestaRecExt);
			insertStoricoRichiestaRec(statoPartenza, null, 1, richiestaRec);
			log.write("0008", richiestaRec.getIdRichiesta().toString()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO VALIDATAOLO");

			//Notifica sistema dbcf
			DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
			BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
		}
		else
			log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO VALIDATAOLO");
	}
	
	/**
	 * Moves the request to state 9 and reports the change to E2E with no event label. For the ADSL
	 * and ADSL_BKL processes it also notifies the xDSL Pitagora controller with code 3. A refused
	 * transition is thrown without logging.
	 */
	public static void avanzaStatoInAnnullata(GnpRichiesteRec richiestaRec) throws Exception{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();

		stato = StateManager.CheckTransition(richiestaRec, 9, richiestaRec.getProcesso());

		if(stato!=0)
		{
			GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();
			richiestaRec.setStato(new Long(9));
			recDAO.merge(richiestaRec);
			GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
			GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
			Date adesso=new Date();
			richiestaRecExt.setDataVariazioneStato(adesso);
			recExtDAO.merge(richiestaRecExt);
			insertStoricoRichiestaRec(statoPartenza, null, 1, richiestaRec);

			E2EContoller.getInstance().notificaVariazioneStato(richiestaRec, null);

			String processo = richiestaRec.getProcesso();
			// The process must be non-null here, since equals is called on it. Any other process
			// skips the xDSL notice.
			if (processo.equals("ADSL") || processo.equals("ADSL_BKL"))
			{
				PitagoraXdslController.getInstance().notifica(richiestaRec, 3);
			}

			//Notifica sistema dbcf
			DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
			BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
		}else {
			throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
		}
	}

	/**
	 * Moves the request to state 11 and stops further sending by clearing daInviare. OLO is told
	 * about the change before anything is written, so if that notice throws, the request keeps its
	 * old state in the database.
	 */
	public static void avanzaStatoInDisdetta(GnpRichiesteRec richiestaRec, String tipoEvento) throws Exception
	{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();

		stato = StateManager.CheckTransition(richiestaRec, 11, richiestaRec.getProcesso());

		if(stato!=0)
		{
			String processo = richiestaRec.getProcesso();
			
			// L'annullamento viene notificato a OLO solo se la richiesta ha iniziato la fase II
			if(!richiestaRec.getProcesso().equals("DOPPIO_DONATING"))
			{
				// OLO is notified with code 2 only when the process is not DOPPIO_DONATING,
				// StateManager says the starting state is already past the start of phase II for
				// this process, and the event is not "KO_SPONTANEA_OLO". The last test calls
				// equals on tipoEvento, so a null tipoEvento throws whenever the first two
				// conditions hold.
				if(StateManager.haIniziatoFaseII(processo, statoPartenza) && !tipoEvento.equals("KO_SPONTANEA_OLO"))
				{
					OLOController.getInstance().notificaEvento(richiestaRec, 2);
				}
			}

			GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();
			richiestaRec.setStato(new Long(11));
			// daInviare 0 takes the cancelled request out of whatever later step picks up requests
			// flagged for sending.
			richiestaRec.setDaInviare(0L);
			recDAO.merge(richiestaRec);
			GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
			GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
			Date adesso=new Date();
			richiestaRecExt.setDataVariazioneStato(adesso);
			recExtDAO.merge(richiestaRecExt);
			insertStoricoRichiestaRec(statoPartenza, null, 1, richiestaRec);

			//Notifica sistema dbcf
			DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
			BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
		}
		else
		{
			throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
		}
	}

	/**
	 * Moves the request to state 12 and clears daInviare. For ADSL and ADSL_BKL it also stores the
	 * supplied DET and, for a non-verticalised request, notifies the xDSL Pitagora controller with
	 * code 2. For other processes the det argument is ignored.
	 */
	public static void avanzaStatoInEspletata(GnpRichiesteRec richiestaRec, Date det) throws Exception{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();
		GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();

		stato = StateManager.CheckTransition(richiestaRec, 12, richiestaRec.getProcesso());

		if(stato!=0)
		{
			//riporto la variazione nei bit "daInviare" a 0
			
			richiestaRec.setDaInviare(0L);
			// Both fields are set before the single merge below, so the cleared flag and the new
			// state reach the database together.
			richiestaRec.setStato(12L);
			
			String processo = richiestaRec.getProcesso();
			
			if(processo.equals("ADSL") || processo.equals("ADSL_BKL"))
			{
				richiestaRec.setDet(det);
				// The test is case-sensitive and null-safe: only an exact "N" triggers the notice,
				// so a null flag or "n" skips it, unlike the SMS rule in avanzaStatoInValidataOK.
				if("N".equals(richiestaRec.getFlagVerticalizzato())){
					PitagoraXdslController.getInstance().notifica(richiestaRec, 2);
				}
			}			

			// The merge follows the ADSL step, so the DET set above is stored with the new state.
			recDAO.merge(richiestaRec);
			GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
			GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
			Date adesso=new Date();
			richiestaRecExt.setDataVariazioneStato(adesso);
			recExtDAO.merge(richiestaRecExt);

			// E2E is told before the history row is written; if E2E throws, the request and ext
			// rows are already merged but no history row exists.
			E2EContoller.getInstance().notificaVariazioneStato(richiestaRec, null);

			insertStoricoRichiestaRec(statoPartenza, null, 1, richiestaRec);

			//Notifica sistema dbcf
			DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
			BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
		}
		else
		{
			throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
		}
	}

	/**
	 * Marks the request as sent to OLO: state 2, daInviare 0. The ext row records the file name
	 * and send time, and the previous OLO refusal code is cleared. The history row keeps the file
	 * name and direction 0. avanzaStatoInAttesaReinvio checks for state 2 as its starting state to
	 * tell a refusal after sending from other cases.
	 */
	public static void avanzaStatoInInviata(GnpRichiesteRec richiesta,String nomeFile, ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		int stato = -1;
		GnpRichiesteRecDAO richiestaRecDAO = new GnpRichiesteRecDAO();
		int statoPartenza = richiesta.getStato().intValue();

		try
		{
			// The check sits inside the try, so a refused move is logged twice: once with code
			// 9999 in the else branch and once with code 0009 by the catch below.
			stato = StateManager.CheckTransition(richiesta, 2, richiesta.getProcesso());

			if(stato!=0)
			{
				richiesta.setDaInviare(new Long(0));
				richiesta.setStato(new Long(2));
				richiestaRecDAO.merge(richiesta);
				GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
				GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiesta.getIdRichiesta());
				Date adesso=new Date();
				// The same timestamp is written as send date and as state-change date, so both
				// columns agree for this transition.
				richiestaRecExt.setNomeFileOlo(nomeFile);
				richiestaRecExt.setDataInvioOlo(adesso);
				// Clearing the code means a request resent after an earlier OLO refusal does not
				// keep showing the old refusal code.
				richiestaRecExt.setCodiceRifiutoOlo(null);
				richiestaRecExt.setDataVariazioneStato(adesso);
				recExtDAO.merge(richiestaRecExt);
				log.write("0008", richiesta.getIdRichiesta().toString()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO INVIATA");

				//Notifica sistema dbcf
				DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiesta, richiestaRecExt);
				BamController.getInstance().notificaVariazioneStatoBAM(richiesta, richiestaRecExt);

				// E2E is told before the history row, and the history row is the last write; it
				// carries nomeFile and direction 0, so the file used for the OLO send can be found
				// from the history.
				E2EContoller.getInstance().notificaVariazioneStato(richiesta, null);

				// Storicizzo anche il nome del file di invio su Olo
				insertStoricoRichiestaRec(statoPartenza, nomeFile, 0, richiesta);
			}
			else
			{
				log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richiesta.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO INVIATA");
				throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
			}
		}
		catch (Exception ex)
		{
			// Any failure, including the refusal thrown above, is logged with code 0009 and the
			// exception text, then rethrown unchanged so the caller still sees the original type.
			log.write("0009", richiesta.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO INVIATA : "+ex.toString());
			throw ex;
		}
	}

	/**
	 * Convenience form that always notifies the CRM or DBSS side.
	 */
	public static void avanzaStatoInRifiutataOlo(GnpRichiesteRec richiestaRec, int codiceCausaleKoOLO, ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		RequestManagerRec.avanzaStatoInRifiutataOlo(richiestaRec,codiceCausaleKoOLO,true, log);

	}

	/**
	 * Moves the request to state 3 after an OLO refusal. The numeric refusal code is stored on the
	 * request and on the ext row, and its text is looked up for communication type 3. Refusal code
	 * 4 also increments the KO-trasloco counter. When notificaCRM is true, the origin system is
	 * told with code 1.
	 */
	public static void avanzaStatoInRifiutataOlo(GnpRichiesteRec richiestaRec, int codiceCausaleKoOLO, boolean notificaCRM, ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();
		GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();

		try
		{
			stato = StateManager.CheckTransition(richiestaRec, 3, richiestaRec.getProcesso());

			if(stato!=0)
			{
				recDAO = new GnpRichiesteRecDAO();
				richiestaRec.setStato(new Long(3));
				// The refusal code goes into codiceRifiutoOloValidazione; avanzaStatoInAccettataKO
				// uses codiceRifiutoOloAccett instead, so the two kinds of refusal stay in
				// separate columns.
				richiestaRec.setCodiceRifiutoOloValidazione(new Long(codiceCausaleKoOLO));
				// Incremento il numero di KO Trasloco su Olo
				if (codiceCausaleKoOLO == 4) {
					// The counter must be non-null, since intValue is called on it; both entry
					// points start it at 0. For example, a counter of 2 becomes 3 after this
					// refusal.
					int numKoTrasloco = richiestaRec.getNumKoTraslocoOlo().intValue();
					++numKoTrasloco;
					richiestaRec.setNumKoTraslocoOlo(new Long(numKoTrasloco));
				}
				recDAO.merge(richiestaRec);
				GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
				GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
				Date adesso=new Date();
				richiestaRecExt.setDataRicezioneKoOlo(adesso);
				// The int code is widened to long for the ext column; the same value is stored on
				// the request a few lines above.
				richiestaRecExt.setCodiceRifiutoOlo(((long)codiceCausaleKoOLO));
				richiestaRecExt.setDataVariazioneStato(adesso);
				
				// Type 3 selects the table rows for this kind of OLO message; the same code under
				// type 2 may have a different text, which avanzaStatoInAccettataKO reads.
				List<GnpOloMotivoRifiuto> gnpOloMotivoRifiutoList = getMotivoRifiutoFromTipoComAndCodice(codiceCausaleKoOLO, 3);
				
				//Recupero la descrizione del motivo del rifiuto
				if(gnpOloMotivoRifiutoList != null && gnpOloMotivoRifiutoList.size() > 0 && gnpOloMotivoRifiutoList.get(0) != null)
				{
					// Only the first row found is used. When the list is empty or its first
					// element is null, motivoRifiutoOlo keeps its earlier value.
					richiestaRecExt.setMotivoRifiutoOlo(gnpOloMotivoRifiutoList.get(0).getDescrizione());
				}
				recExtDAO.merge(richiestaRecExt);
				log.write("0008", richiestaRec.getIdRichiesta().toString() + " DA STATO : " + StatoRichiestaRec.getStatoDescr(statoPartenza) + " IN STATO RIFIUTATA_OLO");

				E2EContoller.getInstance().notificaVariazioneStato(richiestaRec, null);
				insertStoricoRichiestaRec(statoPartenza, null, 1, richiestaRec);

				// notifico al CRM
				if(notificaCRM)
				{
					// Requests from platform "D" are answered through DBSSController. Any other
					// value, including null, goes to the CRM controller that ControllerFactory
					// chooses for the platform. Both receive code 1.
					if ("D".equals(richiestaRec.getPiattaformaProvenienza()))
					{
						DBSSController.getInstance().notificaDbss(richiestaRec.getIdRichiesta(), 1);
					}
					else
					{
						SistemaCrmIF crmController = ControllerFactory
								.getSistemaCrmFromPiattaformaProvenienza(richiestaRec
										.getPiattaformaProvenienza());
						crmController.notificaCRM(richiestaRec.getIdRichiesta(), 1);
					}
				}

				//Notifica sistema dbcf
				DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
				BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
			}
			else
			{
				// This log line has no starting state; the catch below adds a second line that has
				// one.
				log.write("0009", richiestaRec.getIdRichiesta() + " IN STATO RIFIUTATA_OLO");
				throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
			}
		}
		catch (Exception ex)
		{
			log.write("0009", richiestaRec.getIdRichiesta() + " DA STATO : " + StatoRichiestaRec.getStatoDescr(statoPartenza) + " IN STATO RIFIUTATA_OLO : " + ex.toString());
			throw ex;
		}
	}


	/**
	 * Convenience form that uses notification type 2 for the CRM side.
	 */
	public static void avanzaStatoInRifiutataPitagora(GnpRichiesteRec richiestaRec, String codiceRifiutoPitagora, String motivoRifiuto, boolean notificaCrm, ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		RequestManagerRec.avanzaStatoInRifiutataPitagora(richiestaRec,codiceRifiutoPitagora,motivoRifiuto,notificaCrm,2, log);
	}

	/**
	 * Moves the request to state 8 after a Pitagora refusal and clears daInviare. The refusal code
	 * goes on the request, and the code with an optional reason goes on the ext row. When
	 * notificaCrm is true, DBSS is told with the fixed code 2, while a CRM platform is told with
	 * the caller's tipoNotifica.
	 */
	public static void avanzaStatoInRifiutataPitagora(GnpRichiesteRec richiestaRec, String codiceRifiutoPitagora, String motivoRifiuto, boolean notificaCrm,int tipoNotifica, ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();
		GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();

		try
		{
			stato = StateManager.CheckTransition(richiestaRec, 8, richiestaRec.getProcesso());

			if(stato!=0)
			{
				recDAO = new GnpRichiesteRecDAO();
				richiestaRec.setStato(8L);
				richiestaRec.setCodiceRifiutoPitagora(codiceRifiutoPitagora);
				// With daInviare at 0 the refused request is not sent again without a new
				// transition that sets it back to 1, as avanzaStatoInValidating or
				// avanzaStatoInAttesaReinvio do.
				richiestaRec.setDaInviare(0L);

				recDAO.merge(richiestaRec);
				GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
				GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
				Date adesso=new Date();
				richiestaRecExt.setDataRicezioneKoPitagora(adesso);
				// The text joins code and reason with " - ". For example, code "K1" with reason
				// "testo" gives "K1 - testo"; with a null reason it is just "K1". An empty reason
				// still adds the separator.
				richiestaRecExt.setMotivoRifiutoPitagora(codiceRifiutoPitagora+(motivoRifiuto==null?"":" - "+motivoRifiuto));
				richiestaRecExt.setDataVariazioneStato(adesso);
				recExtDAO.merge(richiestaRecExt);
				insertStoricoRichiestaRec(statoPartenza, null, 1, richiestaRec);

				// notifico al DBSS/CRM
				if(notificaCrm)
				{
					// The DBSS branch ignores tipoNotifica and always sends 2; only the CRM branch
					// forwards the caller's value.
					if ("D".equals(richiestaRec.getPiattaformaProvenienza()))
					{
						DBSSController dbssController = DBSSController.getInstance();
						dbssController.notificaDbss(richiestaRec.getIdRichiesta(), 2);
					}
					else
					{
						SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza());
						crmController.notificaCRM(richiestaRec.getIdRichiesta(), tipoNotifica);
					}
				}
				log.write("0008", richiestaRec.getIdRichiesta().toString()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO RIFIUTATAPITAGORA");
				//Notifica sistema dbcf
				DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
				BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
			}
			else
			{
				log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO RIFIUTATAPITAGORA");
				throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
			}
		}
		catch (Exception ex)
		{
			log.write("0009", richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO RIFIUTATAPITAGORA : "+ex.toString());
			throw ex;
		}
	}//Fine metodo


	/**
	 * Moves the request to state 15. Of the origin systems, only DBSS (platform "D") is told, with
	 * code 16; CRM platforms get no notice from this transition.
	 */
	public static void avanzaStatoInAcquisitaPitagora(GnpRichiesteRec richiestaRec, ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();

		try
		{
			stato = StateManager.CheckTransition(richiestaRec, 15, richiestaRec.getProcesso());

			if(stato!=0)
			{
				GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();
				richiestaRec.setStato(new Long(15));
				recDAO.merge(richiestaRec);
				GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
				GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
				Date adesso=new Date();
				richiestaRecExt.setDataVariazioneStato(adesso);
				recExtDAO.merge(richiestaRecExt);
				insertStoricoRichiestaRec(statoPartenza, null, 1, richiestaRec);

				// Any platform other than "D" falls through without a notice.
				if ("D".equals(richiestaRec.getPiattaformaProvenienza()))
				{
					DBSSController dbssController = DBSSController.getInstance();
					dbssController.notificaDbss(richiestaRec.getIdRichiesta(), 16);
				}

				DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
				BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);

				log.write("0008", richiestaRec.getIdRichiesta().toString()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO ACQUISITAPITAGORA");
			}
			else
			{
				log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO ACQUISITAPITAGORA");
				throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
			}
		}
		catch (Exception ex)
		{
			log.write("0009", richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO ACQUISITAPITAGORA : "+ex.toString());
			throw ex;
		}
	}

	/**
	 * Censisce su GnpStoricoRichiestaRec la coppia di stati (DA,A)
	 */
	public static void insertStoricoRichiestaRec(int stato_da, String nomeFile, int i_o, GnpRichiesteRec richiestaRec) throws Exception
	{
		// A null oldIdEsigenza makes the full method leave both esigenza columns empty, which is
		// the normal case for an ordinary state change.
		RequestManagerRec.insertStoricoRichiestaRec(stato_da, nomeFile, i_o, null, richiestaRec);
	}
	
	/**
	 * Censisce su GnpStoricoRichiestaRec la coppia di stati (DA,A),
	 * con l'eventuale migrazione dell'idEsigenza
	 */
	public static void insertStoricoRichiestaRec(int stato_da, String nomeFile, int i_o, String oldIdEsigenza, GnpRichiesteRec richiestaRec) throws Exception
	{
		// Writes one history row from the entity's current values. The caller must set the new
		// state before calling, because statoA is read from richiestaRec.getStato() while statoDa
		// comes from the argument.
		GnpStoricoRichiesteRecDAO richRec = new GnpStoricoRichiesteRecDAO();
		GnpStoricoRichiesteRec storico = new GnpStoricoRichiesteRec();
		storico.setIdRichiesta(richiestaRec.getIdRichiesta());
		storico.setNomeFile(nomeFile);
		storico.setStatoDa( new Long(stato_da));
		storico.setStatoA(richiestaRec.getStato());
		storico.setDfw(richiestaRec.getDfw());
		// The DAC column is filled with the calculated DAC (dacCalcolata), not with the DAC
		// received from the origin system.
		storico.setDac(richiestaRec.getDacCalcolata());
		storico.setIO(new Long(i_o)); //i_o = -1: interno, i_o = 1: entrante, i_o = 0: uscente
		
		// The old and new esigenza ids are recorded only for a migration; migraRichiesta is the
		// caller in this class that passes a non-null value.
		if(oldIdEsigenza != null)
		{
			storico.setIdEsigenzaOld(oldIdEsigenza);
			storico.setIdEsigenzaNew(richiestaRec.getIdEsigenza());
		}
		
		richRec.save(storico);
	}

	/**
	 * Moves the request to state 17 and records the Pitagora file name on the ext row and in the
	 * history row, with direction 0. A refused transition is thrown without logging, and the log
	 * argument is not used.
	 */
	public static void avanzaStatoInInviataDumbo(GnpRichiesteRec richiestaRec, Date dacPitagora,String nomeFile, ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();
		GnpRichiesteRecDAO recDAO = null;
		stato = StateManager.CheckTransition(richiestaRec, 17, richiestaRec.getProcesso());
		if(stato!=0)
		{
			recDAO = new GnpRichiesteRecDAO();
			// dacCalcolata is overwritten with the supplied date without a null check, so a null
			// dacPitagora clears it.
			richiestaRec.setDacCalcolata(dacPitagora);
			richiestaRec.setStato(new Long(17));
			recDAO.merge(richiestaRec);
			GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
			GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
			richiestaRecExt.setNomeFilePitagora(nomeFile);
			richiestaRecExt.setDataVariazioneStato(new Date());
			recExtDAO.merge(richiestaRecExt);
			// Direction 0 marks this as outgoing, matching the file name just stored in
			// nomeFilePitagora.
			insertStoricoRichiestaRec(statoPartenza, nomeFile, 0, richiestaRec);

			//Notifica sistema dbcf
			DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
			BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
		}
		else
		{
			throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
		}
	}

	/**
	 * Moves the request to state 7 after Pitagora validates it, optionally replacing the DAC with
	 * Pitagora's date. The origin system is told with code 3: DBSS for platform "D", otherwise the
	 * CRM controller for the platform.
	 */
	public static void avanzaStatoInValidataPitagora(GnpRichiesteRec richiestaRec, Date dacPitagora, ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();
		GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();

		try
		{
			stato = StateManager.CheckTransition(richiestaRec, 7, richiestaRec.getProcesso());

			if(stato!=0)
			{
				recDAO = new GnpRichiesteRecDAO();
				richiestaRec.setStato(new Long(7));
				//Setta la nuova DAC
				if (dacPitagora != null)
				{
					// Only a non-null dacPitagora replaces the DAC; avanzaStatoInInviataDumbo
					// instead writes its date into dacCalcolata.
					richiestaRec.setDac(dacPitagora);
				}

				recDAO.merge(richiestaRec);
				GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
				GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
				Date adesso=new Date();
				richiestaRecExt.setDataVariazioneStato(adesso);
				recExtDAO.merge(richiestaRecExt);
				insertStoricoRichiestaRec(statoPartenza, null, 1, richiestaRec);

				// This notice is sent on every successful call; there is no flag to suppress it,
				// unlike the OLO refusal and acceptance transitions.
				if ("D".equals(richiestaRec.getPiattaformaProvenienza()))
				{
					DBSSController dbssController = DBSSController.getInstance();
					dbssController.notificaDbss(richiestaRec.getIdRichiesta(), 3);
				}
				else
				{
					SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza());
					crmController.notificaCRM(richiestaRec.getIdRichiesta(), 3);
				}
				
				log.write("0008", richiestaRec.getIdRichiesta().toString()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO VALIDATAPITAGORA");

				//Notifica sistema dbcf
				DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
				BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
			}
			else
			{
				log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO VALIDATAPITAGORA");
				throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
			}
		}
		catch (Exception ex)
		{
			log.write("0009", richiestaRec.getIdRichiesta() + " DA STATO : " + StatoRichiestaRec.getStatoDescr(statoPartenza) + " IN STATO VALIDATAPITAGORA : " + ex.toString());
			throw ex;
		}
	}


	/**
	 * Moves the request to state 5 and flags it for sending (daInviare 1), recording the change as
	 * internal (io -1). A verticalised request ("Y" in any case) has daInviare set back to 0, and
	 * its origin system is told: DBSS with code 17, a CRM platform with code 18.
	 */
	public static void avanzaStatoInValidating(GnpRichiesteRec richiestaRec, ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();
		GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();

		try
		{
			stato = StateManager.CheckTransition(richiestaRec, 5, richiestaRec.getProcesso());
			if(stato!=0)
			{
				recDAO = new GnpRichiesteRecDAO();
				// The request is merged once, at the end of the success path, so the final
				// daInviare value is stored together with state 5. The E2E, DBCF and BAM notices
				// are sent before that merge.
				richiestaRec.setStato(5L);
				richiestaRec.setDaInviare(1L);
				GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
				GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
				Date adesso=new Date();
				richiestaRecExt.setDataVariazioneStato(adesso);
				recExtDAO.merge(richiestaRecExt);
				log.write("0008", richiestaRec.getIdRichiesta().toString()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO VALIDATING");
				// Direction -1 marks the change as internal, since no outside system caused it.
				insertStoricoRichiestaRec(statoPartenza, null, -1, richiestaRec);

				E2EContoller.getInstance().notificaVariazioneStato(richiestaRec, null);

				DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
				BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
				
				//Esito verticalizzato
				if("Y".equalsIgnoreCase(richiestaRec.getFlagVerticalizzato()))
				{
					// A verticalised request is not sent on, so the 1 set above is undone before
					// the single merge.
					richiestaRec.setDaInviare(0L);
					if ("D".equals(richiestaRec.getPiattaformaProvenienza()))
					{
						DBSSController dbssController = DBSSController.getInstance();
						dbssController.notificaDbss(richiestaRec.getIdRichiesta(), 17);
					}
					else
					{
						SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza());
						crmController.notificaCRM(richiestaRec.getIdRichiesta(), 18);
					}
				}
				//FINE ESITO VERTICALIZZATO
				recDAO.merge(richiestaRec);
			}
			else
			{
				log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO VALIDATING");
				throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
			}
		}
		catch (Exception ex)
		{
			log.write("0009", richiestaRec.getIdRichiesta() + " DA STATO : " + StatoRichiestaRec.getStatoDescr(statoPartenza) + " IN STATO VALIDATING : " + ex.toString());
			throw ex;
		}
	}

	/**
	 * Convenience form: the session code goes into the first OLO session field, and the CRM or
	 * DBSS side is notified.
	 */
	public static void avanzaStatoInAccettata(GnpRichiesteRec richiestaRec, String codiceSessioneOlo, ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		RequestManagerRec.avanzaStatoInAccettata(richiestaRec,codiceSessioneOlo,false,true,log);

	}

	/**
	 * Moves the request to state 13 when OLO accepts it. The session code is stored in one of two
	 * fields chosen by flagOLO2; on the ext row the acceptance time is recorded and any earlier
	 * refusal code is cleared. When notificaCRM is true, the origin system is told with code 4.
	 */
	public static void avanzaStatoInAccettata(GnpRichiesteRec richiestaRec, String codiceSessioneOlo, boolean flagOLO2,boolean notificaCRM, ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();
		GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();


		try
		{
			stato = StateManager.CheckTransition(richiestaRec, 13, richiestaRec.getProcesso());
			if(stato!=0)
			{
				recDAO = new GnpRichiesteRecDAO();
				richiestaRec.setStato(new Long(13));
				// flagOLO2 true writes codiceSessioneOlo2 and leaves codiceSessioneOlo as it was;
				// false does the opposite.
				if(flagOLO2)
					richiestaRec.setCodiceSessioneOlo2(codiceSessioneOlo);
				else
					richiestaRec.setCodiceSessioneOlo(codiceSessioneOlo);

				recDAO.merge(richiestaRec);
				GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
				GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
				Date adesso=new Date();
				// dataRicezionePic and dataVariazioneStato share one timestamp, and the same value
				// is passed to DBCF below.
				richiestaRecExt.setDataRicezionePic(adesso);
				richiestaRecExt.setCodiceRifiutoOlo(null);
				richiestaRecExt.setDataVariazioneStato(adesso);
				recExtDAO.merge(richiestaRecExt);
				log.write("0008", richiestaRec.getIdRichiesta().toString()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO ACCETTATA");

				E2EContoller.getInstance().notificaVariazioneStato(richiestaRec, null);

				insertStoricoRichiestaRec(statoPartenza, null, 1, richiestaRec);

				if(notificaCRM)
				{
					if ("D".equals(richiestaRec.getPiattaformaProvenienza()))
					{
						DBSSController dbssController = DBSSController.getInstance();
						dbssController.notificaDbss(richiestaRec.getIdRichiesta(), 4);
					}
					else
					{
						SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza());
						crmController.notificaCRM(richiestaRec.getIdRichiesta(), 4);
					}
				}

				// This DBCF call takes the acceptance time as an extra argument, unlike the
				// two-argument calls made by the other transitions.
				DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt, adesso);
				BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
			}
			else
			{
				log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO ACCETTATA");
				throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
			}
		}
		catch (Exception ex)
		{
			log.write("0009", richiestaRec.getIdRichiesta() + " DA STATO : " + StatoRichiestaRec.getStatoDescr(statoPartenza) + " IN STATO ACCETTATA : " + ex.toString());
			throw ex;
		}
	}


	/**
	 * Convenience form that always notifies the CRM or DBSS side.
	 */
	public static void avanzaStatoInAccettataKO(GnpRichiesteRec richiestaRec, int codiceCausaleKoOLO, ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		RequestManagerRec.avanzaStatoInAccettataKO(richiestaRec,codiceCausaleKoOLO,true,log);

	}

	/**
	 * Moves the request to state 14 when OLO refuses at acceptance. The code goes into
	 * codiceRifiutoOloAccett and the ext row's refusal columns, and both the PIC and KO reception
	 * dates are stamped with the same time. When notificaCRM is true, the origin system is told
	 * with code 5.
	 */
	public static void avanzaStatoInAccettataKO(GnpRichiesteRec richiestaRec, int codiceCausaleKoOLO,boolean notificaCRM, ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();
		GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();

		try
		{
			stato = StateManager.CheckTransition(richiestaRec, 14, richiestaRec.getProcesso());
			if(stato!=0)
			{
				recDAO = new GnpRichiesteRecDAO();
				richiestaRec.setStato(new Long(14));
				// This column is separate from codiceRifiutoOloValidazione, which
				// avanzaStatoInRifiutataOlo fills, so one request can hold both kinds of OLO
				// refusal code.
				richiestaRec.setCodiceRifiutoOloAccett(new Long(codiceCausaleKoOLO));
				recDAO.merge(richiestaRec);
				GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
				GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
				Date adesso=new Date();
				richiestaRecExt.setDataRicezionePic(adesso);
				richiestaRecExt.setDataRicezioneKoOlo(adesso);
				richiestaRecExt.setCodiceRifiutoOlo(((long)codiceCausaleKoOLO));
				richiestaRecExt.setDataVariazioneStato(adesso);
				//recupero la descrizione del motivo di rifiuto
				List<GnpOloMotivoRifiuto> gnpOloMotivoRifiutoList = getMotivoRifiutoFromTipoComAndCodice(codiceCausaleKoOLO, 2);
				
				// The text is looked up under communication type 2; as in
				// avanzaStatoInRifiutataOlo, only a non-null first row replaces motivoRifiutoOlo.
				if(gnpOloMotivoRifiutoList != null && gnpOloMotivoRifiutoList.size() > 0)
				{
					if(gnpOloMotivoRifiutoList.get(0)!=null)
					{
						richiestaRecExt.setMotivoRifiutoOlo(gnpOloMotivoRifiutoList.get(0).getDescrizione());
					}
				}
				recExtDAO.merge(richiestaRecExt);
				log.write("0008", richiestaRec.getIdRichiesta().toString()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO ACCETTATAKO");

				// Here the history row is written before E2E is told, the reverse of the order in
				// avanzaStatoInAccettata.
				insertStoricoRichiestaRec(statoPartenza, null, 1, richiestaRec);
				E2EContoller.getInstance().notificaVariazioneStato(richiestaRec, null);

				// notifico al CRM
				if(notificaCRM)
				{
					if ("D".equals(richiestaRec.getPiattaformaProvenienza()))
					{
						DBSSController dbssController = DBSSController.getInstance();
						dbssController.notificaDbss(richiestaRec.getIdRichiesta(), 5);
					}
					else
					{
						SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza());
						crmController.notificaCRM(richiestaRec.getIdRichiesta(), 5);
					}
				}

				//Notifica sistema dbcf
				DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
				BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
			}
			else
			{
				log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO ACCETTATAKO");
				throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
			}
		}
		catch (Exception ex)
		{
			log.write("0009", richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO ACCETTATAKO : "+ex.toString());
			throw ex;
		}
	}

	/**
	 * Avanza la richiesta in accettata KO senza verificare la transizione di stato
	 */
	public static void avanzaStatoInAccettataKO(GnpRichiesteRec richiestaRec, ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		// The start, success and end log lines bracket the change. The end line is written only on
		// success, because the catch rethrows.
		log.write("9999", "Start avanzaStatoInAccettataKO per "+richiestaRec.getIdRichiesta());
		int statoPartenza = richiestaRec.getStato().intValue();
		GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();

		try
		{
			recDAO = new GnpRichiesteRecDAO();
			// StateManager is not consulted, so state 14 is set from any starting state. No
			// refusal code is stored, and the ext row is not changed.
			richiestaRec.setStato(new Long(14));
			recDAO.merge(richiestaRec);
			// The ext row is loaded only to pass to DBCF and BAM; if it is missing, the exception
			// is logged twice by the catch and rethrown, after the new state has been merged.
			GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
			log.write("0008",richiestaRec.getIdRichiesta().toString()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO ACCETTATAKO");
			insertStoricoRichiestaRec(statoPartenza, null, 1, richiestaRec);
			E2EContoller.getInstance().notificaVariazioneStato(richiestaRec, null);

			//Notifica sistema dbcf
			DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
			BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
			log.write("9999", "Avanzamento di stato avvenuto con successo");

		}
		catch (Exception ex)
		{
			log.write("9999", "Exception in avanzaStatoInAccettataKO "+ex.getMessage());
			log.write("0009", richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO ACCETTATAKO : "+ex.toString());
			throw ex;
		}

		log.write("9999", "End avanzaStatoInAccettataKO");
	}


	/**
	 * Builds two equality criteria, communication type and refusal code, and returns whatever the
	 * DAO finds for them, which may be an empty list. The int code is cast to long so that it has
	 * the same type as the type argument.
	 */
	private static List<GnpOloMotivoRifiuto> getMotivoRifiutoFromTipoComAndCodice(int codiceCausaleKoOLO, long tipoComunicazione)
	{
		GnpOloMotivoRifiutoDAO gnpOloMotivoRifiutoDAO = new GnpOloMotivoRifiutoDAO(); 
		ArrayList<SimpleExpression> criterion = new ArrayList<SimpleExpression>();
		criterion.add(Restrictions.eq("codiceTipoCom", tipoComunicazione));
		criterion.add(Restrictions.eq("codice", (long) codiceCausaleKoOLO));
		List<GnpOloMotivoRifiuto> gnpOloMotivoRifiutoList = gnpOloMotivoRifiutoDAO.findByCriteria(criterion);
		return gnpOloMotivoRifiutoList;
	}

	/**
	 * Metodo che trasforma l'oggetto di ingresso CRM in GnpRichiesteRec
	 *
	 */
	private static GnpRichiesteRec creaRichiestaRientroCrmRec(AbstractGnpCrmInRec crmInRec,String processo) throws Exception
	{
		// Maps CRM input onto a new, unsaved request: state 1, daInviare 1, received now, with the
		// given process and the input's platform and channel.
		GnpRichiesteRec richiestaRec=new GnpRichiesteRec();
		richiestaRec.setIdEsigenza(crmInRec.getIdEsigenza());
		richiestaRec.setStato(new Long(1));
		richiestaRec.setDaInviare(1L);
		richiestaRec.setDataRicezioneRichiesta(new Date());
		richiestaRec.setProcesso(processo);
		richiestaRec.setPiattaformaProvenienza(crmInRec.getPiattaformaProvenienza());
		richiestaRec.setCanaleProvenienza(crmInRec.getCanaleProvenienza());
		
		//****************DAC preliminare
		if(ProcessMapper.isBlacklist(processo))
			richiestaRec.setDacCalcolata(Func.calcolaPreliminareDACRecipientBlackList(crmInRec.getSla().intValue(), crmInRec.getDac()));//SLA,DAC
		else if(ProcessMapper.haFaseII(processo))
		{
			// The preliminary DAC is chosen by process type, tested in this order: blacklist (SLA
			// and DAC), then processes with phase II (COS, SLA and DAC, plus a DFW from COS), then
			// processes with only phase III (SLA and DAC). A process matching none leaves
			// dacCalcolata and dfw unset. In each branch the SLA must be non-null, since intValue
			// is called on it.
			richiestaRec.setDacCalcolata(Func.calcolaPreliminareDACRecipient(crmInRec.getCos(), crmInRec.getSla().intValue(), crmInRec.getDac()));//COS,SLA,DAC
			richiestaRec.setDfw(Func.calcolaDFWRecipient(crmInRec.getCos()));//COS
		}
		else if (ProcessMapper.haSoloFaseIII(processo))
			richiestaRec.setDacCalcolata(Func.calcolaPreliminareDACRecipientNPg(crmInRec.getSla().intValue(), crmInRec.getDac()));//SLA,DAC
		//****************FINE - DAC preliminare
		if (crmInRec.getDac() != null)
			richiestaRec.setDac(crmInRec.getDac());
		// The received DAC was copied just above only when non-null. The fields from here to the
		// DN list are copied as they come, nulls included.
		richiestaRec.setCos(crmInRec.getCos());
		richiestaRec.setSla(crmInRec.getSla());
		richiestaRec.setDet(crmInRec.getDet());
		// The recipient operator code is fixed for every request built here, whatever the input
		// says.
		richiestaRec.setCodiceOperatoreRecipient("TLC");
		richiestaRec.setCow(crmInRec.getCow());
		richiestaRec.setNumeroTelefono(crmInRec.getNumeroTelefono());
		richiestaRec.setRecapitoAlternativo(crmInRec.getRecapitoAlternativo());
		richiestaRec.setCodiceFiscalePartitaIva(crmInRec.getCodiceFiscalePartivaIva());
		richiestaRec.setNominativoCliente(crmInRec.getNominativoCliente());
		richiestaRec.setCor(crmInRec.getCor());
		richiestaRec.setCos2(crmInRec.getCos2());
		richiestaRec.setCor2(crmInRec.getCor2());
		richiestaRec.setDn1(crmInRec.getDn1());
		richiestaRec.setDn2(crmInRec.getDn2());
		richiestaRec.setDn3(crmInRec.getDn3());
		richiestaRec.setDn4(crmInRec.getDn4());
		richiestaRec.setDn5(crmInRec.getDn5());
		richiestaRec.setDn6(crmInRec.getDn6());
		richiestaRec.setDn7(crmInRec.getDn7());
		richiestaRec.setDn8(crmInRec.getDn8());
		richiestaRec.setDn9(crmInRec.getDn9());
		richiestaRec.setDn10(crmInRec.getDn10());
		// Both counters start at 0; avanzaStatoInRifiutataOlo and avanzaStatoInAttesaReinvio later
		// call intValue on numKoTrasloco, so it must not be null.
		richiestaRec.setMutataVolonta(new Long(0));
		richiestaRec.setNumKoTraslocoOlo(new Long(0));
		// Il correlation ID identifica il pacchetto
		richiestaRec.setCodCorrelazione(crmInRec.getCodCorrelazione());
		richiestaRec.setFlagDichiarazione(crmInRec.getFlagDichiarazione());
		//COW2 in caso di doppio donating
		if(crmInRec.getTipoChiamata().equals("DOPPIO_DONATING")) {
			// For DOPPIO_DONATING the landing is derived from the naked flag: "1" gives "NAKED",
			// while any other value or null gives "FONIA". Any other call type is copied as the
			// landing unchanged. tipoChiamata must be non-null, since equals is called on it.
			richiestaRec.setCow2(crmInRec.getCow2());
			if(crmInRec.getFlagNaked() != null)
			{
				richiestaRec.setFlagNaked(crmInRec.getFlagNaked());
			}
			if(crmInRec.getFlagNaked() != null && crmInRec.getFlagNaked().equals("1"))
				richiestaRec.setAtterraggio("NAKED");
			else
				richiestaRec.setAtterraggio("FONIA");
		} else {
			richiestaRec.setAtterraggio(crmInRec.getTipoChiamata());
		}
		// daInviareAgg starts at 0; avanzaStatoInAcquisita raises it to 1 only when the
		// extra-number check applies.
		richiestaRec.setDataCheck(new Date());
		richiestaRec.setDaInviareAgg(0L);
		if(crmInRec.getModuloCC() != null)
		{
			richiestaRec.setModuloCc(crmInRec.getModuloCC());
		}
		if(crmInRec.getModuloPartner() != null)
		{
			richiestaRec.setModuloPartner(crmInRec.getModuloPartner());
		}
		if(crmInRec.getProtocolloDMS() != null)
		{
			richiestaRec.setProtocolloDms(crmInRec.getProtocolloDMS());
		}
		if(crmInRec.getDataCreazioneSR() != null)
		{
			richiestaRec.setDataCreazioneSr(crmInRec.getDataCreazioneSR());
		}
		
		// ID PADRE 
		if(crmInRec.getIdPadre() != null)
		{
			richiestaRec.setIdPadre(crmInRec.getIdPadre());
		}
		if(crmInRec.getCausaleKO() != null)
		{
			richiestaRec.setCausaleKo(crmInRec.getCausaleKO());
		}
		if(crmInRec.getDataChiusuraCRM() != null)
		{
			richiestaRec.setDataChiusuraCrm(crmInRec.getDataChiusuraCRM());
		}
		// Only the GnpCrmrInRec subtype carries flagSky; for any other CRM input the field is left
		// unset.
		if(crmInRec instanceof GnpCrmrInRec){
			richiestaRec.setFlagSky(((GnpCrmrInRec)crmInRec).getFlagSky());
		}
		richiestaRec.setFlagVerticalizzato(crmInRec.getFlagVerticalizzato());
		return richiestaRec;
	}

	/**
	 * Metodo che trasforma l'oggetto di ingresso DBSS in GnpRichiesteRec
	 */
	private static GnpRichiesteRec creaRichiestaRientroDbssRec(GnpDbssInRec dbssInRec, String processo)	throws Exception
	{
		// Maps DBSS input the same way as creaRichiestaRientroCrmRec, with the same preliminary
		// DAC rules. It adds the DBSS orderItemId and leaves out codCorrelazione, the module and
		// protocol fields, idPadre, causaleKo and dataChiusuraCrm, which are not copied here.
		GnpRichiesteRec richiestaRec=new GnpRichiesteRec();
		richiestaRec.setOrderItemId(dbssInRec.getOrderItemId());
		richiestaRec.setIdEsigenza(dbssInRec.getIdEsigenza());
		richiestaRec.setStato(new Long(1));
		richiestaRec.setDaInviare(1L);
		richiestaRec.setDataRicezioneRichiesta(new Date());
		richiestaRec.setProcesso(processo);
		richiestaRec.setPiattaformaProvenienza(dbssInRec.getPiattaformaProvenienza());
		richiestaRec.setCanaleProvenienza(dbssInRec.getCanaleProvenienza());
		
		//****************DAC preliminare
		if(ProcessMapper.isBlacklist(processo))
			richiestaRec.setDacCalcolata(Func.calcolaPreliminareDACRecipientBlackList(dbssInRec.getSla().intValue(), dbssInRec.getDac()));//SLA,DAC
		else if(ProcessMapper.haFaseII(processo))
		{
			richiestaRec.setDacCalcolata(Func.calcolaPreliminareDACRecipient(dbssInRec.getCos(), dbssInRec.getSla().intValue(), dbssInRec.getDac()));//COS,SLA,DAC
			richiestaRec.setDfw(Func.calcolaDFWRecipient(dbssInRec.getCos()));//COS
		}
		else if (ProcessMapper.haSoloFaseIII(processo))
			richiestaRec.setDacCalcolata(Func.calcolaPreliminareDACRecipientNPg(dbssInRec.getSla().intValue(), dbssInRec.getDac()));//SLA,DAC
		//****************FINE - DAC preliminare
		if (dbssInRec.getDac() != null)
			richiestaRec.setDac(dbssInRec.getDac());
		richiestaRec.setCos(dbssInRec.getCos());
		richiestaRec.setSla(dbssInRec.getSla());
		richiestaRec.setDet(dbssInRec.getDet());
		richiestaRec.setCodiceOperatoreRecipient("TLC");
		richiestaRec.setCow(dbssInRec.getCow());
		richiestaRec.setNumeroTelefono(dbssInRec.getNumeroTelefono());
		richiestaRec.setRecapitoAlternativo(dbssInRec.getRecapitoAlternativo());
		richiestaRec.setCodiceFiscalePartitaIva(dbssInRec.getCodiceFiscalePartivaIva());
		richiestaRec.setNominativoCliente(dbssInRec.getNominativoCliente());
		richiestaRec.setCor(dbssInRec.getCor());
		richiestaRec.setCos2(dbssInRec.getCos2());
		richiestaRec.setCor2(dbssInRec.getCor2());
		richiestaRec.setDn1(dbssInRec.getDn1());
		richiestaRec.setDn2(dbssInRec.getDn2());
		richiestaRec.setDn3(dbssInRec.getDn3());
		richiestaRec.setDn4(dbssInRec.getDn4());
		richiestaRec.setDn5(dbssInRec.getDn5());
		richiestaRec.setDn6(dbssInRec.getDn6());
		richiestaRec.setDn7(dbssInRec.getDn7());
		richiestaRec.setDn8(dbssInRec.getDn8());
		richiestaRec.setDn9(dbssInRec.getDn9());
		richiestaRec.setDn10(dbssInRec.getDn10());
		richiestaRec.setMutataVolonta(new Long(0));
		richiestaRec.setNumKoTraslocoOlo(new Long(0));

		richiestaRec.setFlagDichiarazione(dbssInRec.getFlagDichiarazione());
		//COW2 in caso di doppio donating
		if(dbssInRec.getTipoChiamata().equals("DOPPIO_DONATING")) {
			richiestaRec.setCow2(dbssInRec.getCow2());
			if(dbssInRec.getFlagNaked() != null)
			{
				// DBSS gives the naked flag as a Long, so it is copied through longValue and
				// compared with Long 1: a value of 1 gives "NAKED", while 0 or null gives "FONIA".
				richiestaRec.setFlagNaked(dbssInRec.getFlagNaked().longValue());
			}
			if(dbssInRec.getFlagNaked() != null && dbssInRec.getFlagNaked().equals(new Long(1)))
				richiestaRec.setAtterraggio("NAKED");
			else
				richiestaRec.setAtterraggio("FONIA");
		} else {
			richiestaRec.setAtterraggio(dbssInRec.getTipoChiamata());
		}
		richiestaRec.setDataCheck(new Date());
		richiestaRec.setDaInviareAgg(0L);

		// flagSky is copied for every DBSS input, not only for a subtype as on the CRM side.
		richiestaRec.setFlagSky(dbssInRec.getFlagSky());
		
		richiestaRec.setFlagVerticalizzato(dbssInRec.getFlagVerticalizzato());
		return richiestaRec;
	}

	/**
	 * Gestione dei KO eliminabili per una richiesta su Olo:
	 * la richiesta viene posta in attesa di reinvio.
	 */
	public static void avanzaStatoInAttesaReinvio(GnpRichiesteRec richiestaRec, int codiceCausale, ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		// Moves the request to state 16 and flags it for sending again. The starting state decides
		// the branch. From state 2, the one set by avanzaStatoInInviata, the resend date comes
		// from Func.calcolaDataReinvioOLO(1), the code goes into the acceptance column, E2E gets
		// "SUPERATA_SOGLIA" and the origin system is told with code 7. From any other state, the
		// date uses 15, the code goes into the validation column, the KO-trasloco counter rises
		// and E2E gets "TRASLOCO_IN_CORSO".
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();

		try
		{
			stato = StateManager.CheckTransition(richiestaRec, 16, richiestaRec.getProcesso());

			if(stato!=0)
			{
				GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();
				richiestaRec.setStato(new Long(16));
				richiestaRec.setDaInviare(new Long(1));
				// The test uses the starting state captured before the state was changed to 16.
				if(statoPartenza == 2)
				{
					richiestaRec.setDataReinvioOlo(Func.calcolaDataReinvioOLO(1));
					// Salvo il code rifiuto OLO
					richiestaRec.setCodiceRifiutoOloAccett(new Long(codiceCausale));
					E2EContoller.getInstance().notificaVariazioneStato(richiestaRec, "SUPERATA_SOGLIA");
					if ("D".equals(richiestaRec.getPiattaformaProvenienza()))
					{
						DBSSController dbssController = DBSSController.getInstance();
						dbssController.notificaDbss(richiestaRec.getIdRichiesta(), 7);
					}
					else
					{
						SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza());
						crmController.notificaCRM(richiestaRec.getIdRichiesta(), 7);
					}
				} 
				else 
				{
					//Ko trasloco in corso
					richiestaRec.setDataReinvioOlo(Func.calcolaDataReinvioOLO(15));
					//Salvo il code rifiuto OLO
					richiestaRec.setCodiceRifiutoOloValidazione(new Long(codiceCausale));
					//Incremento il numero di KO trasloco
					int numKoTrasloco = richiestaRec.getNumKoTraslocoOlo().intValue();
					// Only the first KO trasloco notifies the origin system (code 12). A counter
					// going from 0 to 1 sends the notice; a later call going from 1 to 2 does not.
					// The counter must be non-null before the increment.
					++numKoTrasloco;
					richiestaRec.setNumKoTraslocoOlo(new Long(numKoTrasloco));
					
					E2EContoller.getInstance().notificaVariazioneStato(richiestaRec, "TRASLOCO_IN_CORSO");
					
					// Al primo KO trasloco viene notificato il CRM
					if(richiestaRec.getNumKoTraslocoOlo() == 1){
						if ("D".equals(richiestaRec.getPiattaformaProvenienza()))
						{
							DBSSController dbssController = DBSSController.getInstance();
							dbssController.notificaDbss(richiestaRec.getIdRichiesta(), 12);
						}
						else
						{
							SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza());
							crmController.notificaCRM(richiestaRec.getIdRichiesta(), 12);
						}
					}
				}
				recDAO.merge(richiestaRec);
				GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
				GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
				// The ext row always receives the code, whichever branch ran, and the history row
				// is written afterwards with direction 1.
				richiestaRecExt.setCodiceRifiutoOlo(((long)codiceCausale));
				richiestaRecExt.setDataVariazioneStato(new Date());
				recExtDAO.merge(richiestaRecExt);
				log.write("0008", richiestaRec.getIdRichiesta().toString()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO ATTESAREINVIO");

				// Censisco tutti i passaggi di stato
				insertStoricoRichiestaRec(statoPartenza, null, 1, richiestaRec);

				//Notifica sistema dbcf
				DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
				BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
			}
			else
			{
				log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO ATTESAREINVIO");
				throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
			}

		}
		catch (Exception ex)
		{
			log.write("0009", richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO ATTESAREINVIO : "+ex.toString());
			throw ex;
		}
	}

	/**
	 * Moves the request to state 6 when it is sent to Pitagora. It records the send time, counts
	 * the sends on the ext row and writes an internal history row. The origin system is always
	 * told with code 6: DBSS for platform "D", otherwise the CRM controller for the platform.
	 */
	public static void avanzaStatoInInviataPitagora(GnpRichiesteRec richiestaRec, ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();
		GnpRichiesteRecDAO recDAO = null;
		stato = StateManager.CheckTransition(richiestaRec, 6, richiestaRec.getProcesso());
		if(stato!=0)
		{
			recDAO = new GnpRichiesteRecDAO();
			richiestaRec.setStato(new Long(6));
			recDAO.merge(richiestaRec);
			GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
			GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
			Date adesso=new Date();
			richiestaRecExt.setDataInvioPitagora(adesso);
			richiestaRecExt.setDataVariazioneStato(adesso);
			Long numInvii = richiestaRecExt.getNroInviiPitagora();
			// A null counter means this is the first send and becomes 1; otherwise it goes up by
			// one, for example from 2 to 3.
			richiestaRecExt.setNroInviiPitagora((numInvii==null?1:(numInvii+1)));//Incremento il numero di invii
			recExtDAO.merge(richiestaRecExt);
			log.write("0008", richiestaRec.getIdRichiesta().toString()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO INVIATAPITAGORA");

			// Direction -1 marks the send as internal in the history, even though it goes to
			// Pitagora.
			insertStoricoRichiestaRec(statoPartenza, null, -1, richiestaRec);
			//Notifica sistema dbcf
			DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
			BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);

			if ("D".equals(richiestaRec.getPiattaformaProvenienza()))
			{
				DBSSController dbssController = DBSSController.getInstance();
				dbssController.notificaDbss(richiestaRec.getIdRichiesta(), 6);
			}
			else
			{
				SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza());
				crmController.notificaCRM(richiestaRec.getIdRichiesta(), 6);
			}
		}
		else
		{
			log.write("9999", "TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO INVIATAPITAGORA");
			throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
		}
	}

	
	/**
	 * Moves the request to state 18 and records the change as incoming (io 1). The change is
	 * reported only to DBCF and BAM; no origin system is notified.
	 */
	public static void avanzaStatoInChiusa(GnpRichiesteRec richiestaRec, ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();
		GnpRichiesteRecDAO recDAO = null;
		stato = StateManager.CheckTransition(richiestaRec, 18, richiestaRec.getProcesso());
		if(stato!=0)
		{
			recDAO = new GnpRichiesteRecDAO();
			richiestaRec.setStato(18L);
			recDAO.merge(richiestaRec);
			GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
			GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
			Date adesso=new Date();
			richiestaRecExt.setDataVariazioneStato(adesso);
			recExtDAO.merge(richiestaRecExt);
			log.write("0008", richiestaRec.getIdRichiesta().toString() +" DA STATO : "+ StatoRichiestaRec.getStatoDescr(statoPartenza) + " IN STATO CHIUSA");

			insertStoricoRichiestaRec(statoPartenza, null, 1, richiestaRec);
			//Notifica sistema dbcf
			DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
			BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
		}
		else
		{
			log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO CHIUSA");
			throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
		}
	}

	/**
	 * Moves the request to state 19 and records the change as outgoing (io 0). The codiceCausale
	 * argument is not read.
	 */
	public static void avanzaStatoInAttesaVerifica(GnpRichiesteRec richiestaRec,int  codiceCausale, ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();
		GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();
		try
		{
			stato = StateManager.CheckTransition(richiestaRec, 19, richiestaRec.getProcesso());
			if(stato!=0)
			{
				recDAO = new GnpRichiesteRecDAO();
				richiestaRec.setStato(19L);
				recDAO.merge(richiestaRec);
				GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
				GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
				Date adesso=new Date();
				richiestaRecExt.setDataVariazioneStato(adesso);
				recExtDAO.merge(richiestaRecExt);
				log.write("0008", richiestaRec.getIdRichiesta().toString()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO ATTESAVERIFICA");
				insertStoricoRichiestaRec(statoPartenza, null, 0, richiestaRec);
				DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
				BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
			}
			else
			{
				log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO ATTESAVERIFICA");
				throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
			}
		}
		catch (Exception ex)
		{
			// The stack trace is printed to standard error as well as being logged with code 0009,
			// and the exception is then rethrown.
			ex.printStackTrace();
			log.write("0009", richiestaRec.getIdRichiesta() + " DA STATO : " + StatoRichiestaRec.getStatoDescr(statoPartenza) + " IN STATO ATTESAVERIFICA : " + ex.toString());
			throw ex;
		}
	}
	//Gestione numero aggiuntivo
	public static void avanzaStatoInAttesaVerificaDNAgg(GnpRichiesteRec richiestaRec,ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();
		GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();
		try
		{
			stato = StateManager.CheckTransition(richiestaRec, 25, richiestaRec.getProcesso());
			if(stato!=0)
			{
				recDAO = new GnpRichiesteRecDAO();
				richiestaRec.setStato(25L);
				// Clearing daInviareAgg undoes the 1 set at acquisition, so the extra numbers are
				// not picked up again for the A375 check.
				richiestaRec.setDaInviareAgg(0L);
				recDAO.merge(richiestaRec);
				GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
				GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
				Date adesso=new Date();
				richiestaRecExt.setDataVariazioneStato(adesso);
				recExtDAO.merge(richiestaRecExt);
				log.write("0008", richiestaRec.getIdRichiesta().toString()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO ATTESAVERIFICA_AGG");
				insertStoricoRichiestaRec(statoPartenza, null, 0, richiestaRec);
				DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
				BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
			}
			else
			{
				log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO ATTESAVERIFICA_AGG");
				throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			log.write("0009", richiestaRec.getIdRichiesta() + " DA STATO : " + StatoRichiestaRec.getStatoDescr(statoPartenza) + " IN STATO ATTESAVERIFICA : " + ex.toString());
			throw ex;
		}
	}

	/**
	 * Moves the request to state 23 with the same sequence as the other verification waits: merge,
	 * ext date, log, history row with direction 0, then DBCF and BAM.
	 */
	public static void avanzaStatoInAttesaVerificaFonia(GnpRichiesteRec richiestaRec,ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();
		GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();
		try
		{
			stato = StateManager.CheckTransition(richiestaRec, 23, richiestaRec.getProcesso());
			if(stato!=0)
			{
				recDAO = new GnpRichiesteRecDAO();
				richiestaRec.setStato(23L);
				recDAO.merge(richiestaRec);
				GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
				GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
				Date adesso=new Date();
				richiestaRecExt.setDataVariazioneStato(adesso);
				recExtDAO.merge(richiestaRecExt);
				log.write("0008", richiestaRec.getIdRichiesta().toString()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO ATTESAVERIFICA_FONIA");
				insertStoricoRichiestaRec(statoPartenza, null, 0, richiestaRec);
				DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
				BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
			}
			else
			{
				log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO ATTESAVERIFICA_FONIA");
				throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			log.write("0009", richiestaRec.getIdRichiesta() + " DA STATO : " + StatoRichiestaRec.getStatoDescr(statoPartenza) + " IN STATO ATTESAVERIFICA_FONIA : " + ex.toString());
			throw ex;
		}
	}

	/**
	 * Moves the request to state 24 and stores the A375 outcome as "1" or "0". Any request
	 * reaching this state is also handed to the Pitagora web service with "S" and its COR2.
	 */
	public static void avanzaStatoInAttesaVerificaDati(GnpRichiesteRec richiestaRec,boolean verificata,ProcessLogger log) throws StateTransitionNotPossibleException, Exception
	{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();
		GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();
		try
		{
			stato = StateManager.CheckTransition(richiestaRec, 24, richiestaRec.getProcesso());
			if(stato!=0)
			{
				recDAO = new GnpRichiesteRecDAO();
				richiestaRec.setStato(24L);
				richiestaRec.setVerificataA375(verificata?"1":"0");
				recDAO.merge(richiestaRec);
				GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
				GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
				Date adesso=new Date();
				richiestaRecExt.setDataVariazioneStato(adesso);
				recExtDAO.merge(richiestaRecExt);
				// The web-service call comes after both merges but before the history row, so a
				// failure here leaves the new state stored without a history row or DBCF/BAM
				// notice.
				WSPitagoraController.getInstance().gestisciRichiestaDaInviareAlWS(richiestaRec, "S", richiestaRec.getCor2());//PER TUTTE LE RICHIESTE IN ATTESA VERIFICATA_DATI
				log.write("0008", richiestaRec.getIdRichiesta().toString()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO ATTESAVERIFICA_DATI");
				insertStoricoRichiestaRec(statoPartenza, null, 0, richiestaRec);
				DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
				BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
			}
			else
			{
				log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO ATTESAVERIFICA_DATI");
				throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			log.write("0009", richiestaRec.getIdRichiesta() + " DA STATO : " + StatoRichiestaRec.getStatoDescr(statoPartenza) + " IN STATO ATTESAVERIFICA_DATI : " + ex.toString());
			throw ex;
		}
	}

	/**
	 * Moves the request to state 20, stores the A375 outcome and flags the request for sending.
	 * Depending on the stop date and the process, a failed check also stores the Pitagora refusal
	 * code and tells the CRM with code 9. A DOPPIO_DONATING request is also passed to
	 * DoppioDonatingController.
	 */
	public static void avanzaStatoInVerificataOK(GnpRichiesteRec richiestaRec,String codiceKOPitagora,boolean verificata,ProcessLogger log) throws Exception
	{
		log.write("9999","2010X1:  RequestManagerRec.avanzaStatoInVerificataOK() INIZIO");

		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();
		GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();

		try 
		{
			// Both dates are read before the transition check, so an unparsable stop date fails
			// the call before anything changes, through the catch that logs code 0009.
			Date dataOdierna=DateUtils.troncaOraDDMMYYYY(new Date());
			Date dataParametroSTOPNPg35=DateUtils.toDate(Resources.getDATA_STOP_NPg35());
			
			stato = StateManager.CheckTransition(richiestaRec, 20, richiestaRec.getProcesso());
			if(stato!=0)
			{
				recDAO = new GnpRichiesteRecDAO();
				richiestaRec.setStato(new Long(20));
				richiestaRec.setVerificataA375(verificata?"1":"0");
				// daInviare is set to 1 whatever the outcome, so even an unverified request is
				// picked up by the next sending step.
				richiestaRec.setDaInviare(1L);
				
				// Because && binds tighter than ||, the test is "stop date not after today and
				// process NPg, or stop date after today", which is the same as "stop date after
				// today, or process NPg". With a past stop date, an NPg request passes and an ADSL
				// request does not; with a future stop date, every process passes.
				if((!dataParametroSTOPNPg35.after(dataOdierna)) && richiestaRec.getProcesso().equalsIgnoreCase("NPg")||
						dataParametroSTOPNPg35.after(dataOdierna))
				{
					if(!verificata)
						richiestaRec.setCodiceRifiutoPitagora(codiceKOPitagora);
				}
				recDAO.merge(richiestaRec);
				GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
				GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
				richiestaRecExt.setDataVariazioneStato(new Date());
				recExtDAO.merge(richiestaRecExt);
				log.write("0008", richiestaRec.getIdRichiesta().toString()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO VERIFICATAOK");
				insertStoricoRichiestaRec(statoPartenza, null, 0, richiestaRec);
				
				if((!dataParametroSTOPNPg35.after(dataOdierna)) && richiestaRec.getProcesso().equalsIgnoreCase("NPg")||
						dataParametroSTOPNPg35.after(dataOdierna))
				{
					if(!verificata)
					{
						SistemaCrmIF crmController = ControllerFactory
								.getSistemaCrmFromPiattaformaProvenienza(richiestaRec
										.getPiattaformaProvenienza());
						// This CRM notice uses the CRM controller for the platform without the "D"
						// check made by other transitions, and it is sent only when verificata is
						// false and the same date/process test passes.
						crmController.notificaCRM(richiestaRec.getIdRichiesta(), 9);
					}
				}
				
				// The process match ignores case; the doppio-donating notice is sent whatever the
				// verification outcome.
				if(richiestaRec.getProcesso().equalsIgnoreCase("DOPPIO_DONATING"))
					DoppioDonatingController.getInstance().notificaRichiestaDoppioDonating(richiestaRec);

				DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
				BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
			}
			else
			{
				log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO VERIFICATAOK");
				throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
			}
		} 
		catch (Exception ex) 
		{
			log.write("0009", richiestaRec.getIdRichiesta() + " DA STATO : " + StatoRichiestaRec.getStatoDescr(statoPartenza) + " IN STATO VERIFICATAOK : " + ex.toString());
			throw ex;
		}

		log.write("9999","2010X1:  RequestManagerRec.avanzaStatoInVerificataOK() FINE");
	}

	/**
	 * Moves the request to state 22, clears daInviare and tells E2E before writing the history row
	 * with direction 0.
	 */
	public static void avanzaStatoInInvioOlo(GnpRichiesteRec richiestaRec,ProcessLogger log) throws Exception
	{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();
		GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();
		try
		{
			stato = StateManager.CheckTransition(richiestaRec, 22, richiestaRec.getProcesso());
			if(stato!=0)
			{
				recDAO = new GnpRichiesteRecDAO();
				richiestaRec.setStato(new Long(22));
				richiestaRec.setDaInviare(0L);
				recDAO.merge(richiestaRec);
				GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
				GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
				richiestaRecExt.setDataVariazioneStato(new Date());
				recExtDAO.merge(richiestaRecExt);
				log.write("0008", richiestaRec.getIdRichiesta().toString()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO INVIOOLO");
				E2EContoller.getInstance().notificaVariazioneStato(richiestaRec, null);
				insertStoricoRichiestaRec(statoPartenza, null, 0, richiestaRec);
				DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
				BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
			}
			else
			{
				log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO INVIOOLO");
				throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
			}
		}
		catch (Exception ex)
		{
			log.write("0009", richiestaRec.getIdRichiesta() + " DA STATO : " + StatoRichiestaRec.getStatoDescr(statoPartenza) + " IN STATO INVIOOLO : " + ex.toString());
			throw ex;
		}
	}

	/**
	 * Moves the request to state 21 after a failed Pitagora check. It stores "0" as the A375
	 * outcome with the refusal code and stops further sending. A request in a multiline package is
	 * taken out of it. The CRM controller for the platform is told with code 8.
	 */
	public static void avanzaStatoInVerificataKO(GnpRichiesteRec richiestaRec,String codiceKOPitagora,ProcessLogger log) throws Exception
	{
		int stato = -1;
		int statoPartenza = richiestaRec.getStato().intValue();
		GnpRichiesteRecDAO recDAO = new GnpRichiesteRecDAO();
		try
		{
			stato = StateManager.CheckTransition(richiestaRec, 21, richiestaRec.getProcesso());
			if(stato!=0)
			{
				recDAO = new GnpRichiesteRecDAO();
				richiestaRec.setStato(new Long(21));
				richiestaRec.setVerificataA375("0");
				richiestaRec.setCodiceRifiutoPitagora(codiceKOPitagora);
				//Richiesta non valida, nessun invio successivo
				richiestaRec.setDaInviare(0L);
				//Controllo se la richiesta è multilinea, scarto la richiesta sul db Multilinea
				if(richiestaRec.getPrjMlMs().equals(new Long(1)))
				{
					// The package row is keyed by the request's codCorrelazione. prjMlMs must be
					// non-null for the test above, since equals is called on it.
					GnpMlineaMsedeDAO mlDao = new GnpMlineaMsedeDAO();
					GnpMlineaMsede mlRec = mlDao.findById(richiestaRec.getCodCorrelazione());
					if(mlRec == null)
					{
						// If no package row exists, only the miss is logged, and prjMlMs stays 1.
						log.write("9999","ID CORRELAZIONE NON TROVATO SULLA TABELLA GNP_MLINEA_MSEDE : "+richiestaRec.getCodCorrelazione());
					}
					else
					{
						// Each KO adds one to the package's discarded count, for example from 2 to
						// 3, and prjMlMs drops to 0, so the same request is not counted twice on a
						// later KO.
						mlRec.setScartate(new Long(mlRec.getScartate())+1);
						mlDao.merge(mlRec);
						richiestaRec.setPrjMlMs(0L);
						log.write("9999","LA RICHIESTA ID_RICHIESTA: "+richiestaRec.getIdRichiesta()+" "+"E' STATA SFILATA DAL PACCHETTO MULTILINEA CON CODICE CORRELAZIONE :"+richiestaRec.getCodCorrelazione());
					}
				}
				recDAO.merge(richiestaRec);
				GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
				GnpRichiesteRecExt richiestaRecExt = getRichiestaExt(richiestaRec.getIdRichiesta());
				richiestaRecExt.setDataVariazioneStato(new Date());
				recExtDAO.merge(richiestaRecExt);
				log.write("0008", richiestaRec.getIdRichiesta().toString()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO VERIFICATAKO");
				insertStoricoRichiestaRec(statoPartenza, null, 0, richiestaRec);
				//Notifica CRM
				SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza());
				// Sent on every successful call, after the history row and before DBCF and BAM.
				crmController.notificaCRM(richiestaRec.getIdRichiesta(), 8);

				DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
				BamController.getInstance().notificaVariazioneStatoBAM(richiestaRec, richiestaRecExt);
			}
			else
			{
				log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richiestaRec.getIdRichiesta()+" DA STATO : "+StatoRichiestaRec.getStatoDescr(statoPartenza)+" IN STATO VERIFICATAKO");
				throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
			}
		}
		catch (Exception ex)
		{
			log.write("0009", richiestaRec.getIdRichiesta() + " DA STATO : " + StatoRichiestaRec.getStatoDescr(statoPartenza) + " IN STATO VERIFICATAKO : " + ex.toString());
			throw ex;
		}
	}

	/**
	 * Moves the request to a new idEsigenza and sets its platform to "A" without changing its
	 * state. Only the history row is saved here: nothing in this method merges or saves
	 * richiestaRec, so the caller must persist the changed request.
	 */
	public static void migraRichiesta(GnpRichiesteRec richiestaRec, String newIDEsigenza, ProcessLogger log) throws Exception
	{
		// The old id is captured before the overwrite, because the history row needs both values.
		String oldIdEsigenza = richiestaRec.getIdEsigenza();
		richiestaRec.setIdEsigenza(newIDEsigenza);
		// After this the request is treated as coming from platform "A", so later notifications go
		// through whatever controller ControllerFactory maps to "A".
		richiestaRec.setPiattaformaProvenienza("A");

		// salvo l'associazione idEsigenza old - idEsigenza new
		insertStoricoRichiestaRec(richiestaRec.getStato().intValue(), null, 1, oldIdEsigenza, richiestaRec);
	}


}
