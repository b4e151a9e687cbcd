/*
 * Checks that DbcXAO writes a home zone record as XML, with its date formatted as day-month-year
 * and time, and its operation type written as a number.
 */
package it.zentera.gnp.dao.xml;

import static org.junit.Assert.assertTrue;

import it.zentera.gnp.dao.db.hb.homezone.HzDbcOutRec;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

public class DbcXAOTest {

    @Test
    public void writesTheHomeZoneNotification() throws Exception {
        HzDbcOutRec rec = new HzDbcOutRec();
        GregorianCalendar det = new GregorianCalendar(TimeZone.getTimeZone("ECT")); // the zone DateUtils writes in
        // Month 0 is January in GregorianCalendar; the milliseconds left from creation are not
        // part of the written format.
        det.set(2024, 0, 31, 10, 20, 30);
        rec.setDet(det.getTime());
        rec.setDirectoryNumber("0612345");
        rec.setTipoOperazione(2L);
        String xml = DbcXAO.getXmlFromVO(rec);
        // The "<" after the seconds checks that nothing more follows the time in DET.
        assertTrue(xml, xml.contains("<DET>31-01-2024 10:20:30<") && xml.contains("<TIPO_OPERAZIONE>2</TIPO_OPERAZIONE>"));
    }
}
