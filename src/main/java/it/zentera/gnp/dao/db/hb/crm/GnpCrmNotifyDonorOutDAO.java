/*
 * Reads and writes GnpCrmNotifyDonorOut rows through the Hibernate session returned by getSession
 * from BaseHibernateDAO. The write methods save, attachDirty, attachClean, delete and merge work
 * on that session without calling closeSession, and only merge calls flush. The finders call
 * closeSession in a finally block whether they return or throw, findByCodOrdineOlo doing so
 * through findByCriteria. Each method with a try block logs a RuntimeException and rethrows it
 * unchanged.
 */
package it.zentera.gnp.dao.db.hb.crm;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;

import java.util.ArrayList;
import java.util.Iterator;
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
import org.hibernate.criterion.SimpleExpression;

/**
 * A data access object (DAO) providing persistence and
 * search support for GnpCrmNotifyDonorOut entities.
 */

public class GnpCrmNotifyDonorOutDAO extends BaseHibernateDAO  {
	protected static final Log log = LogFactory
			.getLog(GnpCrmNotifyDonorOutDAO.class);
	// property constants
	public static final String HB_CODICE_RICHIESTA = "codiceRichiesta";
	/**
	 * These strings must equal property names of GnpCrmNotifyDonorOut;
	 * findPrenotificaByCodiceRichiesta spells the same names as literals, so a rename must update
	 * both places.
	 */
	public static final String HB_TIPO_EVENTO = "tipoEvento";
	public static final String HB_DATA_INVIO_MESSAGGIO = "dataInvioMessaggio";
	public static final String HB_CODICE_ORDINE_OLO="codiceOrdineOlo";


	/**
	 * Hibernate's save may defer the insert until a flush, and this method neither flushes nor
	 * closes the session.
	 */
	public void save(GnpCrmNotifyDonorOut transientInstance) {
		log.debug("saving GnpCrmNotifyDonorOut instance");
		try {
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}

	}

	/**
	 * propertyName is pasted into the HQL text, so it must be a mapped property name such as an
	 * HB_ constant, while value is bound as positional parameter 0; a null value gives an SQL
	 * equality with null, which matches no rows.
	 */
	public List findByProperty(String propertyName, Object value) {
		log.debug("finding GnpCrmNotifyDonorOut instance with property: "
				+ propertyName + ", value: " + value);
		try {
			String queryString = "select model from GnpCrmNotifyDonorOut model where model."
					+ propertyName + "= ?";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, value);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		} finally{
			closeSession();
		}
	}

	/**
	 * Returns every row in no defined order.
	 */
	public List findAll() {
		log.debug("finding all GnpCrmNotifyDonorOut ");
		try {
			String queryString = " from GnpCrmNotifyDonorOut";
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find all name failed", re);
			throw re;
		} finally{
			closeSession();
		}
	}

	/**
	 * saveOrUpdate inserts a transient instance and schedules an update for a detached one.
	 */
	public void attachDirty(GnpCrmNotifyDonorOut instance) {
		log.debug("attaching dirty GnpCrmNotifyDonorOut instance");
		try {
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	/**
	 * Locking with LockMode.NONE reattaches a detached instance as unmodified, without a version
	 * check or a database lock.
	 */
	public void attachClean(GnpCrmNotifyDonorOut instance) {
		log.debug("attaching clean GnpCrmNotifyDonorOut instance");
		try {
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void delete(GnpCrmNotifyDonorOut persistentInstance) {
		log.debug("deleting GnpCrmNotifyDonorOut instance");
		try {
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	/**
	 * The returned object is the session-managed copy; the argument stays detached, so callers
	 * should continue with the result.
	 */
	public GnpCrmNotifyDonorOut merge(GnpCrmNotifyDonorOut detachedInstance) {
		log.debug("merging GnpCrmNotifyDonorOut instance");
		try {
			GnpCrmNotifyDonorOut result = (GnpCrmNotifyDonorOut) getSession().merge(
					detachedInstance);
			log.debug("merge successful");
			flush();
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	 /**
	  * Each element must be a Criterion, and they are combined with AND; an empty list returns
	  * every row.
	  */
	 public List findByCriteria(List criterion) {
			log.debug("finding GnpCrmNotifyDonorOut instance by criteria");
			try {
				Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.crm.GnpCrmNotifyDonorOut");
				Iterator crit_it = criterion.iterator();
				while (crit_it.hasNext()){
					crit.add((Criterion)crit_it.next());
				}
				List results = crit.list();
				log.debug("find by criteria successful, result size: " + results.size());
				return results;
			} catch (RuntimeException e) {
				log.error("find by criteria failed", e);
				throw e;
			} finally{
				closeSession();
			}
		}	 


	/**
	 * Session.get returns null rather than throwing when no row has this id.
	 */
	public GnpCrmNotifyDonorOut findById(java.lang.Long id) {
		log.debug("getting GnpCrmNotifyDonorOut instance with id: " + id);
		try {
			GnpCrmNotifyDonorOut instance = (GnpCrmNotifyDonorOut) getSession()
					.get("it.zentera.gnp.dao.db.hb.crm.GnpCrmNotifyDonorOut", id);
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
			closeSession();
		}
	}

	 /**
	  * Hibernate's Example skips null-valued properties and the identifier, so only the non-null
	  * fields of instance, including zero-valued ones, restrict the result.
	  */
	 public  List<GnpCrmNotifyDonorOut> findByExample(GnpCrmNotifyDonorOut instance) {
			log.debug("finding GnpCrmNotifyDonorOut instance by example");
			try {
				List<GnpCrmNotifyDonorOut> results = (List<GnpCrmNotifyDonorOut>) getSession()
						.createCriteria("it.zentera.gnp.dao.db.hb.crm.GnpCrmNotifyDonorOut")
						.add(Example.create(instance))
						.list();
				log.debug("find by example successful, result size: " + results.size());
				return results;
			} catch (RuntimeException re) {
				log.error("find by example failed", re);
				throw re;
			} finally{
				closeSession();
			}
	}

	 /**
	  * Returns the most recently sent PRENOTIFICA for the given codiceRichiesta, or null if none.
	  * @param codiceRichiesta
	  * @return
	  */
	 public  GnpCrmNotifyDonorOut findPrenotificaByCodiceRichiesta(Long codiceRichiesta){
			log.debug("finding GnpCrmNotifyDonorOut instance by codiceRichiesta");
			try {
				log.debug("SM_512 modifica query per recupero prenotifica "+codiceRichiesta+"aggiunta condizione su dataInvioMessaggio");
				Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.crm.GnpCrmNotifyDonorOut");
				crit.add(Restrictions.eq("codiceRichiesta",codiceRichiesta));
				crit.add(Restrictions.eq("tipoEvento","PRENOTIFICA"));
				crit.add(Restrictions.isNotNull("dataInvioMessaggio"));
				// Descending order puts the latest dataInvioMessaggio first; all matching rows are
				// still loaded and only the first is kept.
				crit.addOrder(Order.desc("dataInvioMessaggio"));//recuperare l'ultimo inviato
				List results = crit.list();
				if (results!=null && results.size() > 0){
					return (GnpCrmNotifyDonorOut) results.get(0);
				}else{
					return null;
				}
			} catch (RuntimeException re) {
				log.error("getLastCodiceOrdine failed", re);
				throw re;
			} finally{
				closeSession();
			}
		}
	 
	 /**
	  * The single equality restriction goes through findByCriteria, which also closes the session.
	  */
	 public List<GnpCrmNotifyDonorOut> findByCodOrdineOlo(String codOrdineOlo){
		 ArrayList<SimpleExpression> criterion= new ArrayList<SimpleExpression>();
		 criterion.add(Restrictions.eq(GnpCrmNotifyDonorOutDAO.HB_CODICE_ORDINE_OLO, codOrdineOlo));
		 return findByCriteria(criterion);
	 }
}
