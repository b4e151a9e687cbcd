package it.zentera.gnp.obj.jms;

/**
 * Notification Message con UniqueId della request<br>
 */

public class UniqueIdNotificationMessage extends NotificationMessage {

	/**
	 * Boxed Long, so null means no request id has been assigned.
	 */
	private Long unique_id;

	public Long getUnique_id() {
		return unique_id;
	}

	public void setUnique_id(Long unique_id) {
		this.unique_id = unique_id;
	}	
}
