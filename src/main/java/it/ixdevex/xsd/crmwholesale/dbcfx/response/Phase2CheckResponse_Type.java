/*
 * Carries ID_Richiesta, tipoComunicazione, codiceOrdine and idLinea as strings, with names that
 * mirror the phase2chk Request and VerificaNumerazione fields. It adds an array of
 * ESITO_FASE_DUE_TYPE entries, each holding OLO, DATA_PIC and an ESITO.
 */
package it.ixdevex.xsd.crmwholesale.dbcfx.response;

import java.io.Serializable;

public class Phase2CheckResponse_Type implements Serializable {

	/**
	 * By the JavaBeans naming rule, getID_Richiesta gives the property ID_Richiesta, unchanged,
	 * because its first two letters are upper case.
	 */
	private String ID_Richiesta;
	private String tipoComunicazione;
	private String codiceOrdine;
	private String idLinea;
	/**
	 * The array is held and returned by reference and is null until set. The getter
	 * getVERIFICA_FASE_DUE keeps the property name all upper case.
	 */
	private ESITO_FASE_DUE_TYPE[] VERIFICA_FASE_DUE;

	public String getID_Richiesta() {
		return ID_Richiesta;
	}

	public void setID_Richiesta(String ID_Richiesta) {
		this.ID_Richiesta = ID_Richiesta;
	}

	public String getTipoComunicazione() {
		return tipoComunicazione;
	}

	public void setTipoComunicazione(String tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}

	public String getCodiceOrdine() {
		return codiceOrdine;
	}

	public void setCodiceOrdine(String codiceOrdine) {
		this.codiceOrdine = codiceOrdine;
	}

	public String getIdLinea() {
		return idLinea;
	}

	public void setIdLinea(String idLinea) {
		this.idLinea = idLinea;
	}

	public ESITO_FASE_DUE_TYPE[] getVERIFICA_FASE_DUE() {
		return VERIFICA_FASE_DUE;
	}

	public void setVERIFICA_FASE_DUE(ESITO_FASE_DUE_TYPE[] VERIFICA_FASE_DUE) {
		this.VERIFICA_FASE_DUE = VERIFICA_FASE_DUE;
	}

}
