/*
 * Reads and writes GnpRichiesteNpg103 rows through the Hibernate session from the base class. It
 * offers generic lookups (by id, property, example or criteria) and native Oracle SQL selections
 * for the FENP sending batches, the SMS reminder, the silent-consent check and the open-access
 * reports. Every read method calls closeSession() in a finally block, so it runs on success and on
 * failure. The write methods leave the session as it is, and merge alone calls flush(). Each
 * method logs a failure and rethrows the same RuntimeException unchanged, so callers see the
 * original exception type.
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

public class GnpRichiesteNpg103DAO extends BaseHibernateDAO  {
	protected static final Log log = LogFactory.getLog(GnpRichiesteNpg103DAO.class);
	

	//property constants
	public static final String HIB_PROP_IDESIGENZA = "idEsigenza";
	/**
	 * This and the neighbouring constants are entity property names for findByProperty, which
	 * pastes them into HQL as model.<name>. Each must match a mapped property exactly, or
	 * Hibernate rejects the query when parsing it.
	 */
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
	 * Registers a new instance with the session. No flush and no closeSession happen here, so when
	 * the insert reaches the database depends on how the caller handles the session afterwards.
	 */
	public void save(GnpRichiesteNpg103 transientInstance) {
        log.debug("saving GnpRichiesteNpg103 instance");
        try {
        	getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }
	
	/**
	 * Builds the HQL by concatenation and binds only the value, as positional parameter 0. For
	 * example, (HIB_PROP_PROCESSO, "NPg103") becomes "select model from GnpRichiesteNpg103 model
	 * where model.processo= ?" with 0 bound to "NPg103". A null value matches no row, because SQL
	 * "=" never matches NULL.
	 */
	public List findByProperty(String propertyName, Object value) {
      log.debug("finding GnpRichiesteNpg103 instance with property: " + propertyName
            + ", value: " + value);
      try {
         String queryString = "select model from GnpRichiesteNpg103 model where model." 
         						+ propertyName + "= ?";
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

	/**
	 * Loads every row into one list with no paging, so the memory used grows with the size of the
	 * table.
	 */
	public List findAll() {
      log.debug("finding all GnpRichiesteNpg103 ");
      try {
         String queryString = " from GnpRichiesteNpg103";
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
	 * saveOrUpdate inserts the instance if it is transient and schedules an update if it is
	 * detached. Like save, it neither flushes nor closes the session.
	 */
	public void attachDirty(GnpRichiesteNpg103 instance) {
        log.debug("attaching dirty GnpRichiesteNpg103 instance");
        try {
        	getSession().saveOrUpdate(instance);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

	public void attachClean(GnpRichiesteNpg103 instance) {
        log.debug("attaching clean GnpRichiesteNpg103 instance");
        try {
            // LockMode.NONE reattaches a detached instance without any SQL or version check,
            // treating its current state as unchanged. Edits made to it while it was detached are
            // therefore not written by this call.
            getSession().lock(instance, LockMode.NONE);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

	public void delete(GnpRichiesteNpg103 persistentInstance) {
        log.debug("deleting GnpRichiesteNpg103 instance");
        try {
        	getSession().delete(persistentInstance);
            log.debug("delete successful");
        } catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }   
    
    /**
     * The returned object is the session's persistent copy carrying the detached state. The
     * argument stays detached, so callers must keep using the return value.
     */
    public GnpRichiesteNpg103 merge(GnpRichiesteNpg103 detachedInstance) {
        log.debug("merging GnpRichiesteNpg103 instance");
        try {
            GnpRichiesteNpg103 result = (GnpRichiesteNpg103) getSession().merge(
            		detachedInstance);
            log.debug("merge successful");
            // Flushing right after the merge sends the SQL now. A constraint or version error then
            // surfaces inside this try block and is logged here, not at some later flush.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        } 
    }

    /**
     * Each list element is cast to Criterion and added to the same Criteria, so they are joined
     * with AND. An empty list returns every row. A non-Criterion element throws
     * ClassCastException, which is logged and rethrown.
     */
    public List findByCriteria(List criterion) {
        log.debug("finding GnpRichiesteNpg103 instance by criteria");
        try {
        	Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103");
        	for (Iterator iter = criterion.iterator(); iter.hasNext();)
             crit.add((Criterion) iter.next());     
        	List results = crit.list();
        	log.debug("find by criteria successful, result size: " + results.size());
        	return results;
		} catch (RuntimeException e) {
			log.error("find by criteria failed", e);
			throw e;
		} finally {
	    	  closeSession();
		}
    }

    public GnpRichiesteNpg103 findById(java.lang.Long id) {
        log.debug("getting GnpRichiesteNpg103 instance with id: " + id);
        try {
    	    // get returns null when no row has this id, instead of throwing, hence the null branch
    	    // in the log.
    	    GnpRichiesteNpg103 instance = (GnpRichiesteNpg103) getSession().get("it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103", id);
            if (instance==null) log.debug("get successful, no instance found");
            else log.debug("get successful, instance found");
            return instance;
        } catch (RuntimeException re) {
            log.error("get failed", re);
            throw re;
        } finally {
	    	  closeSession();
        }
    }

    /**
     * Example turns the sample's non-null simple properties into equality conditions and ignores
     * its identifier. A sample whose properties are all null therefore matches every row.
     */
    public List findByExample(GnpRichiesteNpg103 instance) {
        log.debug("finding GnpRichiesteNpg103 instance by example");
        try {
        	List results = getSession()
        					.createCriteria("it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103")
        					.add(Example.create(instance))
        					.list();
        	log.debug("find by example successful, result size: " + results.size());
        	return results;
        } catch (RuntimeException re) {
        	log.error("find by example failed", re);
            throw re;
        } finally {
	    	  closeSession();
        }
    }    
    
    
    /**
     * Estrae la lista delle richieste NPG103 da inviare a FENP.
     * 
     * N.B. Escludendo sempre i multidonor e i monodonor.
     * 
     * @param dataRicezione
     * @return
     */
    public List getRichiesteDaInviareFenp(String dataRicezione){
    	// Selects requests that still need sending (DA_INVIARE = 1) in state 1 for the two NPg103
    	// processes, received on or after midnight of the given day. Rows flagged as multidonor or
    	// monodonor are excluded, and a NULL flag counts as not set. A row with both flags at 1
    	// appears in both the multi and mono lists and never here. The date string must follow
    	// DD/MM/YYYY, otherwise TO_DATE raises a database error that is rethrown.
    	String sqlQuery = "SELECT * FROM GNP_RICHIESTE_NPG103 R " +
    			"WHERE DA_INVIARE = 1 " +
    			"AND DATA_RICEZIONE >= TO_DATE(:dataric,'DD/MM/YYYY') " +
    			" AND STATO = 1 " +
    			"AND PROCESSO IN ('NPg103','NPg103GNR') " +
    			"AND (IS_MULTIDONOR IS NULL OR IS_MULTIDONOR != 1) " +
    			" AND (IS_MONODONOR IS NULL OR IS_MONODONOR != 1) " +
    			" ORDER BY DATA_RICEZIONE ASC";
		
		try {
			// addEntity maps the SELECT * columns under alias R onto the entity, so each list
			// element is a GnpRichiesteNpg103.
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
								.addEntity("R", GnpRichiesteNpg103.class);
			hqlQuery.setParameter("dataric", dataRicezione);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
			throw re;
		} finally{
			closeSession();
		}
    }

    
    /**
     * Estrae la lista delle richieste NPG103 MULTIDONOR da inviare a FENP.
     * 
     * @param dataRicezione
     * @return
     */
    public List<GnpRichiesteNpg103> getRichiesteDaInviareFenpD103MultiD(String dataRicezione){
    	// Same filters as getRichiesteDaInviareFenp, but keeps only rows with IS_MULTIDONOR = 1.
    	// The cast to a generic list is unchecked and relies on the single addEntity.
    	String sqlQuery = "SELECT * FROM GNP_RICHIESTE_NPG103 R " +
    			"WHERE DA_INVIARE = 1 " +
    			"AND DATA_RICEZIONE >= TO_DATE(:dataric,'DD/MM/YYYY') " +
    			" AND STATO = 1 " +
    			"AND PROCESSO IN ('NPg103','NPg103GNR') " +
    			"AND IS_MULTIDONOR = 1 " +
    			"ORDER BY DATA_RICEZIONE ASC";
		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
								.addEntity("R", GnpRichiesteNpg103.class);
			hqlQuery.setParameter("dataric", dataRicezione);
	    	List<GnpRichiesteNpg103> richiesteMultidonor = (List<GnpRichiesteNpg103>)hqlQuery.list();
	    	return richiesteMultidonor;
		} catch (RuntimeException re) {
			log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
			throw re;
		} finally{
			closeSession();
		}
    }
    
    
    
    /**
     * Estrae la lista delle richieste NPG103 MONODONOR da inviare a FENP.
     * 
     * @param dataRicezione
     * @return
     */
    public List<GnpRichiesteNpg103> getRichiesteDaInviareFenpD103MonoD(String dataRicezione){
    	// Same filters as getRichiesteDaInviareFenp, but keeps only rows with IS_MONODONOR = 1,
    	// oldest first.
    	String sqlQuery = "SELECT * FROM GNP_RICHIESTE_NPG103 R " +
    			"WHERE DA_INVIARE = 1 " +
    			"AND DATA_RICEZIONE >= TO_DATE(:dataric,'DD/MM/YYYY') " +
    			" AND STATO = 1 " +
    			"AND PROCESSO IN ('NPg103','NPg103GNR') " +
    			"AND IS_MONODONOR = 1 " +
    			"ORDER BY DATA_RICEZIONE ASC";
		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
								.addEntity("R", GnpRichiesteNpg103.class);
			hqlQuery.setParameter("dataric", dataRicezione);
	    	List<GnpRichiesteNpg103> richiesteMultidonor = (List<GnpRichiesteNpg103>)hqlQuery.list();
	    	return richiesteMultidonor;
		} catch (RuntimeException re) {
			log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
			throw re;
		} finally{
			closeSession();
		}
    }
    
    /**
     * Estrae la lista delle richieste NPG103 - Nativi OLO da inviare a FENP.
     * 
     * @param dataRicezione
     * @return
     */
    public List getRichiesteNativeOLODaInviareFenp(String dataRicezione){
    	// Covers three OLO processes and only rows with no COD_CORRELAZIONE, excluding multidonor
    	// and monodonor rows. The multi and mono variants below list only NATIVIOLO103 and
    	// OLO103GNR, so a CESS_OLO103 row with either flag at 1 falls into none of the three
    	// lists.
    	String sqlQuery = "SELECT * FROM GNP_RICHIESTE_NPG103 R " +
    			"WHERE DA_INVIARE = 1 " +
    			"AND DATA_RICEZIONE >= TO_DATE(:dataric,'DD/MM/YYYY') " +
    			" AND STATO = 1 " +
    			"AND PROCESSO IN ('CESS_OLO103','NATIVIOLO103','OLO103GNR') " +
    			"AND COD_CORRELAZIONE is NULL " +
    			" AND (IS_MULTIDONOR IS NULL OR IS_MULTIDONOR != 1) " +
    			" AND (IS_MONODONOR IS NULL OR IS_MONODONOR != 1) " +
    			" ORDER BY DATA_RICEZIONE ASC";
		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
								.addEntity("R", GnpRichiesteNpg103.class);
			hqlQuery.setParameter("dataric", dataRicezione);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
			throw re;
		} finally{
			closeSession();
		}
    }
    
    
    /**
     * Estrae la lista delle richieste NPG103 - Nativi OLO - MultiDonor da inviare a FENP.
     * @param dataRicezione
     * @return
     */
    public List<GnpRichiesteNpg103> getRichiesteNativeOLO103MultiDdaInviareFenp(String dataRicezione){
    	// Like getRichiesteNativeOLODaInviareFenp, restricted to NATIVIOLO103 and OLO103GNR rows
    	// with IS_MULTIDONOR = 1.
    	String sqlQuery = "SELECT * FROM GNP_RICHIESTE_NPG103 R " +
    			"WHERE DA_INVIARE = 1 " +
    			"AND DATA_RICEZIONE >= TO_DATE(:dataric,'DD/MM/YYYY') " +
    			" AND STATO = 1 " +
    			"AND PROCESSO IN ('NATIVIOLO103','OLO103GNR') " +
    			"AND COD_CORRELAZIONE is NULL " +
    			" AND IS_MULTIDONOR = 1 " +
    			"ORDER BY DATA_RICEZIONE ASC";
		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
								.addEntity("R", GnpRichiesteNpg103.class);
			hqlQuery.setParameter("dataric", dataRicezione);
			List<GnpRichiesteNpg103> richieste = (List<GnpRichiesteNpg103>) hqlQuery.list();
			return richieste;
		} catch (RuntimeException re) {
			log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
			throw re;
		} finally{
			closeSession();
		}
    }
    
    
    /**
     * Estrae la lista delle richieste NPG103 - Nativi OLO - MonoDonor da inviare a FENP.
     * @param dataRicezione
     * @return
     */
    public List<GnpRichiesteNpg103> getRichiesteNativeOLO103MonoDdaInviareFenp(String dataRicezione){
    	// Like the multidonor variant above, but matches IS_MONODONOR = 1 instead.
    	String sqlQuery = "SELECT * FROM GNP_RICHIESTE_NPG103 R " +
    			"WHERE DA_INVIARE = 1 " +
    			"AND DATA_RICEZIONE >= TO_DATE(:dataric,'DD/MM/YYYY') " +
    			" AND STATO = 1 " +
    			"AND PROCESSO IN ('NATIVIOLO103','OLO103GNR') " +
    			"AND COD_CORRELAZIONE is NULL " +
    			" AND IS_MONODONOR = 1 " +
    			"ORDER BY DATA_RICEZIONE ASC";
		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
								.addEntity("R", GnpRichiesteNpg103.class);
			hqlQuery.setParameter("dataric", dataRicezione);
			List<GnpRichiesteNpg103> richieste = (List<GnpRichiesteNpg103>) hqlQuery.list();
			return richieste;
		} catch (RuntimeException re) {
			log.error("getRichiesteDaInviareFenp() find by custom query failed", re);
			throw re;
		} finally{
			closeSession();
		}
    }
    
    
    /**
     * Estrae la lista delle richieste NPG103 in stato 6 con DAC
     * a tre giorni da oggi, per inviare il messaggio SMS 
     * @return
     */
    public List getRichiesteOutNpg103PerInvioSMS(){
    	// TRUNC drops the time on both sides, so a state 6 row matches when its DAC falls anywhere
    	// on the calendar day three days after today. For example, a run on day D picks every DAC
    	// on day D+3. Running it twice on the same day returns the same rows again.
    	String sqlQuery = "SELECT * FROM GNP_RICHIESTE_NPG103 R " +
    			"WHERE TRUNC(SYSDATE) = TRUNC(DAC - 3) " +
    			 " AND STATO = 6 " +
    			"ORDER BY DATA_RICEZIONE ASC";
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
								.addEntity("R", GnpRichiesteNpg103.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("getRichiesteOutD103PerInvioSMS() find by custom query failed", re);
			throw re;
		} finally{
			closeSession();
		}
    }
    
    /**
     * Estrae la lista delle richieste NPG103 per applicare il silenzio assenso:
     * richieste in stato 3 con data silenzio assenso gia` trascorsa
     * @return
     */
    public List getRichiesteSilenzioAssenso(){
    	// Compares against SYSDATE including the time of day, so a deadline later today is not yet
    	// picked up. The result has no ORDER BY.
    	String sqlQuery = "SELECT * FROM GNP_RICHIESTE_NPG103 R " +
    			" WHERE R.STATO IN (3) " + 
    			" AND R.DATA_SILENZIO_ASSENSO < SYSDATE ";
		
		try {
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
								.addEntity("R", GnpRichiesteNpg103.class);
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("find by custom query failed", re);
			throw re;
		} finally{
			closeSession();
		}
    }

    
    /**
     * Estrae la lista delle richieste NATIVIOLO103 non di piattaforma X,
     * con l'ultima comunicazione FENP di tipo 1 e il relativo stato
     * 
     * @return
     */
    public List getNativiOloOpenAccess(){
    	
		try {
			// The subquery takes the highest PROG_ID among the request's type '1' communications,
			// so each request yields at most one B row. Because B is tested in the WHERE clause,
			// requests with no FENP row drop out despite the LEFT JOIN. A NULL
			// PIATTAFORMA_PROVENIENZA also fails "<> 'X'".
			String sqlQuery = "SELECT {A.*}, {B.*} , {C.*} FROM GNP_RICHIESTE_NPG103 A " +
								"LEFT JOIN GNP_FENP_RICHIESTE_OUT B ON A.ID_RICHIESTA = B.ID_RICHIESTA, " +
								"GNP.GNP_STATO_NPG35 C " +
								"WHERE A.PROCESSO = 'NATIVIOLO103' " +
								"AND A.PIATTAFORMA_PROVENIENZA <> 'X' " +
								"AND A.STATO = C.ID_STATO " +
								"AND B.PROG_ID = (SELECT MAX(O1.prog_id) FROM gnp.gnp_fenp_richieste_out o1 " +
								"where o1.id_richiesta = B.id_richiesta AND o1.tipo_comunicazione = '1') " +
								"AND B.TIPO_COMUNICAZIONE = 1 ";
			
			// Hibernate expands each {alias.*} into that entity's columns. Every list element is
			// an Object[] in addEntity order: [0] request, [1] FENP row, [2] status.
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
					.addEntity("A", GnpRichiesteNpg103.class)
					.addEntity("B", GnpFenpRichiesteOut.class)
					.addEntity("C", GnpStatoNpg35.class);

			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("getNativiOloOpenAccess query failed", re);
			throw re;
		} finally{
			closeSession();
		}
	}
	
    /**
     * Estrae la lista delle richieste DEL103 OUT la cui ultima comunicazione
     * FENP di tipo 1 e` stata inviata negli ultimi 60 giorni,
     * filtrate per COW presente in GNP_ANAG_OLO_PARAM
     * 
     * @return
     */
    public List getDel103OpenAccess(){
    	
		try {
			// Same shape as getNativiOloOpenAccess for NPg103, plus two extra conditions: the
			// request's COW must match a COD_OLO in D, and the last type-1 sending must be within
			// 60 days. SYSDATE - 60 keeps the current time of day, so the window starts exactly
			// 60×24 hours ago. If several D rows share a COD_OLO, the request repeats once per D
			// row.
			String sqlQuery = "SELECT {A.*}, {B.*} , {C.*} , {D.*} FROM GNP_RICHIESTE_NPG103 A " +
								"LEFT JOIN GNP_FENP_RICHIESTE_OUT B ON A.ID_RICHIESTA = B.ID_RICHIESTA, " +
								"GNP.GNP_STATO_NPG35 C, GNP_ANAG_OLO_PARAM D " +
								"WHERE A.PROCESSO = 'NPg103' " +
								"AND A.PIATTAFORMA_PROVENIENZA <> 'X' " +
								"AND A.STATO = C.ID_STATO " +
								"AND B.PROG_ID = (SELECT MAX(O1.prog_id) FROM gnp.gnp_fenp_richieste_out o1 " +
								"where o1.id_richiesta = B.id_richiesta AND o1.tipo_comunicazione = '1') " +
								"AND B.TIPO_COMUNICAZIONE = 1 " +
								"AND D.COD_OLO = A.COW " +
			"AND B.DATA_INVIO_RICHIESTA >= SYSDATE - 60 ";
			
			// Elements are Object[] of four entities in this order, with the OLO parameter row at
			// index 3.
			Query hqlQuery = getSession().createSQLQuery(sqlQuery)
					.addEntity("A", GnpRichiesteNpg103.class)
					.addEntity("B", GnpFenpRichiesteOut.class)
					.addEntity("C", GnpStatoNpg35.class)
					.addEntity("D", GnpAnagOloParam.class);
			
			return hqlQuery.list();
		} catch (RuntimeException re) {
			log.error("getDel103OpenAccess query failed", re);
			throw re;
		} finally{
			closeSession();
		}
	}
	
}
