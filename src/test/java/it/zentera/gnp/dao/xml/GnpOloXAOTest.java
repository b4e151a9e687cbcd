/*
 * Exercises GnpOloXAO: an OLO response file is parsed into Xml2 and its responses written again as
 * donor XML, and a GnpDbp record becomes a DBP element that is written into a DBP list document.
 */
package it.zentera.gnp.dao.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.zentera.gnp.dao.db.hb.GnpDbp;
import it.zentera.gnp.dao.xml.olo.gnpolo.response.Xml2;
import it.zentera.gnp.dao.xml.olo.gnpolo.response.types.Type_statoRichiesta;

import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class GnpOloXAOTest {

    @Test
    public void readsTheDonorAnswersOfAnOlo() throws Exception {
        // A minimal Xml2 with one Response of type 2 and state 1; parsing yields one response
        // whose state is the Type_statoRichiesta for "1".
        Xml2 xml = GnpOloXAO.getListaOloResponseFromXml("<Xml2><Response><CodiceOrdineRecipient>9</CodiceOrdineRecipient>"
                + "<Parametri><TipoComunicazione>2</TipoComunicazione><StatoRichiesta>1</StatoRichiesta></Parametri></Response></Xml2>");
        assertEquals(1, xml.getResponseCount());
        assertEquals(Type_statoRichiesta.fromValue("1"), xml.getResponse(0).getParametri().getStatoRichiesta());
        // The parsed responses written back as donor XML keep state 1, so reading and writing
        // agree on that field.
        assertTrue(GnpOloXAO.getXmlDonorFromListaGNPRecord(Arrays.asList(xml.getResponse())).contains("<StatoRichiesta>1</StatoRichiesta>"));
    }

    @Test
    public void writesTheDbpList() throws Exception {
        GnpDbp dbp = new GnpDbp();
        dbp.setRecipient("OLO1");
        // GregorianCalendar months start at 0, so this is 31 January 2024, expected as 2024-01-31
        // in DCO right before MSISDN.
        dbp.setDco(new GregorianCalendar(2024, 0, 31).getTime());
        dbp.setMsisdn("0612");
        dbp.setRoutingNumber("RN1");
        dbp.setTimeStamp(new Date());
        String xml = GnpOloXAO.getXmlDbpFromListaElementi(Arrays.asList(GnpOloXAO.getXmlFromDbpBo(dbp)));
        assertTrue(xml, xml.contains("<DCO>2024-01-31</DCO><MSISDN>0612</MSISDN>"));
    }
}
