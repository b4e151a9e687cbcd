/*
 * Hibernate data access for GnpRichiesteCsNpg35 rows, built on the session helpers of
 * BaseHibernateDAO: getSession, closeSession and flush. Every method logs on entry and, on a
 * RuntimeException, logs the error and rethrows it unchanged. The write methods (save,
 * attachDirty, attachClean, delete, merge) never call closeSession, so the caller controls the
 * session. Every read method calls closeSession in a finally block, so it runs on success and on
 * failure. The DN lookups and the silent-assent query use native SQL. The remaining reads use HQL,
 * Criteria or Session.get.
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
import org.hibernate.criterion.Example;

/**
 * GnpRichiesteCsNpg35 entities.
 * 
 * @see it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35
 */

public class GnpRichiesteCsNpg35DAO extends BaseHibernateDAO {

    /**
     * Static, so it is shared by every instance of this DAO.
     */
    protected static final Log log = LogFactory.getLog(GnpRichiesteCsNpg35DAO.class);

    /**
     * save.
     * 
     * @param transientInstance
     *            GnpRichiesteCsNpg35
     */
    public void save(GnpRichiesteCsNpg35 transientInstance) {
        log.debug("saving GnpRichiesteCsNpg35 instance");
        try {
            // Session.save makes the instance persistent and assigns its identifier, but nothing
            // here flushes or closes the session, so the insert may only reach the database at the
            // caller's next flush or commit.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    /**
     * find by property.
     * 
     * @param propertyName
     *            String
     * @param value
     *            Object
     * @return List
     */
    public List findByProperty(String propertyName, Object value) {
        log.debug("finding GnpRichiesteCsNpg35 instance with property: " + propertyName + ", value: " + value);
        try {
            // propertyName is pasted into the HQL text, so it must be a mapped property of
            // GnpRichiesteCsNpg35, for example "stato", or createQuery fails; only the value is
            // bound, as positional parameter 0.
            String queryString = "select model from GnpRichiesteCsNpg35 model where model." + propertyName + "= ?";
            Query queryObject = getSession().createQuery(queryString);
            queryObject.setParameter(0, value);
            // Returns an empty list, not null, when no row matches.
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        } finally {
            this.closeSession();
        }
    }

    /**
     * find all.
     * 
     * @return List
     */
    public List findAll() {
        log.debug("finding all GnpRichiesteCsNpg35 ");
        try {

            // HQL without a select clause returns every GnpRichiesteCsNpg35 entity, so the whole
            // table is loaded into one list.
            String queryString = " from GnpRichiesteCsNpg35";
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
     * attachDirty.
     * 
     * @param instance
     *            GnpRichiesteCsNpg35
     */
    public void attachDirty(GnpRichiesteCsNpg35 instance) {
        log.debug("attaching dirty GnpRichiesteCsNpg35 instance");
        try {
            // saveOrUpdate inserts a transient instance or schedules an update for a detached one,
            // according to its identifier.
            getSession().saveOrUpdate(instance);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

    /**
     * attachClean.
     * 
     * @param instance
     *            GnpRichiesteCsNpg35
     */
    public void attachClean(GnpRichiesteCsNpg35 instance) {
        log.debug("attaching clean GnpRichiesteCsNpg35 instance");
        try {
            // LockMode.NONE reattaches a detached instance to the session without taking a
            // database lock, so later changes to it are tracked by this session.
            getSession().lock(instance, LockMode.NONE);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

    /**
     * delete.
     * 
     * @param persistentInstance
     *            GnpRichiesteCsNpg35
     */
    public void delete(GnpRichiesteCsNpg35 persistentInstance) {
        log.debug("deleting GnpRichiesteCsNpg35 instance");
        try {
            // The instance must be one the session can resolve; the delete is only scheduled and
            // runs at the next flush.
            getSession().delete(persistentInstance);
            log.debug("delete successful");
        } catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }

    /**
     * merge.
     * 
     * @param detachedInstance
     *            GnpRichiesteCsNpg35
     * 
     * @return GnpRichiesteCsNpg35
     */
    public GnpRichiesteCsNpg35 merge(GnpRichiesteCsNpg35 detachedInstance) {
        log.debug("merging GnpRichiesteCsNpg35 instance");
        try {
            // merge copies the detached state onto a session-managed instance and returns that
            // instance; the argument itself stays detached, so callers must keep using the result.
            GnpRichiesteCsNpg35 result = (GnpRichiesteCsNpg35) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // Flushing here makes the update run inside this try, so a database error is logged as
            // a merge failure instead of surfacing at a later flush.
            this.flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * find by criteria.
     * 
     * @param criterion
     *            List
     * 
     * @return List
     */

    public List findByCriteria(List criterion) {

        log.debug("finding GnpRichiesteCsNpg35 instance by criteria");
        try {
            // The entity is named by its fully qualified class name, which must match the mapped
            // entity name.
            Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35");
            Iterator iter = criterion.iterator();
            while (iter.hasNext()) {
                // Each element is cast to Criterion, so a list holding anything else throws
                // ClassCastException; added criteria are combined with AND, and an empty list
                // returns every row.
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

    /**
     * Find by id.
     * 
     * @param id
     *            Long
     * @return GnpRichiesteCsNpg35
     */
    public GnpRichiesteCsNpg35 findById(Long id) {
        log.debug("getting GnpRichiesteCsNpg35 instance with id: " + id);
        try {
            // Session.get returns null when no row has this id, so callers must handle a null
            // result.
            GnpRichiesteCsNpg35 instance = (GnpRichiesteCsNpg35) getSession().get("it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35", id);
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
     * findByExample.
     * 
     * @param instance
     *            GnpRichiesteCsNpg35
     * @return List
     */
    public List findByExample(GnpRichiesteCsNpg35 instance) {
        log.debug("finding GnpRichiesteCsNpg35 instance by example");
        try {
            // Example.create matches on the non-null properties of the probe and ignores the
            // identifier, so a probe with only stato set finds every row with that stato.
            List results = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35").add(Example.create(instance)).list();
            log.debug("find by example successful, result size: " + results.size());
            return results;
        } catch (RuntimeException re) {
            log.error("find by example failed", re);
            throw re;
        } finally {
            this.closeSession();
        }
    }

    /**
     * getRichiesteSilenzioAssenso.
     * 
     * @param timeout
     *            String
     * @return List
     */
    public List getRichiesteSilenzioAssenso(String timeout) {

        // Oracle date arithmetic counts in days and 1/1440 of a day is one minute, so with timeout
        // "30" a request matches when its history row for the transition from STATO_DA -1 to
        // STATO_A 1 is more than 30 minutes older than SYSDATE and its current STATO is 1, 2 or 3.
        String sqlQuery = new StringBuilder().append(" SELECT G.* ").append(" FROM GNP.GNP_RICHIESTE_CS_NPG35 G, GNP_STORICO_CS_NPG35 H ")
                .append(" WHERE G.STATO IN (1,2,3) ").append(" AND G.ID_RICHIESTA=H.ID_RICHIESTA ").append("  AND H.DATA_TRANSIZIONE+ (1/1440*:timeout")
                .append(") < SYSDATE  ").append(" AND H.STATO_DA = -1 ").append(" AND H.STATO_A = 1 ").toString();

        try {
            // addEntity maps the G.* columns onto GnpRichiesteCsNpg35, so the list holds entities,
            // not Object arrays.
            Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("G", GnpRichiesteCsNpg35.class);
            // timeout in minuti, passato come parametro
            hqlQuery.setString("timeout", timeout);
            // A request with several history rows that meet the conditions appears once per
            // matching row, because the join has no DISTINCT.
            List result = hqlQuery.list();
            return result;
        } catch (RuntimeException re) {
            log.error("find by custom query failed", re);
            throw re;
        } finally {
            this.closeSession();
        }

    }

    /**
     * findByDn.
     * 
     * @param dn
     *            String
     * @return GnpRichiesteCsNpg35
     */
    public GnpRichiesteCsNpg35 findByDn(String dn) {

        log.debug("GnpRichiesteCsNpg35DAO.findByDn(), inDn=" + dn);

        GnpRichiesteCsNpg35 outRich = null;

        // The correlated subquery keeps, for the given DN, the row with the highest ID_RICHIESTA;
        // with rows 10 and 12 for a DN, only row 12 is returned.
        String sqlQuery = " SELECT * " + " FROM   GNP_RICHIESTE_CS_NPG35 R " + " WHERE R.DN = :dn " + " AND R.ID_RICHIESTA = " + " (SELECT "
                + "  MAX (Z.ID_RICHIESTA) " + " FROM " + "  GNP_RICHIESTE_CS_NPG35 Z " + " WHERE " + "  Z.DN = R.DN) ";

        try {
            Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteCsNpg35.class);

            hqlQuery.setParameter("dn", dn);
            List<GnpRichiesteCsNpg35> listaRes = hqlQuery.list();

            // A DN with no rows gives an empty list, and the method then returns null.
            if (listaRes != null && !listaRes.isEmpty())
                outRich = listaRes.get(0);

            return outRich;

        } catch (RuntimeException re) {
            log.error("find by custom query failed", re);
            throw re;
        } finally {
            this.closeSession();
        }
    }

    /**
     * findByDnNoKo.
     * 
     * @param dn
     *            String
     * @return GnpRichiesteCsNpg35 null if no GnpRichiesteCsNpg35 found
     */
    public GnpRichiesteCsNpg35 findByDnNoKo(String dn) {

        log.debug("GnpRichiesteCsNpg35DAO.findByDn(), inDn=" + dn);

        GnpRichiesteCsNpg35 outRich = null;

        // The STATO filter applies only to the outer row, after the maximum ID_RICHIESTA has been
        // taken over all rows of the DN; with rows 10 (STATO 1) and 12 (STATO 4), row 12 is chosen
        // and then filtered out, so the result is null and row 10 is never returned.
        String sqlQuery = " SELECT * " + " FROM   GNP_RICHIESTE_CS_NPG35 R " + " WHERE R.DN = :dn " + " AND STATO NOT IN (4,6) "
                + " AND R.ID_RICHIESTA = " + " (SELECT " + "  MAX (Z.ID_RICHIESTA) " + " FROM " + "  GNP_RICHIESTE_CS_NPG35 Z " + " WHERE "
                + "  Z.DN = R.DN) ";

        try {
            Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteCsNpg35.class);

            hqlQuery.setParameter("dn", dn);
            List<GnpRichiesteCsNpg35> listaRes = hqlQuery.list();

            if (listaRes != null && !listaRes.isEmpty())
                outRich = listaRes.get(0);

            return outRich;

        } catch (RuntimeException re) {
            log.error("find by custom query failed", re);
            throw re;
        } finally {
            this.closeSession();
        }
    }

    /**
     * findByDnTool.
     * 
     * @param dn
     *            String
     * @return GnpRichiesteCsNpg35 null if no GnpRichiesteCsNpg35 found
     */
    public GnpRichiesteCsNpg35 findByDnTool(String dn) {

        log.debug("GnpRichiesteCsNpg35DAO.findByDn() TOOL, inDn=" + dn);

        GnpRichiesteCsNpg35 outRich = null;

        // Same query and result handling as findByDnNoKo; only the debug message differs.
        String sqlQuery = " SELECT * " + " FROM   GNP_RICHIESTE_CS_NPG35 R " + " WHERE R.DN = :dn " + " AND STATO NOT IN (4,6) "
                + " AND R.ID_RICHIESTA = " + " (SELECT " + "  MAX (Z.ID_RICHIESTA) " + " FROM " + "  GNP_RICHIESTE_CS_NPG35 Z " + " WHERE "
                + "  Z.DN = R.DN) ";
        try {
            Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteCsNpg35.class);

            hqlQuery.setParameter("dn", dn);
            List<GnpRichiesteCsNpg35> listaRes = hqlQuery.list();

            if (listaRes != null && !listaRes.isEmpty())
                outRich = listaRes.get(0);

            return outRich;

        } catch (RuntimeException re) {
            log.error("find by custom query failed", re);
            throw re;
        } finally {
            this.closeSession();
        }
    }

}
