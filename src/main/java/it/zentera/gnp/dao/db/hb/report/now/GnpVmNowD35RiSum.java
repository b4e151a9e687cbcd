/*
 * Hibernate entity listed by GnpVmNowRiSumDao.getReportVmNowD35; its only state is the
 * GnpVmNowD35RiSumId.
 */
package it.zentera.gnp.dao.db.hb.report.now;

/**
 * GnpVmNowD35RiSum entity.
 * 
 */
public class GnpVmNowD35RiSum  implements java.io.Serializable{
		
	private GnpVmNowD35RiSumId id;

    public GnpVmNowD35RiSum() {
    }
    
	public GnpVmNowD35RiSumId getId() {
		return id;
	}

	public void setId(GnpVmNowD35RiSumId id) {
		this.id = id;
	}
}
