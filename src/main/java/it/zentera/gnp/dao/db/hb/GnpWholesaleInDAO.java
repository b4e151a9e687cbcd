package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Restrictions;

/**
 * DAO for GnpWholesaleIn. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpWholesaleInDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpWholesaleInDAO.class);

    /**
     * Does not touch flagLavorato; esisteFileLavorato counts the row only if the instance already
     * carries 'Y'.
     */
    public void save(GnpWholesaleIn transientInstance) {
        log.debug("saving GnpWholesaleIn instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    /**
     * True when the file was already taken in (a row with its name and FLAG_LAVORATO 'Y').
     */
    public boolean esisteFileLavorato(String nomeFile) {
        log.debug("checking GnpWholesaleIn " + nomeFile);
        try {
            // Fetches every matching row just to test emptiness. Match is exact: any other flag
            // value or NULL gives false, and so does a null nomeFile.
            return !getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpWholesaleIn")
                    .add(Restrictions.eq("nomeFile", nomeFile)).add(Restrictions.eq("flagLavorato", "Y")).list().isEmpty();
        } catch (RuntimeException re) {
            log.error("esisteFileLavorato failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
