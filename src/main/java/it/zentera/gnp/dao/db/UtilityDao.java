/*
 * Reads Oracle sequences and small lookup queries, and writes date and outcome columns on request
 * tables, one database round trip per public method. Each method takes a connection from
 * getConnection, prepares one statement, reads or updates, and hands the resources to closeAll in
 * a finally block, so they are released on success and on failure alike. Sequence readers turn the
 * single NEXTVAL row into an id, either raw, prefixed or zero-padded. Update methods bind their
 * parameters in the order of the SQL placeholders and return the affected row count. Methods keep
 * no shared state, so they can be called in any order.
 */
package it.zentera.gnp.dao.db;

import it.zentera.gnp.utility.DateUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

public class UtilityDao extends BaseDAO {

	/**
	 * Prepended by getUniqueId to the UNIQUE_ID sequence value.
	 */
	public static final String JMS_UNIQUE_ID_PREFIX = "A";
	/**
	 * Its length, 17, sets the width of the ids that getIdRichiestaRec returns.
	 */
	public static final String RICH_REC_ID_BASE = "00000000000000000";

	private static final String sqlSelect_UniqueId = 
		"SELECT SEQ_UNIQUE_ID.NEXTVAL FROM DUAL";
	private static final String sqlSelect_NextRichiestaDonor =
		"SELECT SEQ_RICHIESTA_DONOR.NEXTVAL FROM DUAL";

	private static final String sql_seq_rec_rich_attiv =
			"select seq_rec_rich_attiv.nextval from dual";

	private static final String sql_seq_idfile =
			"select seq_idfile.nextval from dual";
	
	/**
	 * Joins pending outbound rows (DA_PROCESSARE=1) to operator parameters and returns each
	 * distinct cow_fase_iii once, however many pending rows share it.
	 */
	private static final String sql_olo_extractor = 
		" select distinct  p.cow_fase_iii  from gnp_olo_richieste_out r, gnp_anag_olo_param p "
			+ " where r.DA_PROCESSARE=1 "
			+ " and p.COD_OLO=r.cow ";
	
	private static final String sql_seq_sms_operation_code = 
			"select SEQ_SMS_OPERATION_CODE.nextval from dual";
	
	private static final String sql_seq_codiceOrdineRecOLO = 
			"select seq_cod_ord_rec_olo.nextval from dual";	


	/**
	 * Every call consumes a new value of seq_idfile, so two calls never see the same id even if
	 * the first caller discards it.
	 */
	public long getIdFile() throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try
		{
			c = getConnection( );
			pstmt = c.prepareStatement( UtilityDao.sql_seq_idfile );
			rs = pstmt.executeQuery( );
			// NEXTVAL from DUAL yields exactly one row; the else branch covers a null or empty
			// result set so no default id is returned.
			if ( rs!=null && rs.next( ) )
			{
				// The sequence value is the only column; it is read by position, since its label differs between databases.
				long idfile =  rs.getLong( 1 );
				return idfile;
			}
			else
				throw new Exception( "Impossibile ottenere il sequence IdFile" );
		}
		catch ( SQLException sqle )
		{
			// SQLException is caught before Exception because it is a subclass; the trace is
			// printed and the same exception rethrown unchanged, so callers still see the original
			// type.
			sqle.printStackTrace( );
			throw sqle;
		}
		catch ( Exception e )
		{
			e.printStackTrace( );
			throw e;
		}
		finally
		{
			// Runs after the return value in the try is computed, so resources are released before
			// the caller receives the id.
			closeAll( rs, pstmt, c );
		}
	}
	
	/**
	 * Returns an empty list, not an error, when no row is pending; the list holds one String per
	 * distinct operator code.
	 */
	public ArrayList getCodiciOLOFromOloRichiesteOut() throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList olo = new ArrayList( );
		try
		{
			c = getConnection( );
			pstmt = c.prepareStatement( UtilityDao.sql_olo_extractor );
			rs = pstmt.executeQuery( );
			if ( rs==null  )
				throw new Exception( "Impossibile ottenere l'elenco degli operatori coinvolti nel processo" );
			else
			{
				// Codes are read by column position, so the SELECT list must keep cow_fase_iii
				// first.
				while ( rs.next( ) )
					olo.add( rs.getString( 1 ) );
			}
		}
		catch ( SQLException sqle )
		{
			sqle.printStackTrace( );
			throw sqle;
		}
		catch ( Exception e )
		{
			e.printStackTrace( );
			throw e;
		}
		finally
		{
			closeAll( rs, pstmt, c );
		}
	
		return olo;
	}
	
	/**
	 * isSabato only narrows the query: when true, just rows with tipo_comunicazione = 3 are
	 * considered, otherwise every row to send (da_inviare=1) counts.
	 */
	public ArrayList getCodiciOLOFromOloRichiesteDonorOut(boolean isSabato) throws SQLException, Exception
	{
		String sql_olo_donor_extractor ;
		
		if (isSabato)
			sql_olo_donor_extractor = 
			" select distinct  p.cow_fase_iii  from gnp_olo_richieste_donor_out r, gnp_anag_olo_param p "
				+ " where r.da_inviare=1 and r.tipo_comunicazione = 3 " 
				+ " and p.COD_OLO=r.codice_operatore_recipient ";			
		else
			sql_olo_donor_extractor =
			" select distinct  p.cow_fase_iii  from gnp_olo_richieste_donor_out r, gnp_anag_olo_param p "
				+ " where r.da_inviare=1 "
				+ " and p.COD_OLO=r.codice_operatore_recipient ";
		
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList olo = new ArrayList( );
		try
		{
			c = getConnection( );
			pstmt = c.prepareStatement( sql_olo_donor_extractor );
			rs = pstmt.executeQuery( );
			if ( rs==null  )
				throw new Exception( "Impossibile ottenere l'elenco degli operatori coinvolti nel processo donor" );
			else
			{
				while ( rs.next( ) )
					olo.add( rs.getString( 1 ) );
			}
		}
		catch ( SQLException sqle )
		{
			sqle.printStackTrace( );
			throw sqle;
		}
		catch ( Exception e )
		{
			e.printStackTrace( );
			throw e;
		}
		finally
		{
			closeAll( rs, pstmt, c );
		}
	
		return olo;
	}
	
	
	/**
	 * Counts rows in the multiline asset table for the given number; a false result means the
	 * count came back as "0".
	 */
	public boolean isDnMultilinea(String dn) throws SQLException, Exception{
		String query = " select count(*) CNT from gnp_wa_del_52_asset_bu_mlinea where numero_telefono=? ";
		
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String cnt = "";
		boolean result = true;
		
		try
		{
			c = getConnection( );
			pstmt = c.prepareStatement( query );
			pstmt.setString( 1, dn );
			rs = pstmt.executeQuery( );
			// COUNT(*) returns one row even when nothing matches, so the loop runs once and cnt
			// takes that count as text, e.g. "0" or "2".
			while (rs.next()){
				cnt = rs.getString("CNT");
			}
			// Compares text, not a number: "2" keeps result true, "0" sets it false.
			if (cnt.equalsIgnoreCase("0")) result = false;
		}
		catch ( SQLException sqle )
		{
			sqle.printStackTrace( );
			throw sqle;
		}
		catch ( Exception e )
		{
			e.printStackTrace( );
			throw e;
		}
		finally
		{
			closeAll( rs, pstmt, c );
		}
	
		return result;
		
	}
	
	
	/**
	 * Both FLAG_DBP and FLAG_ATTIVO must be 1 on the operator registry row for its code to appear;
	 * duplicates across parameter rows are removed by DISTINCT.
	 */
	public ArrayList getCodiciOloAttiviDBP() throws SQLException, Exception
	{
		String sql_olo_dbp = 
		" select distinct p.cow_fase_iii "
			+ " from gnp_anag_olo a, gnp_anag_olo_param p "
			+ " where p.cod_olo = a.COD_OLO "
			+ " and a.FLAG_DBP=1 and a.FLAG_ATTIVO=1 ";
	
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList olo = new ArrayList( );
		try
		{
			c = getConnection( );
			pstmt = c.prepareStatement( sql_olo_dbp );
			rs = pstmt.executeQuery( );
			if ( rs == null )
				throw new Exception( "Impossibile ottenere l'elenco degli operatori coinvolti nel processo DBP" );
			else
			{
				while ( rs.next( ) )
					olo.add( rs.getString( 1 ) );
			}
		}
		catch ( SQLException sqle )
		{
			sqle.printStackTrace( );
			throw sqle;
		}
		catch ( Exception e )
		{
			e.printStackTrace( );
			throw e;
		}
		finally
		{
			closeAll( rs, pstmt, c );
		}
		return olo;
	}
	
	/**
	 * Builds the id by string concatenation, e.g. a sequence value of 123 gives "A123".
	 */
	public String getUniqueId( ) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		long id = -1;
		try
		{
			c = getConnection( );
			pstmt = c.prepareStatement( UtilityDao.sqlSelect_UniqueId );
			rs = pstmt.executeQuery( );
			if ( rs!=null && rs.next( ) )
			{
				id = rs.getLong( 1 );
				return UtilityDao.JMS_UNIQUE_ID_PREFIX + id;
			}
			else
				throw new Exception( "Impossibile ottenere il sequence UniqueId" );
		}
		catch ( SQLException sqle )
		{
			sqle.printStackTrace( );
			throw sqle;
		}
		catch ( Exception e )
		{
			e.printStackTrace( );
			throw e;
		}
		finally
		{
			closeAll( rs, pstmt, c );
		}
	}
	
	/**
	 * Takes the next seq_rec_rich_attiv value and returns it as a fixed 17-character string.
	 */
	public String getIdRichiestaRec( ) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		long id = -1;
		String progRichiesta = null;
		try
		{
			c = getConnection( );
			pstmt = c.prepareStatement( UtilityDao.sql_seq_rec_rich_attiv );
			rs = pstmt.executeQuery( );
			if ( rs!=null && rs.next( ) )
			{
				id = rs.getLong( 1 );
				// zero-pad the sequence value to the length of RICH_REC_ID_BASE
				progRichiesta = UtilityDao.RICH_REC_ID_BASE + id;
				// Keeps the last 17 characters: for id 42 the padded string "0000000000000000042"
				// has 19 characters, substring(2, 19) yields "00000000000000042"; a value longer
				// than 17 digits keeps only its last 17.
				progRichiesta = progRichiesta.substring( progRichiesta.length( ) - UtilityDao.RICH_REC_ID_BASE.length( ), progRichiesta.length( ) );
				return progRichiesta;
			}
			else
				throw new SQLException( "Impossibile ottenere il sequence seq_rec_rich_attiv" );
		}
		catch ( SQLException sqle )
		{
			sqle.printStackTrace( );
			throw sqle;
		}
		catch ( Exception e )
		{
			e.printStackTrace( );
			throw e;
		}
		finally
		{
			closeAll( rs, pstmt, c );
		}
	}
	
	
	/**
	 * Same pattern as getIdFile, but draws from SEQ_SMS_OPERATION_CODE.
	 */
	public long getSmsOperationCode() throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try
		{
			c = getConnection( );
			pstmt = c.prepareStatement( UtilityDao.sql_seq_sms_operation_code );
			rs = pstmt.executeQuery( );
			if ( rs!=null && rs.next( ) )
			{
				long idfile =  rs.getLong( 1 );
				return idfile;
			}
			else
				throw new Exception( "Impossibile ottenere il sequence SmsOperationCode" );
		}
		catch ( SQLException sqle )
		{
			sqle.printStackTrace( );
			throw sqle;
		}
		catch ( Exception e )
		{
			e.printStackTrace( );
			throw e;
		}
		finally
		{
			closeAll( rs, pstmt, c );
		}
	}
	
	
	/**
	 * Returns the raw next value of seq_cod_ord_rec_olo with no formatting.
	 */
	public long getProgressivoCodiceOrdineRecOLO() throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try
		{
			c = getConnection( );
			pstmt = c.prepareStatement( UtilityDao.sql_seq_codiceOrdineRecOLO );
			rs = pstmt.executeQuery( );
			if ( rs!=null && rs.next( ) )
			{
				long idfile =  rs.getLong( 1 );
				return idfile;
			}
			else
				throw new Exception( "Impossibile ottenere il sequence IdFile" );
		}
		catch ( SQLException sqle )
		{
			sqle.printStackTrace( );
			throw sqle;
		}
		catch ( Exception e )
		{
			e.printStackTrace( );
			throw e;
		}
		finally
		{
			closeAll( rs, pstmt, c );
		}
	}
	
	
	/**
	 * Derives the id from today's rows instead of a sequence, so numbering restarts every day.
	 */
	public int getNextIdFileOloDbp() throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		// TRUNC on both sides compares calendar days only; NVL turns the MAX of zero rows into 0.
		String sql_NextIdFileOloDbp = 
			"SELECT NVL(MAX(IDFILE),0) AS NEXTID FROM GNP_DBP_OUT WHERE TRUNC(DATA_CREAZIONE)=TRUNC(SYSDATE)";
		try
		{
			c = getConnection( );
			pstmt = c.prepareStatement( sql_NextIdFileOloDbp );
			rs = pstmt.executeQuery( );
			if ( rs != null && rs.next( ) )
			{
				int actualValue =  rs.getInt( "NEXTID" );
				// With no file created today NEXTID is 0 and 1 is returned; if today's highest
				// IDFILE is 7 the result is 8.
				return actualValue + 1 ;
			}
			else
				throw new Exception( "UtilityDao().getNextIdFileOloDbp(): Impossibile ottenere il seguente identificativo per file OLO DBP" );
		}
		catch ( SQLException sqle )
		{
			sqle.printStackTrace( );
			throw sqle;
		}
		catch ( Exception e )
		{
			e.printStackTrace( );
			throw e;
		}
		finally
		{
			closeAll( rs, pstmt, c );
		}
	}
	
	
	/**
	 * Wraps the sequence value in a Long object for callers that expect one.
	 */
	public Long getNextIdRichiestaDonor( ) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		long id = -1;
		try
		{
			c = getConnection( );
			pstmt = c.prepareStatement( UtilityDao.sqlSelect_NextRichiestaDonor );
			rs = pstmt.executeQuery( );
			if ( rs!=null && rs.next( ) )
			{
				id = rs.getLong( 1 );
				return new Long( id );
			}
			else
				throw new Exception( "Impossibile ottenere il sequence SEQ_RICHIESTA_DONOR" );
		}
		catch ( SQLException sqle )
		{
			sqle.printStackTrace( );
			throw sqle;
		}
		catch ( Exception e )
		{
			e.printStackTrace( );
			throw e;
		}
		finally
		{
			closeAll( rs, pstmt, c );
		}
	}

	/**
	 * Delegates to updateDacNpg; only the table name differs from updDacNPg103.
	 */
	public int updDacNPg35( Long idRichiesta, Date dac ) throws SQLException, Exception{
		String sqlUpdDAC = " UPDATE GNP_RICHIESTE_NPG35 " +
		" SET DAC = TO_DATE(?,'dd/MM/yyyy HH24:mi:ss') " +
		" WHERE ID_RICHIESTA = ?";
		
		return updateDacNpg(sqlUpdDAC, idRichiesta, dac);
	}
	
	public int updDacNPg103( Long idRichiesta, Date dac ) throws SQLException, Exception{
		String sqlUpdDAC = " UPDATE GNP_RICHIESTE_NPG103 " +
		" SET DAC = TO_DATE(?,'dd/MM/yyyy HH24:mi:ss') " +
		" WHERE ID_RICHIESTA = ?";
		
		return updateDacNpg( sqlUpdDAC, idRichiesta, dac );
	}
	
	
	/**
	 * Shared by both DAC updaters: the SQL must have the date string as parameter 1 and
	 * ID_RICHIESTA as parameter 2.
	 */
	private int updateDacNpg( String sqlUpdDAC, Long idRichiesta, Date dac ) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int ris = -1;
		try
		{
			c = getConnection( );
			pstmt = c.prepareStatement( sqlUpdDAC );
			// The date is bound as text, so the string from DateUtils.toStringHour must match the
			// TO_DATE mask in the SQL.
			pstmt.setString( 1, DateUtils.toStringHour( dac ) );
			// idRichiesta is unboxed explicitly, so it must not be null.
			pstmt.setLong( 2, idRichiesta.longValue( ) );
			// Returns how many rows matched; 0 means no request with that id.
			ris = pstmt.executeUpdate( );
			return ris;
		}
		catch ( SQLException sqle )
		{
			sqle.printStackTrace( );
			throw sqle;
		}
		catch ( Exception e )
		{
			e.printStackTrace( );
			throw e;
		}
		finally
		{
			closeAll( rs, pstmt, c );
		}
	}
	
	
	/**
	 * Each call increments NUM_INVII_FENP by one and records the file name and send time on the
	 * matching rows.
	 */
	public int updVoip35ListaDn( String nomeFile, Date dataInvioFenp, Long idRichiesta, String numTel, boolean flagGNR ) throws Exception
	{
		String sqlUpd = null;
		
		// flagGNR chooses the column that numTel is matched against: RADICALE when true, NUM_TEL
		// when false; the parameter order stays the same.
		if ( flagGNR )
		{
		sqlUpd = " UPDATE GNP_RICHIESTE_VOIP35_LISTADN " +
		" SET NUM_INVII_FENP = NUM_INVII_FENP +1, " +
		"     NOME_FILE_FENP = ?, " +
		"     DATA_INVIO_FENP = TO_DATE(?,'dd/MM/yyyy HH24:mi:ss') " +
		" WHERE ID_RICHIESTA = ? " +
		"   AND RADICALE = ? ";
		}
		else
		{
			sqlUpd = " UPDATE GNP_RICHIESTE_VOIP35_LISTADN " +
			" SET NUM_INVII_FENP = NUM_INVII_FENP +1, " +
			"     NOME_FILE_FENP = ?, " +
			"     DATA_INVIO_FENP = TO_DATE(?,'dd/MM/yyyy HH24:mi:ss') " +
			" WHERE ID_RICHIESTA = ? " +
			"   AND NUM_TEL = ? ";
		}
		
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int ris = -1;
		try
		{
			c = getConnection( );
			pstmt = c.prepareStatement( sqlUpd );
			pstmt.setString( 1, nomeFile );
			pstmt.setString( 2, DateUtils.toStringHour( dataInvioFenp ) );
			pstmt.setLong( 3, idRichiesta.longValue( ) );
			// Bound to RADICALE or NUM_TEL depending on which SQL was chosen above.
			pstmt.setString( 4, numTel );
			// A RADICALE match can touch several rows, so the count may be greater than 1.
			ris = pstmt.executeUpdate( );
			return ris;
		}
		catch ( SQLException sqle )
		{
			sqle.printStackTrace( );
			throw sqle;
		}
		catch ( Exception e )
		{
			e.printStackTrace( );
			throw e;
		}
		finally
		{
			closeAll( rs, pstmt, c );
		}
	}
	
	
	
	/**
	 * Overload that sets DATA_INVIO_CRM on every line of the request, since only ID_RICHIESTA
	 * filters the update.
	 */
	public int updVoip35ListaDn( Date dataInvioCrm, Long idRichiesta ) throws Exception
	{
		String sqlUpd =
			" UPDATE GNP_RICHIESTE_VOIP35_LISTADN " +
                " SET DATA_INVIO_CRM = TO_DATE(?,'dd/MM/yyyy HH24:mi:ss') " +
                " WHERE ID_RICHIESTA = ? ";
		
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int ris = -1;
		try
		{
			c = getConnection( );
			pstmt = c.prepareStatement( sqlUpd );
			pstmt.setString( 1, DateUtils.toStringHour( dataInvioCrm ) );
			pstmt.setLong( 2, idRichiesta.longValue( ) );
			ris = pstmt.executeUpdate( );
			return ris;
		}
		catch ( SQLException sqle )
		{
			sqle.printStackTrace( );
			throw sqle;
		}
		catch ( Exception e )
		{
			e.printStackTrace( );
			throw e;
		}
		finally
		{
			closeAll( rs, pstmt, c );
		}		
	}
	
	
	/**
	 * Same as the two-argument updVoip35ListaDn, but on the VOIP103 table.
	 */
	public int updVoip103ListaDn( Date dataInvioCrm, Long idRichiesta ) throws Exception
	{
		String sqlUpd =
			" UPDATE GNP_RICHIESTE_VOIP103_LISTADN " +
                " SET DATA_INVIO_CRM = TO_DATE(?,'dd/MM/yyyy HH24:mi:ss') " +
                " WHERE ID_RICHIESTA = ? ";
		
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int ris = -1;
		try
		{
			c = getConnection( );
			pstmt = c.prepareStatement( sqlUpd );
			pstmt.setString( 1, DateUtils.toStringHour( dataInvioCrm ) );
			pstmt.setLong( 2, idRichiesta.longValue( ) );
			ris = pstmt.executeUpdate( );
			return ris;
		}
		catch ( SQLException sqle )
		{
			sqle.printStackTrace( );
			throw sqle;
		}
		catch ( Exception e )
		{
			e.printStackTrace( );
			throw e;
		}
		finally
		{
			closeAll( rs, pstmt, c );
		}		
	}	
	
	
	
	
	/**
	 * Records the FENP outcome for one number of a request; the returned count is 0 when that pair
	 * does not exist.
	 */
	public int updVoip35ListaDnEsitoFenp( Long idRichiesta, String numTel, String esitoFenp, Long codiceRifiutoFenp ) 
		throws Exception
	{
		String sqlUpd =
			" UPDATE GNP_RICHIESTE_VOIP35_LISTADN " +
			" SET ESITO_FENP = ?, " +
			"     CODICE_MOTIVO_RIFIUTO_FENP = ? " +
			" WHERE ID_RICHIESTA = ? " +
			"   AND NUM_TEL = ? ";
		
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int ris = -1;
		try
		{
			c = getConnection( );
			pstmt = c.prepareStatement( sqlUpd );
			pstmt.setString( 1, esitoFenp );
			// setLong takes a primitive, so a null codiceRifiutoFenp fails on unboxing before any
			// SQL runs.
			pstmt.setLong( 2, codiceRifiutoFenp );
			pstmt.setLong( 3, idRichiesta.longValue( ) );
			pstmt.setString( 4, numTel );
			ris = pstmt.executeUpdate( );
			return ris;
		}
		catch ( SQLException sqle )
		{
			sqle.printStackTrace( );
			throw sqle;
		}
		catch ( Exception e )
		{
			e.printStackTrace( );
			throw e;
		}
		finally
		{
			closeAll( rs, pstmt, c );
		}
	}
	
	
	
	/**
	 * Mirror of the five-argument updVoip35ListaDn for the VOIP103 table, with the same parameter
	 * order and flagGNR rule.
	 */
	public int updVoip103ListaDn( String nomeFile, Date dataInvioFenp, Long idRichiesta, String numTel, boolean flagGNR ) throws Exception
	{
		String sqlUpd = null;
		
		if ( flagGNR )
		{
		sqlUpd = " UPDATE GNP_RICHIESTE_VOIP103_LISTADN " +
		" SET NUM_INVII_FENP = NUM_INVII_FENP +1, " +
		"     NOME_FILE_FENP = ?, " +
		"     DATA_INVIO_FENP = TO_DATE(?,'dd/MM/yyyy HH24:mi:ss') " +
		" WHERE ID_RICHIESTA = ? " +
		"   AND RADICALE = ? ";
		}
		else
		{
			sqlUpd = " UPDATE GNP_RICHIESTE_VOIP103_LISTADN " +
			" SET NUM_INVII_FENP = NUM_INVII_FENP +1, " +
			"     NOME_FILE_FENP = ?, " +
			"     DATA_INVIO_FENP = TO_DATE(?,'dd/MM/yyyy HH24:mi:ss') " +
			" WHERE ID_RICHIESTA = ? " +
			"   AND NUM_TEL = ? ";
		}
		
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int ris = -1;
		try
		{
			c = getConnection( );
			pstmt = c.prepareStatement( sqlUpd );
			pstmt.setString( 1, nomeFile );
			pstmt.setString( 2, DateUtils.toStringHour( dataInvioFenp ) );
			pstmt.setLong( 3, idRichiesta.longValue( ) );
			pstmt.setString( 4, numTel );
			// Each call adds one to the send counter, so repeated calls for the same file raise
			// NUM_INVII_FENP again.
			ris = pstmt.executeUpdate( );
			return ris;
		}
		catch ( SQLException sqle )
		{
			sqle.printStackTrace( );
			throw sqle;
		}
		catch ( Exception e )
		{
			e.printStackTrace( );
			throw e;
		}
		finally
		{
			closeAll( rs, pstmt, c );
		}
	}
}
