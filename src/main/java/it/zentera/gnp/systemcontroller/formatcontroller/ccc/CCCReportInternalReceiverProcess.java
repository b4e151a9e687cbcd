/*
 * Reuses the controller's logger and wraps the inherited deleteAndBackupFile with the CCC input
 * path, the OK suffix and the CCC backup folder, logging whether the move succeeded.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.ccc;

import it.zentera.gnp.internalflow.in.InternalReceiverProcess;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.utility.Resources;

public class CCCReportInternalReceiverProcess extends InternalReceiverProcess {

	public CCCReportInternalReceiverProcess(ProcessLogger log) {
		// A null logger leaves the inherited log field unchanged.
		if (log != null) {
			this.log = log;
		}
	}

	public void deleteAndBackupFile(String nomeFile) throws Exception {
		if (nomeFile != null) {
			log.write("9999","INIZIO CANCELLAZIONE E BACKUP DEL FILE " + nomeFile);

			// A false result is only logged, not thrown, so processing counts as complete even
			// when the file stays in place.
			if (!deleteAndBackupFile(Resources.getPATH_FILE_IN(), nomeFile,
					Resources.getSUFFIX_FTP_FILE_OK(),
					Resources.getRIENTRO_CCC_BACKUP_IN_PATH())) {
				log.write("9999",
						"ATTENZIONE! I DATI DEL FILE " + nomeFile + " SONO STATI ACQUISITI,"
								+ " MA NON E' STATO POSSIBILE ELIMINARE IL FILE DEI DATI O QUELLO DI SINCRO");
			} else {
				log.write("9999",
						"CANCELLAZIONE E BACKUP DEL FILE " + nomeFile + " ESEGUITO CORRETTAMENTE");
			}
		}
	}

}
