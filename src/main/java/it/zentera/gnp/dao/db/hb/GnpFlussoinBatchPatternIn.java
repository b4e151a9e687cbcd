/*
 * Serializable holder of an idPattern, a tipo String, a Long lunghezza, a formato String and an
 * untyped Set. GnpFlussoinBatchPatternId pairs an instance of this class with a GnpFlussoinBatch.
 * Since equals and hashCode are not overridden, that key compares these objects by identity.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class GnpFlussoinBatchPatternIn implements Serializable {
    private Long idPattern;
    private String tipo;
    private Long lunghezza;
    private String formato;
    /**
     * Starts as an empty Set, so the no-argument and four-argument constructors leave it empty
     * rather than null. The five-argument constructor and the setter store the passed reference
     * without copying it.
     */
    private Set gnpFlussoinBatchPatterns = new HashSet(0);

    public GnpFlussoinBatchPatternIn() {
    }

    public GnpFlussoinBatchPatternIn(Long idPattern, String tipo,
	    Long lunghezza, String formato) {
	this.idPattern = idPattern;
	this.tipo = tipo;
	this.lunghezza = lunghezza;
	this.formato = formato;
    }

    public GnpFlussoinBatchPatternIn(Long idPattern, String tipo,
	    Long lunghezza, String formato, Set gnpFlussoinBatchPatterns) {
	this.idPattern = idPattern;
	this.tipo = tipo;
	this.lunghezza = lunghezza;
	this.formato = formato;
	this.gnpFlussoinBatchPatterns = gnpFlussoinBatchPatterns;
    }

    public Long getIdPattern() {
	return this.idPattern;
    }

    public void setIdPattern(Long idPattern) {
	this.idPattern = idPattern;
    }

    public String getTipo() {
	return this.tipo;
    }

    public void setTipo(String tipo) {
	this.tipo = tipo;
    }

    public Long getLunghezza() {
	return this.lunghezza;
    }

    public void setLunghezza(Long lunghezza) {
	this.lunghezza = lunghezza;
    }

    public String getFormato() {
	return this.formato;
    }

    public void setFormato(String formato) {
	this.formato = formato;
    }

    public Set getGnpFlussoinBatchPatterns() {
	return this.gnpFlussoinBatchPatterns;
    }

    public void setGnpFlussoinBatchPatterns(Set gnpFlussoinBatchPatterns) {
	this.gnpFlussoinBatchPatterns = gnpFlussoinBatchPatterns;
    }

}
