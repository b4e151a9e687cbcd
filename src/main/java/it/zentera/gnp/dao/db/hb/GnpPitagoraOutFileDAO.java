/*
 * Persists and queries GnpPitagoraOutFile rows through the session returned by the inherited
 * getSession(). Besides save, findById and merge, it offers findByProperty, which matches one
 * property against one value, and getIdFileFromNomeFile, which returns the highest id among rows
 * with a given nomeFile. The lookups call closeSession() in a finally block, so it runs whether
 * the query returns or throws. Every method logs any RuntimeException and rethrows it unchanged.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;

/**
 * DAO for GnpPitagoraOutFile. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpPitagoraOutFileDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpPitagoraOutFileDAO.class);

    public void save(GnpPitagoraOutFile transientInstance) {
        log.debug("saving GnpPitagoraOutFile instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public GnpPitagoraOutFile findById(Long id) {
        log.debug("getting GnpPitagoraOutFile instance with id: " + id);
        try {
            // Session.get returns null when no row has this id. The entity name string must match
            // the mapped class.
            GnpPitagoraOutFile instance = (GnpPitagoraOutFile) getSession().get("it.zentera.gnp.dao.db.hb.GnpPitagoraOutFile", id);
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

    public List findByProperty(String propertyName, Object value) {
        log.debug("finding GnpPitagoraOutFile instance with property: " + propertyName + ", value: " + value);
        try {
            // propertyName is pasted into the HQL text, while value is bound as a parameter. For
            // propertyName "stato" the query reads "from GnpPitagoraOutFile as model where
            // model.stato= ?". The name must be a mapped property of GnpPitagoraOutFile, or
            // Hibernate rejects the query with an exception that is logged and rethrown.
            String queryString = "from GnpPitagoraOutFile as model where model." + propertyName + "= ?";
            Query queryObject = getSession().createQuery(queryString);
            // Positional parameters in this Query API are numbered from 0, so index 0 binds the
            // single ?.
            queryObject.setParameter(0, value);
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }

    public GnpPitagoraOutFile merge(GnpPitagoraOutFile detachedInstance) {
        log.debug("merging GnpPitagoraOutFile instance");
        try {
            GnpPitagoraOutFile result = (GnpPitagoraOutFile) getSession().merge(detachedInstance);
            log.debug("merge successful");
            // flush() follows the success log, so a flush failure shows "merge successful" and
            // then "merge failed".
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * The id of the newest Pitagora file with the given name (every file of a day has the same name), or null.
     */
    public Long getIdFileFromNomeFile(String nomeFile) {
        log.debug("getting id of GnpPitagoraOutFile " + nomeFile);
        try {
            Query queryObject = getSession().createQuery(
                    "select model.idFilePitagora from GnpPitagoraOutFile as model where model.nomeFile = ? order by model.idFilePitagora desc");
            queryObject.setParameter(0, nomeFile);
            List results = queryObject.list();
            // With rows whose ids are 7, 12 and 15 for the same nomeFile, the descending order
            // puts 15 first, and 15 is returned. With no matching rows the list is empty and the
            // result is null. The cast holds because idFilePitagora is declared Long.
            return results.isEmpty() ? null : (Long) results.get(0);
        } catch (RuntimeException re) {
            log.error("getIdFileFromNomeFile failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
