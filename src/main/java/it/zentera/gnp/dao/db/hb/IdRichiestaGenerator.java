package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.SequenceGenerator;

/**
 * Id of a request on save: the id the code has set (the REC request's id a CRM record carries),
 * else the next value of the sequence the mapping names.
 */
public class IdRichiestaGenerator extends SequenceGenerator {

	@Override
	public Serializable generate(SessionImplementor session, Object richiesta) {
		// A null entity name lets Hibernate find the persister from the object's class; a preset
		// id is kept and the sequence is not advanced.
		Serializable idRichiesta = session.getEntityPersister(null, richiesta).getIdentifier(richiesta, session);
		return idRichiesta != null ? idRichiesta : super.generate(session, richiesta);
	}
}
