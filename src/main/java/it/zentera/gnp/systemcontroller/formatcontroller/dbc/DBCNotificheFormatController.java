/*
 * Checks an incoming DBC notification field by field and throws an Exception naming the first
 * field that is missing or badly formatted. The checks run in a fixed order, so a notification
 * with several problems reports only the earliest.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.dbc;

import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;

import java.text.SimpleDateFormat;

import noNamespace.NotificaFromDbc;

public class DBCNotificheFormatController extends FormatController{

	public void checkNotificaDbc(NotificaFromDbc parameter) throws Exception {
		
		if(parameter.getID_RICHIESTA() == null || parameter.getID_RICHIESTA().length() == 0)
			throw new Exception("ID_RICHIESTA obbligatorio");
		
		if(parameter.getMSISDN() == null || parameter.getMSISDN().length() == 0)
			throw new Exception("MSISDN obbligatorio");
		
		if(parameter.getCOD_RECIPIENT() == null || parameter.getCOD_RECIPIENT().length() == 0)
			throw new Exception("COD_RECIPIENT obbligatorio");
		
		if(parameter.getDCO() == null || parameter.getDCO().length() == 0)
			throw new Exception("DCO Obbligatorio");
		else{
			// SimpleDateFormat is lenient by default and parse reads only a leading match, so
			// "32-01-2020" is accepted as 1 February and trailing text is ignored; only
			// unparseable input reaches the catch.
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
				sdf.parse(parameter.getDCO());
			} catch (Exception e) {
				throw new Exception("DCO formato errato:"+parameter.getDCO());
			}
		}
			
		if(parameter.getDATA_NOTIFICA() == null || parameter.getDATA_NOTIFICA().length() == 0)
			throw new Exception("DATA_NOTIFICA Obbligatoria");
		else{
			try {
				// Expects the date and time joined by a hyphen, for example "05-03-2021-14:30:00";
				// the same lenient parsing applies.
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy-HH:mm:ss");
				sdf.parse(parameter.getDATA_NOTIFICA());
			} catch (Exception e) {
				throw new Exception("DATA_NOTIFICA formato errato:"+parameter.getDATA_NOTIFICA());
			}
		}
		
		if(parameter.getPROCESSO() == null || parameter.getPROCESSO().length() == 0)
			throw new Exception("PROCESSO Obbligatorio");
		
		if(parameter.getRGN_RECIPIENT() == null || parameter.getRGN_RECIPIENT().length() == 0)
			throw new Exception("RGN_RECIPIENT Obbligatorio");
		
	}
	
}
