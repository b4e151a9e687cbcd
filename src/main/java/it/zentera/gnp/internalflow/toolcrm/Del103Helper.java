/*
 * Reprocesses inbound FENP requests that are marked for a resend to a CRM platform, all inside one
 * user transaction. retrieveRichiesteDel103 fetches the marked records and passes each one to
 * gestisciRichiestaFenpIn. That method routes the record by communication type, by the sender code
 * taken from the file name, and by recipient, donor and DAC. It then clears the record's
 * notification platform and appends an entry to its resend log. The public gestioneRichieste*
 * methods look up the request id in the NPg103, OLO103mn and VoIP103 tables. Each later lookup
 * runs only when the earlier results passed to it are null. The found records are sent to DBSS
 * when the platform is "D", or otherwise to the CRM controller chosen by ControllerFactory.
 */
package it.zentera.gnp.internalflow.toolcrm;

import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mnDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103DAO;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerCSNPg103;
import it.zentera.gnp.manager.RequestManagerDonNatOlo103;
import it.zentera.gnp.manager.RequestManagerNPg103;
import it.zentera.gnp.obj.DbcfxgoMap;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.systemcontroller.monitoraggio.E2EContoller;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

public class Del103Helper {

	/**
	 * Shared by all methods and set only by the one-argument constructor; most methods write to it
	 * unconditionally, so an instance built with the no-argument constructor fails on their first
	 * log call.
	 */
	protected ProcessLogger log;

	/**
	 * Leaves log null, so this instance can only run the methods that never log.
	 */
	public Del103Helper() {
		super();
	}

	public Del103Helper(ProcessLogger processLogger) {
		this.log = processLogger;
	}


	/**
	 * The transaction begins before the try block, and the whole batch shares it. Any exception
	 * from any record ends the transaction with the false flag and is rethrown. The true flag is
	 * passed only after every record in the list has been handled. One failing record therefore
	 * also discards the resets already done on earlier records in the same run.
	 */
	public void retrieveRichiesteDel103() throws Exception{
		UserTransaction uTX = null;
		uTX = UserTransactionUtility.beginUserTransaction();
		try {

		log.write("9999","Retrieve richieste DEL103 in FenpRichiesteIn");

		GnpFenpRichiesteInDAO richInDao =  new GnpFenpRichiesteInDAO();

		List<GnpFenpRichiesteIn> listRichieste = richInDao.retrieveFenpRichiesteInDaReinviareCRM();

		// An empty list only logs, and the transaction still ends with the true flag.
		if(!listRichieste.isEmpty()){
			log.write("9999","Retrieve size richieste: " + listRichieste.size());
			for(GnpFenpRichiesteIn richiesta : listRichieste){
				gestisciRichiestaFenpIn(richiesta);
			}
		}else{
			log.write("9999","Nessun richiesta prelevata per DEL103");
		}
		} catch (Exception e) {
			UserTransactionUtility.endUserTransaction(uTX, false);
			throw e;
		}

		UserTransactionUtility.endUserTransaction(uTX, true);

		log.write("9999","FINE Retrieve richieste DEL103 in FenpRichiesteIn");
	}



	/**
	 * With type 3 and sender "KEA", recipient "KEA", donor "TLC" and DAC on 9999/12/31 give a CS
	 * verification. A recipient other than "KEA" with any other DAC gives a prenotification. Every
	 * other combination is only logged, for example recipient "KEA" with donor "OLO". Type 3 with
	 * any other sender goes to the native-donor OLO manager. Any other type, null included, goes
	 * to gestisciVerificaCs.
	 */
	private void gestisciRichiestaFenpIn( GnpFenpRichiesteIn richiesta ) throws Exception{
		log.write("9999", " gestisciRichiestaFenpIn idRichiesta: " + richiesta.getIdRichiesta() + " DN: "
				+ richiesta.getDn() + " Piattaforma Da reinviare: " + richiesta.getPiattaformaNotifica() + " Tipo comunicazione: " + richiesta.getTipoComunicazione());
		String piattaformaCompetenza = richiesta.getPiattaformaNotifica();
		Long tipoCom = richiesta.getTipoComunicazione();

		if( isComunicazioneTC3(tipoCom) ) {
			log.write("9999", "TIPO comunicazione TC3(3) idRichiesta: " + richiesta.getIdRichiesta());
			String codiceOperatoreMittente = retrieveCodiceOperatoreMittenteFromFile( richiesta.getNomeFile() );
			if( isOperatoreKea(codiceOperatoreMittente) ) {
				log.write("9999", "IsOperatoreMittente:"+codiceOperatoreMittente);
				log.write("9999", "CodOpDonor:"+richiesta.getCodOpDonor());
				// isVerificaCs is tested before isPrenotifica, and the two conditions exclude each
				// other on both recipient and DAC, so the branch order only affects which messages
				// get logged.
				if ( isVerificaCs(richiesta)) {
					log.write("9999", "VERIFICA CS " + richiesta.getDn());
					log.write("9999", "TC3 2017 uniqueId Request ["+
							richiesta.getIdRichiesta()+
							"] Case 1.b.1. Processing as Verifica CS su processo NPg35 (Donor TI) ASSIMILATO [richNpgCs35] ");

					RequestManagerCSNPg103.avanzaStatoInAcquisitaTool(richiesta,log);


				} else if ( isPrenotifica(richiesta) ) {
					log.write("9999", "TC3 2017 uniqueId Request ["+
							richiesta.getIdRichiesta()+
							"] Case 1.b.2. Processing as Prenotifica su processo NPg35 (Donor TI) ASSIMILATO");		   		 

					elaboraPrenotifica(richiesta, piattaformaCompetenza);
				} else {
					log.write("9999", "TUPLA INCONSISTENTE TC3(3) idRichiesta: " + richiesta.getIdRichiesta());
					log.write("9999", new StringBuilder("TC3 2017 uniqueId  Request [").append(richiesta.getIdRichiesta())
							.append("] Case 1.b.1. SKIP on invalid field combination, expected [")
							.append("KEA").append("][")
							.append("KEA").append("][")
							.append("TLC").append("], found [")
							.append(codiceOperatoreMittente).append("][")
							.append(richiesta.getCodOpDonor()).append("][")
							.append(richiesta.getDac()).append("]").toString() );
				}
			} else {
				log.write("9999", "TC3 2017 uniqueId Request ["+
						richiesta.getIdRichiesta()+
						"] Case 1.a. Processing as Verifica CS da OLO vecchia catena su processo Donor Nativi OLO [richNatOlo]");

				RequestManagerDonNatOlo103.avanzaStatoInAcquisitaTool( richiesta, log );
			}
		}else{
			// A null communication type also ends up here, because isComunicazioneTC3 treats null
			// as not type 3.
			log.write("9999", "Comunicazione diversa da TC3(3) idRichiesta: " + richiesta.getIdRichiesta() + "Comunicazione : " + tipoCom);
			gestisciVerificaCs(richiesta);
		}

		// The reset runs after every branch, including the skipped combination and a DN that is
		// not found. It is skipped only when an earlier step throws, and that throw then rolls
		// back the whole batch.
		resetRichiestaFenpIn(richiesta);
	}
	
	
    /**
     * Prenotification resend: finds the CS NPg103 record by DN with findByDnNoKo and stores the
     * notification platform on it. It notifies DBSS with code 15 when that platform is "D", or
     * otherwise the CRM for that platform with code 17. When no record matches the DN, nothing is
     * sent or saved.
     */
    private void elaboraPrenotifica(GnpFenpRichiesteIn richiesta, String piattaformaCompetenza) throws Exception{
		log.write("9999", "REINVIO PRENOTIFICA IdRichiesta : " + richiesta.getIdRichiesta() + " Piattaforma: " + piattaformaCompetenza);
		
		GnpRichiesteCsNpg103DAO richiesteNpg103Dao = new GnpRichiesteCsNpg103DAO();
		GnpRichiesteCsNpg103 richNpgCs103 = richiesteNpg103Dao.findByDnNoKo(richiesta.getDn());
		if(richNpgCs103 != null){		
		  log.write("9999", "REINVIO PRENOTIFICA: Verifica CS trovata IdRichiesta : " + richiesta.getIdRichiesta());
		  log.write("9999", "REINVIO PRENOTIFICA: DAC TROVATA IN GNP_FENP_RICHIESTE_IN : " + richiesta.getDac());
		  richNpgCs103.setPiattaformaCompetenza(piattaformaCompetenza);
		  if("D".equals(piattaformaCompetenza) ){
		   log.write("9999","notificaRichiestaFenpDBSS Dn: " + richiesta.getDn() + " DA: " + richNpgCs103.getPiattaformaCompetenza() + " A: " + richiesta.getPiattaformaNotifica());
		   DBSSController dbssController = DBSSController.getInstance();
		   dbssController.notificaDbss(richNpgCs103, richiesta, 15 );
		   }else{
		  	notificaRichiestaFenpCRM(17, richiesta, richNpgCs103, piattaformaCompetenza);
		  }
		  // The merge runs only after the notification call returns, so a throwing notification
		  // leaves the new platform unsaved and rolls back the batch.
		  richiesteNpg103Dao.merge(richNpgCs103);				
		} else {
		  log.write("9999", "REINVIO PRENOTIFICA: Verifica CS non trovata per IdRichiesta : " + richiesta.getIdRichiesta());
		}
		
	}

	/**
	 * The CRM implementation is picked from the platform code by ControllerFactory, and
	 * tipoNotifica is passed through unchanged (17 from elaboraPrenotifica).
	 */
	private void notificaRichiestaFenpCRM( int tipoNotifica, GnpFenpRichiesteIn richiesta, GnpRichiesteCsNpg103 csNpg103, String piattaformaCompetenza
			) throws Exception{

		log.write("9999", "notificaRichiestaFenpCRM idRichiesta: " + richiesta.getDn() + " DA: " + csNpg103.getPiattaformaCompetenza() + " A: " + richiesta.getPiattaformaNotifica());

		SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(piattaformaCompetenza);

		crmController.notificaCRM(csNpg103, richiesta,tipoNotifica);
	}

	/**
	 * Builds the log entry from the platform being cleared, before it is nulled. An existing log
	 * "X" with platform "D" becomes "X | D : yyyy-MM-dd HH:mm:ss", and an empty log starts with
	 * just the new entry. The DAO then merges the record.
	 */
	private void resetRichiestaFenpIn(GnpFenpRichiesteIn richiesta){
		log.write("9999", "START resetRichiestaFenpIn per IdRichiesta : " + richiesta.getIdRichiesta());

		GnpFenpRichiesteInDAO gnpfenpRichiesteDao =  new GnpFenpRichiesteInDAO();

		String piattaformaCompetenza = richiesta.getPiattaformaNotifica();

		String logReinvio = richiesta.getLogNotifica();

		SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String newLog = piattaformaCompetenza + " : " + sdf.format(new Date());

		if(logReinvio != null){
			logReinvio =  logReinvio.concat(" | " + newLog);
		}else{
			logReinvio = newLog;
		}

		log.write("9999", "resetRichiestaFenpIn logReinvio: " + logReinvio);

		// Nulling the platform here is why gestisciVerificaCs must copy it to the CS record first,
		// since it reads it from this same object earlier in the call.
		richiesta.setPiattaformaNotifica(null);
		richiesta.setLogNotifica(logReinvio);

		gnpfenpRichiesteDao.merge(richiesta);

		log.write("9999", "END resetRichiestaFenpIn per IdRichiesta : " + richiesta.getIdRichiesta()+ " Piattaforma: " + piattaformaCompetenza);
	}

	private String retrieveCodiceOperatoreMittenteFromFile( final String nomeFile ) {
		log.write("9999", "retrieveCodiceOperatoreMittenteFromFile : " + nomeFile);

		// Takes the third underscore-separated token: "A_B_KEA_C" yields "KEA". A name with fewer
		// than three tokens throws ArrayIndexOutOfBoundsException, and a null name throws
		// NullPointerException.
		final String[] tc3FileNameTokens= nomeFile.split("_");
		final String codOperatoreMittente= tc3FileNameTokens[2];

		log.write("9999", "codOperatoreMittente : " + codOperatoreMittente);

		return codOperatoreMittente;
	}

	private boolean isOperatoreKea( final String codOperatoreMittente ) {
		return "KEA".equals(codOperatoreMittente);
	}

	/**
	 * The null check comes first so the Long is unboxed only when present; null yields false.
	 */
	private boolean isComunicazioneTC3( final Long tipoCom ) {
		return (null != tipoCom) && (3 == tipoCom);
	}

	/**
	 * The DAC is compared as a formatted day, not as an instant, so any time on 9999/12/31 counts
	 * as the placeholder; formatting uses the default time zone.
	 */
	private boolean isVerificaCs( final GnpFenpRichiesteIn richiesta ) {
		final String dacFittiziaAsString= "9999/12/31";
		final SimpleDateFormat sdf= new SimpleDateFormat("yyyy/MM/dd");

		final String dacAsString= sdf.format(richiesta.getDac());

		return          ("KEA".equals(richiesta.getCodOpRecipient()))                      // Op Ric
				&&      ("TLC".equals(richiesta.getCodOpDonor()))                          // Op Don
				&&      (       dacFittiziaAsString.equals(dacAsString) )  ;   // Dac    
	}

	/**
	 * The donor code is not checked here. The method is true only when the recipient is not "KEA"
	 * and the DAC is not the 9999/12/31 placeholder. It also logs a skip line whenever the DAC is
	 * the placeholder, even though it then returns false.
	 */
	private boolean isPrenotifica( final GnpFenpRichiesteIn richiesta) {
		final String dacFittiziaAsString= "9999/12/31";
		final SimpleDateFormat sdf= new SimpleDateFormat("yyyy/MM/dd");

		final String dacAsString= sdf.format(richiesta.getDac());

		if (       dacFittiziaAsString.equals(dacAsString) ) {                                          //error message
			log.write("9999", new StringBuilder("TC3 2017 uniqueId Request [").append(richiesta.getIdRichiesta())
				.append("] Case 1.b.2. SKIP on invalid field combination, expected [").append("KEA").append("][<>")
				.append("KEA").append("][<any>][<>")
				.append(dacFittiziaAsString).append("],[")
				.append(richiesta.getCodOpDonor()).append("][")
				.append(dacAsString).append("]").toString() );
		}

		return     !("KEA".equals(richiesta.getCodOpRecipient() ))                       //  Op Ric
				&& !(dacFittiziaAsString.equals(dacAsString) );
	}

	/**
	 * @param richiesta
	 * @throws Exception
	 */
	public GnpRichiesteNpg103 gestioneRichiesteNpg103(GnpFenpRichiesteIn richiesta) throws Exception{
		// A null, zero or negative id skips the lookup and returns null. A found NPg103 record is
		// processed right away. The return value is meant to be passed to
		// gestioneRichiesteOlo103mn and gestioneRichiesteVoip103, where a non-null value stops
		// their lookups.
		log.write("9999", "gestioneRichiesteNpg35 : " + richiesta.getIdRichiesta());
		GnpRichiesteNpg103 npg103=null;
		
		GnpRichiesteNpg103DAO richNpgDao =new GnpRichiesteNpg103DAO();
		
		if(checkIdRichiesta(richiesta.getIdRichiesta()))
		{
		npg103 = richNpgDao.findById(richiesta.getIdRichiesta());
		
		if(npg103!=null)
		{
			processaRichiesteNpg103(npg103,richiesta);
		}
		else
		{
			log.write("9999", "gestioneRichiesteNpg35 :"
					+ "nessuna richiesta trovata di tipo NPG35 " + richiesta.getIdRichiesta());
		}
		}
		log.write("9999", "gestioneRichiesteNpg35 : " + richiesta.getIdRichiesta()
				+ "Richiesta npg35 recuperata : " + npg103);
		return npg103;
	}

	/**gestione voip103
	 * @param richiesta
	 * @throws Exception
	 */
	public GnpRichiesteVoip103 gestioneRichiesteVoip103(GnpFenpRichiesteIn richiesta,GnpRichiesteNpg103 richNpg103,GnpRichiesteOlo103mn richOlo103mn ) throws Exception{

		log.write("9999", "gestioneRichiesteVoip35 : " + richiesta.getIdRichiesta());

		GnpRichiesteVoip103DAO richVoip103Dao = new GnpRichiesteVoip103DAO();							
		GnpRichiesteVoip103 richVoip103=null;
		if(checkIdRichiesta(richiesta.getIdRichiesta()))
		{
			// The VoIP103 lookup runs only when neither an NPg103 nor an OLO103mn record was
			// passed in, so it is tried last in the chain.
			if((null==richOlo103mn)&&(richNpg103==null))
			{
				richVoip103 = richVoip103Dao.findById(richiesta.getIdRichiesta());
				if(null!=richVoip103)
				{
					//PROCESSO VOIP35
					log.write("9999", "idRichiesta trovato in [GNP_RICHIESTE_VOIP103] - PROCESSO VOIP35");
					processaRichiestaVoip103 (richVoip103, richiesta);
				}
			}
		}
		log.write("9999", "gestioneRichiesteOlo103 : " + richiesta.getIdRichiesta()
				+ "Richiesta npg103 recuperata : " + richNpg103);
		return richVoip103;
	}

	/**
	 * @param richiesta
	 * @throws Exception
	 */
	public GnpRichiesteOlo103mn gestioneRichiesteOlo103mn(GnpFenpRichiesteIn richiesta, GnpRichiesteNpg103 richNpg103) throws Exception{
		log.write("9999", "gestioneRichiesteOlo103 : " + richiesta.getIdRichiesta());

		GnpRichiesteOlo103mnDAO richOlo103mnDao = new GnpRichiesteOlo103mnDAO();
		GnpRichiesteOlo103mn richOlo103mn=null;
		if(checkIdRichiesta(richiesta.getIdRichiesta()))
		{
			// A non-null NPg103 result means this lookup is skipped and null is returned.
			if(null == richNpg103){
				richOlo103mn = richOlo103mnDao.findById(richiesta.getIdRichiesta());
				if(richOlo103mn!=null)
				{
					log.write("9999", "idRichiesta trovato in [GNP_RICHIESTE_OLO103MN] - PROCESSO OLO35MN");
					processaRichiestaOlo103mn(richOlo103mn,richiesta);
				}			
			}
		}
		log.write("9999", "gestioneRichiesteOlo35 : " + richiesta.getIdRichiesta()
				+ "Richiesta npg103 recuperata : " + richNpg103);
		return richOlo103mn;
	}
	/**
	 * The CS NPg103 record found by DN gets the notification platform and is merged before the OLO
	 * controller processes it. If findByDn finds no record, nothing is updated or processed.
	 */
	private void gestisciVerificaCs(GnpFenpRichiesteIn richiesta) throws Exception{
		log.write("9999", "idRichiesta NON trovato in [GNP_RICHIESTE_NPG103], "
				+ "[GNP_RICHIESTE_OLO103MN], [GNP_RICHIESTE_VOIP103] - ricerca per DN");
		//aggiornamento GNP_RICHIESTE_CS_NPG_103
		GnpRichiesteCsNpg103DAO csNpg103DAO=new GnpRichiesteCsNpg103DAO();
		GnpRichiesteCsNpg103 richNpgCs103 = csNpg103DAO.findByDn(richiesta.getDn());
		if(richNpgCs103 == null){
			log.write("9999", "DN non trovato in [GNP_RICHIESTE_CS_NPG103] per DN"+richiesta.getDn());
			return;
		}
		log.write("9999", "DN trovato in [GNP_RICHIESTE_CS_NPG103] - PROCESSO CS NPg103 per DN"+richiesta.getDn());

		// The platform is copied from the FENP record here because resetRichiestaFenpIn nulls it
		// there after this method returns.
		richNpgCs103.setPiattaformaCompetenza(richiesta.getPiattaformaNotifica());

		csNpg103DAO.merge(richNpgCs103);

		log.write("9999", "RICHIESTA NPG 103, AGGIORNATO RECORD SU GNP_RICHIESTE_CS_NPG103 CON CRM "+richiesta.getPiattaformaNotifica()+" PER DN: "+richiesta.getDn());

		OLOControllerFENP.getInstance().processaRichiestaCsNpg103(richNpgCs103,richiesta);
	}

	public void processaRichiestaVoip103(GnpRichiesteVoip103 richiesta, GnpFenpRichiesteIn fenpRichiestaIn) throws Exception{

	}

	/**
	 * The DbcfxGo notification for the ProgId is sent before classification, whatever the
	 * communication type, and also when the type is then ignored. A null type throws at the switch
	 * after that send. Both handled types require a verticalized flag of "Y", in any case.
	 */
	public void processaRichiestaOlo103mn(GnpRichiesteOlo103mn richiesta, GnpFenpRichiesteIn fenpRichiestaIn) throws Exception{	

		//inizio log classificazione
		final Long   tipoCom   = fenpRichiestaIn.getTipoComunicazione( );
		final Long   progId    = fenpRichiestaIn.getProgId( );
		final Long   idRichiesta= fenpRichiestaIn.getIdRichiesta( );
		final String dn        = fenpRichiestaIn.getDn( );
		final Long   statoRichiesta = richiesta.getStato();
		final String sistemaProv= richiesta.getPiattaformaProvenienza();
		final String flagVert= richiesta.getFlagVerticalizzato();
		final String numeroTel = richiesta.getNumeroTelefono();

		final String methSig= "[processaRichiestaOlo103mn] from [GNP_FENP_RICHIESTE_IN] ProgId ["+progId+"] TC"+tipoCom+" idRichiesta ["+idRichiesta+"] DN ["+dn+"] "+
				"for [GNP_RICHIESTE_OLO103MN] stato ["+statoRichiesta+"] Verticalizzato ["+flagVert+"] CRM ["+sistemaProv+"] NumTel ["+numeroTel+"]";

		log.write( "9999", methSig + "BEGIN");
		OLOControllerFENP.getInstance().inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(), DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
		//fine log classificazione
		switch (tipoCom.intValue()) {
		// Type 7 copies the order date into DET. It then notifies DBSS with code 14 when the
		// origin platform is "D", or otherwise the origin CRM with code 16; both calls carry the
		// phone number.
		case 7:		
			if ("Y".equalsIgnoreCase(flagVert)){		
				richiesta.setDet(fenpRichiestaIn.getDataOrdine());
				log.write("9999", methSig + "notifica a CRM competenza" );
				if("D".equals(sistemaProv) ){
					DBSSController dbssController=DBSSController.getInstance();
					dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(),richiesta, 14, numeroTel);
				}else{
					final SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
					crmController.notificaCRM(richiesta,16, numeroTel);}					
			}
			else {
				log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
			}
			break;
		// Type 10 does not touch DET and uses code 11 for both DBSS and CRM, again with the phone
		// number.
		case 10:
			if ("Y".equalsIgnoreCase(flagVert)){	
				log.write("9999", methSig + "notifica a CRM competenza" );
				if("D".equals(sistemaProv) ){
					final DBSSController dbssController=DBSSController.getInstance();
					dbssController.notificaDbss( fenpRichiestaIn.getDataRicezione(),richiesta, 11, numeroTel);
				}else{
					final SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
					crmController.notificaCRM(richiesta,11, numeroTel);}										
			}
			else {
				log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
			}
			break;
		default:
			log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");
			break;
		}
		log.write("9999", methSig + "END");
	}
	
	/**
	 * The DbcfxGo notification is sent first, as in processaRichiestaOlo103mn. The type 7 path
	 * matches that method except that no phone number is passed. Type 10 depends on the request
	 * state instead of only the verticalized flag. A null type throws at the switch.
	 */
	private void processaRichiesteNpg103(GnpRichiesteNpg103 richiesta,
			GnpFenpRichiesteIn fenpRichiestaIn) throws Exception {
		
		log.write("9999", "idRichiesta trovato in [GNP_RICHIESTE_NPG103] - PROCESSO NPG103");
	    
		final Long   statoRichiesta = richiesta.getStato();
		final String sistemaProv= richiesta.getPiattaformaProvenienza();
		final String flagVert= richiesta.getFlagVerticalizzato();
		final String processo = richiesta.getProcesso();
		
		GnpRichiesteNpg103DAO richNpgDao =new GnpRichiesteNpg103DAO ();
		
		Date dacRicalcolata;
		
		OLOControllerFENP.getInstance().inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(), DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
		
		final String methSigTail =  "for [GNP_RICHIESTE_VOIP103] stato ["+statoRichiesta
				+"] Processo ["+processo
				+"] Verticalizzato ["+flagVert
				+"] CRM ["+sistemaProv+"] ";	
		switch (fenpRichiestaIn.getTipoComunicazione().intValue()) {
		case 7:	
			if ("Y".equalsIgnoreCase(flagVert)){	
				log.write("9999", methSigTail + "notifica a CRM competenza" );
				richiesta.setDet(fenpRichiestaIn.getDataOrdine());
				if("D".equals(sistemaProv) ){
					DBSSController dbssController=DBSSController.getInstance();
					dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(),richiesta, 14);
				}else{
					final SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
					crmController.notificaCRM(richiesta,16);}							
			}
			else {
				log.write("9999", methSigTail + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
			}
			break;
		case 10:
		{
			
		   // States 1, 2 and 3 always advance and store a new DAC, whatever the verticalized flag;
		   // a null state throws here on unboxing.
		   if ( (1 == statoRichiesta 
				|| 2 == statoRichiesta
				|| 3 == statoRichiesta)) {

			log.write("9999", methSigTail + "avanza stato" );
			
			
			
			//  OLO103GNR
			if("OLO103GNR".equals(richiesta.getProcesso())) {
				// For process OLO103GNR the stored DAC is the later of the date calcolaDacGnr
				// computes from now and the FENP DAC. If the computed date falls two days after
				// the FENP DAC, the computed date wins. If the dates are equal, after() is false
				// and the FENP DAC is kept.
				dacRicalcolata = RequestManagerNPg103.calcolaDacGnr(new Date());
				
				if(dacRicalcolata.after(fenpRichiestaIn.getDac())) {
					richiesta.setDac(dacRicalcolata);
				} else {
					richiesta.setDac(fenpRichiestaIn.getDac());
				}
				
			} else {
				richiesta.setDac(fenpRichiestaIn.getDac());
			}
			
			// The new DAC is merged first. The state then advances to accepted using the reception
			// date, and the E2E monitor is told of the change as RIMODULAZIONE_DAC.
			richNpgDao.merge(richiesta);
			RequestManagerNPg103.avanzaStatoInAccettata(fenpRichiestaIn.getDataRicezione(),richiesta,log);

			E2EContoller.getInstance().notificaVariazioneStato(richiesta, 
			"RIMODULAZIONE_DAC", null);
			}
			


			else if ( (6 == statoRichiesta )) {
			
			// In state 6 the FENP DAC is always stored and the E2E change is always sent. The CRM
			// or DBSS notification with code 11 happens only for a verticalized request.
			log.write("9999", methSigTail + "avanza stato e notifica a CRM competenza" );
			
			richiesta.setDac(fenpRichiestaIn.getDac());
			richNpgDao.merge(richiesta);
			
			if ("Y".equalsIgnoreCase(flagVert)){	
				if("D".equals(sistemaProv) ){
					DBSSController dbssController=DBSSController.getInstance();
					dbssController.notificaDbss( fenpRichiestaIn.getDataRicezione(),richiesta, 11);
				} else { 
					final SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
					crmController.notificaCRM(richiesta,11);}					
				}				
			
			E2EContoller.getInstance().notificaVariazioneStato(richiesta, 
			"RIMODULAZIONE_DAC", null);

			}
			else {
				log.write("9999", methSigTail + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
			}
			break;
		  }
		default:
			log.write("9999", "STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");
			break;
		}
	}
	/**
	 * Only a positive id passes; null, zero and negative values make every gestioneRichieste*
	 * method return null without a lookup.
	 */
	private boolean checkIdRichiesta(Long idRichiesta){
		if(null != idRichiesta && 0 < idRichiesta){
			return true;
		}
		return false;
	}
}
