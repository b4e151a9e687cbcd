/*
 * Writes a semicolon-separated export for the PDC tool from the Voip35 requests returned by
 * getVoipDel35. execute only logs and delegates to generaFile, logging and rethrowing any
 * exception. generaFile writes nothing when the query fails or finds no rows. Otherwise it opens a
 * file named by getNomeFile under the configured output path, writes a header row of eight column
 * names from Resources, then one eight-field row per result, and closes the file. Opening, writing
 * and closing go through the inherited openFile, writeRecord and closeFile, called in that order.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpAnagOloParam;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35Listadn;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Resources;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ToolPdcOut extends InternalSenderProcess implements Loggable,ProcessIF {

	private ProcessLogger log;
	private static final String codiceProcesso = "IE";	
	private static final String versione = "1.0.0";
	
	private static final char separator = ';';
	private static final String DATE_PATTERN_FILE_NAME = "yyyyMMdd";
	private static final String DATE_PATTERN_DDMMYYYYHHMMSS = "dd/MM/yyyy HH:mm:ss";
	
	private static final String DATE_PATTERN_DDMMYYYY = "dd/MM/yyyy";
	
	/**
	 * Creates the ProcessLogger under process code IE; a failure is printed and rethrown, so no
	 * instance exists without a logger.
	 */
	public ToolPdcOut() throws Exception {
		// LANCIA ECCEZIONE
		try{			
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		}catch(Exception ex){
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}
	}
	
	public boolean requiredTX() {
		return false;
	}

	/**
	 * Log settings come from Resources, with the class name as the process label.
	 */
	public LogInfo getLogInfo() {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

	public void execute(String[] args) throws Exception {
		log.write("9999", " TOOL_PDC ");
		try {						
			this.generaFile();
		} catch (Exception ex) {
			log.write("0003", "" + ex.toString());
			ex.printStackTrace();
			throw ex;
		}
		
	}


	
	private void generaFile()throws Exception{
		log.write("0001", " versione " + versione);
		
		GnpRichiesteVoip35DAO richiesteVoip35 = new GnpRichiesteVoip35DAO();
		 
		//{recupero i dati}
        List resultRichieste = null;	   
		try{		    	
			resultRichieste = richiesteVoip35.getVoipDel35();
			log.write("9999", resultRichieste.size() + " RICHIESTE STANDARD DA INSERIRE NEL FILE PER TOOL PDC ");
		}catch (Exception ex) {
			// A query failure is only logged, not rethrown, so resultRichieste stays null and the
			// run ends with the no-data message instead of an error.
			log.write("0003", "ERRORE NEL RECUPERO DEI DATI PER TOOL PDC " + ex.toString());
		}
	
		if(resultRichieste!=null && !resultRichieste.isEmpty()){
			String fileName = getNomeFile();
			String filePath =Resources.getToolPdcOutPath();
			log.write("9999","INIZIO CREAZIONE FILE " + fileName);
			openFile(fileName, filePath);
			
			// Header and data rows list the same eight columns in the same order, so a change to
			// one needs the same change to the other.
			List<String> campiHead = getCampiHeader();
			String record = generaRecord(campiHead);
			writeRecord(record);
			
			Iterator it = resultRichieste.iterator();
			while (it.hasNext()) {
				// One row per number: the request, its number list entry, its last FENP request,
				// its state and its OLO parameters (A to E of getVoipDel35).
				Object[] ob = (Object[]) it.next();
				GnpRichiesteVoip35 gnpRichieste = (GnpRichiesteVoip35) ob[0];
				GnpRichiesteVoip35Listadn gpnListaDn = (GnpRichiesteVoip35Listadn) ob[1];
				GnpFenpRichiesteOut gnpRichiesteOut = (GnpFenpRichiesteOut) ob[2];
				GnpAnagOloParam gnpAnagOloParam = (GnpAnagOloParam) ob[4];
				
				List<String> valori = new ArrayList<String>();
				// Each null value becomes an empty string, so every row keeps eight fields and
				// seven separators; the refusal code is turned into text with toString.
				valori.add(gpnListaDn.getNumTel() != null ? gpnListaDn.getNumTel() : "");
				valori.add(gpnListaDn.getCodiceMotivoRifiutoFenp() != null ? gpnListaDn.getCodiceMotivoRifiutoFenp().toString() : "");
				valori.add(gnpRichiesteOut.getCodiceOrdine() != null ? gnpRichiesteOut.getCodiceOrdine() : "");
				valori.add(gnpRichieste.getPiattaformaProvenienza() != null ? gnpRichieste.getPiattaformaProvenienza() : "");
				valori.add(gpnListaDn.getDonor() != null ? gpnListaDn.getDonor() : "");
				valori.add(gnpAnagOloParam.getCowFaseIii() != null ? gnpAnagOloParam.getCowFaseIii() : "");
				valori.add(gnpRichiesteOut.getCodiceSegreto() != null ? gnpRichiesteOut.getCodiceSegreto() : "");
				valori.add(gpnListaDn.getIdCorrelazione() != null ? gpnListaDn.getIdCorrelazione() : "");
				record = generaRecord(valori);
				writeRecord(record);
			}//end while
		
			log.write("9999","CREATO FILE " + filePath + fileName);
			// The file is logged as created before closeFile runs, so the message appears even if
			// closing fails.
			closeFile(false);
		}
		
		else
			log.write("9999", "NESSUN DATO RECUPERATO PER TOOL PDC ");
	}
	

	/**
	 * The name is the prefix, today's date as yyyyMMdd and the extension, with prefix and
	 * extension from Resources. For example, prefix TOOL_ and extension .csv give TOOL_ followed
	 * by eight digits and .csv, and runs on the same day get the same name.
	 */
	protected String getNomeFile() {
		Date dataAttuale = new Date();
		String prefisso = Resources.getTOOL_PDC_FILENAME_PREFIX();
		String ext = Resources.getTOOL_PDC_FILENAME_EXT();
		String formatDate =DateUtils.toString(dataAttuale, DATE_PATTERN_FILE_NAME);
		return prefisso+ formatDate + ext;
	}
	
	//return List<String>
	private List<String> getCampiHeader(){
		// Capacity 8 matches the eight columns written in each data row.
		List<String> campi = new ArrayList<String>(8);
		campi.add(Resources.getTOOL_PDC_NOMECAMPO_NUMTEL());
		campi.add(Resources.getTOOL_PDC_NOMECAMPO_COD_DESC_KO());
		campi.add(Resources.getTOOL_PDC_NOMECAMPO_CODICE_ORDINE());
		campi.add(Resources.getTOOL_PDC_NOMECAMPO_PROV());
		campi.add(Resources.getTOOL_PDC_NOMECAMPO_DONOR());
		campi.add(Resources.getTOOL_PDC_NOMECAMPO_OLO_RECIPIENT());
		campi.add(Resources.getTOOL_PDC_NOMECAMPO_CODICE_SEGRETO());
		campi.add(Resources.getTOOL_PDC_NOMECAMPO_ID_CORRELAZIONE());
		return campi;
	}
	
	//campi separati da separator
	private String generaRecord(List<String> campi) {
		// Joins the values with separator and adds none after the last, so ["a", "", "c"] gives
		// a;;c and an empty list gives an empty string. Values are written as they are, with no
		// quoting.
		StringBuilder line = new StringBuilder();
		for (Iterator<String> it =campi.iterator(); it.hasNext();) {
			line.append( it.next());
			if (it.hasNext()) {
				line.append(separator);
			}
		}
		return line.toString();
	}
	
}
