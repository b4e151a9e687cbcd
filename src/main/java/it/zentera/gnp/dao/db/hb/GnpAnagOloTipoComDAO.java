package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DAO for GnpAnagOloTipoCom. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpAnagOloTipoComDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpAnagOloTipoComDAO.class);

    public GnpAnagOloTipoCom findById(Long id) {
        log.debug("getting GnpAnagOloTipoCom instance with id: " + id);
        try {
            // The entity name is resolved against the mapping at runtime, so a class or package
            // rename must update this string too.
            GnpAnagOloTipoCom instance = (GnpAnagOloTipoCom) getSession().get("it.zentera.gnp.dao.db.hb.GnpAnagOloTipoCom", id);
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
            // Runs on both paths; the returned instance is detached, so later edits to it are not
            // tracked.
            closeSession();
        }
    }
}
