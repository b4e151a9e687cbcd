/*
 * Serializable bean whose getters and setters each override a declaration from
 * AbstractGnpCrmDonorIn, while the values themselves live in this class's own fields. One
 * constructor fills the first four fields and the other fills every field except uniqueId, which
 * only setUniqueId changes.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;

public class GnpCrmaDonorIn extends AbstractGnpCrmDonorIn implements Serializable {
	private Long uniqueId;
	private Long	daScodare;
    private String	dn;
    private String	codiceSessione;
    private String	esito;
    private String	causale;
    private String	radicaleGnr;
    private String	dn1;
    private String	dn2;
    private String	dn3;
    private String	dn4;
    private String	dn5;
    private String	dn6;
    private String	dn7;
    private String	adsl;

	public GnpCrmaDonorIn() {
		super();
	}

    /**
     * Leaves causale, radicaleGnr, dn1 to dn7 and adsl null; the superclass no-argument
     * constructor still runs implicitly.
     */
    public GnpCrmaDonorIn(Long daScodare, String dn, String codiceSessione,String esito){
    	this.daScodare = daScodare;
    	this.dn = dn;
    	this.codiceSessione = codiceSessione;
    	this.esito = esito;
    }
    
    /**
     * All arguments are positional Strings, so dn1 to dn7 must be passed in order; a shifted
     * argument compiles but lands in the wrong field.
     */
    public GnpCrmaDonorIn(Long daScodare, String dn,	String codiceSessione, String esito,
			String causale, String radicaleGnr, String dn1, String dn2, String dn3, 
			String dn4, String dn5, String dn6, String dn7, String adsl) {
		super();
		this.daScodare = daScodare;
		this.dn = dn;
		this.codiceSessione = codiceSessione;
		this.esito = esito;
		this.causale = causale;
		this.radicaleGnr = radicaleGnr;
		this.dn1 = dn1;
		this.dn2 = dn2;
		this.dn3 = dn3;
		this.dn4 = dn4;
		this.dn5 = dn5;
		this.dn6 = dn6;
		this.dn7 = dn7;
		this.adsl = adsl;
	}

	/**
	 * Because this overrides the superclass accessor, code holding an AbstractGnpCrmDonorIn reads
	 * this class's uniqueId field.
	 */
	@Override
	public Long getUniqueId() {
		return uniqueId;
	}

	@Override
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	@Override
	public Long getDaScodare() {
		return daScodare;
	}

	@Override
	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	@Override
	public String getDn() {
		return dn;
	}

	@Override
	public void setDn(String dn) {
		this.dn = dn;
	}

	@Override
	public String getCodiceSessione() {
		return codiceSessione;
	}

	@Override
	public void setCodiceSessione(String codiceSessione) {
		this.codiceSessione = codiceSessione;
	}

	@Override
	public String getEsito() {
		return esito;
	}

	@Override
	public void setEsito(String esito) {
		this.esito = esito;
	}

	@Override
	public String getCausale() {
		return causale;
	}

	@Override
	public void setCausale(String causale) {
		this.causale = causale;
	}

	@Override
	public String getRadicaleGnr() {
		return radicaleGnr;
	}

	@Override
	public void setRadicaleGnr(String radicaleGnr) {
		this.radicaleGnr = radicaleGnr;
	}

	@Override
	public String getDn1() {
		return dn1;
	}

	@Override
	public void setDn1(String dn1) {
		this.dn1 = dn1;
	}

	@Override
	public String getDn2() {
		return dn2;
	}

	@Override
	public void setDn2(String dn2) {
		this.dn2 = dn2;
	}

	@Override
	public String getDn3() {
		return dn3;
	}

	@Override
	public void setDn3(String dn3) {
		this.dn3 = dn3;
	}

	@Override
	public String getDn4() {
		return dn4;
	}

	@Override
	public void setDn4(String dn4) {
		this.dn4 = dn4;
	}

	@Override
	public String getDn5() {
		return dn5;
	}

	@Override
	public void setDn5(String dn5) {
		this.dn5 = dn5;
	}

	@Override
	public String getDn6() {
		return dn6;
	}

	@Override
	public void setDn6(String dn6) {
		this.dn6 = dn6;
	}

	@Override
	public String getDn7() {
		return dn7;
	}

	@Override
	public void setDn7(String dn7) {
		this.dn7 = dn7;
	}

	
	/**
	 * adsl is only settable through this setter or the 14-argument constructor.
	 */
	@Override
	public String getAdsl() {
		return adsl;
	}

	@Override
	public void setAdsl(String adsl) {
		this.adsl = adsl;
	}



}
