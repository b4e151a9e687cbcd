/*
 * Abstract base for the UnknownDerivationSource fault; the constructor sets the code after super
 * so getFault names it within the given namespace.
 */
package weblogic.wsee.security.wssc.base.faults;

public abstract class UnknownDerivationSourceExceptionBase extends WSCFaultException {
    protected UnknownDerivationSourceExceptionBase(String message, String prefix_wsc, String xmlns_wsc) {
        super(message, prefix_wsc, xmlns_wsc);
        this.faultCode = "UnknownDerivationSource";
        this.faultString = "The specified source for the derivation is unknown.";
    }
}
