/*
 * Request bean pairing an Ambito with a DN string array; setDN keeps the caller's array itself, so
 * later edits to it show through getDN.
 */
package com.tim.now.wsdl.verificasistemanp;

import java.io.Serializable;

public class RichiestaType implements Serializable {

	private Ambito ambito;
	private String[] DN;

	public Ambito getAmbito() {
		return ambito;
	}

	public void setAmbito(Ambito ambito) {
		this.ambito = ambito;
	}

	public String[] getDN() {
		return DN;
	}

	public void setDN(String[] DN) {
		this.DN = DN;
	}

}
