/*
 * Declares the contract each system controller meets, plus shared constants: integer provider
 * codes, their text names, and message states. ControllerFactory switches on the provider codes,
 * and SystemController implements both methods.
 */
package it.zentera.gnp.systemcontroller;

import it.zentera.gnp.obj.jms.NotificationMessage;

public interface SystemControllerIF {
	/**
	 * The provider codes run from 1 to 20 and serve as case labels in ControllerFactory's
	 * switches, so each must stay a distinct compile-time constant. Two codes with the same value
	 * in one switch would not compile.
	 */
	public static final int SystemProvider_OLO = 1;
	public static final int SystemProvider_CRMR = 2;
	public static final int SystemProvider_CRMB = 3;
	public static final int SystemProvider_PITAGORA = 4;
	public static final int SystemProvider_PITAGORA_XDSL = 5;
	public static final int SystemProvider_FTP = 6;
	public static final int SystemProvider_SMS = 7;
	public static final int SystemProvider_DBCFXGO = 8;
	public static final int SystemProvider_BAM = 9;
	public static final int SystemProvider_DBC = 10;
	public static final int SystemProvider_WSPITAGORA = 11;
	public static final int SystemProvider_DOPPIO_DONATING = 12;
	public static final int SystemProvider_CRMA = 13;
	public static final int SystemProvider_OLO_DONOR = 14;
	public static final int SystemProvider_WSCRMWS = 15; // CRMWS da interrogare tramite WS, senza risposta sincrona.
    public static final int SystemProvider_FENP = 16;
    public static final int SystemProvider_PPS = 17; // (Provisioning Post Sale) 
    public static final int SystemProvider_DBSS = 18; 
    public static final int SystemProvider_NOW = 19; // (CRMA tramite DBC)
    public static final int SystemProvider_CCC = 20; 
	
	
	/**
	 * Text names for the provider codes. Nothing here converts between a code and its name, and
	 * the names do not always match the constant suffix; for example,
	 * SystemProvider_WSPITAGORA_DESC is "WS_PITAGORA".
	 */
	public static final String SystemProvider_CRMR_DESC = "CRMR";
	public static final String SystemProvider_CRMB_DESC = "CRMB";
	public static final String SystemProvider_OLO_DESC = "OLO";
	public static final String SystemProvider_PITAGORA_DESC = "PITAGORA";
	public static final String SystemProvider_PITAGORA_XDSL_DESC = "PITAGORA_XDSL";
	public static final String SystemProvider_FTP_DESC = "FTP";
	public static final String SystemProvider_SMS_DESC = "SMS";
	public static final String SystemProvider_DBCFXGO_DESC = "DBCFXGO";
	public static final String SystemProvider_BAM_DESC = "BAM";
	public static final String SystemProvider_DBC_DESC = "DBC";
	public static final String SystemProvider_WSPITAGORA_DESC = "WS_PITAGORA";
	public static final String SystemProvider_DOPPIO_DONATING_DESC = "DOPPIO_DONATNG";
	public static final String SystemProvider_CRMA_DESC = "CRMA";
    public static final String SystemProvider_OLO_DONOR_DESC = "OLO_DONOR";  
    public static final String SystemProvider_FENP_DESC = "FENP";   
    public static final String SystemProvider_DBSS_DESC = "DBSS";
    public static final String SystemProvider_NOW_DESC = "NOW";
    public static final String SystemProvider_CCC_DESC = "CCC";
    
    /**
     * These states are a value space separate from the status constants in SystemController, where
     * 1 also means DA_SCODARE.
     */
    public static final int DB_MSG_TO_CONSUME = 1; //STATO SCODATO A CRMB
	public static final int DB_MSG_TO_WAIT_ACK = 2; //STATO RICEVUTO ACK DA OLO IN ATTESA DI RICEVERE RISPOSTA DA CRM
	public static final int DB_MSG_TO_WAIT = 3; //STATO SCODATO A CRMR
    
	/**
	 * Processes one notification. ControllerFactory.getController picks which implementation
	 * receives a given message.
	 */
	public void handleMessage(NotificationMessage messaggio) throws Exception;
	/**
	 * Whether a message may be dequeued now; SystemController answers from the festivity calendar.
	 */
	public boolean messaggioDaScodare ();
}
