/*
 * Static date helpers that convert between java.util.Date, JDBC date types and date strings in
 * several fixed patterns. Nearly every formatter and parser builds its own SimpleDateFormat per
 * call, set to the "ECT" zone ID, so no formatter state is shared between calls. zeroHour instead
 * uses the JVM default zone. The parsers share one scheme: null for null or blank input, a strict
 * parse, and a lenient fallback that is accepted only if reformatting reproduces the input
 * exactly. Day-adding methods either delegate to ImpostaDate with text in a caller-chosen pattern
 * or add calendar days with a GregorianCalendar. The Date-returning variants round-trip through
 * strings, so their time of day is dropped.
 */
package it.zentera.gnpsim.utility;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtils {

    /**
     * @return data corrente nel formato placeholder jdbc
     */
    public static String getCurrentStringDate(){
        // Gives a quoted value followed by a quoted format mask as SQL text. For example, at
        // 14:07:09 on the fifth of March it yields '2023-03-05 14:07:09', 'yyyy-MM-dd HH24:mi:ss'.
        return "'"+toString(new Date())+ " " + getHourMinSec(new Date()) + "', 'yyyy-MM-dd HH24:mi:ss'" ;
    }
    /**
     * @return data corrente nel formato yyyyMMddHHmmss per i nomi file
     */
    public static String getCurrentNomeFileStringDate(){
        // Gives 14 digits, date then time, both in ECT, e.g. 20230305140709.
        return DateUtils.toStringFileName(new Date())+DateUtils.getHourMinSecFileName(new Date());
    }

    /**
     * Null-safe: two nulls are equal through the identity check, while a single null is not.
     */
    public static boolean areEqual(Date data1, Date data2){

        if (data1 == data2)
            return true;

        if (data1 == null)
            return false;

        if (data2 == null)
            return false;

        return data1.equals(data2);
    }

    /**
     * @param du Date
     * @return Timestamp
     */
    public static Timestamp date2Timestamp(Date du){
        // Keeps the exact millisecond instant; null maps to null.
        if (du == null) return null;
        Calendar cal = Calendar.getInstance();
        cal.setTime(du);
        Timestamp ds = new Timestamp(cal.getTime().getTime());
        return ds;
    }

    /**
     * @param zeroHour azzeramento del tempo
     * @return SysDate se zeroHour = true la data viene restituita senza ora
     */
    public static Date getCurrentSysDate(boolean zeroHour){
        Date d = new Date();
        // With zeroHour set, the time is cleared by zeroHour, which works in the JVM default zone
        // rather than ECT.
        if (zeroHour && d != null){
            return zeroHour(d);
        }
        return d;
    }

    public static Date getDateTime(ResultSet r, String field)throws SQLException{
        // The cast accepts java.sql.Date and Timestamp because both extend java.util.Date. Other
        // column types throw ClassCastException, and SQL NULL returns null.
        return (Date)r.getObject(field);
    }

    /**
     * conversione di stringa di data nel formato dd/MM/yyyy
     *
     * @param d String
     * @throws Exception se la data non rispetta il formato
     * @return Date
     */
    public static Date toDate(String d)throws Exception{
        if (d == null || d.trim().length() == 0) return null;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
        Date data = null;
        // Strict parsing comes first. If it fails, a lenient parse is kept only when formatting
        // its result gives back exactly the input; otherwise the original ParseException is
        // thrown. E.g. "31/02/2023" fails strictly and leniently becomes 3 March, which formats as
        // "03/03/2023", so it is rejected.
        try {
            sdf.setLenient(false);
            data = sdf.parse(d);
        }
        catch (ParseException pEx) {
            sdf.setLenient(true);
            data = sdf.parse(d);
            String tempStr = sdf.format(data);
            if (!d.equals(tempStr)) throw pEx;
        }
        if (data == null) throw new Exception("Formato della data non valido");
        return data;
    }


    public static Date getTodayWithHour(String ora)throws Exception{
        try{
            Date data_odierna = new Date();
            String data = toString(data_odierna);
            String data_ora = data + " " + ora;
            // ora must complete the "yyyy-MM-dd HH:mm:ss" pattern, e.g. "08:30:00" gives today at
            // 08:30 in ECT; any exception is printed and rethrown.
            Date oggi_vero = toDateHourBis(data_ora);
            return oggi_vero;
        }
        catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }
    }

    public static Date getTomorrowWithHour(String ora)throws Exception{
        try{

            Date data_odierna = new Date();
            String data = toString(data_odierna);
            // The text returned by ImpostaDate is parsed with the yyyy-MM-dd pattern below, so it
            // must come back in that form.
            String domani = DateUtils.aggiungiGiorniLavorativi(data,1);
            String data_ora = domani + " " + ora;
            Date domani_vero = toDateHourBis(data_ora);
            return domani_vero;
        }
        catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * conversione di stringa di data
     *
     * @param d String
     * @throws Exception se la data non rispetta il formato
     * @return Date
     */
    public static Date toDate(String d, String format)throws Exception{
        if (d == null || d.trim().length() == 0) return null;
        // Uses the same strict-then-lenient check as toDate(String) but with the caller's pattern;
        // an invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
        Date data = null;
        try {
            sdf.setLenient(false);
            data = sdf.parse(d);
        }
        catch (ParseException pEx) {
            sdf.setLenient(true);
            data = sdf.parse(d);
            String tempStr = sdf.format(data);
            if (!d.equals(tempStr)) throw pEx;
        }
        if (data == null) throw new Exception("Formato della data non valido");
        return data;
    }

    /**
     * conversione di stringa di data nel seguente formato yyyy-MM-dd
     *
     * @param d String
     * @throws Exception se la data non rispetta il formato
     * @return Date
     */
    public static Date stringToDate(String d)throws Exception{
        // Accepts yyyy-MM-dd, e.g. "2023-03-05" becomes midnight of that day in ECT.
        if (d == null || d.trim().length() == 0) return null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
        Date data = null;
        try {
            sdf.setLenient(false);
            data = sdf.parse(d);
        }
        catch (ParseException pEx) {
            sdf.setLenient(true);
            data = sdf.parse(d);
            String tempStr = sdf.format(data);
            if (!d.equals(tempStr)) throw pEx;
        }
        if (data == null) throw new Exception("Formato della data non valido");
        return data;
    }


    /**
     * conversione di stringa di data
     *
     * @param d String
     * @throws Exception se la data non rispetta il formato
     * @return Date
     */

    public static Date toDateHour(String d)throws Exception{
        if (d == null || d.trim().length() == 0) return null;
        // Date-only input of at most 10 trimmed characters gets midnight appended, so "05/03/2023"
        // becomes "05/03/2023 00:00:00". The round-trip check below therefore compares against the
        // padded text.
        if (d.trim().length() <= 10) d += " 00:00:00";
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
        Date data = null;
        try {
            sdf.setLenient(false);
            data = sdf.parse(d);
        }
        catch (ParseException pEx) {
            sdf.setLenient(true);
            data = sdf.parse(d);
            String tempStr = sdf.format(data);
            if (!d.equals(tempStr)) throw pEx;
        }
        if (data == null) throw new Exception("Formato della data non valido");
        return data;
    }

    /**
     * conversione di stringa di data
     *
     * @param d String
     * @throws Exception se la data non rispetta il formato
     * @return Date
     */

    public static Date toDateHourBis(String d)throws Exception{
        if (d == null || d.trim().length() == 0) return null;
        // Applies the same padding as toDateHour, but for yyyy-MM-dd input; getTodayWithHour and
        // getTomorrowWithHour parse through here.
        if (d.trim().length() <= 10) d += " 00:00:00";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
        Date data = null;
        try {
            sdf.setLenient(false);
            data = sdf.parse(d);
        }
        catch (ParseException pEx) {
            sdf.setLenient(true);
            data = sdf.parse(d);
            String tempStr = sdf.format(data);
            if (!d.equals(tempStr)) throw pEx;
        }
        if (data == null) throw new Exception("Formato della data non valido");
        return data;
    }


    /**
     * stampa della data nel formato
     *
     * @param d Date
     * @return String
     */
    public static String toString(Date d) {
        if(d==null)return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        TimeZone tz = TimeZone.getTimeZone("ECT");
        if(tz!=null) sdf.setTimeZone(tz);
        return sdf.format(d);

    }

    public static String toStringFileName(Date d) {
        if(d==null)return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        TimeZone tz = TimeZone.getTimeZone("ECT");
        if(tz!=null) sdf.setTimeZone(tz);
        return sdf.format(d);

    }

    public static String toStringStandard(Date d) {
        if(d==null)return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
        return sdf.format(d);
    }


    /**
     * Reads dd/MM/yyyy and writes yyyy-MM-dd HH:mm:ss, so "05/03/2023" gives "2023-03-05
     * 00:00:00". Blank input gives "" because toDate returns null.
     */
    public static String standardDateFormat(String d)throws Exception{
        if(d==null)return "";
        return toStringStandard(toDate(d));
    }

    /**
     * stampa della data nel formato
     *
     * @param d Date
     * @return String
     */
    public static String toStringHour(Date d) {
        if(d==null)return "";
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
        return sdf.format(d);
    }

    /**
     * @return String time is in HH:mm
     */
    public static String getHour(Date d){
        if(d == null)return "";
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
        return sdf.format(d);
    }

    /**
     * @return String year is in yyyy
     */
    public static String getYear(Date d){
        if(d == null)return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
        return sdf.format(d);
    }

    /**
     * @param d Date
     * @return String time is in HH:mm:ss
     */
    public static String getHourMinSec(Date d){
        if(d == null)return "";
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
        return sdf.format(d);
    }

    public static String getHourMinSecFileName(Date d){
        if(d == null)return "";
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
        sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
        return sdf.format(d);
    }

    /**
     * @param s String
     * @throws Exception
     * @return Timestamp
     */
    public static Timestamp toTimestamp(String s)throws Exception{
        // Takes dd/MM/yyyy text; null or blank input gives null.
        return date2Timestamp(toDate(s));
    }

    /**
     * azzera le ore una data
     *
     * @param d Date
     * @return Date
     */
    public static Date zeroHour(Date d){
        if (d == null) return null;
        // Fields are cleared in the JVM default zone, so the result is the JVM's local midnight,
        // which is not ECT midnight when the two zones differ.
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        cal.set(Calendar.HOUR_OF_DAY,0);
        cal.set(Calendar.MINUTE ,0);
        cal.set(Calendar.SECOND ,0);
        return cal.getTime();
    }

    public static String aggiungiGiorniLavorativi(String dataRicezione, int giorni)throws Exception{
        // A new ImpostaDate is created on each call, and the string must be in the pattern that
        // ImpostaDate expects.
        ImpostaDate id = new ImpostaDate();
        return id.aggiungiGiorniItalianFormat(dataRicezione,giorni);
    }

    public static String aggiungiGiorniLavorativi(Date dataRicezione, int giorni, String pattern) throws Exception {
        // The caller's pattern decides the exact text handed to ImpostaDate.
        String sDate = DateUtils.toString(dataRicezione, pattern);
        return DateUtils.aggiungiGiorniLavorativi(sDate, giorni);
    }

    public static String aggiungiGiorniLavorativiCrm(Date dataRicezione, int giorni, String pattern) throws Exception {
        String sDate = DateUtils.toString(dataRicezione, pattern);
        return DateUtils.aggiungiGiorniLavorativiCrm(sDate, giorni);
    }

    /**
     * Delegates like aggiungiGiorniLavorativi, but to aggiungiGiorniItalianCrmFormat.
     */
    public static String aggiungiGiorniLavorativiCrm(String dataRicezione, int giorni)throws Exception{
        ImpostaDate id = new ImpostaDate();
        return id.aggiungiGiorniItalianCrmFormat(dataRicezione,giorni);
    }

    public static String toString(Date d,String format) {
        if(d==null)return "";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        TimeZone tz = TimeZone.getTimeZone("ECT");
        if(tz!=null) sdf.setTimeZone(tz);
        return sdf.format(d);

    }

    public static String getCurrentStringDateEstesa(){
        return toStringEstesa(new Date()) + " " + getHourMinSec(new Date());
    }

    public static String toStringEstesa(Date d) {
        if(d==null)return "";
        // MMM prints the month abbreviation of the JVM default locale, e.g. "05 Mar 2023" in an
        // English locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        TimeZone tz = TimeZone.getTimeZone("ECT");
        if(tz!=null) sdf.setTimeZone(tz);
        return sdf.format(d);

    }

    public static String toItalianStringHour(String sData)throws Exception{
        String sNewData = "";
        if(sData!=null && !sData.equals("")){
            String sAnno = "";
            String sMese = "";
            String sGior = "";
            String sOra = "";
            String s = "";
            String s2 = "";
            String s3 = "";

            // '-' is tried first and '/' only if it is absent; with neither separator the method
            // returns an empty string.
            int indice = sData.indexOf('-');
            if(indice < 0){
                indice = sData.indexOf('/');
            }

            if(indice < 0) return sNewData;

            // Year-first input needs a space at position 10 and the time from 11 on, e.g.
            // "2023-03-05 14:07:09" gives "05/03/2023 14:07:09". Text shorter than 11 characters
            // makes substring throw.
            if (indice == 4){
                sAnno = sData.substring(0, 4);
                sMese = sData.substring(5,7);
                sGior = sData.substring(8,10);
                sOra = sData.substring(11);

                sNewData = sGior + "/" + sMese + "/" + sAnno + " " + sOra;

            }else{   //solo per data con formato dd/mm/yyyy o dd-mm-yyyy
                // Day-first input needs two digits after each separator and the time from
                // indice+9. Shorter text throws StringIndexOutOfBoundsException, and a non-numeric
                // month field throws NumberFormatException.
                s = sData.substring(0,indice);
                s2 = sData.substring(indice + 1, indice + 3);
                s3 = sData.substring(indice + 4, indice + 8);
                sOra = sData.substring(indice + 9);

                int mese = Integer.parseInt(s2);

                // Only when the second field is greater than 12 are the first two fields swapped;
                // otherwise the input is returned unchanged, e.g. "05/13/2024 10:00" becomes
                // "13/05/2024 10:00".
                if (mese > 12) {
                    sNewData = s2 + "/" + s + "/" + s3 + " " + sOra;
                }else{
                	sNewData = sData;
                }
            }                             

        }
        return sNewData;
    }


    public static String toItalianString(String sData)throws Exception{
        String sNewData = "";
        if(sData!=null && !sData.equals("")){
            String sAnno = "";
            String sMese = "";
            String sGior = "";
            // Fixed positions assume yyyy-MM-dd, so "2023-03-05" gives "05/03/2023". The
            // separators are not checked, and input under 10 characters throws.
            sAnno = sData.substring(0, 4);
            sMese = sData.substring(5,7);
            sGior = sData.substring(8,10);
            sNewData = sGior + "/" + sMese + "/" + sAnno;
        }
        return sNewData;
    }


    public static String troncaOra(String sData)throws Exception{
        String sNewData = "";
        if(sData!=null && !sData.equals("")){
            // Cuts at the first space; without a space, indexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException.
            sNewData = sData.substring(0, sData.indexOf(" "));
        }
        return sNewData;
    }

    public static Date aggiungiGiorniSolari(Date inputDate, int numGiorni)throws Exception{
        Date dateRet = null;
        // Goes through yyyy-MM-dd strings, so the input's time of day is dropped and the result is
        // midnight in ECT.
        String retDate = aggiungiGiorniSolari(toString(inputDate), numGiorni);
        dateRet = DateUtils.toDate(retDate,"yyyy-MM-dd");
        return dateRet;
    }


    public static String aggiungiGiorniSolari(String inputDate, int numGiorni)throws Exception{
        try{
            // Parsing is done in ECT, the day arithmetic in a Europe/Rome calendar and the output
            // in ECT. DAY_OF_MONTH adds roll across month and year ends and negative counts go
            // back, e.g. "2023-01-30" plus 3 gives "2023-02-02".
            Date data = DateUtils.toDate(inputDate,"yyyy-MM-dd");
            TimeZone tz = TimeZone.getTimeZone("Europe/Rome");
            Calendar calendar = new GregorianCalendar(tz);

            calendar.setTime(data);
            calendar.add(Calendar.DAY_OF_MONTH, numGiorni);
            return toString(calendar.getTime());
        }
        catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }

    }


    /** Conversione di oggetti java.sql.Date */
    public static java.sql.Date date2sqlDate(Date du){
        if (du == null) return null;
        Calendar cal = Calendar.getInstance();
        cal.setTime(du);
        // The full millisecond value is kept, time of day included.
        java.sql.Date ds = new java.sql.Date(cal.getTime().getTime());
        return ds;
    }


    public static Date sqlDate2date(java.sql.Date sqlData){
        if (sqlData == null) return null;
        return new Date(sqlData.getTime());
    }

    /** Conversione di oggetti java.sql.Timestamp */
    public static Date timestamp2date(Timestamp sqlTimeStamp){
        if (sqlTimeStamp == null) return null;
        return new Date(sqlTimeStamp.getTime());
    }


    public static Date aggiungiGiorniLavorativiTodate(Date dataRicezione, int giorni)throws Exception{
        Date dateRet = null;
        // Round-trips as dd-MM-yyyy, so in this path ImpostaDate must return text in that pattern
        // for the parse below to succeed.
        String retDate = aggiungiGiorniLavorativi(toString(dataRicezione, "dd-MM-yyyy"), giorni);
        dateRet = DateUtils.toDate(retDate,"dd-MM-yyyy");
        return dateRet;
    }
}
