/*
 * Provides the single controller for provider code 3, "CRMB", plugging CRM-B DAOs, the CRM-B
 * format controller and CRM-B notification types into AbstractCRMController. Inbound records are
 * re-queued by recovery as type 1 messages. inviaVerificaCS takes an outgoing donor record, marks
 * it sent, finds the originating request among several request tables, sends a VerificaCS trace
 * through InfobusHandler and advances that request's state. acquisisciEsitoVerificaCS takes the
 * verification outcome for requests in the CsNpg103 table. The only shared state is the static
 * singleton and the log the base class provides.
 */
package it.zentera.gnp.systemcontroller.crm;

import dbcfx.soa.esitoverificacs.x20221121.EsitoVerificaCSRequest;
import dbcfx.soa.esitoverificacs.x20221121.EsitoVerificaCSResponse;

import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.zentera.gnp.dao.db.hb.GnpRichCessazione;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOlo;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOloDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonor;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonorDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorInDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorOut;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorOutDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmDonorScartiInDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRecDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmOutRecDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmScartiInDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmNotifyDonorOut;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbDonorInDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbDonorOut;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbDonorOutDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbInRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbInRecDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbOutRecDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbScartiDonorInDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbScartiInDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrDonorOut;
import it.zentera.gnp.dao.xml.crm.donor.dbcfxtocrm.TICRMBWFPVerificaCodiceSegreto;
import it.zentera.gnp.dao.xml.crm.donor.dbcfxtocrm.VerificaCS;
import it.zentera.gnp.exception.ConcurrentAccessException;
import it.zentera.gnp.exception.infobus.IBSendException;
import it.zentera.gnp.manager.RequestManagerCSNPg103;
import it.zentera.gnp.manager.RequestManagerCSNPg35;
import it.zentera.gnp.manager.RequestManagerDonNatOlo;
import it.zentera.gnp.manager.RequestManagerDonNatOlo103;
import it.zentera.gnp.manager.RequestManagerDonor;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.proxy.InfobusHandler;
import it.zentera.gnp.proxy.exception.InfobusHandlerException;
import it.zentera.gnp.recovery.RecoveryIF;
import it.zentera.gnp.systemcontroller.formatcontroller.crm.AbstractCRMFormatController;
import it.zentera.gnp.systemcontroller.formatcontroller.crm.CRMBFormatController;
import it.zentera.gnp.utility.UserTransactionUtility;
import it.zentera.gnp.utility.XmlUtility;

import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

/**
 * Controller di sistema per l'interrogazione di CRMB
 */
public class CRMBController extends AbstractCRMController implements RecoveryIF{


    /**
     * Returned by getCodiceLog; versione is returned by getVersione.
     */
    private static final String codiceLog = "BA";
    private static final String versione = "1.0.0";
    /**
     * Set on the first getInstance call and reused for the rest of the class's life.
     */
    private static CRMBController onlyInstance = null;

    /**
     * Private, so getInstance is the only way to obtain an instance; whatever the base constructor
     * throws reaches the getInstance caller.
     */
    private CRMBController() throws Exception {
        super();
    }

    /**
     * If construction throws, onlyInstance stays null and the next call tries again.
     */
    public static CRMBController getInstance() throws Exception {
        if (onlyInstance == null) {
            onlyInstance = new CRMBController();
        }
        return onlyInstance;
    }
    

    /**
     * agisce sulle richieste in ingresso di CRMB ri-accodando quelle con il da_scodare indicato
     * non usa soglie di sistema e/o tentativi precedenti di invio
     * @param daScodare
     */
    public void recovery(int daScodare) throws Exception {

        // Refused before any database access, so a zero value reads and changes nothing.
        if (daScodare == 0) {
            throw new Exception("Impossibile recuperare messaggi con il daScodare=0");
        }
        GnpCrmbInRecDAO crmbInDAO = new GnpCrmbInRecDAO();
        log.write("9999", "INIZIO RECUPERO MESSAGGI CON DA_SCODARE: " + daScodare);
        // An empty result skips the loop, and the run writes only the start and end log lines.
        List richieste = crmbInDAO.findByProperty("daScodare", new Long(daScodare));

        NotificationMessage message = null;
        GnpCrmbInRec crmbInRec = null;
        UserTransaction uTX = null;
        int n = richieste.size();
        for (int i = 0; i < n; i++) {
            crmbInRec = (GnpCrmbInRec) richieste.get(i);

            try {

                // Each record gets its own transaction, so a failure rolls back only that record
                // and the loop carries on with the next one.
                uTX = UserTransactionUtility.beginUserTransaction();

                // Setting daScodare back to 1 and merging happen in the same transaction as the
                // enqueue; if the enqueue throws, the catch ends the transaction with false.
                crmbInRec.setDaScodare(new Long(1));
                crmbInDAO.merge(crmbInRec);

                // Builds a type 1 inbound message keyed by the record's unique id, with no process
                // type.
                message = this.creaNotificationMessageCRMInRec(crmbInRec.getUniqueId(), null);
                this.inserisciNotificaInCoda(message);

                log.write("9999", "MESSAGGIO RIACCODATO - ID_ESIGENZA=" + crmbInRec.getIdRichiesta());
                UserTransactionUtility.endUserTransaction(uTX, true);
            } catch (Exception e) {
                log.write("9999", "MESSAGGIO NON RIACCODATO - ID_ESIGENZA=" + crmbInRec.getIdRichiesta() + " - " + e.toString());
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
        }

        log.write("9999", "FINE RECUPERO MESSAGGI CON DA_SCODARE: " + daScodare);
        
    }
    

    /**
     * Builds the inbound message type 1, provider 3; recovery passes a null tipoProcesso, which is
     * copied unchanged onto the message.
     */
    protected NotificationMessage creaNotificationMessageCRMInRec(Long uniqueId, String tipoProcesso) {
        
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();

        messaggio.setUnique_id(uniqueId);
        messaggio.setNotificationType(1);
        messaggio.setProcessType(tipoProcesso);
        messaggio.setSystemProvider(3);

        return messaggio;
    }

    /**
     * Outbound type 2, provider 3; unlike the inbound variant, no process type is set on the
     * message.
     */
    protected NotificationMessage creaNotificationMessageCRMOutRec(Long uniqueId, String tipoProcesso) {
        
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();

        messaggio.setUnique_id(uniqueId);
        messaggio.setNotificationType(2);
        messaggio.setSystemProvider(3);

        return messaggio;
    }

    /**
     * Somministra il nome del SIstema destinatario (un flag)
     * @return il nome del sistema destinatario
     */
    protected String getSystemProviderDesc() {
        return "CRMB";
    }

    /**
     * Somministra il codice di provider
     * @return il codice di provider
     */
    protected int getSystemControllerProvider() {
        // Matches the systemProvider value 3 that every message factory in this class writes.
        return 3;
    }

    /**
     * Operazione non prevista per CRM-B: solleva sempre
     * UnsupportedOperationException
     * @param messaggio
     */
    protected void processaRichiestaHZ(NotificationMessage messaggio) {
        // Any caller reaching this path gets the exception instead of a processed request.
        throw new UnsupportedOperationException("Operazione non prevista");
    }

    protected String getCodiceLog() {
        return codiceLog;
    }

    protected String getVersione() {
        return versione;
    }

    /**
     * Si occupa dell'invio di una richiesta a CRM-B per conto del
     * sistema gestito.
     * @param tracciato tracciato da inviare
     * @param idEsigenza identificativo dell'esigenza
     * @throws IBSendException se si raggiunge la soglia
     */
    protected void invioNotifica(Object tracciato, Object idEsigenza) throws IBSendException, InfobusHandlerException, Exception {
        // Both arguments are cast to String, so any other type fails with ClassCastException
        // before sending. The two Infobus exceptions are logged with different codes and rethrown
        // unchanged; other exceptions pass through without a log line.
        InfobusHandler handler = new InfobusHandler();
        try {
            handler.notificaCRMB((String) tracciato, (String) idEsigenza, log);
        } catch (IBSendException ibse) {
            log.write("9999", "RAGGIUNTO NUMERO MASSINO DI INVII A:" + this.getSystemProviderDesc() + " [" + tracciato + "]" + " - " + ibse.toString());
            throw ibse;
        } catch (InfobusHandlerException e) {
            log.write("0010", this.getSystemProviderDesc() + " [" + tracciato + "]" + " - " + e.toString());
            throw e;
        }
    }

    /**
     * These factories return a new DAO on each call, so no DAO state is shared between calls.
     */
    protected AbstractGnpCrmScartiInDAO getGnpCrmScartiInDAO() {

        return new GnpCrmbScartiInDAO();

    }

    protected AbstractGnpCrmInRecDAO getGnpCrmInRecDAO() {

        return new GnpCrmbInRecDAO();

    }

    /**
     * Somministra il DAO delle richieste in uscita verso CRMB
     */
    protected AbstractGnpCrmOutRecDAO getGnpCrmOutRecDAO() {

        return new GnpCrmbOutRecDAO();

    }

    /**
     * Somministra il controller di formato
     */
    protected AbstractCRMFormatController getFormatController() {

        return new CRMBFormatController();

    }

    /**
     * Delegates to the base implementation unchanged.
     */
    protected void inserisciNotificaInCoda(NotificationMessage messaggio) throws Exception {

        super.inserisciNotificaInCoda(messaggio);

    }


    @Override
    protected void inviaVerificaCS(NotificationMessage messaggio) throws Exception {
        log.write("9999", "PROCESSO DONOR - inviaVerificaCS CRM-B inizio elaborazione");

        GnpCrmbDonorOutDAO crmbOutDAO = new GnpCrmbDonorOutDAO();
        // The lookup and the daScodare read at 245 sit outside the try, so their failures
        // propagate without the 0007 log line.
        GnpCrmbDonorOut crmbDonorOut = crmbOutDAO.findById(((UniqueIdNotificationMessage) messaggio).getUnique_id());

        int da_scodare = crmbDonorOut.getDaScodare().intValue();

        try {
            /* (da_scodare==0) = VERIFICA CS CRM-B GIA' SCODATA
             * (da_scodare==1) = verifica da inviare
             * altri valori    = stato inconsistente
             * */
            switch (da_scodare) {

                case 0:
                    log.write("9999", "VERIFICA CS CRM-B GIA' SCODATA :[" + crmbDonorOut.getUniqueId().intValue() + "]");
                    break;

                case 1:

                    GnpRichiesteCsNpg35DAO richCsNpg35Dao = new GnpRichiesteCsNpg35DAO();

                    GnpRichiesteDonorDAO dao = new GnpRichiesteDonorDAO();
                    GnpRichiesteDonNatOloDAO donNatDao = new GnpRichiesteDonNatOloDAO();

                    // The record is marked dispatched (0 plus send date) and merged before the
                    // lookups and the send. A redelivered message for the same record then lands
                    // in case 0 and is only logged.
                    crmbDonorOut.setDaScodare(new Long(0));
                    crmbDonorOut.setDataInvio(new Date());
                    crmbOutDAO.merge(crmbDonorOut);

                    

                    // The session code serves as the primary key for the CsNpg35, CsNpg103 and
                    // DonNatOlo tables, and as a search key for the donor table.
                    GnpRichiesteCsNpg35 richCsNpg35 = richCsNpg35Dao.findById(new Long(crmbDonorOut.getCodiceSessione()));

                    
                    GnpRichiesteDonor richiesta = null;
                    
                    GnpRichiesteDonNatOlo richiestaDonNatOlo = null;
                    
                    //VERIFICO SE LA CHIAMATA PROVIENE DA CSNPg103
                    GnpRichiesteCsNpg103DAO richCsNpg103Dao = new GnpRichiesteCsNpg103DAO();
                	// The CsNpg103 lookup runs unconditionally, whatever the other tables return.
                	GnpRichiesteCsNpg103 richCsNpg103 = richCsNpg103Dao.findById(new Long(crmbDonorOut.getCodiceSessione()));
                	
                	// Sources are tried in priority order: CsNpg35, then the donor table only if
                	// CsNpg35 has no row. DonNatOlo is queried only if both are empty, so a donor
                	// row in the wrong state does not fall through to DonNatOlo.
                	if (richCsNpg35 == null){
                		richiesta = dao.findByCodiceSessione(crmbDonorOut.getCodiceSessione());
                	}
                	if (richCsNpg35 == null && richiesta == null){
                		richiestaDonNatOlo = donNatDao.findById(new Long(crmbDonorOut.getCodiceSessione()));
                	}
                    

                    // The CsNpg103 check is independent of the three sources above.
                    if (richCsNpg103 != null) {
                        // This branch and the one at 296 are independent, so one session can
                        // trigger both the 103 path and a VerificaCS send.
                        sendVerificaCSdel103(crmbDonorOut);
                        RequestManagerCSNPg103.avanzaStatoInAttesaVerifica(richCsNpg103, log);
                    }
                    
                    if (richCsNpg35 != null || (richiesta != null && richiesta.getStato() == 2) || (richiestaDonNatOlo!=null && richiestaDonNatOlo.getStato() == 1)) {

                    	sendVerificaCS(crmbDonorOut);
                        
                        // The advance follows the source that qualified. The final else can only
                        // be reached with a non-null DonNatOlo row, because the condition at 296
                        // requires it.
                        if (richCsNpg35 != null) {
                        	RequestManagerCSNPg35.avanzaStatoInAttesaVerifica(richCsNpg35, log);  
                        } 
                        else if (richiesta != null) {
                        	// The donor manager is given the session code rather than the loaded
                        	// entity.
                        	RequestManagerDonor.avanzaStatoInAttesaVerifica(crmbDonorOut.getCodiceSessione(), log);
						}
                        else {
                        	RequestManagerDonNatOlo.avanzaStatoInAttesaVerifica(richiestaDonNatOlo, log);
						}
                    } 
                    else {
                        log.write("9999", "VERIFICA CS CRM-B UNIQUE_ID:" + crmbDonorOut.getUniqueId().intValue() + " SCARTATA PER STATO RICH. DONOR INCONSISTENTE, COD.SESSIONE=" + crmbDonorOut.getCodiceSessione());
                    }
                    break;

                default:
                    // Any value other than 0 or 1 ends up here; the Throwable catch below turns
                    // the resulting exception into a plain Exception.
                    log.write("9999", "DA_INVIARE=" + da_scodare + " PER VERIFICA CS CRM-B UNIQUE_ID:" + crmbDonorOut.getUniqueId().intValue());
                    throw new Exception("da_inviare inconsistente per la verifica cs CRM-B con unique_id:[" + crmbDonorOut.getUniqueId().intValue() + "] ");
            }
        } catch (ConcurrentAccessException caEx) {
            log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]" + " - " + caEx.toString());
            throw caEx;
        } catch (Throwable th) {
            th.printStackTrace();
            log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]" + " - " + th.toString());
            // Only the message is kept in the rethrown Exception; the original type and stack
            // survive only in the printStackTrace output at 323.
            throw new Exception(th.getMessage());
        }

        // Logged only when the switch completes without throwing.
        log.write("9999", "PROCESSO DONOR - inviaVerificaCS CRM-B fine elaborazione");

    }
    
    private void sendVerificaCSdel103(GnpCrmbDonorOut crmbDonorOut) {
    	TICRMBWFPVerificaCodiceSegreto tracciato = new TICRMBWFPVerificaCodiceSegreto();
    	tracciato.setCODICE_SESSIONE(crmbDonorOut.getCodiceSessione());
    	tracciato.setCOR(crmbDonorOut.getDn());
    	tracciato.setCOW(crmbDonorOut.getCowDonating());
	}

    /**
     * Maps session code, dn as COR, donating COW and call type onto a VerificaCS trace, serialises
     * it to XML with Castor and hands it to the CRM-B verification channel. Both Infobus
     * exceptions are logged and rethrown; the trace appears in the log through its toString.
     */
    protected void sendVerificaCS(GnpCrmbDonorOut crmbDonorOut) throws IBSendException, InfobusHandlerException, Exception {

        VerificaCS tracciato = new VerificaCS();
        tracciato.setCODICE_SESSIONE(crmbDonorOut.getCodiceSessione());
        tracciato.setCOR(crmbDonorOut.getDn());
        tracciato.setCOW(crmbDonorOut.getCowDonating());

        tracciato.setTIPO_CHIAMATA(crmbDonorOut.getTipoChiamata());

    
        InfobusHandler handler = new InfobusHandler();
        try {
            handler.verificaCsCrmB(XmlUtility.getXmlStringFromCastorXmlObject(tracciato, true), log);
        } catch (IBSendException ibse) {
            log.write("9999", "RAGGIUNTO NUMERO MASSIMO DI INVII" + this.getSystemProviderDesc() + " [" + tracciato + "]" + " - " + ibse.toString());
            throw ibse;
        } catch (InfobusHandlerException e) {
            log.write("0010", this.getSystemProviderDesc() + " [" + tracciato + "]" + " - " + e.toString());
            throw e;
        }

    }
    
    /**
     * Same mapping and same verificaCsCrmB channel, but for GnpCrmrDonorOut records; Java picks
     * the overload from the static type of the argument.
     */
    protected void sendVerificaCS(GnpCrmrDonorOut crmrDonorOut) throws IBSendException, InfobusHandlerException, Exception {

        VerificaCS tracciato = new VerificaCS();
        tracciato.setCODICE_SESSIONE(crmrDonorOut.getCodiceSessione());
        tracciato.setCOR(crmrDonorOut.getDn());
        tracciato.setCOW(crmrDonorOut.getCowDonating());

        tracciato.setTIPO_CHIAMATA(crmrDonorOut.getTipoChiamata());

    
        InfobusHandler handler = new InfobusHandler();
        try {
            handler.verificaCsCrmB(XmlUtility.getXmlStringFromCastorXmlObject(tracciato, true), log);
        } catch (IBSendException ibse) {
            log.write("9999", "RAGGIUNTO NUMERO MASSIMO DI INVII" + this.getSystemProviderDesc() + " [" + tracciato + "]" + " - " + ibse.toString());
            throw ibse;
        } catch (InfobusHandlerException e) {
            log.write("0010", this.getSystemProviderDesc() + " [" + tracciato + "]" + " - " + e.toString());
            throw e;
        }

    }



	@Override
	protected  NotificationMessage creaNotificaEsitoVerificaCs(Long uniqueId) {
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();

        messaggio.setUnique_id(uniqueId);
        messaggio.setNotificationType(13);
        messaggio.setSystemProvider(3);

        return messaggio;
	}



	@Override
	protected AbstractGnpCrmDonorInDAO getGnpCrmDonorInDAO() {
		return new GnpCrmbDonorInDAO();
	}



	@Override
	protected AbstractGnpCrmDonorOutDAO getGnpCrmDonorOutDAO() {
		return new GnpCrmbDonorOutDAO();
	}



	@Override
	protected AbstractGnpCrmDonorScartiInDAO getGnpCrmScartiDonorInDAO() {
		return new GnpCrmbScartiDonorInDAO();
	}



	@Override
	protected NotificationMessage creaNotificationMessageCRMDonorOutRec(
			Long uniqueId) {
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();

        messaggio.setUnique_id(uniqueId);
        messaggio.setNotificationType(10);
        messaggio.setSystemProvider(3);

        return messaggio;
	}
    
    /**
     * Metodo per notifica da JDonor a CRM per la procedura di cessazione con rientro
     * @param uniqueId
     */
    protected NotificationMessage creaNotificationMessageCRMDonorOut103Rec(
			Long uniqueId) {
        // Type 66, provider 3; it differs from the type 10 donor message only in the type code.
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();

        messaggio.setUnique_id(uniqueId);
        messaggio.setNotificationType(66);
        messaggio.setSystemProvider(3);

        return messaggio;
	}



	@Override
	public AbstractGnpCrmInRec retrieveCrmInRec(Long      idRichiesta,
			String    tipoChiamata,
			String    tipoEvento) throws Exception {

        GnpCrmbInRecDAO    crmInDAO = new GnpCrmbInRecDAO();


        AbstractGnpCrmInRec gnpCrmInRec=null;
        List list = crmInDAO.findByProperty("idRichiesta", idRichiesta);

        for(int i=0;i<list.size();i++){
        	gnpCrmInRec = (AbstractGnpCrmInRec) list.get(i);
			// Controllo con tipoChiamata e tipoEvento
        	if (tipoChiamata.equals(gnpCrmInRec.getTipoChiamata()) &&
        			tipoEvento.equals(gnpCrmInRec.getTipoEvento())) {
				return gnpCrmInRec;
			}
		}

        return null;

	}

	/**
	 * The format controller creates the outgoing donor record for the CsNpg103 request, and the
	 * inherited verificaCSDonor sends it. Any failure is logged with the request id, or NON
	 * IDENTIFICATA when the request is null, then rethrown.
	 */
	public void inviaVerificaCsNpg103(GnpRichiesteCsNpg103 richiesta) throws Exception {
		AbstractGnpCrmDonorOut crmOutDonor = null;
		try {
			// creo le notifiche
			AbstractCRMFormatController formatController = getFormatController();
			crmOutDonor = formatController.createNotificaCsNpg103(richiesta);

			// e le invio
			verificaCSDonor(crmOutDonor);

		} catch (Exception ex) {
			log.write(
					"9999",
					"PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A "
							+ getSystemProviderDesc()	+ "- ID_RICHIESTA : "
							+ (richiesta != null ? richiesta.getIdRichiesta()
									: "NON IDENTIFICATA") + " - "	+ ex.toString());
			throw ex;
		}
		
	}
	
	

    /**
     * Builds a type 14 message, provider 3, for the given unique id.
     */
    protected NotificationMessage creaNotificaDonorOut(Long uniqueId) {

        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
        messaggio.setUnique_id(uniqueId);
        messaggio.setNotificationType(14);
        messaggio.setSystemProvider(3);

        return messaggio;

    }


	
	public void notificaCRM_NONFUNZIONA( GnpRichCessazione richiesta )
		 throws Exception {
		String methSig = "[notificaCRM(B)] CessazioneRientro ";
		log.write("9999",	methSig + "begin");
		try {
			// Falls back to 0 only for the log prefix, when the request or its id is null; the
			// request itself is passed on unchanged.
			Long idRichiesta =
				( null != richiesta && null != richiesta.getIdRichiesta() )
				? richiesta.getIdRichiesta()
				: new Long(0);
			methSig = "[notificaCRM(B)] CessazioneRientro idRichiesta ["+idRichiesta+"] ";
			log.write("9999",	methSig + "da [GNP_RICH_CESSAZIONE] processo ["+richiesta.getProcesso()
				+"] piattaforma ["+ richiesta.getPiattaformaCompetenza()+ "]");

			CRMBFormatController formatController = new CRMBFormatController();
			//notifica in [GNP_CRM_NOTIFY_DONOR_OUT]
			GnpCrmNotifyDonorOut gnpCrmNotifyDonorOut = formatController.createNotificaCRM(richiesta);
			log.write("9999",	methSig + "notificata in [GNP_CRM_NOTIFY_DONOR_OUT]"); 

			// The notification record built by the format controller is handed, with the request's
			// process, to the inherited state-change notifier.
			notificaVariazioneStatoCRM(gnpCrmNotifyDonorOut, richiesta.getProcesso());
		} catch (UnsupportedOperationException e) {
			// An UnsupportedOperationException is treated as "not foreseen for this process and
			// platform": it is logged and swallowed, and the method still writes its end line.
			log.write("9999", 			methSig + "notifica a ["   + getSystemProviderDesc()
				+ "] NON PREVISTA per processo ["+richiesta.getProcesso()
				+ "] piattaforma ["+ richiesta.getPiattaformaCompetenza()+ "]");
		} catch (Exception ex) {
			// Any other failure is logged with its class name and message, then rethrown.
			log.write("9999", 			methSig + "notifica a ["   + getSystemProviderDesc()
				+ "] FAIL [" + ex.getClass().getName() + "] "
				+ ex.getMessage());
			throw ex;
		}
		log.write("9999", 	methSig + "end");
	}
	
	public void notificaCRM_ORIGINALE(GnpRichCessazione richiesta) throws Exception {


		// Follows the same steps as notificaCRM but with shorter log lines; its
		// unsupported-operation message names only the platform.
		log.write("9999", "Invio Cessazione Con Rientro a CRMB per ID_RICHIESTA = "+richiesta.getIdRichiesta());

		try {
			CRMBFormatController formatController = new CRMBFormatController();
			GnpCrmNotifyDonorOut gnpCrmNotifyDonorOut = formatController.createNotificaCRM(richiesta);

			notificaVariazioneStatoCRM(gnpCrmNotifyDonorOut, richiesta.getProcesso()); 
		} catch (UnsupportedOperationException e) {
			// Swallowed here as well, so the caller sees a normal return and the final log line is
			// still written.
			log.write("9999", "Notifica per piattaforma "+richiesta.getPiattaformaCompetenza()+" non inviata");
		} catch (Exception ex) {

			log.write("9999", "PROBLEMI DURANTE L'INVIO IN CODA DELLA NOTIFICA A " + getSystemProviderDesc() +
					"- ID_RICHIESTA : " + (richiesta!=null?richiesta.getIdRichiesta():"NON IDENTIFICATA") +
					" - " + ex.toString());

			throw ex;
		}

		log.write("9999", "Invio Cessazione Con Rientro a CRMB. FINE");
	}

	
	public void notificaCRM(GnpRichCessazione richiesta ) throws Exception {
		String methSig = "[notificaCRM(B)] CessazioneRientro ";
		log.write("9999",	methSig + "begin");
		try {
			// The fallback 0 only labels the log prefix used in every following line of this
			// method.
			Long idRichiesta =
				( null != richiesta && null != richiesta.getIdRichiesta() )
				? richiesta.getIdRichiesta()
				: new Long(0);
			methSig = "[notificaCRM(B)] CessazioneRientro idRichiesta ["+idRichiesta+"] ";
			log.write("9999",	methSig + "da [GNP_RICH_CESSAZIONE] processo ["+richiesta.getProcesso()
				+"] piattaforma ["+ richiesta.getPiattaformaCompetenza()+ "]");

			CRMBFormatController formatController = new CRMBFormatController();
			//notifica in [GNP_CRM_NOTIFY_DONOR_OUT]
			GnpCrmNotifyDonorOut gnpCrmNotifyDonorOut = formatController.createNotificaCRM(richiesta);
			log.write("9999",	methSig + "notificata in [GNP_CRM_NOTIFY_DONOR_OUT]"); 

			// Runs only after the notification record has been created by the format controller; a
			// failure there skips this call.
			notificaVariazioneStatoCRM(gnpCrmNotifyDonorOut, richiesta.getProcesso());
		} catch (UnsupportedOperationException e) {
			log.write("9999", 			methSig + "notifica a ["   + getSystemProviderDesc()
				+ "] NON PREVISTA per processo ["+richiesta.getProcesso()
				+ "] piattaforma ["+ richiesta.getPiattaformaCompetenza()+ "]");
		} catch (Exception ex) {
			log.write("9999", 			methSig + "notifica a ["   + getSystemProviderDesc()
				+ "] FAIL [" + ex.getClass().getName() + "] "
				+ ex.getMessage());
			throw ex;
		}
		log.write("9999", 	methSig + "end");
	}




	public EsitoVerificaCSResponse acquisisciEsitoVerificaCS(EsitoVerificaCSRequest wsReq, HeaderType value) throws Exception {
		log.write("9999", "[acquisisciEsitoVerificaCS] Ricevuto EsitoVerificaCS per Codice_Richiesta["+wsReq.getCODICE_RICHIESTA()+"] ESITO["+wsReq.getCODICE_ESITO()+"]");

		CRMBFormatController formatController = new CRMBFormatController();
		// Any non-zero result from the format check skips all processing, and the response is
		// returned without an ack code or description.
		int esito = formatController.checkEsitoVerificaCS(wsReq);
		EsitoVerificaCSResponse response = new EsitoVerificaCSResponse();
		
		if (esito == 0) {

            
             //Cerco la richiesta GnpRichiesteCsNpg103 id_richiesta
             GnpRichiesteCsNpg103 richiestaCsNpg103 = null;
             GnpRichiesteCsNpg103DAO daoCsNpg103 = new GnpRichiesteCsNpg103DAO();
             // CODICE_RICHIESTA is parsed as a long, so a non-numeric value throws
             // NumberFormatException out of the method. Only the CsNpg103 table is searched.
             richiestaCsNpg103 = daoCsNpg103.findById(Long.parseLong(wsReq.getCODICE_RICHIESTA()));

             //Se richiestaCsNpg103 != null significa che la richiesta è stata trovata nella gnp_richieste_cs_npg103
             if (richiestaCsNpg103 != null) {
            	 // Aggiornamento dello stato della richiesta
            	 response.setCODICE_ACK("OK");
            	 // The OK ack is set before the state change; if the advance below throws, the
            	 // exception leaves the method and no response is returned.
            	 response.setDESCR_ACK("ESITO VERIFICACS ACQUISITO CORRETTAMENTE");
            	 log.write("9999", "[acquisisciEsitoVerificaCS] Richiesta CsNpg103 aggiornata con successo");
            	 
            	 // Example: CODICE_ESITO "0" on a request with process "CSNPg103" moves it to
            	 // espletata through the CsNpg103 manager; any other process goes to the
            	 // DonNatOlo103 manager.
            	 if (wsReq.getCODICE_ESITO().equalsIgnoreCase("0")) {
            		 //Se esito e' uguale a 0 allora si effettua l'avanza stato nel caso sia del processo Cessazione con rientro
            		 if (richiestaCsNpg103.getProcesso().equals("CSNPg103")) {
            			 RequestManagerCSNPg103.avanzaStatoInEspletata(richiestaCsNpg103, log);
            		 }
            		 //oppure DonNat
            		 else {
                		 RequestManagerDonNatOlo103.avanzaStatoInEspletata(richiestaCsNpg103, log);
					}
				} 
            	 else {
            		 //Altrimenti viene messa la richiesta sotto DONOR
            		 richiestaCsNpg103.setPiattaformaCompetenza("D");
            		 // The platform is set to "D" before the rejection call, so the request passed
            		 // to either manager already carries it, together with the received outcome
            		 // code.
            		 if (richiestaCsNpg103.getProcesso().equals("CSNPg103")) {
            			 RequestManagerCSNPg103.avanzaStatoInRifiutata(richiestaCsNpg103, log, wsReq.getCODICE_ESITO());
            		 }
            		 else {
            			 RequestManagerDonNatOlo103.avanzaStatoInRifiutata(richiestaCsNpg103, log, wsReq.getCODICE_ESITO());
					}
				}
             } 
             else {
            	 //Se, al contrario la richiesta non e' stata trovata si risponde KO
            	 response.setCODICE_ACK("KO");
            	 // The KO ack answers outcomes whose request id has no CsNpg103 row.
            	 response.setDESCR_ACK("RICHIESTA NON TROVATA");
            	 log.write("9999", "[acquisisciEsitoVerificaCS] Richiesta non trovata");
             }
		}

		return response;
	}
}
