/*
 * Holds one end-to-end monitoring record as a serializable bean with 23 fields: a numeric id, text
 * fields such as processo, idEsigenza, stato, tipoEvento and codiceOrdine, and a set of Date
 * milestones. Instances are built empty, through one of two partial constructors, or field by
 * field through the setters. No method checks or derives anything, so every value is returned
 * exactly as it was stored. Six fields are reachable only through setters: uniqueId, cow, cos,
 * cos2, codiceRifiutoOlo and motivoRifiuto.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

public class GnpMonitoraggioE2e implements Serializable {

	
	/**
	 * Neither argument constructor assigns this field, so it stays null until setUniqueId is
	 * called.
	 */
	private Long uniqueId;
	private Date dataNotifica;
	private String processo;
	private String idEsigenza;
	private String stato;
	private String tipoEvento;
	private String piattaformaCrm;
	private String numeroTelefono;
	private Date  dataRicezRichiestaRetail;
	private Date  dac;
	private String codiceOrdine;
	private Date  dataInvioFenp;
	private Date  dataFineWait;
	private Date dataInvioCrm;
	private String  causaleRifiutoFenp;
	private Date  dataRimodulazioneDac;
	private Date  dataEspletamento;
	private Date dataRicezionePicFenp;
	/**
	 * cow, cos and cos2 are left out of every constructor and keep null unless their setters run.
	 */
	private String cow;
	private String cos;
	private String cos2;
	/**
	 * codiceRifiutoOlo and motivoRifiuto, like cow and cos, are filled only through their setters.
	 */
	private String codiceRifiutoOlo;

	private String motivoRifiuto;
	
	/**
	 * Leaves every field null, so a bean created this way has no values until the setters are
	 * called.
	 */
	public GnpMonitoraggioE2e(){
		
	}

	/**
	 * Sets six fields in the order dataNotifica, processo, idEsigenza, stato, piattaformaCrm,
	 * numeroTelefono. There is no tipoEvento slot, so tipoEvento and every Date except
	 * dataNotifica stay null.
	 */
	public GnpMonitoraggioE2e(Date dataNotifica, String processo, String idEsigenza, String stato, String piattaformaCrm,
			String numeroTelefono) {
		super();
		this.dataNotifica = dataNotifica;
		this.processo = processo;
		this.idEsigenza = idEsigenza;
		this.stato = stato;		
		this.piattaformaCrm = piattaformaCrm;
		this.numeroTelefono = numeroTelefono;
		
	}
	
	/**
	 * Takes 17 values, which are assigned in declaration order. Many neighbouring parameters share
	 * a type, for example dataInvioFenp, dataFineWait and dataInvioCrm are all Date, so two
	 * swapped arguments still compile and silently land in the wrong fields.
	 */
	public GnpMonitoraggioE2e(Date dataNotifica, String processo, String idEsigenza, String stato, String tipoEvento, String piattaformaCrm,
			String numeroTelefono, Date dataRicezRichiestaRetail, Date dac, String codiceOrdine, Date dataInvioFenp,
			Date dataFineWait, Date dataInvioCrm, String causaleRifiutoFenp, Date dataRimodulazioneDac,
			Date dataEspletamento, Date dataRicezionePicFenp) {
		super();
		this.dataNotifica = dataNotifica;
		this.processo = processo;
		this.idEsigenza = idEsigenza;
		this.stato = stato;
		this.tipoEvento = tipoEvento;
		this.piattaformaCrm = piattaformaCrm;
		this.numeroTelefono = numeroTelefono;
		this.dataRicezRichiestaRetail = dataRicezRichiestaRetail;
		this.dac = dac;
		this.codiceOrdine = codiceOrdine;
		this.dataInvioFenp = dataInvioFenp;
		this.dataFineWait = dataFineWait;
		this.dataInvioCrm = dataInvioCrm;
		this.causaleRifiutoFenp = causaleRifiutoFenp;
		this.dataRimodulazioneDac = dataRimodulazioneDac;
		this.dataEspletamento = dataEspletamento;
		this.dataRicezionePicFenp = dataRicezionePicFenp;
	}
	public Long getUniqueId() {
		return uniqueId;
	}
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}
	/**
	 * Returns the stored Date object itself rather than a copy, so changing it from outside
	 * changes this record. Every Date getter and setter here behaves the same way.
	 */
	public Date getDataNotifica() {
		return dataNotifica;
	}
	
	public String getCos2() {
		return cos2;
	}

	/**
	 * Stores the value unchecked; null and empty strings are kept as given.
	 */
	public void setCos2(String cos2) {
		this.cos2 = cos2;
	}

	public void setDataNotifica(Date dataNotifica) {
		this.dataNotifica = dataNotifica;
	}
	public String getProcesso() {
		return processo;
	}
	public void setProcesso(String processo) {
		this.processo = processo;
	}
	public String getIdEsigenza() {
		return idEsigenza;
	}
	public void setIdEsigenza(String idEsigenza) {
		this.idEsigenza = idEsigenza;
	}
	public String getStato() {
		return stato;
	}
	public void setStato(String stato) {
		this.stato = stato;
	}
	public String getTipoEvento() {
		return tipoEvento;
	}
	public void setTipoEvento(String tipoEvento) {
		this.tipoEvento = tipoEvento;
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
	public Date getDataRicezRichiestaRetail() {
		return dataRicezRichiestaRetail;
	}
	public void setDataRicezRichiestaRetail(Date dataRicezRichiestaRetail) {
		this.dataRicezRichiestaRetail = dataRicezRichiestaRetail;
	}
	public Date getDac() {
		return dac;
	}
	public void setDac(Date dac) {
		this.dac = dac;
	}
	public String getCodiceOrdine() {
		return codiceOrdine;
	}
	public void setCodiceOrdine(String codiceOrdine) {
		this.codiceOrdine = codiceOrdine;
	}
	public Date getDataInvioFenp() {
		return dataInvioFenp;
	}
	public void setDataInvioFenp(Date dataInvioFenp) {
		this.dataInvioFenp = dataInvioFenp;
	}
	public Date getDataFineWait() {
		return dataFineWait;
	}
	public void setDataFineWait(Date dataFineWait) {
		this.dataFineWait = dataFineWait;
	}
	public Date getDataInvioCrm() {
		return dataInvioCrm;
	}
	public void setDataInvioCrm(Date dataInvioCrm) {
		this.dataInvioCrm = dataInvioCrm;
	}
	public String getCausaleRifiutoFenp() {
		return causaleRifiutoFenp;
	}
	public void setCausaleRifiutoFenp(String causaleRifiutoFenp) {
		this.causaleRifiutoFenp = causaleRifiutoFenp;
	}
	public Date getDataRimodulazioneDac() {
		return dataRimodulazioneDac;
	}
	public void setDataRimodulazioneDac(Date dataRimodulazioneDac) {
		this.dataRimodulazioneDac = dataRimodulazioneDac;
	}
	public Date getDataEspletamento() {
		return dataEspletamento;
	}
	public void setDataEspletamento(Date dataEspletamento) {
		this.dataEspletamento = dataEspletamento;
	}
	public Date getDataRicezionePicFenp() {
		return dataRicezionePicFenp;
	}
	public void setDataRicezionePicFenp(Date dataRicezionePicFenp) {
		this.dataRicezionePicFenp = dataRicezionePicFenp;
	}
	
	public String getCow() {
		return cow;
	}

	public void setCow(String cow) {
		this.cow = cow;
	}

	public String getCos() {
		return cos;
	}

	public void setCos(String cos) {
		this.cos = cos;
	}

	public String getMotivoRifiuto() {
		return motivoRifiuto;
	}

	public void setMotivoRifiuto(String motivoRifiuto) {
		this.motivoRifiuto = motivoRifiuto;
	}

	public String getCodiceRifiutoOlo() {
		return codiceRifiutoOlo;
	}

	public void setCodiceRifiutoOlo(String codiceRifiutoOlo) {
		this.codiceRifiutoOlo = codiceRifiutoOlo;
	}

	
	
	
	
	
}
