/*
 * Entity wrapper whose only state is a GnpReportFenpFoSumYestId; its date, status strings and
 * counts are reached through getId, and the fixed serialVersionUID pins the serialized form.
 */
package it.zentera.gnp.dao.db.hb.report;

/**
 * GnpReportFenpFoSumYest entity.
 * 
 */
public class GnpReportFenpFoSumYest implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private GnpReportFenpFoSumYestId id;

    public GnpReportFenpFoSumYest() {
    }

	public GnpReportFenpFoSumYest(GnpReportFenpFoSumYestId id) {
        this.id = id;
    }
   
	public GnpReportFenpFoSumYestId getId() {
		return id;
	}

	public void setId(GnpReportFenpFoSumYestId id) {
		this.id = id;
	}
}
