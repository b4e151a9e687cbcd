/*
 * Converts every regular file in the configured white-list input folder into a ".dat" file in the
 * output folder. execute drives the run: the folder is listed, then each file is handled in turn.
 * For each file, the lines are parsed into GnpVerificaCsWhitelist objects and the input is moved
 * to the backup folder. Only after that is the output written, as a header plus one row per
 * object. The logger must exist before any step runs, so the constructor builds it first.
 */
package it.zentera.gnp.batch.whitelistcb;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpVerificaCsWhitelist;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class WhiteListCbReaderAndGen implements Loggable, ProcessIF {
	private ProcessLogger log;
    /**
     * Process code handed to the logger so its entries are tagged with this process.
     */
    private static final String codiceProcesso = "MP";
	/**
	 * Used only when parsing input lines; the output rows hard-code ";".
	 */
	private String separator = ";";
	
	/**
	 * A logger failure is printed and rethrown, so no instance exists without a working logger.
	 */
	public WhiteListCbReaderAndGen() throws Exception {
		try {
			initLog();
		} catch(Exception ex) {
			System.out.println("Errore nell'inizializzazione di WhiteListCbReaderAndGen");
			throw ex;
		}
	}
	
	private void initLog() throws Exception {
		LogProcess logProcess = new LogProcess();
		logProcess.setCodice(codiceProcesso);
		// Passes this object, which supplies its log settings through getLogInfo.
		logProcess.setProcess(this);
		log = new ProcessLogger(logProcess);
	}

	/**
	 * Any exception from the run is logged here and not rethrown, so the caller sees a normal end.
	 * Files handled before the failure keep their output and backup.
	 */
	@Override
	public void execute(String[] args) throws Exception {
		log.write("9999", "Start WhiteListCbReaderAndGen");
		try {
			readFileAndGetList();
		}catch(Exception ex){
			log.write("9999", "Exception in execute "+ex.getMessage());
		}
		log.write("9999", "End WhiteListCbReaderAndGen");
		
	}

	private void readFileAndGetList() throws Exception {
		log.write("9999", "Start readFileAndGetList");
		
		//legge la lista di file presenti
		List<String> listFileName = getListFileName(Resources.getWHITE_LIST_CB_PATH());
		
		readFiles(listFileName);
		
		log.write("9999", "End readFileAndGetList");
		
		return;
	}

	private List<String> getListFileName(String folderName) throws Exception  {
		log.write("9999", "Start getFiles for folder "+folderName);
		List<String> listFileName = new ArrayList<String>();
		try {
		    File folder = new File(folderName);
		    File[] listOfFiles = folder.listFiles();
		    // Only regular files are kept and subfolders are skipped. The order is whatever
		    // listFiles returns.
		    for (File file : listOfFiles) {

		        if (file.isFile()) {
		        	
		        	log.write("9999", "file presente "+file.getName());

		        	listFileName.add(file.getName());
		        }
		    }
		}
		catch(Exception ex) {
			log.write("9999", "Excetpion in getListFileName "+ ex.getMessage());
			throw ex;
		}

		log.write("9999", "END getFiles");
		
		return listFileName;
	}

	private void readFiles(List<String> listFileName) throws Exception  {
		log.write("9999", "Start readFiles");
		
		List<GnpVerificaCsWhitelist> listForFile = null;
		
		for (String fileName : listFileName) {
			// Reading also moves the input to backup, so a failure while writing the output leaves
			// the input already backed up and no longer in the input folder.
			listForFile = readFileAndGetList(fileName);
			generateCompleteFile(listForFile, fileName);
		}
		
		log.write("9999", "End readFiles");
		
		return;
	}

	private void generateCompleteFile(List<GnpVerificaCsWhitelist> listForFile, String fileNameElab) throws Exception {
		log.write("9999", "Start generateCompleteFile");
		
		try {
			// Only builds the path; the PrintWriter creates the file or truncates an existing one.
			File file = createEmptyFile(fileNameElab);
			
			PrintWriter pw = new PrintWriter(file);
			StringBuilder sb = new StringBuilder();
			
			//header
			addHeader(sb);
			
			// Each row keeps only phone number, secret code and flag, dropping the two other
			// parsed fields. Every row ends with a trailing ";", e.g. "3331234567;ABC;S;".
			for (GnpVerificaCsWhitelist gnpVerificaCsWhitelist : listForFile) {

				//riga dati
				log.write("9999", "inserimento nuova riga per "+ gnpVerificaCsWhitelist.getNumeroTelefono());
				
				sb.append(setString(gnpVerificaCsWhitelist.getNumeroTelefono()));
				sb.append(";");
				sb.append(setString(gnpVerificaCsWhitelist.getCodiceSegreto()));
				sb.append(";");
				sb.append(setString(gnpVerificaCsWhitelist.getFlagVerificaCs()));
				sb.append(";");
				
				//a capo
				sb.append('\n');
			}
			
			// The whole content is buffered and written in one call, so nothing is written until
			// every row is built.
			pw.write(sb.toString());
			
			log.write("9999", "generazione file avvenuta con successo");
	
			pw.close();
		}
		catch(Exception e) {
			log.write("9999", "Exception ex " + e.getMessage());
			throw e;
		}
		
		log.write("9999", "END generateCompleteFile");
	}

	private void addHeader(StringBuilder sb) {
		sb.append(Resources.getWHITE_LIST_FILE_HEADER_OUT());
		sb.append('\n');

		log.write("9999", "header aggiunto correttametne");
	}

	private File createEmptyFile(String fileNameElab) {
		log.write("9999", "Start createFile");
				
		// Path and name are joined with no separator, so the configured output path must end with
		// one.
		String filePath = Resources.getWHITE_LIST_CB_PATH_OUT();

		String fileName = getOutFileName(fileNameElab);
		
		log.write("9999", "creaziopme file " + filePath + fileName);

		return new File(filePath + fileName);
	}
	
	private String getOutFileName(String fileNameElab) {
		// Keeps the text before the first dot: "lista.csv" gives "lista.dat" and "lista.v2.csv"
		// also gives "lista.dat", so the later of two such inputs overwrites the earlier output. A
		// name without a dot keeps its whole name.
		String partFileName = fileNameElab.split("\\.")[0];

		partFileName = partFileName + ".dat";
		
		return partFileName;
	}

	private List<GnpVerificaCsWhitelist> readFileAndGetList(String fileName) throws Exception  {
		log.write("9999", "Start readFileAndGetList");
		
		List<GnpVerificaCsWhitelist> listForFile = new ArrayList<GnpVerificaCsWhitelist>();
		
		try {
			log.write("9999", "file da elaborare "+Resources.getWHITE_LIST_CB_PATH()+fileName);
			
			File wlFile = new File(Resources.getWHITE_LIST_CB_PATH()+fileName);
			Scanner reader = new Scanner(wlFile);
	        
	        int row = 0;
	        // Row index 0 is the header position.
	        int firstRowHeader = 0;
	        
	        while (reader.hasNextLine()) {
	        	// Only the first line of each file is treated as a header and skipped, whatever it
	        	// contains; later blank lines are skipped too.
	        	if(row == firstRowHeader) { //skip header
	        		reader.nextLine();
	        	}
	        	else { //lettura dati
	        		String dataLine = reader.nextLine();
	        		if (!dataLine.trim().isEmpty()) {
	        			GnpVerificaCsWhitelist gnpVerificaCsWhitelist = getDataFromLine(dataLine);
	        			listForFile.add(gnpVerificaCsWhitelist);
	        		}
	        	}
	        	
	        	row = row + 1;
	        }
			
			reader.close();
			
			// Reached only if every data line parsed, so a file with a bad line stays in the input
			// folder.
			backupFile(wlFile, fileName);
		}
		catch(Exception e) {
			log.write("9999", "exception in readFileAndGetList " +e.getMessage());
			throw e;
		}
		
		return listForFile;
	}

	private void backupFile(File wlFile, String fileName) {
		log.write("9999", "Start backup file");
		
		// Moves the file into the backup folder under a "backup_" prefix, e.g. "lista.csv" becomes
		// "backup_lista.csv".
		wlFile.renameTo(new File(Resources.getWHITE_LIST_CB_BACKUP_PATH()+"backup_"+fileName));
		
		log.write("9999", "Backup effettuato "+Resources.getWHITE_LIST_CB_BACKUP_PATH()+fileName);
	}

	private GnpVerificaCsWhitelist getDataFromLine(String line) {
		// the raw line carries the secret code, so it is not logged
		log.write("9999", "start getDataFromLine");
		
	    // Splits on ";" and reads indexes 0 to 4, so a data line with fewer than five fields
	    // throws ArrayIndexOutOfBoundsException and aborts the whole run. Trailing empty fields
	    // are kept, so "a;b;c;d;" is read with an empty flag.
	    String parts[] = line.split(separator, -1);
	    GnpVerificaCsWhitelist gnpVerificaCsWhitelist = new GnpVerificaCsWhitelist() ;
	    
	    gnpVerificaCsWhitelist.setNumeroTelefono(parts[0]);
	    gnpVerificaCsWhitelist.setCodiceSegreto(parts[1]);
	    gnpVerificaCsWhitelist.setCodiceFiscalePartitaIva(parts[2]);
	    gnpVerificaCsWhitelist.setSistComp(parts[3]);
	    gnpVerificaCsWhitelist.setFlagVerificaCs(parts[4]);
	    
	    log.write("9999", "Created obj gnpVerificaCsWhitelist "+gnpVerificaCsWhitelist.toString());
	    log.write("9999", "End getDataFromLine");
	    
		return gnpVerificaCsWhitelist;
	}
	
	@Override
	public LogInfo getLogInfo() throws Exception {
		// Settings come from Resources, and the process name is this class's full name.
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
	
	private String setString(String elem) {
		// Maps null to "" so a missing value gives an empty column instead of the text "null".
		return (elem!=null) ? elem : "";
	}

	@Override
	public boolean requiredTX() {
		// Returns false; the shown work only reads, renames and writes files.
		return false;
	}
	
}
