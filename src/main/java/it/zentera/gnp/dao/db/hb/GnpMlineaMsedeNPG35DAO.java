/*
 * Data access for GnpMlineaMsedeNPG35 records through the Hibernate session supplied by
 * BaseHibernateDAO. The save, attach and delete methods work on the current session and leave it
 * open. Every read method calls closeSession() in a finally block after building its result list.
 * merge also calls the inherited flush(). The native SQL finders select multiline rows that are
 * ready to send, waiting for validation or resend, or due to end their wait, and map the M.*
 * columns back onto the entity.
 */
package it.zentera.gnp.dao.db.hb;

import it.zentera.gnp.utility.Resources;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;

public class GnpMlineaMsedeNPG35DAO extends BaseHibernateDAO {

	protected static final Log log = LogFactory.getLog(GnpMlineaMsedeNPG35DAO.class);
	/**
	 * Holds the property name matching the DFW column that the fine-wait queries compare with
	 * today's date.
	 */
	public static final String HIB_PROP_DWF = "dfw";

	/**
	 * Saves a new instance into the current session without closing it, so the caller's session
	 * and transaction handling completes the insert; runtime failures are logged and rethrown
	 * unchanged.
	 */
	public void save(GnpMlineaMsedeNPG35 transientInstance) {
		log.debug("saving GnpMlineaMsedeNPG35 instance");
		try {
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public List findByProperty(String propertyName, Object value) {
		log.debug("finding GnpMlineaMsedeNPG35 instance with property: "
				+ propertyName + ", value: " + value);
		try {
			// The property name is pasted into the HQL path, so it must be a mapped property of
			// the entity; the value is bound to positional parameter 0, and list() fills the
			// result before closeSession() runs.
			String queryString = "select model from GnpMlineaMsedeNPG35 model where model."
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
		log.debug("finding all GnpMlineaMsedeNPG35 ");
		try {
			// No where clause, so every row of the mapped table comes back, and an empty table
			// gives an empty list.
			String queryString = " from GnpMlineaMsedeNPG35";
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find all name failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}	
	
	public void attachDirty(GnpMlineaMsedeNPG35 instance) {
		log.debug("attaching dirty GnpMlineaMsedeNPG35 instance");
		try {
			// saveOrUpdate inserts a transient instance or schedules an update for a detached one;
			// the session stays open for the caller's flush or commit.
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(GnpMlineaMsedeNPG35 instance) {
		log.debug("attaching clean GnpMlineaMsedeNPG35 instance");
		try {
			// LockMode.NONE reattaches a detached instance without a version check or row lock, so
			// the instance should not have been changed while detached.
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void delete(GnpMlineaMsedeNPG35 persistentInstance) {
		log.debug("deleting GnpMlineaMsedeNPG35 instance");
		try {
			// The row is removed when the still-open session is flushed or committed, not
			// necessarily at this call.
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}
	
	public GnpMlineaMsedeNPG35 merge(GnpMlineaMsedeNPG35 detachedInstance) {
		log.debug("merging GnpMlineaMsedeNPG35 instance");
		try {
			// merge returns the session-bound copy, so callers must keep using the returned object
			// rather than detachedInstance.
			GnpMlineaMsedeNPG35 result = (GnpMlineaMsedeNPG35) getSession().merge(
					detachedInstance);
			log.debug("merge successful");
			// The inherited flush() runs inside the try, so any failure it raises is logged as a
			// merge failure and rethrown.
			this.flush();
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	public List findByCriteria(List criterion) {
        log.debug("finding GnpMlineaMsedeNPG35 instance by criteria");

        try
        {
            Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpMlineaMsedeNPG35");
            // Each element must be a Hibernate Criterion, or the cast throws ClassCastException;
            // the added criteria are ANDed together, and an empty list returns every row.
            Iterator iter = criterion.iterator();
            while (iter.hasNext())
            {
            	crit.add((Criterion)iter.next());
            }

            List results = crit.list();
            log.debug("find by criteria successful, result size: "
                    + results.size());
            return results;
        }
        catch (RuntimeException e)
        {
            log.error("find by criteria failed", e);
            throw e;
        }
        finally 
		{
        	closeSession();
		}
    }
	
	public GnpMlineaMsedeNPG35 findById(
			java.lang.String id) {
		log.debug("getting GnpMlineaMsedeNPG35 instance with id: " + id);
		try {
			// get() returns null when no row has this id, so callers must check for null instead
			// of expecting an exception.
			GnpMlineaMsedeNPG35 instance = (GnpMlineaMsedeNPG35) getSession().get(
					"it.zentera.gnp.dao.db.hb.GnpMlineaMsedeNPG35", id);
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

	public List findByExample(GnpMlineaMsedeNPG35 instance) {
		log.debug("finding GnpMlineaMsedeNPG35 instance by example");
		try {
			// Hibernate's Example matches on the instance's non-null properties and ignores the
			// identifier by default, so a blank instance matches all rows.
			List results = getSession().createCriteria(
					"it.zentera.gnp.dao.db.hb.GnpMlineaMsedeNPG35").add(Example.create(instance))
					.list();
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
	
	/**
	 * The first branch takes rows still marked DA_INVIARE=1 whose handled count has reached the
	 * total, or whose DATA_MW_INVIO date is today or earlier; e.g. SCARTATE 2 plus ACQUISITE 3
	 * against NUM_TOT_RICHIESTE 5 gives 5>=5. The second branch takes rows that meet the same test
	 * but have DA_INVIARE=0 and at least one linked NPG35 request with DA_INVIARE=1. UNION removes
	 * duplicates, so a row with several such requests appears once.
	 */
	private static final String SQL_PRJ_ML_MS_TO_SEND =
		"SELECT M.*"+
		"   FROM GNP_MLINEA_MSEDE_NPG35 M"+
		"  WHERE ((M.SCARTATE+M.ACQUISITE)>=M.NUM_TOT_RICHIESTE"+          //TUTTE LE RICHIESTE SONO STATE TRATTATE DA OLO
		"  OR  TRUNC(M.DATA_MW_INVIO)<=TRUNC(SYSDATE))"+  //SCADUTO IL TEMPO LIMITE DI CHIUSURA                
		"    \t   AND M.DA_INVIARE=1"+                                    //SENZA RICHIESTE IN INVIO
		"  UNION"+
		" SELECT M.*"+
		"   FROM GNP_MLINEA_MSEDE_NPG35 M, GNP_RICHIESTE_NPG35 R"+
		"  WHERE M.ID_CORRELAZIONE = R.COD_CORRELAZIONE"+
		"        AND ((M.SCARTATE+M.ACQUISITE)>=M.NUM_TOT_RICHIESTE"+            //TUTTE LE RICHIESTE SONO STATE TRATTATE DA OLO
		"  OR  TRUNC(M.DATA_MW_INVIO)<=TRUNC(SYSDATE))"+   //SCADUTO IL TEMPO LIMITE DI CHIUSURA
		"        AND M.DA_INVIARE=0"+
		"        AND R.DA_INVIARE=1 "; //CON RICHIESTE IN INVIO
	
	public List findMultilineaToSend() {
		log.debug("finding GnpMlineaMsedeNPG35 instance by custom query findMultilineaToSend");
        try
        {                  	
            Query hqlQuery = 
            	getSession()
            	.createSQLQuery(SQL_PRJ_ML_MS_TO_SEND)
            	.addEntity("M", GnpMlineaMsedeNPG35.class);
            
            return hqlQuery.list();
        }
        catch (RuntimeException re) {
        	log.error("find by custom query failed", re);
            throw re;
        }
        finally 
		{
        	closeSession();
		}
	}
	
	/**
	 * Same selection as SQL_PRJ_ML_MS_TO_SEND, except that the second branch looks for pending
	 * requests in GNP_RICHIESTE_NPG103.
	 */
	private static final String SQL_PRJ_ML_MS_TO_SEND_103 =
		"SELECT M.*"+
		"   FROM GNP_MLINEA_MSEDE_NPG35 M"+
		"  WHERE ((M.SCARTATE+M.ACQUISITE)>=M.NUM_TOT_RICHIESTE"+          //TUTTE LE RICHIESTE SONO STATE TRATTATE DA OLO
		"  OR  TRUNC(M.DATA_MW_INVIO)<=TRUNC(SYSDATE))"+  //SCADUTO IL TEMPO LIMITE DI CHIUSURA                
		"    \t   AND M.DA_INVIARE=1"+                                    //SENZA RICHIESTE IN INVIO
		"  UNION"+
		" SELECT M.*"+
		"   FROM GNP_MLINEA_MSEDE_NPG35 M, GNP_RICHIESTE_NPG103 R"+
		"  WHERE M.ID_CORRELAZIONE = R.COD_CORRELAZIONE"+
		"        AND ((M.SCARTATE+M.ACQUISITE)>=M.NUM_TOT_RICHIESTE"+            //TUTTE LE RICHIESTE SONO STATE TRATTATE DA OLO
		"  OR  TRUNC(M.DATA_MW_INVIO)<=TRUNC(SYSDATE))"+   //SCADUTO IL TEMPO LIMITE DI CHIUSURA
		"        AND M.DA_INVIARE=0"+
		"        AND R.DA_INVIARE=1 "; //CON RICHIESTE IN INVIO
	
	public List findMultilineaToSend103() {
		log.debug("finding GnpMlineaMsedeNPG35 instance by custom query findMultilineaToSend");
        try
        {                  	
            Query hqlQuery = 
            	getSession()
            	.createSQLQuery(SQL_PRJ_ML_MS_TO_SEND_103)
            	.addEntity("M", GnpMlineaMsedeNPG35.class);
            
            return hqlQuery.list();
        }
        catch (RuntimeException re) {
        	log.error("find by custom query failed", re);
            throw re;
        }
        finally 
		{
        	closeSession();
		}
	}
	

	/**
	 * Plain join with no UNION or DISTINCT: a multiline with two linked requests in STATO 5 that
	 * are still to send, on an ADSL, FONIA or NAKED process with PRJ_ML_MS=1, comes back twice.
	 */
	private static final String SQL_PRJ_ML_MS_TO_SEND_PITAGORA_VALIDATING =
			"SELECT * FROM GNP_MLINEA_MSEDE_NPG35 M, GNP_RICHIESTE_REC R WHERE M.ID_CORRELAZIONE=R.COD_CORRELAZIONE AND R.STATO= 5 AND R.PROCESSO IN ('ADSL','FONIA','NAKED') AND R.DA_INVIARE=1 AND R.PRJ_ML_MS=1";

	public List findMultilineaToSendValidating() {
		log.debug("finding GnpMlineaMsedeNPG35 instance by custom query findMultilineaToSendValidating");
        try
        {                  	
            Query hqlQuery = 
            	getSession()
            	.createSQLQuery(SQL_PRJ_ML_MS_TO_SEND_PITAGORA_VALIDATING)
            	.addEntity("M", GnpMlineaMsedeNPG35.class);
            
            return hqlQuery.list();
        }
        catch (RuntimeException re) {
        	log.error("find by custom query failed", re);
            throw re;
        }
        finally 
		{
        	closeSession();
		}
	}

	/**
	 * Same join and filters as the validating query, but on requests in STATO 16, so the same
	 * duplicate-per-request behaviour applies.
	 */
	private static final String SQL_PRJ_ML_MS_TO_SEND_OLO_ATTESA_REINVIO =
			"SELECT * FROM GNP_MLINEA_MSEDE_NPG35 M, GNP_RICHIESTE_REC R WHERE M.ID_CORRELAZIONE=R.COD_CORRELAZIONE AND R.STATO= 16 AND R.PROCESSO IN ('ADSL','FONIA','NAKED') AND R.DA_INVIARE=1 AND R.PRJ_ML_MS=1";

	public List findMultilineaToSendOloAttesaReinvio() {
		log.debug("finding GnpMlineaMsedeNPG35 instance by custom query findMultilineaToSendOloAttesaReinvio");
        try
        {                  	
            Query hqlQuery =
            		getSession()
            		.createSQLQuery(SQL_PRJ_ML_MS_TO_SEND_OLO_ATTESA_REINVIO)
            		.addEntity("M", GnpMlineaMsedeNPG35.class);

            return hqlQuery.list();
        }
        catch (RuntimeException re) {
        	log.error("find by custom query failed", re);
            throw re;
        }
        finally
		{
        	closeSession();
		}
	}

	/**
	 * Branch one takes rows whose DFW date is today or earlier and which have any linked request
	 * in STATO 4 or 13. Branch two ignores DFW: it needs a STATO 4 request with VERIFICATA_A375=1,
	 * no STATO 13 request and no STATO 4 request with VERIFICATA_A375=0. So requests {4 verified,
	 * 4 verified} qualify before DFW; adding one 4 unverified makes the row wait for DFW.
	 */
	private static final String SQL_PRJ_ML_MS_FINE_WAIT_OLO =
			"SELECT\t* FROM "+
					"\tGNP_MLINEA_MSEDE_NPG35 M WHERE "+
					" TRUNC(M.DFW)<=TRUNC(SYSDATE) AND "+
					"\tEXISTS ( SELECT\tR.ID_RICHIESTA FROM\tGNP_RICHIESTE_REC R WHERE "+
					"\tM.ID_CORRELAZIONE=R.COD_CORRELAZIONE AND "+ // RICHIESTE OLO IN ATTESA DI CHIUSURA
					"\tR.STATO IN (4,13) AND "+
					"\tR.PROCESSO IN ('ADSL','FONIA','NAKED') AND "+
					"\tR.PRJ_ML_MS=1) "+
					"UNION "+
					"SELECT * FROM "+
					"\tGNP_MLINEA_MSEDE_NPG35 M WHERE "+
					" EXISTS (SELECT R.ID_RICHIESTA FROM "+
					"\tGNP_RICHIESTE_REC R WHERE "+
					"\tM.ID_CORRELAZIONE=R.COD_CORRELAZIONE AND "+ // CONFERMATE
					"\tR.STATO=4 AND "+
					"\tVERIFICATA_A375 = 1 AND "+
					"\tR.PROCESSO IN ('ADSL','FONIA','NAKED') AND "+
					"\tR.PRJ_ML_MS=1)"+
					"AND \tNOT EXISTS (SELECT"+
					"\tR.ID_RICHIESTA FROM "+
					"\tGNP_RICHIESTE_REC R WHERE "+
					"\tM.ID_CORRELAZIONE=R.COD_CORRELAZIONE AND "+ // NO SCARTO PARZIALE
					"\tR.STATO=13 AND "+
					"\tR.PROCESSO IN ('ADSL','FONIA','NAKED') AND "+
					"\tR.PRJ_ML_MS=1) "+
					"AND \tNOT EXISTS (SELECT"+
					"\tR.ID_RICHIESTA FROM"+ //CHIUSE ENTRO LA FINESTRA
					"\tGNP_RICHIESTE_REC R WHERE"+
					"\tM.ID_CORRELAZIONE=R.COD_CORRELAZIONE AND "+ // VERIFICA DI PORTING IN ATTESA
					"\tR.STATO=4 AND "+
					"\tVERIFICATA_A375 = 0 AND "+
					"\tR.PROCESSO IN ('ADSL','FONIA','NAKED') AND "+
					"\tR.PRJ_ML_MS=1)";

	/**
	 * Same as SQL_PRJ_ML_MS_FINE_WAIT_OLO without the VERIFICATA_A375 tests: branch two needs only
	 * a STATO 4 request and no STATO 13 request.
	 */
	private static final String SQL_PRJ_ML_MS_FINE_WAIT_OLO_NOA375 =
			"SELECT\t* FROM "+
			"\tGNP_MLINEA_MSEDE_NPG35 M WHERE "+
			" TRUNC(M.DFW)<=TRUNC(SYSDATE) AND "+
			"\tEXISTS ( SELECT\tR.ID_RICHIESTA FROM\tGNP_RICHIESTE_REC R WHERE "+
			"\tM.ID_CORRELAZIONE=R.COD_CORRELAZIONE AND "+ // RICHIESTE OLO IN ATTESA DI CHIUSURA
			"\tR.STATO IN (4,13) AND "+
			"\tR.PROCESSO IN ('ADSL','FONIA','NAKED') AND "+
			"\tR.PRJ_ML_MS=1) "+
			"UNION "+
			"SELECT * FROM "+
			"\tGNP_MLINEA_MSEDE_NPG35 M WHERE "+
			" EXISTS (SELECT R.ID_RICHIESTA FROM "+
			"\tGNP_RICHIESTE_REC R WHERE "+
			"\tM.ID_CORRELAZIONE=R.COD_CORRELAZIONE AND "+ // CONFERMATE
			"\tR.STATO=4 AND "+
			"\tR.PROCESSO IN ('ADSL','FONIA','NAKED') AND "+
			"\tR.PRJ_ML_MS=1)"+
			"AND \tNOT EXISTS (SELECT"+
			"\tR.ID_RICHIESTA FROM "+
			"\tGNP_RICHIESTE_REC R WHERE "+
			"\tM.ID_CORRELAZIONE=R.COD_CORRELAZIONE AND "+ // NO SCARTO PARZIALE
			"\tR.STATO=13 AND "+
			"\tR.PROCESSO IN ('ADSL','FONIA','NAKED') AND "+
			"\tR.PRJ_ML_MS=1)";
			
	/**
	 * The catch logs only runtime exceptions; any checked exception allowed by throws Exception
	 * passes through unlogged, although the session is still closed.
	 */
	public List findMultilineaFineWaitOLO() throws Exception {
		log.debug("finding GnpMlineaMsedeNPG35 instance by custom query findMultilineaFineWaitOLO");
		try
		{
			String queryString;
			// The flag is read on every call, so changing it switches between the A375-checking
			// query and the NOA375 query without rebuilding the DAO.
			boolean activeA375 = Resources.isActiveValidazionePitagoraA375();
			if(activeA375) {
				queryString = SQL_PRJ_ML_MS_FINE_WAIT_OLO;
			} else {
				queryString = SQL_PRJ_ML_MS_FINE_WAIT_OLO_NOA375;
			}

			Query hqlQuery =
					getSession()
							.createSQLQuery(queryString)
							.addEntity("M", GnpMlineaMsedeNPG35.class);

			return hqlQuery.list();
		}
		catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}
		finally
		{
			closeSession();
		}
	}
}
