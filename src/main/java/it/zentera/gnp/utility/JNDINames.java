package it.zentera.gnp.utility;

/**
 * Classe Helper che funge da Data Container contente i JNDI Name utilizzati dalle diverse JMS Fasulle 
 * coinvolte nel processo Globale.<br>
 * Le JSM Fasulle sono quelle che denotano una azione di scambio messaggi tra Ids.
 * <P>
 * Tutti i campi sono static e final.
 * <P>
 */
public class JNDINames {

	
	// JMS CONNECTION FACTORY
	public final static String JMS_FACTORY = "jms/dbcfxJMSConnectionFactory";

	//DBC - DBCFX JMS FASULLE (TO_NAME in OLO PROC)
	public final static String QUEUE_NAME_CRMR_OUT = "jms/MessageQueueCrmrOut";
	/**
	 * The IN/OUT suffix gives the direction of each queue pair; both names of a pair must stay
	 * distinct.
	 */
	public final static String QUEUE_NAME_CRMR_IN = "jms/MessageQueueCrmrIn";
	public final static String QUEUE_NAME_CRMB_OUT = "jms/MessageQueueCrmbOut";
	public final static String QUEUE_NAME_CRMB_IN = "jms/MessageQueueCrmbIn";
	public final static String QUEUE_NAME_CRMA_OUT = "jms/MessageQueueCrmaOut";
	public final static String QUEUE_NAME_CRMA_IN = "jms/MessageQueueCrmaIn";
	public final static String QUEUE_NAME_DBSS_OUT = "jms/MessageQueueDBSSOut";
	public final static String QUEUE_NAME_DBSS_IN = "jms/MessageQueueDBSSIn";
	/**
	 * The trailing comments describe the message flow carried by each queue.
	 */
	public final static String QUEUE_NAME_OLO_OUT = "jms/MessageQueueOloOut";				//ottieni i provider disponibili
	public final static String QUEUE_NAME_OLO_IN = "jms/MessageQueueOloIn";					//prossimo passaggio
	public final static String QUEUE_NAME_OLO_DONOR_IN = "jms/MessageQueueOloDonorIn";	//inoltra richiesta di migrazione al provider donor
	public final static String QUEUE_NAME_OLO_DONOR_OUT = "jms/MessageQueueOloDonorOut";	//cancella richiesta di migr. dal provider (delete input batch per elemento in errore)
	public final static String QUEUE_NAME_PITAGORAXDSL_BATCH_IN = "jms/MessageQueuePitagoraxdslBatchIn";	//richiesta dettaglio seriali ULL e VULL
	public final static String QUEUE_NAME_PITAGORAXDSL_FILE_OUT = "jms/MessageQueuePitagoraXdslFileOut";	//invio Mail dettaglio Seriali ULL
	public final static String QUEUE_NAME_NOW_BATCH_IN = "jms/MessageQueueNowBatchIn";	//richiesta mail per now x mass
	
	public final static String QUEUE_NAME_WS_NOW_DONOR_IN = "jms/MessageQueueWSNowDonorIn"; //invio migrazione provider NoW
	public final static String QUEUE_NAME_WS_NOW_DONOR_OUT = "jms/MessageQueueWSNowDonorOut";//risposta collaudo migrazione provider NoW
	public final static String QUEUE_NAME_FTP_IN = "jms/MessageQueueFtpIn";
	public final static String QUEUE_NAME_SMS_OUT = "jms/MessageQueueSmsOut";
	public final static String QUEUE_NAME_DBCFXGO_OUT = "jms/MessageQueueDbcfxgoOut";
	public final static String QUEUE_NAME_PITAGORA_BATCH_IN = "jms/MessageQueuePitagoraBatchIn";
	public final static String QUEUE_NAME_PITAGORA_FILE_OUT = "jms/MessageQueuePitagoraFileOut";
	public final static String QUEUE_NAME_WS_PITAGORA_IN = "jms/MessageQueueWSPitagoraIn";
	public final static String QUEUE_NAME_WS_PITAGORA_OUT = "jms/MessageQueueWSPitagoraOut";
	public final static String QUEUE_NAME_DBC_OUT = "jms/MessageQueueDbcOut";
	/**
	 * The constant name ends in DBP but its value ends in "In".
	 */
	public final static String QUEUE_NAME_DBC_DBP = "jms/MessageQueueDbcDbpIn";
	/**
	 * The value of this name has no "In" or "Out" suffix.
	 */
	public final static String QUEUE_NAME_DOPPIO_DONATING_IN = "jms/MessageQueueDoppioDonating";
	
	
	// Costorer names
	public final static String QUEUE_NAME_WS_PITAGORA_DONOR_IN = "jms/MessageQueueWSPitagoraDonorIn"; //A375
	public final static String QUEUE_NAME_WS_PITAGORA_DONOR_OUT = "jms/MessageQueueWSPitagoraDonorOut";
	public final static String QUEUE_NAME_WS_CRMWS_DONOR_IN = "jms/MessageQueueWSCrmwsDonorIn"; //CSN_PNG_35
	public final static String QUEUE_NAME_WS_CRMWS_DONOR_OUT = "jms/MessageQueueWSCrmwsDonorOut";
	
	// JMS FASULLE PER NCD-FENP
	public final static String ZQUEUE_NAME_FENP_OUT = "jms/MessageQueueFenpOut";
	/**
	 * The FENP names start with Z, unlike the other queue constants.
	 */
	public final static String ZQUEUE_NAME_FENP_IN = "jms/MessageQueueFenpIn";

// JMS PER CCC-REP
	
	public final static String QUEUE_NAME_CCC_REP_IN = "jms/MessageQueueCCCRepIn";
	


	
}
