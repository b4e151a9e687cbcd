/*
 * Holds a message header as eighteen plain String slots, each read and written through one
 * getter/setter pair with no checks, conversion or defaults, so every slot is null until set.
 * There is no shared state and no required call order: any setter may be called at any time, and a
 * later call overwrites the earlier value. Java's default serialization writes all fields,
 * including password, as they stand.
 */
package esb.www.soap.header;

import java.io.Serializable;

public class SOAPHeader implements Serializable {
	private String user;
	private String password;
	private String service;
	private String typeMsg;
	private String operation;
	/**
	 * timestamp and receiveTimestamp are kept as text, so the class never parses or compares them
	 * and their format is whatever the caller supplies.
	 */
	private String timestamp;
	private String iDMsg;
	private String iDMsgESB;
	private String sRC;
	private String dEST;
	private String execState;
	private String receiveTimestamp;
	private String notes;
	private String sIDBusinessID;
	private String sIDTransactionID;
	private String sIDMsgType;
	private String sIDMsgID;
	private String sIDMsgCode;

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getTypeMsg() {
		return typeMsg;
	}

	public void setTypeMsg(String typeMsg) {
		this.typeMsg = typeMsg;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * After "get" this name starts with two capitals, so JavaBeans introspection keeps it
	 * unchanged and reports the property as IDMsg rather than the field name iDMsg. The same holds
	 * for IDMsgESB, SRC, DEST and the SID properties, while getUser yields user. Renaming a getter
	 * therefore changes the key that bean-based mappers see.
	 */
	public String getIDMsg() {
		return iDMsg;
	}

	public void setIDMsg(String iDMsg) {
		this.iDMsg = iDMsg;
	}

	public String getIDMsgESB() {
		return iDMsgESB;
	}

	public void setIDMsgESB(String iDMsgESB) {
		this.iDMsgESB = iDMsgESB;
	}

	public String getSRC() {
		return sRC;
	}

	public void setSRC(String sRC) {
		this.sRC = sRC;
	}

	public String getDEST() {
		return dEST;
	}

	public void setDEST(String dEST) {
		this.dEST = dEST;
	}

	public String getExecState() {
		return execState;
	}

	public void setExecState(String execState) {
		this.execState = execState;
	}

	public String getReceiveTimestamp() {
		return receiveTimestamp;
	}

	public void setReceiveTimestamp(String receiveTimestamp) {
		this.receiveTimestamp = receiveTimestamp;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getSIDBusinessID() {
		return sIDBusinessID;
	}

	public void setSIDBusinessID(String sIDBusinessID) {
		this.sIDBusinessID = sIDBusinessID;
	}

	public String getSIDTransactionID() {
		return sIDTransactionID;
	}

	public void setSIDTransactionID(String sIDTransactionID) {
		this.sIDTransactionID = sIDTransactionID;
	}

	public String getSIDMsgType() {
		return sIDMsgType;
	}

	public void setSIDMsgType(String sIDMsgType) {
		this.sIDMsgType = sIDMsgType;
	}

	public String getSIDMsgID() {
		return sIDMsgID;
	}

	public void setSIDMsgID(String sIDMsgID) {
		this.sIDMsgID = sIDMsgID;
	}

	public String getSIDMsgCode() {
		return sIDMsgCode;
	}

	public void setSIDMsgCode(String sIDMsgCode) {
		this.sIDMsgCode = sIDMsgCode;
	}
}
