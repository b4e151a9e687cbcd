/*
 * Reads and writes GnpFenpOut rows through the Hibernate session from BaseHibernateDAO. Every
 * method logs at debug level, and on a RuntimeException logs it as an error and rethrows it
 * unchanged. The query methods call closeSession in a finally block, while save, attachDirty,
 * attachClean and delete leave the session open and do not flush; only merge flushes.
 * findNextFileIdByOlo calls a database function and pads its result to four digits, and
 * findByNomeFile maps a native query back onto GnpFenpOut.
 */
package it.zentera.gnp.dao.db.hb;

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

/**
 * DAO for domain model GnpFenpOut
 */
public class GnpFenpOutDAO extends BaseHibernateDAO  {
	 protected static final Log log = LogFactory.getLog(GnpFenpOutDAO.class);

	/**
	 * Used as the named parameter in findByNomeFile, so it must stay equal to the :nomeFile
	 * placeholder in that SQL string.
	 */
	public static final String HIB_PROP_NOME_FILE = "nomeFile";

	/**
	 * Perform an initial save of a previously unsaved GnpFenpOut
	 * @param transientInstance
	 */
    public void save(GnpFenpOut transientInstance) {
        log.debug("saving GnpFenpOut instance");
        try {
            // There is no flush or closeSession here, so writing the row depends on the caller
            // later flushing or committing the session.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
	
	/**
	 * Find GnpFenpOut instances that have a propertyName equal to a specific value
	 * 
	 * @param propertyName referenced class property
	 * @param value value for the given property
	 */
	public List findByProperty(String propertyName, Object value) {
		log.debug("finding " + "GnpFenpOut" + " instance with property: " + propertyName
			+ ", value: " + value);
		try {
			// propertyName is pasted into the HQL text and must name a mapped GnpFenpOut property,
			// or createQuery fails; only value is bound, as positional parameter 0.
			String queryString = "select model from GnpFenpOut model where model." 
				+ propertyName + "= ?";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, value);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}finally{
			closeSession();
		}
	}
	
	public List findAll() {
		log.debug("finding all GnpFenpOut ");
		try {
			// Loads every row into one list, with no paging or ordering.
			String queryString = " from GnpFenpOut";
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
	 * Attaches dirty instances to persistent state.
	 * @param instance
	 */
    public void attachDirty(GnpFenpOut instance) {
        log.debug("attaching dirty GnpFenpOut instance");
        try {
            // saveOrUpdate inserts a transient instance or updates a detached one, attaching it to
            // the current session.
            getSession().saveOrUpdate(instance);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

    public void attachClean(GnpFenpOut instance) {
        log.debug("attaching clean GnpFenpOut instance");
        try {
            // LockMode.NONE reattaches an unchanged detached instance without a version check or a
            // database lock.
            getSession().lock(instance, LockMode.NONE);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }
    
    public void delete(GnpFenpOut persistentInstance) {
        log.debug("deleting GnpFenpOut instance");
        try {
            getSession().delete(persistentInstance);
            log.debug("delete successful");
        } catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }
    
    @SuppressWarnings("deprecation")
    public GnpFenpOut merge(GnpFenpOut detachedInstance) {
        log.debug("merging GnpFenpOut instance");
        try {
        	// The argument stays detached; the returned object is the session-managed copy, so
        	// callers must keep using the result.
        	GnpFenpOut result = (GnpFenpOut) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // Unlike the other write methods, this one flushes at once and sends the merged state
            // to the database.
            flush();
			return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    @SuppressWarnings("unchecked")
	public List findByCriteria(List criterion) {
    	log.debug("finding GnpFenpOut instance by criteria");
		try {
			Criteria crit =  getSession()
				.createCriteria("it.zentera.gnp.dao.db.hb.GnpFenpOut");
			
			// Each element must be a Criterion, or the cast throws ClassCastException; all
			// criteria are ANDed, and an empty list returns every row.
			Iterator iter = criterion.iterator();
			while(iter.hasNext()) 
				crit.add((Criterion) iter.next());
			
			List results = crit.list();
			
			log.debug("find by criteria successful, result size: " + results.size());
			
			return results;
		}
		catch (RuntimeException e) {
			log.error("find by criteria failed", e);
			throw e;
		} finally{
			closeSession();
		}
		
    }
    
	public GnpFenpOut findById( java.lang.Long id) {
        log.debug("getting GnpFenpOut instance with id: " + id);
		try {
            GnpFenpOut instance = (GnpFenpOut) getSession()
				.get("it.zentera.gnp.dao.db.hb.GnpFenpOut", id);
            // session.get returns null when no row has this id, so callers must handle null.
            if (instance == null) {
                log.debug("get successful, no instance found");
            }
            else {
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
    
    
    @SuppressWarnings("unchecked")
	public List findByExample(GnpFenpOut instance) {
        log.debug("finding GnpFenpOut instance by example");
        try {
            // Example.create skips properties whose value is null, so only the non-null fields of
            // instance act as filters.
            List results = getSession()
				.createCriteria("it.zentera.gnp.dao.db.hb.GnpFenpOut")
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
     * Estrae il progressivo di invio per l'OLO indicato e formatta l'ID file da utilizzare all'interno di un nuovo file XML designato per tale OLO
     * @param olo
     * @return file id su 4 cifre, null se l'OLO non ha 3 caratteri
     */
    
    public String findNextFileIdByOlo(String olo) {
        log.debug("getting GnpFenpOut next Id using OLO: " + olo);
        String ret = null;
        try {
        	// A null olo, or one whose trimmed length is not 3, returns null before any query, and
        	// the finally block still runs closeSession. The check trims, but the value bound
        	// below is olo as given.
        	if ( ( null == olo ) || ( 3 != olo.trim().length() ) ) {
        		return null;
        	}
        	String sqlQuery = "SELECT FUN_FIND_NEXT_FILEID_BY_OLO(:olo) FROM DUAL";
        	log.debug(sqlQuery);
        	Query hqlQuery = getSession().createSQLQuery(sqlQuery);
        	hqlQuery.setParameter("olo", olo);
			
        	Number queryRes = (Number) hqlQuery.uniqueResult();
			// A null result from the function counts as 1.
			long idProg = null == queryRes ? 1 : queryRes.longValue();
			// Prefixing 000 and keeping the last four characters pads the value to four digits: 7
			// gives 0007, 42 gives 00042 and then 0042, and 12345 keeps only 2345.
			ret = "000" + Long.toString(idProg);
            ret = ret.substring(ret.length()-4, ret.length()); 
            return ret;
        } catch (RuntimeException re) {
            log.error("findFileIdByOlo failed", re);
            throw re;
        }finally{
			closeSession();
		}
    }
    
    /**
     * Estrae dalla tabella GNP_FENP_OUT le entry associate ad un file gia generato
     * 
     * Ritorna al chiamante una lista, vuota se non ci sono entry
     */ 
	public List<GnpFenpOut> findByNomeFile(String nomeFile) {
		
		log.debug("GnpFenpOut.findByNomeFile(), nomeFile=" + nomeFile);
		List<GnpFenpOut> listFenpOut = new ArrayList<GnpFenpOut>();
		
		String sqlQuery = " SELECT * FROM GNP_FENP_OUT R" +
				  " WHERE R." + "NOME_FILE" + " = :nomeFile ";

		try {
			// addEntity maps the columns of alias R onto GnpFenpOut, so SELECT * must return the
			// columns that class is mapped to.
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
										 .addEntity("R", GnpFenpOut.class);
			
			hqlQuery.setParameter(HIB_PROP_NOME_FILE, nomeFile);
			
			List<GnpFenpOut> listaRes = hqlQuery.list();
			
			// A non-empty result replaces the empty list made above; in every other case that
			// empty ArrayList is returned.
			if (listaRes != null && !listaRes.isEmpty()) {
				listFenpOut = listaRes;
			}
			
			return listFenpOut;
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}

    
}
