/*
 * Reads and writes GnpFenpRichiesteOutStorico through the Hibernate session supplied by
 * BaseHibernateDAO.getSession(). Every finder calls closeSession in a finally block, so the
 * session is released whether the query succeeds or throws. save, attachDirty, attachClean and
 * delete call neither flush nor closeSession, leaving both to the caller, while merge flushes
 * itself. Each method logs a RuntimeException at error level and rethrows it unchanged.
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
 * Data access object (DAO) for domain model class GnpFenpRichiesteOutStorico.
 */

public class GnpFenpRichiesteOutStoricoDAO extends BaseHibernateDAO {
	protected static final Log log = LogFactory
			.getLog(GnpFenpRichiesteOutStoricoDAO.class);
	// property constants
	public static final String HB_NOMEFILE = "nomeFile";
	public static final String HB_CODICE_ORDINE = "codiceOrdine";
	public static final String HB_ID_RICHIESTA = "idRichiesta";
	public static final String HB_DN = "dn";
	public static final String HB_TIPO_COMUNICAZIONE = "tipoComunicazione";
	public static final String HB_DATA_INVIO_RICHIESTA = "dataInvioRichiesta";
	public static final String HB_PROG_ID = "progId";

	public void save(GnpFenpRichiesteOutStorico transientInstance) {
		log.debug("saving GnpFenpRichiesteOutStorico instance");
		try {
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	/**
	 * propertyName is concatenated into the query text, so it must be a property of
	 * GnpFenpRichiesteOutStorico such as HB_NOMEFILE or HB_ID_RICHIESTA; only value is bound as a
	 * parameter.
	 */
	public List findByProperty(String propertyName, Object value) {
		log.debug("finding GnpFenpRichiesteOutStorico instance with property: "
				+ propertyName + ", value: " + value);
		try {
			String queryString = "select model from GnpFenpRichiesteOutStorico model where model."
					+ propertyName + "= ?";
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
		log.debug("finding all GnpFenpRichiesteOutStorico ");
		try {
			// Has no paging or ordering, so every row of the table is loaded into the returned
			// list.
			String queryString = " from GnpFenpRichiesteOutStorico";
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

	public void attachDirty(GnpFenpRichiesteOutStorico instance) {
		log.debug("attaching dirty GnpFenpRichiesteOutStorico instance");
		try {
			// saveOrUpdate inserts a new instance, otherwise it schedules an update of the
			// existing row.
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(GnpFenpRichiesteOutStorico instance) {
		log.debug("attaching clean GnpFenpRichiesteOutStorico instance");
		try {
			// LockMode.NONE reattaches the instance without a version check or database read, so
			// it must not carry unsaved changes.
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void delete(GnpFenpRichiesteOutStorico persistentInstance) {
		log.debug("deleting GnpFenpRichiesteOutStorico instance");
		try {
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public GnpFenpRichiesteOutStorico merge(
			GnpFenpRichiesteOutStorico detachedInstance) {
		log.debug("merging GnpFenpRichiesteOutStorico instance");
		try {
			GnpFenpRichiesteOutStorico result = (GnpFenpRichiesteOutStorico) getSession()
					.merge(detachedInstance);
			log.debug("merge successful");
			// Flushes immediately so the merged state is written before returning; callers must
			// keep using the returned managed copy, not the argument.
			flush();
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}}
	
	/**
	 * Every element must be a Criterion or the cast throws ClassCastException; Criteria.add joins
	 * them with AND, so an empty list returns all rows.
	 */
	public List findByCriteria(List criterion) {
		log.debug("finding GnpFenpRichiesteOutStorico instance by criteria");
		try {
			Criteria crit = getSession().createCriteria(
					"it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutStorico");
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
		}
		finally {
			closeSession();
		}
	}
	
	/**
	 * Returns null when no row has this identifier.
	 */
	public GnpFenpRichiesteOutStorico findById(Long id) {
		log.debug("getting GnpFenpRichiesteOutStorico instance with id: " + id);
		try {
			GnpFenpRichiesteOutStorico instance = (GnpFenpRichiesteOutStorico) getSession()
					.get("it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutStorico",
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
		}
		finally {
			closeSession();
		}
	}

	/**
	 * Example.create matches only the non-null properties of instance and ignores the identifier,
	 * so an example with just nomeFile set returns every row with that file name.
	 */
	public List findByExample(GnpFenpRichiesteOutStorico instance) {
		log.debug("finding GnpFenpRichiesteOutStorico instance by example");
		try {
			List results = getSession()
					.createCriteria("it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutStorico")
					.add(Example.create(instance)).list();
			log.debug("find by example successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}
		finally {
			closeSession();
		}
	}
	
	/**
	 * Never returns null: with no match it returns a new instance whose fields are all null, so
	 * callers should test getUniqueId() for null. With several matches, the first row the database
	 * returns wins, as the query has no ORDER BY.
	 */
	public GnpFenpRichiesteOutStorico findByNomeFileAndIdRichiesta(String nomeFile, Long idRichiesta) {
		log.debug("GnpFenpOut.findByNomeFile(), nomeFile=" + nomeFile + " IdRichiesta: " + idRichiesta);
		GnpFenpRichiesteOutStorico fenpOut = new GnpFenpRichiesteOutStorico();
		String sqlQuery = " SELECT * FROM GNP_FENP_RICHIESTE_OUT_STORICO R "
				+ "WHERE R.NOME_FILE = :nomeFile "
				+ "AND R.ID_RICHIESTA=:idRichiesta";		
		try {
			// addEntity maps the columns of alias R onto GnpFenpRichiesteOutStorico.
			Query hqlQuery = this.getSession()
					.createSQLQuery(sqlQuery)
					.addEntity("R", GnpFenpRichiesteOutStorico.class);			
			hqlQuery.setParameter("nomeFile", nomeFile);
			hqlQuery.setParameter("idRichiesta", idRichiesta);
			List<GnpFenpRichiesteOutStorico> listaRes = hqlQuery.list();
			if(listaRes != null && !listaRes.isEmpty()) {
				fenpOut = listaRes.get(0);
			}
			return fenpOut;
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}
		finally {
			closeSession();
		}
	}
}
