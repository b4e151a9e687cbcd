/*
 * Pairs a nomeFile string with a tracciato Clob and a progId that no constructor sets, through
 * plain getters and setters.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.sql.Clob;

public class GnpPitagoraXdslScartiIn  implements Serializable {


     private Long progId;
     private String nomeFile;
     /**
      * A JDBC Clob is valid only for the transaction that created it, and Clob does not extend
      * Serializable, so serializing this bean can throw NotSerializableException.
      */
     private Clob tracciato;

    public GnpPitagoraXdslScartiIn() {
    }

	
    public GnpPitagoraXdslScartiIn(String nomeFile, Clob tracciato) {
        this.nomeFile = nomeFile;
        this.tracciato = tracciato;
    }
   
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
    public Clob getTracciato() {
        return this.tracciato;
    }
    
    public void setTracciato(Clob tracciato) {
        this.tracciato = tracciato;
    }




}
