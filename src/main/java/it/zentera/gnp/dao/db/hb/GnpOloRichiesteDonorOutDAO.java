/*
 * Reads and writes GnpOloRichiesteDonorOut rows through the Hibernate Session obtained from
 * getSession() in BaseHibernateDAO. The write methods save, attachDirty, attachClean and delete
 * leave the session open and do not flush, so the caller decides when changes reach the database;
 * merge flushes right away. Every query method calls closeSession() in its finally block, on
 * success and on failure alike. Each method logs a failing RuntimeException and rethrows it
 * unchanged.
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
 * A data access object (DAO) providing persistence and search support for
 * GnpOloRichiesteDonorOut entities.
 * 
 * @see it.zentera.gnp.dao.db.hb.GnpOloRichiesteDonorOut
 */

public class GnpOloRichiesteDonorOutDAO extends BaseHibernateDAO {
	protected static final Log log = LogFactory
			.getLog(GnpOloRichiesteDonorOutDAO.class);

	/**
	 * Native SQL, not HQL; the alias O must match the alias given to addEntity, and :nomeFile is
	 * bound by name.
	 */
	private static final String SQL_GET_OLO_RICHIESTE_DONOR_OUT_BY_FILE_NAME = 
		"SELECT * FROM GNP_OLO_RICHIESTE_DONOR_OUT O WHERE O.FILE_NAME= :nomeFile";	

	/**
	 * Only queues an insert on the current session; the row is written when that session is
	 * flushed or its transaction committed.
	 */
	public void save(GnpOloRichiesteDonorOut transientInstance) {
		log.debug("saving GnpOloRichiesteDonorOut instance");
		try {
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public List findByProperty(String propertyName, Object value) {
		log.debug("finding GnpOloRichiesteDonorOut instance with property: "
				+ propertyName + ", value: " + value);
		try {
			// propertyName is placed into the query text, so it must be an entity property name as
			// written in the mapping; only value is bound, as positional parameter 0.
			String queryString = "select model from GnpOloRichiesteDonorOut model where model."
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
		log.debug("finding all GnpOloRichiesteDonorOut ");
		try {
			// No where clause: returns every row in the table.
			String queryString = " from GnpOloRichiesteDonorOut";
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find all name failed", re);
			throw re;
		}finally{	
			closeSession();
		}
	}

	public void attachDirty(GnpOloRichiesteDonorOut instance) {
		log.debug("attaching dirty GnpOloRichiesteDonorOut instance");
		try {
			// saveOrUpdate inserts a transient instance and schedules an update for a detached
			// one.
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(GnpOloRichiesteDonorOut instance) {
		log.debug("attaching clean GnpOloRichiesteDonorOut instance");
		try {
			// LockMode.NONE reassociates the instance without a version check or a database read;
			// the instance is expected to be unmodified when attached this way.
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void delete(GnpOloRichiesteDonorOut persistentInstance) {
		log.debug("deleting GnpOloRichiesteDonorOut instance");
		try {
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public GnpOloRichiesteDonorOut merge(GnpOloRichiesteDonorOut detachedInstance) {
		log.debug("merging GnpOloRichiesteDonorOut instance");
		try {
			// merge copies the state onto a persistent instance and returns that; detachedInstance
			// itself stays detached, so callers must use the result.
			GnpOloRichiesteDonorOut result = (GnpOloRichiesteDonorOut) getSession()
					.merge(detachedInstance);
			log.debug("merge successful");
			// Flushes at once, so insert or update errors surface here rather than at commit.
			flush();
		    return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public List findByCriteria(List criterion) {
		log.debug("finding GnpOloRichiesteDonorOut instance by criteria");
		try {
			Criteria crit = getSession()
					.createCriteria("it.zentera.gnp.dao.db.hb.GnpOloRichiesteDonorOut");
	    	
	    	// Each element must be a Criterion or the cast throws ClassCastException; all are
	    	// combined with AND, and an empty list returns every row.
	    	Iterator   iter = criterion.iterator();
	    	while (iter.hasNext()) {
	    	    crit.add( (Criterion) iter.next() );
	    	}

	    	List results = crit.list();

	    	log.debug("find by criteria successful, result size: "+results.size());
			return results;

		} catch (RuntimeException e) {
			log.error("find by criteria failed", e);
			throw e;
		} finally {
	    	closeSession();
	    }
	}

	public GnpOloRichiesteDonorOut findById(Long id) {
		log
				.debug("getting GnpOloRichiesteDonorOut instance with id: "
						+ id);
		try {
			// get returns null when no row has this id, so callers must check the result.
			GnpOloRichiesteDonorOut instance = (GnpOloRichiesteDonorOut) getSession()
					.get("it.zentera.gnp.dao.db.hb.GnpOloRichiesteDonorOut",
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

	public List findByFileName(final String fileName) {
		log.debug("getting GnpOloRichiesteDonorOut instance with FieName: "+ fileName);
		try{
	    	// Exact match on FILE_NAME; the result is a list because several rows can carry the
	    	// same file name.
	    	Query hqlQuery =  getSession().createSQLQuery(SQL_GET_OLO_RICHIESTE_DONOR_OUT_BY_FILE_NAME)	    			
	    			.addEntity("O", GnpOloRichiesteDonorOut.class)
	    			.setParameter("nomeFile", fileName);
	    	return hqlQuery.list();   	
	    } catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		} finally {
	    	closeSession();
	    } 
	}
	
	public List findByExample(GnpOloRichiesteDonorOut instance) {
		log.debug("finding GnpOloRichiesteDonorOut instance by example");
		try {
			// Example.create matches only the non-null properties of instance and ignores its
			// identifier, so an instance with all fields null returns every row.
			List results = getSession()
					.createCriteria(
							"it.zentera.gnp.dao.db.hb.GnpOloRichiesteDonorOut")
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
	
	public List getRichiesteDonorToSendOLO(String codOlo,boolean isSabato) {
		String sqlQuery ;
		// isSabato only adds the tipo_comunicazione=3 filter; the two queries are otherwise the
		// same.
		if(isSabato){
			// Takes rows flagged '1' whose recipient operator has a parameter row with
			// cow_fase_iii equal to codOlo, numbers them per ID_RICHIESTA and CODICE_SESSIONE by
			// ascending STATO_RICHIESTA, and keeps rn=1. Example: two rows for request 7 and
			// session A with stato 2 and 5 yield only the stato 2 row; rows with equal stato have
			// no fixed order, so which one is kept is not fixed.
			sqlQuery = " with RICHIESTE as(" 
				+ "  select r.*" 
				+ "  ,row_number() over (partition by r.ID_RICHIESTA,R.CODICE_SESSIONE order by r.STATO_RICHIESTA) AS rn" 
				+ "  from gnp_olo_richieste_donor_out R, gnp_anag_olo_param P" 
				+ "  where r.da_inviare='1' and r.tipo_comunicazione=3 and r.codice_operatore_recipient=p.cod_olo and p.cow_fase_iii=:codiceolo)"
				+ "  SELECT UNIQUE_ID, ID_RICHIESTA, DA_INVIARE, TIPO_COMUNICAZIONE, CODICE_OPERATORE_RECIPIENT, " 
				+ " CODICE_ORDINE_RECIPIENT, CODICE_OLO_DONATING, COR, COR2, STATO_RICHIESTA, "
				+ " CAUSALE_RIFIUTO, CODICE_MOTIVO_RIFIUTO, "
				+ " MOTIVO_RIFIUTO, NUMERAZIONE_ERRATA, CODICE_SESSIONE, "
				+ " FILE_NAME, DATA_CREAZIONE, VALIDO,PIATTAFORMA_NOTIFICA,LOG_NOTIFICA "
				+ " FROM RICHIESTE where rn=1 ";
		}
		else{
			sqlQuery = " with RICHIESTE as(" 
				+ "  select r.*" 
				+ "  ,row_number() over (partition by r.ID_RICHIESTA,R.CODICE_SESSIONE order by r.STATO_RICHIESTA) AS rn" 
				+ "  from gnp_olo_richieste_donor_out R, gnp_anag_olo_param P" 
				+ "  where r.da_inviare='1'and r.codice_operatore_recipient=p.cod_olo and p.cow_fase_iii=:codiceolo)"
				+ "  SELECT UNIQUE_ID, ID_RICHIESTA, DA_INVIARE, TIPO_COMUNICAZIONE, CODICE_OPERATORE_RECIPIENT, " 
				+ " CODICE_ORDINE_RECIPIENT, CODICE_OLO_DONATING, COR, COR2, STATO_RICHIESTA, "
				+ " CAUSALE_RIFIUTO, CODICE_MOTIVO_RIFIUTO, "
				+ " MOTIVO_RIFIUTO, NUMERAZIONE_ERRATA, CODICE_SESSIONE, "
				+ " FILE_NAME, DATA_CREAZIONE, VALIDO,PIATTAFORMA_NOTIFICA,LOG_NOTIFICA "
				+ " FROM RICHIESTE where rn=1 ";
		}
		try{
	    	// codOlo is bound to :codiceolo inside the common table expression, and the selected
	    	// columns are mapped onto the entity under alias R.
	    	Query hqlQuery =  getSession().createSQLQuery( sqlQuery
								)	    			
	    			.addEntity("R", GnpOloRichiesteDonorOut.class)	    			
	    			.setParameter("codiceolo", codOlo);
	    	return hqlQuery.list();   	
	    } catch (RuntimeException re) {
	    	log.error("find by custom query failed", re);
			throw re;
	    } finally {
	    	closeSession();
	    } 
	}
	
	/**
	 * Finds the type 2 communications that have a notification platform.
	 * @return List GnpOloRichiesteDonorOut, never null
	 */
	@SuppressWarnings("unchecked")
	public List<GnpOloRichiesteDonorOut> retrieveVerificaCs(){
		log.debug("GnpOloRichiesteDonorOut.GnpOloRichiesteDonorOut()"); 
		String  sqlQuery="SELECT * FROM GNP_OLO_RICHIESTE_DONOR_OUT R WHERE " + 
	               		 "TIPO_COMUNICAZIONE=2 " + 
	               		 "AND PIATTAFORMA_NOTIFICA is not null";
		try{
	    	Query hqlQuery =  getSession().createSQLQuery(sqlQuery)	    			
	    			.addEntity("R", GnpOloRichiesteDonorOut.class);
	    	List<GnpOloRichiesteDonorOut> listaRes =hqlQuery.list();
	    	// Guards the promise of a non-null result; an empty result set already comes back as
	    	// an empty list.
	    	if(listaRes==null){
	    		listaRes = new ArrayList<GnpOloRichiesteDonorOut>();
	    	}
	    	return listaRes;   	
	    } catch (RuntimeException re) {
	    	log.error("find by custom query failed GnpFenpRichiesteIn.GnpNowRichiesteIn()", re);
			throw re;
	    } finally{	
			closeSession();
		}
	}
}
