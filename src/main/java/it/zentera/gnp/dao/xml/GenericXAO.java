package it.zentera.gnp.dao.xml;

import it.zentera.gnp.utility.XmlUtility;

/**
 * Esegue le conversioni tra oggetti di tipo string e VO.
 * Implementa i methods generic.
 * 
 */
public abstract class GenericXAO {

    protected GenericXAO() {
    }

    /**
     * Generic marshalling for any Castor-mapped object; DbcXAO hides this with its own typed
     * version.
     */
    public static String getXmlFromVO(Object obj) throws Exception {
        String xml = null;
        xml = XmlUtility.getXmlStringFromCastorXmlObject(obj, true);
        return xml;
    }
}
