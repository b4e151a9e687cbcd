/*
 * Declares the data-access contract for AbstractGnpCrmScartiIn on top of BaseHibernateDAO:
 * subclasses supply lookup by Long id, save and merge.
 */
package it.zentera.gnp.dao.db.hb.crm;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;

public abstract class AbstractGnpCrmScartiInDAO extends BaseHibernateDAO {



	public abstract AbstractGnpCrmScartiIn findById(Long id);
	
	public abstract void save (AbstractGnpCrmScartiIn transientInstance);
	
	public abstract AbstractGnpCrmScartiIn merge (AbstractGnpCrmScartiIn detachedInstance);
}
