/*
 * Holds one monitoring row as 31 String properties, each with a plain getter and setter that do no
 * checks, so nulls and any text pass through unchanged.
 * GnpMonitoraggioNowDbcfxCrmDao.getMonitRecords returns lists of these, built from the
 * MONITORAGGIO_COM_NOW_DBCFX_CRM query. Dates, codes and identifiers all stay as text, so any
 * parsing or formatting is left to callers. toString prints every property in declaration order.
 */
package it.zentera.gnp.dao.db.hb;

/**
 * Instances are mutable and keep Object's equality, so two rows with equal values are still
 * distinct objects in sets and maps.
 */
public class GnpMonitoraggioNowDbcfxCrm {

	
	    /**
	     * uniqueId is a String, so ordering and comparison are textual: "10" sorts before "9".
	     */
	    private String uniqueId;
		private String idRichiesta;
		private String codiceRichiesta;
		
		/**
		 * inboundOutbound and sistemaInOut are free text with no fixed set of values enforced, so
		 * a filter on them must match the stored strings exactly, case included.
		 */
		private String inboundOutbound;
		private String sistemaInOut;
		
		/**
		 Tipo di comunicazione
		 */
		private String tipoComunicazione;
		/**
		 * The description is kept apart from tipoComunicazione and nothing ties the two, so
		 * setting one leaves the other as it was.
		 */
		private String descTipoComunicazione;
		
		private String delibera;
		
		/**
		 Esito per la notifica dbcfx
		 */
		private String esitoNotifica;
		/**
		 * These dates, dataNotifica and the order dates below are Strings, not dates: compareTo
		 * orders them by characters, which matches time order only when every value uses one
		 * fixed-width, most-significant-first format.
		 */
		private String dataInvioNotificaDaDbcfx;
		private String dataRicezioneNotificaSuDbcfx;

		private String dataNotifica;
		
		private String codiceOrdineOlo;
		private String dataOrdineOlo;
		private String codiceOrdineTi;
		private String dataOrdineTi;
		
		private String dn;
		private String idRisorsa;
		
		private String nomeFileInviatoANow;
		
		private String nomeFileRicevutoDaNow;
		
		/**
		 * The three operator codes are independent properties; none is derived from or checked
		 * against another.
		 */
		private String codiceIdentificativoOperatoreRecipient;
		private String codiceIdentificativoOperatoreDonor;
		private String codiceIdentificativoOperatoreDonating;
		
		private String dac;
		
		private String des;
		/**
		 * dac, des and dacRimodulata are separate strings; changing one never updates the others.
		 */
		private String dacRimodulata;
		private String bid;
		
		/**
		 * Four more identifiers, each a separate String with no link to uniqueId or to each other.
		 */
		private String uniqueIdNow;
		private String uniqueIdCrmNotify;
		private String uniqueIdCrm;
		private String uniqueIdNowNotify;
		
		/**
		 * The public no-argument constructor leaves every field null; Hibernate's addEntity in the
		 * DAO needs a no-argument constructor to create each row object, so removing this one or
		 * giving it required arguments would stop the query from building results.
		 */
		public GnpMonitoraggioNowDbcfxCrm() {
		
		}

		public String getUniqueId() {
			return uniqueId;
		}

		/**
		 * Every setter stores its argument as given, null included, with no trimming or
		 * validation.
		 */
		public void setUniqueId(String uniqueId) {
			this.uniqueId = uniqueId;
		}

		public String getIdRichiesta() {
			return idRichiesta;
		}

		public void setIdRichiesta(String idRichiesta) {
			this.idRichiesta = idRichiesta;
		}

		public String getCodiceRichiesta() {
			return codiceRichiesta;
		}

		public void setCodiceRichiesta(String codiceRichiesta) {
			this.codiceRichiesta = codiceRichiesta;
		}

		public String getInboundOutbound() {
			return inboundOutbound;
		}

		public void setInboundOutbound(String inboundOutbound) {
			this.inboundOutbound = inboundOutbound;
		}

		public String getSistemaInOut() {
			return sistemaInOut;
		}

		public void setSistemaInOut(String sistemaInOut) {
			this.sistemaInOut = sistemaInOut;
		}

		public String getTipoComunicazione() {
			return tipoComunicazione;
		}

		public void setTipoComunicazione(String tipoComunicazione) {
			this.tipoComunicazione = tipoComunicazione;
		}

		
		public String getDescTipoComunicazione() {
			return descTipoComunicazione;
		}

		public void setDescTipoComunicazione(String descTipoComunicazione) {
			this.descTipoComunicazione = descTipoComunicazione;
		}

		public String getDelibera() {
			return delibera;
		}

		public void setDelibera(String delibera) {
			this.delibera = delibera;
		}

		public String getEsitoNotifica() {
			return esitoNotifica;
		}

		public void setEsitoNotifica(String esitoNotifica) {
			this.esitoNotifica = esitoNotifica;
		}

		public String getDataInvioNotificaDaDbcfx() {
			return dataInvioNotificaDaDbcfx;
		}

		public void setDataInvioNotificaDaDbcfx(String dataInvioNotificaDaDbcfx) {
			this.dataInvioNotificaDaDbcfx = dataInvioNotificaDaDbcfx;
		}

		public String getDataRicezioneNotificaSuDbcfx() {
			return dataRicezioneNotificaSuDbcfx;
		}

		public void setDataRicezioneNotificaSuDbcfx(String dataRicezioneNotificaSuDbcfx) {
			this.dataRicezioneNotificaSuDbcfx = dataRicezioneNotificaSuDbcfx;
		}

		public String getDataNotifica() {
			return dataNotifica;
		}

		public void setDataNotifica(String dataNotifica) {
			this.dataNotifica = dataNotifica;
		}

		public String getCodiceOrdineOlo() {
			return codiceOrdineOlo;
		}

		public void setCodiceOrdineOlo(String codiceOrdineOlo) {
			this.codiceOrdineOlo = codiceOrdineOlo;
		}

		public String getDataOrdineOlo() {
			return dataOrdineOlo;
		}

		public void setDataOrdineOlo(String dataOrdineOlo) {
			this.dataOrdineOlo = dataOrdineOlo;
		}

		public String getCodiceOrdineTi() {
			return codiceOrdineTi;
		}

		public void setCodiceOrdineTi(String codiceOrdineTi) {
			this.codiceOrdineTi = codiceOrdineTi;
		}

		public String getDataOrdineTi() {
			return dataOrdineTi;
		}

		public void setDataOrdineTi(String dataOrdineTi) {
			this.dataOrdineTi = dataOrdineTi;
		}

		public String getDn() {
			return dn;
		}

		public void setDn(String dn) {
			this.dn = dn;
		}

		public String getIdRisorsa() {
			return idRisorsa;
		}

		public void setIdRisorsa(String idRisorsa) {
			this.idRisorsa = idRisorsa;
		}

		public String getNomeFileInviatoANow() {
			return nomeFileInviatoANow;
		}

		public void setNomeFileInviatoANow(String nomeFileInviatoANow) {
			this.nomeFileInviatoANow = nomeFileInviatoANow;
		}

		public String getNomeFileRicevutoDaNow() {
			return nomeFileRicevutoDaNow;
		}

		public void setNomeFileRicevutoDaNow(String nomeFileRicevutoDaNow) {
			this.nomeFileRicevutoDaNow = nomeFileRicevutoDaNow;
		}

		public String getCodiceIdentificativoOperatoreRecipient() {
			return codiceIdentificativoOperatoreRecipient;
		}

		public void setCodiceIdentificativoOperatoreRecipient(String codiceIdentificativoOperatoreRecipient) {
			this.codiceIdentificativoOperatoreRecipient = codiceIdentificativoOperatoreRecipient;
		}

		public String getCodiceIdentificativoOperatoreDonor() {
			return codiceIdentificativoOperatoreDonor;
		}

		public void setCodiceIdentificativoOperatoreDonor(String codiceIdentificativoOperatoreDonor) {
			this.codiceIdentificativoOperatoreDonor = codiceIdentificativoOperatoreDonor;
		}

		public String getCodiceIdentificativoOperatoreDonating() {
			return codiceIdentificativoOperatoreDonating;
		}

		public void setCodiceIdentificativoOperatoreDonating(String codiceIdentificativoOperatoreDonating) {
			this.codiceIdentificativoOperatoreDonating = codiceIdentificativoOperatoreDonating;
		}

		public String getDac() {
			return dac;
		}

		public void setDac(String dac) {
			this.dac = dac;
		}

		public String getDes() {
			return des;
		}

		public void setDes(String des) {
			this.des = des;
		}

		public String getDacRimodulata() {
			return dacRimodulata;
		}

		public void setDacRimodulata(String dacRimodulata) {
			this.dacRimodulata = dacRimodulata;
		}

		public String getBid() {
			return bid;
		}

		public void setBid(String bid) {
			this.bid = bid;
		}

		public String getUniqueIdNow() {
			return uniqueIdNow;
		}

		public void setUniqueIdNow(String uniqueIdNow) {
			this.uniqueIdNow = uniqueIdNow;
		}

		public String getUniqueIdCrmNotify() {
			return uniqueIdCrmNotify;
		}

		public void setUniqueIdCrmNotify(String uniqueIdCrmNotify) {
			this.uniqueIdCrmNotify = uniqueIdCrmNotify;
		}

		public String getUniqueIdCrm() {
			return uniqueIdCrm;
		}

		public void setUniqueIdCrm(String uniqueIdCrm) {
			this.uniqueIdCrm = uniqueIdCrm;
		}

		public String getUniqueIdNowNotify() {
			return uniqueIdNowNotify;
		}

		public void setUniqueIdNowNotify(String uniqueIdNowNotify) {
			this.uniqueIdNowNotify = uniqueIdNowNotify;
		}

		@Override
		public String toString() {
			// Concatenation turns each null field into the text null, so an unset property shows
			// as dn=null rather than being left out; the result is long because all 31 fields are
			// printed.
			return "GnpMonitoraggioNowDbcfxCrm [uniqueId=" + uniqueId + ", idRichiesta=" + idRichiesta
					+ ", codiceRichiesta=" + codiceRichiesta + ", inboundOutbound=" + inboundOutbound + ", sistemaInOut="
					+ sistemaInOut + ", tipoComunicazione=" + tipoComunicazione + ", descTipoComunicazione="
					+ descTipoComunicazione + ", delibera=" + delibera + ", esitoNotifica=" + esitoNotifica
					+ ", dataInvioNotificaDaDbcfx=" + dataInvioNotificaDaDbcfx + ", dataRicezioneNotificaSuDbcfx="
					+ dataRicezioneNotificaSuDbcfx + ", dataNotifica=" + dataNotifica + ", codiceOrdineOlo="
					+ codiceOrdineOlo + ", dataOrdineOlo=" + dataOrdineOlo + ", codiceOrdineTi=" + codiceOrdineTi
					+ ", dataOrdineTi=" + dataOrdineTi + ", dn=" + dn + ", idRisorsa=" + idRisorsa
					+ ", nomeFileInviatoANow=" + nomeFileInviatoANow + ", nomeFileRicevutoDaNow=" + nomeFileRicevutoDaNow
					+ ", codiceIdentificativoOperatoreRecipient=" + codiceIdentificativoOperatoreRecipient
					+ ", codiceIdentificativoOperatoreDonor=" + codiceIdentificativoOperatoreDonor
					+ ", codiceIdentificativoOperatoreDonating=" + codiceIdentificativoOperatoreDonating + ", dac=" + dac
					+ ", des=" + des + ", dacRimodulata=" + dacRimodulata + ", bid=" + bid + ", uniqueIdNow="
					+ uniqueIdNow + ", uniqueIdCrmNotify=" + uniqueIdCrmNotify + ", uniqueIdCrm=" + uniqueIdCrm
					+ ", uniqueIdNowNotify=" + uniqueIdNowNotify + "]";
		}

		
}
