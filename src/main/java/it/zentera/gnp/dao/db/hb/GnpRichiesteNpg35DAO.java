/*
 * Reads and writes GnpRichiesteNpg35 records through the Hibernate session that the base class's
 * getSession() returns. Generic write methods and lookups by id, property, criteria or example sit
 * beside native SQL queries on GNP_RICHIESTE_NPG35 that select batches by flags, state, process
 * and date. Every read method calls closeSession() in its finally block, so the session is closed
 * on success and on failure. None of the write methods closes the session, and only merge calls
 * flush(). Each method logs any RuntimeException and rethrows it unchanged.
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

public class GnpRichiesteNpg35DAO extends BaseHibernateDAO {

    protected static final Log log = LogFactory.getLog(GnpRichiesteNpg35DAO.class);


    /**
     * Hibernate property names of the mapped entity, meant as the propertyName argument of
     * findByProperty, which copies them verbatim into the HQL text.
     */
    public static final String HIB_PROP_IDESIGENZA = "idEsigenza";
    public static final String HIB_PROP_PIATTAFORMA_PROV = "piattaformaProvenienza";
    public static final String HIB_PROP_PROCESSO = "processo";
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
    public static final String HIB_PROP_FLAG_GNR = "flagGnr";

    /**
     * Makes a new instance persistent in the current session and discards the identifier that save
     * returns. Flushing and closing the session are left to the caller.
     */
    public void save(GnpRichiesteNpg35 transientInstance) {
        log.debug("saving GnpRichiesteNpg35 instance");
        try {
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

	public List findByProperty(String propertyName, Object value) {
        log.debug("finding GnpRichiesteNpg35 instance with property: " + propertyName
              + ", value: " + value);
        try {
            // propertyName is concatenated into the query, so it must name a mapped property. For
            // HIB_PROP_PROCESSO the text becomes "select model from GnpRichiesteNpg35 model where
            // model.processo= ?", and only value is bound, at positional index 0.
            String queryString = "select model from GnpRichiesteNpg35 model where model." + propertyName
                  + "= ?";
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

	public List findAll() {
		log.debug("finding all GnpRichiesteNpg35 ");
		try {
			// With no select clause the HQL returns GnpRichiesteNpg35 entities for all rows, in no
			// defined order.
			String queryString = " from GnpRichiesteNpg35";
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
     * saveOrUpdate inserts the instance if Hibernate judges it transient and otherwise reattaches
     * it for update. The session stays open so the change can be flushed later.
     */
    public void attachDirty(GnpRichiesteNpg35 instance) {
        log.debug("attaching dirty GnpRichiesteNpg35 instance");
        try {
            getSession().saveOrUpdate(instance);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

    /**
     * LockMode.NONE reattaches a detached instance without a version check or a database lock, so
     * changes made to it before this call are not seen as dirty.
     */
    public void attachClean(GnpRichiesteNpg35 instance) {
        log.debug("attaching clean GnpRichiesteNpg35 instance");
        try {
            getSession().lock(instance, LockMode.NONE);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

    /**
     * Like save, this leaves flushing and closing the session to the caller.
     */
    public void delete(GnpRichiesteNpg35 persistentInstance) {
        log.debug("deleting GnpRichiesteNpg35 instance");
        try {
            getSession().delete(persistentInstance);
            log.debug("delete successful");
        } catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }

    public GnpRichiesteNpg35 merge(GnpRichiesteNpg35 detachedInstance) {
        log.debug("merging GnpRichiesteNpg35 instance");
        try {
            // merge copies the detached state onto a persistent instance and returns that one,
            // while the argument stays detached, so callers must keep the returned object. This is
            // the only write method here that calls flush() afterwards.
            GnpRichiesteNpg35 result = (GnpRichiesteNpg35) getSession().merge(detachedInstance);
            log.debug("merge successful");
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * The list must hold only Criterion objects, or the cast below throws ClassCastException.
     * Added criteria are combined with AND, so an empty list returns all rows.
     */
    public List findByCriteria(List criterion) {
        log.debug("finding GnpRichiesteNpg35 instance by criteria");
        try {
            Criteria crit = getSession().createCriteria(
                    "it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35");
            Iterator iter = criterion.iterator();
            while (iter.hasNext()) {
                crit.add((Criterion) iter.next());
            }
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


public GnpRichiesteNpg35 findById(java.lang.Long id) {
    log.debug("getting GnpRichiesteNpg35 instance with id: " + id);
    try {
        try {
            // Session.get returns null rather than throwing when no row has this id. The inner
            // catch logs and rethrows, and the outer finally still closes the session.
            GnpRichiesteNpg35 instance = (GnpRichiesteNpg35) getSession().get(
                    "it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35",
                    id);
            if (instance == null) {
                log.debug("get successful, no instance found");
            } else {
                log.debug("get successful, instance found");
            }
            return instance;
        } catch (RuntimeException re) {
            log.error("get failed", re);
            throw re;
        }
    } finally {
        closeSession();
    }
}

    public List findByExample(GnpRichiesteNpg35 instance) {
        log.debug("finding GnpRichiesteNpg35 instance by example");
        try {
            // Example.create matches on the instance's non-null properties by equality and leaves
            // out the identifier, so leaving fields null widens the result.
            List results = getSession().createCriteria(
                    "it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35").add(
                    Example.create(instance)).list();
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


    /**
     * Ritorna la lista delle Richieste presenti su DB, in stato RICEZIONE,
     * da inviare a FENP, escluse le multidonor e le monodonor.
     * Il criterio per selezionare le richieste è il tipo processo.
     *
     * @param dataRicezione data minima di ricezione della successiva richiesta da inviare
     */
    public List getRichiesteDaInviareFenp(String dataRicezione) {

    	// TO_DATE with 'DD/MM/YYYY' needs a day/month/four-digit-year string and yields midnight
    	// of that day, so rows received at any hour on that day or later pass the >= test. The IS
    	// NULL OR != 1 pairs keep rows whose donor flags were never set, because NULL != 1 is not
    	// true in SQL. Multidonor and monodonor rows go to the methods below, and results come
    	// oldest first.
    	String sqlQuery = "SELECT * FROM GNP_RICHIESTE_NPG35 R "
    		+ "WHERE DA_INVIARE = 1 "
    		+ "AND DATA_RICEZIONE >= TO_DATE(:dataric,'DD/MM/YYYY')  "
        	/* Si rimandano a FENP solo le Richieste ancora in stato di ricezione. */
        	+ "AND STATO = 1 AND PROCESSO IN ('NPg35','NPg35GNR') "
			+ "AND (IS_MULTIDONOR IS NULL OR IS_MULTIDONOR != 1)  "
			+ "AND (IS_MONODONOR IS NULL OR IS_MONODONOR != 1)  "
        	+ "ORDER BY DATA_RICEZIONE ASC";

        try {

            // addEntity maps the SELECT * columns under alias R onto GnpRichiesteNpg35, so the
            // list holds entities rather than Object[] rows.
            Query hqlQuery = getSession().createSQLQuery(sqlQuery)
            		.addEntity("R", GnpRichiesteNpg35.class);
            // dataRicezione is bound as a string and converted by TO_DATE in the database, so a
            // malformed value fails only when the query runs.
            hqlQuery.setParameter("dataric", dataRicezione);
            
            return hqlQuery.list();

        } catch (RuntimeException re) {
            log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
            throw re;
        } finally {
        	 closeSession();
        }
    }


    /**
     * Ritorna le richieste multidonor in stato RICEZIONE da inviare a FENP.
     */
    public List getRichiesteMultinumeroDaInviareFenp(String dataRicezione) {

        // Selects the same rows as getRichiesteDaInviareFenpNpg35MultiD, with the conditions in
        // another order. IS_MULTIDONOR = 1 excludes rows where the flag is NULL.
        String sqlQuery = "SELECT * FROM GNP_RICHIESTE_NPG35 R "
                + "WHERE "
                + "DA_INVIARE = 1 AND "
                + "IS_MULTIDONOR = 1 AND "
                + "DATA_RICEZIONE >= TO_DATE(:dataric,'DD/MM/YYYY')  AND "
                + "STATO = 1 AND "
                + "PROCESSO IN ('NPg35','NPg35GNR') "
                + "ORDER BY DATA_RICEZIONE ASC";

        try {

            Query hqlQuery = getSession().createSQLQuery(sqlQuery)
                    .addEntity("R", GnpRichiesteNpg35.class);
            hqlQuery.setParameter("dataric", dataRicezione);
            return hqlQuery.list();

        } catch (RuntimeException re) {
            log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }


    public List<GnpRichiesteNpg35> getRichiesteDaInviareFenpNpg35MultiD(String dataRicezione) {

        // Multidonor counterpart of getRichiesteDaInviareFenp. A row with both donor flags set to
        // 1 is returned by this method and by the MonoD one, while a row with neither flag set is
        // returned only by getRichiesteDaInviareFenp.
        String sqlQuery = "SELECT * FROM GNP_RICHIESTE_NPG35 R "
                + "WHERE "
                + "DA_INVIARE = 1 AND "
                + "DATA_RICEZIONE >= TO_DATE(:dataric,'DD/MM/YYYY')  AND "
                + "STATO = 1 AND "
                + "PROCESSO IN ('NPg35','NPg35GNR') AND "
                + "IS_MULTIDONOR = 1 "
                + "ORDER BY DATA_RICEZIONE ASC";

        try {

            Query hqlQuery = getSession().createSQLQuery(sqlQuery)
                    .addEntity("R", GnpRichiesteNpg35.class);
            hqlQuery.setParameter("dataric", dataRicezione);
            List<GnpRichiesteNpg35> richiesteMultidonor = hqlQuery.list();
            return richiesteMultidonor;

        } catch (RuntimeException re) {
            log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }


    public List<GnpRichiesteNpg35> getRichiesteDaInviareFenpNpg35MonoD(String dataRicezione) {

        // Same filters as the MultiD query, with IS_MONODONOR = 1 in place of the multidonor
        // condition.
        String sqlQuery = "SELECT * FROM GNP_RICHIESTE_NPG35 R "
                + "WHERE "
                + "DA_INVIARE = 1 AND "
                + "DATA_RICEZIONE >= TO_DATE(:dataric,'DD/MM/YYYY')  AND "
                + "STATO = 1 AND "
                + "PROCESSO IN ('NPg35','NPg35GNR') AND "
                + "IS_MONODONOR = 1 "
                + "ORDER BY DATA_RICEZIONE ASC";

        try {

            Query hqlQuery = getSession().createSQLQuery(sqlQuery)
                    .addEntity("R", GnpRichiesteNpg35.class);
            hqlQuery.setParameter("dataric", dataRicezione);
            List<GnpRichiesteNpg35> richiesteMultidonor = hqlQuery.list();
            return richiesteMultidonor;

        } catch (RuntimeException re) {
            log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }


    /**
     * Ritorna la lista delle Richieste presenti su DB da notificare al CRM
     */
    public List getRichiesteDaNotificareCRM (String dataRicezione) {

        // Any non-null REINVIA_NOTIFICA qualifies, whatever its value. Unlike the FENP queries,
        // this one does not filter on STATO, PROCESSO or DA_INVIARE.
        String sqlQuery = "SELECT * FROM GNP_RICHIESTE_NPG35 R WHERE REINVIA_NOTIFICA IS NOT NULL "
                + "AND DATA_RICEZIONE >= TO_DATE(:dataric,'DD/MM/YYYY') "
                + "ORDER BY DATA_RICEZIONE ASC";

        try {
            Query hqlQuery = getSession().createSQLQuery(sqlQuery)
                    .addEntity("R", GnpRichiesteNpg35.class);
            hqlQuery.setParameter("dataric", dataRicezione);

            return hqlQuery.list();

        } catch (RuntimeException re) {
            log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
            throw re;
        } finally {
        	 closeSession();
        }
    }
    
    
    /**
     * Ritorna la lista delle Richieste presenti su DB, in stato RICEZIONE, provenienti da OLO native
     * da inviare a FENP, escluse le multidonor e le monodonor.
     */
    public List getRichiesteNativeOLODaInviareFenp(String dataRicezione) {

        // Same shape as getRichiesteDaInviareFenp, but for processes CESS_OLO35, NATIVIOLO and
        // OLO35GNR, and only for rows whose COD_CORRELAZIONE is null.
        String sqlQuery = "SELECT * FROM GNP_RICHIESTE_NPG35 R "
        		+ "WHERE DA_INVIARE = 1 "
        		+ "AND DATA_RICEZIONE >= TO_DATE(:dataric,'DD/MM/YYYY') "
        		+ " AND STATO = 1 AND PROCESSO IN ('CESS_OLO35','NATIVIOLO','OLO35GNR')"
				+ " AND COD_CORRELAZIONE is NULL "
				+ " AND (IS_MULTIDONOR IS NULL OR IS_MULTIDONOR != 1) "
				+ " AND (IS_MONODONOR IS NULL OR IS_MONODONOR != 1) "
            	+ " ORDER BY DATA_RICEZIONE ASC";

        try {

            Query hqlQuery = getSession().createSQLQuery(sqlQuery)
                    .addEntity("R", GnpRichiesteNpg35.class);
            hqlQuery.setParameter("dataric", dataRicezione);

            return hqlQuery.list();

        } catch (RuntimeException re) {
            log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
            throw re;
        } finally {
        	 closeSession();
        }
    }


    public List<GnpRichiesteNpg35> getRichiesteNativeOLO35MultiDdaInviareFenp(String dataRicezione) {

        // Its PROCESSO list leaves out CESS_OLO35, so a CESS_OLO35 row with IS_MULTIDONOR = 1 is
        // returned by none of the three native OLO methods.
        String sqlQuery = "SELECT * FROM GNP_RICHIESTE_NPG35 R "
        		+ "WHERE DA_INVIARE = 1 "
        		+ "AND DATA_RICEZIONE >= TO_DATE(:dataric,'DD/MM/YYYY') "
        		+ " AND STATO = 1 AND PROCESSO IN ('NATIVIOLO','OLO35GNR')"
				+ " AND COD_CORRELAZIONE is NULL "
				+ " AND IS_MULTIDONOR = 1"
            	+ " ORDER BY DATA_RICEZIONE ASC";

        try {

            Query hqlQuery = getSession().createSQLQuery(sqlQuery)
                    .addEntity("R", GnpRichiesteNpg35.class);
            hqlQuery.setParameter("dataric", dataRicezione);

            return hqlQuery.list();

        } catch (RuntimeException re) {
            log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
            throw re;
        } finally {
        	 closeSession();
        }
    }


    public List<GnpRichiesteNpg35> getRichiesteNativeOLO35MonoDdaInviareFenp(String dataRicezione) {

        // Monodonor counterpart, covering only NATIVIOLO and OLO35GNR, like the multidonor
        // variant.
        String sqlQuery = "SELECT * FROM GNP_RICHIESTE_NPG35 R "
        		+ "WHERE DA_INVIARE = 1 "
        		+ "AND DATA_RICEZIONE >= TO_DATE(:dataric,'DD/MM/YYYY') "
        		+ " AND STATO = 1 AND PROCESSO IN ('NATIVIOLO','OLO35GNR')"
				+ " AND COD_CORRELAZIONE is NULL "
				+ " AND IS_MONODONOR = 1"
            	+ " ORDER BY DATA_RICEZIONE ASC";

        try {

            Query hqlQuery = getSession().createSQLQuery(sqlQuery)
                    .addEntity("R", GnpRichiesteNpg35.class);
            hqlQuery.setParameter("dataric", dataRicezione);

            return hqlQuery.list();

        } catch (RuntimeException re) {
            log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
            throw re;
        } finally {
        	 closeSession();
        }
    }


    /**
     * Ritorna la lista delle Richieste NPg35Out per l'invio SMS:
     * in stato 6 e con DAC a tre giorni dalla data odierna.
     */
    public List getRichiesteOutNPg35PerInvioSMS() {

        // TRUNC drops the time of day on both sides. Run on day N, the query selects rows whose
        // DAC falls on day N+3 at any hour, and a null DAC never matches.
        String sqlQuery = "SELECT * FROM GNP_RICHIESTE_NPG35 R "
        		+ "WHERE TRUNC(SYSDATE) = TRUNC(DAC - 3) "
        		+ " AND STATO = 6"
            	+ " ORDER BY DATA_RICEZIONE ASC";


        try {

            Query hqlQuery = getSession().createSQLQuery(sqlQuery)
                    .addEntity("R", GnpRichiesteNpg35.class);

            return hqlQuery.list();

        } catch (RuntimeException re) {
            log.error("getRichiesteOutNPg35PerInvioSMS() find by custom query failed", re);
            throw re;
        } finally {
        	 closeSession();
        }
    }


    public List getRichiesteSilenzioAssenso() {
        // Only rows in STATO 3 whose DATA_SILENZIO_ASSENSO is strictly before the current database
        // time qualify, so a null date never matches. With no ORDER BY, the database decides the
        // row order.
        String sqlQuery = "SELECT * FROM GNP_RICHIESTE_NPG35 R "
                + " WHERE R.STATO IN (3) "
                + " AND R.DATA_SILENZIO_ASSENSO < SYSDATE ";
        
        try {
            Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpRichiesteNpg35.class);
            return hqlQuery.list();
        } catch (RuntimeException re) {
            log.error("find by custom query failed", re);
            throw re;
        } finally {
            closeSession();
        }
    }


    /**
     * Ritorna le Richieste di tipo NATIVI OLO che presentano la open access concessa
     */
    public List getNativiOloOpenAccess() {

        try {

        	// Although B is left-joined, the B.PROG_ID = subquery condition is not true when no B
        	// row exists. So only requests with a B row of TIPO_COMUNICAZIONE 1 appear, each
        	// paired with its highest PROG_ID. A null or 'X' PIATTAFORMA_PROVENIENZA fails the <>
        	// test.
        	String sqlQuery = "SELECT {A.*}, {B.*} , {C.*} FROM GNP_RICHIESTE_NPG35 A "
        			+ "LEFT JOIN GNP_FENP_RICHIESTE_OUT B ON A.ID_RICHIESTA = B.ID_RICHIESTA, "
        			+ "GNP.GNP_STATO_NPG35 C "
        			+ "WHERE A.PROCESSO = 'NATIVIOLO' "
					+ "AND A.PIATTAFORMA_PROVENIENZA <> 'X' "
		            + "AND A.STATO = C.ID_STATO "
		            + "AND B.PROG_ID = (SELECT MAX(O1.prog_id) FROM gnp.gnp_fenp_richieste_out o1 where o1.id_richiesta = B.id_richiesta "
		            		 + "AND o1.tipo_comunicazione = '1') "
		            + "AND B.TIPO_COMUNICAZIONE = 1 ";

            // Each result element is an Object[] holding a GnpRichiesteNpg35, a
            // GnpFenpRichiesteOut and a GnpStatoNpg35, in addEntity order. The {X.*} placeholders
            // let Hibernate give each table's columns distinct aliases.
            Query hqlQuery = getSession().createSQLQuery(sqlQuery)
                    .addEntity("A", GnpRichiesteNpg35.class)
                    .addEntity("B", GnpFenpRichiesteOut.class)
                    .addEntity("C", GnpStatoNpg35.class);
            
            return hqlQuery.list();
            

        } catch (RuntimeException re) {
            log.error("getNativiOloOpenAccess query failed", re);
            throw re;
        } finally {
             closeSession();
        }
    }


    /**
     * Ritorna le Richieste di tipo DEL35 che presentano la open access concessa
     */
    public List getDel35OpenAccess() {

        try {

        	// Same pairing as getNativiOloOpenAccess, for PROCESSO 'NPg35', with a GnpAnagOloParam
        	// row D as a fourth array element, matched on D.COD_OLO = A.COW. A request is dropped
        	// without a matching D row and repeated once for each extra match. SYSDATE - 60 keeps
        	// the current time of day, so the send-date window starts exactly 60 days of 24 hours
        	// before now.
        	String sqlQuery = "SELECT {A.*}, {B.*} , {C.*} , {D.*} FROM GNP_RICHIESTE_NPG35 A "
        			+ "LEFT JOIN GNP_FENP_RICHIESTE_OUT B ON A.ID_RICHIESTA = B.ID_RICHIESTA, "
        			+ "GNP.GNP_STATO_NPG35 C, GNP_ANAG_OLO_PARAM D "
        			+ "WHERE A.PROCESSO = 'NPg35' "
					+ "AND A.PIATTAFORMA_PROVENIENZA <> 'X' "
		            + "AND A.STATO = C.ID_STATO "
		            + "AND B.PROG_ID = (SELECT MAX(O1.prog_id) FROM gnp.gnp_fenp_richieste_out o1 where o1.id_richiesta = B.id_richiesta "
		            		 + "AND o1.tipo_comunicazione = '1') "
		            + "AND B.TIPO_COMUNICAZIONE = 1 "
		            + "AND D.COD_OLO = A.COW "
		            + "AND B.DATA_INVIO_RICHIESTA >= SYSDATE - 60 ";

            Query hqlQuery = getSession().createSQLQuery(sqlQuery)
                    .addEntity("A", GnpRichiesteNpg35.class)
                    .addEntity("B", GnpFenpRichiesteOut.class)
                    .addEntity("C", GnpStatoNpg35.class)
                    .addEntity("D", GnpAnagOloParam.class);
            
            return hqlQuery.list();
            

        } catch (RuntimeException re) {
            log.error("getDel35OpenAccess query failed", re);
            throw re;
        } finally {
             closeSession();
        }
    }

}
