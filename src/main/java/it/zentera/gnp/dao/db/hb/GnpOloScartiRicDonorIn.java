package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

/**
 * GnpOloScartiRicDonorIn entity: one row of GNP_OLO_SCARTI_RIC_DONOR_IN.
 */
public class GnpOloScartiRicDonorIn implements Serializable {

	private Long progId;
	private String causaleScarto;
	private String fileName;
	private Long tipoComunicazione;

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

	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Long getTipoComunicazione() {
		return this.tipoComunicazione;
	}

	public void setTipoComunicazione(Long tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}

}
