/*
 * Serializable bean holding two strings, sistema and nomeFile: it can be filled through the
 * no-argument constructor plus setters, or in one step through the two-argument constructor, and
 * any field never set stays null.
 */
package it.zentera.gnp.dao.db.hb.report;

public class GnpReportFenpFoDetId implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private String sistema;
	private String nomeFile;

    public GnpReportFenpFoDetId() {
    }
    
    public GnpReportFenpFoDetId(String sistema, String nomeFile) {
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
