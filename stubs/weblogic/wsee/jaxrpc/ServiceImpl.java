/*
 * Stand-in for the application server's client service base (the _Impl classes of generated
 * clients extend it). It names the service, hands out ports, and keeps the client handler chain
 * of each port: the handler classes its deployment descriptor (a handler chain file on the class
 * path) names. The WSDL argument is not read: the stubs carry the bindings themselves.
 */
package weblogic.wsee.jaxrpc;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.TypeMappingRegistry;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.HandlerRegistry;

import appserver.ws.JaxRpcHandlerBridge;
import weblogic.wsee.connection.transport.TransportInfo;
import weblogic.wsee.context.ContextNotFoundException;
import weblogic.wsee.context.WebServiceContext;
import weblogic.wsee.wsdl.WsdlPort;

public class ServiceImpl implements javax.xml.rpc.Service {

	protected TransportInfo transportInfo;
	private final QName serviceName;
	private final List<HandlerInfo> handlers = new ArrayList<HandlerInfo>();
	private final Map<QName, List<HandlerInfo>> chains = new HashMap<QName, List<HandlerInfo>>();
	private WebServiceContext context;

	private final HandlerRegistry registry = new HandlerRegistry() {
		private static final long serialVersionUID = 1L;

		@SuppressWarnings("rawtypes")
		public List getHandlerChain(QName port) {
			List<HandlerInfo> chain = chains.get(port);
			if (chain == null) {
				chain = new ArrayList<HandlerInfo>(handlers);
				chains.put(port, chain);
			}
			return chain;
		}

		@SuppressWarnings({ "rawtypes", "unchecked" })
		public void setHandlerChain(QName port, List chain) {
			chains.put(port, new ArrayList<HandlerInfo>(chain));
		}
	};

	public ServiceImpl(String wsdl, QName serviceName, String dd, TransportInfo transportInfo) throws ServiceException {
		this.serviceName = serviceName;
		this.transportInfo = transportInfo;
		try {
			URL file = dd == null ? null : getClass().getClassLoader().getResource(dd);
			for (String name : JaxRpcHandlerBridge.handlerClasses(file))
				handlers.add(new HandlerInfo(Class.forName(name), new HashMap<Object, Object>(), null));
		} catch (Exception e) {
			throw new ServiceException("cannot read " + dd, e);
		}
	}

	protected WsdlPort _getPort(String name) {
		return new WsdlPort(serviceName, name);
	}

	public WebServiceContext context() {
		if (context == null)
			context = new WebServiceContext() {
			};
		return context;
	}

	public WebServiceContext joinContext() throws ContextNotFoundException {
		if (context == null)
			throw new ContextNotFoundException("no context for " + serviceName);
		return context;
	}

	public HandlerRegistry getHandlerRegistry() {
		return registry;
	}

	public QName getServiceName() {
		return serviceName;
	}

	@SuppressWarnings("rawtypes")
	public java.rmi.Remote getPort(QName portName, Class portInterface) throws ServiceException {
		// In this stub, every getPort, getCalls, createCall, getPorts and getTypeMappingRegistry
		// call throws UnsupportedOperationException, unlike the JAX-RPC Service contract, which
		// has them return port stubs, Call objects, the port names and the type mapping registry.
		throw new UnsupportedOperationException();
	}

	@SuppressWarnings("rawtypes")
	public java.rmi.Remote getPort(Class portInterface) throws ServiceException {
		throw new UnsupportedOperationException();
	}

	public Call[] getCalls(QName portName) throws ServiceException {
		throw new UnsupportedOperationException();
	}

	public Call createCall(QName portName) throws ServiceException {
		throw new UnsupportedOperationException();
	}

	public Call createCall(QName portName, QName operationName) throws ServiceException {
		throw new UnsupportedOperationException();
	}

	public Call createCall(QName portName, String operationName) throws ServiceException {
		throw new UnsupportedOperationException();
	}

	public Call createCall() throws ServiceException {
		throw new UnsupportedOperationException();
	}

	@SuppressWarnings("rawtypes")
	public Iterator getPorts() throws ServiceException {
		throw new UnsupportedOperationException();
	}

	public URL getWSDLDocumentLocation() {
		// The stub gives null here, though a WSDL location is passed to the constructor; the
		// JAX-RPC Service contract returns the WSDL document's location.
		return null;
	}

	public TypeMappingRegistry getTypeMappingRegistry() {
		throw new UnsupportedOperationException();
	}
}
