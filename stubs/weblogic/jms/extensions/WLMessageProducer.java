/*
 * Stand-in for the WebLogic JMS producer extension: the delivery delay of the next sends. The
 * start's connection factory hands out senders that implement it (appserver.JmsSenders).
 */
package weblogic.jms.extensions;

import javax.jms.JMSException;

public interface WLMessageProducer {

	void setTimeToDeliver(long timeToDeliver) throws JMSException;
}
