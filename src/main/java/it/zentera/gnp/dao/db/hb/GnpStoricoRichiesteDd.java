package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * A history row for a request, keyed by progId rather than uniqueId. Neither constructor sets
 * progId, so it stays null until the persistence layer assigns it. The row also carries the file
 * name and dates that go with the change.
 */
public class GnpStoricoRichiesteDd  implements Serializable {

    // Fields    

     private Long progId;
     private Long idRichiesta;
     private Long statoDa;
     private Long statoA;
     private Date dataLavorazione;
     private String nomeFile;
     private Date dataIO;
     private Long IO;
     private Date dac;
     private Date dfw;

    // Constructors

    /** default constructor */
    public GnpStoricoRichiesteDd() {
    }

	/** minimal constructor */
    public GnpStoricoRichiesteDd(Long idRichiesta, Long statoA) {
        // The minimal constructor leaves statoDa null along with every file and date field. Code
        // reading these rows must therefore accept a missing previous state.
        this.idRichiesta = idRichiesta;
        this.statoA = statoA;
    }
    
    /** full constructor */
    public GnpStoricoRichiesteDd(Long idRichiesta, Long statoDa, Long statoA, Date dataLavorazione, 
    		String nomeFile, Date dataIO, Long IO, Date dac, Date dfw) {
    	
        // Arguments are assigned in the order they are declared. Because dataLavorazione, dataIO,
        // dac and dfw are all Date, swapping two of them still compiles but stores each value in
        // the wrong field.
        this.idRichiesta = idRichiesta;
        this.statoDa = statoDa;
        this.statoA = statoA;
        this.dataLavorazione = dataLavorazione;
        this.nomeFile = nomeFile;
        this.dataIO = dataIO;
        this.IO = IO;
        this.dac = dac;
        this.dfw = dfw;
        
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
	 * @return the dataLavorazione
	 */
	public Date getDataLavorazione() {
		return dataLavorazione;
	}

	/**
	 * @param dataLavorazione the dataLavorazione to set
	 */
	public void setDataLavorazione(Date dataLavorazione) {
		this.dataLavorazione = dataLavorazione;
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
	 * @return the dataIO
	 */
	public Date getDataIO() {
		return dataIO;
	}

	/**
	 * @param dataIO the dataIO to set
	 */
	public void setDataIO(Date dataIO) {
		this.dataIO = dataIO;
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
}
