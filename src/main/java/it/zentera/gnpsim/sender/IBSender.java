/*
 * Reads request payloads from a configured folder and sends each one as an IBData message to a
 * remote EJB found over JNDI. main turns the numeric system code in args[0] into a folder
 * property. Codes 1, 2, 7 and 8 go through sendFiles and sendRequest, code 5 goes through
 * sendHZFiles and sendHZRequest, and other codes do nothing. For every payload a new
 * InitialContext is built from the "InfobusIN" section, and the home that SystemMap names for the
 * code is looked up and narrowed. A bean is then created and one remote method is called.
 */
package it.zentera.gnpsim.sender;

import it.zentera.gnp.service.AcqService;
import it.zentera.gnp.service.AcqServiceHZ;
import it.zentera.gnp.service.AcqServiceHZHome;
import it.zentera.gnp.service.AcqServiceHome;
import it.zentera.gnp.service.VerificaCSResponse;
import it.zentera.gnp.service.VerificaCSResponseHome;
import it.zentera.gnpsim.obj.SystemMap;
import it.zentera.gnpsim.utility.IOUtility;
import it.zentera.gnpsim.utility.SimConfFile;

import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import tim.infobus.data.IBData;

public class IBSender {
		 
	/**
	 * Loaded once at class initialization; the folder paths and the naming settings all come from
	 * this one section.
	 */
	private static Properties propIB = SimConfFile.getInstance().ReadSection("InfobusIN");
	
	/**
	 * A non-numeric args[0] throws NumberFormatException, and args[1] is used as the service name
	 * only when exactly two arguments are given.
	 */
	public static final void main(String[] args) throws Exception{
		IBSender sender = new IBSender();
		if((args.length <1))
			throw new Exception("Parametri insufficenti");
		int system = Integer.parseInt(args[0]);
		String serviceName = null;
		if(args.length ==2) serviceName = args[1];
		String readingPath = null;
		switch(system){
			case 1:
				readingPath = propIB.getProperty("GEN_PATH_CRMR");
				sender.sendFiles(readingPath, system, serviceName);
				break;
			case 2:
				readingPath = propIB.getProperty("GEN_PATH_CRMB");
				System.out.println("Reading folder " + readingPath);
				sender.sendFiles(readingPath, system, serviceName);
				break;
			case 5:
				readingPath = propIB.getProperty("GEN_PATH_CRMB_HZ");
				sender.sendHZFiles(readingPath, system);	
				break;
			case 7:
				readingPath = propIB.getProperty("GEN_PATH_CRMB_DONOR");
				sender.sendFiles(readingPath, system, serviceName);
				break;
			case 8:
				readingPath = propIB.getProperty("GEN_PATH_CRMR_DONOR");
				sender.sendFiles(readingPath, system, serviceName);
				break;
			default: break;
		}
		 
	}
	
	/**
	 * readFileXML deletes each file it read before returning, so if a send throws, the loop stops
	 * and the later payloads are neither sent nor left on disk.
	 */
	private void sendHZFiles(String readingPath, int system) throws Exception {
		String [] toSend =  IOUtility.readFileXML(readingPath);
		if (toSend == null) return;
		for(int i=0; i< toSend.length; i++){
			sendHZRequest(toSend[i], system);
		}
		
	}

	private void sendFiles(String readingPath, int system, String serviceName) throws Exception {
		String [] toSend =  IOUtility.readFileXML(readingPath);
		if (toSend == null) return;
		for(int i=0; i< toSend.length; i++){
			sendRequest(toSend[i], system,  serviceName);
		}
		
	}

	public void sendRequest(String tracciato, int system)throws Exception{
		sendRequest( tracciato,  system,  null);
	}
	
	public void sendRequest(String tracciato, int system, String ibServiceName)throws Exception{
	 	// The same code also picks the IBData system in createIBData, so SystemMap must map it
	 	// both ways.
	 	String jndiName = SystemMap.getServiceFromSimValue(system);
	 	// Codes 1 and 2 call richiestaCRM and codes 7 and 8 call esitoVerificaCS; any other code,
	 	// 5 included, throws before any lookup is made.
	 	switch(system){
	 		case 1:
	 		case 2:
	 			AcqServiceHome acqServiceHome = (AcqServiceHome)PortableRemoteObject.narrow(getHomeIbIn(jndiName), AcqServiceHome.class);
		 		AcqService service = acqServiceHome.create();
		 		service.richiestaCRM(createIBData(system, tracciato, ibServiceName));
	 		break;
	 		case 7:
	 		case 8:
	 			VerificaCSResponseHome verificaCSResponseHome = (VerificaCSResponseHome)PortableRemoteObject.narrow(getHomeIbIn(jndiName), VerificaCSResponseHome.class);
		 		VerificaCSResponse csResponse = verificaCSResponseHome.create();
		 		csResponse.esitoVerificaCS(createIBData(system, tracciato, ibServiceName));
	 		break;
	 		default: throw new Exception("Sistema sconociuto");
	 	}
	}
	
	/**
	 * There is no code check here: whatever code is passed selects both the JNDI name and the
	 * IBData system, and no service name is sent.
	 */
	public void sendHZRequest(String tracciato, int system) throws Exception {
		String jndiName = SystemMap.getServiceFromSimValue(system);		
		AcqServiceHZHome acqServiceHome = (AcqServiceHZHome)PortableRemoteObject.narrow(getHomeIbIn(jndiName), AcqServiceHZHome.class);
		AcqServiceHZ service = acqServiceHome.create();
		service.richiestaCRM(createIBData(system, tracciato, null));
	}

	private IBData createIBData(int system, String tracciato, String ibServiceName) throws Exception {
		IBData ibData = new IBData();
		// getBytes() encodes the payload with the JVM default charset.
		byte [] bDati = tracciato.getBytes();
		ibData.setData(bDati);
		ibData.setSystem(SystemMap.getSystemFromSimValue(system));
		if (ibServiceName != null) {
			ibData.setService( ibServiceName );		
		}
		return ibData;
	}
	
	private static Object getHomeIbIn(String jndiName)throws Exception {
		Context ctx = getServerContextForIBIN();		
		Object ref = ctx.lookup (jndiName);	
		return ref;
	}
	
	private static Context getServerContextForIBIN() throws Exception{
		Hashtable<String, String> ht = new Hashtable<String, String>();
		Context ctx = null;
		// Hashtable rejects null values, so a missing initialContextFactory, user, password or url
		// key in the section makes put throw NullPointerException.
		ht.put(Context.INITIAL_CONTEXT_FACTORY, propIB.getProperty("initialContextFactory"));
		ht.put(Context.SECURITY_PRINCIPAL, propIB.getProperty("user"));
		ht.put(Context.SECURITY_CREDENTIALS, propIB.getProperty("password"));
		ht.put("java.naming.provider.url", propIB.getProperty("url")); 	
		ctx = new InitialContext(ht);				 
		return ctx;
	}
}
