/*
 * Part of the application server stand-in: the SOAP 1.1 document/literal (and rpc/literal) mapping
 * between a Java port interface and its messages, used alike by the client runtime
 * (weblogic.wsee.jaxrpc.StubImpl), by the inbound services (SoapEndpoint) and by the partner
 * stand-ins. Beans are written and read with JAXB. Names come from @WebParam/@WebResult where the
 * interface carries them; otherwise a parameter's element is named after its class (a trailing
 * "Type" or "_Type" dropped) in the namespace of the class's package, and the header types
 * HeaderType and TestataType travel in the SOAP header.
 */
package appserver.ws;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchema;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.holders.Holder;
import javax.xml.rpc.soap.SOAPFaultException;
import javax.xml.soap.Detail;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class SoapCodec {

	private static final Map<Class<?>, JAXBContext> CONTEXTS = new ConcurrentHashMap<Class<?>, JAXBContext>();
	private static final QName SERVER = new QName("http://schemas.xmlsoap.org/soap/envelope/", "Server");

	private SoapCodec() {
	}

	// ---------------------------------------------------------------- names

	/** The class a parameter carries: a JAX-RPC holder's value type, or the type itself. */
	static Class<?> valueType(Class<?> type) {
		return Holder.class.isAssignableFrom(type) ? holderField(type).getType() : type;
	}

	private static Field holderField(Class<?> type) {
		try {
			return type.getField("value");
		} catch (NoSuchFieldException e) {
			throw new IllegalArgumentException(type + " has no value field", e);
		}
	}

	static Object get(Object holder) throws IllegalAccessException {
		return holderField(holder.getClass()).get(holder);
	}

	static void set(Object holder, Object value) throws IllegalAccessException {
		holderField(holder.getClass()).set(holder, value);
	}

	private static WebParam webParam(Method m, int i) {
		for (Annotation a : m.getParameterAnnotations()[i])
			if (a instanceof WebParam)
				return (WebParam) a;
		return null;
	}

	static boolean rpc(Class<?> iface) {
		SOAPBinding b = iface.getAnnotation(SOAPBinding.class);
		return b != null && b.style() == SOAPBinding.Style.RPC;
	}

	static String namespace(Class<?> iface) {
		WebService ws = iface.getAnnotation(WebService.class);
		return ws == null ? "" : ws.targetNamespace();
	}

	static boolean isHeader(Method m, int i) {
		WebParam p = webParam(m, i);
		if (p != null)
			return p.header();
		String n = valueType(m.getParameterTypes()[i]).getSimpleName();
		return n.equals("HeaderType") || n.equals("TestataType");
	}

	/** The element of a class by the naming rule above. */
	static QName elementName(Class<?> type) {
		XmlRootElement root = type.getAnnotation(XmlRootElement.class);
		if (root != null && !"##default".equals(root.name()))
			return new QName("##default".equals(root.namespace()) ? packageNamespace(type) : root.namespace(), root.name());
		return new QName(packageNamespace(type), type.getSimpleName().replaceAll("_?Type$", ""));
	}

	private static String packageNamespace(Class<?> type) {
		XmlSchema s = type.getPackage() == null ? null : type.getPackage().getAnnotation(XmlSchema.class);
		return s == null ? "" : s.namespace();
	}

	/** The element of parameter i: a body or header element, or an rpc part (unqualified). */
	static QName paramName(Class<?> iface, Method m, int i) {
		WebParam p = webParam(m, i);
		if (rpc(iface) && !isHeader(m, i))
			return new QName(p == null ? "arg" + i : p.partName().length() > 0 ? p.partName() : p.name());
		if (p != null && p.name().length() > 0)
			return new QName(p.targetNamespace().length() > 0 ? p.targetNamespace() : namespace(iface), p.name());
		return elementName(valueType(m.getParameterTypes()[i]));
	}

	static QName resultName(Class<?> iface, Method m) {
		WebResult r = m.getAnnotation(WebResult.class);
		if (rpc(iface))
			return new QName(r == null ? "return" : r.partName().length() > 0 ? r.partName() : r.name());
		if (r != null && r.name().length() > 0)
			return new QName(r.targetNamespace().length() > 0 ? r.targetNamespace() : namespace(iface), r.name());
		return elementName(m.getReturnType());
	}

	static String operation(Method m) {
		WebMethod w = m.getAnnotation(WebMethod.class);
		return w != null && w.operationName().length() > 0 ? w.operationName() : m.getName();
	}

	static String action(Method m) {
		WebMethod w = m.getAnnotation(WebMethod.class);
		return w != null && w.action().length() > 0 ? w.action() : operation(m);
	}

	// ---------------------------------------------------------------- messages

	/**
	 * Writes the values of the parameters that travel in this direction: the request carries the
	 * plain parameters and the holders that hold a value, the reply the holders and the result.
	 */
	static SOAPMessage write(Class<?> iface, Method m, Object[] args, boolean request, Object result) throws Exception {
		SOAPMessage msg = MessageFactory.newInstance().createMessage();
		SOAPBody body = msg.getSOAPBody();
		Node bodyParent = body;
		if (rpc(iface)) {
			String name = request ? operation(m) : operation(m) + "Response";
			bodyParent = body.addChildElement(new QName(namespace(iface), name, "ns"));
		}
		Class<?>[] types = m.getParameterTypes();
		for (int i = 0; i < types.length; i++) {
			boolean holder = Holder.class.isAssignableFrom(types[i]);
			if (!request && !holder)
				continue;
			Object value = holder && args[i] != null ? get(args[i]) : args[i];
			if (holder && value == null)
				continue;
			Node parent = isHeader(m, i) ? msg.getSOAPHeader() : bodyParent;
			append(parent, valueType(types[i]), paramName(iface, m, i), value);
		}
		if (!request && m.getReturnType() != void.class)
			append(bodyParent, m.getReturnType(), resultName(iface, m), result);
		msg.saveChanges();
		return msg;
	}

	/** The request message of a call, with its SOAPAction. */
	public static SOAPMessage request(Class<?> iface, Method m, Object[] args) throws Exception {
		SOAPMessage msg = write(iface, m, args, true, null);
		msg.getMimeHeaders().setHeader("SOAPAction", "\"" + action(m) + "\"");
		return msg;
	}

	/** Reads the parameters of a request into new arguments (holders included). */
	static Object[] arguments(Class<?> iface, Method m, SOAPMessage msg) throws Exception {
		Class<?>[] types = m.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			Element e = find(msg, iface, isHeader(m, i), paramName(iface, m, i));
			Object value = e == null ? null : read(e, valueType(types[i]));
			if (Holder.class.isAssignableFrom(types[i])) {
				args[i] = types[i].getDeclaredConstructor().newInstance();
				set(args[i], value);
			} else {
				args[i] = value;
			}
		}
		return args;
	}

	/** Reads a reply: fills the holders among the arguments and returns the result. */
	public static Object reply(Class<?> iface, Method m, Object[] args, SOAPMessage msg) throws Exception {
		Class<?>[] types = m.getParameterTypes();
		for (int i = 0; i < types.length; i++) {
			if (!Holder.class.isAssignableFrom(types[i]) || args[i] == null)
				continue;
			Element e = find(msg, iface, isHeader(m, i), paramName(iface, m, i));
			if (e != null)
				set(args[i], read(e, valueType(types[i])));
		}
		if (m.getReturnType() == void.class)
			return null;
		Element e = find(msg, iface, false, resultName(iface, m));
		return e == null ? null : read(e, m.getReturnType());
	}

	/** The method of the interface whose request this message is. */
	static Method method(Class<?> iface, SOAPMessage msg) throws SOAPException {
		Element first = firstChild(msg.getSOAPBody());
		for (Method m : iface.getMethods()) {
			if (m.getName().endsWith("Async"))
				continue;
			if (rpc(iface)) {
				if (first != null && operation(m).equals(first.getLocalName()))
					return m;
				continue;
			}
			for (int i = 0; i < m.getParameterTypes().length; i++)
				if (!isHeader(m, i) && first != null && paramName(iface, m, i).equals(qname(first)))
					return m;
		}
		throw new SOAPFaultException(SERVER, "no operation for " + (first == null ? "an empty body" : qname(first)), null, null);
	}

	/** A fault reply for an exception thrown by the called code. */
	static SOAPMessage fault(Throwable t) throws SOAPException {
		SOAPMessage msg = MessageFactory.newInstance().createMessage();
		SOAPFault fault = msg.getSOAPBody().addFault();
		if (t instanceof SOAPFaultException) {
			SOAPFaultException f = (SOAPFaultException) t;
			fault.setFaultCode(f.getFaultCode() == null ? SERVER : f.getFaultCode());
			fault.setFaultString(f.getFaultString() == null ? "" : f.getFaultString());
			if (f.getFaultActor() != null)
				fault.setFaultActor(f.getFaultActor());
			if (f.getDetail() != null) {
				Detail d = fault.addDetail();
				for (Iterator<?> it = f.getDetail().getChildElements(); it.hasNext();) {
					Object c = it.next();
					if (c instanceof Node)
						d.appendChild(d.getOwnerDocument().importNode((Node) c, true));
				}
			}
		} else {
			fault.setFaultCode(SERVER);
			fault.setFaultString(String.valueOf(t));
		}
		msg.saveChanges();
		return msg;
	}

	/** The fault of a reply as the JAX-RPC exception, or null. */
	public static SOAPFaultException faultOf(SOAPMessage msg) throws SOAPException {
		SOAPBody body = msg.getSOAPBody();
		if (body == null || !body.hasFault())
			return null;
		SOAPFault f = body.getFault();
		return new SOAPFaultException(f.getFaultCodeAsQName(), f.getFaultString(), f.getFaultActor(), f.getDetail());
	}

	// ---------------------------------------------------------------- JAXB

	private static JAXBContext context(Class<?> type) throws JAXBException {
		JAXBContext c = CONTEXTS.get(type);
		if (c == null) {
			c = JAXBContext.newInstance(type);
			CONTEXTS.put(type, c);
		}
		return c;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void append(Node parent, Class<?> type, QName name, Object value) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Class boxed = type.isPrimitive() ? value.getClass() : type;
		context(boxed).createMarshaller().marshal(new JAXBElement(name, boxed, value), doc);
		parent.appendChild(parent.getOwnerDocument().importNode(doc.getDocumentElement(), true));
	}

	private static Object read(Element e, Class<?> type) throws JAXBException {
		return context(type).createUnmarshaller().unmarshal(e, type).getValue();
	}

	private static Element find(SOAPMessage msg, Class<?> iface, boolean header, QName name) throws SOAPException {
		Node parent = header ? msg.getSOAPHeader() : msg.getSOAPBody();
		if (parent == null)
			return null;
		if (!header && rpc(iface))
			parent = firstChild(parent);
		for (Element c : children(parent))
			if (name.equals(qname(c)))
				return c;
		return null;
	}

	private static Element firstChild(Node parent) {
		List<Element> c = children(parent);
		return c.isEmpty() ? null : c.get(0);
	}

	private static List<Element> children(Node parent) {
		List<Element> list = new ArrayList<Element>();
		if (parent != null)
			for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element)
					list.add((Element) n);
		return list;
	}

	private static QName qname(Element e) {
		return new QName(e.getNamespaceURI() == null ? "" : e.getNamespaceURI(), e.getLocalName());
	}
}
