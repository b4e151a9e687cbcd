package it.zentera.gnp.dao.db.hb;

import org.hibernate.Session;

/**
 * Interfaccia principale per i DAO che accedono al database Oracle basato su oggetti mappati mediante Hibernate
 *
 */
public interface IBaseHibernateDAO {
	
	/**
	 * Restituisce l'oggetto di sessione da utilizzare nelle transazioni
	 * @return <code>org.hibernate.Session</code>
	 */
	public Session getSession();
	
}
