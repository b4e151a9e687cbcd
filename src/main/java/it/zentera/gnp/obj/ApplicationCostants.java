/*
 * Gathers the string and integer constants shared across the application: operator codes, file
 * name pieces and file types, call and event type labels, upload servlet parameters with their
 * response codes and texts, and status, flag and threshold values. Nested classes group constants
 * per process and are read statically through the outer class name. The only logic is
 * getDescErrorOlo, which turns an upload response code into its description text and rejects any
 * other code.
 */
package it.zentera.gnp.obj;

public class ApplicationCostants {
	
    // Codice OLO usato nel nome file
    public static final String    COD_OLO_TELECOM_FILE =  "TLC" ;
    public static final String    COD_OLO_TELECOM = "TLC";
    public static final String    COD_OLO_FITTIZIO = "PPI";
    public static final String TIPO_COM_5 = "5";
    public static final String TIPO_COM_6 = "6";

    /**
     * FILE_CTR_EXT includes its leading dot, so it can be appended straight to a base name, while
     * FILE_PLUG_POSTFIX already carries both the underscore and the .xml extension.
     */
    public static final String FILE_CTR_EXT  = ".ctr";
    public static final String FILE_PLUG_POSTFIX  = "_f.xml";

    /**
     * Single-letter file type codes; the D103 variants below put 103 in front of the same letters,
     * giving 103N and 103R.
     */
    public static final String TIPO_FILE_NOTIFICA_RIENTRO_OLO = "N";
    public static final String TIPO_FILE_RISPOSTA_OLO = "R";

    public static final String TIPO_FILE_NOTIFICA_RIENTRO_D103_OLO = "103N";
    public static final String TIPO_FILE_RISPOSTA_D103_OLO = "103R";

    public static final String FILE_NAME_FIELD_SEPARATOR = "_";
	
	public static final String TIPO_CHIAMATA_ADSL = "ADSL";
	public static final String TIPO_CHIAMATA_ADSL_DD = "ADSL_DD";
	public static final String TIPO_CHIAMATA_FONIA = "FONIA";
	public static final String TIPO_CHIAMATA_NPg = "NPg";
	public static final String TIPO_CHIAMATA_NAKED = "NAKED";
	public static final String TIPO_CHIAMATA_DOPPIO_DONATING = "DOPPIO_DONATING";
	public static final String TIPO_CHIAMATA_a375_NPg35 = "NPg35";
	public static final String TIPO_EVENTO_a375_NPg35 = "A375";
	
	//notifica al cliente riuscita migrazione
	public static final String SMS_NPg35 = "Operatore Esempio Le conferma il passaggio della numerazione {0} il {1} tra le 7 e le 9 del mattino senza intervento del tecnico" +
    " presso la Sua sede. Per ulteriori informazioni puo' chiamare il Servizio Clienti";
	/**
	 * Holds the same text as TIPO_CHIAMATA_a375_NPg35, so a comparison against either constant
	 * matches the same value.
	 */
	public static final String TIPO_CHIAMATA_NPg35 = "NPg35";
	public static final String TIPO_CHIAMATA_NPg103 = "NPg103";
	public static final String TIPO_CHIAMATA_NATIVIOLO103 = "OLO103";
	public static final String TIPO_EVENTO_RIENTRO = "Rientro";
	public static final String EXT_CSV = "CSV";
	public static final String EXT_XML = "XML";
	
	public static final String TIPO_CHIAMATA_NATIVIOLO = "OLO35";	
	public static final String TIPO_EVENTO_RIENTRO_NATIVIOLO = "NATIVIOLO";
	public static final String TIPO_EVENTO_CESSAZIONE = "CESSAZIONE";
	public static final String TIPO_EVENTO_TRASLOCO_OLO = "RICICLO_TRASLOCO_PRESSO_OLO";
	public static final String TIPO_EVENTO_PRENOTIFICA_DONATING = "PRENOTIFICA_DONATING";
	public static final String TIPO_EVENTO_PRENOTIFICA = "PRENOTIFICA";
	
	// PARAM SERVLET UPLOAD QUERIES
    public static final String REQUEST_OLO_MITTENTE = "Operatore";
    public static final String REQUEST_TIPO_FILE = "TipoFile";
    public static final String REQUEST_FILE_NAME = "FileName";
    
    // PARAM SERVLET UPLOAD RESPONSE CODE
    public static final String PARAM_UPLOAD_OK = "00";
    /**
     * These two-digit string codes are compared with String.equals in getDescErrorOlo, which maps
     * 00 to 05 onto the DESC_PARAM texts below; a code such as 3 without its leading zero matches
     * none of them.
     */
    public static final String PARAM_NOME_FILE_ERRATO = "01";
    public static final String PARAM_NOME_OLO_ERRATO = "02";
    public static final String PARAM_TIPO_FILE_ERRATO = "03";
    public static final String PARAM_NO_FILE = "04";
    public static final String PARAM_FILE_ERRATO = "05";

    public static final String KO_IMMEDIATO_FENP_OUT = "KO IMMEDIATO";
    public static final String KO_SOAP_FENP_OUT = "KO IMMEDIATO";
    
    public static final int COD_VALIDAZIONE_OK = 0;
    public static final int COD_VALIDAZIONE_KO = 1;
    /**
     * DN status codes use the opposite polarity to the validation codes above: here 1 is OK and 0
     * is KO, while validation uses 0 for OK.
     */
    public static final int SATATO_DN_OK = 1;
    public static final int STATO_DN_KO = 0;
    
    public static final String SATATO_DN_OK_CRM = "OK";
    public static final String STATO_DN_KO_CRM = "KO";
    
    // PARAM SERVLET UPLOAD DESC RESPONSE CODE
    public static final String DESC_PARAM_UPLOAD_OK = "File trasferito correttamente";
    public static final String DESC_PARAM_NOME_FILE_ERRATO = "Nome file non valido";
    public static final String DESC_PARAM_NOME_OLO_ERRATO = "Nome OLO mittente non valido";
    public static final String DESC_PARAM_TIPO_FILE_ERRATO = "Tipo file non valido";
    public static final String DESC_PARAM_NO_FILE = "File non presente";
    public static final String DESC_PARAM_FILE_ERRATO = "File non valido";
    
    // TIPO COMUNICAZIONE OLO
    public static final int OLO_TIPO_COMUNICAZIONE_MIGRAZIONE = 1;
    /**
     * Communication type codes are not contiguous: the defined values are 1, 2, 3, 4, 5, 8 and 11,
     * so they cannot be treated as a dense range.
     */
    public static final int OLO_TIPO_COMUNICAZIONE_INTERRUZIONE_MIGRAZIONE = 4;
    public static final int OLO_TIPO_COMUNICAZIONE_CESSAZIONE = 8;
    public static final int OLO_TIPO_COMUNICAZIONE_ANNULLAMENTO = 11;    
    public static final int OLO_TIPO_COMUNICAZIONE_VER_FORMALI = 2;
    public static final int OLO_TIPO_COMUNICAZIONE_VER_GESTIONALI = 3;
	public static final int OLO_TIPO_COMUNICAZIONE_MUTATA_VOLONTA = 5;
    
    // STATO RICHIESTA OLO
    public static final int OLO_STATO_RICHIESTA_OK = 0;
    public static final int OLO_STATO_RICHIESTA_KO = 1;
    public static final int OLO_STATO_RICHIESTA_SCADUTA = 2;
    
    public static final long STATO_RICHIESTA_DONOR_ACQUISITA = 1;    
    
    // INPUT OUTPUT FILE XML SOAP
    public static final int IO_INTERNO = -1;
    /**
     * Direction flags for XML and SOAP files: 1 marks input, 0 marks output and -1 marks internal,
     * so a zero value means output.
     */
    public static final int IO_INPUT = 1;
    public static final int IO_OUTPUT = 0;
    
    // MASSIMO NUMERO RECORD PER FILE
    public static final int N_RECORD_X_FILE = 100;
    
    public static final int KO_SUPERMENTO_SOGLIA_VER_FORMALI = 2;
    public static final int KO_TRASLOCO_VER_GESTIONALI = 4;
    public static final int MAX_KO_TRASLOCO_OLO = 3; // oltre tre caso anomalo da risolvere 
    
    /**
     * Each day count pairs with the KO constant of the matching name: 1 day goes with
     * KO_SUPERMENTO_SOGLIA_VER_FORMALI (value 2) and 15 days with KO_TRASLOCO_VER_GESTIONALI
     * (value 4).
     */
    public static final int GIORNI_PER_KO_SUPERMENTO_SOGLIA_VER_FORMALI = 1;
    public static final int GIORNI_PER_KO_TRASLOCO_VER_GESTIONALI = 15;
    
    // flag attivo anag olo white list
    public static final int FLAG_ATTIVO_ANAG_OLO_WHITE_LIST = 1;
	// flag attivo anag olo black list
    public static final int FLAG_ATTIVO_ANAG_OLO_BLACK_LIST = 0;
    
    // STATI REQUEST_INVIO per SPEDIRE/NON_SPEDIRE REQUEST
    public static final int REQUEST_DA_INVIARE = 1;
    /**
     * Here 1 means the request still has to be sent and 0 that it has been sent; the
     * DOPPIO_DONATING pair below uses the same two values.
     */
    public static final int REQUEST_INVIATA = 0;
    
    // SCARTA REQUEST
    public static final String TIPO_CHIAMATA_ADSL_D = "D";
    public static final String TIPO_CHIAMATA_FONIA_F = "F";
    
    // STATI REQUEST_INVIO per SPEDIRE/NON_SPEDIRE REQUEST per tipo chiamata DOPPIO_DONATING
    public static final int REQUEST_DOPPIO_DONATING_DA_INVIARE = 1;
    public static final int REQUEST_DOPPIO_DONATING_INVIATA = 0;
    
    // stati che possono assumere le richieste in request_invio
    public static final int REQUEST_INVIO_ANNULLATO = -6;
    
    /**
     * Expiry inputs: a 17-day offset, with hour, minute and second all set to 0, which is a time
     * of midnight.
     */
    public static final int GIORNI_CALCOLO_DATA_SCADENZA = 17;
    public static final int ORA_CALCOLO_DATA_SCADENZA = 0;
    public static final int MINUTI_CALCOLO_DATA_SCADENZA = 0;
    public static final int SECONDI_CALCOLO_DATA_SCADENZA = 0;
    
    public static final String PROCESSO_DONOR_274 = "DONOR_274";
    
	/**
	 * The private constructor stops instantiation; every field and the method are static.
	 */
	private ApplicationCostants() {
	}

	/**
	 * Non-static inner class holding only static final constants, which Java allows for
	 * compile-time constants; they are read as ApplicationCostants.PROCESSO_DONOR.NAME with no
	 * instance needed.
	 */
	public class PROCESSO_DONOR {
		
		    public static final String TIPO_FILE_OLO_DONATING = "N";
		    public static final String TIPO_FILE_OLO_RECIPIENT = "R";
		    
		    public static final String PIATTAFORMA_CRMR = "R";
		    
		    public static final String TIPO_CHIAMATA = "1";
		    
		    /**
		     * Both flag pairs use 1 for the DA_ state and 0 for the DA_NON_ state.
		     */
		    public static final int MSG_DA_SCODARE = 1;
		    public static final int MSG_DA_NON_SCODARE = 0;
		    
		    public static final int RICHIESTA_DA_INVIARE = 1;
		    public static final int RICHIESTA_DA_NON_INVIARE = 0;
		    
		    /**
		     * CRM check outcomes are strings, with KO as 1 and OK as 0, so compare them with
		     * equals rather than reading them as booleans.
		     */
		    public static final String CRM_ESITO_VERIFICA_KO = "1";
		    public static final String CRM_ESITO_VERIFICA_OK = "0";
		    
		    public static final String CRMA_CAUSALE_LINEA_NONTROVATA = "LINEA NON PRESENTE";
		    public static final String CRMx_CAUSALE_COD_SEGRETO_NON_CORRISP = "COD SEGRETO NON CORRISPONDENTE";
		    public static final String CRMx_CAUSALE_NUM_SCONOSCIUTA = "NUMERAZIONE SCONOSCIUTA";
		    public static final String CRMx_CAUSALE_NUM_NON_ATTIVO = "NUMERO NON ATTIVO O PORTATO";
		    
		    public static final String KO_NON_INVIATO = "1";		    
		    
		    /**
		     * OLO_OUT codes are ints, while FENP_OUT_COM5 below keeps its reason codes as strings,
		     * so values from the two groups are compared differently.
		     */
		    public class OLO_OUT {
		    	public static final int CAUSALE_RIFIUTO_FORMALE = 0;
		    	public static final int CAUSALE_RIFIUTO_GESTIONALE = 1;
		    	public static final int COD_MOTIVO_11 = 11;
		    	public static final int COD_MOTIVO_RIFIUTO_FORMALE = 1;
		    	public static final int COD_MOTIVO_COW_COR_ERRATO = 12;
		    }
		    
		    public class FENP_OUT_COM5 {
		    	public static final String COD_MOTIVO_COW_ERRATO = "14";
		    	public static final String COD_MOTIVO_10 = "10";
		    	public static final String COD_MOTIVO_27 = "27";
		    	public static final String COD_MOTIVO_28 = "28";
		    }

	}
	
	public class PROCESSO_FENP {
		    public static final String COD_OLO = "KEA";
		    /**
		     * Matches names such as R_NP_TLC_KEA_12345678_00001.xml: a first character from the
		     * class [N|R], then _NP_, two three-character fields of A to Z or 1 to 9 (0 is not in
		     * that class), eight digits, five digits and .xml.
		     */
		    public static final String FILE_NAME_REGEXPR = "^[N|R]_NP_[A-Z1-9]{3}_[A-Z1-9]{3}_[0-9]{8}_[0-9]{5}\\.xml";
		    public static final String COD_SEGRETO_FITTIZIO = "XXX";
		    public static final String EMAIL_FITTIZIA = "ZZZ";
		    public static final String RECAPITO_FITTIZIO = "YYY";
		    public static final String NP_FILENAME = "NP";
		    public static final String RECAPITO_FITTIZIO_OLO35 = "0600000000";
		    public static final String EMAIL_FITTIZIA_OLO35 = "contatti@operatore.example";
			public static final int NOTIFICA_ANNULLAMENTO = 11;
			public static final int VALID_TECNICA_CESSAZIONE = 13;
			public static final int NOTIFICA_ESPLETAMENTO_DONATING = 14;
			/**
			 * Both prefixes fit the start of FILE_NAME_REGEXPR; the NEW one carries COD_OLO, KEA,
			 * as its fourth field in place of TLC.
			 */
			public static final String TLC_TLC_VOIP_PREFIX = "N_NP_TLC_TLC";
			public static final String TLC_TLC_VOIP_NEW_PREFIX = "N_NP_TLC_KEA";
	}
	
	public class PROCESSO_PITAGORA {
		public static final int RICHIESTE_PITAGORA = 50;
	}
	public class PROCESSO_CRMWS {
		public static final int RICHIESTE_CRMWS = 50;
	}
	
	public class PROCESSO_DBP{
		public static final int N_RECORD_X_FILE_OLO = 100;
	    public static final String TIPO_FILE_DBP_OLO = "P";
	    public static final String CODICE_OLO_OUT = "TLC";
	    public static final String FILENAME_OLO_PREFIX = "DBP_TI_";
	}
	
	
	/**
	 * Maps an upload response code to its description through a chain of exact equals tests; for
	 * example, 03 returns Tipo file non valido. An unknown code throws
	 * UnsupportedOperationException with the code in the message, and a null code fails with
	 * NullPointerException at the first equals call.
	 */
	public static String getDescErrorOlo(final String codError) throws UnsupportedOperationException {

		// Every branch either assigns ret or throws, so the method never returns null.
		String ret = null;

		if (codError.equals(PARAM_UPLOAD_OK)) {
			ret = DESC_PARAM_UPLOAD_OK;
		} else
			if (codError.equals(PARAM_NOME_FILE_ERRATO)) {
				ret = DESC_PARAM_NOME_FILE_ERRATO;
			} else
				if (codError.equals(PARAM_NOME_OLO_ERRATO)) {
					ret = DESC_PARAM_NOME_OLO_ERRATO;
				} else
					if (codError.equals(PARAM_TIPO_FILE_ERRATO)) {
						ret = DESC_PARAM_TIPO_FILE_ERRATO;
					} else
						if (codError.equals(PARAM_NO_FILE)) {
							ret = DESC_PARAM_NO_FILE;
						} else
							if (codError.equals(PARAM_FILE_ERRATO)) {
								ret = DESC_PARAM_FILE_ERRATO;
							} else
								throw new UnsupportedOperationException("invalid codError:" + codError);
		
		return ret;
	}
	
}
