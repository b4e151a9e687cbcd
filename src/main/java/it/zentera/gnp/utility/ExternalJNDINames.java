package it.zentera.gnp.utility;

/**
 *	Elenco dei jndi name per le risorse esterne al sistema
 */
public class ExternalJNDINames {
	
	/**
	 * Queue and connection factory names are looked up as they stand.
	 */
	public static final String EXTERNAL_QUEUE_NAME_DBCFXGO_IN = "jms/MessageQueueDbcfxIn";	
	public static final String EXTERNAL_CF_NAME_DBCFXGO = "jms/dbcfxgoJMSConnectionFactory";
	
}
