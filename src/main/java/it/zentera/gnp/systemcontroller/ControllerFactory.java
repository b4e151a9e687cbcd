/*
 * Maps routing keys to controller objects, each obtained through its class's getInstance call.
 * getController and getSystemController switch on the integer provider codes from
 * SystemControllerIF, while the other methods match short strings such as platform letters, OLO
 * file types or system names. An unmatched key throws UnknownControllerException, except in
 * getAltroSistemaCRMDonor, which returns null. The class keeps no state of its own. Results depend
 * only on the arguments, apart from getSistemaCRMDonor, which also reads a flag from Resources on
 * every call.
 */
package it.zentera.gnp.systemcontroller;

import it.zentera.gnp.controller.DoppioDonatingController;
import it.zentera.gnp.exception.controller.UnknownControllerException;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.systemcontroller.crm.CRMAController;
import it.zentera.gnp.systemcontroller.crm.CRMBController;
import it.zentera.gnp.systemcontroller.crm.CRMBVOIP103Controller;
import it.zentera.gnp.systemcontroller.crm.CRMBVOIP35Controller;
import it.zentera.gnp.systemcontroller.crm.CRMRController;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.crmws.WSCrmwsController;
import it.zentera.gnp.systemcontroller.dbc.DBCController;
import it.zentera.gnp.systemcontroller.dbcfxgo.DbcfxgoController;
import it.zentera.gnp.systemcontroller.formatcontroller.ccc.CCCController;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.systemcontroller.formatcontroller.now.NowController;
import it.zentera.gnp.systemcontroller.homezone.HomeZoneServiceIF;
import it.zentera.gnp.systemcontroller.olo.OLOController;
import it.zentera.gnp.systemcontroller.olo.OLOControllerDonor;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.systemcontroller.olo.OLOControllerGeneric;
import it.zentera.gnp.systemcontroller.olo.OLOControllerIF;
import it.zentera.gnp.systemcontroller.pitagora.PitagoraController;
import it.zentera.gnp.systemcontroller.pitagora.WSPitagoraController;
import it.zentera.gnp.systemcontroller.pitagoraxdsl.PitagoraXdslController;
import it.zentera.gnp.systemcontroller.sms.SmsController;
import it.zentera.gnp.utility.Resources;

public class ControllerFactory {
    /**
     * Picks the controller for a notification from its provider code. Codes declared in
     * SystemControllerIF but given no case here, such as SystemProvider_FTP (6),
     * SystemProvider_BAM (9) and SystemProvider_PPS (17), fall to the default and throw.
     */
    public static SystemControllerIF getController(NotificationMessage messaggio) throws Exception {
        switch (messaggio.getSystemProvider()) {
            case (SystemControllerIF.SystemProvider_OLO):
                return OLOController.getInstance();
            case (SystemControllerIF.SystemProvider_CRMR):
                return CRMRController.getInstance();
            case (SystemControllerIF.SystemProvider_CRMB):
                // For CRMB the process type picks a variant, ignoring case: "voip35" gives
                // CRMBVOIP35Controller and "VOIP103" gives CRMBVOIP103Controller. Any other value,
                // null included, gives the plain CRMBController, because calling equalsIgnoreCase
                // on the literal cannot throw on null.
                if ("VOIP35".equalsIgnoreCase(messaggio.getProcessType())) 
                    return CRMBVOIP35Controller.getInstance();
                else if ("VOIP103".equalsIgnoreCase(messaggio.getProcessType())) 
                    return CRMBVOIP103Controller.getInstance();
                else
                    return CRMBController.getInstance();
            case (SystemControllerIF.SystemProvider_PITAGORA):
                return PitagoraController.getInstance();
            case (SystemControllerIF.SystemProvider_PITAGORA_XDSL):
                return PitagoraXdslController.getInstance();
            case (SystemControllerIF.SystemProvider_SMS):
                return SmsController.getInstance();
            case (SystemControllerIF.SystemProvider_DBCFXGO):
                return DbcfxgoController.getInstance();
            case (SystemControllerIF.SystemProvider_DBC):
                return DBCController.getInstance();
            case (SystemControllerIF.SystemProvider_WSPITAGORA):
                return WSPitagoraController.getInstance();
            case (SystemControllerIF.SystemProvider_DOPPIO_DONATING):
               return DoppioDonatingController.getInstance();
            case (SystemControllerIF.SystemProvider_CRMA):
                return CRMAController.getInstance();
            case (SystemControllerIF.SystemProvider_OLO_DONOR):
                return OLOControllerDonor.getInstance();
            case (SystemControllerIF.SystemProvider_WSCRMWS):
                return WSCrmwsController.getInstance();
            case (SystemControllerIF.SystemProvider_FENP):
                return OLOControllerFENP.getInstance();                 
             case (SystemControllerIF.SystemProvider_DBSS):
                 return DBSSController.getInstance();
            case (SystemControllerIF.SystemProvider_NOW):
                 return NowController.getInstance();
            case (SystemControllerIF.SystemProvider_CCC):
                 return CCCController.getInstance();
            // The message carries the unmatched code, e.g. "Controller Sconosciuto: 6" for
            // SystemProvider_FTP.
            default:
                throw new UnknownControllerException("Controller Sconosciuto: "+messaggio.getSystemProvider());
        }
    }
    
    /**
     * The sender is tested before the file type, so any file from "KEA" gets OLOControllerFENP
     * whatever its type. For example, ("R", "kea") gives FENP, while ("R", "XYZ") gives
     * OLOController. Both tests ignore case.
     */
    public static OLOControllerIF getControllerOlo(String tipoFileOlo, String oloMittente) throws Exception {
        if ("KEA".equalsIgnoreCase(oloMittente)) {
           return OLOControllerFENP.getInstance();
        } else if ("R".equalsIgnoreCase(tipoFileOlo)){
            return OLOController.getInstance();
        } else if ("N".equalsIgnoreCase(tipoFileOlo)){
            return OLOControllerDonor.getInstance();
        } else {
            // Any other type, including null or empty, lands here rather than throwing.
            return OLOControllerGeneric.getInstance();    
        }       
    }

    
    /**
     * Narrower lookup that only knows CRMR, CRMB, CRMA and DBSS. Unlike getController, CRMB here
     * always yields the plain CRMBController, since no process type is available to pick a VOIP
     * variant.
     */
    public static SystemControllerIF getSystemController(int systemControllerProvider) throws UnknownControllerException, Exception {
        switch (systemControllerProvider) {
            case (SystemControllerIF.SystemProvider_CRMR):
                return CRMRController.getInstance();
            case (SystemControllerIF.SystemProvider_CRMB):
                return CRMBController.getInstance();
            case (SystemControllerIF.SystemProvider_CRMA):
                return CRMAController.getInstance();       
             case (SystemControllerIF.SystemProvider_DBSS):
                return DBSSController.getInstance();
            default:
                throw new UnknownControllerException("Controller Sconosciuto: " + systemControllerProvider);
        }
    }

    /**
     * Exact, case-sensitive match: only "CRMB_F" and "CRMR" are accepted. So "crmr" or "CRMB"
     * throw, and a null name throws with "null" in the message.
     */
    public static SistemaCrmIF getSistemaCrmFromIBSystem(String IBSystem) throws UnknownControllerException, Exception {
        if ("CRMB_F".equals(IBSystem))
            return CRMBController.getInstance();
        else if ("CRMR".equals(IBSystem))
            return CRMRController.getInstance();
        else
            throw new UnknownControllerException("SistemaCrm Sconosciuto: "+IBSystem);
    }

    /**
     * Maps a one-letter platform code: "B" to CRMB, "R" to CRMR, "A" to CRMA. Matching is
     * case-sensitive, and anything else throws.
     */
    public static SistemaCrmIF getSistemaCrmFromPiattaformaProvenienza(String piattaforma) throws UnknownControllerException, Exception {
        if ("B".equals(piattaforma))
            return CRMBController.getInstance();
        else if ("R".equals(piattaforma))
            return CRMRController.getInstance();
        else if ("A".equals(piattaforma))
            return CRMAController.getInstance();
        else
            throw new UnknownControllerException("SistemaCrm Sconosciuto: "+piattaforma);
    }

    /**
     * Only "CRMR" has a home zone service, so CRMRController must keep implementing
     * HomeZoneServiceIF for this return to compile. Any other id throws, with no id in the
     * message.
     */
    public static HomeZoneServiceIF getHZServiceFromIBSystem(String idSystem) throws Exception {
        if("CRMR".equals(idSystem))
            return CRMRController.getInstance();     
        else
            throw new UnknownControllerException("Controller Sconosciuto");   
    }

    /**
     * "R" always gives CRMR. For "B", the Resources flag chooses CRMA when on and CRMB when off.
     * Each else binds to the nearest unmatched if, so the last else belongs to the "B" test, and
     * any other code throws.
     */
    public static SistemaCrmIF getSistemaCRMDonor(String piattaforma) throws Exception {
        if ("R".equals(piattaforma))
        	return CRMRController.getInstance();
        else if ("B".equals(piattaforma))
        		if(Resources.isActiveNotificaDonorCRMA())
        			return CRMAController.getInstance();
        		else 
        			return CRMBController.getInstance();
        	else 
        		throw new UnknownControllerException("Sistema Sconosciuto nel processo Donor: "+piattaforma);
    }
    
    /**
     * Swaps the two CRMs: "R" gives CRMB and "B" gives CRMR. Any other value, including "A" or
     * null, yields null rather than an exception, so callers must check the result.
     */
    public static SistemaCrmIF getAltroSistemaCRMDonor(String piattaforma) throws Exception {
        if ("R".equals(piattaforma))
            return CRMBController.getInstance();
        else if ("B".equals(piattaforma))
            return CRMRController.getInstance();
        return null;    
    }
    
}
