/*
 * Read-only DAO that loads every GnpVmNowD35RiSum or GnpVmNowD274RiSum entity with unfiltered HQL.
 * Each method gets a session from BaseHibernateDAO, lists the results, and logs and rethrows any
 * RuntimeException. closeSession runs in finally on both paths.
 */
package it.zentera.gnp.dao.db.hb.report.now;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;

public class GnpVmNowRiSumDao extends BaseHibernateDAO {
	/** riferimento al log */
	protected static final Log log = LogFactory.getLog(GnpVmNowRiSumDao.class);
	
	/**
	 * No WHERE clause, so each query returns the whole entity set.
	 */
	private static final String SQL_GET_GNP_VM_NOW_D35_RI_SUM ="SELECT report FROM GnpVmNowD35RiSum report ";
	private static final String SQL_GET_GNP_VM_NOW_D274_RI_SUM ="SELECT report FROM GnpVmNowD274RiSum report ";
	
	/**
	* ricerca dei dati del report vm_now_d35_ri_sum
	* @return List of GnpVmNowD35RiSum
	*/
	public List<GnpVmNowD35RiSum> getReportVmNowD35(){
		
		// If list() throws, the exception is rethrown, so this initial null is never returned.
		List<GnpVmNowD35RiSum> results = null;
		
		try {
			
			// create the query
			Query hqlQuery = getSession().createQuery(SQL_GET_GNP_VM_NOW_D35_RI_SUM);
			
			// Unchecked cast of the list returned by Hibernate.
			results = (List<GnpVmNowD35RiSum>) hqlQuery.list();
			
		} catch (RuntimeException reX) {
			// Logs with the stack trace, then rethrows so the caller still sees the failure.
			log.error("Ricerca con query personalizzata fallita", reX);
			throw reX;
		} finally {
			// Runs on success and on failure alike.
			closeSession();
		}
		
		return results;
	}
	
	/**
	* ricerca dei dati del report vm_now_d274_ri_sum
	* @return List of GnpVmNowD274RiSum
	*/
	public List<GnpVmNowD274RiSum> getReportVmNowD274(){
		
		List<GnpVmNowD274RiSum> results = null;
		
		try {
			
			// create the query
			Query hqlQuery = getSession().createQuery(SQL_GET_GNP_VM_NOW_D274_RI_SUM);
			
			results = (List<GnpVmNowD274RiSum>) hqlQuery.list();
			
		} catch (RuntimeException reX) {
			log.error("Ricerca con query personalizzata fallita", reX);
			throw reX;
		} finally {
			closeSession();
		}
		
		return results;
	}
}
