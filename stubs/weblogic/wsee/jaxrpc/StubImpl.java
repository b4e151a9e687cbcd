/*
 * Stand-in for the application server's client stub base (the _Stub classes of generated clients
 * extend it). _invoke makes the real SOAP 1.1 call: it writes the request from the port
 * interface's method (appserver.ws.SoapCodec, SAAJ and JAXB), runs the port's JAX-RPC client
 * handlers, posts it to ENDPOINT_ADDRESS_PROPERTY over HTTP (timeout from
 * "weblogic.wsee.transport.connection.timeout" in ms, HTTP Basic from the transport info), fills
 * the holders and returns the result, or throws a fault as SOAPFaultException. Asynchronous
 * operations run synchronously.
 */
package weblogic.wsee.jaxrpc;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.handler.Handler;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.soap.SOAPFaultException;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeader;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPMessage;

import appserver.ws.JaxRpcContext;
import appserver.ws.SoapCodec;
import weblogic.wsee.connection.transport.http.HttpTransportInfo;
import weblogic.wsee.wsdl.WsdlPort;

public class StubImpl implements javax.xml.rpc.Stub {

	private final WsdlPort port;
	private final Class<?> portInterface;
	private final ServiceImpl service;
	private final Map<String, Object> properties = new HashMap<String, Object>();

	public StubImpl(WsdlPort port, Class<?> portInterface, ServiceImpl service) throws ServiceException {
		this.port = port;
		this.portInterface = portInterface;
		this.service = service;
	}

	protected Object _invoke(String operation, Object[] args) throws Exception {
		Method m = method(operation, args.length);
		List<Handler> handlers = handlers();
		JaxRpcContext context = new JaxRpcContext(SoapCodec.request(portInterface, m, args));
		boolean send = true;
		for (Handler h : handlers)
			if (!h.handleRequest(context)) {
				send = false;
				break;
			}
		SOAPMessage reply = send ? post(context.getMessage()) : context.getMessage();
		if (reply == null)
			return null;
		context.setMessage(reply);
		boolean fault = SoapCodec.faultOf(reply) != null;
		for (int i = handlers.size() - 1; i >= 0; i--)
			if (!(fault ? handlers.get(i).handleFault(context) : handlers.get(i).handleResponse(context)))
				break;
		SOAPFaultException f = SoapCodec.faultOf(context.getMessage());
		if (f != null)
			throw f;
		return SoapCodec.reply(portInterface, m, args, context.getMessage());
	}

	private Method method(String operation, int arity) {
		for (Method m : portInterface.getMethods())
			if (m.getName().equals(operation) && m.getParameterTypes().length == arity)
				return m;
		throw new JAXRPCException("no operation " + operation + " on " + portInterface.getName());
	}

	private List<Handler> handlers() throws Exception {
		List<Handler> list = new ArrayList<Handler>();
		QName name = new QName(port.getService().getNamespaceURI(), port.getName());
		for (Object o : service.getHandlerRegistry().getHandlerChain(name)) {
			HandlerInfo info = (HandlerInfo) o;
			Handler h = (Handler) info.getHandlerClass().getDeclaredConstructor().newInstance();
			h.init(info);
			list.add(h);
		}
		return list;
	}

	private SOAPMessage post(SOAPMessage request) throws Exception {
		Object address = _getProperty(ENDPOINT_ADDRESS_PROPERTY);
		if (address == null)
			throw new JAXRPCException("no endpoint address for port " + port.getName());
		HttpURLConnection c = (HttpURLConnection) new URL(address.toString()).openConnection();
		Object timeout = _getProperty("weblogic.wsee.transport.connection.timeout");
		if (timeout != null) {
			c.setConnectTimeout(Integer.parseInt(timeout.toString()));
			c.setReadTimeout(Integer.parseInt(timeout.toString()));
		}
		Object info = _getProperty("weblogic.wsee.connection.transportinfo");
		if (info instanceof HttpTransportInfo && ((HttpTransportInfo) info).getUsername() != null) {
			HttpTransportInfo http = (HttpTransportInfo) info;
			String user = new String(http.getUsername()) + ":" + new String(http.getPassword());
			c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(user.getBytes()));
		}
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		if (request.saveRequired())
			request.saveChanges();
		for (Iterator<?> it = request.getMimeHeaders().getAllHeaders(); it.hasNext();) {
			MimeHeader h = (MimeHeader) it.next();
			c.setRequestProperty(h.getName(), h.getValue());
		}
		request.writeTo(c.getOutputStream());
		int code = c.getResponseCode();
		byte[] bytes;
		try (InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream()) {
			bytes = in == null ? new byte[0] : in.readAllBytes();
		}
		if (bytes.length == 0) {
			if (code >= 400)
				throw new JAXRPCException("HTTP " + code + " from " + address);
			return null;
		}
		MimeHeaders headers = new MimeHeaders();
		headers.addHeader("Content-Type", c.getContentType());
		return MessageFactory.newInstance().createMessage(headers, new ByteArrayInputStream(bytes));
	}

	protected String _soapFault2String(SOAPFaultException e) {
		return "SOAPFaultException - FaultCode [" + e.getFaultCode() + "] FaultString [" + e.getFaultString()
				+ "] FaultActor [" + e.getFaultActor() + "]";
	}

	public void _setProperty(String name, Object value) {
		// This stub stores any name and value, unlike the JAX-RPC Stub contract, which throws
		// JAXRPCException for an unsupported property name or a value of the wrong type.
		properties.put(name, value);
	}

	public Object _getProperty(String name) {
		// A name that was never set gives null in this stub, where the JAX-RPC Stub contract
		// throws JAXRPCException for an unsupported name.
		return properties.get(name);
	}

	public void _removeProperty(String name) {
		// An unknown name is ignored here, while the JAX-RPC Stub contract throws JAXRPCException
		// for it.
		properties.remove(name);
	}

	@SuppressWarnings("rawtypes")
	public Iterator _getPropertyNames() {
		// This lists only the names set so far, not every configurable property of the stub as the
		// JAX-RPC contract describes.
		return properties.keySet().iterator();
	}

	protected String _getPortName() {
		return port.getName();
	}

	protected Map<String, Object> _getUserProperties() {
		return properties;
	}
}
