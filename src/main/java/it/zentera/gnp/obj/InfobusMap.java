/*
 * Groups, for each outgoing service, the system id, service name and application code used
 * together when calling it. It also holds two other system ids, CRMB_F and CRMR. Every outgoing
 * group here shares the same system id and application code 1, so only the service name tells them
 * apart.
 */
package it.zentera.gnp.obj;

public class InfobusMap {

	public static final String IDSYSTEM_CRMR = "DBCFX";
	public static final String IDSRVC_CRMR = "esitoAttivazioneR";
	public static final int APP_CODE_CRMR = 1;
	
	public static final String IDSYSTEM_CRMB = "DBCFX";
	public static final String IDSRVC_CRMB = "esitoAttivazioneB";
	public static final int APP_CODE_CRMB = 1;
	
	public static final String IDSYSTEM_CRMB_VOIP35 = "DBCFX";
	public static final String IDSRVC_CRMB_VOIP35 = "EsitoAttivazioneBVOIP";
	public static final int APP_CODE_CRMB_VOIP35 = 1;
	
	public static final String IDSRVC_HZ_DBC = "richCessSlaveTIMinOLO";
	public static final String IDSYSTEM_DBC = "DBCFX";
	public static final int APP_CODE_DBC = 1;
	
	public static final String ROUTING_NUMBER = "";
	
	public static final String IDSYSTEM_FROMIB_CRMB = "CRMB_F";
	public static final String IDSYSTEM_FROMIB_CRMR = "CRMR";
	
	public static final String IDSYSTEM_SMS = "DBCFX";
	public static final String IDSRVC_SMS = "richiestaInvioSMS";
	public static final int APP_CODE_SMS = 1;

	
	/*
	 * SERVIZI PER LE VERIFICHE:
	 */

	public static final String IDSYSTEM_VERIFICACS_CRMR = "DBCFX";
	/**
	 * The verification services come in a consumer and business pair, each with its own service
	 * name but the shared system id and code.
	 */
	public static final String IDSRVS_VERIFICACS_CRMR = "checkFixedConsumerMigrationCode";
	public static final int APP_VERIFICACS_CRMR = 1;

	public static final String IDSYSTEM_VERIFICACS_CRMB = "DBCFX";
	public static final String IDSRVS_VERIFICACS_CRMB = "checkFixedBusinessMigrationCode";
	public static final int APP_VERIFICACS_CRMB = 1;

	/*
	 * Verifica ID riga su CRMB
	 */
	public static final String IDSYSTEM_VERIFICARID_CRMB = "DBCFX";
	public static final String IDSRVS_VERIFICARID_CRMB = "getBusinessWirelineCustomerID";
	public static final int APP_VERIFICARID_CRMB = 1;
	
}
