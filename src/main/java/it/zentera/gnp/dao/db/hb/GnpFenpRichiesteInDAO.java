/*
 * Reads and writes GnpFenpRichiesteIn rows through the Hibernate session from BaseHibernateDAO,
 * using HQL, Criteria and native SQL against GNP_FENP_RICHIESTE_IN. The write methods (save,
 * attachDirty, attachClean, delete, merge) act on getSession() and never call closeSession, while
 * every query method calls closeSession in a finally block before its result reaches the caller.
 * Most lookups filter on the same few properties (idRichiesta, esito, tipoComunicazione, dn), and
 * findTipoCommOK and findTipoCommKO differ only in whether esito equals or differs from 0. Each
 * RuntimeException is logged and rethrown unchanged.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Restrictions;

public class GnpFenpRichiesteInDAO extends BaseHibernateDAO {
	protected static final Log log = LogFactory.getLog(GnpFenpRichiesteInDAO.class);

	// property constants
	public static final String HIB_PROP_TIPO_COMUNICAZIONE = "tipoComunicazione";
	public static final String HIB_PROP_ESITO = "esito";
	public static final String HIB_PROP_CODICE_MOTIVO_RIFIUTO = "codiceMotivoRifiuto";
	public static final String HIB_PROP_ID_RICHIESTA = "idRichiesta";
	public static final String HIB_PROP_DN = "dn";
	public static final String HIB_PROP_COD_OP_DONATING = "codOpDonating";

	/**
	 * Neither flushes nor calls closeSession, leaving both to the caller.
	 */
	public void save(GnpFenpRichiesteIn transientInstance) {
		log.debug("saving GnpFenpRichiesteIn instance");
		try {
			getSession().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public List findByProperty(String propertyName, Object value) {
		log.debug("finding GnpFenpRichiesteIn instance with property: " + propertyName + ", value: " + value);
		try {
			// propertyName is joined into the HQL as text while value is bound to the single
			// positional parameter, so propertyName must be a mapped property such as one of the
			// HIB_PROP constants.
			String queryString = "select model from GnpFenpRichiesteIn model where model." + propertyName + "= ?";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, value);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		} finally {
			this.closeSession();
		}
	}

	public List findAll() {
		log.debug("finding all GnpFenpRichiesteIn ");
		try {
			String queryString = " from GnpFenpRichiesteIn";
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find all name failed", re);
			throw re;
		} finally {
			this.closeSession();
		}
	}

	public void attachDirty(GnpFenpRichiesteIn instance) {
		log.debug("attaching dirty GnpFenpRichiesteIn instance");
		try {
			// saveOrUpdate inserts when Hibernate considers the instance new and updates it
			// otherwise, attaching it to this session in both cases.
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void attachClean(GnpFenpRichiesteIn instance) {
		log.debug("attaching clean GnpFenpRichiesteIn instance");
		try {
			// LockMode.NONE reattaches a detached, unmodified instance without a version check or
			// database lock and without scheduling an update.
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	public void delete(GnpFenpRichiesteIn persistentInstance) {
		log.debug("deleting GnpFenpRichiesteIn instance");
		try {
			getSession().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public GnpFenpRichiesteIn merge(GnpFenpRichiesteIn detachedInstance) {
		log.debug("merging GnpFenpRichiesteIn instance");
		try {
			GnpFenpRichiesteIn result = (GnpFenpRichiesteIn) getSession().merge(detachedInstance);
			log.debug("merge successful");
			// merge returns the session's managed copy, not the argument; the flush writes its
			// changes out before the caller goes on using the result.
			this.flush();
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	/**
	 * Each element of criterion must be a Hibernate Criterion, else the cast throws
	 * ClassCastException; the elements are ANDed, so an empty list returns every row and a null
	 * list throws NullPointerException.
	 */
	public List findByCriteria(List criterion)
	{
	    log.debug("finding GnpFenpRichiesteIn instance by criteria");

		try
		{
		    Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn");
		    for(Iterator iter = criterion.iterator(); iter.hasNext(); )
		    {
		        crit.add((Criterion) iter.next());
		    }
		    List results = crit.list();
		    log.debug("find by criteria successful, result size: " + results.size());
		    return results;
		}
		catch(RuntimeException e)
		{
		    log.error("find by criteria failed", e);
		    throw e;
		}
		finally {
			this.closeSession();
		}
	}
	
	public List findRifiutiFENPEsito20(Long idRichiesta)
	{
		try {
			
			// findByCriteria ANDs all four restrictions: a row matches only with tipoComunicazione
			// 2, esito 1, codiceMotivoRifiuto 20 and the given idRichiesta.
			ArrayList criterion = new ArrayList();
			criterion.add( Restrictions.eq(HIB_PROP_TIPO_COMUNICAZIONE, new Long(2)) );
			criterion.add( Restrictions.eq(HIB_PROP_ESITO, new Long(1)) );
			criterion.add( Restrictions.eq(HIB_PROP_CODICE_MOTIVO_RIFIUTO, new Long(20)) );
			criterion.add( Restrictions.eq(HIB_PROP_ID_RICHIESTA, idRichiesta) );		
			
			return findByCriteria(criterion);
			
		} catch (RuntimeException e) {
			log.error("find by criteria failed", e);
		    throw e;
		}
		finally {
			this.closeSession();
		}
	}
	
	/**
	 * Returns the latest DATA_RICEZIONE among rows of tipoComunicazione 2 for the request,
	 * optionally narrowed to one DN, or null.
	 */
	public Date findDataRicezioneTipoCom2(Long idRichiesta, String numTel )
	{
		String SQL_QUERY;
		// With numTel the query also filters on DN and has a second placeholder; without it, the
		// match spans every DN of the request.
		if (numTel != null) {
			SQL_QUERY = "SELECT MAX(DATA_RICEZIONE) as DATA_RICEZIONE " +
						"FROM GNP_FENP_RICHIESTE_IN " + 
						"WHERE TIPO_COMUNICAZIONE = 2 " +
						"  AND ID_RICHIESTA = ? " +
						"  AND DN = ? ";
		}
		else {
			SQL_QUERY = "SELECT MAX(DATA_RICEZIONE) as DATA_RICEZIONE " +
						"FROM GNP_FENP_RICHIESTE_IN " + 
						"WHERE TIPO_COMUNICAZIONE = 2 " +
						"  AND ID_RICHIESTA = ? ";
		}
		Date output = null;
		
		try 
		{
			Query query = getSession().createSQLQuery(SQL_QUERY);
			
			// idRichiesta must not be null, since longValue() is called on it; the DN parameter is
			// bound only when the query has that placeholder.
			query.setLong(0, idRichiesta.longValue());
			if (numTel != null) {
				query.setString(1, numTel);
			}
			
			List results = query.list();
			// MAX without GROUP BY yields one row even when nothing matches, holding NULL in that
			// case, so output stays null both for no matching rows and for rows whose
			// DATA_RICEZIONE is null.
			if (results != null && results.size() > 0)
			{
				output = (Date)results.get(0);
			}
		}
		catch (RuntimeException e)
		{
			log.error("find by criteria failed", e);
		    throw e;
		}
		finally
		{
			this.closeSession();
		}
		log.debug("findDataRicezioneTipoCom2 with ID_RICHIESTA ["+idRichiesta+"] --> [" + output+"]");
		return output;
	}
	
	public GnpFenpRichiesteIn findById(Long id) {
    	log.debug("getting GnpFenpRichiesteIn instance with id: " + id);
    	try {
	        // Session.get returns null rather than throwing when no row has this id, so callers
	        // must check for null.
	        GnpFenpRichiesteIn instance = (GnpFenpRichiesteIn) getSession()
	        	.get("it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn", id);
	        if (instance == null ) {
		        log.debug("get successful, no instance found");
	        }
	        else {
		        log.debug("get successful, instance found");
	        }
	        
	        return instance;
    	}
    	catch (RuntimeException re) {
	        log.error("get failed", re);
	        throw re;
    	}
	    finally {
	        this.closeSession();
		}
   	}
	
    public List findByExample(GnpFenpRichiesteIn instance) {
    	log.debug("finding GnpFenpRichiesteIn instance by example");
    	try {
	        // Example.create builds conditions from the instance's non-null properties only and
	        // ignores its identifier, so properties left null do not restrict the result.
	        List results = getSession()
	        	.createCriteria("it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn")
	        	.add( Example.create(instance) )
	        	.list();
	        
	        log.debug("find by example successful, result size: " + results.size());
	        return results;
    	}
    	catch (RuntimeException re) {
	        log.error("find by example failed", re);
	        throw re;
    	}
	    finally {
	        this.closeSession();
		}
    }
    
	public Long findTipoCommKO( Long idRichiesta, String numTel )
	{
		return findTipoComm(idRichiesta, numTel, false);
	}
	
	public Long findTipoCommOK( Long idRichiesta, String numTel )
	{
		return findTipoComm(idRichiesta, numTel, true);
	}
	
	/**
	 * esitoPositivo true keeps rows with esito 0 and false keeps rows with esito other than 0;
	 * both also require the given idRichiesta and dn.
	 */
	private Long findTipoComm( Long idRichiesta, String numTel, boolean esitoPositivo )
	{		
		Long output = null;
		
		try {
			
			Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn");
			crit.add( Restrictions.eq(HIB_PROP_ID_RICHIESTA, idRichiesta) );
			if (esitoPositivo) {
				crit.add( Restrictions.eq(HIB_PROP_ESITO, 0L) );
			}
			else {
				crit.add( Restrictions.ne(HIB_PROP_ESITO, 0L) );
			}
			crit.add( Restrictions.eq(HIB_PROP_DN, numTel) );
			
			List results = crit.list();
			if (results != null && results.size() > 0)
			{
				// No ordering is set, so when several rows match, the tipoComunicazione returned
				// comes from whichever row the database lists first; null means no row matched.
				output = ((GnpFenpRichiesteIn)results.get(0)).getTipoComunicazione();
			}
		}
		catch (RuntimeException e) {
			log.error("findTipoComm failed", e);
		    throw e;
		}
		finally {
			this.closeSession();
		}
		log.debug("findTipoComm esitoPositivo["+esitoPositivo+"] with ID_RICHIESTA ["+idRichiesta+"] NumTel ["+numTel+"] --> [" + output+"]");
		return output;
	}
	
	/**
	 * Same filter as findTipoCommKO (esito other than 0, given idRichiesta and dn), but returns
	 * codiceMotivoRifiuto of the first row, or null when none matches.
	 */
	public Long findCausaleKO( Long idRichiesta, String numTel )
	{
		Long output = null;
		
		try {
			
			Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn");
			crit.add( Restrictions.eq(HIB_PROP_ID_RICHIESTA, idRichiesta) );
			crit.add( Restrictions.ne(HIB_PROP_ESITO, 0L) );
			crit.add( Restrictions.eq(HIB_PROP_DN, numTel) );
			
			List results = crit.list();
			if (results != null && results.size() > 0)
			{
				output = ((GnpFenpRichiesteIn)results.get(0)).getCodiceMotivoRifiuto();
			}
		}
		catch (RuntimeException e) {
			log.error("findCausaleKO failed", e);
		    throw e;
		}
		finally {
			this.closeSession();
		}
		log.debug("findCausaleKO ID_RICHIESTA ["+idRichiesta+"] NumTel ["+numTel+"] --> [" + output+"]");
		return output;
	}
	
	public boolean checkNonEsisteTC2( Long idRichiesta, String numTel )
	{
		boolean output = false;
		
		try {
			
			// True when findDataRicezioneTipoCom2 finds no DATA_RICEZIONE for a type-2 row; with
			// numTel null the check covers every DN of the request.
			output = (findDataRicezioneTipoCom2(idRichiesta, numTel) == null);
			
		}
		catch (RuntimeException e) {
			log.error("checkEsisteTC2 failed", e);
		    throw e;
		}
		finally {
			this.closeSession();
		}
		log.debug("checkEsisteTC2 ID_RICHIESTA ["+idRichiesta+"] NumTel ["+numTel+"] --> [" + output+"]");
		return output;
	}


	public boolean esisteKoDaDonor( Long idRichiesta, String donor )
	{
		boolean output = false;
		
		try {
			Criteria crit = getSession().createCriteria("it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn");
			// The disjunction limits tipoComunicazione to 2 or 6 and is ANDed with the other three
			// restrictions, e.g. a row with tipo 6, esito 1, the same idRichiesta and
			// codOpDonating equal to donor makes the result true.
			Disjunction or = Restrictions.disjunction();
			or.add(Restrictions.eq(HIB_PROP_TIPO_COMUNICAZIONE, 2L));
			or.add(Restrictions.eq(HIB_PROP_TIPO_COMUNICAZIONE, 6L));
			crit.add(or);
			crit.add( Restrictions.eq(HIB_PROP_ID_RICHIESTA, idRichiesta) );
			crit.add( Restrictions.eq(HIB_PROP_ESITO, 1L) );
			crit.add( Restrictions.eq(HIB_PROP_COD_OP_DONATING, donor) );
			
			List results = crit.list();
			if (results != null && results.size() > 0)
			{
				output = true;
			}
		}
		catch (RuntimeException e) {
			log.error("findTipoCommKO failed", e);
		    throw e;
		}
		finally {
			this.closeSession();
		}
		log.debug("findTipoCommKO with ID_RICHIESTA ["+idRichiesta+"] --> [" + output+"]");
		return output;
	}

	public List<GnpFenpRichiesteIn> retrieveFenpRichiesteInDaReinviareCRM()
	{
		log.debug("GnpFenpRichiesteIn.GnpFenpRichiesteIn()");

		final String sqlQuery = "SELECT * " +
								"FROM GNP_FENP_RICHIESTE_IN R " +
								"WHERE PIATTAFORMA_NOTIFICA is not null";
		
		try
		{
			// addEntity maps each row of SELECT * onto GnpFenpRichiesteIn under alias R, so the
			// table's columns must match the entity mapping; only rows with PIATTAFORMA_NOTIFICA
			// set are returned.
			Query hqlQuery = getSession().createSQLQuery(sqlQuery).addEntity("R", GnpFenpRichiesteIn.class);
			List<GnpFenpRichiesteIn> listaRes = hqlQuery.list();
			
			// Guarantees a non-null list to callers, so an empty result still comes back as an
			// empty list.
			if (listaRes == null)
			{
				listaRes = new ArrayList<GnpFenpRichiesteIn>();
			}

			return listaRes;
		}
		catch (RuntimeException re)
		{
			log.error("find by custom query failed GnpFenpRichiesteIn.GnpFenpRichiesteIn()", re);
			throw re;
		}
		finally
		{
			this.closeSession();
		}
	}
}
