package it.zentera.crontab.utility;

import java.util.Date;

/**
 * The moment a crontab event fires, checked against the holidays by Resources.isFestivo.
 */
public class EventTime {

	/**
	 * The reference is stored as given. It is neither copied nor checked for null.
	 */
	private final Date time;

	public EventTime(Date time) {
		this.time = time;
	}

	public Date getTime() {
		return time;
	}
}
