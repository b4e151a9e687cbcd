/*
 * Reads and writes GnpPitagoraA375In entities through the Session returned by the inherited
 * getSession. The write methods save, attachDirty, attachClean, delete and merge act on that
 * session and have no finally block. Each read method calls closeSession in a finally block,
 * whether its query succeeds or throws. Every method logs a failure and rethrows the same
 * RuntimeException.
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
 * Home object for domain model class GnpPitagoraA375In.
 * 
 * @see it.zentera.gnp.dao.db.hb.GnpPitagoraA375In
 */
public class GnpPitagoraA375InDAO extends BaseHibernateDAO {

	protected static final Log log = LogFactory
			.getLog(GnpPitagoraA375InDAO.class);

	public void save(GnpPitagoraA375In transientInstance) {
		log.debug("saving GnpPitagoraA375In instance");
		try {
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	/**
	 * propertyName is concatenated into the HQL text, so it must name a property of the mapped
	 * entity. value is bound as positional parameter 0, and an equality test against a null value
	 * matches no rows.
	 */
	public List findByProperty(String propertyName, Object value) {
		log.debug("finding GnpPitagoraA375In instance with property: "
				+ propertyName + ", value: " + value);
		try {
			String queryString = "select model from GnpPitagoraA375In model where model."
					+ propertyName + "= ?";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, value);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}

	public List findAll() {
		log.debug("finding all GnpPitagoraA375In ");
		try {
			String queryString = " from GnpPitagoraA375In";
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find all name failed", re);
			throw re;
		} finally {
			closeSession();
		}

	}
	
	/**
	 * Returns the stato of a row matching both arguments, or null when dn is null, when no row
	 * matches, or when that row's stato is null. For dn "A" and idEsigenza "B", the native query
	 * selects rows with ID_LINEA "A" and CODICE_ORDINE "B".
	 */
	public String getEsitoDn(String dn, String idEsigenza) {
		if (dn == null)
			return null;
		
		String retCode = null;
		
		String sqlQuery = "SELECT * FROM GNP_PITAGORA_A375_IN R " +
				" WHERE R.CODICE_ORDINE = :esig AND R.ID_LINEA = :idlinea ";
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R",GnpPitagoraA375In.class);
			hqlQuery.setParameter("esig", idEsigenza);
			hqlQuery.setParameter("idlinea", dn);
			List lista = hqlQuery.list();
			// The query has no ORDER BY, so when several rows match, the first is whichever the
			// database returns first and the result depends on row order.
			if (lista != null && lista.size() > 0) {
				GnpPitagoraA375In pitIn = (GnpPitagoraA375In)lista.get(0);
				retCode = pitIn.getStato();
			}
			
			return retCode;
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally{
			closeSession();
		}
	}

	/**
	 * saveOrUpdate inserts an instance Hibernate considers unsaved and schedules an update for one
	 * that already has an identifier.
	 */
	public void attachDirty(GnpPitagoraA375In instance) {
		log.debug("attaching dirty GnpPitagoraA375In instance");
		try {
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	/**
	 * Locking with LockMode.NONE reattaches a detached instance without a version check or
	 * database lock and treats its current state as unmodified.
	 */
	public void attachClean(GnpPitagoraA375In instance) {
		log.debug("attaching clean GnpPitagoraA375In instance");
		try {
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void delete(GnpPitagoraA375In persistentInstance) {
		log.debug("deleting GnpPitagoraA375In instance");
		try {
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public GnpPitagoraA375In merge(GnpPitagoraA375In detachedInstance) {
		log.debug("merging GnpPitagoraA375In instance");
		try {
			GnpPitagoraA375In result = (GnpPitagoraA375In) getSession().merge(
					detachedInstance);
			log.debug("merge successful");
			// merge returns a managed copy and leaves the argument detached, so callers must use
			// the returned object; flush() runs before that object is returned.
			flush();
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	/**
	 * Each list element is cast to Criterion, so an element of any other type throws
	 * ClassCastException; an empty list adds no restrictions and returns every row.
	 */
	public List findByCriteria(List criterion) {
		log
				.debug("finding GnpPitagoraA375In instance by criteria");
		try {
			Criteria crit = getSession().createCriteria(
					"it.zentera.gnp.dao.db.hb.GnpPitagoraA375In");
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
			closeSession();
		}
	}

	/**
	 * Session.get returns null rather than throwing when no row has this id, so callers must check
	 * for null.
	 */
	public GnpPitagoraA375In findById(java.lang.Long id) {
		log.debug("getting GnpPitagoraA375In instance with id: " + id);
		try {
			GnpPitagoraA375In instance = (GnpPitagoraA375In) getSession()
					.get(
							"it.zentera.gnp.dao.db.hb.GnpPitagoraA375In",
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
	 * Example.create ignores null-valued properties and the identifier, so only the instance's
	 * non-null fields constrain the query; an instance with every field null matches all rows.
	 */
	public List findByExample(GnpPitagoraA375In instance) {
		log
				.debug("finding GnpPitagoraA375In instance by example");
		try {
			List results = getSession()
					.createCriteria(
							"it.zentera.gnp.dao.db.hb.GnpPitagoraA375In")
					.add(Example.create(instance)).list();
			log.debug("find by example successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}
}
