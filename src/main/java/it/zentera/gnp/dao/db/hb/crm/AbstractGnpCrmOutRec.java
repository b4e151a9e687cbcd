/*
 * Holds one outbound record as an abstract bean with nineteen private fields: three Longs, four
 * Dates and twelve Strings, each behind a getter and setter pair. Unlike the donor beans it does
 * not implement Serializable. The minimal constructor sets five fields and the full one sets
 * eleven. Neither sets uniqueId, dataOperazione, processo, dataTransizione, codiceOl, idOl,
 * flagGnr or codiceSessione, which can only be filled through setters. Three property names,
 * idRichiesta, tipoEvento and daScodare, are repeated as string constants in
 * AbstractGnpCrmOutRecDAO, so those names must change in both places together.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.util.Date;

public abstract class AbstractGnpCrmOutRec {


	// Fields

	private Long uniqueId;
	/**
	 * HIB_PROP_ID_RICHIESTA in AbstractGnpCrmOutRecDAO holds this property's name as a string, so
	 * renaming the field and its accessors leaves that constant pointing at a name that no longer
	 * exists.
	 */
	private Long idRichiesta;
	/**
	 * HIB_PROP_DA_SCODARE in AbstractGnpCrmOutRecDAO holds this property's name, so rename the two
	 * together.
	 */
	private Long daScodare;
	private Date dataInvio;
	private String idEsigenza;
	private String idSolution;
	private String esito;
	private String causale;
	private String tipoChiamata;
	/**
	 * HIB_PROP_TIPO_EVENTO in AbstractGnpCrmOutRecDAO holds this property's name, so rename the
	 * two together.
	 */
	private String tipoEvento;
	private String canaleProvenienza;
	private Date dac;
	private Date dataOperazione;
	private String processo;
	private Date   dataTransizione;
	private String codiceOl;
	private String idOl;
	private String flagGnr;
	private String codiceSessione;




	/**
	 * These accessors come before the constructors, but they are ordinary bean accessors; no
	 * constructor sets idOl, codiceOl or dataOperazione.
	 */
	public String getIdOl() {
		return idOl;
	}


	public void setIdOl(String idOl) {
		this.idOl = idOl;
	}


	public String getCodiceOl() {
		return codiceOl;
	}


	public void setCodiceOl(String codiceOl) {
		this.codiceOl = codiceOl;
	}


	public Date getDataOperazione() {
		return dataOperazione;
	}


	public void setDataOperazione(Date dataOperazione) {
		this.dataOperazione = dataOperazione;
	}


	// Constructors

	/** default constructor */
	public AbstractGnpCrmOutRec() {
	}

	/** minimal constructor */
	public AbstractGnpCrmOutRec(Long daScodare, String idEsigenza, String esito, String tipoChiamata, String tipoEvento) {
		// Every field not passed here, including uniqueId, idRichiesta and all four Dates, stays
		// null.
		this.daScodare = daScodare;
		this.idEsigenza = idEsigenza;
		this.esito = esito;
		this.tipoChiamata = tipoChiamata;
		this.tipoEvento = tipoEvento;
	}

	/** full constructor */
	public AbstractGnpCrmOutRec(Long idRichiesta, Long daScodare, Date dataInvio, String idEsigenza, String idSolution, String esito, String causale, String tipoChiamata, String tipoEvento, String canaleProvenienza, Date dac) {
		// The eleven arguments map in order to their fields. idEsigenza, idSolution, esito,
		// causale, tipoChiamata, tipoEvento and canaleProvenienza are consecutive Strings, so
		// swapping two of them compiles without error.
		this.idRichiesta = idRichiesta;
		this.daScodare = daScodare;
		this.dataInvio = dataInvio;
		this.idEsigenza = idEsigenza;
		this.idSolution = idSolution;
		this.esito = esito;
		this.causale = causale;
		this.tipoChiamata = tipoChiamata;
		this.tipoEvento = tipoEvento;
		this.canaleProvenienza = canaleProvenienza;
		this.dac = dac;
	}

	// Property accessors

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public Date getDataInvio() {
		return this.dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	public String getIdEsigenza() {
		return this.idEsigenza;
	}

	public void setIdEsigenza(String idEsigenza) {
		this.idEsigenza = idEsigenza;
	}

	public String getIdSolution() {
		return this.idSolution;
	}

	public void setIdSolution(String idSolution) {
		this.idSolution = idSolution;
	}

	public String getEsito() {
		return this.esito;
	}

	public void setEsito(String esito) {
		this.esito = esito;
	}

	public String getCausale() {
		return this.causale;
	}

	public void setCausale(String causale) {
		this.causale = causale;
	}

	public String getTipoChiamata() {
		return this.tipoChiamata;
	}

	public void setTipoChiamata(String tipoChiamata) {
		this.tipoChiamata = tipoChiamata;
	}

	public String getTipoEvento() {
		return this.tipoEvento;
	}

	public void setTipoEvento(String tipoEvento) {
		this.tipoEvento = tipoEvento;
	}

	public String getCanaleProvenienza() {
		return this.canaleProvenienza;
	}

	public void setCanaleProvenienza(String canaleProvenienza) {
		this.canaleProvenienza = canaleProvenienza;
	}

	public Date getDac() {
		return this.dac;
	}

	public void setDac(Date dac) {
		this.dac = dac;
	}





	/**
	 * processo, dataTransizione, flagGnr and codiceSessione are set by no constructor and change
	 * only through these setters.
	 */
	public String getProcesso() {
		return processo;
	}


	public void setProcesso(String processo) {
		this.processo = processo;
	}


	public Date getDataTransizione() {
		return dataTransizione;
	}


	public void setDataTransizione(Date dataTransizione) {
		this.dataTransizione = dataTransizione;
	}


	public String getFlagGnr() {
		return flagGnr;
	}


	public void setFlagGnr(String flagGnr) {
		this.flagGnr = flagGnr;
	}


	public String getCodiceSessione() {
		return codiceSessione;
	}


	public void setCodiceSessione(String codiceSessione) {
		this.codiceSessione = codiceSessione;
	}




}
