package com.zalmerix.tls.interfaceimpl;

import java.util.EventObject;

/**
 * An alert sent or received on a connection. Warnings other than close_notify are ignored.
 */
public class AlertEvent extends EventObject {

	/**
	 * True for a fatal alert. A fatal alert is never ignored, whatever its type.
	 */
	private boolean fatal;

	private int type;

	public AlertEvent(TLSConnectionImpl connection, boolean fatal, int type) {
		super(connection);
		this.fatal = fatal;
		this.type = type;
	}

	public boolean isFatal() {
		return fatal;
	}

	/** A warning that does not end the connection. */
	public boolean isIgnored() {
		// Type 0 is close_notify, so a close_notify warning still counts as not ignored.
		return !fatal && type != 0;
	}

	public int getType() {
		return type;
	}

	public String toString() {
		return (fatal ? "FATAL" : "WARNING") + " alert " + type;
	}
}
