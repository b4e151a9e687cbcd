/*
 * Header bean for a transaction: an id string, a Calendar date and a Sistema_Origine. All fields
 * start null, and no setter checks its argument.
 */
package com.tim.now.wsdl.verificasistemanp;

import java.io.Serializable;
import java.util.Calendar;

public class TestataType implements Serializable {

	private String transaction_Id;
	/**
	 * Stored and returned as the same Calendar object, so changing a Calendar after
	 * setTransaction_Date, or one got from the getter, changes this header's date.
	 */
	private Calendar transaction_Date;
	private Sistema_Origine sistema_Origine;

	public String getTransaction_Id() {
		return transaction_Id;
	}

	public void setTransaction_Id(String transaction_Id) {
		this.transaction_Id = transaction_Id;
	}

	public Calendar getTransaction_Date() {
		return transaction_Date;
	}

	public void setTransaction_Date(Calendar transaction_Date) {
		this.transaction_Date = transaction_Date;
	}

	public Sistema_Origine getSistema_Origine() {
		return sistema_Origine;
	}

	public void setSistema_Origine(Sistema_Origine sistema_Origine) {
		this.sistema_Origine = sistema_Origine;
	}

}
