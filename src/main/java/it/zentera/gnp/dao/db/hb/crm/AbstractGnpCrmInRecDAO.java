/*
 * Declares the data-access contract for AbstractGnpCrmInRec over BaseHibernateDAO: lookup by Long
 * id, save, merge, and getInDto, which returns a single record for a dn string.
 */
package it.zentera.gnp.dao.db.hb.crm;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;

public abstract class  AbstractGnpCrmInRecDAO extends BaseHibernateDAO {



	public abstract AbstractGnpCrmInRec findById(Long id);
	
	public abstract void save (AbstractGnpCrmInRec transientInstance);
	
	public abstract AbstractGnpCrmInRec merge (AbstractGnpCrmInRec detachedInstance);
	
	public abstract AbstractGnpCrmInRec getInDto (String dn);
}
