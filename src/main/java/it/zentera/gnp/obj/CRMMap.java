/*
 * Maps CRM inputs to fixed string codes. getInfoNotifica turns an integer notification code into a
 * CRMMapInfo that pairs an event name with an OK or KO outcome. The getTipoProcesso methods turn a
 * call type, event, GNR flag, multi-DN flag, cos and blacklist state into a process-type string.
 * The constants are the shared vocabulary that these methods compare against and return. Every
 * member is static and no mutable state is held, so calls can come in any order.
 * getTipoProcessoForDoppioDonating is the only method that looks beyond its arguments, querying
 * GnpAnagOloDAO for blacklist status.
 */
package it.zentera.gnp.obj;

import it.zentera.gnp.dao.db.hb.GnpAnagOloDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;

public abstract class CRMMap {
	
	//-------- Stati evento notifica CRM (TIPO Evento + ESITO) --------//

	public static final String ESITO_OK = "OK";
	/**
	 * Together with ESITO_OK above, these are the only two outcome values getInfoNotifica ever
	 * puts in a CRMMapInfo.
	 */
	public static final String ESITO_KO = "KO";

	//RICEZIONE NOTIFICHE
	public static final String EVENTO_RIENTRO = "RIENTRO";
	public static final String EVENTO_DISDETTA = "DISDETTA";
	public static final String EVENTO_EMISSIONE = "EMISSIONE";
	public static final String EVENTO_ESPLETAMENTO = "ESPLETAMENTO";
	public static final String EVENTO_ANNULLAMENTO = "ANNULLAMENTO";
	public static final String EVENTO_VALIDAZIONE_OLO = "VALIDAZIONE_OLO";
	public static final String EVENTO_VALIDAZIONE_PITAGORA = "VALIDAZIONE_PITAGORA";
	public static final String EVENTO_SOVRASCRITTURA = "SOVRASCRITTURA";
	public static final String EVENTO_KO_PITAGORA = "KO_PITAGORA";
	public static final String EVENTO_KO_SPONTANEA_OLO = "KO_SPONTANEA_OLO";
	public static final String EVENTO_ACCETTAZIONE_OLO = "ACCETTAZIONE_OLO";
	/**
	 * getInfoNotifica uses this constant for code 6, so the event string stored in that CRMMapInfo
	 * is INVIATA_NWS rather than a PITAGORA spelling.
	 */
	public static final String EVENTO_INVIATA_PITAGORA = "INVIATA_NWS";
	public static final String EVENTO_RICICLO = "RICICLO";
	public static final String EVENTO_CHIUSURA = "CHIUSURA";
	public static final String EVENTO_VALIDAZIONE_A375 = "VALIDAZIONE_ANTITRUST";
	public static final String EVENTO_VALIDAZIONE_A375_DNAGG = "VALIDAZIONE_PITAGORA_DNAGG";
	public static final String EVENTO_MIGRAZIONE = "MIGRAZIONE";
	public static final String EVENTO_CLONATOXTOOL = "CLONATOXTOOL";
	public static final String EVENTO_PRENOTIFICA = "PRENOTIFICA";
	public static final String EVENTO_TIPOCOMM1 = "TIPOCOMM1";
	public static final String EVENTO_TIPOCOMM2 = "TIPOCOMM2";
	
	//Canale
	public static final String CANALE_CCARE    = "CCARE";
	public static final String CANALE_DMS    = "DMS";
	
	//Tipo Chiamata
	public static final String CHIAMATA_FONIA  = "FONIA";
	/**
	 * ADSL, FONIA, NPg and NAKED call types are matched with case-sensitive equals in
	 * getTipoProcessoByTipoChiamata, whereas the NPg35, NPg103, OLO and VOIP codes are matched
	 * with equalsIgnoreCase.
	 */
	public static final String CHIAMATA_ADSL   = "ADSL";
	/**
	 * Only getTipoProcessoForDoppioDonating reads this value; an exact match yields
	 * DOPPIO_DONATING whatever the blacklist results are.
	 */
	public static final String CHIAMATA_ADSL_DD   = "ADSL_DD";
	public static final String CHIAMATA_NPg    = "NPg";
	public static final String CHIAMATA_NAKED  = "NAKED";
	public static final String CHIAMATA_VOIP35  = "VOIP35";
	public static final String CHIAMATA_VOIP103  = "VOIP103";
	public static final String CHIAMATA_DOPPIO_DONATING = "DOPPIO_DONATING";
	
//Piattaforma
	public static final String PIATTAFORMA_R   = "R";
	public static final String PIATTAFORMA_B   = "B";
	public static final String PIATTAFORMA_A   = "A";
	
//FLAG GNR	
	public static final String FLAG_GNR = "Y";

//DAC CRM	
	public static final String FLAG_DAC_CRM_Y = "Y";
	public static final String FLAG_DAC_CRM_N = "N";
	
  //-------- Controlli ordine lavorazione - NPg35 --------//	
	public static final String  CHIAMATA_a375_NPg35  = "NPg35";
	/**
	 * CHIAMATA_a375_NPg35 has the same value as CHIAMATA_NPg35, so an NPg35 call with event A375
	 * routes to A375NPg35 before any GNR branch is tested.
	 */
	public static final String  TIPO_EVENTO_a375_NPg35  = "A375";	
	public static final String CHIAMATA_NPg35 = "NPg35";
	/**
	 * Differs from EVENTO_RIENTRO only in letter case; because the routing methods compare events
	 * with equalsIgnoreCase, both spellings match the same branches.
	 */
	public static final String TIPO_EVENTO_RIENTRO  = "Rientro";
	public static final String CHIAMATA_NPg103 = "NPg103";
	public static final String CHIAMATA_NATIVIOLO103 = "OLO103";
	public static final String CHIAMATA_NATIVIOLO = "OLO35";
	/**
	 * Rientro event for the OLO35 and OLO103 call types; NPg35 and NPg103 test TIPO_EVENTO_RIENTRO
	 * instead, so NATIVIOLO paired with NPg35 matches no rientro branch.
	 */
	public static final String EVENTO_RIENTRO_NATIVIOLO = "NATIVIOLO";
	/**
	 * Handled only by getTipoProcessoByTipoChiamata, which gives CESS_OLO35 or CESS_OLO103 without
	 * looking at the GNR flag.
	 */
	public static final String EVENTO_CESSAZIONE = "CESSAZIONE";
	public static final String EVENTO_RIMODULAZIONE_DAC = "RIMODULAZIONE_DAC";
	public static final String EVENTO_TRASLOCO_OLO = "RICICLO_TRASLOCO_PRESSO_OLO";
	
	//-------- Stati scrittura descrizione notifica KO --------//
	public static final String ERRORE_VALIDAZIONE_XML = "VALIDAZIONE XML ERRATA";
	public static final String ERRORE_CONTROLLI_BUSINESS = "ERRORE PER CONTROLLI DI BUSINESS";
	public static final String XML_MALFORMATO = "IMPOSSIBILE ESEGUIRE PARSER XML";
	
	
	/**
	 * Integer notification codes; the switch in getInfoNotifica maps each code it lists to exactly
	 * one event and outcome.
	 */
	public static final int NOTIFICA_RIFIUTATAOLO 			= 1;
	public static final int NOTIFICA_RIFIUTATAPITAGORA 		= 2;
	public static final int NOTIFICA_OKSOVRASCRITTURA 		= 3;
	public static final int NOTIFICA_ACCETTAZIONE_OLO 		= 4;
	public static final int NOTIFICA_ACCETTAZIONE_KO 		= 5;
	public static final int NOTIFICA_INVIATA_PITAGORA 		= 6;
	public static final int NOTIFICA_RICICLO 		= 7;
	
	//Cos che identificano una linea naked
	public static final String CRM_COS_NAKED1 		= "007";
	/**
	 * With CRM_COS_NAKED1, these cos values send any call type not matched earlier in
	 * getTipoProcessoByTipoChiamata to NAKED or NAKED_BKL; equals is called on the constant, so a
	 * null cos simply fails this test.
	 */
	public static final String CRM_COS_NAKED2 		= "011";
	public static final String CRM_COS_NAKED3 		= "014";
	
	//Tipo evento notifiche a375
	public static final int NOTIFICA_RIFIUTATAPITAGORA_A375	=8;
	public static final int NOTIFICA_VALIDATAPITAGORA_A375	=9;

//Tipo evento notifiche FEnP
	public static final int NOTIFICA_VALIDATAFENP			=10;

	public static final int NOTIFICA_RIMODULAZIONE_DAC		=11;
	public static final int NOTIFICA_RICICLO_TRASLOCO_OLO    =12;
	public static final int NOTIFICA_TIPOCOMM1			= 13;
	public static final int NOTIFICA_TIPOCOMM2			= 14;
	public static final int NOTIFICA_ANNULLAMENTO     	= 15;
	public static final int NOTIFICA_ESPLETAMENTO     	= 16; 
	public static final int NOTIFICA_ESPLETAMENTO_DONOR = 19; 
	
	//Prenotifica
	public static final int PRENOTIFICA			= 17;
	public static final int NOTIFICA_VALIDAZIONE_OLO = 18;                   
	
	public static final String EVENTO_KO_PIC 				= "KOPIC";
	//---- DNAGG 
	public static final String DNAGG_OK = "OK";
	public static final String DNAGG_KO = "KO";
	
	/**
	 * A private constructor on an abstract class means no instance can be created, so all use goes
	 * through the static members.
	 */
	private CRMMap() 	{ super(); }

	
	/**
	 * Builds a new CRMMapInfo on every call, so a caller can change the result through its setters
	 * without affecting other callers. Example: 5 gives event ACCETTAZIONE_OLO with KO, while 4
	 * gives the same event with OK.
	 */
	public static CRMMapInfo getInfoNotifica(int tipoNotifica) throws Exception
	{
		switch(tipoNotifica)
		{
			// The VALIDAZIONE_OLO event comes from three codes: 1 with KO, and 10 and 18 with OK.
			case NOTIFICA_RIFIUTATAOLO 				:	return new CRMMapInfo(EVENTO_VALIDAZIONE_OLO, ESITO_KO);
			case NOTIFICA_RIFIUTATAPITAGORA				: return new CRMMapInfo(EVENTO_VALIDAZIONE_PITAGORA, ESITO_KO);
			case NOTIFICA_OKSOVRASCRITTURA				: return new CRMMapInfo(EVENTO_SOVRASCRITTURA, ESITO_OK);
			case NOTIFICA_ACCETTAZIONE_OLO				: return new CRMMapInfo(EVENTO_ACCETTAZIONE_OLO, ESITO_OK);
			case NOTIFICA_ACCETTAZIONE_KO				: return new CRMMapInfo(EVENTO_ACCETTAZIONE_OLO, ESITO_KO);
			case NOTIFICA_INVIATA_PITAGORA           	: return new CRMMapInfo(EVENTO_INVIATA_PITAGORA, ESITO_OK);
			case NOTIFICA_RICICLO                       : return new CRMMapInfo(EVENTO_RICICLO, ESITO_OK);
			// Codes 8 and 9 share the VALIDAZIONE_ANTITRUST event and differ only in outcome, KO
			// and OK respectively.
			case NOTIFICA_RIFIUTATAPITAGORA_A375		: return new CRMMapInfo(EVENTO_VALIDAZIONE_A375, ESITO_KO);
			
			case NOTIFICA_VALIDATAPITAGORA_A375			: return new CRMMapInfo(EVENTO_VALIDAZIONE_A375, ESITO_OK);
			case NOTIFICA_VALIDATAFENP					: return new CRMMapInfo(EVENTO_VALIDAZIONE_OLO, ESITO_OK);
			case NOTIFICA_RIMODULAZIONE_DAC				: return new CRMMapInfo(EVENTO_RIMODULAZIONE_DAC, ESITO_OK);
			case NOTIFICA_RICICLO_TRASLOCO_OLO			: return new CRMMapInfo(EVENTO_TRASLOCO_OLO, ESITO_OK);
			case NOTIFICA_TIPOCOMM1						: return new CRMMapInfo(EVENTO_TIPOCOMM1, ESITO_OK);
			case NOTIFICA_TIPOCOMM2						: return new CRMMapInfo(EVENTO_TIPOCOMM2, ESITO_OK);
			case NOTIFICA_ANNULLAMENTO					: return new CRMMapInfo(EVENTO_ANNULLAMENTO, ESITO_OK);
			case NOTIFICA_ESPLETAMENTO					: return new CRMMapInfo(EVENTO_ESPLETAMENTO, ESITO_OK);
			case PRENOTIFICA							: return new CRMMapInfo(EVENTO_PRENOTIFICA, ESITO_OK);
			case NOTIFICA_VALIDAZIONE_OLO				: return new CRMMapInfo(EVENTO_VALIDAZIONE_OLO, ESITO_OK);			
			// Any code not listed above, such as 0 or a negative value, ends the lookup with a
			// checked Exception instead of returning null, so callers must handle it.
			default 									: throw new Exception("Codice univoco di notifica sconosciuto");
		}
	}
	
	
	/**
	 * Tests conditions from top to bottom and returns at the first match, so branch order decides
	 * overlaps. Call type and event are compared ignoring case, and flag_gnr counts as GNR only
	 * when it equals Y, also ignoring case. tipoChiamata must be non-null; tipoEvento and flag_gnr
	 * are read only after a product call type has matched, because && short-circuits. Example:
	 * (npg103, Chiusura, y, multi-DN true) skips the multi-DN branch, which needs rientro or
	 * annullamento, and returns NPg103GNR.
	 */
	public static String getTipoProcessoByTipoChiamata(String tipoChiamata,boolean isInBlackList,String cos,String tipoEvento,String flag_gnr,boolean isMultiDn) throws Exception
	{
	   
		/* gestione prodotto 35 con Multi DN in RIENTRO */
		if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg35)
				&& (tipoEvento.equalsIgnoreCase(TIPO_EVENTO_RIENTRO) || tipoEvento.equalsIgnoreCase(EVENTO_ANNULLAMENTO)) && isMultiDn)
			return "OLO35MN";	
		// Multi-DN rientro or annullamento is checked before the GNR branches. For NPg35 (the if
		// just above) and NPg103, a true isMultiDn therefore yields OLO35MN or OLO103MN whatever
		// flag_gnr holds, while chiusura never looks at isMultiDn.
		if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg103)
				&& (tipoEvento.equalsIgnoreCase(TIPO_EVENTO_RIENTRO) || tipoEvento.equalsIgnoreCase(EVENTO_ANNULLAMENTO)) && isMultiDn)
			return "OLO103MN";	
		/* gestione prodotto 35 in A375 */
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_a375_NPg35)
				&& tipoEvento.equalsIgnoreCase(TIPO_EVENTO_a375_NPg35))
			return "A375NPg35";	
		/* gestione prodotto 35 in rientro senza GNR*/
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg35)
				&& (tipoEvento.equalsIgnoreCase(TIPO_EVENTO_RIENTRO) || tipoEvento.equalsIgnoreCase(EVENTO_ANNULLAMENTO)) && !flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "NPg35";	
		/* prodotto 103 rientro senza GNR*/
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg103)
				&& (tipoEvento.equalsIgnoreCase(TIPO_EVENTO_RIENTRO) || tipoEvento.equalsIgnoreCase(EVENTO_ANNULLAMENTO)) && !flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "NPg103";	

		/* gestione prodotto 35 in rientro con GNR*/
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg35)
				&& (tipoEvento.equalsIgnoreCase(TIPO_EVENTO_RIENTRO) || tipoEvento.equalsIgnoreCase(EVENTO_ANNULLAMENTO)) && flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "NPg35GNR";		
		/* prodotto 103 rientro con GNR*/
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg103)
				&& (tipoEvento.equalsIgnoreCase(TIPO_EVENTO_RIENTRO) || tipoEvento.equalsIgnoreCase(EVENTO_ANNULLAMENTO)) && flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "NPg103GNR";		
		
		/* gestione prodotto 35 in espletamento senza GNR*/
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg35)
				&& tipoEvento.equalsIgnoreCase(EVENTO_CHIUSURA) && !flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "NPg35";	
		/* prodotto 103 espletamento senza GNR*/
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg103)
				&& tipoEvento.equalsIgnoreCase(EVENTO_CHIUSURA) && !flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "NPg103";	
		
		/* gestione prodotto 35 in espletamento con GNR*/
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg35)
				&& tipoEvento.equalsIgnoreCase(EVENTO_CHIUSURA) && flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "NPg35GNR";		
		/* prodotto 103 espletamento con GNR*/
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg103)
				&& tipoEvento.equalsIgnoreCase(EVENTO_CHIUSURA) && flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "NPg103GNR";		
		
		/* gestione prodotto 35 in rientro nativi con flag di GNR */	
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NATIVIOLO)
				&& (tipoEvento.equalsIgnoreCase(EVENTO_RIENTRO_NATIVIOLO) || tipoEvento.equalsIgnoreCase(EVENTO_ANNULLAMENTO)) && flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "OLO35GNR";	
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NATIVIOLO)
				&& (tipoEvento.equalsIgnoreCase(EVENTO_RIENTRO_NATIVIOLO) || tipoEvento.equalsIgnoreCase(EVENTO_ANNULLAMENTO)) && !flag_gnr.equalsIgnoreCase(FLAG_GNR)) 
			return "NATIVIOLO";
		/* gestione prodotto 35 in espletamento nativi senza flag di GNR */
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NATIVIOLO)
				&& tipoEvento.equalsIgnoreCase(EVENTO_CHIUSURA)&& !flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "NATIVIOLO";
		
		/* gestione prodotto 35 in espletamento nativi con flag di GNR */	
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NATIVIOLO)
				&& tipoEvento.equalsIgnoreCase(EVENTO_CHIUSURA)&& flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "OLO35GNR";	
		
		/* gestione prodotto 35 in cessazione nativi OLO */	
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NATIVIOLO)
				&& tipoEvento.equalsIgnoreCase(EVENTO_CESSAZIONE))
			return "CESS_OLO35";	
	
		/* gestione prodotto 103 in rientro nativi con flag di GNR */	
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NATIVIOLO103)
				&& (tipoEvento.equalsIgnoreCase(EVENTO_RIENTRO_NATIVIOLO) || tipoEvento.equalsIgnoreCase(EVENTO_ANNULLAMENTO)) && flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "OLO103GNR";	
		
		/* gestione prodotto 103 in rientro nativi senza flag di GNR */	
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NATIVIOLO103)
				&& (tipoEvento.equalsIgnoreCase(EVENTO_RIENTRO_NATIVIOLO) || tipoEvento.equalsIgnoreCase(EVENTO_ANNULLAMENTO)) && !flag_gnr.equalsIgnoreCase(FLAG_GNR)) 
			return "NATIVIOLO103";	
		
		/* gestione prodotto 103 in espletamento nativi senza flag di GNR */	
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NATIVIOLO103)
				&& tipoEvento.equalsIgnoreCase(EVENTO_CHIUSURA)&& !flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "NATIVIOLO103";
	
		/* gestione prodotto 103 in espletamento nativi con flag di GNR */	
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NATIVIOLO103)
				&& tipoEvento.equalsIgnoreCase(EVENTO_CHIUSURA)&& flag_gnr.equalsIgnoreCase(FLAG_GNR))
		return "OLO103GNR";
		
		/* gestione prodotto 103 in cessazione nativi OLO */	
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NATIVIOLO103)
				&& tipoEvento.equalsIgnoreCase(EVENTO_CESSAZIONE))
			return "CESS_OLO103";	
						
		//GESTIONE DATI PROVENIENTI DA VOIP
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_VOIP35))
			return "VOIP35";
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_VOIP103))
			return "VOIP103";
		else if(
				CRMMap.CRM_COS_NAKED1.equals(cos) || CRMMap.CRM_COS_NAKED2.equals(cos) || CRMMap.CRM_COS_NAKED3.equals(cos)
				)
			return isInBlackList ? "NAKED_BKL" : "NAKED";
		else if (tipoChiamata.equals(CHIAMATA_ADSL))
			return isInBlackList ? "ADSL_BKL" : "ADSL";
		else if (tipoChiamata.equals(CHIAMATA_FONIA))
			return isInBlackList ? "FONIA_BKL" : "FONIA";
		else if (tipoChiamata.equals(CHIAMATA_NPg))
			return "NPg";
		else if (tipoChiamata.equals(CHIAMATA_NAKED))
		{
			// Reached only when cos matched none of the three naked codes tested above, and those
			// codes outrank the call type: FONIA with cos 011 and a blacklisted operator gives
			// NAKED_BKL. Here cos 004, 006 or 008 becomes ADSL, with _BKL when blacklisted. cos
			// must be non-null on this path because equals is called on it.
			if (cos.equals("004") ||
			    cos.equals("006") ||	
				cos.equals("008"))
			  return isInBlackList ? "ADSL_BKL" : "ADSL";
			
			// Any other cos value falls to FONIA; a call type that no branch matches gets an empty
			// string rather than an exception.
			return isInBlackList ? "FONIA_BKL" : "FONIA";
		}
		else
			return "";
	}
	
	/**
	 * Works out the process type of a double-donating record from its call type, its naked flag
	 * and the blacklist status of the operators returned by getCow and getCow2. The order is: an
	 * ADSL_DD call type wins, then a blacklisted first operator, then the second operator's
	 * blacklist combined with the naked flag. Example: a call type other than ADSL_DD, first
	 * operator not blacklisted, second blacklisted and naked flag 0 gives FONIA; with naked flag 1
	 * it gives DOPPIO_DONATING_BKL.
	 */
	public static String getTipoProcessoForDoppioDonating(AbstractGnpCrmInRec crmInRec) throws Exception
	{

		// A new DAO is created on every call; nothing is kept between invocations.
		GnpAnagOloDAO anagOloDAO = new GnpAnagOloDAO();
		String tipoProcesso = null;
		boolean isOLO1InBlackList = false,isOLO2InBlackList = false;
		// Only a non-null value equal to 1 counts as naked; null or any other number is treated as
		// not naked.
		boolean flagNaked = (crmInRec.getFlagNaked() != null && crmInRec.getFlagNaked().longValue() == 1L);
		
		
		// Both lookups run before the call type is examined, even for ADSL_DD records whose
		// outcome does not depend on them; any exception thrown here is not caught and leaves the
		// method.
		isOLO1InBlackList = anagOloDAO.isOloInBlackList(crmInRec.getCow());
		isOLO2InBlackList = anagOloDAO.isOloInBlackList(crmInRec.getCow2());
		
		// Case-sensitive match; getTipoChiamata must return a non-null value, or equals throws
		// NullPointerException.
		if (crmInRec.getTipoChiamata().equals(CHIAMATA_ADSL_DD))
			tipoProcesso = "DOPPIO_DONATING";
		else 
		{
			// A blacklisted first operator outranks everything else and yields DOPPIO_DONATING_BKL
			// whatever the second operator or naked flag.
			if (isOLO1InBlackList)
				tipoProcesso = "DOPPIO_DONATING_BKL";
			else if (isOLO2InBlackList && !flagNaked)
				tipoProcesso = "FONIA";
			else if (isOLO2InBlackList && flagNaked)
				tipoProcesso = "DOPPIO_DONATING_BKL";
			else 
				tipoProcesso = "DOPPIO_DONATING";
		}

		// Never null on return, since every branch above assigns one of three strings.
		return tipoProcesso;
	}
	
	/**
	 * Covers only the NPg103 and OLO103 rientro, annullamento and chiusura branches of
	 * getTipoProcessoByTipoChiamata and returns the same strings those branches give. It has no
	 * multi-DN, cessazione, VOIP or cos fallback, so any other input yields an empty string.
	 * Example: (OLO103, annullamento, N) returns NATIVIOLO103.
	 */
	public static String getTipoProcessoForDel103MultiD(String tipoChiamata,String tipoEvento,String flag_gnr,boolean isMultiDn)
	{
	   
		
		/* gestione prodotto 103 rientro senza GNR*/
		if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg103)
				&& (tipoEvento.equalsIgnoreCase(TIPO_EVENTO_RIENTRO) || tipoEvento.equalsIgnoreCase(EVENTO_ANNULLAMENTO)) && !flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "NPg103";	
	

		/* gestione prodotto 103 in rientro con GNR*/
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg103)
				&& (tipoEvento.equalsIgnoreCase(TIPO_EVENTO_RIENTRO) || tipoEvento.equalsIgnoreCase(EVENTO_ANNULLAMENTO)) && flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "NPg103GNR";		
		
		

		/* prodotto 103 espletamento senza GNR*/
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg103)
				&& tipoEvento.equalsIgnoreCase(EVENTO_CHIUSURA) && !flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "NPg103";	
		

		/* prodotto 103 espletamento con GNR*/
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg103)
				&& tipoEvento.equalsIgnoreCase(EVENTO_CHIUSURA) && flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "NPg103GNR";		
		

		
		/* gestione prodotto 103 in rientro nativi con flag di GNR */	
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NATIVIOLO103)
				&& (tipoEvento.equalsIgnoreCase(EVENTO_RIENTRO_NATIVIOLO) || tipoEvento.equalsIgnoreCase(EVENTO_ANNULLAMENTO)) && flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "OLO103GNR";	
		
		/* gestione prodotto 103 in rientro nativi senza flag di GNR */	
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NATIVIOLO103)
				&& (tipoEvento.equalsIgnoreCase(EVENTO_RIENTRO_NATIVIOLO) || tipoEvento.equalsIgnoreCase(EVENTO_ANNULLAMENTO)) && !flag_gnr.equalsIgnoreCase(FLAG_GNR)) 
			return "NATIVIOLO103";	
		
		/* gestione prodotto 103 in espletamento nativi senza flag di GNR */	
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NATIVIOLO103)
				&& tipoEvento.equalsIgnoreCase(EVENTO_CHIUSURA)&& !flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "NATIVIOLO103";
	
		/* gestione prodotto 103 in espletamento nativi con flag di GNR */	
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NATIVIOLO103)
				&& tipoEvento.equalsIgnoreCase(EVENTO_CHIUSURA)&& flag_gnr.equalsIgnoreCase(FLAG_GNR))
		return "OLO103GNR";
		
		else
			return "";
	}
	
	/**
	 * Same structure for NPg35 and OLO35. Unlike the main method it has no A375, multi-DN,
	 * cessazione or fallback branches, so (NPg35, A375, N) returns an empty string here. Example:
	 * (npg35, Rientro, Y) returns NPg35GNR.
	 */
	public static String getTipoProcessoForDel35MultiD(String tipoChiamata,String tipoEvento,String flag_gnr,boolean isMultiDn)
	{
	   
		
		/* gestione prodotto 35 in rientro senza GNR*/
		if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg35)
				&& (tipoEvento.equalsIgnoreCase(TIPO_EVENTO_RIENTRO) || tipoEvento.equalsIgnoreCase(EVENTO_ANNULLAMENTO)) && !flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "NPg35";	
	

		/* gestione prodotto 35 in rientro con GNR*/
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg35)
				&& (tipoEvento.equalsIgnoreCase(TIPO_EVENTO_RIENTRO) || tipoEvento.equalsIgnoreCase(EVENTO_ANNULLAMENTO)) && flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "NPg35GNR";		
		
		

		/* prodotto 35 espletamento senza GNR*/
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg35)
				&& tipoEvento.equalsIgnoreCase(EVENTO_CHIUSURA) && !flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "NPg35";	
		

		/* prodotto 35 espletamento con GNR*/
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NPg35)
				&& tipoEvento.equalsIgnoreCase(EVENTO_CHIUSURA) && flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "NPg35GNR";		

		/* gestione prodotto 35 in rientro nativi con flag di GNR */	
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NATIVIOLO)
				&& (tipoEvento.equalsIgnoreCase(EVENTO_RIENTRO_NATIVIOLO) || tipoEvento.equalsIgnoreCase(EVENTO_ANNULLAMENTO)) && flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "OLO35GNR";	
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NATIVIOLO)
				&& (tipoEvento.equalsIgnoreCase(EVENTO_RIENTRO_NATIVIOLO) || tipoEvento.equalsIgnoreCase(EVENTO_ANNULLAMENTO)) && !flag_gnr.equalsIgnoreCase(FLAG_GNR)) 
			return "NATIVIOLO";
		/* gestione prodotto 35 in espletamento nativi senza flag di GNR */
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NATIVIOLO)
				&& tipoEvento.equalsIgnoreCase(EVENTO_CHIUSURA)&& !flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "NATIVIOLO";
		
		/* gestione prodotto 35 in espletamento nativi con flag di GNR */	
		else if(tipoChiamata.equalsIgnoreCase(CHIAMATA_NATIVIOLO)
				&& tipoEvento.equalsIgnoreCase(EVENTO_CHIUSURA)&& flag_gnr.equalsIgnoreCase(FLAG_GNR))
			return "OLO35GNR";	
		
		else
			return "";
	}
	
}
