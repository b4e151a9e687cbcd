/*
 * Holds constants only, with no fields or methods. TOKEN_FILE_NAME_ERR ends with a space, so text
 * concatenated after it stays separated.
 */
package it.zentera.gnp.obj.ftp;

public class FTPPatternMapping {
	public static final String TIPO_DATA = "data";
	public static final String TIPO_COSTANTE = "costante";
	public static final String TIPO_NUMERO = "numero";
	public static final int GESTIONE_CODE = 1;
	public static final String TOKEN_FILE_NAME_ERR = "NOME FILE ERRATO IN ";
	public static final String PREFIX_FILE_NAME_ERR = "PREFISSO FILE NON ESISTENTE";
}
