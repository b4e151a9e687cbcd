/*
 * Checks that CrmXAO reads CRM XML into generated objects and writes a request object back out as
 * XML. It also checks that a document with a required element missing is reported as
 * MalformedXmlException.
 */
package it.zentera.gnp.dao.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.zentera.gnp.dao.xml.crm.crmtodbcfx.voip35.DN;
import it.zentera.gnp.dao.xml.crm.crmtodbcfx.voip35.NotificaVOIPFromCRM;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqverifiche.Corpo;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqverifiche.SetVerificheA428Request;
import it.zentera.gnp.exception.xml.MalformedXmlException;

import org.junit.Test;

public class CrmXAOTest {

    @Test
    public void readsAVoipNotificationWithItsNumbers() throws Exception {
        // Two DN entries are given, and only the first has PRIMARIO.
        NotificaVOIPFromCRM n = CrmXAO.getNotificaVOIPFromCRMFromXmlAcquisizione("<NotificaVOIPFromCRM>"
                + "<ID_ESIGENZA>E1</ID_ESIGENZA><TIPO_EVENTO>ATTIVAZIONE</TIPO_EVENTO><LISTA_DN>"
                + "<DN><NUM_TEL>0611</NUM_TEL><PRIMARIO>S</PRIMARIO></DN><DN><NUM_TEL>0612</NUM_TEL></DN>"
                + "</LISTA_DN></NotificaVOIPFromCRM>");
        assertEquals("E1", n.getID_ESIGENZA());
        // The count reflects both DN elements of LISTA_DN.
        assertEquals(2, n.getLISTA_DN().getDNCount());
        // iterateDN yields the entries in document order, so the first is the one marked S.
        assertEquals("S", ((DN) n.getLISTA_DN().iterateDN().next()).getPRIMARIO());
    }

    @Test(expected = MalformedXmlException.class)
    public void turnsAMissingRequiredElementIntoMalformedXml() throws Exception {
        // Only TI_OU_NUM is present, so the check on required elements fails and surfaces as
        // MalformedXmlException.
        CrmXAO.getEsitoVerificaRid("<NotificaEsitoRid><TI_OU_NUM>1</TI_OU_NUM></NotificaEsitoRid>");
    }

    @Test
    public void writesTheA428Request() throws Exception {
        SetVerificheA428Request req = new SetVerificheA428Request();
        Corpo corpo = new Corpo();
        corpo.setDirectoryNumber("0655");
        req.setCorpo(corpo);
        String xml = CrmXAO.getXmlFromSetEvDBCFXReq(req);
        // The XML is passed as the assertion message, so a failure shows the whole document.
        assertTrue(xml, xml.contains("<Corpo><DirectoryNumber>0655</DirectoryNumber></Corpo>"));
    }
}
