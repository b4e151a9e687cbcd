/*
 * Hibernate entity listed by GnpVmNowRiSumDao.getReportVmNowD274; its only state is the
 * GnpVmNowD274RiSumId.
 */
package it.zentera.gnp.dao.db.hb.report.now;

/**
 * GnpVmNowD274RiSum entity.
 * 
 */
public class GnpVmNowD274RiSum  implements java.io.Serializable{
		
	private GnpVmNowD274RiSumId id;

    public GnpVmNowD274RiSum() {
    }
    
	public GnpVmNowD274RiSumId getId() {
		return id;
	}

	public void setId(GnpVmNowD274RiSumId id) {
		this.id = id;
	}
}
