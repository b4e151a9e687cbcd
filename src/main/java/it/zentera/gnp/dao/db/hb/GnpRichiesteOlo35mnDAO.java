/*
 * Reads and writes request rows of the GNP_RICHIESTE_OLO35MN table through the session given by
 * the inherited getSession(). HQL, Criteria and example finders cover generic lookups, and the
 * get... methods run native Oracle SQL whose rows addEntity turns back into entities. Each finder
 * ends with closeSession() in finally, on success or failure. The write methods (save, delete,
 * attachDirty, attachClean, merge) keep the session open so the caller's transaction can span
 * them. Any RuntimeException is logged and rethrown as is.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;

/**
 * A data access object (DAO) providing persistence and search support for
 * GnpRichiesteOlo35mn entities. Transaction control of the save() and
 * delete() operations must be handled externally by senders of these
 * methods.
 * 
 * @see it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn
 */
public class GnpRichiesteOlo35mnDAO extends BaseHibernateDAO {
	protected static final Log log = LogFactory.getLog(GnpRichiesteOlo35mnDAO.class);
	// property constants
	public static final String HIB_PROP_IDESIGENZA = "idEsigenza";
	/**
	 * Property names accepted by findByProperty. Since the name becomes part of the HQL string, it
	 * must equal a mapped property of GnpRichiesteOlo35mn, case included.
	 */
	public static final String HIB_PROP_PIATTAFORMA_PROV = "piattaformaProvenienza";
	public static final String HIB_PROP_NUMERO_TELEFONO = "numeroTelefono";
	public static final String HIB_PROP_CANALE_PROVENIENZA = "canaleProvenienza";
	public static final String HIB_PROP_CODICE_FISCALE_PARTITA_IVA = "codiceFiscalePartitaIva";
	public static final String HIB_PROP_NOMINATIVO_CLIENTE = "nominativoCliente";
	public static final String HIB_PROP_MARCAGGIO = "marcaggio";
	public static final String HIB_PROP_CANALE_VENDITA = "canaleVendita";
	public static final String HIB_PROP_FLAG_VERTICALIZZATO = "flagVerticalizzato";
	public static final String HIB_PROP_ID_OL = "idOl";
	public static final String HIB_PROP_CODICE_OL = "codiceOl";
	public static final String HIB_PROP_MODULO_CC = "moduloCc";
	public static final String HIB_PROP_MODULO_PARTNER = "moduloPartner";
	public static final String HIB_PROP_PROTOCOLLO_DMS = "protocolloDms";
	public static final String HIB_PROP_DATA_CREAZIONE_SR = "dataCreazioneSr";
	public static final String HIB_PROP_DN1 = "dn1";
	public static final String HIB_PROP_DN2 = "dn2";
	public static final String HIB_PROP_DN3 = "dn3";
	public static final String HIB_PROP_DN4 = "dn4";
	public static final String HIB_PROP_DN5 = "dn5";
	public static final String HIB_PROP_DN6 = "dn6";
	public static final String HIB_PROP_DN7 = "dn7";
	public static final String HIB_PROP_DN8 = "dn8";
	public static final String HIB_PROP_DN9 = "dn9";
	public static final String HIB_PROP_DN10 = "dn10";
	public static final String HIB_PROP_STATO_DN2 = "statoDn2";
	public static final String HIB_PROP_STATO_DN3 = "statoDn3";
	public static final String HIB_PROP_STATO_DN4 = "statoDn4";
	public static final String HIB_PROP_STATO_DN5 = "statoDn5";
	public static final String HIB_PROP_STATO_DN6 = "statoDn6";
	public static final String HIB_PROP_STATO_DN7 = "statoDn7";
	public static final String HIB_PROP_STATO_DN8 = "statoDn8";
	public static final String HIB_PROP_STATO_DN9 = "statoDn9";
	public static final String HIB_PROP_STATO_DN10 = "statoDn10";

	/**
	 * The instance becomes persistent here, yet no insert reaches the database until the caller
	 * flushes or commits.
	 */
	public void save(GnpRichiesteOlo35mn transientInstance) {
		log.debug("saving GnpRichiesteOlo35mn instance");
		try {
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	public List findByProperty(String propertyName, Object value) {
		log.debug("finding GnpRichiesteOlo35mn instance with property: " + propertyName + ", value: " + value);
		try {
			// Only the value is bound, as positional parameter 0; the property name is text in the
			// query. A null value turns into "= NULL", which matches nothing, giving an empty
			// list.
			String queryString = "select model from GnpRichiesteOlo35mn model where model." + propertyName + "= ?";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, value);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}

	@SuppressWarnings("unchecked")
	public List findAll() {
		log.debug("finding all GnpRichiesteOlo35mn ");
		try {
			// No where clause and no paging: every row of the entity is loaded at once.
			String queryString = " from GnpRichiesteOlo35mn";
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find all name failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}

	/**
	 * saveOrUpdate decides from the identifier whether to insert a transient instance or update a
	 * detached one. The SQL is deferred to the next flush.
	 */
	public void attachDirty(GnpRichiesteOlo35mn instance) {
		log.debug("attaching dirty GnpRichiesteOlo35mn instance");
		try {
			getSession().saveOrUpdate(instance);			
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(GnpRichiesteOlo35mn instance) {
		log.debug("attaching clean GnpRichiesteOlo35mn instance");
		try {
			// Reattaches a detached instance with no version check and no statement, assuming it
			// is unchanged. Changes made after the call are then tracked by the session.
			getSession().lock(instance, LockMode.NONE);

			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void delete(GnpRichiesteOlo35mn persistentInstance) {
		log.debug("deleting GnpRichiesteOlo35mn instance");
		try {
			// Only schedules removal; the row goes when the external transaction flushes or
			// commits.
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public GnpRichiesteOlo35mn merge(GnpRichiesteOlo35mn detachedInstance) {
		log.debug("merging GnpRichiesteOlo35mn instance");
		try {
			// The detached state is copied onto the persistent copy held by the session, loaded if
			// missing, and that copy is returned. The argument stays detached, so use the result.
			GnpRichiesteOlo35mn result = (GnpRichiesteOlo35mn) getSession()
					.merge(detachedInstance);
			log.debug("merge successful");
			// merge alone among the write methods flushes immediately, through the inherited
			// flush().
			flush();
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	@SuppressWarnings("unchecked")
	public List findByCriteria(List criterion) {

		log.debug("finding GnpRichiesteOlo35mn instance by criteria");
		try {
			Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn");

			// A non-Criterion element makes the cast throw ClassCastException. The criteria are
			// ANDed together, and an empty list applies no restriction, returning every row.
			Iterator iter = criterion.iterator();
			while (iter.hasNext())
				crit.add((Criterion) iter.next());

			List results = crit.list();

			log.debug("find by criteria successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException e) {
			log.error("find by criteria failed", e);
			throw e;
		} finally {
			closeSession();
		}
	}
	
	public GnpRichiesteOlo35mn findById(java.lang.Long id) {
		log.debug("getting GnpRichiesteOlo35mn instance with id: " + id);
		try {
			// A missing id gives null from Session.get, which is returned as is rather than
			// treated as an error.
			GnpRichiesteOlo35mn instance = (GnpRichiesteOlo35mn) getSession()
					.get("it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn", id);
			if (instance == null) {
				log.debug("get successful, no instance found");
			} else {
				log.debug("get successful, instance found");
			}
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}

	@SuppressWarnings("unchecked")
	public List findByExample(GnpRichiesteOlo35mn instance) {
		log.debug("finding GnpRichiesteOlo35mn instance by example");
		try {
			// Only non-null properties of the sample take part in the match. Identifiers, versions
			// and associations are skipped, so an id set on the sample does not filter the
			// results.
			List results = getSession()
					.createCriteria(
							"it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn")
					.add(Example.create(instance)).list();
			log.debug("find by example successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List getRichiesteDaInviareFenp() {
		// Rows flagged DA_INVIARE = 1, in STATO 1 and process 'OLO35MN', come back oldest
		// DATA_RICEZIONE first. The alias R lets addEntity map each row to a GnpRichiesteOlo35mn.
		String sqlQuery = "SELECT * FROM GNP_RICHIESTE_OLO35MN R WHERE DA_INVIARE = 1 AND STATO = 1 AND PROCESSO = 'OLO35MN' ORDER BY DATA_RICEZIONE ASC";

		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteOlo35mn.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}

	}
	
	@SuppressWarnings("unchecked")
	public List getRichiesteSilenzioAssenso() {
		// STATO 3 requests whose DATA_SILENZIO_ASSENSO has passed. The check is exact to the
		// second, because SYSDATE is not truncated here.
		String sqlQuery = "SELECT * " +
							"FROM GNP_RICHIESTE_OLO35MN R " +
							" WHERE R.STATO IN (3 ) " +
							" AND R.DATA_SILENZIO_ASSENSO < SYSDATE ";

		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteOlo35mn.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}

	}
	
	@SuppressWarnings("unchecked")
	public List getRichiesteOutOlo35MNPerInvioSMS() {
		// Both sides are truncated to the day. For DAC on the 20th at 09:30, DAC - 3 gives the
		// 17th, so a STATO 6 row qualifies from the 17th onward and stays selected afterwards.
		String sqlQuery = "SELECT * FROM GNP_RICHIESTE_OLO35MN R WHERE TRUNC(SYSDATE) >= TRUNC(DAC - 3) " + 
		" AND STATO = 6 " + 
		" ORDER BY DATA_RICEZIONE ASC";

		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteOlo35mn.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("getRichiesteOutOlo35MNPerInvioSMS() find by custom query failed", re);
			throw re;
		} finally {
			closeSession();
		}

	}
	
	/**
	 * MAX(prog_id) over type '1' communications picks one outgoing row per request. With PROG_ID 2
	 * and 5 of type '1' and 8 of another type, only row 5 survives the join. SYSDATE-60 means 60
	 * days back at the current time of day.
	 */
	@SuppressWarnings("unchecked")
	public List getDel35OMNOpenAccess(){
		// Requests of the last 60 days joined with their latest outgoing communication, state and OLO parameters
		String sqlQuery = 	"SELECT {A.*}, {B.*}, {C.*}, {D.*} FROM GNP_RICHIESTE_OLO35MN A " + 
							"LEFT JOIN GNP_FENP_RICHIESTE_OUT B ON A.ID_RICHIESTA = B.ID_RICHIESTA, " +
							"GNP_STATO_OLO35MN C, " +
							"GNP_ANAG_OLO_PARAM D " + 
							"WHERE B.DATA_INVIO_RICHIESTA >= SYSDATE-60 " +
							"AND A.PIATTAFORMA_PROVENIENZA <> 'X' " +
							"AND D.COD_OLO = A.COW " +
							"AND A.STATO = C.ID_STATO " +
							"AND B.PROG_ID = (SELECT MAX(O1.prog_id) FROM gnp.gnp_fenp_richieste_out o1 where o1.id_richiesta = B.id_richiesta AND o1.tipo_comunicazione = '1') ";

		try {
			// The four aliases drive the expansion of the {A.*}…{D.*} placeholders. Each result
			// element is an Object[] of the A, B, C and D entities, in that order.
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("A", GnpRichiesteOlo35mn.class).addEntity("B", GnpFenpRichiesteOut.class).addEntity("C", GnpStatoOlo35mn.class).addEntity("D", GnpAnagOloParam.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("getDel35OMNOpenAccess query failed", re);
			throw re;
		} finally {
			closeSession();
		}
	}

}
