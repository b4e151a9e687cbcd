/*
 * Serializable bean with a Long progId and five String fields. Each is read and written through a
 * plain getter and setter with no checks, so any field may be null.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;

/**
 * GnpCrmwsScartiDonorIn entity: one row of GNP_CRMWS_SCARTI_DONOR_IN.
 */
public class GnpCrmwsScartiDonorIn implements Serializable {

	/**
	 * Unlike the other CRM web-service beans shown here, this one has no uniqueId; progId is its
	 * only numeric field.
	 */
	private Long progId;
	private String causaleScarto;
	private String codiceOrdine;
	private String idLinea;
	private String idRichiesta;
	private String tipoComunicazione;

	public Long getProgId() {
		return this.progId;
	}

	public void setProgId(Long progId) {
		this.progId = progId;
	}

	public String getCausaleScarto() {
		return this.causaleScarto;
	}

	public void setCausaleScarto(String causaleScarto) {
		this.causaleScarto = causaleScarto;
	}

	public String getCodiceOrdine() {
		return this.codiceOrdine;
	}

	public void setCodiceOrdine(String codiceOrdine) {
		this.codiceOrdine = codiceOrdine;
	}

	public String getIdLinea() {
		return this.idLinea;
	}

	public void setIdLinea(String idLinea) {
		this.idLinea = idLinea;
	}

	public String getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getTipoComunicazione() {
		return this.tipoComunicazione;
	}

	public void setTipoComunicazione(String tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}

}
