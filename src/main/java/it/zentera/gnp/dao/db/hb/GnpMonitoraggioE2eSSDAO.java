package it.zentera.gnp.dao.db.hb;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.joda.time.DateTime;

/**
 * Reads the SS report rows with dataInvio from a start date on; the session is closed on each
 * call.
 */
public class GnpMonitoraggioE2eSSDAO extends BaseHibernateDAO{

	protected static final Log log = LogFactory.getLog(GnpMonitoraggioE2eSSDAO.class);
	
	/**
	 * Named parameter "date" is the lower bound, inclusive because of >=.
	 */
	private static final String QUERY_MON = "from GnpMonitoraggioE2eSS where DATA_INVIO >= :date ";
	
	/**
	 * Metodo che permette di recuperare la lista degli ordini per la generazione del report
	 * @param firstTime se true recupera gli ordini inviati dal 01/01/2020, altrimenti quelli inviati dal primo giorno del mese precedente
	 * @return la lista degli ordini con data invio successiva alla data di riferimento
	 */
	public List<GnpMonitoraggioE2eSS> getReportSS(boolean firstTime){
		
		// Stays null only if the query throws, and then the exception propagates.
		List<GnpMonitoraggioE2eSS> results = null;
		try {
			Query hqlQuery = getSession().createQuery(QUERY_MON);
			Calendar cal = null;
			if (firstTime) {
				// Zero-based month: 0 is January, so the start is 1 January 2020.
				cal = new GregorianCalendar(2020, 0, 1);
			} else {
				// Joda months run 1 to 12, Calendar months 0 to 11. Example: a run in January 2024
				// gives December 2023, so the start is 1 December 2023, across the year change.
				DateTime dt = new DateTime().minusMonths(1);
				cal = new GregorianCalendar(dt.getYear(), dt.getMonthOfYear() - 1, 1);
			}
			// Binds the date part only, so the bound is midnight of that day.
			hqlQuery.setCalendarDate("date", cal);
			results = hqlQuery.list();
		} catch (RuntimeException re) {
			// Logged and then rethrown, so callers still see the failure.
			log.error("getReportSS query failed", re);
			throw re;
		} finally {
			// Runs on both success and failure, so no session stays open after the call.
			this.closeSession();
		}		
		
		return results;
		
	}
	
}
