package it.zentera.gnp.recovery;

/**
 * A controller whose input rows marked with the given DA_SCODARE value can be queued again.
 */
public interface RecoveryIF {

	/**
	 * Any failure is thrown unwrapped as a plain Exception, so callers must handle every kind.
	 */
	public void recovery(int daScodare) throws Exception;
}
