/*
 * Checks a number's secret code against the whitelist table. Each instance builds its own
 * ProcessLogger with process code WL and itself as the Loggable, and the logger can ask getLogInfo
 * for paths and log types from Resources. Both checks look up rows by numeroTelefono, use the
 * first match and return a three-valued Boolean. It is null when the number is absent or the
 * needed code is missing, true when the flag says not to verify or the code matches, and false
 * otherwise.
 */
package it.zentera.gnp.manager;

import it.zentera.gnp.dao.db.hb.GnpVerificaCsWhitelist;
import it.zentera.gnp.dao.db.hb.GnpVerificaCsWhitelistDAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;

import java.util.List;

public class WhiteListManager implements Loggable {
	private static final String codiceProcesso = "WL";
	protected ProcessLogger log;

	public WhiteListManager() throws Exception {
		LogProcess logProcess = new LogProcess();
		logProcess.setCodice(codiceProcesso);
		logProcess.setProcess(this);
		log = new ProcessLogger(logProcess);
	}
	/**
	 * metodo utilizzato per la verifica del codice segreto quando il Donor è Del 274
	 * torna null quando non c'è la numerazione
	 *
	 * */
	public Boolean verificaCsWhiteListDonorDel274(String dn, String codiceSegr) {
		// The secret code is not written to the log; only *** appears in its place.
		log.write("9999", "WhiteListManager verificaCsWhiteListDonorDel274 " + 
				"- dn: " + dn + " - codiceSegr: ***");
		GnpVerificaCsWhitelistDAO dao = new GnpVerificaCsWhitelistDAO();
		List<GnpVerificaCsWhitelist> recList = dao.findByProperty("numeroTelefono", dn);
		Boolean res = null;
		if (null != recList && ! recList.isEmpty() ) {
			GnpVerificaCsWhitelist rec = recList.get(0);
			if(recList.size()>1) {
				log.write("9999", "WhiteListManager verificaCsWhiteListDonorDel274 trovati "+recList.size()+" record - selezionato il primo");
			}
			// The flag comparison ignores case, so "n" and "y" behave like "N" and "Y"; any other
			// flag value gives false, and the code comparison also ignores case.
			if(rec.getFlagVerificaCs().equalsIgnoreCase("N")) {
				res = true;	//non verificare
			} else if(rec.getFlagVerificaCs().equalsIgnoreCase("Y")) {
				if(null==codiceSegr) {
					res=null;	//non disponibile
				} else {
					res = rec.getCodiceSegreto().equalsIgnoreCase(codiceSegr);
				}
			}else {
				res = false;
			}
		}
		return res;
	}
	/**
	 * metodo utilizzato per la verifica del codice segreto quando il Donor non è Del 274
	 * torna null quando non c'è la numerazione
	 *
	 * */
	public Boolean verificaCsWhiteList(String dn, String codiceSegrOld, String codiceSegretoNew) {
		log.write("9999", "WhiteListManager verificaCsWhiteList " + 
				"- dn: " + dn + " - codiceSegretoOld: *** codiceSegretoNew: ***");
		GnpVerificaCsWhitelistDAO dao = new GnpVerificaCsWhitelistDAO();
		List<GnpVerificaCsWhitelist> recList = dao.findByProperty("numeroTelefono", dn);
		Boolean res = null;
		if (null != recList && ! recList.isEmpty() ) {
			GnpVerificaCsWhitelist rec = recList.get(0);
			if(recList.size()>1) {
				log.write("9999", "WhiteListManager verificaCsWhiteList trovati "+recList.size()+" record - selezionato il primo");
			}
			if(rec.getFlagVerificaCs().equalsIgnoreCase("N")) {
				res = true;	//non verificare
			} else if(rec.getFlagVerificaCs().equalsIgnoreCase("Y")) {
				// Only the old code decides the null case: with a null old code the result is null
				// even if a new code is given.
				if(null==codiceSegrOld) {
					res=null;	//non disponibile
				} else {
					log.write("9999", "WhiteListManager Numerazione presente in whiteList DN"+
								dn+" CON CODICE SEGRETO :***");
					res = rec.getCodiceSegreto().equalsIgnoreCase(codiceSegrOld);
					if(res) {
						log.write("9999", "WhiteListManager Numerazione presente in whiteList DN"+
								dn+" CON CODICE SEGRETO OLD :"+rec);
					} else {
						// The new code is tried only when the old one does not match; a null new
						// code gives false because equalsIgnoreCase(null) returns false. Example:
						// with stored abc, old x and new ABC, the result is true.
						res = rec.getCodiceSegreto().equalsIgnoreCase(codiceSegretoNew);
						log.write("9999", "WhiteListManager Numerazione presente in whiteList DN"+
								dn+" CON CODICE SEGRETO NEW :"+res);
					}
				}
			}else {
				res = false;
			}
		}
		return res;
	}

	/**
	 * Called through the Loggable interface. Each value is read from Resources on every call, and
	 * the process name is the runtime class name, so a subclass logs under its own name.
	 */
	@Override
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
}
