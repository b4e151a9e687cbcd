package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;
import java.sql.Clob;

public class GnpCrmaHeaderIn implements Serializable {

	private Long uniqueId;
	private String idmsg;
	/**
	 * A JDBC Clob is normally readable only while its connection is open; read it before the
	 * session closes.
	 */
	private Clob payload;
	

		
	/**
	 * uniqueId is not set here and stays null until assigned.
	 */
	public GnpCrmaHeaderIn(String idmsg, Clob payload) {
		super();
		this.idmsg = idmsg;
		this.payload = payload;
	}

	public GnpCrmaHeaderIn() {
	}


	/**
	 * @return the uniqueId
	 */
	public Long getUniqueId() {
		return uniqueId;
	}

	/**
	 * @param uniqueId the uniqueId to set
	 */
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}


	/**
	 * @return the idmsg
	 */
	public String getIdmsg() {
		return idmsg;
	}

	/**
	 * @param idmsg the idmsg to set
	 */
	public void setIdmsg(String idmsg) {
		this.idmsg = idmsg;
	}

	/**
	 * @return the payload
	 */
	public Clob getPayload() {
		return payload;
	}

	/**
	 * @param payload the payload to set
	 */
	public void setPayload(Clob payload) {
		this.payload = payload;
	}

}
