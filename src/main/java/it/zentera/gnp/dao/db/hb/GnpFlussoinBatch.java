/*
 * Serializable holder for one GnpFlussoinBatch record: eight Long and String fields, the two Long
 * codes gestione and notificationType, and an untyped Set. Constructors and setters store values
 * with no checks, so any field may be null. GnpFlussoinBatchPatternId holds a reference to an
 * instance of this class. Because no equals or hashCode is declared here, that key compares these
 * instances by object identity, not by idFlusso.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class GnpFlussoinBatch implements Serializable {
    private Long idFlusso;
    private Long idSistema;
    private String prefisso;
    private String estensione;
    private String syncFile;
    private String pathFileIn;
    private String tipoProcesso;
    private String descrizione;
    private Long gestione;
    private Long notificationType;

    /**
     * Raw Set that starts empty, with initial capacity 0, rather than null, so a new instance
     * returns an empty set from the getter. The full constructor and the setter replace it with
     * whatever reference they are given, null included.
     */
    private Set gnpFlussoinBatchPatterns = new HashSet(0);

    /**
     * No-argument constructor leaves every field null except the empty Set, so callers must fill
     * it through the setters.
     */
    public GnpFlussoinBatch() {
    }

    /**
     * Sets only five fields. The estensione, syncFile, pathFileIn, descrizione and gestione fields
     * stay null, and the Set keeps its empty default.
     */
    public GnpFlussoinBatch(Long idFlusso,
	    Long idSistema, String prefisso,
	    String tipoProcesso, Long notificationType) {
	this.idFlusso = idFlusso;
	this.idSistema = idSistema;
	this.prefisso = prefisso;
	this.tipoProcesso = tipoProcesso;
	this.notificationType = notificationType;
    }

    /**
     * Stores the passed Set reference as is, without copying it, so later changes the caller makes
     * to that set show through this object.
     */
    public GnpFlussoinBatch(Long idFlusso,
	     Long idSistema, String prefisso,
	    String estensione, String syncFile, String pathFileIn,
	    String tipoProcesso, String descrizione, Long gestione,
	    Long notificationType, Set gnpFlussoinBatchPatterns) {
	this.idFlusso = idFlusso;
	this.idSistema = idSistema;
	this.prefisso = prefisso;
	this.estensione = estensione;
	this.syncFile = syncFile;
	this.pathFileIn = pathFileIn;
	this.tipoProcesso = tipoProcesso;
	this.descrizione = descrizione;
	this.gestione = gestione;
	this.notificationType = notificationType;
	this.gnpFlussoinBatchPatterns = gnpFlussoinBatchPatterns;
    }

    public Long getIdFlusso() {
	return this.idFlusso;
    }

    public void setIdFlusso(Long idFlusso) {
	this.idFlusso = idFlusso;
    }

    public Long getIdSistema() {
	return this.idSistema;
    }

    public void setIdSistema(Long idSistema) {
	this.idSistema = idSistema;
    }

    public String getPrefisso() {
	return this.prefisso;
    }

    public void setPrefisso(String prefisso) {
	this.prefisso = prefisso;
    }

    public String getEstensione() {
	return this.estensione;
    }

    public void setEstensione(String estensione) {
	this.estensione = estensione;
    }

    public String getSyncFile() {
	return this.syncFile;
    }

    public void setSyncFile(String syncFile) {
	this.syncFile = syncFile;
    }

    public String getPathFileIn() {
	return this.pathFileIn;
    }

    public void setPathFileIn(String pathFileIn) {
	this.pathFileIn = pathFileIn;
    }

    public String getTipoProcesso() {
	return this.tipoProcesso;
    }

    public void setTipoProcesso(String tipoProcesso) {
	this.tipoProcesso = tipoProcesso;
    }

    public String getDescrizione() {
	return this.descrizione;
    }

    public void setDescrizione(String descrizione) {
	this.descrizione = descrizione;
    }

    public Long getGestione() {
	return this.gestione;
    }

    public void setGestione(Long gestione) {
	this.gestione = gestione;
    }

    public Long getNotificationType() {
	return this.notificationType;
    }

    public void setNotificationType(Long notificationType) {
	this.notificationType = notificationType;
    }

    /**
     * Returns the stored Set itself, so adding to or removing from the result changes this
     * object's state.
     */
    public Set getGnpFlussoinBatchPatterns() {
	return this.gnpFlussoinBatchPatterns;
    }

    public void setGnpFlussoinBatchPatterns(Set gnpFlussoinBatchPatterns) {
	this.gnpFlussoinBatchPatterns = gnpFlussoinBatchPatterns;
    }
}
