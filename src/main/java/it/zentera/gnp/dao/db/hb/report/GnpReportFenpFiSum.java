/*
 * Hibernate entity with no state besides a GnpReportFenpFiSumId; GnpReportFenpDao saves, updates
 * and finds it by that id.
 */
package it.zentera.gnp.dao.db.hb.report;

import java.io.Serializable;

public class GnpReportFenpFiSum implements Serializable {

	private GnpReportFenpFiSumId id;

	public GnpReportFenpFiSum() {
	}

	public GnpReportFenpFiSum(GnpReportFenpFiSumId id) {
		this.id = id;
	}

	public GnpReportFenpFiSumId getId() {
		return this.id;
	}

	public void setId(GnpReportFenpFiSumId id) {
		this.id = id;
	}

}
