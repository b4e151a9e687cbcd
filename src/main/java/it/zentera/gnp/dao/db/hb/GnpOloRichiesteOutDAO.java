/*
 * Hibernate data access for GnpOloRichiesteOut entities in GNP_OLO_RICHIESTE_OUT: save, delete,
 * merge, reattach and generic finders, plus native SQL lookups. The two file-name lookups split
 * rows in two. getOloRequestByFileName takes rows with no ID_RICHIESTA_DD, joined to
 * GNP_RICHIESTE_REC. getOloRequestDoppioDonatingByFileName takes rows whose ID_RICHIESTA_DD
 * matches an entry in GNP_DOPPIO_DONATING_OLO_BRIDGE. Two scalar queries and
 * getLastCodiceOrdineRecipient each choose a CODICE_ORDINE_RECIPIENT from the most recently sent
 * type-1 rows of a request. Every read closes the session in a finally block; writes do not, and
 * only merge flushes.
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
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Data access object (DAO) for GnpOloRichiesteOut.
 * @see it.zentera.gnp.dao.db.hb.GnpOloRichiesteOut
 */
public class GnpOloRichiesteOutDAO extends BaseHibernateDAO {
    // property constants
	public final static String HIB_PROP_CODICE_ORDINE_RECIPIENT = "codiceOrdineRecipient";
	/**
	 * Mapped property names, usable with findByProperty or in Restrictions passed to
	 * findByCriteria.
	 */
	public final static String HIB_PROP_ID_RICHIESTA = "idRichiesta";
	public final static String HIB_PROP_DATA_INVIO_RICHIESTA = "dataInvioRichiesta";
	public final static String HIB_PROP_TIPO_COMUNICAZIONE = "tipoComunicazione";
	
    private static final Log log = LogFactory.getLog(GnpOloRichiesteOutDAO.class);

	/**
	 * Joins GNP_RICHIESTE_REC on ID_RICHIESTA and keeps only rows with a null ID_RICHIESTA_DD
	 * whose PRJ_ML_MS equals the bound flag. The next query needs ID_RICHIESTA_DD to match a
	 * bridge UNIQUE_ID, so a row can match at most one of the two.
	 */
	private static final String SQL_GET_OLO_REQUEST_BY_FILE_NAME = "" +
			"SELECT * FROM GNP_OLO_RICHIESTE_OUT O, GNP_RICHIESTE_REC R" +
			" WHERE O.NOME_FILE= :nomeFile AND O.ID_RICHIESTA=R.ID_RICHIESTA" +
			" AND R.PRJ_ML_MS = :prjMlMs AND O.ID_RICHIESTA_DD IS NULL";

	private static final String SQL_GET_OLO_REQUEST_DOPPIO_DONATING_BY_FILE_NAME = "" +
			"SELECT * FROM GNP_OLO_RICHIESTE_OUT O," +
			"GNP_DOPPIO_DONATING_OLO_BRIDGE DD" +
			" WHERE O.NOME_FILE= :nomeFile AND O.ID_RICHIESTA_DD=DD.UNIQUE_ID ";
	
	/**
	 * Named-parameter name shared by both file-name queries.
	 */
	public 	final static String HB_NOMEFILE = "nomeFile";

    public void save(GnpOloRichiesteOut transientInstance) {
        log.debug("saving GnpOloRichiesteOut instance");
        try {
            // No closeSession here, unlike the finders, so the INSERT waits for the caller's
            // session to flush.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            throw re;
        }
    }

    public void delete(GnpOloRichiesteOut persistentInstance) {
        log.debug("deleting GnpOloRichiesteOut instance");
        try {
            getSession().delete(persistentInstance);
            log.debug("delete successful");
        } catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }

    public GnpOloRichiesteOut findById(java.lang.Long id) {
        log.debug("getting GnpOloRichiesteOut instance with id: " + id);
        try {
            // get yields null for an unknown id instead of throwing.
            GnpOloRichiesteOut instance = (GnpOloRichiesteOut) getSession()
                    .get("it.zentera.gnp.dao.db.hb.GnpOloRichiesteOut", id);
            return instance;
        } catch (RuntimeException re) {
            log.error("get failed", re);
            throw re;
        }
        finally {
		        closeSession();
		}
    }

    public List findByExample(GnpOloRichiesteOut instance) {
        log.debug("finding GnpOloRichiesteOut instance by example");
        try {
            // Only the non-null, non-identifier properties of instance become equality filters.
            List results = getSession()
                    .createCriteria("it.zentera.gnp.dao.db.hb.GnpOloRichiesteOut")
                    .add(Example.create(instance))
            .list();
            log.debug("find by example successful, result size: " + results.size());
            return results;
        } catch (RuntimeException re) {
            log.error("find by example failed", re);
            throw re;
        }
        finally {
			closeSession();
		}
    }    
    
    public List findByProperty(String propertyName, Object value) {
        log.debug("finding GnpOloRichiesteOut instance with property: " + propertyName
                + ", value: " + value);
        try {
            // Only value is bound; propertyName becomes HQL text and must name a mapped property,
            // such as one of the HIB_PROP_ constants.
            String queryString = "from GnpOloRichiesteOut as model where model."
                    + propertyName + "= ?";
            Query queryObject = getSession().createQuery(queryString);
            queryObject.setParameter(0, value);
			return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
        finally {
			closeSession();
		}
    }


    public List findAll() {
        log.debug("finding all GnpOloRichiesteOut instances");
        try {
            String queryString = "from GnpOloRichiesteOut";
            Query queryObject = getSession().createQuery(queryString);
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find all failed", re);
            throw re;
        }
        finally {
			closeSession();
		}
    }
    

    public GnpOloRichiesteOut merge(GnpOloRichiesteOut detachedInstance) {
        log.debug("merging GnpOloRichiesteOut instance");
        try {
            GnpOloRichiesteOut result = (GnpOloRichiesteOut) getSession()
                    .merge(detachedInstance);
            log.debug("merge successful");
            // Flushes at once so the merged state is written before the managed copy is returned.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    public void attachDirty(GnpOloRichiesteOut instance) {
        log.debug("attaching dirty GnpOloRichiesteOut instance");
        try {
            getSession().saveOrUpdate(instance);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

    public void attachClean(GnpOloRichiesteOut instance) {
        log.debug("attaching clean GnpOloRichiesteOut instance");
        try {
            // Reattaches without a version check; changes made to the detached instance before
            // this call are not detected.
            getSession().lock(instance, LockMode.NONE);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

    public List getOloRequestByFileName(String nomeFile, boolean isPrjMlMs)  {
    	 log.debug("finding GnpOloRichiesteOut instance by custom query getOloRequestByFileName");
         try {
         	// addEntity("O") builds one GnpOloRichiesteOut from the O columns of each row, and the
         	// joined R table only filters; isPrjMlMs is bound as a Boolean and compared with
         	// R.PRJ_ML_MS.
         	Query hqlQuery = getSession().createSQLQuery(SQL_GET_OLO_REQUEST_BY_FILE_NAME)
         		.addEntity("O", GnpOloRichiesteOut.class).setParameter(HB_NOMEFILE, nomeFile)
         		.setParameter("prjMlMs", new Boolean(isPrjMlMs));
         	return hqlQuery.list();
         } catch (RuntimeException re) {
             log.error("find by custom query failed", re);
             throw re;
         }
         finally {
			closeSession();
		 }    	 
    }
    
    public List getOloRequestDoppioDonatingByFileName(String nomeFile) {
   	 log.debug("finding GnpOloRichiesteOut instance by custom query getOloRequestDoppioDonatingByFileName");
        try {
        	// Mapping is through alias O, as above; besides the file name, the join to the bridge
        	// table is the only filter.
        	Query hqlQuery = getSession().createSQLQuery(SQL_GET_OLO_REQUEST_DOPPIO_DONATING_BY_FILE_NAME)
        		.addEntity("O", GnpOloRichiesteOut.class).setParameter(HB_NOMEFILE, nomeFile);
        	return hqlQuery.list();
        } catch (RuntimeException re) {
            log.error("find by custom query failed", re);
            throw re;
        }
        finally {
			closeSession();
		}    	 
   }
    
    public List findByCriteria(List criterion) {
        log.debug("finding GnpOloRichiesteOut instance by criteria");
        try {
        	Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpOloRichiesteOut");
            // Each element must be a Criterion, or the cast throws ClassCastException.
            // Criteria.add combines them with AND, and an empty list returns every row.
            Iterator iter = criterion.iterator();
            while ( iter.hasNext() ) {
                crit.add( (Criterion) iter.next() );
            }
            
			List results = crit.list();
            log.debug("find by criteria successful, result size: " + results.size());
            return results;
        } catch (RuntimeException re) {
            log.error("find by criteria failed", re);
            throw re;
        }
        finally {
			closeSession();
		}
    }

    /**
     * Selects the highest CODICE_ORDINE_RECIPIENT among type-1 sent rows of the request whose
     * DATA_INVIO_RICHIESTA equals the request's latest send date; the subquery takes that date
     * over all types. Example: type-1 rows at T2 with codes A and B, plus one at T1 with C, give
     * B. If the newest row, at T3, has another type, no row matches and MAX yields NULL.
     */
    private static final String SQL_GET_COD_ORDINE_REC_MAX_DATA_INVIO = "" +
			"SELECT MAX(CODICE_ORDINE_RECIPIENT)" +
			" FROM GNP_OLO_RICHIESTE_OUT O" +
			" WHERE O.ID_RICHIESTA= :idRichiesta AND O.TIPO_COMUNICAZIONE = 1" +
			" AND O.DATA_INVIO_RICHIESTA IS NOT NULL" +
			" AND O.DATA_INVIO_RICHIESTA = (SELECT MAX(INNER.DATA_INVIO_RICHIESTA)" +
			" FROM GNP_OLO_RICHIESTE_OUT INNER WHERE INNER.ID_RICHIESTA = :idRichiesta2)";

    public String getCodiceOrdineRecipientPerDisdetta(Long idRichiesta) {
    	log.debug("finding CodiceOrdineRecipientPerDisdetta, idRichiesta : "+idRichiesta);
        try {
        	// The same id is bound twice because the outer query and the subquery use separate
        	// parameter names.
        	Query hqlQuery = getSession().createSQLQuery(SQL_GET_COD_ORDINE_REC_MAX_DATA_INVIO)
        		.setParameter("idRichiesta", idRichiesta)
        		.setParameter("idRichiesta2", idRichiesta);
        	// MAX without GROUP BY returns exactly one row, so uniqueResult does not see
        	// duplicates; it returns null when no row qualifies.
        	return (String)hqlQuery.uniqueResult();
        } catch (RuntimeException re) {
            log.error("find by custom query failed", re);
            throw re;
        }
        finally {
			closeSession();
		}    	 
   
    }   
    
    /**
     * Same selection as SQL_GET_COD_ORDINE_REC_MAX_DATA_INVIO, but the outer query and the
     * subquery are keyed on ID_RICHIESTA_DD.
     */
    private static final String SQL_GET_COD_ORDINE_REC_DD_MAX_DATA_INVIO = "" +
			"SELECT MAX(CODICE_ORDINE_RECIPIENT)" +
			" FROM GNP_OLO_RICHIESTE_OUT O" +
			" WHERE O.ID_RICHIESTA_DD= :idRichiestaDD AND O.TIPO_COMUNICAZIONE = 1" +
			" AND O.DATA_INVIO_RICHIESTA IS NOT NULL" +
			" AND O.DATA_INVIO_RICHIESTA = (SELECT MAX(INNER.DATA_INVIO_RICHIESTA)" +
			" FROM GNP_OLO_RICHIESTE_OUT INNER WHERE INNER.ID_RICHIESTA_DD = :idRichiestaDD_2)";

    public String getCodiceOrdineRecipientPerDisdettaDD(Long idRichiestaDD) {
    	log.debug("finding CodiceOrdineRecipientPerDisdetta Doppio Donating, idRichiestaDD : "+idRichiestaDD);
        try {
        	// Both parameters receive idRichiestaDD, so the subquery's latest date is taken over
        	// the same rows the outer query filters.
        	Query hqlQuery = getSession().createSQLQuery(SQL_GET_COD_ORDINE_REC_DD_MAX_DATA_INVIO)
        		.setParameter("idRichiestaDD", idRichiestaDD)
        		.setParameter("idRichiestaDD_2", idRichiestaDD);
        	return (String)hqlQuery.uniqueResult();
        } catch (RuntimeException re) {
            log.error("find by custom query failed", re);
            throw re;
        }
        finally {
			closeSession();
		}    	 
   
    }   


    /**
     * Prendo le richieste da inviare 
     */
	public List getRichiesteToSendOLO(String   codOlo) {
		log.debug("GnpOloRichiesteOutDAO.getRichiesteToSendOLO("+codOlo+")");

		// Names only R's columns so that addEntity("R") can map them. A row needs DA_PROCESSARE=1
		// and a gnp_anag_olo_param row whose COD_OLO equals R.COW and whose COW_FASE_III equals
		// codOlo; an R row matching several parameter rows is returned once per match.
		String sqlQuery = "" +
			" SELECT PROG_ID, DA_PROCESSARE, DATA_CREAZIONE, " +
			" NOME_FILE, ID_RICHIESTA, TIPO_COMUNICAZIONE, "+
			" DATA_INVIO_RICHIESTA, CODICE_OPERATORE_RECIPIENT, CODICE_ORDINE_RECIPIENT, "+
			" COW, COR, COS, "+
			" COR2, COS2, NOME_CLIENTE, "+
			" COGNOME_CLIENTE_RAGIONE_SOC, COD_FISCALE_PARTITA_IVA, ID_CORRELAZIONI, "+
			" TOT_RICHIESTE, NOTE, DN1, "+
			" DN2, DN3, DN4, "+
			" DN5, DN6, DN7, "+
			" DN8, DN9, DN10, "+
			" VALIDO, ID_ESIGENZA, ID_RICHIESTA_DD "+
			" FROM GNP_OLO_RICHIESTE_OUT R, gnp_anag_olo_param P "+
			" WHERE R.DA_PROCESSARE=1 "+
			" AND P.COD_OLO=R.COW "+
			" AND P.COW_FASE_III=:codolo "; 
		
		try 
		{
			
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R",GnpOloRichiesteOut.class).setParameter("codolo", codOlo);
			return hqlQuery.list();
		} 
		catch (RuntimeException re) 
		{
		    log.error("find by custom query failed", re);
		    throw re;
		}
		finally 
		{
			closeSession();
		}
	}

	/**
     * Cerca il codiceOrdineRecipient relativo alla
     * GnpOloRichiesteOut registrata sul DB con dataInvio piu` recente.
     */
	public String getLastCodiceOrdineRecipient(Long idRichiesta){
        
        log.info("find codiceOrdineRecipient by idRichiesta ["+idRichiesta+"]");
        
        String codiceOrdine = null;
        
        try {
            
        	Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpOloRichiesteOut");
            
        	crit.add( Restrictions.eq("idRichiesta", idRichiesta) );
        	
        	// Restricts to communication type 1, the same type the two MAX queries use.
        	crit.add( Restrictions.eq("tipoComunicazione", 1L) );
            
            // Newest send date first, and the first element's code is returned. Unlike the MAX
            // queries, when dates tie the database order decides, not the highest code. Rows with
            // no send date are not excluded, and where they sort is up to the database.
            crit.addOrder( Order.desc("dataInvioRichiesta") );
            
            List results = crit.list();
         
            // No matching row leaves codiceOrdine null.
            if (results != null && results.size() > 0) {
	            
            	GnpOloRichiesteOut gnpOut = (GnpOloRichiesteOut)results.get(0);
	            
            	codiceOrdine = gnpOut.getCodiceOrdineRecipient();
            }
            
        } 
        catch (RuntimeException re) {
            log.error("getLastCodiceOrdineRecipient failed", re);
            throw re;
        }
        finally {
			closeSession();
		}
        return codiceOrdine;
    }
}
