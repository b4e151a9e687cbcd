/*
 * Serializable bean with one private field per column and a plain getter and setter for each. No
 * method checks, converts or copies a value, so every getter returns exactly what the last setter
 * stored, or null before any set.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpStoricoKoDel274 entity: one row of GNP_STORICO_KO_DEL274.
 */
public class GnpStoricoKoDel274 implements Serializable {

	/**
	 * A Long wrapper rather than a long, so a fresh object holds null here, and unboxing it to
	 * long then throws NullPointerException.
	 */
	private Long uniqueId;
	/**
	 * JavaBeans introspection keeps the property names CDM1 and CDM2 unchanged, because their
	 * first two letters are upper case, so mappings and expressions must spell them that way.
	 */
	private String CDM1;
	private String CDM2;
	private String codDonating;
	/**
	 * Also a Long wrapper, so it is null until set and must be checked before it is unboxed.
	 */
	private Long codKo;
	private String codOrdine;
	private String codSessione;
	/**
	 * A mutable Date shared by reference: setDataRicezioneKo stores the caller's object, so
	 * changing that Date later also changes this entity.
	 */
	private Date dataRicezioneKo;
	/**
	 * Ten number fields, dn1 to dn10, are declared and accessed in text order, so dn10 comes right
	 * after dn1.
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
	 * A plain String with no check on the values it may hold.
	 */
	private String flagKoInDfsa;
	private Long idRichiesta;

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getCDM1() {
		return this.CDM1;
	}

	public void setCDM1(String CDM1) {
		this.CDM1 = CDM1;
	}

	public String getCDM2() {
		return this.CDM2;
	}

	public void setCDM2(String CDM2) {
		this.CDM2 = CDM2;
	}

	public String getCodDonating() {
		return this.codDonating;
	}

	public void setCodDonating(String codDonating) {
		this.codDonating = codDonating;
	}

	public Long getCodKo() {
		return this.codKo;
	}

	public void setCodKo(Long codKo) {
		this.codKo = codKo;
	}

	public String getCodOrdine() {
		return this.codOrdine;
	}

	public void setCodOrdine(String codOrdine) {
		this.codOrdine = codOrdine;
	}

	public String getCodSessione() {
		return this.codSessione;
	}

	public void setCodSessione(String codSessione) {
		this.codSessione = codSessione;
	}

	public Date getDataRicezioneKo() {
		return this.dataRicezioneKo;
	}

	public void setDataRicezioneKo(Date dataRicezioneKo) {
		this.dataRicezioneKo = dataRicezioneKo;
	}

	public String getDn1() {
		return this.dn1;
	}

	public void setDn1(String dn1) {
		this.dn1 = dn1;
	}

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

	public String getFlagKoInDfsa() {
		return this.flagKoInDfsa;
	}

	public void setFlagKoInDfsa(String flagKoInDfsa) {
		this.flagKoInDfsa = flagKoInDfsa;
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

}
