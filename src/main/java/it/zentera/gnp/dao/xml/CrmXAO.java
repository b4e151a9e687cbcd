/*
 * Converts XML text received from the CRM into Castor-bound objects, and turns outgoing request
 * objects back into XML, through static calls to XmlUtility. Each parsing method passes its class
 * literal and the string to getCastorXmlObjectFromXmlString, then casts the result to that class.
 * Any failure in a parsing method comes back as a MalformedXmlException that carries only the
 * original message. The serializing methods pass their object to getXmlStringFromCastorXmlObject
 * and let any exception through unchanged. No state is kept, so the methods can be called in any
 * order.
 */
package it.zentera.gnp.dao.xml;

import it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaFromCRM;
import it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaHZFromCRM;
import it.zentera.gnp.dao.xml.crm.crmtodbcfx.voip35.NotificaVOIPFromCRM;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqaggiuntivi.SetRestituisciAggiuntiviPBXRequest;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqeventi.SetEventiDBCFXRequest;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqverifiche.SetVerificheA428Request;
import it.zentera.gnp.dao.xml.crm.donor.crmtodbcfx.EsitoVerificaCS;
import it.zentera.gnp.dao.xml.crm.donor.crmtodbcfx.NotificaEsitoRid;
import it.zentera.gnp.exception.xml.MalformedXmlException;
import it.zentera.gnp.utility.XmlUtility;

import org.exolab.castor.xml.ValidationException;
import org.xml.sax.SAXParseException;

/**
 * Esegue le conversioni traccia da stringa in VO "tracciato" input, e da VO in stringa output.
 * 
 */
public class CrmXAO extends GenericXAO {

    /**
     * The constructor is private, so the class cannot be created from outside and is used only
     * through its static methods.
     */
    private CrmXAO() {
    }

    public static NotificaFromCRM getNotificaFromCRMFromXmlAcquisizione(String xml) throws MalformedXmlException, Exception {
        NotificaFromCRM notificaFromCRM = null;
        try {
            // The class literal tells Castor which type to build. If the returned object were of
            // another type, the cast would throw ClassCastException, and the generic catch below
            // would turn that into MalformedXmlException as well.
            notificaFromCRM = (NotificaFromCRM) XmlUtility.getCastorXmlObjectFromXmlString(NotificaFromCRM.class, xml, true);
            return notificaFromCRM;
        } catch (ValidationException ex) {
            // All three catch blocks do the same thing: they print the stack trace to standard
            // error, then build a MalformedXmlException from the message alone. Callers therefore
            // see one exception type for validation errors, parse errors and any other failure.
            ex.printStackTrace();
            // throw con traccia
            throw new MalformedXmlException(ex.getMessage());
        } catch (SAXParseException ex) {
            ex.printStackTrace();
            throw new MalformedXmlException(ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            // throw con traccia
            throw new MalformedXmlException(ex.getMessage());
        }
    }

    /**
     * Uses the same parse-and-wrap steps for NotificaHZFromCRM. Unlike its neighbours, it declares
     * only MalformedXmlException, which is the only checked exception its catch blocks can throw.
     */
    public static NotificaHZFromCRM getNotificaHZFromCRMFromXmlAcquisizione(String tracciato) throws MalformedXmlException {
        NotificaHZFromCRM notifica = null;
        try {
            notifica = (NotificaHZFromCRM) XmlUtility.getCastorXmlObjectFromXmlString(NotificaHZFromCRM.class, tracciato, true);
            return notifica;
        } catch (ValidationException ex) {
            ex.printStackTrace();
            // throw con traccia
            throw new MalformedXmlException(ex.getMessage());
        } catch (SAXParseException ex) {
            ex.printStackTrace();
            throw new MalformedXmlException(ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            // throw con traccia
            throw new MalformedXmlException(ex.getMessage());
        }
    }

    /**
     * Builds an EsitoVerificaCS from the string. Every failure is wrapped into
     * MalformedXmlException, as above.
     */
    public static EsitoVerificaCS getEsitoVerificaCs(String xml) throws MalformedXmlException, Exception {
        EsitoVerificaCS esitoCrm = null;
        try {
            esitoCrm = (EsitoVerificaCS) XmlUtility.getCastorXmlObjectFromXmlString(EsitoVerificaCS.class, xml, true);
            return esitoCrm;
        } catch (ValidationException ex) {
            ex.printStackTrace();
            // throw con traccia
            throw new MalformedXmlException(ex.getMessage());
        } catch (SAXParseException ex) {
            ex.printStackTrace();
            throw new MalformedXmlException(ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            // throw con traccia
            throw new MalformedXmlException(ex.getMessage());
        }
    }

    /**
     * Despite its name, this method builds a NotificaEsitoRid object, not an EsitoVerificaCS, and
     * wraps errors the same way.
     */
    public static NotificaEsitoRid getEsitoVerificaRid(String xml) throws MalformedXmlException, Exception {
        NotificaEsitoRid esitoRid = null;
        try {
            esitoRid = (NotificaEsitoRid) XmlUtility.getCastorXmlObjectFromXmlString(NotificaEsitoRid.class, xml, true);
            return esitoRid;
        } catch (ValidationException ex) {
            ex.printStackTrace();
            // throw con traccia
            throw new MalformedXmlException(ex.getMessage());
        } catch (SAXParseException ex) {
            ex.printStackTrace();
            throw new MalformedXmlException(ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            // throw con traccia
            throw new MalformedXmlException(ex.getMessage());
        }
    }

    /**
     * Declares only Exception, yet the catch blocks convert every failure into
     * MalformedXmlException, so callers can catch that type to handle parse problems.
     */
    public static NotificaVOIPFromCRM getNotificaVOIPFromCRMFromXmlAcquisizione(String xml) throws Exception {
        NotificaVOIPFromCRM notificaFromCRM = null;
        try {
            notificaFromCRM = (NotificaVOIPFromCRM) XmlUtility.getCastorXmlObjectFromXmlString(NotificaVOIPFromCRM.class, xml, true);
            return notificaFromCRM;
        } catch (ValidationException ex) {
            ex.printStackTrace();
            // throw con traccia
            throw new MalformedXmlException(ex.getMessage());
        } catch (SAXParseException ex) {
            ex.printStackTrace();
            throw new MalformedXmlException(ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            // throw con traccia
            throw new MalformedXmlException(ex.getMessage());
        }
    }

    /**
     * This is the serialization path, and it has no try/catch, so any exception from XmlUtility
     * reaches the caller as it is. It makes the same call as GenericXAO.getXmlFromVO, but only for
     * this argument type.
     */
    public static String getXmlFromSetEvDBCFXReq(SetEventiDBCFXRequest eventiDBCFXRequest) throws Exception {
        String xml = null;
        xml = XmlUtility.getXmlStringFromCastorXmlObject(eventiDBCFXRequest, true);
        return xml;
    }

    /**
     * This is an overload of the method above. The compiler picks between the two by the static
     * type of the argument, so a SetVerificheA428Request selects this one despite the name.
     */
    public static String getXmlFromSetEvDBCFXReq(SetVerificheA428Request verificheA428Request) throws Exception {
        String xml = null;
        xml = XmlUtility.getXmlStringFromCastorXmlObject(verificheA428Request, true);
        return xml;
    }

    /**
     * Serializes a SetRestituisciAggiuntiviPBXRequest the same way, and passes any exception
     * straight through.
     */
    public static String getXmlFromSetRestituisciAggiuntiviReq(SetRestituisciAggiuntiviPBXRequest setRestituisciAggiuntiviPBXRequest) throws Exception {
        String xml = null;
        xml = XmlUtility.getXmlStringFromCastorXmlObject(setRestituisciAggiuntiviPBXRequest, true);
        return xml;
    }
}
