package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * A history row for a request, keyed by progId. Unlike the Dd history it has no dataLavorazione or
 * dataIO, but it adds the new and old idEsigenza strings. No constructor sets progId, so it stays
 * null until the persistence layer assigns it.
 */
public class GnpStoricoRichiesteRec  implements Serializable {

    // Fields    

     private Long progId;
     private Long idRichiesta;
     private Long statoDa;
     private Long statoA;
     private String nomeFile;
     private Long IO;
     private Date dac;
     private Date dfw;
     private String idEsigenzaNew;
     private String idEsigenzaOld;

    // Constructors

    /** default constructor */
    public GnpStoricoRichiesteRec() {
    }

	/** minimal constructor */
    public GnpStoricoRichiesteRec(Long idRichiesta, Long statoA) {
        // The minimal constructor leaves statoDa and all the optional fields null, so readers must
        // allow for a missing previous state.
        this.idRichiesta = idRichiesta;
        this.statoA = statoA;
    }
    
    /** full constructor */
    public GnpStoricoRichiesteRec(Long idRichiesta, Long statoDa, Long statoA, String nomeFile, 
    		Long IO, Date dac, Date dfw, String idEsigenzaNew, String idEsigenzaOld) {
    	
        // The two Date arguments, dac and dfw, and the two idEsigenza strings have matching types.
        // Swapping either pair at the call site compiles without error but stores the values in
        // the wrong fields.
        this.idRichiesta = idRichiesta;
        this.statoDa = statoDa;
        this.statoA = statoA;
        this.nomeFile = nomeFile;
        this.IO = IO;
        this.dac = dac;
        this.dfw = dfw;
        this.idEsigenzaNew = idEsigenzaNew;
        this.idEsigenzaOld = idEsigenzaOld;
        
    }
   
    // Property accessors

	/**
	 * @return the progId
	 */
	public Long getProgId() {
		return progId;
	}

	/**
	 * @param progId the progId to set
	 */
	public void setProgId(Long progId) {
		this.progId = progId;
	}

	/**
	 * @return the idRichiesta
	 */
	public Long getIdRichiesta() {
		return idRichiesta;
	}

	/**
	 * @param idRichiesta the idRichiesta to set
	 */
	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	/**
	 * @return the statoDa
	 */
	public Long getStatoDa() {
		return statoDa;
	}

	/**
	 * @param statoDa the statoDa to set
	 */
	public void setStatoDa(Long statoDa) {
		this.statoDa = statoDa;
	}

	/**
	 * @return the statoA
	 */
	public Long getStatoA() {
		return statoA;
	}

	/**
	 * @param statoA the statoA to set
	 */
	public void setStatoA(Long statoA) {
		this.statoA = statoA;
	}

	/**
	 * @return the nomeFile
	 */
	public String getNomeFile() {
		return nomeFile;
	}

	/**
	 * @param nomeFile the nomeFile to set
	 */
	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	/**
	 * @return the iO
	 */
	public Long getIO() {
		return IO;
	}

	/**
	 * @param iO the iO to set
	 */
	public void setIO(Long iO) {
		IO = iO;
	}

	/**
	 * @return the dac
	 */
	public Date getDac() {
		return dac;
	}

	/**
	 * @param dac the dac to set
	 */
	public void setDac(Date dac) {
		this.dac = dac;
	}

	/**
	 * @return the dfw
	 */
	public Date getDfw() {
		return dfw;
	}

	/**
	 * @param dfw the dfw to set
	 */
	public void setDfw(Date dfw) {
		this.dfw = dfw;
	}

	/**
	 * @return the idEsigenzaNew
	 */
	public String getIdEsigenzaNew() {
		return idEsigenzaNew;
	}

	/**
	 * @param idEsigenzaNew the idEsigenzaNew to set
	 */
	public void setIdEsigenzaNew(String idEsigenzaNew) {
		this.idEsigenzaNew = idEsigenzaNew;
	}

	/**
	 * @return the idEsigenzaOld
	 */
	public String getIdEsigenzaOld() {
		return idEsigenzaOld;
	}

	/**
	 * @param idEsigenzaOld the idEsigenzaOld to set
	 */
	public void setIdEsigenzaOld(String idEsigenzaOld) {
		this.idEsigenzaOld = idEsigenzaOld;
	}
}
