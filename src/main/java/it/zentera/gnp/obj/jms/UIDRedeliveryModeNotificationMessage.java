/*
 * Extends the unique-id message with an int counter, separate from the inherited redelivered flag;
 * it starts at 0 and changes only through its setter.
 */
package it.zentera.gnp.obj.jms;

/**
 * Notification Message con UniqueId della request e redeliveryCount<br>
 * 
 */

public class UIDRedeliveryModeNotificationMessage extends UniqueIdNotificationMessage {

	private static final long serialVersionUID = 1L;
	
	private int redeliveryCount;

	public int getRedeliveryCount() {
		return redeliveryCount;
	}

	public void setRedeliveryCount(int redeliveryCount) {
		this.redeliveryCount = redeliveryCount;
	}	
}
