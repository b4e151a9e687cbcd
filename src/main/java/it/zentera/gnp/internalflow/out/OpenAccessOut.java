/*
 * Exports open-access request data as separator-delimited text files, one file kind per run.
 * execute reads the kind from args[0] and calls one of nine generators. Each generator queries a
 * DAO for rows of joined entity arrays. When rows come back, it opens a dated file under the
 * configured output path, writes a header line from getCampiHeader, writes one line per row built
 * by generaRecord, and then closes the file. File output goes through the inherited openFile,
 * writeRecord and closeFile, called in that order. The ProcessLogger built in the constructor is
 * the only instance state, and every method writes through it.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpAnagOloParam;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mnDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mnDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecExt;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103Listadn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35Listadn;
import it.zentera.gnp.dao.db.hb.GnpStatoNpg35;
import it.zentera.gnp.dao.db.hb.GnpStatoOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpStatoRec;
import it.zentera.gnp.dao.db.hb.GnpStatoVoip35;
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

/**
 * Every method writes through log, so an instance is only usable once the constructor has built
 * the logger.
 */
public class OpenAccessOut extends InternalSenderProcess implements Loggable, ProcessIF{
	
	/**
	 * Assigned once in the constructor and never reassigned afterwards; a failed construction
	 * leaves no instance at all.
	 */
	private ProcessLogger log;
	
	/**
	 * Code set on the LogProcess that backs log.
	 */
	private static final String codiceProcesso="IA";
	/**
	 * Logged with code 0001 at the start of every generator.
	 */
	private static final String versione="1.0.0";
	
	/**
	 * Placed between fields of every header and data line by generaRecord, with none before the
	 * first field or after the last.
	 */
	private static final char separator=';';
	/**
	 * Date part of every file name, taken from the time getNomeFile runs, so two runs of the same
	 * kind on one day produce the same name.
	 */
	private static final String DATE_PATTERN_FILE_NAME="yyyyMMdd";
	/**
	 * Used where a value keeps its time of day, such as reception and silent-consent dates.
	 */
	private static final String DATE_PATTERN_DDMMYYYYHHMMSS="dd/MM/yyyy HH:mm:ss";
	/**
	 * Used for day-only values, such as DAC and FENP send dates.
	 */
	private static final String DATE_PATTERN_DDMMYYYY="dd/MM/yyyy";
	
	private static final String PROCESSO_NATIVIOLO = "NATIVIOLO";
	/**
	 * Accepted values of args[0]; each one selects a generator in execute, a file-name prefix in
	 * getNomeFile and a header set in getCampiHeader.
	 */
	private static final String TIPO_NATIVIOLO = "NATIVIOLO";
	private static final String TIPO_NATIVIOLO103 = "NATIVIOLO103";
	private static final String TIPO_DEL35 = "DEL35";
	private static final String TIPO_DEL103 = "DEL103";
	private static final String TIPO_DEL274 = "DEL274";
	private static final String TIPO_OLO35MN = "OLO35MN";
	private static final String TIPO_OLO103MN = "OLO103MN";
	private static final String TIPO_VOIP35 = "VOIP35";
	private static final String TIPO_VOIP103 = "VOIP103";
	
	/**
	 * Raw platform-of-origin codes, compared case-insensitively: B maps to BUSINESS and R to
	 * CONSUMER in every generator, while D maps to CONSUMER only in the 103 generators.
	 */
	private static final String AMBITO_BUSINESS = "B";
	private static final String AMBITO_CONSUMER = "R";
	private static final String AMBITO_CONSUMER_D = "D";
	/**
	 * Text written in the ambito column; NON NOTO is the default for a null or unmatched platform
	 * code.
	 */
	private static final String AMBITO_BUSINESS_DEC = "BUSINESS";
	private static final String AMBITO_CONSUMER_DEC = "CONSUMER";
	private static final String AMBITO_NON_NOTO_DEC = "NON NOTO";
	
	
	/**
	 * Builds the process logger before anything else can run. If that fails, the message goes to
	 * standard output because no logger exists yet, and the exception is rethrown, so the caller
	 * gets no half-built instance.
	 */
	public OpenAccessOut() throws Exception {
		super();
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			// The LogProcess carries both the process code and this instance.
			logProcess.setProcess(this);
			log  = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}
	}

	/**
	 * Always returns false.
	 */
	@Override
	public boolean requiredTX() {
		return false;
	}

	/**
	 * Builds a new LogInfo on every call from the class name and from the log path and level types
	 * in Resources, so it reflects Resources as they are at that call.
	 */
	@Override
	public LogInfo getLogInfo() {
		LogInfo logInfo = new LogInfo();
		
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

	/**
	 * Dispatches on args[0] to exactly one generator. An unknown kind is logged and the method
	 * returns normally. Any exception from a generator, including one from an empty args array, is
	 * logged, printed and rethrown.
	 */
	@Override
	public void execute(String[] args) throws Exception {
		log.write("9999", " OPENACCESSOUT ");
		try{
			// An empty args array throws here and ends up in the catch below.
			String tipo = args[0];
			// The match against the TIPO constants is exact and case-sensitive, so "del35" falls
			// through to the final error log.
			if(tipo.equals(TIPO_NATIVIOLO))
				generaNativiOlo();
			else if(tipo.equals(TIPO_NATIVIOLO103))
				generaNativiOlo103();
			else if(tipo.equals(TIPO_DEL35))
				generaDel35();
			else if(tipo.equals(TIPO_DEL103))
				generaDel103();
			else if(tipo.equals(TIPO_DEL274))
				generaDel274();
			else if(tipo.equals(TIPO_OLO35MN))
				generaOlo35MN();
			else if(tipo.equals(TIPO_OLO103MN))
				generaOlo103MN();
			else if(tipo.equals(TIPO_VOIP35))
				generaVoip35();
			else if(tipo.equals(TIPO_VOIP103))
				generaVoip103();
			else
				log.write("0003", "TIPO NON CORRETTO IN OPENACCESSOUT");
			
		} catch (Exception ex) {
			// ex.toString() gives the exception class and message; the stack trace goes to
			// standard error on the next line.
			log.write("0003", ""+ex.toString());
			ex.printStackTrace();
			// Rethrown so the caller of execute sees the failure after it has been logged.
			throw ex;
		}
	}
	

	/**
	 * Writes the 18-column native-OLO file from GnpRichiesteNpg35 rows. Each row is an Object[] of
	 * request, outbound FENP record and state; the last two are null-checked wherever they are
	 * used. If the query fails or returns nothing, no file is created.
	 */
	private void generaNativiOlo() throws Exception{
		
		log.write("0001"," versione "+versione);
		
		GnpRichiesteNpg35DAO richiesteNpg35DAO = new GnpRichiesteNpg35DAO();
		List resultRichieste = null;
		// A query failure is only logged. resultRichieste stays null, the method takes the no-data
		// branch, and execute does not see the error.
		try{
			resultRichieste = richiesteNpg35DAO.getNativiOloOpenAccess();
			// If the DAO returned null, size() throws here and is caught below, with the same
			// outcome as a failed query.
			log.write("9999",resultRichieste.size()+" RICHIESTE STANDARD DA INSERIRE NEL FILE PER OPEN ACCESS - NATIVI OLO ");
		} catch (Exception ex) {
			log.write("0003", "ERRORE NEL RECUPERO DEI DATI PER OPENACCESS - NATIVI OLO "+ex.toString());
		}
		
		// A file is opened only when there is at least one row, so an empty result never produces
		// a file holding just a header.
		if(resultRichieste!=null && !resultRichieste.isEmpty()){
			boolean fileCreato = false;
			// Name is prefix + yyyyMMdd + extension; see getNomeFile.
			String fileName = getNomeFile(TIPO_NATIVIOLO);
			String filePath = Resources.getOpenAccessOutPath();
			String record = null;
			
			log.write("9999","INIZIO CREAZIONE FILE " + fileName);
			
			// Must come before the header and row writes, which all go to the file opened here.
			openFile(fileName, filePath);
			fileCreato=true;
			
			// The header comes first and has the same 18 positions as valori below; columns are
			// matched to headers only by position.
			List<String> campiHead = getCampiHeader(TIPO_NATIVIOLO);
			record=generaRecord(campiHead);
			writeRecord(record);
			
			Iterator it=resultRichieste.iterator();
			while (it.hasNext()) {
				// Row layout is fixed by the DAO query: index 0 is the request, 1 the FENP record
				// and 2 the state.
				Object[] obj = (Object[]) it.next();
				GnpRichiesteNpg35 gnpRic35=(GnpRichiesteNpg35)obj[0];
				GnpFenpRichiesteOut gnpFenp=(GnpFenpRichiesteOut)obj[1];
				GnpStatoNpg35 gnpStato=(GnpStatoNpg35)obj[2];
				
				List<String> valori = new ArrayList<String>();
				// Every null field becomes an empty string, so each record keeps all 17 separators
				// and every value stays under its header.
				valori.add(gnpRic35.getNumeroTelefono()!=null?gnpRic35.getNumeroTelefono():"");
				// The order code falls back to the request id when there is no FENP record or it
				// has no order code; in that case getIdRichiesta() must not return null.
				valori.add((gnpFenp!=null && gnpFenp.getCodiceOrdine()!=null)?gnpFenp.getCodiceOrdine():gnpRic35.getIdRichiesta().toString());
				valori.add((gnpStato!=null && gnpStato.getDescrStato()!=null)?gnpStato.getDescrStato():"");
				valori.add(gnpRic35.getIdSolution()!=null?gnpRic35.getIdSolution():"");
				// Ambito example: platform "b" gives BUSINESS and "R" gives CONSUMER, while "D",
				// null or any other code gives NON NOTO in this file.
				String ambito = AMBITO_NON_NOTO_DEC;
				if(gnpRic35.getPiattaformaProvenienza()!=null && gnpRic35.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_BUSINESS))
					ambito = AMBITO_BUSINESS_DEC;
				else if(gnpRic35.getPiattaformaProvenienza()!=null && gnpRic35.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_CONSUMER)) 
					ambito = AMBITO_CONSUMER_DEC;
				valori.add(ambito);
				valori.add(gnpRic35.getNominativoCliente()!=null?gnpRic35.getNominativoCliente():"");
				valori.add(gnpRic35.getCodiceFiscalePartitaIva()!=null?gnpRic35.getCodiceFiscalePartitaIva():"");
				valori.add(gnpRic35.getRecapitoAlternativo()!=null?gnpRic35.getRecapitoAlternativo():"");
				// The reception date keeps its time as dd/MM/yyyy HH:mm:ss, while DAC and the FENP
				// send date further on are day-only.
				valori.add(gnpRic35.getDataRicezione()!=null?DateUtils.toString(gnpRic35.getDataRicezione(),DATE_PATTERN_DDMMYYYYHHMMSS):"");
				valori.add(gnpRic35.getCor2()!=null?gnpRic35.getCor2():"");
				valori.add(gnpRic35.getCanaleVendita()!=null?gnpRic35.getCanaleVendita():"");
				valori.add(gnpRic35.getIdOl()!=null?gnpRic35.getIdOl():"");
				valori.add(gnpRic35.getCodiceOl()!=null?gnpRic35.getCodiceOl():"");
				valori.add(gnpRic35.getDataSilenzioAssenso()!=null?DateUtils.toString(gnpRic35.getDataSilenzioAssenso(),DATE_PATTERN_DDMMYYYYHHMMSS):"");
				// The request's own Cow2 fills the column under the OLO header here; the DEL35 and
				// DEL103 files use the OLO parameter record instead.
				valori.add(gnpRic35.getCow2()!=null?gnpRic35.getCow2():"");
				// The DAC sits under the OCOR header, at position 16 of the shared 18-column list.
				valori.add(gnpRic35.getDac()!=null?DateUtils.toString(gnpRic35.getDac(),DATE_PATTERN_DDMMYYYY):"");
				valori.add(gnpFenp!=null && gnpFenp.getNomeFile()!=null?gnpFenp.getNomeFile():"");
				valori.add(gnpFenp!=null && gnpFenp.getDataInvioRichiesta()!=null?DateUtils.toString(gnpFenp.getDataInvioRichiesta(),DATE_PATTERN_DDMMYYYY):"");
				
				
				record=generaRecord(valori);
				writeRecord(record);	
			}
			// Logged before closeFile runs, so this message appears even if closing then fails.
			log.write("9999","CREATO FILE " + filePath + fileName);
			// Ends the file begun by openFile; every branch that opens a file ends with this same
			// call.
			closeFile(false);
		}else{
			log.write("9999","NESSUN DATO RECUPERATO PER OPENACCESS - NATIVI OLO ");
		}
		
	}
	
	/**
	 * Same 18-column layout and flow as generaNativiOlo, read from GnpRichiesteNpg103 rows; the
	 * state object at index 2 is still cast to GnpStatoNpg35.
	 */
	private void generaNativiOlo103() throws Exception{
		
		log.write("0001"," versione "+versione);
		
		GnpRichiesteNpg103DAO richiesteNpg103DAO = new GnpRichiesteNpg103DAO();
		List resultRichieste = null;
		try{
			resultRichieste = richiesteNpg103DAO.getNativiOloOpenAccess();
			log.write("9999",resultRichieste.size()+" RICHIESTE STANDARD DA INSERIRE NEL FILE PER OPEN ACCESS - NATIVI OLO 103");
		} catch (Exception ex) {
			log.write("0003", "ERRORE NEL RECUPERO DEI DATI PER OPENACCESS - NATIVI OLO 103"+ex.toString());
		}
		
		if(resultRichieste!=null && !resultRichieste.isEmpty()){
			boolean fileCreato = false;
			String fileName = getNomeFile(TIPO_NATIVIOLO103);
			String filePath = Resources.getOpenAccessOutPath();
			String record = null;
			
			log.write("9999","INIZIO CREAZIONE FILE " + fileName);
			
			openFile(fileName, filePath);
			fileCreato=true;
			
			List<String> campiHead = getCampiHeader(TIPO_NATIVIOLO103);
			record=generaRecord(campiHead);
			writeRecord(record);
			
			Iterator it=resultRichieste.iterator();
			while (it.hasNext()) {
				Object[] obj = (Object[]) it.next();
				GnpRichiesteNpg103 gnpRic103=(GnpRichiesteNpg103)obj[0];
				GnpFenpRichiesteOut gnpFenp=(GnpFenpRichiesteOut)obj[1];
				GnpStatoNpg35 gnpStato=(GnpStatoNpg35)obj[2];
				
				List<String> valori = new ArrayList<String>();
				valori.add(gnpRic103.getNumeroTelefono()!=null?gnpRic103.getNumeroTelefono():"");
				// Same fallback as in the 35 file: without a FENP order code, the request id is
				// written in its place.
				valori.add((gnpFenp!=null && gnpFenp.getCodiceOrdine()!=null)?gnpFenp.getCodiceOrdine():gnpRic103.getIdRichiesta().toString());
				valori.add((gnpStato!=null && gnpStato.getDescrStato()!=null)?gnpStato.getDescrStato():"");
				valori.add(gnpRic103.getIdSolution()!=null?gnpRic103.getIdSolution():"");
				String ambito = AMBITO_NON_NOTO_DEC;
				// The 103 variant also maps platform "D" to CONSUMER; for example, "d" gives
				// CONSUMER here but NON NOTO in generaNativiOlo.
				if(gnpRic103.getPiattaformaProvenienza()!=null && gnpRic103.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_BUSINESS))
					ambito = AMBITO_BUSINESS_DEC;
				else if(gnpRic103.getPiattaformaProvenienza()!=null && (gnpRic103.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_CONSUMER) || gnpRic103.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_CONSUMER_D))) 
					ambito = AMBITO_CONSUMER_DEC;
				valori.add(ambito);
				valori.add(gnpRic103.getNominativoCliente()!=null?gnpRic103.getNominativoCliente():"");
				valori.add(gnpRic103.getCodiceFiscalePartitaIva()!=null?gnpRic103.getCodiceFiscalePartitaIva():"");
				valori.add(gnpRic103.getRecapitoAlternativo()!=null?gnpRic103.getRecapitoAlternativo():"");
				valori.add(gnpRic103.getDataRicezione()!=null?DateUtils.toString(gnpRic103.getDataRicezione(),DATE_PATTERN_DDMMYYYYHHMMSS):"");
				valori.add(gnpRic103.getCor2()!=null?gnpRic103.getCor2():"");
				valori.add(gnpRic103.getCanaleVendita()!=null?gnpRic103.getCanaleVendita():"");
				valori.add(gnpRic103.getIdOl()!=null?gnpRic103.getIdOl():"");
				valori.add(gnpRic103.getCodiceOl()!=null?gnpRic103.getCodiceOl():"");
				valori.add(gnpRic103.getDataSilenzioAssenso()!=null?DateUtils.toString(gnpRic103.getDataSilenzioAssenso(),DATE_PATTERN_DDMMYYYYHHMMSS):"");
				// As in generaNativiOlo, the request's Cow2 fills the OLO column.
				valori.add(gnpRic103.getCow2()!=null?gnpRic103.getCow2():"");
				valori.add(gnpRic103.getDac()!=null?DateUtils.toString(gnpRic103.getDac(),DATE_PATTERN_DDMMYYYY):"");
				valori.add(gnpFenp!=null && gnpFenp.getNomeFile()!=null?gnpFenp.getNomeFile():"");
				valori.add(gnpFenp!=null && gnpFenp.getDataInvioRichiesta()!=null?DateUtils.toString(gnpFenp.getDataInvioRichiesta(),DATE_PATTERN_DDMMYYYY):"");
				
				
				record=generaRecord(valori);
				writeRecord(record);	
			}
			log.write("9999","CREATO FILE " + filePath + fileName);
			// Closes the file after the header and every row have been written.
			closeFile(false);
		}else{
			log.write("9999","NESSUN DATO RECUPERATO PER OPENACCESS - NATIVI OLO 103");
		}	
	}
	
	/**
	 * Writes the DEL35 file with the same 18 headers as NATIVIOLO. Its rows carry a fourth
	 * element, the OLO parameter record, which supplies the OLO column in place of the request's
	 * Cow2. Every other column is built exactly as in generaNativiOlo.
	 */
	private void generaDel35() throws Exception{
		
		log.write("0001"," versione "+versione);
		
		GnpRichiesteNpg35DAO richiesteNpg35DAO = new GnpRichiesteNpg35DAO();
		List resultRichieste = null;
		try{
			resultRichieste = richiesteNpg35DAO.getDel35OpenAccess();
			log.write("9999",resultRichieste.size()+" RICHIESTE STANDARD DA INSERIRE NEL FILE PER OPEN ACCESS - DEL35 ");
		} catch (Exception ex) {
			log.write("0003", "ERRORE NEL RECUPERO DEI DATI PER OPENACCESS - DEL35 "+ex.toString());
		}
		
		if(resultRichieste!=null && !resultRichieste.isEmpty()){
			boolean fileCreato = false;
			String fileName = getNomeFile(TIPO_DEL35);
			String filePath = Resources.getOpenAccessOutPath();
			String record = null;
			
			log.write("9999","INIZIO CREAZIONE FILE " + fileName);
			
			openFile(fileName, filePath);
			fileCreato=true;
			
			List<String> campiHead = getCampiHeader(TIPO_DEL35);
			record=generaRecord(campiHead);
			writeRecord(record);
			
			Iterator it=resultRichieste.iterator();
			while (it.hasNext()) {
				Object[] obj = (Object[]) it.next();
				GnpRichiesteNpg35 gnpRic35=(GnpRichiesteNpg35)obj[0];
				GnpFenpRichiesteOut gnpFenp=(GnpFenpRichiesteOut)obj[1];
				GnpStatoNpg35 gnpStato=(GnpStatoNpg35)obj[2];
				// May be null; the OLO column is then written empty.
				GnpAnagOloParam gnpAnagOloParam=(GnpAnagOloParam)obj[3];
				
				List<String> valori = new ArrayList<String>();
				valori.add(gnpRic35.getNumeroTelefono()!=null?gnpRic35.getNumeroTelefono():"");
				// Same order-code fallback to the request id as in the native-OLO files.
				valori.add((gnpFenp!=null && gnpFenp.getCodiceOrdine()!=null)?gnpFenp.getCodiceOrdine():gnpRic35.getIdRichiesta().toString());
				valori.add((gnpStato!=null && gnpStato.getDescrStato()!=null)?gnpStato.getDescrStato():"");
				valori.add(gnpRic35.getIdSolution()!=null?gnpRic35.getIdSolution():"");
				String ambito = AMBITO_NON_NOTO_DEC;
				if(gnpRic35.getPiattaformaProvenienza()!=null && gnpRic35.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_BUSINESS))
					ambito = AMBITO_BUSINESS_DEC;
				else if(gnpRic35.getPiattaformaProvenienza()!=null && gnpRic35.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_CONSUMER)) 
					ambito = AMBITO_CONSUMER_DEC;
				valori.add(ambito);
				valori.add(gnpRic35.getNominativoCliente()!=null?gnpRic35.getNominativoCliente():"");
				valori.add(gnpRic35.getCodiceFiscalePartitaIva()!=null?gnpRic35.getCodiceFiscalePartitaIva():"");
				valori.add(gnpRic35.getRecapitoAlternativo()!=null?gnpRic35.getRecapitoAlternativo():"");
				valori.add(gnpRic35.getDataRicezione()!=null?DateUtils.toString(gnpRic35.getDataRicezione(),DATE_PATTERN_DDMMYYYYHHMMSS):"");
				valori.add(gnpRic35.getCor2()!=null?gnpRic35.getCor2():"");
				valori.add(gnpRic35.getCanaleVendita()!=null?gnpRic35.getCanaleVendita():"");
				valori.add(gnpRic35.getIdOl()!=null?gnpRic35.getIdOl():"");
				valori.add(gnpRic35.getCodiceOl()!=null?gnpRic35.getCodiceOl():"");
				valori.add(gnpRic35.getDataSilenzioAssenso()!=null?DateUtils.toString(gnpRic35.getDataSilenzioAssenso(),DATE_PATTERN_DDMMYYYYHHMMSS):"");
				// cowFaseIii from the OLO parameter record fills position 15, under the OLO
				// header.
				valori.add(gnpAnagOloParam!=null && gnpAnagOloParam.getCowFaseIii()!=null?gnpAnagOloParam.getCowFaseIii():"");
				valori.add(gnpRic35.getDac()!=null?DateUtils.toString(gnpRic35.getDac(),DATE_PATTERN_DDMMYYYY):"");
				valori.add(gnpFenp!=null && gnpFenp.getNomeFile()!=null?gnpFenp.getNomeFile():"");
				valori.add(gnpFenp!=null && gnpFenp.getDataInvioRichiesta()!=null?DateUtils.toString(gnpFenp.getDataInvioRichiesta(),DATE_PATTERN_DDMMYYYY):"");
				
				
				record=generaRecord(valori);
				writeRecord(record);	
			}
			log.write("9999","CREATO FILE " + filePath + fileName);
			// Closes the file only after every row has been written.
			closeFile(false);
		}else{
			log.write("9999","NESSUN DATO RECUPERATO PER OPENACCESS - DEL35 ");
		}
		
	}
	
	/**
	 * Combines generaDel35's four-element rows and OLO-parameter column with the 103 ambito
	 * mapping that also accepts D, reading GnpRichiesteNpg103 rows.
	 */
	@SuppressWarnings("unused")
	private void generaDel103() throws Exception{
		
		log.write("0001"," versione "+versione);
		
		GnpRichiesteNpg103DAO richiesteNpg103DAO = new GnpRichiesteNpg103DAO();
		List resultRichieste = null;
		try{
			resultRichieste = richiesteNpg103DAO.getDel103OpenAccess();
			log.write("9999",resultRichieste.size()+" RICHIESTE STANDARD DA INSERIRE NEL FILE PER OPEN ACCESS - DEL103 ");
		} catch (Exception ex) {
			log.write("0003", "ERRORE NEL RECUPERO DEI DATI PER OPENACCESS - DEL103 "+ex.toString());
		}
		
		if(resultRichieste!=null && !resultRichieste.isEmpty()){
			boolean fileCreato = false;
			String fileName = getNomeFile(TIPO_DEL103);
			String filePath = Resources.getOpenAccessOutPath();
			String record = null;
			
			log.write("9999","INIZIO CREAZIONE FILE " + fileName);
			
			openFile(fileName, filePath);
			fileCreato=true;
			
			List<String> campiHead = getCampiHeader(TIPO_DEL103);
			record=generaRecord(campiHead);
			writeRecord(record);
			
			Iterator it=resultRichieste.iterator();
			while (it.hasNext()) {
				Object[] obj = (Object[]) it.next();
				GnpRichiesteNpg103 gnpRic103=(GnpRichiesteNpg103)obj[0];
				GnpFenpRichiesteOut gnpFenp=(GnpFenpRichiesteOut)obj[1];
				GnpStatoNpg35 gnpStato=(GnpStatoNpg35)obj[2];
				// Null-checked below; a missing parameter record leaves the OLO column empty.
				GnpAnagOloParam gnpAnagOloParam=(GnpAnagOloParam)obj[3];
				
				List<String> valori = new ArrayList<String>();
				valori.add(gnpRic103.getNumeroTelefono()!=null?gnpRic103.getNumeroTelefono():"");
				valori.add((gnpFenp!=null && gnpFenp.getCodiceOrdine()!=null)?gnpFenp.getCodiceOrdine():gnpRic103.getIdRichiesta().toString());
				valori.add((gnpStato!=null && gnpStato.getDescrStato()!=null)?gnpStato.getDescrStato():"");
				valori.add(gnpRic103.getIdSolution()!=null?gnpRic103.getIdSolution():"");
				String ambito = AMBITO_NON_NOTO_DEC;
				// B gives BUSINESS; R or D gives CONSUMER; anything else gives NON NOTO.
				if(gnpRic103.getPiattaformaProvenienza()!=null && gnpRic103.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_BUSINESS))
					ambito = AMBITO_BUSINESS_DEC;
				else if(gnpRic103.getPiattaformaProvenienza()!=null && (gnpRic103.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_CONSUMER) || gnpRic103.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_CONSUMER_D))) 
					ambito = AMBITO_CONSUMER_DEC;
				valori.add(ambito);
				valori.add(gnpRic103.getNominativoCliente()!=null?gnpRic103.getNominativoCliente():"");
				valori.add(gnpRic103.getCodiceFiscalePartitaIva()!=null?gnpRic103.getCodiceFiscalePartitaIva():"");
				valori.add(gnpRic103.getRecapitoAlternativo()!=null?gnpRic103.getRecapitoAlternativo():"");
				valori.add(gnpRic103.getDataRicezione()!=null?DateUtils.toString(gnpRic103.getDataRicezione(),DATE_PATTERN_DDMMYYYYHHMMSS):"");
				valori.add(gnpRic103.getCor2()!=null?gnpRic103.getCor2():"");
				valori.add(gnpRic103.getCanaleVendita()!=null?gnpRic103.getCanaleVendita():"");
				valori.add(gnpRic103.getIdOl()!=null?gnpRic103.getIdOl():"");
				valori.add(gnpRic103.getCodiceOl()!=null?gnpRic103.getCodiceOl():"");
				valori.add(gnpRic103.getDataSilenzioAssenso()!=null?DateUtils.toString(gnpRic103.getDataSilenzioAssenso(),DATE_PATTERN_DDMMYYYYHHMMSS):"");
				// OLO column from cowFaseIii, as in generaDel35.
				valori.add(gnpAnagOloParam!=null && gnpAnagOloParam.getCowFaseIii()!=null?gnpAnagOloParam.getCowFaseIii():"");
				valori.add(gnpRic103.getDac()!=null?DateUtils.toString(gnpRic103.getDac(),DATE_PATTERN_DDMMYYYY):"");
				valori.add(gnpFenp!=null && gnpFenp.getNomeFile()!=null?gnpFenp.getNomeFile():"");
				valori.add(gnpFenp!=null && gnpFenp.getDataInvioRichiesta()!=null?DateUtils.toString(gnpFenp.getDataInvioRichiesta(),DATE_PATTERN_DDMMYYYY):"");
				
				
				record=generaRecord(valori);
				writeRecord(record);	
			}
			log.write("9999","CREATO FILE " + filePath + fileName);
			// Closes the DEL103 file after the last row.
			closeFile(false);
		}else{
			log.write("9999","NESSUN DATO RECUPERATO PER OPENACCESS - DEL103 ");
		}	
	}
	
	/**
	 * Writes the 23-column DEL274 file from GnpRichiesteRec rows of request, extension record,
	 * state and OLO parameters. There is no order code or solution id; the second column is the
	 * OLO session code, and ten DN columns follow the DAC. Some fields pass through toString(), so
	 * they need not be Strings.
	 */
	private void generaDel274() throws Exception{
		
		log.write("0001"," versione "+versione);
		
		GnpRichiesteRecDAO richiesteRecDAO = new GnpRichiesteRecDAO();
		List resultRichieste = null;
		try{
			resultRichieste = richiesteRecDAO.getDel274OpenAccess();
			log.write("9999",resultRichieste.size()+" RICHIESTE STANDARD DA INSERIRE NEL FILE PER OPEN ACCESS - DEL274 ");
		} catch (Exception ex) {
			log.write("0003", "ERRORE NEL RECUPERO DEI DATI PER OPENACCESS - DEL274 "+ex.toString());
		}
		
		if(resultRichieste!=null && !resultRichieste.isEmpty()){
			boolean fileCreato = false;
			String fileName = getNomeFile(TIPO_DEL274);
			String filePath = Resources.getOpenAccessOutPath();
			String record = null;
			
			log.write("9999","INIZIO CREAZIONE FILE " + fileName);
			
			openFile(fileName, filePath);
			fileCreato=true;
			
			List<String> campiHead = getCampiHeader(TIPO_DEL274);
			record=generaRecord(campiHead);
			writeRecord(record);
			
			Iterator it=resultRichieste.iterator();
			while (it.hasNext()) {
				Object[] obj = (Object[]) it.next();
				GnpRichiesteRec gnpRicRec=(GnpRichiesteRec)obj[0];
				// The extension record is used without a null test in the last column, so every
				// row must carry it.
				GnpRichiesteRecExt gnpRicRecExt=(GnpRichiesteRecExt)obj[1];
				GnpStatoRec gnpStato=(GnpStatoRec)obj[2];
				GnpAnagOloParam gnpParam=(GnpAnagOloParam)obj[3];
				
				List<String> valori = new ArrayList<String>();
				valori.add(gnpRicRec.getNumeroTelefono()!=null?gnpRicRec.getNumeroTelefono():"");
				// No fallback here: a missing session code leaves the second column empty.
				valori.add(gnpRicRec.getCodiceSessioneOlo()!=null?gnpRicRec.getCodiceSessioneOlo().toString():"");
				valori.add((gnpStato!=null && gnpStato.getDescrStato()!=null)?gnpStato.getDescrStato():"");
				String ambito = AMBITO_NON_NOTO_DEC;
				// Only B and R are recognised here, as in the other 35 files.
				if(gnpRicRec.getPiattaformaProvenienza()!=null && gnpRicRec.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_BUSINESS))
					ambito = AMBITO_BUSINESS_DEC;
				else if(gnpRicRec.getPiattaformaProvenienza()!=null && gnpRicRec.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_CONSUMER)) 
					ambito = AMBITO_CONSUMER_DEC;
				valori.add(ambito);
				valori.add(gnpRicRec.getNominativoCliente()!=null?gnpRicRec.getNominativoCliente().toString():"");
				valori.add(gnpRicRec.getCodiceFiscalePartitaIva()!=null?gnpRicRec.getCodiceFiscalePartitaIva().toString():"");
				valori.add(gnpRicRec.getRecapitoAlternativo()!=null?gnpRicRec.getRecapitoAlternativo().toString():"");
				// The reception date is written without its time, unlike the HH:mm:ss form used by
				// the other generators.
				valori.add(gnpRicRec.getDataRicezioneRichiesta()!=null?DateUtils.toString(gnpRicRec.getDataRicezioneRichiesta(),DATE_PATTERN_DDMMYYYY):"");
				// Cos fills the resource-code column and Dfw the silent-consent column, by
				// position in the DEL274 header.
				valori.add(gnpRicRec.getCos()!=null?gnpRicRec.getCos().toString():"");
				valori.add(gnpRicRec.getDfw()!=null?DateUtils.toString(gnpRicRec.getDfw(),DATE_PATTERN_DDMMYYYY):"");
				// The OLO column takes cowFaseIii from the parameter record, empty when that
				// record is null.
				valori.add((gnpParam!=null && gnpParam.getCowFaseIii()!=null)?gnpParam.getCowFaseIii().toString():"");
				// The calculated DAC fills the DAC column.
				valori.add(gnpRicRec.getDacCalcolata()!=null?DateUtils.toString(gnpRicRec.getDacCalcolata(),DATE_PATTERN_DDMMYYYY):"");
				// DN1 to DN10 each fill one column. A missing DN leaves an empty field, so later
				// DNs keep their positions: with only DN1 = x and DN3 = y set, that stretch reads
				// "x;;y;;;;;;;".
				valori.add(gnpRicRec.getDn1()!=null?gnpRicRec.getDn1().toString():"");
				valori.add(gnpRicRec.getDn2()!=null?gnpRicRec.getDn2().toString():"");
				valori.add(gnpRicRec.getDn3()!=null?gnpRicRec.getDn3().toString():"");
				valori.add(gnpRicRec.getDn4()!=null?gnpRicRec.getDn4().toString():"");
				valori.add(gnpRicRec.getDn5()!=null?gnpRicRec.getDn5().toString():"");
				valori.add(gnpRicRec.getDn6()!=null?gnpRicRec.getDn6().toString():"");
				valori.add(gnpRicRec.getDn7()!=null?gnpRicRec.getDn7().toString():"");
				valori.add(gnpRicRec.getDn8()!=null?gnpRicRec.getDn8().toString():"");
				valori.add(gnpRicRec.getDn9()!=null?gnpRicRec.getDn9().toString():"");
				valori.add(gnpRicRec.getDn10()!=null?gnpRicRec.getDn10().toString():"");
				// The final column is the send date from the extension record, day-only.
				valori.add(gnpRicRecExt.getDataInvioPitagora()!=null?DateUtils.toString(gnpRicRecExt.getDataInvioPitagora(),DATE_PATTERN_DDMMYYYY):"");
				
				record=generaRecord(valori);
				writeRecord(record);	
			}
			log.write("9999","CREATO FILE " + filePath + fileName);
			// Closes the DEL274 file after the last row.
			closeFile(false);
		}else{
			log.write("9999","NESSUN DATO RECUPERATO PER OPENACCESS - DEL274 ");
		}
		
	}
	
	/**
	 * Writes the 46-column file for DEL35 MN requests: the 18 common columns, then DN1 to DN10,
	 * then state and outcome for DN2 to DN10. Rows have four elements. The FENP record, the state
	 * and the OLO parameters are all used without null tests, so the query must return each of
	 * them.
	 */
	private void generaOlo35MN() throws Exception{
		
		log.write("0001"," versione "+versione);
		
		GnpRichiesteOlo35mnDAO richiesteOlo35mn = new GnpRichiesteOlo35mnDAO();
		List resultRichieste = null;
		try{
			resultRichieste = richiesteOlo35mn.getDel35OMNOpenAccess();
			log.write("9999",resultRichieste.size()+" RICHIESTE STANDARD DA INSERIRE NEL FILE PER OPEN ACCESS - DEL35 MN ");
		} catch (Exception ex) {
			log.write("0003", "ERRORE NEL RECUPERO DEI DATI PER OPENACCESS - DEL35 MN "+ex.toString());
		}
		
		if(resultRichieste!=null && !resultRichieste.isEmpty()){
			boolean fileCreato = false;
			String fileName = getNomeFile(TIPO_OLO35MN);
			String filePath = Resources.getOpenAccessOutPath();
			String record = null;
			
			log.write("9999","INIZIO CREAZIONE FILE " + fileName);
			
			openFile(fileName, filePath);
			fileCreato=true;
			
			List<String> campiHead = getCampiHeader(TIPO_OLO35MN);
			record=generaRecord(campiHead);
			writeRecord(record);
			
			Iterator it=resultRichieste.iterator();
			while (it.hasNext()) {
				Object[] ob=(Object[])it.next();
				GnpRichiesteOlo35mn gnpRichOlo35=(GnpRichiesteOlo35mn)ob[0];
				GnpFenpRichiesteOut gnpFenpRichOut=(GnpFenpRichiesteOut)ob[1];
				GnpStatoOlo35mn gnpStato = (GnpStatoOlo35mn)ob[2];
				GnpAnagOloParam gnpAnagOloParam=(GnpAnagOloParam)ob[3];
				
				List<String> valori = new ArrayList<String>();
				valori.add(gnpRichOlo35.getNumeroTelefono()!=null?gnpRichOlo35.getNumeroTelefono().toString():"");
				// No fallback to the request id here: a missing order code leaves the column
				// empty.
				valori.add(gnpFenpRichOut.getCodiceOrdine()!=null?gnpFenpRichOut.getCodiceOrdine().toString():"");
				// State text is used without a null test on the state object itself.
				valori.add(gnpStato.getDescrStato()!=null?gnpStato.getDescrStato():"");
				valori.add(gnpRichOlo35.getIdSolution()!=null?gnpRichOlo35.getIdSolution():"");
				String ambito = AMBITO_NON_NOTO_DEC;
				if(gnpRichOlo35.getPiattaformaProvenienza()!=null && gnpRichOlo35.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_BUSINESS))
					ambito = AMBITO_BUSINESS_DEC;
				else if(gnpRichOlo35.getPiattaformaProvenienza()!=null && gnpRichOlo35.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_CONSUMER)) 
					ambito = AMBITO_CONSUMER_DEC;
				valori.add(ambito);
				valori.add(gnpRichOlo35.getNominativoCliente()!=null?gnpRichOlo35.getNominativoCliente().toString():"");
				valori.add(gnpRichOlo35.getCodiceFiscalePartitaIva()!=null?gnpRichOlo35.getCodiceFiscalePartitaIva().toString():"");
				valori.add(gnpRichOlo35.getRecapitoAlternativo()!=null?gnpRichOlo35.getRecapitoAlternativo().toString():"");
				valori.add(gnpRichOlo35.getDataRicezione()!=null?DateUtils.toString(gnpRichOlo35.getDataRicezione(),DATE_PATTERN_DDMMYYYYHHMMSS):"");
				// The routing number comes from the FENP record, under the ROUTNUM header.
				valori.add(gnpFenpRichOut.getRoutingNumber()!=null?gnpFenpRichOut.getRoutingNumber().toString():"");
				valori.add(gnpRichOlo35.getCanaleVendita()!=null?gnpRichOlo35.getCanaleVendita().toString():"");
				valori.add(gnpRichOlo35.getIdOl()!=null?gnpRichOlo35.getIdOl().toString():"");
				valori.add(gnpRichOlo35.getCodiceOl()!=null?gnpRichOlo35.getCodiceOl().toString():"");
				valori.add(gnpRichOlo35.getDataSilenzioAssenso()!=null?DateUtils.toString(gnpRichOlo35.getDataSilenzioAssenso(),DATE_PATTERN_DDMMYYYYHHMMSS):"");
				// OLO column from cowFaseIii, as in DEL35.
				valori.add(gnpAnagOloParam.getCowFaseIii()!=null?gnpAnagOloParam.getCowFaseIii():"");
				// Cor fills the OCOR column that the other 18-column files fill with the DAC.
				valori.add(gnpRichOlo35.getCor()!=null?gnpRichOlo35.getCor().toString():"");
				valori.add(gnpFenpRichOut.getNomeFile()!=null?gnpFenpRichOut.getNomeFile().toString():"");
				valori.add(gnpFenpRichOut.getDataInvioRichiesta()!=null?DateUtils.toString(gnpFenpRichOut.getDataInvioRichiesta(),DATE_PATTERN_DDMMYYYY):"");
				// Ten DN columns, then nine state and nine outcome columns starting at DN2. This
				// matches the header's 10 + 9 + 9 tail, so 18 + 28 = 46 fields.
				valori.add(gnpRichOlo35.getDn1()!=null?gnpRichOlo35.getDn1().toString():"");
				valori.add(gnpRichOlo35.getDn2()!=null?gnpRichOlo35.getDn2().toString():"");
				valori.add(gnpRichOlo35.getDn3()!=null?gnpRichOlo35.getDn3().toString():"");
				valori.add(gnpRichOlo35.getDn4()!=null?gnpRichOlo35.getDn4().toString():"");
				valori.add(gnpRichOlo35.getDn5()!=null?gnpRichOlo35.getDn5().toString():"");
				valori.add(gnpRichOlo35.getDn6()!=null?gnpRichOlo35.getDn6().toString():"");
				valori.add(gnpRichOlo35.getDn7()!=null?gnpRichOlo35.getDn7().toString():"");
				valori.add(gnpRichOlo35.getDn8()!=null?gnpRichOlo35.getDn8().toString():"");
				valori.add(gnpRichOlo35.getDn9()!=null?gnpRichOlo35.getDn9().toString():"");
				valori.add(gnpRichOlo35.getDn10()!=null?gnpRichOlo35.getDn10().toString():"");
				// There is no state or outcome column for DN1; the list starts at DN2.
				valori.add(gnpRichOlo35.getStatoDn2()!=null?gnpRichOlo35.getStatoDn2().toString():"");
				valori.add(gnpRichOlo35.getStatoDn3()!=null?gnpRichOlo35.getStatoDn3().toString():"");
				valori.add(gnpRichOlo35.getStatoDn4()!=null?gnpRichOlo35.getStatoDn4().toString():"");
				valori.add(gnpRichOlo35.getStatoDn5()!=null?gnpRichOlo35.getStatoDn5().toString():"");
				valori.add(gnpRichOlo35.getStatoDn6()!=null?gnpRichOlo35.getStatoDn6().toString():"");
				valori.add(gnpRichOlo35.getStatoDn7()!=null?gnpRichOlo35.getStatoDn7().toString():"");
				valori.add(gnpRichOlo35.getStatoDn8()!=null?gnpRichOlo35.getStatoDn8().toString():"");
				valori.add(gnpRichOlo35.getStatoDn9()!=null?gnpRichOlo35.getStatoDn9().toString():"");
				valori.add(gnpRichOlo35.getStatoDn10()!=null?gnpRichOlo35.getStatoDn10().toString():"");
				valori.add(gnpRichOlo35.getEsitoDn2()!=null?gnpRichOlo35.getEsitoDn2().toString():"");
				valori.add(gnpRichOlo35.getEsitoDn3()!=null?gnpRichOlo35.getEsitoDn3().toString():"");
				valori.add(gnpRichOlo35.getEsitoDn4()!=null?gnpRichOlo35.getEsitoDn4().toString():"");
				valori.add(gnpRichOlo35.getEsitoDn5()!=null?gnpRichOlo35.getEsitoDn5().toString():"");
				valori.add(gnpRichOlo35.getEsitoDn6()!=null?gnpRichOlo35.getEsitoDn6().toString():"");
				valori.add(gnpRichOlo35.getEsitoDn7()!=null?gnpRichOlo35.getEsitoDn7().toString():"");
				valori.add(gnpRichOlo35.getEsitoDn8()!=null?gnpRichOlo35.getEsitoDn8().toString():"");
				valori.add(gnpRichOlo35.getEsitoDn9()!=null?gnpRichOlo35.getEsitoDn9().toString():"");
				valori.add(gnpRichOlo35.getEsitoDn10()!=null?gnpRichOlo35.getEsitoDn10().toString():"");
				
				record=generaRecord(valori);
				writeRecord(record);	
			}
			log.write("9999","CREATO FILE " + filePath + fileName);
			// Closes the DEL35 MN file after the last row.
			closeFile(false);
		}else{
			log.write("9999","NESSUN DATO RECUPERATO PER OPENACCESS - DEL35 MN ");
		}
		
	}
	
	/**
	 * 103 counterpart of generaOlo35MN, with the same 46 headers and the same four-element row
	 * shape. The state at index 2 is a GnpStatoOlo35mn, the ambito mapping also accepts D, and
	 * most fields are added without toString().
	 */
	@SuppressWarnings({ "unused", "unchecked" })
	private void generaOlo103MN() throws Exception{
		
		log.write("0001"," versione "+versione);
		
		GnpRichiesteOlo103mnDAO richiesteOlo103mn = new GnpRichiesteOlo103mnDAO();
		List resultRichieste = null;
		try{
			resultRichieste = richiesteOlo103mn.getDel103OMNOpenAccess();
			log.write("9999",resultRichieste.size()+" RICHIESTE STANDARD DA INSERIRE NEL FILE PER OPEN ACCESS - DEL103 MN ");
		} catch (Exception ex) {
			log.write("0003", "ERRORE NEL RECUPERO DEI DATI PER OPENACCESS - DEL103 MN "+ex.toString());
		}
		
		if(resultRichieste!=null && !resultRichieste.isEmpty()){
			boolean fileCreato = false;
			String fileName = getNomeFile(TIPO_OLO103MN);
			String filePath = Resources.getOpenAccessOutPath();
			String record = null;
			
			log.write("9999","INIZIO CREAZIONE FILE " + fileName);
			
			openFile(fileName, filePath);
			fileCreato=true;
			
			List<String> campiHead = getCampiHeader(TIPO_OLO103MN);
			record=generaRecord(campiHead);
			writeRecord(record);
			
			Iterator it=resultRichieste.iterator();
			while (it.hasNext()) {
				Object[] ob=(Object[])it.next();
				GnpRichiesteOlo103mn gnpRichOlo103=(GnpRichiesteOlo103mn)ob[0];
				GnpFenpRichiesteOut gnpFenpRichOut=(GnpFenpRichiesteOut)ob[1];
				GnpStatoOlo35mn gnpStato = (GnpStatoOlo35mn)ob[2];
				GnpAnagOloParam gnpAnagOloParam=(GnpAnagOloParam)ob[3];
				
				List<String> valori = new ArrayList<String>();
				valori.add(gnpRichOlo103.getNumeroTelefono()!=null?gnpRichOlo103.getNumeroTelefono().toString():"");
				// As in the 35 MN file, an empty order code is written as is, with no request-id
				// fallback.
				valori.add(gnpFenpRichOut.getCodiceOrdine()!=null?gnpFenpRichOut.getCodiceOrdine().toString():"");
				valori.add(gnpStato.getDescrStato()!=null?gnpStato.getDescrStato():"");
				valori.add(gnpRichOlo103.getIdSolution()!=null?gnpRichOlo103.getIdSolution():"");
				String ambito = AMBITO_NON_NOTO_DEC;
				// "D" maps to CONSUMER here as well as "R", both compared case-insensitively.
				if(gnpRichOlo103.getPiattaformaProvenienza()!=null && gnpRichOlo103.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_BUSINESS))
					ambito = AMBITO_BUSINESS_DEC;
				else if(gnpRichOlo103.getPiattaformaProvenienza()!=null && (gnpRichOlo103.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_CONSUMER) || gnpRichOlo103.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_CONSUMER_D))) 
					ambito = AMBITO_CONSUMER_DEC;
				valori.add(ambito);
				valori.add(gnpRichOlo103.getNominativoCliente()!=null?gnpRichOlo103.getNominativoCliente():"");
				valori.add(gnpRichOlo103.getCodiceFiscalePartitaIva()!=null?gnpRichOlo103.getCodiceFiscalePartitaIva():"");
				valori.add(gnpRichOlo103.getRecapitoAlternativo()!=null?gnpRichOlo103.getRecapitoAlternativo():"");
				valori.add(gnpRichOlo103.getDataRicezione()!=null?DateUtils.toString(gnpRichOlo103.getDataRicezione(),DATE_PATTERN_DDMMYYYYHHMMSS):"");
				// Routing number from the FENP record; it must be a String, since it is added
				// without conversion.
				valori.add(gnpFenpRichOut.getRoutingNumber()!=null?gnpFenpRichOut.getRoutingNumber():"");
				valori.add(gnpRichOlo103.getCanaleVendita()!=null?gnpRichOlo103.getCanaleVendita():"");
				valori.add(gnpRichOlo103.getIdOl()!=null?gnpRichOlo103.getIdOl():"");
				valori.add(gnpRichOlo103.getCodiceOl()!=null?gnpRichOlo103.getCodiceOl():"");
				valori.add(gnpRichOlo103.getDataSilenzioAssenso()!=null?DateUtils.toString(gnpRichOlo103.getDataSilenzioAssenso(),DATE_PATTERN_DDMMYYYYHHMMSS):"");
				// The OLO parameter record must be present, as no null test guards it.
				valori.add(gnpAnagOloParam.getCowFaseIii()!=null?gnpAnagOloParam.getCowFaseIii():"");
				valori.add(gnpRichOlo103.getCor()!=null?gnpRichOlo103.getCor():"");
				valori.add(gnpFenpRichOut.getNomeFile()!=null?gnpFenpRichOut.getNomeFile():"");
				valori.add(gnpFenpRichOut.getDataInvioRichiesta()!=null?DateUtils.toString(gnpFenpRichOut.getDataInvioRichiesta(),DATE_PATTERN_DDMMYYYY):"");
				// The DN and DN-state fields are added as they are returned, so they must already
				// be Strings.
				valori.add(gnpRichOlo103.getDn1()!=null?gnpRichOlo103.getDn1():"");
				valori.add(gnpRichOlo103.getDn2()!=null?gnpRichOlo103.getDn2():"");
				valori.add(gnpRichOlo103.getDn3()!=null?gnpRichOlo103.getDn3():"");
				valori.add(gnpRichOlo103.getDn4()!=null?gnpRichOlo103.getDn4():"");
				valori.add(gnpRichOlo103.getDn5()!=null?gnpRichOlo103.getDn5():"");
				valori.add(gnpRichOlo103.getDn6()!=null?gnpRichOlo103.getDn6():"");
				valori.add(gnpRichOlo103.getDn7()!=null?gnpRichOlo103.getDn7():"");
				valori.add(gnpRichOlo103.getDn8()!=null?gnpRichOlo103.getDn8():"");
				valori.add(gnpRichOlo103.getDn9()!=null?gnpRichOlo103.getDn9():"");
				valori.add(gnpRichOlo103.getDn10()!=null?gnpRichOlo103.getDn10():"");
				valori.add(gnpRichOlo103.getStatoDn2()!=null?gnpRichOlo103.getStatoDn2():"");
				valori.add(gnpRichOlo103.getStatoDn3()!=null?gnpRichOlo103.getStatoDn3():"");
				valori.add(gnpRichOlo103.getStatoDn4()!=null?gnpRichOlo103.getStatoDn4():"");
				valori.add(gnpRichOlo103.getStatoDn5()!=null?gnpRichOlo103.getStatoDn5():"");
				valori.add(gnpRichOlo103.getStatoDn6()!=null?gnpRichOlo103.getStatoDn6():"");
				valori.add(gnpRichOlo103.getStatoDn7()!=null?gnpRichOlo103.getStatoDn7():"");
				valori.add(gnpRichOlo103.getStatoDn8()!=null?gnpRichOlo103.getStatoDn8():"");
				valori.add(gnpRichOlo103.getStatoDn9()!=null?gnpRichOlo103.getStatoDn9():"");
				valori.add(gnpRichOlo103.getStatoDn10()!=null?gnpRichOlo103.getStatoDn10():"");
				// Only the outcome fields go through toString() in this generator.
				valori.add(gnpRichOlo103.getEsitoDn2()!=null?gnpRichOlo103.getEsitoDn2().toString():"");
				valori.add(gnpRichOlo103.getEsitoDn3()!=null?gnpRichOlo103.getEsitoDn3().toString():"");
				valori.add(gnpRichOlo103.getEsitoDn4()!=null?gnpRichOlo103.getEsitoDn4().toString():"");
				valori.add(gnpRichOlo103.getEsitoDn5()!=null?gnpRichOlo103.getEsitoDn5().toString():"");
				valori.add(gnpRichOlo103.getEsitoDn6()!=null?gnpRichOlo103.getEsitoDn6().toString():"");
				valori.add(gnpRichOlo103.getEsitoDn7()!=null?gnpRichOlo103.getEsitoDn7().toString():"");
				valori.add(gnpRichOlo103.getEsitoDn8()!=null?gnpRichOlo103.getEsitoDn8().toString():"");
				valori.add(gnpRichOlo103.getEsitoDn9()!=null?gnpRichOlo103.getEsitoDn9().toString():"");
				valori.add(gnpRichOlo103.getEsitoDn10()!=null?gnpRichOlo103.getEsitoDn10().toString():"");
				
				record=generaRecord(valori);
				writeRecord(record);	
			}
			log.write("9999","CREATO FILE " + filePath + fileName);
			// Closes the DEL103 MN file after the last row.
			closeFile(false);
		}else{
			log.write("9999","NESSUN DATO RECUPERATO PER OPENACCESS - DEL103 MN ");
		}
	}
	
	/**
	 * Writes the 19-column VOIP35 file. Each row has five elements: the request, one entry of its
	 * DN list, the FENP record, the state and the OLO parameters. Each line pairs request-level
	 * columns with the columns of that single DN-list entry. All five are used without null tests.
	 */
	private void generaVoip35() throws Exception{
		
		log.write("0001"," versione "+versione);
		
		GnpRichiesteVoip35DAO richiesteVoip35 = new GnpRichiesteVoip35DAO();
		List resultRichieste = null;
		try{
			resultRichieste = richiesteVoip35.getVoipDel35();
			log.write("9999",resultRichieste.size()+" RICHIESTE STANDARD DA INSERIRE NEL FILE PER OPEN ACCESS - VOIP35 ");
		} catch (Exception ex) {
			log.write("0003", "ERRORE NEL RECUPERO DEI DATI PER OPENACCESS - VOIP35 "+ex.toString());
		}
		
		if(resultRichieste!=null && !resultRichieste.isEmpty()){
			boolean fileCreato = false;
			String fileName = getNomeFile(TIPO_VOIP35);
			String filePath = Resources.getOpenAccessOutPath();
			String record = null;
			
			log.write("9999","INIZIO CREAZIONE FILE " + fileName);
			
			openFile(fileName, filePath);
			fileCreato=true;
			
			List<String> campiHead = getCampiHeader(TIPO_VOIP35);
			record=generaRecord(campiHead);
			writeRecord(record);
			
			Iterator it=resultRichieste.iterator();
			while (it.hasNext()) {
				Object[] ob=(Object[])it.next();
				GnpRichiesteVoip35 gnpRichieste=(GnpRichiesteVoip35)ob[0];
				GnpRichiesteVoip35Listadn gpnListaDn=(GnpRichiesteVoip35Listadn)ob[1];
				GnpFenpRichiesteOut gnpRichiesteOut=(GnpFenpRichiesteOut)ob[2];
				GnpStatoVoip35 gnpStato=(GnpStatoVoip35)ob[3];
				GnpAnagOloParam gnpAnagOloParam=(GnpAnagOloParam)ob[4];
				
				List<String> valori = new ArrayList<String>();
				// The first column is the order code. Unlike the other layouts, the telephone
				// number is not first; it comes from the DN-list entry further along.
				valori.add(gnpRichiesteOut.getCodiceOrdine()!=null?gnpRichiesteOut.getCodiceOrdine():"");
				valori.add(gnpStato.getDescrStato()!=null?gnpStato.getDescrStato():"");
				// Ambito follows the 35 rule: only B and R are recognised.
				String ambito = AMBITO_NON_NOTO_DEC;
				if(gnpRichieste.getPiattaformaProvenienza()!=null && gnpRichieste.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_BUSINESS))
					ambito = AMBITO_BUSINESS_DEC;
				else if(gnpRichieste.getPiattaformaProvenienza()!=null && gnpRichieste.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_CONSUMER)) 
					ambito = AMBITO_CONSUMER_DEC;
				valori.add(ambito);
				valori.add(gnpRichieste.getNominativoCliente()!=null?gnpRichieste.getNominativoCliente():"");
				valori.add(gnpRichieste.getCodiceFiscalePartitaIva()!=null?gnpRichieste.getCodiceFiscalePartitaIva():"");
				valori.add(gnpRichieste.getRecapitoAlternativo()!=null?gnpRichieste.getRecapitoAlternativo():"");
				valori.add(gnpRichieste.getDataRicezione()!=null?DateUtils.toString(gnpRichieste.getDataRicezione(),DATE_PATTERN_DDMMYYYYHHMMSS):"");
				// Rnb fills the short routing-number column.
				valori.add(gnpRichieste.getRnb()!=null?gnpRichieste.getRnb():"");
				// The sales-channel code, not a channel name, fills the CANALEVEND column.
				valori.add(gnpRichieste.getCodCanaleVendita()!=null?gnpRichieste.getCodCanaleVendita():"");
				valori.add(gnpRichieste.getDataSilenzioAssenso()!=null?DateUtils.toString(gnpRichieste.getDataSilenzioAssenso(),DATE_PATTERN_DDMMYYYYHHMMSS):"");
				// As in the other files, cowFaseIii from the parameter record fills the OLO
				// column.
				valori.add(gnpAnagOloParam.getCowFaseIii()!=null?gnpAnagOloParam.getCowFaseIii():"");
				// DN-list entry columns: number, donor, and the FENP file name, outcome and send
				// time for that single number.
				valori.add(gpnListaDn.getNumTel()!=null?gpnListaDn.getNumTel():"");
				valori.add(gpnListaDn.getDonor()!=null?gpnListaDn.getDonor():"");
				valori.add(gpnListaDn.getNomeFileFenp()!=null?gpnListaDn.getNomeFileFenp():"");
				valori.add(gpnListaDn.getEsitoFenp()!=null?gpnListaDn.getEsitoFenp():"");
				// This send time keeps hours, minutes and seconds, unlike the day-only FENP send
				// date in the other files.
				valori.add(gpnListaDn.getDataInvioFenp()!=null?DateUtils.toString(gpnListaDn.getDataInvioFenp(),DATE_PATTERN_DDMMYYYYHHMMSS):"");
				// The correlation id and sub-correlation are written as they are, empty when null.
				valori.add(gpnListaDn.getIdCorrelazione()!=null?gpnListaDn.getIdCorrelazione():"");
				valori.add(gpnListaDn.getSubCorrelazione()!=null?gpnListaDn.getSubCorrelazione():"");
				// DAC is the last column, matching the header's final DAC entry.
				valori.add(gnpRichieste.getDac()!=null?DateUtils.toString(gnpRichieste.getDac(),DATE_PATTERN_DDMMYYYY):"");
				
				record=generaRecord(valori);
				writeRecord(record);	
			}
			log.write("9999","CREATO FILE " + filePath + fileName);
			// Closes the VOIP35 file after the last row.
			closeFile(false);
		}else{
			log.write("9999","NESSUN DATO RECUPERATO PER OPENACCESS - VOIP35 ");
		}
	}
	
	/**
	 * VOIP103 counterpart of generaVoip35, with identical 19 columns, reading GnpRichiesteVoip103
	 * rows and their DN-list entries. The state at index 3 is still cast to GnpStatoVoip35, and
	 * ambito also maps D to CONSUMER.
	 */
	@SuppressWarnings({"unused", "unchecked" })
	private void generaVoip103() throws Exception{
		
		log.write("0001"," versione "+versione);
		
		GnpRichiesteVoip103DAO richiesteVoip103 = new GnpRichiesteVoip103DAO();
		List resultRichieste = null;
		try{
			resultRichieste = richiesteVoip103.getVoipDel103();
			log.write("9999",resultRichieste.size()+" RICHIESTE STANDARD DA INSERIRE NEL FILE PER OPEN ACCESS - VOIP103 ");
		} catch (Exception ex) {
			log.write("0003", "ERRORE NEL RECUPERO DEI DATI PER OPENACCESS - VOIP103 "+ex.toString());
		}
		
		if(resultRichieste!=null && !resultRichieste.isEmpty()){
			boolean fileCreato = false;
			String fileName = getNomeFile(TIPO_VOIP103);
			String filePath = Resources.getOpenAccessOutPath();
			String record = null;
			
			log.write("9999","INIZIO CREAZIONE FILE " + fileName);
			
			openFile(fileName, filePath);
			fileCreato=true;
			
			List<String> campiHead = getCampiHeader(TIPO_VOIP103);
			record=generaRecord(campiHead);
			writeRecord(record);
			
			Iterator it=resultRichieste.iterator();
			while (it.hasNext()) {
				Object[] ob=(Object[])it.next();
				GnpRichiesteVoip103 gnpRichieste=(GnpRichiesteVoip103)ob[0];
				GnpRichiesteVoip103Listadn gpnListaDn=(GnpRichiesteVoip103Listadn)ob[1];
				GnpFenpRichiesteOut gnpRichiesteOut=(GnpFenpRichiesteOut)ob[2];
				GnpStatoVoip35 gnpStato=(GnpStatoVoip35)ob[3];
				GnpAnagOloParam gnpAnagOloParam=(GnpAnagOloParam)ob[4];
				
				List<String> valori = new ArrayList<String>();
				// The order code has no fallback; it is empty when the FENP record has none.
				valori.add(gnpRichiesteOut.getCodiceOrdine()!=null?gnpRichiesteOut.getCodiceOrdine():"");
				valori.add(gnpStato.getDescrStato()!=null?gnpStato.getDescrStato():"");
				String ambito = AMBITO_NON_NOTO_DEC;
				// B gives BUSINESS, R or D gives CONSUMER, and any other code, or null, gives NON
				// NOTO.
				if(gnpRichieste.getPiattaformaProvenienza()!=null && gnpRichieste.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_BUSINESS))
					ambito = AMBITO_BUSINESS_DEC;
				else if(gnpRichieste.getPiattaformaProvenienza()!=null && (gnpRichieste.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_CONSUMER) || gnpRichieste.getPiattaformaProvenienza().equalsIgnoreCase(AMBITO_CONSUMER_D))) 
					ambito = AMBITO_CONSUMER_DEC;
				valori.add(ambito);
				valori.add(gnpRichieste.getNominativoCliente()!=null?gnpRichieste.getNominativoCliente():"");
				valori.add(gnpRichieste.getCodiceFiscalePartitaIva()!=null?gnpRichieste.getCodiceFiscalePartitaIva():"");
				valori.add(gnpRichieste.getRecapitoAlternativo()!=null?gnpRichieste.getRecapitoAlternativo():"");
				valori.add(gnpRichieste.getDataRicezione()!=null?DateUtils.toString(gnpRichieste.getDataRicezione(),DATE_PATTERN_DDMMYYYYHHMMSS):"");
				valori.add(gnpRichieste.getRnb()!=null?gnpRichieste.getRnb():"");
				valori.add(gnpRichieste.getCodCanaleVendita()!=null?gnpRichieste.getCodCanaleVendita():"");
				valori.add(gnpRichieste.getDataSilenzioAssenso()!=null?DateUtils.toString(gnpRichieste.getDataSilenzioAssenso(),DATE_PATTERN_DDMMYYYYHHMMSS):"");
				valori.add(gnpAnagOloParam.getCowFaseIii()!=null?gnpAnagOloParam.getCowFaseIii():"");
				// Number, donor and FENP details all come from the DN-list entry, not from the
				// request.
				valori.add(gpnListaDn.getNumTel()!=null?gpnListaDn.getNumTel():"");
				valori.add(gpnListaDn.getDonor()!=null?gpnListaDn.getDonor():"");
				valori.add(gpnListaDn.getNomeFileFenp()!=null?gpnListaDn.getNomeFileFenp():"");
				valori.add(gpnListaDn.getEsitoFenp()!=null?gpnListaDn.getEsitoFenp():"");
				valori.add(gpnListaDn.getDataInvioFenp()!=null?DateUtils.toString(gpnListaDn.getDataInvioFenp(),DATE_PATTERN_DDMMYYYYHHMMSS):"");
				valori.add(gpnListaDn.getIdCorrelazione()!=null?gpnListaDn.getIdCorrelazione():"");
				valori.add(gpnListaDn.getSubCorrelazione()!=null?gpnListaDn.getSubCorrelazione():"");
				// The DAC closes the line, as in VOIP35.
				valori.add(gnpRichieste.getDac()!=null?DateUtils.toString(gnpRichieste.getDac(),DATE_PATTERN_DDMMYYYY):"");
				
				record=generaRecord(valori);
				writeRecord(record);	
			}
			log.write("9999","CREATO FILE " + filePath + fileName);
			// Closes the VOIP103 file after the last row.
			closeFile(false);
		}else{
			log.write("9999","NESSUN DATO RECUPERATO PER OPENACCESS - VOIP103 ");
		}
	}
	
	/**
	 * Builds the output file name as prefix + current date in yyyyMMdd + extension, with prefix
	 * and extension taken from Resources. An unknown tipo leaves the prefix empty, giving only the
	 * date and the extension. Example: DEL35 with prefix P and extension E gives P, then eight
	 * date digits, then E.
	 */
	protected String getNomeFile(String tipo){
        String nomeFile = null;
        Date dataAttuale = new Date();
        String formatDate = null;
        String prefisso="";
        
        // NATIVIOLO is tested in its own if. None of the else-if tests below match it, so the
        // prefix set here is kept.
        if(tipo.equals(TIPO_NATIVIOLO))
        	prefisso = Resources.getOPENACCESS_FILENAME_PREFIX_NATIVIOLO();
        if(tipo.equals(TIPO_NATIVIOLO103))
			prefisso = Resources.getOPENACCESS_FILENAME_PREFIX_NATIVIOLO103();
        else if(tipo.equals(TIPO_DEL35))
        	prefisso = Resources.getOPENACCESS_FILENAME_PREFIX_DEL35();
        else if(tipo.equals(TIPO_DEL103))
			prefisso = Resources.getOPENACCESS_FILENAME_PREFIX_DEL103();
        else if(tipo.equals(TIPO_DEL274))
			prefisso = Resources.getOPENACCESS_FILENAME_PREFIX_DEL274();
        else if(tipo.equals(TIPO_OLO35MN))
			prefisso = Resources.getOPENACCESS_FILENAME_PREFIX_OLO35MN();
        else if(tipo.equals(TIPO_OLO103MN))
        	prefisso = Resources.getOPENACCESS_FILENAME_PREFIX_OLO103MN();
        else if(tipo.equals(TIPO_VOIP35))
			prefisso = Resources.getOPENACCESS_FILENAME_PREFIX_VOIP35();
        else if(tipo.equals(TIPO_VOIP103))
			prefisso = Resources.getOPENACCESS_FILENAME_PREFIX_VOIP103();
        
        // The extension is appended as it is, so any dot before it must be part of the configured
        // value.
        String ext = Resources.getOPENACCESS_FILENAME_EXT();
        
        // Uses the time of the run, not any request date, so every file written on one day shares
        // this date part.
        formatDate = DateUtils.toString(dataAttuale, DATE_PATTERN_FILE_NAME);
        
        // No separator is inserted between the parts; any separator must be part of the configured
        // prefix or extension.
        nomeFile = prefisso + formatDate + ext;
        
        return nomeFile;
    }
	
	/**
	 * Returns header names from Resources in the column order the generators fill: 18 for
	 * NATIVIOLO, NATIVIOLO103, DEL35 and DEL103; 23 for DEL274; 46 for OLO35MN and OLO103MN; 19
	 * for VOIP35 and VOIP103. Any other tipo returns null. Adding a column means changing the
	 * matching list here and every generator that shares it, at the same position.
	 */
	private List<String> getCampiHeader(String tipo){
		
		List<String> campi = null ;
		//Campi comuni tra NATIVIOLO, NATIVIOLO103, DEL35, DEL103
		if(tipo.equals(TIPO_NATIVIOLO) || tipo.equals(TIPO_DEL35) || tipo.equals(TIPO_NATIVIOLO103) || tipo.equals(TIPO_DEL103)){
			// The capacity of 18 equals the number of names added below.
			campi = new ArrayList<String>(18);
			campi.add(Resources.getOPENACCESS_NOMECAMPO_NUMTEL());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_CODORD());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_STATO());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_IDSIEB());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_AMBITO());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_NOMCLIENTE());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_CFPIVA());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_RECALT());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DATARIC());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_ROUTNUM());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_CANALEVEND());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_IDOL());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_CODOL());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DATASILASS());
			// In the 18-column files, the OLO and OCOR headers sit over the Cow2 or cowFaseIii
			// value and the DAC value.
			campi.add(Resources.getOPENACCESS_NOMECAMPO_OLO());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_OCOR());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_NOMEFILEFENP());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DATAINVIOFENP());
		}
		else if(tipo.equals(TIPO_DEL274)){ 
			// 23 = 12 request columns + DN1 to DN10 + the send date.
			campi = new ArrayList<String>(23);
			campi.add(Resources.getOPENACCESS_NOMECAMPO_NUMTEL());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_CODICESESSIONEOLO());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_STATO());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_AMBITO());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_NOMCLIENTE());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_CFPIVA());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_RECALT());
			// Day-only reception date header, matching the date pattern generaDel274 uses.
			campi.add(Resources.getOPENACCESS_NOME_CAMPO_DATARICEZIONERICHIESTA());
			// CODICERISORSA and DATASILASS sit over Cos and Dfw in generaDel274.
			campi.add(Resources.getOPENACCESS_NOMECAMPO_CODICERISORSA());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DATASILASS());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_OLO());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DAC());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DN1());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DN2());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DN3());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DN4());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DN5());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DN6());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DN7());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DN8());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DN9());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DN10());
			campi.add(Resources.getOPENACCESS_NOME_CAMPO_DATAINVIOPITAGORA());
			
		}else if(tipo.equals(TIPO_OLO35MN) || tipo.equals(TIPO_OLO103MN)){
			// 46 = the 18 common names + 10 DN + 9 state + 9 outcome names.
			campi = new ArrayList<String>(46);
			campi.add(Resources.getOPENACCESS_NOMECAMPO_NUMTEL());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_CODORD());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_STATO());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_IDSIEB());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_AMBITO());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_NOMCLIENTE());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_CFPIVA());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_RECALT());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DATARIC());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_ROUTNUM());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_CANALEVEND());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_IDOL());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_CODOL());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DATASILASS());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_OLO());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_OCOR());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_NOMEFILEFENP());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DATAINVIOFENP());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DN1());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DN2());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DN3());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DN4());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DN5());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DN6());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DN7());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DN8());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DN9());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DN10());
			// State and outcome headers start at DN2, in step with the values in both MN
			// generators.
			campi.add(Resources.getOPENACCESS_NOMECAMPO_STATODN2());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_STATODN3());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_STATODN4());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_STATODN5());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_STATODN6());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_STATODN7());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_STATODN8());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_STATODN9());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_STATODN10());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_ESITODN2());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_ESITODN3());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_ESITODN4());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_ESITODN5());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_ESITODN6());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_ESITODN7());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_ESITODN8());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_ESITODN9());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_ESITODN10());
		}else if(tipo.equals(TIPO_VOIP35) || tipo.equals(TIPO_VOIP103)){
			// 19 names; NUMTEL is twelfth here, over the DN-list number, not first.
			campi = new ArrayList<String>(19);
			campi.add(Resources.getOPENACCESS_NOMECAMPO_CODORD());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_STATO());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_AMBITO());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_NOMCLIENTE());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_CFPIVA());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_RECALT());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DATARIC());
			// The short routing-number header sits over Rnb in both VOIP generators.
			campi.add(Resources.getOPENACCESS_NOMECAMPO_ROUTNUMBREVE());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_CANALEVEND());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DATASILASS());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_OLO());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_NUMTEL());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DONOR());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_NOMEFILEFENP());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_ESITOFENP());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DATAINVIOFENP());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_IDCORRELAZIONE());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_SUBCORRELAZIONE());
			campi.add(Resources.getOPENACCESS_NOMECAMPO_DAC());
		}
		
		// Null for any tipo not listed above; every caller in this class passes one of the listed
		// constants.
		return campi;
	}
	
	/**
     * Genera un singolo record del file che deve concatenare le stringhe inserite nei campi 
     * @param campi E' una lista di valori, uno per ciascun campo del record 
     * @return La stringa rappresentante il record	
     */
	private String generaRecord(List<String> campi) {
		// Joins values with the separator between them and none at the ends: ["a", "", "b"] gives
		// "a;;b", a single value gives itself, and an empty list gives "". Values are appended as
		// they are, with no quoting, so a value containing ';' adds a field to its line.
		String record="";
		
		Iterator it=campi.iterator();
		while (it.hasNext()) {
			// A null element would be appended as the text "null"; the generators replace every
			// null value with "" before calling.
			record+=(String)it.next();
			// Testing hasNext after taking the element is what keeps a separator off the end of
			// the line.
			if(it.hasNext())
				record+=separator;
		}
		// The line carries no line terminator; the inherited writeRecord receives it exactly as
		// built.
		return record;
	}
	

}
