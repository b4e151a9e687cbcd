/*
 * Groups independent string, reflection and file helpers that share no state and need no call
 * order. The string helpers double single quotes, map between null and empty or blank text, pad or
 * cut text to a fixed width, and remove or append a code substring. The reflection helpers read an
 * object's public getters or public fields. copyFile is the one instance method and copies a file
 * byte for byte.
 */
package it.zentera.infotracciati.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class Func
{
public Func()
  {
  }


  /**
   * Doubles every single quote. conta tracks the position in the growing buffer, because each
   * inserted quote shifts later characters right by one. For example, "a'b" becomes "a''b".
   */
  public static String raddoppiaApici(String testo)
  {
    if(testo==null){return null;}
    int i=0;
    int conta=0;
    String c;
    StringBuffer appo=new StringBuffer(testo);

    while (i<testo.length())
    {
      c=String.valueOf(testo.charAt(i));
      if (c.equals("'"))
        appo.insert(conta++,"'");
      i++;conta++;
    }

    return appo.toString();
  }

  //Metodo per eliminare il Null dalla stringa
  public static String noNull(String valore){
    if(valore!=null){
      return valore;
    }
    return "";
  }

  /**
   * Calls each public method whose name starts with "get", other than getClass, with no arguments.
   * A getter that needs arguments throws, and its stack trace is printed before the loop moves on.
   * The result looks like " [Nome = x, Eta = 3]", with the "get" prefix removed and null values
   * skipped.
   */
  public static String getFieldDescription(Object o){
    String desc = "";
    int j = 0;
    Method[] methods = null;

    if (o == null)
      return null;

    methods = o.getClass().getMethods();
    for (int i = 0; i < methods.length; i++) {
      Method method = methods[i];
      String name = method.getName();
      String value = null;
      Object obj = null;
      String inizio = "";

      try {
        if (name.startsWith("get") && !name.equalsIgnoreCase("getClass")) {
          obj = method.invoke(o, null);
          if (obj != null)
            value = obj.toString();
        }
      }
      catch(Exception ex) {
        ex.printStackTrace();
      }

      if (value != null) {
        if (j == 0)
          inizio = " [";
        else
          inizio = ", ";
        desc += inizio+name.substring(3)+" = "+value;
        ++j;
      }

      // The closing bracket is added after the last method, even when no value was found.
      if (i == (methods.length-1)){
        desc += "]";
      }
    }
    return desc;
  }


  /**
   * Always returns exactly lunghezza characters, padding with spaces or truncating. For example,
   * ("ab",4) gives "ab  ", ("abcdef",3) gives "abc", and null gives four spaces for length 4. A
   * negative length throws NegativeArraySizeException when the array is created.
   */
  public static String fill(String nome, int lunghezza){
    String ret="";
    char cAppo[] = new char[lunghezza];
    String sAppo = "";
    if(nome==null){
      for(int i = 0;i<lunghezza;i++){
        cAppo[i] = ' ';
      }
      sAppo = new String(cAppo);
      return sAppo;
    }

    if (nome.length() < lunghezza) {
      for(int i = 0;i<lunghezza;i++){
        if(i<nome.length()){
          cAppo[i] = nome.charAt(i);
        }else{
          cAppo[i] = ' ';
        }
      }
      sAppo = new String(cAppo);
      ret = sAppo;
    }else if(nome.length()==lunghezza){
       ret  = nome;
    }else{
      ret = nome.substring(0,lunghezza);
    }
    return ret;
  }

  public static String stripCodiceOLO(String campo,String codice_olo) throws Exception{
    // -2 marks a null campo, because indexOf never returns it. Only the first occurrence is
    // removed, so ("12XY34","XY") gives "1234".
    int pos = (campo==null ? -2 : campo.indexOf(codice_olo) );
    if(pos==-1){
      return campo;
    }else if(pos==-2){
      return "";
    }else{
      // The whole length of codice_olo is removed at the match.
      if(pos==0){
        return campo.substring(pos+codice_olo.length());
      }else{
        return campo.substring(0,pos)+campo.substring(pos+codice_olo.length());
      }
    }
  }

  /**
   * Appends the code only if it is not already present anywhere in the text. A null campo counts
   * as empty, so the result is the code alone.
   */
  public static String addCodiceOLO(String campo,String codice_olo) throws Exception{
    String valore = ( campo==null ? "" : campo );
    int pos = valore.indexOf(codice_olo);
    if(pos!=-1){
      return valore;
    }else{
      return valore+codice_olo;
    }
  }


	public static boolean isNull(String cod)
	{
		// Whitespace-only text counts as null too.
		if((cod==null) || (cod.trim().length()==0))
    {
			return true;
    }
		else
    {
      return false;
    }
	}

public static String getNull(String valore)
  {
    String result;
    // Only the exact empty string maps to null; "  " is returned unchanged.
    if((valore ==null) || ("".equals(valore)))
      result = null;
    else
      result = valore;
    return result;
  }

	public void copyFile(File in, File out) throws Exception
	{
    FileInputStream fis=new FileInputStream(in);
    FileOutputStream fos=new FileOutputStream(out);
    byte[] buf=new byte[1024];
    int i=0;
    while((i=fis.read(buf))!=-1)
    {
      // Writes only the i bytes just read, because the last read may fill just part of the buffer.
      fos.write(buf, 0, i);
    }
    fis.close();
    fos.close();
	}

  /**
   * Maps each public field name, inherited fields included, to its type. A null object gives null
   * rather than an empty map.
   */
  public static Map getInfoProperty(Object o){
        Field[] fields = null;
        Map result = new HashMap();
        if (o == null)
            return null;
        fields = o.getClass().getFields();
        for (int i = 0; i < fields.length; i++) {
            result.put(fields[i].getName(), fields[i].getType());
        }
        return result;
    }

}
