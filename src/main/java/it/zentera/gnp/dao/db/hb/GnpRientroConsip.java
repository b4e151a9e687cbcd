/*
 * Holds one query result row as fifteen String fields plus a Long uniqueId. The full constructor
 * fills the fifteen strings in declaration order and leaves uniqueId null, so it must be set
 * separately. Every other member is plain get and set access with no validation.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

/**
 *	Dto della query di recupero tabella sintetica
 * 
 */
public class GnpRientroConsip implements Serializable {

	/**
	 * The only non-String field and the only one the full constructor skips; it stays null until
	 * setUniqueId is called.
	 */
	private Long uniqueId;	
	private String tipoRichiesta;
	private String gnr;
	private String crm;
	private String cow2;
	private String idEsigenza;
	private String dn;
	private String routingNumber;
	private String tipoLinea;
	/**
	 * Kept as a String, so no format is imposed or checked.
	 */
	private String dac;
	private String nominativoCliente;
	private String cow;
	private String causaleScarto;
	/**
	 * Both flags are Strings, so callers must agree on the exact text values; this class neither
	 * normalises nor validates them.
	 */
	private String flagGnr;
	private String flagConsip;	
	private String codiceProgetto;	
	
	public GnpRientroConsip() {
	}

	/**
	 * All fifteen parameters are Strings, so swapping two still compiles. The arguments must
	 * follow this order exactly: cow comes after nominativoCliente, well apart from cow2.
	 */
	public GnpRientroConsip(String tipoRichiesta, String gnr, String crm,
			String cow2, String idEsigenza,
			String dn, String routingNumber, String tipoLinea, String dac, String nominativoCliente, 
			String cow, String causaleScarto, String flagGnr, String flagConsip, String codiceProgetto) {
		this.tipoRichiesta = tipoRichiesta;
		this.gnr = gnr;
		this.crm = crm;
		this.cow2 = cow2;
		this.idEsigenza = idEsigenza;
		this.dn = dn;
		this.routingNumber = routingNumber;
		this.tipoLinea = tipoLinea;
		this.dac = dac;
		this.nominativoCliente = nominativoCliente;
		this.cow = cow;
		this.causaleScarto = causaleScarto;
		this.flagGnr = flagGnr;
		this.flagConsip = flagConsip;
		this.codiceProgetto = codiceProgetto;
	}	
	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	
	public String getTipoRichiesta() {
		return tipoRichiesta;
	}
	public void setTipoRichiesta(String tipoRichiesta) {
		this.tipoRichiesta = tipoRichiesta;
	}
	public String getGnr() {
		return gnr;
	}
	public void setGnr(String gnr) {
		this.gnr = gnr;
	}
	public String getCrm() {
		return crm;
	}
	public void setCrm(String crm) {
		this.crm = crm;
	}
	public String getCow2() {
		return cow2;
	}
	public void setCow2(String cow2) {
		this.cow2 = cow2;
	}
	public String getIdEsigenza() {
		return idEsigenza;
	}
	public void setIdEsigenza(String idEsigenza) {
		this.idEsigenza = idEsigenza;
	}
	public String getDn() {
		return dn;
	}
	public void setDn(String dn) {
		this.dn = dn;
	}
	public String getRoutingNumber() {
		return routingNumber;
	}
	public void setRoutingNumber(String routingNumber) {
		this.routingNumber = routingNumber;
	}
	public String getTipoLinea() {
		return tipoLinea;
	}
	public void setTipoLinea(String tipoLinea) {
		this.tipoLinea = tipoLinea;
	}
	public String getDac() {
		return dac;
	}
	public void setDac(String dac) {
		this.dac = dac;
	}
	public String getNominativoCliente() {
		return nominativoCliente;
	}
	public void setNominativoCliente(String nominativoCliente) {
		this.nominativoCliente = nominativoCliente;
	}
	public String getCow() {
		return cow;
	}
	public void setCow(String cow) {
		this.cow = cow;
	}
	public String getCausaleScarto() {
		return causaleScarto;
	}
	public void setCausaleScarto(String causaleScarto) {
		this.causaleScarto = causaleScarto;
	}
	public String getFlagGnr() {
		return flagGnr;
	}
	public void setFlagGnr(String flagGnr) {
		this.flagGnr = flagGnr;
	}
	public String getFlagConsip() {
		return flagConsip;
	}
	public void setFlagConsip(String flagConsip) {
		this.flagConsip = flagConsip;
	}
	public String getCodiceProgetto() {
		return codiceProgetto;
	}
	public void setCodiceProgetto(String codiceProgetto) {
		this.codiceProgetto = codiceProgetto;
	}

}
