package it.zentera.gnp.dao.db.hb;

import java.sql.Clob;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;

/**
 * DAO for GnpDbpOut. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpDbpOutDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpDbpOutDAO.class);

    /**
     * Leaves the session open, so the caller's transaction commits the row. Failures are rethrown
     * after logging.
     */
    public void save(GnpDbpOut transientInstance) {
        log.debug("saving GnpDbpOut instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    /**
     * The XML of the DBP file with the given name, or null. The session stays open: the caller
     * reads the Clob inside its transaction, which closes the session at commit.
     */
    public Clob getXmlContentByFilename(String nomeFile) {
        log.debug("getting xml of GnpDbpOut " + nomeFile);
        try {
            Query queryObject = getSession().createQuery("select model.xml from GnpDbpOut as model where model.nomeFile = ?");
            queryObject.setParameter(0, nomeFile);
            // The query has no ordering, so when several rows share the name, the database decides
            // which Clob comes first.
            List results = queryObject.list();
            // An empty result gives null rather than an exception.
            return results.isEmpty() ? null : (Clob) results.get(0);
        } catch (RuntimeException re) {
            log.error("getXmlContentByFilename failed", re);
            throw re;
        }
    }
}
