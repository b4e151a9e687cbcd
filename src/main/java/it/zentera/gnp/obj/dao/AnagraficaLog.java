/*
 * Serializable bean carrying four values, SEVERITA, DESCRIZIONE, LOG_ON and CODICE_LOG. Each value
 * is set and read independently through plain accessors, and no method validates or derives
 * anything. The int constants are 1/0 pairs declared beside the fields.
 */
package it.zentera.gnp.obj.dao;

public class AnagraficaLog implements java.io.Serializable {

	public static final int REGISTRA_EVENTO_ON = 1;
	public static final int REGISTRA_EVENTO_OFF = 0;
	public static final int LOG_ON_ON = 1;
	public static final int LOG_ON_OFF = 0;

	private String SEVERITA;
	private String DESCRIZIONE;
	private int LOG_ON;
	private String CODICE_LOG;

	/**
	 * Delegates to default serialization, so the stream carries exactly the four non-static fields
	 * and the constants are not written.
	 */
	private void readObject(java.io.ObjectInputStream ois) throws ClassNotFoundException, java.io.IOException {
		ois.defaultReadObject();
	}

	private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException {
		oos.defaultWriteObject();
	}
	
	public void setSEVERITA(String SEVERITA) {
		this.SEVERITA = SEVERITA;
	}

	public String getSEVERITA() {
		return this.SEVERITA;
	}
	
	public void setDESCRIZIONE(String DESCRIZIONE) {
		this.DESCRIZIONE = DESCRIZIONE;
	}

	public String getDESCRIZIONE() {
		return this.DESCRIZIONE;
	}
	
	public void setLOG_ON(int LOG_ON) {
		this.LOG_ON = LOG_ON;
	}

	public int getLOG_ON() {
		return this.LOG_ON;
	}

	public String getCODICE_LOG() {
		return CODICE_LOG;
	}

	public void setCODICE_LOG(String cODICE_LOG) {
		CODICE_LOG = cODICE_LOG;
	}
}
