/*
 * Declares the data-access contract for AbstractGnpCrmDonorOut on top of BaseHibernateDAO:
 * subclasses supply lookup by Long id, save and merge.
 */
package it.zentera.gnp.dao.db.hb.crm;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;

public abstract class AbstractGnpCrmDonorOutDAO extends BaseHibernateDAO {


	public abstract AbstractGnpCrmDonorOut findById(Long id);

	public abstract void save (AbstractGnpCrmDonorOut transientInstance);

	public abstract AbstractGnpCrmDonorOut merge (AbstractGnpCrmDonorOut detachedInstance);
}
