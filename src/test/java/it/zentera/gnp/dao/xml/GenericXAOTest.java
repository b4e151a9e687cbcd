/*
 * Checks a Castor round trip of a Reply: reading XML into the object and writing it back keeps the
 * fields. It also checks that writing an object without a required element throws Castor's
 * ValidationException.
 */
package it.zentera.gnp.dao.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.zentera.gnp.dao.xml.olo.messagereplyolo.ack.Reply;
import it.zentera.gnp.dao.xml.olo.messagereplyolo.ack.ReturnCode;
import it.zentera.gnp.utility.XmlUtility;

import org.exolab.castor.xml.ValidationException;
import org.junit.Test;

public class GenericXAOTest {

    @Test
    public void marshalsAndReadsBackAReply() throws Exception {
        String xml = "<Reply><Header><Parametri><NomeFile>F1</NomeFile><TipoFile>T</TipoFile>"
                + "<OPERATOREMittente>OLO1</OPERATOREMittente></Parametri></Header>"
                + "<ReturnCode><Codice>0</Codice><Descrizione>ok</Descrizione></ReturnCode></Reply>";
        // XmlUtility parses the string into the Reply class.
        Reply reply = (Reply) XmlUtility.getCastorXmlObjectFromXmlString(Reply.class, xml, true);
        assertEquals("OLO1", reply.getHeader().getParametri().getOPERATOREMittente());
        String out = GenericXAO.getXmlFromVO(reply);
        assertTrue(out, out.contains("<Codice>0</Codice>") && out.contains("<NomeFile>F1</NomeFile>"));
    }

    @Test(expected = ValidationException.class)
    public void refusesARecordMissingARequiredElement() throws Exception {
        Reply reply = new Reply();
        // Only an empty ReturnCode is set and no Header, so marshalling stops on a required
        // element, and the exception comes out as ValidationException.
        reply.setReturnCode(new ReturnCode());
        GenericXAO.getXmlFromVO(reply);
    }
}
