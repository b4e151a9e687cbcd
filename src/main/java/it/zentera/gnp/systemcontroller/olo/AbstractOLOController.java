/*
 * Base class for controllers that take in files from other operators and send files to them, with
 * every database record going through the DAO instances built in the constructor. For an incoming
 * file, acquisisciFileOloIn first enforces the time window and returns the stored ack for a file
 * name that was already answered; on null the subclass handles the file, using scartaFile plus
 * creaAckIn to reject it or acqFile to record it. For an outgoing file,
 * aggiornaOloOutDopoGenerazioneFile saves the record marked for sending, invioFileOlo marks it
 * sent and passes it to the remote gateway, and the notifica methods queue a notification carrying
 * the subclass's provider id.
 */
package it.zentera.gnp.systemcontroller.olo;

import it.zentera.gnp.dao.db.hb.GnpAnagOloDAO;
import it.zentera.gnp.dao.db.hb.GnpAnagOloParamDAO;
import it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridgeDAO;
import it.zentera.gnp.dao.db.hb.GnpOloAckIn;
import it.zentera.gnp.dao.db.hb.GnpOloAckInDAO;
import it.zentera.gnp.dao.db.hb.GnpOloAckOutDAO;
import it.zentera.gnp.dao.db.hb.GnpOloIn;
import it.zentera.gnp.dao.db.hb.GnpOloInDAO;
import it.zentera.gnp.dao.db.hb.GnpOloOut;
import it.zentera.gnp.dao.db.hb.GnpOloOutDAO;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteOutDAO;
import it.zentera.gnp.dao.db.hb.GnpOloScartiIn;
import it.zentera.gnp.dao.db.hb.GnpOloScartiInDAO;
import it.zentera.gnp.dao.db.hb.GnpOloScartiRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.dao.xml.MessageReplyOloXAO;
import it.zentera.gnp.exception.OutWindowTimeException;
import it.zentera.gnp.obj.ApplicationCostants;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdAndDateNotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.service.GatewayProxyEJB;
import it.zentera.gnp.service.GatewayProxyEJBHome;
import it.zentera.gnp.systemcontroller.SystemController;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.GWServiceLocator;
import it.zentera.gnp.utility.ImpostaDate;
import it.zentera.gnp.utility.Resources;

import java.sql.Clob;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.hibernate.Hibernate;

public abstract class AbstractOLOController extends SystemController implements OLOControllerIF  {
	/**
	 * Log code passed to logInit in the constructor.
	 */
	private final static String codiceLog = "OA"; 
	
	/**
	 * Length limits that scartaFile truncates fields to before saving a rejected file.
	 */
	protected static final int MAX_SIZE_VARCHAR = 255;
	protected static final int MAX_SIZE_CLOB = 4000;
	
	protected GnpOloAckInDAO oloAckInDAO;
	protected GnpRichiesteRecDAO richiestaRecDAO;
	protected GnpDoppioDonatingOloBridgeDAO richiestaDoppioDonatingDAO;
	protected GnpOloRichiesteOutDAO oloRichiesteOutDAO;
	protected GnpOloRichiesteInDAO oloRichiesteInDAO;
	protected GnpOloOutDAO oloOutDAO;
	protected GnpOloInDAO oloInDAO;
	protected GnpOloAckOutDAO oloAckOutDAO;
	protected GnpOloScartiInDAO oloScartiInDAO;
	protected GnpAnagOloDAO anagOloDAO;
	protected GnpOloScartiRichiesteInDAO oloScartiRichiesteInDAO;
	protected GnpAnagOloParamDAO oloParamDAO;
	
	/**
	 * Creates one instance of each DAO that the subclasses and the methods below share.
	 */
	protected AbstractOLOController() throws Exception {
		super();
		logInit(codiceLog);
        richiestaRecDAO = new GnpRichiesteRecDAO ();
		oloRichiesteInDAO = new GnpOloRichiesteInDAO ();
		oloScartiRichiesteInDAO = new GnpOloScartiRichiesteInDAO();
		oloRichiesteOutDAO = new GnpOloRichiesteOutDAO ( );
		oloInDAO = new GnpOloInDAO();
		oloOutDAO = new GnpOloOutDAO();
		oloAckInDAO = new GnpOloAckInDAO();
		oloAckOutDAO = new GnpOloAckOutDAO();
		oloScartiInDAO = new GnpOloScartiInDAO();
		oloParamDAO = new GnpAnagOloParamDAO();
		anagOloDAO = new GnpAnagOloDAO();
		richiestaDoppioDonatingDAO = new GnpDoppioDonatingOloBridgeDAO();
	}
	/**
	 * Returns the ack XML already stored for this file name, or null to tell the subclass it must
	 * process the file itself.
	 */
	public String acquisisciFileOloIn(String fileName, String tipoFile,	String oloMittente, String xml) throws Exception {
		log.write("9999","INIZIO AbstractOLOController.acquisisciFileOloIn()");
		
        // The window check runs before the duplicate lookup, so a resent file that was already
        // acked still gets OutWindowTimeException outside the window.
        if (!isInOLOWindowTime()) {
        	log.write("9999","FILE RICEVUTO FUORI DALLE FINESTRE TEMPORALI, NOMEFILE: " + fileName + " - TIPOFILE: " + tipoFile + " - OLOMITTENTE: " + oloMittente);
        	throw new OutWindowTimeException("File ricevuto fuori dalle finestre temporali, oloMittente " + oloMittente);
        }
        
        log.write("9999","PROCESSO FILE, NOMEFILE: " + fileName + " - TIPOFILE: " + tipoFile + " - OLOMITTENTE: " + oloMittente);
		
        // verifico se è già arrivato il file e se è già stato generato il file di ack
        if (fileName != null && !fileName.equals("")) {
        	List oloAckInList = oloAckInDAO.findByProperty("nomeFile", fileName);
        	if (oloAckInList != null && oloAckInList.size() > 0) {
        		log.write("9999","FILE GIA' ARRIVATO E FILE DI ACK GIA' GENERATO, NOMEFILE: " + fileName);
        		// Only the first matching ack is used; creaAckIn saves these rows, keyed by
        		// nomeFile.
        		GnpOloAckIn ackIn = (GnpOloAckIn)oloAckInList.get(0);
        		return ackIn.getXml();
        	}
        }
        log.write("9999","FINE AbstractOLOController.acquisisciFileOloIn()");
        return null;
	}
	
	
	/**
	 * Checks the current date with ImpostaDate.isFestivity and returns false on a festivity, true
	 * otherwise.
	 */
	public boolean messaggioDaScodare() {
		GregorianCalendar cal = new GregorianCalendar();
    	
    	if (ImpostaDate.isFestivity(cal)) {
    		// Festività: NON SCODO
    		return false;
        }	
    	return true;
	}
	
	
	/**
	 * Saves the file as rejected and returns the progId it holds after save, which creaAckIn links
	 * to the ack. Name, sender and type are cut to 255 characters and the XML to 4000, and a null
	 * XML (as judged by Func.isNull) is stored as an empty Clob.
	 */
	protected final Long scartaFile(String fileName, String oloMittente, String tipoFile, String xml) {
		GnpOloScartiIn oloScartiIn = new GnpOloScartiIn();
		oloScartiIn.setNomeFile(Func.truncString(fileName, MAX_SIZE_VARCHAR));
		oloScartiIn.setOloMittente(Func.truncString(oloMittente, MAX_SIZE_VARCHAR));
		oloScartiIn.setTipoFile(Func.truncString(tipoFile, MAX_SIZE_VARCHAR));
		String appoXml = (!Func.isNull(xml))?Func.truncString(xml, MAX_SIZE_CLOB):"";
		Clob clob = Hibernate.createClob(appoXml);
		oloScartiIn.setXml(clob);
		oloScartiInDAO.save(oloScartiIn);  
		return oloScartiIn.getProgId();
	}
	
	/**
	 * Builds the reply XML for the given result code, saves it as an ack row with the code's error
	 * description and the rejection id, and returns the same XML for the sender.
	 */
	protected final String creaAckIn(String fileName, String oloMittente, String tipoFile, String codice, Long progIdScarti) throws Exception {
		String xml = null;
		
		xml = MessageReplyOloXAO.getReplyXmlForResponse(oloMittente, fileName, tipoFile, codice);
		GnpOloAckIn oloAckIn = new GnpOloAckIn(progIdScarti, fileName, xml, codice, ApplicationCostants.getDescErrorOlo(codice)); 
		
		// salvataggio Ack
		oloAckInDAO.save(oloAckIn);
		return xml;
	}
	
	
	/**
	 * Records an accepted incoming file without truncation and returns its progId. fileName must
	 * not be null, since startsWith is called on it.
	 */
	protected final Long acqFile(String fileName, String oloMittente, String tipoFile, String xml, Long daScodare) throws Exception {
		// registrazione file in lavorazione su db
		GnpOloIn oloIn = new GnpOloIn();
		oloIn.setNomeFile(fileName);
		oloIn.setOloMittente(oloMittente);
		// metto il prefisso '103' al tipo file se il nome del file inizia con '103'
		oloIn.setTipoFile(fileName.startsWith("103")?"103"+tipoFile:tipoFile);
		Clob clob = Hibernate.createClob(xml);
		oloIn.setXml(clob);
		oloIn.setDaScodare(daScodare);
		oloInDAO.save(oloIn);
		return oloIn.getProgId();
	}
	
	
	
	/**
	 * Saves a new outgoing record with daInviare 1 and returns it for invioFileOlo. It uses a
	 * local DAO, not the field. Any failure is logged and rethrown, so the caller gets no record.
	 */
	protected GnpOloOut aggiornaOloOutDopoGenerazioneFile (String nomeFile, String olo, String idFileOlo, String content, String tipoFile) throws Exception {
		
		GnpOloOut oloOut = new GnpOloOut();
		try {
			GnpOloOutDAO oloOutDAO = new GnpOloOutDAO();
			
			oloOut.setDaInviare(new Long(1)); 
			oloOut.setIdfile(idFileOlo);
			oloOut.setNomeFile(nomeFile);
			oloOut.setOloDestinatario(olo);
			oloOut.setTipoFile(tipoFile);
			Clob clob = Hibernate.createClob(content);
			oloOut.setXml(clob);
			oloOutDAO.save(oloOut);
			
		} catch (Exception e) {
			log.write("9999","PROBLEMI NEL SALVATAGGIO DEL RECORD SULLA TABELLA OLO_OUT  - " + e.toString());
			e.printStackTrace();
			throw e;
		}
		return oloOut;
	}

	/**
	 * Marks the record as sent, sends its XML through the remote gateway EJB and returns the
	 * gateway's response.
	 */
	protected String invioFileOlo(GnpOloOut oloOut, String nomeFile) throws Exception {
		GWServiceLocator gwServiceLocator = null;

		// The merge runs before the remote call, so the record keeps daInviare 0 and its send date
		// even if the send below throws.
		oloOut.setDataInvio(new Date());
		oloOut.setDaInviare(new Long(0));
		// aggiorno il record prima dell'invio
		oloOutDAO.merge(oloOut);
		
		String oloResponse = null;
		try {
			log.write("9999","INVIO FILE " + nomeFile);
			
			gwServiceLocator = new GWServiceLocator();
 			// Looks up the gateway home by the JNDI name from Resources; the finally block closes
 			// the locator whether the send succeeds or fails.
 			GatewayProxyEJBHome gatewayProxyEJBBHome = (GatewayProxyEJBHome) gwServiceLocator.getRemoteHome(Resources.getGWPROXYJndiName(), GatewayProxyEJBHome.class);
 			GatewayProxyEJB gatewayProxyEJB = gatewayProxyEJBBHome.create();
			
			// The destination code passed to the gateway is the value getOldCOW maps the record's
			// recipient to; if there is no mapping the send is aborted.
			String oloDestinatario = oloParamDAO.getOldCOW(oloOut.getOloDestinatario());
			
			if (oloDestinatario == null)
				throw  new Exception("Vecchio COW non trovato");
 			
			// se il tipoFile è .103 si manda al vecchio COW il tipoFile senza il 103
			String tipoFile = (!Func.isNull(oloOut.getTipoFile()) && oloOut.getTipoFile().startsWith("103"))?oloOut.getTipoFile().substring(3):oloOut.getTipoFile(); 
			
			oloResponse = gatewayProxyEJB.sendFile(tipoFile, oloDestinatario , "TLC", nomeFile, this.getXmlContent(oloOut.getXml()));
			log.write("9999","INVIO FILE " + nomeFile + " EFFETTUATO CON SUCCESSO");
			return oloResponse;
 			
		} catch (Exception ex) {
			log.write("9999","EXCEPTION RILEVATA: " + ex.toString());
			throw ex;
		} finally {
			if (gwServiceLocator != null)
				gwServiceLocator.closeAll();
		}
	}
	
	
	/**
	 * Queues a notification carrying only the record's unique id.
	 */
	protected void notificaFileDaInviare(GnpOloOut oloOut, int notificationType) throws Exception {
		NotificationMessage messaggio = null;
		messaggio = creaNotificationMessageOloOut(oloOut.getUniqueId(), notificationType);
		inserisciNotificaInCoda(messaggio);
	}
	
	/**
	 * Same as notificaFileDaInviare, but the message also carries the time it was created.
	 */
	protected void notificaFileOloDaInviare(GnpOloOut oloOut, int notificationType) throws Exception {
		NotificationMessage messaggio = null;
		messaggio = creaNotificationMessageOloOutDate(oloOut.getUniqueId(), notificationType);
		inserisciNotificaInCoda(messaggio);
	}
	
	
	protected NotificationMessage creaNotificationMessageOloOut(Long uniqueId, int notificationType) {
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(notificationType);
		messaggio.setSystemProvider(getSystemControllerProvider());
		return messaggio;
	}
	
	protected NotificationMessage creaNotificationMessageOloOutDate(Long uniqueId, int notificationType) {
		UniqueIdAndDateNotificationMessage messaggio = new UniqueIdAndDateNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		messaggio.setNotificationType(notificationType);
		messaggio.setSystemProvider(getSystemControllerProvider());
		messaggio.setInsertDate(new Date());
		return messaggio;
	}

	/**
	 * Provider id that the two creaNotification methods put on each message.
	 */
	protected abstract int getSystemControllerProvider();

}
