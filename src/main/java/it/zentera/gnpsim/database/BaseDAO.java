/*
 * Abstract base for data-access classes that resolves a JDBC DataSource through JNDI, using the
 * "JNDI" section of the simulator config, and hands out connections with auto-commit off. The
 * first getConnection call runs initDB, and later calls reuse the cached DataSource.
 */
package it.zentera.gnpsim.database;

import it.zentera.gnpsim.utility.SimConfFile;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.sql.DataSource;

public abstract class BaseDAO {

	/**
	 * Stays null until initDB succeeds, and getConnection uses that null as its cue to initialise.
	 */
	protected DataSource ds;

	protected InitialContext ctx;

	/**
	 * Builds the naming context from the config properties and looks up the DataSource named by
	 * datasource.name; errors are printed and rethrown.
	 */
	protected void initDB() throws Exception {
		try {
			Properties jnidi = SimConfFile.getInstance().ReadSection("JNDI");

			System.out.println("java.naming.factory.initial: " + jnidi.getProperty("java.naming.factory.initial"));
			System.out.println("java.naming.provider.url: " + jnidi.getProperty("java.naming.provider.url"));
			System.out.println("java.naming.security.principal: " + jnidi.getProperty("java.naming.security.principal"));
			// the credentials value is masked so it never reaches the log
			System.out.println("java.naming.security.credentials: " + (jnidi.getProperty("java.naming.security.credentials") != null ? "****" : null));
			System.out.println("datasource.name: " + jnidi.getProperty("datasource.name"));

			System.out.println("Getting initial context.. ");
			ctx = new InitialContext(jnidi);

			System.out.println("Getting initial context.. OK");

			String dsName = jnidi.getProperty("datasource.name");

			System.out.println("Getting datasource name: " + dsName + " ..");

			ds = (DataSource) ctx.lookup(jnidi.getProperty("datasource.name"));
			System.out.println("Getting datasource name: " + dsName + " .. OK");
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		finally {
			// Closing the context does not discard the DataSource already stored in ds, and close
			// errors are ignored.
			try {ctx.close();} catch (Exception ex) {}
		}
	}

	public Connection getConnection() throws Exception {
		Connection conn = null;
		try {
			if (ds == null) initDB();
			conn = ds.getConnection();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		finally {
			try {
				// Callers must commit or roll back themselves.
				if (conn != null) conn.setAutoCommit(false);
			}
			catch (Exception ex) {
				ex.printStackTrace();
				throw ex;
			}
		}
		return conn;
	}

	/**
	 * Each close has its own try, so one failure doesn't stop the rest; null arguments are
	 * skipped.
	 */
	public void closeAll(ResultSet rs, Statement stmt, Connection c) {
		try {
			if (rs != null) rs.close();
		}
		catch (Throwable ex) {}
		try {
			if (stmt != null) stmt.close();
		}
		catch (Throwable ex) {}
		try {
			if (c != null) c.close();
		}
		catch (Throwable ex) {}
	}

	/**
	 * Gives the last row number covered by a page, for example page 3 with 10 rows per page skips
	 * 20 and returns 30; a page of zero or less counts as page 1.
	 */
	protected int getRow_page_limit(int page, int row_per_page) throws Exception {
		if (page <= 0) page = 1;
		int skipRecords = row_per_page * (page - 1);
		int row_page_limit = skipRecords + row_per_page;
		return row_page_limit;
	}

    public static void main(String[] args) {
    }
}
