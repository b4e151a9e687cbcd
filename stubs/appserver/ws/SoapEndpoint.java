/*
 * Part of the application server stand-in: one published port. It reads each SOAP request into
 * the arguments of the matching method of a port interface (JAX-RPC holders included), calls the
 * implementation and writes the reply, or a fault for what the implementation throws. It serves
 * the project's services whose interfaces take JAX-RPC holders, and the partner stand-ins.
 */
package appserver.ws;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;

import javax.jws.Oneway;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Provider;
import javax.xml.ws.Service;
import javax.xml.ws.ServiceMode;
import javax.xml.ws.WebServiceProvider;

@WebServiceProvider
@ServiceMode(Service.Mode.MESSAGE)
public class SoapEndpoint implements Provider<SOAPMessage> {

	private final Class<?> iface;
	private final Object target;

	public SoapEndpoint(Class<?> iface, Object target) {
		this.iface = iface;
		this.target = target;
	}

	public SOAPMessage invoke(SOAPMessage request) {
		try {
			Method m = SoapCodec.method(iface, request);
			Object[] args = SoapCodec.arguments(iface, m, request);
			Object result;
			try {
				result = m.invoke(target, args);
			} catch (InvocationTargetException e) {
				return SoapCodec.fault(e.getCause());
			}
			if (m.isAnnotationPresent(Oneway.class))
				return null;
			return SoapCodec.write(iface, m, args, false, result);
		} catch (Exception e) {
			try {
				return SoapCodec.fault(e);
			} catch (Exception e2) {
				throw new IllegalStateException(e2);
			}
		}
	}

	/** Publishes the port at the address, with the handlers a handler chain file names. */
	public static Endpoint publish(String address, Class<?> iface, Object target, URL handlerChain) throws Exception {
		Endpoint endpoint = Endpoint.create(new SoapEndpoint(iface, target));
		if (handlerChain != null)
			endpoint.getBinding().setHandlerChain(JaxRpcHandlerBridge.chain(handlerChain));
		endpoint.publish(address);
		return endpoint;
	}
}
