/*
 * Saves one GnpStoricoKoDel274 through the session from the base DAO, logging before and after the
 * call.
 */
package it.zentera.gnp.dao.db.hb;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GnpStoricoKoDel274Dao extends BaseHibernateDAO {

	protected static final Log log = LogFactory.getLog(GnpStoricoKoDel274Dao.class);

	public void save(GnpStoricoKoDel274 transientInstance) {
		log.debug("saving GnpStoricoKoDel274 instance");
		try {
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

}
