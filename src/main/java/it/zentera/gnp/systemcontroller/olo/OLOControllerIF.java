/*
 * Contract for taking in a file and returning the reply XML.
 */
package it.zentera.gnp.systemcontroller.olo;

public interface OLOControllerIF {
	
	public String acquisisciFileOloIn(String fileName, String tipoFile, String oloMittente, String xml) throws Exception;
	
	
}
