/*
 * Carries one acknowledgement record: the XML text to answer with, a code with its description,
 * and optionally the progressive id of the rejected input and its file name. Objects come from one
 * of the two value constructors, or from the empty one plus setters; progId is only filled through
 * setProgId.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

/**
 * Fenp ack che devono rispondere a file in arrivo da altri OLO che non sono validi.
 */
public class GnpFenpAckIn implements Serializable {

	private Long progId;
	
	private Long progIdScarti;
	
	private String nomeFile;
	
	private String xml;
	
	private String code;

	private String codeDescr;
	
	public GnpFenpAckIn() {
		
	}
	
	/**
	 * Leaves progId, progIdScarti and nomeFile null; use the five-argument form when the rejected
	 * record and its file are known.
	 */
	public GnpFenpAckIn(String xml, String code, String codeDescr) {
		this.xml = xml;
		this.code = code;
		this.codeDescr = codeDescr;
	}
	
	public GnpFenpAckIn(Long progIdScarti, String nomeFile, String xml, String code, String codeDescr) {
		this.progIdScarti = progIdScarti;
		this.nomeFile = nomeFile;
		this.xml = xml;
		this.code = code;
		this.codeDescr = codeDescr;
	}

	public Long getProgId() {
		return progId;
	}

	public void setProgId(Long progId) {
		this.progId = progId;
	}

	public Long getProgIdScarti() {
		return progIdScarti;
	}

	public void setProgIdScarti(Long progIdScarti) {
		this.progIdScarti = progIdScarti;
	}

	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public String getXml() {
		return xml;
	}

	public void setXml(String xml) {
		this.xml = xml;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCodeDescr() {
		return codeDescr;
	}

	public void setCodeDescr(String codeDescr) {
		this.codeDescr = codeDescr;
	}

}
