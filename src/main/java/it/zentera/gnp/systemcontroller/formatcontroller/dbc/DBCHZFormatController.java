/*
 * Builds the outgoing DBC record for a home-zone request and turns it into XML: createHzDbcOutRec
 * copies fields from the request row, then getTracciato hands that record to DbcXAO for
 * serialization.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.dbc;

import it.zentera.gnp.dao.db.hb.homezone.HzDbcOutRec;
import it.zentera.gnp.dao.db.hb.homezone.HzRichiesteRec;
import it.zentera.gnp.dao.xml.DbcXAO;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;

/**
 * Classe che gateisce la trasformazione Da Richiesta DBC
 * 
 */
public class DBCHZFormatController extends FormatController{

	
	public String getTracciato(HzDbcOutRec hzDbcOutRec) throws Exception {
		return DbcXAO.getXmlFromVO(hzDbcOutRec);
	}
	
	public HzDbcOutRec createHzDbcOutRec(HzRichiesteRec richiestaRec){
		
		HzDbcOutRec hzDbcOutRec = new HzDbcOutRec();
		
		hzDbcOutRec.setDet(richiestaRec.getDet());
		hzDbcOutRec.setDirectoryNumber(richiestaRec.getNumeroTelefono());
		hzDbcOutRec.setIdRichiesta(richiestaRec.getIdRichiesta());
		// Operation type is fixed at 6 for every record this method builds, whatever the request
		// row holds.
		hzDbcOutRec.setTipoOperazione(new Long(6));
		
		return hzDbcOutRec;
	}
}
