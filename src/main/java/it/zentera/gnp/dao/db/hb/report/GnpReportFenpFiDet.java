/*
 * Hibernate entity whose only state is a GnpReportFenpFiDetId, so every value is read through
 * getId().
 */
package it.zentera.gnp.dao.db.hb.report;

import java.io.Serializable;

public class GnpReportFenpFiDet implements Serializable {

	private GnpReportFenpFiDetId id;

	public GnpReportFenpFiDet() {
	}

	public GnpReportFenpFiDet(GnpReportFenpFiDetId id) {
		this.id = id;
	}

	public GnpReportFenpFiDetId getId() {
		return this.id;
	}

	public void setId(GnpReportFenpFiDetId id) {
		this.id = id;
	}

}
