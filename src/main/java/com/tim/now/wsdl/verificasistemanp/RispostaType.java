/*
 * Response bean holding an RC, an error text and an array of Sistema_DNType entries; nothing is
 * set by default, so each getter returns null until its setter runs.
 */
package com.tim.now.wsdl.verificasistemanp;

import java.io.Serializable;

public class RispostaType implements Serializable {

	private RC RC;
	private String errMSG;
	private Sistema_DNType[] sistema_DN;

	public RC getRC() {
		return RC;
	}

	public void setRC(RC RC) {
		this.RC = RC;
	}

	public String getErrMSG() {
		return errMSG;
	}

	public void setErrMSG(String errMSG) {
		this.errMSG = errMSG;
	}

	public Sistema_DNType[] getSistema_DN() {
		return sistema_DN;
	}

	public void setSistema_DN(Sistema_DNType[] sistema_DN) {
		this.sistema_DN = sistema_DN;
	}

}
