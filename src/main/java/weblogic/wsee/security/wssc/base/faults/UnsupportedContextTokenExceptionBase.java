/*
 * Abstract base for the UnsupportedContextToken fault; its constructor forwards message, prefix
 * and namespace, then fixes code and fault text.
 */
package weblogic.wsee.security.wssc.base.faults;

public abstract class UnsupportedContextTokenExceptionBase extends WSCFaultException {
    protected UnsupportedContextTokenExceptionBase(String message, String prefix_wsc, String xmlns_wsc) {
        super(message, prefix_wsc, xmlns_wsc);
        this.faultCode = "UnsupportedContextToken";
        this.faultString = "Not all of the values associated witht the SCT are supported";
    }
}
