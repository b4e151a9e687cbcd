/*
 * Holds a caller-chosen prefix and namespace for wsc faults, on top of the message kept by
 * WSTFaultException.
 */
package weblogic.wsee.security.wssc.base.faults;

import javax.xml.namespace.QName;

import weblogic.wsee.security.wst.faults.WSTFaultException;

public abstract class WSCFaultException extends WSTFaultException {
    private String prefix_wsc;
    private String xmlns_wsc;

    public WSCFaultException(String message, String prefix_wsc, String xmlns_wsc) {
        super(message);
        this.prefix_wsc = prefix_wsc;
        this.xmlns_wsc = xmlns_wsc;
    }

    /**
     * Builds a fresh QName on each call with faultCode as the local part, e.g. RenewNeeded under
     * xmlns_wsc.
     */
    public QName getFault() {
        return new QName(xmlns_wsc, faultCode, prefix_wsc);
    }
}
