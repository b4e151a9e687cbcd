/*
 * Reads and writes multilinea records through the Hibernate session returned by the inherited
 * getSession(). Generic methods save, update, reattach, delete and merge entities, and look them
 * up by id, by property, by criteria or by example. Four finders run native SQL and map the
 * columns of alias M back to GnpMlineaMsede. Every finder calls closeSession() in its finally
 * block, while the write methods leave the session open for the caller. Each method logs any
 * RuntimeException and rethrows it unchanged.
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

/**
 * Data access object providing persistence and search support for
 * GnpMlineaMsede entities.
 * 
 * @see it.zentera.gnp.dao.db.hb.GnpMlineaMsede
 */
public class GnpMlineaMsedeDAO extends BaseHibernateDAO
{

	protected static final Log								log									= LogFactory.getLog(GnpMlineaMsedeDAO.class);

	/**
	 * Names the dfw date property, in the form findByProperty accepts as propertyName.
	 */
	public static final String								HIB_PROP_DWF						= "dfw";

	/**
	 * Picks rows still flagged DA_INVIARE=1 that either have every request answered or whose send
	 * day has arrived; TRUNC compares days only. Example: NUM_TOT_RICHIESTE=3, ACQUISITE=2,
	 * SCARTATE=1 gives 3>=3, so the row is picked whatever DATA_MW_INVIO holds. A NULL in any of
	 * the three counters makes the sum NULL, which leaves only the date test able to select the
	 * row.
	 */
	private static final String								SQL_PRJ_ML_MS_TO_SEND				= "SELECT * FROM GNP_MLINEA_MSEDE M WHERE ( (M.SCARTATE+M.ACQUISITE)>=M.NUM_TOT_RICHIESTE  OR  TRUNC(M.DATA_MW_INVIO)<=TRUNC(SYSDATE) ) AND M.DA_INVIARE=1";

	/**
	 * Joins each multilinea to its requests by correlation code. It keeps those with a request in
	 * STATO 5, in process ADSL, FONIA or NAKED, that is still to send. The result has one entry
	 * per matching request row, so a multilinea can appear more than once.
	 */
	private static final String								SQL_PRJ_ML_MS_TO_SEND_PITAGORA_VALIDATING = "SELECT * FROM GNP_MLINEA_MSEDE M, GNP_RICHIESTE_REC R WHERE M.ID_CORRELAZIONE=R.COD_CORRELAZIONE AND R.STATO= 5 AND R.PROCESSO IN ('ADSL','FONIA','NAKED') AND R.DA_INVIARE=1 AND R.PRJ_ML_MS=1";

	/**
	 * Same join and filters as the query above, except that it requires request STATO 16.
	 */
	private static final String								SQL_PRJ_ML_MS_TO_SEND_OLO_ATTESA_REINVIO			= "SELECT * FROM GNP_MLINEA_MSEDE M, GNP_RICHIESTE_REC R WHERE M.ID_CORRELAZIONE=R.COD_CORRELAZIONE AND R.STATO= 16 AND R.PROCESSO IN ('ADSL','FONIA','NAKED') AND R.DA_INVIARE=1 AND R.PRJ_ML_MS=1";

	/**
	 * Union of two sets, with duplicates dropped by UNION. First set: rows whose DFW day is today
	 * or earlier and that have a matching request in STATO 4 or 13. Second set, regardless of DFW:
	 * rows with a STATO 4 request where VERIFICATA_A375=1, no STATO 13 request, and no STATO 4
	 * request where VERIFICATA_A375=0. Example: a row with a future DFW and two STATO 4 requests
	 * flagged 1 and 0 is left out.
	 */
	private static final String								SQL_PRJ_ML_MS_FINE_WAIT_OLO							= "SELECT\t* FROM \tGNP_MLINEA_MSEDE M WHERE  TRUNC(M.DFW)<=TRUNC(SYSDATE) AND \tEXISTS ( SELECT\tR.ID_RICHIESTA FROM\tGNP_RICHIESTE_REC R WHERE \tM.ID_CORRELAZIONE=R.COD_CORRELAZIONE AND \tR.STATO IN (4,13) AND \tR.PROCESSO IN ('ADSL','FONIA','NAKED') AND \tR.PRJ_ML_MS=1) UNION SELECT * FROM \tGNP_MLINEA_MSEDE M WHERE  EXISTS (SELECT R.ID_RICHIESTA FROM \tGNP_RICHIESTE_REC R WHERE \tM.ID_CORRELAZIONE=R.COD_CORRELAZIONE AND \tR.STATO=4 AND \tVERIFICATA_A375 = 1 AND \tR.PROCESSO IN ('ADSL','FONIA','NAKED') AND \tR.PRJ_ML_MS=1)AND \tNOT EXISTS (SELECT\tR.ID_RICHIESTA FROM \tGNP_RICHIESTE_REC R WHERE \tM.ID_CORRELAZIONE=R.COD_CORRELAZIONE AND \tR.STATO=13 AND \tR.PROCESSO IN ('ADSL','FONIA','NAKED') AND \tR.PRJ_ML_MS=1) AND \tNOT EXISTS (SELECT\tR.ID_RICHIESTA FROM\tGNP_RICHIESTE_REC R WHERE\tM.ID_CORRELAZIONE=R.COD_CORRELAZIONE AND \tR.STATO=4 AND \tVERIFICATA_A375 = 0 AND \tR.PROCESSO IN ('ADSL','FONIA','NAKED') AND \tR.PRJ_ML_MS=1)";

	/**
	 * Variant without the VERIFICATA_A375 tests. Its second set takes any row with a STATO 4
	 * request and no STATO 13 request, so the example row above would be picked here.
	 */
	private static final String								SQL_PRJ_ML_MS_FINE_WAIT_OLO_NOA375					= "SELECT\t* FROM \tGNP_MLINEA_MSEDE M WHERE  TRUNC(M.DFW)<=TRUNC(SYSDATE) AND \tEXISTS ( SELECT\tR.ID_RICHIESTA FROM\tGNP_RICHIESTE_REC R WHERE \tM.ID_CORRELAZIONE=R.COD_CORRELAZIONE AND \tR.STATO IN (4,13) AND \tR.PROCESSO IN ('ADSL','FONIA','NAKED') AND \tR.PRJ_ML_MS=1) UNION SELECT * FROM \tGNP_MLINEA_MSEDE M WHERE  EXISTS (SELECT R.ID_RICHIESTA FROM \tGNP_RICHIESTE_REC R WHERE \tM.ID_CORRELAZIONE=R.COD_CORRELAZIONE AND \tR.STATO=4 AND \tR.PROCESSO IN ('ADSL','FONIA','NAKED') AND \tR.PRJ_ML_MS=1)AND \tNOT EXISTS (SELECT\tR.ID_RICHIESTA FROM \tGNP_RICHIESTE_REC R WHERE \tM.ID_CORRELAZIONE=R.COD_CORRELAZIONE AND \tR.STATO=13 AND \tR.PROCESSO IN ('ADSL','FONIA','NAKED') AND \tR.PRJ_ML_MS=1)";

	public void save(GnpMlineaMsede transientInstance)
	{
		log.debug("saving GnpMlineaMsede instance");
		try
		{
			getSession().save(transientInstance);
			log.debug("save successful");
		}
		catch (RuntimeException re)
		{
			log.error("save failed", re);
			throw re;
		}

	}

	public List findByProperty(String propertyName, Object value)
	{
		log.debug("finding GnpMlineaMsede instance with property: " + propertyName + ", value: " + value);
		try
		{
			// propertyName is spliced into the HQL text, so it must be a mapped property of
			// GnpMlineaMsede; only the value is bound, as positional parameter 0.
			String queryString = "select model from GnpMlineaMsede model where model." + propertyName + "= ?";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, value);
			return queryObject.list();
		}
		catch (RuntimeException re)
		{
			log.error("find by property name failed", re);
			throw re;
		}
		finally
		{
			closeSession();
		}
	}

	public List findAll()
	{
		log.debug("finding all GnpMlineaMsede ");
		try
		{
			String queryString = " from GnpMlineaMsede";
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		}
		catch (RuntimeException re)
		{
			log.error("find all name failed", re);
			throw re;
		}
		finally
		{
			closeSession();
		}
	}

	public void attachDirty(GnpMlineaMsede instance)
	{
		log.debug("attaching dirty GnpMlineaMsede instance");
		try
		{
			// saveOrUpdate inserts a new instance or schedules an update of a detached one,
			// depending on its identifier and version.
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		}
		catch (RuntimeException re)
		{
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(GnpMlineaMsede instance)
	{
		log.debug("attaching clean GnpMlineaMsede instance");
		try
		{
			// LockMode.NONE reassociates an unmodified detached instance with the session without
			// a version check or an SQL update.
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		}
		catch (RuntimeException re)
		{
			log.error("attach failed", re);
			throw re;
		}
	}

	public void delete(GnpMlineaMsede persistentInstance)
	{
		log.debug("deleting GnpMlineaMsede instance");
		try
		{
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		}
		catch (RuntimeException re)
		{
			log.error("delete failed", re);
			throw re;
		}
	}

	public GnpMlineaMsede merge(GnpMlineaMsede detachedInstance)
	{
		log.debug("merging GnpMlineaMsede instance");
		try
		{
			// merge copies the detached state onto a persistent instance and returns that
			// instance. The argument itself stays detached, so callers must use the returned
			// result.
			GnpMlineaMsede result = (GnpMlineaMsede) getSession().merge(detachedInstance);
			log.debug("merge successful");
			// Flushing here sends the merged changes to the database at once rather than at
			// commit.
			flush();
			return result;
		}
		catch (RuntimeException re)
		{
			log.error("merge failed", re);
			throw re;
		}
	}

	public List findByCriteria(List criterion)
	{
		log.debug("finding GnpMlineaMsede instance by criteria");
		try
		{
			// Every list element must be a Criterion or the cast throws ClassCastException. The
			// added criteria are combined with AND, and an empty list returns all rows.
			Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpMlineaMsede");
			Iterator iter = criterion.iterator();
			while (iter.hasNext())
				crit.add((Criterion) iter.next());
			List results = crit.list();
			log.debug("find by criteria successful, result size: " + results.size());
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

	public GnpMlineaMsede findById(String id)
	{
		log.debug("getting GnpMlineaMsede instance with id: " + id);
		try
		{
			// get returns null rather than throwing when no row has this id, so callers must
			// handle a null result.
			GnpMlineaMsede instance = (GnpMlineaMsede) getSession().get("it.zentera.gnp.dao.db.hb.GnpMlineaMsede", id);
			if (instance == null)
			{
				log.debug("get successful, no instance found");
			}
			else
			{
				log.debug("get successful, instance found");
			}
			return instance;
		}
		catch (RuntimeException re)
		{
			log.error("get failed", re);
			throw re;
		}
		finally
		{
			closeSession();
		}
	}

	public List findByExample(GnpMlineaMsede instance)
	{
		log.debug("finding GnpMlineaMsede instance by example");
		try
		{
			// Example.create matches on the instance's non-null properties and ignores the null
			// ones.
			List results = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpMlineaMsede").add(Example.create(instance)).list();
			log.debug("find by example successful, result size: " + results.size());
			return results;
		}
		catch (RuntimeException re)
		{
			log.error("find by example failed", re);
			throw re;
		}
		finally
		{
			closeSession();
		}
	}

	public List findMultilineaToSend()
	{
		log.debug("finding GnpMlineaMsede instance by custom query findMultilineaToSend");
		try
		{

			// addEntity binds alias M, so Hibernate builds a GnpMlineaMsede from the M columns of
			// each result row.
			Query hqlQuery = getSession().createSQLQuery(SQL_PRJ_ML_MS_TO_SEND).addEntity("M", GnpMlineaMsede.class);
			return hqlQuery.list();
		}
		catch (RuntimeException re)
		{
			log.error("find by custom query failed", re);
			throw re;
		}
		finally
		{
			closeSession();
		}
	}

	public List findMultilineaToSendValidating()
	{
		log.debug("finding GnpMlineaMsede instance by custom query findMultilineaToSendValidating");
		try
		{

			Query hqlQuery = getSession().createSQLQuery(SQL_PRJ_ML_MS_TO_SEND_PITAGORA_VALIDATING).addEntity("M", GnpMlineaMsede.class);
			return hqlQuery.list();
		}
		catch (RuntimeException re)
		{
			log.error("find by custom query failed", re);
			throw re;
		}
		finally
		{
			closeSession();
		}
	}
	

	public List findMultilineaToSendOloAttesaReinvio()
	{
		log.debug("finding GnpMlineaMsede instance by custom query findMultilineaToSendOloAttesaReinvio");
		try
		{

			Query hqlQuery = getSession().createSQLQuery(SQL_PRJ_ML_MS_TO_SEND_OLO_ATTESA_REINVIO).addEntity("M", GnpMlineaMsede.class);
			return hqlQuery.list();
		}
		catch (RuntimeException re)
		{
			log.error("find by custom query failed", re);
			throw re;
		}
		finally
		{
			closeSession();
		}
	}

	public List findMultilineaFineWaitOLO() throws Exception
	{
		log.debug("finding GnpMlineaMsede instance by custom query findMultilineaFineWaitOLO");
		try
		{
			// with A375 validation active, the VERIFICATA_A375 flag is also checked
			boolean activeA375 = Resources.isActiveValidazionePitagoraA375();
			// Chooses between the two union queries above. With validation off, STATO 4 requests
			// count without any check of VERIFICATA_A375.
			String queryString = activeA375 ? SQL_PRJ_ML_MS_FINE_WAIT_OLO : SQL_PRJ_ML_MS_FINE_WAIT_OLO_NOA375;

			Query hqlQuery = getSession().createSQLQuery(queryString).addEntity("M", GnpMlineaMsede.class);
			return hqlQuery.list();

		}
		catch (RuntimeException re)
		{
			log.error("find by custom query failed", re);
			throw re;
		}
		finally
		{
			closeSession();
		}
	}

}
