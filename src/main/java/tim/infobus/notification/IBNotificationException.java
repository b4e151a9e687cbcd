/*
 * Carries an Infobus error named by a message id, with optional key/value parameter pairs, and can
 * hold the throwable that set it off.
 */
package tim.infobus.notification;

import tim.infobus.data.IBException;

/**
 *
 *
 * Exception associated with the Infobus notifications.
 *
 */
public class IBNotificationException extends IBException {

    protected Throwable cause = null;

    public IBNotificationException(String idMessage) {
        super(idMessage);
    }

    public IBNotificationException(String idMessage, String[][] params) {
        super(idMessage, params);
    }

    public IBNotificationException(String idMessage, Throwable cause) {
        super(idMessage);
        this.cause = cause;
    }

    public IBNotificationException(String idMessage,
                                   String[][] params,
                                   Throwable cause) {
        super(idMessage, params);
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        // Returns the cause passed to these constructors, or falls back to the superclass cause
        // when none was given.
        return cause != null ? cause : super.getCause();
    }

}
