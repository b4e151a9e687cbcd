/*
 * Holds a numeric key, three strings, a java.sql.Clob and a Long in a mutable, serializable bean.
 * The two constructors with arguments differ only in whether daScodare is supplied. After
 * construction, every value is read and replaced through plain getter and setter pairs.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.sql.Clob;

/**
 * GnpOloIn entity.
 */

public class GnpOloIn  implements Serializable {

    // Fields    

	private Long progId;
    private String nomeFile;
    private String tipoFile;
    private String oloMittente;
    private Clob xml;
    private Long daScodare;

    // Constructors

    /** default constructor */
    public GnpOloIn() {
    }

    /** minimal constructor */
    public GnpOloIn(String nomeFile, String tipoFile, String oloMittente, Clob xml) {
        // daScodare and progId are left null here.
        this.nomeFile = nomeFile;
        this.tipoFile = tipoFile;
        this.oloMittente = oloMittente;
        this.xml = xml;
    }
    
    /** full constructor */
    public GnpOloIn(String nomeFile, String tipoFile, String oloMittente, Clob xml, Long daScodare) {
        // Identical to the four-argument form, except that daScodare is assigned too.
        this.nomeFile = nomeFile;
        this.tipoFile = tipoFile;
        this.oloMittente = oloMittente;
        this.xml = xml;
        this.daScodare = daScodare;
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
    
    /**
     * Only the Clob reference is stored. Its content is neither read nor copied by this class.
     */
    public void setXml(Clob xml) {
        this.xml = xml;
    }
    
    public Long getDaScodare() {
        return this.daScodare;
    }
    
    /**
     * daScodare is a boxed Long that may be null. Callers that unbox it to long get a
     * NullPointerException when it was never set.
     */
    public void setDaScodare(Long daScodare) {
        this.daScodare = daScodare;
    }

}
