/*
 * Reads and writes GnpRichiesteVoip35 rows through the session returned by the inherited
 * getSession. The finders and status queries use HQL, Criteria or native Oracle SQL, and call
 * closeSession in a finally block, so the session is closed even when they throw. save,
 * attachDirty, attachClean, delete, merge and getNextIdRichiesta never call closeSession. Each
 * method with a try block logs a RuntimeException and rethrows it unchanged.
 */
package it.zentera.gnp.dao.db.hb;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Data access object (DAO) for domain model class GnpRichiesteVoip35.
 * 
 * @see it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35
 */
public class GnpRichiesteVoip35DAO extends BaseHibernateDAO {

	private static final String HB_PROP_STATO = "stato";
	private static final String HB_PROP_DA_INVIARE = "daInviare";
	private static final String HB_PROP_DATA_RICEZIONE = "dataRicezione";
	private static final String HB_PROP_DATA_SILENZIO_ASSENSO = "dataSilenzioAssenso";
	public static final String HB_PROP_ID_ESIGENZA = "idEsigenza";
	protected static final Log log = LogFactory
			.getLog(GnpRichiesteVoip35DAO.class);

	/**
	 * Makes a new instance persistent; the insert may be deferred to a later flush or commit.
	 */
	public void save(GnpRichiesteVoip35 transientInstance) {
		log.debug("saving GnpRichiesteVoip35 instance");
		try {
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	/**
	 * Appends propertyName to the HQL text and binds value as the one positional parameter. For
	 * example, "stato" with 3L becomes model.stato= ? bound to 3. A name that is not a mapped
	 * property makes createQuery throw.
	 */
	public List findByProperty(String propertyName, Object value) {
		log.debug("finding GnpRichiesteVoip35 instance with property: "
				+ propertyName + ", value: " + value);
		try {
			String queryString = "select model from GnpRichiesteVoip35 model where model."
					+ propertyName + "= ?";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, value);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		} finally {
            this.closeSession();
        }
	}

	public List findAll() {
		log.debug("finding all GnpRichiesteVoip35 ");
		try {
			String queryString = " from GnpRichiesteVoip35";
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find all name failed", re);
			throw re;
		} finally {
            this.closeSession();
        }
	}

	/**
	 * saveOrUpdate inserts a transient instance or schedules an update for a detached one, as
	 * Hibernate decides from its identifier or version.
	 */
	public void attachDirty(GnpRichiesteVoip35 instance) {
		log.debug("attaching dirty GnpRichiesteVoip35 instance");
		try {
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	/**
	 * Reattaches a detached, unmodified instance; LockMode.NONE does no version check and takes no
	 * database lock.
	 */
	public void attachClean(GnpRichiesteVoip35 instance) {
		log.debug("attaching clean GnpRichiesteVoip35 instance");
		try {
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	/**
	 * Only schedules the removal; the SQL delete runs at the next flush, which this method does
	 * not start.
	 */
	public void delete(GnpRichiesteVoip35 persistentInstance) {
		log.debug("deleting GnpRichiesteVoip35 instance");
		try {
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	/**
	 * Callers must keep the returned managed copy, not the argument. The inherited flush runs
	 * inside the try, so a failure there is also logged as a merge failure.
	 */
	public GnpRichiesteVoip35 merge(GnpRichiesteVoip35 detachedInstance) {
		log.debug("merging GnpRichiesteVoip35 instance");
		try {
			GnpRichiesteVoip35 result = (GnpRichiesteVoip35) getSession()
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
     * Every element is added to one Criteria, so the elements combine with AND. An empty list
     * returns all rows. An element that is not a Criterion throws ClassCastException.
     */
    public List findByCriteria(List criterion) {
        log.debug("finding GnpRichiesteVoip35 instance by criteria");
        try {
            Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35");
            Iterator iter = criterion.iterator();
            while(iter.hasNext()) {
                crit.add((Criterion)iter.next());
            }
            List results = crit.list();
            log.debug("find by criteria successful, result size: " + results.size());
            return results;
        } catch (RuntimeException e) {
            log.error("find by criteria failed", e);
            throw e;
        } finally {
            this.closeSession();
        }
    }
    
	public GnpRichiesteVoip35 findById(java.lang.Long id) {
		log.debug("getting GnpRichiesteVoip35 instance with id: " + id);
		try {
			GnpRichiesteVoip35 instance = (GnpRichiesteVoip35) getSession()
					.get("it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35", id);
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
            this.closeSession();
        }
	}

	/**
	 * Example.create compares only the instance's non-null simple properties and ignores the
	 * identifier and associations. So an instance with only stato set returns every row with that
	 * stato.
	 */
	public List<GnpRichiesteVoip35> findByExample(GnpRichiesteVoip35 instance) {
		log.debug("finding GnpRichiesteVoip35 instance by example");
		try {
			List<GnpRichiesteVoip35> results = (List<GnpRichiesteVoip35>) getSession()
					.createCriteria("it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35")
					.add(Example.create(instance)).list();
			log.debug("find by example successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}  finally {
            this.closeSession();
        }
	}
	
	@SuppressWarnings("unchecked")
	public List<GnpRichiesteVoip35> getRichiesteDaInviareFenp() {
        try {
            // richieste Voip35 da inviare con stato = 1
            Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35");
            // da inviare = 1
            crit.add(Restrictions.eq(HB_PROP_DA_INVIARE, 1L));
            crit.add(Restrictions.eq(HB_PROP_STATO, 1L));
            // Order RICHIESTA.DATA_RICEZIONE ASC
            crit.addOrder(Order.asc(HB_PROP_DATA_RICEZIONE));
            List results = crit.list();
            return (List<GnpRichiesteVoip35>)results;
        } catch (RuntimeException e) {
            log.error("find by criteria failed", e);
            throw e;
        } finally {
            this.closeSession();
        }
    }
	
	@SuppressWarnings("unchecked")
	public List<GnpRichiesteVoip35> getRichiesteSilenzioAssenso() {
		try {
			Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35");
            // The comparison is strictly before the current instant, and rows with a null
            // dataSilenzioAssenso never match.
            crit.add(Restrictions.lt(HB_PROP_DATA_SILENZIO_ASSENSO, new Date()));
            crit.add(Restrictions.eq(HB_PROP_STATO, 3L));
            crit.addOrder(Order.asc(HB_PROP_DATA_RICEZIONE));
            return crit.list();
		} catch (RuntimeException re) {
			log.error("getRichiesteSilenzioAssenso failed", re);
			throw re;
		} finally {
			this.closeSession();
		}
	}
	
	/**
	 * TRUNC drops the time of day. So with DAC on the 10th at 15:00, DAC - 3 truncates to the 7th,
	 * and a row in STATO 6 qualifies from the 7th onward.
	 */
	@SuppressWarnings("unchecked")
	public List<GnpRichiesteVoip35> getRichiesteVoip35PerInvioSMS() {
		String sqlQuery = "SELECT * FROM GNP_RICHIESTE_VOIP35 R WHERE TRUNC(SYSDATE) >= TRUNC(DAC - 3) " 
							+ " AND STATO = 6 ORDER BY DATA_RICEZIONE ASC" ;
	
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteVoip35.class);
			return (List<GnpRichiesteVoip35>) hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("getRichiesteOutOlo35MNPerInvioSMS() find by custom query failed", re);
			throw re;
		} finally {
            this.closeSession();
        }
	}
	
	/**
	 * Oracle returns the sequence value as a NUMBER, which arrives as BigDecimal and is converted
	 * to Long. Every call consumes one sequence value.
	 */
	public Long getNextIdRichiesta() {
		Query query = getSession().createSQLQuery("select SEQ_RICHIESTA_REC.nextval FROM dual");
		return ((BigDecimal)query.uniqueResult()).longValue();
	}
	
	@SuppressWarnings({ "unchecked", "deprecation" })
	public Long getCodiceMotivoRifiuto(String idEsigenza, String numTel, String classificazione) {
		log.debug("start getCodiceMotivoRifiuto");
		Long output = null;
		// The inner query sorts matching rows by ID_RICHIESTA descending, and ROWNUM = 1 keeps the
		// first. If requests 120 and 135 both match, the code from 135 is returned.
		String queryString = "SELECT * FROM ( SELECT R.CODICE_MOTIVO_RIFIUTO_FENP AS CODICE_RIFIUTO " +
				"FROM GNP_RICHIESTE_VOIP35 G, GNP_RICHIESTE_VOIP35_LISTADN R " +
				"WHERE G.ID_RICHIESTA = R.ID_RICHIESTA " +
				"  AND G.ID_ESIGENZA = :idEsigenza " +
				"  AND R.NUM_TEL = :numTel " +
				"  AND R.CLASSIFICAZIONE = :classificazione " +
				"  AND G.STATO IN (6,7) " +
				"ORDER BY R.ID_RICHIESTA DESC ) " +
				"WHERE ROWNUM = 1 ";
		
		 try {
			 SQLQuery sqlQuery =  getSession().createSQLQuery(queryString);
			 // Declaring the scalar as LONG makes uniqueResult yield a Long, so the cast below
			 // holds.
			 sqlQuery.addScalar("CODICE_RIFIUTO", Hibernate.LONG);
			 
			 sqlQuery.setParameter("idEsigenza", idEsigenza);
			 sqlQuery.setParameter("numTel", numTel);
			 sqlQuery.setParameter("classificazione", classificazione);
			 
			 log.debug("Excute query ...");
			 // Null when no request in stato 6 or 7 matches, or when the matching row has no
			 // rejection code.
			 output = (Long) sqlQuery.uniqueResult();
			 
			 log.debug("result [" + output + "]");
			
			 return output;
		} catch (RuntimeException re) {
			log.error("getCodiceMotivoRifiuto() find by custom query failed", re);
			throw re;
		} finally {
			this.closeSession();
		}
	}
	
	/**
	 * Each list element is an Object[] holding five entities in alias order A to E. They are the
	 * request, one of its numbers, its FENP out record, its GnpStatoVoip35 row and its
	 * GnpAnagOloParam row.
	 */
	@SuppressWarnings("unchecked")
	public List getVoipDel35() {
		// richieste voip del 35 con l'ultima comunicazione FENP di tipo 1, inviate negli ultimi 60 giorni
		 try {
			// C is limited to the highest PROG_ID for the same request and DN with
			// tipo_comunicazione '1'. D and E are joined through the WHERE on STATO and COW.
			// SYSDATE-60 keeps the time of day, so at noon a send made 60 days ago at 11:00
			// already falls outside.
			String sqlQuery = "SELECT {A.*}, {B.*}, {C.*}, {D.*}, {E.*} FROM GNP_RICHIESTE_VOIP35 A " +
								"LEFT JOIN GNP_RICHIESTE_VOIP35_LISTADN B ON A.ID_RICHIESTA = B.ID_RICHIESTA " +
								"LEFT JOIN gnp.gnp_fenp_richieste_out C ON C.ID_RICHIESTA = A.ID_RICHIESTA, " +
								"GNP_STATO_VOIP35 D, GNP_ANAG_OLO_PARAM E " +
								"WHERE C.PROG_ID = (SELECT MAX(O1.prog_id) FROM gnp.gnp_fenp_richieste_out o1 where o1.id_richiesta = B.id_richiesta and O1.DN = B.NUM_tel AND o1.tipo_comunicazione = '1') " +
								"AND A.PIATTAFORMA_PROVENIENZA <> 'X' AND A.STATO = D.ID_STATO AND E.COD_OLO = A.COW " +
								"AND B.DATA_INVIO_FENP >= SYSDATE-60 ";
			
			// Each {alias.*} placeholder expands to the columns of the entity registered for that
			// alias, so the aliases here must match those in the SQL.
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).
								addEntity("A", GnpRichiesteVoip35.class).
								addEntity("B", GnpRichiesteVoip35Listadn.class).
								addEntity("C", GnpFenpRichiesteOut.class).
								addEntity("D", GnpStatoVoip35.class).
								addEntity("E", GnpAnagOloParam.class);
			
			return hqlQuery.list();
		 } catch(RuntimeException re) {
			 log.error("getDel35OpenAccess query failed", re);
			 throw re;
		 } finally {
			this.closeSession();
		 }
	}
}
