/*
 * Converts between Date, java.sql date types and text in several fixed patterns, and does day
 * arithmetic, all through static methods with no shared state. Most formatters and parsers build a
 * new SimpleDateFormat fixed to the ECT zone on each call. Parsers first try strict parsing, then
 * accept a lenient parse only if formatting it back gives the same text. Working-day arithmetic
 * goes through ImpostaDate, which works on yyyy-MM-dd text. So Date-based variants format to that
 * text, delegate, and parse the result back.
 */
package it.zentera.gnp.utility;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils{

	/**
	 * Returns a date-time literal followed by a quoted HH24/mi-style format mask, comma-separated,
	 * ready to splice into SQL as the two arguments of a date conversion function. Both parts use
	 * the ECT zone.
	 */
	public static String getCurrentStringDate(){
		return "'"+DateUtils.toString(new Date())+" "+DateUtils.getHourMinSec(new Date())+"', " +
		"'yyyy-MM-dd HH24:mi:ss'";
	}

	/**
	 * Concatenates yyyyMMdd and HHmmss in ECT with no separator, giving a 14-digit stamp for file
	 * names.
	 */
	public static String getCurrentNomeFileStringDate(){
		return DateUtils.toStringFileName(new Date())+DateUtils.getHourMinSecFileName(new Date());
	}

	/**
	 * confronta 2 date anche nulle, o una sola nulla
	 * @param data1
	 * @param data2
	 * @return true :sono uguali
	 */
	public static boolean areEqual(java.util.Date data1, java.util.Date data2){
		// Identity comparison handles both-null (true) before the one-null cases can return false.
		if (data1 == data2 ) return true;
		if ( data1 == null) return false;
		if ( data2 == null) return false;
		return data1.equals(data2);
	}

	public static Timestamp date2Timestamp(java.util.Date du){
		if (du == null) return null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(du);
		Timestamp ds = new Timestamp(cal.getTime().getTime());
		return ds;
	}

	public static java.util.Date getCurrentSysDate(boolean zeroHour){
		java.util.Date d = new java.util.Date();
		if (zeroHour && d != null){
			return zeroHour(d);

		}
		return d;
	}


	public static java.util.Date getDateTime(ResultSet r, String field)
	throws SQLException {
		// Relies on the driver returning a java.util.Date subtype (Timestamp, java.sql.Date) for
		// the column; any other object type raises ClassCastException.
		return (java.util.Date)r.getObject(field);
	}
	/**
	 * Converte una stringa in una data java util Date
	 *
	 * @param d String data in formato dd/mm/yyyy
	 * @return Date
	 */

	public static java.util.Date toDate(String d) throws Exception {
		// Null, empty or blank input yields null rather than an exception.
		if (d == null || d.trim().length() == 0)
			return null;

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
		java.util.Date data = null;

		try
		{
			// Strict parsing rejects out-of-range fields. In the fallback, a lenient parse with
			// day 31 and month 02 rolls into the following month and formats back to different
			// text, so the original strict exception is rethrown. A lenient parse that itself
			// fails propagates its own ParseException.
			sdf.setLenient(false);
			data = sdf.parse(d);
		}
		catch (ParseException pEx)
		{
			sdf.setLenient(true);
			data = sdf.parse(d);
			String tempStr = sdf.format(data);

			if (!d.equals(tempStr))
				throw pEx;
		}
		if (data == null)
			throw new Exception("Formato della data non valido");
		return data;
	}

	/**
	 * The ora parameter must be HH:mm:ss. It is appended to today's ECT yyyy-MM-dd and parsed with
	 * toDateHourBis, so a shorter form such as HH:mm fails to parse.
	 */
	public static java.util.Date getTodayWithHour(String ora) throws Exception{
		try{
		java.util.Date data_odierna = new java.util.Date();
		String data = toString(data_odierna);
		String data_ora = data+" "+ora;
		java.util.Date oggi_vero = toDateHourBis(data_ora);
		return oggi_vero;
		}catch(Exception ex){
			ex.printStackTrace();
			throw(ex);
		}

		}


	public static java.util.Date getTomorrowWithHour(String ora) throws Exception{
		try{
		java.util.Date data_odierna = new java.util.Date();
		String data = toString(data_odierna);
		// Tomorrow here means the next working day as computed by ImpostaDate, not simply the next
		// calendar day.
		String domani = aggiungiGiorniLavorativi(data,1);
		String data_ora = domani+" "+ora;
		java.util.Date domani_vero = toDateHourBis(data_ora);
		return domani_vero;
		}catch(Exception ex){
			ex.printStackTrace();
			throw(ex);
		}

	}

	/**
	 * Converte una stringa in una data java util Date
	 *
	 * @param d String data
	 * @param format String formato
	 * @return Date
	 */

	public static java.util.Date toDate(String d, String format) throws Exception {
		if (d == null || d.trim().length() == 0)
			return null;

		// Same strict-then-round-trip parsing as the single-argument toDate, but with a
		// caller-supplied pattern. The round-trip check compares against text produced with that
		// same pattern.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
		java.util.Date data = null;

		try
		{
			sdf.setLenient(false);
			data = sdf.parse(d);
		}
		catch (ParseException pEx)
		{
			sdf.setLenient(true);
			data = sdf.parse(d);
			String tempStr = sdf.format(data);
			if (!d.equals(tempStr)){
				throw pEx;
			}
		}
		if (data == null)
			throw new Exception("Formato della data non valido");
		return data;
	}

	public static java.util.Date stringToDate(String d) throws Exception {
		if (d == null || d.trim().length() == 0)
			return null;

		// ISO counterpart of toDate, used where the text comes from this class's own toString
		// output.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
		java.util.Date data = null;

		try
		{
			sdf.setLenient(false);
			data = sdf.parse(d);
		}
		catch (ParseException pEx)
		{
			sdf.setLenient(true);
			data = sdf.parse(d);
			String tempStr = sdf.format(data);

			if (!d.equals(tempStr))
				throw pEx;
		}
		if (data == null)
			throw new Exception("Formato della data non valido");
		return data;
	}

	/**
	 * Converte una stringa in una data java util Date
	 *
	 * @param d String data in formato dd/mm/yyyy hh:mm:ss. se la lunghezza della stringa è <=10 si imposta l'ora a 0
	 * @return Date
	 */

	public static java.util.Date toDateHour(String d) throws Exception {
		if (d == null || d.trim().length() == 0)
			return null;
		// A trimmed length of 10 or less is taken as a date only, so midnight is appended before
		// parsing with the full date-time pattern.
		if (d.trim().length()<=10){
			d = d + " 00:00:00";
		}

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
		java.util.Date data = null;

		try
		{
			sdf.setLenient(false);
			data = sdf.parse(d);
		}
		catch (ParseException pEx)
		{
			sdf.setLenient(true);
			data = sdf.parse(d);
			String tempStr = sdf.format(data);

			if (!d.equals(tempStr))
				throw pEx;
		}
		if (data == null)
			throw new Exception("Formato della data non valido");
		return data;
	}


	public static java.util.Date toDateHourBis(String d) throws Exception {
		if (d == null || d.trim().length() == 0)
			return null;
		// Same padding rule as toDateHour but for year-first text. Working-day and today/tomorrow
		// helpers rely on this to rebuild a date-time from yyyy-MM-dd plus HH:mm:ss.
		if (d.trim().length()<=10){
			d = d + " 00:00:00";
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
		java.util.Date data = null;

		try
		{
			sdf.setLenient(false);
			data = sdf.parse(d);
		}
		catch (ParseException pEx)
		{
			sdf.setLenient(true);
			data = sdf.parse(d);
			String tempStr = sdf.format(data);

			if (!d.equals(tempStr))
				throw pEx;
		}
		if (data == null)
			throw new Exception("Formato della data non valido");
		return data;
	}


	/**
	 * Converte una data java util Date in una stringa
	 *
	 * @param d Date data
	 * @return String
	 */

	public static String toString(java.util.Date d) {

		if (d == null) return "";

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		TimeZone tz = TimeZone.getTimeZone("ECT");
		// TimeZone.getTimeZone never returns null (unknown IDs fall back to GMT), so the zone is
		// always applied.
		if (tz != null){
			sdf.setTimeZone(tz);
		}
		return sdf.format(d);
	}

	/**
	 * Yields yyyyMMdd in ECT; paired with getHourMinSecFileName for file-name stamps.
	 */
	public static String toStringFileName(java.util.Date d) {

		if (d == null) return "";

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		TimeZone tz = TimeZone.getTimeZone("ECT");
		if (tz != null){
			sdf.setTimeZone(tz);
		}
		return sdf.format(d);
	}



	/**
	 * Day, month and year with no separators, eight digits in ECT.
	 */
	public static String toStringData8(java.util.Date d) {

		if (d == null) return "";

		SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
		TimeZone tz = TimeZone.getTimeZone("ECT");
		if (tz != null){
			sdf.setTimeZone(tz);
		}
		return sdf.format(d);
	}



	/**
	 * Converte una data java util Date in una stringa yyyy-mm-dd hh:mm:ss
	 *
	 * @param d Date data
	 * @return String
	 */

	public static String toStringStandard(java.util.Date d) {

		if (d == null) return "";
		// "HH" is the 0-23 clock hour, as in toStringHour.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
		return sdf.format(d);
	}

	public static String standardDateFormat(String d) throws Exception {
		// Only null short-circuits here. An empty or blank string goes through toDate, which
		// returns null, and toStringStandard then turns that into "". Input must be dd/MM/yyyy,
		// and the output always ends in 00:00:00.
		if (d == null) return "";
		return toStringStandard(toDate(d));
	}

	/**
	 * Converte una data java util Date in una stringa in formato dd/mm/yyyy hh:mm:ss
	 *
	 * @param d Date data
	 * @return String
	 */

	public static String toStringHour(java.util.Date d) {

		if (d == null) return "";
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
		return sdf.format(d);
	}

	public static String getHour(java.util.Date d) {

		if (d == null) return "";
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
		return sdf.format(d);
	}

	public static String getYear(java.util.Date d) {

		if (d == null) return "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
		return sdf.format(d);
	}

	public static String getHourMinSec(java.util.Date d) {
		if (d == null) return "";
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
		return sdf.format(d);
	}


	public static String getHourMinSecFileName(java.util.Date d) {
		if (d == null) return "";
		SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
		return sdf.format(d);
	}

	public static Timestamp toTimestamp(String s) throws Exception {
		return date2Timestamp(toDate(s));
	}

	/**
	 * Uses the JVM default zone, unlike the ECT formatters, so midnight here is local to the
	 * running JVM.
	 */
	public static java.util.Date zeroHour(java.util.Date d){
		if (d == null) return null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		cal.set(Calendar.HOUR_OF_DAY,0);
		cal.set(Calendar.MINUTE,0);
		cal.set(Calendar.SECOND,0);
		return cal.getTime();
	}


	/**
	 * Each call creates a fresh ImpostaDate and passes the text through unchanged; the date format
	 * it expects is whatever ImpostaDate.aggiungiGiorni accepts.
	 */
	public static String aggiungiGiorniLavorativi(String dataRicezione,  int giorni) throws Exception {
		ImpostaDate id = new ImpostaDate();
		return id.aggiungiGiorni(dataRicezione ,  giorni);
	}

	/**
	 * aggiunge un giorno lavorativo alla data indicata mantenendone l'ora
	 */

	public static java.util.Date aggiungi24OreLavorative(java.util.Date dataRicezione) throws Exception {
		try{
		// The date part and the time of day are both taken in ECT, so the result keeps the
		// original ECT wall-clock time on the next working day. The returned text must be
		// yyyy-MM-dd for toDateHourBis to parse it.
		String data = toString(dataRicezione);
		String dataSuccessiva = aggiungiGiorniLavorativi(data,1);
		String data_ora = dataSuccessiva+" "+getHourMinSec(dataRicezione);
		java.util.Date dataPiu24Ore = toDateHourBis(data_ora);
		return dataPiu24Ore;
		}catch(Exception ex){
			ex.printStackTrace();
			throw(ex);
		}

	}


	public static String aggiungiGiorniLavorativi(java.util.Date dataRicezione,  int giorni) throws Exception {
		String sDate = toString(dataRicezione,"yyyy-MM-dd");
		return aggiungiGiorniLavorativi(sDate, giorni);
	}

	public static java.util.Date aggiungiGiorniLavorativiTodate(java.util.Date dataRicezione,  int giorni) throws Exception {
		// The result is midnight ECT of the shifted day, because only the yyyy-MM-dd text survives
		// the round trip.
		return toDate(aggiungiGiorniLavorativi(toString(dataRicezione), giorni), "yyyy-MM-dd");
	}

	public static java.util.Date aggiungiGiorniLavorativiTodateImpostaOra(java.util.Date dataRicezione,  int giorni, int ora, int minuti,
			int secondi) throws Exception {
		java.util.Date dataConGiorniLavorativi = aggiungiGiorniLavorativiTodate(dataRicezione, giorni);
		// Sets the time on the ECT calendar, so ora, minuti and secondi are ECT wall-clock values.
		return setHourAndMinute(dataConGiorniLavorativi, ora, minuti, secondi);
	}


	public static String toString(java.util.Date d, String format) {

		// Returns null for a null date, whereas the one-argument toString returns "".
		if (d == null) return null;
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		TimeZone tz = TimeZone.getTimeZone("ECT");
		if (tz != null){
			sdf.setTimeZone(tz);
		}
		return sdf.format(d);
	}

	public static String getCurrentStringDateEstesa(){
		return DateUtils.toStringEstesa(new Date())+" "+DateUtils.getHourMinSec(new Date());
	}

	public static String toStringEstesa(java.util.Date d) {

		if (d == null) return "";
		// MMM yields the month abbreviation of the JVM default locale, so the text varies with
		// locale.
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
		TimeZone tz = TimeZone.getTimeZone("ECT");
		if (tz != null){
			sdf.setTimeZone(tz);
		}
		return sdf.format(d);
	}

	// toItalianStringHour("2003-04-30 09:25:54")
	// -> 30/04/2003 09:25:54
	public static String toItalianStringHour(String sData)
	throws Exception {

		String sNewData = "";
		if(sData == null || sData.equals(""))
			return sNewData;
		String sAnno = "";
		String sMese = "";
		String sGior = "";
		String sOra = "";
		String s = "";
		String s2 = "";
		String s3 = "";

		// The first '-' wins over '/'. A separator at index 4 is taken as year-first, read from
		// fixed positions, and needs at least 11 characters because the time is taken from index
		// 11.
		int indice = sData.indexOf('-');
		if(indice < 0)  indice = sData.indexOf('/');
		if(indice < 0)
			return sNewData;
		if(indice == 4)
		{
			sAnno = sData.substring(0,4);
			sMese = sData.substring(5,7);
			sGior = sData.substring(8,10);
			sOra = sData.substring(11);
			sNewData = sGior + "/" + sMese + "/" + sAnno + " " + sOra;
		}
		else
		{
			// For day- or month-first text, the field before the first separator, two characters
			// after it, and four characters from indice + 4 are extracted. With the separator at
			// index 2, the time starts at index 11.
			s = sData.substring(0, indice);
			s2 = sData.substring(indice + 1, indice + 3);
			s3 = sData.substring(indice + 4, indice + 8);
			sOra = sData.substring(indice + 9);
			// Swaps the first two fields only when the middle field is greater than 12, i.e. it cannot
			// be a month; otherwise the input is returned unchanged.
			if(Integer.parseInt(s2) > 12)
				sNewData = s2 + "/" + s + "/" + s3 + " " + sOra;
			else
				sNewData = sData;
		}
		return sNewData;
	}

	// toItalianString("2003-04-30 09:25:54")
	// -> 30/04/2003
	public static String toItalianString(String sData)
	throws Exception {

		String sNewData = "";
		if(sData == null || sData.equals(""))
			return sNewData;
		String sAnno = "";
		String sMese = "";
		String sGior = "";
		// Fixed offsets assume yyyy?MM?dd in the first 10 characters with any single-character
		// separators. Shorter input throws StringIndexOutOfBoundsException.
		sAnno = sData.substring(0,4);
		sMese = sData.substring(5,7);
		sGior = sData.substring(8,10);
		sNewData = sGior + "/" + sMese + "/" + sAnno;
		return sNewData;
	}

	// troncaOra("2003-04-30 09:25:54")
	// -> 2003-04-30
	public static String troncaOra(String sData)
	throws Exception {

		String sNewData = "";
		if(sData == null || sData.equals(""))
			return sNewData;
		// Input without a space gives indexOf -1, and substring then throws, so a time part is
		// required.
		sNewData = sData.substring(0, sData.indexOf(" "));
		return sNewData;
	}

	// troncaOra("2003-04-30 09:25:54")
	// -> 2003-04-30
	public static java.util.Date troncaOra(java.util.Date data)
	throws Exception {

		// Formatting in ECT, cutting the time and reparsing in ECT gives midnight ECT of the same
		// ECT calendar day.
		String sData = DateUtils.toString(data, "yyyy-MM-dd HH:mm:ss");
		String sNewDate = DateUtils.troncaOra(sData);
		java.util.Date newDate = DateUtils.toDate(sNewDate, "yyyy-MM-dd");
		return newDate;
	}

	// troncaOra("2003-04-30 09:25:54") convertita in dd/MM/yyyy
	// -> 30/04/2003
	public static java.util.Date troncaOraDDMMYYYY(java.util.Date data)
	throws Exception {

		String sData = DateUtils.toString(data, "yyyy-MM-dd HH:mm:ss");
		// 30/04/2003 09:25:54
		String sDataConvertita= DateUtils.toItalianStringHour(sData);
		String sNewDate = DateUtils.troncaOra(sDataConvertita);
		java.util.Date newDate = DateUtils.toDate(sNewDate, "dd/MM/yyyy");

		return newDate;
	}

	public static Date aggiungiGiorniSolari(java.util.Date inputDate, int numGiorni) throws Exception {

		// Calendar days, not working days. The date round-trips through yyyy-MM-dd text, so the
		// time of day is dropped.
		return DateUtils.toDate(DateUtils.aggiungiGiorniSolari(DateUtils.toString(inputDate),numGiorni), "yyyy-MM-dd");
	}


	public static String aggiungiGiorniSolari(String inputDate,  int numGiorni) throws Exception {
		Calendar calendar;
		try {
			// Parsed in ECT, shifted on a Europe/Rome calendar, then formatted in ECT. A negative
			// numGiorni moves backwards.
			Date data = toDate(inputDate, "yyyy-MM-dd");
			TimeZone tz = TimeZone.getTimeZone("Europe/Rome");
			calendar = new GregorianCalendar(tz);
			calendar.setTime(data);
			calendar.add(Calendar.DATE, numGiorni);

			return toString(calendar.getTime());

		} catch (Exception ex) {
			ex.printStackTrace();
			throw (ex);
		}

	}


	public static java.sql.Date date2sqlDate(java.util.Date du){
		if (du == null) return null;
		// Copies the epoch milliseconds through a Calendar, so the time of day is kept and not
		// truncated to midnight.
		Calendar cal = Calendar.getInstance();
		cal.setTime(du);
		java.sql.Date ds = new java.sql.Date(cal.getTime().getTime());
		return ds;
	}

	public static java.util.Date sqlDate2date(java.sql.Date sqlData){
		if (sqlData == null) return null;
		return new java.util.Date(sqlData.getTime());
	}


	public static java.util.Date timestamp2date(Timestamp sqlTimeStamp){
		if (sqlTimeStamp == null) return null;
		return new java.util.Date(sqlTimeStamp.getTime());
	}
	/**
	 * Imposta l'ora di una data passata e restituisce una data con l'ora impostata
	 * @param data
	 * @param hour
	 * @param minute
	 * @param second
	 * @return la data con l'ora impostata
	 */
	public static java.util.Date setHourAndMinute(java.util.Date data, int hour, int minute, int second){
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("ECT"));
		cal.setTime(data);
		cal.set(Calendar.HOUR_OF_DAY,hour);
		cal.set(Calendar.MINUTE,minute);
		cal.set(Calendar.SECOND,second);
		return cal.getTime();

	}



	public static boolean isFestivity(java.util.Date dataRicezione) throws Exception {
		// Uses a default-zone calendar, so the day tested is the JVM-local calendar day of the
		// instant.
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(dataRicezione);
		new ImpostaDate();
		return ImpostaDate.isFestivity(cal);
	}

	public static String getTimeHHmmFromDate(Date date) {
		// No zone is set, so the JVM default is used, unlike getHour, which formats the same
		// pattern in ECT.
		SimpleDateFormat dateFormat =  new SimpleDateFormat("HH:mm");
		return dateFormat.format(date);
	}

	public static Boolean compareTime(String time1, String time2) throws ParseException {
		SimpleDateFormat dateFormat =  new SimpleDateFormat("HH:mm");
		// Both strings are parsed on the same epoch day, so only hour and minute matter. Equal
		// times return false because after is strict.
		return dateFormat.parse(time1).after(dateFormat.parse(time2));
	}

	public static long calculateDiffFromTwoDate(Date firstDate, Date secondDate)
			throws ParseException {
		// SimpleDataFormat to normalize each passed date (trim hours, minutes and seconds) 
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
		String secondDateStr = sdf.format(secondDate);
		String firstDateStr = sdf.format(firstDate);

		Date secondDateFormatted = sdf.parse(secondDateStr);
		Date firstDateFormatted = sdf.parse(firstDateStr);

		// calculate diff between normalized dates
		long diffInMillies = Math.abs(firstDateFormatted.getTime() - secondDateFormatted.getTime());
		// Rounding absorbs daylight-saving days. Two midnights spanning a 23-hour day differ by
		// about 0.958 days, which rounds to 1. The absolute value makes argument order irrelevant.
		return Math.round(diffInMillies / (double) TimeUnit.DAYS.toMillis(1));
	}

}
