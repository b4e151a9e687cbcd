package it.zentera.gnp.utility;

import it.zentera.gnp.dao.db.UtilityDao;
import it.zentera.gnp.dao.db.hb.GnpAnagraficaCos;
import it.zentera.gnp.dao.db.hb.GnpAnagraficaCosDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpOutDAO;
import it.zentera.gnp.dao.db.hb.GnpNumAggiuntiveRec;
import it.zentera.gnp.dao.db.hb.GnpPitagoraOutRecDAO;
import it.zentera.gnp.systemcontroller.pitagora.WSPitagoraController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;

/**
 *	Classe di utilità per collezionare funzioni 
 *  di supporto delle classi di gestione
 */
public class Func {
	
	public static String COS_001 = "001";
	public static String COS_002 = "002";
	public static String COS_007 = "007";
	public static String COS_009 = "009";
	private static String PIATTA_FORMA_PROV = "R";

	/**
	 * Comment: trova il carattere ' e lo raddoppia 
	 */
	public static String raddoppiaApici(String text) {
    
		// Null input gives null, not an empty string.
		if(text == null)
			return null;
		int insert = 0;
		StringBuffer appo = new StringBuffer(text);            
		// insert walks the buffer, which gets longer each time a quote is doubled; for "a'b" the
		// buffer gets a quote at index 1 and becomes "a''b".
		for(int i = 0; i < text.length(); i++ , insert++) {
			String c = String.valueOf(text.charAt(i));            
			if(c.equals("'")) {
				appo.insert(insert++, "'");
			}
		}
		return appo.toString();
	}
	
	/**
	 *	restituisce il valore in input se non null,
	 *  altrimenti restituisce stringa vuota
	 *
	 * @param valore
	 * @return String
	 */
	public static String noNull(String valore){
		if(valore!=null)
			return valore;
		else 
			return "";
	}
	
	/**
	 * metodo che effettua il toString di ciascun attributo
	 *  con Valore != null dell'oggetto in input
	 *
	 */
    public static String getFieldDescription(Object o) {

    	String desc = "";
    	Method method = null;
    	Method[] methods = null;
    	String name = null;
    	int j = 0;
    	
    	if (o == null) {
    		return null;
    	}
    	
	    // getMethods returns public methods only, in no fixed order, so the order of the fields in
	    // the text can vary.
	    methods = o.getClass().getMethods();
    	
   for (int i = 0 ; i < methods.length ; i++) {
    		
    		method = methods[i];
    		name = method.getName();
    		String value = null;
    		Object obj = null;
    		String inizio="";
    		
    		try {
	      // Getters are invoked with no arguments; a getter that fails is printed and left out,
	      // and the loop goes on.
	      if (name.startsWith("get") && !name.equalsIgnoreCase("getClass")) {
    				obj = method.invoke(o, (Object[]) null);

	        if (obj != null) {
	          value = obj.toString();
	        }
    			
	      }
    		} catch (Exception ex) {
    			ex.printStackTrace();
    		}
    		
    		if (value != null) {
    			
	        // The first value found opens the list with " ["; the ones after it are set apart by
	        // ", ".
	        if (j == 0) {
	          inizio=" [";
	        } else {
	          inizio=", ";
	        }

	        desc += inizio + name.substring(3) + " = " + value; //concateno nome attributo e valore

    			j++;
    		}

	      // The closing bracket is added on the last method even when no value was found, so such
	      // an object gives "]".
	      if (i == methods.length - 1) {
    			desc += "]";
    		}
    	} // end for-i

    	return desc;
}
	
	
	/**
	 * metodo che popola tutti gli attributi
	 * dell'oggetto in input con una stringa fissata in input 
	 *
	 * @param o
	 * @param value
	 * @throws Exception
	 */
	
	public static void populateBeanWithUnicValue(Object o,String value) throws Exception {
		Method[] methods = null;
		
		 if(o==null) throw new Exception("l'oggetto da popolare risulta nullo");
		 
		 methods = o.getClass().getMethods();
		 
		 for (int i = 0 ; i < methods.length ; i++) {
			 final Method method = methods[i];
			 String name = method.getName();
			 
			 try {
				 // Every public setter gets the one String value; a setter whose parameter is not
				 // a String fails here and stops the whole method.
				 if (name.startsWith("set")) {
					 Object[] argument = {value};
					 method.invoke(o, argument);
				 }
				 
			 } catch (Exception ex) {
				 ex.printStackTrace();
				 throw ex;
			 }
	    }
	 }

	
	
	/**
	 *	Titolo: FILL
	 *  Permette di riempire la stringa di input con blank, ovvero
	 *  la restituisce con dimensione identica a quella prevista
	 * 
	 * @param nome
	 * @param lunghezza
	 * @return String
	 */
	public static String fill(String nome, int lunghezza) {

		String ret = "";
		// A negative lunghezza throws NegativeArraySizeException here, before the null check.
		char[] cAppo = new char[lunghezza];

		if (nome == null) {
			for (int i = 0; i < lunghezza; i++) {
				cAppo[i] = ' ';
			}
			return new String(cAppo);
		} else {
			// Shorter input is padded on the right with blanks; longer input is cut. For ("AB", 4)
			// the result is "AB  ".
			if (nome.length() < lunghezza) {
				for (int i = 0; i < lunghezza; i++) {

					if (i < nome.length()) {
						cAppo[i] = nome.charAt(i);
					} else {
						cAppo[i] = ' ';
					}
				}

				ret = new String(cAppo);

			} else {
				if (nome.length() == lunghezza)
					ret = nome;
				else
					ret = nome.substring(0, lunghezza);

			}
		}

		return ret;
	}
	
	/**
	 *	accoda il codice olo al campo restituendolo
	 * 
	 * @param campo
	 * @return String
	 */
	public static String addCodiceOLO(String campo, String codice_olo)
		throws Exception {
		String valore;

		if (campo == null) {
			valore = "";
		} else {
			valore = campo;
		}
		int pos = -1;

		// The code is not added when it already appears anywhere in the field; a null field gives
		// the code on its own.
		pos = valore.indexOf(codice_olo);
		if (pos != -1)
			return valore;
		else
			return valore + codice_olo;

	}	
	
	/**
	 *	controlla se una stringa in input è una stringa vuota oppure null
	 * 
	 * @param cod
	 * @return boolean
	 */
    public static boolean isNull(String cod) {
        // Blank strings made only of spaces also count as null.
        if(cod == null || cod.trim().length() ==0)
            return true;
        else  
            return false;
    }
	
    /**
     * restituisce null se la stringa in input è null oppure se è una stringa vuota
     * 
     * @param valore
     * @return
     */
	public static String getNull(String valore) {
		
        // Only the exact empty string becomes null; strings made only of spaces are kept.
        if (valore == null || "".equals(valore)) {
        	return null;
        } else  {
            return valore;
        }
    }
	

	/**
	 *	copia file stream
	 *
	 * @param in
	 * @param out
	 * @throws Exception
	 */
	public void copyFile(File in, File out) throws Exception {
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			fis = new FileInputStream(in);
			fos = new FileOutputStream(out);
			byte[] buf = new byte[1024];
			int i = 0;
			while ((i = fis.read(buf)) != -1) {
				fos.write(buf, 0, i);
			}
			// The finally block closes both streams again and ignores any error, so they are
			// released even if the copy fails.
			fis.close();
			fos.close();
		} catch (Exception e) {
			throw e;
		} finally{
			if(null != fis){
				try {
					fis.close();
				} catch (Exception e) {
				}
				finally{
					fis = null;
				}
			}
			if(null != fos){
				try {
					fos.close();
				} catch (Exception e) {
				}
				finally{
					fos = null;
				}
			}
		}
	}

	/**
	 * calcola l'id di richiesta
	 * @return String
	 */
	public static String calculateIdRichiestaRec() throws Exception {

		String idRichiestaRec = null;
		UtilityDao utilityDao = new UtilityDao();
		idRichiestaRec = utilityDao.getIdRichiestaRec();
		return idRichiestaRec;

	}
	
	/**
	 * calcola l'unique id
	 * @return String
	 */
	public static String calculateUniqueId() throws Exception {

		String idUnique = null;
		UtilityDao utilityDao = new UtilityDao();
		idUnique = utilityDao.getUniqueId();
		return idUnique;

	}
	
	/**
	 * permette di troncare la stringa a numero di caratteri = size
	 * 
	 * @param value
	 * @param size
	 * @return String
	 */
	public  static String truncString(String value, int size) {

		String ret = null;

		if (value == null) {
			ret = null;
		} else if (value.length() > size) {
			ret = value.substring(0, size);
		} else {
			ret = value;
		}
		
		return ret;
	}
	
	/**
	 * Calcola l'id file OLO sulle ultime 5 cifre
	 * @return
	 * @throws Exception
	 */
	public static String getIdFileOlo() throws Exception {
		
		String ret = null;
		
		long idFile = new UtilityDao().getIdFile();
		// Zero-padding and then keeping the last 5 chars: id 42 gives "00042", id 1234567 gives
		// "34567".
		ret = "0000" + new Long(idFile).toString();
		ret = ret.substring(ret.length()-5, ret.length());
		
		return ret;
	}

	/**
	 * Restituisce il prossimo id file per l'OLO in input
	 * @param cow2
	 * @return
	 */
	public static String findNextFileIdByOlo(String cow2) 
	{
		GnpFenpOutDAO dao = new GnpFenpOutDAO();
		return dao.findNextFileIdByOlo(cow2);
		
	}
	
	public static String findNextFileIdPitagora() {
		
		GnpPitagoraOutRecDAO dao = new GnpPitagoraOutRecDAO();
		return dao.findNextFileId();
		
	}
	
	/**
	 * Calcolo della DFW - Recipient
	 * 
	 * @return
	 * @throws Exception
	 */
	public static Date calcolaDFWRecipient(String cos) throws Exception {
		
		Date now = new Date();
		Date ret = null;
		GnpAnagraficaCosDAO dao = new GnpAnagraficaCosDAO();
		GnpAnagraficaCos data = dao.findById(cos);
		// The COS record must exist and have a wait value; if not, a NullPointerException is
		// thrown.
		int wait = data.getWait().intValue();
		int gg = wait;
		ret = DateUtils.aggiungiGiorniLavorativiTodate(now, gg);
		
		return ret;
		
	}
	
	/**
	 * Calcolo della DAC - Recipient
	 * 
	 * @return
	 * @throws Exception
	 */
	public static Date calcolaPreliminareDACRecipient(String cos,int sla, Date dacCliente) throws Exception {

		Date ret = null;
		Date dfw = calcolaDFWRecipient(cos);
		int gl = 1;//GIORNO LAVORATIVO IN PIU'
		// The offset is sla + 2 plus one extra working day plus 1; sla 5 gives 9 working days
		// after the DFW.
		int gg = sla + 2;
		ret = DateUtils.aggiungiGiorniLavorativiTodate(dfw, gl + gg + 1);
		// A customer date later than the computed date wins.
		if(dacCliente != null && dacCliente.after(ret))
			ret = dacCliente;
		
		return ret;
		
	}

	/**
	 * Ricalcolo della DAC in Reinvio ad OLO - Recipient
	 * 
	 * @return
	 * @throws Exception
	 */
	public static Date ricalcolaDACRecipient(int sla, Date dacCliente, String cos, String piattaFormaProv, String processo) throws Exception {
		
		Date ret = null;
		Date now = new Date();
		int gl = 0;
		int gg = sla + 2;
		// With platform R and COS 007, the two extra days are dropped.
		if (PIATTA_FORMA_PROV.equalsIgnoreCase(piattaFormaProv) && COS_007.equalsIgnoreCase(cos))
			gg = gg - 2;
		// processo must not be null when platform is R and COS is 001, 002 or 009, otherwise
		// equals throws.
		if (PIATTA_FORMA_PROV.equalsIgnoreCase(piattaFormaProv)
				&& (COS_001.equalsIgnoreCase(cos) || COS_002.equalsIgnoreCase(cos) || COS_009.equalsIgnoreCase(cos))
				&& (processo.equals("FONIA") || processo.equals("ADSL") || processo.equals("DOPPIO_DONATING") || processo.equals("NAKED") ) )
			gg = gg - 2;
		// gl is 0 here, so sla 5 gives 8 working days from today, or 6 when a reduction applies.
		ret = DateUtils.aggiungiGiorniLavorativiTodate(now, gl + gg + 1);
		if(dacCliente != null && dacCliente.after(ret))
			ret = dacCliente;
		
		return ret;
	}
	
	/**
	 * Calcolo della chiusura data per reinvio in giorni solari
	 * 
	 * @return
	 * @throws Exception
	 */
	public static Date calcolaDataReinvioOLO(int giorniSolari) throws Exception {
		
		Date now = new Date();
		Date ret = null;
		ret = DateUtils.aggiungiGiorniSolari(now, giorniSolari);
		// A date that lands on a holiday moves forward by one working day.
		if(DateUtils.isFestivity(ret)){
			return DateUtils.aggiungiGiorniLavorativiTodate(ret, 1);
		}
		return ret;
	}

	

	/**
	 * Calcolo della DAC preliminare - Recipient per i casi in black list
	 * @param sla
	 * @param dacCliente
	 * @return
	 * @throws Exception
	 */
	public static Date calcolaPreliminareDACRecipientBlackList(int sla,
			Date dacCliente) throws Exception {
		
		Date ret = null;
		Date now = new Date();
		int gl = 1;//GIORNO LAVORATIVO IN PIU'
		int gg = sla + 2;
		// Same rule as the standard DAC but counted from today instead of from the DFW: sla 5
		// gives 9 working days.
		ret = DateUtils.aggiungiGiorniLavorativiTodate(now, gl + gg + 1);
				
		if(dacCliente != null && dacCliente.after(ret))
			ret = dacCliente;
		
		return ret;

	}

	/**
	 * Calcolo della DAC preliminare - Recipient NPg
	 * @param sla
	 * @param dacCliente
	 * @return
	 * @throws Exception
	 */
	public static Date calcolaPreliminareDACRecipientNPg(int sla, Date dacCliente) throws Exception {

		Date ret = null;
		Date now = new Date();
		int gl = 1;//GIORNO LAVORATIVO IN PIU'
		int gg = sla + 2;
		ret = DateUtils.aggiungiGiorniLavorativiTodate(now, gl + gg + 1);

		if(dacCliente != null && dacCliente.after(ret))
			ret = dacCliente;

		return ret;

	}

	/**
	 * Calcolo della DataMaxWait - Recipient
	 * 
	 * @return
	 * @throws Exception
	 */
	public static Date calcolaDataMaxWaitInvioOLO(int gg) throws Exception {

		Date ret = null;
		Date now = new Date();
		ret = DateUtils.aggiungiGiorniLavorativiTodate(now, gg);
		
		return ret;
		
	}
	
	/**
	 * Restituisce il progressivo del codice ordine REC OLO
	 * @return
	 * @throws Exception
	 */	
	public static String getCodiceOrdineRecOLO() throws Exception
	{
        long cod = 0;

		UtilityDao dao = new UtilityDao(); 
		cod = dao.getProgressivoCodiceOrdineRecOLO();
		return new Long(cod).toString();		
	}


	/**
	 * Ritorna il dn se in lista è presente con uno degli stati A375 OK,
	 * altrimenti stringa vuota
	 * 
	 * @param dn
	 * @return
	 * @throws Exception
	 */
	public static String getDNstatoA375OK(String dn,List aggList) throws Exception
	{
		String dn_stato_ok = "";
		Long stato = null;
		
		// The whole list is scanned with no break, so the dn is returned if any of its entries has
		// an OK state.
		for (int i=0;i<aggList.size();i++){
			stato = ((GnpNumAggiuntiveRec)aggList.get(i)).getStato();
		
	    // Entries with a null dn or a null state throw a NullPointerException.
	    if (((GnpNumAggiuntiveRec)aggList.get(i)).getDn().equals(dn)
	        && (stato.intValue() == (WSPitagoraController.VALID_A375_AGG_OK1.intValue())
	            || stato.intValue() == (WSPitagoraController.VALID_A375_AGG_OK2.intValue())
	            || stato.intValue() == (WSPitagoraController.VALID_A375_AGG_OK4.intValue()))){

        dn_stato_ok = dn;

	    }
    }
		
		return dn_stato_ok;
	}							
 
}
