/*
 * Holds a process code and name in upper-case fields. Their accessors keep the same spelling, so
 * bean introspection sees the properties as CODICE_PROCESSO and NOME_PROCESSO.
 */
package it.zentera.gnp.obj.dao;

/**
 * Serializable bean for a process of the log catalogue (GNP_ANAGRAFICA_PROCESSO).
 */
public class AnagraficaProcesso implements java.io.Serializable {

	private String CODICE_PROCESSO;
	private String NOME_PROCESSO;

	public void setCODICE_PROCESSO(String CODICE_PROCESSO) {
		this.CODICE_PROCESSO = CODICE_PROCESSO;
	}

	public String getCODICE_PROCESSO() {
		return this.CODICE_PROCESSO;
	}

	public void setNOME_PROCESSO(String NOME_PROCESSO) {
		this.NOME_PROCESSO = NOME_PROCESSO;
	}

	public String getNOME_PROCESSO() {
		return this.NOME_PROCESSO;
	}
}
