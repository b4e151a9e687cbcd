package it.zentera.crontab.processexecutor;

import it.zentera.crontab.utility.EventTime;
import it.zentera.crontab.utility.Resources;
import it.zentera.gnp.dao.db.hb.HibernateSessionFactory;

import java.util.Arrays;
import java.util.Date;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.transaction.UserTransaction;

import org.apache.log4j.PropertyConfigurator;

/**
 * Crontab launcher: ProcessExecutor &lt;class&gt; [args]. It points the naming context at the server
 * (FE.WLSERVER.*), skips the run on a holiday unless the class is listed in BATCH_EXEC_IN_FESTIVITA*,
 * then creates the ProcessIF and calls execute with the remaining arguments. Exit code 0 when the
 * job ends or is skipped, 1 when it fails.
 */
public class ProcessExecutor {

	public static void main(String[] args) {
		System.exit(run(args));
	}

	/**
	 * Returns the exit code instead of exiting, so main is the only place that ends the JVM.
	 */
	public static int run(String[] args) {
		// Without a class name nothing runs, and the exit code is 1.
		if (args.length < 1) {
			System.out.println("Uso: ProcessExecutor <classe ProcessIF> [argomenti]");
			return 1;
		}
		if (Resources.getPROCESS_EXEC_LOG_CONF_FILE() != null)
			PropertyConfigurator.configure(Resources.getPROCESS_EXEC_LOG_CONF_FILE());
		// Must run before any InitialContext is created, including the UserTransaction lookup
		// below.
		setServerContext();
		// The holiday check uses the current date. A skipped run returns 0, so cron does not count
		// it as a failure.
		if (Resources.isFestivo(new EventTime(new Date())) && !Resources.getAllBatchToExecuteInFest().contains(args[0])) {
			System.out.println("Giorno festivo: " + args[0] + " non eseguito");
			return 0;
		}
		try {
			// The class needs a public no-argument constructor. A wrong name, or a class that is
			// not a ProcessIF, ends in the outer catch with exit code 1.
			ProcessIF process = (ProcessIF) Class.forName(args[0]).getDeclaredConstructor().newInstance();
			// Arguments after the class name; an empty array when only the class is given.
			String[] processArgs = Arrays.copyOfRange(args, 1, args.length);
			UserTransaction tx = (UserTransaction) new InitialContext().lookup("javax.transaction.UserTransaction");
			if (!process.requiredTX()) {
				HibernateSessionFactory.keepSessionOutsideTransactions(true);
				try {
					process.execute(processArgs);
					// what the job saved outside its own transactions waits in the thread's Session
					tx.begin();
					// The Session is closed while tx is active, so its pending changes go out with
					// this commit.
					HibernateSessionFactory.closeSession();
					tx.commit();
				} finally {
					// Reset even when execute or the commit fails, so the flag does not outlive
					// this job. The Session is then closed whether or not the commit ran.
					HibernateSessionFactory.keepSessionOutsideTransactions(false);
					HibernateSessionFactory.closeSession();
				}
				return 0;
			}
			tx.begin();
			try {
				process.execute(processArgs);
			} catch (Exception ex) {
				tx.rollback();
				throw ex;
			}
			tx.commit();
			return 0;
		} catch (Throwable ex) {
			ex.printStackTrace();
			return 1;
		}
	}

	/** Every InitialContext of the job reaches the server named by FE.WLSERVER.*. */
	private static void setServerContext() {
		setIfPresent(Context.INITIAL_CONTEXT_FACTORY, Resources.getFE_WLSERVER_CONTEXT_FACTORY());
		setIfPresent(Context.PROVIDER_URL, Resources.getFE_WLSERVER_DBCFX_URL());
		setIfPresent(Context.SECURITY_PRINCIPAL, Resources.getFE_WLSERVER_USER());
		setIfPresent(Context.SECURITY_CREDENTIALS, Resources.getFE_WLSERVER_USER_PWD());
	}

	/**
	 * A null value leaves any existing system property as it is. Values are trimmed before they
	 * are set.
	 */
	private static void setIfPresent(String key, String value) {
		if (value != null)
			System.setProperty(key, value.trim());
	}
}
