/*
 * Part of the application server stand-in: the JAX-RPC message context the project's handlers
 * read. On the server side it shows the JAX-WS context's message; the client runtime gives it
 * the message it sends or receives.
 */
package appserver.ws;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPMessage;

public class JaxRpcContext implements SOAPMessageContext {

	private final javax.xml.ws.handler.soap.SOAPMessageContext server;
	private SOAPMessage message;
	private final Map<String, Object> properties = new HashMap<String, Object>();

	public JaxRpcContext(javax.xml.ws.handler.soap.SOAPMessageContext server) {
		this.server = server;
	}

	public JaxRpcContext(SOAPMessage message) {
		this.server = null;
		this.message = message;
	}

	public SOAPMessage getMessage() {
		return server != null ? server.getMessage() : message;
	}

	public void setMessage(SOAPMessage message) {
		if (server != null)
			server.setMessage(message);
		else
			this.message = message;
	}

	/**
	 * This stub always gives no actor roles, unlike JAX-RPC, which gives the roles set on the
	 * handler chain.
	 */
	public String[] getRoles() {
		return new String[0];
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public void removeProperty(String name) {
		properties.remove(name);
	}

	public boolean containsProperty(String name) {
		return properties.containsKey(name);
	}

	public Iterator<String> getPropertyNames() {
		return properties.keySet().iterator();
	}
}
