package tim.infobus.notification;

/**
 *
 *
 * The JMX interface for the excecution notification associated with the arrival/preparation of an 
 * Infobus data.
 *
 */
public interface JMXIBDataNotificationInterface {
    
    /**
     * Sets one named field of the data notification from its string form.
     */
    public void set(String fieldName, String dataValue) throws IBNotificationException;
    
    /**
     * Attaches the data and execution objects to the notification.
     */
    public void init(Object data, Object exec) throws IBNotificationException;
}
