package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;

/**
 * GnpCrmwsScartiDonorIn entity: one row of GNP_CRMWS_SCARTI_DONOR_IN.
 */
public class GnpCrmwsScartiDonorIn implements Serializable {

	private Long progId;
	private String causaleScarto;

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

}
