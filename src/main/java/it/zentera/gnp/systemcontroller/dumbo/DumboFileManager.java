/*
 * Checks whether an outgoing file has been sent by watching for it on disk and moves the file
 * record and its requests to a new state. notificaCreazioneFile puts a first notification on the
 * queue, and verificaInvioFile handles each notification. If the date in the file name is older
 * than today, or the configured wait time has ended, the file is marked not sent, its requests go
 * back for validation and the file is deleted. Otherwise a file still on disk causes a new
 * notification to be queued, and a file that is gone marks the file and its requests as sent.
 */
package it.zentera.gnp.systemcontroller.dumbo;

import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.manager.PitagoraFileManagerRec;
import it.zentera.gnp.manager.RequestManagerRec;
import it.zentera.gnp.obj.jms.FTPNotificationMessage;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.systemcontroller.SystemController;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Resources;

import java.io.File;
import java.util.Date;
import java.util.List;

public abstract class DumboFileManager extends SystemController {

	/**
	 * Date pattern used by getDataFileName for provider 4.
	 */
	protected static final String DATE_FILENAME_PATTERN_REGOLATORIO = "yyyyMMdd";
	/**
	 * Date pattern used by getDataFileName for provider 5.
	 */
	protected static final String DATE_FILENAME_PATTERN_XDSL = "ddMMyyyy";

	/**
	 * Must return the request ids in the named file as Long values, because verificaInvioFile
	 * casts each element to Long before looking it up.
	 */
	protected abstract List getIdRichieste(String nomeFile);
	
	/**
	 * Builds the notification for a full file path; verificaInvioFile calls it again to queue a
	 * new notification while the file is still on disk.
	 */
	protected abstract NotificationMessage createNotificationMessageFileOut(String fullFileName);

	public void notificaCreazioneFile(String filePath, String fileName) throws Exception {
		// The path and name are joined with no separator added, so filePath must end with "/".
		NotificationMessage messaggio = createNotificationMessageFileOut(filePath+fileName);
		inserisciNotificaInCoda(messaggio);
	}

	protected void verificaInvioFile(NotificationMessage message) throws Exception {

		// The cast fails for any other message type, and that error is logged and rethrown by the
		// catch below.
		String fullFileName = ((FTPNotificationMessage) message).getNomeFile();
		// Keeps the text after the last "/"; with no "/" lastIndexOf gives -1, so the whole string
		// is kept.
		String nomeFile = fullFileName.substring(fullFileName.lastIndexOf("/") + 1);
		File filePitagora = new File(fullFileName);
		try {
			log.write("9999", "INIZIO VERIFICA INVIO FILE " + fullFileName);

			// Throws for any provider other than 4 or 5, so such messages end in the catch block.
			Date dataFileName = getDataFileName(fullFileName);
			Date now = new Date();

			// The file is treated as obsolete when the truncated current date is after the date in
			// its name, or when the current time is past the configured end of the wait.
			if (DateUtils.troncaOra(now).after(dataFileName) || !isInWaitTime()) {
				// IL FILE CHE STO VERIFICANDO E' OBSOLETO!!!
				log.write("9999", "IL FILE CHE SI STA TENTANDO DI VERIFICARE E' OBSOLETO " + fullFileName);
				log.write("9999", "LE RICHIESTE CONTENUTE NEL FILE " + fullFileName + " VERRANNO PORTATE IN STATO VALIDATING");
				//devo portare in NON_INVIATO il file 
				PitagoraFileManagerRec.avanzaStatoInNonInviato(nomeFile, log);
				//prendo le richieste del file 
				List idRichiesteList = getIdRichieste(nomeFile);
				//porto in VALIDATING le richieste del file
				for (int i = 0; i < idRichiesteList.size(); i++) {
					// Each id is looked up on its own; a request whose state can't move raises
					// StateTransitionNotPossibleException, which is ignored so the remaining
					// requests are still processed.
					GnpRichiesteRecDAO dao = new GnpRichiesteRecDAO();
					GnpRichiesteRec richiestaRec = dao.findById((Long) idRichiesteList.get(i));
					try {
						RequestManagerRec.avanzaStatoInValidating(richiestaRec, log);
					} catch (StateTransitionNotPossibleException stex) {
					}
				}
				//devo cancellare da FileSystem il file
				deleteFile(fullFileName);
			} else {
				// While the file is still present, a new notification is queued so the check runs
				// again later.
				if (filePitagora.exists()) {
					NotificationMessage newMessage = createNotificationMessageFileOut(fullFileName);
					inserisciNotificaInCoda(newMessage);
					log.write("9999", "IL FILE " + fullFileName + " E' ANCORA PRESENTE SU FILE SYSTEM. IL MESSAGGIO VERRA' RIACCODATO");
				} else {
					// The file is no longer on disk, so it is taken as sent; the file record and
					// its requests are moved to their sent states.
					List idRichiesteList = getIdRichieste(nomeFile);
					PitagoraFileManagerRec.avanzaStatoInInviato(nomeFile, log);
					for (int i = 0; i < idRichiesteList.size(); i++) {
						GnpRichiesteRecDAO dao = new GnpRichiesteRecDAO();
						GnpRichiesteRec richiestaRec = dao.findById((Long) idRichiesteList.get(i));
						try {
							RequestManagerRec.avanzaStatoInInviataPitagora(richiestaRec, log);
						} catch (StateTransitionNotPossibleException stex) {
						}
					}
				}
			}
		} catch (Exception ex) {
			log.write("9999", "ERRORE DURANTE LA VERIFICA INVIO FILE " + fullFileName + " - " + ex.toString());
			ex.printStackTrace();
			// After logging, the error is rethrown so the caller sees the failure.
			throw ex;
		}

	}
	
    /**
     * Returns true only while the current time is before the end time, which is built from the
     * current date with the configured hour, minute and second.
     */
    private boolean isInWaitTime() {
    	boolean result = false;
    	Date now = new Date();
    	
    	//recupero l'ora di fine wait
    	int endHour = Resources.getDUMBO_FINE_WAIT_ORA();
    	int endminute = Resources.getDUMBO_FINE_WAIT_MINUTI();
    	int endSecond = Resources.getDUMBO_FINE_WAIT_SECONDI();
    	
		Date end = DateUtils.setHourAndMinute(now, endHour, endminute, endSecond);
		if(now.before(end)){
			result = true;
		}else{
			result = false;
		}
		return result;
	}

	public static void main(String[] args) {
		String fullFileName = "/gnpapp/batch/pitagora/adsl_002_30102008_1.xml";
		System.out.println(fullFileName.substring(fullFileName.lastIndexOf("/") + 10, fullFileName.lastIndexOf("/") + 18));
	}

	/**
	 * Deletes the data file and its companion .ctr file, each handled on its own; a missing file
	 * or failed delete is only printed and logged, and exceptions are logged rather than thrown.
	 */
	private void deleteFile(String fullFileName) {
		try{
			// Replaces the last three characters of the path, so a name ending in ".xml" gives the
			// same name ending in ".ctr".
			String fullFileNameCTR = fullFileName.substring(0, fullFileName.length() - 3) + "ctr";
			File file = new File(fullFileName);
			File fileCTR = new File(fullFileNameCTR);
			if(file.exists()){
				boolean delete = file.delete();
				if(!delete){
					System.out.println("ATTENZIONE NON E' STATO POSSIBILE CANCELLARE IL FILE " + fullFileName + "!! PROCEDERE CON BONIFICA MANUALE");
					log.write("0003", "ATTENZIONE NON E' STATO POSSIBILE CANCELLARE IL FILE "+fullFileName + "!! PROCEDERE CON BONIFICA MANUALE");
				}
			}else{
				System.out.println("ATTENZIONE IL FILE " + fullFileName + " NON ESISTE!!");
				log.write("0003", "ATTENZIONE FILE " + fullFileName + " NON ESISTE!!");
			}
			
			if(fileCTR.exists()){
				boolean deleteCtr = fileCTR.delete();
				if(!deleteCtr){
					System.out.println("ATTENZIONE NON E' STATO POSSIBILE CANCELLARE IL FILE " + fullFileNameCTR + "!! PROCEDERE CON BONIFICA MANUALE");
					log.write("0003", "ATTENZIONE NON E' STATO POSSIBILE CANCELLARE IL FILE "+fullFileNameCTR + "!! PROCEDERE CON BONIFICA MANUALE");
				}
			}else{
				System.out.println("ATTENZIONE IL FILE " + fullFileNameCTR + " NON ESISTE!!");
				log.write("0003", "ATTENZIONE FILE " + fullFileNameCTR + " NON ESISTE!!");
			}
			
		}catch(Exception ex){
			System.out.println("ATTENZIONE NON E' STATO POSSIBILE CANCELLARE IL FILE " + fullFileName + "!! PROCEDERE CON BONIFICA MANUALE" + " - " + ex.toString());
			ex.printStackTrace();
			log.write("0003", "ATTENZIONE NON E' STATO POSSIBILE CANCELLARE IL FILE " + fullFileName + "!! PROCEDERE CON BONIFICA MANUALE" + " - " + ex.toString());
		}
	}

	/**
	 * Takes 8 characters at a fixed place in the name and parses them with the pattern for the
	 * provider; for provider 5 these are characters 9 to 16 of the name, counted from 0 after the
	 * last "/", which with a name such as "adsl_002_" followed by eight digits are those eight
	 * digits.
	 */
	protected Date getDataFileName(String fullFileName) throws Exception {
		int sysProvider = getSystemControllerProvider();
		switch (sysProvider) {
		case 4:
			// data nel nome file in formato regolatorio
			String dataReg = fullFileName.substring(fullFileName.lastIndexOf("/") + 7, fullFileName.lastIndexOf("/") + 15);
			return DateUtils.toDate(dataReg, DATE_FILENAME_PATTERN_REGOLATORIO);
		case 5:
			// data nel nome file in formato xDSL
			String dataXdsl = fullFileName.substring(fullFileName.lastIndexOf("/") + 10, fullFileName.lastIndexOf("/") + 18);
			return DateUtils.toDate(dataXdsl, DATE_FILENAME_PATTERN_XDSL);
		default:
			throw new Exception("System Provider non Pitagora : " + sysProvider);
		}
	}
}
