package it.zentera.gnp.dao.db.hb;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.type.TypeResolver;

/**
 * DAO for GnpRichCessazione. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpRichCessazioneDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpRichCessazioneDAO.class);

    /**
     * Inserts through the current session without flushing; a constraint failure can show up only
     * at the caller's flush or commit, outside this catch.
     */
    public void save(GnpRichCessazione transientInstance) {
        log.debug("saving GnpRichCessazione instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    /**
     * value must not be null: the type lookup calls value.getClass() and throws
     * NullPointerException before any query runs. Returns every matching row, or an empty list.
     */
    public List findByProperty(String propertyName, Object value) {
        // The message is built even when debug is off, so value.toString() always runs here.
        log.debug("finding GnpRichCessazione instance with property: " + propertyName + ", value: " + value);
        try {
            // propertyName is inserted verbatim into the HQL, so it must be a mapped property of
            // GnpRichCessazione or createQuery fails.
            String queryString = "from GnpRichCessazione as model where model." + propertyName + "= ?";
            Query queryObject = getSession().createQuery(queryString);
            // callers give the request id as a Long or as the text of a service field: the value is
            // bound with its own type, as the database compares it
            queryObject.setParameter(0, value, new TypeResolver().heuristicType(value.getClass().getName()));
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        } finally {
            // Runs after list() has loaded the rows, so the returned entities are detached;
            // changes to them persist only through merge.
            closeSession();
        }
    }

    /**
     * Returns the managed copy; detachedInstance itself stays detached, so callers must keep using
     * the result.
     */
    public GnpRichCessazione merge(GnpRichCessazione detachedInstance) {
        log.debug("merging GnpRichCessazione instance");
        try {
            GnpRichCessazione result = (GnpRichCessazione) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // This sits inside the try, so a RuntimeException from it is logged as a merge failure
            // and rethrown.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }
}
