/*
 * Validates the files other operators send in, first by file type, sender and file name, then
 * record by record, and turns the parsed records into entities for later processing. Each
 * controlla* entry point runs a fixed ladder of checks: file type, sender in the operator
 * registry, file name, non-empty XML, then parsing and per-record checks. It returns a two-digit
 * code, and the first failing step decides it. Records that pass go into risposteList or
 * risposteFenpList and the rest into the matching discard arrays, which callers read back through
 * the getters after the call. The reason a record was discarded passes from the check methods to
 * the discard builders through two instance fields, so each check must run just before the builder
 * that copies its reason. The phase-two checks are public, take the state of our stored request as
 * an argument, and reuse the same reason field.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.olo;

import it.zentera.gnp.dao.db.hb.GnpAnagOlo;
import it.zentera.gnp.dao.db.hb.GnpAnagOloCausaleRifiuto;
import it.zentera.gnp.dao.db.hb.GnpAnagOloCodMotivoRif;
import it.zentera.gnp.dao.db.hb.GnpAnagOloDAO;
import it.zentera.gnp.dao.db.hb.GnpAnagOloTipoCom;
import it.zentera.gnp.dao.db.hb.GnpAnagOloTipoComDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpScartiRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpOloIn;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteDonorIn;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpOloScartiRichiesteIn;
import it.zentera.gnp.dao.xml.GnpFenp103XAO;
import it.zentera.gnp.dao.xml.GnpFenpXAO;
import it.zentera.gnp.dao.xml.GnpOloXAO;
import it.zentera.gnp.dao.xml.fenp.request.Annullamento;
import it.zentera.gnp.dao.xml.fenp.request.Prenotifica_Donating;
import it.zentera.gnp.dao.xml.fenp.response103.Com_Esito_Donor_Recipient;
import it.zentera.gnp.dao.xml.fenp.response103.ComunicazioneNP;
import it.zentera.gnp.dao.xml.fenp.response103.ComunicazioneNPItem;
import it.zentera.gnp.dao.xml.fenp.response103.EsitoVerifica;
import it.zentera.gnp.dao.xml.fenp.response103.Espletamento_Cessazione;
import it.zentera.gnp.dao.xml.fenp.response103.Espletamento_Donor_RecipientDonating;
import it.zentera.gnp.dao.xml.fenp.response103.Risposta;
import it.zentera.gnp.dao.xml.fenp.response103.TipoEsitoVerificaT3;
import it.zentera.gnp.dao.xml.fenp.response103.Valid_Formale_Cessazione;
import it.zentera.gnp.dao.xml.fenp.response103.Valid_Formale_DonorRecipient;
import it.zentera.gnp.dao.xml.fenp.response103.Valid_Tecnica_Donating_Donor;
import it.zentera.gnp.dao.xml.olo.gnpolo.response.Parametri;
import it.zentera.gnp.dao.xml.olo.gnpolo.response.Response;
import it.zentera.gnp.dao.xml.olo.gnpolo.response.Xml2;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Func;

import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import noNamespace.ComunicazioneNPDocument;
import noNamespace.TipoEsitoVerificaT2;

import org.hibernate.Hibernate;

/**
 * isNull, isNullArray, isInMaxLength and truncString are called without a qualifier and are not
 * defined here, so they come from FormatController or its ancestors. Each instance keeps the
 * results of the last file it checked in fields, so one instance handles one file at a time and
 * results are read back right after the controlla* call.
 */
public class OloFormatInController extends FormatController {

	/**
	 * Expected length of a plain sender file name, extension included. Type "R" (1) + "_" (1) + a
	 * three-character sender + "_TLC_" (5) + an eight-digit date + "_" (1) + a five-digit counter
	 * + ".xml" (4) gives 1+1+3+5+8+1+5+4 = 28. A donor name starting with "N" has the same length.
	 */
	public static final int FILENAME_LENGTH = 28;
	/**
	 * In checkFileName and checkFileNameDonor this is the length for "103R" or "103N" names: the
	 * four-character type adds three to 28, giving 31. checkFileNameFenp uses it for plain names:
	 * "R" + "_NP_" + sender (3) + "_TLC_" + date + "_" + counter + ".xml" is 1+4+3+5+8+1+5+4 = 31,
	 * and its "103" names are 34.
	 */
	public static final int FILENAME_LENGTH_FENP = 31;
	/**
	 * Compared case-sensitively with the last four characters of the name, so ".XML" is refused.
	 */
	public static final String EXT = ".xml";
	/**
	 * Passed to String.split, which reads it as a regular expression; "_" has no special meaning
	 * there, so the name is cut at each underscore.
	 */
	public static final String SEPARATOR = "_";
	
	/**
	 * Records from the last checkOloResponseListFase1 run that passed the field checks. The array
	 * is replaced on every run, with an empty array when nothing passed.
	 */
	GnpOloRichiesteIn[] risposteList;
	/**
	 * Records from the same run that failed. Each one carries the reason that
	 * causaleScartoRispostaOLO held when it was built.
	 */
	GnpOloScartiRichiesteIn[] scartiRisposteList;
	/**
	 * Accepted records from the last FENP check run, holding responses or requests depending on
	 * the entry point. It is assigned only when at least one record passed, so a file whose
	 * records all fail leaves the earlier value, which is null on a new instance.
	 */
	GnpFenpRichiesteIn[] risposteFenpList;
	/**
	 * Rejected FENP records. Like risposteFenpList, it is assigned only when the run rejected at
	 * least one record.
	 */
	GnpFenpScartiRichiesteIn[] scartiRisposteFenpList;

	/**
	 * Reason set by creaOloScartiRichiesteInFase2Inesistente when a response's order code matches
	 * none of our stored requests.
	 */
	private final static String DESC_COD_RIFIUTO_EVENTO_CODICE_RICHIESTA_INESISTENTE = "CODICE RICHIESTA RECIPIENT INESISTENTE";
	private final static String DESC_COD_RIFIUTO_EVENTO_CAUSALE_ERRATA = "CAUSALE RIFIUTO ERRATA";
	private final static String DESC_COD_RIFIUTO_CODICE_OP_REC_ERRATO = "CODICE OPERATORE RECIPIENT ERRATO";
	/**
	 * Reason used when a type 2 communication with response state 0 arrives without a session
	 * code.
	 */
	private final static String DESC_COD_RIFIUTO_CODICE_SESSIONE_NULLO = "CODICE SESSIONE NULLO PER STATO RICHIESTA OK E TIPO COMUNICAZIONE 2";
	private final static String DESC_COD_RIFIUTO_STATO_RICHIESTA_NULLO = "STATO RICHIESTA NULLO PER TIPO COMUNICAZIONE 2 O 3";
	/**
	 * Reason used when our stored state does not fit the communication type. In
	 * checkOloResponseFase2, type 2 needs stored state 2 and type 3 needs 13. In
	 * checkOloResponseFase2DD, type 2 needs 22.
	 */
	private final static String DESC_COD_RIFIUTO_STATO_INCONSISTENTE = "STATO RICHIESTA INCONSISTENTE CON LA NOTIFICA";
	/**
	 * Upper limits that checkSingleResponse applies through isInMaxLength, one for each Parametri
	 * field. The method tests them in the order they are declared here and names the first field
	 * over its limit in the discard reason.
	 */
	private final static int CODICE_OPERATORE_REC_MAX_LENGTH = 3;
	private final static int CODICE_ORDINE_REC_MAX_LENGTH = 18;
	private final static int CODICE_OLO_DONATING_MAX_LENGTH = 3;
	private final static int CODICE_RISORSA_MAX_LENGTH = 12;
	private final static int CODICE_MOTIVO_RIFIUTO_MAX_LENGTH = 4;
	private final static int MOTIVO_RIFIUTO_MAX_LENGTH = 255;
	private final static int NUMERAZIONE_ERRATA_MAX_LENGTH = 12;
	private final static int CODICE_SESIONE_MAX_LENGTH = 50;
	
	/**
	 * Prefix of the length-error reason. checkSingleResponse appends the field name, giving for
	 * example "CAMPO OLTRE LA LUNGHEZZA MASSIMA : Codice Sessione".
	 */
	private final static String DESC_CAMPO_OVER_MAX_LENGTH_ERROR = "CAMPO OLTRE LA LUNGHEZZA MASSIMA : ";
	/**
	 * Prefix of the reason used when the order code on the Response element differs from the one
	 * inside its Parametri. checkSingleResponse appends both codes.
	 */
	private final static String DESC_COD_ORD_REC_DIFFERENTI_ERROR = "CODICE ORDINE RECIPIENT DIFFERENTI ALL'INETRNO DELLA RISPOSTA : ";
	
	/**
	 * Result codes of checkRichiesta. 0 means the request passed, and codes 1 to 4 each have a
	 * matching DESC_KO_* text below for the caller to report.
	 */
	public final static int CONTROLLO_VALIDITA_OK  = 0;
	public final static int CONTROLLO_VALIDITA_KO_TIPO_COMUNICAZIONE  = 1;
	public final static int CONTROLLO_VALIDITA_KO_LUNGH_COGNOME_RAG_SOC  = 2;
	public final static int CONTROLLO_VALIDITA_KO_LUNG_COR  = 3;
	public final static int CONTROLLO_VALIDITA_KO_LUNG_COD_DONATING  = 4;
	public final static String DESC_KO_TIPO_COMUNICAZIONE = "Tipo Comunicazione errato";
	public final static String DESC_KO_LUNGH_COGNOME_RAG_SOC = "Lunghezza errata campo CognomeClienteRagioneSociale";
	public final static String DESC_KO_LUNG_COR = "Lunghezza errata campo CodiceRisorsa1";
	public final static String DESC_KO_LUNG_COD_OLO_DONATING = "Lunghezza errata campo cod olo Donating";
	public final static String DESC_KO_ERR_SCON = "Errore sconosciuto";
	
	
	/**
	 * Discard reason on the OLO path. The check methods write it and the scarto builders read it,
	 * so a builder must be called right after the check whose reason it should carry. The field
	 * holds only one reason at a time, and each new failure overwrites it.
	 */
	private String causaleScartoRispostaOLO = null;
	/**
	 * Discard reason on the FENP path. The checkSingola* methods write it only when a record
	 * fails, and the creaFenpScartiIn* builders read it. After a success it keeps the previous
	 * reason, but no builder reads it then, because only failed records are built as discards.
	 */
	private String causaleScartoRispostaFenp = null;
	
	/**
	 * checkFileName
	 * 
	 * Effettua i controlli formali sul nome dei file
	 */
	public static boolean checkFileName(String fileNameWithEXT, String olo, ProcessLogger log){
		// Every check below stops the method at the first failure after writing one log line, so
		// the log names only the first problem found in the name.
		boolean valid = true;
		// A null, empty or all-blank name is refused before trimming. All later checks work on the
		// trimmed name.
		if(fileNameWithEXT == null || fileNameWithEXT.trim().length() == 0){
			valid = false;
			log.write("9999","Nome file vuoto non valido");
			return valid;
		}
		fileNameWithEXT = fileNameWithEXT.trim();
		String[] st ;
		// Which length rule applies depends on whether "103N_" or "103R_" appears anywhere in the
		// name. Without it the name must be 28 characters, with it 31. For example, a name
		// starting "103R_" with a three-character sender is 31 long and passes this step.
		if(!fileNameWithEXT.contains("103N_") && !fileNameWithEXT.contains("103R_") && fileNameWithEXT.length() != OloFormatInController.FILENAME_LENGTH){
		  valid = false;
		  log.write("9999","Lunghezza nome file errata (!=" + OloFormatInController.FILENAME_LENGTH + ")");
		  return valid;
		}
		if((fileNameWithEXT.contains("103N_") || fileNameWithEXT.contains("103R_")) && (fileNameWithEXT.length() != OloFormatInController.FILENAME_LENGTH_FENP)){
			  valid = false;
			  log.write("9999","Lunghezza nome file errata (!=" + OloFormatInController.FILENAME_LENGTH_FENP + ")");
			  return valid;
		}
		// The extension is taken as the last four characters. The length checks above guarantee
		// the name is longer than that, so substring cannot go out of range here.
		String ext = fileNameWithEXT.substring(fileNameWithEXT.length()-OloFormatInController.EXT.length());
		if(!ext.equals(OloFormatInController.EXT)){
		  log.write("9999","Estensione del file errata ("+ext+"!="+OloFormatInController.EXT+")");
		  valid = false;
		  return valid;
		}
		String fileName = fileNameWithEXT.substring(0 , fileNameWithEXT.length()-OloFormatInController.EXT.length());
		// Cutting the name without its extension at each underscore gives type, sender, "TLC",
		// date and counter. Fewer than five parts is refused. Parts after the fifth are not
		// examined, although the fixed total length limits how many there can be.
		st = fileName.split(OloFormatInController.SEPARATOR);
		if(st.length < 5){
			  log.write("9999","Numero componenti del nome file < 5");
		  valid = false;
		  return valid;
		}
		for (int i = 0; i < st.length; i++) {
			String field = st[i];
			if( i == 0){
			  // The type is compared case-insensitively and must be "R" or "103R", matching the
			  // types accepted by the length check above.
			  if(!field.equalsIgnoreCase("R") && !field.equalsIgnoreCase("103R")){
			   log.write("9999","Tipo File " + "(" + field + ") errato");
			   valid = false;
			   break;
			  }
			}
			// The sender must equal the olo argument, ignoring case. controllaFileOloInRecipient
			// passes a sender it has already found in the registry through checkCodiceOLO.
			if( i == 1){
			  if(!field.equalsIgnoreCase(olo)){
			   log.write("9999","Nome mittente " + "(" + field + ") errato");
			   valid = false;
			   break;}
			}
			// The receiver part must be "TLC", ignoring case.
			if( i == 2){
			  if(!field.equalsIgnoreCase("TLC")){
			   log.write("9999","Nome destinatario " + "(" + field + ") errato");
			   valid = false;
			   break;}
			}
			// The date part must parse with the pattern yyyyMMdd and also equal today's date
			// formatted the same way. So a well-formed name carrying yesterday's date is still
			// refused. A parse exception is logged as a bad date format rather than a wrong date.
			if( i == 3){				
				try{
					DateUtils.toDate(field,"yyyyMMdd");
					
					if(!field.equals(DateUtils.toString(new Date(),"yyyyMMdd"))){
						 log.write("9999","La data del nomeFile non corrisponde alla data odierna");
						valid = false;
						break;
					}
				}catch(Exception e){
					 log.write("9999","Formato data " + "(" + field + ") non valido");
					valid = false;
					break;
				}
			}
			// The counter must parse as an int and be exactly five characters long, so "00042" is
			// accepted here and "0042" is not.
			if( i == 4){				
				try{
					Integer.parseInt(field);
				}catch(Exception e){
					log.write("9999","Formato progressivo " + "(" + field + ") non valido");
					valid = false;
					break;
				}
				if(field.length() != 5){
					log.write("9999","Formato progressivo " + "(" + field + ") non valido");
					valid = false;
					break;
				}
			}
		}
		return valid;
	}
	
	/**
	 * Checks a FENP file name built as type, "NP", sender, "TLC", today's date and a five-digit
	 * counter, separated by underscores and ending in ".xml". Like checkFileName, it stops at the
	 * first failure and logs it, here with the file name prepended to each message.
	 */
	public static boolean checkFileNameFenp(String fileNameWithEXT, String olo, ProcessLogger log){
		boolean valid = true;
		if(fileNameWithEXT == null || fileNameWithEXT.trim().length() == 0){
			valid = false;
			log.write("9999","File ("+fileNameWithEXT+") Nome file vuoto non valido");
			return valid;
		}
		fileNameWithEXT = fileNameWithEXT.trim();
		String[] st ;
		// Without "103N_" or "103R_" in the name the length must be 31. With it the length must be
		// 34, because the four-character type is three longer than "R" or "N".
		if(!fileNameWithEXT.contains("103N_") && !fileNameWithEXT.contains("103R_") && fileNameWithEXT.length() != OloFormatInController.FILENAME_LENGTH_FENP){
		  valid = false;
		  log.write("9999","Lunghezza nome file errata (!=" + OloFormatInController.FILENAME_LENGTH + ")");
		  return valid;
		}
		if((fileNameWithEXT.contains("103N_") || fileNameWithEXT.contains("103R_")) && (fileNameWithEXT.length() != OloFormatInController.FILENAME_LENGTH_FENP+3)){
			  valid = false;
			  log.write("9999","Lunghezza nome file errata (!=" + OloFormatInController.FILENAME_LENGTH_FENP + ")");
			  return valid;
		}
		String ext = fileNameWithEXT.substring(fileNameWithEXT.length()-OloFormatInController.EXT.length());
		if(!ext.equals(OloFormatInController.EXT)){
		  log.write("9999","File ("+fileNameWithEXT+") Estensione del file errata ("+ext+" <> "+OloFormatInController.EXT+")");
		  valid = false;
		  return valid;
		}
		String fileName = fileNameWithEXT.substring(0 , fileNameWithEXT.length()-OloFormatInController.EXT.length());
		st = fileName.split(OloFormatInController.SEPARATOR);
		// Six parts are needed here, one more than in the OLO names, because of the constant "NP"
		// part.
		if(st.length < 6){
			  log.write("9999","File ("+fileNameWithEXT+") Numero componenti del nome file errato ("+st.length+" <> 6)");
		  valid = false;
		  return valid;
		}
		for (int i = 0; i < st.length; i++) {
			String field = st[i];
			if( i == 0){
			  // The accepted types are R, N, 103R and 103N, ignoring case, so one name check
			  // serves both controllaFileFenpInR and controllaFileFenpInN.
			  if(!field.equalsIgnoreCase("R") && !field.equalsIgnoreCase("N") && !field.equalsIgnoreCase("103R") && !field.equalsIgnoreCase("103N")){
			   log.write("9999","File ("+fileNameWithEXT+") Tipo File errato (" + field + " <> " + "R" + "|" +"N" + " )");
			   valid = false;
			   break;
			  }
			}
			if( i == 1){
			  if(!field.equalsIgnoreCase("NP")){
			   log.write("9999","File ("+fileNameWithEXT+") Prefisso Costante errato (" + field + " <> " + "NP" + ")");
			   valid = false;
			   break;}
			}
			// In FENP names the sender comes third, after the type and the "NP" part.
			if( i == 2){
			  if(!field.equalsIgnoreCase(olo)){
			   log.write("9999","File ("+fileNameWithEXT+") Nome mittente errato (" + field + " <> " + olo + ")");
			   valid = false;
			   break;}
			}
			if( i == 3){
			  if(!field.equalsIgnoreCase("TLC")){
			   log.write("9999","File ("+fileNameWithEXT+") Nome destinatario errato (" + field + " <> " + "TLC" + ")");
			   valid = false;
			   break;}
			}
			// Same rule as checkFileName: the date must parse as yyyyMMdd and equal today's date.
			if( i == 4){				
				try{
					DateUtils.toDate(field,"yyyyMMdd");
					
					if(!field.equals(DateUtils.toString(new Date(),"yyyyMMdd"))){
						 log.write("9999","File ("+fileNameWithEXT+") Data errata (" + field + ") non corrisponde alla data odierna");
						valid = false;
						break;
					}
				}catch(Exception e){
					 log.write("9999","File ("+fileNameWithEXT+") Formato data non valido (" + field + " <> " + "yyyyMMdd"+")");
					valid = false;
					break;
				}
			}
			// Same five-character integer rule as checkFileName, applied to the sixth part.
			if( i == 5){				
				try{
					Integer.parseInt(field);
				}catch(Exception e){
					log.write("9999","File ("+fileNameWithEXT+") Formato progressivo " + "(" + field + ") non valido");
					valid = false;
					break;
				}
				if(field.length() != 5){
					log.write("9999","File ("+fileNameWithEXT+") Formato progressivo " + "(" + field + ") non valido");
					valid = false;
					break;
				}
			}
		}
		return valid;
	}
	
	/**
	 * Checks a donor-side name. Length, extension, date and counter rules are the same as in
	 * checkFileName, but the type must be N or 103N and the receiver comes before the sender, as
	 * in N_TLC_<sender>_<date>_<counter>.xml.
	 */
	public static boolean checkFileNameDonor(String fileNameWithEXT, String olo, ProcessLogger log){
		boolean valid = true;
		if(fileNameWithEXT == null || fileNameWithEXT.trim().length() == 0){
			valid = false;
			log.write("9999","Nome file vuoto non valido");
			return valid;
		}
		fileNameWithEXT = fileNameWithEXT.trim();
		String[] st ;
		if(!fileNameWithEXT.contains("103N_") && !fileNameWithEXT.contains("103R_") && fileNameWithEXT.length() != OloFormatInController.FILENAME_LENGTH){
		  valid = false;
		  log.write("9999","Lunghezza nome file errata (!=" + OloFormatInController.FILENAME_LENGTH + ")");
		  return valid;
		}
		if((fileNameWithEXT.contains("103N_") || fileNameWithEXT.contains("103R_")) && (fileNameWithEXT.length() != OloFormatInController.FILENAME_LENGTH_FENP)){
			  valid = false;
			  log.write("9999","Lunghezza nome file errata (!=" + OloFormatInController.FILENAME_LENGTH_FENP + ")");
			  return valid;
		}
		String ext = fileNameWithEXT.substring(fileNameWithEXT.length()-OloFormatInController.EXT.length());
		if(!ext.equals(OloFormatInController.EXT)){
		  log.write("9999","Estensione del file errata ("+ext+"!="+OloFormatInController.EXT+")");
		  valid = false;
		  return valid;
		}
		String fileName = fileNameWithEXT.substring(0 , fileNameWithEXT.length()-OloFormatInController.EXT.length());
		st = fileName.split(OloFormatInController.SEPARATOR);
		// Five parts are needed, as in checkFileName; parts after the fifth are not examined.
		if(st.length < 5){
			  log.write("9999","Numero componenti del nome file < 5");
		  valid = false;
		  return valid;
		}
		for (int i = 0; i < st.length; i++) {
			String field = st[i];
			if( i == 0){
			  if(!field.equalsIgnoreCase("N") && !field.equalsIgnoreCase("103N")){
			   log.write("9999","Tipo File " + "(" + field + ") errato");
			   valid = false;
			   break;
			  }
			}
			// Position 1 is the receiver, which must be "TLC", and position 2 is the sender. This
			// is the reverse of the order checked by checkFileName.
			if( i == 1){
			  if(!field.equalsIgnoreCase("TLC")){
			   log.write("9999","Nome destinatario " + "(" + field + ") errato");
			   valid = false;
			   break;}
			}
			if( i == 2){
			  if(!field.equalsIgnoreCase(olo)){
			   log.write("9999","Nome mittente " + "(" + field + ") errato");
			   valid = false;
			   break;}
			}
			if( i == 3){				
				try{
					DateUtils.toDate(field,"yyyyMMdd");
					
					// The date part must parse as yyyyMMdd and equal today's date, as in
					// checkFileName.
					if(!field.equals(DateUtils.toString(new Date(),"yyyyMMdd"))){
						 log.write("9999","La data del nomeFile non corrisponde alla data odierna");
						valid = false;
						break;
					}
				}catch(Exception e){
					 log.write("9999","Formato data " + "(" + field + ") non valido");
					valid = false;
					break;
				}
			}
			// The counter must be a five-character integer, as in checkFileName.
			if( i == 4){				
				try{
					Integer.parseInt(field);
				}catch(Exception e){
					log.write("9999","Formato progressivo " + "(" + field + ") non valido");
					valid = false;
					break;
				}
				if(field.length() != 5){
					log.write("9999","Formato progressivo " + "(" + field + ") non valido");
					valid = false;
					break;
				}
			}
		}
		return valid;
	}
	
	
	/**
	 * Returns true when GnpAnagOloDAO.findById finds a registry entry whose id is the given code.
	 * A new DAO is created on every call.
	 */
	public static boolean checkCodiceOLO(String olo){
		GnpAnagOloDAO anagOloDao = new GnpAnagOloDAO();
		GnpAnagOlo anagOlo = anagOloDao.findById(olo);
		return (anagOlo != null);
	}

	/**
	 * controllaFileOloInRecipient
	 * 
	 * Effettua i controlli di validita' formali sul file ricevuto dall'OLO in recipient
	 */
	public String controllaFileOloInRecipient(String fileName, String tipoFile, String oloMittente, String xml, ProcessLogger log) throws Exception{
		// The code starts at "00", and each failed step overwrites it: "03" wrong type, "02"
		// sender missing or not in the registry, "01" bad file name, "04" empty XML, "05" parse or
		// processing error. Steps run in that order and a failure skips the rest, so a wrong type
		// combined with a bad name still returns "03".
		String codice = "00";
		Xml2 listaRisposte = null;
		
		// Only "R" and "103R" are accepted, compared after trimming and ignoring case. This
		// argument is checked on its own, apart from the type part of the file name that
		// checkFileName tests.
		if(tipoFile == null || tipoFile.trim().length() ==0 || !(tipoFile.trim().equalsIgnoreCase("R") || tipoFile.trim().equalsIgnoreCase("103R"))){
			// TIPO para/arg is NOT valid
			codice = "03";
			log.write("9999","TIPOFILE ERRATO:" + tipoFile);
		}else{
			// TIPO para/arg is valid
			if(oloMittente == null || oloMittente.trim().length() == 0 || !checkCodiceOLO(oloMittente)){
				// OLO para/arg is NOT valid
				codice = "02";
				log.write("9999","OLO ERRATO:" + oloMittente);
			}else{
				// OLO para/arg is valid
				if(!checkFileName(fileName, oloMittente, log)){
					// CODICE FILENAME is NOT valid
					codice = "01";
					log.write("9999","NOME FILE NON CORRETTO:" + fileName + "; OLOMITTENTE:" + oloMittente);
				}else{
					// CODICE FILENAME is valid
					// Tutti i parametri sono corretti: ora provo ad aprire
					// il file XML ed a verificarlo
					log.write("9999","NOME FILE:" + fileName + "; Superati i controlli di validita' sui parametri");
					// The XML content arrives as an argument, so a blank string counts as a
					// missing file and gives "04" without any parsing.
					if (xml == null || xml.trim().length() == 0){
						// XML file NOT valid
						codice = "04";
						log.write("9999","NOME FILE:" + fileName + ";FILE NON PRESENTE NELLA RICHIESTA DELL'OLO");
					}else{
						// XML is valid: proceed ahead with verifications
						try{
							// prima fase: controllo esistenza di almeno un record formalmente corretto (Response)
							
							listaRisposte = GnpOloXAO.getListaOloResponseFromXml(xml);
							// Reaching this point means GnpOloXAO parsed the XML into Xml2. A
							// parse failure throws before this point and becomes "05" in the catch
							// below.
							if(listaRisposte != null){
								log.write("9999","Trovate [" + listaRisposte.getResponseCount() + "] risposte nel file");
							}else{
								log.write("9999","Trovate [null] risposte nel file");
							}
							// Fills risposteList and scartiRisposteList. When the parser returned
							// null, null is passed on, which makes the loop in
							// checkOloResponseListFase1 throw; the catch below then returns "05".
							checkOloResponseListFase1((listaRisposte !=null?listaRisposte.getResponse():null), fileName);
							// A file in which every record was discarded still ends with "00".
							// Only the log shows that nothing was acquired.
							if (isNullArray(risposteList)) {
								// nessuna risposta superata la prima fase
								log.write("9999","FILE RICEVUTO DALL'OLO: " + fileName + "; AL SUO INTERNO NON ESISTE ALCUN RECORD FORMALMENTE CORRETTO");
							}else{
								// alcune risposte sono passate la prima fase di controllo
								log.write("9999","ACQUISITE CORRETTAMENTE " + risposteList.length + " RISPOSTE DALL'OLO " + oloMittente);
							}
							if (!isNullArray(scartiRisposteList)){
								// alcune risposte non sono passate la prima fase di controllo
								log.write("9999","SCARTATE " + scartiRisposteList.length + "DALL'OLO " + oloMittente + " PER CONTROLLI FORMALI");
							}
							
							// la verifica dei parametri interni e' demandata alla fase 2
							
							codice = "00";
						}catch(Exception e){
							// Errore irrecuperabile: file dall'OLO totalmente errato
							log.write("9999","FILE RICEVUTO DALL'OLO ERRATO: " + fileName + "; " + e.getMessage());
							// The exception's toString adds its class name to the message already
							// logged on the line above.
							log.write("9999",e.toString());
							e.printStackTrace();
							// Any exception raised while parsing or building records ends here as
							// "05". That includes a non-numeric state or refusal cause met in
							// creaOloRichieste.
							codice = "05";
						}
					}
				}
			}
		
		}
		return codice;
	}
	
	/**
	 * controllaFileOloInDonor
	 * 
	 * Effettua i controlli di validita' formali sul file ricevuto dall'OLO in donor
	 */
	public String controllaFileOloInDonor(String fileName, String tipoFile, String oloMittente, String xml, ProcessLogger log) throws Exception{
		// Runs the same code ladder as controllaFileOloInRecipient, but accepts the types "N" and
		// "103N" and checks the name with checkFileNameDonor. The XML is parsed only to prove it
		// can be read. Its requests are not stored in any field, and a parse exception is the only
		// outcome that yields "05".
		String codice = "00";
		if(tipoFile == null || tipoFile.trim().length() ==0 || !(tipoFile.trim().equalsIgnoreCase("N") || tipoFile.trim().equalsIgnoreCase("103N"))){
			// TIPO para/arg is NOT valid
			codice = "03";
			log.write("9999","TIPOFILE ERRATO:" + tipoFile);
		}else{
			// TIPO para/arg is valid
			if(oloMittente == null || oloMittente.trim().length() == 0 || !checkCodiceOLO(oloMittente)){
				// OLO para/arg is NOT valid
				codice = "02";
				log.write("9999","OLO ERRATO:" + oloMittente);
			}else{
				// OLO para/arg is valid
				if(!checkFileNameDonor(fileName, oloMittente, log)){
					// CODICE FILENAME is NOT valid
					codice = "01";
					log.write("9999","NOME FILE NON CORRETTO:" + fileName + "; OLOMITTENTE:" + oloMittente);
				}else{
					// CODICE FILENAME is valid
					// Tutti i parametri sono corretti: ora provo ad aprire
					// il file XML ed a verificarlo
					log.write("9999","NOME FILE:" + fileName + "; Superati i controlli di validita' sui parametri");
					// Blank or null content gives "04", as on the recipient side.
					if (xml == null || xml.trim().length() == 0){
						// XML file NOT valid
						codice = "04";
						log.write("9999","NOME FILE:" + fileName + ";FILE NON PRESENTE NELLA RICHIESTA DELL'OLO");
					}else{
						// XML is valid: proceed ahead with verifications
						try{
							// verifica che l'XML sia interpretabile
							GnpOloXAO.getListaRichiesteDonorFromXml(xml);
							// la verifica dei parametri interni e' demandata alla fase 2
							
							codice = "00";
						}catch(Exception e){
							// Errore irrecuperabile: file dall'OLO totalmente errato
							log.write("9999","FILE RICEVUTO DALL'OLO ERRATO: " + fileName + "; " + e.getMessage());
							e.printStackTrace();
							codice = "05";
						}
					}
				}
			}
		
		}
		return codice;
	}


	/**
	 * creaOloRichieste
	 * 
	 * Crea l'istanza del tipo GnpOloRichieste
	 */
	private GnpOloRichiesteIn creaOloRichieste(Response risposta, String fileName){
		// Copies one response that passed phase one into a GnpOloRichiesteIn. The top-level order
		// code is taken from the Response element itself, which checkSingleResponse has already
		// matched against the code inside Parametri.
		Parametri parametri = risposta.getParametri();
		String topCodiceOperatoreRec = risposta.getCodiceOrdineRecipient().toString();
		GnpOloRichiesteIn oloRichiestaIn = new GnpOloRichiesteIn();
		oloRichiestaIn.setTopCodiceOrdineRecipient(topCodiceOperatoreRec);
		// The file name stays with each record, so later phases and discards can be traced to the
		// file they came from.
		oloRichiestaIn.setNomeFile(fileName);
		oloRichiestaIn.setTipoComunicazione(new Long(parametri.getTipoComunicazione()));
		oloRichiestaIn.setCodiceOperatoreRecipient(parametri.getCodiceOperatoreRecipient());
		oloRichiestaIn.setCodiceOrdineRecipient(parametri.getCodiceOrdineRecipient());
		oloRichiestaIn.setCow(parametri.getCodiceOLODonating());
		oloRichiestaIn.setCor(parametri.getCodiceRisorsa1());
		oloRichiestaIn.setCor2(parametri.getCodiceRisorsa2());
		// State and refusal cause are set only when present and not judged empty by isNull;
		// otherwise the entity fields stay null. A non-numeric value makes new Long throw
		// NumberFormatException. That exception leaves checkOloResponseListFase1 and becomes "05"
		// in the caller.
		if(parametri.getStatoRichiesta() != null && !isNull(parametri.getStatoRichiesta().toString())){
			oloRichiestaIn.setStatoRichiesta(new Long(parametri.getStatoRichiesta().toString()));
		}
		if(parametri.getCausaleRifiuto() != null && !isNull(parametri.getCausaleRifiuto().toString())){
			oloRichiestaIn.setCausaleRifiuto(new Long(parametri.getCausaleRifiuto().toString()));
		}
		oloRichiestaIn.setCodiceMotivoRifiuto(parametri.getCodiceMotivoRifiuto());
		oloRichiestaIn.setMotivoRifiuto(parametri.getMotivoRifiuto());
		oloRichiestaIn.setNumerazioneErrata(parametri.getNumerazioneErrata());
		oloRichiestaIn.setCodiceSessione(parametri.getCodiceSessione());		
		return oloRichiestaIn;
	}
	
	/**
	 * @return Returns the risposteList.
	 */
	/*
	 * le getlist lavorano in coppia con la prima fase di controllo 
	 * L'output e' il risultato della prima fase di controllo
	 */
	public GnpOloRichiesteIn[] getRisposteList() {
		return risposteList;
	}

	/**
	 * @param risposteList The risposteList to set.
	 */
	public void setRisposteList(GnpOloRichiesteIn[] risposteList) {
		this.risposteList = risposteList;
	}

	/**
	 * creaOloScartiRichiesteInFase2
	 * 
	 * Crea l'istanza del tipo GnpOloScartiRichiesteIn
	 * per la seconda fase di controllo
	 */
	public GnpOloScartiRichiesteIn creaOloScartiRichiesteInFase2(GnpOloRichiesteIn oloRichiestaIn){
		// Copies a record that passed phase one into a discard entity, cutting each text field to
		// 255 characters with truncString. The numeric state and cause are converted to text
		// first. The reason comes from causaleScartoRispostaOLO, so this must be called after
		// checkOloResponseFase2, or through creaOloScartiRichiesteInFase2Inesistente, has set it.
		GnpOloScartiRichiesteIn data = new GnpOloScartiRichiesteIn();		
		
		data.setTopCodiceOrdineRecipient(oloRichiestaIn.getTopCodiceOrdineRecipient());
		data.setTipoComunicazione(oloRichiestaIn.getTipoComunicazione());
		data.setCodiceOperatoreRecipient(truncString(oloRichiestaIn.getCodiceOperatoreRecipient(), 255));
		data.setCodiceOrdineRecipient(truncString(oloRichiestaIn.getCodiceOrdineRecipient(), 255));
		data.setCow(truncString(oloRichiestaIn.getCow(), 255));
		data.setCor(truncString(oloRichiestaIn.getCor(), 255));
		data.setCor2(truncString(oloRichiestaIn.getCor2(), 255));
		// A null state or cause is passed on as null rather than the text "null".
		data.setStatoRichiesta(truncString(oloRichiestaIn.getStatoRichiesta()!=null?oloRichiestaIn.getStatoRichiesta().toString():null, 255));
		data.setCausaleRifiuto(truncString(oloRichiestaIn.getCausaleRifiuto()!=null?oloRichiestaIn.getCausaleRifiuto().toString():null, 255));
		data.setCodiceMotivoRifiuto(truncString(oloRichiestaIn.getCodiceMotivoRifiuto(), 255));
		data.setMotivoRifiuto(truncString(oloRichiestaIn.getMotivoRifiuto(), 255));
		data.setNumerazioneErrata(truncString(oloRichiestaIn.getNumerazioneErrata(), 255));
		data.setCodiceSessione(truncString(oloRichiestaIn.getCodiceSessione(), 255));
		data.setNomeFile(oloRichiestaIn.getNomeFile());
		// Reads the shared reason field. If no check ran before this call on the same instance,
		// the reason is whatever the field held last, possibly null.
		data.setCausaleScarto(getCausaleScartoRispostaOLO());
		
		return data;
	}
	
	/**
	 * Builds a donor-side request entity from one parsed request and the stored incoming-file
	 * record, which supplies the file name. The communication type goes through Long.parseLong, so
	 * a non-numeric type throws NumberFormatException to the caller.
	 */
	public GnpOloRichiesteDonorIn getRichiestaDonorIn(it.zentera.gnp.dao.xml.olo.gnpolo.request.Parametri pRichiesta, GnpOloIn oloIn) throws Exception
	{
		GnpOloRichiesteDonorIn oloRichiesteDonorIn = new GnpOloRichiesteDonorIn();
		
		
		// Every new entity starts with DaScodare set to 1, as the FENP builders below also do.
		oloRichiesteDonorIn.setDaScodare(1L);
		oloRichiesteDonorIn.setTipoComunicazione(Long.parseLong(pRichiesta.getTipoComunicazione()));
		oloRichiesteDonorIn.setCodiceOperatoreRecipient(pRichiesta.getCodiceOperatoreRecipient());
		oloRichiesteDonorIn.setCodiceOrdineRecipient(pRichiesta.getCodiceOrdineRecipient());
		// The donating operator code is trimmed before storing. The other text fields are stored
		// as received.
		oloRichiesteDonorIn.setCodiceOperatoreDonating(pRichiesta.getCodiceOLODonating().trim());
		// A null or blank first resource code is stored as a single space, so the field is never
		// null or empty.
		oloRichiesteDonorIn.setCor(pRichiesta.getCodiceRisorsa1() != null && !(pRichiesta.getCodiceRisorsa1().trim().equals("")) ? pRichiesta.getCodiceRisorsa1():" ");
		// The reception date is the current system date taken from DateUtils. The send date is
		// parsed from the request text with the pattern yyyy/MM/dd.
		oloRichiesteDonorIn.setDataRicezione(DateUtils.getCurrentSysDate(false));
		oloRichiesteDonorIn.setDataInvioRichiesta(DateUtils.toDate(pRichiesta.getDataInvioRichiesta(),"yyyy/MM/dd"));
		oloRichiesteDonorIn.setFileName(oloIn.getNomeFile());
		oloRichiesteDonorIn.setCos(pRichiesta.getCodiceServizio1());
		oloRichiesteDonorIn.setCor2(pRichiesta.getCodiceRisorsa2());
		oloRichiesteDonorIn.setCos2(pRichiesta.getCodiceServizio2());
		oloRichiesteDonorIn.setNomeCliente(pRichiesta.getNomeCliente());
		oloRichiesteDonorIn.setCognomeClienteRagioneSocial(pRichiesta.getCognomeClienteRagioneSociale());
		oloRichiesteDonorIn.setCodFiscalePartitaIva(pRichiesta.getCodiceFiscalePartitaIVA());
		oloRichiesteDonorIn.setIdCorrelazioni(pRichiesta.getIdentificativoCorrelazioni());
		oloRichiesteDonorIn.setTotRichieste(pRichiesta.getTotRichieste());
		oloRichiesteDonorIn.setNote(pRichiesta.getNote());		
		oloRichiesteDonorIn.setDn1(pRichiesta.getDirectoryNumber1());		
		oloRichiesteDonorIn.setDn2(pRichiesta.getDirectoryNumber2());		
		oloRichiesteDonorIn.setDn3(pRichiesta.getDirectoryNumber3());		
		oloRichiesteDonorIn.setDn4(pRichiesta.getDirectoryNumber4());		
		oloRichiesteDonorIn.setDn5(pRichiesta.getDirectoryNumber5());		
		oloRichiesteDonorIn.setDn6(pRichiesta.getDirectoryNumber6());		
		oloRichiesteDonorIn.setDn7(pRichiesta.getDirectoryNumber7());		
		oloRichiesteDonorIn.setDn8(pRichiesta.getDirectoryNumber8());		
		oloRichiesteDonorIn.setDn9(pRichiesta.getDirectoryNumber9());		
		oloRichiesteDonorIn.setDn10(pRichiesta.getDirectoryNumber10());		
		return oloRichiesteDonorIn;
	}
	
	/**
	 * checkOloResponseFase2
	 * 
	 * Seconda fase di controllo delle risposte dell'OLO
	 */
	public boolean checkOloResponseFase2(GnpOloRichiesteIn oloRichiestaIn, Long statoRichiesta, ProcessLogger log) throws Exception{
		// Applies the phase-two rules to one response, comparing it with statoRichiesta, the state
		// of our stored request. The first broken rule sets causaleScartoRispostaOLO and makes the
		// result false. The caller can then build the discard with creaOloScartiRichiesteInFase2,
		// which reads that reason.
		boolean result = false;
		 
		// A response whose state is 1 must first carry a refusal cause valid for its communication
		// type and motive code. Any other state, null included, skips that registry lookup and
		// runs only the rules that follow.
		if(oloRichiestaIn.getStatoRichiesta() != null && oloRichiestaIn.getStatoRichiesta().intValue() == 1){
			if(!checkCausaleRifiutoOlo(oloRichiestaIn)){
				// causale rifiuto errata
				setCausaleScartoRispostaOLO(OloFormatInController.DESC_COD_RIFIUTO_EVENTO_CAUSALE_ERRATA);
				result = false;
			}else{
				// The operator code must be exactly "TLC". Unlike the file-name checks, this
				// comparison is case-sensitive, so "tlc" is refused.
				if(!oloRichiestaIn.getCodiceOperatoreRecipient().equals("TLC")){
					// cod op recipient errato
					setCausaleScartoRispostaOLO(OloFormatInController.DESC_COD_RIFIUTO_CODICE_OP_REC_ERRATO);
					result = false;
				}else{
					if((oloRichiestaIn.getTipoComunicazione().intValue() == 2 || oloRichiestaIn.getTipoComunicazione().intValue() == 3) && oloRichiestaIn.getStatoRichiesta() == null){
						// campo stato richiesta nullo 
						setCausaleScartoRispostaOLO(OloFormatInController.DESC_COD_RIFIUTO_STATO_RICHIESTA_NULLO);
						result = false;
					}else{
						// Example: a type 2 response with state 0 and an empty session code is
						// refused with DESC_COD_RIFIUTO_CODICE_SESSIONE_NULLO. A session code is
						// required only for that combination of type and state.
						if(isNull(oloRichiestaIn.getCodiceSessione()) && oloRichiestaIn.getTipoComunicazione().intValue() == 2 && oloRichiestaIn.getStatoRichiesta() != null && oloRichiestaIn.getStatoRichiesta().intValue() == 0){
							// codice sessione null per tipo comunicazione pari a 2 e stato richiesta OK
							setCausaleScartoRispostaOLO(OloFormatInController.DESC_COD_RIFIUTO_CODICE_SESSIONE_NULLO);
							result = false;
						}else{
							// controlli sullo stato della richiesta
							if(oloRichiestaIn.getTipoComunicazione().intValue() == 2 && statoRichiesta.intValue() != 2){
								// stato richiesta inconsistente
								setCausaleScartoRispostaOLO(OloFormatInController.DESC_COD_RIFIUTO_STATO_INCONSISTENTE);
								result = false;
							}else{
								// Together with the type 2 test above: type 2 is accepted only
								// when our request is in state 2, and type 3 only when it is in
								// state 13. Every other type passes this step. For example, type 3
								// arriving while our request is in state 2 is refused as
								// inconsistent.
								if(oloRichiestaIn.getTipoComunicazione().intValue() == 3 && statoRichiesta.intValue() != 13){
									// stato richiesta inconsistente
									setCausaleScartoRispostaOLO(OloFormatInController.DESC_COD_RIFIUTO_STATO_INCONSISTENTE);
									result = false;
								}else{
									result = true;
								}
							}
						}
					}
				}
			}
		}else{
			// Same chain as the branch above, without the refusal-cause lookup.
			if(!oloRichiestaIn.getCodiceOperatoreRecipient().equals("TLC")){
					// cod op recipient errato
					setCausaleScartoRispostaOLO(OloFormatInController.DESC_COD_RIFIUTO_CODICE_OP_REC_ERRATO);
					result = false;
			}else{
				// Types 2 and 3 need a response state. Other types may leave it empty and still
				// pass this step.
				if((oloRichiestaIn.getTipoComunicazione().intValue() == 2 || oloRichiestaIn.getTipoComunicazione().intValue() == 3) && oloRichiestaIn.getStatoRichiesta() == null){
						// campo stato richiesta nullo 
						setCausaleScartoRispostaOLO(OloFormatInController.DESC_COD_RIFIUTO_STATO_RICHIESTA_NULLO);
						result = false;
				}else{
					if(isNull(oloRichiestaIn.getCodiceSessione()) && oloRichiestaIn.getTipoComunicazione().intValue() == 2 && oloRichiestaIn.getStatoRichiesta() != null && oloRichiestaIn.getStatoRichiesta().intValue() == 0){
						// codice sessione null per tipo comunicazione pari a 2 e stato richiesta OK
						setCausaleScartoRispostaOLO(OloFormatInController.DESC_COD_RIFIUTO_CODICE_SESSIONE_NULLO);
						result = false;
					}else{
						// controlli sullo stato della richiesta
						if(oloRichiestaIn.getTipoComunicazione().intValue() == 2 && statoRichiesta.intValue() != 2){
							// stato richiesta inconsistente
							setCausaleScartoRispostaOLO(OloFormatInController.DESC_COD_RIFIUTO_STATO_INCONSISTENTE);
							result = false;
						}else{
							// Same state-consistency rule as above: type 2 needs stored state 2,
							// type 3 needs 13, and other types pass.
							if(oloRichiestaIn.getTipoComunicazione().intValue() == 3 && statoRichiesta.intValue() != 13){
								// stato richiesta inconsistente
								setCausaleScartoRispostaOLO(OloFormatInController.DESC_COD_RIFIUTO_STATO_INCONSISTENTE);
								result = false;
							}else{
								result = true;
							}
						}
				
					}
				}
			}
		}
		// Only refusals are logged, with the order code and the reason that was just stored.
		if(!result){
			log.write("9999","LA RICHIESTA CONTRASSEGNATA DA CODICE=" + oloRichiestaIn.getCodiceOrdineRecipient() + " VERRA' SCARTATA PER " + getCausaleScartoRispostaOLO());
		}
		return result;
	}

	/**
	 * checkOloResponseFase2DD
	 * 
	 * Seconda fase di controllo delle risposte dell'OLO
	 */
	public boolean checkOloResponseFase2DD(GnpOloRichiesteIn oloRichiestaIn, Long statoRichiesta, ProcessLogger log) throws Exception{
		// Checks only whether the stored state fits the type: type 2 needs stored state 22, type 3
		// needs 13, and every other type passes. On refusal it sets the reason but, unlike
		// checkOloResponseFase2, writes no log line, and the log argument is not used.
		boolean result = false;
		if(oloRichiestaIn.getTipoComunicazione().intValue() == 2 && statoRichiesta.intValue() != 22){
			// stato richiesta inconsistente
			setCausaleScartoRispostaOLO(OloFormatInController.DESC_COD_RIFIUTO_STATO_INCONSISTENTE);
			result = false;
		}else{
			if(oloRichiestaIn.getTipoComunicazione().intValue() == 3 && statoRichiesta.intValue() != 13){
				// stato richiesta inconsistente
				setCausaleScartoRispostaOLO(OloFormatInController.DESC_COD_RIFIUTO_STATO_INCONSISTENTE);
				result = false;
			}else{
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * checkCausaleRifiutoOlo
	 * 
	 * verifica la validita' del trio cod evento + cod rifiuto + cod motivo
	 */
	private boolean checkCausaleRifiutoOlo(GnpOloRichiesteIn oloRichiestaIn){
		// Walks the registry in three steps. It reads the communication type by id, then picks
		// from that type's causes the one whose code equals the response cause. It then picks from
		// that cause's motives the one whose code text equals the response motive code. A missing
		// cause, an unknown type or no match at either level gives false.
		boolean result = true;
		if(oloRichiestaIn.getCausaleRifiuto() == null){
			return false;
		}
		GnpAnagOloTipoComDAO dao = new GnpAnagOloTipoComDAO();
		// The entity found by the communication-type id carries the set of causes allowed for that
		// type, so a cause valid for another type does not match here.
		GnpAnagOloTipoCom anagTipoCom = dao.findById(oloRichiestaIn.getTipoComunicazione()) ;
		if(anagTipoCom != null){
			// ottengo il causale evento
			GnpAnagOloCausaleRifiuto anagOloCausaleRifiuto = getAnagOloCausaleRifiuto(anagTipoCom.getGnpAnagOloCausaleRifiutos(),oloRichiestaIn.getCausaleRifiuto().intValue());
			if(anagOloCausaleRifiuto != null){
				GnpAnagOloCodMotivoRif anagOloCodMotivoRif = getAnagOloCodMotivoRif(anagOloCausaleRifiuto.getGnpAnagOloCodMotivoRifs(),oloRichiestaIn.getCodiceMotivoRifiuto()) ;
				// The last step decides the result: a known cause with a motive code missing from
				// its set still fails.
				result = (anagOloCodMotivoRif != null);
			}else{
				return false;
			}
		}else{
			return false;
		}
		return result;
	}
	
	/**
	 * @return Returns the causaleScartoRispostaOLO.
	 */
	private String getCausaleScartoRispostaOLO() {
		return causaleScartoRispostaOLO;
	}
	/**
	 * @param causaleScartoRispostaOLO The causaleScartoRispostaOLO to set.
	 */
	private void setCausaleScartoRispostaOLO(String causaleScartoRispostaOLO) {
		this.causaleScartoRispostaOLO = causaleScartoRispostaOLO;
	}
	
	/**
	 * getAnagOloCausaleRifiuto
	 * 
	 * data una lista di tipo SET di GnpAnagOloCausaleRifiuto restituisce l'elemento della lista
	 * che che ha il codice giusto (al suo interno) altrimenti restituisce null
	 */
	private GnpAnagOloCausaleRifiuto getAnagOloCausaleRifiuto(Set anagOloCausaleRifiutoSet, int causaleRifiuto){
		// Scans the raw Set, casting each element, so the set must hold only
		// GnpAnagOloCausaleRifiuto objects. Codes are compared as int values. When several
		// elements share a code, the first one met in the set's iteration order wins, and an empty
		// set gives null.
		GnpAnagOloCausaleRifiuto appoggio;
		GnpAnagOloCausaleRifiuto result = null;
		for (Object anAnagOloCausaleRifiutoSet : anagOloCausaleRifiutoSet) {
			appoggio = (GnpAnagOloCausaleRifiuto) anAnagOloCausaleRifiutoSet;
			if (appoggio.getCodice().intValue() == causaleRifiuto) {
				result = appoggio;
				break;
			}
		}
		return result;
	}
	/**
	 * getAnagOloCodMotivoRif
	 * 
	 * data una lista di tipo SET di GnpAnagOloCodMotivoRif restituisce l'elemento della lista
	 * che che ha il codice giusto (al suo interno) altrimenti restituisce null
	 */
	private GnpAnagOloCodMotivoRif getAnagOloCodMotivoRif(Set anagOloCodMotivoRifSet, String codiceMotivoRifiuto){
		// Matches the code's toString against the response text, case-sensitively. A null motive
		// code never equals anything, so checkCausaleRifiutoOlo then returns false.
		GnpAnagOloCodMotivoRif appoggio;
		GnpAnagOloCodMotivoRif result = null;
		for (Object anAnagOloCodMotivoRifSet : anagOloCodMotivoRifSet) {
			appoggio = (GnpAnagOloCodMotivoRif) anAnagOloCodMotivoRifSet;
			if (appoggio.getCodice().toString().equals(codiceMotivoRifiuto)) {
				result = appoggio;
				break;
			}
		}
		return result;
	}
	/**
	 * checkOloResponseListFase1
	 * 
	 * Prima fase di controllo delle risposte ricevute dall'OLO
	 */
	private void checkOloResponseListFase1(Response[] respList, String fileName){
		// Raw lists collect accepted and discarded entities in input order, so both output arrays
		// follow the order of the file.
		ArrayList respOkList = new ArrayList();
		ArrayList scartiList = new ArrayList();
		for (Response aRespList : respList) {
			// checkSingleResponse must run right before creaOloScartiRichiesteInFase1, because the
			// discard copies the reason that check has just stored.
			if (checkSingleResponse(aRespList)) {
				respOkList.add(creaOloRichieste(aRespList, fileName));
			} else {
				scartiList.add(creaOloScartiRichiesteInFase1(aRespList, fileName));
			}
		}
		// instanzio il field risposteList
		risposteList = new GnpOloRichiesteIn[respOkList.size()];
		risposteList = (GnpOloRichiesteIn[]) respOkList.toArray(risposteList);
		// instanzio il field scartiRisposteList
		scartiRisposteList = new GnpOloScartiRichiesteIn[scartiList.size()];
		scartiRisposteList = (GnpOloScartiRichiesteIn[]) scartiList.toArray(scartiRisposteList);
	}
	
	/**
	 * checkSingleResponse
	 * 
	 * effettua i controlli della prima fase sulla singola response
	 */
	private boolean checkSingleResponse(Response response){
		// Checks the Parametri fields against their maximum lengths one at a time, stops at the
		// first field over its limit, and records that field's name in causaleScartoRispostaOLO.
		// Example: a four-character operator code such as "TLCX" exceeds 3 and is refused with the
		// reason "...: Codice Operatore Recipient". After the lengths, the order code on the
		// Response element must equal the one in Parametri.
		boolean result = false;
		// The order code on the Response element is converted to text with toString so that it can
		// be compared with the string inside Parametri.
		String topCodiceOrdineRec = response.getCodiceOrdineRecipient().toString();
		Parametri par = response.getParametri();
		if(!isInMaxLength(par.getCodiceOperatoreRecipient(), OloFormatInController.CODICE_OPERATORE_REC_MAX_LENGTH)){
			result = false;
			setCausaleScartoRispostaOLO(DESC_CAMPO_OVER_MAX_LENGTH_ERROR + "Codice Operatore Recipient");
		}else{
			if(!isInMaxLength(par.getCodiceOrdineRecipient(), OloFormatInController.CODICE_ORDINE_REC_MAX_LENGTH)){
					result = false;
					setCausaleScartoRispostaOLO(DESC_CAMPO_OVER_MAX_LENGTH_ERROR + "Codice Ordine Recipient");
			}else{
				if(!isInMaxLength(par.getCodiceOLODonating(), OloFormatInController.CODICE_OLO_DONATING_MAX_LENGTH)){
					result = false;
					setCausaleScartoRispostaOLO(DESC_CAMPO_OVER_MAX_LENGTH_ERROR + "Codice OLO Donating");
				}else{
					if(!isInMaxLength(par.getCodiceRisorsa1(), OloFormatInController.CODICE_RISORSA_MAX_LENGTH)){
						result = false;
						setCausaleScartoRispostaOLO(DESC_CAMPO_OVER_MAX_LENGTH_ERROR + "Codice Risorsa 1");
					}else{
						if(!isInMaxLength(par.getCodiceRisorsa2(), OloFormatInController.CODICE_RISORSA_MAX_LENGTH)){
							result = false;
							setCausaleScartoRispostaOLO(DESC_CAMPO_OVER_MAX_LENGTH_ERROR + "Codice Risorsa 2");
						}else{
							if(!isInMaxLength(par.getCodiceMotivoRifiuto(), OloFormatInController.CODICE_MOTIVO_RIFIUTO_MAX_LENGTH)){
								result = false;
								setCausaleScartoRispostaOLO(DESC_CAMPO_OVER_MAX_LENGTH_ERROR + "Codice Motivo Rifiuto");
							}else{
								if(!isInMaxLength(par.getMotivoRifiuto(), OloFormatInController.MOTIVO_RIFIUTO_MAX_LENGTH)){
									result = false;
									setCausaleScartoRispostaOLO(DESC_CAMPO_OVER_MAX_LENGTH_ERROR + "Motivo Rifiuto");
								}else{
									if(!isInMaxLength(par.getNumerazioneErrata(), OloFormatInController.NUMERAZIONE_ERRATA_MAX_LENGTH)){
										result = false;
										setCausaleScartoRispostaOLO(DESC_CAMPO_OVER_MAX_LENGTH_ERROR + "Numerazione Errata");
									}else{
										if(!isInMaxLength(par.getCodiceSessione(), OloFormatInController.CODICE_SESIONE_MAX_LENGTH)){
											result = false;
											setCausaleScartoRispostaOLO(DESC_CAMPO_OVER_MAX_LENGTH_ERROR + "Codice Sessione");
										}else{
											// The comparison is exact, so a difference in spaces
											// or case also fails. For "123" against "124" the
											// reason reads "...: 123 DIVERSO DA 124".
											if(!topCodiceOrdineRec.equals(par.getCodiceOrdineRecipient())){
												result = false;
												setCausaleScartoRispostaOLO(DESC_COD_ORD_REC_DIFFERENTI_ERROR + topCodiceOrdineRec + " DIVERSO DA " + par.getCodiceOrdineRecipient());
											}else{
												if(!isInMaxLength(par.getCodiceSessione(), OloFormatInController.CODICE_SESIONE_MAX_LENGTH)){
													result = false;
													setCausaleScartoRispostaOLO(DESC_CAMPO_OVER_MAX_LENGTH_ERROR + "Codice Sessione");
												}else{
													result = true;
												}
												
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return result;
	}
	
	public GnpOloScartiRichiesteIn creaOloScartiRichiesteInFase1(Response response, String nomeFile){
		// Builds the phase-one discard directly from the XML response, cutting each text field to
		// 255 characters. The reason is read from causaleScartoRispostaOLO, so checkSingleResponse
		// must have run on the same response just before.
		GnpOloScartiRichiesteIn data = new GnpOloScartiRichiesteIn();		
		Parametri par = response.getParametri();
		
		data.setTopCodiceOrdineRecipient(response.getCodiceOrdineRecipient().toString());
		data.setTipoComunicazione(new Long(par.getTipoComunicazione()));
		data.setCodiceOperatoreRecipient(truncString(par.getCodiceOperatoreRecipient(), 255));
		data.setCodiceOrdineRecipient(truncString(par.getCodiceOrdineRecipient(), 255));
		data.setCow(truncString(par.getCodiceOLODonating(), 255));
		data.setCor(truncString(par.getCodiceRisorsa1(), 255));
		data.setCor2(truncString(par.getCodiceRisorsa2(), 255));
		// State and cause are copied as text only when present, so a missing value leaves the
		// field unset on the discard.
		if(par.getStatoRichiesta() != null ){
			data.setStatoRichiesta(truncString(par.getStatoRichiesta().toString(), 255));
		}
		if(par.getCausaleRifiuto() !=null ){
			data.setCausaleRifiuto(truncString(par.getCausaleRifiuto().toString(), 255));
		}
		data.setCodiceMotivoRifiuto(truncString(par.getCodiceMotivoRifiuto(), 255));
		data.setMotivoRifiuto(truncString(par.getMotivoRifiuto(), 255));
		data.setNumerazioneErrata(truncString(par.getNumerazioneErrata(), 255));
		data.setCodiceSessione(truncString(par.getCodiceSessione(), 255));
		// The file name is stored without truncation, unlike the record fields.
		data.setNomeFile(nomeFile);
		data.setCausaleScarto(getCausaleScartoRispostaOLO());
		
		return data;
	}
	
	
	/*
	 * le getlist lavorano in coppia con la prima fase di controllo 
	 * L'output e' il risultato della prima fase di controllo
	 */
	public GnpOloScartiRichiesteIn[] getScartiRisposteList() {
		return scartiRisposteList;
	}
	
	/**
	 * Filled by controllaFileFenpInR and controllaFileFenpInN. Both response and request discards
	 * land here, depending on which entry point ran last.
	 */
	public GnpFenpScartiRichiesteIn[] getScartiRisposteFenp() {
		return scartiRisposteFenpList;
	}
	
	/**
	 * Holds accepted FENP responses or requests, depending on which entry point ran last.
	 */
	public GnpFenpRichiesteIn[] getRisposteFenp() {
		return risposteFenpList;
	}
	
	
	
	/**
	 * @param scartiRisposteList The scartiRisposteList to set.
	 */
	public void setScartiRisposteList(GnpOloScartiRichiesteIn[] scartiRisposteList) {
		this.scartiRisposteList = scartiRisposteList;
	}
	
	/**
	 * creaOloScartiRichiesteInFase2Inesistente
	 * 
	 * Crea l'istanza del tipo GnpOloScartiRichiesteIn nel caso
	 * in cui la codice ordine recipient e' inesistente tra le nostre richieste
	 * per la seconda fase di controllo
	 */
	public GnpOloScartiRichiesteIn creaOloScartiRichiesteInFase2Inesistente(GnpOloRichiesteIn oloRichiestaIn){
		// The reason must be stored before delegating, because creaOloScartiRichiesteInFase2 reads
		// it from the field.
		setCausaleScartoRispostaOLO(DESC_COD_RIFIUTO_EVENTO_CODICE_RICHIESTA_INESISTENTE);
		return this.creaOloScartiRichiesteInFase2(oloRichiestaIn);
	}	
	
	/**
	 * Validates a donor request. Only communication type 1 is accepted. The limits apply to
	 * trimmed values: resource 12, surname or company name 60, donating code 3. A non-numeric type
	 * is refused as a wrong communication type.
	 */
	public int checkRichiesta(it.zentera.gnp.dao.xml.olo.gnpolo.request.Parametri richiesta) {
         int result = CONTROLLO_VALIDITA_OK;
         // The digit test runs first, so Integer.parseInt only ever sees digits. "01" is accepted
         // as type 1, while "1a" or "-1" fail the test and give code 1.
         if(!richiesta.getTipoComunicazione().matches("\\d+") || Integer.parseInt(richiesta.getTipoComunicazione()) != 1) {
                 result = CONTROLLO_VALIDITA_KO_TIPO_COMUNICAZIONE;
         } else {
                 // Only the first length failure is reported, in the order resource, surname or
                 // company name, donating code. For example, a resource 13 characters long after
                 // trimming gives 3 even if the name is also too long. Values for which
                 // Func.isNull holds skip their check.
                 if(!Func.isNull(richiesta.getCodiceRisorsa1()) && richiesta.getCodiceRisorsa1().trim().length() > 12)
                         result = CONTROLLO_VALIDITA_KO_LUNG_COR;
                 else if(!Func.isNull(richiesta.getCognomeClienteRagioneSociale()) && richiesta.getCognomeClienteRagioneSociale().trim().length() > 60)
                         result = CONTROLLO_VALIDITA_KO_LUNGH_COGNOME_RAG_SOC;
                 else if(!Func.isNull(richiesta.getCodiceOLODonating()) && richiesta.getCodiceOLODonating().trim().length() > 3)
                         result = CONTROLLO_VALIDITA_KO_LUNG_COD_DONATING;
         }
         return result;
	}
	
	public String controllaFileFenpInR(String fileName, String tipoFile, String oloMittente, String xml, ProcessLogger log) throws Exception{
		// Runs the same code ladder as controllaFileOloInRecipient for FENP response files. It
		// accepts the types "R" and "103R", checks the name with checkFileNameFenp, and stores its
		// results in risposteFenpList and scartiRisposteFenpList.
		String codice = "00";
		ComunicazioneNPDocument listaRisposte = null;
		ComunicazioneNP listaRisposte103 = null;
        // Prefix put in front of every log line of this call, so that all lines about one file
        // carry its name.
        String methSig = "NOME FILE FENP IN:" + fileName + "; ";
		if(null == tipoFile || 0 == tipoFile.trim().length() || !(("R".equalsIgnoreCase(tipoFile.trim())) || ("103R".equalsIgnoreCase(tipoFile.trim()))) ){
			// TIPO para/arg is NOT valid
			codice = "03";
			log.write("9999",methSig+"TIPOFILE ERRATO:" + tipoFile);
		}else{
			// TIPO para/arg is valid
			if(oloMittente == null || oloMittente.trim().length() == 0 || !checkCodiceOLO(oloMittente)){
				// OLO para/arg is NOT valid
				codice = "02";
				log.write("9999",methSig+"OLO ERRATO:" + oloMittente);
			}else{
				// OLO para/arg is valid
				if(!checkFileNameFenp(fileName, oloMittente, log)){
					// CODICE FILENAME is NOT valid
					codice = "01";
					log.write("9999",methSig+"NON CORRETTO DA OLO: " + oloMittente);
				}else{
					// CODICE FILENAME is valid
					// Tutti i parametri sono corretti: ora provo ad aprire
					// il file XML ed a verificarlo
					log.write("9999",methSig+"CORRETTO, Superati i controlli di validita' sui parametri");
					if (null == xml || 0 == xml.trim().length()){
						// XML file NOT valid
						codice = "04";
						log.write("9999",methSig+"CONTENUTO FILE VUOTO DA OLO: " + oloMittente);
					}else{
						// XML is valid: proceed ahead with verifications
						try{
                            log.write("9999",methSig+"Unmarshalling and validating full XML vs ComunicazioneNPDocument from NP_R.xsd");

                            log.write("9999",methSig+"Validating individual XML elements");
                            // The type argument, not the file name, picks the schema. A type
                            // containing "103R" or "103N" is parsed with GnpFenp103XAO into the
                            // newer classes, and any other type with GnpFenpXAO into the XMLBeans
                            // document.
                            if(tipoFile.contains("103R") || tipoFile.contains("103N")) {
                            	listaRisposte103 = GnpFenp103XAO.getListaRisposteFenp(xml);
                            	checkFenpResponse103(listaRisposte103, fileName, log);
                            } else {
                            	listaRisposte = GnpFenpXAO.getListaRisposteFenp(xml);
                            	checkFenpResponse(listaRisposte, fileName, log);
                            }
	
                            // These counts read the FENP fields, which keep their earlier value
                            // whenever this file yields no records of that kind.
                            if (isNullArray(risposteFenpList)) {
								// nessuna risposta superata la prima fase
                            	log.write("9999",methSig+"NON CONTIENE ALCUN RECORD FORMALMENTE CORRETTO DA OLO: " + oloMittente);
							}else{
								// alcune risposte sono passate la prima fase di controllo
								log.write("9999",methSig+"ACQUISITE CORRETTAMENTE " + risposteFenpList.length + "RISPOSTE DA OLO: " + oloMittente);
							}
							if (!isNullArray(scartiRisposteFenpList)){
								// alcune risposte non sono passate la prima fase di controllo
								log.write("9999",methSig+"SCARTATE " + scartiRisposteFenpList.length + "RISPOSTE PER CONTROLLI FORMALI");
							}
							
							// la verifica dei parametri interni e' demandata alla fase 2
							
							codice = "00";
						}catch(Exception e){
							// Errore irrecuperabile: file dall'OLO totalmente errato
							log.write("9999",methSig+"FILE RICEVUTO DA OLO ERRATO: " + oloMittente + "; " + e.getClass().getName() + "; " + e.getMessage());
							e.printStackTrace();
							// Parse errors and any exception from the record checks or the entity
							// builders end here as "05".
							codice = "05";
						}
					}
				}
			}
		
		}
		return codice;
	}

	public String controllaFileFenpInN(String fileName, String tipoFile, String oloMittente, String xml, ProcessLogger log) throws Exception{
		// Runs the same ladder for FENP request files, accepting the types "N" and "103N". Its
		// accepted and discarded requests go into the same risposteFenpList and
		// scartiRisposteFenpList fields that the response path fills.
		String codice = "00";
		it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNP listaRichieste = null;
		it.zentera.gnp.dao.xml.fenp.request103.ComunicazioneNP listaRichieste103 = null;
        String methSig = "NOME FILE FENP IN:" + fileName + "; ";
		if(null == tipoFile || 0 == tipoFile.trim().length() || !(("N".equalsIgnoreCase(tipoFile.trim())) || ("103N".equalsIgnoreCase(tipoFile.trim()))) ){
			// TIPO para/arg is NOT valid
			codice = "03";
			log.write("9999",methSig+"TIPOFILE ERRATO:" + tipoFile);
		}else{
			// TIPO para/arg is valid
			if(oloMittente == null || oloMittente.trim().length() == 0 || !checkCodiceOLO(oloMittente)){
				// OLO para/arg is NOT valid
				codice = "02";
				log.write("9999",methSig+"OLO ERRATO:" + oloMittente);
			}else{
				// OLO para/arg is valid
				if(!checkFileNameFenp(fileName, oloMittente, log)){
					// CODICE FILENAME is NOT valid
					codice = "01";
					log.write("9999",methSig+"NON CORRETTO DA OLO: " + oloMittente);
				}else{
					// CODICE FILENAME is valid
					// Tutti i parametri sono corretti: ora provo ad aprire
					// il file XML ed a verificarlo
					log.write("9999",methSig+"CORRETTO, Superati i controlli di validita' sui parametri");
					if (null == xml || 0 == xml.trim().length()){
						// XML file NOT valid
						codice = "04";
						log.write("9999",methSig+"CONTENUTO FILE VUOTO DA OLO: " + oloMittente);
					}else{
						// XML is valid: proceed ahead with verifications
						try{
                            log.write("9999",methSig+"Unmarshalling and validating full XML vs ComunicazioneNP from NP_N.xsd");
                            // As in controllaFileFenpInR, a type containing "103N" or "103R"
                            // selects the newer request classes.
                            if(tipoFile.contains("103N") || tipoFile.contains("103R")) {
                            	listaRichieste103 = GnpFenp103XAO.getListaRichiesteFenp(xml);
                            	checkFenpRequest103(listaRichieste103, fileName, log);
                            } else {
                            	listaRichieste = GnpFenpXAO.getListaRichiesteFenp(xml);
                            	checkFenpRequest(listaRichieste, fileName, log);
                            }
							// la verifica dei parametri interni e' demandata alla fase 2
                            if (isNullArray(risposteFenpList)) {
								// nessuna risposta superata la prima fase
                            	log.write("9999",methSig+"NON CONTIENE ALCUN RECORD FORMALMENTE CORRETTO DA OLO: " + oloMittente);
							}else{
								// alcune risposte sono passate la prima fase di controllo
								log.write("9999",methSig+"ACQUISITE CORRETTAMENTE " + risposteFenpList.length + "RICHIESTE DA OLO: " + oloMittente);
							}
							if (!isNullArray(scartiRisposteFenpList)){
								// alcune risposte non sono passate la prima fase di controllo
								log.write("9999",methSig+"SCARTATE " + scartiRisposteFenpList.length + "RICHIESTE PER CONTROLLI FORMALI");
							}
							codice = "00";
						}catch(Exception e){
							// Errore irrecuperabile: file dall'OLO totalmente errato
							log.write("9999",methSig+"FILE RICEVUTO DA OLO ERRATO: " + oloMittente + "; " + e.getClass().getName() + "; " + e.getMessage());
							e.printStackTrace();
							codice = "05";
						}
					}
				}
			}
		
		}
		return codice;
	}

	
	/**
	 * Splits the XMLBeans responses into accepted entities and discards. checkSingolaRispostaFenp
	 * runs right before creaFenpScartiIn, so each discard carries its own record's reason.
	 */
	private void checkFenpResponse(ComunicazioneNPDocument listaRisposte, String fileName, ProcessLogger log) throws Exception{
		ArrayList respOkList = new ArrayList();
		ArrayList scartiList = new ArrayList();
		ComunicazioneNPDocument.ComunicazioneNP.Risposta[] items = listaRisposte.getComunicazioneNP().getRispostaArray();
        log.write("9999","checkFenpResponse elaborazione di " + items.length + " risposte da Fenp");
		for (ComunicazioneNPDocument.ComunicazioneNP.Risposta item : items) {
			if (checkSingolaRispostaFenp(item)) {
				respOkList.add(creaFenpRichiesteIn(item, fileName, log));
			} else {
				scartiList.add(creaFenpScartiIn(item, fileName, log));
			}
		}
		// instanzio il field risposteFenpList
		if(respOkList.size()>0){
			risposteFenpList = new GnpFenpRichiesteIn[respOkList.size()];
			risposteFenpList = (GnpFenpRichiesteIn[]) respOkList.toArray(risposteFenpList);
		}
		// instanzio il field scartiRisposteFenpList
		if(scartiList.size()>0){
			scartiRisposteFenpList = new GnpFenpScartiRichiesteIn[scartiList.size()];
			scartiRisposteFenpList = (GnpFenpScartiRichiesteIn[]) scartiList.toArray(scartiRisposteFenpList);
		}
	}
	
	/**
	 * Same split for the newer response classes, reading the Risposta inside each
	 * ComunicazioneNPItem.
	 */
	private void checkFenpResponse103(ComunicazioneNP listaRisposte, String fileName, ProcessLogger log) throws Exception{
		ArrayList respOkList = new ArrayList();
		ArrayList scartiList = new ArrayList();
        log.write("9999","checkFenpResponse elaborazione di " + listaRisposte.getComunicazioneNPItem().length + " risposte da Fenp");		
		for (ComunicazioneNPItem item : listaRisposte.getComunicazioneNPItem()) {
			if (checkSingolaRispostaFenp103(item.getRisposta())) {
				respOkList.add(creaFenpRichiesteIn103(item.getRisposta(), fileName, log));
			} else {
				scartiList.add(creaFenpScartiIn103(item.getRisposta(), fileName, log));
			}
		}
		// instanzio il field risposteFenpList
		if(respOkList.size()>0){
			risposteFenpList = new GnpFenpRichiesteIn[respOkList.size()];
			risposteFenpList = (GnpFenpRichiesteIn[]) respOkList.toArray(risposteFenpList);
		}
		// instanzio il field scartiRisposteFenpList
		if(scartiList.size()>0){
			scartiRisposteFenpList = new GnpFenpScartiRichiesteIn[scartiList.size()];
			scartiRisposteFenpList = (GnpFenpScartiRichiesteIn[]) scartiList.toArray(scartiRisposteFenpList);
		}
	}

	/**
	 * Same split for older-schema requests. Accepted requests go into risposteFenpList and
	 * discards into scartiRisposteFenpList, the fields the response paths also fill.
	 */
	private void checkFenpRequest(it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNP listaRisposte, String fileName, ProcessLogger log) throws Exception{
		ArrayList respOkList = new ArrayList();
		ArrayList scartiList = new ArrayList();
		it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem[] items = listaRisposte.getComunicazioneNPItem();
        log.write("9999","checkFenpRequest elaborazione di " + items.length + " richieste da Fenp");
		for (it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem item : items) {
			if (checkSingolaRichiestaFenp(item)) {
				respOkList.add(creaFenpRichiesteIn(item, fileName, log));
			} else {
				scartiList.add(creaFenpScartiIn(item, fileName, log));
			}
		}
		// instanzio il field risposteFenpList
		if(respOkList.size()>0){
			risposteFenpList = new GnpFenpRichiesteIn[respOkList.size()];
			risposteFenpList = (GnpFenpRichiesteIn[]) respOkList.toArray(risposteFenpList);
		}
		// instanzio il field scartiRisposteFenpList
		if(scartiList.size()>0){
			scartiRisposteFenpList = new GnpFenpScartiRichiesteIn[scartiList.size()];
			scartiRisposteFenpList = (GnpFenpScartiRichiesteIn[]) scartiList.toArray(scartiRisposteFenpList);
		}
	}
	
	/**
	 * Request split for the newer schema, using checkSingolaRichiestaFenp103 and the 103 builders.
	 */
	private void checkFenpRequest103(it.zentera.gnp.dao.xml.fenp.request103.ComunicazioneNP listaRisposte, String fileName, ProcessLogger log) throws Exception{
		ArrayList respOkList = new ArrayList();
		ArrayList scartiList = new ArrayList();
		it.zentera.gnp.dao.xml.fenp.request103.ComunicazioneNPItem[] items = listaRisposte.getComunicazioneNPItem();
        log.write("9999","checkFenpRequest elaborazione di " + items.length + " richieste da Fenp");
		for (it.zentera.gnp.dao.xml.fenp.request103.ComunicazioneNPItem item : items) {
			if (checkSingolaRichiestaFenp103(item)) {
				respOkList.add(creaFenpRichiesteIn103(item, fileName, log));
			} else {
				scartiList.add(creaFenpScartiIn103(item, fileName, log));
			}
		}
		// instanzio il field risposteFenpList
		if(respOkList.size()>0){
			risposteFenpList = new GnpFenpRichiesteIn[respOkList.size()];
			risposteFenpList = (GnpFenpRichiesteIn[]) respOkList.toArray(risposteFenpList);
		}
		// instanzio il field scartiRisposteFenpList
		if(scartiList.size()>0){
			scartiRisposteFenpList = new GnpFenpScartiRichiesteIn[scartiList.size()];
			scartiRisposteFenpList = (GnpFenpScartiRichiesteIn[]) scartiList.toArray(scartiRisposteFenpList);
		}
	}
	
	private boolean checkSingolaRispostaFenp(ComunicazioneNPDocument.ComunicazioneNP.Risposta risposta) throws Exception{
		// Accepts a response when the first set choice, tested in the order 2, 6, 7, 10, 12, has
		// its required parts. The reason text names the communication type of the branch that
		// failed. A response with none of these choices set is refused.
		boolean result = true;
		if(risposta.isSetValidFormaleDonorRecipient()){
			ComunicazioneNPDocument.ComunicazioneNP.Risposta.ValidFormaleDonorRecipient valid = risposta.getValidFormaleDonorRecipient();
			if(null == valid.getEsitoVerifica() || null == valid.getDatiNotifica() || null == valid.getDatiNotifica().getCodiceOrdine() || null == valid.getDatiNotifica().getDirectoryNumber()){
				causaleScartoRispostaFenp = "Dati mancanti per tipo comunicazione 2";
				result = false;
			}
			else{
				try{
					// The order code must parse as a long, although it is stored as text later.
					// "000123" passes, while "12A" is refused with "Errore valorizzazione codice
					// ordine (12A)".
					Long.valueOf(Long.parseLong(valid.getDatiNotifica().getCodiceOrdine()));
				}catch (Exception e) {
					causaleScartoRispostaFenp = "Errore valorizzazione codice ordine (" + valid.getDatiNotifica().getCodiceOrdine() + ")";
					result = false;
				}
			}
		}
		else if(risposta.isSetComEsitoDonorRecipient()){
			ComunicazioneNPDocument.ComunicazioneNP.Risposta.ComEsitoDonorRecipient valid = risposta.getComEsitoDonorRecipient();
			if(null == valid.getEsitoVerifica() || null == valid.getDatiNotifica() || null == valid.getDatiNotifica().getCodiceOrdine() || null == valid.getDatiNotifica().getDirectoryNumber()){
				causaleScartoRispostaFenp = "Dati mancanti per tipo comunicazione 6";
				result = false;
			}
			else{
				try{
					Long.valueOf(Long.parseLong(valid.getDatiNotifica().getCodiceOrdine()));
				}catch (Exception e) {
					causaleScartoRispostaFenp = "Errore valorizzazione codice ordine (" + valid.getDatiNotifica().getCodiceOrdine() + ")";
					result = false;
				}
			}
		}
		else if(risposta.isSetEspletamentoDonorRecipientDonating()){
			ComunicazioneNPDocument.ComunicazioneNP.Risposta.EspletamentoDonorRecipientDonating valid = risposta.getEspletamentoDonorRecipientDonating();
			// Type 7 needs the notification data, its order code and the donating operator, but no
			// outcome.
			if(null == valid.getDatiNotifica() || null == valid.getDatiNotifica().getCodiceOrdine() || null == valid.getIdentificativoOperatoreDonating()){
				causaleScartoRispostaFenp = "Dati mancanti per tipo comunicazione 7";
				result = false;
			}
		}
		else if(risposta.isSetRimodulazioneDAC()){
			ComunicazioneNPDocument.ComunicazioneNP.Risposta.RimodulazioneDAC valid = risposta.getRimodulazioneDAC();
			// Type 10 also needs the rescheduled delivery date, which creaFenpRichiesteIn copies
			// into the delivery-date field.
			if(null == valid.getDatiNotifica() || null == valid.getDatiNotifica().getCodiceOrdine() || null == valid.getIdentificativoOperatoreDonating() || null == valid.getDataAttesaConsegnaRimodulata()){
				causaleScartoRispostaFenp = "Dati mancanti per tipo comunicazione 10";
				result = false;
			}
		}
		else if(risposta.isSetValidFormaleCessazione()){
			ComunicazioneNPDocument.ComunicazioneNP.Risposta.ValidFormaleCessazione validCess = risposta.getValidFormaleCessazione();
			String cognomeRagioneSociale = null;
			// Any missing link in the chain Telecom, Rientro, surname throws NullPointerException.
			// It is caught here to refuse the record with the type 12 reason and return at once.
			try{
				cognomeRagioneSociale=validCess.getTelecom().getRientro().getCognomeClienteRagioneSociale();
			}
			catch(NullPointerException e){
				causaleScartoRispostaFenp = "Dati mancanti per tipo comunicazione 12";
				return false;
			}
			// An empty surname is refused just like a missing one.
			if(null == validCess.getEsitoVerifica() || null == validCess.getCodiceOrdine() || null == validCess.getDirectoryNumber() || null == cognomeRagioneSociale || "".equals(cognomeRagioneSociale)){
				causaleScartoRispostaFenp = "Dati mancanti per tipo comunicazione 12";
				result = false;
			}
		}
		else{
			causaleScartoRispostaFenp = "Tipo risposta Fenp non atteso.";
			result = false;
		}
		return result;
	}
	
	private boolean checkSingolaRichiestaFenp(it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem richiesta) throws Exception{
		boolean result = true;
		// getChoiceValue returns the object of whichever choice the request holds. The instanceof
		// tests pick the kind, and both kinds need the three groups Lv1, Lv2 and Lv3 that
		// creaFenpRichiesteIn reads.
		Object o = richiesta.getRichiesta().getChoiceValue();
		if(o instanceof Prenotifica_Donating){
			Prenotifica_Donating valid = richiesta.getRichiesta().getPrenotifica_Donating();
			if(null == valid.getGrpLv3() || null == valid.getGrpLv2() || null == valid.getGrpLv1()){
				causaleScartoRispostaFenp = "Dati mancanti per tipo comunicazione 3";
				result = false;
			}
		}
		else if(o instanceof Annullamento){
			Annullamento valid = richiesta.getRichiesta().getAnnullamento();
			if(null == valid.getGrpLv3() || null == valid.getGrpLv2() || null == valid.getGrpLv1()){
				// For a cancellation, the reason quotes the communication type carried in the
				// message itself.
				causaleScartoRispostaFenp = "Dati mancanti per tipo comunicazione " + valid.getTipoComunicazione();
				result = false;
			}
		}
		else{
			// The reason embeds the item's toString, the same text that creaFenpScartiIn stores as
			// the discard's XML.
			causaleScartoRispostaFenp = "Tipo richiesta Fenp non atteso: " + richiesta.toString();
			result = false;
		}
		return result;
	}
	
	private boolean checkSingolaRispostaFenp103(Risposta risposta) throws Exception{
		// Same approach for the newer response classes. The first non-null kind wins, in the order
		// 2, 6, 7, 12, 9, 5, and content of any other kind is refused.
		boolean result = true;
		if(null != risposta.getValid_Formale_DonorRecipient()){
			Valid_Formale_DonorRecipient valid = risposta.getValid_Formale_DonorRecipient();
			// Type 2 needs the outcome, the level-one group, its order code and its directory
			// number. The order code must also parse as a long, as in checkSingolaRispostaFenp.
			if(null == valid.getEsitoVerifica() || null == valid.getGrpLev1() || null == valid.getGrpLev1().getCodiceOrdine() || null == valid.getGrpLev1().getDirectoryNumber()){
				causaleScartoRispostaFenp = "Dati mancanti per tipo comunicazione 2";
				result = false;
			}
			else{
				try{
					Long.valueOf(Long.parseLong(valid.getGrpLev1().getCodiceOrdine()));
				}catch (Exception e) {
					causaleScartoRispostaFenp = "Errore valorizzazione codice ordine (" + valid.getGrpLev1().getCodiceOrdine() + ")";
					result = false;
				}
			}
		}
		else if(null != risposta.getCom_Esito_Donor_Recipient()){
			Com_Esito_Donor_Recipient valid = risposta.getCom_Esito_Donor_Recipient();
			// Type 6 keeps its order code and number one level deeper, inside the notification
			// data, and applies the same long-parse rule to the order code.
			if(null == valid.getEsitoVerifica() || null == valid.getDatiNotifica() || null == valid.getDatiNotifica().getGrpLev1() || null == valid.getDatiNotifica().getGrpLev1().getCodiceOrdine() || null == valid.getDatiNotifica().getGrpLev1().getDirectoryNumber()){
				causaleScartoRispostaFenp = "Dati mancanti per tipo comunicazione 6";
				result = false;
			}
			else{
				try{
					Long.valueOf(Long.parseLong(valid.getDatiNotifica().getGrpLev1().getCodiceOrdine()));
				}catch (Exception e) {
					causaleScartoRispostaFenp = "Errore valorizzazione codice ordine (" + valid.getDatiNotifica().getGrpLev1().getCodiceOrdine() + ")";
					result = false;
				}
			}
		}
		else if(null != risposta.getEspletamento_Donor_RecipientDonating()){
			Espletamento_Donor_RecipientDonating valid = risposta.getEspletamento_Donor_RecipientDonating();
			// Type 7 needs the level-one order code and the level-four donating operator, but no
			// outcome.
			if(null == valid.getGrpLev1() || null == valid.getGrpLev1().getCodiceOrdine() || null == valid.getGrpLev4() || null == valid.getGrpLev4().getIdentificativoOperatoreDonating()){
				causaleScartoRispostaFenp = "Dati mancanti per tipo comunicazione 7";
				result = false;
			}
		}
		else if(null != risposta.getValid_Formale_Cessazione()){
			Valid_Formale_Cessazione validCess = risposta.getValid_Formale_Cessazione();
			// Type 12 in this schema needs only the outcome and the level-one order code and
			// number, with no surname check.
			if(null == validCess.getEsitoVerifica() || null == validCess.getGrpLev1() || null == validCess.getGrpLev1().getCodiceOrdine() || null == validCess.getGrpLev1().getDirectoryNumber()){
				causaleScartoRispostaFenp = "Dati mancanti per tipo comunicazione 12";
				result = false;
			}
		}
		else if(null != risposta.getEspletamento_Cessazione()){
			Espletamento_Cessazione valid = risposta.getEspletamento_Cessazione();
			// Type 9 needs only the level-one order code.
			if(null == valid.getGrpLev1() || null == valid.getGrpLev1().getCodiceOrdine()){
				causaleScartoRispostaFenp = "Dati mancanti per tipo comunicazione 9";
				result = false;
			}
		}
		else if(null != risposta.getValid_Tecnica_Donating_Donor()){
			Valid_Tecnica_Donating_Donor valid = risposta.getValid_Tecnica_Donating_Donor();
			if(null == valid.getDatiNotifica() || null == valid.getEsitoVerifica() || null == valid.getDatiNotifica().getGrpLev1().getCodiceOrdine() || null == valid.getDatiNotifica().getGrpLev1().getDirectoryNumber()  || null == valid.getDatiNotifica().getGrpLev1().getCodiceOrdine()){
				causaleScartoRispostaFenp = "Dati mancanti per tipo comunicazione 5";
				result = false;
			}
		}
		else{
			causaleScartoRispostaFenp = "Tipo risposta Fenp non atteso.";
			result = false;
		}
		return result;
	}
	
	private boolean checkSingolaRichiestaFenp103(it.zentera.gnp.dao.xml.fenp.request103.ComunicazioneNPItem richiesta) throws Exception{
		boolean result = true;
		Object o = richiesta.getRichiesta().getChoiceValue();
		if(o instanceof it.zentera.gnp.dao.xml.fenp.request103.Prenotifica_Donating){
			it.zentera.gnp.dao.xml.fenp.request103.Prenotifica_Donating valid = richiesta.getRichiesta().getPrenotifica_Donating();
			if(null == valid.getGrpLv3() || null == valid.getGrpLv2() || null == valid.getGrpLv1()){
				causaleScartoRispostaFenp = "Dati mancanti per tipo comunicazione 3";
				result = false;
			}
		}
		else if(o instanceof it.zentera.gnp.dao.xml.fenp.request103.Annullamento){
			it.zentera.gnp.dao.xml.fenp.request103.Annullamento valid = richiesta.getRichiesta().getAnnullamento();
			// In the newer schema a cancellation needs groups Lv4 and Lv5 instead of Lv1 to Lv3,
			// matching the fields creaFenpRichiesteIn103 reads for it.
			if(null == valid.getGrpLv4() || null == valid.getGrpLv5()){
				causaleScartoRispostaFenp = "Dati mancanti per tipo comunicazione " + valid.getTipoComunicazione();
				result = false;
			}
		}
		else{
			causaleScartoRispostaFenp = "Tipo richiesta Fenp non atteso: " + richiesta.toString();
			result = false;
		}
		return result;
	}
	
	private GnpFenpRichiesteIn creaFenpRichiesteIn(it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem item, String fileName, ProcessLogger log) throws Exception{
		// Builds the entity for an accepted older-schema request. Every entity starts with
		// DaScodare set to 1 and the current time as its reception date.
		GnpFenpRichiesteIn fenpIn = new GnpFenpRichiesteIn();
		fenpIn.setDaScodare(new Long(1));
		fenpIn.setDataRicezione(new Date());
		
		Object o = item.getRichiesta().getChoiceValue();
		// A prenotification is stored as type 3. Operator, order, dates, customer, contacts and
		// secret code are taken from groups Lv1 to Lv3 and from the prenotification itself.
		if(o instanceof Prenotifica_Donating){
			//CASO TIPO=3
			fenpIn.setTipoComunicazione(Long.valueOf("3"));
			fenpIn.setNomeFile(fileName);
			Prenotifica_Donating preNot = item.getRichiesta().getPrenotifica_Donating();
			fenpIn.setCodOpRecipient(preNot.getGrpLv3().getCodiceOpRecipient());
			fenpIn.setCodiceOrdine(preNot.getGrpLv1().getCodiceOrdine());
			fenpIn.setDataOrdine(preNot.getGrpLv1().getDataOrdine().toDate());
			fenpIn.setDn(preNot.getGrpLv1().getDirectoryNumber());
			// The line type is copied only when both the enum and its value are present; otherwise
			// the field stays unset.
			if(null != preNot.getGrpLv1().getTipoLinea() && null != preNot.getGrpLv1().getTipoLinea().value()){
				fenpIn.setTipoLinea(preNot.getGrpLv1().getTipoLinea().value());
			}
			fenpIn.setDac(preNot.getGrpLv3().getDataAttesaConsegnaServizio().toDate());
			fenpIn.setNominativoCliente(preNot.getGrpLv2().getCognomeCliente_RagioneSociale());
			fenpIn.setCodiceSegreto(preNot.getCodiceSegreto());
			fenpIn.setTelReferenteRich(preNot.getGrpLv2().getTelefonoReferenteRichiedente());
			fenpIn.setEmailReferenteRich(preNot.getGrpLv2().getEmailReferenteRichiedente());
			fenpIn.setDataInvioMessaggio(preNot.getGrpLv1().getDataInvioMessaggio().toDate());
			fenpIn.setCodOpDonating(preNot.getIdentificativoOperatoreDonating());
			fenpIn.setCodOpDonor(preNot.getGrpLv1().getIdentificativoOperatoreDonor());
		}
		else if(o instanceof Annullamento){
			//CASO ANNULLAMENTO
			fenpIn.setNomeFile(fileName);
			// For a cancellation, the type comes from the message, the fields come from the same
			// three groups, and no donating operator is set.
			Annullamento ann = item.getRichiesta().getAnnullamento();
			fenpIn.setTipoComunicazione(Long.valueOf(ann.getTipoComunicazione()));
			fenpIn.setCodOpRecipient(ann.getGrpLv3().getCodiceOpRecipient());
			fenpIn.setCodiceOrdine(ann.getGrpLv1().getCodiceOrdine());
			fenpIn.setDataOrdine(ann.getGrpLv1().getDataOrdine().toDate());
			fenpIn.setDn(ann.getGrpLv1().getDirectoryNumber());
			if(null != ann.getGrpLv1().getTipoLinea() && null != ann.getGrpLv1().getTipoLinea().value()){
				fenpIn.setTipoLinea(ann.getGrpLv1().getTipoLinea().value());
			}
			fenpIn.setDac(ann.getGrpLv3().getDataAttesaConsegnaServizio().toDate());
			fenpIn.setNominativoCliente(ann.getGrpLv2().getCognomeCliente_RagioneSociale());
			fenpIn.setCodiceSegreto(ann.getCodiceSegreto());
			fenpIn.setTelReferenteRich(ann.getGrpLv2().getTelefonoReferenteRichiedente());
			fenpIn.setEmailReferenteRich(ann.getGrpLv2().getEmailReferenteRichiedente());
			fenpIn.setDataInvioMessaggio(ann.getGrpLv1().getDataInvioMessaggio().toDate());
			fenpIn.setCodOpDonor(ann.getGrpLv1().getIdentificativoOperatoreDonor());
		}
		return fenpIn;
	}
	
	private GnpFenpRichiesteIn creaFenpRichiesteIn103(it.zentera.gnp.dao.xml.fenp.request103.ComunicazioneNPItem item, String fileName, ProcessLogger log) throws Exception{
		// Newer-schema variant. Prenotifications map as in the older one, except that no contact
		// phone or e-mail is copied. Cancellations read groups Lv4 and Lv5 and also store the
		// project code.
		GnpFenpRichiesteIn fenpIn = new GnpFenpRichiesteIn();
		fenpIn.setDaScodare(new Long(1));
		fenpIn.setDataRicezione(new Date());
		
		Object o = item.getRichiesta().getChoiceValue();
		if(o instanceof it.zentera.gnp.dao.xml.fenp.request103.Prenotifica_Donating){
			//CASO TIPO=3
			fenpIn.setTipoComunicazione(Long.valueOf("3"));
			fenpIn.setNomeFile(fileName);
			it.zentera.gnp.dao.xml.fenp.request103.Prenotifica_Donating preNot = item.getRichiesta().getPrenotifica_Donating();
			fenpIn.setCodOpRecipient(preNot.getGrpLv3().getCodiceOpRecipient());
			fenpIn.setCodiceOrdine(preNot.getGrpLv1().getCodiceOrdine());
			fenpIn.setDataOrdine(preNot.getGrpLv1().getDataOrdine().toDate());
			fenpIn.setDn(preNot.getGrpLv1().getDirectoryNumber());
			// Here the line type is a plain value and is copied as given whenever it is not null.
			if(null != preNot.getGrpLv1().getTipoLinea() && null != preNot.getGrpLv1().getTipoLinea()){
				fenpIn.setTipoLinea(preNot.getGrpLv1().getTipoLinea());
			}
			fenpIn.setDac(preNot.getGrpLv3().getDataAttesaConsegnaServizio().toDate());
			fenpIn.setNominativoCliente(preNot.getGrpLv2().getCognomeCliente_RagioneSociale());
			fenpIn.setCodiceSegreto(preNot.getCodiceSegreto());
			fenpIn.setDataInvioMessaggio(preNot.getGrpLv1().getDataInvioMessaggio().toDate());
			fenpIn.setCodOpDonating(preNot.getIdentificativoOperatoreDonating());
			fenpIn.setCodOpDonor(preNot.getGrpLv1().getIdentificativoOperatoreDonor());
		}
		else if(o instanceof it.zentera.gnp.dao.xml.fenp.request103.Annullamento){
			//CASO ANNULLAMENTO
			fenpIn.setNomeFile(fileName);
			it.zentera.gnp.dao.xml.fenp.request103.Annullamento ann = item.getRichiesta().getAnnullamento();
			fenpIn.setTipoComunicazione(Long.valueOf(ann.getTipoComunicazione()));
			// For a cancellation, recipient and project come from Lv5; order code, send date,
			// number and donor come from Lv4.
			fenpIn.setCodOpRecipient(ann.getGrpLv5().getCodiceOpRecipient());
			fenpIn.setCodiceOrdine(ann.getGrpLv4().getCodiceOrdine());
			fenpIn.setDataInvioMessaggio(ann.getGrpLv4().getDataInvioMessaggio().toDate());
			fenpIn.setDn(ann.getGrpLv4().getDirectoryNumber());
			fenpIn.setCodiceProgetto(ann.getGrpLv5().getCodiceProgetto());
			fenpIn.setCodOpDonor(ann.getGrpLv4().getIdentificativoOperatoreDonor());
		}
		return fenpIn;
	}
	
	/**
	 * Builds the entity for an accepted response in the newer schema: types 2, 5, 6, 7, 9 and 12.
	 * The stored request id is looked up by order code for types 2, 5, 6 and 7.
	 */
	private GnpFenpRichiesteIn creaFenpRichiesteIn103(Risposta item, String fileName, ProcessLogger log) throws Exception{
		GnpFenpRichiesteIn fenpIn = new GnpFenpRichiesteIn();
		// A new DAO is created for each record to find our outgoing request by its order code.
		GnpFenpRichiesteOutDAO fenpOutDao = new GnpFenpRichiesteOutDAO();
		fenpIn.setDaScodare(new Long(1));
		fenpIn.setNomeFile(fileName);
		fenpIn.setDataRicezione(new Date());
		
		if(null != item.getValid_Formale_DonorRecipient()){
			//CASO TIPO=2
			Valid_Formale_DonorRecipient valid = item.getValid_Formale_DonorRecipient();
			fenpIn.setTipoComunicazione(Long.valueOf("2"));
			// getIdRichiestaFromCodiceOrdine maps the order code back to the id of our outgoing
			// request, and the result is stored as returned.
			Long idRichiesta = fenpOutDao.getIdRichiestaFromCodiceOrdine(valid.getGrpLev1().getCodiceOrdine());
			fenpIn.setIdRichiesta(idRichiesta);
            fenpIn.setDn(valid.getGrpLev1().getDirectoryNumber());
			// A missing outcome or missing KO part means a positive result, stored as esito 0.
			// Otherwise the KO code is parsed as a long, so a non-numeric code throws and the
			// whole file gets "05".
			if(valid.getEsitoVerifica() == null || valid.getEsitoVerifica().getEsitoKO() == null) {
				fenpIn.setEsito(new Long(0));
			} else {
				EsitoVerifica esitoVerifica = valid.getEsitoVerifica();
				fenpIn.setEsito(Long.parseLong(esitoVerifica.getEsitoKO().getEsitoVerificaRichiesta()));
				fenpIn.setCodiceMotivoRifiuto(esitoVerifica.getEsitoKO().getCodiceMotivoRifiuto());
				fenpIn.setDescrizioneRifiuto(esitoVerifica.getEsitoKO().getDescrizioneRifiuto());
			} 
			// For type 2 the donor identifier from level one is stored in the donating-operator
			// field.
			fenpIn.setCodOpDonating(valid.getGrpLev1().getIdentificativoOperatoreDonor());
			fenpIn.setCodiceOrdine(valid.getGrpLev1().getCodiceOrdine());
		}
		else if(null != item.getCom_Esito_Donor_Recipient()){
			//CASO TIPO=6
			Com_Esito_Donor_Recipient valid = item.getCom_Esito_Donor_Recipient();
			fenpIn.setTipoComunicazione(Long.valueOf("6"));
			Long idRichiesta = fenpOutDao.getIdRichiestaFromCodiceOrdine(valid.getDatiNotifica().getGrpLev1().getCodiceOrdine());
			fenpIn.setIdRichiesta(idRichiesta);
            fenpIn.setDn(valid.getDatiNotifica().getGrpLev1().getDirectoryNumber());
			TipoEsitoVerificaT3 esitoVerificaT3 = valid.getEsitoVerifica();
			fenpIn.setEsito(Long.parseLong(esitoVerificaT3.getEsitoKO().getEsitoVerificaRichiesta()));
			fenpIn.setCodiceMotivoRifiuto(esitoVerificaT3.getEsitoKO().getCodiceMotivoRifiuto());
			fenpIn.setDescrizioneRifiuto(esitoVerificaT3.getEsitoKO().getDescrizioneRifiuto());
			// For type 6 the donor identifier goes into the returning-operator field instead.
			fenpIn.setCodOpReturning(valid.getDatiNotifica().getGrpLev1().getIdentificativoOperatoreDonor());
			fenpIn.setCodiceOrdine(valid.getDatiNotifica().getGrpLev1().getCodiceOrdine());
		}
		else if(null != item.getEspletamento_Donor_RecipientDonating()){
			//CASO TIPO=7
			Espletamento_Donor_RecipientDonating valid = item.getEspletamento_Donor_RecipientDonating();
			// Type 7 takes its communication type from the message rather than from a fixed value.
			fenpIn.setTipoComunicazione(Long.valueOf(valid.getTipoComunicazione()));
			if(null != valid.getGrpLev1().getCodiceOrdine()){
				Long idRichiesta = fenpOutDao.getIdRichiestaFromCodiceOrdine(valid.getGrpLev1().getCodiceOrdine());
				fenpIn.setIdRichiesta(idRichiesta);
			}
			fenpIn.setDn(valid.getGrpLev1().getDirectoryNumber());
			fenpIn.setCodOpRecipient(valid.getGrpLev3().getCodiceOpRecipient());
			if(null != valid.getGrpLev3().getDataAttesaConsegnaServizio()){
				// Dates in this schema are turned into text with String.valueOf and parsed by the
				// one-argument DateUtils.toDate, so they depend on that method's default pattern.
				// A missing delivery or send date is skipped.
				fenpIn.setDac(DateUtils.toDate(String.valueOf(valid.getGrpLev3().getDataAttesaConsegnaServizio())));
			}
			if(null != valid.getGrpLev1().getDataInvioMessaggio()){
				fenpIn.setDataInvioMessaggio(DateUtils.toDate(String.valueOf(valid.getGrpLev1().getDataInvioMessaggio())));
			}
			fenpIn.setCodOpDonating(valid.getGrpLev4().getIdentificativoOperatoreDonating());
			fenpIn.setCodOpDonor(valid.getGrpLev1().getIdentificativoOperatoreDonor());
			fenpIn.setDataEspletamentoOrdine(DateUtils.toDate(String.valueOf(valid.getDataEspletamentoOrdine())));
			fenpIn.setDataOrdine(DateUtils.toDate(String.valueOf(valid.getGrpLev1().getDataOrdine())));
			fenpIn.setCodiceOrdine(valid.getGrpLev1().getCodiceOrdine());
		}
		else if(null != item.getValid_Formale_Cessazione()){
			//CASO TIPO=12
			Valid_Formale_Cessazione validCess = item.getValid_Formale_Cessazione();
			// Type 12 is stored without looking up a request id, as is type 9 below.
			fenpIn.setTipoComunicazione(Long.valueOf("12"));
			fenpIn.setCodiceOrdine(validCess.getGrpLev1().getCodiceOrdine());
			fenpIn.setDataOrdine(DateUtils.toDate(String.valueOf(validCess.getGrpLev1().getDataOrdine())));
			fenpIn.setDn(validCess.getGrpLev1().getDirectoryNumber());
			fenpIn.setDataInvioMessaggio(DateUtils.toDate(String.valueOf(validCess.getGrpLev1().getDataInvioMessaggio())));
			fenpIn.setCodOpDonor(validCess.getGrpLev1().getIdentificativoOperatoreDonor());
			fenpIn.setCodOpReturning(validCess.getIdentificativoOperatoreReturning());
		}
		else if(null != item.getValid_Tecnica_Donating_Donor()){
			//CASO TIPO=5
			Valid_Tecnica_Donating_Donor valid = item.getValid_Tecnica_Donating_Donor();
			fenpIn.setTipoComunicazione(Long.valueOf("5"));
			Long idRichiesta = fenpOutDao.getIdRichiestaFromCodiceOrdine(valid.getDatiNotifica().getGrpLev1().getCodiceOrdine());
			fenpIn.setIdRichiesta(idRichiesta);
			fenpIn.setDn(valid.getDatiNotifica().getGrpLev1().getDirectoryNumber());
			EsitoVerifica esitoVerifica = valid.getEsitoVerifica();
			// As with type 2, no KO part means esito 0; otherwise outcome, motive code and
			// description are copied from the KO part.
			if(esitoVerifica.getEsitoKO() == null) {
				fenpIn.setEsito(new Long(0));
			} else {
				fenpIn.setEsito(Long.parseLong(esitoVerifica.getEsitoKO().getEsitoVerificaRichiesta()));
				fenpIn.setCodiceMotivoRifiuto(esitoVerifica.getEsitoKO().getCodiceMotivoRifiuto());
				fenpIn.setDescrizioneRifiuto(esitoVerifica.getEsitoKO().getDescrizioneRifiuto());
			}
			fenpIn.setCodiceOrdine(valid.getDatiNotifica().getGrpLev1().getCodiceOrdine());
		}
		else if(null != item.getEspletamento_Cessazione()){
			//CASO TIPO=9
			Espletamento_Cessazione valid = item.getEspletamento_Cessazione();
			// Type 9 stores only the order code, number and donor operator.
			fenpIn.setTipoComunicazione(Long.valueOf("9"));
			fenpIn.setCodiceOrdine(valid.getGrpLev1().getCodiceOrdine());
			fenpIn.setDn(valid.getGrpLev1().getDirectoryNumber());
			fenpIn.setCodOpDonor(valid.getGrpLev1().getIdentificativoOperatoreDonor());
		}
		return fenpIn;
	}

	
	private GnpFenpRichiesteIn creaFenpRichiesteIn(ComunicazioneNPDocument.ComunicazioneNP.Risposta item, String fileName, ProcessLogger log) throws Exception{
		GnpFenpRichiesteIn fenpIn = new GnpFenpRichiesteIn();
		GnpFenpRichiesteOutDAO fenpOutDao = new GnpFenpRichiesteOutDAO();
		fenpIn.setDaScodare(new Long(1));
		fenpIn.setNomeFile(fileName);
		fenpIn.setDataRicezione(new Date());
		
		// Older-schema responses are recognised by which choice isSet. Each branch fixes the
		// communication type and, except for type 12, looks up our request id by order code.
		if(item.isSetValidFormaleDonorRecipient()){
			//CASO TIPO=2
			ComunicazioneNPDocument.ComunicazioneNP.Risposta.ValidFormaleDonorRecipient valid = item.getValidFormaleDonorRecipient();
			fenpIn.setTipoComunicazione(Long.valueOf("2"));
			Long idRichiesta = fenpOutDao.getIdRichiestaFromCodiceOrdine(valid.getDatiNotifica().getCodiceOrdine());
			fenpIn.setIdRichiesta(idRichiesta);
			fenpIn.setDn(valid.getDatiNotifica().getDirectoryNumber());
			// With a KO part, the outcome is parsed as a long and the numeric motive code is
			// widened to long. Without one, the outcome is 0.
			if(valid.getEsitoVerifica().isSetEsitoKO()){
				TipoEsitoVerificaT2.EsitoKO esito = valid.getEsitoVerifica().getEsitoKO();
				fenpIn.setEsito(Long.parseLong(esito.getEsitoVerificaRichiesta()));
				fenpIn.setCodiceMotivoRifiuto((long)esito.getCodiceMotivoRifiuto());
				fenpIn.setDescrizioneRifiuto(esito.getDescrizioneRifiuto());
			}
			else{
				fenpIn.setEsito(new Long(0));
			}
			fenpIn.setCodOpDonating(valid.getDatiNotifica().getIdentificativoOperatoreDonor());
			fenpIn.setCodiceOrdine(valid.getDatiNotifica().getCodiceOrdine());
		}
		else if(item.isSetComEsitoDonorRecipient()){
			//CASO TIPO=6
			ComunicazioneNPDocument.ComunicazioneNP.Risposta.ComEsitoDonorRecipient valid = item.getComEsitoDonorRecipient();
			fenpIn.setTipoComunicazione(Long.valueOf("6"));
			Long idRichiesta = fenpOutDao.getIdRichiestaFromCodiceOrdine(valid.getDatiNotifica().getCodiceOrdine());
			fenpIn.setIdRichiesta(idRichiesta);
			fenpIn.setDn(valid.getDatiNotifica().getDirectoryNumber());
			// Type 6 takes outcome, motive and description from the KO part.
			noNamespace.TipoEsitoVerificaT3.EsitoKO esito = valid.getEsitoVerifica().getEsitoKO();
			fenpIn.setEsito(Long.parseLong(esito.getEsitoVerificaRichiesta()));
			fenpIn.setCodiceMotivoRifiuto((long)esito.getCodiceMotivoRifiuto());
			fenpIn.setDescrizioneRifiuto(esito.getDescrizioneRifiuto());
			fenpIn.setCodOpDonating(valid.getDatiNotifica().getIdentificativoOperatoreDonor());
			fenpIn.setCodiceOrdine(valid.getDatiNotifica().getCodiceOrdine());
		}
		else if(item.isSetEspletamentoDonorRecipientDonating()){
			//CASO TIPO=7
			ComunicazioneNPDocument.ComunicazioneNP.Risposta.EspletamentoDonorRecipientDonating valid = item.getEspletamentoDonorRecipientDonating();
			fenpIn.setTipoComunicazione(Long.valueOf("7"));
			// The id lookup is skipped when the order code is missing. checkSingolaRispostaFenp
			// already requires it for type 7.
			if(null != valid.getDatiNotifica().getCodiceOrdine()){
				Long idRichiesta = fenpOutDao.getIdRichiestaFromCodiceOrdine(valid.getDatiNotifica().getCodiceOrdine());
				fenpIn.setIdRichiesta(idRichiesta);
			}
			fenpIn.setDn(valid.getDatiNotifica().getDirectoryNumber());
			fenpIn.setCodOpRecipient(valid.getDatiNotifica().getCodiceOpRecipient());
			if(null != valid.getDatiNotifica().getDataAttesaConsegnaServizio()) {
				fenpIn.setDac(valid.getDatiNotifica().getDataAttesaConsegnaServizio().getTime());
			}
			fenpIn.setNominativoCliente(valid.getDatiNotifica().getCognomeClienteRagioneSociale());
			fenpIn.setCodiceSegreto(valid.getDatiNotifica().getCodiceSegreto());
			if(null != valid.getDatiNotifica().getDataInvioMessaggio()) {
				fenpIn.setDataInvioMessaggio(valid.getDatiNotifica().getDataInvioMessaggio().getTime());
			}
			fenpIn.setCodOpDonating(valid.getIdentificativoOperatoreDonating());
			fenpIn.setCodOpDonor(valid.getDatiNotifica().getIdentificativoOperatoreDonor());
			// For type 7 the fulfilment date is stored in the order-date field.
			fenpIn.setDataOrdine(valid.getDataEspletamentoOrdine().getTime());
			fenpIn.setCodiceOrdine(valid.getDatiNotifica().getCodiceOrdine());
		}
		else if(item.isSetRimodulazioneDAC()){
			//CASO TIPO=10
			ComunicazioneNPDocument.ComunicazioneNP.Risposta.RimodulazioneDAC valid = item.getRimodulazioneDAC();
			fenpIn.setTipoComunicazione(Long.valueOf("10"));
			if(null != valid.getDatiNotifica().getCodiceOrdine()){
				Long idRichiesta = fenpOutDao.getIdRichiestaFromCodiceOrdine(valid.getDatiNotifica().getCodiceOrdine());
				fenpIn.setIdRichiesta(idRichiesta);
			}
			fenpIn.setCodOpRecipient(valid.getDatiNotifica().getCodiceOpRecipient());
			fenpIn.setNominativoCliente(valid.getDatiNotifica().getCognomeClienteRagioneSociale());
			fenpIn.setCodiceSegreto(valid.getDatiNotifica().getCodiceSegreto());
			if(null != valid.getDatiNotifica().getDataInvioMessaggio()) {
				fenpIn.setDataInvioMessaggio(valid.getDatiNotifica().getDataInvioMessaggio().getTime());
			}
			fenpIn.setCodOpDonating(valid.getIdentificativoOperatoreDonating());
			fenpIn.setCodOpDonor(valid.getDatiNotifica().getIdentificativoOperatoreDonor());
			fenpIn.setDn(valid.getDatiNotifica().getDirectoryNumber());
			// For type 10 the rescheduled delivery date fills the delivery-date field.
			fenpIn.setDac(valid.getDataAttesaConsegnaRimodulata().getTime());
			fenpIn.setCodiceOrdine(valid.getDatiNotifica().getCodiceOrdine());
		}
		else if(item.isSetValidFormaleCessazione()){
			//CASO TIPO=12
			ComunicazioneNPDocument.ComunicazioneNP.Risposta.ValidFormaleCessazione validCess = item.getValidFormaleCessazione();
			// Type 12 copies the order, line and operator data directly from the cessation
			// element, without an id lookup.
			fenpIn.setTipoComunicazione(Long.valueOf("12"));
			fenpIn.setCodiceOrdine(validCess.getCodiceOrdine());
			fenpIn.setDataOrdine(validCess.getDataOrdine().getTime());
			fenpIn.setDn(validCess.getDirectoryNumber());
			fenpIn.setTipoLinea(validCess.getTipoLinea());
			fenpIn.setDataInvioMessaggio(validCess.getDataInvioMessaggio().getTime());
			fenpIn.setCodOpDonor(validCess.getIdentificativoOperatoreDonor());
			// The delivery date is copied only when Telecom, Rientro and the date are all present.
			if(null != validCess.getTelecom() && null != validCess.getTelecom().getRientro() && null != validCess.getTelecom().getRientro().getDataAttesaConsegnaServizio()){
				fenpIn.setDac(validCess.getTelecom().getRientro().getDataAttesaConsegnaServizio().getTime());
			}
			// Customer name and contacts are copied only when the return flag RientroTI equals
			// "1".
			if(null != validCess.getTelecom() && null != validCess.getTelecom().getRientro() && "1".equals(validCess.getTelecom().getRientro().getRientroTI())){
				ComunicazioneNPDocument.ComunicazioneNP.Risposta.ValidFormaleCessazione.Telecom.Rientro rientro = validCess.getTelecom().getRientro();
				fenpIn.setNominativoCliente(rientro.getCognomeClienteRagioneSociale());
				fenpIn.setTelReferenteRich(rientro.getTelefonoReferenteRichiedente());
				fenpIn.setEmailReferenteRich(rientro.getEmailReferenteRichiedente());
			}
			fenpIn.setCodOpDonating(validCess.getIdentificativoOperatoreDonating());
		}
		else{
			log.write("9999","Tipo Comunicazione non previsto: Dati Risposta non gestiti per l'id richiesta " + fenpIn.getIdRichiesta().toString());
		}
		return fenpIn;
	}
	
	public GnpFenpScartiRichiesteIn creaFenpScartiIn(ComunicazioneNPDocument.ComunicazioneNP.Risposta item, String nomeFile, ProcessLogger log) throws Exception{
		// Builds a discard from the reason that the check just run left in
		// causaleScartoRispostaFenp, the file name, and the record's text stored as a CLOB made by
		// Hibernate.createClob. A log line records the reason.
		GnpFenpScartiRichiesteIn scarto = new GnpFenpScartiRichiesteIn();
		scarto.setCausaleScarto(causaleScartoRispostaFenp);
		scarto.setNomeFile(nomeFile);
		// The raw record text is stored rather than parsed fields, so the discard keeps the record
		// even when required parts were missing.
		scarto.setXml(Hibernate.createClob(item.toString()));
		log.write("9999","Risposta FENP file [" + nomeFile + "] scartata con causale " + causaleScartoRispostaFenp);
		return scarto;
	}

	
	/**
	 * Same discard for an older-schema request item. The stored text is the whole item, choice
	 * wrapper included.
	 */
	public GnpFenpScartiRichiesteIn creaFenpScartiIn(it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem item, String nomeFile, ProcessLogger log) throws Exception{
		GnpFenpScartiRichiesteIn scarto = new GnpFenpScartiRichiesteIn();
		scarto.setCausaleScarto(causaleScartoRispostaFenp);
		scarto.setNomeFile(nomeFile);
		scarto.setXml(Hibernate.createClob(item.toString()));
		log.write("9999","Richiesta FENP file [" + nomeFile + "] scartata con causale " + causaleScartoRispostaFenp);
		return scarto;
	}
	
	/**
	 * Same discard for a newer-schema request item.
	 */
	public GnpFenpScartiRichiesteIn creaFenpScartiIn103(it.zentera.gnp.dao.xml.fenp.request103.ComunicazioneNPItem item, String nomeFile, ProcessLogger log) throws Exception{
		GnpFenpScartiRichiesteIn scarto = new GnpFenpScartiRichiesteIn();
		scarto.setCausaleScarto(causaleScartoRispostaFenp);
		scarto.setNomeFile(nomeFile);
		scarto.setXml(Hibernate.createClob(item.toString()));
		log.write("9999","Richiesta FENP file [" + nomeFile + "] scartata con causale " + causaleScartoRispostaFenp);
		return scarto;
	}
	
	
	/**
	 * Same discard for a newer-schema Risposta. The text stored is the Risposta alone, not its
	 * enclosing item.
	 */
	public GnpFenpScartiRichiesteIn creaFenpScartiIn103(Risposta item, String nomeFile, ProcessLogger log) throws Exception{
		GnpFenpScartiRichiesteIn scarto = new GnpFenpScartiRichiesteIn();
		scarto.setCausaleScarto(causaleScartoRispostaFenp);
		scarto.setNomeFile(nomeFile);
		scarto.setXml(Hibernate.createClob(item.toString()));
		log.write("9999","Richiesta FENP file [" + nomeFile + "] scartata con causale " + causaleScartoRispostaFenp);
		return scarto;
	}
	/**
	 * Returns true when Long.parseLong accepts the text. Any exception, including the one thrown
	 * for null, gives false.
	 */
	private boolean isNumeric(String in) {
		try {
			Long.parseLong(in);
		} catch (Exception ex) {
			return false;
		}
		return true;
	}
	
}
