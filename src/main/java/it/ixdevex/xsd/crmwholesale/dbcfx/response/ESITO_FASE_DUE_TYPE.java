/*
 * Holds OLO and DATA_PIC as strings plus an ESITO_TYPE. In JAXB binding, ESITO passes through the
 * ESITO_TYPE adapter, so only the values 0, 1 and 2 are accepted there.
 */
package it.ixdevex.xsd.crmwholesale.dbcfx.response;

import java.io.Serializable;

public class ESITO_FASE_DUE_TYPE implements Serializable {

	private String OLO;
	private String DATA_PIC;
	/**
	 * Null is allowed here, and the adapter keeps null as null in both directions.
	 */
	private ESITO_TYPE ESITO;

	public String getOLO() {
		return OLO;
	}

	public void setOLO(String OLO) {
		this.OLO = OLO;
	}

	public String getDATA_PIC() {
		return DATA_PIC;
	}

	public void setDATA_PIC(String DATA_PIC) {
		this.DATA_PIC = DATA_PIC;
	}

	public ESITO_TYPE getESITO() {
		return ESITO;
	}

	public void setESITO(ESITO_TYPE ESITO) {
		this.ESITO = ESITO;
	}

}
