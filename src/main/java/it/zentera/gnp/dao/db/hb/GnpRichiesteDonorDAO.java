/*
 * Saves, reattaches, merges, deletes and looks up GnpRichiesteDonor rows through the Hibernate
 * session that BaseHibernateDAO's getSession() supplies. The write methods (save, attachDirty,
 * attachClean, delete, merge) leave the session open. Every finder calls closeSession() in a
 * finally block once its list or entity has been read. Lookups come in three styles: HQL and
 * Criteria queries built from a property name, a criterion list or an example object, and native
 * Oracle SQL queries mapped back to the entity with addEntity. RuntimeExceptions from Hibernate
 * are logged and rethrown unchanged, except in getNextCodiceSessione, which reads an Oracle
 * sequence over the session's JDBC connection and catches nothing.
 */
package it.zentera.gnp.dao.db.hb;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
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
 * Home object for domain model class GnpRichiesteDonor.
 * @see it.zentera.gnp.dao.db.hb.GnpRichiesteDonor
 */
public class GnpRichiesteDonorDAO extends BaseHibernateDAO {
    /**
     * One logger shared by all instances; methods log their start and outcome at debug level and
     * failures at error level.
     */
    protected static final Log log = LogFactory
            .getLog(GnpRichiesteDonorDAO.class);

    //property constants
    public static final String HIB_PROP_CODICE_SESSIONE = "codiceSessione";

    /**
     * A Hibernate property name, in the same form as the constant above, to pass as propertyName
     * to findByProperty, which binds the value given with it as the query parameter.
     */
    public static final String HIB_PROP_DN = "dn";

    /**
     * A property name in the same style as the constants above, usable with findByProperty or when
     * building criteria.
     */
    public static final String HIB_ID_RICHIESTA = "idRichiesta";

    /**
     * salva una GnpRichiesteDonor object
     * @param transientInstance GnpRichiesteDonor object da rendere persistente
     */
    public void save(GnpRichiesteDonor transientInstance) {

        log.debug("saving GnpRichiesteDonor instance");

        try {
            // save gives the instance its identifier and makes it persistent, but the INSERT may
            // only run at flush or commit; the session is not closed here.
            getSession().save(transientInstance);
            log.debug("save successful");
        } catch (RuntimeException re) {
            log.error("save failed", re);
            // The original exception is rethrown after logging, so the caller still sees the
            // failure and can react to it.
            throw re;
        }
    }

    /**
     * ricerca per proprieta
     * @param propertyName
     * @param value
     * @return List 
     */
    public List findByProperty(String propertyName, Object value) {

        log.debug("finding GnpRichiesteDonor instance with property: "
            + propertyName + ", value: " + value);
        try {
            // Only the property name is concatenated into the HQL, so it must name a mapped
            // property of GnpRichiesteDonor or createQuery fails. The value is never concatenated;
            // it is bound separately below.
            String queryString = "select model from GnpRichiesteDonor model where model."
                    + propertyName + "= ?";

            Query queryObject = getSession().createQuery(queryString);

            // Positional parameters are zero-based here, so index 0 binds the single "?":
            // propertyName "codiceSessione" with value "X" runs "where model.codiceSessione= ?"
            // with "X" bound.
            queryObject.setParameter(0, value);
            return queryObject.list();
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        } finally {

            // Runs on success and on failure alike, after list() has already loaded the results.
            closeSession();

        }
    }

    /**
     * ricerca tutte le richieste donor 
     * @return List
     */
    public List findAll() {
        log.debug("finding all GnpRichiesteDonor ");
        try {
            // HQL with no select clause returns whole GnpRichiesteDonor entities, one per row,
            // unfiltered and in no set order.
            String queryString = " from GnpRichiesteDonor";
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
     * attacca il GnpRichiesteDonor  ad una sessione persistente
     * @param instance GnpRichiesteDonor  instance
     */
    public void attachDirty(GnpRichiesteDonor instance) {
        log.debug("attaching dirty GnpRichiesteDonor instance");
        try {
            // saveOrUpdate inserts the instance if Hibernate sees it as transient, and otherwise
            // schedules an update of all its state, changed or not.
            getSession().saveOrUpdate(instance);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

    /**
     * Reattaches a detached instance to the session without writing it and without a version check
     * (LockMode.NONE), so changes made to it afterwards are tracked by the session.
     */
    public void attachClean(GnpRichiesteDonor instance) {
        log.debug("attaching clean GnpRichiesteDonor instance");
        try {
            getSession().lock(instance, LockMode.NONE);
            log.debug("attach successful");
        } catch (RuntimeException re) {
            log.error("attach failed", re);
            throw re;
        }
    }

    /**
     * Effettua una delete di un GnpRichiesteDonor object
     * @param persistentInstance GnpRichiesteDonor  da cancellare
     */
    public void delete(GnpRichiesteDonor persistentInstance) {
        log.debug("deleting GnpRichiesteDonor instance");
        try {
            // The row is removed at flush or commit; the session is not closed here.
            getSession().delete(persistentInstance);
            log.debug("delete successful");
        } catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }
    }

    /**
     * effettua il merge di un GnpRichiesteDonor object
     * @param detachedInstance GnpRichiesteDonor  object da fare il merge
     * @return GnpRichiesteDonor  object 
     */
    public GnpRichiesteDonor merge(GnpRichiesteDonor detachedInstance) {
        log.debug("merging GnpRichiesteDonor instance");
        try {
            // merge copies the detached object's state onto the session's persistent copy and
            // returns that copy; callers must go on using the returned result, because the
            // argument itself stays detached.
            GnpRichiesteDonor result = (GnpRichiesteDonor) getSession()
                    .merge(detachedInstance);
            log.debug("merge successful");
            // flush() runs inside the try, so a failure raised while flushing is logged and
            // rethrown here just like a merge failure.
            flush();
            return result;
        } catch (RuntimeException re) {
            log.error("merge failed", re);
            throw re;
        }
    }

    /**
     * Ricerca per criteria
     * @param criterion List
     * @return List
     */
    public List findByCriteria(List criterion) {
        log.debug("finding GnpRichiesteDonor instance by criteria");
        try {
            // Each list element is cast to Criterion and added; Criteria joins added restrictions
            // with AND. An empty list returns every row, and an element of another type throws
            // ClassCastException, which is logged and rethrown.
            Criteria crit = getSession().createCriteria(
                "it.zentera.gnp.dao.db.hb.GnpRichiesteDonor");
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

    /**
     * Ricerca per id
     * @param id Long
     * @return GnpRichiesteDonor 
     */
    public GnpRichiesteDonor findById(java.lang.Long id) {
        log.debug("getting GnpRichiesteDonor instance with id: " + id);
        try {
            // The inner try logs and rethrows get() failures; the outer try exists so that
            // closeSession() runs in every case. get() returns null rather than throwing when no
            // row has this id, and that null is returned as is.
            try {
                GnpRichiesteDonor instance = (GnpRichiesteDonor) getSession()
                        .get("it.zentera.gnp.dao.db.hb.GnpRichiesteDonor",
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

    /**
     * Ricerca per esempio
     * @param instance GnpRichiesteDonor 
     * @return List 
     */
    public List findByExample(GnpRichiesteDonor instance) {
        log.debug("finding GnpRichiesteDonor instance by example");
        try {
            // Example.create matches on the instance's non-null properties and ignores the
            // identifier, so an instance whose properties are all null matches every row.
            List results = getSession()
                    .createCriteria(
                        "it.zentera.gnp.dao.db.hb.GnpRichiesteDonor").add(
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
     * Reads the next value of SEQ_CODICE_SESSIONE through the raw JDBC connection of the current
     * session; the statement and result set are closed here and the session is left open.
     */
    public Integer getNextCodiceSessione() throws Exception {
        Connection conn = getSession().connection();
        // The statement is created before the try, so if creation throws there is nothing yet to
        // close.
        Statement stmt = conn.createStatement();
        try {
            ResultSet rs = stmt
                    .executeQuery("select SEQ_CODICE_SESSIONE.NEXTVAL from dual");
            // Selecting NEXTVAL from dual yields exactly one row. Each call uses up one sequence
            // value, even if the caller discards it.
            rs.next();
            // The value is read as a string and parsed, so a sequence value outside the int range
            // throws NumberFormatException.
            return new Integer(rs.getString(1));
        } finally {
            // Under JDBC, closing the statement also closes its ResultSet, so rs is released here
            // as well.
            stmt.close();
        }
    }
    
    /**
     * getRichiesteFineWaitScaduto
     */
    public List getRichiesteFineWaitScaduto(){
        log.debug("GnpRichiesteDonorDAO.getRichiesteFineWaitScaduto()");
        // Native Oracle SQL selecting rows in state 3 whose DFW is earlier than the database's
        // current time. addEntity("R", ...) maps the selected columns back to GnpRichiesteDonor
        // objects.
        String sqlQuery = "SELECT * " +
             "FROM GNP_RICHIESTE_DONOR R " +
             " WHERE R.STATO = 3" +
             " AND R.DFW < SYSDATE ";
      
      try {
          Query hqlQuery = getSession().createSQLQuery(sqlQuery).
          addEntity("R", GnpRichiesteDonor.class);
         
          return hqlQuery.list();
      } catch (RuntimeException re) {
          log.error("find by custom query failed", re);
          throw re;
      } finally {
          closeSession();
      }
    }
    
    
    /** getRichiesteScaduteConStatoAttivo
     */
    public List getRichiesteScaduteConStatoAttivo(){
        log.debug("GnpRichiesteDonorDAO.getRichiesteScaduteConStatoAttivo()");
        
        // Keeps rows whose state id appears in gnp_stato_donor with finale = 0 and whose
        // DATA_SCADENZA has passed. States later added to that table with finale = 0 are included
        // without code changes.
        String sqlQuery = "SELECT * " +
             "FROM GNP_RICHIESTE_DONOR R" +
              " WHERE R.STATO IN  (Select id_stato from gnp_stato_donor where finale = 0) " +             
              " AND DATA_SCADENZA < SYSDATE"; 
      try {
          Query hqlQuery = getSession().createSQLQuery(sqlQuery).
          addEntity("R", GnpRichiesteDonor.class);
         
          return hqlQuery.list();
      } catch (RuntimeException re) {
          log.error("find by custom query failed", re);
          throw re;
      } finally {
          closeSession();
      }
    }
    

    
    /**
     * getAltreRichiesteStessoCowDN
     */
    public List getAltreRichiesteStessoCowDN(String inDn, String inCow){
        log.debug("GnpRichiesteDonorDAO.getAltreRichiesteStessoCowDN(), inDn="+inDn+",inCow="+inCow);
        
        // richieste non chiuse con stesso DN e stesso COW recipient, ricevute prima di oggi
        String sqlQuery = "SELECT * " +
                "FROM GNP_RICHIESTE_DONOR R " +
                " WHERE R.DN = :dn"+
                " AND R.COW_RECIPIENT = :cow "+
                " AND R.DATA_RICEZIONE < to_date(SYSDATE, 'DD-MON-YY')" +
                " AND R.STATO NOT IN(4,7,8,9) ";
      
      try {
          Query hqlQuery = getSession().createSQLQuery(sqlQuery).
          addEntity("R", GnpRichiesteDonor.class);
          // DN and COW_RECIPIENT must both match exactly. Rows in states 4, 7, 8 or 9 are
          // excluded. A null argument binds NULL, which under SQL "=" matches no row.
          hqlQuery.setParameter("dn", inDn);
          hqlQuery.setParameter("cow", inCow);
          return hqlQuery.list();
      } catch (RuntimeException re) {
          log.error("find by custom query failed", re);
          throw re;
      } finally {
          closeSession();
      }
    }    
    
    /**
     * getRichiesteDonorPerNumeroTelefono
     */
    public List getRichiesteDonorPerNumeroTelefono(String inDn){

      // Collects candidate requests in two ways: by R.DN directly, and through
      // GNP_NUM_AGGIUNTIVE_DONOR rows whose NUMERAZIONE equals the number, joined on
      // CODICE_SESSIONE. A candidate must have been received more than a day ago, and be in a
      // state other than 1, 7 and 8, or in state 7 if received under 90 days ago (adding a number
      // to an Oracle date adds days). For each COW_RECIPIENT, only rows with its latest
      // DATA_RICEZIONE are kept: requests received on days 10 and 20 leave just the day-20 one,
      // while equal timestamps both survive.
      log.debug("GnpRichiesteDonorDAO.getRichiesteDonorPerNumeroTelefono(), inDn="+inDn);
            
        // comprende anche le numerazioni aggiuntive
        String sqlQuery= "SELECT * FROM ( "+
          "SELECT R.* " +
          "FROM GNP_RICHIESTE_DONOR R "+
          " WHERE R.DN = :dn "+
          "  AND (R.STATO NOT IN(1,7,8) "+
          "OR (R.STATO = 7 AND (R.DATA_RICEZIONE + 90) > SYSDATE)) "+
          "AND R.DATA_RICEZIONE< (SYSDATE - 1) "+
                     
          "UNION "+
          " SELECT D.* "+
          "FROM GNP_RICHIESTE_DONOR D, GNP_NUM_AGGIUNTIVE_DONOR K "+
          " WHERE D.CODICE_SESSIONE =  K.CODICE_SESSIONE "+
          "AND K.NUMERAZIONE = :dn " +
          " AND (D.STATO NOT IN(1,7,8) "+
          "OR (D.STATO = 7 AND (D.DATA_RICEZIONE + 90) > SYSDATE)) "+
          "AND D.DATA_RICEZIONE< (SYSDATE - 1) "+          
          ") " +
          " WHERE (COW_RECIPIENT , DATA_RICEZIONE) IN ( "+
          "SELECT    COW_RECIPIENT, MAX(DATA_RICEZIONE) "+
          " FROM  (SELECT  R.* "+
          " FROM GNP_RICHIESTE_DONOR R "+
          " WHERE R.DN = :dn "+
          "  AND (R.STATO NOT IN(1,7,8) "+
          "OR (R.STATO = 7 AND (R.DATA_RICEZIONE + 90) > SYSDATE)) "+
          "\tAND R.DATA_RICEZIONE< (SYSDATE - 1) "+
                     
          "UNION "+
          " SELECT    D.* "+
          " FROM GNP_RICHIESTE_DONOR D, GNP_NUM_AGGIUNTIVE_DONOR K "+
          " WHERE D.CODICE_SESSIONE =  K.CODICE_SESSIONE "+
          "AND K.NUMERAZIONE = :dn "+
          " AND (D.STATO NOT IN(1,7,8) "+
          "OR (D.STATO = 7 AND (D.DATA_RICEZIONE + 90) > SYSDATE)) "+
          "AND D.DATA_RICEZIONE< (SYSDATE - 1)) "+
          "GROUP BY COW_RECIPIENT "+
          ") "+
          " ORDER BY DATA_RICEZIONE DESC, ID_RICHIESTA DESC ";
            
       try {
          Query hqlQuery = getSession().createSQLQuery(sqlQuery).
          addEntity("R", GnpRichiesteDonor.class);
          // The single named parameter :dn appears four times in the SQL and is bound once here
          // for all of them. Results come newest first, with ties broken by the higher
          // ID_RICHIESTA.
          hqlQuery.setParameter("dn", inDn);
          return hqlQuery.list();
      } catch (RuntimeException re) {
          log.error("find by custom query failed", re);
          throw re;
      } finally {
          closeSession();
      }
    }    

    /**
     * getRichiesteDonorPerTiOuNum
     */
    public List getRichiesteDonorPerTiOuNum(String inDn){

      log.debug("GnpRichiesteDonorDAO.getRichiesteDonorPerTiOuNum(), inDn="+inDn);
            
        // Applies the same latest-per-recipient rule, but matches the number against
        // gnp_crmb_donor_in.ti_ou_num, joined on codice_sessione. The inner p select takes every
        // request whose (cow_recipient, data_ricezione) pair is in the grouped set, whatever its
        // number, so the outer WHERE ti_ou_num = :dn filters by number again. The explicit column
        // list then leaves out ti_ou_num, keeping only GNP_RICHIESTE_DONOR columns for addEntity.
        String sqlQuery= "SELECT p.ID_RICHIESTA, p.CODICE_SESSIONE,p.COW_DONATING , p.COW_RECIPIENT, p.CODICE_ORDINE_RECIPIENT, "+
          "p.DATA_RICEZIONE,  p.DN,p.STATO,p.CRM_COMPETENZA,p.DFW,p.DATA_SCADENZA,p.DATA_PRESAINCARICO,p.KO_NON_INVIATO,p.COD_PRESAINCARICO,p.COD_VALIDAZIONE, "+ 
          " p.CODICE_ESITO_PRENOTIFICA, p.DESCR_ESITO_PRENOTIFICA, p.DATA_INVIO_PRENOTIFICA, p.DAC FROM "+
          
          " (SELECT r.*, cdi.ti_ou_num "+
          " FROM gnp_richieste_donor r, gnp_crmb_donor_in cdi "+
          " WHERE r.codice_sessione = cdi.codice_sessione "+
          " AND (r.cow_recipient, r.data_ricezione) IN "+
          " (SELECT cow_recipient, MAX(data_ricezione) "+
          " FROM (SELECT r.* "+
          " FROM gnp_richieste_donor r, gnp_crmb_donor_in cdi "+
          " WHERE r.codice_sessione = cdi.codice_sessione "+
          " AND cdi.ti_ou_num = :dn "+
          " AND (r.stato NOT IN (1, 7, 8) "+
          " OR     (r.stato = 7 AND (r.data_ricezione + 90) > SYSDATE)) "+
          " AND r.data_ricezione < (SYSDATE - 1)) "+
          " GROUP BY cow_recipient) "+
          " ORDER BY r.DATA_RICEZIONE DESC "+
          " ) p "+
          " WHERE ti_ou_num = :dn "+
          " ORDER BY DATA_RICEZIONE DESC";

            
       try {
          Query hqlQuery = getSession().createSQLQuery(sqlQuery).
          addEntity("R", GnpRichiesteDonor.class);
          hqlQuery.setParameter("dn", inDn);
          return hqlQuery.list();
      } catch (RuntimeException re) {
          log.error("find by custom query failed", re);
          throw re;
      } finally {
          closeSession();
      }
    }  
            

    /**
     * Ricerca per findByCodiceSessione
     * @param inCodiceSessione
     */
    public GnpRichiesteDonor findByCodiceSessione(String inCodiceSessione){
        // Delegates to findByProperty, which closes the session. If several rows share the code,
        // the first element of the unordered list is returned; if none match, null is returned.
        List l = this.findByProperty(HIB_PROP_CODICE_SESSIONE, inCodiceSessione);
        if ( l.size() > 0 ) {
            return (GnpRichiesteDonor)l.get(0);
        } else {
            return null;
        }
    }

    /**
     * getLatestRichiestaDonorByNumeroTelefono
     * @param inDn
     * @return List
     */
    public List getLatestRichiestaDonorByNumeroTelefono(String inDn){
      log.debug("GnpRichiesteDonorDAO.getLatestRichiestaDonorByNumeroTelefono(), inDn="+inDn);
            
      // The inner query sorts this DN's state 4 and 7 requests newest first. ROWNUM = 1 is applied
      // outside it, after sorting, so the list holds only the single latest request, or nothing.
      String sqlQuery= "SELECT * FROM ( "+
          " SELECT R.*" +
          " FROM GNP_RICHIESTE_DONOR R "+
          " WHERE R.DN = :dn "+
          " AND R.STATO IN (4,7) "+
          " AND R.DATA_RICEZIONE < SYSDATE "+
          " ORDER BY DATA_RICEZIONE DESC"+
          " ) WHERE ROWNUM = 1 ";
       try {
          Query hqlQuery = getSession().createSQLQuery(sqlQuery).
          addEntity("R", GnpRichiesteDonor.class);
          hqlQuery.setParameter("dn", inDn);
          return hqlQuery.list();
      } catch (RuntimeException re) {
          log.error("find by custom query failed", re);
          throw re;
      } finally {
          closeSession();
      }
    }    
    
    
    /**
     * getFictF3Req
     * @param CodiceOrdineRiferimentoTI
     * @return List
     */
    public List<GnpRichiesteDonor> getFictF3Req(String CodiceOrdineRiferimentoTI ){
      log.debug("GnpRichiesteDonorDAO.getFictF3Req(), CodiceOrdineRiferimentoTI="+CodiceOrdineRiferimentoTI);
            
      // The argument is compared with CODICE_SESSIONE; all matching requests are returned newest
      // first, as an unchecked List<GnpRichiesteDonor>.
      String sqlQuery= "SELECT R.*" +
          " FROM GNP_RICHIESTE_DONOR R"+
          " WHERE R.CODICE_SESSIONE = :CodiceOrdineRiferimentoTI"+
          " ORDER BY DATA_RICEZIONE DESC ";
       try {
          Query hqlQuery = getSession().createSQLQuery(sqlQuery).
          addEntity("R", GnpRichiesteDonor.class);
          hqlQuery.setParameter("CodiceOrdineRiferimentoTI", CodiceOrdineRiferimentoTI);
          return hqlQuery.list();
      } catch (RuntimeException re) {
          log.error("find by custom query failed", re);
          throw re;
      } finally {
          closeSession();
      }
    }

    
}
