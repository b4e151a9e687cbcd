/*
 * Classifies process codes into groups using fixed lists. getProcessoByID turns a code into its
 * descriptive name, ignoring case, while the predicates test list membership with List.contains,
 * which is case-sensitive. Most predicates first check the code against the two domain lists,
 * dominioProcessi and dominio103, and throw on null or unknown codes. haVerificaA375aggiuntiviNoEx
 * and haAggiuntivi return false instead of throwing. The NoEx variant also compares today's date
 * with a stop date read through Resources.
 */
package it.zentera.gnp.obj;

import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Resources;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ProcessMapper {
	/**
	 * Callers pass these exact strings to the predicates. VOIP35, CESS_RIENTRO and DONOR_NAT_OLO
	 * are in neither domain list, so the validating predicates throw "sconosciuto" for them.
	 */
	public static final String proc_RIENTRO_FONIA = "FONIA";
	public static final String proc_RIENTRO_ADSL = "ADSL";
	public static final String proc_RIENTRO_FONIA_BKL = "FONIA_BKL";
	public static final String proc_RIENTRO_ADSL_BKL = "ADSL_BKL";
	public static final String proc_RIENTRO_NPg = "NPg";
	public static final String proc_RIENTRO_NAKED = "NAKED";
	public static final String proc_RIENTRO_NAKED_BKL = "NAKED_BKL";
	public static final String proc_RIENTRO_DOPPIO_DONATING = "DOPPIO_DONATING";
	public static final String proc_RIENTRO_DOPPIO_DONATING_BKL = "DOPPIO_DONATING_BKL";
	public static final String proc_RIENTRO_NPg35 = "NPg35";
	public static final String proc_RIENTRO_NPg103 = "NPg103";
	public static final String proc_RIENTRO_NPg103GNR = "NPg103GNR";
	public static final String proc_RIENTRO_VOIP103 = "VOIP103";
	public static final String proc_RIENTRO_NATIVIOLO103 = "NATIVIOLO103";
	public static final String proc_RIENTRO_NATIVIOLO103GNR = "OLO103GNR";
	public static final String proc_CESSAZIONE_NATIVIOLO103 = "CESS_OLO103";
	public static final String proc_CS_NPg103 = "CSNPg103";
	public static final String proc_USCITA_DEL103 = "USCITA D103";
	public static final String proc_RIENTRO_OLO103MN = "OLO103MN";
	public static final String proc_RIENTRO_OLO35MN = "OLO35MN";
	
	public static final String proc_RIENTRO_NPg35GNR = "NPg35GNR";
	public static final String proc_RIENTRO_A375NPg35 = "A375NPg35";
	public static final String proc_CS_NPg35 = "CSNPg35";
	public static final String proc_RIENTRO_NATIVIOLO = "NATIVIOLO";
	public static final String proc_RIENTRO_NATIVIOLOGNR = "OLO35GNR";
	public static final String proc_RIENTRO_VOIP35 = "VOIP35";
	public static final String proc_CESSAZIONE_CON_RIENTRO = "CESS_RIENTRO";
	public static final String proc_CESSAZIONE_NATIVIOLO = "CESS_OLO35";
	public static final String proc_DON_NAT_OLO = "DONOR_NAT_OLO";

	/**
	 * These are the values getProcessoByID returns. Only the codes tested there have a name, so
	 * the DOPPIO_DONATING codes, and every 103 code except CSNPg103, map to an empty string.
	 */
	public static final String proc_RIENTRO_FONIA_Name = "RECIPIENT_FONIA";
	public static final String proc_RIENTRO_ADSL_Name = "RECIPIENT_ADSL";
	public static final String proc_RIENTRO_FONIA_BKL_Name = "RECIPIENT_FONIA_BKL";
	public static final String proc_RIENTRO_ADSL_BKL_Name = "RECIPIENT_ADSL_BKL";
	public static final String proc_RIENTRO_NPg_Name = "RECIPIENT_NPg";
	public static final String proc_RIENTRO_NAKED_Name = "RECIPIENT_NAKED";
	public static final String proc_RIENTRO_NAKED_BKL_Name = "RECIPIENT_NAKED_BKL";
	public static final String proc_RIENTRO_NPg35_Name = "RECIPIENT_NPg35";
	public static final String proc_RIENTRO_OLO35MN_Name = "RECIPIENT_OLO35MN";
	public static final String proc_RIENTRO_NPg35GNR_Name = "RECIPIENT_NPg35GNR";
	public static final String proc_RIENTRO_A375NPg35_Name = "RECIPIENT_A375NPg35";
	public static final String proc_CS_NPg35_Name = "DONOR_CSNPg35";
	public static final String proc_RIENTRO_NATIVIOLO_Name = "RECIPIENT_NATIVIOLO";
	public static final String proc_RIENTRO_NATIVIOLOGNR_Name = "RECIPIENT_NATIVIOLOGNR";
	public static final String proc_CESSAZIONE_NATIVIOLO_Name = "CESSAZIONE_NATIVIOLO";
	public static final String proc_CS_NPg103_Name = "DONOR_CSNPg103";

	/**
	 * The validating predicates accept a code only if it is in this list or in dominio103.
	 * Arrays.asList gives a fixed-size list, so new codes must be added in this initializer.
	 */
	private static List<String> dominioProcessi = Arrays.asList(proc_RIENTRO_FONIA, proc_RIENTRO_ADSL, proc_RIENTRO_FONIA_BKL, proc_RIENTRO_ADSL_BKL, proc_RIENTRO_NPg, proc_RIENTRO_NAKED, proc_RIENTRO_NAKED_BKL, proc_RIENTRO_DOPPIO_DONATING, proc_RIENTRO_DOPPIO_DONATING_BKL, proc_RIENTRO_A375NPg35, proc_RIENTRO_NPg35, proc_RIENTRO_NPg35GNR, proc_CS_NPg35, proc_RIENTRO_NATIVIOLO, proc_RIENTRO_NATIVIOLOGNR, proc_CESSAZIONE_NATIVIOLO, proc_RIENTRO_OLO35MN);
	/**
	 * isBlacklist, haFaseII and haSoloFaseIII accept these codes and return false for them.
	 * haVerificaA375aggiuntivi rejects them because it checks only dominioProcessi.
	 */
	private static List<String> dominio103 = Arrays.asList(proc_RIENTRO_VOIP103, proc_RIENTRO_NATIVIOLO103, proc_RIENTRO_NPg103, proc_RIENTRO_NPg103GNR, proc_CESSAZIONE_NATIVIOLO103, proc_RIENTRO_NATIVIOLO103GNR, proc_RIENTRO_OLO103MN, proc_CS_NPg103, proc_USCITA_DEL103);
	/**
	 * This list and the group lists after it are consulted only after validation, so a valid code
	 * outside a group simply gives false.
	 */
	private static List<String> dominioBkl = Arrays.asList(proc_RIENTRO_FONIA_BKL, proc_RIENTRO_ADSL_BKL, proc_RIENTRO_NAKED_BKL, proc_RIENTRO_DOPPIO_DONATING_BKL);
	private static List<String> dominioFaseII = Arrays.asList(proc_RIENTRO_FONIA, proc_RIENTRO_ADSL, proc_RIENTRO_NAKED, proc_RIENTRO_DOPPIO_DONATING);
	private static List<String> dominioSoloFaseIII = Arrays.asList(proc_RIENTRO_NAKED); 
	private static List<String> dominioDoppioDonating = Arrays.asList(proc_RIENTRO_DOPPIO_DONATING, proc_RIENTRO_DOPPIO_DONATING_BKL); 
	/**
	 * Both A375 predicates use this list. All five codes are also in dominioProcessi, so they pass
	 * the strict validation.
	 */
	private static List<String> verificaA375aggiuntivi = Arrays.asList(proc_RIENTRO_FONIA, proc_RIENTRO_FONIA_BKL, proc_RIENTRO_NAKED, proc_RIENTRO_NAKED_BKL,
			proc_RIENTRO_NPg);
	
	/**
	 * "fonia" gives RECIPIENT_FONIA, because the comparison ignores case. A code without a name,
	 * such as VOIP103, returns an empty string rather than throwing. A null id throws
	 * NullPointerException at the first comparison.
	 */
	public static String getProcessoByID(String id){
		if (id.equalsIgnoreCase(proc_RIENTRO_ADSL))
			return proc_RIENTRO_ADSL_Name;
		else if (id.equalsIgnoreCase(proc_RIENTRO_FONIA))
			return proc_RIENTRO_FONIA_Name;
		else if (id.equalsIgnoreCase(proc_RIENTRO_FONIA_BKL))
			return proc_RIENTRO_FONIA_BKL_Name;
		else if (id.equalsIgnoreCase(proc_RIENTRO_ADSL_BKL))
			return proc_RIENTRO_ADSL_BKL_Name;
		else if (id.equalsIgnoreCase(proc_RIENTRO_NPg))
			return proc_RIENTRO_NPg_Name;
		else if (id.equalsIgnoreCase(proc_RIENTRO_NAKED))
			return proc_RIENTRO_NAKED_Name;
		else if (id.equalsIgnoreCase(proc_RIENTRO_NAKED_BKL))
			return proc_RIENTRO_NAKED_BKL_Name;
		else if (id.equalsIgnoreCase(proc_RIENTRO_NPg35))
			return proc_RIENTRO_NPg35_Name;
		else if (id.equalsIgnoreCase(proc_RIENTRO_NPg35GNR))
			return proc_RIENTRO_NPg35GNR_Name;
		else if (id.equalsIgnoreCase(proc_RIENTRO_A375NPg35))
			return proc_RIENTRO_A375NPg35_Name;
		else if (id.equalsIgnoreCase(proc_CS_NPg35))
			return proc_CS_NPg35_Name;
		else if (id.equalsIgnoreCase(proc_CS_NPg103))
			return proc_CS_NPg103_Name;
		else if (id.equalsIgnoreCase(proc_RIENTRO_NATIVIOLO))
			return proc_RIENTRO_NATIVIOLO_Name;
		else if (id.equalsIgnoreCase(proc_RIENTRO_NATIVIOLOGNR))
			return proc_RIENTRO_NATIVIOLOGNR_Name;
		else if (id.equalsIgnoreCase(proc_CESSAZIONE_NATIVIOLO))
			return proc_CESSAZIONE_NATIVIOLO_Name;
		else if (id.equalsIgnoreCase(proc_RIENTRO_OLO35MN))
			return proc_RIENTRO_OLO35MN_Name;
		else
			return "";
	}

	/**
	 * Validation runs first, then membership. "ADSL_BKL" gives true, and "VOIP103" passes
	 * validation but gives false. "adsl_bkl" throws, because contains compares case-sensitively.
	 */
	public static boolean isBlacklist(String processo) throws Exception {
		if (processo == null)
			throw new Exception("Processo nullo");
		if (!dominioProcessi.contains(processo) && !dominio103.contains(processo))
			throw new Exception("Processo " + processo + " sconosciuto");
		return dominioBkl.contains(processo);
	}

	/**
	 * True only for the four plain codes in dominioFaseII. Their _BKL variants, for example
	 * NAKED_BKL, give false.
	 */
	public static boolean haFaseII(String processo) throws Exception {
		if (processo == null)
			throw new Exception("Processo nullo");
		if (!dominioProcessi.contains(processo) && !dominio103.contains(processo))
			throw new Exception("Processo " + processo + " sconosciuto");
		return dominioFaseII.contains(processo);
	}

	public static boolean haSoloFaseIII(String processo) throws Exception {
		if (processo == null)
			throw new Exception("Processo nullo");
		if (!dominioProcessi.contains(processo) && !dominio103.contains(processo))
			throw new Exception("Processo " + processo + " sconosciuto");
		return dominioSoloFaseIII.contains(processo);
	}
	
	/**
	 * There is no validation here, so null or an unknown code returns false instead of throwing.
	 */
	public static boolean isDoppioDonating(String processo) {
		return dominioDoppioDonating.contains(processo);
	}
	
	/**
	 * A 103 code such as NPg103 throws here, although the other validating predicates accept it.
	 */
	public static boolean haVerificaA375aggiuntivi(String processo) throws Exception {
		if (processo == null)
			throw new Exception("Processo nullo");
		if (!dominioProcessi.contains(processo))
			throw new Exception("Processo " + processo + " sconosciuto");
		return verificaA375aggiuntivi.contains(processo);
}

	/**
	 * Uses the same membership test as haVerificaA375aggiuntivi, but null or unknown codes give
	 * false. The date check below still runs and can still throw.
	 */
	public static boolean haVerificaA375aggiuntiviNoEx(String processo) throws Exception {
		boolean haVerifica=false;
		if (processo != null) {
			if (dominioProcessi.contains(processo))
				if (verificaA375aggiuntivi.contains(processo))
					haVerifica = true;
		} 

		// from the NPg35 stop date onward the additional check no longer applies
		Date dataOdierna = DateUtils.troncaOraDDMMYYYY(new Date());
		// If toDate returns null, the after call below throws NullPointerException.
		Date dataParametroSTOPNPg35 = DateUtils.toDate(Resources.getDATA_STOP_NPg35());
		// after is strict, so a stop date equal to the truncated today already forces false. A
		// stop date of tomorrow keeps the membership result.
		if (!dataParametroSTOPNPg35.after(dataOdierna))
			haVerifica = false;
		return haVerifica;
	}

	/**
	 * Returns true for any code in dominioProcessi, whatever its group. Returns false for null,
	 * 103 codes and unknown codes, and throws nothing.
	 */
	public static boolean haAggiuntivi(String processo) throws Exception {
		boolean haVerifica = false;
		if (processo != null) {
			if (dominioProcessi.contains(processo))
				haVerifica = true;
		}
		return haVerifica;
	}
	
}
