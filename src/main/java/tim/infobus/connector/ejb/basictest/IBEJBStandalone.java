/*
 * A command-line test client takes a provider URL, system, service, return code and up to two
 * extended name/value pairs, and builds an IBData request with a fixed XML test payload. It looks
 * up the remote InfoBUSClient bean through JNDI, sends the request, and prints the reply's data
 * and return code. checkArgoment must run before setIBData, because setIBData reads the fields
 * that checkArgoment fills. createEJB chains getInitialContext and lookupHome, which share the
 * static ic and BUSin. Setup errors are printed and yield null, so a failed lookup shows up later
 * as an exception caught in main.
 */
package tim.infobus.connector.ejb.basictest;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import tim.infobus.client.ejb.InfoBUSClient;
import tim.infobus.client.ejb.InfoBUSClientHome;
import tim.infobus.data.IBData;
import tim.infobus.data.IBException;
import tim.infobus.data.TID;

public class IBEJBStandalone {
	
  private static  InitialContext    ic = null;
  private static  IBData            data = null;
 
 
  
  private static InfoBUSClient      BUSin = null;
 
  String url_provider = "";
  String system = "";
  String servizio = "";
  String ret_code = "";
  String app_dep1_name = "";
  String app_dep1_value = "";
  String app_dep2_name = "";
  String app_dep2_value = "";
	
  static  Class homeClass;
	
	
 public static void main (String[] args) throws IBException {
 	boolean check;	
 	IBEJBStandalone ib4ejb = new IBEJBStandalone();
 	check = ib4ejb.checkArgoment(args);
 	// Created here because setIBData fills this static instance instead of building its own.
 	data= new IBData();
	if (!check){
           // Four or more arguments with check false means a count of 5 or 7, that is, a name
           // given without its value.
           if (args.length<4){
		System.out.println("The correct usage is :");
		System.out.println("      URL_PROVIDER,/n ");
		System.out.println("      SYSTEM, /n");
		System.out.println("      SERVICE, /n");
		System.out.println("      RET_CODE :/n"); 
		System.out.println("Optionals :/n");
		System.out.println("ROUTING  :/n");
		System.out.println("IB_APPDEP1 formed by : name , value /n");
		System.out.println("IB_APPDEP2 formed by : name , value");}
	   else{
	     System.out.println("The correct value for APPDEP1 and APPDEP2 field is: /n");
	     System.out.println("IB_APPDEP1 formed by : name , value /n");
	     System.out.println("IB_APPDEP2 formed by : name , value");
	     System.out.println("The name has obbligatory the value corrisponding.");
	   }
	}
	else{
		    data = ib4ejb.setIBData();
	       try{
		     BUSin = ib4ejb.createEJB();
		     // If createEJB returned null, this call throws NullPointerException, which the
		     // generic handler below reports.
		     IBData output=BUSin.requestReply(data);
		     byte[] appo  =  output.getData();
		     // Reply bytes are decoded with the platform default charset.
		     String appo1 = new  String (appo);
		     System.out.println("ritorno data:    "+appo1); 
		     System.out.println("ritorno retcode: "+output.getApplicationRetCode());
		      
		     }
		     catch  (IBException ib){
			     System.out.println("IBEXception =" + ib.getErrorCode());
			     System.out.println("IBEXception =" + ib.getDescription());
			     System.out.println("IBEXception =" + ib.getMessage());
			     ib.printStackTrace();	
		         }
	       catch (Exception e){
	      		System.out.println("EXception =" + e.getMessage());
		     	e.printStackTrace();	
	      }
		 
	}	
						       		       
 }

 /**
  * checkArgoment
  * check on the input parameters.
  * 
  * @param args
  * @return boolean
  */
public boolean checkArgoment(String[] args) {
  boolean check = true;
  // Counts of 4, 6 and 8 are accepted: the four required values plus zero, one or two name/value
  // pairs.
  if ((args.length <4)||(args.length == 5)||(args.length == 7)) check = false;
  else {
   	System.out.println("args= "+args.length);	
   	url_provider = args[0];
       system = args[1];
       servizio = args[2];
       ret_code = args[3];
  }

  // With 8 arguments, args[4] to args[7] fill both pairs; with 6, only the first pair is set.
  if (args.length == 8){
    app_dep1_name = args[4];
	app_dep1_value = args[5];
	app_dep2_name = args[6];
	app_dep2_value = args[7]; 
  }
  else if (args.length == 6){
  	app_dep1_name = args[4];
	app_dep1_value = args[5];
  }
  

  return check;
}

/**
 * setIBData
 * 
 * @return IBData
 */
public IBData setIBData() throws IBException {
	data.setSystem(system);
	data.setService(servizio);
	data.setData(("<TESTINPUT>"
	   +"    <NAME>MARIO</NAME>"
	   +"    <ADDRESS>Via Esempio 1</ADDRESS>"
	   +"    <BIRTHDATE>01/01/1970</BIRTHDATE>"
	   +"    <BIRTHPLACE>Roma</BIRTHPLACE>"
	   +"</TESTINPUT>").getBytes());
	data.setTID(new TID());
	// ret_code must parse as a decimal integer. This runs outside main's try block, so a
	// NumberFormatException ends the program.
	Integer code = new Integer(ret_code);
	data.setApplicationRetCode(code.intValue());
	data.setRouting("");
	// The fields start as the "" literal, so the first pair is added only after checkArgoment has
	// assigned it from an argument. The second pair is added only together with the first.
	if (app_dep1_value != "")
    	try{
     		data.setExtendedField(app_dep1_name,app_dep1_value);
     		if(app_dep2_value != "")
	 			data.setExtendedField(app_dep2_name,app_dep2_value);
    	}
    	catch  (Exception e){
			e.printStackTrace();
			System.out.println("errore setExtendedField");
    	}
  return data;
}

/**
 * createEJB
 * InfoBUSClient
 * @return InfoBUSClient
 */
private InfoBUSClient createEJB() throws IBException 
{	
	try 
	{
		ic = getInitialContext();

       InfoBUSClientHome ejbHome = lookupHome(ic,"tim.infobus.connector.ejb.InfoBUSClient");
       BUSin = ejbHome.create();
	} 
    catch (javax.ejb.CreateException ce)
	{
		ce.printStackTrace();
		System.out.println("errore CreateException");
	}
	catch (java.rmi.RemoteException re)
	{
			re.printStackTrace();
			System.out.println("errore RemoteException");
	}
  return BUSin;	
}

/**
 * getInitialContext
 * return InitialContext
 * 
 * @return InitialContext
 */

private InitialContext getInitialContext() {
  String contextFactory = "";
          // The JNDI factory is chosen by URL scheme: "t3" selects the WebLogic factory and "iiop"
          // selects CosNaming. Any other scheme leaves the factory name empty.
          if (url_provider.startsWith("t3")) {
            contextFactory = "weblogic.jndi.WLInitialContextFactory";
	      }
          else if (url_provider.startsWith("iiop")){
	    contextFactory = "com.sun.jndi.cosnaming.CNCtxFactory";
          }
            
  Hashtable env = new Hashtable();
  env.put(Context.INITIAL_CONTEXT_FACTORY, contextFactory);
  env.put(Context.PROVIDER_URL, url_provider);
	try
	{
	// On failure the stack trace is printed and the previous static ic is returned, which is null
	// on the first call.
	ic= new InitialContext(env);
	} catch (Exception e) {
		e.printStackTrace();
		System.out.println("errore InitialContext");
	}
  return ic;
}

private InfoBUSClientHome lookupHome (InitialContext ic, String jndiName) throws IBException {
			InfoBUSClientHome InfoBUSHome = null;
			try
			{
	            
			Object home = ic.lookup(jndiName);
						      // homeClass caches the home interface Class across calls, so
						      // Class.forName runs only on the first lookup.
						      Class homeType = homeClass;
			if (homeType == null) {
				try {
					homeType = Class.forName("tim.infobus.client.ejb.InfoBUSClientHome");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				homeClass = homeType;
			}
			// narrow converts the looked-up remote reference to the home interface type, as
			// RMI-IIOP needs in place of a plain cast.
			InfoBUSHome = (InfoBUSClientHome) PortableRemoteObject.narrow(home , homeType);
	        
			} catch (javax.naming.NamingException NE) {
				NE.printStackTrace();
				System.out.println("errore lookupHome");
			}
			

		return InfoBUSHome;
	}
}
