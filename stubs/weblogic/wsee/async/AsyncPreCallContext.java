/*
 * Stand-in for the application server's asynchronous-call context. The client runtime here runs
 * asynchronous operations synchronously, so the context carries nothing.
 */
package weblogic.wsee.async;

public class AsyncPreCallContext {
}
