/*
 * Reads and writes GnpRichiesteVoip103 rows through the Hibernate session from getSession, using
 * native Oracle SQL for the sequence, date-window and join queries. save, attachDirty, attachClean
 * and delete leave the session open, and merge also flushes it. Every query except
 * getNextIdRichiesta calls closeSession in a finally block, so the session is closed whether the
 * query returns or throws. Failures are logged and the same RuntimeException is rethrown.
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

public class GnpRichiesteVoip103DAO extends BaseHibernateDAO {
	// property constants
	private static final String HB_PROP_STATO = "stato";
	/**
	 * These strings must match the entity's property names; Criteria resolves them only when the
	 * query runs, so a mismatch fails then and not at compile time.
	 */
	private static final String HB_PROP_DA_INVIARE = "daInviare";
	private static final String HB_PROP_DATA_RICEZIONE = "dataRicezione";
	private static final String HB_PROP_DATA_SILENZIO_ASSENSO = "dataSilenzioAssenso";
	/**
	 * Also used as the named-parameter key in getCodiceMotivoRifiuto, so its value must stay equal
	 * to the :idEsigenza placeholder in that SQL.
	 */
	public static final String HB_PROP_ID_ESIGENZA = "idEsigenza";
	protected static final Log log = LogFactory.getLog(GnpRichiesteVoip103DAO.class);

	/**
	 * Session.save assigns the identifier according to the mapping and schedules the insert; this
	 * method neither flushes nor closes the session.
	 */
	public void save(GnpRichiesteVoip103 transientInstance) {
		log.debug("saving GnpRichiesteVoip103 instance");
		try {
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public List findByProperty(String propertyName, Object value) {
		log.debug("finding GnpRichiesteVoip103 instance with property: " + propertyName + ", value: " + value);
		try {
			// propertyName is joined into the HQL text and value is bound to positional parameter
			// 0. For example, ("stato", 3L) gives "select model from GnpRichiesteVoip103 model
			// where model.stato= ?" with 3 bound.
			String queryString = "select model from GnpRichiesteVoip103 model where model."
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
		log.debug("finding all GnpRichiesteVoip103 ");
		try {
			String queryString = " from GnpRichiesteVoip103";
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find all name failed", re);
			throw re;
		} finally {
			this.closeSession();
		}
	}

	public void attachDirty(GnpRichiesteVoip103 instance) {
		log.debug("attaching dirty GnpRichiesteVoip103 instance");
		try {
			// saveOrUpdate inserts when the instance has no identifier yet and updates otherwise.
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(GnpRichiesteVoip103 instance) {
		log.debug("attaching clean GnpRichiesteVoip103 instance");
		try {
			// LockMode.NONE reattaches a detached, unmodified instance without a version check or
			// database lock.
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void delete(GnpRichiesteVoip103 persistentInstance) {
		log.debug("deleting GnpRichiesteVoip103 instance");
		try {
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public GnpRichiesteVoip103 merge(GnpRichiesteVoip103 detachedInstance) {
		log.debug("merging GnpRichiesteVoip103 instance");
		try {
			GnpRichiesteVoip103 result = (GnpRichiesteVoip103) getSession().merge(detachedInstance);
			log.debug("merge successful");
			// merge returns the persistent copy, not the argument. The flush runs the SQL now, so
			// constraint errors are raised inside this try and logged here.
			this.flush();
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}
	
	public List findByCriteria(List criterion) {
		log.debug("finding GnpRichiesteVoip103 instance by criteria");
        try {
        	Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103");
    	    // Each element must be a Criterion, or the cast throws ClassCastException. An empty
    	    // list adds no restriction and returns every row.
    	    for (Iterator iter = criterion.iterator(); iter.hasNext();) {
    			crit.add((Criterion) iter.next());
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

	public GnpRichiesteVoip103 findById( java.lang.Long id) {
	      log.debug("getting GnpRichiesteVoip103 instance with id: " + id);
	      try {
	         GnpRichiesteVoip103 instance = (GnpRichiesteVoip103) getSession()
	            .get("it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103", id);
	         if (instance==null) {
	            log.debug("get successful, no instance found");
	         }
	         else {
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
	
	public List<GnpRichiesteVoip103> findByExample(GnpRichiesteVoip103 instance) {
		log.debug("finding GnpRichiesteVoip103 instance by example");
		try {
			// Example.create matches only non-null properties and ignores the identifier and
			// associations, so setting idRichiesta on the example has no effect.
			List<GnpRichiesteVoip103> results = getSession()
					.createCriteria("it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103")
					.add(Example.create(instance))
					.list();
			log.debug("find by example successful, result size: " + results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		} finally {
			this.closeSession();
		}
	}
	
	public List<GnpRichiesteVoip103> getRichiesteDaInviareFenp(){
		try {
        	Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103");
    	    crit.add( Restrictions.eq( HB_PROP_DA_INVIARE, 1l ));
    	    crit.add( Restrictions.eq(HB_PROP_STATO, 1l));
			crit.addOrder(Order.asc(HB_PROP_DATA_RICEZIONE));
        	return crit.list();
		} catch (RuntimeException e) {
			log.error("find by criteria failed", e);
			throw e;
		} finally {
			this.closeSession();
		}
	}
	
	public List<GnpRichiesteVoip103> getRichiesteSilenzioAssenso(){
		try {
        	Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103");
    	    // The current time is read once per call and the comparison is strict, so a value
    	    // equal to that instant does not match.
    	    crit.add( Restrictions.lt( HB_PROP_DATA_SILENZIO_ASSENSO, new Date()));
    	    crit.add( Restrictions.eq( HB_PROP_STATO, 3l));
			crit.addOrder(Order.asc(HB_PROP_DATA_RICEZIONE));
        	return crit.list();
		} catch (RuntimeException re) {
			log.error("getRichiesteSilenzioAssenso failed", re);
			throw re;
		} finally {
	    	this.closeSession();
		}
	}
	
	public List<GnpRichiesteVoip103> getRichiesteVoip103PerInvioSMS(){
		// richieste in stato 6 a partire da 3 giorni prima della DAC
		String sqlQuery = "SELECT * FROM GNP_RICHIESTE_VOIP103 R " +
							"WHERE TRUNC(SYSDATE) >= TRUNC(DAC - 3) " +
							" AND STATO = 6 " +
							"ORDER BY DATA_RICEZIONE ASC";
		
		try {
			// TRUNC removes the time of day: with DAC at 15:00 on day 10, TRUNC(DAC - 3) is
			// midnight of day 7, so the row qualifies on every day from day 7 onward, DAC itself
			// and later included. addEntity maps the R.* columns onto the entity.
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteVoip103.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("getRichiesteOutOlo35MNPerInvioSMS() find by custom query failed", re);
			throw re;
		} finally {
	    	this.closeSession();
		}
	}
	
	public Long getNextIdRichiesta() {
		Query query = getSession().createSQLQuery("select SEQ_RICHIESTA_REC.nextval FROM dual");
		// The sequence value arrives as BigDecimal and is converted with longValue; each call uses
		// up one value.
		return ((BigDecimal) query.uniqueResult()).longValue();
	}
	
	public Long getCodiceMotivoRifiuto(String idEsigenza, String numTel, String classificazione) {
		log.debug("start getCodiceMotivoRifiuto");
		Long output = null;
		// ORDER BY sits in the inner query because Oracle assigns ROWNUM before sorting, so the
		// outer ROWNUM = 1 keeps only the row with the highest ID_RICHIESTA. When nothing matches,
		// uniqueResult returns null.
		String queryString = 
				"SELECT *" +
				" FROM (" +
				" SELECT R.CODICE_MOTIVO_RIFIUTO_FENP AS CODICE_RIFIUTO FROM GNP_RICHIESTE_VOIP103 G, GNP_RICHIESTE_VOIP103_LISTADN R" +
				" WHERE G.ID_RICHIESTA = R.ID_RICHIESTA" +
				"   AND G.ID_ESIGENZA = :idEsigenza" +
				"   AND R.NUM_TEL = :numTel" +
				"   AND R.CLASSIFICAZIONE = :classificazione" +
				"   AND G.STATO IN (6,7)" +
                " ORDER BY R.ID_RICHIESTA DESC" +
                " )" +
                " WHERE ROWNUM = 1 ";
		try {
			SQLQuery sqlQuery = getSession().createSQLQuery(queryString);	
			// The scalar is declared as LONG so the result arrives as a Long and the cast to Long
			// below works.
			sqlQuery.addScalar("CODICE_RIFIUTO", Hibernate.LONG);
			sqlQuery.setParameter(HB_PROP_ID_ESIGENZA, idEsigenza);
			sqlQuery.setParameter("numTel", numTel);
			sqlQuery.setParameter("classificazione", classificazione);
			log.debug("Excute query ...");
			output = (Long) sqlQuery.uniqueResult();
			log.debug("result ["+ output +"]");
			return output;
		} catch (RuntimeException re) {
			log.error("getCodiceMotivoRifiuto() find by custom query failed", re);
			throw re;
		} finally {
			this.closeSession();
		}
	}
	
	/**
	 * Restituisce le richieste VoIP del 103 (piattaforma diversa da 'X') con i DN inviati a FENP
	 * negli ultimi 60 giorni, l'ultima comunicazione FENP di tipo '1' per ogni DN,
	 * lo stato e l'anagrafica OLO.
	 */
	public List getVoipDel103(){
		
		// Hibernate expands each {X.*} placeholder for the matching addEntity alias, so every row
		// in the list is an Object[] of five entities in the order A to E. Because the WHERE
		// clause tests C.PROG_ID and B.DATA_INVIO_FENP, a request is returned only if it has a
		// matching DN row and FENP row, and the <> test also drops requests whose platform is
		// null.
		String sqlQuery = 
			"SELECT {A.*}, {B.*}, {C.*}, {D.*}, {E.*} FROM GNP_RICHIESTE_VOIP103 A" +
				" LEFT JOIN GNP_RICHIESTE_VOIP103_LISTADN B ON A.ID_RICHIESTA = B.ID_RICHIESTA" +
				" LEFT JOIN gnp.gnp_fenp_richieste_out C ON C.ID_RICHIESTA = A.ID_RICHIESTA," +
				" GNP_STATO_VOIP35 D, GNP_ANAG_OLO_PARAM E" +
		  " WHERE C.PROG_ID = (SELECT MAX(O1.prog_id) FROM gnp.gnp_fenp_richieste_out o1" +
		  " where o1.id_richiesta = B.id_richiesta and O1.DN = B.NUM_tel AND o1.tipo_comunicazione = '1')" +
		  " AND A.PIATTAFORMA_PROVENIENZA <> 'X' AND A.STATO = D.ID_STATO AND E.COD_OLO = A.COW" +		  
		  " AND B.DATA_INVIO_FENP >= SYSDATE-60 ";		
		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
					.addEntity("A", GnpRichiesteVoip103.class)
					.addEntity("B", GnpRichiesteVoip103Listadn.class)
					.addEntity("C", GnpFenpRichiesteOut.class)
					.addEntity("D", GnpStatoVoip35.class)
					.addEntity("E", GnpAnagOloParam.class);
			return hqlQuery.list();
		}catch (RuntimeException re) {
			log.error("getDel103OpenAccess query failed", re);
			throw re;
		} finally {
			this.closeSession();
		}
	}
}
