/*
 * Lends subclasses JDBC connections from a DataSource looked up by JNDI name on first use, with
 * auto-commit off, plus helpers for closing resources and paging.
 */
package it.zentera.gnp.dao.db;

import it.zentera.gnp.utility.Resources;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.sql.DataSource;

public abstract class BaseDAO {
	protected DataSource ds;
	protected InitialContext ctx;

	protected String DATASOURCE = Resources.getDatasource();

	protected void initDB() throws Exception {
		try {
			ctx = new InitialContext();
			ds = (DataSource) ctx.lookup(DATASOURCE);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				ctx.close();
			} catch (Exception ex) {
			}
		}
	}

	public Connection getConnection() throws Exception {
		Connection conn = null;
		try {
			// The DataSource is looked up once and then reused by later calls.
			if(ds==null) initDB();
			conn = ds.getConnection();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if (conn != null)
					conn.setAutoCommit(false);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw ex;
			}
		}
		return conn;
	}

	/**
	 * Each close has its own try, so one failure does not skip the rest.
	 */
	public void closeAll(ResultSet rs, Statement stmt, Connection c) {
		try{ if(rs!=null) rs.close(); }catch(Throwable ex){}
		try{ if(stmt!=null) stmt.close(); }catch(Throwable ex){}
		try{ if(c!=null) c.close(); }catch(Throwable ex){}
	}
	
	protected int getRow_page_limit(int page, int row_per_page)throws Exception{
		if( page<=0 ) page=1;
		// Page 3 with 10 rows gives 20 skipped and a limit of 30; page zero or below counts as
		// page 1.
		int skipRecords=row_per_page*(page-1);
		int row_page_limit=skipRecords+row_per_page;
		return row_page_limit;
	}

	protected int getMaxPage(int totRow, int rows_per_page) {
		int pages = -1;
		try{
			// Ceiling division with a floor of 1: 25 rows at 10 per page give 2 plus 1 for the
			// remainder, so 3, and zero rows give 1. A zero rows_per_page throws, is caught, and
			// leaves -1.
			pages = totRow / rows_per_page;
			int resto = totRow % rows_per_page;
			if (resto != 0)
				pages += 1;
			if (pages == 0)
				pages = 1;
		}catch(Exception ex){}
		return pages;
	}

}
