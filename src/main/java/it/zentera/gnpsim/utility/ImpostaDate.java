package it.zentera.gnpsim.utility;

/**
 * Working-day arithmetic on the simulators' Italian dates, over the holiday calendar of
 * it.zentera.gnp.utility.ImpostaDate.
 */
public class ImpostaDate extends it.zentera.gnp.utility.ImpostaDate {

	/**
	 * @param data a date as dd-MM-yyyy (any one-character separators)
	 * @param giorni working days to add
	 * @return the date giorni working days later, as dd-MM-yyyy
	 */
	public String aggiungiGiorniItalianFormat(String data, int giorni) {
		// The date goes to addWorkingDay as yyyy-MM-dd, and its result is read back by position,
		// so it must be yyyy-MM-dd too.
		return toItalian(addWorkingDay(toIso(data), giorni));
	}

	/**
	 * The same count, in the form CRM gives DAC and DET (dd-MM-yyyy).
	 */
	public String aggiungiGiorniItalianCrmFormat(String data, int giorni) {
		return aggiungiGiorniItalianFormat(data, giorni);
	}

	private static String toIso(String ddMMyyyy) {
		// Needs at least ten characters; shorter input throws StringIndexOutOfBoundsException.
		return ddMMyyyy.substring(6, 10) + "-" + ddMMyyyy.substring(3, 5) + "-" + ddMMyyyy.substring(0, 2);
	}

	private static String toItalian(String yyyyMMdd) {
		return yyyyMMdd.substring(8, 10) + "-" + yyyyMMdd.substring(5, 7) + "-" + yyyyMMdd.substring(0, 4);
	}
}
