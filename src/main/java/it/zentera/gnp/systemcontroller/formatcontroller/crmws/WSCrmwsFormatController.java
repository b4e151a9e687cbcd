/*
 * Abstract holder of fixed string codes for the CRM web-service format controllers. Subclasses
 * such as WSCrmwsFormatControllerIn inherit them and compare incoming fields against them instead
 * of repeating literals.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.crmws;

import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;

public abstract class WSCrmwsFormatController extends FormatController{
	
	//Costanti IN
	public final static String DA_SCODARE = "1";
	public final static String NON_DA_SCODARE = "0";
	public final static String TIPO_ATTERRAGGIO_FONIA = "F";
	public final static String TIPO_ATTERRAGGIO_NAKED = "N";
	public final static String TIPO_PROCESSO_RIENTRO = "R";
	public final static String TIPO_PROCESSO_SOVRASCRITTURA = "S";
	public final static String TIPO_COMUNICAZIONE = "RV";
	public final static String CODICE_ERRORE_700 = "700";
	public static final String STATO_RICHIESTA_OK = "0";
	public static final String STATO_RICHIESTA_KO = "1";
	public static final String VERIFICATA_A375 = "0";
	public static final String NON_VERIFICATA_A375 = "1";
	
	/**
	 * The only communication type that checkVerificaNum in WSCrmwsFormatControllerIn accepts; any
	 * other non-null value is rejected.
	 */
	public static final String TIPO_COMUNICAZIONE_VERIFICA_NUM = "V2";
	
}
