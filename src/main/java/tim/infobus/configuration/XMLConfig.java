package tim.infobus.configuration;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XPath access to the XML configuration files of InfoBUS. A file name is looked up in the
 * directory named by the system property <code>infobus.config.dir</code>, then on the class path.
 * Parsed files are kept; a file that changed on disk is read again and its listeners are told
 * with event code 1.
 */
public final class XMLConfig {

	public static final String CONFIG_DIR_PROPERTY = "infobus.config.dir";

	private static final Map documents = new HashMap();
	private static final Map modified = new HashMap();
	private static final Map listeners = new HashMap();

	private XMLConfig() {
	}

	public static synchronized void addConfigurationListener(ConfigurationListener listener, String file) {
		List list = (List) listeners.get(file);
		if (list == null) {
			list = new ArrayList();
			listeners.put(file, list);
		}
		list.add(listener);
	}

	public static String get(String file, String xpath) throws XMLConfigException {
		return get(getDocument(file), xpath);
	}

	public static String get(Node node, String xpath) throws XMLConfigException {
		return (String) evaluate(node, xpath, XPathConstants.STRING);
	}

	/**
	 * The text at xpath, or the default when it is missing, empty or cannot be read.
	 */
	public static String get(Node node, String xpath, String defaultValue) {
		try {
			Node found = getNode(node, xpath);
			return found == null || found.getTextContent().length() == 0 ? defaultValue : found.getTextContent();
		} catch (XMLConfigException e) {
			return defaultValue;
		}
	}

	public static int getInteger(String file, String xpath, int defaultValue) throws XMLConfigException {
		return getInteger(getDocument(file), xpath, defaultValue);
	}

	public static int getInteger(Node node, String xpath, int defaultValue) throws XMLConfigException {
		String value = get(node, xpath).trim();
		if (value.length() == 0)
			return defaultValue;
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			throw new XMLConfigException("Not an integer at " + xpath + ": " + value);
		}
	}

	public static Node getNode(String file, String xpath) throws XMLConfigException {
		return getNode(getDocument(file), xpath);
	}

	public static Node getNode(Node node, String xpath) throws XMLConfigException {
		return (Node) evaluate(node, xpath, XPathConstants.NODE);
	}

	public static NodeList getNodeList(String file, String xpath) throws XMLConfigException {
		return getNodeList(getDocument(file), xpath);
	}

	public static NodeList getNodeList(Node node, String xpath) throws XMLConfigException {
		return (NodeList) evaluate(node, xpath, XPathConstants.NODESET);
	}

	private static Object evaluate(Node node, String xpath, javax.xml.namespace.QName type)
			throws XMLConfigException {
		if (node == null)
			throw new XMLConfigException("No node to evaluate " + xpath + " on");
		try {
			XPath xp = XPathFactory.newInstance().newXPath();
			return xp.evaluate(xpath, node, type);
		} catch (XPathExpressionException e) {
			throw new XMLConfigException("Bad XPath " + xpath + ": " + e.getMessage());
		}
	}

	private static synchronized Document getDocument(String file) throws XMLConfigException {
		URL url = locate(file);
		if (url == null)
			throw new XMLConfigException("Configuration file not found: " + file);
		long lastModified = "file".equals(url.getProtocol()) ? new File(url.getPath()).lastModified() : 0L;
		Document doc = (Document) documents.get(file);
		Long known = (Long) modified.get(file);
		if (doc != null && known != null && known.longValue() == lastModified)
			return doc;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			doc = dbf.newDocumentBuilder().parse(url.toString());
		} catch (Exception e) {
			throw new XMLConfigException("Cannot read configuration file " + file + ": " + e.getMessage());
		}
		boolean changed = documents.containsKey(file);
		documents.put(file, doc);
		modified.put(file, new Long(lastModified));
		if (changed)
			notifyListeners(file);
		return doc;
	}

	private static URL locate(String file) {
		String dir = System.getProperty(CONFIG_DIR_PROPERTY);
		if (dir != null) {
			File f = new File(dir, file);
			if (f.isFile()) {
				try {
					return f.toURI().toURL();
				} catch (java.net.MalformedURLException e) {
					return null;
				}
			}
		}
		return Thread.currentThread().getContextClassLoader() != null
				? Thread.currentThread().getContextClassLoader().getResource(file)
				: XMLConfig.class.getClassLoader().getResource(file);
	}

	private static void notifyListeners(String file) {
		List list = (List) listeners.get(file);
		if (list == null)
			return;
		ConfigurationEvent event = new ConfigurationEvent(ConfigurationEvent.FILE_CHANGED, file);
		for (Iterator i = new ArrayList(list).iterator(); i.hasNext();)
			((ConfigurationListener) i.next()).configurationChanged(event);
	}
}
