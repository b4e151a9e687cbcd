/*
 * Declares the data-access contract for AbstractGnpCrmOutRec on top of BaseHibernateDAO: lookup by
 * Long id, save, merge, and a query driven by a list of restrictions.
 */
package it.zentera.gnp.dao.db.hb.crm;

import it.zentera.gnp.dao.db.hb.BaseHibernateDAO;

import java.util.List;

public abstract class AbstractGnpCrmOutRecDAO extends BaseHibernateDAO {
		public static final String HIB_PROP_ID_RICHIESTA  = "idRichiesta";
		public static final String HIB_PROP_TIPO_EVENTO   = "tipoEvento";
		public static final String HIB_PROP_DA_SCODARE    = "daScodare";

		public abstract AbstractGnpCrmOutRec findById(Long id);
		
		public abstract void save (AbstractGnpCrmOutRec transientInstance);
		
		public abstract AbstractGnpCrmOutRec merge (AbstractGnpCrmOutRec detachedInstance);
		
		/**
		 * Both the restriction list and the result are raw Lists, so their element types are left
		 * to the subclass.
		 */
		public abstract List findByCriteria(List restrictions);
}
