/*
 * Processes notifications announcing an input file: a type 1 message names a file, from which an
 * eight-character key is taken and used in the output file names. The input file is
 * semicolon-separated with its first line skipped, and each record is looked up by BID through
 * GnpRientroCCCDao. Results go to an OK file and an error file, and an empty control file follows,
 * all named with that key. The input file is then passed to CCCReportInternalReceiverProcess,
 * which shares this controller's logger, for deletion and backup. One instance is created lazily
 * by getInstance and reused for every message.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.ccc;

import it.zentera.gnp.dao.db.hb.GnpRientroCCC;
import it.zentera.gnp.dao.db.hb.GnpRientroCCCHB;
import it.zentera.gnp.dao.db.hb.report.GnpRientroCCCDao;
import it.zentera.gnp.exception.BadFileNameException;
import it.zentera.gnp.obj.jms.FTPNotificationMessage;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.systemcontroller.SystemController;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CCCController extends SystemController {

	private static final String codiceLog = "CC";
	private static final String versione = "1.0.0";
	/**
	 * Created on the first getInstance call and returned on every later one, so all messages share
	 * one logger and one receiver process.
	 */
	private static CCCController instance = null;
	private CCCReportInternalReceiverProcess cccReportInternalReceiverProcess = null;

	private CCCController() {
		try {
			// Must run before the receiver process is built, because the receiver is handed the
			// log field that logInit prepares.
			logInit(getCodiceLog());

			this.cccReportInternalReceiverProcess = new CCCReportInternalReceiverProcess(log);
		} catch (Exception e) {
			log.write("9999", "Errore in DBSSController()" + e.toString());
		}
	}

	public static CCCController getInstance() {
		if (instance == null) {
			instance = new CCCController();
		}
		return instance;
	}

	protected String getSystemProviderDesc() {
		return "CCC";
	}

	public static String getVersione() {
		return versione;
	}

	protected String getCodiceLog() {
		return codiceLog;
	}


	@Override
	protected int getSystemControllerProvider() {
		return 20;
	}

	@Override
	public void handleMessage(NotificationMessage messaggio) throws Exception {
		int notificationtype = messaggio.getNotificationType();
		log.write("0004", getVersione() + " TIPO_NOTIFICA = [" + notificationtype + "]");
		try {
			switch (notificationtype) {
				case 1: {
					processaRichiesta(messaggio);
					break;
				}

				default: {
					log.write("9999", "NOTIFICATION TYPE SCONOSCIUTO" + 
						Func.getFieldDescription(messaggio));
					break;
				}
			}
		} catch (BadFileNameException ex) {
			log.write("9999", "BadFileNameException: " + ex.getMessage());
			log.write("9999", "Non è stato possibile estrarre la data dal nome del file in ingresso");
			ex.printStackTrace();
			log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "] - " + ex.toString());
		} catch (Exception th) {
			log.write("9999", "Exception: " + th.getMessage());
			th.printStackTrace();
			log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "] - " + th.toString());
		}
	}

	/**
	 * The message must be an FTPNotificationMessage; any other subtype fails the cast, and
	 * handleMessage logs the failure. Output files are written before deleteAndBackupFile runs, so
	 * if reading or writing throws, the input file is left where it is.
	 */
	private void processaRichiesta(NotificationMessage messaggio) throws Exception {
		String nomeFile = null;
		nomeFile = ((FTPNotificationMessage) messaggio).getNomeFile();
		log.write("0004", "Nome file in ingresso " + nomeFile);
		String dateFileInput = getDateFromFileName(nomeFile);
		log.write("0004", "Data ottenuta dal nome file= " + dateFileInput);
		// StringUtils.isEmpty is true for both null and "", and getDateFromFileName returns "" for
		// a null or short name.
		if (!StringUtils.isEmpty(dateFileInput)) {
			String fileNameVer = Resources.getPATH_FILE_IN() + nomeFile + Resources.getSUFFIX_FTP_FILE_OK();
			File file = new File(fileNameVer);

			// A missing or zero-length input file is silently ignored: no output is written and
			// the file is neither deleted nor backed up.
			if (file.exists() && 0 < file.length()) {
				List<GnpRientroCCC> recordList = elaborationInputFile(file);
				elaborationOutputFile(recordList, dateFileInput);
				cccReportInternalReceiverProcess.deleteAndBackupFile(nomeFile);
			}

		} else {
			// The file is moved out of the input path before the exception is thrown, even though
			// none of its records were read.
			cccReportInternalReceiverProcess.deleteAndBackupFile(nomeFile);
			throw new BadFileNameException();
		}

	}

	/**
	 * Returns the eight characters at indexes 12 to 19, whatever they contain. For example,
	 * "XXXXXXXXXXXX12345678.txt" gives "12345678", while a null name or one shorter than 20
	 * characters gives "".
	 */
	private String getDateFromFileName(String nomeFile) {
		if (nomeFile != null && nomeFile.length() >= 20) {
			return (nomeFile.substring(12, 20));
		}
		return "";
	}

	/**
	 * The first line is always skipped as a header, whatever it holds. Empty lines are skipped but
	 * still counted, and every other line becomes one record through elaboraFile. A file with only
	 * a header yields an empty list. Any read error is logged and rethrown, and the reader is
	 * closed in finally either way.
	 */
	public List<GnpRientroCCC> elaborationInputFile(File inFile) throws Exception {
		BufferedReader reader = null;
		List<GnpRientroCCC> recordList = new ArrayList<GnpRientroCCC>();
		String line;
		log.write("0004", "Inizializzazione lettura file in ingresso");
		try {
			reader = new BufferedReader(new FileReader(inFile));
			int iter = 0;
			while ((line = reader.readLine()) != null) {
				if (line != null && !line.equals("") && iter != 0) {
					GnpRientroCCC gnpRientroCCC = elaboraFile(line);
					recordList.add(gnpRientroCCC);
				}
				iter = iter + 1;
			}
			log.write("0004", "Contenuto file letto " + recordList.toString());
			reader.close();

		} catch (Exception e) {
			e.printStackTrace();
			log.write("9999","[elaboraFile]: Problemi di acquisizione file PPS: " + inFile.getName() + " - " + e.toString());
			throw e;
		} finally {
			if (null != reader) {
				try {
					try {
						reader.close();
						reader = null;
					} catch (Exception e) {
						log.write("9999", "[elaboraFile] FAIL release stream: [" + e.getClass().getName() + "] - " + e.getMessage());
						reader = null;
					}
				} catch (Throwable e) {
					reader = null;
					throw e;
				}
			}
		}
		return recordList;
	}

	/**
	 * The OK and error files are written and closed before the control file is created. The control
	 * file is left empty, so its presence signals that the other two are complete. If writing them
	 * fails, the writers are never closed.
	 */
	private void elaborationOutputFile(List<GnpRientroCCC> recordList, String dateFileInput) throws Exception {
		// A new DAO is created for each input file and shared by every lookup in
		// getDataAndGenerateFile.
		GnpRientroCCCDao gnpRientroCCCDao = new GnpRientroCCCDao();

		try {
			// PrintWriter(File) creates each file or truncates an existing one, so reprocessing a
			// file with the same key overwrites earlier output.
			File fileOk = createFile(Resources.getPATH_RIENTRO_CCC_OUT(), Resources.getRIENTRO_CCC_FILE_NAME_OUT_OK(), Resources.getEXT_RIENTRO_CCC_OUT(), dateFileInput);
			File fileError = createFile(Resources.getPATH_RIENTRO_CCC_OUT(), Resources.getRIENTRO_CCC_FILE_NAME_OUT_ERROR(), Resources.getEXT_RIENTRO_CCC_OUT(), dateFileInput);
			PrintWriter pwOk = new PrintWriter(fileOk);
			PrintWriter pwErr = new PrintWriter(fileError);

			getDataAndGenerateFile(recordList, gnpRientroCCCDao, pwOk, pwErr);
			pwOk.close();
			pwErr.close();
			File fileCtr = createFile(Resources.getPATH_RIENTRO_CCC_OUT(),
				Resources.getRIENTRO_CCC_FILE_NAME_OUT_CTR(),
				Resources.getEXT_RIENTRO_CCC_OUT_CTR(), dateFileInput);
			PrintWriter pwCtr = new PrintWriter(fileCtr);
			pwCtr.close();

			log.write("0004", "Creazione dei file avvenuta Correttamente ");

		} catch (Exception ex) {
			log.write("9999", "[enrichmentList]: Problemi durante l'arricchimento del file " + ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Writes both headers, then sends each record to exactly one of the two files. A record with
	 * no BID goes straight to the error file; otherwise its BID is queried, the row is normalised
	 * by formatInput, and it is validated. The record reaches the OK file only if every check
	 * passes.
	 */
	private void getDataAndGenerateFile(List<GnpRientroCCC> recordList, GnpRientroCCCDao gnpRientroCCCDao, PrintWriter pwOk, PrintWriter pwErr) throws Exception {
		initFileOK(pwOk);
		initFileError(pwErr);
		String cause = "";
		for (int i = 0; i < recordList.size(); i++) {
			GnpRientroCCC elem = recordList.get(i);
			if (elem != null && !StringUtils.isEmpty(elem.getBid())) {
				List<GnpRientroCCCHB> listaQuery = gnpRientroCCCDao.getRientroCCC(elem.getBid());
				// Only the first row returned for a BID is used. A null or empty result becomes
				// null, which checkAndGenerateErrorFile reports as "no result for this BID".
				GnpRientroCCCHB gnpRientroCCCHB = (listaQuery != null && listaQuery.size() > 0) ? listaQuery.get(0) : null;
				if (gnpRientroCCCHB != null) {
					gnpRientroCCCHB = formatInput(gnpRientroCCCHB);
				}
				if (checkAndGenerateErrorFile(gnpRientroCCCHB, elem, pwErr)) {
					try {
						insertInFileOk(gnpRientroCCCHB, elem, pwOk);
					} catch (BadFileNameException ex) {
						log.write("9999", "Stato non trovato " + ex.getMessage());
						cause = "Nessuna descrizione associata allo stato";
						insertInFileErrori(elem, pwErr, cause);
					}

				}
			} else {
				cause = "Campo Bid in input non valorizzato";
				insertInFileErrori(elem, pwErr, cause);
			}
		}
	}

	/**
	 * Turns placeholder values into empty strings in place on the object returned by getId: "-" in
	 * every string field except stato, and "-10" in stato. This makes checkAndGenerateErrorFile
	 * treat them as missing. For example, a row whose idOrdine is "-" becomes "" and is rejected
	 * with "Campo ID_ORDINE non valorizzato".
	 */
	private GnpRientroCCCHB formatInput(GnpRientroCCCHB gnpRientroCCCHB) {
		GnpRientroCCC gnpRientroCCC = gnpRientroCCCHB.getId();
		String emptyValue = "-";
		String emptyState = "-10";
		if (gnpRientroCCC != null) {
			if (emptyValue.equals(gnpRientroCCC.getBid())) {
				gnpRientroCCC.setBid("");
			}
			if (emptyValue.equals(gnpRientroCCC.getCodiceSessione())) {
				gnpRientroCCC.setCodiceSessione("");
			}
			if (emptyValue.equals(gnpRientroCCC.getDataPrimaEsigenza())) {
				gnpRientroCCC.setDataPrimaEsigenza("");
			}
			if (emptyValue.equals(gnpRientroCCC.getDataScadenzaCodSessione())) {
				gnpRientroCCC.setDataScadenzaCodSessione("");
			}
			if (emptyValue.equals(gnpRientroCCC.getDataVariazioneStato())) {
				gnpRientroCCC.setDataVariazioneStato("");
			}
			if (emptyValue.equals(gnpRientroCCC.getDescrizioneStato())) {
				gnpRientroCCC.setDescrizioneStato("");
			}
			if (emptyValue.equals(gnpRientroCCC.getDfw())) {
				gnpRientroCCC.setDfw("");
			}
			if (emptyValue.equals(gnpRientroCCC.getFaseProcesso())) {
				gnpRientroCCC.setFaseProcesso("");
			}
			if (emptyValue.equals(gnpRientroCCC.getIdOrdine())) {
				gnpRientroCCC.setIdOrdine("");
			}
			if (emptyValue.equals(gnpRientroCCC.getIdSiebelSol())) {
				gnpRientroCCC.setIdSiebelSol("");
			}
			if (emptyValue.equals(gnpRientroCCC.getNomeFileOlo())) {
				gnpRientroCCC.setNomeFileOlo("");
			}
			if (emptyValue.equals(gnpRientroCCC.getProcesso())) {
				gnpRientroCCC.setProcesso("");
			}
			if (emptyState.equals(gnpRientroCCC.getStato())) {
				gnpRientroCCC.setStato("");
			}
		}

		gnpRientroCCCHB.setId(gnpRientroCCC);
		return gnpRientroCCCHB;
	}

	/**
	 * Checks eight required fields of the database row in a fixed order. The first empty one
	 * writes a single error line with its cause and returns false, so a row missing both BID and
	 * ID_ORDINE reports only BID. The error line takes BID and FASE_PROCESSO from the input
	 * record, not from the database row.
	 */
	private boolean checkAndGenerateErrorFile(GnpRientroCCCHB enrichedElem, GnpRientroCCC passedElem, PrintWriter pw) throws Exception {
		String cause = "";
		log.write("0004", " Inizializzazione CheckError");
		if (enrichedElem == null || enrichedElem.getId() == null) {
			cause = "Nessun risultato trovato per questo BID";
			insertInFileErrori(passedElem, pw, cause);
			return false;
		} else {
			GnpRientroCCC elem = enrichedElem.getId();
			if (StringUtils.isEmpty(elem.getBid())) {
				cause = "Campo BID non valorizzato";
				insertInFileErrori(passedElem, pw, cause);
				return false;
			}
			if (StringUtils.isEmpty(elem.getIdOrdine())) {
				cause = "Campo ID_ORDINE non valorizzato";
				insertInFileErrori(passedElem, pw, cause);
				return false;
			}
			if (StringUtils.isEmpty(elem.getProcesso())) {
				cause = "Campo PROCESSO non valorizzato";
				insertInFileErrori(passedElem, pw, cause);
				return false;
			}
			if (StringUtils.isEmpty(elem.getStato())) {
				cause = "Campo Stato non valorizzato";
				insertInFileErrori(passedElem, pw, cause);
				return false;
			}
			if (StringUtils.isEmpty(elem.getDfw())) {
				cause = "Campo DFW non valorizzato";
				insertInFileErrori(passedElem, pw, cause);
				return false;
			}
			if (StringUtils.isEmpty(elem.getDataPrimaEsigenza())) {
				cause = "Campo DATA_PRIMA_ESIGENZA non valorizzato";
				insertInFileErrori(passedElem, pw, cause);
				return false;
			}
			if (StringUtils.isEmpty(elem.getDataVariazioneStato())) {
				cause = "Campo DATA_VARIAZIONE_STATO non valorizzato";
				insertInFileErrori(passedElem, pw, cause);
				return false;
			}
			if (StringUtils.isEmpty(elem.getNomeFileOlo())) {
				cause = "Campo NOME_FILE_OLO non valorizzato";
				insertInFileErrori(passedElem, pw, cause);
				return false;
			}
			return true;
		}
	}


	/**
	 * Builds a path only and creates nothing on disk. The parts are joined with no separator, so
	 * filePath must already end with one. For example, prefix "OK_", key "12345678" and extension
	 * ".csv" give "OK_12345678.csv".
	 */
	private File createFile(String filePath, String fileName, String fileExt, String dateFileInput) {
		String completeFileName = fileName + dateFileInput + fileExt;
		log.write("0001", "filePath " + filePath);
		log.write("0001", "fileName" + completeFileName);
		return (new File(filePath + completeFileName));
	}

	/**
	 * The thirteen header columns match, in the same order, the fields written by insertInFileOk.
	 */
	private void initFileOK(PrintWriter pw) {
		StringBuilder sb = new StringBuilder();
		String header = "ID_SIEBEL_SOL;"
			+ "BID;"
			+ "ID_ORDINE;"
			+ "PROCESSO;"
			+ "STATO;"
			+ "DESCRIZIONE STATO;"
			+ "FASE_PROCESSO;"
			+ "DFW;"
			+ "DATA_PRIMA_ESIGENZA;"
			+ "DATA_VARIAZIONE_STATO;"
			+ "NOME_FILE_OLO;"
			+ "CODICE_SESSIONE;"
			+ "DATA_SCADENZA_COD_SESSIONE";
		sb.append(header);
		sb.append('\n');
		pw.write(sb.toString());
	}

	private void initFileError(PrintWriter pw) {
		StringBuilder sb = new StringBuilder();
		String header = "BID;"
			+ "FASE_PROCESSO;"
			+ "MOTIVO_ERRORE";
		sb.append(header);
		sb.append('\n');
		pw.write(sb.toString());
	}

	/**
	 * ID_SIEBEL_SOL and FASE_PROCESSO come from the input record and the other nine values from
	 * the database row. CODICE_SESSIONE and DATA_SCADENZA_COD_SESSIONE are always written empty,
	 * and null values become "" through setString.
	 */
	private void insertInFileOk(GnpRientroCCCHB enrichedElem, GnpRientroCCC passedElem, PrintWriter pw) throws BadFileNameException {
		try {
			GnpRientroCCC gnpRientroCCC = (enrichedElem != null) ? enrichedElem.getId() : null;

			log.write("0004", " Inizializzazione Inserimento In file OK");
			if (gnpRientroCCC != null) {
				StringBuilder sb = new StringBuilder();
				sb.append(this.setString(passedElem.getIdSiebelSol()));
				sb.append(";");
				sb.append(this.setString(gnpRientroCCC.getBid()));
				sb.append(";");
				sb.append(this.setString(gnpRientroCCC.getIdOrdine()));
				sb.append(";");
				sb.append(this.setString(gnpRientroCCC.getProcesso()));
				sb.append(";");
				sb.append(this.setString(gnpRientroCCC.getStato()));
				sb.append(";");
				sb.append(this.setString(gnpRientroCCC.getDescrizioneStato()));
				sb.append(";");
				sb.append(this.setString(passedElem.getFaseProcesso()));
				sb.append(";");
				sb.append(this.setString(gnpRientroCCC.getDfw()));
				sb.append(";");
				sb.append(this.setString(gnpRientroCCC.getDataPrimaEsigenza()));
				sb.append(";");
				sb.append(this.setString(gnpRientroCCC.getDataVariazioneStato()));
				sb.append(";");
				sb.append(this.setString(gnpRientroCCC.getNomeFileOlo()));
				sb.append(";");
				// The two trailing empty columns keep the line at thirteen fields to match the
				// header.
				sb.append("");
				sb.append(";");
				sb.append("");
				sb.append('\n');
				pw.write(sb.toString());
			}
		} catch (RuntimeException ex) {
			log.write("0003", "Exception in creation file " + ex.toString());
			throw ex;
		}
	}

	/**
	 * Writes BID;FASE_PROCESSO;cause, taken from the given record. A null record writes nothing
	 * and logs nothing.
	 */
	private void insertInFileErrori(GnpRientroCCC elem, PrintWriter pw, String cause) {
		try {
			if (elem != null) {
				log.write("0004", " Inserimento in file errori, Bid =" + elem.getBid() + " causa= " + cause);
				StringBuilder sb = new StringBuilder();
				sb.append(setString(elem.getBid()));
				sb.append(";");
				sb.append(setString(elem.getFaseProcesso()));
				sb.append(";");
				sb.append(setString(cause));
				sb.append('\n');
				pw.write(sb.toString());
			}
		} catch (RuntimeException ex) {
			log.write("0003", "Exception in creation file " + ex.toString());
			throw ex;
		}
	}

	/**
	 * Maps null to "" so that missing values appear as empty columns instead of the text "null".
	 */
	private String setString(String elem) {
		return (elem != null) ? elem : "";
	}

	/**
	 * Splits on ';' and fills fields by position, 0 to 12, in the same order as the OK header.
	 * Positions past the end of the array are left unset. String.split drops trailing empty
	 * strings, so "S1;B1;;" sets only idSiebelSol "S1" and bid "B1".
	 */
	private GnpRientroCCC elaboraFile(String line) {
		GnpRientroCCC gnpRientroCCC = new GnpRientroCCC();
		String[] stringArr;
		stringArr = line.split(";");
		log.write("0004", " stringArr =" + stringArr);
		if (0 < stringArr.length)
			gnpRientroCCC.setIdSiebelSol(stringArr[0]);
		if (1 < stringArr.length)
			gnpRientroCCC.setBid(stringArr[1]);
		if (2 < stringArr.length)
			gnpRientroCCC.setIdOrdine(stringArr[2]);
		if (3 < stringArr.length)
			gnpRientroCCC.setProcesso(stringArr[3]);
		if (4 < stringArr.length)
			gnpRientroCCC.setStato(stringArr[4]);
		if (5 < stringArr.length)
			gnpRientroCCC.setDescrizioneStato(stringArr[5]);
		if (6 < stringArr.length)
			gnpRientroCCC.setFaseProcesso(stringArr[6]);
		if (7 < stringArr.length)
			gnpRientroCCC.setDfw(stringArr[7]);
		if (8 < stringArr.length)
			gnpRientroCCC.setDataPrimaEsigenza(stringArr[8]);
		if (9 < stringArr.length)
			gnpRientroCCC.setDataVariazioneStato(stringArr[9]);
		if (10 < stringArr.length)
			gnpRientroCCC.setNomeFileOlo(stringArr[10]);
		if (11 < stringArr.length)
			gnpRientroCCC.setCodiceSessione(stringArr[11]);
		if (12 < stringArr.length)
			gnpRientroCCC.setDataScadenzaCodSessione(stringArr[12]);
		return gnpRientroCCC;
	}

}
