/*
 * Tests PitagoraXdslXAO on NOTIFICA_OLO_BITSTREAM documents. The NoMassive reader keeps the valid
 * RICHIESTA elements and drops the invalid ones. The whole-document reader returns the parsed
 * notification and throws MalformedXmlException when it is invalid. A further test builds a
 * TracciatoOLOxDSL request with XMLBeans and validates it against its schema.
 */
package it.zentera.gnp.dao.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.ixdevex.xsd.crm.xdsl.order.NOTIFICAOLOBITSTREAMDocument.NOTIFICAOLOBITSTREAM.RICHIESTA;
import it.ixdevex.xsd.crm.xdsl.order.TracciatoOLOxDSLDocument;
import it.zentera.gnp.exception.xml.MalformedXmlException;

import java.util.List;

import org.junit.Test;

public class PitagoraXdslXAOTest {

    private static final String NS = "http://xsd.ixdevex.it/crm/xdsl/order";

    /**
     * Wraps a migration fragment in a RICHIESTA with ISP code TLC; it has no prefix, so it takes
     * the default namespace of the root.
     */
    private static String richiesta(String migrazioni) {
        return "<RICHIESTA><DATI_ACCESSO><CODICE_ISP>TLC</CODICE_ISP></DATI_ACCESSO>" + migrazioni + "</RICHIESTA>";
    }

    @Test
    public void keepsOnlyTheValidRequestsOfANotification() throws Exception {
        String xml = "<NOTIFICA_OLO_BITSTREAM xmlns=\"" + NS + "\">"
                + richiesta("<DATI_MIGRAZIONI><CODICE_RISORSA_1>R1</CODICE_RISORSA_1><STATO>OK</STATO></DATI_MIGRAZIONI>")
                + richiesta("<DATI_MIGRAZIONI><UNKNOWN/></DATI_MIGRAZIONI>") + "</NOTIFICA_OLO_BITSTREAM>";
        List<RICHIESTA> ok = PitagoraXdslXAO.getRispostaNewPitagoraXdslFromXmlNoMassive(xml, "f.xml");
        assertEquals(1, ok.size());
        assertEquals("R1", ok.get(0).getDATIMIGRAZIONI().getCODICERISORSA1());
        // Removing UNKNOWN leaves the second request with an empty DATI_MIGRAZIONI; the
        // whole-document reader then accepts the file, and the first request's ISP code reads TLC.
        assertEquals("TLC", PitagoraXdslXAO.getRispostaPitagoraXdslFromXml(xml.replace("<UNKNOWN/>", ""))
                .getRICHIESTAArray(0).getDATIACCESSO().getCODICEISP());
    }

    @Test(expected = MalformedXmlException.class)
    public void refusesAnInvalidNotification() throws Exception {
        // A root with no RICHIESTA at all is expected to fail validation.
        PitagoraXdslXAO.getRispostaPitagoraXdslFromXml("<NOTIFICA_OLO_BITSTREAM xmlns=\"" + NS + "\"/>");
    }

    @Test
    public void buildsAValidXdslRequest() {
        TracciatoOLOxDSLDocument doc = TracciatoOLOxDSLDocument.Factory.newInstance();
        TracciatoOLOxDSLDocument.TracciatoOLOxDSL.Richiesta r = doc.addNewTracciatoOLOxDSL().addNewRichiesta();
        r.addNewTestata().setCodiceOlo("OLO");
        r.getTestata().setCodiceOrdineOlo("1");
        r.addNewTipoRichiesta().addNewMigrazione().addNewMigrazioneADSLRetail().addNewDatiMigrazione().setCodiceRisorsa1("R");
        // Two DNs, 06 and 07, under one NP element of the migration data.
        r.getTipoRichiesta().getMigrazione().getMigrazioneADSLRetail().getDatiMigrazione().addNewNP().setDNArray(new String[] {"06", "07"});
        assertTrue(doc.validate());
        // The serializer may write the ord prefix or another one, so the check also accepts any
        // element ending in DN holding 07.
        assertTrue(doc.xmlText(), doc.xmlText().contains("<ord:DN>07</ord:DN>") || doc.xmlText().contains("DN>07<"));
    }
}
