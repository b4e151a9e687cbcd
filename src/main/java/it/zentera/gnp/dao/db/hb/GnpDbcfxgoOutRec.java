/*
 * Holds one outgoing record as a plain JavaBean with 80 private fields (61 String, 13 Date, 6
 * Long), each with a getter that returns it and a setter that overwrites it. There is no logic,
 * validation or default, so every field starts null and numeric fields are boxed Long that may
 * stay null. Many names repeat those of GnpDbcfxgoOutNpg103, but neither class refers to the other
 * and no code here copies values between them. Three groups of ten numbered fields sit among the
 * rest: dn, statoDn and esitoDnaggA375, each running 1 to 10.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpDbcfxgoOutRec entity: one row of GNP_DBCFXGO_OUT_REC.
 */
public class GnpDbcfxgoOutRec implements Serializable {

	/**
	 * Long identifier of the record; a new instance holds null here until the setter is called.
	 */
	private Long uniqueId;
	/**
	 * After uniqueId the fields are declared in alphabetical order of name, and the accessor pairs
	 * below follow the same order.
	 */
	private String canaleVendita;
	private String causaleKo;
	private String causaleRifiutoOlo;
	/**
	 * The OLO and Pitagora fields come in parallel sets (causaleRifiuto, dataInvio,
	 * dataRicezioneKo, nomeFile); the class keeps each set independent, so filling one leaves the
	 * other null.
	 */
	private String causaleRifiutoPitagora;
	private String codCorrelazione;
	private String codFiscalePIva;
	/**
	 * Text, unlike the numeric idRichiesta and uniqueId, so leading zeros or letters are kept as
	 * given.
	 */
	private String codSessioneOlo;
	private String codiceOrdine;
	private String cor;
	private String cor2;
	/**
	 * corDuplicato is a Long rather than a Boolean, and the class puts no limit on the values it
	 * accepts.
	 */
	private Long corDuplicato;
	/**
	 * cos and cow each have a second field with a 2 suffix, as cor does above; nothing links or
	 * compares the pairs.
	 */
	private String cos;
	private String cos2;
	private String cow;
	private String cow2;
	/**
	 * A Long with no range enforced here; it is one of only six numeric fields in this class.
	 */
	private Long daScodare;
	/**
	 * The thirteen Date fields from here to dataRicezioneTipocom2 are kept by reference: the
	 * setter stores the caller's object and the getter returns that same object, so mutating it
	 * through either side changes the entity.
	 */
	private Date dac;
	private Date dataChiusuraCrm;
	private Date dataCreazioneSr;
	private Date dataFineWait;
	private Date dataInvioOlo;
	private Date dataInvioPitagora;
	private Date dataPrimaEsigenza;
	/**
	 * dataReinvioOlo is separate from dataInvioOlo; setting one does not touch the other, so the
	 * two dates can disagree.
	 */
	private Date dataReinvioOlo;
	private Date dataRicezioneKoOlo;
	private Date dataRicezioneKoPitagora;
	private Date dataRicezionePic;
	private Date dataRicezioneRichiesta;
	private Date dataRicezioneTipocom2;
	/**
	 * Because of the alphabetical order, dn10 is declared between dn1 and dn2; the ten dn fields
	 * are separate Strings, not an array, so code that handles all ten must name each one.
	 */
	private String dn1;
	private String dn10;
	private String dn2;
	private String dn3;
	private String dn4;
	private String dn5;
	private String dn6;
	private String dn7;
	private String dn8;
	private String dn9;
	/**
	 * esitoA375Pitagora stands apart from the ten numbered esitoDnaggA375 fields below and is set
	 * on its own.
	 */
	private String esitoA375Pitagora;
	/**
	 * The numbered esitoDnaggA375 fields end in 1 to 10, so esitoDnaggA37510 is the tenth, not a
	 * longer code; it comes second only because of alphabetical order.
	 */
	private String esitoDnaggA3751;
	private String esitoDnaggA37510;
	private String esitoDnaggA3752;
	private String esitoDnaggA3753;
	private String esitoDnaggA3754;
	private String esitoDnaggA3755;
	private String esitoDnaggA3756;
	private String esitoDnaggA3757;
	private String esitoDnaggA3758;
	private String esitoDnaggA3759;
	/**
	 * flagDichiarazione and flagDichiarazioneA375 are independent free-form Strings with no
	 * restriction on their contents.
	 */
	private String flagDichiarazione;
	private String flagDichiarazioneA375;
	private String flagSky;
	private String idEsigenza;
	private String idPadre;
	private Long idRichiesta;
	private String marcaggio;
	private String moduloCc;
	private String moduloPartner;
	private String nomeFileOlo;
	private String nomeFilePitagora;
	private String nominativoCliente;
	private String numeroTelefono;
	private String piattaformaCrm;
	private String processo;
	private String protocolloDms;
	private String recapitoAlternativo;
	/**
	 * stato is a Long and statoDn1 to statoDn10 below are Strings; the class does not combine them
	 * in any way.
	 */
	private Long stato;
	/**
	 * The ten statoDn fields share their numbers with dn1 to dn10, but nothing here ties a statoDn
	 * value to its dn value; keeping them consistent falls to the code that sets them.
	 */
	private String statoDn1;
	private String statoDn10;
	private String statoDn2;
	private String statoDn3;
	private String statoDn4;
	private String statoDn5;
	private String statoDn6;
	private String statoDn7;
	private String statoDn8;
	private String statoDn9;
	/**
	 * Stored as a plain Long, not a Date, so it is not exposed to the by-reference behaviour of
	 * the Date fields.
	 */
	private Long timestampNotifica;

	/**
	 * Getters return the field as held, with no default; unboxing a null Long into a long throws
	 * NullPointerException.
	 */
	public Long getUniqueId() {
		return this.uniqueId;
	}

	/**
	 * Setters overwrite with no check, and passing null clears the field.
	 */
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getCanaleVendita() {
		return this.canaleVendita;
	}

	public void setCanaleVendita(String canaleVendita) {
		this.canaleVendita = canaleVendita;
	}

	public String getCausaleKo() {
		return this.causaleKo;
	}

	public void setCausaleKo(String causaleKo) {
		this.causaleKo = causaleKo;
	}

	public String getCausaleRifiutoOlo() {
		return this.causaleRifiutoOlo;
	}

	public void setCausaleRifiutoOlo(String causaleRifiutoOlo) {
		this.causaleRifiutoOlo = causaleRifiutoOlo;
	}

	public String getCausaleRifiutoPitagora() {
		return this.causaleRifiutoPitagora;
	}

	public void setCausaleRifiutoPitagora(String causaleRifiutoPitagora) {
		this.causaleRifiutoPitagora = causaleRifiutoPitagora;
	}

	public String getCodCorrelazione() {
		return this.codCorrelazione;
	}

	public void setCodCorrelazione(String codCorrelazione) {
		this.codCorrelazione = codCorrelazione;
	}

	public String getCodFiscalePIva() {
		return this.codFiscalePIva;
	}

	public void setCodFiscalePIva(String codFiscalePIva) {
		this.codFiscalePIva = codFiscalePIva;
	}

	public String getCodSessioneOlo() {
		return this.codSessioneOlo;
	}

	public void setCodSessioneOlo(String codSessioneOlo) {
		this.codSessioneOlo = codSessioneOlo;
	}

	public String getCodiceOrdine() {
		return this.codiceOrdine;
	}

	public void setCodiceOrdine(String codiceOrdine) {
		this.codiceOrdine = codiceOrdine;
	}

	public String getCor() {
		return this.cor;
	}

	public void setCor(String cor) {
		this.cor = cor;
	}

	public String getCor2() {
		return this.cor2;
	}

	public void setCor2(String cor2) {
		this.cor2 = cor2;
	}

	/**
	 * Returns the boxed value; callers comparing it with == against another Long compare
	 * references, not values, outside the small cached range.
	 */
	public Long getCorDuplicato() {
		return this.corDuplicato;
	}

	public void setCorDuplicato(Long corDuplicato) {
		this.corDuplicato = corDuplicato;
	}

	public String getCos() {
		return this.cos;
	}

	public void setCos(String cos) {
		this.cos = cos;
	}

	public String getCos2() {
		return this.cos2;
	}

	public void setCos2(String cos2) {
		this.cos2 = cos2;
	}

	public String getCow() {
		return this.cow;
	}

	public void setCow(String cow) {
		this.cow = cow;
	}

	public String getCow2() {
		return this.cow2;
	}

	public void setCow2(String cow2) {
		this.cow2 = cow2;
	}

	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	/**
	 * Returns the stored Date itself, so a caller that changes it changes this entity.
	 */
	public Date getDac() {
		return this.dac;
	}

	/**
	 * Keeps the given Date object, not a copy.
	 */
	public void setDac(Date dac) {
		this.dac = dac;
	}

	public Date getDataChiusuraCrm() {
		return this.dataChiusuraCrm;
	}

	public void setDataChiusuraCrm(Date dataChiusuraCrm) {
		this.dataChiusuraCrm = dataChiusuraCrm;
	}

	public Date getDataCreazioneSr() {
		return this.dataCreazioneSr;
	}

	public void setDataCreazioneSr(Date dataCreazioneSr) {
		this.dataCreazioneSr = dataCreazioneSr;
	}

	public Date getDataFineWait() {
		return this.dataFineWait;
	}

	public void setDataFineWait(Date dataFineWait) {
		this.dataFineWait = dataFineWait;
	}

	public Date getDataInvioOlo() {
		return this.dataInvioOlo;
	}

	public void setDataInvioOlo(Date dataInvioOlo) {
		this.dataInvioOlo = dataInvioOlo;
	}

	public Date getDataInvioPitagora() {
		return this.dataInvioPitagora;
	}

	public void setDataInvioPitagora(Date dataInvioPitagora) {
		this.dataInvioPitagora = dataInvioPitagora;
	}

	public Date getDataPrimaEsigenza() {
		return this.dataPrimaEsigenza;
	}

	public void setDataPrimaEsigenza(Date dataPrimaEsigenza) {
		this.dataPrimaEsigenza = dataPrimaEsigenza;
	}

	public Date getDataReinvioOlo() {
		return this.dataReinvioOlo;
	}

	public void setDataReinvioOlo(Date dataReinvioOlo) {
		this.dataReinvioOlo = dataReinvioOlo;
	}

	public Date getDataRicezioneKoOlo() {
		return this.dataRicezioneKoOlo;
	}

	public void setDataRicezioneKoOlo(Date dataRicezioneKoOlo) {
		this.dataRicezioneKoOlo = dataRicezioneKoOlo;
	}

	public Date getDataRicezioneKoPitagora() {
		return this.dataRicezioneKoPitagora;
	}

	public void setDataRicezioneKoPitagora(Date dataRicezioneKoPitagora) {
		this.dataRicezioneKoPitagora = dataRicezioneKoPitagora;
	}

	public Date getDataRicezionePic() {
		return this.dataRicezionePic;
	}

	public void setDataRicezionePic(Date dataRicezionePic) {
		this.dataRicezionePic = dataRicezionePic;
	}

	public Date getDataRicezioneRichiesta() {
		return this.dataRicezioneRichiesta;
	}

	public void setDataRicezioneRichiesta(Date dataRicezioneRichiesta) {
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
	}

	public Date getDataRicezioneTipocom2() {
		return this.dataRicezioneTipocom2;
	}

	public void setDataRicezioneTipocom2(Date dataRicezioneTipocom2) {
		this.dataRicezioneTipocom2 = dataRicezioneTipocom2;
	}

	/**
	 * dn1 is the first of ten numbered fields; its getter, like the others, does no trimming or
	 * conversion.
	 */
	public String getDn1() {
		return this.dn1;
	}

	public void setDn1(String dn1) {
		this.dn1 = dn1;
	}

	/**
	 * Accessors for dn10 appear here, right after dn1, following the alphabetical field order.
	 */
	public String getDn10() {
		return this.dn10;
	}

	public void setDn10(String dn10) {
		this.dn10 = dn10;
	}

	public String getDn2() {
		return this.dn2;
	}

	public void setDn2(String dn2) {
		this.dn2 = dn2;
	}

	public String getDn3() {
		return this.dn3;
	}

	public void setDn3(String dn3) {
		this.dn3 = dn3;
	}

	public String getDn4() {
		return this.dn4;
	}

	public void setDn4(String dn4) {
		this.dn4 = dn4;
	}

	public String getDn5() {
		return this.dn5;
	}

	public void setDn5(String dn5) {
		this.dn5 = dn5;
	}

	public String getDn6() {
		return this.dn6;
	}

	public void setDn6(String dn6) {
		this.dn6 = dn6;
	}

	public String getDn7() {
		return this.dn7;
	}

	public void setDn7(String dn7) {
		this.dn7 = dn7;
	}

	public String getDn8() {
		return this.dn8;
	}

	public void setDn8(String dn8) {
		this.dn8 = dn8;
	}

	public String getDn9() {
		return this.dn9;
	}

	public void setDn9(String dn9) {
		this.dn9 = dn9;
	}

	public String getEsitoA375Pitagora() {
		return this.esitoA375Pitagora;
	}

	public void setEsitoA375Pitagora(String esitoA375Pitagora) {
		this.esitoA375Pitagora = esitoA375Pitagora;
	}

	/**
	 * Each numbered esito getter returns only its own field; there is no indexed accessor over the
	 * ten.
	 */
	public String getEsitoDnaggA3751() {
		return this.esitoDnaggA3751;
	}

	public void setEsitoDnaggA3751(String esitoDnaggA3751) {
		this.esitoDnaggA3751 = esitoDnaggA3751;
	}

	/**
	 * The tenth esito field, placed second by alphabetical order.
	 */
	public String getEsitoDnaggA37510() {
		return this.esitoDnaggA37510;
	}

	public void setEsitoDnaggA37510(String esitoDnaggA37510) {
		this.esitoDnaggA37510 = esitoDnaggA37510;
	}

	public String getEsitoDnaggA3752() {
		return this.esitoDnaggA3752;
	}

	public void setEsitoDnaggA3752(String esitoDnaggA3752) {
		this.esitoDnaggA3752 = esitoDnaggA3752;
	}

	public String getEsitoDnaggA3753() {
		return this.esitoDnaggA3753;
	}

	public void setEsitoDnaggA3753(String esitoDnaggA3753) {
		this.esitoDnaggA3753 = esitoDnaggA3753;
	}

	public String getEsitoDnaggA3754() {
		return this.esitoDnaggA3754;
	}

	public void setEsitoDnaggA3754(String esitoDnaggA3754) {
		this.esitoDnaggA3754 = esitoDnaggA3754;
	}

	public String getEsitoDnaggA3755() {
		return this.esitoDnaggA3755;
	}

	public void setEsitoDnaggA3755(String esitoDnaggA3755) {
		this.esitoDnaggA3755 = esitoDnaggA3755;
	}

	public String getEsitoDnaggA3756() {
		return this.esitoDnaggA3756;
	}

	public void setEsitoDnaggA3756(String esitoDnaggA3756) {
		this.esitoDnaggA3756 = esitoDnaggA3756;
	}

	public String getEsitoDnaggA3757() {
		return this.esitoDnaggA3757;
	}

	public void setEsitoDnaggA3757(String esitoDnaggA3757) {
		this.esitoDnaggA3757 = esitoDnaggA3757;
	}

	public String getEsitoDnaggA3758() {
		return this.esitoDnaggA3758;
	}

	public void setEsitoDnaggA3758(String esitoDnaggA3758) {
		this.esitoDnaggA3758 = esitoDnaggA3758;
	}

	public String getEsitoDnaggA3759() {
		return this.esitoDnaggA3759;
	}

	public void setEsitoDnaggA3759(String esitoDnaggA3759) {
		this.esitoDnaggA3759 = esitoDnaggA3759;
	}

	public String getFlagDichiarazione() {
		return this.flagDichiarazione;
	}

	public void setFlagDichiarazione(String flagDichiarazione) {
		this.flagDichiarazione = flagDichiarazione;
	}

	public String getFlagDichiarazioneA375() {
		return this.flagDichiarazioneA375;
	}

	public void setFlagDichiarazioneA375(String flagDichiarazioneA375) {
		this.flagDichiarazioneA375 = flagDichiarazioneA375;
	}

	public String getFlagSky() {
		return this.flagSky;
	}

	public void setFlagSky(String flagSky) {
		this.flagSky = flagSky;
	}

	public String getIdEsigenza() {
		return this.idEsigenza;
	}

	public void setIdEsigenza(String idEsigenza) {
		this.idEsigenza = idEsigenza;
	}

	public String getIdPadre() {
		return this.idPadre;
	}

	public void setIdPadre(String idPadre) {
		this.idPadre = idPadre;
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getMarcaggio() {
		return this.marcaggio;
	}

	public void setMarcaggio(String marcaggio) {
		this.marcaggio = marcaggio;
	}

	public String getModuloCc() {
		return this.moduloCc;
	}

	public void setModuloCc(String moduloCc) {
		this.moduloCc = moduloCc;
	}

	public String getModuloPartner() {
		return this.moduloPartner;
	}

	public void setModuloPartner(String moduloPartner) {
		this.moduloPartner = moduloPartner;
	}

	public String getNomeFileOlo() {
		return this.nomeFileOlo;
	}

	public void setNomeFileOlo(String nomeFileOlo) {
		this.nomeFileOlo = nomeFileOlo;
	}

	public String getNomeFilePitagora() {
		return this.nomeFilePitagora;
	}

	public void setNomeFilePitagora(String nomeFilePitagora) {
		this.nomeFilePitagora = nomeFilePitagora;
	}

	public String getNominativoCliente() {
		return this.nominativoCliente;
	}

	public void setNominativoCliente(String nominativoCliente) {
		this.nominativoCliente = nominativoCliente;
	}

	public String getNumeroTelefono() {
		return this.numeroTelefono;
	}

	public void setNumeroTelefono(String numeroTelefono) {
		this.numeroTelefono = numeroTelefono;
	}

	public String getPiattaformaCrm() {
		return this.piattaformaCrm;
	}

	public void setPiattaformaCrm(String piattaformaCrm) {
		this.piattaformaCrm = piattaformaCrm;
	}

	public String getProcesso() {
		return this.processo;
	}

	public void setProcesso(String processo) {
		this.processo = processo;
	}

	public String getProtocolloDms() {
		return this.protocolloDms;
	}

	public void setProtocolloDms(String protocolloDms) {
		this.protocolloDms = protocolloDms;
	}

	public String getRecapitoAlternativo() {
		return this.recapitoAlternativo;
	}

	public void setRecapitoAlternativo(String recapitoAlternativo) {
		this.recapitoAlternativo = recapitoAlternativo;
	}

	public Long getStato() {
		return this.stato;
	}

	public void setStato(Long stato) {
		this.stato = stato;
	}

	/**
	 * statoDn getters return the String as set, with no lookup or mapping of values.
	 */
	public String getStatoDn1() {
		return this.statoDn1;
	}

	public void setStatoDn1(String statoDn1) {
		this.statoDn1 = statoDn1;
	}

	/**
	 * statoDn10 accessors follow statoDn1 because of alphabetical order.
	 */
	public String getStatoDn10() {
		return this.statoDn10;
	}

	public void setStatoDn10(String statoDn10) {
		this.statoDn10 = statoDn10;
	}

	public String getStatoDn2() {
		return this.statoDn2;
	}

	public void setStatoDn2(String statoDn2) {
		this.statoDn2 = statoDn2;
	}

	public String getStatoDn3() {
		return this.statoDn3;
	}

	public void setStatoDn3(String statoDn3) {
		this.statoDn3 = statoDn3;
	}

	public String getStatoDn4() {
		return this.statoDn4;
	}

	public void setStatoDn4(String statoDn4) {
		this.statoDn4 = statoDn4;
	}

	public String getStatoDn5() {
		return this.statoDn5;
	}

	public void setStatoDn5(String statoDn5) {
		this.statoDn5 = statoDn5;
	}

	public String getStatoDn6() {
		return this.statoDn6;
	}

	public void setStatoDn6(String statoDn6) {
		this.statoDn6 = statoDn6;
	}

	public String getStatoDn7() {
		return this.statoDn7;
	}

	public void setStatoDn7(String statoDn7) {
		this.statoDn7 = statoDn7;
	}

	public String getStatoDn8() {
		return this.statoDn8;
	}

	public void setStatoDn8(String statoDn8) {
		this.statoDn8 = statoDn8;
	}

	public String getStatoDn9() {
		return this.statoDn9;
	}

	public void setStatoDn9(String statoDn9) {
		this.statoDn9 = statoDn9;
	}

	/**
	 * Returns the raw Long; nothing here turns it into a Date.
	 */
	public Long getTimestampNotifica() {
		return this.timestampNotifica;
	}

	/**
	 * Last accessor pair; like every setter here it stores the value without validation.
	 */
	public void setTimestampNotifica(Long timestampNotifica) {
		this.timestampNotifica = timestampNotifica;
	}

}
