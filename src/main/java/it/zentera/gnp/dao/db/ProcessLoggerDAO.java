/*
 * Reads log-code and process records through BaseDAO connections. Each method opens its own
 * connection, runs one parameterised query and closes everything in finally. Rows are mapped
 * column by column into AnagraficaLog or AnagraficaProcesso objects, and no match yields null.
 * Errors are rethrown unchanged after the partial result is dropped.
 */
package it.zentera.gnp.dao.db;

import it.zentera.gnp.obj.dao.AnagraficaLog;
import it.zentera.gnp.obj.dao.AnagraficaProcesso;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class ProcessLoggerDAO extends BaseDAO {
	
	/**
	 * The first branch returns codes linked to the given process with their stored LOG_ON. The
	 * union adds every code starting with 00 or equal to 9999 with LOG_ON forced to 1, whatever
	 * process is asked for. The first branch excludes those same codes, so the two halves never
	 * overlap.
	 */
	String sql_getAnagraficaLog = "SELECT AL.CODICE_LOG,AL.SEVERITA, AL.DESCRIZIONE, PL.LOG_ON FROM GNP_ANAGRAFICA_LOG AL, GNP_PROCESSO_LOG PL WHERE AL.CODICE_LOG=PL.CODICE_LOG AND PL.CODICE_PROCESSO=? and AL.CODICE_LOG not like '00%' and AL.CODICE_LOG not like '9999' union SELECT AL.CODICE_LOG, AL.SEVERITA, AL.DESCRIZIONE, 1 as LOG_ON FROM GNP_ANAGRAFICA_LOG AL WHERE AL.CODICE_LOG like '00%' or AL.CODICE_LOG like '9999'";
	/**
	 * Joins and filters on CODICE_LOG, so a code mapped to several processes gives several rows.
	 */
	String sql_getAnagraficaLog1 = "SELECT AL.CODICE_LOG, AL.SEVERITA, AL.DESCRIZIONE, PL.LOG_ON FROM GNP_ANAGRAFICA_LOG AL, GNP_PROCESSO_LOG PL WHERE AL.CODICE_LOG=PL.CODICE_LOG AND PL.CODICE_LOG=? ";
	String sql_getAnagraficaProcesso = "SELECT CODICE_PROCESSO, NOME_PROCESSO FROM GNP_ANAGRAFICA_PROCESSO WHERE NOME_PROCESSO=? ";

	public AnagraficaLog[] getAnagraficaLog_proc(String CODICE_PROCESSO) throws SQLException, Exception {
		AnagraficaLog[] anagLogSeq = null;
		AnagraficaLog anagLog = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector v = new Vector();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_getAnagraficaLog);
			pstmt.setString(1, CODICE_PROCESSO);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				anagLog=new AnagraficaLog();
				anagLog.setCODICE_LOG(rs.getString("CODICE_LOG"));
				anagLog.setSEVERITA(rs.getString("SEVERITA"));
				anagLog.setDESCRIZIONE(rs.getString("DESCRIZIONE"));
				anagLog.setLOG_ON(rs.getInt("LOG_ON"));
				v.addElement(anagLog);				
			}
			// An empty result leaves the array null rather than zero-length, so callers must check
			// for null.
			if(v.size()>0){
				anagLogSeq=new AnagraficaLog[v.size()];
				anagLogSeq=(AnagraficaLog[])v.toArray(anagLogSeq);
			}
		}catch (SQLException sex){
			anagLogSeq=null;
			throw sex;
		}catch (Exception ex){
			anagLogSeq=null;
			throw ex;
		}
		finally {
			closeAll(rs, pstmt, conn);
		}
		return anagLogSeq;
	}

	public AnagraficaLog getAnagraficaLog_log(String CODICE_LOG) throws SQLException, Exception {
		int i = 0;
		AnagraficaLog anagLog = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_getAnagraficaLog1);
			pstmt.setString(1, CODICE_LOG);
			rs = pstmt.executeQuery();
			// Only the first row is read. With several matching rows, which one comes first is up
			// to the database, since the query has no ORDER BY.
			if (rs.next()){
				anagLog=new AnagraficaLog();
				anagLog.setCODICE_LOG(rs.getString("CODICE_LOG"));
				anagLog.setSEVERITA(rs.getString("SEVERITA"));
				anagLog.setDESCRIZIONE(rs.getString("DESCRIZIONE"));
				anagLog.setLOG_ON(rs.getInt("LOG_ON"));				
			}	
		}catch(SQLException sex){
			sex.printStackTrace();
			anagLog=null;
			throw sex;
		}catch(Exception ex){
			ex.printStackTrace();
			anagLog=null;
			throw ex;
		}finally {
			closeAll(rs, pstmt, conn);
		}
		return anagLog;
	}

	public AnagraficaProcesso getAnagraficaProcesso_nome(String NOME_PROCESSO) throws SQLException, Exception {
		int i = 0;
		AnagraficaProcesso anagProcesso = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_getAnagraficaProcesso);
			pstmt.setString(1, NOME_PROCESSO);
			rs = pstmt.executeQuery();
			// Only the first process with this name is returned, and null if the name is not
			// found.
			if (rs.next()){
				anagProcesso=new AnagraficaProcesso();
				anagProcesso.setCODICE_PROCESSO(rs.getString("CODICE_PROCESSO"));
				anagProcesso.setNOME_PROCESSO(rs.getString("NOME_PROCESSO"));
			}	
		}catch(SQLException sex){
			sex.printStackTrace();
			anagProcesso=null;
			throw sex;
		}catch(Exception ex){
			ex.printStackTrace();
			anagProcesso=null;
			throw ex;
		}finally {
			closeAll(rs, pstmt, conn);
		}
		return anagProcesso;
	}
}
