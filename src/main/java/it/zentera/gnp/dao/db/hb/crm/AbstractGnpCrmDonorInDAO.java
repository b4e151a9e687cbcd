/*
 * Declares the data-access contract for AbstractGnpCrmDonorIn on top of BaseHibernateDAO:
 * subclasses supply lookup by Long id, save and merge.
 */
package it.zentera.gnp.dao.db.hb.crm;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;

public abstract class AbstractGnpCrmDonorInDAO extends BaseHibernateDAO {

	

	public abstract AbstractGnpCrmDonorIn findById(Long id);
	
	public abstract void save (AbstractGnpCrmDonorIn transientInstance);
	
	public abstract AbstractGnpCrmDonorIn merge (AbstractGnpCrmDonorIn detachedInstance);
}
