/*
 * Serializable bean keeping date and time as two separate Strings; their format is neither parsed
 * nor checked, and nothing combines them.
 */
package it.ixdevex.soa.soap.soapheader;

import java.io.Serializable;

public class InteractionDateType implements Serializable {

	private String date;
	private String time;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
