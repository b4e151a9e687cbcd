/*
 * Pairs a numeric key with four strings and one java.util.Date in a mutable, serializable bean.
 * Callers construct it and then move values in and out through getter and setter pairs, with no
 * checks or conversions between them.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpNowScartiRichiesteIn entity.
 */

public class GnpNowScartiRichiesteIn  implements Serializable {

    // Fields    

     private Long uniqueId;
     private String recordScartato;
     private Date dataInserimento;
     private String nomeFile;
     private String campoErrato;
     private String causaleScarto;


    // Constructors

    /** default constructor */
    public GnpNowScartiRichiesteIn() {
    }

	/** minimal constructor */
    public GnpNowScartiRichiesteIn(Date dataInserimento) {
        // Only dataInserimento is set here. recordScartato, nomeFile, campoErrato, causaleScarto
        // and uniqueId remain null.
        this.dataInserimento = dataInserimento;
    }
    
    /** full constructor */
    public GnpNowScartiRichiesteIn(String recordScartato, Date dataInserimento, String nomeFile, String campoErrato, String causaleScarto) {
        // The String parameters sit on either side of the Date. The compiler rejects a misplaced
        // Date but accepts two swapped strings.
        this.recordScartato = recordScartato;
        this.dataInserimento = dataInserimento;
        this.nomeFile = nomeFile;
        this.campoErrato = campoErrato;
        this.causaleScarto = causaleScarto;
    }

   
    // Property accessors

    public Long getUniqueId() {
        return this.uniqueId;
    }
    
    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getRecordScartato() {
        return this.recordScartato;
    }
    
    public void setRecordScartato(String recordScartato) {
        this.recordScartato = recordScartato;
    }

    public Date getDataInserimento() {
        return this.dataInserimento;
    }
    
    /**
     * The Date reference is stored as given, not copied. Later changes a caller makes to that
     * object show through getDataInserimento, and the getter hands out the stored object itself.
     */
    public void setDataInserimento(Date dataInserimento) {
        this.dataInserimento = dataInserimento;
    }

    public String getNomeFile() {
        return this.nomeFile;
    }
    
    public void setNomeFile(String nomeFile) {
        this.nomeFile = nomeFile;
    }

    public String getCampoErrato() {
        return this.campoErrato;
    }
    
    public void setCampoErrato(String campoErrato) {
        this.campoErrato = campoErrato;
    }

    public String getCausaleScarto() {
        return this.causaleScarto;
    }
    
    public void setCausaleScarto(String causaleScarto) {
        this.causaleScarto = causaleScarto;
    }

}
