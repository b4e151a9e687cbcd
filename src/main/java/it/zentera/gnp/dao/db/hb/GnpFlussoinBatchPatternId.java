/*
 * Serializable composite key built from one GnpFlussoinBatch and one GnpFlussoinBatchPatternIn,
 * with equals and hashCode over both parts. Neither part class overrides equals or hashCode, so
 * two keys match only when they hold the same two object instances. Two instances with equal ids
 * still give distinct keys.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpFlussoinBatchPatternId implements Serializable {
    private GnpFlussoinBatch gnpFlussoinBatch;
    private GnpFlussoinBatchPatternIn gnpFlussoinBatchPatternIn;

    public GnpFlussoinBatchPatternId() {
    }

    public GnpFlussoinBatchPatternId(GnpFlussoinBatch gnpFlussoinBatch,
	    GnpFlussoinBatchPatternIn gnpFlussoinBatchPatternIn) {
	this.gnpFlussoinBatch = gnpFlussoinBatch;
	this.gnpFlussoinBatchPatternIn = gnpFlussoinBatchPatternIn;
    }

    public GnpFlussoinBatch getGnpFlussoinBatch() {
	return this.gnpFlussoinBatch;
    }

    public void setGnpFlussoinBatch(GnpFlussoinBatch gnpFlussoinBatch) {
	this.gnpFlussoinBatch = gnpFlussoinBatch;
    }

    public GnpFlussoinBatchPatternIn getGnpFlussoinBatchPatternIn() {
	return this.gnpFlussoinBatchPatternIn;
    }

    public void setGnpFlussoinBatchPatternIn(
	    GnpFlussoinBatchPatternIn gnpFlussoinBatchPatternIn) {
	this.gnpFlussoinBatchPatternIn = gnpFlussoinBatchPatternIn;
    }

    /**
     * Each part matches when both references are identical, which covers both being null, or when
     * both are non-null and equal. The instanceof test alone already rejects null.
     */
    public boolean equals(Object other) {
	if ((this == other))
	    return true;
	if ((other == null))
	    return false;
	if (!(other instanceof GnpFlussoinBatchPatternId))
	    return false;
	GnpFlussoinBatchPatternId castOther = (GnpFlussoinBatchPatternId) other;

	return ((this.getGnpFlussoinBatch() == castOther.getGnpFlussoinBatch()) || (this
		.getGnpFlussoinBatch() != null
		&& castOther.getGnpFlussoinBatch() != null && this
		.getGnpFlussoinBatch().equals(castOther.getGnpFlussoinBatch())))
		&& ((this.getGnpFlussoinBatchPatternIn() == castOther
			.getGnpFlussoinBatchPatternIn()) || (this
			.getGnpFlussoinBatchPatternIn() != null
			&& castOther.getGnpFlussoinBatchPatternIn() != null && this
			.getGnpFlussoinBatchPatternIn().equals(
				castOther.getGnpFlussoinBatchPatternIn())));
    }

    /**
     * Uses the 17/37 scheme, in which a null part adds 0. With both parts null: 37*(37*17+0)+0 =
     * 23273, the same for every all-null key, as equals requires.
     */
    public int hashCode() {
	int result = 17;

	result = 37
		* result
		+ (getGnpFlussoinBatch() == null ? 0 : this.getGnpFlussoinBatch()
			.hashCode());
	result = 37
		* result
		+ (getGnpFlussoinBatchPatternIn() == null ? 0 : this
			.getGnpFlussoinBatchPatternIn().hashCode());
	return result;
    }

}
