package it.zentera.gnp.dao.xml;

import static org.junit.Assert.assertTrue;

import it.zentera.gnp.dao.db.hb.homezone.HzDbcOutRec;

import java.util.GregorianCalendar;

import org.junit.Test;

public class DbcXAOTest {

    @Test
    public void writesTheHomeZoneNotification() throws Exception {
        HzDbcOutRec rec = new HzDbcOutRec();
        rec.setDet(new GregorianCalendar(2024, 0, 31).getTime());
        rec.setDirectoryNumber("0612345");
        rec.setTipoOperazione(2L);
        String xml = DbcXAO.getXmlFromVO(rec);
        assertTrue(xml, xml.contains("<DET>31-01-2024") && xml.contains("<TIPO_OPERAZIONE>2</TIPO_OPERAZIONE>"));
    }
}
