package it.zentera.gnp.dao.db.hb;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Example;

/**
 * Hibernate implementation for {@link GnpPitagoraXdslOutRec}.
 * This class is used to get Informations regarding {@link GnpPitagoraXdslOutRec} domain object stored into database.
 */
public class GnpPitagoraXdslOutRecDAO extends BaseHibernateDAO {

	/**
	 * Shared logger for every operation of this DAO. Each operation logs at debug level on entry
	 * and success, and at error level on failure before rethrowing.
	 */
	protected static final Log log = LogFactory.getLog(GnpPitagoraXdslOutRecDAO.class);
	/**
	 * il campo daInviare
	 *
	 */
	public static final String HIB_PROP_DAINVIARE = "daInviare";
	/**
	 * il campo nomeFile
	 *
	 */
	public static final String HIB_PROP_NOME_FILE = "nomeFile";
	/**
	 * il campo  idRichiesta
	 *
	 */
	public static final String HIB_PROP_ID_RICHIESTA = "idRichiesta";
	/**
	 * il campo  idFilePitagora
	 *
	 */
	public static final String HIB_PROP_ID_FILE_PITAGORA = "idFilePitagora";
	
	
	/**
	 * Query to select Pitagora Output rec to be sent
	 */
	private static final String SQL_GET_PITAGORA_OUT_REC_TO_SEND =
			"SELECT * " +
			"FROM " +
			"GNP_PITAGORA_XDSL_OUT_REC P, " +
			"GNP_RICHIESTE_REC R " +
			"WHERE " +
			"P.DA_INVIARE= 1 AND " +
			"P.ID_RICHIESTA=R.ID_RICHIESTA AND " +
			"R.PRJ_ML_MS = :prjMlMs AND " +
			"R.FLAG_VERTICALIZZATO = 'N' "+
			"ORDER BY P.DATA_CREAZIONE";
	
	
	
	
	
	/**
	 * Query to select Pitagora Output rec to be sent
	 */
	
	private static final String SQL_GET_PITAGORA_OUT_REC_TO_SEND_BY_COD_CORREL=
			"SELECT * " +
     "FROM " +
     "GNP_PITAGORA_XDSL_OUT_REC P, " +
     "GNP_RICHIESTE_REC R " +
     "WHERE " +
     "P.DA_INVIARE= 1 AND " +
     "P.ID_RICHIESTA=R.ID_RICHIESTA AND " +
     "R.PRJ_ML_MS= 1 AND " +
     "R.FLAG_VERTICALIZZATO = 'N' AND "+
     "R.COD_CORRELAZIONE= :codCorrelazione"; 
	
	/**
	 * Saves a transient instance into database
	 * @param GnpPitagoraXdslOutRec transientInstance : transient instance  to be saved
	 * @throws RuntimeException
	 *  
	 */
	public void save(GnpPitagoraXdslOutRec transientInstance) {
		log.debug("saving GnpPitagoraXdslOutRec instance");
		try {
			// The session is not closed here, unlike the finder methods. The insert happens on the
			// caller's flush or commit, so the caller controls the transaction boundary.
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			// The exception is rethrown unchanged after logging, so callers still see the original
			// Hibernate failure.
			throw re;
		}
	}

	/**
	 * Find a list of {@link GnpPitagoraXdslOutRec}  by a prooperty and by its value
	 * @param  String propertyName : property
	 * @param value Object : value to be matched in the WHERE clause   
	 * @return List founded object list
	 * @throws RuntimeException  
	 */
	public List findByProperty(String propertyName, Object value) {
		log.debug("finding GnpPitagoraXdslOutRec instance with property: "
				+ propertyName + ", value: " + value);
		try {
			// The property name is concatenated into the HQL text, so it must be a mapped property
			// of the entity, such as one of the HIB_PROP_ constants. An unknown name fails when
			// the query is parsed.
			String queryString = "select model from GnpPitagoraXdslOutRec model where model."
					+ propertyName + "= ?";
			Query queryObject = getSession().createQuery(queryString);
			// The value is bound positionally at index 0, matching the single placeholder. A null
			// value produces "= null", which matches no rows in SQL.
			queryObject.setParameter(0, value);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}finally {
			// The session is closed even when the query fails. Lazy associations on the returned
			// objects can no longer be loaded after this point.
			closeSession();
		}
	}

	/**
	 * Select all {@link GnpPitagoraXdslOutRec} records from DB.
	 * @return  List list of records. 
	 * @throws RuntimeException
	 */
	public List findAll() {
		log.debug("finding all GnpPitagoraXdslOutRec ");
		try {
			String queryString = " from GnpPitagoraXdslOutRec";
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find all name failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}

	/**
	 * attach an existing instance of {@link GnpPitagoraXdslOutRec} to the current DB session.
	 * @param GnpPitagoraXdslOutRec instance : instance of {@link GnpPitagoraXdslOutRec} to be attached.  
	 * @throws RuntimeException
	 */
	public void attachDirty(GnpPitagoraXdslOutRec instance) {
		log.debug("attaching dirty GnpPitagoraXdslOutRec instance");
		try {
			// saveOrUpdate inserts when the instance has no identifier and updates otherwise. The
			// write is deferred until the caller flushes.
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	/**
	 * Lock without writing in DB  an existing instance of {@link GnpPitagoraXdslOutRec} 
	 * @param  GnpPitagoraXdslOutRec instance : instance of {@link GnpPitagoraXdslOutRec} to be locked   
	 * @throws RuntimeException
	 */
	public void attachClean(GnpPitagoraXdslOutRec instance) {
		log.debug("attaching clean GnpPitagoraXdslOutRec instance");
		try {
			// LockMode.NONE reattaches the detached instance without a version check and without
			// issuing SQL. Changes made before reattaching are not scheduled for update.
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	/**
	 * Delete an instance of {@link GnpPitagoraXdslOutRec}
	 * @param GnpPitagoraXdslOutRec persistentInstance : instance of {@link GnpPitagoraXdslOutRec} 
	 * @throws RuntimeException
	 */
	public void delete(GnpPitagoraXdslOutRec persistentInstance) {
		log.debug("deleting GnpPitagoraXdslOutRec instance");
		try {
			// The row is removed only when the session is flushed or the transaction commits.
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	/**
	 * Merge a detached instance
	 * @param  GnpPitagoraXdslOutRec detachedInstance : detached instace  
	 * @return GnpPitagoraXdslOutRec  : persistent instance
	 * @throws RuntimeException
	 */

	public GnpPitagoraXdslOutRec merge(GnpPitagoraXdslOutRec detachedInstance) {
		log.debug("merging GnpPitagoraXdslOutRec instance");
		try {
			// merge returns a separate persistent copy. Callers must use the returned object,
			// because the argument stays detached.
			GnpPitagoraXdslOutRec result = (GnpPitagoraXdslOutRec) getSession()
					.merge(detachedInstance);
			log.debug("merge successful");
			// The flush runs inside the try block, so constraint violations raised by the merge
			// surface here and are logged as a merge failure.
			flush();
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	/**
	 * Find a {@link GnpPitagoraXdslOutRec}  by Id 
	 * @param Long id :unique id  
	 * @return GnpPitagoraXdslOutRec founded object
	 * @throws RuntimeException
	 */

	public GnpPitagoraXdslOutRec findById(java.lang.Long id) {
		log.debug("getting GnpPitagoraXdslOutRec instance with id: " + id);
		try {
			// The entity is looked up by its mapped entity name, so this string must match the
			// mapping's class name. get returns null for a missing id and does not throw.
			GnpPitagoraXdslOutRec instance = (GnpPitagoraXdslOutRec) getSession()
					.get(
							"it.zentera.gnp.dao.db.hb.GnpPitagoraXdslOutRec",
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
		}finally {
			closeSession();
		}
	}
	
	/**
	 * Find the list of {@link GnpPitagoraXdslOutRec} by example   
	 * @param GnpPitagoraXdslOutRec instance : example object  
	 * @return List founded object list
	 * @throws RuntimeException
	 */
	public List findByExample(GnpPitagoraXdslOutRec instance) {
		log.debug("finding GnpPitagoraXdslOutRec instance by example");
		try {
			// Query-by-example ignores null properties, and by default also zero-valued ones. An
			// example with every field null therefore matches all rows.
			List results = getSession().createCriteria(
					"it.zentera.gnp.dao.db.hb.GnpPitagoraXdslOutRec").add(
					Example.create(instance)).list();
			log.debug("find by example successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}
	
	
	/**
	 * Get list of {@link GnpPitagoraXdslOutRec} records to be sent  
	 * @param  isPrjMlMs boolean : if you want ML/MS records (true) or not (false) 
	 * @return List founded object list
	 * @throws RuntimeException
	 */
	
	public List getPitagoraRecOutToSend(boolean isPrjMlMs) {
		log.debug("finding GnpPitagoraXdslOutRec instance by custom query getPitagoraRecOutToSend");
		try {
			
			// A native SQL query is used because of the join. addEntity("P") maps only the columns
			// of the P alias into GnpPitagoraXdslOutRec, and rows of R are discarded. The column
			// names of the two tables must not clash in a way that confuses the mapping of P.*.
			Query hqlQuery = getSession()
					.createSQLQuery(SQL_GET_PITAGORA_OUT_REC_TO_SEND)
					.addEntity("P", GnpPitagoraXdslOutRec.class)
					.setParameter("prjMlMs", new Long(isPrjMlMs ? 1 : 0));

			return hqlQuery.list();
			
			
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
		
	}
	
	
	
	/**
	 * Get list of ML/MS {@link GnpPitagoraXdslOutRec} records to be sent with the given correlation code
	 * @param  codCorrelazione : correlation id      
	 * @return List founded object list
	 * @throws RuntimeException
	 */
	
	public List getPitagoraRecOutToSendByCodCorrelazione(String codCorrelazione) {
		log.debug("finding GnpPitagoraXdslOutRec instance by custom query getPitagoraRecOutToSend");
		try {
			
			// Unlike getPitagoraRecOutToSend, this query fixes PRJ_ML_MS to 1 and has no ORDER BY,
			// so the order of the results is not defined.
			Query hqlQuery = getSession()
					.createSQLQuery(SQL_GET_PITAGORA_OUT_REC_TO_SEND_BY_COD_CORREL)
					.addEntity("P", GnpPitagoraXdslOutRec.class)
					.setParameter("codCorrelazione", codCorrelazione);

			return hqlQuery.list();
			
			
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
		
	}
	
}
