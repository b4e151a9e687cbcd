package it.zentera.gnp.dao.xml;

import it.zentera.gnp.dao.db.hb.homezone.HzDbcOutRec;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.XmlUtility;

import mnp.xml.dao.dbcfx.notifica.NotificaHZFromDBCFX;

/**
 * Esegue la conversione da VO "tracciato" input a stringa output.
 * La classe contiene un solo static method per la conversione del VO in stringa xml.
 *
 */
public class DbcXAO extends GenericXAO {

	private static final String DET_FORMAT = "dd-MM-yyyy HH:mm:ss";

	private DbcXAO() {}

	/**
	 * Builds the outgoing home-zone notification from the record; a null tipoOperazione makes
	 * intValue() throw a NullPointerException.
	 */
	public static String getXmlFromVO(HzDbcOutRec vo) throws Exception {
		NotificaHZFromDBCFX notifica = new NotificaHZFromDBCFX();
		// DET is sent as text formatted with DET_FORMAT, not as a date type.
		notifica.setDET(DateUtils.toString(vo.getDet(), DET_FORMAT));
		notifica.setDIRECTORY_NUMBER(vo.getDirectoryNumber());
		notifica.setTIPO_OPERAZIONE(vo.getTipoOperazione().intValue());
		String xml = XmlUtility.getXmlStringFromCastorXmlObject(notifica, true);
		return xml;
	}
}
