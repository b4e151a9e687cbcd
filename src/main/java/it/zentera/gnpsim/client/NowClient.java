/*
 * Command-line client that sends one checkDN request to a retail-platform SOAP service. main
 * accepts exactly one argument made of 1 to 50 digits and passes it to checkDN. checkDN builds a
 * header with random identifiers and source system NOW, sets the endpoint and optional timeout
 * from the WS_NOW section on the JAX-RPC stub, and sends the number in the request body. Errors
 * during the call are caught and printed; invalid input throws from main.
 */
package it.zentera.gnpsim.client;

import dbcfx.soa.checkretailplatform.x20160704.CheckRetailPlatformRequest;

import it.ixdevex.soa.soap.soapheader.InteractionDateType;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.dbcfx.ws.now.checkretailclient.CheckRetailPlatform10_Impl;
import it.zentera.dbcfx.ws.now.checkretailclient.CheckRetailPlatformPortType;
import it.zentera.gnpsim.utility.SimConfFile;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.rpc.Stub;

public class NowClient extends BaseClient
{

    private static final String SOURCE_SYSTEM = "NOW";
    private static Properties prop = SimConfFile.getInstance().ReadSection("WS_NOW");
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String TIME_FORMAT = "HH:mm:ss";
    private static final String inputRegEx = "\\d{1,50}"; 

    public static void main(String[] args)    {
        printInfo("NowClient", args);
        System.out.println("client NowClient");
        if (!isValidInput(args)) {
            throw new IllegalArgumentException("Parametro non corretto");
        }
        checkDN(args[0]); 
    }


    private static void checkDN(String dn)
    {
        System.out.println("check dn inizio");
        try {
                     
            CheckRetailPlatform10_Impl service = new CheckRetailPlatform10_Impl();
            // The header is passed in a holder, as JAX-RPC does for in-out parameters; its value
            // is not read after the call.
            HeaderTypeHolder header = new HeaderTypeHolder();
            header.value.setTransactionID(calcRandomID(4));
            header.value.setBusinessID(calcRandomID(4));
            // The header receives this interactionDate object now; its date and time are filled
            // just before the call.
            InteractionDateType interactionDate = new InteractionDateType();
            header.value.setInteractionDate(interactionDate);
            header.value.setMessageID(calcRandomID(4));
            header.value.setSourceSystem(SOURCE_SYSTEM);
            String url = prop.getProperty("WS_URL");
            String timeoutStr = prop.getProperty("WS_TIMEOUT");
            System.out.println("url: " + url);
            System.out.println("timeout: " + timeoutStr);
            // Example: a WS_TIMEOUT of "30000" is used as-is; a missing value leaves the
            // connection timeout unset.
            Integer timeout = (timeoutStr == null || timeoutStr.equals("")) ? null : Integer.parseInt(timeoutStr);
            CheckRetailPlatformPortType port = service.getCheckRetailPlatform();
                
            ((Stub)port)._setProperty("javax.xml.rpc.service.endpoint.address", url);
            if (timeout != null)
                ((Stub)port)._setProperty("weblogic.wsee.transport.connection.timeout", timeout);
                
  
            //mettere una data attuale sull'OK
            Date date = new Date();
            // Both formats apply to the same Date, so date and time describe one instant.
            String d = new SimpleDateFormat(DATE_FORMAT).format(date);
            String t = new SimpleDateFormat(TIME_FORMAT).format(date);               
            interactionDate.setDate(d);
            interactionDate.setTime(t);            
            CheckRetailPlatformRequest body = new CheckRetailPlatformRequest();
            body.setDN(dn);
            port.checkDN(header, body);
        }catch (Exception e) {
            System.out.println("eccezione in checkDN ");
            e.printStackTrace();
        }
    }

    private static String calcRandomID(int len)
    {
        Random random = new Random();
        // As in DBSSCOMClient, the quotient for len 4 is clamped to Integer.MAX_VALUE, so
        // Long.toString falls back to radix 10 and returns the decimal form of Math.abs of a
        // random long.
        int num = (int)Math.ceil(Math.pow(2, 63)/len);
        return Long.toString(Math.abs(random.nextLong()), num);
    }
    
    private static boolean isValidInput(String[] args)
    {
        if (args == null) {
            return false;
        }
        // Anything other than exactly one argument is rejected, so extra values are not ignored.
        if (args.length != 1)
            return false;
    
        String dn = args[0];
    
        Pattern p = Pattern.compile(inputRegEx);
        Matcher m = p.matcher(dn);
        // matches() requires the whole string to fit the pattern: "12345" passes, while "12 345",
        // "+12345", an empty string or more than 50 digits fail.
        return m.matches();
    }
}
