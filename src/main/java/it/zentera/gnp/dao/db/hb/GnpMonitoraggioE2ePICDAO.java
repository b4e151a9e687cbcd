package it.zentera.gnp.dao.db.hb;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.joda.time.DateTime;

/**
 * Reads the PIC report rows with dataInvio from a start date on; the session is closed on each
 * call.
 */
public class GnpMonitoraggioE2ePICDAO extends BaseHibernateDAO{

	protected static final Log log = LogFactory.getLog(GnpMonitoraggioE2ePICDAO.class);
	
	/**
	 * Named parameter "date" is the lower bound, inclusive because of >=.
	 */
	private static final String QUERY_MON = "from GnpMonitoraggioE2ePIC where DATA_INVIO >= :date ";
	
	/**
	 * Metodo che permette di recuperare la lista degli ordini per la generazione del report
	 * @param firstTime se true recupera gli ordini inviati dal 01/01/2020, altrimenti quelli inviati dal primo giorno del mese precedente
	 * @return la lista degli ordini con data invio successiva alla data di riferimento
	 */
	public List<GnpMonitoraggioE2ePIC> getReportPIC(boolean firstTime){
		
		// Stays null only if the query throws, and then the exception propagates, so a normal
		// return is the query's list.
		List<GnpMonitoraggioE2ePIC> results = null;
		try {
			Query hqlQuery = getSession().createQuery(QUERY_MON);
			Calendar cal = null;
			if (firstTime) {
				// Month is zero-based in GregorianCalendar, so 0 means January: the start is 1
				// January 2020.
				cal = new GregorianCalendar(2020, 0, 1);
			} else {
				// Joda months are 1-based and Calendar months 0-based, hence the -1. Example: run
				// on 15 March 2024 gives 15 February, so the start is 1 February 2024.
				DateTime dt = new DateTime().minusMonths(1);
				cal = new GregorianCalendar(dt.getYear(), dt.getMonthOfYear() - 1, 1);
			}
			// setCalendarDate binds the date part only, so the bound is midnight of that day.
			hqlQuery.setCalendarDate("date", cal);
			results = hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("getReportPIC query failed", re);
			throw re;
		} finally {
			// Runs on both success and failure, so no session stays open after the call.
			this.closeSession();
		}		
		
		return results;
		
	}
	
}
