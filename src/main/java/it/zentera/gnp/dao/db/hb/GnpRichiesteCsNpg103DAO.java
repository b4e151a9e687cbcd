/*
 * Reads and writes GnpRichiesteCsNpg103 rows through the Hibernate session returned by
 * getSession() from BaseHibernateDAO. The write methods (save, attachDirty, attachClean, delete,
 * merge) leave the session open, and of these only merge forces a flush. Every query method closes
 * the session in its finally block, so entities it returns are detached. Queries are built with
 * HQL, Criteria or native Oracle SQL, and the SQL results are mapped back to entity classes with
 * addEntity. Each method logs a RuntimeException and rethrows the same exception.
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
 * Home object for domain model class GnpRichiesteCsNpg103.
 * @see it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103
 */
public class GnpRichiesteCsNpg103DAO extends BaseHibernateDAO{

	protected static final Log log = LogFactory.getLog(GnpRichiesteCsNpg103DAO.class);


	/**
	 * The session is not closed here, so the insert depends on a later flush or commit made by the
	 * caller's session handling.
	 */
	public void save(GnpRichiesteCsNpg103 transientInstance) {
		log.debug("saving GnpRichiesteCsNpg103 instance");
		try {
			getSession().save(transientInstance);
			log.debug("save successful");
		}
		catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public List findByProperty(String propertyName, Object value) {
	  log.debug("finding GnpRichiesteCsNpg103 instance with property: " + propertyName
	      + ", value: " + value);
	  try {
	    // Only value is bound, as positional parameter 0; propertyName is pasted into the HQL
	    // text, so it must be a mapped property name. For example, "dn" gives "select model from
	    // GnpRichiesteCsNpg103 model where model.dn= ?".
	    String queryString = "select model from GnpRichiesteCsNpg103 model where model." + propertyName
	        + "= ?";
	    Query queryObject = getSession().createQuery(queryString);
	    queryObject.setParameter(0, value);
	    return queryObject.list();
	  } catch (RuntimeException re) {
	    log.error("find by property name failed", re);
	    throw re;
	  }
	  finally {
	    closeSession();
	  }
	}

	public List findAll() {
	  log.debug("finding all GnpRichiesteCsNpg103 ");
	  try {
	    String queryString = " from GnpRichiesteCsNpg103";
	    Query queryObject = getSession().createQuery(queryString);
	    return queryObject.list();
	  } catch (RuntimeException re) {
	    log.error("find all name failed", re);
	    throw re;
	  }
	  finally {
	    closeSession();
	  }
	}



	public void attachDirty(GnpRichiesteCsNpg103 instance) {
		log.debug("attaching dirty GnpRichiesteCsNpg103 instance");
		try {
			// saveOrUpdate schedules an insert if Hibernate treats the instance as new and an
			// update otherwise; nothing is flushed here.
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		}
		catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(GnpRichiesteCsNpg103 instance) {
		log.debug("attaching clean GnpRichiesteCsNpg103 instance");
		try {
			// LockMode.NONE reattaches a detached instance without a version check or database
			// lock, so changes made before this call are not scheduled for writing.
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		}
		catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void delete(GnpRichiesteCsNpg103 persistentInstance) {
	  log.debug("deleting GnpRichiesteCsNpg103 instance");
	  try {
	    getSession().delete(persistentInstance);
	    log.debug("delete successful");
	  }
	  catch (RuntimeException re) {
	    log.error("delete failed", re);
	    throw re;
	  }
	}

	public GnpRichiesteCsNpg103 merge(GnpRichiesteCsNpg103 detachedInstance) {
		log.debug("merging GnpRichiesteCsNpg103 instance");
		try {
			// The returned object is the persistent copy, not the argument. Callers must keep
			// using the result, and flush() writes the merged state at once.
			GnpRichiesteCsNpg103 result = (GnpRichiesteCsNpg103) getSession()
					.merge(detachedInstance);
			log.debug("merge successful");
			flush();
			return result;
		}
		catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public List findByCriteria(List criterion) {
		log.debug("finding GnpRichiesteCsNpg103 instance by criteria");
		try {
			Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103");
			// Every element must be a Hibernate Criterion or the cast throws ClassCastException.
			// Added criteria are combined with AND, so an empty list returns all rows.
			Iterator iter = criterion.iterator();
			while(iter.hasNext())
				crit.add((Criterion)iter.next());
			List results = crit.list();
			log.debug("find by criteria successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException e) {
			log.error("find by criteria failed", e);
			throw e;
		}
		finally {
	    closeSession();
	  }
	}

	public GnpRichiesteCsNpg103 findById( java.lang.Long id) {
		log.debug("getting GnpRichiesteCsNpg103 instance with id: " + id);
		try {
			// Session.get returns null instead of throwing when no row has this id.
			GnpRichiesteCsNpg103 instance = (GnpRichiesteCsNpg103) getSession()
					.get("it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103", id);
			if (instance == null) {
				log.debug("get successful, no instance found");
			}
			else {
				log.debug("get successful, instance found");
			}
			return instance;
		}
		catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
		finally {
	    closeSession();
	  }
	}

	public List findByExample(GnpRichiesteCsNpg103 instance) {
		log.debug("finding GnpRichiesteCsNpg103 instance by example");
		try {
			// With Example's defaults, null properties and the identifier of the sample are
			// ignored, so only its non-null fields filter the rows.
			List results = getSession()
					.createCriteria("it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103")
					.add(Example.create(instance))
					.list();
			log.debug("find by example successful, result size: "
					+ results.size());
			return results;
		}
		catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}
		finally {
	    closeSession();
	  }
	}


	/**
	 * Joins each request to its history rows and keeps requests in state 1, 2 or 3 that have a -1
	 * to 1 transition older than the timeout. With timeout "30", a transition at 10:00 qualifies
	 * once SYSDATE passes 10:30. timeout must hold a number because Oracle uses it in arithmetic.
	 * There is no DISTINCT, so a request with several matching history rows is returned once per
	 * row.
	 */
	public List getRichiesteSilenzioAssenso( String timeout) {

		// timeout is in minutes (1/1440 of a day)
		String sqlQuery = " SELECT G.*  FROM GNP.GNP_RICHIESTE_CS_NPG103 G, GNP_STORICO_CS_NPG103 H  WHERE G.STATO IN (1,2,3) " +
				" AND G.ID_RICHIESTA=H.ID_RICHIESTA  " +
				" AND H.DATA_TRANSIZIONE+ (1/1440*:timeout) < SYSDATE  " +
				" AND H.STATO_DA = -1 " +
				" AND H.STATO_A = 1 ";
		try{
			Query  hqlQuery = (Query) getSession().createSQLQuery(sqlQuery).addEntity("G", GnpRichiesteCsNpg103.class);
			hqlQuery.setParameter("timeout", timeout);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}

	public GnpRichiesteCsNpg103 findByDn(String dn) {
		log.debug("GnpRichiesteCsNpg103DAO.findByDn(), inDn=" + dn);
		GnpRichiesteCsNpg103 outRich = null;

		// The correlated MAX subquery keeps only the newest row for the DN. For example, with rows
		// 7 and 12 the result is row 12. A null dn matches nothing, so the method returns null.
		String sqlQuery = " SELECT * FROM   GNP_RICHIESTE_CS_NPG103 R " +
				" WHERE R.DN = :dn " +
				" AND R.ID_RICHIESTA =  " +
				" (SELECT   MAX (Z.ID_RICHIESTA) " +
				" FROM   GNP_RICHIESTE_CS_NPG103 Z " +
				" WHERE   Z.DN = R.DN) ";
		try{
			Query  hqlQuery = (Query) getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteCsNpg103.class);
			hqlQuery.setParameter("dn",dn);
			List<GnpRichiesteCsNpg103>  listaRes= hqlQuery.list();
			if (listaRes!=null && !listaRes.isEmpty()){
				outRich=listaRes.get(0);
			}
			return outRich;
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}


	/**
	 * Returns the outbound type '5' rows with a correlation id that were created today (the day of
	 * DATA_CREAZIONE is compared with the day of SYSDATE).
	 */
	public List getRichiesteInKoOggi( ) {
		String sqlQuery = " SELECT DISTINCT F.*  " +
				" FROM GNP_FENP_RICHIESTE_OUT F " +
				" WHERE TRUNC(F.DATA_CREAZIONE) = TRUNC(SYSDATE) " +
				" AND F.ID_CORRELAZIONE IS NOT NULL " +
				" AND F.TIPO_COMUNICAZIONE = '5'";
		try{
			// Rows are mapped to GnpFenpRichiesteOut, not to this DAO's entity. TRUNC compares
			// calendar days only, so a row created at 00:05 today matches and one created at 23:59
			// yesterday does not.
			Query  hqlQuery = (Query) getSession().createSQLQuery(sqlQuery).addEntity("F", GnpFenpRichiesteOut.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}

	public List getRichiesteInOKOggi( String idCorrelazione) {
		// Returns requests with the given correlation id whose ID_RICHIESTA appears in no outbound
		// type '5' row. The query has no date condition.
		String sqlQuery = "SELECT F.* " +
				" FROM GNP_RICHIESTE_CS_NPG103 F " +
				" WHERE F.ID_CORRELAZIONE = :idCorrelazione " +
				" AND F.ID_RICHIESTA NOT IN ( SELECT O.ID_RICHIESTA FROM GNP_FENP_RICHIESTE_OUT O " +
				" WHERE TIPO_COMUNICAZIONE = '5')";
		try{
			Query  hqlQuery = (Query) getSession().createSQLQuery(sqlQuery)
					.addEntity("F", GnpRichiesteCsNpg103.class);

			hqlQuery.setParameter("idCorrelazione", idCorrelazione);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}


	public GnpRichiesteCsNpg103 findByDnNoKo(String dn) {
		log.debug("GnpRichiesteCsNpg103DAO.findByDn(), inDn=" + dn);
		GnpRichiesteCsNpg103 outRich = null;

		// The state filter applies only to the newest row, because the MAX subquery does not
		// filter on STATO. With row 5 in state 1 and row 9 in state 4, the method returns null
		// rather than row 5.
		String sqlQuery = " SELECT * FROM   GNP_RICHIESTE_CS_NPG103 R " +
				" WHERE R.DN = :dn " +
				" AND STATO NOT IN (4,6) " +
				" AND R.ID_RICHIESTA =  " +
				" (SELECT   MAX (Z.ID_RICHIESTA) " +
				" FROM   GNP_RICHIESTE_CS_NPG103 Z " +
				" WHERE   Z.DN = R.DN) ";
		try{
			Query  hqlQuery = (Query) getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteCsNpg103.class);
			hqlQuery.setParameter("dn",dn);
			List<GnpRichiesteCsNpg103>  listaRes= hqlQuery.list();
			if (listaRes!=null && !listaRes.isEmpty()){
				outRich=listaRes.get(0);
			}
			return outRich;
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}
	/**
	 * Runs the same SQL as findByDnNoKo with the same result handling; only the log text differs.
	 */
	public GnpRichiesteCsNpg103 findByDnTool(String dn) {
		log.debug("GnpRichiesteCsNpg103DAO.findByDn() TOOL, inDn=" + dn);
		GnpRichiesteCsNpg103 outRich = null;

		String sqlQuery = " SELECT * FROM   GNP_RICHIESTE_CS_NPG103 R " +
				" WHERE R.DN = :dn " +
				" AND STATO NOT IN (4,6) " +
				" AND R.ID_RICHIESTA =  " +
				" (SELECT   MAX (Z.ID_RICHIESTA) " +
				" FROM   GNP_RICHIESTE_CS_NPG103 Z " +
				" WHERE   Z.DN = R.DN) ";
		try{
			Query  hqlQuery = (Query) getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteCsNpg103.class);
			hqlQuery.setParameter("dn",dn);
			List<GnpRichiesteCsNpg103>  listaRes= hqlQuery.list();
			if (listaRes!=null && !listaRes.isEmpty()){
				outRich=listaRes.get(0);
			}
			return outRich;
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}

}
