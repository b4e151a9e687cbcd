/*
 * Serializable entry that pairs a GnpFlussoinBatchPatternId key, naming a GnpFlussoinBatch and a
 * GnpFlussoinBatchPatternIn, with a Long posizione. It declares no equals or hashCode, so the key
 * carries identity.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpFlussoinBatchPattern implements Serializable {
    private GnpFlussoinBatchPatternId id;
    private Long posizione;

    public GnpFlussoinBatchPattern() {
    }

    public GnpFlussoinBatchPattern(GnpFlussoinBatchPatternId id, Long posizione) {
	this.id = id;
	this.posizione = posizione;
    }

    public GnpFlussoinBatchPatternId getId() {
	return this.id;
    }

    public void setId(GnpFlussoinBatchPatternId id) {
	this.id = id;
    }

    public Long getPosizione() {
	return this.posizione;
    }

    public void setPosizione(Long posizione) {
	this.posizione = posizione;
    }

}
