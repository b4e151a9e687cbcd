/*
 * Base class for the CRM SOAP handlers. It supplies DOM helpers to read, find and overwrite
 * element text, looks up businessID in the common header namespace, and builds the logging
 * configuration. Subclasses rely on codiceProcesso for their LogProcess and on getBid to tag every
 * log line.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.crm;

import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.utility.Resources;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPHeader;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WSSOAPHandler extends GenericHandler
{
	protected final String codiceProcesso="SH";
	protected static final String headerNamespaceURI = "http://ixdevex.it/SOA/SOAP/SOAPHeader";
 
    /**
     * Declares no understood header QNames; it returns null rather than an empty array.
     */
    public QName[] getHeaders() 
    {
        return null;
    }
    
	/**
	 * Concatenates only the direct text children. For example, <a>x<b/>y</a> gives "xy", with b
	 * reported on standard output, and CDATA children are skipped the same way. An element with no
	 * text returns "" rather than null.
	 */
	protected String getNodeValue( Node node ) 
	{
		StringBuffer buf = new StringBuffer();
		NodeList children = node.getChildNodes();
		for (int i=0; i<children.getLength();i++) {
			Node textChild = children.item(i);
				if(textChild.getNodeType() != Node.TEXT_NODE) {
				System.out.println("Mixed content! Skipping child element " + textChild.getNodeName());
				continue;
			}
			buf.append(textChild.getNodeValue());
		}
		return buf.toString();
	}

	/**
	 * Takes the first match in document order at any depth below source; returns null when none
	 * exists.
	 */
	protected String getNodeValue(SOAPElement source, String namespaceURI, String element)
	{
		String output = null;
		NodeList nl = source.getElementsByTagNameNS(namespaceURI,element);
        if (nl.getLength() > 0)
        {
        	output = getNodeValue(nl.item(0));
        }
        return output;
	}
	
	/**
	 * Every text child receives newValue, so text split around an element ends up repeated. An
	 * element with no text child is left unchanged.
	 */
	protected void setNodeValue( Node node, String newValue) 
	{
		NodeList children = node.getChildNodes();
		for (int i=0; i<children.getLength();i++) {
			Node textChild = children.item(i);
				if(textChild.getNodeType() != Node.TEXT_NODE) {
				System.out.println("Mixed content! Skipping child element " + textChild.getNodeName());
				continue;
			}
			textChild.setNodeValue(newValue);
		}

	}
	
	/**
	 * Searches direct children only, matching the local name regardless of namespace, and returns
	 * the first match or null.
	 */
	protected Node getChildByName(Node node, String childName)
	{
		NodeList children = node.getChildNodes();
		for (int i=0; i<children.getLength();i++) 
		{
			Node aChild = children.item(i);
			if (aChild.getNodeType() == Node.ELEMENT_NODE &&
					aChild.getLocalName().equals(childName))
			{
				return aChild;
			}
		}
		return null;
		
	}

	/**
	 * Builds the logging configuration for this handler.
	 * 
	 * @return LogInfo
	 * @throws Exception 
	 */ 
	public LogInfo getLogInfo () throws Exception
	{
		LogInfo logInfo;

		logInfo = new LogInfo();
		// Uses the runtime subclass name, so each concrete handler logs under its own class.
		logInfo.setProcess( this.getClass().getName() );
		logInfo.setLogPath( Resources.getLogPath() );
		logInfo.setTypeInfo( Resources.getTypeInfo() );
		logInfo.setTypeDebug( Resources.getTypeDebug() );
		logInfo.setTypeError( Resources.getTypeError() );
		return logInfo;
	}

	/**
	 * Returns null when the header lacks businessID in the common header namespace.
	 */
	public String getBid(SOAPHeader header)
	{
	    return getNodeValue(header, WSSOAPHandler.headerNamespaceURI, "businessID");
	}

}
