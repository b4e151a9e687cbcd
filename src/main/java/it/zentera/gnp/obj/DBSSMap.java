/*
 * Translates internal notification codes and call attributes into the event, outcome and process
 * labels used for the DBSS platform. getInfoNotifica turns a numeric notification code into a
 * DBSSMapInfo pair of event label and OK/KO outcome, and throws for codes it does not know. The
 * two getTipoProcesso methods pick a process label from call type, class of service, event and
 * blacklist state. The double-donating variant looks up both operators' blacklist state itself
 * through GnpAnagOloDAO. All members are static and keep no state, so calls need no particular
 * order.
 */
package it.zentera.gnp.obj;

import it.zentera.gnp.dao.db.hb.GnpAnagOloDAO;
import it.zentera.gnp.dao.db.hb.GnpDbssInRec;

public abstract class DBSSMap {

  
	public static final String PIATTAFORMA_DBSS = "D";
	
	public static final String ESITO_OK = "OK";
	public static final String ESITO_KO = "KO";
	
	/**
	 * Event labels used by getInfoNotifica and matched ignoring case against tipoEvento. A Java
	 * name does not always equal its text: EVENTO_RIENTRO_NATIVIOLO holds NATIVIOLO.
	 */
	public static final String EVENTO_RIENTRO = "RIENTRO";
	public static final String EVENTO_DISDETTA = "DISDETTA";
	public static final String EVENTO_EMISSIONE = "EMISSIONE";
	public static final String EVENTO_ESPLETAMENTO = "ESPLETAMENTO";
	public static final String EVENTO_ANNULLAMENTO = "ANNULLAMENTO";
	public static final String EVENTO_VALIDAZIONE_OLO = "VALIDAZIONE_OLO";
	public static final String EVENTO_ACCETTAZIONE_OLO = "ACCETTAZIONE_OLO";
	public static final String EVENTO_INVIATA_PITAGORA = "INVIATA_NWS";
	public static final String EVENTO_VALIDAZIONE_PITAGORA = "VALIDAZIONE_NWS";
	public static final String EVENTO_SOVRASCRITTURA = "SOVRASCRITTURA";
	public static final String EVENTO_KO_PITAGORA = "KO_PITAGORA";
	public static final String EVENTO_KO_SPONTANEA_OLO = "KO_SPONTANEA_OLO";
	public static final String EVENTO_RICICLO = "RICICLO";
	public static final String EVENTO_RIENTRO_NATIVIOLO = "NATIVIOLO";
	public static final String EVENTO_CESSAZIONE = "CESSAZIONE";
	public static final String EVENTO_RIMODULAZIONE_DAC = "RIMODULAZIONE_DAC";
	public static final String EVENTO_TRASLOCO_OLO = "RICICLO_TRASLOCO_PRESSO_OLO";
	public static final String EVENTO_PRENOTIFICA = "PRENOTIFICA";
	public static final String EVENTO_CESSAZIONECONRIENTRO = "CESSAZIONECONRIENTRO";
	public static final String EVENTO_ACCETTAZIONE_NWS = "ACCETTAZIONE_NWS";
	
	
	/**
	 * Call types compared with tipoChiamata. The NPg and OLO variants are matched ignoring case,
	 * while ADSL, FONIA and NAKED must match exactly. ADSL_DD is checked only in the
	 * double-donating method.
	 */
	public static final String CHIAMATA_FONIA = "FONIA";
	public static final String CHIAMATA_ADSL = "ADSL";
	public static final String CHIAMATA_NPg35 = "NPg35";
	public static final String CHIAMATA_NAKED = "NAKED";
	public static final String CHIAMATA_DOPPIO_DONATING = "DOPPIO_DONATING";
	public static final String CHIAMATA_ADSL_DD = "ADSL_DD";
	public static final String CHIAMATA_OLO35 = "OLO35";
	public static final String CHIAMATA_NPg103 = "NPg103";
	public static final String CHIAMATA_OLO103 = "OLO103";
	
	public static final String CANALE_CCARE = "CCARE";
	public static final String CANALE_DMS = "DMS";
	public static final String FLAG_GNR_TRUE = "Y";
	
	public static final String FLAG_DAC_FALSE = "N";
	
	/**
	 * Class-of-service codes. Any of the three NAKED codes forces a NAKED process whatever the
	 * call type; the three ADSL codes matter only when the call type is NAKED.
	 */
	public static final String DBSS_COS_NAKED1 = "007";
	public static final String DBSS_COS_NAKED2 = "011";
	public static final String DBSS_COS_NAKED3 = "014";
	public static final String DBSS_COS_ADSL1  = "004";
	public static final String DBSS_COS_ADSL2  = "006";
	public static final String DBSS_COS_ADSL3  = "008";

	
	public static final String OLO_NON_RAGGIUNGIBILE = "29";
	public static final String OLO_IN_BLACK_LIST = "30";

	
	/**
	 * Codes accepted by getInfoNotifica. They are not declared in numeric order, and the values 8
	 * and 9 are not defined, so those codes reach the exception.
	 */
	public static final int NOTIFICA_RIFIUTATAOLO = 1;
	public static final int NOTIFICA_RIFIUTATAPITAGORA = 2;
	public static final int NOTIFICA_OKSOVRASCRITTURA = 3;
	public static final int NOTIFICA_ACCETTAZIONE_OLO = 4;
	public static final int NOTIFICA_ACCETTAZIONE_KO = 5;
	public static final int NOTIFICA_INVIATA_PITAGORA = 6;
	public static final int NOTIFICA_RICICLO = 7;
	public static final int NOTIFICA_VALIDATAFENP = 10;
	public static final int NOTIFICA_RIMODULAZIONE_DAC = 11;
	public static final int NOTIFICA_RIMODULAZIONE_DAC_103 = 19;
	public static final int NOTIFICA_ANNULLAMENTO_DA_DONOR = 20;
	public static final int NOTIFICA_RICICLO_TRASLOCO_OLO = 12;
	public static final int NOTIFICA_ANNULLATA = 13;
	public static final int NOTIFICA_ESPLETATA = 14;
	public static final int NOTIFICA_ESPLETATA_DONOR = 18;
	public static final int PRENOTIFICA = 15;
	public static final int NOTIFICA_ACCETTAZIONE_NWS = 16;
	public static final int NOTIFICA_VALIDAZIONE_OLO = 17;
	
	/**
	 * Builds a new DBSSMapInfo on each call. Some codes share a result: 14 and 18 both give
	 * ESPLETAMENTO/OK, 13 and 20 give ANNULLAMENTO/OK, 10 and 17 give VALIDAZIONE_OLO/OK, and 11
	 * and 19 give RIMODULAZIONE_DAC/OK. Codes 4 and 5 differ only in outcome. Every case returns,
	 * so only an unmatched code reaches the throw.
	 */
	public static DBSSMapInfo getInfoNotifica (int tipoNotifica) throws Exception {
		
		switch (tipoNotifica){
			case NOTIFICA_ACCETTAZIONE_OLO:
				return new DBSSMapInfo (EVENTO_ACCETTAZIONE_OLO, ESITO_OK);
				
			case NOTIFICA_RIFIUTATAOLO:
				return new DBSSMapInfo (EVENTO_VALIDAZIONE_OLO, ESITO_KO);
				
			case NOTIFICA_RIFIUTATAPITAGORA:
				return new DBSSMapInfo (EVENTO_VALIDAZIONE_PITAGORA, ESITO_KO);
				
			case NOTIFICA_OKSOVRASCRITTURA:
				return new DBSSMapInfo (EVENTO_SOVRASCRITTURA, ESITO_OK);

			
			case NOTIFICA_ACCETTAZIONE_KO :
				return new DBSSMapInfo (EVENTO_ACCETTAZIONE_OLO, ESITO_KO);
				 
			case NOTIFICA_ESPLETATA :
				return new DBSSMapInfo (EVENTO_ESPLETAMENTO, ESITO_OK);
				
			case NOTIFICA_ESPLETATA_DONOR :
				return new DBSSMapInfo (EVENTO_ESPLETAMENTO, ESITO_OK);
				
			case NOTIFICA_ANNULLATA :
				return new DBSSMapInfo (EVENTO_ANNULLAMENTO, ESITO_OK);
				
			case NOTIFICA_ANNULLAMENTO_DA_DONOR :
				return new DBSSMapInfo (EVENTO_ANNULLAMENTO, ESITO_OK);
				
			case NOTIFICA_INVIATA_PITAGORA :
				return new DBSSMapInfo (EVENTO_INVIATA_PITAGORA, ESITO_OK);
				
			case NOTIFICA_RICICLO :
				return new DBSSMapInfo (EVENTO_RICICLO, ESITO_OK);

			case NOTIFICA_VALIDAZIONE_OLO :
				return new DBSSMapInfo (EVENTO_VALIDAZIONE_OLO, ESITO_OK);
				
			case NOTIFICA_VALIDATAFENP :
				return new DBSSMapInfo (EVENTO_VALIDAZIONE_OLO, ESITO_OK);
				
			case NOTIFICA_RIMODULAZIONE_DAC :
				return new DBSSMapInfo (EVENTO_RIMODULAZIONE_DAC, ESITO_OK);
					
			case NOTIFICA_RICICLO_TRASLOCO_OLO :
				return new DBSSMapInfo (EVENTO_TRASLOCO_OLO, ESITO_OK);
			
			case PRENOTIFICA :
				return new DBSSMapInfo (EVENTO_PRENOTIFICA, ESITO_OK);
				
			case NOTIFICA_ACCETTAZIONE_NWS :
				return new DBSSMapInfo (EVENTO_ACCETTAZIONE_NWS, ESITO_OK);
				
			case NOTIFICA_RIMODULAZIONE_DAC_103 :
				return new DBSSMapInfo (EVENTO_RIMODULAZIONE_DAC, ESITO_OK);
				
		}
		
		throw new Exception ("Codice univoco di notifica sconosciuto");
	}
	
	
	
		
	/**
	 * Checks run top to bottom and the first match wins. The NPg and OLO call types with a
	 * matching event come first: NPg35 with RIENTRO and isMultiDn true gives OLO35MN, and OLO103
	 * with CESSAZIONE gives CESS_OLO103. Next, a NAKED class of service gives NAKED or NAKED_BKL
	 * for any call type, so FONIA with cos 007 becomes NAKED. tipoChiamata must not be null
	 * because it is dereferenced first. cos may be null, since the constants call equals on it.
	 */
	public static String getTipoProcessoByTipoChiamata(String tipoChiamata, boolean isInBlackList, String cos, String tipoEvento,
			boolean isMultiDn) throws Exception {

		if (tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg35) && (tipoEvento.equalsIgnoreCase(EVENTO_RIENTRO)
				|| tipoEvento.equalsIgnoreCase(EVENTO_DISDETTA)) && isMultiDn) {
			return "OLO35MN";
		} else if (tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg35) && (tipoEvento.equalsIgnoreCase(EVENTO_RIENTRO)
				|| tipoEvento.equalsIgnoreCase(EVENTO_DISDETTA)) && !isMultiDn) {
			return "NPg35";
		} else if (tipoChiamata.equalsIgnoreCase(CHIAMATA_OLO35) && (tipoEvento.equalsIgnoreCase(EVENTO_RIENTRO_NATIVIOLO)
				|| tipoEvento.equalsIgnoreCase(EVENTO_DISDETTA))) {
			return "NATIVIOLO";
		} else if (tipoChiamata.equalsIgnoreCase(CHIAMATA_OLO35) && tipoEvento.equalsIgnoreCase(EVENTO_CESSAZIONE)) {
			return "CESS_OLO35";

		} else if (tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg103) && (tipoEvento.equalsIgnoreCase(EVENTO_RIENTRO)
				|| tipoEvento.equalsIgnoreCase(EVENTO_DISDETTA)) && isMultiDn) {
			return "OLO103MN";
		} else if (tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg103) && (tipoEvento.equalsIgnoreCase(EVENTO_RIENTRO)
				|| tipoEvento.equalsIgnoreCase(EVENTO_DISDETTA)) && !isMultiDn) {
			return "NPg103";
		} else if (tipoChiamata.equalsIgnoreCase(CHIAMATA_OLO103) && (tipoEvento.equalsIgnoreCase(EVENTO_RIENTRO_NATIVIOLO)
				|| tipoEvento.equalsIgnoreCase(EVENTO_DISDETTA))) {
			return "NATIVIOLO103";
		} else if (tipoChiamata.equalsIgnoreCase(CHIAMATA_OLO103) && tipoEvento.equalsIgnoreCase(EVENTO_CESSAZIONE)) {
			return "CESS_OLO103";

		} else if (DBSS_COS_NAKED1.equals(cos) || DBSS_COS_NAKED2.equals(cos) || DBSS_COS_NAKED3.equals(cos)) {

			// Blacklist state only adds the _BKL suffix, here and in the branches below. The NPg
			// and OLO results above ignore it.
			if (isInBlackList) {
				return "NAKED_BKL";
			} else {
				return "NAKED";
			}

		} else if (tipoChiamata.equals(CHIAMATA_ADSL)) {
			if (isInBlackList) {
				return "ADSL_BKL";
			} else {
				return "ADSL";
			}
		} else if (tipoChiamata.equals(CHIAMATA_FONIA)) {
			if (isInBlackList) {
				return "FONIA_BKL";
			} else {
				return "FONIA";
			}
		}
		/*
		 * Alla tipologia NAKED con cos ADSL si attribuisce il processo ADSL
		 */
		else if (tipoChiamata.equals(CHIAMATA_NAKED)) {

			// This branch is reached only when cos matched no NAKED code. A NAKED call with ADSL
			// cos 004, 006 or 008 takes the ADSL process. Any other cos, null included, falls back
			// to FONIA.
			if (DBSS_COS_ADSL1.equals(cos) || DBSS_COS_ADSL2.equals(cos) || DBSS_COS_ADSL3.equals(cos)) {
				if (isInBlackList) {
					return "ADSL_BKL";
				} else {
					return "ADSL";
				}
			} else {
				if (isInBlackList) {
					return "FONIA_BKL";
				} else {
					return "FONIA";
				}
			}
		} 
		// Any other combination yields an empty label rather than an exception. One example is
		// OLO35 with RIENTRO and a non-NAKED cos.
		return "";
	}

	
	
	/**
	 * Both blacklist lookups run before the call type is checked. An ADSL_DD record therefore
	 * still makes two DAO calls and still propagates their exceptions, even though its result
	 * ignores them.
	 */
	public static String getTipoProcessoForDoppioDonating(GnpDbssInRec dbssInRec) throws Exception {
		
		GnpAnagOloDAO anagOloDAO = new GnpAnagOloDAO();
		String tipoProcesso;
		boolean isOLO1InBlackList = false;
		boolean isOLO2InBlackList = false;
		boolean flagNaked = false;
		
		// A null flag counts as not naked; only a value of exactly 1 sets it.
		flagNaked = (dbssInRec.getFlagNaked() != null && dbssInRec.getFlagNaked().longValue() == 1);
		
		isOLO1InBlackList = anagOloDAO.isOloInBlackList(dbssInRec.getCow());
		isOLO2InBlackList = anagOloDAO.isOloInBlackList(dbssInRec.getCow2());
		
		// An ADSL_DD call always gets DOPPIO_DONATING, even when either operator is blacklisted.
		// getTipoChiamata must not be null here.
		if (dbssInRec.getTipoChiamata().equals(CHIAMATA_ADSL_DD))
		{
			tipoProcesso = "DOPPIO_DONATING";
		} 
		else
		{
			/* Si verifica se gli OLO del donor e del recipient siano in 
			 * BlackList o meno: 
			 * 1. se OLO1 (Donor) è in BL -> proc DOPPIO_DONATING_BKL
			 * 2. se OLO1 (Donor) NON è in BL e OLO2 (Recipient) è in BL
			 * 		- flagNaked attivo -> proc: DOPPIO_DONATING_BKL
			 * 		- flagNaked non attivo -> proc: FONIA
			 * 3. se nessuno dei due è in BL => proc DOPPIO_DONATING 
		     */
			if (isOLO1InBlackList)
			{
				tipoProcesso = "DOPPIO_DONATING_BKL";
			}
			else if (isOLO2InBlackList && !flagNaked)
			{
				tipoProcesso = "FONIA";
			}
			else if (isOLO2InBlackList && flagNaked)
			{
				tipoProcesso = "DOPPIO_DONATING_BKL";
			}
			else 
			{
				// lista bianca
				tipoProcesso = "DOPPIO_DONATING";
			}
		}
	
		return tipoProcesso;
	}
}
