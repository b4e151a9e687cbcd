/*
 * Holds thirty-three request attributes as private fields, each read and written only through a
 * matching getter and setter that store and return values unchanged, with no validation, defaults
 * or copying. Two constructors pre-fill subsets of the fields, one with four values and one with
 * thirty, and every field not passed stays null. It implements Serializable without declaring a
 * serialVersionUID, so the serialization identity is computed from the class shape. Adding,
 * removing or retyping a field therefore makes previously serialized instances incompatible.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

public class GnpFenpRichiesteOut implements Serializable {

	/**
	 * No constructor assigns progId, so it is null on every new instance until setProgId is
	 * called.
	 */
	private Long progId;
	/**
	 * Numeric fields are boxed Long values and may be null; unboxing one that was never set, such
	 * as bonificato after the four-argument constructor, throws a NullPointerException.
	 */
	private Long daProcessare;
	/**
	 * Date fields keep the very object that was passed in, not a copy, so a caller that later
	 * mutates that Date changes what this instance holds.
	 */
	private Date dataCreazione;
	private String nomeFile;
	private Long idRichiesta;
	private Date dataOrdine;
	private String dn;
	private String routingNumber;
	private Date dac;
	private String nominativoCliente;
	private Date dataInvioRichiesta;
	private String tipoComunicazione;
	private String esitoVerificaCs;
	private String codiceMotivoRifiutoCs;
	private String descrizioneRifiutoCs;
	private String codiceOrdine;
	private String codiceSegreto;
	private String telReferenteRich;
	private String emailReferenteRich;
	private String codOpDonating;
	private String codOpDonor;
	private String tipoLinea;
	private String codOpRecipient;
	private String codiceProgetto;
	/**
	 * numTotRichieste and numSubRichieste are independent values; nothing here checks that one
	 * bounds the other or that either is non-negative.
	 */
	private Long numTotRichieste;
	private String idCorrelazione;
	private Long bonificato;
	private String subCorrelazione;
	private Long numSubRichieste;
	private Date dataEspletamentoOrdine;
	private String codOpReturning;
    /**
     * piattaformaProvenienza and idEsigenza appear in neither argument constructor, so they can
     * only be filled through their setters.
     */
    private String piattaformaProvenienza;
	private String idEsigenza;

	/**
	 * Leaves all thirty-three fields null; state comes entirely from the setters.
	 */
	public GnpFenpRichiesteOut() {
	}

	/**
	 * Fills just these four fields; the other twenty-nine stay null, so code reading dates, codes
	 * or counters from such an instance must expect null.
	 */
	public GnpFenpRichiesteOut(Long daProcessare, Long idRichiesta,
			String tipoComunicazione, String codOpRecipient) {
		this.daProcessare = daProcessare;
		this.idRichiesta = idRichiesta;
		this.tipoComunicazione = tipoComunicazione;
		this.codOpRecipient = codOpRecipient;
	}

	/**
	 * Assigns thirty fields in the order they are declared, from daProcessare to codOpReturning,
	 * and leaves progId, piattaformaProvenienza and idEsigenza null. Runs of same-typed
	 * parameters, for example codiceOrdine, codiceSegreto, telReferenteRich and
	 * emailReferenteRich, mean that swapping two arguments still compiles and silently stores
	 * values in the wrong fields.
	 */
	public GnpFenpRichiesteOut(
			Long daProcessare,
			Date dataCreazione,
			String nomeFile,
			Long idRichiesta,
			Date dataOrdine,
			String dn,
			String routingNumber,
			Date dac,
			String nominativoCliente,
			Date dataInvioRichiesta,
			String tipoComunicazione,
			String esitoVerificaCs,
			String codiceMotivoRifiutoCs,
			String descrizioneRifiutoCs,
			String codiceOrdine, 
			String codiceSegreto,
			String telReferenteRich,
			String emailReferenteRich,
			String codOpDonating,
			String codOpDonor, 
			String tipoLinea, 
			String codOpRecipient,
			String codiceProgetto,
			Long numTotRichieste,
		    String idCorrelazione,
		    Long bonificato,
		    String subCorrelazione,
		    Long numSubRichieste,
		    Date dataEspletamentoOrdine,
		    String codOpReturning
		){
		// Each parameter goes to the field of the same name without null checks or trimming, so
		// null or blank input is stored exactly as given.
		this.daProcessare = daProcessare;
		this.dataCreazione = dataCreazione;
		this.nomeFile = nomeFile;
		this.idRichiesta = idRichiesta;
		this.dataOrdine = dataOrdine;
		this.dn = dn;
		this.routingNumber = routingNumber;
		this.dac = dac;
		this.nominativoCliente = nominativoCliente;
		this.dataInvioRichiesta = dataInvioRichiesta;
		this.tipoComunicazione = tipoComunicazione;
		this.esitoVerificaCs = esitoVerificaCs;
		this.codiceMotivoRifiutoCs = codiceMotivoRifiutoCs;
		this.descrizioneRifiutoCs = descrizioneRifiutoCs;
		this.codiceOrdine = codiceOrdine;
		this.codiceSegreto = codiceSegreto;
		this.telReferenteRich = telReferenteRich;
		this.emailReferenteRich = emailReferenteRich;
		this.codOpDonating = codOpDonating;
		this.codOpDonor = codOpDonor;
		this.tipoLinea = tipoLinea;
		this.codOpRecipient = codOpRecipient;
		this.codiceProgetto = codiceProgetto;
		this.numTotRichieste = numTotRichieste;
		this.idCorrelazione = idCorrelazione;
	    this.bonificato = bonificato;
	    this.subCorrelazione = subCorrelazione;
	    this.numSubRichieste = numSubRichieste;
	    this.dataEspletamentoOrdine = dataEspletamentoOrdine;
	    this.codOpReturning = codOpReturning;
	}

	public Long getProgId() {
		return this.progId;
	}

	/**
	 * Any value is accepted, including null or one already held by another instance; uniqueness is
	 * not enforced here.
	 */
	public void setProgId(Long progId) {
		this.progId = progId;
	}

	public Long getDaProcessare() {
		return this.daProcessare;
	}

	public void setDaProcessare(Long daProcessare) {
		this.daProcessare = daProcessare;
	}

	/**
	 * Returns the stored Date itself, so changing it through the returned reference alters this
	 * instance too; the same holds for every Date getter below.
	 */
	public Date getDataCreazione() {
		return this.dataCreazione;
	}

	public void setDataCreazione(Date dataCreazione) {
		this.dataCreazione = dataCreazione;
	}

	public String getNomeFile() {
		return this.nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	/**
	 * Both argument constructors set idRichiesta, and this setter overwrites that value
	 * unconditionally with no check.
	 */
	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Date getDataOrdine() {
		return this.dataOrdine;
	}

	public void setDataOrdine(Date dataOrdine) {
		this.dataOrdine = dataOrdine;
	}

	public String getDn() {
		return this.dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	public String getRoutingNumber() {
		return this.routingNumber;
	}

	public void setRoutingNumber(String routingNumber) {
		this.routingNumber = routingNumber;
	}

	public Date getDac() {
		return this.dac;
	}

	public void setDac(Date dac) {
		this.dac = dac;
	}

	public String getNominativoCliente() {
		return this.nominativoCliente;
	}

	public void setNominativoCliente(String nominativoCliente) {
		this.nominativoCliente = nominativoCliente;
	}

	public Date getDataInvioRichiesta() {
		return this.dataInvioRichiesta;
	}

	public void setDataInvioRichiesta(Date dataInvioRichiesta) {
		this.dataInvioRichiesta = dataInvioRichiesta;
	}

	public String getTipoComunicazione() {
		return this.tipoComunicazione;
	}

	public void setTipoComunicazione(String tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}

	public String getEsitoVerificaCs() {
		return this.esitoVerificaCs;
	}

	public void setEsitoVerificaCs(String esitoVerificaCs) {
		this.esitoVerificaCs = esitoVerificaCs;
	}

	public String getCodiceMotivoRifiutoCs() {
		return this.codiceMotivoRifiutoCs;
	}

	public void setCodiceMotivoRifiutoCs(String codiceMotivoRifiutoCs) {
		this.codiceMotivoRifiutoCs = codiceMotivoRifiutoCs;
	}

	public String getDescrizioneRifiutoCs() {
		return this.descrizioneRifiutoCs;
	}

	public void setDescrizioneRifiutoCs(String descrizioneRifiutoCs) {
		this.descrizioneRifiutoCs = descrizioneRifiutoCs;
	}
	
	public String getCodiceOrdine() {
		return this.codiceOrdine;
	}

	public void setCodiceOrdine(String codiceOrdine) {
		this.codiceOrdine = codiceOrdine;
	}
	
	public String getCodiceSegreto() {
		return this.codiceSegreto;
	}

	public void setCodiceSegreto(String codiceSegreto) {
		this.codiceSegreto = codiceSegreto;
	}
	
	public String getTelReferenteRich() {
		return this.telReferenteRich;
	}

	public void setTelReferenteRich(String telReferenteRich) {
		this.telReferenteRich = telReferenteRich;
	}
	
	public String getEmailReferenteRich() {
		return this.emailReferenteRich;
	}

	public void setEmailReferenteRich(String emailReferenteRich) {
		this.emailReferenteRich = emailReferenteRich;
	}
	
	public String getCodOpDonating() {
		return this.codOpDonating;
	}

	public void setCodOpDonating(String codOpDonating) {
		this.codOpDonating = codOpDonating;
	}
	
	public String getCodOpDonor() {
		return this.codOpDonor;
	}

	public void setCodOpDonor(String codOpDonor) {
		this.codOpDonor = codOpDonor;
	}
	
	public String getTipoLinea() {
		return this.tipoLinea;
	}

	public void setTipoLinea(String tipoLinea) {
		this.tipoLinea = tipoLinea;
	}
	
	public String getCodOpRecipient() {
		return this.codOpRecipient;
	}

	/**
	 * codOpRecipient is also one of the four values the short constructor takes; this setter
	 * replaces it without any check.
	 */
	public void setCodOpRecipient(String codOpRecipient) {
		this.codOpRecipient = codOpRecipient;
	}
	
	public String getCodiceProgetto() {
		return this.codiceProgetto;
	}

	public void setCodiceProgetto(String codiceProgetto) {
		this.codiceProgetto = codiceProgetto;
	}
	
	public Long getNumTotRichieste() {
		return this.numTotRichieste;
	}

	public void setNumTotRichieste(Long numTotRichieste) {
		this.numTotRichieste = numTotRichieste;
	}
	
	public String getIdCorrelazione() {
		return this.idCorrelazione;
	}

	public void setIdCorrelazione(String idCorrelazione) {
		this.idCorrelazione = idCorrelazione;
	}
	
	public Long getBonificato() {
		return this.bonificato;
	}

	public void setBonificato(Long bonificato) {
		this.bonificato = bonificato;
	}
	
	public String getSubCorrelazione() {
		return this.subCorrelazione;
	}

	public void setSubCorrelazione(String subCorrelazione) {
		this.subCorrelazione = subCorrelazione;
	}
	
	public Long getNumSubRichieste() {
		return this.numSubRichieste;
	}

	public void setNumSubRichieste(Long numSubRichieste) {
		this.numSubRichieste = numSubRichieste;
	}
	
	public Date getDataEspletamentoOrdine() {
		return this.dataEspletamentoOrdine;
	}

	public void setDataEspletamentoOrdine(Date dataEspletamentoOrdine) {
		this.dataEspletamentoOrdine = dataEspletamentoOrdine;
	}
	public String getCodOpReturning() {
		return this.codOpReturning;
	}
	public void setCodOpReturning(String codOpReturning) {
		this.codOpReturning = codOpReturning;
	}
    public String getPiattaformaProvenienza() {
        return this.piattaformaProvenienza;
    }
    public void setPiattaformaProvenienza(String piattaformaProvenienza) {
        this.piattaformaProvenienza = piattaformaProvenienza;
    }
	public String getIdEsigenza() {
		return this.idEsigenza;
	}
	public void setIdEsigenza(String idEsigenza) {
		this.idEsigenza = idEsigenza;
	}
	
}
