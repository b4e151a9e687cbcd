package it.zentera.gnp.utility;

import it.zentera.securityutility.CryptoUtility;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Classe per la gestione delle properties
 */
public class Resources {

	/**
	 * Private so the class is used only through its static getters and is never instantiated.
	 */
	private Resources() {
		super();
	}

	private static final String PATH_PROPERTIES = "gnp_path_properties"; // riferimento alla variabile
														// java
														// gnp_path_properties
	private static Properties props = null;
	private static String propertiesPath = null;

	static {
		// Runs once when the class is loaded, so the first getter call normally finds the
		// properties already read.
		init();
	}

	/**
	 * Legge le properties dal file di configurazione
	 * 
	 * Se il file è cifrato legge le properties cifrate, altrimenti le
	 * rilegge in chiaro
	 */
	private static void init() {
		FileInputStream fin = null;
		Properties appo = new Properties();
		try {
			// If the system property is not set, propertiesPath is null and FileInputStream fails,
			// which the outer catch absorbs.
			propertiesPath = System.getProperty(PATH_PROPERTIES);
			System.out.println("Path delle Properties ottenuto: "
					+ propertiesPath);
			fin = new FileInputStream(propertiesPath);
			appo.load(fin);
			try {
				// props is replaced only by the processed result, so a failure here never leaves a
				// partly filled props.
				props = CryptoUtility.getInstance().getCleanProperties(appo);
			} catch (Exception ex) { 
				System.out.println("[it.zentera.gnp.utility.Resources] FAIL lettura properties cifrato [" + ex.getClass().getName() + "] - " + ex.getMessage());  
				ex.printStackTrace(); 
				// The first stream is closed before reopening because the fallback assigns a new
				// stream to fin. Only the stream still in fin is closed in the finally block.
				if (fin != null) {
					  try { 
					    fin.close(); 
					    fin = null; 
					  } 
					  catch (IOException e) { 
					    fin = null; 
					    System.out.println("[it.zentera.gnp.utility.Resources] FAIL in release stream cifrato [" + e.getClass().getName() + "] - " + e.getMessage());  
					  } 
				} 
				// The fallback loads the file contents as they are, with no CryptoUtility
				// processing.
				fin = new FileInputStream(propertiesPath);
				props = new Properties();
				props.load(fin); 
			} 
		} 
		catch (Exception ex) { 
		  System.out.println("[it.zentera.gnp.utility.Resources] FAIL lettura properties [" + ex.getClass().getName() + "] - " + ex.getMessage());  
		}
		finally {
			// Closes whichever stream fin holds last, on success and on failure alike.
			if (fin != null) {
				try {
					fin.close();
					fin = null;
				}
				catch (IOException ex) {
					fin = null;
					System.out.println("[it.zentera.gnp.utility.Resources] FAIL in release stream generico [" + ex.getClass().getName() + "] - " + ex.getMessage()); 					
				}
			}	
		}

	}

	/**
	 * Null-tolerant trim. A missing key stays null rather than becoming an empty string, so
	 * callers can still tell "absent" from "blank".
	 */
	private static final String Trim(String valore) {
		if (valore != null) {
			return valore.trim();
		}
		return null;
	}

	/**
	 * Restituisce le eventuali festività da considerare per la gestione della
	 * lista delle festività nella package utility.DateUtils
	 * 
	 * @return Hashtable
	 */
	public static Hashtable getAllFestivita() {
		Hashtable festivita = new Hashtable();
		if (props == null) {
			init();
		}
		Enumeration keys = props.propertyNames();
		while (keys.hasMoreElements()) {
			// The value is looked up with the trimmed name, so a name that only matches once
			// trimmed could give a null value, and Hashtable rejects null values.
			String key = Trim((String) keys.nextElement());
			if (key.startsWith("FESTIVITA")) {
				festivita.put(key, props.getProperty(key));
			}
		}
		return festivita;
	}

	/**
	 * Restituisce il nome del datasource da considerare per accedere al
	 * database da cui leggere i dati
	 * 
	 * @return java.lang.String
	 */
	public static String getDatasource() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("DATASOURCE"));
		return ret;
	}

	/**
	 * Restituisce il percorso della directory che contiene i file di log
	 * 
	 * @return java.lang.String
	 */
	public static String getLogPath() {
		String logPath = null;
		if (props == null) {
			init();
		}
		logPath = Trim(props.getProperty("LOG_PATH"));
		return logPath;
	}

	/**
	 * Restituisce il tipo di informazione configurato per le traccie di log
	 * 
	 * @return int
	 */
	public static int getTypeInfo() {
		if (props == null) {
			init();
		}
		String info = Trim(props.getProperty("TYPE_INFO"));
		return Integer.parseInt(info);
	}

	/**
	 * Restituisce il tipo di debug configurato per le traccie di log
	 * 
	 * @return int
	 */
	public static int getTypeDebug() {
		if (props == null) {
			init();
		}
		String debug = Trim(props.getProperty("TYPE_DEBUG"));
		return Integer.parseInt(debug);
	}

	/**
	 * Restituisce il tipo di errore configurato per le traccie di log
	 * 
	 * @return int
	 */
	public static int getTypeError() {
	  
	  
		if (props == null) {
			init();
		}
		String error = Trim(props.getProperty("TYPE_ERROR"));
		
		return Integer.parseInt(error);
	}

	/**
	 * Restituisce se il log dell'applicazione è attivo
	 * 
	 * @return boolean
	 */
	public static boolean isAPPLICATION_LOG_ON() {
		if (props == null) {
			init();
		}
		String appo = Trim(props.getProperty("APPLICATION_LOG_ON"));
		return (appo == null) ? true : appo.equalsIgnoreCase("yes");
	}

	/**
	 * Restituisce il tempo di time-out per le transazioni su BEA
	 * 
	 * @return int
	 */
	public static int getTransactionTimeout() throws Exception {
		if (props == null) {
			init();
		}
		String app = Trim(props.getProperty("TRANSACTION_TIMEOUT"));
		int ret = 0;

		try {
			ret = Integer.parseInt(app);
			return ret;
		} catch (Exception ex) {
			System.out.println("Proprieta' TRANSACTION_TIMEOUT non presente");
			throw ex;
		}
	}

	/**
	 * Restituisce il InitialContextFactory del WebLogic dove sono esposti i
	 * servizi dell'Handler
	 * 
	 * @return java.lang.String
	 */
	public static String getWLServerContextFactory() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("WLSERVER.CONTEXT.FACTORY"));
		return ret;
	}

	/**
	 * Restituisce il servzio a cui inviare il messaggio per il serizio di
	 * infobus
	 * 
	 * @return java.lang.String
	 */
	public static String getServizioInfobus() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("SERVIZIO.INFOBUS"));
		return ret;
	}

	/**
	 * Restituisce il numero di redelivery per il servizio di infobus
	 * 
	 * @return int
	 * @throws Exception
	 */
	public static int getInfobusRedelivery() throws Exception {
		int redelivery = 0;
		if (props == null) {
			init();
		}

		String ret = Trim(props.getProperty("INFOBUS.REDELIVERY"));
		redelivery = Integer.parseInt(ret);
		return redelivery;
	}

	/**
	 * Restituisce il prefisso per il nome del file di PITAGORA
	 * 
	 * @return java.lang.String
	 */
	public static String getPITAGORA_FILENAME_PREFIX() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("PITAGORA_FILENAME_PREFIX"));
		return ret;
	}

	/**
	 * Restituisce il prefisso per il nome del file di Report per l'FO
	 * 
	 * @return java.lang.String
	 */
	public static String getREPORT_FILENAME_PREFIX_FO() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("REPORT_FILENAME_PREFIX_FO"));
		return ret;
	}

	/**
	 * Restituisce il prefisso per il nome del file di Report per l'FI
	 * 
	 * @return java.lang.String
	 */
	public static String getREPORT_FILENAME_PREFIX_FI() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("REPORT_FILENAME_PREFIX_FI"));
		return ret;
	}

	/**
	 * Restituisce il prefisso per il nome del file di Report per l'RI
	 * 
	 * @return java.lang.String
	 */
	public static String getREPORT_FILENAME_PREFIX_RI() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("REPORT_FILENAME_PREFIX_RI"));
		return ret;
	}

	/**
	 * Restituisce il prefisso per il nome del file di OPENACCESS (Ambito
	 * NATIVIOLO)
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_FILENAME_PREFIX_NATIVIOLO() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_FILENAME_PREFIX_NATIVIOLO"));
		return ret;
	}

	/**
	 * Restituisce il prefisso per il nome del file di OPENACCESS (Ambito
	 * DEL35)
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_FILENAME_PREFIX_DEL35() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_FILENAME_PREFIX_DEL35"));
		return ret;
	}

	/**
	 * Restituisce il prefisso per il nome del file di OPENACCESS (Ambito
	 * DEL274)
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_FILENAME_PREFIX_DEL274() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_FILENAME_PREFIX_DEL274"));
		return ret;
	}

	/**
	 * Restituisce il prefisso per il nome del file di OPENACCESS (Ambito
	 * OLO35MN)
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_FILENAME_PREFIX_OLO35MN() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_FILENAME_PREFIX_OLO35MN"));
		return ret;
	}

	/**
	 * Restituisce il prefisso per il nome del file di OPENACCESS (Ambito
	 * VOIP35)
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_FILENAME_PREFIX_VOIP35() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_FILENAME_PREFIX_VOIP35"));
		return ret;
	}

	/**
	 * Restituisce il prefisso per il nome del file di OPENACCESS (Ambito
	 * NATIVIOLO103)
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_FILENAME_PREFIX_NATIVIOLO103() {
		if (props == null) {
			init();
		}
		return Trim(props
				.getProperty("OPENACCESS_FILENAME_PREFIX_NATIVIOLO103"));
	}

	/**
	 * Restituisce il prefisso per il nome del file di OPENACCESS (Ambito
	 * DEL103)
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_FILENAME_PREFIX_DEL103() {
		if (props == null) {
			init();
		}
		return Trim(props
				.getProperty("OPENACCESS_FILENAME_PREFIX_DEL103"));
	}

	/**
	 * Restituisce il prefisso per il nome del file di OPENACCESS (Ambito
	 * OLO103MN)
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_FILENAME_PREFIX_OLO103MN() {
		if (props == null) {
			init();
		}
		return Trim(props
				.getProperty("OPENACCESS_FILENAME_PREFIX_OLO103MN"));
	}

	/**
	 * Restituisce il prefisso per il nome del file di OPENACCESS (Ambito
	 * VOIP103)
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_FILENAME_PREFIX_VOIP103() {
		if (props == null) {
			init();
		}
		return Trim(props
				.getProperty("OPENACCESS_FILENAME_PREFIX_VOIP103"));
	}

	/**
	 * Restituisce il nome del campo relativo al NUMTEL nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_NUMTEL() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_NUMTEL"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al CODORD nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_CODORD() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_CODORD"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo allo STATO nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_STATO() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_STATO"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo allo IDSIEB nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_IDSIEB() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_IDSIEB"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo allo AMBITO nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_AMBITO() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_AMBITO"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo allo NOMCLIENTE nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_NOMCLIENTE() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_NOMCLIENTE"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al CFPIVA nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_CFPIVA() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_CFPIVA"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al RECALT nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_RECALT() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_RECALT"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al DATARICEZIONERICHIESTA nel
	 * file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOME_CAMPO_DATARICEZIONERICHIESTA() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOME_CAMPO_DATARICEZIONERICHIESTA"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al DATARIC nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_DATARIC() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_DATARIC"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al ROUTING NUMBER nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_ROUTNUM() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_ROUTNUM"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al Canale di Vendita nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_CANALEVEND() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_CANALEVEND"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo allo IDOL nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_IDOL() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_IDOL"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al CODOL nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_CODOL() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_CODOL"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al DATASILASS nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_DATASILASS() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_DATASILASS"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo all'OLO nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_OLO() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("OPENACCESS_NOMECAMPO_OLO"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo all'OCOR nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_OCOR() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("OPENACCESS_NOMECAMPO_OCOR"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al nomefileFENP nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_NOMEFILEFENP() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_NOMEFILEFENP"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al datainvioFENP nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_DATAINVIOFENP() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_DATAINVIOFENP"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al codicesessioneolo nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_CODICESESSIONEOLO() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_CODICESESSIONEOLO"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al datacreazionerichiesta nel file
	 * di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_DATACREAZIONERICHIESTA() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_DATACREAZIONERICHIESTA"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al codicerisorsa nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_CODICERISORSA() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_CODICERISORSA"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al DAC nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_DAC() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("OPENACCESS_NOMECAMPO_DAC"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al DN1 nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_DN1() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("OPENACCESS_NOMECAMPO_DN1"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al DN2 nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_DN2() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("OPENACCESS_NOMECAMPO_DN2"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al DN3 nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_DN3() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("OPENACCESS_NOMECAMPO_DN3"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al DN4 nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_DN4() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("OPENACCESS_NOMECAMPO_DN4"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al DN5 nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_DN5() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("OPENACCESS_NOMECAMPO_DN5"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al DN6 nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_DN6() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("OPENACCESS_NOMECAMPO_DN6"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al DN7 nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_DN7() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("OPENACCESS_NOMECAMPO_DN7"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al DN8 nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_DN8() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("OPENACCESS_NOMECAMPO_DN8"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al DN9 nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_DN9() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("OPENACCESS_NOMECAMPO_DN9"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al DN10 nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_DN10() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("OPENACCESS_NOMECAMPO_DN10"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al datainvioPITAGORA nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOME_CAMPO_DATAINVIOPITAGORA() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOME_CAMPO_DATAINVIOPITAGORA"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo all'ESITO DN2 nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_ESITODN2() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_ESITODN2"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo all'ESITO DN3 nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_ESITODN3() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_ESITODN3"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo all'ESITO DN4 nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_ESITODN4() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_ESITODN4"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo all'ESITO DN5 nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_ESITODN5() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_ESITODN5"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo all'ESITO DN6 nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_ESITODN6() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_ESITODN6"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo all'ESITO DN7 nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_ESITODN7() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_ESITODN7"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo all'ESITO DN8 nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_ESITODN8() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_ESITODN8"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo all'ESITO DN9 nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_ESITODN9() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_ESITODN9"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo all'ESITO DN10 nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_ESITODN10() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_ESITODN10"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al ROUTING BREVE nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_ROUTNUMBREVE() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_ROUTNUMBREVE"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo al DONOR nel file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_DONOR() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_DONOR"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo all'ESITO FENP nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_ESITOFENP() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_ESITOFENP"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo allo STATO DN2 nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_STATODN2() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_STATODN2"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo allo STATO DN3 nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_STATODN3() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_STATODN3"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo allo STATO DN4 nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_STATODN4() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_STATODN4"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo allo STATO DN5 nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_STATODN5() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_STATODN5"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo allo STATO DN6 nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_STATODN6() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_STATODN6"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo allo STATO DN7 nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_STATODN7() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_STATODN7"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo allo STATO DN8 nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_STATODN8() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_STATODN8"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo allo STATO DN9 nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_STATODN9() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_STATODN9"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo allo STATO DN10 nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_STATODN10() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_STATODN10"));
		return ret;
	}

	/**
	 * Restituisce il parametro della DataNP35
	 * 
	 * @return java.lang.String
	 */
	public static String getDATA_NPg35() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("DATA_NPg35"));
		return ret;
	}

	/**
	 * Restituisce il parametro della data di stop NPg35
	 * 
	 * @return java.lang.String
	 */
	public static String getDATA_STOP_NPg35() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("DATA_STOP_NPg35"));
		return ret;
	}

	/**
	 * Restituisce l'estensione per il nome del file di PITAGORA
	 * 
	 * @return java.lang.String
	 */
	public static String getPITAGORA_FILENAME_EXT() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("PITAGORA_FILENAME_EXT"));
		return ret;
	}

	/**
	 * Restituisce l'estensione per il nome del file di Report
	 * 
	 * @return java.lang.String
	 */
	public static String getREPORT_FILENAME_EXT() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("REPORT_FILENAME_EXT"));
		return ret;
	}

	/**
	 * Restituisce l'estensione per il nome del file di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_FILENAME_EXT() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("OPENACCESS_FILENAME_EXT"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo all'IdeCorrelazione nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_IDCORRELAZIONE() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_IDCORRELAZIONE"));
		return ret;
	}

	/**
	 * Restituisce il nome del campo relativo alla SubCorrelazione nel file di
	 * OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOPENACCESS_NOMECAMPO_SUBCORRELAZIONE() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("OPENACCESS_NOMECAMPO_SUBCORRELAZIONE"));
		return ret;
	}

	/**
	 * Restituisce l'estensione per il nome del file di PPS
	 * 
	 * @return java.lang.String
	 */
	public static String getPPS_FILENAME_EXT() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("PPS_FILENAME_EXT"));
		return ret;
	}

	/**
	 * Restituisce il PATH ASSOLUTO di out delle elaborazioni di Pitagora
	 * 
	 * @return java.lang.String
	 */
	public static String getPitagoraOutPath() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("PITAGORA_OUT_PATH"));
		return ret;
	}

	/**
	 * Restituisce il PATH ASSOLUTO di out delle elaborazioni di Report
	 * 
	 * @return java.lang.String
	 */
	public static String getReportOutPath() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("REPORT_OUT_PATH"));
		return ret;
	}

	/**
	 * Restituisce il PATH ASSOLUTO di out delle elaborazioni di OPENACCESS
	 * 
	 * @return java.lang.String
	 */
	public static String getOpenAccessOutPath() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("OPENACCESS_OUT_PATH"));
		return ret;
	}

	/**
	 * Restituisce il prefisso per il nome del file di Pitagora XDSL
	 * 
	 * @return java.lang.String
	 */
	public static String getPITAGORAXDSL_FILENAME_PREFIX() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("PITAGORAXDSL_FILENAME_PREFIX"));
		return ret;
	}

	/**
	 * Restituisce l'estensione per il nome del file di Pitagora XDSL
	 * 
	 * @return java.lang.String
	 */
	public static String getPITAGORAXDSL_FILENAME_EXT() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("PITAGORAXDSL_FILENAME_EXT"));
		return ret;
	}

	/**
	 * Restituisce il PATH ASSOLUTO di out delle elaborazioni di Pitagora XDSL
	 * 
	 * @return java.lang.String
	 */
	public static String getPITAGORAXDSL_OUT_PATH() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("PITAGORAXDSL_OUT_PATH"));
		return ret;
	}

	/**
	 * Restituisce il tempo di attesa configurato per il messaggio OLO del
	 * tipo di servizio indicato
	 * 
	 * @return int
	 */
	public static int getWaitOlo(String tipoServizio) {
		if (props == null) {
			init();
		}
		int ret = Integer.parseInt(Trim(props.getProperty(tipoServizio)));
		return ret;
	}

	/**
	 * Restituisce il PATH dei file IN
	 * 
	 * @return java.lang.String
	 */
	public static String getPATH_FILE_IN() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("PATH_FILE_IN"));
		return ret;
	}

	/**
	 * Restituisce il PATH dei file PPS
	 * 
	 * @return java.lang.String
	 */
	public static String getPATH_FILE_PPS() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("PATH_FILE_PPS"));
		return ret;
	}

	/**
	 * Restituisce il PATH di backup dei file PPS
	 * 
	 * @return java.lang.String
	 */
	public static String getPATH_FILE_BACKUP_PPS() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("PATH_FILE_BACKUP_PPS"));
		return ret;
	}

	public static String getSUFFIX_FTP_FILE_OK() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("SUFFIX_FTP_FILE_OK"));
		return ret;
	}

	/**
	 * Restituisce il PATH dei file IN di Backup per i controlli di ri-sync dal
	 * sistema PPS
	 * 
	 * @return java.lang.String
	 */
	public static String getBCK_PATH_FILE_SYNC_IN() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("BCK_PATH_FILE_SYNC_IN"));
		return ret;
	}

	/**
	 * Restituisce il PATH ASSOLUTO degli SCARTI relativi ai FILE IN SCARICATI
	 * VIA FTP
	 * 
	 * @return java.lang.String
	 */
	public static String getPATH_SCARTI_FILE_IN() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("PATH_SCARTI_FILE_IN"));
		return ret;
	}

	/**
	 * Restituisce il PATH ASSOLUTO del file di configurazione di Pitagora XDSL
	 * 
	 * @return java.lang.String
	 */
	public static String getPITAGORAXDSL_XML_CONF_PATH() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("PITAGORAXDSL_XML_CONF_FILE_PATH"));
		return ret;
	}

	/**
	 * Restituisce il PATH ASSOLUTO del file di configurazione di Pitagora
	 * 
	 * @return java.lang.String
	 */
	public static String getPITAGORA_XML_CONF_FILE_PATH() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("PITAGORA_XML_CONF_FILE_PATH"));
		return ret;
	}

	/**
	 * Restituisce il PATH ASSOLUTO del file di configurazione del Report
	 * 
	 * @return java.lang.String
	 */
	public static String getReport_XML_CONF_FILE_PATH() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("REPORT_XML_CONF_FILE_PATH"));
		return ret;
	}

	/**
	 * Restituisce l'InitialContextFactory per il Context di BEA
	 * 
	 * @return java.lang.String
	 */
	public static String getGWWLServerContextFactory() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("GW.WLSERVER.CONTEXT.FACTORY"));
		return ret;
	}

	/**
	 * Restituisce il PROVIDER_URL per il Context di BEA
	 * 
	 * @return java.lang.String
	 */
	public static String getGWWLServerUrl() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("GW.WLSERVER.DBCFX.URL"));
		return ret;
	}

	/**
	 * Restituisce l'utente per la connessione al Context di BEA
	 * 
	 * @return java.lang.String
	 */
	public static String getGWWLServerUser() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("GW.WLSERVER.USER"));
		return ret;
	}

	/**
	 * Restituisce la password dell'utente per la connessione al Context di BEA
	 * 
	 * @return java.lang.String
	 */
	public static String getGWWLServerPwd() {
		if (props == null) {
			init();
		}
		// The property name includes the "{3DES}" prefix literally. The lookup matches the key
		// exactly as it is stored in props after loading.
		String ret = Trim(props
				.getProperty("{3DES}GW.WLSERVER.USER.PWD"));
		return ret;
	}

	public static String getGWPROXYJndiName() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("GW.FEPROXY.JNDI_NAME"));
		return ret;
	}

	/**
	 * Restituisce il MITTENTE per l'SMS
	 * 
	 * @return java.lang.String
	 */

	public static String getSMS_SOURCE() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("SMS_SOURCE"));
		return ret;
	}

	/**
	 * Restituisce il MESSAGGIO da inviare con l'SMS
	 * 
	 * @return java.lang.String
	 */

	public static String getSMS_MESSAGE() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("SMS_MESSAGE"));
		return ret;
	}

	/**
	 * Restituisce se l'invio dell'SMS è attivo
	 * 
	 * @return boolean
	 */
	public static boolean getSMS_ACTIVE() {
		if (props == null) {
			init();
		}
		String appo = Trim(props.getProperty("SMS_ACTIVE"));
		return (appo == null) ? true : appo.equalsIgnoreCase("yes");
	}

	/**
	 * Restituisce se devono essere cancellati i file dal server remoto
	 * 
	 * @return boolean
	 */
	public static boolean getCANCELLAZIONE_FILES() {
		if (props == null) {
			init();
		}
		// A missing CANCELLAZIONE_FILES means files are deleted.
		String ret = Trim(props.getProperty("CANCELLAZIONE_FILES"));
		return (ret == null) ? true : ret.equalsIgnoreCase("yes");
	}

	/**
	 * Restituisce il Path di backup per i files in input di Pitagora XDSL
	 * 
	 * @return java.lang.String
	 */
	public static String getPITAGORAXDSL_BACKUP_IN_PATH() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("PITAGORAXDSL_BACKUP_IN_PATH"));
		return ret;
	}

	/**
	 * Restituisce il Path di backup per i files in input di Monitoraggio NOW
	 * XDSL
	 * 
	 * @return java.lang.String
	 */
	public static String getNOW_XDSL_BACKUP_IN_PATH() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("NOW_XDSL_BACKUP_IN_PATH"));
	}

	/**
	 * Restituisce il Path di backup per i files in input di Monitoraggio NOW
	 * NGA
	 * 
	 * @return java.lang.String
	 */
	public static String getNOW_NGA_BACKUP_IN_PATH() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("NOW_NGA_BACKUP_IN_PATH"));
	}

	/**
	 * Restituisce il Path di backup per i files in input di Monitoraggio NOW
	 * REG
	 * 
	 * @return java.lang.String
	 */
	public static String getNOW_REG_BACKUP_IN_PATH() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("NOW_REG_BACKUP_IN_PATH"));
	}

	/**
	 * Restituisce l'ora di inizio della finestra per le validazioni temporali
	 * sull'OLO
	 * 
	 * @return int
	 */
	public static int getOLO_ORA_INIZIO_FINESTRA_TEMPORALE() {
		int result = 0;
		if (props == null) {
			init();
		}
		String[] ret = Trim(
				props.getProperty("OLO_ORA_INIZIO_FINESTRA_TEMPORALE"))
						.split(":");

		try {
			result = Integer.parseInt(ret[0]);

		} catch (Exception ex) {
			System.out
					.println("Errore durante il reperimento dell'apertura della finiestra temporale per l'OLO");
			System.out.println("Controllare il file " + propertiesPath);
			result = 0;
		}
		return result;

	}

	/**
	 * Restituisce i minuti di inizio della finestra per le validazioni
	 * temporali sull'OLO
	 * 
	 * @return int
	 */
	public static int getOLO_MINUTI_INIZIO_FINESTRA_TEMPORALE() {
		int result = 0;
		if (props == null) {
			init();
		}
		String[] ret = Trim(
				props.getProperty("OLO_ORA_INIZIO_FINESTRA_TEMPORALE"))
						.split(":");

		try {
			result = Integer.parseInt(ret[1]);

		} catch (Exception ex) {
			System.out
					.println("Errore durante il reperimento dell'apertura della finiestra temporale per l'OLO");
			System.out.println("Controllare il file " + propertiesPath);
			result = 0;
		}
		return result;

	}

	/**
	 * Restituisce i secondi di inizio della finestra per le validazioni
	 * temporali sull'OLO
	 * 
	 * @return int
	 */
	public static int getOLO_SECONDI_INIZIO_FINESTRA_TEMPORALE() {
		int result = 0;
		if (props == null) {
			init();
		}
		String[] ret = Trim(
				props.getProperty("OLO_ORA_INIZIO_FINESTRA_TEMPORALE"))
						.split(":");

		try {
			result = Integer.parseInt(ret[2]);

		} catch (Exception ex) {
			System.out
					.println("Errore durante il reperimento dell'apertura della finiestra temporale per l'OLO");
			System.out.println("Controllare il file " + propertiesPath);
			result = 0;
		}
		return result;

	}

	/**
	 * Restituisce l'ora di fine della finestra per le validazioni temporali
	 * sull'OLO
	 * 
	 * @return int
	 */
	public static int getOLO_ORA_FINE_FINESTRA_TEMPORALE() {
		int result = 0;
		if (props == null) {
			init();
		}
		String[] ret = Trim(props
				.getProperty("OLO_ORA_FINE_FINESTRA_TEMPORALE")).split(":");

		try {
			result = Integer.parseInt(ret[0]);

		} catch (Exception ex) {
			System.out
					.println("Errore durante il reperimento della chiusura della finiestra temporale per l'OLO");
			System.out.println("Controllare il file " + propertiesPath);
			result = 0;
		}
		return result;

	}

	/**
	 * Restituisce i minuti di fine della finestra per le validazioni temporali
	 * sull'OLO
	 * 
	 * @return int
	 */
	public static int getOLO_MINUTI_FINE_FINESTRA_TEMPORALE() {
		int result = 0;
		if (props == null) {
			init();
		}
		String[] ret = Trim(props
				.getProperty("OLO_ORA_FINE_FINESTRA_TEMPORALE")).split(":");

		try {
			result = Integer.parseInt(ret[1]);

		} catch (Exception ex) {
			System.out
					.println("Errore durante il reperimento della chiusura della finiestra temporale per l'OLO");
			System.out.println("Controllare il file " + propertiesPath);
			result = 0;
		}
		return result;

	}

	/**
	 * Restituisce i secondi di fine della finestra per le validazioni temporali
	 * sull'OLO
	 * 
	 * @return int
	 */
	public static int getOLO_SECONDI_FINE_FINESTRA_TEMPORALE() {
		int result = 0;
		if (props == null) {
			init();
		}
		String[] ret = Trim(props
				.getProperty("OLO_ORA_FINE_FINESTRA_TEMPORALE")).split(":");

		try {
			result = Integer.parseInt(ret[2]);

		} catch (Exception ex) {
			System.out
					.println("Errore durante il reperimento della chiusura della finiestra temporale per l'OLO");
			System.out.println("Controllare il file " + propertiesPath);
			result = 0;
		}
		return result;

	}

	/**
	 * Restituisce se è attiva la gestione della BlackList per il BLOCCO/SBLOCCO
	 * Automatico
	 * 
	 * @return boolean
	 */
	public static boolean isActiveBlackListManage() {
		if (props == null) {
			init();
		}
		String appo = Trim(props.getProperty("BLACKLIST_ACTIVE"));
		return (appo == null) ? true : appo.equalsIgnoreCase("yes");
	}

	/**
	 * Restituisce il Path di backup per i files in input di Pitagora
	 * Regolatorio
	 * 
	 * @return java.lang.String
	 */
	public static String getPITAGORA_REGOLATORIO_BACKUP_IN_PATH() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("PITAGORA_REGOLATORIO_BACKUP_IN_PATH"));
		return ret;
	}

	/**
	 * Restituisce la password dell'utente per la connessione al Context di BEA
	 * verso DBCFXGO
	 * 
	 * @return java.lang.String
	 */
	public static String getDBCFXGO_WLSERVER_USER_PWD() {
		if (props == null) {
			init();
		}
		// Literal "{3DES}" prefix in the key, as with the other password getters.
		String ret = Trim(props
				.getProperty("{3DES}DBCFXGO.WLSERVER.USER.PWD"));
		return ret;
	}

	/**
	 * Restituisce l'utente per la connessione al Context di BEA verso DBCFXGO
	 * 
	 * @return java.lang.String
	 */
	public static String getDBCFXGO_WLSERVER_USER() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("DBCFXGO.WLSERVER.USER"));
		return ret;
	}

	/**
	 * Restituisce l'InitialContextFactory per il Context di BEA verso DBCFXGO
	 * 
	 * @return java.lang.String
	 */
	public static String getDBCFXGO_WLSERVER_CONTEXT_FACTORY() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("DBCFXGO.WLSERVER.CONTEXT.FACTORY"));
		return ret;
	}

	/**
	 * Restituisce l'url di connessione al Context di BEA verso DBCFXGO
	 * 
	 * @return java.lang.String
	 */
	public static String getDBCFXGO_WLSERVER_DBCFX_URL() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("DBCFXGO.WLSERVER.DBCFX.URL"));
		return ret;
	}

	/**
	 * Restituisce l'ora di fine finestra di attesa dei DUMBO
	 * 
	 * @return int
	 */
	public static int getDUMBO_FINE_WAIT_ORA() {
		int result = 0;
		if (props == null) {
			init();
		}
		String[] ret = Trim(props
				.getProperty("DUMBO_FINE_WAIT_TIME")).split(":");

		try {
			result = Integer.parseInt(ret[0]);

		} catch (Exception ex) {
			System.out
					.println("Errore durante il reperimento DUMBO_FINE_WAIT_TIME");
			System.out.println("Controllare il file " + propertiesPath);
			result = 0;
		}
		return result;

	}

	/**
	 * Restituisce i minuti di fine finestra di attesa dei DUMBO
	 * 
	 * @return int
	 */
	public static int getDUMBO_FINE_WAIT_MINUTI() {
		int result = 0;
		if (props == null) {
			init();
		}
		String[] ret = Trim(props
				.getProperty("DUMBO_FINE_WAIT_TIME")).split(":");

		try {
			result = Integer.parseInt(ret[1]);

		} catch (Exception ex) {
			System.out
					.println("Errore durante il reperimento DUMBO_FINE_WAIT_TIME");
			System.out.println("Controllare il file " + propertiesPath);
			result = 0;
		}
		return result;

	}

	/**
	 * Restituisce i secondi di fine finestra di attesa dei DUMBO
	 * 
	 * @return int
	 */
	public static int getDUMBO_FINE_WAIT_SECONDI() {
		int result = 0;
		if (props == null) {
			init();
		}
		String[] ret = Trim(props
				.getProperty("DUMBO_FINE_WAIT_TIME")).split(":");

		try {
			result = Integer.parseInt(ret[2]);

		} catch (Exception ex) {
			System.out
					.println("Errore durante il reperimento dDUMBO_FINE_WAIT_TIME");
			System.out.println("Controllare il file " + propertiesPath);
			result = 0;
		}
		return result;

	}

	/**
	 * Not trimmed, so surrounding spaces in the value make parseInt throw. A missing key throws
	 * NumberFormatException.
	 */
	public static int getPitagoraRedeliveryLimit() {
		if (props == null) {
			init();
		}
		return Integer.parseInt(props.getProperty("PITAGORAXDSL_REDELIVERY_LIMIT"));
	}

	/**
	 * Same as above with Long.parseLong. The unit of the value is whatever the caller assumes.
	 */
	public static long getPitagoraMessageDelay() {
		if (props == null) {
			init();
		}
		return Long.parseLong(props.getProperty("PITAGORAXDSL_MESSAGE_DELAY"));

	}
	
	public static boolean isActiveNotificaDbcfxGo(){
		if (props == null) {
			init();
		}
		String appo = Trim(props.getProperty("NOTIFICA_DBCFXGO"));
		// Case-insensitive, so writing "YES" here instead of "yes" makes no difference.
		return (appo == null) ? true : appo.equalsIgnoreCase("YES");
	}

	/**
	 * Verifica se è attiva la verifica dei parametri del file in input del
	 * tracciato A375 di Pitagora
	 * 
	 * @return boolean
	 */
	public static boolean isActiveValidazionePitagoraA375() throws Exception {
		if (props == null) {
			init();
		}
		String appo = Trim(props
				.getProperty("VALIDAZIONE_PITAGORA_A375"));
		boolean ritorno = ((appo == null) ? true : appo
				.equalsIgnoreCase("YES"));
		// controllo la data di stopNPg35
		Date dataOdierna = DateUtils.troncaOraDDMMYYYY(new Date());
		Date dataParametroSTOPNPg35 = DateUtils
				.toDate(getDATA_STOP_NPg35());

		// after() is strict, so a stop date equal to today already disables the validation.
		if (!dataParametroSTOPNPg35.after(dataOdierna))
			ritorno = false;
		return ritorno;
	}

	/**
	 * Restituisce l'url del ws A375 di Pitagora
	 * 
	 * @return java.lang.String
	 */
	public static String getPITAGORA_WS_A375_URL() {
		if (props == null) {
			init();
		}
		// Returned without trimming, unlike most getters. Trailing spaces in the file stay in the
		// URL. The same holds for the CRMA, Pitagora donor and CRMWS URL getters below.
		return props.getProperty("PITAGORA_WS_A375_URL");

	}

	/**
	 * Restituisce l'url del ws CRMA
	 * 
	 * @return java.lang.String
	 */
	public static String getCRMA_WS_URL() {
		if (props == null) {
			init();
		}
		return props.getProperty("CRMA_WS_URL");

	}

	/**
	 * Restituisce l'url del ws donor CRMA
	 * 
	 * @return java.lang.String
	 */
	public static String getCRMA_WS_DONOR_URL() {
		if (props == null) {
			init();
		}
		return props.getProperty("CRMA_WS_DONOR_URL");

	}

	/**
	 * Restituisce l'url del ws donor di Pitagora
	 * 
	 * @return java.lang.String
	 */
	public static String getPITAGORA_DONOR_URL() {
		if (props == null) {
			init();
		}
		return props.getProperty("PITAGORA_WS_DONOR_URL");

	}
	
	/**
	 * Restituisce l'url del ws donor di verifica numero su CRMWS
	 * 
	 * @return java.lang.String
	 */
	public static String getCRMWS_DONOR_URL() {
		if (props == null) {
			init();
		}
		return props.getProperty("CRMWS_WS_DONOR_VERNUM_URL");

	}

	/**
	 * Restituisce se è attiva la notifica donor verso CRMA
	 * 
	 * @return boolean
	 */
	public static boolean isActiveNotificaDonorCRMA() {
		if (props == null) {
			init();
		}
		String appo = Trim(props
				.getProperty("NOTIFICA_DONOR_CRMA"));
		return (appo == null) ? true : appo.equalsIgnoreCase("yes");
	}
	

	/**
	 * Restituisce se la gestione di PITAGORA/REGOLATORIO è attiva
	 * 
	 * @return boolean
	 */
	public static boolean isActivePitagoraRegolatiorioNpg() {
		if (props == null) {
			init();
		}
		String appo = Trim(props.getProperty("PITAGORA_REGOLATORIO_NPG"));
		return (appo == null) ? true : appo.equalsIgnoreCase("YES");
	}


	/**
	 * Restituisce il numero di record di validazione prima dell'invio del file
	 * al regolatorio
	 * 
	 * @return int
	 */
	public static int getNRecordInvioPitagora() throws Exception {
		int ritorno = 0;
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("N_RECORD_INVIO_PITAGORA"));

		ritorno = Integer.parseInt(ret);

		return ritorno;
	}

	/**
	 * Restituisce il formato scelto per publicare il documento
	 * 
	 * @return java.lang.String
	 */
	public static String getPitagoraFormat() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("PITAGORA_REGOLATORIO_FORMATO"));
	}

	/**
	 * Restituisce il nome del recipient per il calcolo del DAC
	 * 
	 * @return String
	 */
	public static String getSlaRecipientCalcoloDAC() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("SLA_DAC_RECIPIENT"));
	}

	/**
	 * Restituisce il messaggio da recapitare all' OLO Recipient ovvero il
	 * cliente che usufruisce del servizio
	 * 
	 * @return java.lang.String
	 */
	public static String getSMS_MESSAGE_C_DEL35() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("SMS_MESSAGE_C_DEL35"));
		return ret;
	}

	/**
	 * Restituisce il messaggio da recapitare all' OLO Recipient ovvero il
	 * cliente che usufruisce del servizio
	 * 
	 * @return java.lang.String
	 */
	public static String getSMS_MESSAGE_B_DEL35() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("SMS_MESSAGE_B_DEL35"));
		return ret;
	}

	/**
	 * Restituisce il messaggio da recapitare all' OLO Recipient ovvero il
	 * cliente che usufruisce del servizio per le invocazioni di Multi DN
	 * 
	 * @return java.lang.String
	 */
	public static String getSMS_MESSAGE_B_VOIP35_MULTIDN() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("SMS_MESSAGE_B_VOIP35_MULTIDN"));
		return ret;
	}

	public static String getNOME_SERVIZIO_IB_VOIP35() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("NOME_SERVIZIO_IB_VOIP35"));
		return ret;
	}

	/**
	 * Restituisce il messaggio da recapitare all' OLO Recipient ovvero il
	 * cliente che usufruisce del servizio per le invocazioni del Singolo DN
	 * 
	 * @return java.lang.String
	 */
	public static String getSMS_MESSAGE_B_VOIP35_SINGLEDN() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("SMS_MESSAGE_B_VOIP35_SINGLEDN"));
		return ret;
	}

	/**
	 * Restituisce il numero di record di validazione prima dell'invio del file
	 * al regolatorio
	 * 
	 * @return int
	 */
	public static int getNRecordInvioPitagoraXdsl() throws Exception {
		int ritorno = 0;
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("N_RECORD_INVIO_PITAGORA_XDSL"));

		ritorno = Integer.parseInt(ret);

		return ritorno;
	}
	
	/**
	 * Restituisce il parametro BACKUP_PITAGORA_EMPTY
	 * 
	 * @return java.lang.String
	 */
	public static String getBACKUP_PITAGORA_EMPTY() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("BACKUP_PITAGORA_EMPTY"));
		return ret;
	}
	
	public static String getTYPE_XSD_CRMWS() {
		if (props == null) {
			init();
		}
		String ret = Trim(props.getProperty("TYPE_XSD_CRMWS"));
		return ret;
	}
	
	/**
	 * True only for "OLD" in any case. Missing or any other value means the non-old type.
	 */
	public static boolean isOldTYPE_XSD_CRMWS() {
		String old = getTYPE_XSD_CRMWS();
		return "OLD".equalsIgnoreCase(old);
	}

	public static long getDEL274_VALIDAZIONE_OLO_DELAY() {
		if (props == null) {
			init();
		}
		// The default is 90000 ms (90 seconds). It is kept both when the key is missing and when
		// its value is not a valid long. A value of "0" is accepted as given.
		long ret = 90000L; // Default 90 secondi
		String value = Trim(props
				.getProperty("DEL274_VALIDAZIONE_OLO_DELAY"));
		try {
			if (value != null) {
				ret = Long.parseLong(value);
			}
		} catch (NumberFormatException nfe) {

		}
		return ret;

	}

	/**
	 * Restituisce se è attiva la notifica donor verso DBSS
	 * 
	 * @return boolean
	 */
	public static boolean getDBSS_DONOR_ACTIVE() {
		if (props == null) {
			init();
		}
		String appo = Trim(props.getProperty("DBSS_DONOR_ACTIVE"));
		// Unlike the older flags, a missing key here means disabled. Both "yes" and "true" enable
		// it, in any case.
		return (appo != null) && (appo.equalsIgnoreCase("yes") || appo.equalsIgnoreCase("true"));
	}

	public static boolean getFLAG_CHECK_ANAG_COW_LINEA() {
		if (props == null) {
			init();
		}
		String appo = Trim(props.getProperty("FLAG_CHECK_ANAG_COW_LINEA"));
		return (appo != null) && (appo.equalsIgnoreCase("yes") || appo.equalsIgnoreCase("true"));
	}
	
	/**
	 * Restituisce l'url su cui risiede il ws nena per la risposta di dbss wireline
	 * 
	 * @return java.lang.String
	 */
	public static String getURL_WS_DBSS_WIRELINE_RESPONSE() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("URL_WS_DBSS_WIRELINE_RESPONSE"));
	}

	/**
	 * Restituisce il timeout sulla chiamata al ws nena per la risposta di dbss wireline
	 * 
	 * @return java.lang.String
	 */
	public static String getTIMEOUT_WS_DBSS_WIRELINE_RESPONSE() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("TIMEOUT_WS_DBSS_WIRELINE_RESPONSE"));
	}
	
	/**
	 * Restituisce il timeout sulla chiamata al ws nena per la customerLocationQuery
	 * 
	 * @return java.lang.String
	 */
	public static String getTIMEOUT_WS_CUSTOMER_LOCATION_QUERY() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("TIMEOUT_WS_CUSTOMER_LOCATION_QUERY"));
	}
	
	/**
	 * Restituisce l'url su cui risiede il ws nena per la richiesta del customerLocation
	 * 
	 * @return java.lang.String
	 */
	public static String getURL_WS_CUSTOMER_LOCATION_QUERY() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("URL_WS_CUSTOMER_LOCATION_QUERY"));
	}
	
	/**
	 * Restituisce il timeout sulla chiamata al ws NOW CheckNP
	 * 
	 * @return java.lang.String
	 */
	public static String getTIMEOUT_WS_NOW_CHECKNP() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("TIMEOUT_WS_NOW_CHECKNP"));
	}
	
	/**
	 * Restituisce l'url del ws NOW CheckNP
	 * 
	 * @return java.lang.String
	 */
	public static String getURL_WS_NOW_CHECKNP() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("URL_WS_NOW_CHECKNP"));
	}


	/**
	 * Restituisce l'url su cui risiede il ws nena per la line code query di dbss wireline
	 * 
	 * @return java.lang.String
	 */
	public static String getURL_WS_DBSS_WIRELINE_LINE_CODE_QUERY() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("URL_WS_DBSS_WIRELINE_LINE_CODE_QUERY"));
	}

	/**
	 * Restituisce il timeout sulla chiamata al ws nena per la line code query di dbss wireline
	 * 
	 * @return java.lang.String
	 */
	public static String getTIMEOUT_WS_DBSS_WIRELINE_LINE_CODE_QUERY() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("TIMEOUT_WS_DBSS_WIRELINE_LINE_CODE_QUERY"));
	}
	
	/**
	 * Restituisce il flag sull'utilizzazione del protocollo ssl per httpclient
	 * 
	 * @return java.lang.String
	 */
	public static String getHTTPCLIENT_EXTERNALSSLFLAG(String sistema, String servizio) {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty(sistema + "_" + servizio + "_" +"HTTPCLIENT_EXTERNALSSLFLAG"));
	}
	
	/**
	 * Restituisce il timeout httpclient per il sistema e il servizio indicati
	 * 
	 * @return java.lang.String
	 */
	public static String getHTTPCLIENT_TIMEOUT(String sistema, String servizio) {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty(sistema + "_" + servizio + "_" +"HTTPCLIENT_TIMEOUT"));
	}
	
	public static String getHTTPCLIENT_SSLCONTEXTPROTOCOL(String sistema, String servizio) {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty(sistema + "_" + servizio + "_" +"HTTPCLIENT_SSLCONTEXTPROTOCOL"));
	}
	
	public static String getHTTPCLIENT_SWEEXTSOURCE(String sistema, String servizio) {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty(sistema + "_" + servizio + "_" +"HTTPCLIENT_SWEEXTSOURCE"));
	}
	
	public static String getHTTPCLIENT_URL(String sistema, String servizio) {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty(sistema + "_" + servizio + "_" +"HTTPCLIENT_URL"));
	}
	
	public static String getHTTPCLIENT_IPADDRESS(String sistema, String servizio) {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty(sistema + "_" + servizio + "_" +"HTTPCLIENT_IPADDRESS"));
	}
	
	public static String getHTTPCLIENT_PORT(String sistema, String servizio) {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty(sistema + "_" + servizio + "_" +"HTTPCLIENT_PORT"));
	}
	
	public static String getHTTPCLIENT_USERNAME(String sistema, String servizio) {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty(sistema + "_" + servizio + "_" +"HTTPCLIENT_USERNAME"));
	}
	
	public static String getHTTPCLIENT_PASSWORD(String sistema, String servizio) {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty(sistema + "_" + servizio + "_" +"HTTPCLIENT_PASSWORD"));
	}
	
	public static String getHTTPCLIENT_SWEEXTCMD(String sistema, String servizio) {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty(sistema + "_" + servizio + "_" +"HTTPCLIENT_SWEEXTCMD"));
	}

	/**
	 * Restituisce il path del keystore
	 * 
	 * @return java.lang.String
	 */
	public static String getKeyStore() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("SSL_KEYSTORE"));
		return ret;
	}
	
	
	/**
	 * Restituisce il path del truststore keystore
	 * 
	 * @return java.lang.String
	 */
	public static String getTrustKeyStore() {
		if (props == null) {
			init();
		}
		String ret = Trim(props
				.getProperty("SSL_TRUSTKEYSTORE"));
		return ret;
	}
	
	/**
	 * Restituisce la password dell'alias della private key
	 * 
	 * @return java.lang.String
	 */
	public static String getPrivateKeyAliasPwd() {
		if (props == null) {
			init();
		}
		// Literal "{3DES}" prefix in the key.
		String ret = Trim(props
				.getProperty("{3DES}SSL_PRIVATEKEY_ALIAS_PWD"));
		return ret;
	}	
	
	/**
	 * Restituisce l'url su cui risiede il ws customer order NP mgmt
	 * 
	 * @return java.lang.String
	 */
	public static String getURL_WS_CUSTOMER_ORDER_NP_MGMT() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("URL_WS_CUSTOMER_ORDER_NP_MGMT"));
	}
	
	
	/**
	 * Restituisce il timeout sulla chiamata al ws customer order NP mgmt
	 * 
	 * @return java.lang.String
	 */
	public static String getTIMEOUT_WS_CUSTOMER_ORDER_NP_MGMT() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("TIMEOUT_WS_CUSTOMER_ORDER_NP_MGMT"));
	}
	
	

	public static long getDBSS_NOTIFICA_DONOR_DELAY() {
		if (props == null) {
			init();
		}
		// The default is 30 × 60 × 1000 = 1,800,000 ms (30 minutes). It is kept when the key is
		// missing or not a valid long.
		long ret = 30l * 60 * 1000; // Default 30 minuti
		String value = Trim(props
				.getProperty("DBSS_NOTIFICA_DONOR_DELAY"));
		try {
			if (value != null) {
				ret = Long.parseLong(value);
			}
		} catch (NumberFormatException nfe) {

		}
		return ret;

	}
	
	/**
	 * Restituisce l'url su cui risiede il ws wireline portout order mgmt
	 * 
	 * @return java.lang.String
	 */
	public static String getURL_WS_WIRELINE_PORTOUT_ORDER_MGMT() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("URL_WS_WIRELINE_PORTOUT_ORDER_MGMT"));
	}
	
	
	/**
	 * Restituisce il timeout sulla chiamata al ws wireline portout order mgmt
	 * 
	 * @return java.lang.String
	 */
	public static String getTIMEOUT_WS_WIRELINE_PORTOUT_ORDER_MGMT() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("TIMEOUT_WS_WIRELINE_PORTOUT_ORDER_MGMT"));
	}
	
	/**
	 * Restituisce l'url su cui risiede il ws wireline OLO portin order mgmt
	 * 
	 * @return java.lang.String
	 */
	public static String getURL_WS_WIRELINE_OLO_PORTIN_ORDER_MGMT() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("URL_WS_WIRELINE_OLO_PORTIN_ORDER_MGMT"));
	}
	
	
	/**
	 * Restituisce il timeout sulla chiamata al ws wireline OLO portin order mgmt
	 * 
	 * @return java.lang.String
	 */
	public static String getTIMEOUT_WS_WIRELINE_OLO_PORTIN_ORDER_MGMT() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("TIMEOUT_WS_WIRELINE_OLO_PORTIN_ORDER_MGMT"));
	}
	
	/**
	 * Restituisce se il monitoraggio E2E è attivo
	 * 
	 * @return boolean
	 */
	public static boolean isMONITORAGGIO_E2E_ENABLED() {
		if (props == null) {
			init();
		}
		// Boolean(String) is true only for "true" in any case. A missing key, "yes" or any other
		// text gives false, unlike the yes/no flags elsewhere in this class.
		return new Boolean(Trim(props.getProperty("MONITORAGGIO_E2E_ENABLED")));
	}

	/**
	 * Restituisce il PATH in output dell'MPA
	 */
	public static String getMONITORAGGIO_E2E_OUT_PATH_MPA() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("MONITORAGGIO_E2E_OUT_PATH_MPA"));
	}

	/**
	 * Restituisce il PATH in output del DWH
	 */
	public static String getMONITORAGGIO_E2E_OUT_PATH_DWH() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("MONITORAGGIO_E2E_OUT_PATH_DWH"));
	}

	public static String getMONITORAGGIO_E2E_OUT_PATH_PIC() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("MONITORAGGIO_E2E_OUT_PATH_PIC"));
	}

	public static String getMONITORAGGIO_E2E_OUT_PATH_SS() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("MONITORAGGIO_E2E_OUT_PATH_SS"));
	}

	
	/**
	 * Restituisce il PATH di backup per i files in input di MONITORAGGIO_E2E per l'MPA
	 * 
	 * @return java.lang.String
	 */
	public static String getMONITORAGGIO_E2E_BACKUP_IN_PATH_MPA() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("MONITORAGGIO_E2E_BACKUP_IN_PATH_MPA"));
	}
	
	/**
	 * Restituisce il PATH di backup per i files in input di MONITORAGGIO_E2E per il DWH
	 * 
	 * @return java.lang.String
	 */
	public static String getMONITORAGGIO_E2E_BACKUP_IN_PATH_DWH() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("MONITORAGGIO_E2E_BACKUP_IN_PATH_DWH"));
	}

	/**
	 * Restituisce il nome del file relativo al monitoraggio code per l'MPA
	 * 
	 * @return String
	 */
	public static String getMONITORAGGIO_E2E_NOME_FILE_MPA() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("MONITORAGGIO_E2E_NOME_FILE_MPA"));
	}
	
	/**
	 * Restituisce il nome del file relativo al monitoraggio code per il DWH
	 * 
	 * @return String
	 */
	public static String getMONITORAGGIO_E2E_NOME_FILE_DWH() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("MONITORAGGIO_E2E_NOME_FILE_DWH"));
	}

	public static String getMONITORAGGIO_E2E_NOME_FILE_PIC() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("MONITORAGGIO_E2E_NOME_FILE_PIC"));
	}

	public static String getMONITORAGGIO_E2E_NOME_FILE_SS() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("MONITORAGGIO_E2E_NOME_FILE_SS"));
	}
	
	/**
	 * Restituisce il nome del file degli scarti relativo al monitoraggio code per l'MPA
	 * 
	 * @return String
	 */
	public static String getMONITORAGGIO_E2E_NOME_FILE_SCARTI_MPA() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("MONITORAGGIO_E2E_NOME_FILE_SCARTI_MPA"));
	}
	
	/**
	 * Restituisce il nome del file degli scarti relativo al monitoraggio code per il DWH
	 * 
	 * @return String
	 */
	public static String getMONITORAGGIO_E2E_NOME_FILE_SCARTI_DWH() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("MONITORAGGIO_E2E_NOME_FILE_SCARTI_DWH"));
	}	

	/**
	 * Restituisce l'utente FTP del monitoraggio per l'MPA
	 * 
	 * @return String
	 */
	public static String getMONITORAGGIO_E2E_USERNAME_FTP_MPA() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("MONITORAGGIO_E2E_USERNAME_FTP_MPA"));
	}
	
	/**
	 * Restituisce l'utente FTP del monitoraggio per il DWH
	 * 
	 * @return String
	 */
	public static String getMONITORAGGIO_E2E_USERNAME_FTP_DWH() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("MONITORAGGIO_E2E_USERNAME_FTP_DWH"));
	}	

	/**
	 * Restituisce l'header del file di monitoraggio code DBSS per l'MPA
	 * 
	 * @return String
	 */
	public static String getMONITORAGGIO_E2E_HEADER() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("MONITORAGGIO_E2E_HEADER"));
	}
	
	public static String getMONITORAGGIO_E2E_PIC_HEADER() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("MONITORAGGIO_E2E_PIC_HEADER"));
	}

	public static String getMONITORAGGIO_E2E_SS_HEADER() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("MONITORAGGIO_E2E_SS_HEADER"));
	}

	/**
	 * Restituisce l'header del file degli scarti del monitoraggio code DBSS
	 * 
	 * @return String
	 */
	public static String getMONITORAGGIO_E2E_HEADER_SCARTI() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("MONITORAGGIO_E2E_HEADER_SCARTI"));
	}
	
	/**
	 * Restituisce l'header del file di monitoraggio code DBSS per il DWH
	 * 
	 * @return String
	 */
	public static String getMONITORAGGIO_E2E_DWH_HEADER() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("MONITORAGGIO_E2E_DWH_HEADER"));
	}
	

	/**
	 * Restituisce l'header del file FENP FI sum
	 * 
	 * @return String
	 */
	public static String getHeaderFenp_fi_sum() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("HEADER_FENP_FI_SUM"));

	}

	/**
	 * Restituisce l'header del file FENP FO sum
	 * 
	 * @return String
	 */
	public static String getHeaderFenp_fo_sum() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("HEADER_FENP_FO_SUM"));

	}

	/**
	 * Restituisce l'header del file FENP FI det
	 * 
	 * @return String
	 */
	public static String getHeaderFenp_fi_det() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("HEADER_FENP_FI_DET"));

	}

	/**
	 * Restituisce l'header del file FENP FO det
	 * 
	 * @return String
	 */
	public static String getHeaderFenp_fo_det() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("HEADER_FENP_FO_DET"));

	}
	
	
	/**
	 * Restituisce l'header del file Fenp RI det
	 * 
	 * @return String
	 */
	public static String getHeaderFenp_ri_det() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("HEADER_FENP_RI_DET"));

	}

	/**
	 * Restituisce l'indirizzo FTP dell' MPA
	 * 
	 * @return java.lang.String
	 */
	public static String getMONITORAGGIO_E2E_HOST_MPA() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("MONITORAGGIO_E2E_HOST_MPA"));
	}
	
	/**
	 * Restituisce l'indirizzo FTP del DWH
	 * 
	 * @return java.lang.String
	 */
	public static String getMONITORAGGIO_E2E_HOST_DWH() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("MONITORAGGIO_E2E_HOST_DWH"));
	}

	/**
	 * Restituisce il timeout sulla chiamata al ws now.RISP_VER_ESITO_FASE2
	 * 
	 * @return java.lang.String
	 */
	public static String getTIMEOUT_WS_NOW_RISP_VER_ESITO_FASE2() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("TIMEOUT_WS_NOW_RISP_VER_ESITO_FASE2"));
	}
	
	
	/**
	 * Restituisce l'url del ws now.RISP_VER_ESITO_FASE2
	 * 
	 * @return java.lang.String
	 */
	public static String getURL_WS_NOW_RISP_VER_ESITO_FASE2() {
		if (props == null) {
			init();
		}
		return Trim(props.getProperty("URL_WS_NOW_RISP_VER_ESITO_FASE2"));
	}

	/**
	 * Restituisce il flag che abilita la chiamata di CheckNpmgmtDBSS verso
	 * CRMWS al posto di CRMA
	 * 
	 * @return java.lang.String
	 */
	public static String getFLAG_CheckNPMgmtDBSS_ALWAYS_CRMWS() {
		if (null == props) {
			init();
		}
		return Trim(props.getProperty("FLAG_CheckNPMgmtDBSS_ALWAYS_CRMWS"));
	}

	public static String getNOW_CAMPO_NOTE_DEFAULT_SR_CRMB() {
		if (null == props) {
			init();
		}
		return Trim(props.getProperty("NOW_CAMPO_NOTE_DEFAULT_SR_CRMB"));
	}
	
	public static String getNOW_CAMPO_NOTE_DEFAULT_SR_CRMR() {
		if (null == props) {
			init();
		}
		return Trim(props.getProperty("NOW_CAMPO_NOTE_DEFAULT_SR_CRMR"));
	}
	
	public static String getNOW_CAMPO_NOTE_DEFAULT_SR_DBSS() {
		if (null == props) {
			init();
		}
		return Trim(props.getProperty("NOW_CAMPO_NOTE_DEFAULT_SR_DBSS"));
	}

	public static boolean getACLI_COW_WA_ACTIVE() {
		if (null == props) {
			init();
		}
		// A missing key means disabled. "yes" or "true" in any case enables it.
		String value = Trim(props.getProperty("ACLI_COW_WA_ACTIVE"));
		return (value != null) && (value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("true"));
	}

	/**
	 * Restituisce il timeout sulla chiamata al ws nena di gestione ciclo primario
	 * 
	 * @return java.lang.String
	 */
	public static String getTIMEOUT_WS_CUSTOMER_ORDER_MGMT() {
		if (null == props) {
			init();
		}
		return Trim(props.getProperty("TIMEOUT_WS_CUSTOMER_ORDER_MGMT"));
	}

	/**
	 * Restituisce l'url su cui risiede il ws nena di gestione ciclo primario
	 * 
	 * @return java.lang.String
	 */
	public static String getURL_WS_CUSTOMER_ORDER_MGMT() {
		if (null == props) {
			init();
		}
		return Trim(props.getProperty("URL_WS_CUSTOMER_ORDER_MGMT"));
	}

	/**
	 * Restituisce il timeout del silenzio assenso NPg35
	 * 
	 * @return java.lang.String
	 */
	public static String getTIMEOUT_SILENZIO_ASSENSO_NPG35(){
		if (null == props) {
			init();
		}
		return Trim(props.getProperty("TIMEOUT_SILENZIO_ASSENSO_NPG35"));
	}

	/**
	 * Restituisce il nome file per il rientro di CCC per la scrittura nella
	 * cartella OUT relativo alla OK
	 * 
	 * @return java.lang.String
	 */
	public static String getRIENTRO_CCC_FILE_NAME_OUT_OK() {
		if(null == props ) {
			init();
		}
		return Trim(props.getProperty("RIENTRO_CCC_FILE_NAME_OUT_OK"));
	}

	/**
	 * Restituisce il nome file per il rientro di CCC per la scrittura nella
	 * cartella OUT relativo alla ERROR
	 * 
	 * @return java.lang.String
	 */
	public static String getRIENTRO_CCC_FILE_NAME_OUT_ERROR() {
		if(null == props)
			init();
		return Trim(props.getProperty("RIENTRO_CCC_FILE_NAME_OUT_ERROR"));
	}


	/**
	 * Restituisce il nome file per il rientro di CCC per la scrittura nella
	 * cartella OUT relativo al CTR
	 * 
	 * @return java.lang.String
	 */
	public static String getRIENTRO_CCC_FILE_NAME_OUT_CTR() {
		if(null == props)
			init();
		return Trim(props.getProperty("RIENTRO_CCC_FILE_NAME_OUT_CTR"));
	}

	/**
	 * Restituisce il Path dove scrivere gli out per il rientro di CCC
	 * 
	 * @return java.lang.String
	 */
	public static String getPATH_RIENTRO_CCC_OUT() {
		if(null == props)
			init();
		return Trim(props.getProperty("PATH_RIENTRO_CCC_OUT"));
	}
	
	/**
	 * Restituisce l'estensione dei file di out per il rientro di CCC
	 * 
	 * @return java.lang.String
	 */
	public static String getEXT_RIENTRO_CCC_OUT() {
		if(null == props)
			init();
		return Trim(props.getProperty("EXT_RIENTRO_CCC_OUT"));
	}
	
	/**
	 * Restituisce l'estensione del file di controllo del rientro CCC
	 * 
	 * @return java.lang.String
	 */
	public static String getEXT_RIENTRO_CCC_OUT_CTR() {
		if(null == props)
			init();
		return Trim(props.getProperty("EXT_RIENTRO_CCC_OUT_CTR"));
	}
	
	/**
	 * Restituisce il Path di backup per il rientro di CCC
	 * 
	 * @return java.lang.String
	 */
	public static String getRIENTRO_CCC_BACKUP_IN_PATH() {
		if(null == props)
			init();
		return Trim(props.getProperty("RIENTRO_CCC_BACKUP_IN_PATH"));
	}
	
	/**
	 * Restituisce i nomi degli operatori
	 * 
	 * @return java.lang.String
	 */
	public static String getOLO_VODAFONE() {
		if(null == props)
			init();
		return Trim(props.getProperty("OLO_VODAFONE"));
	}
	
	public static String getOLO_CLOUD_ITALIA() {
		if(null == props)
			init();
		return Trim(props.getProperty("OLO_CLOUD_ITALIA"));
	}
	
	public static String getOLO_BT() {
		if(null == props)
			init();
		return Trim(props.getProperty("OLO_BT"));
	}
	
	/**
	 * Restituisce l'orario limite per il DAC
	 * 
	 * @return java.lang.String
	 */
	public static String getORARIO_LIMITE_DAC() {
		if(null == props)
			init();
		return Trim(props.getProperty("ORARIO_LIMITE_DAC"));
	}
	
	public static String getPATH_MONITORAGGIO_NOW_DBCFX_CRM() {
		if(null == props)
			init();
		return Trim(props.getProperty("PATH_MONITORAGGIO_NOW_DBCFX_CRM"));
	}

	public static String getFILE_NAME_MONITORAGGIO_NOW_DBCFX_CRM() {
		if(null == props)
			init();
		// The property name has "PATH" in it, FILE_NAME_PATH_MONITORAGGIO_NOW_DBCFX_CRM, unlike
		// the method name. Change both together.
		return Trim(props.getProperty("FILE_NAME_PATH_MONITORAGGIO_NOW_DBCFX_CRM"));
	}

	public static String getHEADER_MONITORAGGIO_NOW_DBCFX_CRM() {
		if(null == props)
			init();
		return Trim(props.getProperty("HEADER_MONITORAGGIO_NOW_DBCFX_CRM"));
	}

	public static String getGG_PROFONDITA_MONITORAGGIO_NOW_DBCFX_CRM() {
		if(null == props)
			init();
		return Trim(props.getProperty("GG_PROFONDITA_MONITORAGGIO_NOW_DBCFX_CRM"));
	}
	
	public static String getURL_WS_DBSS_RETRIEVE_ADDITIONAL() {
		if(null == props)
			init();
		return Trim(props.getProperty("URL_WS_DBSS_RETRIEVE_ADDITIONAL"));
	}
	
	public static String getTIMEOUT_WS_DBSS_RETRIEVE_ADDITIONAL() {
		if(null == props)
			init();
		return Trim(props.getProperty("TIMEOUT_WS_DBSS_RETRIEVE_ADDITIONAL"));
	}

	public static String getWHITE_LIST_CB_PATH() {
		if(null == props)
			init();
		return Trim(props.getProperty("WHITE_LIST_CB_PATH"));
	}

	public static String getWHITE_LIST_CB_BACKUP_PATH(){
		if (null == props) {
			init();
		}
		return Trim(props.getProperty("WHITE_LIST_CB_BACKUP_PATH"));
	}

	public static String getWHITE_LIST_CB_PATH_OUT() {
		if(null == props)
			init();
		return Trim(props.getProperty("WHITE_LIST_CB_PATH_OUT"));
	}
	
	public static String getWHITE_LIST_FILE_HEADER_OUT() {
		if(null == props)
			init();
		return Trim(props.getProperty("WHITE_LIST_FILE_HEADER_OUT"));
	}

	public static String getOLO_SLA_INVIO_KO(){
		if (null == props) {
			init();
		}
		return Trim(props.getProperty("OLO_SLA_INVIO_KO"));
	}

	/**
	 * Returns the raw trimmed text, not a boolean. Interpreting it is up to the caller, and it is
	 * null when absent.
	 */
	public static String isEnableRNFittizio(){
		if (null == props) {
			init();
		}
		return Trim(props.getProperty("ENABLE_RN_FITTIZIO"));
	}
	
	/**
	 * Restituisce la data NPg103, che coincide con la data NPg35
	 * 
	 * @return java.lang.String
	 */
	public static String getDATA_NPg103() {
		return Resources.getDATA_NPg35();
	}


	/**
	 * Calls init unconditionally, so the file is read again on every call. The new props replaces
	 * the old one when loading succeeds. A missing or blank DATA_SOLO_DEL_103 becomes 31/12/2099.
	 * A value that does not parse as dd/MM/yyyy returns null.
	 */
	public static Date getDataSoloDel103() {
		Resources.init();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Date startDate = null;
		try {
			// getProperty's default applies only when the key is absent. The check below also
			// covers a key that is present but blank.
			String dataVal = Resources.Trim(props.getProperty("DATA_SOLO_DEL_103", "31/12/2099"));
			if (dataVal == null || dataVal.isEmpty()) {
				dataVal = "31/12/2099";
			}

			// SimpleDateFormat is lenient by default, so an out-of-range value such as
			// "32/01/2020" rolls over into February instead of failing.
			Date dataValidazioni = sdf.parse(dataVal);
			return dataValidazioni;

		} catch (ParseException e) {
			return startDate;
		}

	}

	/**
	 * Reloads the file on each call, like getDataSoloDel103. The result is true only once the
	 * current instant is after midnight starting DATA_CONSIP_DEL_103. With 15/03/2024, any time on
	 * 15/03 itself already counts as after. A missing or blank value defaults to 31/12/2099, and
	 * an unparsable value returns false.
	 */
	public static Boolean isRientroConsipDel103() {
		Resources.init();
		boolean result = false;
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		final Date currentDate = new Date(System.currentTimeMillis());
		Date dataValidazioni;
		try {
			String dataVal = Resources.Trim(props.getProperty("DATA_CONSIP_DEL_103", "31/12/2099"));
			if (dataVal == null || dataVal.isEmpty()) {
				dataVal = "31/12/2099";
			}
			dataValidazioni = sdf.parse(dataVal);
		} catch (ParseException e) {
			return result;
		}

		return currentDate.after(dataValidazioni);
	}

	/**
	 * Restituisce il PATH ASSOLUTO di out delle elaborazioni del TOOL PDC
	 * 
	 * @return java.lang.String
	 */
	public static String getToolPdcOutPath() {
		if(null == props)
			init();
		return Trim(props.getProperty("TOOL_PDC_OUT_PATH"));
	}

	/**
	 * Restituisce il prefisso per il nome del file del TOOL PDC
	 * 
	 * @return java.lang.String
	 */
	public static String getTOOL_PDC_FILENAME_PREFIX() {
		if(null == props)
			init();
		return Trim(props.getProperty("TOOL_PDC_FILENAME_PREFIX"));
	}
	
	/**
	 * Restituisce l'estensione per il nome del file del TOOL PDC
	 * 
	 * @return java.lang.String
	 */
	public static String getTOOL_PDC_FILENAME_EXT() {
		if(null == props)
			init();
		return Trim(props.getProperty("TOOL_PDC_FILENAME_EXT"));
	}
	
	/**
	 * Restituisce il nome del campo relativo al NUMTEL nel file del TOOL PDC
	 * 
	 * @return java.lang.String
	 */
	public static String getTOOL_PDC_NOMECAMPO_NUMTEL() {
		if(null == props)
			init();
		return Trim(props.getProperty("TOOL_PDC_NOMECAMPO_NUMTEL"));
	}
	
	/**
	 * Restituisce il nome del campo relativo al Codice-Descrizione_KO nel file del TOOL PDC
	 * 
	 * @return java.lang.String
	 */
	public static String getTOOL_PDC_NOMECAMPO_COD_DESC_KO() {
		if(null == props)
			init();
		return Trim(props.getProperty("TOOL_PDC_NOMECAMPO_COD_DESC_KO"));
	}
	
	/**
	 * Restituisce il nome del campo relativo al Codice_Ordine nel file del TOOL PDC
	 * 
	 * @return java.lang.String
	 */
	public static String getTOOL_PDC_NOMECAMPO_CODICE_ORDINE() {
		if(null == props)
			init();
		return Trim(props.getProperty("TOOL_PDC_NOMECAMPO_CODICE_ORDINE"));
	}
	
	/**
	 * Restituisce il nome del campo relativo al Prov nel file del TOOL PDC
	 * 
	 * @return java.lang.String
	 */
	public static String getTOOL_PDC_NOMECAMPO_PROV() {
		if(null == props)
			init();
		return Trim(props.getProperty("TOOL_PDC_NOMECAMPO_PROV"));
	}
	
	/**
	 * Restituisce il nome del campo relativo al Donor nel file del TOOL PDC
	 * 
	 * @return java.lang.String
	 */
	public static String getTOOL_PDC_NOMECAMPO_DONOR() {
		if(null == props)
			init();
		return Trim(props.getProperty("TOOL_PDC_NOMECAMPO_DONOR"));
	}
	
	/**
	 * Restituisce il nome del campo relativo all'OLO Recipient nel file del TOOL PDC
	 * 
	 * @return java.lang.String
	 */
	public static String getTOOL_PDC_NOMECAMPO_OLO_RECIPIENT() {
		if(null == props)
			init();
		return Trim(props.getProperty("TOOL_PDC_NOMECAMPO_OLO_RECIPIENT"));
	}
	
	/**
	 * Restituisce il nome del campo relativo al Codice Segreto nel file del TOOL PDC
	 * 
	 * @return java.lang.String
	 */
	public static String getTOOL_PDC_NOMECAMPO_CODICE_SEGRETO() {
		if(null == props)
			init();
		return Trim(props.getProperty("TOOL_PDC_NOMECAMPO_CODICE_SEGRETO"));
	}
	
	/**
	 * Restituisce il nome del campo relativo al ID Correlazione nel file del TOOL PDC
	 * 
	 * @return java.lang.String
	 */
	public static String getTOOL_PDC_NOMECAMPO_ID_CORRELAZIONE() {
		if(null == props)
			init();
		return Trim(props.getProperty("TOOL_PDC_NOMECAMPO_ID_CORRELAZIONE"));
	}
}
