/*
 * Stand-in for the application server's client-side web service context.
 */
package weblogic.wsee.context;

public interface WebServiceContext {
}
