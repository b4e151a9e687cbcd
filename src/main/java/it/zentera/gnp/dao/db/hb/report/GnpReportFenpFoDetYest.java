/*
 * Entity wrapper whose only state is a GnpReportFenpFoDetYestId, so its sistema and nomeFile
 * values are read and changed through getId and setId; id stays null until set.
 */
package it.zentera.gnp.dao.db.hb.report;

/**
 * GnpReportFenpFoDetYest entity.
 * 
 */
public class GnpReportFenpFoDetYest implements java.io.Serializable {

	private GnpReportFenpFoDetYestId id;

	public GnpReportFenpFoDetYest() {
    }

	public GnpReportFenpFoDetYest(GnpReportFenpFoDetYestId id) {
        this.id = id;
    }
	   
	public GnpReportFenpFoDetYestId getId() {
		return id;
	}

	public void setId(GnpReportFenpFoDetYestId id) {
		this.id = id;
	}
}
