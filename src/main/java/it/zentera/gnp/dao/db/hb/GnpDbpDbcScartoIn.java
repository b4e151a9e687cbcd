package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

/**
 * GnpDbpDbcScartoIn entity: one row of GNP_DBP_DBC_SCARTO_IN.
 */
public class GnpDbpDbcScartoIn implements Serializable {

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
