/*
 * Part of the application server stand-in: runs one of the project's JAX-RPC handlers in a JAX-WS
 * handler chain (handleRequest for an incoming message, handleResponse for the reply,
 * handleFault for a fault), and reads the handler classes a handler chain file (or a service's
 * @SOAPMessageHandlers) names.
 */
package appserver.ws;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.handler.Handler;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.w3c.dom.NodeList;

public class JaxRpcHandlerBridge implements SOAPHandler<SOAPMessageContext> {

	private final Handler handler;

	public JaxRpcHandlerBridge(Handler handler) {
		this.handler = handler;
		// The handler gets an empty config map and no headers, so a chain file's init-params never
		// reach it, unlike JAX-RPC's HandlerInfo.
		handler.init(new HandlerInfo(handler.getClass(), new HashMap<Object, Object>(), null));
	}

	public boolean handleMessage(SOAPMessageContext context) {
		JaxRpcContext c = new JaxRpcContext(context);
		return Boolean.TRUE.equals(context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY))
				? handler.handleResponse(c) : handler.handleRequest(c);
	}

	public boolean handleFault(SOAPMessageContext context) {
		return handler.handleFault(new JaxRpcContext(context));
	}

	public void close(MessageContext context) {
	}

	public Set<QName> getHeaders() {
		return Collections.emptySet();
	}

	/** The handler-class names of a handler chain file, in order; none when there is no file. */
	public static List<String> handlerClasses(URL file) throws Exception {
		List<String> names = new ArrayList<String>();
		if (file == null)
			return names;
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		try (InputStream in = file.openStream()) {
			NodeList list = f.newDocumentBuilder().parse(in).getElementsByTagNameNS("*", "handler-class");
			for (int i = 0; i < list.getLength(); i++)
				names.add(list.item(i).getTextContent().trim());
		}
		return names;
	}

	/** The JAX-WS chain for a handler chain file: JAX-RPC handlers run through the bridge. */
	@SuppressWarnings("rawtypes")
	public static List<javax.xml.ws.handler.Handler> chain(URL file) throws Exception {
		return chain(handlerClasses(file));
	}

	/** The JAX-WS chain of these handler classes, in order. */
	@SuppressWarnings("rawtypes")
	public static List<javax.xml.ws.handler.Handler> chain(List<String> handlerClasses) throws Exception {
		List<javax.xml.ws.handler.Handler> chain = new ArrayList<javax.xml.ws.handler.Handler>();
		for (String name : handlerClasses) {
			Object h = Class.forName(name).getDeclaredConstructor().newInstance();
			chain.add(h instanceof Handler ? new JaxRpcHandlerBridge((Handler) h) : (javax.xml.ws.handler.Handler) h);
		}
		return chain;
	}
}
