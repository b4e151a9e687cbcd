/*
 * Tests PitagoraRegXAO both ways. A migration request document is written from a
 * GnpPitagoraOutRec. A notification file is then read from the input folder; invalid notifications
 * are dropped one by one while valid ones are kept.
 */
package it.zentera.gnp.dao.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.zentera.gnp.dao.db.hb.GnpPitagoraOutRec;
import it.zentera.gnp.utility.Resources;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;

import noNamespace.NotificaOloRegolatorioDocument;

import org.junit.Test;

public class PitagoraRegXAOTest {

    @Test
    public void writesTheMigrationRequestWithItsAdditionalNumbers() {
        // Record with two numbers: dn1 0611 and dn2 0612. The XML is expected to carry service
        // code F and to list 0612 under DNaggiuntive.
        GnpPitagoraOutRec rec = new GnpPitagoraOutRec();
        rec.setCodiceOrdineRecipient("ORD1");
        rec.setCor("U123");
        rec.setCow("OLO1");
        rec.setDac(new Date());
        rec.setDn1("0611");
        rec.setDn2("0612");
        String xml = PitagoraRegXAO.getXmlPitagoraDocument(Arrays.asList(PitagoraRegXAO.getRichiestaPitagora(rec)));
        assertTrue(xml, xml.contains("<CodiceServizio>F</CodiceServizio>") && xml.contains("<DNaggiuntive>0612</DNaggiuntive>"));
    }

    @Test
    public void dropsTheInvalidNotificationsOfAFile() throws Exception {
        // One header shared by both notifications, so they differ only in what their Acquisizione
        // holds.
        String testata = "<TestataNotifica><CodiceOrdineRecipient>O</CodiceOrdineRecipient><CodiceRecipient>R</CodiceRecipient>"
                + "<CodiceRisorsa1>C</CodiceRisorsa1><DataNotifica>01/01/2024</DataNotifica></TestataNotifica>";
        // The file sits under the input path as "reg" plus the OK suffix. The reader is given only
        // "reg", and the test expects it to build that same path. The parent folders are created
        // in case the input path does not exist yet.
        File file = new File(Resources.getPATH_FILE_IN() + "reg" + Resources.getSUFFIX_FTP_FILE_OK());
        file.getParentFile().mkdirs();
        // The first notification holds RichiestaOk; the second holds Other, an element the reader
        // is expected to reject.
        Files.write(file.toPath(), ("<NotificaOloRegolatorio><NotificaVsRecipient>" + testata + "<Acquisizione><RichiestaOk/></Acquisizione>"
                + "</NotificaVsRecipient><NotificaVsRecipient>" + testata + "<Acquisizione><Other/></Acquisizione></NotificaVsRecipient></NotificaOloRegolatorio>")
                .getBytes(StandardCharsets.UTF_8));
        NotificaOloRegolatorioDocument doc = PitagoraRegXAO.getPitagoraDocumentNoMassive("reg");
        // Only the first notification survives, so the reader drops the invalid one without
        // failing the file.
        assertEquals(1, doc.getNotificaOloRegolatorio().sizeOfNotificaVsRecipientArray());
        assertTrue(doc.getNotificaOloRegolatorio().getNotificaVsRecipientArray(0).getAcquisizione().isSetRichiestaOk());
    }
}
