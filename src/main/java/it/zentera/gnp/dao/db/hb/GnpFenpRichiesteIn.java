/*
 * Holds one incoming request: its routing values (daScodare, tipoComunicazione, nomeFile), outcome
 * and rejection fields, order data, the operator codes involved, notification and reception
 * details, and a reference to a GnpFenpRichiesteInTok object. The class only stores values, and
 * every accessor reads or writes its field directly, with no checks or conversions. Objects are
 * built from either the three routing values or the 23-argument constructor. Fields that neither
 * constructor takes are filled through setters.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * Richieste di portabilità in arrivo da altri OLO
 */
public class GnpFenpRichiesteIn implements Serializable {

	/**
	 * No constructor sets progId; it is only filled through setProgId.
	 */
	private Long progId;
	
	/**
	 * This class gives daScodare's values no meaning and accepts any Long, including null.
	 */
	private Long daScodare;
	
	private Long tipoComunicazione;
	
	private String nomeFile; 
	
	/**
	 * esito and codiceMotivoRifiuto are Long, so a missing value is null rather than 0, and
	 * unboxing a null one throws NullPointerException.
	 */
	private Long esito;
	
	private Long codiceMotivoRifiuto;
    
	/**
	 * This text is paired with the numeric codiceMotivoRifiuto, but nothing here checks one
	 * against the other.
	 */
	private String descrizioneRifiuto;
	
	private Long idRichiesta;
	
	private String codOpRecipient;
	
	private String codiceOrdine;
	
	private Date dataOrdine;
	
	private String dn;
	
	private Date dac;
	
	private String nominativoCliente;
	
	private String codiceSegreto;
	
	private String telReferenteRich;
	
	private String emailReferenteRich;
	
	private Date dataInvioMessaggio;
	
	private String codOpDonating;
	
	private String codOpDonor;
	
	private String tipoLinea;
	
	/**
	 * piattaformaNotifica, logNotifica, dataRicezione and idCorrelazione are not constructor
	 * arguments and stay null until their setters run.
	 */
	private String piattaformaNotifica;
	
	private String logNotifica;
	
	private Date dataRicezione;
	
	private String idCorrelazione;
	
	private String codiceProgetto;	
	
	private Date dataEspletamentoOrdine;
	
	private String codOpReturning;

	/**
	 * Holds a GnpFenpRichiesteInTok reference exactly as given; nothing here builds or checks it,
	 * and it stays null unless setGnpFenpRichiesteInTok is called.
	 */
	private GnpFenpRichiesteInTok gnpFenpRichiesteInTok;
	
	public GnpFenpRichiesteIn() {
		
	}

	/**
	 * Every other field stays null, including esito and idRichiesta.
	 */
	public GnpFenpRichiesteIn(Long daScodare, Long tipoComunicazione, String nomeFile) {
		this.daScodare = daScodare;
		this.tipoComunicazione = tipoComunicazione;
		this.nomeFile = nomeFile;
	}
	
	/**
	 * The parameters do not follow field order: dataEspletamentoOrdine, codOpReturning and
	 * codiceProgetto come last, though codiceProgetto is declared before them. Neighbouring
	 * parameters often share a type: daScodare and tipoComunicazione are both Long, as are esito
	 * and codiceMotivoRifiuto, and codOpDonating, codOpDonor and tipoLinea are consecutive
	 * Strings. Swapping two of these still compiles and silently stores values in the wrong
	 * fields, so check call sites by position.
	 */
	public GnpFenpRichiesteIn(Long daScodare,Long tipoComunicazione, String nomeFile, Long esito, Long codiceMotivoRifiuto,
			String descrizioneRifiuto, Long idRichiesta, String codOpRecipient, String codiceOrdine,
			Date dataOrdine, String dn, Date dac, String nominativoCliente,
			String codiceSegreto, String telReferenteRich, String emailReferenteRich,
			Date dataInvioMessaggio, String codOpDonating, String codOpDonor, 
			String tipoLinea, Date dataEspletamentoOrdine, String codOpReturning,String codiceProgetto) {
		this.daScodare=daScodare;
		this.tipoComunicazione=tipoComunicazione;
		this.nomeFile=nomeFile;
		this.esito=esito;
		this.codiceMotivoRifiuto=codiceMotivoRifiuto;
	    this.descrizioneRifiuto=descrizioneRifiuto;
		this.idRichiesta=idRichiesta;
		this.codOpRecipient=codOpRecipient;
		this.codiceOrdine=codiceOrdine;
		this.dataOrdine=dataOrdine;
		this.dn=dn;
		this.dac=dac;
		this.nominativoCliente=nominativoCliente;
		this.codiceSegreto=codiceSegreto;
		this.telReferenteRich=telReferenteRich;
		this.emailReferenteRich=emailReferenteRich;
		this.dataInvioMessaggio=dataInvioMessaggio;
		this.codOpDonating=codOpDonating;
		this.codOpDonor=codOpDonor;
		this.tipoLinea=tipoLinea;
		this.dataEspletamentoOrdine=dataEspletamentoOrdine;
		this.codOpReturning=codOpReturning;
		this.codiceProgetto=codiceProgetto;
	}

	public Long getProgId() {
		return progId;
	}

	public void setProgId(Long progId) {
		this.progId = progId;
	}

	public Long getDaScodare() {
		return daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public Long getTipoComunicazione() {
		return tipoComunicazione;
	}

	public void setTipoComunicazione(Long tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}
	
	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public Long getEsito() {
		return esito;
	}

	public void setEsito(Long esito) {
		this.esito = esito;
	}

	public String getIdCorrelazione() {
		return idCorrelazione;
	}

	public void setIdCorrelazione(String idCorrelazione) {
		this.idCorrelazione = idCorrelazione;
	}

	/**
	 * Returns the very object stored by the setter, so changes made to it are seen through this
	 * entity.
	 */
	public GnpFenpRichiesteInTok getGnpFenpRichiesteInTok() {
		return gnpFenpRichiesteInTok;
	}

	public void setGnpFenpRichiesteInTok(GnpFenpRichiesteInTok gnpFenpRichiesteInTok) {
		this.gnpFenpRichiesteInTok = gnpFenpRichiesteInTok;
	}

	public Long getCodiceMotivoRifiuto() {
		return codiceMotivoRifiuto;
	}

	public void setCodiceMotivoRifiuto(Long codiceMotivoRifiuto) {
		this.codiceMotivoRifiuto = codiceMotivoRifiuto;
	}

	public String getDescrizioneRifiuto() {
		return descrizioneRifiuto;
	}

	public void setDescrizioneRifiuto(String descrizioneRifiuto) {
		this.descrizioneRifiuto = descrizioneRifiuto;
	}

	public Long getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getCodOpRecipient() {
		return codOpRecipient;
	}

	public void setCodOpRecipient(String codOpRecipient) {
		this.codOpRecipient = codOpRecipient;
	}

	public String getCodiceOrdine() {
		return codiceOrdine;
	}

	public void setCodiceOrdine(String codiceOrdine) {
		this.codiceOrdine = codiceOrdine;
	}

	/**
	 * Date values are stored and returned by reference, not copied, so changing a Date taken from
	 * a getter, or one passed to a setter or constructor, also changes this object.
	 */
	public Date getDataOrdine() {
		return dataOrdine;
	}

	public void setDataOrdine(Date dataOrdine) {
		this.dataOrdine = dataOrdine;
	}

	public String getDn() {
		return dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	public Date getDac() {
		return dac;
	}

	public void setDac(Date dac) {
		this.dac = dac;
	}

	public String getNominativoCliente() {
		return nominativoCliente;
	}

	public void setNominativoCliente(String nominativoCliente) {
		this.nominativoCliente = nominativoCliente;
	}

	public String getCodiceSegreto() {
		return codiceSegreto;
	}

	public void setCodiceSegreto(String codiceSegreto) {
		this.codiceSegreto = codiceSegreto;
	}

	public String getTelReferenteRich() {
		return telReferenteRich;
	}

	public void setTelReferenteRich(String telReferenteRich) {
		this.telReferenteRich = telReferenteRich;
	}

	public String getEmailReferenteRich() {
		return emailReferenteRich;
	}

	public void setEmailReferenteRich(String emailReferenteRich) {
		this.emailReferenteRich = emailReferenteRich;
	}

	public Date getDataInvioMessaggio() {
		return dataInvioMessaggio;
	}

	public void setDataInvioMessaggio(Date dataInvioMessaggio) {
		this.dataInvioMessaggio = dataInvioMessaggio;
	}

	public String getCodOpDonating() {
		return codOpDonating;
	}

	public void setCodOpDonating(String codOpDonating) {
		this.codOpDonating = codOpDonating;
	}

	public String getCodOpDonor() {
		return codOpDonor;
	}

	public void setCodOpDonor(String codOpDonor) {
		this.codOpDonor = codOpDonor;
	}

	public String getTipoLinea() {
		return tipoLinea;
	}

	public void setTipoLinea(String tipoLinea) {
		this.tipoLinea = tipoLinea;
	}

	public String getPiattaformaNotifica() {
		return piattaformaNotifica;
	}

	public void setPiattaformaNotifica(String piattaformaNotifica) {
		this.piattaformaNotifica = piattaformaNotifica;
	}

	public String getLogNotifica() {
		return logNotifica;
	}

	public void setLogNotifica(String logNotifica) {
		this.logNotifica = logNotifica;
	}

	public Date getDataRicezione() {
		return dataRicezione;
	}

	public void setDataRicezione(Date dataRicezione) {
		this.dataRicezione = dataRicezione;
	}

	public Date getDataEspletamentoOrdine() {
		return dataEspletamentoOrdine;
	}

	public void setDataEspletamentoOrdine(Date dataEspletamentoOrdine) {
		this.dataEspletamentoOrdine = dataEspletamentoOrdine;
	}

	public String getCodOpReturning() {
		return codOpReturning;
	}

	public void setCodOpReturning(String codOpReturning) {
		this.codOpReturning = codOpReturning;
	}
	
	public String getCodiceProgetto() {
		return codiceProgetto;
	}

	public void setCodiceProgetto(String codiceProgetto) {
		this.codiceProgetto = codiceProgetto;
	}
}
