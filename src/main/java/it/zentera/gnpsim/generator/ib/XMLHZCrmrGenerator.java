/*
 * Builds one CRMR HZ notification as XML, with a random solution id and line, a DET set CALC_DET
 * working days ahead, and the current time as operation date; the sistema argument is not read.
 */
package it.zentera.gnpsim.generator.ib;

import it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaHZFromCRM;
import it.zentera.gnpsim.base.SimGenerator;
import it.zentera.gnpsim.utility.DateUtils;

import java.util.Date;

/**
 * A CRMR HZ notification (NotificaHZFromCRM) with a random line. Arguments, all optional:
 * args[1] TIPO_CHIAMATA (default HZ), args[2] TIPO_EVENTO (default ESPLETAMENTO).
 */
public class XMLHZCrmrGenerator extends SimGenerator implements XMLGeneratorIF {

	private static final String DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";

	public String generateXml(String[] args, int sistema) throws Exception {
		NotificaHZFromCRM notifica = new NotificaHZFromCRM();
		notifica.setTIPO_CHIAMATA(XMLCrmGenerator.arg(args, 1, "HZ"));
		notifica.setTIPO_EVENTO(XMLCrmGenerator.arg(args, 2, "ESPLETAMENTO"));
		notifica.setID_SOLUTION(getIdEsigenzaSolution());
		notifica.setNUMERO_TELEFONO(getTelefono(10));
		// CALC_DET is read from the general simulator settings and must be an integer; a missing
		// or non-numeric value makes parseInt throw, and no XML is returned.
		int calcDet = Integer.parseInt(propGeneral.getProperty("CALC_DET"));
		notifica.setDET(toString(DateUtils.aggiungiGiorniLavorativiTodate(new Date(), calcDet), DATE_FORMAT));
		notifica.setDATA_OPERAZIONE(toString(new Date(), DATE_FORMAT));
		return getXmlFromCastorObject(notifica, false);
	}
}
