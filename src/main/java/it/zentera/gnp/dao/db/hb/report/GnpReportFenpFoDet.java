/*
 * Hibernate entity whose only state is a GnpReportFenpFoDetId; GnpReportFenpDao.getReportFenpFoDet
 * returns every row of it.
 */
package it.zentera.gnp.dao.db.hb.report;

import java.io.Serializable;

public class GnpReportFenpFoDet implements Serializable {

	private GnpReportFenpFoDetId id;

	public GnpReportFenpFoDet() {
	}

	public GnpReportFenpFoDet(GnpReportFenpFoDetId id) {
		this.id = id;
	}

	public GnpReportFenpFoDetId getId() {
		return this.id;
	}

	public void setId(GnpReportFenpFoDetId id) {
		this.id = id;
	}

}
