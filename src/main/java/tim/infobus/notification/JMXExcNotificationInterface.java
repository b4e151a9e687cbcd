package tim.infobus.notification;

/**
 *
 *
 * The JMX interface for the excecution notification associated with the arrival/preparation of an 
 * Infobus data.
 *
 */
public interface JMXExcNotificationInterface {
    
    /**
     * Sets one named field of the notification from its string form.
     */
    public void set(String fieldName, String dataValue) throws IBNotificationException;
    
    /**
     * Prepares the notification from a data object and an execution object.
     */
    public void init(Object data, Object exec) throws IBNotificationException;
}
