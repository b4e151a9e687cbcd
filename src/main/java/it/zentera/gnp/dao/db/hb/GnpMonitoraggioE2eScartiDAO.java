/*
 * Saves GnpMonitoraggioE2eScarti entities and loads those whose dataNotifica lies within the
 * previous calendar day, sorted ascending by dataNotifica. The window is computed from the JVM's
 * default time zone, and the query calls closeSession in a finally block on success or failure.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * DAO for GnpMonitoraggioE2eScarti. Finders close the session; save and merge leave it open, so the caller's transaction commits the change.
 */
public class GnpMonitoraggioE2eScartiDAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpMonitoraggioE2eScartiDAO.class);

    public void save(GnpMonitoraggioE2eScarti transientInstance) {
        log.debug("saving GnpMonitoraggioE2eScarti instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    /**
     * The records notified yesterday (from midnight to midnight), for the daily report.
     */
    public List<GnpMonitoraggioE2eScarti> getE2ERecords() {
        log.debug("finding GnpMonitoraggioE2eScarti of yesterday");
        try {
            Calendar to = Calendar.getInstance();
            // Clearing the time fields leaves today's midnight, the exclusive upper bound: a call
            // at 18:45 gives 00:00 of the same day.
            to.set(Calendar.HOUR_OF_DAY, 0);
            to.set(Calendar.MINUTE, 0);
            to.set(Calendar.SECOND, 0);
            to.set(Calendar.MILLISECOND, 0);
            // A clone is required because add mutates its Calendar; shifting to directly would
            // make both bounds the same instant and the range empty.
            Calendar from = (Calendar) to.clone();
            // Subtracting one day keeps local midnight even across month or year ends and
            // daylight-saving changes, so the span can be 23, 24 or 25 hours.
            from.add(Calendar.DAY_OF_MONTH, -1);
            // Lower bound inclusive and upper bound exclusive, so a row stamped exactly at
            // midnight is counted in one day's result only.
            return getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpMonitoraggioE2eScarti")
                    .add(Restrictions.ge("dataNotifica", from.getTime())).add(Restrictions.lt("dataNotifica", to.getTime()))
                    .addOrder(Order.asc("dataNotifica")).list();
        } catch (RuntimeException re) {
            log.error("getE2ERecords failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }
}
