/*
 * Serializable value holding a date, two status strings and two counts, used as the id of
 * GnpReportFenpFoSum. It is filled either field by field after the no-argument constructor or all
 * at once through the five-argument constructor, whose parameter order matches the field order.
 */
package it.zentera.gnp.dao.db.hb.report;

public class GnpReportFenpFoSumId implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The Date is stored by reference, so the getter and setter hand out the same mutable object
	 * and a caller's changes show up here.
	 */
	private java.util.Date dataCorrente;
	private String analisiStatoFile;
	private String stato;
	/**
	 * Long rather than long, so a missing count stays null instead of defaulting to 0.
	 */
	private Long numeroFile;
	private Long numeroRecord;
	
    public GnpReportFenpFoSumId() {
    }
    
    /**
     * The two String parameters are adjacent, so swapping analisiStatoFile and stato still
     * compiles and goes unnoticed.
     */
    public GnpReportFenpFoSumId(java.util.Date dataCorrente, String analisiStatoFile, String stato, Long numeroFile, Long numeroRecord) {
    	this.dataCorrente = dataCorrente;
    	this.analisiStatoFile = analisiStatoFile;
    	this.stato = stato;
    	this.numeroFile = numeroFile;
    	this.numeroRecord = numeroRecord;
	}

	public java.util.Date getDataCorrente() {
		return dataCorrente;
	}

	public void setDataCorrente(java.util.Date dataCorrente) {
		this.dataCorrente = dataCorrente;
	}

	public String getAnalisiStatoFile() {
		return analisiStatoFile;
	}

	public void setAnalisiStatoFile(String analisi_stato_file) {
		this.analisiStatoFile = analisi_stato_file;
	}

	public String getStato() {
		return stato;
	}

	public void setStato(String stato) {
		this.stato = stato;
	}

	public Long getNumeroFile() {
		return numeroFile;
	}

	public void setNumeroFile(Long numeroFile) {
		this.numeroFile = numeroFile;
	}

	public Long getNumeroRecord() {
		return numeroRecord;
	}

	public void setNumeroRecord(Long numeroRecord) {
		this.numeroRecord = numeroRecord;
	}
}
