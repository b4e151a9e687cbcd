/*
 * Writes an OLO reply for an upload outcome and reads it back with MessageReplyOloXAO to check
 * sender, file name and description.
 */
package it.zentera.gnp.dao.xml;

import static org.junit.Assert.assertEquals;

import it.zentera.gnp.dao.xml.olo.messagereplyolo.ack.Reply;
import it.zentera.gnp.obj.ApplicationCostants;

import org.junit.Test;

public class MessageReplyOloXAOTest {

    @Test
    public void repliesWithTheCodeAndItsDescription() throws Exception {
        Reply reply = MessageReplyOloXAO.getMessageReplyFromString(
                MessageReplyOloXAO.getReplyXmlForResponse("OLO1", null, "T", ApplicationCostants.PARAM_UPLOAD_OK));
        assertEquals("OLO1", reply.getHeader().getParametri().getOPERATOREMittente());
        assertEquals("", reply.getHeader().getParametri().getNomeFile());
        // The description is expected to match getDescErrorOlo for the code passed in.
        assertEquals(ApplicationCostants.getDescErrorOlo(ApplicationCostants.PARAM_UPLOAD_OK), reply.getReturnCode().getDescrizione());
    }
}
