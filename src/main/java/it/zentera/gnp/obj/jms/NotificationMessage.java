/*
 * Serializable carrier of one notification: any payload object plus provider, type, message id,
 * process type, redelivery flag and priority. It implements NotificationMessageIF, so it and its
 * subclasses see the provider and type codes unqualified.
 */
package it.zentera.gnp.obj.jms;

public class NotificationMessage implements java.io.Serializable, NotificationMessageIF {

	/**
	 * Declared as Object, so default serialization of the message fails if this holds a
	 * non-serializable value.
	 */
	private Object tracciato;
	private int systemProvider;
	private int notificationType;
	private String messageID;
    private String processType;
    private boolean redelivered = false;
    /**
     * Starts at -1, so a priority that was never set reads back as -1 rather than 0.
     */
    private int priority = -1;

    public NotificationMessage() {
    }

    public Object getTracciato() {
        return this.tracciato;
    }

    public void setTracciato(Object s) {
        this.tracciato = s;
    }

	public void setNotificationType(int type) {
		this.notificationType = type;
	}

	public int getNotificationType() {
		return this.notificationType;
	}

	public void setSystemProvider(int systemProvider) {
		this.systemProvider = systemProvider;
	}

	public int getSystemProvider() {
		return this.systemProvider;
	}

	public String getMessageID() {
		return this.messageID;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public void setRedelivered(boolean redelivered) {
		this.redelivered = redelivered;
	}

	public boolean isRedelivered() {
		return this.redelivered;
	}

	public int getPriority() {
		return priority;
	}
	
	public void setPriority(int priority) {
		this.priority = priority;
	}

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public String getProcessType() {
        return this.processType;
    }
}
