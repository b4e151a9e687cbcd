/*
 * Holds a numeric key, a java.util.Date, a file name string and a java.sql.Clob in a mutable,
 * serializable bean. Values are exposed through getter and setter pairs with no logic between
 * them.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.sql.Clob;
import java.util.Date;

/**
 * GnpNowXdslScartiIn entity.
 */

public class GnpNowXdslScartiIn  implements Serializable {

    // Fields    

     private Long progId;
     private Date dataRicezione;
     private String nomeFile;
     private Clob tracciato;


    // Constructors

    /** default constructor */
    public GnpNowXdslScartiIn() {
    }

	/** minimal constructor */
    public GnpNowXdslScartiIn(String nomeFile, Clob tracciato) {
        // Sets nomeFile and the Clob only. dataRicezione and progId are left null.
        this.nomeFile = nomeFile;
        this.tracciato = tracciato;
    }
    
    /** full constructor */
    public GnpNowXdslScartiIn(Date dataRicezione, String nomeFile, Clob tracciato) {
        // Same as the two-argument form, except that dataRicezione is filled too. progId still
        // stays null.
        this.dataRicezione = dataRicezione;
        this.nomeFile = nomeFile;
        this.tracciato = tracciato;
    }

   
    // Property accessors

    public Long getProgId() {
        return this.progId;
    }
    
    public void setProgId(Long progId) {
        this.progId = progId;
    }

    public Date getDataRicezione() {
        return this.dataRicezione;
    }
    
    public void setDataRicezione(Date dataRicezione) {
        this.dataRicezione = dataRicezione;
    }

    public String getNomeFile() {
        return this.nomeFile;
    }
    
    public void setNomeFile(String nomeFile) {
        this.nomeFile = nomeFile;
    }

    public Clob getTracciato() {
        return this.tracciato;
    }
    
    /**
     * The Clob is kept as a reference and never read here. Its content is reached only through the
     * java.sql.Clob methods of the object that was stored.
     */
    public void setTracciato(Clob tracciato) {
        this.tracciato = tracciato;
    }

}
