/*
 * Runs fixed SQL queries against GNP_* tables through JDBC and turns the rows into arrays of
 * strings, OloReplyDto, CausaliRifiutoOloDTO, GnpRichiesteRec or a single GnpRichiesteRecExt. Each
 * public method follows the same cycle: get a connection from BaseDAO, prepare one of the static
 * SQL strings, bind its parameters, collect every row, copy the collection into an array, and pass
 * the result set, statement and connection to closeAll in finally. The SQL strings are the only
 * state shared between calls, so the methods can be called in any order. Two private mappers,
 * createRichiesteRec and createRichiestaRecExt, turn a row into a request record and are shared by
 * the request lookups.
 */
package it.zentera.gnpsim.database;

import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecExt;
import it.zentera.gnpsim.obj.CausaliRifiutoOloDTO;
import it.zentera.gnpsim.obj.OloReplyDto;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Every query gets its own connection from the inherited getConnection and releases it before
 * returning, so no connection is held between calls.
 */
public class SimDAO extends BaseDAO{
	private static final int TIPO_RICH_DOPPIO_DONATING = 2;

	/**
	 * Passed as stato to getAll_TO_SEND_PITAGORA_XDSL to skip the state parameter and use the
	 * fixed (6,15) query. getRequestToReply tests the same value -1 as a literal. The field is
	 * public and not final, so an assignment elsewhere changes what the first method compares
	 * against.
	 */
	public static int ALL_STATES_PITAGORA_XDSL = -1;

	/**
	 * Only operators with FLAG_ATTIVO=1. getAllOlo reads just COD_OLO from these rows.
	 */
	private static String sqlGetAllOlo="select * from GNP_ANAG_OLO where FLAG_ATTIVO=1";
	
	/**
	 * Binds COW, then STATO. The correlated subquery keeps, for each request, only the outgoing
	 * row with the latest DATA_CREAZIONE, so a request sent several times appears once unless two
	 * rows share that timestamp. Oracle ROWNUM<100 caps the result at 99 rows, and with no ORDER
	 * BY which 99 come back is not fixed.
	 */
	private static String sqlGetRequestToReply ="select OLO.CODICE_ORDINE_RECIPIENT AS CODICE_ORDINE_RECIPIENT,REC.COR AS COR, " +
			"REC.COR2 AS COR2 from GNP_RICHIESTE_REC REC, " +
			"GNP_OLO_RICHIESTE_OUT OLO WHERE REC.COW=? " +
			"AND REC.PROCESSO IN ('ADSL','FONIA','NAKED')" +
			" AND OLO.ID_RICHIESTA=REC.ID_RICHIESTA AND REC.STATO=? AND ROWNUM<100 AND DATA_CREAZIONE=" +
			"(select MAX(DATA_CREAZIONE) from GNP_OLO_RICHIESTE_OUT WHERE ID_RICHIESTA = OLO.ID_RICHIESTA)";		
	
	/**
	 * Variant reading the bridge table. COR is selected twice, so COR2 in the result always equals
	 * COR. The latest outgoing row is chosen by the highest CODICE_ORDINE_RECIPIENT, not by
	 * creation date. Binds COW, then STATO.
	 */
	private static String sqlGetRequestToReplyDoppioDonating ="SELECT OLO.CODICE_ORDINE_RECIPIENT AS CODICE_ORDINE_RECIPIENT,"+
			"REC.COR AS COR, "+
			"REC.COR AS COR2 "+
			"FROM   GNP_OLO_RICHIESTE_OUT OLO, "+
			"GNP_DOPPIO_DONATING_OLO_BRIDGE REC "+
			"WHERE  REC.COW = ? "+
			"AND    OLO.id_richiesta_dd = REC.unique_id "+
			"AND    REC.STATO = ? "+
			"AND    ROWNUM < 100 "+
			"AND    OLO.CODICE_ORDINE_RECIPIENT = (SELECT MAX(CODICE_ORDINE_RECIPIENT) "+
			"                                      FROM   GNP_OLO_RICHIESTE_OUT "+
			"                                      WHERE  ID_RICHIESTA_DD = OLO.ID_RICHIESTA_DD)";

	
	
	/**
	 * Same join as sqlGetRequestToReply, but the states are fixed to 13 and 2, so only COW is
	 * bound.
	 */
	private static String sqlGetRequestToReplyFromAllStates ="select OLO.CODICE_ORDINE_RECIPIENT AS CODICE_ORDINE_RECIPIENT," +
			"REC.COR AS COR, " +
			"REC.COR2 AS COR2 from GNP_RICHIESTE_REC REC, " +
			"GNP_OLO_RICHIESTE_OUT OLO WHERE REC.COW=? AND " +
			"REC.PROCESSO IN ('ADSL','FONIA','NAKED') AND" +
			" OLO.ID_RICHIESTA=REC.ID_RICHIESTA AND REC.STATO IN " +
			"(13,2) AND ROWNUM<100 AND " +
			"DATA_CREAZIONE=(select MAX(DATA_CREAZIONE) from GNP_OLO_RICHIESTE_OUT WHERE ID_RICHIESTA = OLO.ID_RICHIESTA)";

	/**
	 * Bridge-table query with the states fixed to 2, 3 and 5. Only COW is bound, and COR2 is again
	 * a copy of COR.
	 */
	private static String sqlGetRequestToReplyFromAllStatesDoppioDonating ="SELECT OLO.CODICE_ORDINE_RECIPIENT AS CODICE_ORDINE_RECIPIENT,"+
			"REC.COR AS COR, "+
			"REC.COR AS COR2 "+
			"FROM   GNP_OLO_RICHIESTE_OUT OLO, "+
			"GNP_DOPPIO_DONATING_OLO_BRIDGE REC "+
			"WHERE  REC.COW = ? "+
			"AND    OLO.id_richiesta_dd = REC.unique_id "+
			"AND    REC.STATO IN(2, 3, 5) "+
			"AND    ROWNUM < 100 "+
			"AND    OLO.CODICE_ORDINE_RECIPIENT = (SELECT MAX(CODICE_ORDINE_RECIPIENT) "+
			"                                      FROM   GNP_OLO_RICHIESTE_OUT "+
			"                                      WHERE  ID_RICHIESTA_DD = OLO.ID_RICHIESTA_DD)";
	
	/**
	 * Requests in state 6 or 15 for the four ADSL/NAKED processes with DA_INVIARE=0, at most 99
	 * rows. Used when stato is ALL_STATES_PITAGORA_XDSL.
	 */
	private static String sqlGetAll_TO_SEND_PITAGORA_XDSL ="select * from GNP_RICHIESTE_REC where stato in (6,15) " +
			"and processo IN ('ADSL','ADSL_BKL','NAKED','NAKED_BKL') and da_inviare=0 and ROWNUM<100";
	
	/**
	 * State 6 is always included alongside the bound state. Passing 6 therefore gives the state-6
	 * rows alone, and passing 15 gives the same rows as the (6,15) query.
	 */
	private static String sqlGetByStato_TO_SEND_PITAGORA_XDSL ="select * from GNP_RICHIESTE_REC where " +
			"(STATO=? OR STATO=6)  and processo IN ('ADSL','ADSL_BKL','NAKED','NAKED_BKL') and da_inviare=0 and ROWNUM<100";
	
	/**
	 * Only state 6 and the FONIA, FONIA_BKL and NPg processes, with DA_INVIARE=0, at most 99 rows.
	 */
	private static String sqlGetAll_TO_SEND_PITAGORA ="select * from GNP_RICHIESTE_REC where " +
			"stato=6 and processo IN ('FONIA','FONIA_BKL','NPg') and da_inviare=0 and ROWNUM<100";
	
	/**
	 * The SQL has no row cap. getAll_ATTESA_ESITO_A375 applies its own limit while reading.
	 */
	private static String sqlGetAll_ATTESA_ESITO_A375 ="SELECT * FROM GNP_RICHIESTE_REC WHERE stato IN (19,23,24)";
	
	/**
	 * Joins the communication type to its refusal causes and, through
	 * GNP_ANAG_OLO_CAUSALE_MOT_RIF, to their reasons. This gives one row per cause/reason pair for
	 * the bound type code.
	 */
	private static String sqlGetCausaliOloByTipoComunicazione = "select TC.CODICE AS TIPO_COMUNICAZIONE, " +
			"CF.CODICE AS CAUSALE_RIFIUTO, MR.CODICE AS CODICE_MOTIVO_RIFIUTO, " +
			"MR.DESCRIZIONE AS MOTIVO_RIFIUTO from GNP_ANAG_OLO_TIPO_COM TC, " +
			"GNP_ANAG_OLO_COD_MOTIVO_RIF MR, GNP_ANAG_OLO_CAUSALE_RIFIUTO CF, " +
			"GNP_ANAG_OLO_CAUSALE_MOT_RIF CMR WHERE " +
			"TC.CODICE = ? " +
			"AND TC.CODICE=CF.CODICE_TIPO_COM " +
			"AND CF.CODICE = CMR.CODICE_RIFIUTO " +
			"AND CMR.ID_MOTIVO_RIFIUTO = MR.PROG_ID";	
	
	private static String sqlGetRichiestaByIdEsigenza ="SELECT * FROM GNP_RICHIESTE_REC WHERE ID_ESIGENZA = ?" ;
	
	private static String sqlGetRichiestaExtById ="SELECT * FROM GNP_RICHIESTE_REC_EXT WHERE ID_RICHIESTA = ?";
	
	private static String sqlGetValidCos ="select COS from GNP_ANAGRAFICA_COS";
	
	private static String sqlGetValidMarcaggio ="select CODICE from GNP_ANAG_MARCAGGIO";
	
	private static String sqlGetValidCnalaeVendita ="select CODICE from GNP_ANAG_CANALE_VENDITA";

	
	/**
	 * Returns the COD_OLO values of active operators, or null rather than an empty array when no
	 * row matches. Unlike the other methods, it also prints the stack trace before rethrowing.
	 */
	public String[] getAllOlo() throws Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String[] result = null;
		Vector _res = new Vector();
		
		try{
			conn = super.getConnection();
			pstmt = conn.prepareStatement(sqlGetAllOlo);
			rs = pstmt.executeQuery();

			while(rs.next()) _res.add(rs.getString("COD_OLO"));
			
			if (_res!=null && _res.size()!=0){
				result = new String[_res.size()];
				result = (String[]) _res.toArray(result);
			}
		}catch (Exception ex){
			ex.printStackTrace();
			throw ex;
		}finally{
			// Runs on success and on failure, so the resources are handed back whether or not the
			// query throws. Every method here ends the same way.
			closeAll(rs,pstmt,conn);
		}
		return result;
	}
	/**
	 * Ritorna la lista delle richieste da riscontrare
	 * @param olo
	 * @param stato
	 * @return
	 * @throws Exception
	 */
	public OloReplyDto[] getRequestToReply(String olo, int stato, int tipoRichieste)  throws Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		OloReplyDto[] result = null;
		Vector _res = new Vector();
		
		try{
			conn = super.getConnection();
			// A stato of -1 selects an all-states query with a fixed state list and binds only
			// COW; any other value is bound as the second parameter. A tipoRichieste of 2, the
			// value of TIPO_RICH_DOPPIO_DONATING, switches to the bridge-table queries; any other
			// value reads GNP_RICHIESTE_REC. For example, stato -1 with tipoRichieste 2 runs the
			// (2,3,5) query with only the olo code bound.
			if(stato==-1){
				if (tipoRichieste == 2)
					pstmt = conn.prepareStatement(sqlGetRequestToReplyFromAllStatesDoppioDonating);
				else
					pstmt = conn.prepareStatement(sqlGetRequestToReplyFromAllStates);
				pstmt.setString(1,olo);
			}else{
				if (tipoRichieste == 2)
					pstmt = conn.prepareStatement(sqlGetRequestToReplyDoppioDonating);
				else
					pstmt = conn.prepareStatement(sqlGetRequestToReply);
				pstmt.setString(1,olo);
				pstmt.setInt(2,stato);
			}
			
			rs = pstmt.executeQuery();

			while(rs.next()) {
				OloReplyDto rec = new OloReplyDto();
				
				// The recipient order code is stored as the DTO's idEsigenza. For bridge-table
				// rows, cor2 receives the same value as cor.
				rec.setIdEsigenza(rs.getString("CODICE_ORDINE_RECIPIENT"));
				rec.setCor(rs.getString("COR"));
				rec.setCor2(rs.getString("COR2"));
				
				_res.add(rec);
			}
			
			// Callers get null, not an empty array, when nothing matches.
			if (_res!=null && _res.size()!=0){
				result = new OloReplyDto[_res.size()];
				result = (OloReplyDto[]) _res.toArray(result);
			}
		}catch (Exception ex){
			throw ex;
		}finally{
			closeAll(rs,pstmt,conn);
		}
		return result;
	}
	/**
	 * ritorna un array di richieste da inviare a pitagora in base allo stato
	 * @param stato
	 * @return
	 * @throws Exception
	 */
	public GnpRichiesteRec[] getAll_TO_SEND_PITAGORA_XDSL(int stato) throws Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		GnpRichiesteRec[] result = null;
		List resultList = new ArrayList();
		
		try{
			conn = super.getConnection();
			if (stato==ALL_STATES_PITAGORA_XDSL){
				pstmt = conn.prepareStatement(sqlGetAll_TO_SEND_PITAGORA_XDSL);
			}else{
				pstmt = conn.prepareStatement(sqlGetByStato_TO_SEND_PITAGORA_XDSL);
				pstmt.setInt(1,stato);
			}
			
			rs = pstmt.executeQuery();

			while(rs.next()) {
				resultList.add(createRichiesteRec(rs));
			}
			
			// Here an empty array, never null, is returned when no rows match, unlike
			// getRequestToReply and the code-list methods.
			result = new GnpRichiesteRec[resultList.size()];
			if (resultList.size()>0){
				result = (GnpRichiesteRec[]) resultList.toArray(result);
			}
		}catch (Exception ex){
			throw ex;
		}finally{
			closeAll(rs,pstmt,conn);
		}
		return result;
	}
	/**
	 * Ritorna un array di richieste con stato in attesa esito a375
	 * @param maxNum numero massimo di richieste, -1 per nessun limite
	 * @return
	 * @throws Exception
	 */
	public GnpRichiesteRec[] getAll_ATTESA_ESITO_A375(int maxNum) throws Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		GnpRichiesteRec[] result = null;
		List resultList = new ArrayList();
		
		try{
			conn = super.getConnection();
			pstmt = conn.prepareStatement(sqlGetAll_ATTESA_ESITO_A375);
			rs = pstmt.executeQuery();

			// num counts the rows read and is compared before it is incremented. With maxNum 2,
			// rows 1 and 2 pass (2<=0 and 2<=1 are false) and row 3 breaks at 2<=2. maxNum 0, or
			// any negative value other than -1, returns an empty array, and -1 reads every row.
			// The check runs after rs.next(), so one extra row is fetched before stopping.
			int num=0;
			while(rs.next()) {
				if (maxNum != -1 && maxNum <= num++)
					break;
				resultList.add(createRichiesteRec(rs));
			}
			
			result = new GnpRichiesteRec[resultList.size()];
			if (resultList.size()>0){
				result = (GnpRichiesteRec[]) resultList.toArray(result);
			}
		}catch (Exception ex){
			throw ex;
		}finally{
			closeAll(rs,pstmt,conn);
		}
		return result;
	}
	/**
	 * Ritorna le causali di rifiuto OLO per un tipo comunicazione
	 * @param tipoComunicazione
	 * @return
	 * @throws Exception
	 */
	public CausaliRifiutoOloDTO[] getCausaliRifiutoOloByTipoComunicazione(int tipoComunicazione)  throws Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		CausaliRifiutoOloDTO[] result = null;
		Vector _res = new Vector();
		
		try{
			conn = super.getConnection();			
			pstmt = conn.prepareStatement(sqlGetCausaliOloByTipoComunicazione);
			pstmt.setInt(1,tipoComunicazione);
			
			rs = pstmt.executeQuery();

			while(rs.next()) {
				CausaliRifiutoOloDTO causaliRifiutoOlo = new CausaliRifiutoOloDTO();
				
				// getLong turns an SQL NULL into 0, so a missing code becomes the string "0". The
				// three code columns must convert to numbers, while MOTIVO_RIFIUTO is read as
				// text.
				causaliRifiutoOlo.setTipoComunicazione(String.valueOf(rs.getLong("TIPO_COMUNICAZIONE")));
				causaliRifiutoOlo.setCodiceMotivo_rifiuto(String.valueOf(rs.getLong("CODICE_MOTIVO_RIFIUTO")));
				causaliRifiutoOlo.setCausaleRifiuto(String.valueOf(rs.getLong("CAUSALE_RIFIUTO")));
				causaliRifiutoOlo.setMotivoRifiuto(rs.getString("MOTIVO_RIFIUTO"));
				
				_res.add(causaliRifiutoOlo);
			}
			
			// Returns null when the communication type has no causes.
			if (_res!=null && _res.size()!=0){
				result = new CausaliRifiutoOloDTO[_res.size()];
				result = (CausaliRifiutoOloDTO[]) _res.toArray(result);
			}
		}catch (Exception ex){
			throw ex;
		}finally{
			closeAll(rs,pstmt,conn);
		}
		return result;
	}
	/**
	 * Ritorna una richiesta dato un idEsigenza
	 * @param idEsigenza
	 * @return
	 * @throws Exception
	 */
	public GnpRichiesteRec getByIdEsigenza(String idEsigenza) throws Exception{
		GnpRichiesteRec richiesta = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try{
			conn = super.getConnection();
			pstmt = conn.prepareStatement(sqlGetRichiestaByIdEsigenza);
			pstmt.setString(1,idEsigenza);
			rs = pstmt.executeQuery();
				
			// Only the first matching row is mapped, and with no ORDER BY which row that is is not
			// fixed. null is returned when no request has this ID_ESIGENZA.
			if (rs.next()){
				richiesta = createRichiesteRec(rs);
			}
		}catch(Exception ex){
			throw ex;
		}finally{
			closeAll(rs,pstmt,conn);
		}
		return richiesta;
	}
	/**
	 * Restituisce un oggetto GnpRichiesteRecExt dato un ID_RICHIESTA
	 * @param idRichiesta
	 * @return
	 * @throws Exception
	 */
	public GnpRichiesteRecExt getRichiestaExtById(Long idRichiesta) throws Exception{
		GnpRichiesteRecExt richiestaExt = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try{
			conn = super.getConnection();
			pstmt = conn.prepareStatement(sqlGetRichiestaExtById);
			// idRichiesta is unboxed here, so a null argument throws NullPointerException before
			// the query runs. This happens inside the try, so the finally still releases the
			// connection.
			pstmt.setLong(1,idRichiesta);
			rs = pstmt.executeQuery();
				
			if (rs.next()){
				richiestaExt = createRichiestaRecExt(rs);
			}
		}catch(Exception ex){
			throw ex;
		}finally{
			closeAll(rs,pstmt,conn);
		}
		return richiestaExt;
	}
	/**
	 * Ritorna l'elenco dei COS valorizzati
	 * @return
	 * @throws Exception
	 */
	public String[] getValidCos() throws Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String[] result = null;
		Vector _res = new Vector();
		
		try{
			conn = super.getConnection();
			pstmt = conn.prepareStatement(sqlGetValidCos);
			rs = pstmt.executeQuery();

			while(rs.next()) {
				_res.add(rs.getString("COS"));
			}
			
			// Returns null, not an empty array, when GNP_ANAGRAFICA_COS has no rows.
			if (_res!=null && _res.size()!=0){
				result = new String[_res.size()];
				result = (String[]) _res.toArray(result);
			}
		}catch (Exception ex){
			throw ex;
		}finally{
			closeAll(rs,pstmt,conn);
		}
		return result;
	}
	
	//	************************* Metodi privati  ****************************************
	
	
	/**
	 * Restituisce un oggetto GnpRichiesteRec da un resultset
	 * @param rs
	 * @return
	 * @throws Exception
	 */
	private GnpRichiesteRec createRichiesteRec(ResultSet rs) throws Exception{
		// Reads columns by name from a SELECT * row of GNP_RICHIESTE_REC, so every query feeding
		// this mapper must return all these columns. Numeric columns read with getInt yield 0 for
		// SQL NULL before being wrapped in a Long, so a null DA_INVIARE, SLA or MUTATA_VOLONTA
		// arrives as 0, not as null.
		GnpRichiesteRec richiestaRec = new GnpRichiesteRec();
		
		richiestaRec.setIdEsigenza(rs.getString("ID_ESIGENZA"));
		richiestaRec.setIdRichiesta(rs.getLong("ID_RICHIESTA"));
		richiestaRec.setDaInviare(new Long(rs.getInt("DA_INVIARE")));
		richiestaRec.setDataRicezioneRichiesta(rs.getDate("DATA_RICEZIONE_RICHIESTA"));
		richiestaRec.setProcesso(rs.getString("PROCESSO"));
		richiestaRec.setPiattaformaProvenienza(rs.getString("PIATTAFORMA_PROVENIENZA"));
		richiestaRec.setCanaleProvenienza(rs.getString("CANALE_PROVENIENZA"));
		richiestaRec.setDac(rs.getDate("DAC"));
		richiestaRec.setDfw(rs.getDate("DFW"));
		richiestaRec.setCos(rs.getString("COS"));
		richiestaRec.setStato(new Long(rs.getInt(3)));
		richiestaRec.setSla(new Long(rs.getInt("SLA")));
		richiestaRec.setDet(rs.getDate("DET"));
		richiestaRec.setCodiceOperatoreRecipient(rs.getString("CODICE_OPERATORE_RECIPIENT"));
		richiestaRec.setCodiceSessioneOlo(rs.getString("CODICE_SESSIONE_OLO"));
		richiestaRec.setCow(rs.getString("COW"));
		richiestaRec.setNumeroTelefono(rs.getString("NUMERO_TELEFONO"));
		richiestaRec.setRecapitoAlternativo(rs.getString("RECAPITO_ALTERNATIVO"));
		richiestaRec.setCodiceFiscalePartitaIva(rs.getString("CODICE_FISCALE_PARTITA_IVA"));
		richiestaRec.setNominativoCliente(rs.getString("NOMINATIVO_CLIENTE"));
		richiestaRec.setCor(rs.getString("COR"));
		richiestaRec.setCos2(rs.getString("COS2"));
		richiestaRec.setCor2(rs.getString("COR2"));
		
		richiestaRec.setDn1(rs.getString("DN1"));
		richiestaRec.setDn2(rs.getString("DN2"));
		richiestaRec.setDn3(rs.getString("DN3"));
		richiestaRec.setDn4(rs.getString("DN4"));
		richiestaRec.setDn5(rs.getString("DN5"));
		richiestaRec.setDn6(rs.getString("DN6"));
		richiestaRec.setDn7(rs.getString("DN7"));
		richiestaRec.setDn8(rs.getString("DN8"));
		richiestaRec.setDn9(rs.getString("DN9"));
		richiestaRec.setDn10(rs.getString("DN10"));
		
		richiestaRec.setMutataVolonta(new Long(rs.getInt("MUTATA_VOLONTA")));
		
		richiestaRec.setAtterraggio(rs.getString("ATTERRAGGIO"));
		richiestaRec.setDataCheck(rs.getDate("DATA_CHECK"));
		
		return richiestaRec;

	}
	
	/**
	 * Maps a GNP_RICHIESTE_REC_EXT row. CODICE_RIFIUTO_OLO and NRO_INVII_PITAGORA become 0 when
	 * NULL, because getLong cannot return null.
	 */
	private GnpRichiesteRecExt createRichiestaRecExt(ResultSet rs) throws Exception{
		GnpRichiesteRecExt richiestaExt = new GnpRichiesteRecExt();
	
		richiestaExt.setCanaleVendita(rs.getString("CANALE_VENDITA"));
		richiestaExt.setCodiceRifiutoOlo(rs.getLong("CODICE_RIFIUTO_OLO"));
		richiestaExt.setDataInvioOlo(rs.getDate("DATA_INVIO_OLO"));
		richiestaExt.setDataInvioPitagora(rs.getDate("DATA_INVIO_PITAGORA"));
		richiestaExt.setDataRicezioneKoOlo(rs.getDate("DATA_RICEZIONE_KO_OLO"));
		richiestaExt.setDataRicezioneKoPitagora(rs.getDate("DATA_RICEZIONE_KO_PITAGORA"));
		richiestaExt.setDataRicezionePic(rs.getDate("DATA_RICEZIONE_PIC"));
		richiestaExt.setDataVariazioneStato(rs.getDate("DATA_VARIAZIONE_STATO"));
		richiestaExt.setIdRichiesta(rs.getLong("ID_RICHIESTA"));
		richiestaExt.setMarcaggio(rs.getString("MARCAGGIO"));
		richiestaExt.setMotivoRifiutoOlo(rs.getString("MOTIVO_RIFIUTO_OLO"));
		richiestaExt.setMotivoRifiutoPitagora(rs.getString("MOTIVO_RIFIUTO_PITAGORA"));
		richiestaExt.setNomeFileOlo(rs.getString("NOME_FILE_OLO"));
		richiestaExt.setNomeFilePitagora(rs.getString("NOME_FILE_PITAGORA"));
		richiestaExt.setNroInviiPitagora(rs.getLong("NRO_INVII_PITAGORA"));
		
		return richiestaExt;
	}
	/**
	 * Returns the CODICE values of GNP_ANAG_CANALE_VENDITA, or null when that table is empty.
	 */
	public String[] getValidCanaleVendita() throws Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String[] result = null;
		List _res = new ArrayList();
		
		try{
			conn = super.getConnection();
			pstmt = conn.prepareStatement(sqlGetValidCnalaeVendita);
			rs = pstmt.executeQuery();

			while(rs.next()) {
				_res.add(rs.getString("CODICE"));
			}
			
			if (_res!=null && _res.size()!=0){
				result = new String[_res.size()];
				result = (String[]) _res.toArray(result);
			}
		}catch (Exception ex){
			throw ex;
		}finally{
			closeAll(rs,pstmt,conn);
		}
		return result;
	}
	/**
	 * Restituisce un array di stringhe che rappresentano i codici marcaggio validi
	 * @return
	 * @throws Exception
	 */
	public String[] getValidMarcaggio() throws Exception{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String[] result = null;
		List _res = new ArrayList();
		
		try{
			conn = super.getConnection();
			pstmt = conn.prepareStatement(sqlGetValidMarcaggio);
			rs = pstmt.executeQuery();

			while(rs.next()) {
				_res.add(rs.getString("CODICE"));
			}
			
			// As in getValidCanaleVendita, an empty table gives null rather than a zero-length
			// array.
			if (_res!=null && _res.size()!=0){
				result = new String[_res.size()];
				result = (String[]) _res.toArray(result);
			}
		}catch (Exception ex){
			throw ex;
		}finally{
			closeAll(rs,pstmt,conn);
		}
		return result;
	}
	/**
	 * Resituisce un array con le richieste regolatorio da inviare a pitagora 
	 * @return
	 * @throws Exception
	 */
	public GnpRichiesteRec[] getAll_TO_SEND_PITAGORA_REGOLATORIO() throws Exception{
		// Same reading and empty-array rule as getAll_TO_SEND_PITAGORA_XDSL, but with no parameter
		// to bind.
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		GnpRichiesteRec[] result = null;
		List resultList = new ArrayList();
		
		try{
			conn = super.getConnection();
			pstmt = conn.prepareStatement(sqlGetAll_TO_SEND_PITAGORA);
			rs = pstmt.executeQuery();

			while(rs.next()) {
				resultList.add(createRichiesteRec(rs));
			}
			
			result = new GnpRichiesteRec[resultList.size()];
			if (resultList.size()>0){
				result = (GnpRichiesteRec[]) resultList.toArray(result);
			}
		}catch (Exception ex){
			throw ex;
		}finally{
			closeAll(rs,pstmt,conn);
		}
		return result;
	}
}
