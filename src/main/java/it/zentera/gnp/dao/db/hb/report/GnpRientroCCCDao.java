package it.zentera.gnp.dao.db.hb.report;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;
import it.zentera.gnp.dao.db.hb.GnpRientroCCC;
import it.zentera.gnp.dao.db.hb.GnpRientroCCCHB;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;

/**
 * DAO per la lettura di GnpRientroCCCHB
 */
public class GnpRientroCCCDao extends BaseHibernateDAO {
	/** riferimento al log */
	protected static final Log log = LogFactory.getLog(GnpRientroCCC.class);

	/** query HQL su GnpRientroCCCHB filtrata per BID */
	private static final String SQL_GET_RIENTRO_CCC = "SELECT report FROM GnpRientroCCCHB report "	+ "WHERE BID = ?";

	/**
	 * Query personalizzata su GnpRientroCCCHB. La nomenclatura utilizzata rispetta il modello Hibernate
	 * 
	 * @param bid
	 *            : BID da ricercare
	 * @return List result
	 */
	public List<GnpRientroCCCHB> getRientroCCC(String bid) {

		List<GnpRientroCCCHB> results = null;

		try {

			// create the query
			Query hqlQuery = getSession().createQuery(SQL_GET_RIENTRO_CCC);
			
		    // Binds the single positional parameter, index 0, to BID. Passing null compares BID
		    // with null, so no rows match.
		    hqlQuery.setParameter(0, bid);

			// This is an unchecked cast of the raw list Hibernate returns.
			results = (List<GnpRientroCCCHB>) hqlQuery.list();

		} catch (RuntimeException reX) {
			// Only the message is logged, not the stack trace. The exception is then rethrown
			// unchanged.
			log.error("Ricerca con query personalizzata fallita - Exception [" + reX.getMessage() + " ]");
			throw reX;
		} finally {
			// The session is closed on success and on failure alike, so the entities returned are
			// detached.
			closeSession();
		}

		// Returns an empty list when nothing matches; it is never null on normal return.
		return results;
	}

}
