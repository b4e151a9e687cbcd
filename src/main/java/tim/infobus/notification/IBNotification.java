package tim.infobus.notification;

import tim.infobus.config.Configurable;

/**
 *
 *
 * The base interface for any Infobus notification.
 *
 */
public interface IBNotification extends Configurable {

    /**
     * Runs the notification on the given input and reports failure as an IBNotificationException.
     */
    public void execute(Object notificationInput) throws IBNotificationException;
    
    public boolean isCritical();
}
