/*
 * Holds one row of GNP_RICHIESTE_REC_EXT, the extra data that getDel274OpenAccess loads as alias
 * B, joined to GNP_RICHIESTE_REC on ID_RICHIESTA. It is a plain Serializable bean with no logic.
 * Every field is a reference or boxed type, so null stands for an unset value. Constructors and
 * setters store their arguments as given.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

public class GnpRichiesteRecExt implements Serializable {

	/**
	 * Key shared with the matching GnpRichiesteRec; the DAO queries join the two tables on
	 * ID_RICHIESTA.
	 */
	private Long idRichiesta;
	private String nomeFileOlo;
	private Date dataInvioOlo;
	private Date dataRicezionePic;
	private String canaleVendita;
	private String marcaggio;
	private Date dataInvioPitagora;
	private String nomeFilePitagora;
	private Long codiceRifiutoOlo;
	private String motivoRifiutoOlo;
	private String motivoRifiutoPitagora;
	private Date dataRicezioneKoOlo;
	private Date dataRicezioneKoPitagora;
	/**
	 * A Long rather than a long, so an unset count is null, not 0; callers that unbox it must
	 * check for null first.
	 */
	private Long nroInviiPitagora;
	private Date dataVariazioneStato;

	/**
	 * No-argument constructor that Hibernate uses to create instances when loading rows; every
	 * field starts null.
	 */
	public GnpRichiesteRecExt() {
	}

	/**
	 * Sets only the id and dataVariazioneStato, leaving the other thirteen fields null.
	 */
	public GnpRichiesteRecExt(Long idRichiesta, Date dataVariazioneStato) {
		this.idRichiesta = idRichiesta;
		this.dataVariazioneStato = dataVariazioneStato;
	}

	/**
	 * Assigns every field; Date arguments are stored by reference, so a caller that later mutates
	 * one also changes this object.
	 */
	public GnpRichiesteRecExt(Long idRichiesta, String nomeFileOlo,
			Date dataInvioOlo, Date dataRicezionePic, String canaleVendita,
			String marcaggio, Date dataInvioPitagora,
			String nomeFilePitagora, Long codiceRifiutoOlo,
			String motivoRifiutoOlo, String motivoRifiutoPitagora,
			Date dataRicezioneKoOlo, Date dataRicezioneKoPitagora,
			Long nroInviiPitagora, Date dataVariazioneStato) {
		this.idRichiesta = idRichiesta;
		this.nomeFileOlo = nomeFileOlo;
		this.dataInvioOlo = dataInvioOlo;
		this.dataRicezionePic = dataRicezionePic;
		this.canaleVendita = canaleVendita;
		this.marcaggio = marcaggio;
		this.dataInvioPitagora = dataInvioPitagora;
		this.nomeFilePitagora = nomeFilePitagora;
		this.codiceRifiutoOlo = codiceRifiutoOlo;
		this.motivoRifiutoOlo = motivoRifiutoOlo;
		this.motivoRifiutoPitagora = motivoRifiutoPitagora;
		this.dataRicezioneKoOlo = dataRicezioneKoOlo;
		this.dataRicezioneKoPitagora = dataRicezioneKoPitagora;
		this.nroInviiPitagora = nroInviiPitagora;
		this.dataVariazioneStato = dataVariazioneStato;
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getNomeFileOlo() {
		return this.nomeFileOlo;
	}

	public void setNomeFileOlo(String nomeFileOlo) {
		this.nomeFileOlo = nomeFileOlo;
	}

	/**
	 * Returns the stored Date itself, so changing the returned object alters this bean's state.
	 */
	public Date getDataInvioOlo() {
		return this.dataInvioOlo;
	}

	public void setDataInvioOlo(Date dataInvioOlo) {
		this.dataInvioOlo = dataInvioOlo;
	}

	public Date getDataRicezionePic() {
		return this.dataRicezionePic;
	}

	public void setDataRicezionePic(Date dataRicezionePic) {
		this.dataRicezionePic = dataRicezionePic;
	}

	public String getCanaleVendita() {
		return this.canaleVendita;
	}

	public void setCanaleVendita(String canaleVendita) {
		this.canaleVendita = canaleVendita;
	}

	public String getMarcaggio() {
		return this.marcaggio;
	}

	public void setMarcaggio(String marcaggio) {
		this.marcaggio = marcaggio;
	}

	public Date getDataInvioPitagora() {
		return this.dataInvioPitagora;
	}

	public void setDataInvioPitagora(Date dataInvioPitagora) {
		this.dataInvioPitagora = dataInvioPitagora;
	}

	public String getNomeFilePitagora() {
		return this.nomeFilePitagora;
	}

	public void setNomeFilePitagora(String nomeFilePitagora) {
		this.nomeFilePitagora = nomeFilePitagora;
	}

	public Long getCodiceRifiutoOlo() {
		return this.codiceRifiutoOlo;
	}

	public void setCodiceRifiutoOlo(Long codiceRifiutoOlo) {
		this.codiceRifiutoOlo = codiceRifiutoOlo;
	}

	public String getMotivoRifiutoOlo() {
		return this.motivoRifiutoOlo;
	}

	public void setMotivoRifiutoOlo(String motivoRifiutoOlo) {
		this.motivoRifiutoOlo = motivoRifiutoOlo;
	}

	public String getMotivoRifiutoPitagora() {
		return this.motivoRifiutoPitagora;
	}

	public void setMotivoRifiutoPitagora(String motivoRifiutoPitagora) {
		this.motivoRifiutoPitagora = motivoRifiutoPitagora;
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

	public Long getNroInviiPitagora() {
		return this.nroInviiPitagora;
	}

	public void setNroInviiPitagora(Long nroInviiPitagora) {
		this.nroInviiPitagora = nroInviiPitagora;
	}

	public Date getDataVariazioneStato() {
		return this.dataVariazioneStato;
	}

	public void setDataVariazioneStato(Date dataVariazioneStato) {
		this.dataVariazioneStato = dataVariazioneStato;
	}

}
