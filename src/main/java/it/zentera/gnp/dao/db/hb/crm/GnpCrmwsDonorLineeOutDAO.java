package it.zentera.gnp.dao.db.hb.crm;

import java.util.List;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * DAO for GnpCrmwsDonorLineeOut. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpCrmwsDonorLineeOutDAO extends BaseHibernateDAO {

    /**
     * Logs under this class name, apart from the other DAOs.
     */
    protected static final Log log = LogFactory.getLog(GnpCrmwsDonorLineeOutDAO.class);

    public void save(GnpCrmwsDonorLineeOut transientInstance) {
        log.debug("saving GnpCrmwsDonorLineeOut instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    /**
     * The lines of one outgoing message, newest PIC date first, then by esito.
     */
    public List getOrderedLineeOut(Long uniqueIdOut) {
        log.debug("finding GnpCrmwsDonorLineeOut ordered, uniqueIdOut [" + uniqueIdOut + "]");
        try {
            Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.crm.GnpCrmwsDonorLineeOut");
            // Only lines of this one outgoing message are selected.
            crit.add(Restrictions.eq("uniqueIdOut", uniqueIdOut));
            // Where rows with no dataPic fall in this order is up to the database.
            crit.addOrder(Order.desc("dataPic"));
            // Esito breaks ties between lines that share the same PIC date.
            crit.addOrder(Order.asc("esito"));
            // The list is read fully before the finally block closes the session.
            return crit.list();
        } catch (RuntimeException re) {
            log.error("find GnpCrmwsDonorLineeOut ordered failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
