/*
 * Plain Serializable record that pairs an idRichiesta and a nomeFile with three dates and a
 * motivazione text, plus a uniqueId. It has no logic of its own. GnpFenpRichiesteOutStoricoDAO
 * saves and queries it, and that DAO's findByNomeFileAndIdRichiesta looks records up by the
 * nomeFile and idRichiesta pair.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * Corrisponde agli ID_RICHIESTA che per un motivo o per l'altro non sono stati acquisiti
 *
 */
public class GnpFenpRichiesteOutStorico implements Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Unlike progId in the sibling classes, uniqueId is filled by the full constructor.
	 */
	private Long uniqueId;
	private Long idRichiesta;
	private String nomeFile;
	private Date dataInvio;
	private Date dataMancataAcquisizione;
	private Date ultimoTentativo;
	private String motivazione;
	
	public GnpFenpRichiesteOutStorico() {
	}
	
	
	/**
	 * Parameter order differs from field order: the three Dates arrive as dataMancataAcquisizione,
	 * ultimoTentativo, dataInvio, so passing them in declaration order still compiles but stores
	 * each date in the wrong field.
	 */
	public GnpFenpRichiesteOutStorico(Long uniqueId, Long idRichiesta, String nomeFile, Date dataMancataAcquisizione, Date ultimoTentativo, Date dataInvio, String motivazione) {
		super();
		this.uniqueId = uniqueId;
		this.idRichiesta = idRichiesta;
		this.nomeFile = nomeFile;
		this.dataMancataAcquisizione = dataMancataAcquisizione;
		this.ultimoTentativo = ultimoTentativo;
		this.motivazione = motivazione;
		this.dataInvio = dataInvio;
	}
	
	
	public Long getUniqueId() {
		return uniqueId;
	}
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}
	public Long getIdRichiesta() {
		return idRichiesta;
	}
	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	public String getNomeFile() {
		return nomeFile;
	}
	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}
	public Date getDataMancataAcquisizione() {
		return dataMancataAcquisizione;
	}
	public void setDataMancataAcquisizione(Date dataMancataAcquisizione) {
		this.dataMancataAcquisizione = dataMancataAcquisizione;
	}
	public Date getUltimoTentativo() {
		return ultimoTentativo;
	}
	public void setUltimoTentativo(Date ultimoTentativo) {
		this.ultimoTentativo = ultimoTentativo;
	}
	public String getMotivazione() {
		return motivazione;
	}
	public void setMotivazione(String motivazione) {
		this.motivazione = motivazione;
	}


	public Date getDataInvio() {
		return dataInvio;
	}


	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}
	
	
	
}
