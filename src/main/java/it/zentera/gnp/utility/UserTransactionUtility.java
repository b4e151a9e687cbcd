package it.zentera.gnp.utility;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.UserTransaction;

import weblogic.transaction.TransactionHelper;
import weblogic.transaction.TxHelper;

/**
 * Static helpers only; the constructor is private so that the class is never instantiated.
 */
public class UserTransactionUtility
{
	/**
	 * Classe di Utility che permette di iniziare una transazione
	 * globale ed ottenere il riferimento alla transazione di tipo
	 * javax.transaction.UserTransaction.
	 * Nasce con l'intento di centralizzare la
	 * strategia di accesso all'oggetto UserTransaction utilizzato
	 * per transazioni globali.
	 * <p>
	 * Il metodo permette di iniziare la transazione assegnando
	 * un valore di time-Out leggendolo dalla resources.properties 
	 * <p>
	 */
	private UserTransactionUtility() {
		
	}


	// metodo privato per ottenere un riferimento al contesto
	// jndi del server
	private static Context getInitialContext() throws
	NamingException 
	{
		try
		{
			return (new InitialContext());
		}
		catch(NamingException ne)
		{
			System.out.println("Impossibile accedere al server");
			// The failure is printed and the exception is rethrown to the caller.
			throw ne;
		}
    }
	

	/**
	 * Inizio di una transazione globale con timeout letto dal file di properties.
	 * 
	 * @return javax.transaction.UserTransaction
	 * @throws NamingException
	 * @throws Exception
	 */
	public static UserTransaction beginUserTransaction() throws 
	NamingException, Exception 
    {
                   
		Context ctx = getInitialContext();
		
		// Standard JNDI name of the JTA UserTransaction.
		UserTransaction utx = (UserTransaction) ctx.lookup("javax.transaction.UserTransaction");
		
		// ---< Dichiarazione esplicita  TIMEOUT in secondi >---
		utx.setTransactionTimeout(Resources.getTransactionTimeout());   // Legge dal file di properties
		// The context is closed only after begin(); if lookup or begin throws, it stays open.
		utx.begin();
		try
		{
			if(ctx != null)
				ctx.close();
		}
		catch(NamingException ex)
		{
			System.out.println("InitialContext gi\u00ef\u00bf\u00bd chiuso");
		}
		
		return utx;
		
	}

	
	/**
	 * 
	 * @param transactionTimeOut Transazione Timeout in secondi.
	 * @return javax.transaction.UserTransaction
	 * @throws NamingException
	 * @throws Exception
	 */
	public static UserTransaction beginUserTransaction(int transactionTimeOut) throws 
	NamingException, Exception 
    {
		
		Context ctx = getInitialContext();
		
		// Same steps as the version without parameters, but with the timeout given by the caller.
		UserTransaction utx = (UserTransaction) ctx.lookup("javax.transaction.UserTransaction");
		
		// ---< Dichiarazione esplicita del Transaction  TIMEOUT in secondi>---
		utx.setTransactionTimeout(transactionTimeOut);  
		utx.begin();
		try
		{
			if(ctx != null)
				ctx.close();
		}
		catch(NamingException ex)
		{
			System.out.println("InitialContext gi\u00ef\u00bf\u00bd chiuso");
		}
		
		return utx;
		
    }

	
	/**
	 * 
	 * @param utx  Transazione Utente UserTransaction
	 * @param commit  se true esegue il commit, altrimenti il rollback.
	 * @throws Exception
	 */
	public static void endUserTransaction(UserTransaction utx, 
			boolean commit) throws Exception
    {
    	// A null transaction is only logged, with no exception, so the caller is not told.
    	if(utx == null)
    	{
    		// utx non esiste, non posso fare nulla
    		System.out.println("endUserTransaction(...): Impossibile chiudere una transazione non esistente!");
                return;
    	}
    	
    	// la transazione esiste: occorre capire se fare un commit o un rollback
    	
    	if(commit)  
    		utx.commit();
    	else
    		utx.rollback();
    }
	
	
	
	/**
	 * 
	 * Metodo utilizzato per indagare lo stato.
	 * 
	 * @param  className  Nome classe definito dall'utente 
	 */
	public static void transactionStatus(String className)
	{
		try
		{
			// Uses the WebLogic transaction helper; outside a transaction tran is null and the
			// status line throws, which the generic catch prints.
			Transaction tran = 
				TransactionHelper.getTransactionHelper().getTransaction();
			
			System.out.println("Class Name :[" + className + "] " +
					" is-In-Transaction?: [" + tran + "]");
			
			System.out.println("Transaction Status :[" + 
					TxHelper.status2String(tran.getStatus()) + "]");
		}
		catch(SystemException tse)
		{
			System.out.println("Class Name :[" + className +
					"]: impossibile avere informazioni " +
							"sullo stato transazionale del componente");
			tse.printStackTrace();
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}

	
	
	
}
