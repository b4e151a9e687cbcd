/*
 * Checks that DbcfxgoXAO reads a DBCFXGO trace in which exactly one notification fills the choice
 * wrapper, and that GenericXAO writes it back. A trace that carries two notifications at once is
 * reported as MalformedXmlException.
 */
package it.zentera.gnp.dao.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.NOTIFICA_RECIPIENT;
import it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.TRACCIATO_NOTIFICA_DBCFXGO;
import it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.TRACCIATO_NOTIFICA_DBCFXGOChoice;
import it.zentera.gnp.exception.xml.MalformedXmlException;

import org.junit.Test;

public class DbcfxgoXAOTest {

    @Test
    public void readsTheRecipientNotificationAndWritesItBack() throws Exception {
        TRACCIATO_NOTIFICA_DBCFXGO t = DbcfxgoXAO.getNotificaFromCRMFromXmlAcquisizione("<TRACCIATO_NOTIFICA_DBCFXGO>"
                + "<TIPO_NOTIFICA>RECIPIENT</TIPO_NOTIFICA><NOTIFICA_RECIPIENT><CODICE_ORDINE>42</CODICE_ORDINE>"
                + "<ESITO>OK</ESITO></NOTIFICA_RECIPIENT></TRACCIATO_NOTIFICA_DBCFXGO>");
        TRACCIATO_NOTIFICA_DBCFXGOChoice choice = t.getTRACCIATO_NOTIFICA_DBCFXGOChoice();
        // The recipient branch of the choice is filled, while the donor branch stays null.
        NOTIFICA_RECIPIENT rec = choice.getNOTIFICA_RECIPIENT();
        assertEquals("42", rec.getCODICE_ORDINE());
        assertNull(choice.getNOTIFICA_DONOR());
        // Writing the same object back must give the recipient element with its fields in the same
        // order.
        String xml = GenericXAO.getXmlFromVO(t);
        assertTrue(xml, xml.contains("<NOTIFICA_RECIPIENT><CODICE_ORDINE>42</CODICE_ORDINE><ESITO>OK</ESITO>"));
    }

    @Test(expected = MalformedXmlException.class)
    public void refusesTwoNotificationsInOneTrace() throws Exception {
        // RECIPIENT and DONOR are both present in one choice, so reading the trace fails.
        DbcfxgoXAO.getNotificaFromCRMFromXmlAcquisizione("<TRACCIATO_NOTIFICA_DBCFXGO><TIPO_NOTIFICA>X</TIPO_NOTIFICA>"
                + "<NOTIFICA_RECIPIENT/><NOTIFICA_DONOR/></TRACCIATO_NOTIFICA_DBCFXGO>");
    }
}
