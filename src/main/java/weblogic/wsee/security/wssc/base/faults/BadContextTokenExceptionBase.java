/*
 * Abstract fault base whose constructor passes message, prefix and namespace up, then fixes the
 * BadContextToken code and text.
 */
package weblogic.wsee.security.wssc.base.faults;

public abstract class BadContextTokenExceptionBase extends WSCFaultException {
    protected BadContextTokenExceptionBase(String message, String prefix_wsc, String xmlns_wsc) {
        super(message, prefix_wsc, xmlns_wsc);
        this.faultCode = "BadContextToken";
        this.faultString = "The requested context elements are insufficient or unsupported";
    }
}
