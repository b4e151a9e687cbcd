/*
 * Serializable bean of seven string fields, each stored and returned as given with no parsing, so
 * DATA_NOTIFICA stays whatever text the producer put there and a new instance holds only nulls.
 */
package noNamespace;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID the derived one changes with any field change, breaking the
 * reading of older serialized copies.
 */
public class NotificaFromDbc implements Serializable {

	private String ID_RICHIESTA;
	private String PROCESSO;
	private String MSISDN;
	private String DCO;
	private String COD_RECIPIENT;
	private String RGN_RECIPIENT;
	private String DATA_NOTIFICA;

	public String getID_RICHIESTA() {
		return ID_RICHIESTA;
	}

	public void setID_RICHIESTA(String ID_RICHIESTA) {
		this.ID_RICHIESTA = ID_RICHIESTA;
	}

	public String getPROCESSO() {
		return PROCESSO;
	}

	public void setPROCESSO(String PROCESSO) {
		this.PROCESSO = PROCESSO;
	}

	/**
	 * Introspection keeps the all-capitals name, so the property is MSISDN.
	 */
	public String getMSISDN() {
		return MSISDN;
	}

	public void setMSISDN(String MSISDN) {
		this.MSISDN = MSISDN;
	}

	public String getDCO() {
		return DCO;
	}

	public void setDCO(String DCO) {
		this.DCO = DCO;
	}

	public String getCOD_RECIPIENT() {
		return COD_RECIPIENT;
	}

	public void setCOD_RECIPIENT(String COD_RECIPIENT) {
		this.COD_RECIPIENT = COD_RECIPIENT;
	}

	public String getRGN_RECIPIENT() {
		return RGN_RECIPIENT;
	}

	public void setRGN_RECIPIENT(String RGN_RECIPIENT) {
		this.RGN_RECIPIENT = RGN_RECIPIENT;
	}

	public String getDATA_NOTIFICA() {
		return DATA_NOTIFICA;
	}

	public void setDATA_NOTIFICA(String DATA_NOTIFICA) {
		this.DATA_NOTIFICA = DATA_NOTIFICA;
	}

}
