/*
 * Turns an incoming XML trace into either an accepted HzCrmrInRec or a discard HzCrmrScartiIn
 * carrying a reason, and reports which one by returning ESITO_OK or ESITO_KO. checkAttivazione
 * parses the trace, checks its validity and its two date fields, then fills one of the two fields,
 * which are read back through the getters. Each call sets only one field, so the other keeps
 * whatever an earlier call left; read the getter that matches the returned code.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.crm;

import it.zentera.gnp.dao.db.hb.homezone.HzCrmrInRec;
import it.zentera.gnp.dao.db.hb.homezone.HzCrmrScartiIn;
import it.zentera.gnp.dao.xml.CrmXAO;
import it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaHZFromCRM;
import it.zentera.gnp.exception.xml.MalformedXmlException;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;
import it.zentera.gnp.utility.DateUtils;

public class CRMRHZFormatController extends FormatController
{

    /**
     * Returned by checkAttivazione when a HzCrmrInRec was built; ESITO_KO means a HzCrmrScartiIn
     * holds the reason instead.
     */
    public static final int ESITO_OK = 0;
    public static final int ESITO_KO = 1;


    /**
     * One pattern serves both for checking DET and DATA_OPERAZIONE and for converting them, so a
     * value that passes the check is parsed by the same rule.
     */
    private static final String DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";

    private static final String ERRORE_NON_CONFORME_XSD = "TRACCIATO NON CONFORME ALL'XSD";
    private static final String ERRORE_FORMATO_DATA = "FORMATO DELLA DATA ERRATO: ";

    // istanza su cui operare
    private HzCrmrInRec hzCrmrInRec;
    private HzCrmrScartiIn hzCrmrScartiIn;


    public int checkAttivazione(String tracciato) throws Exception
        {
        try
        {
            NotificaHZFromCRM notifica = CrmXAO.getNotificaHZFromCRMFromXmlAcquisizione(tracciato);

            if (!notifica.isValid())
            {
                this.createHzCrmrScartiIn(tracciato, ERRORE_NON_CONFORME_XSD);
                return ESITO_KO;
            }

            // DET is checked before DATA_OPERAZIONE, so when both are malformed the discard reason
            // names DET.
            if (!this.checkDataisOk(notifica.getDET(), DATE_FORMAT))
            {
                this.createHzCrmrScartiIn(tracciato, ERRORE_FORMATO_DATA + "DET");
                return ESITO_KO;
            }

            if (!this.checkDataisOk(notifica.getDATA_OPERAZIONE(), DATE_FORMAT))
            {
                this.createHzCrmrScartiIn(tracciato, ERRORE_FORMATO_DATA + "DATA OPERAZIONE");
                return ESITO_KO;
            }
            this.createHzCrmrInRec(notifica);
            return ESITO_OK;
        } catch (MalformedXmlException mex)
        {
            // A trace that cannot be parsed gets the same reason as one that parses but is not
            // valid; other exceptions are not caught here and propagate to the caller.
            this.createHzCrmrScartiIn(tracciato, ERRORE_NON_CONFORME_XSD);
            return ESITO_KO;
        }
    }

    private void createHzCrmrInRec(NotificaHZFromCRM notifica) throws Exception
    {
        this.hzCrmrInRec = new HzCrmrInRec();
        this.hzCrmrInRec.setDataOperazione(DateUtils.toDate(notifica.getDATA_OPERAZIONE(), DATE_FORMAT));
        this.hzCrmrInRec.setDet(DateUtils.toDate(notifica.getDET(), DATE_FORMAT));
        this.hzCrmrInRec.setIdSolution(notifica.getID_SOLUTION());
        this.hzCrmrInRec.setNumeroTelefono(notifica.getNUMERO_TELEFONO());
        this.hzCrmrInRec.setTipoChiamata(notifica.getTIPO_CHIAMATA());
        this.hzCrmrInRec.setTipoEvento(notifica.getTIPO_EVENTO());
    }


    /**
     * Stores the raw trace text as it arrived, alongside the reason it was discarded.
     */
    private void createHzCrmrScartiIn(String tracciato, String descCausaleScarto)
    {
        this.hzCrmrScartiIn = new HzCrmrScartiIn();
        this.hzCrmrScartiIn.setCausaleScarto(descCausaleScarto);
        this.hzCrmrScartiIn.setRecordScartato(tracciato);
    }

    public HzCrmrInRec getHzCrmrInRec()
    {
        return hzCrmrInRec;
    }

    public HzCrmrScartiIn getHzCrmrScartiIn()
    {
        return hzCrmrScartiIn;
    }
}
