/*
 * Abstract base for the RenewNeeded fault, reporting an expired context token under the caller's
 * chosen prefix and namespace.
 */
package weblogic.wsee.security.wssc.base.faults;

public abstract class RenewNeededExceptionBase extends WSCFaultException {
    protected RenewNeededExceptionBase(String message, String prefix_wsc, String xmlns_wsc) {
        super(message, prefix_wsc, xmlns_wsc);
        this.faultCode = "RenewNeeded";
        this.faultString = "The provided context token has expired.";
    }
}
