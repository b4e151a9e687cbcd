/*
 * Runs Hibernate reads and writes for the report entities through the session returned by the
 * inherited getSession. The GnpReportFenpFiSum methods save, update, reattach, delete, merge and
 * look the entity up by property, criteria or id. Each getReport method runs one fixed HQL query
 * over a single entity. Every method with a try block logs a RuntimeException at error level and
 * rethrows the same object. Methods that run a query close the session in finally; the write and
 * attach methods leave it open, and only merge calls flush.
 */
package it.zentera.gnp.dao.db.hb.report;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;

/**
 * Data access object (DAO) for domain model
 */
public class GnpReportFenpDao extends BaseHibernateDAO {
	protected static final Log log = LogFactory.getLog(GnpReportFenpDao.class);

	/**
	 * Costanti per le query da effettuare sul DB
	 */
	private static final String SQL_GET_REPORT_FI_SUM =
	    "SELECT report " + "FROM GnpReportFenpFiSum report ";

	/**
	 * Like its neighbours, this constant selects every row of one entity with no where clause or
	 * ordering, so the matching getReport method returns the whole content in whatever order the
	 * database yields.
	 */
	private static final String SQL_GET_REPORT_FO_SUM =
	    "SELECT report " + "FROM GnpReportFenpFoSum report ";

	private static final String SQL_GET_REPORT_FO_SUM_YESTERDAY =
	    "SELECT report " + "FROM GnpReportFenpFoSumYest report ";

	private static final String SQL_GET_REPORT_FI_DET =
	    "SELECT report " + "FROM GnpReportFenpFiDet report ";

	private static final String SQL_GET_REPORT_FO_DET =
	    "SELECT report " + "FROM GnpReportFenpFoDet report ";

	private static final String SQL_GET_REPORT_FO_DET_YESTERDAY =
	    "SELECT report " + "FROM GnpReportFenpFoDetYest report ";

	private static final String SQL_GET_REPORT_RI_DET =
	    "SELECT report " + "FROM GnpReportFenpRiDet report ";

	/**
	 * Calls only Session.save, with neither flush nor closeSession, so the session obtained here
	 * stays open for the caller's later steps.
	 */
	public void save(GnpReportFenpFiSum transientInstance) {
		log.debug("saving GnpReportFenpFiSum instance");
		try {
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	public List<GnpReportFenpFiSum> findByProperty(String propertyName,
			Object value) {
		log
				.debug("finding GnpReportFenpFiSum instance with property: "
						+ propertyName + ", value: " + value);
		try {
			// propertyName is joined into the HQL text while value is bound as parameter 0. For
			// example, propertyName "id" yields "select model from GnpReportFenpFiSum model where
			// model.id= ?". propertyName must therefore name a property of GnpReportFenpFiSum, or
			// the query cannot be built.
			String queryString = "select model from GnpReportFenpFiSum model where model."
					+ propertyName + "= ?";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, value);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		} finally {
			// Runs after list() has already returned the rows, so the list handed back holds them
			// even though the session is closed by then.
			closeSession();
		}
	}

	@SuppressWarnings("unchecked")
	public List<GnpReportFenpFiSum> findAll() {
		log.debug("finding all GnpReportFenpFiSum ");
		try {
			String queryString = " from GnpReportFenpFiSum";
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find all name failed", re);
			throw re;
		} finally {
			closeSession();
		}

	}

	public void attachDirty(GnpReportFenpFiSum instance) {
		log.debug("attaching dirty GnpReportFenpFiSum instance");
		try {
			// saveOrUpdate inserts when Hibernate treats the instance as new and updates it
			// otherwise; as with save, nothing is flushed or closed here.
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(GnpReportFenpFiSum instance) {
		log.debug("attaching clean GnpReportFenpFiSum instance");
		try {
			// LockMode.NONE reassociates a detached instance with the session without a version
			// check or row lock, so later changes to it are tracked by this session.
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void delete(GnpReportFenpFiSum persistentInstance) {
		log.debug("deleting GnpReportFenpFiSum instance");
		try {
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public GnpReportFenpFiSum merge(GnpReportFenpFiSum detachedInstance) {
		log.debug("merging GnpReportFenpFiSum instance");
		try {
			// merge copies the detached state onto a persistent instance and returns that
			// instance, so callers must keep using the returned object, not detachedInstance.
			GnpReportFenpFiSum result = (GnpReportFenpFiSum) getSession()
					.merge(detachedInstance);
			log.debug("merge successful");
			// No other write method in this class calls the inherited flush(); closeSession is
			// still not called.
			flush();
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	public List<GnpReportFenpFiSum> findByCriteria(List criterion) {
		log.debug("finding GnpReportFenpFiSum instance by criteria");
		try {
			// The entity is named by its full class-name string, as in findById, so moving or
			// renaming GnpReportFenpFiSum means editing this string too.
			Criteria crit = getSession().createCriteria(
					"it.zentera.gnp.dao.db.hb.report.GnpReportFenpFiSum");
			// Each element is cast to Criterion and added, and Criteria combines the additions
			// with AND. An empty list returns every row. A non-Criterion element throws
			// ClassCastException and a null list throws NullPointerException; both are logged and
			// rethrown below.
			Iterator iter = criterion.iterator();
			while (iter.hasNext()) {
				crit.add((Criterion) iter.next());
			}
			List results = crit.list();
			// list() returns an empty list rather than null when nothing matches, so this logs a
			// size of 0 in that case.
			log.debug("find by criteria successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException e) {
			log.error("find by criteria failed", e);
			throw e;
		} finally {
			closeSession();
		}
	}

	public GnpReportFenpFiSum findById(GnpReportFenpFiSumId id) {
		log.debug("getting GnpReportFenpFiSum instance with id: " + id);
		try {
			// Session.get returns null instead of throwing when no row has this composite id, so
			// callers must handle a null result.
			GnpReportFenpFiSum instance = (GnpReportFenpFiSum) getSession()
					.get(
							"it.zentera.gnp.dao.db.hb.report.GnpReportFenpFiSum",
							id);
			if (instance == null) {
				log.debug("get successful, no instance found");
			} else {
				log.debug("get successful, instance found");
			}
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}

	/**
	 * Not implemented: always returns null.
	 */
	public List<GnpReportFenpFiSum> findByExample(GnpReportFenpFiSum instance) {
		log.debug("finding GnpReportFenpFiSum instance by example");
		return null;
	}

	@SuppressWarnings("unchecked")
	public List<GnpReportFenpFiSum> getReportFenpFiSum() {
		// The initial null is never returned: list() either assigns a list or throws, and the
		// exception propagates after logging. The getReport methods below repeat these steps, each
		// with its own constant and result type.
		List<GnpReportFenpFiSum> results = null;
		try {
			Query hqlQuery = getSession().createQuery(					
					GnpReportFenpDao.SQL_GET_REPORT_FI_SUM);
			results = hqlQuery.list();
		} catch (RuntimeException reX) {
			log.error("Ricerca con query personalizzata fallita", reX);
			throw reX;
		} finally {
			closeSession();
		}
		return results;
	}

	@SuppressWarnings("unchecked")
	public List<GnpReportFenpFoSum> getReportFenpFoSum() {
		List<GnpReportFenpFoSum> results = null;
		try {
			Query hqlQuery = getSession().createQuery(					
					GnpReportFenpDao.SQL_GET_REPORT_FO_SUM);
			results = hqlQuery.list();
		} catch (RuntimeException reX) {
			log.error("Ricerca con query personalizzata fallita", reX);
			throw reX;
		} finally {
			closeSession();
		}
		return results;
	}
	
	@SuppressWarnings("unchecked")
	public List<GnpReportFenpFoSumYest> getReportFenpFoSumYesterday() {
		List<GnpReportFenpFoSumYest> results = null;
		try {
			Query hqlQuery = getSession().createQuery(					
					GnpReportFenpDao.SQL_GET_REPORT_FO_SUM_YESTERDAY);
			results = hqlQuery.list();
		} catch (RuntimeException reX) {
			log.error("Ricerca con query personalizzata fallita", reX);
			throw reX;
		} finally {
			closeSession();
		}
		return results;
	}

	@SuppressWarnings("unchecked")
	public List<GnpReportFenpFiDet> getReportFenpFiDet() {
		List<GnpReportFenpFiDet> results = null;
		try {
			Query hqlQuery = getSession().createQuery(					
					GnpReportFenpDao.SQL_GET_REPORT_FI_DET);
			results = hqlQuery.list();
		} catch (RuntimeException reX) {
			log.error("Ricerca con query personalizzata fallita", reX);
			throw reX;
		} finally {
			closeSession();
		}
		return results;
	}

	@SuppressWarnings("unchecked")
	public List<GnpReportFenpFoDet> getReportFenpFoDet() {
		List<GnpReportFenpFoDet> results = null;
		try {
			Query hqlQuery = getSession().createQuery(					
					GnpReportFenpDao.SQL_GET_REPORT_FO_DET);
			results = hqlQuery.list();
		} catch (RuntimeException reX) {
			log.error("Ricerca con query personalizzata fallita", reX);
			throw reX;
		} finally {
			closeSession();
		}
		return results;
	}

	@SuppressWarnings("unchecked")
	public List<GnpReportFenpFoDetYest> getReportFenpFoDetYesterday() {
		List<GnpReportFenpFoDetYest> results = null;
		try {
			Query hqlQuery = getSession().createQuery(					
					GnpReportFenpDao.SQL_GET_REPORT_FO_DET_YESTERDAY);
			results = hqlQuery.list();
		} catch (RuntimeException reX) {
			log.error("Ricerca con query personalizzata fallita", reX);
			throw reX;
		} finally {
			closeSession();
		}
		return results;
	}

	@SuppressWarnings("unchecked")
	public List<GnpReportFenpRiDet> getReportFenpRiDet() {
		// Same steps with GnpReportFenpRiDet; the session is closed only after the rows are
		// listed.
		List<GnpReportFenpRiDet> results = null;
		try {
			Query hqlQuery = getSession().createQuery(					
					GnpReportFenpDao.SQL_GET_REPORT_RI_DET);
			results = hqlQuery.list();
		} catch (RuntimeException reX) {
			log.error("Ricerca con query personalizzata fallita", reX);
			throw reX;
		} finally {
			closeSession();
		}
		return results;
	}
}
