/*
 * Field checks and formatting helpers for string input: detecting blank or numeric values,
 * validating dates through DateUtils, finding characters, and cutting or padding strings to a
 * fixed length. Each method works only on its arguments, so there is no shared state.
 */
package it.zentera.gnp.systemcontroller.formatcontroller;

import it.zentera.gnp.utility.DateUtils;

import java.util.Date;
import java.util.HashSet;

public class FormatController{
	
	/**
	 * Returns the first "<" or ">" found, for example "<" for "a<b", or "OK" when there is
	 * neither; a null input throws.
	 */
	protected static String isValidXMLData(String inStr) {
		HashSet charToBeChecked = new HashSet  ();
		charToBeChecked.add("<");
		charToBeChecked.add(">");
		
		for (int i = 0 ; i < inStr.length(); i++) {
		   String s = String.valueOf(inStr.charAt(i));
		   if (charToBeChecked.contains(s))
		    return s;
		}
		return "OK";
	}

	/**
	 * A string of only whitespace also counts as null.
	 */
	public boolean isNull(String cod) {
		if (cod == null || cod.trim().length() == 0)
			return true;
		else
			return false;
	}
	
	/**
	 * Any exception from parsing, including on null input, gives false.
	 */
	protected boolean checkDataisOk(String sData) {
		try{
			DateUtils.stringToDate(sData);
			return true;
		}catch(Exception e){
			return false;
		}
	}
	
	protected boolean checkDataisOk(String sData, String format) {
		if(isNull(sData)) return false;
		try{
			DateUtils.toDate(sData,format);
			return true;
		}catch(Exception e){
			return false;
		}
	}
	

	/**
	 * Compares each character to car as a one-character string, so a car longer than one character
	 * never matches.
	 */
	protected boolean is_in(String s, String car) {
		boolean isin=false;
		int i=0;
		while(i<s.length() && !isin) {
			 String c=String.valueOf(s.charAt(i));
			 isin=c.equals(car);
			 i++;
		}
		return isin;
	}
	
	protected boolean isInMaxLength(String field, int maxLength) {
		if(field.length() <= maxLength)	return true;
		else return false;
	}

	/**
	 * Null gives an empty string; longer values keep only the first len characters.
	 */
	protected String truncString(String val,int len) {
		if(val==null)
			return "";
		if (val.length() <= len) {
			return val;
		} else {
			return val.substring(0, len);
		}
	}
	
	/**
	 * Uses Long.parseLong, so "-5" is true while "", "1.5" and values out of long range are false.
	 */
	public static boolean verifica_Num(String num) {
		try {
			Long.parseLong(num);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	
	/**
	 * Pads nome on the right with spaces up to lunghezza or cuts it to that length; null gives
	 * lunghezza spaces, for example "ab" with 4 gives "ab  ".
	 */
	protected String fill(String nome,int lunghezza, char carattereRiempimento) throws Exception{
		
		String ret="";
		char[] cAppo=new char[lunghezza];
		
		if (nome==null){
			for(int i=0;i<lunghezza;i++){cAppo[i]=' ';}
			return new String(cAppo);
		}
		if (nome.length()< lunghezza){
			for(int i=0;i<lunghezza;i++){
				if (i<nome.length()){
					cAppo[i]=nome.charAt(i);
				}else{
					cAppo[i]=' ';
				}
			}
			ret=new String(cAppo);
		}else if(nome.length()==lunghezza){
			ret=nome;					
		}else{			
			ret=nome.substring(0,lunghezza);
		}
		
		return ret;
	}
	
	protected  Date toDate(String data, String format) throws Exception{
		return DateUtils.toDate(data,format);
	}

	protected String toString(Date data, String format){
		return DateUtils.toString(data,format);
	}
	
	protected boolean isNullArray(Object[] obj){
		if(obj == null || obj.length == 0) return true;
		else return false;
	}

	/**
	 * Checks each character by itself, so a minus sign fails; an empty string returns false
	 * because the loop never sets result to true.
	 */
	public boolean isNumericString (String string) {
		boolean result = false;
	    for (int i=0; i < string.length(); i++) {
	    	if (! FormatController.verifica_Num(""+string.charAt(i))) {
	    		result = false;
	    		break;
	    	} else {
	    		result = true;
	    	}
	    }
	    return result;
	}
	
}
