package it.zentera.gnp.obj.jms;

/**
 * Notification Message con UniqueId della request  e dataInsert del messaggio JMS<br>
 * VEDERE UniqueIdNotificationMessage
 */

public class UniqueIdAndDateNotificationMessage extends NotificationMessage {

	/**
	 * Declares its own unique_id and does not extend UniqueIdNotificationMessage, so an instanceof
	 * check on that class fails for these messages.
	 */
	private Long unique_id;
	
	/**
	 * The stored reference is returned and set as is, so callers share one mutable Date.
	 */
	private java.util.Date insertDate;

	public Long getUnique_id() {
		return unique_id;
	}

	public void setUnique_id(Long unique_id) {
		this.unique_id = unique_id;
	}

	public java.util.Date getInsertDate() {
		return insertDate;
	}

	public void setInsertDate(java.util.Date insertDate) {
		this.insertDate = insertDate;
	}	
}
