/*
 * Stand-in for CRM-A's SetRientriDBC port: takes the return notifications; one without its need
 * id is refused with a fault.
 */
package appserver.partners;

import javax.xml.rpc.soap.SOAPFaultException;

import it.ixdevex.crmaffari.crmesb.setrientriv1.NotificaToCRM;
import it.zentera.crma.webservices.client.PortType;

public class CrmaSetRientriDBC implements PortType {

	public void setRientriDBC(NotificaToCRM notifica) {
		if (notifica.getID_ESIGENZA() == null)
			throw new SOAPFaultException(null, "ID_ESIGENZA mancante", null, null);
	}
}
