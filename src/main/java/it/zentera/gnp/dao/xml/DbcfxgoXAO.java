/*
 * Parses an XML string into a TRACCIATO_NOTIFICA_DBCFXGO object through XmlUtility. Every failure
 * is turned into a MalformedXmlException that carries only the original message.
 */
package it.zentera.gnp.dao.xml;

import it.zentera.gnp.dao.xml.dbcfxgo.dbcfxtodbcfxgo.TRACCIATO_NOTIFICA_DBCFXGO;
import it.zentera.gnp.exception.xml.MalformedXmlException;
import it.zentera.gnp.utility.XmlUtility;

import org.exolab.castor.xml.ValidationException;
import org.xml.sax.SAXParseException;

/**
 * Esegue le conversioni traccia da stringa in VO "tracciato" input,e da VO in stringa output.
 * 
 */
public class DbcfxgoXAO extends GenericXAO {

    /**
     * The constructor is private, so callers use only the static method.
     */
    private DbcfxgoXAO() {
    }

    /**
     * Despite CRM in its name, this method builds a TRACCIATO_NOTIFICA_DBCFXGO object.
     */
    public static TRACCIATO_NOTIFICA_DBCFXGO getNotificaFromCRMFromXmlAcquisizione(String xml) throws MalformedXmlException, Exception {
        TRACCIATO_NOTIFICA_DBCFXGO notificaToDbcfxgo = null;
        try {
            notificaToDbcfxgo = (TRACCIATO_NOTIFICA_DBCFXGO) XmlUtility.getCastorXmlObjectFromXmlString(TRACCIATO_NOTIFICA_DBCFXGO.class, xml, true);
            return notificaToDbcfxgo;
        } catch (ValidationException ex) {
            // The three catch blocks act alike: each prints the stack trace, then rethrows the
            // message as MalformedXmlException.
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
}
