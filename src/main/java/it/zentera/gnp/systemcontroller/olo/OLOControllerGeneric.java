/*
 * Singleton controller for incoming files no other controller takes: after the base class's window
 * and duplicate checks, every new file is stored as rejected and answered with an ack carrying
 * code "03". It reports provider -1 and does nothing with notification messages.
 */
package it.zentera.gnp.systemcontroller.olo;

import it.zentera.gnp.dao.db.hb.GnpAnagOloDAO;
import it.zentera.gnp.dao.db.hb.GnpAnagOloParamDAO;
import it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridgeDAO;
import it.zentera.gnp.dao.db.hb.GnpOloAckInDAO;
import it.zentera.gnp.dao.db.hb.GnpOloAckOutDAO;
import it.zentera.gnp.dao.db.hb.GnpOloInDAO;
import it.zentera.gnp.dao.db.hb.GnpOloOutDAO;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteOutDAO;
import it.zentera.gnp.dao.db.hb.GnpOloScartiInDAO;
import it.zentera.gnp.dao.db.hb.GnpOloScartiRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.obj.jms.NotificationMessage;

/**
 * <p>Title: OLOControllerGeneric.java</p> 
 * <p>Description: Controller generico che processa messaggi ricevuti imprevisti</p>
 */

public class OLOControllerGeneric extends AbstractOLOController  implements Loggable {
	/**
	 * Log code passed to logInit; the base constructor has already called logInit with the same
	 * value.
	 */
	private final static String codiceLog = "OA"; 
	private final static String versione = "1.0.0";
	
	/**
	 * Created on the first getInstance call and returned by later calls.
	 */
	private static OLOControllerGeneric onlyInstance = null;
	
	protected GnpRichiesteRecDAO richiestaRecDAO;
	protected GnpDoppioDonatingOloBridgeDAO richiestaDoppioDonatingDAO;
	protected GnpOloRichiesteOutDAO oloRichiesteOutDAO;
	protected GnpOloRichiesteInDAO oloRichiesteInDAO;
	protected GnpOloOutDAO oloOutDAO;
	protected GnpOloInDAO oloInDAO;
	protected GnpOloAckInDAO oloAckInDAO;
	protected GnpOloAckOutDAO oloAckOutDAO;
	protected GnpOloScartiInDAO oloScartiInDAO;
	protected GnpAnagOloDAO anagOloDAO;
	protected GnpOloScartiRichiesteInDAO oloScartiRichiesteInDAO;
	/**
	 * These fields have the same names as the base class fields, and the constructor below fills
	 * them with new DAO instances.
	 */
	protected GnpAnagOloParamDAO oloParamDAO;
	
	/**
	 * Private, so instances come only from getInstance.
	 */
	private OLOControllerGeneric() throws Exception{
		super();
		logInit(codiceLog);
		richiestaRecDAO = new GnpRichiesteRecDAO();
		oloRichiesteInDAO = new GnpOloRichiesteInDAO();
		oloScartiRichiesteInDAO = new GnpOloScartiRichiesteInDAO();
		oloRichiesteOutDAO = new GnpOloRichiesteOutDAO();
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
	 * Provider id -1 is what notifications built by the base class would carry.
	 */
	protected int getSystemControllerProvider() {
		return -1;
	}
	
	protected String getVersione() {
		return versione;
	}
	
	public static OLOControllerGeneric getInstance() throws Exception {
		if (onlyInstance == null) {
			onlyInstance = new OLOControllerGeneric();
		}
		return onlyInstance;
	}
	
	public void handleMessage(NotificationMessage messaggio) throws Exception {
	}
	
	
	
	/**
	 * Returns the stored ack for a duplicate file; otherwise it always rejects the file and
	 * returns a new ack, whatever the file's type.
	 */
	public String acquisisciFileOloIn(String fileName, String tipoFile,	String oloMittente, String xml) throws Exception {
		log.write("9999","INIZIO OLOControllerGeneric.acquisisciFileOloIn() - PROCESSO DONOR");
		
		Long progIdScarti = null;
		String xmlResponse = null;
		
		xmlResponse = super.acquisisciFileOloIn(fileName, tipoFile, oloMittente, xml);
        // A non-null reply means the file was already acked, so no new rejection or ack row is
        // written.
        if (xmlResponse != null) {
        	return xmlResponse;
        }
		
		// One fixed result code for every file that reaches this point.
		String codice = "03";

		// tipo file non gestito: il file viene scartato e si genera l'ack con codice 03
        	log.write("9999","SCARTO FILE NOMEFILE: " + fileName + " per tipo file errato");
		    	// The rejection's progId is stored in the ack row so the two can be linked.
		    	progIdScarti = super.scartaFile(fileName, oloMittente, tipoFile, xml);
		    	xmlResponse = super.creaAckIn(fileName, oloMittente, tipoFile, codice, progIdScarti);
		    	log.write("9999","ACK CREATO RELATIVO A FILE NOMEFILE: " + fileName);
        	
		log.write("9999","FINE OLOControllerGeneric.acquisisciFileOloIn() - PROCESSO DONOR");
		
		return xmlResponse;
	}
	

}
