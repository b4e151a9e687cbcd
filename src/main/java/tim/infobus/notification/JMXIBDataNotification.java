/*
 * A JMX notification that carries an Infobus data record. init stores the record, and set can then
 * empty its payload, so init must run before set is called with "data".
 */
package tim.infobus.notification;

import javax.management.Notification;

import tim.infobus.data.IBData;
import tim.infobus.data.IBException;

/**
 *
 *
 * An Infobus execution notification, with JMX notoriety.
 *
 */
public class JMXIBDataNotification extends Notification
        implements JMXIBDataNotificationInterface {
    
    //The data associated with the notification.
    public IBData ibData = null;

    public JMXIBDataNotification(String jmxNotificationType, Object jmxNotificationSource,
            long jmxNotificationSequenceNumber, String jmxNotificationMessage) {
        super(jmxNotificationType, jmxNotificationSource, jmxNotificationSequenceNumber, 
                jmxNotificationMessage);
    }

    private void setIBData(IBData ibData) {
        // Builds a new IBData from the given one instead of keeping the caller's reference.
        this.ibData = new IBData(ibData);
    }
    
    public void set(String fieldName, String dataValue) throws IBNotificationException {
        // Only the name "data" with the value "no" has an effect, replacing the payload with an
        // empty byte array; any other pair is ignored.
        if (fieldName.equals("data")) {
            byte[] data = new byte[0];
            try {
                if (dataValue.equals("no")) {
                    ibData.setData(data);
                }
            } catch (IBException exc) {
                // Wraps the data failure with this class name and the original message as
                // parameters, and keeps it as the cause.
                throw new IBNotificationException("IB_NOTIFICATION_ERROR_EXECUTE", 
                        new String[][] {    
                    {"class", this.getClass().getName()},
                    {"cause", exc.getMessage()}
                },
                exc);
            }
        }
    }

    public IBData getIBData() {
        return ibData;
    }
   
    public void init(Object ibData, Object exec) throws IBNotificationException {
        // Input of any other type leaves ibData unchanged; exec is not used.
        if (ibData instanceof IBData) {
            setIBData((IBData) ibData);
        }            
    }
}
