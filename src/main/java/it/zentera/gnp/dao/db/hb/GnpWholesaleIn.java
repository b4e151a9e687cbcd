/*
 * Holds one serializable record naming a file by nomeFile, with an idSistema and a flagLavorato,
 * plus a progId that no constructor sets. Values go in through the constructors or setters and
 * come back unchanged through the getters.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpWholesaleIn implements Serializable {
	// Fields 
    private Long progId;
    private String nomeFile;
    private Long idSistema;
    private String flagLavorato;
    
    
	// Constructors

    /** default constructor */
    public GnpWholesaleIn() {
    }
	/** minimal constructor */
    public GnpWholesaleIn(String nomeFile, Long idSistema) {
        // flagLavorato and progId stay null after this constructor; the full constructor also sets
        // the flag.
        this.nomeFile = nomeFile;
        this.idSistema = idSistema;
    }
    /** full constructor */
    public GnpWholesaleIn(String nomeFile, Long idSistema, String flagLavorato) {
        this.nomeFile = nomeFile;
        this.idSistema = idSistema;
        this.flagLavorato = flagLavorato;
    }

	// Getter e setter
    
    public Long getProgId() {
		return progId;
	}
	public void setProgId(Long progId) {
		this.progId = progId;
	}
	public String getNomeFile() {
		return nomeFile;
	}
	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}
	public Long getIdSistema() {
		return idSistema;
	}
	public void setIdSistema(Long idSistema) {
		this.idSistema = idSistema;
	}
	public String getFlagLavorato() {
		return flagLavorato;
	}
	public void setFlagLavorato(String flagLavorato) {
		this.flagLavorato = flagLavorato;
	}
}
