package it.zentera.gnp.obj;

import it.zentera.gnp.log.Loggable;

/**
 * The process that writes a catalogue log and its process code (GNP_ANAGRAFICA_PROCESSO).
 */
public class LogProcess {

	/**
	 * This is the Loggable whose output is catalogued under the code below.
	 */
	private Loggable process;
	private String codice;

	public Loggable getProcess() {
		return process;
	}

	public void setProcess(Loggable process) {
		this.process = process;
	}

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}
}
