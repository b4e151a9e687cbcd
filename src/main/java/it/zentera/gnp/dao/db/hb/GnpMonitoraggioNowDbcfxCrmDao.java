/*
 * Fetches the monitoring rows whose DATA_FILTRO falls within the last ggProfondita days and maps
 * each one onto GnpMonitoraggioNowDbcfxCrm. A runtime failure is logged and rethrown, and the
 * session is closed on every path.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.SQLQuery;

public class GnpMonitoraggioNowDbcfxCrmDao extends BaseHibernateDAO {
	protected static final Log log = LogFactory.getLog(GnpMonitoraggioNowDbcfxCrmDao.class);

	public List<GnpMonitoraggioNowDbcfxCrm> getMonitRecords(Integer ggProfondita) {
		
		try {
			// SYSDATE minus a number subtracts days, so 7 keeps the past week; a null depth makes
			// the comparison null and returns no rows.
			String sqlQuery = "SELECT * FROM MONITORAGGIO_COM_NOW_DBCFX_CRM WHERE DATA_FILTRO >= (SYSDATE - :ggProfondita)";
			
			SQLQuery query = this.getSession().createSQLQuery(sqlQuery).addEntity(GnpMonitoraggioNowDbcfxCrm.class);
			query.setParameter("ggProfondita", ggProfondita);
			
			@SuppressWarnings("unchecked")
			List<GnpMonitoraggioNowDbcfxCrm> listMonitRecord = (List<GnpMonitoraggioNowDbcfxCrm>) query.list();
		
			return listMonitRecord;
		} catch (RuntimeException re) {
			log.error("Exception in getMonitRecords query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}
	
	
}
