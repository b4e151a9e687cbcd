/*
 * Message-driven bean that takes notification objects from JMS and hands each one to a system
 * controller that ControllerFactory picks from the message itself. At creation it reads three
 * string entries from the bean's JNDI environment, then builds a ProcessLogger that is given this
 * bean as its Loggable. Each outcome of onMessage is written through that logger under a code.
 * Exceptions are caught inside onMessage and mark the container transaction rollback-only instead
 * of leaving the method.
 */
package it.zentera.gnp.jms.ejb;

import it.zentera.gnp.exception.WaitException;
import it.zentera.gnp.exception.controller.UnknownControllerException;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.SystemControllerIF;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;

import javax.ejb.CreateException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class MessageConsumerEJBGenericInBean implements MessageDrivenBean, MessageListener, Loggable
{
	private static final long serialVersionUID = -4411133181156296846L;
	
	private static final String CODICE_PROCESSO = "codiceProcesso";	
	private static final String VERSIONE = "versione";
	private static final String NOME_MDB = "nomeMDB";
	
	/**
	 * Set by the container through setMessageDrivenContext; onMessage reads and sets the
	 * rollback-only flag of the current transaction through it.
	 */
	MessageDrivenContext messageDrivenContext;

	/**
	 * Filled by initMDB; codiceProcesso also becomes the logger's process code and the prefix of
	 * every message ID.
	 */
	private String codiceProcesso = null;
	private String versione = null;
	private String nomeMDB = null;
	
	/**
	 * Built once in ejbCreate and reused by every onMessage call on this instance.
	 */
	private ProcessLogger log;

	public void ejbCreate() throws CreateException 
	{
		// Must run first, because the LogProcess below takes codiceProcesso and the error text
		// uses nomeMDB and versione.
		initMDB();
			
		try
		{
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			// The bean itself is the Loggable process, so getLogInfo supplies nomeMDB and the
			// Resources log settings.
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);		

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger, classe:" + getClassName());
			// Any failure while building the logger becomes a CreateException that ends ejbCreate.
			throw new CreateException();
		}

		System.out.println("Create " + nomeMDB + "(MessageConsumerEJBGenericInBean)");
	}

	/**
	 * carica i parametri definiti nel descrittore del mdb
	 */
	
	private void initMDB() throws CreateException
	{
		Context ctx = null;
		try
		{
			ctx = new InitialContext();

			// A missing entry throws NamingException, which is reported below as CreateException.
			codiceProcesso = (String) ctx.lookup("java:comp/env/" + CODICE_PROCESSO);

			versione = (String) ctx.lookup("java:comp/env/" + VERSIONE);

			nomeMDB = (String) ctx.lookup("java:comp/env/" + NOME_MDB);
		}
		catch (NamingException ex)
		{
			throw new CreateException("Impossibile creare MDB");
		}
		finally
		{
			try
			{
				if (ctx != null)
				{
					// Closing in finally releases the context whether or not the lookups
					// succeeded; a close failure is only printed.
					ctx.close();
				}
			}
			catch (NamingException ex)
			{
				System.out.println("InitialContext già chiuso");
			}
		}
	}
	
	public void ejbRemove() 
	{
		System.out.println("Remove " + nomeMDB);
	}

	/**
	 * Messages that are not ObjectMessage fall through with no log and no rollback.
	 */
	public void onMessage(Message msg) 
	{
		NotificationMessage messaggio = null;

		try 
		{
			if (msg instanceof ObjectMessage) 
			{
				final ObjectMessage m = (ObjectMessage)msg;
				SystemControllerIF sControllerIF = null;
					try 
					{
						// A payload of another type throws ClassCastException, which reaches the
						// generic catch with messaggio still null.
						messaggio = (NotificationMessage) m.getObject();
						// For example, codiceProcesso P01 and JMS ID ID:42 give P01ID:42.
						messaggio.setMessageID(codiceProcesso + m.getJMSMessageID());
					} 
					catch (JMSException jmse) 
					{
						// Logs the correlation ID before rethrowing so the failing message can be
						// traced.
						log.write("9999", m.getJMSCorrelationID());
						throw jmse;
					}

					// trovo il controller

					try
					{
						sControllerIF = ControllerFactory.getController(messaggio);
					} catch (UnknownControllerException uce)
					{
						throw uce;
					}

					try
					{
						log.write("0004",versione);
						
						log.write("9999", "JMSMessageID:" + msg.getJMSMessageID());
	
						// The controller may mark the transaction rollback-only without throwing;
						// the flag is read next to choose between code 0005 and code 0006 with the
						// notification type.
						sControllerIF.handleMessage(messaggio);
											
						if (messageDrivenContext.getRollbackOnly()) 
						{
							log.write("9999", "ROLLBACK DELLA TRANSAZIONE ATTIVA SU ONMESSAGE");
							log.write("0005","");
						} 
						else 
						{							
							log.write("0006","TIPO NOTIFICA : " + messaggio.getNotificationType());
						}
	
					}
					catch (Exception e)
					{
						throw e;
					}
			}			
		} 
		catch (WaitException wex)
		{	
			// rollback: il messaggio torna in coda
			messageDrivenContext.setRollbackOnly();			
			log.write("9999",wex.getMessage());
			
			try
			{
				log.write("0005",msg.getJMSMessageID());
			} catch (JMSException ex)
			{
				log.write("0005", "");
			}
		}
		catch (Exception e) 
		{
			// Unknown controllers, JMS errors and any other failure end here; rollback-only is set
			// once, and only if a context exists.
			e.printStackTrace();
			
			if (messageDrivenContext !=null && !messageDrivenContext.getRollbackOnly()) 
			{
				System.out.println("setRollbackOnly");
				messageDrivenContext.setRollbackOnly();
				
			}
			
			log.write("9999", e.getMessage());
			
			// messaggio is null if the failure came before or during its cast; the empty catch
			// lets the handler still reach its last log line.
			try
			{
				log.write("9999", "Errore msg:" + Func.getFieldDescription(messaggio.getTracciato()));
			
			} catch (Exception ex)
			{
			}
			
			log.write("0007", getClassName());
			
		}
	}	
		
	public void setMessageDrivenContext(MessageDrivenContext messageDrivenContext) 
	{
		this.messageDrivenContext = messageDrivenContext;
	}	
	
	/**
	 * Builds a new LogInfo on each call from nomeMDB and the Resources log settings.
	 */
	public LogInfo getLogInfo() 
	{
		LogInfo logInfo = new LogInfo();
		
		logInfo.setProcess(this.nomeMDB);
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());				

		return logInfo;
	}

	/**
	 * @return il nome della classe del processo (nome mdb + versione)
	 */
	
	private String getClassName() 
	{
		// For example, nomeMDB InMDB and versione 2 give InMDB, version: 2.
		return this.nomeMDB + ", version: " + this.versione;
	}
	
}
