/*
 * Exposes an IBJ instance as a session bean, one instance per bean. ejbCreate reads the
 * configuration file name and a server name from the JNDI environment and then builds the IBJ.
 * Every business method runs the same sequence: publish the input block and the server, subsystem
 * and operation to the logging context, log the caller principal, snapshot an MDCContext, log
 * BEGIN with a dump, delegate to IBJ, confirm, restore the context and log END. IBDataMDC is
 * always cleared on exit. An IBPublicException is logged with its error code and elapsed time,
 * then rethrown unchanged.
 */
package tim.infobus.connector.ejb;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import tim.infobus.connector.IBJ;
import tim.infobus.data.IBData;
import tim.infobus.data.IBPublicException;
import tim.infobus.log.EAILogger;
import tim.infobus.log.IBDataDump;
import tim.infobus.log.IBDataMDC;
import tim.infobus.log.MDCContext;

/**
 * InfoBUS as a session EJB.
 */

public class InfoBUSConnectorBean implements SessionBean {
	/**
	 * Static, so every bean instance in the class loader writes through this one logger.
	 */
	public static Logger logger =
			EAILogger.getLogger(InfoBUSConnectorBean.class);
	public static final String SUBSYSTEM = "InfoBUSConnector";
	private SessionContext sessionContext;
	/**
	 * Built in ejbCreate and destroyed in ejbRemove; the business methods call it without a null
	 * check, so they rely on creation having succeeded.
	 */
	protected IBJ infobus = null;
	private String serverName = "";

	public InfoBUSConnectorBean() {
	}

	public void setSessionContext(SessionContext ctx) {
		sessionContext = ctx;
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	/**
	 * The null check and reset make a repeated call a no-op.
	 */
	public void ejbRemove() {
		if (infobus != null) {
			infobus.destroy();
			infobus = null;
		}
	}

	public void ejbCreate()
			throws CreateException {
		Context ctx = null;
		String confFileName = null;
		try {
			ctx = new InitialContext();
			// A NamingException here aborts creation before any IBJ is built.
			confFileName = (String) ctx.lookup("java:comp/env/IBConnectorConfigurationFile");
			String serverNameEntry = (String) ctx.lookup("java:comp/env/server-name-entry");
			// The env entry names a system property and also serves as its default: with entry
			// "ibServer" and no such property, serverName is "ibServer"; if the property is set to
			// "node1", serverName is "node1".
			serverName = System.getProperty(serverNameEntry, serverNameEntry);
			MDCContext.setServer(serverName);
			MDCContext.setSubSystem(SUBSYSTEM);
		}
		catch (NamingException exc) {
			logger.error("An error occurred in lookup context to create EJB.", exc);
			exc.printStackTrace();
			throw new CreateException(exc.getMessage());
		}
		finally {
			// A close failure is only logged, so it neither hides the CreateException above nor
			// stops the IBJ from being built.
			try {
				if (ctx != null) {
					ctx.close();
				}
			}
			catch (Exception exc) {
				logger.error("An error occurred closing EJB context.", exc);
				exc.printStackTrace();
			}
		}

		try {
			infobus = new IBJ(confFileName);
		}
		catch (IBPublicException exc) {
			logger.error("An error occurred in EJB init.", exc);
			exc.printStackTrace();
			throw new CreateException(exc.getMessage());
		}
	}

	public void request(IBData ibIn)
			throws IBPublicException {

		long startTime = System.currentTimeMillis();
		MDCContext mdc = null;
		try {
			// These values are set before anything is logged, so every log line of the call
			// carries them; the finally clause removes them on every exit path.
			IBDataMDC.put(ibIn);
			MDCContext.setServer(serverName);
			MDCContext.setSubSystem(SUBSYSTEM);
			MDCContext.setOperation("Request");
			dumpCallerPrincipal();
			// The snapshot is taken only after the per-call values are set, and mdc stays null if
			// an earlier step throws; that is why the catch checks it before restoring.
			mdc = new MDCContext();
			logBeginWithDump(ibIn);
			infobus.request(ibIn);
			// Acknowledgement runs only if the request succeeds; a failed request skips it and
			// goes straight to the catch.
			infobus.acknowledgeAll();
			mdc.restore();
			// A null output makes the END line carry only the execution time.
			logEndWithDump(null, startTime);
		} catch (IBPublicException ex) {
			if (mdc != null)
				mdc.restore();
			logException(ex, startTime);	// Log exception ...
			throw ex;
		} finally {
			IBDataMDC.removeAll();
		}
	}

	public IBData requestReply(IBData ibIn)
			throws IBPublicException {

		long startTime = System.currentTimeMillis();
		MDCContext mdc = null;
		try {
			IBDataMDC.put(ibIn);
			MDCContext.setServer(serverName);
			MDCContext.setSubSystem(SUBSYSTEM);
			MDCContext.setOperation("RequestReply");
			dumpCallerPrincipal();
			mdc = new MDCContext();
			logBeginWithDump(ibIn);
			// ibOut is returned only after acknowledgement and END logging succeed.
			IBData ibOut = infobus.requestReply(ibIn);
			infobus.acknowledgeAll();
			mdc.restore();
			logEndWithDump(ibOut, startTime);
			return ibOut;
		} catch (IBPublicException ex) {
			if (mdc != null)
				mdc.restore();
			logException(ex, startTime);	// Log exception ...
			throw ex;			
		} finally {
			IBDataMDC.removeAll();
		}
	}

	public IBData getRequest(IBData ibIn)
			throws IBPublicException {

		long startTime = System.currentTimeMillis();
		MDCContext mdc = null;
		try {
			IBDataMDC.put(ibIn);
			MDCContext.setServer(serverName);
			MDCContext.setSubSystem(SUBSYSTEM);
			MDCContext.setOperation("GetRequest");
			dumpCallerPrincipal();
			mdc = new MDCContext();
			logBeginWithDump(ibIn);
			IBData ibOut = infobus.getRequest(ibIn);
			infobus.acknowledgeAll();
			mdc.restore();
			logEndWithDump(ibOut, startTime);
			return ibOut;
		} catch (IBPublicException ex) {
			if (mdc != null)
				mdc.restore();
			logException(ex, startTime);	// Log exception ...
			throw ex;			
		} finally {
			IBDataMDC.removeAll();
		}
	}

	public IBData getReply(IBData ibIn)
			throws IBPublicException {

		long startTime = System.currentTimeMillis();
		MDCContext mdc = null;
		try {
			IBDataMDC.put(ibIn);
			MDCContext.setServer(serverName);
			MDCContext.setSubSystem(SUBSYSTEM);
			MDCContext.setOperation("GetReply");
			dumpCallerPrincipal();
			mdc = new MDCContext();
			logBeginWithDump(ibIn);
			IBData ibOut = infobus.getReply(ibIn);
			infobus.acknowledgeAll();
			mdc.restore();
			logEndWithDump(ibOut, startTime);
			return ibOut;
		} catch (IBPublicException ex) {
			if (mdc != null)
				mdc.restore();
			logException(ex, startTime);	// Log exception ...
			throw ex;			
		} finally {
			IBDataMDC.removeAll();
		}
	}

	public void sendReply(IBData ibIn)
			throws IBPublicException {

		long startTime = System.currentTimeMillis();
		MDCContext mdc = null;
		try {
			IBDataMDC.put(ibIn);
			MDCContext.setServer(serverName);
			MDCContext.setSubSystem(SUBSYSTEM);
			MDCContext.setOperation("SendReply");
			dumpCallerPrincipal();
			mdc = new MDCContext();
			logBeginWithDump(ibIn);
			infobus.sendReply(ibIn);
			infobus.acknowledgeAll();
			mdc.restore();
			logEndWithDump(null, startTime);
		} catch (IBPublicException ex) {
			if (mdc != null)
				mdc.restore();
			logException(ex, startTime);	// Log exception ...
			throw ex;			
		} finally {
			IBDataMDC.removeAll();
		}
	}

	public void sendMessage(IBData ibIn)
			throws IBPublicException {

		long startTime = System.currentTimeMillis();
		MDCContext mdc = null;
		try {
			IBDataMDC.put(ibIn);
			MDCContext.setServer(serverName);
			MDCContext.setSubSystem(SUBSYSTEM);
			MDCContext.setOperation("SendMessage");
			dumpCallerPrincipal();
			mdc = new MDCContext();
			logBeginWithDump(ibIn);
			infobus.sendMessage(ibIn);
			infobus.acknowledgeAll();
			mdc.restore();
			logEndWithDump(null, startTime);
		} catch (IBPublicException exIB) {
			logException(exIB, startTime);	// Log exception ...
			throw exIB;	
		} finally {
			// Unlike the other operations, the restore here sits in finally, so it covers every
			// exit path, including the success path where it has already run.
			if (mdc != null)
				mdc.restore();
			IBDataMDC.removeAll();
		}
	}


	public IBData receiveMessage(IBData ibIn)
			throws IBPublicException {

		long startTime = System.currentTimeMillis();
		MDCContext mdc = null;
		try {
			IBDataMDC.put(ibIn);
			MDCContext.setServer(serverName);
			MDCContext.setSubSystem(SUBSYSTEM);
			MDCContext.setOperation("ReceiveMessage");
			dumpCallerPrincipal();
			mdc = new MDCContext();
			logBeginWithDump(ibIn);
			IBData ibOut = infobus.receiveMessage(ibIn);
			infobus.acknowledgeAll();
			mdc.restore();
			logEndWithDump(ibOut, startTime);
			return ibOut;
		} catch (IBPublicException ex) {
			if (mdc != null)
				mdc.restore();
			logException(ex, startTime);	// Log exception ...
			throw ex;			
		} finally {
			IBDataMDC.removeAll();
		}
	}

	public IBData call(IBData ibIn)
			throws IBPublicException {

		long startTime = System.currentTimeMillis();
		MDCContext mdc = null;
		try {
			IBDataMDC.put(ibIn);
			MDCContext.setServer(serverName);
			MDCContext.setSubSystem(SUBSYSTEM);
			MDCContext.setOperation("Call");
			dumpCallerPrincipal();
			mdc = new MDCContext();
			logBeginWithDump(ibIn);
			IBData ibOut = infobus.call(ibIn);
			// Call completion is confirmed with confirmCall instead of acknowledgeAll.
			infobus.confirmCall(true);
			mdc.restore();
			logEndWithDump(ibOut, startTime);
			return ibOut;
		} catch (IBPublicException ex) {
			// The failure path confirms with the same argument as success, before the context is
			// restored and the failure logged.
			infobus.confirmCall(true);
			if (mdc != null)
				mdc.restore();
			logException(ex, startTime);	// Log exception ...
			throw ex;			
		} finally {
			IBDataMDC.removeAll();
		}
	}

	// Metodi ausiliari
	/**
	 * Generate a log dump data on info level 
	 * @param ibOut Output data (null - No data at output)
	 */
	private void logEndWithDump(IBData ibOut, long startTime) {

		long endTime = System.currentTimeMillis();
		long execTime = 0;
		// Worked example: a start of 1000 and an end of 1250 give an ExecutionTime of 250 ms.
		if (endTime != 0) {
			execTime = endTime - startTime;
		}

		// Try to dump data ...
		if (ibOut == null) {
			logger.info(new StringBuffer("END Operation - ExecutionTime (").append(execTime).append(")").toString());
		} else {
			// The dump is logged only when its size is valid, but the END summary line is always
			// written.
			IBDataDump dump = new IBDataDump(ibOut, true);
			if (dump.isValidSize()) {
				logger.info("OUTPUT IBData: ");
				logger.info(dump);
			}
			logger.info(new StringBuffer("END Operation - ExecutionTime (").append(execTime).append(") - AppRetCode (").append(ibOut.getApplicationRetCode()).append(") - LenData (").append(ibOut.getLength()).append(") - Routing (").append(ibOut.getRouting()).append(")").toString());
		}
	}

	/**
	 * Generate a log dump data on info level 
	 * @param ibIn Input data 
	 */
	private void logBeginWithDump(IBData ibIn) {
		// ibIn is dereferenced directly, so callers must pass a non-null block.
		logger.info(new StringBuffer("BEGIN Operation - AppRetCode (").append(ibIn.getApplicationRetCode()).append(") - LenData (").append(ibIn.getLength()).append(") - Routing (").append(ibIn.getRouting()).append(")").toString());

		// Try to dump data ...
		IBDataDump dump = new IBDataDump(ibIn, true);
		if (dump.isValidSize()) {
			logger.info("INPUT IBData: ");
			logger.info(dump);
		}
	}

	/**
	 * Log the failure of an operation on error level 
	 * @param exIB The exception raised by the operation
	 * @param startTime Time of operation start
	 */
	private void logException(IBPublicException exIB, long startTime) {

		long endTime = System.currentTimeMillis();
		long execTime = 0;
		if (endTime != 0) {
			execTime = endTime - startTime;
		}
		
		// Log the error exception ...
		logger.error(new StringBuffer("END Operation - ExecutionTime (").append(execTime).append(") - AppRetCode (").append(exIB.getErrorCode()).append(")  - Error performing service call: ").append(exIB).toString());
	}
	
	private void dumpCallerPrincipal() {
		// Depends on the container having called setSessionContext first; the principal is logged
		// at INFO for every operation.
		String princ = sessionContext.getCallerPrincipal().toString();
		Level lev = Level.INFO;
		logger.log(lev,
			new StringBuffer("EJB Security pricipal : ").append(princ).toString());
	}
}
