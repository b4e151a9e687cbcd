/*
 * Holds two Long values and four strings in a mutable, serializable bean. Callers fill it through
 * one of three constructors and then through its getter and setter pairs, with no logic between
 * them. Equality is Object identity.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

/**
 * GnpOloAckIn entity.
 */

public class GnpOloAckIn  implements Serializable {

    // Fields    

	private Long progId;
    private Long progIdScarti;
    private String nomeFile;
    private String xml;
    private String code;
    private String codeDescr;

    // Constructors

    /** default constructor */
    public GnpOloAckIn() {
    }

	/** minimal constructor */
    public GnpOloAckIn(String xml, String code, String codeDescr) {
        // Sets xml, code and codeDescr only. progIdScarti, nomeFile and progId stay null.
        this.xml = xml;
        this.code = code;
        this.codeDescr = codeDescr;
    }
    
    /** full constructor */
    public GnpOloAckIn(Long progIdScarti, String nomeFile, String xml, String code, String codeDescr) {
        // progIdScarti and progId are separate fields. This constructor sets the former and never
        // the latter, which only setProgId can fill.
        this.progIdScarti = progIdScarti;
        this.nomeFile = nomeFile;
        this.xml = xml;
        this.code = code;
        this.codeDescr = codeDescr;
    }

   
    // Property accessors

    public Long getProgId() {
        return this.progId;
    }
    
    public void setProgId(Long progId) {
        this.progId = progId;
    }

    public Long getProgIdScarti() {
        return this.progIdScarti;
    }
    
    public void setProgIdScarti(Long progIdScarti) {
        this.progIdScarti = progIdScarti;
    }

    public String getNomeFile() {
        return this.nomeFile;
    }
    
    public void setNomeFile(String nomeFile) {
        this.nomeFile = nomeFile;
    }

    public String getXml() {
        return this.xml;
    }
    
    /**
     * xml is held as an ordinary String here, whereas GnpOloIn keeps its xml as a java.sql.Clob.
     * The whole text lives inside this object.
     */
    public void setXml(String xml) {
        this.xml = xml;
    }

    public String getCode() {
        return this.code;
    }
    
    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeDescr() {
        return this.codeDescr;
    }
    
    public void setCodeDescr(String codeDescr) {
        this.codeDescr = codeDescr;
    }

}
