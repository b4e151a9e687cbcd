/*
 * Bean pairing a codiceOLO string with a Calendar date and an EsitoType; fields start null and
 * setters take any value.
 */
package com.tim.now.xsd.rispostaverificaesitofase2;

import java.io.Serializable;
import java.util.Calendar;

public class VerificaFase2Type implements Serializable {

	private String codiceOLO;
	/**
	 * The Calendar is held by reference, so mutating it after setDataPic changes this object's
	 * date.
	 */
	private Calendar dataPic;
	private EsitoType esito;

	public String getCodiceOLO() {
		return codiceOLO;
	}

	public void setCodiceOLO(String codiceOLO) {
		this.codiceOLO = codiceOLO;
	}

	public Calendar getDataPic() {
		return dataPic;
	}

	public void setDataPic(Calendar dataPic) {
		this.dataPic = dataPic;
	}

	public EsitoType getEsito() {
		return esito;
	}

	public void setEsito(EsitoType esito) {
		this.esito = esito;
	}

}
