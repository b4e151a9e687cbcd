/*
 * Entity wrapper whose only state is a GnpReportFenpRiDetId, so dataCorrente, both scarto strings
 * and numeroRichieste are reached through getId and setId.
 */
package it.zentera.gnp.dao.db.hb.report;

/**
 * GnpReportFenpRiDet entity.
 * 
 */
public class GnpReportFenpRiDet implements java.io.Serializable {

	private GnpReportFenpRiDetId id;

	public GnpReportFenpRiDet() {
    }

	public GnpReportFenpRiDet(GnpReportFenpRiDetId id) {
        this.id = id;
    }
   
	public GnpReportFenpRiDetId getId() {
		return id;
	}

	public void setId(GnpReportFenpRiDetId id) {
		this.id = id;
	}
}
