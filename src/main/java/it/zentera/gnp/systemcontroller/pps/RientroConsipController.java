/*
 * Imports a file of requests one line at a time inside a single user transaction, through a
 * singleton controller. For each non-empty line, a format controller parses it into a
 * GnpRientroConsip record, and a DAO saves it. Records with no discard reason are then moved
 * forward by one of two request managers, chosen by a Resources setting. The transaction is ended
 * with true once the whole file has been read, or with false if any step throws, after which the
 * exception is passed on to the caller.
 */
package it.zentera.gnp.systemcontroller.pps;

import it.zentera.gnp.dao.db.hb.GnpRientroConsip;
import it.zentera.gnp.dao.db.hb.GnpRientroConsipDAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerNPg103;
import it.zentera.gnp.manager.RequestManagerNPg35;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.systemcontroller.SystemController;
import it.zentera.gnp.systemcontroller.formatcontroller.pps.RientroConsipFormatController;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import javax.transaction.UserTransaction;

/**
 *Classe Controller del componente RientroConsipOut
 *
 */
public class RientroConsipController extends SystemController implements Loggable{
	
	private static final String versione = "1.0.0";
	private static RientroConsipController onlyInstance;

	private RientroConsipController (ProcessLogger logIn) throws Exception{
		log = logIn;
	}

	protected int getSystemControllerProvider() {
		return 17;
	}

	protected String getVersione() {
		return versione;
	}

	@Override
	public void handleMessage(NotificationMessage messaggio) throws Exception {
	}

	
	/**
	 * metodo per ottenere la Singleton di questa classe
	 * @return RientroConsipController una sola istanza dell'oggetto
	 */
	public static RientroConsipController getInstance(ProcessLogger log) throws Exception{
		// Only the first call builds the instance, so the logger passed on later calls is ignored.
		if (onlyInstance == null) {
			onlyInstance = new RientroConsipController(log);
		}
		return onlyInstance;
	}
	
	/**
	 * Treats inFile as one batch: an exception on any line stops the loop, skips the remaining
	 * lines and ends the transaction with false instead of true.
	 */
	public void elaborazioneRichiesta(File inFile) throws Exception {
		BufferedReader reader = null;
		UserTransaction uTX = null;
		
		try {
			log.write("9999", "beginUserTransaction");
			// The transaction begins before the file is opened, so a missing or unreadable file
			// also reaches the catch block and ends the transaction with false.
			uTX = UserTransactionUtility.beginUserTransaction();
			log.write("9999", "beginUserTransaction, uTX="+((uTX == null)?"NULL":"NOT NULL"));
			
			reader = new BufferedReader(new FileReader(inFile));

			//ogni riga del file e una richiesta. 
			String line;
			while((line = reader.readLine()) != null) {
				// Only a line that is exactly empty is skipped, so a line of spaces still goes to
				// the formatter. The null test always passes here, because the loop condition
				// already excludes null.
				if(line != null && !line.equals("") ){
					// A new formatter and a new DAO are created for each line, so nothing from one
					// line is carried to the next.
					RientroConsipFormatController formatter = new RientroConsipFormatController();
					GnpRientroConsip gnpRientroConsip = formatter.elaboraFile(line);

					GnpRientroConsipDAO gnpRientroConsipDAO = new GnpRientroConsipDAO();

					// The record is saved whether or not the formatter set a discard reason; the
					// reason only decides whether the state is advanced below.
					gnpRientroConsipDAO.save(gnpRientroConsip);
					log.write("9999", "INSERITA RICHIESTA NELLA TABELLA GNP_RIENTRO_CONSIP :"+gnpRientroConsip.getTipoRichiesta());
					log.write("9999", "dopo la insert, uTX="+((uTX == null)?"NULL":"NOT NULL"));
					//se il record nn e stato scartato
					if(gnpRientroConsip.getCausaleScarto() == null ||
							gnpRientroConsip.getCausaleScarto().trim().equals("")){
						// A discard reason that is null or only blanks counts as none, so a value
						// of " " is treated like null and the record goes on. The Resources
						// setting picks which request manager advances it.
						if(Resources.isRientroConsipDel103()) 
							RequestManagerNPg103.avanzaStatoInAcquisita(gnpRientroConsip,log);
						else 
							RequestManagerNPg35.avanzaStatoInAcquisita(gnpRientroConsip,log);
					}
				}
			}//ciclo su riga

			// Closed before the commit. The finally block closes it again, which a BufferedReader
			// that is already closed ignores.
			reader.close();
			log.write("9999", "dopo la reader.close, uTX="+((uTX == null)?"NULL":"NOT NULL"));
			// The true ending is reached only after every line has been handled without an
			// exception.
			UserTransactionUtility.endUserTransaction(uTX, true);
			log.write("9999", "dopo la endUserTransaction, uTX="+((uTX == null)?"NULL":"NOT NULL"));
			
		} catch(Exception e) {
			e.printStackTrace();
			log.write("9999", "[RientroConsipOut]: Problemi di acquisizione file PPS: "
					+ inFile.getName()+" - "+e.toString());
			// uTX is null when beginUserTransaction itself threw, so there is then no transaction
			// to end.
			if (uTX != null){
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
			// Rethrown so the caller sees the failure; the finally block still runs and releases
			// the reader.
			throw e;
		}finally {
			// Blocco finally per rilasciare esplicitamente le risorse
			if (null != reader) {
				// A failure to close here is only logged, so it never replaces the exception being
				// rethrown from the catch block.
				try {
					reader.close();
					reader = null;
				} catch (Exception e) {
					// forzo comunque il rilascio dell'oggetto
					log.write("9999", "[RientroConsipOut] FAIL release stream: [" + e.getClass().getName() + "] - " + e.getMessage());
					reader = null;
				} finally {
					// Se esistono ancora problemi forzo il rilascio
					reader = null;
				}
			}
		}
	}
}
