/*
 * Loads the crontab configuration once, at class load, from the file named by the
 * crontab_path_properties system property. It reads the file through
 * CryptoUtility.getCleanProperties first and, if that throws, loads it as a plain properties file.
 * Lookups are scoped by the "prefix" property: getProperty tries prefix.name and then falls back
 * to a "*.name" entry, while the holiday and batch lists scan every key that starts with the
 * prefix. isFestivo combines the configured holidays with a computed Easter Monday to decide
 * whether an event falls on a non-working day. Each public getter re-runs init while props is
 * still null, so a failed load is retried on the next call.
 */
package it.zentera.crontab.utility;

import it.zentera.securityutility.CryptoUtility;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

public class Resources {

	/**
	 * Null until init loads the file successfully; every public getter checks it and retries
	 * loading when it is null.
	 */
	private static Properties props = null;
	/**
	 * Read from the "prefix" key; if that key is absent it becomes null, and string concatenation
	 * then builds keys starting with "null.".
	 */
	private static String prefix = "";

	static SimpleDateFormat orario = new SimpleDateFormat("HH:mm");
	static SimpleDateFormat giorno = new SimpleDateFormat("MMM d, yyyy ");
	
	private static String propertiesPath = null;

	static {
		init();
	}

	
	private Resources() {
	}

	@SuppressWarnings("deprecation")
	private static void init()
	{
		Properties appoProps = new Properties();
		FileInputStream fInput = null;

		try 
		{
			propertiesPath = System.getProperty("crontab_path_properties");
			System.out.println("Path delle Properties ottenuto: " + propertiesPath);

			// A missing system property gives a null path, so this constructor throws; the outer
			// catch only logs it, leaving props null.
			fInput = new FileInputStream(propertiesPath);
			appoProps.load(fInput);
			try
			{
				// If decoding fails, the stream is closed and the same file is reopened and loaded
				// as plain properties, so a file without encrypted values still loads.
				props = CryptoUtility.getInstance().getCleanProperties(appoProps);
			}
			catch (Exception ex)
			{
				System.out.println("[it.zentera.crontab.utility.Resources] FAIL lettura properties cifrato ["
						+ ex.getClass().getName() + "] - " + ex.getMessage());
				ex.printStackTrace();
				if (null != fInput)
				{
					try
					{
						fInput.close();
						fInput = null;
					}
					catch (IOException inEx)
					{
						fInput = null;
						System.out.println("[it.zentera.crontab.utility.Resources] FAIL in release stream cifrato ["
								+ inEx.getClass().getName() + "] - " + inEx.getMessage());
					}
				}
				// A fresh stream is needed because load has already consumed the first one, and it
				// was closed just above.
				fInput = new FileInputStream(propertiesPath);
				props = new Properties();
				props.load(fInput);
			}
			prefix = props.getProperty("prefix");
		} 
		catch (Exception ex)
		{
			System.out.println("[it.zentera.crontab.utility.Resources] FAIL lettura properties ["
					+ ex.getClass().getName() + "] - " + ex.getMessage());
		}
		finally
		{
			// Closes whichever stream is still open: the first one on the decrypted path, or the
			// reopened one on the fallback path.
			if (null != fInput)
			{
				try
				{
					fInput.close();
					fInput = null;
				}
				catch (IOException ex)
				{
					fInput = null;
					System.out.println("[it.zentera.crontab.utility.Resources] FAIL in release stream generico ["
							+ ex.getClass().getName() + "] - " + ex.getMessage());
				}
			}
		}
	}

	/**
	 * Looks up the prefix-scoped key first, then the "*." wildcard entry. With prefix "A" and name
	 * "X" it tries "A.X" and then "*.X", and returns null when neither exists.
	 */
	private static String getProperty(String name)
	{
		String res = props.getProperty(prefix + "." + name);
		if (res == null)
		{
			res = props.getProperty("*." + name);
		}

		return res;
	}

	/**
	 * Works like getProperty, but the scoped key carries a "{3DES}" marker in front, while the
	 * wildcard fallback uses the bare "*." name without the marker.
	 */
	private static String get3DesProperty(String name)
	{
		String res = props.getProperty("{3DES}" + prefix + "." + name);
		if (res == null)
		{
			res = props.getProperty("*." + name);
		}

		return res;
	}
	
	private static final String Trim(String valore)
	{
		if (valore != null)
		{
			return valore.trim();
		}

		return null;
	}

	
	public static String getPROCESS_EXEC_LOG_CONF_FILE()
	{
		if (props == null)
		{
			init();
		}

		return getProperty("PROCESS_EXEC_LOG_CONF_FILE");
	}
	
	/**
	 * Maps every key starting with prefix + ".FESTIVITA" to its value; keys are trimmed before
	 * matching, and the value is looked up with the trimmed key.
	 */
	public static Hashtable getAllFestivita() {
	      Hashtable festivita = new Hashtable();

	      if (props == null) {
	         init();
	      }

	     
	      Enumeration keys = props.propertyNames();
	      while (keys.hasMoreElements()) {
	         String key = Trim((String)keys.nextElement());
	         if (key.startsWith(prefix + ".FESTIVITA")) {
	            festivita.put(key, props.getProperty(key));
	         }
	      }

	      return festivita;
	   }

	 /**
	  * Returns true when the event's day of year equals the computed Easter Monday or the event
	  * matches any configured holiday value, with no early exit from the loop. The value "SABATO"
	  * or "DOMENICA" matches every Saturday or Sunday, and any other value is read as day/month.
	  */
	 public static boolean isFestivo(EventTime event) {
         boolean isFestivity = false;
         
         GregorianCalendar cal = new GregorianCalendar();
         cal.setTime(event.getTime());
         Hashtable festivita;
         Enumeration keys;
         String dataFestivita;
         int  giornoFestivita;
         int  meseFestivita;
         // Calendar.MONTH is zero-based, hence the +1 so the month matches the one written in the
         // holiday values.
         int giorno = cal.get(Calendar.DAY_OF_MONTH);
         int mese = cal.get(Calendar.MONTH) + 1;
         /* Controllo il reale lunedì succesivo alla domenica di pasqua */
         if (getFestivitaPasquale() == cal.get(GregorianCalendar.DAY_OF_YEAR))
            isFestivity = true;
         festivita = getAllFestivita();
         
              for(keys = festivita.keys();keys.hasMoreElements();)
                   {

                   /* recupero una festivita'*/
                    dataFestivita = (String)festivita.get((String)keys.nextElement());
                    if (dataFestivita.equalsIgnoreCase("SABATO"))
                        {
                    	if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
                         isFestivity=true;
                         }
                    else if (dataFestivita.equalsIgnoreCase("DOMENICA"))
                        {
                        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
                             isFestivity=true;
                        }
                    else
                        {
                        // A value "10/4" gives day 10 from the text before the slash and month 4
                        // from the text after it; a value without a slash or with non-numeric
                        // parts throws here and aborts the whole check.
                        giornoFestivita = Integer.parseInt(dataFestivita.substring(0, dataFestivita.indexOf("/")));
                        meseFestivita   = Integer.parseInt(dataFestivita.substring(dataFestivita.indexOf("/")+1));
                        if (giorno==giornoFestivita && mese==meseFestivita)
                            isFestivity = true;

                         }
                   }
        return isFestivity;
    }



  /**
   * Computes Easter Monday's day of year with the Gregorian Easter computus, using the year of the
   * current clock rather than the event's year; m ends as Easter's month (3 or 4) and dd as its
   * day.
   */
  private static int getFestivitaPasquale()
    {    
   	 double xpasqua;
   	 double dd,A,b,c,d,e,l,h,j,m,n,s,t,p,u,q;
   	 double xlunedidipasqua;
   	 GregorianCalendar gc = new GregorianCalendar();
   	 int anno = gc.get(Calendar.YEAR);
   	 Integer intero  = new Integer(anno);
   	 A=intero.doubleValue();
   	 /* Verifica se l'anno è bisestile */
   	 double bisest=0;
   	 if ((A%4==0 && A%100!=0) || A%400==0)
   	   bisest=1;
   	 n=A%19;
   	 c=Math.floor(A/100);
   	 u=A%100;
   	 s=Math.floor(c/4);
   	 t=c%4;
   	 p=Math.floor((c+8)/25);
   	 q=Math.floor((c-p+1)/3);
   	 e=(19*n+c-s-q+15)%30;
   	 b=Math.floor(u/4);
   	 d=u%4;
   	 l=(32+2*t+2*b-e-d)%7;
   	 h=Math.floor((n+11*e+22*l)/451);
   	 m=Math.floor((e+l-17*h+114)/31);
   	 j=(e+l-17*h+114)%31;
   	 dd=j+1;
   	 // January and February give 59 days, plus one in leap years, before March 1. For April 5 in a
   	 // non-leap year this is 59+31+5=95, so Easter Monday is day 96.
   	 xpasqua=59+bisest;
   	 if (m==3.0)
   	     xpasqua=xpasqua+dd;
   	  if (m==4.0)
   	     xpasqua=xpasqua+31+dd;
   	 xlunedidipasqua=xpasqua+1;
   	 Double dou = new Double(xlunedidipasqua);
       return dou.intValue();
   }
  
  
  /**
	 * Ritorna il valore associato alla chiave
	 * 'FE.WLSERVER.DBCFX.URL'
	 */
	public static String getFE_WLSERVER_DBCFX_URL() {
		if (props == null) {
			init();
		}

		return getProperty("FE.WLSERVER.DBCFX.URL");
	}
	
	/**
	 * Ritorna il valore associato alla chiave
	 * 'FE.WLSERVER.CONTEXT.FACTORY'
	 */
	public static String getFE_WLSERVER_CONTEXT_FACTORY() {
		if (props == null) {
			init();
		}

		return getProperty("FE.WLSERVER.CONTEXT.FACTORY");
	}

	/**
	 * Ritorna il valore associato alla chiave
	 * 'FE.WLSERVER.USER'
	 */
	public static String getFE_WLSERVER_USER() {
		if (props == null) {
			init();
		}

		return getProperty("FE.WLSERVER.USER");
	}
	
	/**
	 * Ritorna il valore associato alla chiave cifrata
	 * 'FE.WLSERVER.USER.PWD'
	 */
	public static String getFE_WLSERVER_USER_PWD() {
		if (props == null) {
			init();
		}

		return get3DesProperty("FE.WLSERVER.USER.PWD");
	}
	
	
	 /**
	  * Collects the values of all keys starting with prefix + ".BATCH_EXEC_IN_FESTIVITA", in the
	  * properties' enumeration order, which is unspecified.
	  */
	 public static List<String> getAllBatchToExecuteInFest()
	    {
	   	 List<String> listBatchToExecuteInFest = new ArrayList<String>();

	      if (props == null) {
	         init();
	      }

	     
	      Enumeration<?> keys = props.propertyNames();
	      while (keys.hasMoreElements()) {
	         String key = Trim((String)keys.nextElement());
	         if (key.startsWith(prefix + ".BATCH_EXEC_IN_FESTIVITA")) {
	        	 listBatchToExecuteInFest.add(props.getProperty(key));
	         }
	      }
	      return listBatchToExecuteInFest;
	   }
}
