/*
 * Serializable bean holding a file record: its name, its type, the sending OLO and its XML content
 * as a JDBC Clob, plus a progId key. No constructor sets progId; only setProgId does.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.sql.Clob;

public class GnpOloScartiIn implements Serializable 
{

     // Fields    
     private Long progId;
     private String nomeFile;
     private String tipoFile;
     private String oloMittente;
     /**
      * A JDBC Clob is valid only for the transaction that created it, so read its content while
      * that transaction is open.
      */
     private Clob xml;

    // Constructors

    /** default constructor */
    public GnpOloScartiIn() {
    }

	/** minimal constructor */
    public GnpOloScartiIn(Clob xml) {
        // Only xml is set here; nomeFile, tipoFile, oloMittente and progId stay null.
        this.xml = xml;
    }
    
    /** full constructor */
    public GnpOloScartiIn(String nomeFile, String tipoFile, String oloMittente, Clob xml) {
        this.nomeFile = nomeFile;
        this.tipoFile = tipoFile;
        this.oloMittente = oloMittente;
        this.xml = xml;
    }

    
    // Property accessors

    public Long getProgId() {
        return this.progId;
    }
    
    public void setProgId(Long progId) {
        this.progId = progId;
    }

    public String getNomeFile() {
        return this.nomeFile;
    }
    
    public void setNomeFile(String nomeFile) {
        this.nomeFile = nomeFile;
    }

    public String getTipoFile() {
        return this.tipoFile;
    }
    
    public void setTipoFile(String tipoFile) {
        this.tipoFile = tipoFile;
    }

    public String getOloMittente() {
        return this.oloMittente;
    }
    
    public void setOloMittente(String oloMittente) {
        this.oloMittente = oloMittente;
    }

    public Clob getXml() {
        return this.xml;
    }
    
    public void setXml(Clob xml) {
        this.xml = xml;
    }

}
