package it.zentera.gnp.dao.db.hb;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Restrictions;

/**
 * A data access object (DAO) providing persistence and search support for
 * GnpDbssInRec entities. Transaction control of the save() and delete()
 * operations must be handled externally by senders of these methods.
 * @see GnpDbssInRec
 */
public class GnpDbssInRecDAO extends BaseHibernateDAO {
	/**
	 * Hibernate DAO for GnpDbssInRec. The read methods close the session in finally. save,
	 * attachDirty, attachClean, delete and merge do not, so the caller's transaction and session
	 * stay open for them.
	 */
	protected static final Log log = LogFactory.getLog(GnpDbssInRecDAO.class);
	// property constants
	public static final String HIB_PROP_ID_RICHIESTA = "idRichiesta";
	/**
	 * These constants are Hibernate property names and must match the mapped property names of
	 * GnpDbssInRec. They are used in the last getInDto lookup.
	 */
	public static final String HIB_PROP_ORDER_ITEM_ID = "orderItemId";
	public static final String HIB_PROP_TIPO_EVENTO = "tipoEvento";
	public static final String HIB_PROP_TIPO_CHIAMATA = "tipoChiamata";

	
	/** 
	 * Persiste in DB la GnpDbssInRec
	 * @param transientInstance la GnpDbssInRec
	 * @return nulla
	*/
	
	public void save(GnpDbssInRec transientInstance) {
		log.debug("saving GnpDbssInRec instance");
		try {
			// There is no flush and no session close here, so the insert may be deferred until the
			// caller flushes or commits.
			getSession().save(transientInstance);
			
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}

	}

	/** 
	 * Legge una o piu' GnpDbssInRec in base ad un attributo
	 * @param propertyName la proprieta'
	 * @param value il valore
	 * @return una List
	*/
	
	public List findByProperty(String propertyName, Object value) {
		log.debug("finding GnpDbssInRec instance with property: " + propertyName
				+ ", value: " + value);
		try {
			// propertyName is concatenated into the HQL text, so it must be a valid mapped
			// property name. Only value is bound as a parameter. A null value produces "= null",
			// which in SQL matches no rows.
			String queryString = "select model from GnpDbssInRec model where model."
					+ propertyName + "= ?";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, value);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}finally{
			// The session is closed even on success, so the returned entities are detached and
			// lazy associations cannot load afterwards.
			closeSession();
		}
	}


	/** 
	 * Legge tutte le GnpDbssInRec
	 * @return una List
	*/
	
	public List findAll() {
		log.debug("finding all GnpDbssInRec ");
		try {
			String queryString = " from GnpDbssInRec";
			Query queryObject = getSession().createQuery(queryString);
			
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find all name failed", re);
			throw re;
		}finally{
			closeSession();
		}
	}

	/**
	 * Effettua l'attach in DB della GnpDbssInRec in stato dirty
	 * @param instance la GnpDbssInRec
	 * @return nulla
	*/
	
	public void attachDirty(GnpDbssInRec instance) {
		log.debug("attaching dirty GnpDbssInRec instance");
		try {
			// saveOrUpdate inserts or updates depending on whether the instance already has an
			// identifier.
			getSession().saveOrUpdate(instance);
			
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
		
	}

	/**
	 * Effettua l'attach in DB della GnpDbssInRec in stato clean
	 * @param instance la GnpDbssInRec
	 * @return nulla
	*/
	
	public void attachClean(GnpDbssInRec instance) {
		log.debug("attaching clean GnpDbssInRec instance");
		try {
			// LockMode.NONE reattaches the instance to the session without a version check or
			// database lock, and treats it as unmodified.
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
		
	}

	/**
	 * Elimina da DB una GnpDbssInRec
	 * @param persistentInstance la GnpDbssInRec
	 * @return nulla
	*/
	
	public void delete(GnpDbssInRec persistentInstance) {
		log.debug("deleting GnpDbssInRec instance");
		try {
			getSession().delete(persistentInstance);
			
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
		
	}

	/**
	 * Effettua il merge in DB della parametro detachedInstance
	 * @param detachedInstance la GnpDbssInRec
	 * @return in GnpDbssInRec 
	*/
	
	public GnpDbssInRec merge(GnpDbssInRec detachedInstance) {
		log.debug("merging GnpDbssInRec instance");
		try {
			GnpDbssInRec result = (GnpDbssInRec) getSession().merge(
					detachedInstance);
			log.debug("merge successful");
			
			// Unlike save and delete, merge flushes at once, so the SQL runs before the method
			// returns. Note that the returned instance is the managed copy, not the argument
			// passed in.
			flush();
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
        
	}

	/**
	 * Legge in DB una o piu' GnpDbssInRec in base a uno o piu' criterion 
	 * @param criterion la lista dei criterion
	 * @return una List
	*/
	
	public List findByCriteria(List criterion){
		log.debug("finding GnpDbssInRec instance by criteria");
		try{
			Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpDbssInRec");
			// Every element of the list must be a Criterion or the cast throws ClassCastException.
			// An empty list adds no restriction and returns all rows.
			for(Object aCriterion : criterion){
					crit.add((Criterion)aCriterion);
			}
			List results = crit.list();
			log.debug("find by criteria successful, result size: "
					+ results.size());
			return results;
		}catch(RuntimeException e){
			log.error("find by criteria failed", e);
			throw e;
		}finally{
			closeSession();
		}
	}

	/**
	 * Legge in DB a GnpDbssInRec in base all'id
	 * @param id l'id della GnpDbssInRec 
	 * @return la GnpDbssInRec
	 */

	
	public GnpDbssInRec findById(java.lang.Long id) {
		log.debug("getting GnpDbssInRec instance with id: " + id);
		try {
			// get returns null when no row has this id, rather than throwing an exception.
			GnpDbssInRec instance = (GnpDbssInRec) getSession().get(
					"it.zentera.gnp.dao.db.hb.GnpDbssInRec", id);
			if (instance == null) {
				log.debug("get successful, no instance found");
			} else {
				log.debug("get successful, instance found");
			}
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}finally{
			closeSession();
		}
	}

	/**
	 * Legge in DB a GnpDbssInRec in base all'esempio
	 * @param instance l'esempio 
	 * @return la GnpDbssInRec
	 */
	
	public List<GnpDbssInRec> findByExample(GnpDbssInRec instance) {
		log.debug("finding GnpDbssInRec instance by example");
		try {
			List<GnpDbssInRec> results = getSession()
			.createCriteria("it.zentera.gnp.dao.db.hb.GnpDbssInRec")
			.add( Example.create(instance) )
			.list();
			log.debug("find by example successful, result size: " + results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}finally{
			closeSession();
		}
	}


	/**
	 * Legge in DB a GnpDbssInRec in base all'orderItemId, idRichiesta e tipoEvento (che And l'un l'altro) 
	 * @param orderItemId e idRichiesta
	 * @return la GnpDbssInRec
	 */
	
	public GnpDbssInRec getInDto(String orderItemId, Long idRichiesta)
	{
		// Defaults tipoEvento to "RIENTRO".
		return getInDto(orderItemId, idRichiesta, "RIENTRO");
	}	

	public GnpDbssInRec getInDto(String orderItemId, Long idRichiesta, String tipoEvento)
	{
		GnpDbssInRec output=null;
		try
		{
			Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpDbssInRec");
			// The three restrictions are ANDed together. Restrictions.eq with a null value does
			// not match NULL columns, so every argument must be non-null to find a row.
			crit.add(Restrictions.eq("idRichiesta", idRichiesta));
			crit.add(Restrictions.eq("orderItemId", orderItemId));
			crit.add(Restrictions.eq("tipoEvento", tipoEvento));
				
			List results=crit.list();
			// If several rows match, only the first is returned, in whatever order the database
			// gives them. If none match, the method returns null.
			if(results!=null && results.size()>0)
			{
				output=(GnpDbssInRec)results.get(0);
			}
		}
		catch(RuntimeException e)
		{
			log.error("getInDto(String orderItemId, Long idRichiesta, String tipoEvento) failed", e);
			throw e;
		}
		finally{
			closeSession();
		}
		return output;		
	}
	
	public GnpDbssInRec getInDto(Long idRichiesta, String tipoChiamata, String tipoEvento)
	{
		GnpDbssInRec output=null;
		try
		{
			Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpDbssInRec");
			// Same lookup pattern as the overload above, filtering by tipoChiamata instead of
			// orderItemId. It also returns the first match or null.
			crit.add(Restrictions.eq(HIB_PROP_ID_RICHIESTA, idRichiesta));
			crit.add(Restrictions.eq(HIB_PROP_TIPO_CHIAMATA, tipoChiamata));
			crit.add(Restrictions.eq(HIB_PROP_TIPO_EVENTO, tipoEvento));
				
			List results=crit.list();
			if(results!=null && results.size()>0)
			{
				output=(GnpDbssInRec)results.get(0);
			}
		}
		catch(RuntimeException e)
		{
			log.error("getInDto(Long idRichiesta, String tipoChiamata, String tipoEvento) failed", e);
			throw e;
		}
		finally{
			closeSession();
		}
		return output;		
	}	
}
