/*
 * Declares the data-access contract for AbstractGnpCrmScartiDonorIn, on top of BaseHibernateDAO:
 * subclasses supply lookup by Long id, save and merge.
 */
package it.zentera.gnp.dao.db.hb.crm;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;

public abstract class AbstractGnpCrmDonorScartiInDAO extends BaseHibernateDAO {


	public abstract AbstractGnpCrmScartiDonorIn findById(Long id);
	
	public abstract void save (AbstractGnpCrmScartiDonorIn transientInstance);
	
	public abstract AbstractGnpCrmScartiDonorIn merge (AbstractGnpCrmScartiDonorIn detachedInstance);
}
