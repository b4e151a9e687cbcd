/*
 * Stand-in for the application server's WSDL port model: a port's name and its service's name.
 */
package weblogic.wsee.wsdl;

import javax.xml.namespace.QName;

public class WsdlPort {
	private final QName service;
	private final String name;

	public WsdlPort(QName service, String name) {
		this.service = service;
		this.name = name;
	}

	public QName getService() {
		return service;
	}

	public String getName() {
		return name;
	}
}
