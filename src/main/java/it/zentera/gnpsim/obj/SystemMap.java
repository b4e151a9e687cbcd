package it.zentera.gnpsim.obj;

import it.zentera.gnp.obj.InfobusMap;

/**
 * The simulated InfoBUS systems by their command-line code: the JNDI name of the GNP service
 * that takes their messages and the InfoBUS system name they send as.
 * 1 CRMR, 2 CRMB (AcqService), 5 CRMR HZ (AcqServiceHZ), 7 CRMB and 8 CRMR as donor
 * (VerificaCSResponse).
 */
public final class SystemMap {

	public static final String JNDI_ACQ_SERVICE = "ejb/AcqService";
	public static final String JNDI_ACQ_SERVICE_HZ = "ejb/AcqServiceHZ";
	public static final String JNDI_VERIFICA_CS_RESPONSE = "ejb/VerificaCSResponse";

	private SystemMap() {
	}

	/**
	 * Keep the codes accepted here and in getSystemFromSimValue the same, or a code known to one
	 * throws only at the other lookup.
	 */
	public static String getServiceFromSimValue(int system) {
		switch (system) {
		case 1:
		case 2:
			return JNDI_ACQ_SERVICE;
		case 5:
			return JNDI_ACQ_SERVICE_HZ;
		case 7:
		case 8:
			return JNDI_VERIFICA_CS_RESPONSE;
		default:
			throw new IllegalArgumentException("Sistema sconosciuto: " + system);
		}
	}

	/**
	 * Codes 1, 5 and 8 send as CRMR, and 2 and 7 as CRMB, whatever service takes them.
	 */
	public static String getSystemFromSimValue(int system) {
		switch (system) {
		case 1:
		case 5:
		case 8:
			return InfobusMap.IDSYSTEM_FROMIB_CRMR;
		case 2:
		case 7:
			return InfobusMap.IDSYSTEM_FROMIB_CRMB;
		default:
			throw new IllegalArgumentException("Sistema sconosciuto: " + system);
		}
	}
}
