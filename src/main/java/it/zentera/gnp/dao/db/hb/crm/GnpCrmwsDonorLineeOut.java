/*
 * Serializable bean for one line of an outgoing message, with a nullable field, a getter and a
 * setter for each column.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpCrmwsDonorLineeOut entity: one row of GNP_CRMWS_DONOR_LINEE_OUT.
 */
public class GnpCrmwsDonorLineeOut implements Serializable {

	private Long uniqueId;
	private String codOlo;
	/**
	 * This is the first sort key of GnpCrmwsDonorLineeOutDAO.getOrderedLineeOut, newest first.
	 * Rows that share a date are then ordered by esito, ascending.
	 */
	private Date dataPic;
	private String esito;
	/**
	 * Links the line to its outgoing message. getOrderedLineeOut selects lines by equality on this
	 * property.
	 */
	private Long uniqueIdOut;

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getCodOlo() {
		return this.codOlo;
	}

	public void setCodOlo(String codOlo) {
		this.codOlo = codOlo;
	}

	public Date getDataPic() {
		return this.dataPic;
	}

	public void setDataPic(Date dataPic) {
		this.dataPic = dataPic;
	}

	public String getEsito() {
		return this.esito;
	}

	public void setEsito(String esito) {
		this.esito = esito;
	}

	public Long getUniqueIdOut() {
		return this.uniqueIdOut;
	}

	public void setUniqueIdOut(Long uniqueIdOut) {
		this.uniqueIdOut = uniqueIdOut;
	}

}
