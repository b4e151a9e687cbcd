package it.zentera.gnp.proxy;

import it.zentera.gnp.proxy.exception.LoaderEjbInfobusException;
import it.zentera.gnp.utility.Resources;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import tim.infobus.connector.ejb.InfoBUSConnector;
import tim.infobus.connector.ejb.InfoBUSConnectorHome;

/**
 * Gestione dell'istanza del particolare del InfoBUSConnector. Un client pu&ograve;
 * ottenere il loader con il metodo <code>getInstance</code> e un
 * InfoBUSConnector con <code>getInfoBUSConnector</code>.
 * L'InfoBUSConnectorHome viene memorizzato in cache; mentre le restanti
 * risorse utili all'esecuzione del metodo di lookup vengono rilasciate. Il pattern
 * implementativo usato &egrave; il Singleton.
 */
public class LoaderEjbInfobus {

    /**
     * Unica istanza del LoaderEjbInfobus
     */
    private static LoaderEjbInfobus onlyInstance = null;

    /*
     * L'InfoBUSConnectorHome viene memorizzato in cache.
     */
    private InfoBUSConnectorHome ibHomeCache;

    /**
     * Costruttore
     *
     * @throws LoaderEjbInfobusException
     */
    private LoaderEjbInfobus() throws LoaderEjbInfobusException{
        // Private, so getInstance is the only way in; main uses it directly because it is in the
        // same class.
        super();
    }

    /**
     * Creazione del LoaderEjbInfobus
     *
     * @throws LoaderEjbInfobusException eccezioni specifiche.
     *
     * @return istanza del LoaderEjbInfobus
     */
    public static LoaderEjbInfobus getInstance()
            throws LoaderEjbInfobusException{
        // Double-checked lazy creation. onlyInstance is not volatile, so the visibility of the new
        // instance across threads rests on the synchronized block only.
        if (onlyInstance==null) {
            synchronized(LoaderEjbInfobus.class) {
                if (onlyInstance==null)
                    onlyInstance = new LoaderEjbInfobus();
            }
        }
        return onlyInstance;
    }

    /**
     * @see java.lang.Object#finalize()
     */
    protected void finalize()
            throws Throwable{
        super.finalize();
        // Drops the cached home. The object is already being collected, so nothing reads this
        // afterwards.
        ibHomeCache = null;
    }

    /**
     * Chiude l'InitialContext.
     */
    private void closeContext(Context ctx){
        try{
            if(ctx != null)
                ctx.close();
        }
        catch(NamingException ex) {
            // Any NamingException thrown on close is reported here as an already-closed context
            // and then ignored, so closing never hides the lookup result.
            System.out.println("InitialContext già chiuso");
        }
    }

    /**
     * Look-up dell'EJBHome
     *
     * @param bindingName chiave del bean da reperire nel context
     * @param narrowTo tipo dell'EJBHome da ottenere
     *
     * @throws LoaderEjbInfobusException eccezioni specifiche.
     *
     * @return EJBHome
     */
    private final EJBHome lookupHome(String bindingName, Class narrowTo)
            throws LoaderEjbInfobusException{
        // A new InitialContext is opened for each lookup and always closed in finally; only the
        // narrowed home is kept.
        Context ctx = null;
        EJBHome ejbHome = null;
        if(bindingName == null)
            throw new LoaderEjbInfobusException(getClassName() + " Il bindingName non può essere null " );
        if(narrowTo == null)
            throw new LoaderEjbInfobusException(getClassName() + "il parametro per il narrowTo non può essere null");
        try{
            ctx = new InitialContext();
            Object home = ctx.lookup(bindingName);
            // Narrow is required for RMI-IIOP homes; a plain cast on the looked-up object may
            // fail.
            ejbHome = (EJBHome) PortableRemoteObject.narrow(home,narrowTo);
        }
        catch(NamingException ne) {
			// A ClassCastException from narrow is not a NamingException, so it is not wrapped
			// here.
			throw new LoaderEjbInfobusException(getClassName() + " throws a [" + ne.getClass().getName() + "] 'n reports\n" + ne.getMessage());
        }
        finally {
            closeContext(ctx);
        }
        return ejbHome;
    }

    /**
     * Creazione dell'InfoBUSConnector come interfaccia remota sul main service Infobus.
     *
     * @throws LoaderEjbInfobusException eccezioni specifiche.
     *
     * @return Interfaccia remota verso il servizio infobus.
     */
    public InfoBUSConnector getInfoBUSConnector()
            throws LoaderEjbInfobusException{
        InfoBUSConnector infobus = null;
        /*
         * la key viene letta dalle risorse di configurazione
         */
        String infobusKey = Resources.getServizioInfobus();
        try{
            // The home is looked up once and shared by all threads; each call still creates its
            // own connector.
            if (ibHomeCache == null) {
                synchronized(this) {
                    if (ibHomeCache == null)
                        ibHomeCache = (InfoBUSConnectorHome) lookupHome(infobusKey,InfoBUSConnectorHome.class);
                }
            }
            infobus = ibHomeCache.create();
        }
        catch(CreateException ce) {
            // Clears the cached home so the next call does a fresh lookup. A RemoteException keeps
            // the cached home.
            ibHomeCache = null;
			throw new LoaderEjbInfobusException(getClassName() + " throws a [" + ce.getClass().getName() + "] 'n reports\n" + ce.getMessage());
			}
        catch(RemoteException re) {
			throw new LoaderEjbInfobusException(getClassName() + " throws a [" + re.getClass().getName() + "] 'n reports\n" + re.getMessage());
        }
        return infobus;
    }

	/**
     * Restituisce il nome della classe per i messaggi di exception
	 *
     * @return String
     */
    private String getClassName(){
        return this.getClass().getName() + " ";
    }

    /**
     * Manual check: builds a loader outside the singleton and creates one connector with the
     * configured key.
     */
    public static void main(String[] args){
        try{
            LoaderEjbInfobus LoaderEjbInfobus1 = new LoaderEjbInfobus();
            InfoBUSConnector infobusEjb = LoaderEjbInfobus1.getInfoBUSConnector();
            System.out.println("InfoBUSin :[" + infobusEjb + "]");
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
