/*
 * Serializable key pair of sistema and nomeFile held by GnpReportFenpFoDetYest. The no-argument
 * constructor with setters and the two-argument constructor are alternative ways to fill it, and
 * any field left unset stays null.
 */
package it.zentera.gnp.dao.db.hb.report;

public class GnpReportFenpFoDetYestId implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private String sistema;
	private String nomeFile;
	
    public GnpReportFenpFoDetYestId() {
    }
    
    public GnpReportFenpFoDetYestId(String sistema, String nomeFile) {
    	this.sistema = sistema;
		this.nomeFile = nomeFile;
	}

	public String getSistema() {
		return sistema;
	}

	public void setSistema(String sistema) {
		this.sistema = sistema;
	}

	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

}
