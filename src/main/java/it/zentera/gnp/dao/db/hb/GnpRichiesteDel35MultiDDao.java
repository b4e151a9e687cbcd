/*
 * Reads and writes GnpRichiesteDel35MultiD rows through the Hibernate session inherited from
 * BaseHibernateDAO. Lookups filter by idRichiesta, either through Criteria built in findByCriteria
 * or through native SQL on the Gnp_Richieste_Del35_MultiD table, and the single-result methods
 * return the first row found or null. Most read methods close the session in a finally block, so
 * the entities they return are detached and must be written back with merge, which flushes at
 * once. The getRichiestaPresaInCarico overloads build on getRichiesteFromIdRichiesta to pick the
 * row with inGestione set to 1.
 */
package it.zentera.gnp.dao.db.hb;

import it.zentera.gnp.log.ProcessLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.SimpleExpression;

public class GnpRichiesteDel35MultiDDao extends BaseHibernateDAO {
	protected static final Log log = LogFactory.getLog(GnpRichiesteDel35MultiD.class);

	/**
	 * Property names, not column names: Restrictions.eq resolves them against the mapped entity,
	 * so they must match the bean fields idRichiesta and principale.
	 */
	public static final String HB_PROP_ID_RICHIESTA = "idRichiesta";
	public static final String HB_PROP_PRINCIPALE = "principale";
	
	public GnpRichiesteDel35MultiDDao() {
	}

	/**
	 * Makes the new instance persistent in the current session without flushing or closing it, so
	 * the insert reaches the database only when the session is next flushed.
	 */
	public void save(GnpRichiesteDel35MultiD transientInstance) {
		log.debug("saving GnpRichiesteNpg35 instance");
		try {
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		} 
	}	
	

	/**
	 * Copies the detached object's state onto the persistent instance with the same id and returns
	 * that managed instance, not the argument. flush() then writes the change at once, so a
	 * database error surfaces here and is logged and rethrown.
	 */
	public GnpRichiesteDel35MultiD merge(GnpRichiesteDel35MultiD detachedInstance) {
		log.debug("merging GnpRichiesteDel35MultiD instance");
		try {
			GnpRichiesteDel35MultiD result = (GnpRichiesteDel35MultiD) getSession().merge(detachedInstance);
			log.debug("merge successful");
			flush();
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		} 
	}
	
	@SuppressWarnings("unchecked")
	public List<GnpRichiesteDel35MultiD> findByCriteria(List<SimpleExpression> criterion) {
		log.debug("finding GnpRichiesteDel35MultiD instance by criteria");
		try {
			Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpRichiesteDel35MultiD");
			Iterator iter = criterion.iterator();
			while (iter.hasNext()) {
				crit.add((Criterion) iter.next());
			}
			List results = crit.list();
			log.debug("find by criteria successful, result size: " + results.size());
			return results;
		} catch (RuntimeException e) {
			log.error("find by criteria failed", e);
			throw e;
		} finally {
			closeSession();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<GnpRichiesteDel35MultiD> getRichiesteFromIdRichiesta(Long idRichiesta) {
		String sqlQuery = " SELECT * FROM Gnp_Richieste_Del35_MultiD WHERE ID_RICHIESTA = :idrichiesta"  ;	
		try {
			// addEntity maps each row of the native query onto a GnpRichiesteDel35MultiD. The id
			// is bound as a parameter rather than concatenated into the SQL.
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteDel35MultiD.class);
			hqlQuery.setParameter("idrichiesta", idRichiesta);
			List<GnpRichiesteDel35MultiD> r = hqlQuery.list();
			return r;
		} catch (RuntimeException re) {
			log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}
	

	@SuppressWarnings("unchecked")
	public GnpRichiesteDel35MultiD getRichiestaPrincipale(Long idRichiesta) {
		String sqlQuery = " SELECT * FROM Gnp_Richieste_Del35_MultiD WHERE ID_RICHIESTA = :idrichiesta AND principale = 1"  ;	
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteDel35MultiD.class);
			hqlQuery.setParameter("idrichiesta", idRichiesta);
			List<GnpRichiesteDel35MultiD> r  = hqlQuery.list();
			// The query has no ORDER BY, so when several rows match, which one comes back depends
			// on the database; no match gives null.
			return r != null && r.size()>0? r.get(0):null;
		} catch (RuntimeException re) {
			log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}
	
	@SuppressWarnings("unchecked")
	public GnpRichiesteDel35MultiD getSecondaria(Long idRichiesta) {
		String sqlQuery = " SELECT * FROM Gnp_Richieste_Del35_MultiD WHERE ID_RICHIESTA = :idrichiesta AND principale = 0"  ;	
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteDel35MultiD.class);
			hqlQuery.setParameter("idrichiesta", idRichiesta);
			List<GnpRichiesteDel35MultiD> r  = hqlQuery.list();
			return r != null && r.size()>0? r.get(0):null;
		} catch (RuntimeException re) {
			log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}
	
	
	/**
	 * Same filter as getSecondaria (idRichiesta plus principale 0), but expressed as Criteria and
	 * run through findByCriteria.
	 */
	public GnpRichiesteDel35MultiD getRichiestaSecondaria(Long idRichiesta) {
		try {
			List<SimpleExpression> criterion = new ArrayList<SimpleExpression>();
			criterion.add(Restrictions.eq(HB_PROP_ID_RICHIESTA, idRichiesta));
			criterion.add(Restrictions.eq(HB_PROP_PRINCIPALE, 0));
			List<GnpRichiesteDel35MultiD> r  = findByCriteria(criterion);
			return r != null && r.size()>0? r.get(0):null;
		} catch (RuntimeException re) {
			log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}
	
	@SuppressWarnings("unchecked")
	public GnpRichiesteDel35MultiD getRichiestaPrincipaleDaInviareAfenp(Long idRichiesta) {
		// Adds DA_INVIARE = 1 to the main-row lookup, so a main row whose daInviare is 0 yields
		// null.
		String sqlQuery = " SELECT * FROM Gnp_Richieste_Del35_MultiD WHERE DA_INVIARE = 1 AND ID_RICHIESTA = :idrichiesta AND principale = 1"  ;	
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteDel35MultiD.class);
			hqlQuery.setParameter("idrichiesta", idRichiesta);
			List<GnpRichiesteDel35MultiD> r  = hqlQuery.list();
			return r != null && r.size()>0? r.get(0):null;
		} catch (RuntimeException re) {
			log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}	
	
	@SuppressWarnings("unchecked")
	public GnpRichiesteDel35MultiD getRichiestaSecondariaDaInviareAfenp(Long idRichiesta) {
		String sqlQuery = " SELECT * FROM Gnp_Richieste_Del35_MultiD WHERE DA_INVIARE = 1 AND ID_RICHIESTA = :idrichiesta AND principale = 0"  ;	
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteDel35MultiD.class);
			hqlQuery.setParameter("idrichiesta", idRichiesta);
			List<GnpRichiesteDel35MultiD> r  = hqlQuery.list();
			return r != null && r.size()>0? r.get(0):null;
		} catch (RuntimeException re) {
			log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}
	
	/**
	 * Scans the request's rows in database order and returns the first with inGestione 1; for rows
	 * with values 0, 1, 1 the second row is returned. With no such row it logs and throws, and
	 * that exception passes through the catch below, which logs it again and rethrows it.
	 */
	public GnpRichiesteDel35MultiD getRichiestaPresaInCarico(Long idRichiesta, ProcessLogger logS) throws Exception {
		logS.write("9999", "Start getRichiestaPresaInCarico per idRichiesta"+idRichiesta );

		try{
			List<GnpRichiesteDel35MultiD> listaRichieste = getRichiesteFromIdRichiesta(idRichiesta);
			for (GnpRichiesteDel35MultiD temp : listaRichieste){
				if (temp.getInGestione().intValue()==1){
					return temp;
				}
			}
			logS.write("9999", "Nessuna richiesta in gestione" );
			throw new Exception( "Nessuna richiesta in gestione per richiesta "+ idRichiesta);
		} catch (Exception ex) {
			logS.write("9999", "Exception in getRichiestaPresaInCarico "+ ex.getMessage() );

			log.error("getRichiestaPresaInCarico() find by custom query failed", ex);
			throw ex;
		} 
	}
	
	/**
	 * Same scan as the logging overload, but returns null instead of throwing when no row has
	 * inGestione 1.
	 */
	public GnpRichiesteDel35MultiD getRichiestaPresaInCarico(Long idRichiesta) throws Exception {
		try{
		List<GnpRichiesteDel35MultiD> listaRichieste = getRichiesteFromIdRichiesta(idRichiesta);
		for (GnpRichiesteDel35MultiD temp : listaRichieste){
			if (temp.getInGestione().intValue()==1){
				return temp;
			}
		}
		log.error("Nessuna richiesta presa in carico" );
		return null;
		} catch (Exception ex) {
		log.error("getRichiestaPresaInCarico() find by custom query failed", ex);
		throw ex;
	} 
	}
	
	/**
	 * Same row set as getRichiesteFromIdRichiesta but loaded through Criteria; when nothing
	 * matches, the result is an empty list.
	 */
	public List<GnpRichiesteDel35MultiD> getRichiestaDel35ByIdRichiesta(Long idRichiesta) {
		try {
			List<SimpleExpression> criterion = new ArrayList<SimpleExpression>();
			criterion.add(Restrictions.eq(HB_PROP_ID_RICHIESTA, idRichiesta));			
			List<GnpRichiesteDel35MultiD> r  = findByCriteria(criterion);
			return r;
		} catch (RuntimeException re) {
			log.error("getRichiestaPresaInCarico() find by custom query failed", re);
			throw re;
		} 
	}
	
	
}
