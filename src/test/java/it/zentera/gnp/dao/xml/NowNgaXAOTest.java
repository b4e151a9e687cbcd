/*
 * Checks that NowNgaXAO parses a NOTIFICA_OLO_NGA document in its namespace and throws
 * MalformedXmlException for one holding an element outside the schema.
 */
package it.zentera.gnp.dao.xml;

import static org.junit.Assert.assertEquals;

import it.ixdevex.xsd.crm.xdsl.nga.NOTIFICAOLONGADocument;
import it.zentera.gnp.exception.xml.MalformedXmlException;

import org.junit.Test;

public class NowNgaXAOTest {

    /**
     * Opening tags shared by both tests, with the nga namespace as default so the child elements
     * inherit it; each test closes them itself.
     */
    private static final String OPEN = "<NOTIFICA_OLO_NGA xmlns=\"http://xsd.ixdevex.it/crm/xdsl/nga\"><RICHIESTA><DATI_MIGRAZIONI>";

    @Test
    public void readsTheMigrationDataOfEachRequest() throws Exception {
        NOTIFICAOLONGADocument.NOTIFICAOLONGA n = NowNgaXAO.getRispostaNowNgaFromXml(
                OPEN + "<STATO>ESPLETATA</STATO><DIRECTORY_NUMBER_1>0612</DIRECTORY_NUMBER_1></DATI_MIGRAZIONI></RICHIESTA></NOTIFICA_OLO_NGA>", "n.xml");
        assertEquals("0612", n.getRICHIESTAArray(0).getDATIMIGRAZIONI().getDIRECTORYNUMBER1());
    }

    @Test(expected = MalformedXmlException.class)
    public void refusesAnElementOutsideTheSchema() throws Exception {
        NowNgaXAO.getRispostaNowNgaFromXml(OPEN + "<X/></DATI_MIGRAZIONI></RICHIESTA></NOTIFICA_OLO_NGA>", "n.xml");
    }
}
