/*
 * Rewrites the outgoing NotificaToCRM body and adds an ESB routing header before the message is
 * sent. It reads ID_ESIGENZA and TIPO_EVENTO from the first NotificaToCRM element and strips a
 * prefix to get a numeric record id. It then looks up the GnpCrmaOutRec with that id and swaps the
 * body value for the record's own idEsigenza. Finally it builds a header carrying the original
 * string and the event type. Exceptions are printed and swallowed, and the base handler's result
 * is returned.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.crm;

import it.zentera.gnp.dao.db.hb.crm.GnpCrmaOutRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmaOutRecDAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogProcess;

import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WSCRMASOAPHandlerOut extends WSSOAPHandler implements Loggable
{
	protected ProcessLogger log;

	/**
	 * Namespace used to find the NotificaToCRM element in the body.
	 */
	private static final String NS_NOTIFICA_TO_CRM = "http://ixdevex.it/crmaffari/crmesb/setrientri-v1";
 
	public WSCRMASOAPHandlerOut() throws Exception
	{
		LogProcess logProcess = new LogProcess();
		logProcess.setCodice(codiceProcesso);
		logProcess.setProcess(this);
		log = new ProcessLogger(logProcess);
	}

	@Override
	public boolean handleRequest(MessageContext msgCtx) 
	{
		try
		{		
         	SOAPMessageContext soapMsgCtx = (SOAPMessageContext) msgCtx;
         	
         	SOAPMessage message = soapMsgCtx.getMessage();
		    SOAPBody body = message.getSOAPBody();
		    SOAPHeader header = message.getSOAPHeader();
		    
		    String bid = getBid(header);
		    NodeList nl = body.getElementsByTagNameNS(NS_NOTIFICA_TO_CRM,"NotificaToCRM");
		    Long idMsg = null;
		    Node idEsigenzaNode;
		    Node tipoEventoNode;
		    // Without a NotificaToCRM element, nothing is changed or added, but the message is
		    // still printed.
		    if (nl.getLength() > 0)
	        {
		    	idEsigenzaNode = getChildByName(nl.item(0), "ID_ESIGENZA");
		    	tipoEventoNode = getChildByName(nl.item(0), "TIPO_EVENTO");
		    	if (idEsigenzaNode == null)
		    	{
					log.write("9999", bid + " - Non trovato nodo ID_ESIGENZA");
		    	}
		    	if (tipoEventoNode == null)
		    	{
					log.write("9999", bid + " - Non trovato nodo TIPO_EVENTO");
		    	}
		    	String tipoEvento = null;
		   		GnpCrmaOutRec recout = null;
            	String idMsgStr = getNodeValue(idEsigenzaNode);
            	// the record id follows a 5-character prefix
            	idMsg = idEsigenzaNode == null ? null : new Long(idMsgStr.substring(5));
            	tipoEvento =  tipoEventoNode == null ? null : getNodeValue(tipoEventoNode);
            	
		    	if (idMsg != null)
		    	{
		    		GnpCrmaOutRecDAO crmaOutDao = new GnpCrmaOutRecDAO();
		    		// A missing record is only logged as a warning; the body then keeps its
		    		// original ID_ESIGENZA text.
		    		recout = crmaOutDao.findById(idMsg); 
		    		if (recout == null)
		    		{
    					log.write("9999", bid + " - WARNING: SOAP Header non valido. Record non trovato");
		    		}
		    	};
		    	if (recout != null)
		    	{
		    		// Overwrites every direct text child of ID_ESIGENZA with the record's value.
		    		setNodeValue(idEsigenzaNode,recout.getIdEsigenza());
		    	}
	    		
	    		SOAPElement headerRoot = header.addChildElement("SOAPHeader","head", "http://www.ESB/SOAP/Header");
	    		// IDMsg carries the original prefixed string, not the looked-up record value.
	    		headerRoot.addChildElement("IDMsg","head").addTextNode(idMsgStr);
	    		headerRoot.addChildElement("SRC","head").addTextNode("DBCFX");
	    		headerRoot.addChildElement("SIDMsgType","head").addTextNode("NOTIFICA_VERSO_CRMA");
	    		headerRoot.addChildElement("SIDMsgCode","head").addTextNode(tipoEvento);
	        }
		    // The final message, including the added header, goes to standard output rather than
		    // to the process log.
		    soapMsgCtx.getMessage().writeTo(System.out);
        	
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return super.handleRequest(msgCtx);
	}
	
	
}
