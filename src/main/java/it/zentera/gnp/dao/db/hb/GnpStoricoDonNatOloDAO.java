package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpStoricoDonNatOlo. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpStoricoDonNatOloDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpStoricoDonNatOloDAO.class);

    /**
     * Passing an instance already attached to this session inserts nothing new; Hibernate returns
     * its existing id.
     */
    public void save(GnpStoricoDonNatOlo transientInstance) {
        log.debug("saving GnpStoricoDonNatOlo instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
}
