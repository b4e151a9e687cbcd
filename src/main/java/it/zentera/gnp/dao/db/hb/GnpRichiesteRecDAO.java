/*
 * Reads and writes GnpRichiesteRec rows through the Hibernate session inherited from
 * BaseHibernateDAO. Rows are found by id, by one property, by caller-built criteria, or by fixed
 * native SQL queries whose rows addEntity maps back to entities. The write methods (save, merge,
 * attachDirty, attachClean, delete) leave the session open, so their SQL reaches the database when
 * that session flushes; only merge flushes itself. Every read method closes the session in a
 * finally block, whether it returns or throws. Each method logs a RuntimeException and rethrows it
 * unchanged.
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
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Home object for domain model class GnpRichiesteRec.
 * @see it.zentera.gnp.dao.db.hb.GnpRichiesteRec
 */

public class GnpRichiesteRecDAO extends BaseHibernateDAO {

	protected static final Log log = LogFactory
			.getLog(GnpRichiesteRecDAO.class);

	
	
	// HIBERNATE NAMED PROPERTIES

		public static final String HIB_PROP_STATO = "stato";
		/**
		 * Property names of GnpRichiesteRec for HQL and Criteria, e.g.
		 * findByProperty(HIB_PROP_DAINVIARE, value) or Restrictions.eq(HIB_PROP_ORDER_ITEM_ID,
		 * id); a value that matches no mapped property makes the query fail.
		 */
		public static final String HIB_PROP_DAINVIARE = "daInviare";
		public static final String HIB_PROP_COW ="cow";
		public static final String HIB_PROP_IDESIGENZA ="idEsigenza";
		public static final String HIB_PROP_DWF ="dfw";
		public static final String HIB_PROP_DATA_REINVIO_OLO ="dataReinvioOlo";
		public static final String HIB_PROP_PROCESSO = "processo";
		/**
		 * Also the name of the :codCorrelazione placeholder bound in the native queries, as
		 * HIB_PROP_STATO is for :stato; changing either value breaks those bindings.
		 */
		public static final String HIB_PROP_COD_CORRELAZIONE = "codCorrelazione";
		public static final String HIB_PROP_PRJ_ML_MS = "prjMlMs";
		public static final String HIB_PROP_PIATTAFORMA_PROV = "piattaformaProvenienza";
		public static final String HIB_PROP_COR = "cor";
		public static final String HIB_PROP_VALIDATA_A375 = "verificataA375";
		public static final String HIB_PROP_DATA_CHECK = "dataCheck";
		public static final String HIB_PROP_STOP_NPG = "flagStopNpg";
		public static final String HIB_PROP_ORDER_ITEM_ID = "orderItemId";
		public static final String HIB_PROP_DATA_RICEZIONE_RICHIESTA = "dataRicezioneRichiesta";
		public static final String HIB_PROP_FLAG_VERTICALIZZATO = "flagVerticalizzato";
		public static final String HIB_PROP_NUMERO_TELEFONO = "numeroTelefono";
		
	
	// CUSTOM QUERIES
	
	private static final String SQL_PRJ_ML_MS_TO_SEND = "SELECT * FROM GNP_RICHIESTE_REC R WHERE R.DA_INVIARE = 1 AND R.STATO = :stato AND R.PROCESSO IN ('ADSL','FONIA','NAKED') AND R.PRJ_ML_MS=1 AND R.COD_CORRELAZIONE= :codCorrelazione ";
	
	/**
	 * Same filter as the GNP_RICHIESTE_REC send query but on GNP_RICHIESTE_NPG35, without the
	 * process and PRJ_ML_MS conditions; rows map to GnpRichiesteNpg35.
	 */
	private static final String SQL_PRJ_ML_MS_NPG35_TO_SEND = "SELECT * FROM GNP_RICHIESTE_NPG35 R WHERE R.DA_INVIARE = 1 AND R.STATO = :stato AND R.COD_CORRELAZIONE= :codCorrelazione ";
	
	/**
	 * As above, on GNP_RICHIESTE_NPG103, mapped to GnpRichiesteNpg103.
	 */
	private static final String SQL_PRJ_ML_MS_NPG103_TO_SEND = "SELECT * FROM GNP_RICHIESTE_NPG103 R WHERE R.DA_INVIARE = 1 AND R.STATO = :stato AND R.COD_CORRELAZIONE= :codCorrelazione ";
	
	/**
	 * No DA_INVIARE condition and no status parameter: only rows in status 13 or 4.
	 */
	private static final String SQL_PRJ_ML_MS_FINE_WAIT = "SELECT * FROM GNP_RICHIESTE_REC R WHERE R.STATO IN (13,4) AND R.PROCESSO IN ('ADSL','FONIA','NAKED') AND R.PRJ_ML_MS=1 AND R.COD_CORRELAZIONE= :codCorrelazione ";

	/**
	 * Status fixed at 1 and only the _BKL processes, so callers bind just the correlation code.
	 */
	private static final String SQL_PRJ_ML_MS_TO_SEND_PITAGORA_BKL = "SELECT * FROM GNP_RICHIESTE_REC R WHERE R.DA_INVIARE = 1 AND R.STATO = 1 AND R.PROCESSO IN ('ADSL_BKL','FONIA_BKL','NAKED_BKL') AND R.PRJ_ML_MS=1 AND R.COD_CORRELAZIONE= :codCorrelazione ";
	
	/**
	 * Status fixed at 5 with the plain ADSL, FONIA and NAKED processes.
	 */
	private static final String SQL_PRJ_ML_MS_TO_SEND_PITAGORA_STANDARD = "SELECT * FROM GNP_RICHIESTE_REC R WHERE R.DA_INVIARE = 1 AND R.STATO = 5 AND R.PROCESSO IN ('ADSL','FONIA','NAKED') AND R.PRJ_ML_MS=1 AND R.COD_CORRELAZIONE= :codCorrelazione ";
	
	/**
	 * Joins the extension table on ID_RICHIESTA but selects only R.* so rows map to
	 * GnpRichiesteRec. In Oracle, adding a number to a DATE adds days: with sla 3, a row sent on
	 * day 10 at 09:00 qualifies from day 13 at 09:00. A null DATA_INVIO_OLO makes the comparison
	 * unknown, so that row is excluded.
	 */
	private static final String SQL_DBSS_OLO_SLA_INVIO_KO = "SELECT R.* FROM GNP_RICHIESTE_REC R, GNP_RICHIESTE_REC_EXT RE WHERE R.ID_RICHIESTA = RE.ID_RICHIESTA AND SYSDATE > (RE.DATA_INVIO_OLO + :sla) AND R.STATO = 2 AND R.PIATTAFORMA_PROVENIENZA = 'D'";
	
	/**
	 * In LIKE the underscore matches any one character, so '%_BKL' matches any PROCESSO of at
	 * least four characters ending in BKL, such as ADSL_BKL.
	 */
	private static final String SQL_DBSS_OLO_BLACK_LIST = "SELECT * FROM GNP_RICHIESTE_REC R WHERE R.DA_INVIARE = 1 AND R.STATO = 26 AND R.PROCESSO LIKE '%_BKL' AND R.PIATTAFORMA_PROVENIENZA = 'D'";

	/**
	 * The INSERT may wait until the session flushes; the session is not closed here.
	 */
	public void save(GnpRichiesteRec transientInstance) {
		log.debug("saving GnpRichiesteRec instance");
		try {
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}


	/**
	 * Copies the detached state onto a persistent instance and returns that copy; the argument
	 * stays detached, so callers must use the return value. The flush runs inside the try, so a
	 * constraint violation is logged here and rethrown.
	 */
	public GnpRichiesteRec merge(GnpRichiesteRec detachedInstance) {
		log.debug("merging GnpRichiesteRec instance");
		try {
			GnpRichiesteRec result = (GnpRichiesteRec) getSession().merge(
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
	 * propertyName is pasted into the HQL text, so it must be a mapped property such as a HIB_PROP
	 * constant; only value is bound, as positional parameter 0. A null value compares with NULL
	 * and matches no row.
	 */
	public List findByProperty(String propertyName, Object value) {
		log.debug("finding GnpRichiesteRec instance with property: "
				+ propertyName + ", value: " + value);
		try {
			String queryString = "select model from GnpRichiesteRec model where model."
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
	 * Loads every row of the mapped table into one list.
	 */
	public List findAll() {
		log.debug("finding all GnpRichiesteRec ");
		try {
			String queryString = " from GnpRichiesteRec";
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find all name failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}

	/**
	 * Inserts a transient instance or schedules an update for a detached one; the SQL runs at the
	 * next flush.
	 */
	public void attachDirty(GnpRichiesteRec instance) {
		log.debug("attaching dirty GnpRichiesteRec instance");
		try {
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	/**
	 * LockMode.NONE reattaches a detached instance without a version check or row lock; the
	 * instance has to be unmodified, since changes made while detached are not scheduled for
	 * update.
	 */
	public void attachClean(GnpRichiesteRec instance) {
		log.debug("attaching clean GnpRichiesteRec instance");
		try {
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	/**
	 * The row is removed when the session flushes.
	 */
	public void delete(GnpRichiesteRec persistentInstance) {
		log.debug("deleting GnpRichiesteRec instance");
		try {
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	/**
	 * get returns null rather than throwing when no row has this id; the inner try only logs, and
	 * the outer finally closes the session on both paths.
	 */
	public GnpRichiesteRec findById( Long id) {
		log.debug("getting GnpRichiesteRec instance with id: " + id);
		try {
			try
			{
			GnpRichiesteRec instance = (GnpRichiesteRec) getSession().get(
					"it.zentera.gnp.dao.db.hb.GnpRichiesteRec", id);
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
		} finally {
			closeSession();
		}

	}

	/**
	 * Null orders leave the result order to the database.
	 */
	public List findByCriteria(List criterion) {
		return findByCriteria(criterion, null);
	}

	/**
	 * Every element of criterion must be a Criterion and every element of orders an Order, else
	 * the cast throws ClassCastException, which is logged and rethrown. Criteria are ANDed; a null
	 * or empty criterion list returns all rows. Example:
	 * [Restrictions.eq(HIB_PROP_COD_CORRELAZIONE, code)] with
	 * [Order.desc(HIB_PROP_DATA_RICEZIONE_RICHIESTA)] returns the rows with that code, latest date
	 * first.
	 */
	public List findByCriteria(List criterion, List orders) {
		log.debug("finding GnpRichiesteRec instance by criteria, order");

		try {
			Criteria crit = getSession().createCriteria(
					"it.zentera.gnp.dao.db.hb.GnpRichiesteRec");
			if (null != criterion) {
				Iterator iter = criterion.iterator();
				while (iter.hasNext())
					crit.add((Criterion) iter.next());
			}
			if (null != orders)
			{
				Iterator iter = orders.iterator();
				while (iter.hasNext())
					crit.addOrder((Order) iter.next());
			}

			List results = crit.list();
			log.debug("findByCriteria DONE, result size: "
					+ ((null != results ? Integer
							.toString(results.size()) : "null")));
			return results;
		} catch (RuntimeException e) {
			log.error("findByCriteria FAIL ", e);
			throw e;
		} finally {
			closeSession();
		}
	}
	
	/**
	 * Returns an empty list when no row of this code is in status 13 or 4 with PRJ_ML_MS set.
	 */
	public List getRichiesteFineWaitOLOMultilinea(String codCorrelazione) {
		log.debug("finding GnpRichiesteRec instance by custom query RichiesteFineWaitOLOMultilineaBkl");
		try {
			Query hqlQuery = getSession().createSQLQuery(SQL_PRJ_ML_MS_FINE_WAIT)
											    .addEntity("R",
													GnpRichiesteRec.class)
											    .setParameter(HIB_PROP_COD_CORRELAZIONE, codCorrelazione);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}
	
	/**
	 * stato is boxed to Long before binding to :stato; DA_INVIARE = 1, PRJ_ML_MS = 1 and the three
	 * processes are fixed in the SQL.
	 */
	public List getRichiesteDaInviareMultilinea(String codCorrelazione, int stato) {
		log.debug("finding GnpRichiesteRec instance by custom query RichiesteFineWaitOLOMultilineaBkl");
		try {
			
			Query hqlQuery = getSession().createSQLQuery(SQL_PRJ_ML_MS_TO_SEND)
											    .addEntity("R",
													GnpRichiesteRec.class)
											    .setParameter(HIB_PROP_COD_CORRELAZIONE, codCorrelazione)
											    .setParameter(HIB_PROP_STATO, new Long(stato));
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}
	
	/**
	 * Same parameters as getRichiesteDaInviareMultilinea, but the list holds GnpRichiesteNpg35
	 * objects.
	 */
	public List getRichiesteDaInviareMultilineaNPG35(String codCorrelazione, int stato) {
		log.debug("finding GnpRichiesteNpg35 instances associated by MultiLine ...");
		try {
			Query hqlQuery = getSession().createSQLQuery(SQL_PRJ_ML_MS_NPG35_TO_SEND)
											    .addEntity("R",
													GnpRichiesteNpg35.class)
											    .setParameter(HIB_PROP_COD_CORRELAZIONE, codCorrelazione)
											    .setParameter(HIB_PROP_STATO, new Long(stato));
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}
	
	/**
	 * The list holds GnpRichiesteNpg103 objects.
	 */
	public List getRichiesteDaInviareMultilineaNPG103(String codCorrelazione, int stato) {
		log.debug("finding GnpRichiesteNpg35 instances associated by MultiLine ...");
		try {
			Query hqlQuery = getSession().createSQLQuery(SQL_PRJ_ML_MS_NPG103_TO_SEND)
											    .addEntity("R",
													GnpRichiesteNpg103.class)
											    .setParameter(HIB_PROP_COD_CORRELAZIONE, codCorrelazione)
											    .setParameter(HIB_PROP_STATO, new Long(stato));
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}
	
	
	public List getRichiesteDaInviarePitagoraMultilineaBkl(String codCorrelazione) {
		log.debug("finding GnpRichiesteRec instance by custom query getRichiesteDaInviarePitagoraMultilinea");
		try {
			Query hqlQuery = getSession().createSQLQuery(SQL_PRJ_ML_MS_TO_SEND_PITAGORA_BKL)
											    .addEntity("R",
													GnpRichiesteRec.class)
											    .setParameter(HIB_PROP_COD_CORRELAZIONE, codCorrelazione);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}
	
	public List getRichiesteDaInviarePitagoraMultilineaStandard(String codCorrelazione) {
		log.debug("finding GnpRichiesteRec instance by custom query getRichiesteDaInviarePitagoraMultilinea");
		try {
			Query hqlQuery = getSession().createSQLQuery(SQL_PRJ_ML_MS_TO_SEND_PITAGORA_STANDARD)
											    .addEntity("R",
													GnpRichiesteRec.class)
											    .setParameter(HIB_PROP_COD_CORRELAZIONE, codCorrelazione);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	} 
	
	
	/**
	 * Each list element is an Object[] with the four entities in alias order A, B, C, D. The joins
	 * are inner, so a request lacking an extension row, a GNP_STATO_REC row for its status or a
	 * GNP_ANAG_OLO_PARAM row for its COW is left out. The date clause keeps requests sent to
	 * Pitagora in the last 60 days, or received in the last 60 days, not yet sent and flagged 'Y'.
	 */
	public List getDel274OpenAccess()
	{		
	  log.debug("finding GnpRichiesteRec instance by custom query getDel274OpenAccess");
	    try {
	    	// Hibernate expands each {alias.*} into that entity's columns, which addEntity then
	    	// maps by alias.
	    	String sqlQuery = "SELECT {A.*}, {B.*}, {C.*}, {D.*}"+
	    			" FROM GNP.GNP_RICHIESTE_REC A, GNP_RICHIESTE_REC_EXT B, GNP.GNP_STATO_REC C, GNP.GNP_ANAG_OLO_PARAM D"+
	    			" WHERE C.ID_STATO = A.STATO"+
	    			" AND D.COD_OLO = A.COW"+
	    			" AND A.ID_RICHIESTA = B.ID_RICHIESTA"+
	    			" AND A.PIATTAFORMA_PROVENIENZA <> 'X'"+
	    			" AND STATO IN (6,10,12)"+
	    			" AND PROCESSO NOT IN ('ADSL')"+
	    		    " AND ("+
	    			" B.DATA_INVIO_PITAGORA >= SYSDATE - 60 OR ( A.DATA_RICEZIONE_RICHIESTA>= SYSDATE- 60 AND B.DATA_INVIO_PITAGORA IS NULL "+ "AND A.flag_verticalizzato ='Y'))";
	    	
	        Query hqlQuery = getSession().createSQLQuery(sqlQuery)
	                .addEntity("A",GnpRichiesteRec.class)
	                .addEntity("B",GnpRichiesteRecExt.class)
	                .addEntity("C",GnpStatoRec.class)
	                .addEntity("D",GnpAnagOloParam.class);
	        return hqlQuery.list();
	    } catch (RuntimeException re) {
	        log.error("getDel35OpenAccess query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}

	/**
	 * Loads every match sorted by HIB_PROP_DATA_RICEZIONE_RICHIESTA descending and returns the
	 * first, the one with the latest date, or null when no row has this orderItemId.
	 */
	public GnpRichiesteRec getLastByOrderItemId(String orderItemId) {
		log.info("find GnpRichiesteRec by orderItemId [" + orderItemId + "]");
		try {
			Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpRichiesteRec");
			
			crit.add(Restrictions.eq(HIB_PROP_ORDER_ITEM_ID, orderItemId));
			crit.addOrder(Order.desc(HIB_PROP_DATA_RICEZIONE_RICHIESTA));
			
			List results = crit.list();
			if(results != null && results.size() > 0)
			{
				return (GnpRichiesteRec)results.get(0);
			}

			return null;
			
		} catch (RuntimeException re) {
			log.error("getLastByOrderItemId failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}


	/**
	 * sla is bound as an int and counts days in the query's Oracle date sum.
	 */
	public List<GnpRichiesteRec> getDbssOloSLAInvioKO(int sla) {
		log.debug("finding GnpRichiesteRec instance by custom query getDbssOloSLAInvioKO");
		try {
			Query hqlQuery = getSession().createSQLQuery(SQL_DBSS_OLO_SLA_INVIO_KO)
											    .addEntity("R",
													GnpRichiesteRec.class)
											    .setParameter("sla", sla);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}


	/**
	 * Nothing is bound: status 26, DA_INVIARE = 1, platform 'D' and the _BKL pattern are fixed in
	 * the SQL.
	 */
	public List<GnpRichiesteRec> getDbssOloBlackList() {
		log.debug("finding GnpRichiesteRec instance by custom query getDbssOloSLAInvioKO");
		try {
			Query hqlQuery = getSession().createSQLQuery(SQL_DBSS_OLO_BLACK_LIST)
											    .addEntity("R",
													GnpRichiesteRec.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}

}
