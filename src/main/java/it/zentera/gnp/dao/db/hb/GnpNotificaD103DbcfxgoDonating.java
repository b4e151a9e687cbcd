/*
 * Carries one notification record as a serializable bean, built either through setters or through
 * one of two shortcut constructors that each fill a fixed subset of fields. Apart from its name it
 * matches GnpNotificaD103DbcfxgoRec field for field, except that it keeps codOpRecipient where
 * that class keeps codOpDonating.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable works here because every field type (Long, String, Date) is itself serializable.
 */
public class GnpNotificaD103DbcfxgoDonating implements Serializable {

	/**
	 * uniqueId and daScodare are boxed Longs, so null is a legal value, and comparing two of them
	 * with == checks identity, not value, outside the small cached range.
	 */
	private Long uniqueId;
	private Long daScodare;
	private Date   dataCreazione;
	private String idEsigenza;

	private String codiceOrdine;
	private String piattaformaCrm;
	private String numeroTelefono;
	private String codOpRecipient;
	private String codOpDonor;
	private String esito;
	/**
	 * The Date fields hold the caller's reference, since setters and constructors assign without
	 * copying, so later changes to that same Date object show up here.
	 */
	private Date dataKO;
	private String codiceRifiuto;
	private String descrizioneRifiuto;
	private String codCorrelazione;
	private String tipoComunicazione;
	private String nomeFileFenp;
	private String  routingNumber;
	private Date dac;
	private Date dataInvioRichiesta;
	private String codiceSegreto;
	private String codiceProgetto;
	/**
	 * numTotRichieste may be null, and unboxing it to a long in that state throws
	 * NullPointerException.
	 */
	private Long  numTotRichieste;
	private Date dataEspletamentoOrdine;
	
	public GnpNotificaD103DbcfxgoDonating() {
		
	}
	
	/**
	 * Sets four of the 23 fields. The other 19, uniqueId and dataCreazione among them, start null,
	 * so code that reads esito, dac or numTotRichieste afterwards must expect null.
	 */
	public GnpNotificaD103DbcfxgoDonating(Long daScodare, String idEsigenza, String piattaformaCrm, String numeroTelefono) {
		
		super();
		
		this.daScodare = daScodare;
		this.idEsigenza = idEsigenza;
		this.piattaformaCrm = piattaformaCrm;
		this.numeroTelefono = numeroTelefono;
		
	}

	/**
	 * Arguments are positional and several share a type, so swapping two Strings such as
	 * codCorrelazione and codiceProgetto still compiles but stores them in the wrong fields. dac
	 * comes sixth, between nomeFileFenp and codCorrelazione. The 13 fields not passed here, such
	 * as esito and codOpDonor, stay null.
	 */
	public GnpNotificaD103DbcfxgoDonating(Long daScodare, String idEsigenza, String piattaformaCrm, String numeroTelefono,
					   String nomeFileFenp, Date dac, String codCorrelazione,
					   String codiceProgetto, String codiceOrdine, Long numTotRichieste) {
		
		super();
		
		this.daScodare = daScodare;
		this.idEsigenza = idEsigenza;
		this.piattaformaCrm = piattaformaCrm;
		this.numeroTelefono = numeroTelefono;
		this.nomeFileFenp = nomeFileFenp;
		this.codCorrelazione = codCorrelazione;
		
		this.dac = dac;
		this.codiceProgetto = codiceProgetto;
		this.codiceOrdine = codiceOrdine;
		this.numTotRichieste = numTotRichieste;
		
	}
	
	public Date getDataCreazione() {
		return dataCreazione;
	}
	public void setDataCreazione(Date dataCreazione) {
		this.dataCreazione = dataCreazione;
	}
	public Long getUniqueId() {
		return uniqueId;
	}
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}
	public Long getDaScodare() {
		return daScodare;
	}
	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}
	public String getIdEsigenza() {
		return idEsigenza;
	}
	public void setIdEsigenza(String idEsigenza) {
		this.idEsigenza = idEsigenza;
	}
	public String getPiattaformaCrm() {
		return piattaformaCrm;
	}
	public void setPiattaformaCrm(String piattaformaCrm) {
		this.piattaformaCrm = piattaformaCrm;
	}
	public String getNumeroTelefono() {
		return numeroTelefono;
	}
	public void setNumeroTelefono(String numeroTelefono) {
		this.numeroTelefono = numeroTelefono;
	}
	public String getNomeFileFenp() {
		return nomeFileFenp;
	}
	public void setNomeFileFenp(String nomeFileFenp) {
		this.nomeFileFenp = nomeFileFenp;
	}
	public String getCodCorrelazione() {
		return codCorrelazione;
	}
	public void setCodCorrelazione(String codCorrelazione) {
		this.codCorrelazione = codCorrelazione;
	}

	public Date getDac() {
		return dac;
	}

	public void setDac(Date dac) {
		this.dac = dac;
	}

	public String getCodiceProgetto() {
		return codiceProgetto;
	}

	public void setCodiceProgetto(String codiceProgetto) {
		this.codiceProgetto = codiceProgetto;
	}

	public String getCodiceOrdine() {
		return codiceOrdine;
	}

	public void setCodiceOrdine(String codiceOrdine) {
		this.codiceOrdine = codiceOrdine;
	}

	public Long getNumTotRichieste() {
		return numTotRichieste;
	}

	public void setNumTotRichieste(Long numTotRichieste) {
		this.numTotRichieste = numTotRichieste;
	}

	public Date getDataInvioRichiesta() {
		return dataInvioRichiesta;
	}

	public void setDataInvioRichiesta(Date dataInvioRichiesta) {
		this.dataInvioRichiesta = dataInvioRichiesta;
	}

	public String getEsito() {
		return esito;
	}

	public void setEsito(String esito) {
		this.esito = esito;
	}

	public String getCodOpRecipient() {
		return codOpRecipient;
	}

	public void setCodOpRecipient(String codOpRecipient) {
		this.codOpRecipient = codOpRecipient;
	}

	public String getCodOpDonor() {
		return codOpDonor;
	}

	public void setCodOpDonor(String codOpDonor) {
		this.codOpDonor = codOpDonor;
	}

	public Date getDataKO() {
		return dataKO;
	}

	public void setDataKO(Date dataKO) {
		this.dataKO = dataKO;
	}

	public String getCodiceRifiuto() {
		return codiceRifiuto;
	}

	public void setCodiceRifiuto(String codiceRifiuto) {
		this.codiceRifiuto = codiceRifiuto;
	}

	public String getDescrizioneRifiuto() {
		return descrizioneRifiuto;
	}

	public void setDescrizioneRifiuto(String descrizioneRifiuto) {
		this.descrizioneRifiuto = descrizioneRifiuto;
	}

	public String getTipoComunicazione() {
		return tipoComunicazione;
	}

	public void setTipoComunicazione(String tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}
	
		/**
		 * codiceSegreto, routingNumber and dataEspletamentoOrdine have plain accessors like the
		 * rest, and neither constructor sets them.
		 */
		public void setCodiceSegreto(String codiceSegreto) {
			this.codiceSegreto = codiceSegreto;
		}
		public String getCodiceSegreto() {
			return codiceSegreto;
		}
	
		public String getRoutingNumber() {
			return routingNumber;
		}
	
		public void setRoutingNumber(String routingNumber) {
			this.routingNumber = routingNumber;
		}
	
		public Date getDataEspletamentoOrdine() {
			return dataEspletamentoOrdine;
		}
	
		public void setDataEspletamentoOrdine(Date dataEspletamentoOrdine) {
			this.dataEspletamentoOrdine = dataEspletamentoOrdine;
		}
		
		
}
