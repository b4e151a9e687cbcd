/*
 * Reads and writes GnpRichiesteDonNatOlo rows through the Hibernate session that
 * BaseHibernateDAO's getSession() supplies. The methods that write (save, attachDirty,
 * attachClean, delete, merge) leave the session open, and merge also flushes it through the
 * inherited flush(). Every method that reads calls closeSession() in a finally block once its
 * results are listed. Each method logs a RuntimeException and rethrows it unchanged. The last
 * three finders run native Oracle SQL (NUMTODSINTERVAL, SYSDATE, TO_DATE) and map the rows back
 * onto the entity with addEntity under the alias R.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;

/**
 * A data access object (DAO) providing persistence and search support for
 * GnpRichiesteDonNatOlo entities.
 * 
 * @see it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOlo
 */

public class GnpRichiesteDonNatOloDAO extends BaseHibernateDAO {
	/**
	 * One static logger shared by every instance; all debug and error messages of this DAO go
	 * through it.
	 */
	protected static final Log log = LogFactory
			.getLog(GnpRichiesteDonNatOloDAO.class);

	public void save(GnpRichiesteDonNatOlo transientInstance) {
		log.debug("saving GnpRichiesteDonNatOlo instance");
		try {
			// The session is not closed here, so the new instance stays attached to whatever
			// session the caller is working in.
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public List findByProperty(String propertyName, Object value) {
		log.debug("finding GnpRichiesteDonNatOlo instance with property: "
				+ propertyName + ", value: " + value);
		try {
			// propertyName goes into the HQL text as it is, and value is bound as positional
			// parameter 0. For example, propertyName "dn" gives "... where model.dn= ?". A name
			// that is not a mapped property makes Hibernate throw, and that exception is logged
			// below.
			String queryString = "select model from GnpRichiesteDonNatOlo model where model."
					+ propertyName + "= ?";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, value);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
		finally{
			// Runs after list() has built the result or after the exception is rethrown, so the
			// session is closed either way.
			this.closeSession();
		}
	}

	public List findAll() {
		log.debug("finding all GnpRichiesteDonNatOlo ");
		try {
			// No where clause or order by, so every row comes back in whatever order the database
			// returns it.
			String queryString = " from GnpRichiesteDonNatOlo";
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find all name failed", re);
			throw re;
		} finally{
			this.closeSession();
		}
	}

	public void attachDirty(GnpRichiesteDonNatOlo instance) {
		log.debug("attaching dirty GnpRichiesteDonNatOlo instance");
		try {
			// saveOrUpdate inserts or updates, depending on whether Hibernate treats the instance
			// as new or as already persisted.
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(GnpRichiesteDonNatOlo instance) {
		log.debug("attaching clean GnpRichiesteDonNatOlo instance");
		try {
			// LockMode.NONE reattaches the instance to the session without a version check,
			// without issuing SQL and without taking a database lock.
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void delete(GnpRichiesteDonNatOlo persistentInstance) {
		log.debug("deleting GnpRichiesteDonNatOlo instance");
		try {
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		} 
	}
	
	

	public GnpRichiesteDonNatOlo merge(GnpRichiesteDonNatOlo detachedInstance) {
		log.debug("merging GnpRichiesteDonNatOlo instance");
		try {
			// merge copies the state onto a managed instance and returns it. Callers must go on
			// using result, not detachedInstance.
			GnpRichiesteDonNatOlo result = (GnpRichiesteDonNatOlo) getSession()
					.merge(detachedInstance);
			log.debug("merge successful");
			// Flushing here makes any database error happen inside this try, so it is logged as
			// "merge failed" rather than at some later flush.
			this.flush();
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}
	
	public List findByCriteria(List criterion) {
		log.debug("finding GnpRichiesteDonNatOlo instance by criteria");
		try {
			Criteria crit = getSession()
					.createCriteria(
							"it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOlo");
			// Every element must be a Criterion, or the cast throws ClassCastException. The
			// criteria are combined with AND. An empty list returns all rows.
			Iterator iter = criterion.iterator();
			while (iter.hasNext()) {
				crit.add((Criterion) iter.next());
			}
			List results = crit.list();
			log.debug("find by criteria successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException e) {
			log.error("find by criteria failed", e);
			throw e;
		} finally {
			this.closeSession();
		}
	}

	public GnpRichiesteDonNatOlo findById(java.lang.Long id) {
		log.debug("getting GnpRichiesteDonNatOlo instance with id: " + id);
		try {
			// get returns null rather than throwing when no row has this id, and the branch below
			// only logs which case happened.
			GnpRichiesteDonNatOlo instance = (GnpRichiesteDonNatOlo) getSession().get(
					"it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOlo", id);
			if (instance == null) {
				log.debug("get successful, no instance found");
			} else {
				log.debug("get successful, instance found");
			}
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		} finally{
			this.closeSession();
		}
	}
	
	

	public List findByExample(GnpRichiesteDonNatOlo instance) {
		log.debug("finding GnpRichiesteDonNatOlo instance by example");
		try {
			// A query by example: Hibernate's Example leaves out null-valued properties and the
			// identifier by default, so only the non-null fields of instance filter the rows.
			List results = getSession()
					.createCriteria(
							"it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOlo")
					.add(Example.create(instance)).list();
			log.debug("find by example successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		} finally{
			this.closeSession();
		}
	}
	
	
	
	// ----------------------- query di lettura ---------------------------------
	/**
	 * Richieste in stato 1 o 2 ricevute da piu' di un giorno.
	 * 
	 * @return List della query
	 */
	public List getRichiesteSilenzioAssenso() {
		// Keeps stato 1 or 2 rows received more than one day before SYSDATE. Example: received at
		// 10:00 on day D, checked at 10:30 on D+1, gives D+1 10:00 < D+1 10:30, so the row
		// matches; checked at 09:59 on D+1, it does not.
		String sqlQuery = "SELECT * FROM GNP_RICHIESTE_DON_NAT_OLO R " +
	    		" WHERE R.STATO IN (2 , 1 ) " +
	    		" AND data_ricezione + NUMTODSINTERVAL(1, 'DAY')  < SYSDATE ";
		try {
			// addEntity maps the columns of alias R onto the entity, so SELECT * must return every
			// mapped column.
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity(
					"R", GnpRichiesteDonNatOlo.class);

			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}
		finally{
			this.closeSession();
		}
	}
	
	
	public List getRichiesteDaInviareFenp(String dataRicezione) {
		// dataRicezione must be a string in DD/MM/YYYY form. TO_DATE turns it into midnight of
		// that day, so rows from that whole day onward match. A malformed string fails in the
		// database as a RuntimeException. Rows come oldest first.
		String sqlQuery = "SELECT * FROM GNP_RICHIESTE_DON_NAT_OLO R " +
		"WHERE DA_INVIARE = 1 " +
		"AND DATA_RICEZIONE >= TO_DATE(:dataric,'DD/MM/YYYY')  " + 
		"AND STATO = 1 AND PROCESSO = 'DONOR_NAT_OLO' ORDER BY DATA_RICEZIONE ASC";
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteDonNatOlo.class);
			hqlQuery.setParameter("dataric", dataRicezione);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
			throw re;
		}
		finally{
			this.closeSession();
		}
	}
	
	
	/*
	 * seleziona l'ultima richiesta per il numero di telefono
	 * (quella con id richiesta massimo)
	 */
	public GnpRichiesteDonNatOlo findByDn(String inDn){
		log.debug("GnpRichiesteDonNatOloDAO.findByDn(), inDn="+inDn);
		GnpRichiesteDonNatOlo outRich = null;
		
		// The correlated subquery finds the highest ID_RICHIESTA among rows with the same DN, so
		// only the newest row or rows for :dn are returned.
		String sqlQuery = " SELECT * FROM " +
				"  GNP_RICHIESTE_DON_NAT_OLO R " +
				" WHERE R.DN = :dn " +
				" AND R.ID_RICHIESTA = " +
				" (SELECT " +
				"  MAX (Z.ID_RICHIESTA) " +
				" FROM " +
				"  GNP_RICHIESTE_DON_NAT_OLO Z " +
				" WHERE " +
				"  Z.DN = R.DN) ";

		try {
			
			//SQLQuery -> Query
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteDonNatOlo.class);
			hqlQuery.setParameter("dn", inDn);

			List listaRes = hqlQuery.list();
			
			// An empty result leaves outRich null. Otherwise the first row of the list is
			// returned.
			if (listaRes.size() > 0){
				outRich = (GnpRichiesteDonNatOlo) listaRes.get(0);
			}
			return outRich;

		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}
		finally{
			this.closeSession();
		}
	}
	
}
