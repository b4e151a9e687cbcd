/*
 * Part of the application server stand-in: publishes the project's inbound web services, each at
 * http://localhost:<port>/<contextPath>/<serviceUri> of its @WLHttpTransport (the service name
 * where serviceUri is a host:port placeholder). A service with a handler chain or JAX-RPC holders
 * runs through SoapEndpoint (with its JAX-RPC handlers); the others are published by the JAX-WS
 * runtime, with the JAX-RPC handlers their @SOAPMessageHandlers name. A service class that is not in the build, or fails to deploy, is left out.
 */
package appserver.ws;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.jws.HandlerChain;
import javax.jws.WebService;
import javax.jws.soap.SOAPMessageHandler;
import javax.jws.soap.SOAPMessageHandlers;
import javax.xml.rpc.holders.Holder;
import javax.xml.ws.Endpoint;

import weblogic.jws.WLHttpTransport;

public final class Services {

	static final String[] IMPLEMENTATIONS = { "it.zentera.gnp.ws.crma.WSAcqServicePortTypeImpl",
			"it.zentera.gnp.ws.crmb.EsitoCessazioneMgmtPortTypeImpl", "it.zentera.gnp.ws.crmb.EsitoVerificaCSPortTypeImpl",
			"it.zentera.gnp.ws.crmws.donor.ServizioValidazioneNumerazioneImpl", "it.zentera.gnp.ws.dbc.ServizioNotificaDbcImpl",
			"it.zentera.gnp.ws.dbss.CheckNPMgmtDBSSPortTypeImpl", "it.zentera.gnp.ws.dbss.EsitoFrodiMgmtPortTypeImpl",
			"it.zentera.gnp.ws.dbss.EsitoPrenotificaUscitaMgmtPortTypeImpl", "it.zentera.gnp.ws.dbss.EsitoVerificaCSPortTypeImpl",
			"it.zentera.gnp.ws.dbss.EspletamentoDonatingPortTypeImpl",
			"it.zentera.gnp.ws.dbss.WirelineNumberPortabilityMgmtPortTypeImpl",
			"it.zentera.gnp.ws.now.VerificaRientroInTIPortTypeImpl", "it.zentera.gnp.ws.now.CheckRetailPlatformPortTypeImpl",
			"it.zentera.gnp.ws.now.RichiestaVerificaEsitoFase2PortTypeImpl", "it.zentera.gnp.ws.pitagora.ServizioEsitoA375",
			"it.zentera.gnp.ws.pitagora.donor.ServizioValidazioneNumerazioneImpl",
			"it.zentera.gnp.ws.retail.CheckNPMgmtPortTypeImpl" };

	/** The port the services listen on, once published. */
	public static int port;

	private Services() {
	}

	/** Publishes every service in the build on the port; returns their addresses. */
	public static List<String> publish(int port) throws Exception {
		Services.port = port;
		List<String> addresses = new ArrayList<String>();
		for (String name : IMPLEMENTATIONS) {
			Class<?> impl;
			try {
				impl = Class.forName(name);
			} catch (ClassNotFoundException e) {
				System.out.println("web service not in the build: " + name);
				continue;
			}
			String address = "http://localhost:" + port + "/" + path(impl);
			try {
				Object target = impl.getDeclaredConstructor().newInstance();
				HandlerChain chain = impl.getAnnotation(HandlerChain.class);
				String sei = impl.getAnnotation(WebService.class).endpointInterface();
				if (chain == null && (sei.length() == 0 || !takesHolders(Class.forName(sei)))) {
					Endpoint endpoint = Endpoint.create(target);
					SOAPMessageHandlers handlers = impl.getAnnotation(SOAPMessageHandlers.class);
					if (handlers != null) {
						List<String> names = new ArrayList<String>();
						for (SOAPMessageHandler h : handlers.value())
							names.add(h.className());
						endpoint.getBinding().setHandlerChain(JaxRpcHandlerBridge.chain(names));
					}
					endpoint.publish(address);
				} else {
					URL file = chain == null ? null : impl.getResource(chain.file());
					if (chain != null && file == null)
						throw new IllegalStateException("handler chain " + chain.file() + " is missing");
					SoapEndpoint.publish(address, Class.forName(sei), target, file);
				}
				addresses.add(address);
			} catch (Exception e) {
				// As on the application server, a service that fails to deploy leaves the others running.
				System.out.println("web service not deployed: " + name + " - " + e);
				e.printStackTrace();
			}
		}
		return addresses;
	}

	private static boolean takesHolders(Class<?> sei) {
		for (Method m : sei.getMethods())
			for (Class<?> p : m.getParameterTypes())
				if (Holder.class.isAssignableFrom(p))
					return true;
		return false;
	}

	static String path(Class<?> impl) {
		WLHttpTransport t = impl.getAnnotation(WLHttpTransport.class);
		String uri = t.serviceUri().contains(":") ? impl.getAnnotation(WebService.class).serviceName() : t.serviceUri();
		return (t.contextPath() + "/" + uri).replaceAll("/+", "/").replaceAll("^/", "");
	}
}
