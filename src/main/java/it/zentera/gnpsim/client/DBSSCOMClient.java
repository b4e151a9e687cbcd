/*
 * Command-line client for two DBSS SOAP operations: "ATTIVAZIONE" sends a batch of generated
 * activation requests and "FRODI" sends a single fraud-outcome notice. Both build a header with
 * random identifiers and source system DBSS-COM. Both set the endpoint URL and an optional timeout
 * from the WS_DBSS section on the JAX-RPC stub. Both pass the full argument array to
 * WSDBSSGenerator. Errors inside either operation are caught and printed; a missing or unknown
 * first argument throws from main.
 */
package it.zentera.gnpsim.client;

import dbcfx.soa.esitofrodimgmt.x20160229.EsitoFrodiRequest;
import dbcfx.soa.wirelinenumberportabilitymgmt.x20160229.RichiestaAttivazioneRequest;

import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.ixdevex.soa.soap.soapheader.InteractionDateType;
import it.zentera.dbcfx.ws.dbss.client.WirelineNumberPortabilityMgmt10_Impl;
import it.zentera.dbcfx.ws.dbss.client.WirelineNumberPortabilityMgmtPortType;
import it.zentera.dbcfx.ws.dbss.esitofrodi.client.EsitoFrodiMgmt10_Impl;
import it.zentera.dbcfx.ws.dbss.esitofrodi.client.EsitoFrodiMgmtPortType;
import it.zentera.gnpsim.generator.ws.WSDBSSGenerator;
import it.zentera.gnpsim.utility.SimConfFile;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Random;

import javax.xml.rpc.Stub;

public class DBSSCOMClient extends BaseClient
{

    private static final String SOURCE_SYSTEM = "DBSS-COM";

    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String TIME_FORMAT = "HH:mm:ss";
    private static final String RICHIESTA_ATTIVAZIONE = "ATTIVAZIONE";
    private static final String ESITO_FRODI = "FRODI";
    
    private static final int MIN_PARAM_NUM_ATTIVAZIONE = 0; 
    private static final int MIN_PARAM_NUM_FRODI = 2; 

    private static Properties prop = SimConfFile.getInstance().ReadSection("WS_DBSS");

    public static void main(String[] args)    {
        printInfo("ClientDBSSCom", args);
        System.out.println("client dbss");
        // With no arguments this index throws ArrayIndexOutOfBoundsException before any dispatch,
        // outside any catch.
        String serv = args[0];
        if (RICHIESTA_ATTIVAZIONE.equals(serv)) {
            attivazione(args); 
        }else if (ESITO_FRODI.equals(serv)) {
            esitoFrodi(args);
        }else {
            throw new IllegalArgumentException("Parametro relativo al servizio non corretto");
        } 
    }


    private static void attivazione(String[] args) {
        System.out.println("attivazione inizio");
        WirelineNumberPortabilityMgmtPortType port = null;
        try {
            // controllare parametri
            int numRich = Integer.valueOf(args[1]);
            if (args.length < MIN_PARAM_NUM_ATTIVAZIONE) {
                throw new IllegalArgumentException("Numero di parametri insufficienti");
            }    
        
            WirelineNumberPortabilityMgmt10_Impl service = new WirelineNumberPortabilityMgmt10_Impl();
    
            HeaderType header = new HeaderType();

            // These identifiers are drawn once and reused unchanged for every request sent in the
            // loop below.
            header.setTransactionID(calcRandomID(4));
            header.setBusinessID(calcRandomID(4));

            InteractionDateType interactionDate = new InteractionDateType();
            // The header is given this interactionDate object before its fields are filled; the
            // loop sets its date and time right before each send.
            header.setInteractionDate(interactionDate);
            header.setMessageID(calcRandomID(4));
            
            header.setSourceSystem(SOURCE_SYSTEM);
    
            WSDBSSGenerator generator = new WSDBSSGenerator(args);
    
            // The count and the whole argument array, including the service name at index 0, are
            // handed to the generator.
            RichiestaAttivazioneRequest[] bodyArr = 
                generator.generateRichiestaAttivazioneRequest(numRich,args);
                
            String url = prop.getProperty("WS_URL");
            String timeoutStr = prop.getProperty("WS_TIMEOUT");
            System.out.println("url: " + url);
            System.out.println("timeout: " + timeoutStr);
            // An empty or missing WS_TIMEOUT leaves the connection timeout property unset.
            Integer timeout = (timeoutStr == null || timeoutStr.equals("")) ? null : Integer.valueOf(Integer.parseInt(timeoutStr));
            port = service.getWirelineNumberPortabilityMgmt();
                
            ((Stub)port)._setProperty("javax.xml.rpc.service.endpoint.address", url);
            if (timeout != null)
                ((Stub)port)._setProperty("weblogic.wsee.transport.connection.timeout", timeout);
    
            // invio le N richieste generate
            for (int i=0; bodyArr != null && i< bodyArr.length; i++) {
            
                // mettere una data attuale sull'OK
                Date date = new Date();
                // Both formats apply to the same Date, so the date and time always describe one
                // instant.
                String d = new SimpleDateFormat(DATE_FORMAT).format(date);
                String t = new SimpleDateFormat(TIME_FORMAT).format(date);               
                interactionDate.setDate(d);
                interactionDate.setTime(t);

                port.richiestaAttivazione(header, bodyArr[i]);
            
            }
        }catch (NumberFormatException e) {
            System.out.println("il parametro numero richieste deve avere valore numerico"); 
            e.printStackTrace();
        }catch (Exception e) {
            System.out.println("eccezione in attivazione ");
            e.printStackTrace();
        }
    }
    
    private static void esitoFrodi(String[] args) {     
        try {
        
            // controllare parametri
            if (args.length < MIN_PARAM_NUM_FRODI) {
                throw new IllegalArgumentException("Numero di parametri insufficienti");
            }
        
            EsitoFrodiMgmt10_Impl service = new EsitoFrodiMgmt10_Impl();
        
            HeaderType header = new HeaderType();
            header.setTransactionID(calcRandomID(4));
            header.setBusinessID(calcRandomID(4));
            InteractionDateType interactionDate = new InteractionDateType();
            // Unlike attivazione, the timestamp is taken once, before the single request is built.
            Date date = new Date();
            String d = new SimpleDateFormat(DATE_FORMAT).format(date);
            String t = new SimpleDateFormat(TIME_FORMAT).format(date);               
            interactionDate.setDate(d);
            interactionDate.setTime(t);
            header.setInteractionDate(interactionDate);
            header.setMessageID(calcRandomID(4));
        
            header.setSourceSystem(SOURCE_SYSTEM);
        
            WSDBSSGenerator generator = new WSDBSSGenerator(args);
        
            EsitoFrodiRequest body = generator.generateEsitoFrodiRequest(args);
            // This operation takes its endpoint from WS_FRODI_URL but shares WS_TIMEOUT with
            // attivazione.
            String url = prop.getProperty("WS_FRODI_URL");
            String timeoutStr = prop.getProperty("WS_TIMEOUT");
            System.out.println("url: " + url);
            System.out.println("timeout: " + timeoutStr);
            // A non-numeric WS_TIMEOUT throws NumberFormatException here, which the catch below
            // prints, so no request is sent.
            Integer timeout = (timeoutStr == null || timeoutStr.equals("")) ? null : 
                Integer.valueOf(Integer.parseInt(timeoutStr));
            EsitoFrodiMgmtPortType port = service.getEsitoFrodiMgmt();
            ((Stub)port)._setProperty("javax.xml.rpc.service.endpoint.address", url);
            if (timeout != null)
                ((Stub)port)._setProperty("weblogic.wsee.transport.connection.timeout", timeout);
            port.esitoFrodi(header, body);
        }catch (Exception e) {
            System.out.println("eccezione in esito frodi ");
            e.printStackTrace(); 
        }   
    }

    private static String calcRandomID(int len) {
        Random random = new Random();
        // For len 4, 2^63/4 is 2^61, far above the int range, so the cast clamps it to
        // Integer.MAX_VALUE, as it does for any positive len; Long.toString uses radix 10 for any
        // radix above 36, so the ID is the decimal form of Math.abs of a random long, negative
        // only when that long is Long.MIN_VALUE.
        int num = (int)Math.ceil(Math.pow(2, 63)/len);
        return Long.toString(Math.abs(random.nextLong()), num);
    }

}
