/*
 * Reads and writes GnpPitagoraOutRec rows through the Hibernate session provided by
 * BaseHibernateDAO. The save, attach, delete and merge methods work on the current session and
 * leave it open. Every query method closes the session in its finally block, so any entities it
 * returns are detached. Native SQL queries do three jobs: they pick the records flagged for
 * sending, find the latest file name or file id for a request (falling back to the XDSL table for
 * the id), and build the next odd five-digit file progressive from the names of the files created
 * today.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Example;

public class GnpPitagoraOutRecDAO extends BaseHibernateDAO {
	protected static final Log log = LogFactory.getLog(GnpPitagoraOutRecDAO.class);
	// property constants
	public static final String HIB_PROP_DAINVIARE = "daInviare";
	public static final String HIB_PROP_NOME_FILE = "nomeFile";
	public static final String HIB_PROP_ID_FILE_PITAGORA = "idFilePitagora";
	
	/**
	 * Only the P alias is mapped to an entity, so R contributes only filter conditions. Rows must
	 * have DA_INVIARE = 1 and a non-verticalised request whose PRJ_ML_MS equals the bound value.
	 */
	private static final String SQL_GET_PITAGORA_OUT_REC_TO_SEND = 
		"SELECT * " +
		"FROM GNP_PITAGORA_OUT_REC P, GNP_RICHIESTE_REC R " +
		"WHERE P.DA_INVIARE= 1 " +
		"AND P.ID_RICHIESTA=R.ID_RICHIESTA " +
		"AND R.PRJ_ML_MS = :prjMlMs " +
		"AND R.FLAG_VERTICALIZZATO = 'N'";
	
	/**
	 * The filters match the query above, except that PRJ_ML_MS is fixed to 1 and the request is
	 * also matched on its correlation code.
	 */
	private static final String SQL_GET_PITAGORA_OUT_REC_TO_SEND_BY_COD_CORREL =
		"SELECT * " +
		"FROM GNP_PITAGORA_OUT_REC P, GNP_RICHIESTE_REC R " +
		"WHERE P.DA_INVIARE= 1 " + 
		"AND P.ID_RICHIESTA=R.ID_RICHIESTA " +
		"AND R.PRJ_ML_MS= 1 " +
		"AND R.COD_CORRELAZIONE= :codCorrelazione " +
		"AND R.FLAG_VERTICALIZZATO = 'N'";
	
/**
 * Picks the row whose DATA_CREAZIONE equals the request's maximum. The subquery needs its own
 * parameter name, so callers bind the same id twice. If two rows share that maximum date,
 * uniqueResult raises an exception.
 */
private static final String SQL_GET_LAST_FILE_NAME_BY_ID =
	"SELECT NOME_FILE FROM GNP_PITAGORA_OUT_REC O " +
	"WHERE O.ID_RICHIESTA= :idRichiesta " +
	"AND O.DATA_CREAZIONE IS NOT NULL AND O.DATA_CREAZIONE = " +
	"(SELECT MAX(INNER.DATA_CREAZIONE) FROM GNP_PITAGORA_OUT_REC INNER " +
	"WHERE INNER.ID_RICHIESTA = :idRichiesta2)";
	
private static final String SQL_GET_LAST_ID_FILE_BY_ID_REQ =
	"SELECT ID_FILE_PITAGORA FROM GNP_PITAGORA_OUT_REC O " +
	"WHERE O.ID_RICHIESTA= :idRichiesta AND O.DATA_CREAZIONE IS NOT NULL " +
	"AND O.DATA_CREAZIONE = " +
	"(SELECT MAX(INNER.DATA_CREAZIONE) FROM GNP_PITAGORA_OUT_REC INNER " +
	"WHERE INNER.ID_RICHIESTA = :idRichiesta2)";	


/**
 * Has the same shape as the query above but reads the XDSL table. It is used only when the main
 * table has no dated row for the request.
 */
private static final String SQL_GET_LAST_ID_FILE_XDSL_BY_ID_REQ =
	"SELECT ID_FILE_PITAGORA FROM GNP_PITAGORA_XDSL_OUT_REC O " +
	"WHERE O.ID_RICHIESTA= :idRichiesta AND O.DATA_CREAZIONE IS NOT NULL " +
	"AND O.DATA_CREAZIONE = " +
	"(SELECT MAX(INNER.DATA_CREAZIONE) FROM GNP_PITAGORA_XDSL_OUT_REC INNER " +
	"WHERE INNER.ID_RICHIESTA = :idRichiesta2)";	

	

	/**
	 * Takes the five characters at position 16 of each file name created today, where TRUNC drops
	 * the time part. MAX compares them as strings, which gives numeric order only while every
	 * value is zero-padded to five digits.
	 */
	private static final String SQL_GET_PITAGORA_NEXT_FILE_ID = 
		"SELECT MAX(SUBSTR(NOME_FILE,16,5)) " + 
		"FROM GNP_PITAGORA_OUT_REC A " + 
		"WHERE TRUNC(DATA_CREAZIONE) = TRUNC(SYSDATE)"; 

	public void save(GnpPitagoraOutRec transientInstance) {
		log.debug("saving GnpPitagoraOutRec instance");
		try {
			// Neither flushes nor closes the session, so the insert reaches the database when the
			// caller flushes or commits.
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	
	/**
	 * Ricerca per proprieta'.
	 */
	public List findByProperty(String propertyName, Object value) {
		log.debug("finding GnpPitagoraOutRec instance with property: "
				+ propertyName + ", value: " + value);
		try {
			// The property name is concatenated into the HQL, so it must be a mapped property such
			// as one of the HIB_PROP constants. The value is bound as positional parameter 0.
			String queryString = "select model from GnpPitagoraOutRec model where model."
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

	/**
	 * Ricerca tutti.
	 */
	public List findAll() {
		log.debug("finding all GnpPitagoraOutRec ");
		try {
			String queryString = " from GnpPitagoraOutRec";
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find all name failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}

	
	public void attachDirty(GnpPitagoraOutRec instance) {
		log.debug("attaching dirty GnpPitagoraOutRec instance");
		try {
			// Inserts the instance if it is transient and updates it if it is detached, without
			// closing the session.
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	
	public void attachClean(GnpPitagoraOutRec instance) {
		log.debug("attaching clean GnpPitagoraOutRec instance");
		try {
			// LockMode.NONE reattaches a detached, unmodified instance to the session without a
			// database lock or version check.
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	
	public void delete(GnpPitagoraOutRec persistentInstance) {
		log.debug("deleting GnpPitagoraOutRec instance");
		try {
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public GnpPitagoraOutRec merge(GnpPitagoraOutRec detachedInstance) {
		log.debug("merging GnpPitagoraOutRec instance");
		try {
			GnpPitagoraOutRec result = (GnpPitagoraOutRec) getSession().merge(detachedInstance);
			log.debug("merge successful");
			// Flushes straight away, so the merged state is written before the managed copy is
			// returned. The caller should keep using that copy, not the argument.
			flush();
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	
	/**
	 * Ricerca per id.
	 */
	public GnpPitagoraOutRec findById(Long id) {
		log.debug("getting GnpPitagoraOutRec instance with id: " + id);
		try {
			try{
				// get returns null instead of throwing when no row has this id.
				GnpPitagoraOutRec instance = (GnpPitagoraOutRec) getSession().get("it.zentera.gnp.dao.db.hb.GnpPitagoraOutRec", id);
				if (instance == null) {
					log.debug("get successful, no instance found");
				} else {
					log.debug("get successful, instance found");
				}
				return instance;
			}catch (RuntimeException re) {
				log.error("get failed", re);
				throw re;
			}
		} finally {
			closeSession();
		}
	}

	public List findByExample(GnpPitagoraOutRec instance) {
		log.debug("finding GnpPitagoraOutRec instance by example");
		try {
			// Example.create ignores null properties and the identifier, so only the non-null
			// fields of the instance become filters.
			List results = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpPitagoraOutRec")
					.add(Example.create(instance)).list();
			log.debug("find by example successful, result size: "+ results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}

	
	/**
	 * Ricerca con query personalizzata.
	 */
	public List getPitagoraRecOutToSend(boolean isPrjMlMs) {
		log.debug("finding GnpPitagoraOutRec instance by custom query getPitagoraRecOutToSend");
		try {
			Query hqlQuery = getSession()
					.createSQLQuery(SQL_GET_PITAGORA_OUT_REC_TO_SEND)
					.addEntity("P", GnpPitagoraOutRec.class)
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
	* Ricerca con query personalizzata.
	*/
	public List getPitagoraRecOutToSendByCodCorrelazione(String codCorrelazione) {
		log.debug("finding GnpPitagoraOutRec instance by custom query getPitagoraRecOutToSend");
		try {
			Query hqlQuery = getSession().createSQLQuery(SQL_GET_PITAGORA_OUT_REC_TO_SEND_BY_COD_CORREL)							
					.addEntity("P", GnpPitagoraOutRec.class)						
					.setParameter("codCorrelazione", codCorrelazione);			
			return hqlQuery.list();			
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}
	

	
	/**
	 * Ricerca della stringa con il nome del file risposta Pitagora utilizzato 
	 * per l'invio dell'ultimo invio di Roc.
	 */
	public String getNomeFileFromIdRichiesta(Long idRichiesta) {
		String ret;
		try{
			Query hqlQuery = getSession().createSQLQuery(SQL_GET_LAST_FILE_NAME_BY_ID).
							setParameter("idRichiesta", idRichiesta).
							setParameter("idRichiesta2", idRichiesta);
		
			// Null when the request has no file with a creation date.
			ret = (String)hqlQuery.uniqueResult();			
			
		}catch (RuntimeException reX) {
			log.error("Ricerca con query personalizzata fallita", reX);
			throw reX;
		}finally {closeSession();}
		
		return ret;	
	}
	
	/**
	 * Ricerca l'id file relativo all'ultimo file generato.
	 * 
	 */
	public Long getIdFileFromIdRichiesta(Long idRichiesta) {
		Number n;
		try{
			Query hqlQuery = getSession().createSQLQuery(SQL_GET_LAST_ID_FILE_BY_ID_REQ).
							setParameter("idRichiesta", idRichiesta).
							setParameter("idRichiesta2", idRichiesta);
			
			n = (Number) hqlQuery.uniqueResult();			

			// With no row in the main table, the XDSL table is tried. The method returns null only
			// when both tables have nothing.
			if(n == null){
				// provo con i record XDSL
				Query hqlQueryXDSL = getSession().createSQLQuery(SQL_GET_LAST_ID_FILE_XDSL_BY_ID_REQ).
						setParameter("idRichiesta", idRichiesta).
						setParameter("idRichiesta2", idRichiesta);
				n = (Number) hqlQueryXDSL.uniqueResult();

				if(n == null) {
					return null;
				}
			}
			
			// The native query yields a Number whose concrete type depends on the JDBC driver, so
			// it is read through longValue.
			return n.longValue();
			
		}catch (RuntimeException reX) {
			log.error("Ricerca con query personalizzata fallita", reX);
			throw reX;
		}finally {closeSession();}
		
	}
	
	public String findNextFileId(){
		log.debug("finding GnpPitagoraOutRec instance by custom query getPitagoraNextFileId");
		String ret = null;
		try {
			Query hqlQuery = getSession().createSQLQuery(SQL_GET_PITAGORA_NEXT_FILE_ID);			
			List results = hqlQuery.list();
			long idProg = 1;
			// A query with MAX and no matching rows still returns one row holding null, so this
			// check leaves idProg at 1 when no file was created today.
			if (results != null && !results.isEmpty() && results.get(0) != null ) {
				String sIdfile = results.get(0).toString(); 
				// primo progressivo dispari successivo all'ultimo del giorno
				idProg = new Long(sIdfile);
				// Adding 2 and then stepping back from an even result gives the next odd number
				// above the last one. A last value of 7 becomes 9, and a last value of 8 becomes
				// 10 and then 9.
				idProg = idProg + 2;
				if (idProg % 2 == 0)
					idProg = idProg - 1;				
			}	
			// Left-pads with zeros and keeps the last five characters, so 9 becomes "00009". A
			// value above 99999 would keep only its last five digits.
			ret = "0000" + Long.toString(idProg);
			ret = ret.substring(ret.length() - 5, ret.length());
			return ret;
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
		
	}

	


}
