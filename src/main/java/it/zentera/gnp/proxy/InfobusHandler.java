package it.zentera.gnp.proxy;

import it.zentera.gnp.exception.infobus.IBSendException;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.proxy.exception.InfobusHandlerException;
import it.zentera.gnp.proxy.exception.LoaderEjbInfobusException;
import it.zentera.gnp.utility.Resources;

import java.rmi.RemoteException;

import tim.infobus.connector.ejb.InfoBUSConnector;
import tim.infobus.data.IBData;
import tim.infobus.data.IBException;
import tim.infobus.data.TID;

/**
 *
 * Amministra le richieste al servizio Infobus. In particolare:
 *
 * <ul>
 *  <li> notifica l'evento di richiesta SMS;
 *  <li> notifica l'evento di ricezione risposta all'attivazione al CRMR.
 * </ul><br>
 *
 *
 */
public class InfobusHandler{

    /**
     * Numero di tentativi max. per l'invio di un messaggio ad Infobus
     * (default 1).
     */
    private static int redelivery = -1;

    /**
     * L'inizializzazione statica &egrave; volta alla impostazione del valore di: <br>
     * Attributo <code>redelivery</code>.
     */
    static {
        // Runs once when the class loads, so a change to infobus.redelivery takes effect only
        // after a restart.
        initStatic();
    }



    /**
     * Inizializza i parametri necessari al corretto funzionamento
     * della classe.<br>
     * In particolare inizializza:
     *          <li> Numero di tentativi max. per l'invio di un messaggio ad Infobus
     *          (default 1).
     */


    private static void initStatic(){
        try{
            try{
                // A value of zero or less is treated like a missing value: the finally block turns
                // it into 1.
                redelivery = Resources.getInfobusRedelivery();
            }
            catch(NumberFormatException nfe) {
                redelivery = -1;
                System.out.println("Il valore della propriet\u00ef\u00bf\u00bd infobus.redelivery non \u00ef\u00bf\u00bd valido");
                System.out.println("Uso valore di default [redelivery=1]");
            }
        }
        catch(Exception e) {
            redelivery = -1;
            System.out.println("Problemi nella lettura del file di property per infobus redelivery");
            System.out.println("Uso valore di default [redelivery=1]");
        }
        finally {
            // Runs on every path, so at least one attempt is always made and the retry loops in
            // request and requestReply always run at least once.
            if(redelivery < 0)
                redelivery = 1;
        }

    }



    /**
     * Notifica la richiesta di invio SMS.
     *
     * @param tracciato - tracciato canocico da inviare.
     * @param log - per il log sul DB.
     * @return int, indica l'esito del recapito.
     * @exception InfobusHandlerException - nel caso non sia riuscito
     *            a recuperare l'istanza dell'ejb.
     * @exception IBSendException - errore nella spedizione via infobus.
     * @exception Exception - tutti gli altri errori.
     */
    public int notificaSMS(String tracciato, ProcessLogger log)
    throws InfobusHandlerException, IBSendException, Exception{

        // Every notifica and verifica method follows the same pattern: wrap the text in an IBData,
        // send it, log the data sent, and print and rethrow any failure.
        String buffer = null;
        int reply = 0;

        buffer = tracciato;
        try {

            IBData ibData = null;

            try {
                // The text is turned into bytes with the platform default charset, so non-ASCII
                // content depends on the JVM settings.
                ibData =
                        new IBData("DBCFX",
                                   "richiestaInvioSMS",
                                   new TID(), 1, buffer.getBytes());

            } catch (IBException ex) {
                ex.printStackTrace();
                throw new IBSendException("Errore durante la creazione del" +
                                          " messaggio infobus");

            }
            // Returns 1 only when delivery succeeds; a failure comes back as an exception, never
            // as 0.
            reply = request(ibData);

            // The log entry is written only after a successful send, so a failed send leaves no
            // 9999 record.
            log.write("9999",
                      "TID: " + ibData.getTID() + ", MESSAGGIO INVIATO VIA INFOBUS : [" +
                      new String(ibData.getData()) + "]");
        } catch (Exception ex1) {
            ex1.printStackTrace();
            System.out.println("Tracciato non inviato [" + tracciato + "]");
            // Rethrows the original exception unchanged, so callers see IBSendException,
            // InfobusHandlerException or any other failure as it is.
            throw ex1;
        }
        return reply;

    }



    /**
     * Notifica l'esito della attivazione al servizio di provisioning CRMR.
     *
     * @param tracciato - tracciato canocico da inviare.
     * @param idEsigenza - identificativo della esigenza.
     * @param log - per il log sul DB.
     * @return int, indica l'esito del recapito.
     * @exception InfobusHandlerException - nel caso non sia riuscito
     *            a recuperare l'istanza dell'ejb.
     * @exception IBSendException - errore nella spedizione via infobus.
     * @exception Exception - tutti gli altri errori.
     */
    public int notificaCRMR(String tracciato, String idEsigenza, ProcessLogger log)
    throws InfobusHandlerException, IBSendException, Exception{

        String buffer = null;
        int reply = 0;

        buffer = tracciato;
        try {

            IBData ibData = null;

            try {
                ibData =
                        new IBData("DBCFX",
                                   "esitoAttivazioneR",
                                   new TID(), 1, buffer.getBytes());

            } catch (IBException ex) {
                ex.printStackTrace();
                throw new IBSendException("Errore durante la creazione del" +
                                          " messaggio infobus");

            }
            reply = request(ibData);

            log.write("9999",
                      "TID: " + ibData.getTID() + ", MESSAGGIO INVIATO VIA INFOBUS A: " + "CRMR" + " [" +
                      new String(ibData.getData()) + "]");
        } catch (Exception ex1) {
            ex1.printStackTrace();
            System.out.println("Tracciato non inviato [" + tracciato + "]");
            throw ex1;
        }
        return reply;

	}



    /**
     * Notifica l'esito della attivazione al servizio di provisioning CRMB.
     *
     * @param tracciato - tracciato canocico da inviare.
     * @param idEsigenza - identificativo della esigenza.
     * @param log - per il log sul DB.
     * @return int, indica l'esito del recapito.
     * @exception InfobusHandlerException - nel caso non sia riuscito
     *            a recuperare l'istanza dell'ejb.
     * @exception IBSendException - errore nella spedizione via infobus.
     * @exception Exception - tutti gli altri errori.
     */
    public int notificaCRMB(String tracciato, String idEsigenza, ProcessLogger log)
     throws InfobusHandlerException, IBSendException, Exception{

        String buffer = null;
        int reply = 0;

        buffer = tracciato;
        try {

            IBData ibData = null;

            try {
                ibData =
                        new IBData("DBCFX",
                                   "esitoAttivazioneB",
                                   new TID(), 1, buffer.getBytes());

            } catch (IBException ex) {
                ex.printStackTrace();
                throw new IBSendException("Errore durante la creazione del" +
                                          " messaggio infobus");

            }
            reply = request(ibData);

            log.write("9999",
                      "TID: " + ibData.getTID() + ", MESSAGGIO INVIATO VIA INFOBUS A: " + "CRMB" + " [" +
                      new String(ibData.getData()) + "]");
        } catch (Exception ex1) {
            ex1.printStackTrace();
            System.out.println("Tracciato non inviato [" + tracciato + "]");
            throw ex1;
        }
        return reply;

	}




	/**
    * Invia un messaggio al servizio Infobus.
    *
    * @param ibData - messaggio da inviare.
    * @return int, 1 se il messaggio &egrave; stato inviato.
    * @exception IBSendException - errore nella spedizione via infobus.
	* @exception InfobusHandlerException  - nel caso non sia riuscito
    *            a recuperare l'istanza dell'ejb.
    */
    private final int request(IBData ibData)
    throws IBSendException, InfobusHandlerException{
        // Retries only on IBException, up to redelivery attempts in total. For example, with
        // redelivery=3, three IBExceptions in a row give an IBSendException after the third
        // attempt.
        int count = 0;
        int reply = 0;
        InfoBUSConnector infoBUSConnector = null;
        LoaderEjbInfobus infobusEjb = null;

        try{

            // Lookup and creation failures are not retried; they end the call at once as an
            // InfobusHandlerException.
            infobusEjb = LoaderEjbInfobus.getInstance();

            while(count < redelivery && reply != 1)
            {
                try
                {
					// A new connector is created on each attempt, so a retry does not reuse a
					// failed instance.
					infoBUSConnector = infobusEjb.getInfoBUSConnector();
                    infoBUSConnector.request(ibData);
					reply = 1;
                }
                catch(IBException ibe)
                {
					reply = 0;
                    System.out.println(getClassName() + " throws a [" + ibe.getClass().getName() + "] 'n reports\n" +ibe.getMessage());
					count++;
                    // This throws after the last failed attempt, so the loop never finishes
                    // normally with reply still 0.
                    if(count >= redelivery) {
                        // Se non riesco ad inviare il messaggio dopo il numero max. di tentativi
                        // lancio l'eccezione.
						throw new IBSendException("Invio fallito dopo [" + redelivery + "] tentativi");
                    }
                }
            }
        }
        catch(RemoteException re){
            System.out.println(getClassName() + " throws a [" + re.getClass().getName() + "] 'n reports\n" +re.getMessage());
			throw new InfobusHandlerException(getClassName() + " throws a [" + re.getClass().getName() + "] 'n reports\n" + re.getMessage());
        }
		catch(LoaderEjbInfobusException ele){
            System.out.println(getClassName() + " throws a [" + ele.getClass().getName() + "] 'n reports\n" + ele.getMessage());
			throw new InfobusHandlerException(getClassName() + " throws a [" + ele.getClass().getName() + "] 'n reports\n" + ele.getMessage());
		}


        return reply;
    }


    /**
     * Restituisce il nome della classe per i messaggi di exception
     * @return String
     */
    private String getClassName(){
        return this.getClass().getName() + " ";
    }



    /**
     * Notifica l'invio chiamata di cessazione al servizio di provisioning CRMB (HZ) .
     *
     * @param tracciato - tracciato canocico da inviare.
     * @param log - per il log sul DB.
     * @return int, codice di ritorno applicativo della risposta.
     * @exception InfobusHandlerException - nel caso non sia riuscito
     *            a recuperare l'istanza dell'ejb.
     * @exception IBSendException - errore nella spedizione via infobus.
     * @exception Exception - tutti gli altri errori.
     */
    public int notificaHzDBC(String tracciato, ProcessLogger log)
    throws Exception{

        String buffer = null;
        IBData reply = null;
        // Stays 99 only if an exception is thrown, and in that case the value is never returned.
        int int_reply = 99;

        buffer = tracciato;

        try {

            IBData ibData = null;

            try {
                ibData =
                        new IBData("DBCFX",
                                   "richCessSlaveTIMinOLO",
                                   new TID(), 1, buffer.getBytes());

            } catch (IBException ex) {
                ex.printStackTrace();
                throw new IBSendException("Errore durante la creazione del" +
                                          " messaggio infobus");

            }
            // Unlike request, this waits for a reply and returns the service's application return
            // code instead of a plain delivery flag.
            reply = requestReply(ibData);

            log.write("9999",
                      "TID: " + ibData.getTID() + ", MESSAGGIO INVIATO VIA INFOBUS A: " + "CRMB" + " [" +
                      new String(ibData.getData()) + "]");

            // requestReply answers a reply or throws, so the reply is never null here.
            int_reply = reply.getApplicationRetCode();

        } catch (Exception ex1) {
            ex1.printStackTrace();
            System.out.println("Tracciato non inviato [" + tracciato + "]");
            throw ex1;
        }
        return int_reply;

	}



	/**
    * Accede al servizio infobus con requestReply.
    *
    * @param ibData - IBData tracciato da inviare.
    * @return IBData - l'esito.
    * @exception IBSendException - errore nella spedizione via infobus.
	* @exception InfobusHandlerException  - nel caso non sia riuscito
    *            a recuperare l'istanza dell'ejb.
    */
    private final IBData requestReply(IBData ibData)
    throws IBSendException, InfobusHandlerException{
        // Same retry rules as request, but success means the connector returned a non-null reply.
        // A null reply without an exception triggers another attempt and also increases count.
        int count = 0;
        IBData ibReply = null;
        InfoBUSConnector infoBUSConnector = null;
        LoaderEjbInfobus infobusEjb = null;

        try{

            infobusEjb = LoaderEjbInfobus.getInstance();

            // If the connector keeps returning null with no exception, count still grows and the
            // loop ends after redelivery attempts.
            while(count < redelivery && ibReply == null)
            {
                try
                {
					infoBUSConnector = infobusEjb.getInfoBUSConnector();
                    ibReply = infoBUSConnector.requestReply(ibData);
                    if(ibReply == null)
                        count++;

                }
                catch(IBException ibe)
                {
					ibReply = null;
                    System.out.println(getClassName() + " throws a [" + ibe.getClass().getName() + "] 'n reports\n" +ibe.getMessage());
					count++;
                    if(count >= redelivery) {
                        // Se non riesco ad inviare il messaggio dopo il numero max. di tentativi
                        // lancio l'eccezione.
						throw new IBSendException("Invio fallito dopo [" + redelivery + "] tentativi");
                    }
                }
            }
            if(ibReply == null)
                throw new IBSendException("Invio fallito dopo [" + redelivery + "] tentativi");
        }
        catch(RemoteException re){
            System.out.println(getClassName() + " throws a [" + re.getClass().getName() + "] 'n reports\n" +re.getMessage());
			throw new InfobusHandlerException(getClassName() + " throws a [" + re.getClass().getName() + "] 'n reports\n" + re.getMessage());
        }
		catch(LoaderEjbInfobusException ele){
            System.out.println(getClassName() + " throws a [" + ele.getClass().getName() + "] 'n reports\n" + ele.getMessage());
			throw new InfobusHandlerException(getClassName() + " throws a [" + ele.getClass().getName() + "] 'n reports\n" + ele.getMessage());
		}

        // After the loop this is non-null, unless an exception has already been thrown.
        return ibReply;
    }


    /**
     * Richiede la verifica per migrazioni a CS CRMR.
     *
     * @param tracciato - tracciato canocico da inviare.
     * @param log - per il log sul DB.
     * @return int, indica l'esito del recapito.
     * @exception InfobusHandlerException - nel caso non sia riuscito
     *            a recuperare l'istanza dell'ejb.
     * @exception IBSendException - errore nella spedizione via infobus.
     * @exception Exception - tutti gli altri errori.
     */
    public int verificaCsCrmR(String tracciato, ProcessLogger log)
    throws InfobusHandlerException, IBSendException, Exception{

        String buffer = null;
        int reply = 0;

        buffer = tracciato;

        try {

            IBData ibData = null;

            try {
                ibData =
                        new IBData("DBCFX",
                                   "checkFixedConsumerMigrationCode",
                                   new TID(), 1, buffer.getBytes());

            } catch (IBException ex) {
                ex.printStackTrace();
                throw new IBSendException("Errore durante la creazione del" +
                                          " messaggio infobus");

            }
            reply = request(ibData);

            log.write("9999",
                      "TID: " + ibData.getTID() + ", MESSAGGIO INVIATO VIA INFOBUS A: " + "CRMR" + " [" +
                      new String(ibData.getData()) + "]");
        } catch (Exception ex1) {
            ex1.printStackTrace();
            System.out.println("Tracciato non inviato [" + tracciato + "]");
            throw ex1;
        }
        return reply;

    }



    /**
     * Richiede la verifica per migrazioni a CS CRMB.
     *
     * @param tracciato - tracciato canocico da inviare.
     * @param log - per il log sul DB.
     * @return int, indica l'esito del recapito.
     * @exception InfobusHandlerException - nel caso non sia riuscito
     *            a recuperare l'istanza dell'ejb.
     * @exception IBSendException - errore nella spedizione via infobus.
     * @exception Exception - tutti gli altri errori.
     */
    public int verificaCsCrmB(String tracciato, ProcessLogger log)
    throws InfobusHandlerException, IBSendException, Exception{

        String buffer = null;
        int reply = 0;

        buffer = tracciato;

        try {

            IBData ibData = null;

            try {
                ibData =
                        new IBData("DBCFX",
                                   "checkFixedBusinessMigrationCode",
                                   new TID(), 1, buffer.getBytes());

            } catch (IBException ex) {
                ex.printStackTrace();
                throw new IBSendException("Errore durante la creazione del" +
                                          " messaggio infobus");

            }
            reply = request(ibData);

            log.write("9999",
                      "TID: " + ibData.getTID() + ", MESSAGGIO INVIATO VIA INFOBUS A: " + "CRMB" + " [" +
                      new String(ibData.getData()) + "]");
        } catch (Exception ex1) {
            ex1.printStackTrace();
            System.out.println("Tracciato non inviato [" + tracciato + "]");
            throw ex1;
        }
        return reply;

    }



    /**
     * Richiede la verifica della richiesta di migrazione.
     *
     * @param tracciato - tracciato canocico da inviare.
     * @param log - per il log sul DB.
     * @return String, il contenuto della risposta.
     * @exception InfobusHandlerException - nel caso non sia riuscito
     *            a recuperare l'istanza dell'ejb.
     * @exception IBSendException - errore nella spedizione via infobus.
     * @exception Exception - tutti gli altri errori.
     */
    public String richiestaVerificaRid(String tracciato, ProcessLogger log)
    throws Exception{

        String buffer = null;
        IBData reply = null;
        String str_reply = null;

        buffer = tracciato;

        try {

            IBData ibData = null;

            try {
                ibData =
                        new IBData("DBCFX",
                                   "getBusinessWirelineCustomerID",
                                   new TID(), 1, buffer.getBytes());

            } catch (IBException ex) {
                ex.printStackTrace();
                throw new IBSendException("Errore durante la creazione del" +
                                          " messaggio infobus");

            }
            reply = requestReply(ibData);

            log.write("9999",
                      "TID: " + ibData.getTID() + ", MESSAGGIO INVIATO VIA INFOBUS A: " + "CRMB" + " [" +
                      new String(ibData.getData()) + "]");

            // Decodes the reply bytes with the platform default charset, the same way the request
            // was encoded.
            str_reply = new String(reply.getData());

        } catch (Exception ex1) {
            ex1.printStackTrace();
            System.out.println("Tracciato non inviato [" + tracciato + "]");
            throw ex1;
        }
        return str_reply;

    }




    /**
     * Notifica l'esito della attivazione al servizio di provisioning CRMB_VOIP35.
     *
     * @param tracciato - tracciato canocico da inviare.
     * @param log - per il log sul DB.
     * @return int, indica l'esito del recapito.
     * @exception InfobusHandlerException - nel caso non sia riuscito
     *            a recuperare l'istanza dell'ejb.
     * @exception IBSendException - errore nella spedizione via infobus.
     * @exception Exception - tutti gli altri errori.
     */
    public int notificaCRMB_VOIP35(String tracciato, ProcessLogger log)
     throws Exception
    {

        String buffer = null;
        // Initialised to 99 but overwritten by request, which returns only 1 or throws.
        int int_reply = 99;

        buffer = tracciato;
        try {

            IBData ibData = null;

            try {
                ibData =
                        new IBData("DBCFX",
                                   "EsitoAttivazioneBVOIP",
                                   new TID(), 1, buffer.getBytes());

            } catch (IBException ex) {
                ex.printStackTrace();
                throw new IBSendException("Errore durante la creazione del" +
                                          " messaggio infobus");

            }

            int_reply = request(ibData);

            log.write("9999",
                      "TID: " + ibData.getTID() + ", MESSAGGIO INVIATO VIA INFOBUS A: " + "CRMB" + " [" +
                      new String(ibData.getData()) + "]");
        } catch (Exception ex1) {
            ex1.printStackTrace();
            System.out.println("Tracciato non inviato [" + tracciato + "]");
            throw ex1;
        }
        return int_reply;

	}



    /**
     * Notifica verso CRMB_VOIP103: non effettua alcun invio.
     *
     * @param tracciato - tracciato canocico.
     * @param log - per il log sul DB.
     */
    public void notificaCRMB_VOIP103(String tracciato, ProcessLogger log)
    {

	}


}
