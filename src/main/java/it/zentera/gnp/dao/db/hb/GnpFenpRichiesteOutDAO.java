/*
 * Reads, writes and selects outgoing request records (GnpFenpRichiesteOut) through the Hibernate
 * session supplied by BaseHibernateDAO. Most finders build a native SQL join between the outgoing
 * table and one per-process request table, filtered on DA_PROCESSARE=1 and usually on a vertical
 * flag rendered as the literal 'Y' or 'N'. They return entities, or {outgoing, request} Object[]
 * pairs. The *Map methods run one of those pair queries and group the outgoing records by an
 * operator code taken from one side of the pair. Every finder calls closeSession in a finally
 * block, even on failure, while the write methods and the sequence readers leave the session open,
 * so callers own its lifetime there.
 */
package it.zentera.gnp.dao.db.hb;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * A data access object (DAO) providing persistence and search support for
 * GnpFenpRichiesteOut entities.
 *
 * @see it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut
 */
public class GnpFenpRichiesteOutDAO extends BaseHibernateDAO {
	/**
	 * Shared by all instances; messages go at debug for routine steps, info for the grouping and
	 * lookup helpers, error just before a caught exception is rethrown.
	 */
	protected static final Log log = LogFactory
			.getLog(GnpFenpRichiesteOutDAO.class);
	// property constants
	public static final String HB_NOMEFILE = "nomeFile";
	/**
	 * The HB_ constants are Hibernate property names, not column names; Criteria restrictions and
	 * the HQL in findByProperty use them, so they must match the entity mapping exactly.
	 */
	public static final String HB_CODICE_ORDINE = "codiceOrdine";
	public static final String HB_ID_RICHIESTA = "idRichiesta";
	public static final String HB_DN = "dn";
	public static final String HB_TIPO_COMUNICAZIONE = "tipoComunicazione";
	public static final String HB_DATA_INVIO_RICHIESTA = "dataInvioRichiesta";

	/**
	 * Used only as the descending sort key in getLastInvio, where the highest value marks the
	 * latest send.
	 */
	public static final String HB_PROG_ID = "progId";

	/**
	 * Schedules an insert in the current session and does not close it, so the caller decides when
	 * to flush or commit; any RuntimeException is logged and rethrown unchanged.
	 */
	public void save(GnpFenpRichiesteOut transientInstance) {
		log.debug("saving GnpFenpRichiesteOut instance");
		try {
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	/**
	 * Builds HQL by appending propertyName as a path on the alias, so it must be a mapped property
	 * such as HB_DN; the value is bound as the single positional parameter, and the session is
	 * closed before the list is returned.
	 */
	public List findByProperty(String propertyName, Object value) {
		log.debug("finding GnpFenpRichiesteOut instance with property: "
				+ propertyName + ", value: " + value);
		try {
			String queryString = "select model from GnpFenpRichiesteOut model where model."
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
	 * Loads every row of the entity with no filter or order; on an empty table the result is an
	 * empty list, not null.
	 */
	public List findAll() {
		log.debug("finding all GnpFenpRichiesteOut ");
		try {
			String queryString = " from GnpFenpRichiesteOut";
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
	 * saveOrUpdate inserts a transient instance or reattaches a detached one for update, depending
	 * on its identifier; the session stays open for later flushing.
	 */
	public void attachDirty(GnpFenpRichiesteOut instance) {
		log.debug("attaching dirty GnpFenpRichiesteOut instance");
		try {
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	/**
	 * Locking with LockMode.NONE reattaches a detached, unmodified instance without a version
	 * check or a database read, so later changes to it are tracked by this session.
	 */
	public void attachClean(GnpFenpRichiesteOut instance) {
		log.debug("attaching clean GnpFenpRichiesteOut instance");
		try {
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	/**
	 * Marks the instance for deletion in the open session; the row is removed only when the
	 * session is flushed by the caller.
	 */
	public void delete(GnpFenpRichiesteOut persistentInstance) {
		log.debug("deleting GnpFenpRichiesteOut instance");
		try {
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	/**
	 * Copies the detached state onto a persistent instance and returns that copy, so callers must
	 * use the return value, not the argument; flush is called before returning so the merge is
	 * pushed within this call.
	 */
	public GnpFenpRichiesteOut merge(GnpFenpRichiesteOut detachedInstance) {
		log.debug("merging GnpFenpRichiesteOut instance");
		try {
			GnpFenpRichiesteOut result = (GnpFenpRichiesteOut) getSession()
					.merge(detachedInstance);
			log.debug("merge successful");
			flush();
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}
	
	/**
	 * Every element of the list must be a Criterion, otherwise the cast throws ClassCastException;
	 * added restrictions are combined with AND, and an empty list matches every row.
	 */
	public List findByCriteria(List criterion){
		log.debug("finding GnpFenpRichiesteOut instance by criteria");
		try {
			Criteria crit =
			getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut");			
			Iterator iter = criterion.iterator();
			while (iter.hasNext()) {
				crit.add((Criterion)iter.next());
			}
			List results = crit.list();
			log.debug("find by criteria successful, result size: "+results.size());
			return results;
		}catch(RuntimeException e){
			log.error("find by criteria failed", e);
			throw e;
		}finally {
			closeSession();
		}
	}
	
	/**
	 * Session.get returns null when no row has this identifier, so callers must handle a null
	 * result rather than an exception.
	 */
	public GnpFenpRichiesteOut findById(java.lang.Long id) {
		log.debug("getting GnpFenpRichiesteOut instance with id: " + id);
		try {
			GnpFenpRichiesteOut instance = (GnpFenpRichiesteOut) getSession()
					.get("it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut",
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
	 * Example.create matches on the non-null, non-identifier properties of the probe, so an
	 * instance with only dn set finds every record with that dn.
	 */
	public List findByExample(GnpFenpRichiesteOut instance) {
		log.debug("finding GnpFenpRichiesteOut instance by example");
		try {
			List results = getSession()
					.createCriteria(
							"it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut")
					.add(Example.create(instance)).list();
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
	 * Returns only GnpFenpRichiesteOut entities for communication type '1' on the NPg35 processes,
	 * oldest first, excluding requests flagged mono-donor or multi-donor; a NULL flag counts as
	 * not flagged, so such rows land here.
	 */
	public List getRichiesteToSendFenpTipo1(boolean flagVerticalizzato) {
		String sqlQuery = " SELECT G.*  FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP_RICHIESTE_NPG35 H " +
				" WHERE G.DA_PROCESSARE=1 AND G.TIPO_COMUNICAZIONE='1' " +
				" AND G.ID_RICHIESTA=H.ID_RICHIESTA " +
				" AND H.PROCESSO IN ('NPg35','NPg35GNR') AND H.FLAG_VERTICALIZZATO = '"+((flagVerticalizzato)?"Y":"N")+"' "+	
				" AND (H.IS_MULTIDONOR IS NULL OR H.IS_MULTIDONOR != 1) "+
				" AND (H.IS_MONODONOR IS NULL OR H.IS_MONODONOR != 1) "+

				" ORDER BY G.DATA_CREAZIONE ";		
		try {
			// addEntity maps the G.* columns back to the entity, so each list element is a
			// GnpFenpRichiesteOut rather than an Object[] row.
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}
	
	/**
	 * Same selection as getRichiesteToSendFenpTipo1, but joined with the NPG103 request table and
	 * its NPg103 process names.
	 */
	public List getRichiesteToSendFenpTipo1Npg103(boolean flagVerticalizzato) {
		String sqlQuery = " SELECT G.*  FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP_RICHIESTE_NPG103 H " +
				" WHERE G.DA_PROCESSARE=1 AND G.TIPO_COMUNICAZIONE='1' " +
				" AND G.ID_RICHIESTA=H.ID_RICHIESTA " +
				" AND H.PROCESSO IN ('NPg103','NPg103GNR') AND H.FLAG_VERTICALIZZATO = '"+((flagVerticalizzato)?"Y":"N")+"' "+	
				" AND (H.IS_MULTIDONOR IS NULL OR H.IS_MULTIDONOR != 1) "+
				" AND (H.IS_MONODONOR IS NULL OR H.IS_MONODONOR != 1) "+

				" ORDER BY G.DATA_CREAZIONE ";		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}

	
	/**
	 * Mono-donor counterpart of getRichiesteToSendFenpTipo1: keeps only IS_MONODONOR = 1, so
	 * together with the plain and MultiD queries every type '1' NPg35 row is returned by at least
	 * one of them; a row flagged both mono and multi appears in both.
	 */
	public List getRichiesteToSendFenpTipo1MonoD(boolean flagVerticalizzato) {
		String sqlQuery = " SELECT G.*  FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP_RICHIESTE_NPG35 H " +
				" WHERE G.DA_PROCESSARE=1 AND G.TIPO_COMUNICAZIONE='1' " +
				" AND G.ID_RICHIESTA=H.ID_RICHIESTA " +
				" AND H.PROCESSO IN ('NPg35','NPg35GNR') AND H.FLAG_VERTICALIZZATO = '"+((flagVerticalizzato)?"Y":"N")+"' "+	
				" AND H.IS_MONODONOR = 1" +
				" ORDER BY G.DATA_CREAZIONE ";		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}
	
	
	/**
	 * NPG103 variant of the mono-donor selection, with identical filters and creation-date order.
	 */
	public List getRichiesteToSendFenpTipo1MonoDNpg103(boolean flagVerticalizzato) {
		String sqlQuery = " SELECT G.*  FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP_RICHIESTE_NPG103 H " +
				" WHERE G.DA_PROCESSARE=1 AND G.TIPO_COMUNICAZIONE='1' " +
				" AND G.ID_RICHIESTA=H.ID_RICHIESTA " +
				" AND H.PROCESSO IN ('NPg103','NPg103GNR') AND H.FLAG_VERTICALIZZATO = '"+((flagVerticalizzato)?"Y":"N")+"' "+	
				" AND H.IS_MONODONOR = 1" +
				" ORDER BY G.DATA_CREAZIONE ";		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}
	
	
	/**
	 * Multi-donor counterpart for NPg35: keeps only IS_MULTIDONOR = 1, regardless of the
	 * mono-donor flag.
	 */
	public List getRichiesteToSendFenpTipo1MultiD(boolean flagVerticalizzato) {
		String sqlQuery = " SELECT G.*  FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP_RICHIESTE_NPG35 H " +
				" WHERE G.DA_PROCESSARE=1 AND G.TIPO_COMUNICAZIONE='1' " +
				" AND G.ID_RICHIESTA=H.ID_RICHIESTA " +
				" AND H.PROCESSO IN ('NPg35','NPg35GNR') AND H.FLAG_VERTICALIZZATO = '"+((flagVerticalizzato)?"Y":"N")+"' "+	
				" AND H.IS_MULTIDONOR = 1" +
				" ORDER BY G.DATA_CREAZIONE ";		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}
	
	/**
	 * NPG103 variant of the multi-donor selection.
	 */
	public List getRichiesteToSendFenpTipo1MultiD_d103(boolean flagVerticalizzato) {
		String sqlQuery = " SELECT G.*  FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP_RICHIESTE_NPG103 H " +
				" WHERE G.DA_PROCESSARE=1 AND G.TIPO_COMUNICAZIONE='1' " +
				" AND G.ID_RICHIESTA=H.ID_RICHIESTA " +
				" AND H.PROCESSO IN ('NPg103','NPg103GNR') AND H.FLAG_VERTICALIZZATO = '"+((flagVerticalizzato)?"Y":"N")+"' "+	
				" AND H.IS_MULTIDONOR = 1" +
				" ORDER BY G.DATA_CREAZIONE ";		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}
	    
    /**
     * Unlike the Tipo1 finders, the communication type is a bound parameter here, while the
     * vertical flag is still written into the SQL as a literal.
     */
    public List getOlo35mnRequestToSend(String tipoComunicazione,boolean flagVerticalizzato) {
    	String sqlQuery = " SELECT G.*  FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP_RICHIESTE_OLO35MN H " +
    			" WHERE G.DA_PROCESSARE=1 " +
    			" AND G.ID_RICHIESTA=H.ID_RICHIESTA " +
    			" AND H.PROCESSO = 'OLO35MN' " +
    			" AND G.TIPO_COMUNICAZIONE = :tipoComunicazione "+
    			" AND H.FLAG_VERTICALIZZATO = '"+((flagVerticalizzato)?"Y":"N")+"' " +
    			" ORDER BY G.DATA_CREAZIONE ";		
		try {
			// The named parameter is set after addEntity; both calls return the same query, so
			// their order does not matter.
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class)
			.setString("tipoComunicazione", tipoComunicazione);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}

    /**
     * Same as getOlo35mnRequestToSend, joined with the OLO103MN table and its process name.
     */
    public List getOlo103mnRequestToSend(String tipoComunicazione,boolean flagVerticalizzato) {
    	String sqlQuery = " SELECT G.*  FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP_RICHIESTE_OLO103MN H " +
    			" WHERE G.DA_PROCESSARE=1 " +
    			" AND G.ID_RICHIESTA=H.ID_RICHIESTA " +
    			" AND H.PROCESSO = 'OLO103MN' " +
    			" AND G.TIPO_COMUNICAZIONE = :tipoComunicazione "+
    			" AND H.FLAG_VERTICALIZZATO = '"+((flagVerticalizzato)?"Y":"N")+"' " +
    			" ORDER BY G.DATA_CREAZIONE ";		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class)
			.setString("tipoComunicazione", tipoComunicazione);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}

	/**
	 * Type '5' records joined with the CS_NPG35 table; no vertical flag applies here, and only
	 * rows with a matching request row are returned.
	 */
	public List getRichiesteToSendFenpTipo5() {
		String sqlQuery = " SELECT G.*  FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP_RICHIESTE_CS_NPG35 H "+ 
				" " +
				" WHERE G.DA_PROCESSARE=1 AND G.TIPO_COMUNICAZIONE='5' " +
				" AND G.ID_RICHIESTA=H.ID_RICHIESTA " +
				" AND H.PROCESSO='CSNPg35' "+
				" ORDER BY G.DATA_CREAZIONE ";		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}
	
	/**
	 * Type '5' records for the CS_NPG103 table and the CSNPg103 process.
	 */
	public List getRichiesteToSendFenpTipo5CsNpg103() {
		String sqlQuery = " SELECT G.*  FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP_RICHIESTE_CS_NPG103 H "+ 
				" " +
				" WHERE G.DA_PROCESSARE=1 AND G.TIPO_COMUNICAZIONE='5' " +
				" AND G.ID_RICHIESTA=H.ID_RICHIESTA " +
				" AND H.PROCESSO='CSNPg103' "+
				" ORDER BY G.DATA_CREAZIONE ";		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}
	
	/**
	 * Type '13' records that have a matching row in GNP_RICH_CESSAZIONE; there is no process or
	 * flag filter.
	 */
	public List getRichiesteToSendFenpTipo13() {
		String sqlQuery = " SELECT G.*  FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP_RICH_CESSAZIONE H "+ 
				" " +
				" WHERE G.DA_PROCESSARE=1 AND G.TIPO_COMUNICAZIONE='13' " +
				" AND G.ID_RICHIESTA=H.ID_RICHIESTA " +
				" ORDER BY G.DATA_CREAZIONE ";		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}

	/**
	 * Returns Object[] pairs {GnpFenpRichiesteOut, GnpRichiesteNpg35} for one process code,
	 * ordered by COW2 and then creation date, with no communication-type or donor filter; the
	 * {G.*} and {H.*} placeholders let Hibernate expand each alias into the columns its entity
	 * needs.
	 */
	public List getOLO35RequestToSend(String prc, boolean flagVerticalizzato) {
		String sqlQuery = " SELECT {G.*}, {H.*}  " + 
		" FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP.GNP_RICHIESTE_NPG35 H " + 
		" WHERE G.ID_RICHIESTA=H.ID_RICHIESTA " + 
		" AND G.DA_PROCESSARE=1 " + 
		" AND H.PROCESSO = :prc"+
		" AND H.FLAG_VERTICALIZZATO = '"+((flagVerticalizzato)?"Y":"N")+"'"+
		" ORDER BY H.COW2, G.DATA_CREAZIONE ";		
		try {
			// Two addEntity calls make each result row an Object[] with the G entity at index 0
			// and H at index 1; the *Map methods depend on that order.
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class)
			.addEntity("H", GnpRichiesteNpg35.class)
			.setString("prc", prc);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}
	
	/**
	 * NPG103 variant of the single-process pair query, mapping the request side to
	 * GnpRichiesteNpg103.
	 */
	public List getOLO103RequestToSend(String prc, boolean flagVerticalizzato) {
		String sqlQuery = " SELECT {G.*}, {H.*}  " + 
		" FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP.GNP_RICHIESTE_NPG103 H " + 
		" WHERE G.ID_RICHIESTA=H.ID_RICHIESTA " + 
		" AND G.DA_PROCESSARE=1 " + 
		" AND H.PROCESSO = :prc"+
		" AND H.FLAG_VERTICALIZZATO = '"+((flagVerticalizzato)?"Y":"N")+"'"+
		" ORDER BY H.COW2, G.DATA_CREAZIONE ";		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class)
			.addEntity("H", GnpRichiesteNpg103.class)
			.setString("prc", prc);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}
	
	/**
	 * Pair query over the NATIVIOLO and OLO35GNR processes, excluding mono- and multi-donor
	 * requests, where a NULL flag counts as not flagged.
	 */
	public List getOLO35RequestToSend(boolean flagVerticalizzato) {
		String sqlQuery = " SELECT {G.*}, {H.*}  " + 
		" FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP.GNP_RICHIESTE_NPG35 H " + 
		" WHERE G.ID_RICHIESTA=H.ID_RICHIESTA " + 
		" AND G.DA_PROCESSARE=1 " + 
		" AND H.PROCESSO IN ('NATIVIOLO','OLO35GNR')"+
		" AND H.FLAG_VERTICALIZZATO = '"+((flagVerticalizzato)?"Y":"N")+"'"+
		" AND (H.IS_MULTIDONOR IS NULL OR H.IS_MULTIDONOR != 1) "+
		" AND (H.IS_MONODONOR IS NULL OR H.IS_MONODONOR != 1) "+
		" ORDER BY H.COW2, G.DATA_CREAZIONE ";		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class)
			.addEntity("H", GnpRichiesteNpg35.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}
	
	/**
	 * NPG103 variant over NATIVIOLO103 and OLO103GNR, with the same donor exclusions.
	 */
	public List getOLO103RequestToSend(boolean flagVerticalizzato) {
		String sqlQuery = " SELECT {G.*}, {H.*}  " + 
		" FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP.GNP_RICHIESTE_NPG103 H " + 
		" WHERE G.ID_RICHIESTA=H.ID_RICHIESTA " + 
		" AND G.DA_PROCESSARE=1 " + 
		" AND H.PROCESSO IN ('NATIVIOLO103','OLO103GNR')"+
		" AND H.FLAG_VERTICALIZZATO = '"+((flagVerticalizzato)?"Y":"N")+"'"+
		" AND (H.IS_MULTIDONOR IS NULL OR H.IS_MULTIDONOR != 1) "+
		" AND (H.IS_MONODONOR IS NULL OR H.IS_MONODONOR != 1) "+
		" ORDER BY H.COW2, G.DATA_CREAZIONE ";		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class)
			.addEntity("H", GnpRichiesteNpg103.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}
	

	
	/**
	 * Mono-donor pairs for the NATIVIOLO and OLO35GNR processes, ordered by COW2 so that rows
	 * sharing an operator code come out together.
	 */
	public List getOLO35RequestToSendMonoD(boolean flagVerticalizzato) {
		String sqlQuery = " SELECT {G.*}, {H.*}  " + 
		" FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP.GNP_RICHIESTE_NPG35 H " + 
		" WHERE G.ID_RICHIESTA=H.ID_RICHIESTA " + 
		" AND G.DA_PROCESSARE=1 " + 
		" AND H.PROCESSO IN ('NATIVIOLO','OLO35GNR')"+ 
		" AND H.FLAG_VERTICALIZZATO = '"+((flagVerticalizzato)?"Y":"N")+"'"+
		" AND H.IS_MONODONOR = 1"+
		" ORDER BY H.COW2, G.DATA_CREAZIONE ";		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class)
			.addEntity("H", GnpRichiesteNpg35.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}
	
	
	
	/**
	 * Mono-donor pairs for the NPG103 native and GNR processes.
	 */
	public List getOLO103RequestToSendMonoD(boolean flagVerticalizzato) {
		String sqlQuery = " SELECT {G.*}, {H.*}  " + 
		" FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP.GNP_RICHIESTE_NPG103 H " + 
		" WHERE G.ID_RICHIESTA=H.ID_RICHIESTA " + 
		" AND G.DA_PROCESSARE=1 " + 
		" AND H.PROCESSO IN ('NATIVIOLO103','OLO103GNR')"+ 
		" AND H.FLAG_VERTICALIZZATO = '"+((flagVerticalizzato)?"Y":"N")+"'"+
		" AND H.IS_MONODONOR = 1"+
		" ORDER BY H.COW2, G.DATA_CREAZIONE ";		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class)
			.addEntity("H", GnpRichiesteNpg103.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}
	
	/**
	 * Multi-donor pairs for the NPg35 native and GNR processes.
	 */
	public List getOLO35RequestToSendMultiD(boolean flagVerticalizzato) {
		String sqlQuery = " SELECT {G.*}, {H.*}  " + 
		" FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP.GNP_RICHIESTE_NPG35 H " + 
		" WHERE G.ID_RICHIESTA=H.ID_RICHIESTA " + 
		" AND G.DA_PROCESSARE=1 " + 
		" AND H.PROCESSO IN ('NATIVIOLO','OLO35GNR')"+ 
		" AND H.FLAG_VERTICALIZZATO = '"+((flagVerticalizzato)?"Y":"N")+"'"+
		" AND H.IS_MULTIDONOR = 1"+
		" ORDER BY H.COW2, G.DATA_CREAZIONE ";		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class)
			.addEntity("H", GnpRichiesteNpg35.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}
	
	/**
	 * Multi-donor pairs for the NPG103 native and GNR processes.
	 */
	public List getOLO103RequestToSendMultiD(boolean flagVerticalizzato) {
		String sqlQuery = " SELECT {G.*}, {H.*}  " + 
		" FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP.GNP_RICHIESTE_NPG103 H " + 
		" WHERE G.ID_RICHIESTA=H.ID_RICHIESTA " + 
		" AND G.DA_PROCESSARE=1 " + 
		" AND H.PROCESSO IN ('NATIVIOLO103','OLO103GNR')"+ 
		" AND H.FLAG_VERTICALIZZATO = '"+((flagVerticalizzato)?"Y":"N")+"'"+
		" AND H.IS_MULTIDONOR = 1"+
		" ORDER BY H.COW2, G.DATA_CREAZIONE ";		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class)
			.addEntity("H", GnpRichiesteNpg103.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}

	/**
	 * Pairs with GnpRichiesteDonNatOlo for one process code, ordered by COD_OP_DONOR so that the
	 * grouping map receives each donor's rows in creation order.
	 */
	public List getDonNatOloRequestToSend(String prc) {
		String sqlQuery = " SELECT {G.*}, {H.*}  " + 
		" FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP.GNP_RICHIESTE_DON_NAT_OLO H " + 
		" WHERE G.ID_RICHIESTA=H.ID_RICHIESTA " + 
		" AND G.DA_PROCESSARE=1 " + 
		" AND H.PROCESSO = :prc"+
		" ORDER BY H.COD_OP_DONOR, G.DATA_CREAZIONE ";		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class)
			.addEntity("H", GnpRichiesteDonNatOlo.class)
			.setString("prc", prc);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}
	
	/**
	 * Same shape as getDonNatOloRequestToSend, but the request side is the CS_NPG103 table mapped
	 * to GnpRichiesteCsNpg103.
	 */
	public List getDonNatOloRequestToSend103(String prc) {
		String sqlQuery = " SELECT {G.*}, {H.*}  " + 
		" FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP.GNP_RICHIESTE_CS_NPG103 H " + 
		" WHERE G.ID_RICHIESTA=H.ID_RICHIESTA " + 
		" AND G.DA_PROCESSARE=1 " + 
		" AND H.PROCESSO = :prc"+
		" ORDER BY H.COD_OP_DONOR, G.DATA_CREAZIONE ";		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class)
			.addEntity("H", GnpRichiesteCsNpg103.class)
			.setString("prc", prc);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}
	

	/**
	 * Groups the pairs of getOLO35RequestToSend by the request's COW2 value, so the map holds one
	 * list per code and each list keeps the query's creation-date order. Example: rows with COW2
	 * A, A, B give {A=[r1, r2], B=[r3]}. A null COW2 is stored under the null key, which HashMap
	 * allows.
	 */
	public Map getOLO35RequestToSendMap(String prc, boolean flagVerticalizzato) {
		log.info("Genearazione di ogetto HashMap con lista univoca di OLO");
		Map<String, List<GnpFenpRichiesteOut>> mp = new HashMap<String, List<GnpFenpRichiesteOut>>();
		List lst = this.getOLO35RequestToSend(prc, flagVerticalizzato);
		Iterator it = lst.iterator();
		while (it.hasNext()) {
			Object[] pair = (Object[]) it.next();
			GnpFenpRichiesteOut obj1 = (GnpFenpRichiesteOut) pair[0];
			GnpRichiesteNpg35 obj2 = (GnpRichiesteNpg35) pair[1];
			// The first row for a code creates its list and later rows append to it; the HashMap
			// itself keeps no key order.
			if (mp.get(obj2.getCow2()) != null) {
				List<GnpFenpRichiesteOut> valueList = mp
						.get(obj2.getCow2());
				valueList.add(obj1);
			} else {
				List<GnpFenpRichiesteOut> valueList = new ArrayList<GnpFenpRichiesteOut>();
				valueList.add(obj1);
				mp.put(obj2.getCow2(), valueList);
			}
		}
		return mp;
	}
	
	/**
	 * Same grouping over getOLO103RequestToSend, reading COW2 from GnpRichiesteNpg103.
	 */
	public Map getOLO103RequestToSendMap(String prc, boolean flagVerticalizzato) {
		log.info("Genearazione di ogetto HashMap con lista univoca di OLO");
		Map<String, List<GnpFenpRichiesteOut>> mp = new HashMap<String, List<GnpFenpRichiesteOut>>();
		List lst = this.getOLO103RequestToSend(prc, flagVerticalizzato);
		Iterator it = lst.iterator();
		while (it.hasNext()) {
			Object[] pair = (Object[]) it.next();
			GnpFenpRichiesteOut obj1 = (GnpFenpRichiesteOut) pair[0];
			GnpRichiesteNpg103 obj2 = (GnpRichiesteNpg103) pair[1];
			if (mp.get(obj2.getCow2()) != null) {
				List<GnpFenpRichiesteOut> valueList = mp
						.get(obj2.getCow2());
				valueList.add(obj1);
			} else {
				List<GnpFenpRichiesteOut> valueList = new ArrayList<GnpFenpRichiesteOut>();
				valueList.add(obj1);
				mp.put(obj2.getCow2(), valueList);
			}
		}
		return mp;
	}
	
	/**
	 * Groups the NATIVIOLO and OLO35GNR pairs that are neither mono- nor multi-donor by COW2.
	 */
	public Map getOLO35RequestToSendMap(boolean flagVerticalizzato) {
		log.info("Genearazione di ogetto HashMap con lista univoca di OLO");
		Map<String, List<GnpFenpRichiesteOut>> mp = new HashMap<String, List<GnpFenpRichiesteOut>>();
		List lst = this.getOLO35RequestToSend(flagVerticalizzato);
		Iterator it = lst.iterator();
		while (it.hasNext()) {
			Object[] pair = (Object[]) it.next();
			GnpFenpRichiesteOut obj1 = (GnpFenpRichiesteOut) pair[0];
			GnpRichiesteNpg35 obj2 = (GnpRichiesteNpg35) pair[1];
			if (mp.get(obj2.getCow2()) != null) {
				List<GnpFenpRichiesteOut> valueList = mp
						.get(obj2.getCow2());
				valueList.add(obj1);
			} else {
				List<GnpFenpRichiesteOut> valueList = new ArrayList<GnpFenpRichiesteOut>();
				valueList.add(obj1);
				mp.put(obj2.getCow2(), valueList);
			}
		}
		return mp;
	}
	
	/**
	 * Groups the non-donor NPG103 native and GNR pairs by COW2.
	 */
	public Map getOLO103RequestToSendMap(boolean flagVerticalizzato) {
		log.info("Genearazione di ogetto HashMap con lista univoca di OLO");
		Map<String, List<GnpFenpRichiesteOut>> mp = new HashMap<String, List<GnpFenpRichiesteOut>>();
		List lst = this.getOLO103RequestToSend(flagVerticalizzato);
		Iterator it = lst.iterator();
		while (it.hasNext()) {
			Object[] pair = (Object[]) it.next();
			GnpFenpRichiesteOut obj1 = (GnpFenpRichiesteOut) pair[0];
			GnpRichiesteNpg103 obj2 = (GnpRichiesteNpg103) pair[1];
			if (mp.get(obj2.getCow2()) != null) {
				List<GnpFenpRichiesteOut> valueList = mp
						.get(obj2.getCow2());
				valueList.add(obj1);
			} else {
				List<GnpFenpRichiesteOut> valueList = new ArrayList<GnpFenpRichiesteOut>();
				valueList.add(obj1);
				mp.put(obj2.getCow2(), valueList);
			}
		}
		return mp;
	}
		
	/**
	 * Groups the mono-donor NPg35 pairs by COW2; the session is already closed by the query method
	 * before the loop runs.
	 */
	public Map getOLO35RequestToSendMapMonoD(boolean flagVerticalizzato) {
		log.info("Genearazione di ogetto HashMap con lista univoca di OLO");
		Map<String, List<GnpFenpRichiesteOut>> mp = new HashMap<String, List<GnpFenpRichiesteOut>>();
		List lst = this.getOLO35RequestToSendMonoD(flagVerticalizzato);
		Iterator it = lst.iterator();
		while (it.hasNext()) {
			Object[] pair = (Object[]) it.next();
			GnpFenpRichiesteOut obj1 = (GnpFenpRichiesteOut) pair[0];
			GnpRichiesteNpg35 obj2 = (GnpRichiesteNpg35) pair[1];
			if (mp.get(obj2.getCow2()) != null) {
				List<GnpFenpRichiesteOut> valueList = mp
						.get(obj2.getCow2());
				valueList.add(obj1);
			} else {
				List<GnpFenpRichiesteOut> valueList = new ArrayList<GnpFenpRichiesteOut>();
				valueList.add(obj1);
				mp.put(obj2.getCow2(), valueList);
			}
		}
		return mp;
	}
	
	/**
	 * Groups the mono-donor NPG103 pairs by COW2.
	 */
	public Map getOLO103RequestToSendMapMonoD(boolean flagVerticalizzato) {
		log.info("Generazione di ogetto HashMap con lista univoca di OLO");
		Map<String, List<GnpFenpRichiesteOut>> mp = new HashMap<String, List<GnpFenpRichiesteOut>>();
		List lst = this.getOLO103RequestToSendMonoD(flagVerticalizzato);
		Iterator it = lst.iterator();
		while (it.hasNext()) {
			Object[] pair = (Object[]) it.next();
			GnpFenpRichiesteOut obj1 = (GnpFenpRichiesteOut) pair[0];
			GnpRichiesteNpg103 obj2 = (GnpRichiesteNpg103) pair[1];
			if (mp.get(obj2.getCow2()) != null) {
				List<GnpFenpRichiesteOut> valueList = mp
						.get(obj2.getCow2());
				valueList.add(obj1);
			} else {
				List<GnpFenpRichiesteOut> valueList = new ArrayList<GnpFenpRichiesteOut>();
				valueList.add(obj1);
				mp.put(obj2.getCow2(), valueList);
			}
		}
		return mp;
	}
	
	/**
	 * Groups the multi-donor NPg35 pairs by COW2.
	 */
	public Map getOLO35RequestToSendMapMultiD(boolean flagVerticalizzato) {
		log.info("Genearazione di ogetto HashMap con lista univoca di OLO");
		Map<String, List<GnpFenpRichiesteOut>> mp = new HashMap<String, List<GnpFenpRichiesteOut>>();
		List lst = this.getOLO35RequestToSendMultiD(flagVerticalizzato);
		Iterator it = lst.iterator();
		while (it.hasNext()) {
			Object[] pair = (Object[]) it.next();
			GnpFenpRichiesteOut obj1 = (GnpFenpRichiesteOut) pair[0];
			GnpRichiesteNpg35 obj2 = (GnpRichiesteNpg35) pair[1];
			if (mp.get(obj2.getCow2()) != null) {
				List<GnpFenpRichiesteOut> valueList = mp
						.get(obj2.getCow2());
				valueList.add(obj1);
			} else {
				List<GnpFenpRichiesteOut> valueList = new ArrayList<GnpFenpRichiesteOut>();
				valueList.add(obj1);
				mp.put(obj2.getCow2(), valueList);
			}
		}
		return mp;
	}
	
	/**
	 * Groups the multi-donor NPG103 pairs by COW2.
	 */
	public Map getOLO103RequestToSendMapMultiD(boolean flagVerticalizzato) {
		log.info("Genearazione di ogetto HashMap con lista univoca di OLO");
		Map<String, List<GnpFenpRichiesteOut>> mp = new HashMap<String, List<GnpFenpRichiesteOut>>();
		List lst = this.getOLO103RequestToSendMultiD(flagVerticalizzato);
		Iterator it = lst.iterator();
		while (it.hasNext()) {
			Object[] pair = (Object[]) it.next();
			GnpFenpRichiesteOut obj1 = (GnpFenpRichiesteOut) pair[0];
			GnpRichiesteNpg103 obj2 = (GnpRichiesteNpg103) pair[1];
			if (mp.get(obj2.getCow2()) != null) {
				List<GnpFenpRichiesteOut> valueList = mp
						.get(obj2.getCow2());
				valueList.add(obj1);
			} else {
				List<GnpFenpRichiesteOut> valueList = new ArrayList<GnpFenpRichiesteOut>();
				valueList.add(obj1);
				mp.put(obj2.getCow2(), valueList);
			}
		}
		return mp;
	}

	/**
	 * Groups the outgoing records of getDonNatOloRequestToSend by the donor operator code read
	 * from the request side of each pair.
	 */
	public Map getDonNatOloRequestToSendMap(String prc) {
		log.info("Genearazione di oggetto HashMap con lista univoca di OLO Donor");
		Map<String, List<GnpFenpRichiesteOut>> mp = new HashMap<String, List<GnpFenpRichiesteOut>>();
		List lst = this.getDonNatOloRequestToSend(prc);
		for(Object aLst : lst) {
			Object[] pair = (Object[]) aLst;
			GnpFenpRichiesteOut obj1 = (GnpFenpRichiesteOut) pair[0];
			GnpRichiesteDonNatOlo obj2 = (GnpRichiesteDonNatOlo) pair[1];
			if (mp.get(obj2.getCodOpDonor()) != null) {
				List<GnpFenpRichiesteOut> valueList = mp
						.get(obj2.getCodOpDonor());
				valueList.add(obj1);
			} else {
				List<GnpFenpRichiesteOut> valueList = new ArrayList<GnpFenpRichiesteOut>();
				valueList.add(obj1);
				mp.put(obj2.getCodOpDonor(), valueList);
			}
		}
		return mp;
	}
	
	/**
	 * Groups the CS_NPG103 pairs by the request's donor operator code, in the same way as
	 * getDonNatOloRequestToSendMap.
	 */
	public Map getDonNatOloRequestToSendMap103(String prc) {
		log.info("Genearazione di oggetto HashMap con lista univoca di OLO Donor");
		Map<String, List<GnpFenpRichiesteOut>> mp = new HashMap<String, List<GnpFenpRichiesteOut>>();
		List lst = this.getDonNatOloRequestToSend103(prc);
		for(Object aLst : lst) {
			Object[] pair = (Object[]) aLst;
			GnpFenpRichiesteOut obj1 = (GnpFenpRichiesteOut) pair[0];
			GnpRichiesteCsNpg103 obj2 = (GnpRichiesteCsNpg103) pair[1];
			if (mp.get(obj2.getCodOpDonor()) != null) {
				List<GnpFenpRichiesteOut> valueList = mp
						.get(obj2.getCodOpDonor());
				valueList.add(obj1);
			} else {
				List<GnpFenpRichiesteOut> valueList = new ArrayList<GnpFenpRichiesteOut>();
				valueList.add(obj1);
				mp.put(obj2.getCodOpDonor(), valueList);
			}
		}
		return mp;
	}
	
	
    /**
     * Returns distinct COW and PROCESSO pairs from GNP_RICHIESTE_REC; no entity is registered, so
     * each element is a raw Object[] of two column values. The SQL is also printed to standard
     * output.
     */
    public List getUniqueOLO(String prc) {
    	String sqlQuery = "SELECT UNIQUE H.COW, H.PROCESSO FROM GNP_RICHIESTE_REC H" ;		
		try {
			System.out.println("sql = "+sqlQuery);
			Query hqlQuery = getSession().createSQLQuery(sqlQuery);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}
    
    

    /**
     * Returns the newest record for a DN by creation date; when no row matches, get(0) throws
     * IndexOutOfBoundsException, which is logged and rethrown like any query failure.
     */
    public GnpFenpRichiesteOut getMultinumeroBonificato(String dn) {
    	String sqlQuery = " SELECT *  FROM GNP.GNP_FENP_RICHIESTE_OUT G  WHERE DN= :dn  order by DATA_CREAZIONE DESC ";		
		try {
			System.out.println("sql = "+sqlQuery);
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
					.addEntity("G", GnpFenpRichiesteOut.class)
					.setParameter("dn",dn);
			return (GnpFenpRichiesteOut) hqlQuery.list().get(0);
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}

    /**
     * Resolves a request id from an order code: the first matching record's idRichiesta if one
     * exists, otherwise the code itself parsed as a long, otherwise 0. Example: "12345" with no
     * match returns 12345, and "AB12" with no match returns 0.
     */
    public long getIdRichiestaFromCodiceOrdine(String codiceOrdine) {
		log.info("find idrichiesta by codiceOrdine ["+codiceOrdine+"]");
		List<Criterion> criterion = new ArrayList<Criterion>();
		criterion.add(Restrictions.eq(HB_CODICE_ORDINE,codiceOrdine));
		try {
			// findByCriteria closes the session itself; the finally block below calls closeSession
			// again after it.
			List results = findByCriteria(criterion);
			if (results != null && results.size() > 0) {
				GnpFenpRichiesteOut gnpOut = (GnpFenpRichiesteOut) results.get(0);
				return gnpOut.getIdRichiesta();
			}
            // The numeric fallback runs only when no record matched; a NumberFormatException, also
            // raised for a null code, falls through to the final return 0.
            try {
                return Long.parseLong(codiceOrdine);
            } catch (NumberFormatException nfe) {
                // bypass
            }
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
		return 0;
    }
    
	/**
	 * Returns the first record whose codiceOrdine matches, or null when none does; if several
	 * match, which one comes first is not fixed, because no order is applied.
	 */
	public GnpFenpRichiesteOut getRichiestaByCodiceOrdine(String codiceOrdine) {
		log.info("find idrichiesta by codiceOrdine ["+codiceOrdine+"]");
		List<Criterion> criterion = new ArrayList<Criterion>();
		criterion.add(Restrictions.eq(HB_CODICE_ORDINE,codiceOrdine));
		GnpFenpRichiesteOut result = null;
		try {
			List results = findByCriteria(criterion);
			if (results != null && results.size() > 0) {
				result = (GnpFenpRichiesteOut) results.get(0);
			}
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
		return result;
	}
	
	/**
	 * Return la stringa corrispondente al prossimo codiceordine
	 */
	public String getNewCodiceOrdine() {
		// Each call consumes one value from the Oracle sequence even if the caller discards it;
		// the native query returns it as a BigDecimal, which is narrowed to long and rendered as a
		// decimal string. The session is not closed here.
		Query query = getSession().createSQLQuery("select SEQ_CODICE_ORDINE_FENP.nextval FROM dual");
		java.lang.Long key = ((BigDecimal)query.uniqueResult()).longValue();
		return key.toString();
    }
	
	public String getNextSeedIdCorrelazione() {
		// Same sequence pattern, reading the correlation-id sequence; values are unique per call
		// but not contiguous across failed transactions.
		Query query = getSession().createSQLQuery("select SEQ_COD_CORRELAZIONE_FENP.nextval FROM dual");
		java.lang.Long key = ((BigDecimal)query.uniqueResult()).longValue();
		return key.toString();
    }
	
	public String getNextSeedSubCorrelazione() {
		// Same sequence pattern for the sub-correlation sequence.
		Query query = getSession().createSQLQuery("select SEQ_SUB_CORRELAZIONE_FENP.nextval FROM dual");
		java.lang.Long key = ((BigDecimal)query.uniqueResult()).longValue();
		return key.toString();
    }

	public String getNextSeedIdCorrelazioneOLO35MN() {
		// Same sequence pattern for the OLO35MN correlation sequence.
		Query query = getSession().createSQLQuery("select SEQ_OLO35MN_ID_CORRELAZIONE.nextval FROM dual");
		java.lang.Long key = ((BigDecimal)query.uniqueResult()).longValue();
		return key.toString();
    }


	/**
	 * Never throws: every failure, including the input check, is logged at info level and turns
	 * into a null result. The code must be non-null with exactly three characters after trimming,
	 * so "AB" yields null without a database call, while " ABC " passes the check and is bound
	 * with its spaces.
	 */
	public String getNextIdCorrelazioneNcd(final String codOlo) {

		String ret = null;
		try {
			// The NullPointerException raised here is caught by the catch below and only serves to
			// skip the query.
			if (null == codOlo || 3 != codOlo.trim().length()) throw new NullPointerException("Invalid OLO code ["+codOlo+"]");

			String sqlQuery = "SELECT FUN_FIND_NEXT_IDCORR_BY_OLO(:codOlo) FROM DUAL";
			log.debug("getNextIdCorrelazioneNcd querying ["+sqlQuery+"]");
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
					.setString("codOlo", codOlo);
			// The database function's single value is cast to String; a different return type
			// would throw ClassCastException, which is also turned into null.
			ret = (String)hqlQuery.uniqueResult();

		} catch (Exception e) {
			ret = null;
			log.info("getNextIdCorrelazioneNcd FAIL ["+e.getClass().getName()+"] - "+e.getMessage());
		} finally {
			closeSession();
		}

		return ret;
    }

    /**
     * Passing a null dn means the DN filter is skipped in getLastInvio, so the latest type '1'
     * send for the request is used whatever its DN.
     */
    public String getLastCodiceOrdine(Long idRichiesta) {
        return getLastCodiceOrdine(idRichiesta, null);
    }

    /**
     * Delegates to getLastInvio and returns only its codiceOrdine, or null when there is no type
     * '1' record for the request.
     */
    public String getLastCodiceOrdine(Long idRichiesta, String dn) {
        log.info("find codiceOrdine by idRichiesta ["+idRichiesta+"] dn ["+dn+"]");
        GnpFenpRichiesteOut output = getLastInvio(idRichiesta, dn);
        if (output!=null) {
        	return output.getCodiceOrdine();
        }
        return null;
    }

    /**
     * Picks the type '1' record with the highest progId for the request, and optionally for one
     * DN, by sorting descending and taking the first row; returns null when nothing matches.
     */
    public GnpFenpRichiesteOut getLastInvio(Long idRichiesta, String dn) {
        log.info("find GnpFenpRichiestaOut by idRichiesta ["+idRichiesta+"] dn ["+dn+"]");
		try {
			Criteria crit =
				getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut");
			crit.add(Restrictions.eq(HB_ID_RICHIESTA, idRichiesta));
			crit.add(Restrictions.eq(HB_TIPO_COMUNICAZIONE, "1"));
            if( dn!=null )
			    crit.add(Restrictions.eq(HB_DN, dn));
			crit.addOrder(Order.desc(HB_PROG_ID));
			List results = crit.list();
			if (results != null && results.size() > 0) {
                return (GnpFenpRichiesteOut) results.get(0);
			}
		} catch (RuntimeException re) {
			log.error("getLastCodiceOrdine failed", re);
			throw re;
		}finally {
			closeSession();
		}
        return null;
    }

	/**
	 * Groups the VoIP35 pairs by the codOpDonor of the outgoing record itself, not of the request
	 * row; since the query orders by that code, creation date and file name, each list keeps that
	 * order.
	 */
	public Map<String, List<GnpFenpRichiesteOut>> getVOIP35RequestToSendMap(String tipoComunicazione, boolean flagVerticalizzato) {
		log.info("[getVOIP35RequestToSendMap] Generazione di oggetto HashMap con lista univoca di OLO");
		Map<String, List<GnpFenpRichiesteOut>> mp = new HashMap<String, List<GnpFenpRichiesteOut>>();
		List lst = getVOIP35RequestToSend(tipoComunicazione, flagVerticalizzato);
		for(Object aLst : lst) {
			Object[] pair = (Object[]) aLst;
			GnpFenpRichiesteOut obj1 = (GnpFenpRichiesteOut) pair[0];
			GnpRichiesteVoip35 obj2 = (GnpRichiesteVoip35) pair[1];
			if (mp.get(obj1.getCodOpDonor()) != null) {
				List<GnpFenpRichiesteOut> valueList = mp
						.get(obj1.getCodOpDonor());
				valueList.add(obj1);
			} else {
				List<GnpFenpRichiesteOut> valueList = new ArrayList<GnpFenpRichiesteOut>();
				valueList.add(obj1);
				mp.put(obj1.getCodOpDonor(), valueList);
			}
		}
		return mp;
	}
	
	/**
	 * Selects VoIP35 pairs of the given communication type whose request has no LISTADN row with
	 * NUM_INVII_FENP = 99. DISTINCT drops duplicate pairs, and String.valueOf turns a null type
	 * into the text "null" instead of binding a null.
	 */
	public List getVOIP35RequestToSend(String tipoComunicazione,  boolean flagVerticalizzato) {
		StringBuffer sqlQuerySB = new StringBuffer(0);
		sqlQuerySB.append(" SELECT DISTINCT {G.*}, {H.*} ");
		sqlQuerySB.append(" FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP.GNP_RICHIESTE_VOIP35 H ");
		sqlQuerySB.append(" WHERE G.ID_RICHIESTA = H.ID_RICHIESTA ");
		sqlQuerySB.append(" AND G.DA_PROCESSARE = 1 ");
		sqlQuerySB.append(" AND G.TIPO_COMUNICAZIONE = :tipoComunicazione");
		sqlQuerySB.append(" AND H.FLAG_VERTICALIZZATO = '");
		sqlQuerySB.append(((flagVerticalizzato)?"Y":"N"));
		sqlQuerySB.append("' ");

		// The correlated count ties this query to getVOIP35RequestNotToSend99: "= 0" here and ">
		// 0" there split the same base rows into two disjoint sets.
		sqlQuerySB.append(" AND 0 = ( SELECT COUNT(*) FROM GNP_RICHIESTE_VOIP35_LISTADN L WHERE L.NUM_INVII_FENP = 99 AND L.ID_RICHIESTA = H.ID_RICHIESTA ) ");

		sqlQuerySB.append(" ORDER BY G.COD_OP_DONOR, G.DATA_CREAZIONE, G.NOME_FILE ");
		String sqlQuery = sqlQuerySB.toString();
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
					.addEntity("G", GnpFenpRichiesteOut.class)
					.addEntity("H", GnpRichiesteVoip35.class)
					.setString("tipoComunicazione", String.valueOf(tipoComunicazione));
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}

	/**
	 * Same grouping by the outgoing record's codOpDonor, applied to the requests that have at
	 * least one LISTADN entry marked 99.
	 */
	public Map<String, List<GnpFenpRichiesteOut>> getVOIP35RequestNotToSendMap(String tipoComunicazione, boolean flagVerticalizzato) {
		log.info("[getVOIP35RequestNotToSendMap] Generazione di oggetto HashMap con lista univoca di OLO");
		Map<String, List<GnpFenpRichiesteOut>> mp = new HashMap<String, List<GnpFenpRichiesteOut>>();
		List lst = getVOIP35RequestNotToSend99(tipoComunicazione, flagVerticalizzato);
		for(Object aLst : lst) {
			Object[] pair = (Object[]) aLst;
			GnpFenpRichiesteOut obj1 = (GnpFenpRichiesteOut) pair[0];
			GnpRichiesteVoip35 obj2 = (GnpRichiesteVoip35) pair[1];
			if (mp.get(obj1.getCodOpDonor()) != null) {
				List<GnpFenpRichiesteOut> valueList = mp
						.get(obj1.getCodOpDonor());
				valueList.add(obj1);
			} else {
				List<GnpFenpRichiesteOut> valueList = new ArrayList<GnpFenpRichiesteOut>();
				valueList.add(obj1);
				mp.put(obj1.getCodOpDonor(), valueList);
			}
		}
		return mp;
	}
	
	/**
	 * Complement of getVOIP35RequestToSend: identical filters and order, except that it requires
	 * at least one LISTADN row with NUM_INVII_FENP = 99 for the request.
	 */
	public List getVOIP35RequestNotToSend99(String tipoComunicazione, boolean flagVerticalizzato) {
		StringBuffer sqlQuerySB = new StringBuffer(0);
		sqlQuerySB.append(" SELECT DISTINCT {G.*}, {H.*} ");
		sqlQuerySB.append(" FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP.GNP_RICHIESTE_VOIP35 H ");
		sqlQuerySB.append(" WHERE G.ID_RICHIESTA = H.ID_RICHIESTA ");
		sqlQuerySB.append(" AND G.DA_PROCESSARE = 1 ");
		sqlQuerySB.append(" AND G.TIPO_COMUNICAZIONE = :tipoComunicazione");
		sqlQuerySB.append(" AND H.FLAG_VERTICALIZZATO = '");
		sqlQuerySB.append(((flagVerticalizzato)?"Y":"N"));
		sqlQuerySB.append("' ");

		sqlQuerySB.append(" AND 0 < ( SELECT COUNT(*) FROM GNP_RICHIESTE_VOIP35_LISTADN L WHERE L.NUM_INVII_FENP = 99 AND L.ID_RICHIESTA = H.ID_RICHIESTA ) ");

		sqlQuerySB.append(" ORDER BY G.COD_OP_DONOR, G.DATA_CREAZIONE, G.NOME_FILE ");
		String sqlQuery = sqlQuerySB.toString();
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
					.addEntity("G", GnpFenpRichiesteOut.class)
					.addEntity("H", GnpRichiesteVoip35.class)
					.setString("tipoComunicazione", String.valueOf(tipoComunicazione));
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("[getVOIP35RequestNotToSend99] custom query failed ", re);
			throw re;
		}finally {
			closeSession();
		}
	}
	
	/*
	 * Tipo comunicazione 14 cablato nella query
	 */
	public List getRichiesteToSendFenpTipo14() {
		// Selects only outgoing records of type '14' with no join, oldest first; the type is fixed
		// in the SQL rather than passed in.
		String sqlQuery = " SELECT G.*  FROM GNP.GNP_FENP_RICHIESTE_OUT G " +
				" WHERE G.DA_PROCESSARE=1 AND G.TIPO_COMUNICAZIONE='14' " +
				" ORDER BY G.DATA_CREAZIONE ";		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
			.addEntity("G", GnpFenpRichiesteOut.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}
	
	
	/**
	 * Groups the VoIP103 requests that have at least one LISTADN entry marked 99 by the outgoing
	 * record's codOpDonor.
	 */
	public Map<String, List<GnpFenpRichiesteOut>> getVOIP103RequestNotToSendMap(String tipoComunicazione, boolean flagVerticalizzato) {
		log.info("[getVOIP103RequestNotToSendMap] Generazione di oggetto HashMap con lista univoca di OLO");
		Map<String, List<GnpFenpRichiesteOut>> mp = new HashMap<String, List<GnpFenpRichiesteOut>>();
		List lst = getVOIP103RequestNotToSend99(tipoComunicazione, flagVerticalizzato);
		for(Object aLst : lst) {
			Object[] pair = (Object[]) aLst;
			GnpFenpRichiesteOut obj1 = (GnpFenpRichiesteOut) pair[0];
			GnpRichiesteVoip103 obj2 = (GnpRichiesteVoip103) pair[1];
			if (mp.get(obj1.getCodOpDonor()) != null) {
				List<GnpFenpRichiesteOut> valueList = mp
						.get(obj1.getCodOpDonor());
				valueList.add(obj1);
			} else {
				List<GnpFenpRichiesteOut> valueList = new ArrayList<GnpFenpRichiesteOut>();
				valueList.add(obj1);
				mp.put(obj1.getCodOpDonor(), valueList);
			}
		}
		return mp;
	}
	
	
	
	/**
	 * VoIP103 counterpart of getVOIP35RequestNotToSend99; it is private, so it is reached only
	 * through getVOIP103RequestNotToSendMap.
	 */
	private List getVOIP103RequestNotToSend99(String tipoComunicazione, boolean flagVerticalizzato) {
		StringBuffer sqlQuerySB = new StringBuffer(0);
		sqlQuerySB.append(" SELECT DISTINCT {G.*}, {H.*} ");
		sqlQuerySB.append(" FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP.GNP_RICHIESTE_VOIP103 H ");
		sqlQuerySB.append(" WHERE G.ID_RICHIESTA = H.ID_RICHIESTA ");
		sqlQuerySB.append(" AND G.DA_PROCESSARE = 1 ");
		sqlQuerySB.append(" AND G.TIPO_COMUNICAZIONE = :tipoComunicazione");
		sqlQuerySB.append(" AND H.FLAG_VERTICALIZZATO = '");
		sqlQuerySB.append(((flagVerticalizzato)?"Y":"N"));
		sqlQuerySB.append("' ");

		sqlQuerySB.append(" AND 0 < ( SELECT COUNT(*) FROM GNP_RICHIESTE_VOIP103_LISTADN L WHERE L.NUM_INVII_FENP = 99 AND L.ID_RICHIESTA = H.ID_RICHIESTA ) ");

		sqlQuerySB.append(" ORDER BY G.COD_OP_DONOR, G.DATA_CREAZIONE, G.NOME_FILE ");
		String sqlQuery = sqlQuerySB.toString();
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
					.addEntity("G", GnpFenpRichiesteOut.class)
					.addEntity("H", GnpRichiesteVoip103.class)
					.setString("tipoComunicazione", String.valueOf(tipoComunicazione));
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("[getVOIP103RequestNotToSend99] custom query failed ", re);
			throw re;
		}finally {
			closeSession();
		}
	}
	
	/**
	 * Groups the sendable VoIP103 pairs by the outgoing record's codOpDonor, keeping the query's
	 * donor, date and file-name order within each list.
	 */
	public Map<String, List<GnpFenpRichiesteOut>> getVOIP103RequestToSendMap(String tipoComunicazione, boolean flagVerticalizzato) {
		log.info("[getVOIP103RequestToSendMap] Generazione di oggetto HashMap con lista univoca di OLO");
		Map<String, List<GnpFenpRichiesteOut>> mp = new HashMap<String, List<GnpFenpRichiesteOut>>();
		List lst = getVOIP103RequestToSend(tipoComunicazione, flagVerticalizzato);
		for(Object aLst : lst) {
			Object[] pair = (Object[]) aLst;
			GnpFenpRichiesteOut obj1 = (GnpFenpRichiesteOut) pair[0];
			GnpRichiesteVoip103 obj2 = (GnpRichiesteVoip103) pair[1];
			if (mp.get(obj1.getCodOpDonor()) != null) {
				List<GnpFenpRichiesteOut> valueList = mp
						.get(obj1.getCodOpDonor());
				valueList.add(obj1);
			} else {
				List<GnpFenpRichiesteOut> valueList = new ArrayList<GnpFenpRichiesteOut>();
				valueList.add(obj1);
				mp.put(obj1.getCodOpDonor(), valueList);
			}
		}
		return mp;
	}
	
	/**
	 * VoIP103 counterpart of getVOIP35RequestToSend, keeping requests with no LISTADN row marked
	 * 99; it is private and used only by getVOIP103RequestToSendMap.
	 */
	private List getVOIP103RequestToSend(String tipoComunicazione,  boolean flagVerticalizzato) {
		StringBuffer sqlQuerySB = new StringBuffer(0);
		sqlQuerySB.append(" SELECT DISTINCT {G.*}, {H.*} ");
		sqlQuerySB.append(" FROM GNP.GNP_FENP_RICHIESTE_OUT G, GNP.GNP_RICHIESTE_VOIP103 H ");
		sqlQuerySB.append(" WHERE G.ID_RICHIESTA = H.ID_RICHIESTA ");
		sqlQuerySB.append(" AND G.DA_PROCESSARE = 1 ");
		sqlQuerySB.append(" AND G.TIPO_COMUNICAZIONE = :tipoComunicazione");
		sqlQuerySB.append(" AND H.FLAG_VERTICALIZZATO = '");
		sqlQuerySB.append(((flagVerticalizzato)?"Y":"N"));
		sqlQuerySB.append("' ");

		sqlQuerySB.append(" AND 0 = ( SELECT COUNT(*) FROM GNP_RICHIESTE_VOIP103_LISTADN L WHERE L.NUM_INVII_FENP = 99 AND L.ID_RICHIESTA = H.ID_RICHIESTA ) ");

		sqlQuerySB.append(" ORDER BY G.COD_OP_DONOR, G.DATA_CREAZIONE, G.NOME_FILE ");
		String sqlQuery = sqlQuerySB.toString();
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
					.addEntity("G", GnpFenpRichiesteOut.class)
					.addEntity("H", GnpRichiesteVoip103.class)
					.setString("tipoComunicazione", String.valueOf(tipoComunicazione));
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		}finally {
			closeSession();
		}
	}

}
