/*
 * Translates integer system provider codes, and for local queues also notification type codes,
 * into the JNDI queue and connection factory names that MessageHandler looks up. Each method is a
 * switch that returns a fixed name or throws UnknownQueueSystemException for any combination it
 * does not list. Several providers share queue names, and one provider falls through into another
 * provider's switch.
 */
package it.zentera.gnp.jms;

import it.zentera.gnp.exception.jms.UnknownQueueSystemException;

public class QueueControllerFactory {

	/**
	 * All members are static; the private constructor keeps the class from being instantiated
	 * elsewhere.
	 */
	private QueueControllerFactory() {}


	/**
	 * Ritorna il nome della queue in funzione del tipo di System provider
	 * @param system_provider : System provider
	 * @param notification_type : notification type
	 * @return il nome della queue
	 */
	public final static String getQueueName(int system_provider,int notification_type) throws UnknownQueueSystemException {

		// The outer switch picks the provider and the inner switch the notification type; every
		// inner switch ends in a return or a throw, so provider 10 is the only case that falls
		// through.
		switch (system_provider) {
		case 1: // OLO
			switch (notification_type) {
			// Provider 1 with type 2 returns jms/MessageQueueOloOut; type 3 throws with a message
			// naming SystemProvider_OLO.
			case 1: return "jms/MessageQueueOloIn";
			case 2: return "jms/MessageQueueOloOut";
			default: throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type+" per SystemProvider_OLO");
			}
		case 2: // CRM
			switch (notification_type) {
			// Types 4, 15 and 8 go to the Out queue, and 3, 12 and 5 go to the In queue; no other
			// type is accepted.
			case 4:  return "jms/MessageQueueCrmrOut";
			case 15: return "jms/MessageQueueCrmrOut";
			case 3:  return "jms/MessageQueueCrmrIn";
			case 12: return "jms/MessageQueueCrmrIn";
			case 5:  return "jms/MessageQueueCrmrIn";
			case 8:  return "jms/MessageQueueCrmrOut";
			default: throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
			}
		case 3: // CRMB
			switch (notification_type) {
			case 1:  return "jms/MessageQueueCrmbIn";
			case 2:  return "jms/MessageQueueCrmbOut";
			case 13: return "jms/MessageQueueCrmbIn";
			case 10: return "jms/MessageQueueCrmbOut";
			case 14: return "jms/MessageQueueCrmbOut";
			case 65: return "jms/MessageQueueCrmbIn";
			default: throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
			}
		case 4: // PITAGORA
			switch (notification_type) {
			// Types 1, 4 and 5 share the FTP input queue, which providers 5 and 19 also use.
			case 1: 	return "jms/MessageQueueFtpIn";
			case 2: 	return "jms/MessageQueuePitagoraBatchIn";
			case 3: 	return "jms/MessageQueuePitagoraFileOut";
			case 4: 	return "jms/MessageQueueFtpIn";
			case 5: 	return "jms/MessageQueueFtpIn";
			default: throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
			}
		case 5: // PITAGORA XDSL
			switch (notification_type) {
			case 1: 	return "jms/MessageQueueFtpIn";
			case 2: 	return "jms/MessageQueuePitagoraxdslBatchIn";
			case 3: 	return "jms/MessageQueuePitagoraXdslFileOut";
			case 4: 	return "jms/MessageQueueFtpIn";
			default: throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
			}
		// Provider 10 with type 2 returns jms/MessageQueueDbcDbpIn; type 6 falls through and
		// returns jms/MessageQueueWSPitagoraDonorOut; type 4 reaches the case-11 default and
		// throws.
		case 10: // BILLING
			switch (notification_type) {
			case 1: 	return "jms/MessageQueueDbcOut";
			case 2: 	return "jms/MessageQueueDbcDbpIn";
			case 3: 	return "jms/MessageQueueDbcDbpIn";
			}
			// senza default: gli altri notification type proseguono nel caso 11
		case 11: // PITAGORA WEBSERVICE
			switch (notification_type) {
			case 1: 	return "jms/MessageQueueWSPitagoraIn";
			case 2: 	return "jms/MessageQueueWSPitagoraOut";
			case 3: 	return "jms/MessageQueueWSPitagoraOut";
			case 5:		return "jms/MessageQueueWSPitagoraDonorIn";
			case 6:		return "jms/MessageQueueWSPitagoraDonorOut";
			default: throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
			}
		case 12:
			// The notification type is ignored: every type for provider 12 gets this queue.
			return "jms/MessageQueueDoppioDonating";
		case 19: // NOW
			// Case order does not matter here; types 1, 3 and 5 go to the FTP input queue, and 2,
			// 4 and 6 go to the NOW batch queue.
			switch (notification_type) {
			case 1: 	return "jms/MessageQueueFtpIn";
			case 2: 	return "jms/MessageQueueNowBatchIn";
			case 7:		return "jms/MessageQueueWSNowDonorIn";
			case 8:		return "jms/MessageQueueWSNowDonorOut";
			case 3: 	return "jms/MessageQueueFtpIn";
			case 4: 	return "jms/MessageQueueNowBatchIn";
			case 5:     return "jms/MessageQueueFtpIn";
			case 6:     return "jms/MessageQueueNowBatchIn";
			default: throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
			}
		case 13: // CRMA
			switch(notification_type){
				case 6 : return "jms/MessageQueueCrmaIn";
				case 7 : return "jms/MessageQueueCrmaOut";
				case 9 : return "jms/MessageQueueCrmaOut";
				case 11 : return "jms/MessageQueueCrmaIn";
				default: throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
			}
		case 7: // SMS OUT
			switch(notification_type){

				case 1 : return "jms/MessageQueueSmsOut";

				default: throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
			}
		case 8: // DBCFXGO
			switch(notification_type){

				// Six stacked labels fall through to one return, so types 1, 2, 3, 5, 6 and 92 all
				// use the same output queue.
				case 1:
				case 2:
				case 3:
				case 5:
				case 6:
				case 92: return "jms/MessageQueueDbcfxgoOut";

				default: throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
			}
		case 14: // DONATING OLO
			switch(notification_type){

				case 3: 	return "jms/MessageQueueOloDonorIn";
				case 4: 	return "jms/MessageQueueOloDonorIn";
				case 5: 	return "jms/MessageQueueOloDonorOut";

				default: throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type+" per SystemProvider_OLO");
			}
		case 15: // DONATING WS CRM
			switch(notification_type){

				case 5: 	return "jms/MessageQueueWSCrmwsDonorIn";
				case 6: 	return "jms/MessageQueueWSCrmwsDonorOut";

				default: throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
			}
		case 16: // DONATING FENP
			switch(notification_type){

				case 1: 	return "jms/MessageQueueFenpOut";
				case 2: 	return "jms/MessageQueueFenpIn";

	         default: throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
			}
		case 18: // DONATING DBSS
			switch(notification_type){

				// Types 93 and 96 route In, while 94 and 95 route Out.
				case 93: 	return "jms/MessageQueueDBSSIn";
				case 96: 	return "jms/MessageQueueDBSSIn";
				case 94: 	return "jms/MessageQueueDBSSOut";
				case 95: 	return "jms/MessageQueueDBSSOut";

				default: throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
			}
		case 20: // CCC REP
			switch (notification_type) {
				case 1: 	return "jms/MessageQueueCCCRepIn";
				
				default: throw new UnknownQueueSystemException("Notification Type sconosciuto: "+notification_type);
			}
			
		// The code is appended with no separator, so provider 99 gives the message "System
		// Provider sconosciuto99".
		default: throw new UnknownQueueSystemException("System Provider sconosciuto"+system_provider);
		}
	}

	/**
	 * Only provider 8 has an external queue; every other code throws.
	 */
	public final static String getExternalQueueName(int system_provider) throws  UnknownQueueSystemException{
		switch (system_provider) {
		case 8:
			return "jms/MessageQueueDbcfxIn";
		default: throw new UnknownQueueSystemException("System Provider sconosciuto"+system_provider);
		}
	}

	/**
	 * As with getExternalQueueName, only provider 8 is known; the returned name is also the key of
	 * MessageHandler's external factory cache.
	 */
	public final static String getExternalCFName(int systemProvider) throws UnknownQueueSystemException{
		switch (systemProvider) {
		case 8:
			return "jms/dbcfxgoJMSConnectionFactory";
		default: throw new UnknownQueueSystemException("system provider sconosciuto!");
		}
	}

}
