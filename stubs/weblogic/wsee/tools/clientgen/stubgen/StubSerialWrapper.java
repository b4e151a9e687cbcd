/*
 * Stand-in for the application server's serial form of a client stub: the service interface, the
 * port and the stub's properties. Read back, it becomes a new stub of the same port from the
 * service's _Impl, with the same properties.
 */
package weblogic.wsee.tools.clientgen.stubgen;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.xml.rpc.Stub;

public class StubSerialWrapper implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String service;
	private final String port;
	private final HashMap<String, Object> properties;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public StubSerialWrapper(String service, String port, Map properties) {
		this.service = service;
		this.port = port;
		this.properties = new HashMap<String, Object>(properties);
	}

	private Object readResolve() throws ObjectStreamException {
		try {
			Object impl = Class.forName(service + "_Impl").getDeclaredConstructor().newInstance();
			Stub stub = (Stub) impl.getClass().getMethod("get" + port).invoke(impl);
			for (Map.Entry<String, Object> e : properties.entrySet())
				stub._setProperty(e.getKey(), e.getValue());
			return stub;
		} catch (Exception e) {
			throw new java.io.InvalidObjectException(e.toString());
		}
	}
}
