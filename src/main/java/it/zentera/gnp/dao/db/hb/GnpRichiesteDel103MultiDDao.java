/*
 * Hibernate data access for GnpRichiesteDel103MultiD rows, which are grouped by ID_RICHIESTA and
 * split into a principal row (principale 1) and a secondary row (principale 0). The lookups run
 * either as native SQL or as Criteria built from the HB_PROP constants and passed through
 * findByCriteria. Read methods close the session in a finally block, while save and merge leave it
 * open for the caller. Several single-row getters return the first matching row or null. The two
 * getRichiestaPresaInCarico overloads load the whole group through getRichiesteFromIdRichiesta and
 * pick the first row whose inGestione is 1.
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

/**
 * GnpRichiesteDel103MultiD entities.
 * 
 * @see it.zentera.gnp.dao.db.hb.GnpRichiesteDel103MultiD
 */

public class GnpRichiesteDel103MultiDDao extends BaseHibernateDAO {

    /**
     * The logger is keyed on the entity class, not on this DAO, so its messages are logged under
     * the entity's category.
     */
    protected static final Log log = LogFactory.getLog(GnpRichiesteDel103MultiD.class);

    /**
    * la property sulla classe GnpRichiesteDel103MultiD corrispondente alla colonna ID_RICHIESTA relativa al'id della richiesta principale.
    */
    public static final String HB_PROP_ID_RICHIESTA = "idRichiesta";

    /**
    * la property sulla classe GnpRichiesteDel103MultiD corrispondente alla colonna PRINCIPALE relativa al flag  che indica se la richiesta è primaria (=1) o secondaria (=0).
    */
    public static final String HB_PROP_PRINCIPALE = "principale";

    /**
     * save.
     * 
     * @param transientInstance
     *            GnpRichiesteDel103MultiD transient instance to persist
     */
    public void save(GnpRichiesteDel103MultiD transientInstance) {
        log.debug("saving GnpRichiesteNpg103 instance");
        try {
            // Only schedules the insert; no flush or closeSession happens here.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    /**
     * merge.
     * 
     * @param detachedInstance
     *            GnpRichiesteDel103MultiD detached instance to persist
     * 
     * @return GnpRichiesteDel103MultiD
     */
    public GnpRichiesteDel103MultiD merge(GnpRichiesteDel103MultiD detachedInstance) {
        log.debug("merging GnpRichiesteDel103MultiD instance");
        try {
            // The returned managed copy, not the argument, reflects the merged state.
            GnpRichiesteDel103MultiD result = (GnpRichiesteDel103MultiD) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // Flushing inside the try means a database failure is logged as "merge failed" and
            // rethrown here.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * findByCriteria.
     * 
     * @param criterion
     *            List&lt;SimpleExpression&gt;
     * @return List&lt;GnpRichiesteDel103MultiD&gt;
     */
    public List<GnpRichiesteDel103MultiD> findByCriteria(List<SimpleExpression> criterion) {
        log.debug("finding GnpRichiesteDel103MultiD instance by criteria");
        try {
            // Elements are cast to Criterion and combined with AND; an empty list returns every
            // row of the table.
            Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpRichiesteDel103MultiD");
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
            // Closing happens here, so callers that build criteria and delegate, such as
            // getRichiestaSecondaria, get a closed session back.
            closeSession();
        }
    }

    /**
     * getRichiesteFromIdRichiesta: recupera tutte le richieste con l'id richiesta indicato.
     * 
     * @param idRichiesta Long
     * 
     * @return List&lt;GnpRichiesteDel103MultiD&gt;
     */
    public List<GnpRichiesteDel103MultiD> getRichiesteFromIdRichiesta(Long idRichiesta) {

        // Returns every row of the group, principal and secondary, or an empty list when the id
        // has none.
        String sqlQuery = " SELECT * FROM Gnp_Richieste_Del103_MultiD WHERE ID_RICHIESTA = :idrichiesta";

        try {
            Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteDel103MultiD.class);

            hqlQuery.setParameter("idrichiesta", idRichiesta);

            List<GnpRichiesteDel103MultiD> listaRich = hqlQuery.list();

            return listaRich;

        } catch (RuntimeException re) {
            log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
            throw re;
        } finally {
            this.closeSession();
        }
    }

    /**
     * getRichiestaPrincipale.
     * 
     * @param idRichiesta
     *            Long
     * @return GnpRichiesteDel103MultiD
     */
    public GnpRichiesteDel103MultiD getRichiestaPrincipale(Long idRichiesta) {

        // No ORDER BY is given, so if more than one row in the group has principale 1, which of
        // them comes first is up to the database.
        String sqlQuery = " SELECT * FROM Gnp_Richieste_Del103_MultiD WHERE ID_RICHIESTA = :idrichiesta AND principale = 1";

        try {
            Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteDel103MultiD.class);

            hqlQuery.setParameter("idrichiesta", idRichiesta);

            List<GnpRichiesteDel103MultiD> listRes = hqlQuery.list();

            return (listRes != null && listRes.size() > 0) ? listRes.get(0) : null;

        } catch (RuntimeException re) {
            log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
            throw re;
        } finally {
            this.closeSession();
        }
    }

    /**
     * getSecondaria.
     * 
     * @param idRichiesta
     *            Long
     * 
     * @return GnpRichiesteDel103MultiD;
     */
    public GnpRichiesteDel103MultiD getSecondaria(Long idRichiesta) {
        // Same native query shape as getRichiestaPrincipale, but it selects the row with
        // principale 0.
        String sqlQuery = " SELECT * FROM Gnp_Richieste_Del103_MultiD WHERE ID_RICHIESTA = :idrichiesta AND principale = 0";

        try {
            Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteDel103MultiD.class);

            hqlQuery.setParameter("idrichiesta", idRichiesta);

            List<GnpRichiesteDel103MultiD> listRes = hqlQuery.list();

            return (listRes != null && listRes.size() > 0) ? listRes.get(0) : null;

        } catch (RuntimeException re) {
            log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
            throw re;
        } finally {
            this.closeSession();
        }

    }

    /**
     * getRichiestaSecondaria.
     * 
     * @param idRichiesta
     *            Long
     * @return GnpRichiesteDel103MultiD
     */
    public GnpRichiesteDel103MultiD getRichiestaSecondaria(Long idRichiesta) {

        try {
            List<SimpleExpression> criterion = new ArrayList<SimpleExpression>();

            // This gives the same filter as getSecondaria, built with Criteria on mapped property
            // names instead of column names.
            SimpleExpression idRich = Restrictions.eq(HB_PROP_ID_RICHIESTA, idRichiesta);
            criterion.add(idRich);

            // The int literal boxes to Integer, which matches the type of the principale field.
            SimpleExpression princ = Restrictions.eq(HB_PROP_PRINCIPALE, 0);
            criterion.add(princ);

            List<GnpRichiesteDel103MultiD> listRes = this.findByCriteria(criterion);

            return (listRes != null && listRes.size() > 0) ? listRes.get(0) : null;

        } catch (RuntimeException re) {
            log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
            throw re;
        } finally {
            this.closeSession();
        }
    }

    /**
     * getRichiestaPrincipaleDaInviareAfenp.
     * 
     * @param idRichiesta
     *            Long
     * @return GnpRichiesteDel103MultiD
     */
    public GnpRichiesteDel103MultiD getRichiestaPrincipaleDaInviareAfenp(Long idRichiesta) {

        // Adds DA_INVIARE = 1 to the principal lookup, so a principal row with any other
        // DA_INVIARE value gives null.
        String sqlQuery = " SELECT * FROM Gnp_Richieste_Del103_MultiD WHERE DA_INVIARE = 1 AND ID_RICHIESTA = :idrichiesta AND principale = 1";

        try {
            Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteDel103MultiD.class);

            hqlQuery.setParameter("idrichiesta", idRichiesta);

            List<GnpRichiesteDel103MultiD> listRes = hqlQuery.list();

            return (listRes != null && listRes.size() > 0) ? listRes.get(0) : null;

        } catch (RuntimeException re) {
            log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
            throw re;
        } finally {
            this.closeSession();
        }
    }

    /**
     * getRichiestaSecondariaDaInviareAfenp.
     * 
     * @param idRichiesta
     *            Long
     * @return GnpRichiesteDel103MultiD
     */
    public GnpRichiesteDel103MultiD getRichiestaSecondariaDaInviareAfenp(Long idRichiesta) {

        // Secondary counterpart of getRichiestaPrincipaleDaInviareAfenp: DA_INVIARE = 1 and
        // principale 0.
        String sqlQuery = " SELECT * FROM Gnp_Richieste_Del103_MultiD WHERE DA_INVIARE = 1 AND ID_RICHIESTA = :idrichiesta AND principale = 0";

        try {
            Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteDel103MultiD.class);

            hqlQuery.setParameter("idrichiesta", idRichiesta);

            List<GnpRichiesteDel103MultiD> listRes = hqlQuery.list();

            return (listRes != null && listRes.size() > 0) ? listRes.get(0) : null;

        } catch (RuntimeException re) {
            log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
            throw re;
        } finally {
            this.closeSession();
        }

    }

    /**
     * getRichiestaPresaInCarico.
     * 
     * @param idRichiesta (java.lang.Long)
     * @param logS
     * @return GnpRichiesteDel103MultiD
     */
    public GnpRichiesteDel103MultiD getRichiestaPresaInCarico(Long idRichiesta, ProcessLogger logS) throws Exception {

        logS.write("9999", "Start getRichiestaPresaInCarico per idRichiesta" + idRichiesta);

        try {
            // getInGestione returns an Integer that is unboxed for the == 1 test, so a row with a
            // null value throws NullPointerException, which the catch logs and rethrows.
            List<GnpRichiesteDel103MultiD> listaRichieste = getRichiesteFromIdRichiesta(idRichiesta);

            for (GnpRichiesteDel103MultiD richiesta : listaRichieste) {
                if (richiesta.getInGestione() == 1) {
                    return richiesta;
                }
            }
            logS.write("9999", "Nessuna richiesta in gestione");
            // This exception is caught by the method's own catch, so logS receives a second
            // message before the exception is rethrown; callers see an exception, never null.
            throw new Exception("Nessuna richiesta in gestione per richiesta " + idRichiesta);
        } catch (Exception ex) {
            logS.write("9999", "Exception in getRichiestaPresaInCarico " + ex.getMessage());
            log.error("getRichiestaPresaInCarico() find by custom query failed", ex);
            throw ex;

        }
    }

    /**
     * getRichiestaPresaInCarico.
     * 
     * @param idRichiesta (java.lang.Long)
     * 
     * @return GnpRichiesteDel103MultiD
     */
    public GnpRichiesteDel103MultiD getRichiestaPresaInCarico(Long idRichiesta) throws Exception {

        try {
            // Unlike the overload that takes a ProcessLogger, this one returns null when no row in
            // the group has inGestione 1.
            List<GnpRichiesteDel103MultiD> listaRichieste = getRichiesteFromIdRichiesta(idRichiesta);

            for (GnpRichiesteDel103MultiD richiesta : listaRichieste) {
                if (richiesta.getInGestione() == 1) {
                    return richiesta;
                }
            }
            log.error("Nessuna richiesta presa in carico");
            return null;
        } catch (Exception ex) {
            log.error("getRichiestaPresaInCarico() find by custom query failed", ex);
            throw ex;

        }
    }

    /**
     * getRichiestaDel103ByIdRichiesta.
     * 
     * @param idRichiesta
     *            (java.lang.Long)
     * 
     * @return List&lt;GnpRichiesteDel103MultiD&gt;
     */
    public List<GnpRichiesteDel103MultiD> getRichiestaDel103ByIdRichiesta(Long idRichiesta) {
        try {
            List<SimpleExpression> criterion = new ArrayList<SimpleExpression>();

            SimpleExpression idRich = Restrictions.eq(HB_PROP_ID_RICHIESTA, idRichiesta);
            criterion.add(idRich);

            // No finally block is needed because findByCriteria closes the session itself.
            return this.findByCriteria(criterion);

        } catch (RuntimeException re) {
            log.error("getRichiestaPresaInCarico() find by custom query failed", re);
            throw re;
        }
    }

}
