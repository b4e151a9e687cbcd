/*
 * Entity wrapper whose only state is a GnpReportFenpFoSumId; its date, status strings and counts
 * are reached through getId, and the fixed serialVersionUID pins the serialized form.
 */
package it.zentera.gnp.dao.db.hb.report;

/**
 * GnpReportFenpFoSum entity.
 * 
 */
public class GnpReportFenpFoSum implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private GnpReportFenpFoSumId id;

    public GnpReportFenpFoSum() {
    }

	public GnpReportFenpFoSum(GnpReportFenpFoSumId id) {
        this.id = id;
    }
   
	public GnpReportFenpFoSumId getId() {
		return id;
	}

	public void setId(GnpReportFenpFoSumId id) {
		this.id = id;
	}
}
