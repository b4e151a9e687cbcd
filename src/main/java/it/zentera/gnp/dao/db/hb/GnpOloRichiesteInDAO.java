/*
 * Hibernate data access for GnpOloRichiesteIn entities, backed by the table GNP_OLO_RICHIESTE_IN.
 * Every read method calls closeSession in a finally block. The write methods (save, delete, merge,
 * attachDirty, attachClean) do not close the session, and only merge flushes. Reads use HQL,
 * Criteria by example, or native SQL mapped back to the entity or to a scalar. Each failure is
 * logged and the same RuntimeException is rethrown.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Example;

public class GnpOloRichiesteInDAO extends BaseHibernateDAO 
{
	/**
	 * Mapped property name, usable as the propertyName argument of findByProperty.
	 */
	public final static String HIB_PROP_DA_SCODARE = "daScodare";
	
	
    private static final Log log = LogFactory.getLog(GnpOloRichiesteInDAO.class);

	/**
	*	Salva una richiesta che arriva dall'OLO
	*
	*/
	public void save(GnpOloRichiesteIn transientInstance) 
	{
		log.debug("saving GnpOloRichiesteIn instance");
		try 
		{
		    // Hibernate may delay the INSERT until the next flush, and no closeSession follows, so
		    // the caller's session decides when the row is written.
		    getSession().save(transientInstance);
		    log.debug("save successful");
		} 
		catch (RuntimeException re) 
		{
		    log.error("save failed", re);
		    throw re;
		}
	}

	public void delete(GnpOloRichiesteIn persistentInstance) 
	{
		log.debug("deleting GnpOloRichiesteIn instance");
		try 
		{
			getSession().delete(persistentInstance);
		    log.debug("delete successful");
		} 
		catch (RuntimeException re) 
		{
		    log.error("delete failed", re);
		    throw re;
		}
	}

	public GnpOloRichiesteIn findById(java.lang.Long id) 
	{
		log.debug("getting GnpOloRichiesteIn instance with id: " + id);
		try 
		{
		    // get returns null when no row has this id; it does not throw.
		    GnpOloRichiesteIn instance = (GnpOloRichiesteIn) getSession().get("it.zentera.gnp.dao.db.hb.GnpOloRichiesteIn", id);
		    return instance;
		} 
		catch (RuntimeException re) 
		{
		    log.error("get failed", re);
		    throw re;
		}
		finally
		{
			closeSession();
		}
	}


	public List findByExample(GnpOloRichiesteIn instance) 
	{
		log.debug("finding GnpOloRichiesteIn instance by example");
		try
		{
			// Example.create ignores the identifier and null-valued properties, so only the
			// non-null fields of instance become equality filters; an instance with every field
			// null matches all rows.
			List results = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpOloRichiesteIn").add(Example.create(instance)).list();
		    log.debug("find by example successful, result size: " + results.size());
		    return results;
		} 
		catch (RuntimeException re) 
		{
		    log.error("find by example failed", re);
		    throw re;
		}
		finally 
		{
			closeSession();
		}
	}    


	/**
	*	Trova richieste in ingresso dall'OLO filtrando su un certo parametro
	*
	*/
	public List findByProperty(String propertyName, Object value) 
	{
		log.debug("finding GnpOloRichiesteIn instance with property: " + propertyName + ", value: " + value);
		try 
		{
			// propertyName becomes part of the HQL text, so it must be a mapped property such as
			// HIB_PROP_DA_SCODARE; only value is bound, as positional parameter 0.
			String queryString = "from GnpOloRichiesteIn as model where model." + propertyName + "= ?";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, value);
			return queryObject.list();
		} 
		catch (RuntimeException re) 
		{
		    log.error("find by property name failed", re);
		    throw re;
		} 
		finally
		{
			closeSession();
		}
	}

	/**
	*	Trova tutte le richieste in ingresso  
	*
	*/
	public List findAll() 
	{
		log.debug("finding all GnpOloRichiesteIn instances");
		try 
		{
		    String queryString = "from GnpOloRichiesteIn";
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} 
		catch (RuntimeException re) 
		{
		    log.error("find all failed", re);
		    throw re;
		} 
		finally
		{
			closeSession();
		}
	}


	/**
	*	Aggiorna una richiesta in ingresso da OLO  
	*
	*/
	public GnpOloRichiesteIn merge(GnpOloRichiesteIn detachedInstance) 
	{
		log.debug("merging GnpOloRichiesteIn instance");
		try 
		{
		    GnpOloRichiesteIn result = (GnpOloRichiesteIn) getSession().merge(detachedInstance);
		    log.debug("merge successful");
		    // Flushes right after merging so the update is issued now; the managed copy is
		    // returned, and detachedInstance itself is not attached.
		    flush();
		    return result;
		} 
		catch (RuntimeException re) 
		{
		    log.error("merge failed", re);
		    throw re;
		}
	}

	public void attachDirty(GnpOloRichiesteIn instance) 
	{
		log.debug("attaching dirty GnpOloRichiesteIn instance");
		try 
		{
		    getSession().saveOrUpdate(instance);
		    log.debug("attach successful");
		} 
		catch (RuntimeException re) 
		{
		    log.error("attach failed", re);
		    throw re;
		}
	}


	public void attachClean(GnpOloRichiesteIn instance) 
	{
		log.debug("attaching clean GnpOloRichiesteIn instance");
		try 
		{
		    // LockMode.NONE reattaches a detached instance without a version check or database
		    // access; changes made to it before this call are not detected.
		    getSession().lock(instance, LockMode.NONE);
		    log.debug("attach successful");
		} 
		catch (RuntimeException re) 
		{
		    log.error("attach failed", re);
		    throw re;
		}
	}


	/**
	*	Prendo la richiesta dato il msisdn della numerazione e il codice sessione
	*
	*/
	public GnpOloRichiesteIn getRichiestaFromMsisdnAndCodSession(String msisdn, String codeSession)
	{
		log.debug("finding GnpOloRichiesteIn instance with params: " + msisdn + ", " + codeSession);
		String sqlQuery = "select * from GNP_OLO_RICHIESTE_IN R " +
							" where COR = :msisdn"+
							" AND CODICE_SESSIONE = :codSessione"; 
		try 
		{
			// addEntity maps the columns of alias R back to GnpOloRichiesteIn; COR is compared
			// with msisdn and CODICE_SESSIONE with codeSession.
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R",GnpOloRichiesteIn.class);
			hqlQuery.setParameter("msisdn", msisdn);
			hqlQuery.setParameter("codSessione", codeSession);
			
		    List lista = hqlQuery.list();
			// There is no ORDER BY, so with several matches the first row is whichever the
			// database returns first; with no match, get(0) throws IndexOutOfBoundsException,
			// which the catch logs and rethrows.
			return (GnpOloRichiesteIn) lista.get(0);
		} 
		catch (RuntimeException re) 
		{
		    log.error("find all failed", re);
		    throw re;
		}
		finally 
		{
			closeSession();
		}
	}

    public Date findDataRicezioneTipoCom2(Long idRichiesta) {
        
    	// Returns the latest DATA_RICEZIONE of the request among rows with TIPO_COMUNICAZIONE 2
    	// and ESITO '0'. MAX without GROUP BY always returns one row, so when nothing matches the
    	// list holds a single null and output stays null.
    	String JPQN = ""+
        	"SELECT MAX(DATA_RICEZIONE) as DATA_RICEZIONE "+
        	"FROM GNP_OLO_RICHIESTE_IN "+
        	"WHERE TIPO_COMUNICAZIONE = 2 "+
        	"  AND ESITO = '0' "+
        	"  AND ID_RICHIESTA = ? ";
        
    	Date output = null; 
    	
        try {
            Query query = this.getSession().createSQLQuery(JPQN);
            
            // setLong unboxes idRichiesta, so a null id throws NullPointerException inside the
            // try, and the catch logs and rethrows it.
            query.setLong(0, idRichiesta);

            List results = query.list();
            
            if (results != null && results.size() > 0) {
            	output = (Date) results.get(0); 
            }     
            
        }
        catch (RuntimeException e) {
            log.error("find by criteria failed", e);
            throw e;
        } finally {
            closeSession();
        }
        return output;
    }

}
