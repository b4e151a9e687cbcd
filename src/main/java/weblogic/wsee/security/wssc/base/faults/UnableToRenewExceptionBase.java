/*
 * Abstract base for the UnableToRenew fault; subclasses supply only message, prefix and namespace,
 * while code and fault string stay fixed here.
 */
package weblogic.wsee.security.wssc.base.faults;

public abstract class UnableToRenewExceptionBase extends WSCFaultException {
    protected UnableToRenewExceptionBase(String message, String prefix_wsc, String xmlns_wsc) {
        super(message, prefix_wsc, xmlns_wsc);
        this.faultCode = "UnableToRenew";
        this.faultString = "the specified context token could not be renewed.";
    }
}
