/*
 * Reads and writes GnpNowDonorLineeOut rows through the Hibernate session returned by the
 * inherited getSession(). Every query method calls closeSession() in a finally block once its
 * result is built, while save, attachDirty, attachClean, delete and merge do not call it, so the
 * caller governs that session. Every method logs a failure and rethrows the same RuntimeException,
 * so errors reach the caller unchanged.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class GnpNowDonorLineeOutDAO extends BaseHibernateDAO {
	
	protected static final Log log = LogFactory
    .getLog(GnpNowDonorLineeOutDAO.class);

	// property constants
	public static final String HB_UNIQUE_ID_OUT = "uniqueIdOut";

	/**
	 * These strings are used as Criteria property names and are resolved only at run time, so a
	 * renamed bean property breaks getOrderedLineeOut only when that method runs.
	 */
	public static final String HB_DATA_PIC = "dataPic";

	public static final String HB_ESITO = "esito";

	public void save(GnpNowDonorLineeOut transientInstance) {
		log.debug("saving GnpNowDonorLineeOut instance");
		try {
			// Neither flush() nor closeSession() is called here, so completing the unit of work is
			// left to the caller.
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public List findByProperty(String propertyName, Object value) {
		log.debug("finding GnpNowDonorLineeOut instance with property: " + propertyName + ", value: " + value);
		try {
			// propertyName is pasted into the HQL text while value is bound to the first
			// positional parameter, so propertyName must be a GnpNowDonorLineeOut property. For
			// example, "esito" gives "select model from GnpNowDonorLineeOut model where
			// model.esito= ?".
			String queryString = "select model from GnpNowDonorLineeOut model where model."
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
		log.debug("finding all GnpNowDonorLineeOut ");
		try {
			// There is no order by clause, so the row order is whatever the database returns.
			String queryString = " from GnpNowDonorLineeOut";
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find all name failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}

	public void attachDirty(GnpNowDonorLineeOut instance) {
		log.debug("attaching dirty GnpNowDonorLineeOut instance");
		try {
			// saveOrUpdate chooses between insert and update depending on whether Hibernate sees
			// the instance as new, so one method serves both cases.
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(GnpNowDonorLineeOut instance) {
		log.debug("attaching clean GnpNowDonorLineeOut instance");
		try {
			// LockMode.NONE reattaches a detached instance without a database lock or version
			// check. Changes made while the instance was detached are not written by this call.
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void delete(GnpNowDonorLineeOut persistentInstance) {
		log.debug("deleting GnpNowDonorLineeOut instance");
		try {
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public GnpNowDonorLineeOut merge(GnpNowDonorLineeOut detachedInstance) {
		log.debug("merging GnpNowDonorLineeOut instance");
		try {
			// The detached state is copied onto a session-managed instance, and that instance is
			// returned, so callers must keep using the result rather than the argument.
			GnpNowDonorLineeOut result = (GnpNowDonorLineeOut) getSession()
					.merge(detachedInstance);
			log.debug("merge successful");
			// merge is the only write method here that calls flush() before returning.
			flush();
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public List findByCriteria(List criterion) {
        log.debug("finding GnpNowDonorLineeOut instance by criteria");
        try {             
        	
        	Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpNowDonorLineeOut");
        	// Each element is cast to Criterion, so any other element type throws
        	// ClassCastException, which is logged and rethrown. An empty list adds no restriction
        	// and returns every row.
        	for (Object aCriterion : criterion) {
        		crit.add((Criterion) aCriterion);
        	}
        	List results = crit.list();
            log.debug("find by criteria successful, result size: " + results.size());
            return results;
        } catch (RuntimeException e) {
            log.error("find by criteria failed", e);
            throw e;
        } finally {
			closeSession();
		}
    }

	public GnpNowDonorLineeOut findById(Long id) {
		log.debug("getting GnpNowDonorLineeOut instance with id: " + id);
		try {
			// The inner try logs and rethrows, and the outer finally still calls closeSession()
			// whether the lookup found a row, found none (get returns null) or threw.
			try {
				GnpNowDonorLineeOut instance = (GnpNowDonorLineeOut) getSession()
				.get("it.zentera.gnp.dao.db.hb.GnpNowDonorLineeOut", id);
				if (instance == null) {
					log.debug("get successful, no instance found");
				} else {
					log.debug("get successful, instance found");
				}
				return instance;
			} catch (RuntimeException re) {
				log.error("get failed", re);
				throw re;
			}
		} finally {
			closeSession();
		}
	}

	public List<GnpNowDonorLineeOut> findByExample(GnpNowDonorLineeOut instance) {
		log.debug("finding GnpNowDonorLineeOut instance by example");
		try {
			List<GnpNowDonorLineeOut> results = getSession()
			.createCriteria("it.zentera.gnp.dao.db.hb.GnpNowDonorLineeOut").add(
					Example.create(instance)).list();
			log.debug("find by example successful, result size: " + results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}
	
	/**
	 * Recupera le linee per uniqueIdOut ordinate per data decrescente e, a parita' di data, per esito crescente: il primo elemento rappresenta l'ultimo stato.
	 */
	public List<GnpNowDonorLineeOut> getOrderedLineeOut(Long uniqueIdOut) { 
		log.info("find GnpNowDonorLineeOut order by (dataPic desc, esito), uniqueIdOut [" + uniqueIdOut + "]");
		try {
			Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpNowDonorLineeOut");
			crit.add(Restrictions.eq(HB_UNIQUE_ID_OUT, uniqueIdOut));
			// When dates tie, esito sorts as ascending text, so rows sharing a dataPic with esito
			// "B" and "A" come back as "A" then "B". A uniqueIdOut with no rows yields an empty
			// list, so check its size before reading the first element.
			crit.addOrder( Order.desc(HB_DATA_PIC) );
			crit.addOrder( Order.asc(HB_ESITO) );
			return (List<GnpNowDonorLineeOut>)crit.list();
		}
		catch (RuntimeException re) {
			log.error("find GnpNowDonorLineeOut ordered failed!", re);
			throw re;
		}
		finally {
			closeSession();
		}
	}

}
