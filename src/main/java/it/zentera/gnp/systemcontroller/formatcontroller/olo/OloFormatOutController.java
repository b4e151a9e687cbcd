/*
 * Builds the outgoing records and file names this system sends to other operators: the OLO request
 * and donor-reply rows, and the FENP request rows in GnpFenpRichiesteOut, each filled from a
 * different source request type. Each create…Out method takes a loaded request entity, copies and
 * trims its fields, and applies fixed codes such as "TLC" and "KEA" and the communication types
 * "1", "5", "8", "11" and "14". The VoIP builders also save every row they build through
 * GnpFenpRichiesteOutDAO. The createFileName… methods share the dataCreazioneFile and nomeFile
 * fields, so a caller has to read getNomeFile and getDataCreazioneFile after one naming call and
 * before the next.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.olo;

import it.zentera.gnp.dao.db.hb.GnpDbssEsplDonatingIn;
import it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridge;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutDAO;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteDonorOut;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpRichCessazione;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel103MultiD;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel35MultiD;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOlo;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonor;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103Listadn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35Listadn;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbEsplDonatingIn;
import it.zentera.gnp.manager.RequestManagerVOIP103;
import it.zentera.gnp.manager.RequestManagerVOIP35;
import it.zentera.gnp.obj.olo.OLOMap;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Hibernate;

/**
 * The unqualified isNull calls below are not declared in this class, so they resolve to
 * FormatController or one of its ancestors.
 */
public class OloFormatOutController extends FormatController{
	public static final int FILENAME_LENGTH=28;
	public static final String EXT = ".xml";
	public static final String SEPARATOR = "_";
	/**
	 * Set by every createFileName… method to the same Date instance that is formatted into the
	 * name, so the getter returns the exact creation time the name carries.
	 */
	private Date   dataCreazioneFile= null;
	/**
	 * Holds only the most recent name built; each naming call replaces it, and one instance used
	 * by two threads at once would have its names overwritten.
	 */
	private String nomeFile= null;
	
	public OloFormatOutController() {
		super();
	}
	
	
	
	/**
	 * Builds an OLO request row from a recipient request. tipoEvento 1 copies the routing and
	 * customer data, tipoEvento 2 sends only the common header, and any other value throws
	 * UnsupportedOperationException. The returned entity is not saved here.
	 */
	public GnpOloRichiesteOut createOloRichiesteOut(GnpRichiesteRec richiesta, int tipoEvento, String codiceOrdineRecipient) throws Exception {
		GnpOloRichiesteOut oloOut = new GnpOloRichiesteOut();
		oloOut.setIdRichiesta(richiesta.getIdRichiesta());
		// Every new row starts with daProcessare 1 and, at the end, valido 1.
		oloOut.setDaProcessare(new Long(1));
		
		oloOut.setIdEsigenza(richiesta.getIdEsigenza());
		// The communication type comes from the OLOMap entry for the event, and this lookup runs
		// before the switch below checks the event value.
		oloOut.setTipoComunicazione(new Long(OLOMap.getOloInfo(tipoEvento).getTipoComunicazione()));
		oloOut.setCodiceOperatoreRecipient("TLC");
		
		// When Func.isNull reports no order code, a new one is generated with
		// Func.getCodiceOrdineRecOLO; otherwise the caller's code is reused unchanged.
		if(Func.isNull(codiceOrdineRecipient)){
		  oloOut.setCodiceOrdineRecipient(Func.getCodiceOrdineRecOLO());
		}else{
		  oloOut.setCodiceOrdineRecipient(codiceOrdineRecipient);
		}
		
		oloOut.setCow(richiesta.getCow());
		
	 	switch (tipoEvento) {
		
		case 1:
		    oloOut.setCor(richiesta.getCor());
	    	oloOut.setCos(richiesta.getCos());
		    oloOut.setCor2(richiesta.getCor2());
		    oloOut.setCos2(richiesta.getCos2());
		    oloOut.setCodFiscalePartitaIva(richiesta.getCodiceFiscalePartitaIva());
		    oloOut.setDn1(richiesta.getDn1());
		    // DN1 is always copied, while DN2 to DN10 are copied only when present, so their
		    // missing values stay at the entity's default.
		    if (richiesta.getDn2()!=null)	
		    	oloOut.setDn2(richiesta.getDn2());
		    if (richiesta.getDn3()!=null)
		    	oloOut.setDn3(richiesta.getDn3());
		    if (richiesta.getDn4()!=null)
		    	oloOut.setDn4(richiesta.getDn4());
		    if (richiesta.getDn5()!=null)
		    	oloOut.setDn5(richiesta.getDn5());
		    if (richiesta.getDn6()!=null)
		    	oloOut.setDn6(richiesta.getDn6());
		    if (richiesta.getDn7()!=null)
		    	oloOut.setDn7(richiesta.getDn7());
		    if (richiesta.getDn8()!=null)
		    	oloOut.setDn8(richiesta.getDn8());
		    if (richiesta.getDn9()!=null)
		    	oloOut.setDn9(richiesta.getDn9());
		    if (richiesta.getDn10()!=null)
		    	oloOut.setDn10(richiesta.getDn10());
		    break;
		    
		// Event 2 needs only the fields already set above: request id, need id, type, operator,
		// order code and COW.
		case 2:
			break;
	
		// The message reports the request's stato, not the tipoEvento that fell through, so
		// getStato must not be null here or the error path itself fails.
		default:
			throw new UnsupportedOperationException("Stato non supportato:" + richiesta.getStato().intValue());
	}
	  oloOut.setValido(new Long(1));
	  return oloOut;
	}
	
	/**
	 * Builds the OLO row for one of the two donating operators of a double-donating request.
	 * isFirstOlo chooses between the COW/COR/COS set and the COW2/COR2/COS2 set. The customer
	 * fiscal code and DN list are the same in both messages.
	 */
	public GnpOloRichiesteOut createOloRichiesteOutDoppioDonating(GnpDoppioDonatingOloBridge richiestaDD, int tipoEvento, String codiceOrdineRecipient, boolean isFirstOlo) throws Exception {
		GnpOloRichiesteOut oloOut = new GnpOloRichiesteOut();
		GnpRichiesteRecDAO richiestaRecDao = new GnpRichiesteRecDAO();
		// The full request is reloaded by the bridge row's request id; if no row is found,
		// richiesta is null and the first getter call below throws NullPointerException.
		GnpRichiesteRec richiesta = richiestaRecDao.findById(richiestaDD.getIdRichiesta());
		oloOut.setIdRichiesta(richiestaDD.getIdRichiesta());
		// The bridge's unique id tells apart the two messages that share one request id.
		oloOut.setIdRichiestaDd(richiestaDD.getUniqueId());
		
		oloOut.setDaProcessare(new Long(1));
		oloOut.setIdEsigenza(richiesta.getIdEsigenza());
		oloOut.setTipoComunicazione(new Long(OLOMap.getOloInfo(tipoEvento).getTipoComunicazione()));
		oloOut.setCodiceOperatoreRecipient("TLC");
		
		if(Func.isNull(codiceOrdineRecipient)){
		  oloOut.setCodiceOrdineRecipient(Func.getCodiceOrdineRecOLO());
		}else{
		  oloOut.setCodiceOrdineRecipient(codiceOrdineRecipient);
		}
		
		if(isFirstOlo){
			// COW must be non-null for event 1, because the same-operator check below calls equals
			// on it.
			oloOut.setCow(richiesta.getCow());
			

			switch (tipoEvento) {
			
			case 1:
			    oloOut.setCor(richiesta.getCor());
		    	oloOut.setCos(richiesta.getCos());
			    oloOut.setCodFiscalePartitaIva(richiesta.getCodiceFiscalePartitaIva());
			    oloOut.setDn1(richiesta.getDn1());
			    if (richiesta.getDn2()!=null)	
			    	oloOut.setDn2(richiesta.getDn2());
			    if (richiesta.getDn3()!=null)
			    	oloOut.setDn3(richiesta.getDn3());
			    if (richiesta.getDn4()!=null)
			    	oloOut.setDn4(richiesta.getDn4());
			    if (richiesta.getDn5()!=null)
			    	oloOut.setDn5(richiesta.getDn5());
			    if (richiesta.getDn6()!=null)
			    	oloOut.setDn6(richiesta.getDn6());
			    if (richiesta.getDn7()!=null)
			    	oloOut.setDn7(richiesta.getDn7());
			    if (richiesta.getDn8()!=null)
			    	oloOut.setDn8(richiesta.getDn8());
			    if (richiesta.getDn9()!=null)
			    	oloOut.setDn9(richiesta.getDn9());
			    if (richiesta.getDn10()!=null)
			    	oloOut.setDn10(richiesta.getDn10());
			    // second operator data only when both donors are the same operator
			    if(richiesta.getCow().equals(richiesta.getCow2())){
				    oloOut.setCos2(richiesta.getCos2());
				    oloOut.setCor2(richiesta.getCor2());
			    }
			    break;
			    
			case 2:
				break;
		
			default:
				throw new UnsupportedOperationException("Stato non supportato:" + richiesta.getStato().intValue());
		       }
		}else{
			// The second donating operator's code is used as COW, so the recipient sees that
			// operator as the counterpart.
			oloOut.setCow(richiesta.getCow2());
			
		 	switch (tipoEvento) {
			
			case 1:
			    // COR2 and COS2 go into the primary COR/COS fields here, and no second pair is set
			    // at all.
			    oloOut.setCor(richiesta.getCor2());
		    	oloOut.setCos(richiesta.getCos2());
			    oloOut.setCodFiscalePartitaIva(richiesta.getCodiceFiscalePartitaIva());
			    oloOut.setDn1(richiesta.getDn1());
			    if (richiesta.getDn2()!=null)	
			    	oloOut.setDn2(richiesta.getDn2());
			    if (richiesta.getDn3()!=null)
			    	oloOut.setDn3(richiesta.getDn3());
			    if (richiesta.getDn4()!=null)
			    	oloOut.setDn4(richiesta.getDn4());
			    if (richiesta.getDn5()!=null)
			    	oloOut.setDn5(richiesta.getDn5());
			    if (richiesta.getDn6()!=null)
			    	oloOut.setDn6(richiesta.getDn6());
			    if (richiesta.getDn7()!=null)
			    	oloOut.setDn7(richiesta.getDn7());
			    if (richiesta.getDn8()!=null)
			    	oloOut.setDn8(richiesta.getDn8());
			    if (richiesta.getDn9()!=null)
			    	oloOut.setDn9(richiesta.getDn9());
			    if (richiesta.getDn10()!=null)
			    	oloOut.setDn10(richiesta.getDn10());
			    break;
			    
			case 2:
				break;
		
			default:
				throw new UnsupportedOperationException("Stato non supportato:" + richiesta.getStato().intValue());
		}
		}
		
	  oloOut.setValido(new Long(1));
	  return oloOut;
	}
	
	/**
	 * Builds the name for an outgoing OLO request file as
	 * N_<oloDonating>_TLC_<date>_<idFileOlo>.xml, with the date formatted by
	 * DateUtils.toStringFileName. The id is appended as given, without padding.
	 */
	public void createFileName(String oloDonating, String idFileOlo) throws Exception {
		StringBuffer bf = new StringBuffer("N").append(SEPARATOR);
		bf.append(oloDonating).append(SEPARATOR);
		bf.append("TLC").append(SEPARATOR);
		
		dataCreazioneFile = new Date();
		bf.append(DateUtils.toStringFileName(dataCreazioneFile)).append(SEPARATOR);
		bf.append(idFileOlo);
		bf.append(EXT);
		nomeFile= bf.toString();
	}
	
	/**
	 * Builds a FENP file name as <tipoFile>_NP_TLC_<oloDonating>_<date>_<digit><id+1000>.xml. For
	 * oloDonating "KEA" with flagVerticalizzato false and idFileOlo "7", the tail is _51007.xml.
	 */
	public void createFileNameFenpD103(String oloDonating, String idFileOlo, String tipoFile, boolean flagVerticalizzato,boolean voip) {
		StringBuffer bf = new StringBuffer(tipoFile).append(SEPARATOR);
		
		bf.append("NP").append(SEPARATOR);
		bf.append("TLC").append(SEPARATOR);
		bf.append(oloDonating).append(SEPARATOR);

		dataCreazioneFile = new Date();
		bf.append(DateUtils.toStringFileName(dataCreazioneFile)).append(SEPARATOR);
		// KEA always takes the 0/5 digit, and TLC takes it only when voip is true; every other
		// operator, including TLC without voip, gets 1. The name comparisons ignore case.
		if(oloDonating.equalsIgnoreCase("KEA") || (voip && oloDonating.equalsIgnoreCase("TLC"))){
			if(flagVerticalizzato){
				bf.append("0");	
			}else{
				bf.append("5");
			}
		}else{
			bf.append("1");
		}
		// idFileOlo must be a decimal integer, or Integer.valueOf throws NumberFormatException. An
		// id of 9000 or more produces five digits after the leading digit.
		bf.append(Integer.valueOf(idFileOlo)+1000);
		bf.append(EXT);
		nomeFile= bf.toString();
	}
	
	/**
	 * Same layout and leading-digit rule as createFileNameFenpD103, but the id is appended exactly
	 * as given. For example, "KEA", verticalized, id "42" ends in _042.xml.
	 */
	public void createFileNameFenp(String oloDonating, String idFileOlo, String tipoFile, boolean flagVerticalizzato,boolean voip) throws Exception {
		StringBuffer bf = new StringBuffer(tipoFile).append(SEPARATOR);
		
		bf.append("NP").append(SEPARATOR); 
		bf.append("TLC").append(SEPARATOR); 
		bf.append(oloDonating).append(SEPARATOR);
		dataCreazioneFile = new Date();
		bf.append(DateUtils.toStringFileName(dataCreazioneFile)).append(SEPARATOR);
		// This is the inverse of the test in createFileNameFenpD103: the 1 branch is taken for
		// every operator except KEA and, when voip is true, TLC.
		if(!oloDonating.equalsIgnoreCase("KEA") && !(voip && oloDonating.equalsIgnoreCase("TLC"))){
			bf.append("1");
		}else if(flagVerticalizzato){
			bf.append("0");	
		}else{
			bf.append("5");
		}
		bf.append(idFileOlo);
		bf.append(EXT);
		nomeFile= bf.toString();
	}
	
	/**
	 * VoIP 35 variant: the digit is 0 for KEA or TLC regardless of any flag, 1 otherwise, and the
	 * id is appended unchanged. For example, "TLC" with id "12" gives a tail of _012.xml.
	 */
	public void createFileNameFenpForVoip35(String oloDonating, String idFileOlo,String tipoFile) throws Exception {
		StringBuffer bf = new StringBuffer(tipoFile).append(SEPARATOR);
		
		bf.append("NP").append(SEPARATOR); 
		bf.append("TLC").append(SEPARATOR); 
		bf.append(oloDonating).append(SEPARATOR);
		dataCreazioneFile = new Date();
		bf.append(DateUtils.toStringFileName(dataCreazioneFile)).append(SEPARATOR);
		if(oloDonating.equalsIgnoreCase("KEA") || oloDonating.equalsIgnoreCase("TLC")){
			bf.append("0");
		}else{
			bf.append("1");
		}
		bf.append(idFileOlo);
		bf.append(EXT);
		nomeFile= bf.toString();
	}
	
	
	/**
	 * Builds the donor-side reply file name R_TLC_<oloRecipient>_<date>_<idFileOlo>.xml. TLC comes
	 * before the counterpart here, whereas it comes after the counterpart in createFileName.
	 */
	public void createFileNameDonor(String oloRecipient, String idFileOlo) throws Exception {
		StringBuffer bf = new StringBuffer("R").append(SEPARATOR);
		bf.append("TLC").append(SEPARATOR);
		bf.append(oloRecipient).append(SEPARATOR);
		
		dataCreazioneFile = new Date();
		bf.append(DateUtils.toStringFileName(dataCreazioneFile)).append(SEPARATOR);
		bf.append(idFileOlo);
		bf.append(EXT);
		nomeFile= bf.toString();
	}



	public Date getDataCreazioneFile() {
		return dataCreazioneFile;
	}



	public void setDataCreazioneFile(Date dataCreazioneFile) {
		this.dataCreazioneFile = dataCreazioneFile;
	}



	public String getNomeFile() {
		return nomeFile;
	}



	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}





/**
 * Builds a donor reply row that starts in the accepted state (statoRichiesta 0).
 * setOloRichiesteDonorOutKO turns it into a rejection afterwards. The row is not saved here.
 */
public GnpOloRichiesteDonorOut createOloRichiesteDonorOut(GnpRichiesteDonor richiesta, int tipoComunicazione) throws Exception {
	GnpOloRichiesteDonorOut oloOut = new GnpOloRichiesteDonorOut();
	oloOut.setIdRichiesta(richiesta.getIdRichiesta());
	// daInviare is stored as the string "1", unlike the Long flags used on the other row types.
	oloOut.setDaInviare(String.valueOf(1));
	oloOut.setStatoRichiesta(new Long (0L));
	oloOut.setTipoComunicazione(new Long(tipoComunicazione));
	
	// The recipient's operator and order code are echoed back, so the reply matches the
	// recipient's own order.
	oloOut.setCodiceOperatoreRecipient(richiesta.getCowRecipient());
	oloOut.setCodiceOrdineRecipient(richiesta.getCodiceOrdineRecipient());
	oloOut.setCodiceOloDonating(richiesta.getCowDonating());
	// The COR field carries the request's DN, not a routing code.
	oloOut.setCor(richiesta.getDn());
	if (richiesta.getCodiceSessione()!=null)
		oloOut.setCodiceSessione(richiesta.getCodiceSessione());

	return oloOut;
}

/**
 * Marks a donor reply as rejected: statoRichiesta goes from 0 to 1, and the numeric reason code is
 * stored as a string. It changes only the passed entity and saves nothing.
 */
public void setOloRichiesteDonorOutKO(GnpOloRichiesteDonorOut richDonorOut, int causaleRifiuto, int codiceMotivoRifiuto, String motivoRifiuto) {
	
	richDonorOut.setStatoRichiesta(new Long(1L));
	richDonorOut.setCausaleRifiuto(new Long(causaleRifiuto));
	richDonorOut.setCodiceMotivoRifiuto(String.valueOf(codiceMotivoRifiuto));
	richDonorOut.setMotivoRifiuto(motivoRifiuto);
	
	}


/**
 * Builds DBP_TI_<date8><4-digit id>.xml, with the date formatted by DateUtils.toStringData8.
 */
public void createFileNameDbp(int idFileOlo) throws Exception {
	StringBuffer bf = new StringBuffer("DBP_TI_");
	
	dataCreazioneFile = new Date();
	bf.append(DateUtils.toStringData8(dataCreazioneFile));
	
	// Three zeros are prefixed so that any id of one to four digits can be cut to exactly four.
	// For example, 7 becomes "0007" and 123 becomes "000123", which is cut to "0123".
	String idFile = new String("000"+idFileOlo);
	
	// last four digits of the zero-padded file id
	bf.append(idFile.substring(idFile.length()-4,idFile.length()));
	// Ids above 9999 keep only their low four digits, so 12345 gives "2345" and can give the same
	// name as another id.
	bf.append(EXT);
	nomeFile= bf.toString();	
}


/**
 * Builds one FENP row from a 35 request. When dn is given, the row is for that single number of a
 * multi-number request and carries its correlation data. The routing number, donating operator and
 * line type are chosen from the process and state.
 */
public GnpFenpRichiesteOut createFenpRichiesteOut(GnpRichiesteNpg35 rich, String dn) throws Exception {
	GnpFenpRichiesteOut fenpOut = new GnpFenpRichiesteOut();
	// CESS_OLO35 requests are sent as type 8 and all others as type 1. A stato of 8 then overrides
	// either one to 11.
	if("CESS_OLO35".equals(rich.getProcesso()))
		fenpOut.setTipoComunicazione("8");
	else
		fenpOut.setTipoComunicazione("1");
	if(8==rich.getStato().intValue())
		fenpOut.setTipoComunicazione("11");
	
	fenpOut.setIdRichiesta(rich.getIdRichiesta());
	fenpOut.setDaProcessare(new Long(1));
	fenpOut.setDataOrdine(new Date());
	if(dn!=null)
		fenpOut.setDn(dn);
	else
		fenpOut.setDn(rich.getDn());
	// Routing-number precedence: an explicit routing number first; then COR2 for NATIVIOLO or
	// OLO35GNR; then the DN itself for NPg35GNR; then the fixed placeholder when the RN-fittizio
	// setting is "YES"; and otherwise codiceOl. getProcesso must be non-null whenever no routing
	// number is set.
	if (!isNull(rich.getRoutingNumber())) 
		fenpOut.setRoutingNumber(rich.getRoutingNumber());
	else if (rich.getProcesso().equals("NATIVIOLO") || rich.getProcesso().equals("OLO35GNR"))
		fenpOut.setRoutingNumber(rich.getCor2());
	else if (rich.getProcesso().equals("NPg35GNR"))
		if(dn!=null)
			fenpOut.setRoutingNumber(dn);
		else
			fenpOut.setRoutingNumber(rich.getDn());
	else if("YES".equals(Resources.isEnableRNFittizio()))
		fenpOut.setRoutingNumber("A999999999");
	else
		fenpOut.setRoutingNumber(rich.getCodiceOl());
	fenpOut.setDac(rich.getDac());
	// Customer names are cut to 60 characters, so a 75-character name keeps its first 60 and a
	// shorter or null name passes through unchanged.
	if(null!=rich.getNominativoCliente() && 60 < rich.getNominativoCliente().length())
		fenpOut.setNominativoCliente(rich.getNominativoCliente().substring(0, 60));
	else
		fenpOut.setNominativoCliente(rich.getNominativoCliente());
	// Only a whole-request type 8 (dn null) reports TLC as donating. A per-number type 8, or any
	// type 11, keeps the request's COW.
	if("8".equals(fenpOut.getTipoComunicazione()) && (dn==null))
		fenpOut.setCodOpDonating("TLC");
	else
		fenpOut.setCodOpDonating(rich.getCow());
	fenpOut.setCodOpDonor(rich.getCow2());
	fenpOut.setDataCreazione(new Date());
	// The request send date is filled only for OLO35GNR. Every other process leaves it empty.
	if(rich.getProcesso().equals("OLO35GNR")){
		fenpOut.setDataInvioRichiesta(new Date());
	}
	// The secret-code field is filled with the request's COW, not with a separate secret.
	fenpOut.setCodiceSegreto(rich.getCow());
	// The line type is copied only on type 1 rows and only when it parses to a value below 4, so
	// "2" is kept and "4" is dropped. A non-numeric value throws NumberFormatException.
	if("1".equals(fenpOut.getTipoComunicazione()) && null != rich.getTipoLinea())
		if(4>Integer.parseInt(rich.getTipoLinea()))
			fenpOut.setTipoLinea(rich.getTipoLinea());
	// The project code is cut to at most 10 characters, so "ABCDEFGHIJKL" becomes "ABCDEFGHIJ" and
	// "ABC" stays "ABC".
	if(null != rich.getCodiceProgetto()){
		int codiceProgettoLeng = 10;
		
		if(rich.getCodiceProgetto().length() < codiceProgettoLeng) 
			codiceProgettoLeng = rich.getCodiceProgetto().length();
		
		fenpOut.setCodiceProgetto(rich.getCodiceProgetto().substring(0, codiceProgettoLeng));
	}
	fenpOut.setCodOpRecipient("KEA");
	fenpOut.setBonificato(Long.valueOf("0"));
	// Correlation id and total count are copied for correlated requests and for every per-number
	// call, even if the correlation id is null.
	if(rich.getIdCorrelazione() != null || dn != null){
		fenpOut.setNumTotRichieste(rich.getNumTotRichieste());
		fenpOut.setIdCorrelazione(rich.getIdCorrelazione());	
	}
	
	return fenpOut;
}


/**
 * Whole-request form: with no dn, the DN and the NPg35GNR routing number come from the request,
 * and type 8 reports TLC as donating.
 */
public GnpFenpRichiesteOut createFenpRichiesteOut(GnpRichiesteNpg35 rich) throws Exception {
	return createFenpRichiesteOut(rich, null);
}

/**
 * Multi-donor 35 variant: the DN and donor come from the given multi-donor row, while the rest
 * comes from the request. It never substitutes TLC as donating and sets no correlation fields.
 */
public GnpFenpRichiesteOut createFenpRichiesteOutDel35MultiD(GnpRichiesteNpg35 rich, GnpRichiesteDel35MultiD richDel35) throws Exception {
	GnpFenpRichiesteOut fenpOut = new GnpFenpRichiesteOut();
	if("CESS_OLO35".equals(rich.getProcesso()))
		fenpOut.setTipoComunicazione("8");
	else
		fenpOut.setTipoComunicazione("1");
	if(8==rich.getStato().intValue())
		fenpOut.setTipoComunicazione("11");
	
	fenpOut.setIdRichiesta(rich.getIdRichiesta());
	fenpOut.setDaProcessare(new Long(1));
	fenpOut.setDataOrdine(new Date());
	fenpOut.setDn(richDel35.getNumeroTelefono());
	// Uses the same precedence as the single-request builder, except that NPg35GNR routes on the
	// multi-donor row's number.
	if (!isNull(rich.getRoutingNumber())) 
		fenpOut.setRoutingNumber(rich.getRoutingNumber());
	else if (rich.getProcesso().equals("NATIVIOLO") || rich.getProcesso().equals("OLO35GNR"))
		fenpOut.setRoutingNumber(rich.getCor2());
	else if (rich.getProcesso().equals("NPg35GNR"))
		fenpOut.setRoutingNumber(richDel35.getNumeroTelefono());
	else if("YES".equals(Resources.isEnableRNFittizio()))
		fenpOut.setRoutingNumber("A999999999");
	else
		fenpOut.setRoutingNumber(rich.getCodiceOl());
	fenpOut.setDac(rich.getDac());
	if(null!=rich.getNominativoCliente() && 60 < rich.getNominativoCliente().length())
		fenpOut.setNominativoCliente(rich.getNominativoCliente().substring(0, 60));
	else
		fenpOut.setNominativoCliente(rich.getNominativoCliente());
	// Each multi-donor row names its own donor, so several rows of one request can go to different
	// donors.
	fenpOut.setCodOpDonor(richDel35.getCow());
	fenpOut.setCodOpDonating(rich.getCow());
	fenpOut.setDataCreazione(new Date());
	if(rich.getProcesso().equals("OLO35GNR")){
		fenpOut.setDataInvioRichiesta(new Date());
	}
	fenpOut.setCodiceSegreto(rich.getCow());
	if("1".equals(fenpOut.getTipoComunicazione()) && null != rich.getTipoLinea())
		if(4>Integer.parseInt(rich.getTipoLinea()))
			fenpOut.setTipoLinea(rich.getTipoLinea());
	if(null != rich.getCodiceProgetto()){
		int codiceProgettoLeng = 10;
		
		if(rich.getCodiceProgetto().length() < codiceProgettoLeng) 
			codiceProgettoLeng = rich.getCodiceProgetto().length();
		
		fenpOut.setCodiceProgetto(rich.getCodiceProgetto().substring(0, codiceProgettoLeng));
	}
	fenpOut.setCodOpRecipient("KEA");
	fenpOut.setBonificato(Long.valueOf("0"));

	return fenpOut;
}
/**
 * Builds, saves and returns one FENP row for each number in the VoIP 35 request's number list, or
 * only for the entry whose number equals dn, ignoring case. An empty list or no match returns an
 * empty list and saves nothing.
 */
public List<GnpFenpRichiesteOut> createFenpRichiesteOut(GnpRichiesteVoip35 rich , String tipoCom, String dn) throws Exception { 
List<GnpFenpRichiesteOut> output = new ArrayList<GnpFenpRichiesteOut>();
// Forces the lazily loaded number list to load, so the request must still be attached to an open
// Hibernate session.
Hibernate.initialize(rich.getGnpRichiesteVoip35Listadns());

GnpFenpRichiesteOutDAO fenpOutDao = new GnpFenpRichiesteOutDAO();
for(GnpRichiesteVoip35Listadn aVoip35Listadn : rich.getGnpRichiesteVoip35Listadns()){
	if(null != dn && !dn.equalsIgnoreCase(aVoip35Listadn.getNumTel()))
		continue;
	GnpFenpRichiesteOut fenpOut = new GnpFenpRichiesteOut();
	fenpOut.setIdRichiesta(rich.getIdRichiesta());
	fenpOut.setDaProcessare(Long.valueOf(1));
	fenpOut.setDataOrdine(new Date());
	fenpOut.setTipoComunicazione(tipoCom);


	// For XE and XC entries, the row carries the entry's radicale instead of its phone number and
	// line type 1.
	if("XE".equalsIgnoreCase(aVoip35Listadn.getClassificazione()) || "XC".equalsIgnoreCase(aVoip35Listadn.getClassificazione())){
		fenpOut.setDn(aVoip35Listadn.getRadicale());	
		fenpOut.setTipoLinea("1");
	}else
		fenpOut.setDn(aVoip35Listadn.getNumTel());
	// The correlation and sub-correlation pairs are copied separately, each only when its id is
	// present on the entry.
	if(aVoip35Listadn.getIdCorrelazione()!=null){
		fenpOut.setIdCorrelazione(aVoip35Listadn.getIdCorrelazione());
		fenpOut.setNumTotRichieste(aVoip35Listadn.getNumTotRichieste());
	}
	if(aVoip35Listadn.getSubCorrelazione()!=null){
		fenpOut.setSubCorrelazione(aVoip35Listadn.getSubCorrelazione());
		fenpOut.setNumSubRichieste(aVoip35Listadn.getNumSubRichieste());	
	}

	// A number that RequestManagerVOIP35.isNativoOlo accepts routes on the request's RNB, ahead of
	// any explicit routing number. Otherwise the precedence is: routing number, then the
	// placeholder when enabled, then idOlFittizio.
	if(RequestManagerVOIP35.isNativoOlo(aVoip35Listadn)){
		fenpOut.setRoutingNumber(rich.getRnb());
	}	
	else if (!isNull(rich.getRoutingNumber())) {
		fenpOut.setRoutingNumber(rich.getRoutingNumber());
	}
	else if("YES".equals(Resources.isEnableRNFittizio()))
		fenpOut.setRoutingNumber("A999999999");
	else
		fenpOut.setRoutingNumber(rich.getIdOlFittizio());
	fenpOut.setDac(rich.getDac());
	if(null!=rich.getNominativoCliente() && 60 < rich.getNominativoCliente().length())
		fenpOut.setNominativoCliente(rich.getNominativoCliente().substring(0, 60));
	else
		fenpOut.setNominativoCliente(rich.getNominativoCliente());
	fenpOut.setTipoComunicazione(tipoCom);
	// Numbers that isNativoTlc accepts name TLC as donor when flagVerticalizzato is "Y" and KEA
	// otherwise. All other numbers use the donor stored on the entry.
	if(RequestManagerVOIP35.isNativoTlc(aVoip35Listadn)){
		if("Y".equals(rich.getFlagVerticalizzato()))
			fenpOut.setCodOpDonor("TLC");
		else
			fenpOut.setCodOpDonor("KEA");		
	}
	else
		fenpOut.setCodOpDonor(aVoip35Listadn.getDonor());

	fenpOut.setCodOpDonating(rich.getCow());
	fenpOut.setDataCreazione(new Date());
	// The send date is set only for requests with flagGnr "Y".
	if("Y".equals(rich.getFlagGnr()))
		fenpOut.setDataInvioRichiesta(new Date());
	fenpOut.setCodiceSegreto(rich.getCow());
	if(null != rich.getCodiceProgetto()){
		int codiceProgettoLeng = 10;
		if(rich.getCodiceProgetto().length() < codiceProgettoLeng) 
			codiceProgettoLeng = rich.getCodiceProgetto().length();

		fenpOut.setCodiceProgetto(rich.getCodiceProgetto().substring(0, codiceProgettoLeng));
	}	
	fenpOut.setBonificato(Long.valueOf(0));
	fenpOut.setCodOpRecipient("KEA");
	output.add(fenpOut);
	// Each row is saved right away, one DAO call per number, and also collected in the returned
	// list.
	fenpOutDao.save(fenpOut);
	// daInviare 0 is set on the list entry after its row is saved. This changes the entity only
	// and is not saved here.
	aVoip35Listadn.setDaInviare(new Long(0));
}

return output;
}

/**
 * Same as the VoIP 35 list builder above, except for the donor of numbers that isNativoTlc
 * accepts.
 */
public List<GnpFenpRichiesteOut> createFenpRichiesteOutVoip35(GnpRichiesteVoip35 rich , String tipoCom, String dn) throws Exception { 
	List<GnpFenpRichiesteOut> output = new ArrayList<GnpFenpRichiesteOut>();
	Hibernate.initialize(rich.getGnpRichiesteVoip35Listadns());

	GnpFenpRichiesteOutDAO fenpOutDao = new GnpFenpRichiesteOutDAO();
	for(GnpRichiesteVoip35Listadn aVoip35Listadn : rich.getGnpRichiesteVoip35Listadns()){
		if(null != dn && !dn.equalsIgnoreCase(aVoip35Listadn.getNumTel()))
			continue;
		GnpFenpRichiesteOut fenpOut = new GnpFenpRichiesteOut();
		fenpOut.setIdRichiesta(rich.getIdRichiesta());
		fenpOut.setDaProcessare(Long.valueOf(1));
		fenpOut.setDataOrdine(new Date());
		fenpOut.setTipoComunicazione(tipoCom);


		if("XE".equalsIgnoreCase(aVoip35Listadn.getClassificazione()) || "XC".equalsIgnoreCase(aVoip35Listadn.getClassificazione())){
			fenpOut.setDn(aVoip35Listadn.getRadicale());	
			fenpOut.setTipoLinea("1");
		}else
			fenpOut.setDn(aVoip35Listadn.getNumTel());
		if(aVoip35Listadn.getIdCorrelazione()!=null){
			fenpOut.setIdCorrelazione(aVoip35Listadn.getIdCorrelazione());
			fenpOut.setNumTotRichieste(aVoip35Listadn.getNumTotRichieste());
		}
		if(aVoip35Listadn.getSubCorrelazione()!=null){
			fenpOut.setSubCorrelazione(aVoip35Listadn.getSubCorrelazione());
			fenpOut.setNumSubRichieste(aVoip35Listadn.getNumSubRichieste());	
		}

		if(RequestManagerVOIP35.isNativoOlo(aVoip35Listadn)){
			fenpOut.setRoutingNumber(rich.getRnb());
		}	
		else if (!isNull(rich.getRoutingNumber())) {
			fenpOut.setRoutingNumber(rich.getRoutingNumber());
		}
		else if("YES".equals(Resources.isEnableRNFittizio()))
			fenpOut.setRoutingNumber("A999999999");
		else
			fenpOut.setRoutingNumber(rich.getIdOlFittizio());
		fenpOut.setDac(rich.getDac());
		if(null!=rich.getNominativoCliente() && 60 < rich.getNominativoCliente().length())
			fenpOut.setNominativoCliente(rich.getNominativoCliente().substring(0, 60));
		else
			fenpOut.setNominativoCliente(rich.getNominativoCliente());
		fenpOut.setTipoComunicazione(tipoCom);
		// Here native TLC numbers always name TLC as donor, whatever flagVerticalizzato holds.
		if(RequestManagerVOIP35.isNativoTlc(aVoip35Listadn))
				fenpOut.setCodOpDonor("TLC");	
		else
			fenpOut.setCodOpDonor(aVoip35Listadn.getDonor());

		fenpOut.setCodOpDonating(rich.getCow());
		fenpOut.setDataCreazione(new Date());
		if("Y".equals(rich.getFlagGnr()))
			fenpOut.setDataInvioRichiesta(new Date());
		fenpOut.setCodiceSegreto(rich.getCow());
		if(null != rich.getCodiceProgetto()){
			int codiceProgettoLeng = 10;
			if(rich.getCodiceProgetto().length() < codiceProgettoLeng) 
				codiceProgettoLeng = rich.getCodiceProgetto().length();

			fenpOut.setCodiceProgetto(rich.getCodiceProgetto().substring(0, codiceProgettoLeng));
		}	
		fenpOut.setBonificato(Long.valueOf(0));
		fenpOut.setCodOpRecipient("KEA");
		output.add(fenpOut);
		fenpOutDao.save(fenpOut);
		aVoip35Listadn.setDaInviare(new Long(0));
	}

	return output;
	}


/**
 * Builds one FENP row for one number of a multi-number OLO 35 request. The caller supplies the
 * communication type and the DN. Correlation fields are always copied, and there is no send date
 * or line type.
 */
public GnpFenpRichiesteOut createFenpRichiesteOut(GnpRichiesteOlo35mn rich, int tipoComunicazione, String dn) throws Exception {
	GnpFenpRichiesteOut fenpOut = new GnpFenpRichiesteOut();
	fenpOut.setTipoComunicazione(String.valueOf(tipoComunicazione));
	fenpOut.setIdRichiesta(rich.getIdRichiesta());
	fenpOut.setDaProcessare(new Long(1));
	fenpOut.setDataOrdine(new Date());
	fenpOut.setDn(dn);
	fenpOut.setDac(rich.getDac());
	if(null!=rich.getNominativoCliente() && 60 < rich.getNominativoCliente().length())
		fenpOut.setNominativoCliente(rich.getNominativoCliente().substring(0, 60));
	else
		fenpOut.setNominativoCliente(rich.getNominativoCliente());
	fenpOut.setCodOpDonor(rich.getCow2());
	fenpOut.setCodOpDonating(rich.getCow());
	fenpOut.setDataCreazione(new Date());
	fenpOut.setCodiceSegreto(rich.getCow());
	fenpOut.setCodOpRecipient("KEA");
	fenpOut.setNumTotRichieste(rich.getNumTotRichieste());
	fenpOut.setIdCorrelazione(rich.getIdCorrelazione());
	fenpOut.setBonificato(new Long(0));
	if(null != rich.getCodiceProgetto()){
		int codiceProgettoLeng = 10;
		
		if(rich.getCodiceProgetto().length() < codiceProgettoLeng) 
			codiceProgettoLeng = rich.getCodiceProgetto().length();
		
		fenpOut.setCodiceProgetto(rich.getCodiceProgetto().substring(0, codiceProgettoLeng));
	}
	// With no explicit routing number, the row takes the placeholder when the RN-fittizio setting
	// is "YES" and otherwise codiceOl. Process names play no part here.
	if (isNull(rich.getRoutingNumber())) {
		if("YES".equals(Resources.isEnableRNFittizio()))
			fenpOut.setRoutingNumber("A999999999");	
		else
			fenpOut.setRoutingNumber(rich.getCodiceOl());	
	}
	else 
		fenpOut.setRoutingNumber(rich.getRoutingNumber());
	return fenpOut;
}

/**
 * Builds a type 5 row for a 35 secret-code check that always reports a failed check (esito "1").
 * The reason code is written as both code and description.
 */
public GnpFenpRichiesteOut createFenpRichiesteOut(GnpRichiesteCsNpg35 rich, String codMotivoRifiuto) throws Exception {
	GnpFenpRichiesteOut fenpOut = new GnpFenpRichiesteOut();
	fenpOut.setTipoComunicazione("5");
	fenpOut.setIdRichiesta(rich.getIdRichiesta());
	fenpOut.setDaProcessare(new Long(1));
	fenpOut.setCodiceOrdine(rich.getCodiceOrdine());
	fenpOut.setDataOrdine(rich.getDataOrdine());
	fenpOut.setDn(rich.getDn());
	fenpOut.setDac(rich.getDac());
	if(null!=rich.getNominativoCliente() && 60 < rich.getNominativoCliente().length())
		fenpOut.setNominativoCliente(rich.getNominativoCliente().substring(0, 60));
	else
		fenpOut.setNominativoCliente(rich.getNominativoCliente());
	
	// Unlike the request builders, this copies the request's real secret code and takes both
	// operator codes directly from the request.
	fenpOut.setCodiceSegreto(rich.getCodiceSegreto());
	
	fenpOut.setTelReferenteRich(rich.getTelReferenteRich());
	fenpOut.setEmailReferenteRich(rich.getEmailReferenteRich());
	fenpOut.setEsitoVerificaCs("1");
	fenpOut.setCodiceMotivoRifiutoCs(codMotivoRifiuto);
	fenpOut.setDescrizioneRifiutoCs(codMotivoRifiuto);
	
	
	fenpOut.setCodOpDonating(rich.getCodOpDonating());
	fenpOut.setCodOpDonor(rich.getCodOpDonor());
	fenpOut.setDataCreazione(new Date());
	fenpOut.setCodOpRecipient("KEA");
	fenpOut.setBonificato(new Long(0));

	return fenpOut;
}

/**
 * Same type 5 failed-check row for a native-OLO donor request. Here the recipient operator is
 * taken from the request instead of being fixed to KEA.
 */
public GnpFenpRichiesteOut createFenpRichiesteOut(GnpRichiesteDonNatOlo rich, String codMotivoRifiuto) throws Exception {
	GnpFenpRichiesteOut fenpOut = new GnpFenpRichiesteOut();
	fenpOut.setTipoComunicazione("5");
	fenpOut.setIdRichiesta(rich.getIdRichiesta());
	fenpOut.setDaProcessare(new Long(1));
	fenpOut.setCodiceOrdine(rich.getCodiceOrdine());
	fenpOut.setDataOrdine(rich.getDataOrdine());
	fenpOut.setDn(rich.getDn());
	fenpOut.setDac(rich.getDac());
	if(null!=rich.getNominativoCliente() && 60 < rich.getNominativoCliente().length())
		fenpOut.setNominativoCliente(rich.getNominativoCliente().substring(0, 60));
	else
		fenpOut.setNominativoCliente(rich.getNominativoCliente());
	
	fenpOut.setCodiceSegreto(rich.getCodiceSegreto());
	
	// The source entity names this field getTelefonoReferenteRich, while the CS entities use
	// getTelReferenteRich.
	fenpOut.setTelReferenteRich(rich.getTelefonoReferenteRich());
	fenpOut.setEmailReferenteRich(rich.getEmailReferenteRich());
	fenpOut.setEsitoVerificaCs("1");
	fenpOut.setCodiceMotivoRifiutoCs(codMotivoRifiuto);
	fenpOut.setDescrizioneRifiutoCs(codMotivoRifiuto);
	
	
	fenpOut.setCodOpDonating(rich.getCodOpDonating());
	fenpOut.setCodOpDonor(rich.getCodOpDonor());
	fenpOut.setCodOpRecipient(rich.getCodOpRecipient());
	fenpOut.setDataCreazione(new Date());
	fenpOut.setBonificato(new Long(0));

	return fenpOut;
}



/**
 * Builds a FENP row for a cessation request using the caller's type. The routing number is copied
 * as is, with no fallback. Only type 13 carries a check result and a DAC.
 */
public GnpFenpRichiesteOut createFenpRichiesteOut(GnpRichCessazione rich, int tipoComunicazione,String causaleRifiuto) throws Exception{
	GnpFenpRichiesteOut fenpOut = new GnpFenpRichiesteOut();
	fenpOut.setTipoComunicazione(String.valueOf(tipoComunicazione));
	
	fenpOut.setIdRichiesta(rich.getIdRichiesta());
	fenpOut.setDaProcessare(Long.valueOf(1));
	fenpOut.setDataOrdine(new Date());
	fenpOut.setDn(rich.getDn());
	fenpOut.setEmailReferenteRich(rich.getEmailReferenteRich());
	fenpOut.setCodiceOrdine(rich.getCodiceOrdine());
	fenpOut.setTelReferenteRich(rich.getTelReferenteRich());
	fenpOut.setRoutingNumber(rich.getRoutingNumber());
	if(null!=rich.getNominativoCliente() && 60 < rich.getNominativoCliente().length())
		fenpOut.setNominativoCliente(rich.getNominativoCliente().substring(0, 60));
	else
		fenpOut.setNominativoCliente(rich.getNominativoCliente());
	fenpOut.setCodOpDonor(rich.getCodOpDonor());
	fenpOut.setCodOpDonating(rich.getCodOpDonating());
	fenpOut.setDataCreazione(new Date());
	fenpOut.setCodOpRecipient("KEA");
	// For type 13, a null causaleRifiuto gives a successful check (esito 0). A non-null value
	// gives esito 1 and is stored as both reason code and description.
	if(13 == tipoComunicazione){
		if(null == causaleRifiuto){
			fenpOut.setEsitoVerificaCs("0");
		}else{
			fenpOut.setEsitoVerificaCs("1");
			fenpOut.setCodiceMotivoRifiutoCs(causaleRifiuto);
			fenpOut.setDescrizioneRifiutoCs(causaleRifiuto);	
		}
		// The DAC is written only for type 13 and only when it is present.
		if(null != rich.getDac())
			fenpOut.setDac(rich.getDac());
	}
	
	fenpOut.setBonificato(new Long(0));
	return fenpOut;
}

/**
 * 103 counterpart of the 35 request builder, using the CESS_OLO103, NATIVIOLO103, OLO103GNR and
 * NPg103GNR process names. The other rules are the same: stato 8 becomes type 11, names are cut to
 * 60 characters, project codes to 10, and the line type is kept only when below 4.
 */
public GnpFenpRichiesteOut createFenpRichiesteOut(GnpRichiesteNpg103 rich, String dn) throws Exception { 
	GnpFenpRichiesteOut fenpOut = new GnpFenpRichiesteOut();
	if("CESS_OLO103".equals(rich.getProcesso())){
		fenpOut.setTipoComunicazione("8");
		// The returning operator is set from COW for CESS_OLO103 and stays set even when stato 8
		// later turns the type into 11.
		fenpOut.setCodOpReturning(rich.getCow());
	}else{
	    fenpOut.setTipoComunicazione("1");
	}
	if(8==rich.getStato().intValue())
		fenpOut.setTipoComunicazione("11");
	
	fenpOut.setIdRichiesta(rich.getIdRichiesta());
	fenpOut.setDaProcessare(new Long(1));
	fenpOut.setDataOrdine(new Date());
	if(dn!=null)
		fenpOut.setDn(dn);
	else
		fenpOut.setDn(rich.getDn());
	if (!isNull(rich.getRoutingNumber())) 
		fenpOut.setRoutingNumber(rich.getRoutingNumber());
	else if (rich.getProcesso().equals("NATIVIOLO103") || rich.getProcesso().equals("OLO103GNR"))
		fenpOut.setRoutingNumber(rich.getCor2());
	else if (rich.getProcesso().equals("NPg103GNR"))
		if(dn!=null)
			fenpOut.setRoutingNumber(dn);
		else
			fenpOut.setRoutingNumber(rich.getDn());
	else if("YES".equals(Resources.isEnableRNFittizio()))
		fenpOut.setRoutingNumber("A999999999");
	else
		fenpOut.setRoutingNumber(rich.getCodiceOl());
	fenpOut.setDac(rich.getDac());
	if(null!=rich.getNominativoCliente() && 60 < rich.getNominativoCliente().length())
		fenpOut.setNominativoCliente(rich.getNominativoCliente().substring(0, 60));
	else
		fenpOut.setNominativoCliente(rich.getNominativoCliente());
	// As in the 35 builder, TLC is reported as donating only for a whole-request type 8 with no
	// dn.
	if("8".equals(fenpOut.getTipoComunicazione()) && (dn==null))
		fenpOut.setCodOpDonating("TLC");
	else
		fenpOut.setCodOpDonating(rich.getCow());
		
	fenpOut.setCodOpDonor(rich.getCow2());
	fenpOut.setDataCreazione(new Date());
	if(rich.getProcesso().equals("OLO103GNR")){
		fenpOut.setDataInvioRichiesta(new Date());
	}
	fenpOut.setCodiceSegreto(rich.getCow());
	if("1".equals(fenpOut.getTipoComunicazione()) && null != rich.getTipoLinea())
		if(4>Integer.parseInt(rich.getTipoLinea()))
			fenpOut.setTipoLinea(rich.getTipoLinea());
	if(null != rich.getCodiceProgetto()){
		int codiceProgettoLeng = 10;
		
		if(rich.getCodiceProgetto().length() < codiceProgettoLeng) 
			codiceProgettoLeng = rich.getCodiceProgetto().length();
		
		fenpOut.setCodiceProgetto(rich.getCodiceProgetto().substring(0, codiceProgettoLeng));
	}
	fenpOut.setCodOpRecipient("KEA");
	fenpOut.setBonificato(Long.valueOf("0"));
	if(rich.getIdCorrelazione() != null || dn != null){
		fenpOut.setNumTotRichieste(rich.getNumTotRichieste());
		fenpOut.setIdCorrelazione(rich.getIdCorrelazione());	
	}
	
	return fenpOut;
}


/**
 * Whole-request form, with no per-number DN, so the DN and NPg103GNR routing come from the
 * request.
 */
public GnpFenpRichiesteOut createFenpRichiesteOut(GnpRichiesteNpg103 rich) throws Exception {
	return createFenpRichiesteOut(rich, null);
}

/**
 * Multi-donor 103 variant: the DN and donor come from the given row. It never substitutes TLC as
 * donating and sets no correlation fields, but it still sets the returning operator for
 * CESS_OLO103.
 */
public GnpFenpRichiesteOut createFenpRichiesteOutD103MultiD(GnpRichiesteNpg103 rich, GnpRichiesteDel103MultiD richDel103) {
	GnpFenpRichiesteOut fenpOut = new GnpFenpRichiesteOut();
	if("CESS_OLO103".equals(rich.getProcesso())){
		fenpOut.setTipoComunicazione("8");
		fenpOut.setCodOpReturning(rich.getCow());
	}else{
	    fenpOut.setTipoComunicazione("1");
	}
	if(8==rich.getStato().intValue())
		fenpOut.setTipoComunicazione("11");
	
	fenpOut.setIdRichiesta(rich.getIdRichiesta());
	fenpOut.setDaProcessare(new Long(1));
	fenpOut.setDataOrdine(new Date());
	fenpOut.setDn(richDel103.getNumeroTelefono());
	if (!isNull(rich.getRoutingNumber())) 
		fenpOut.setRoutingNumber(rich.getRoutingNumber());
	else if (rich.getProcesso().equals("NATIVIOLO103") || rich.getProcesso().equals("OLO103GNR"))
		fenpOut.setRoutingNumber(rich.getCor2());
	else if (rich.getProcesso().equals("NPg103GNR"))
		fenpOut.setRoutingNumber(richDel103.getNumeroTelefono());
	else if("YES".equals(Resources.isEnableRNFittizio()))
		fenpOut.setRoutingNumber("A999999999");
	else
		fenpOut.setRoutingNumber(rich.getCodiceOl());
	fenpOut.setDac(rich.getDac());
	if(null!=rich.getNominativoCliente() && 60 < rich.getNominativoCliente().length())
		fenpOut.setNominativoCliente(rich.getNominativoCliente().substring(0, 60));
	else
		fenpOut.setNominativoCliente(rich.getNominativoCliente());
	fenpOut.setCodOpDonor(richDel103.getCow());
	fenpOut.setCodOpDonating(rich.getCow());
	fenpOut.setDataCreazione(new Date());
	if(rich.getProcesso().equals("OLO103GNR")){
		fenpOut.setDataInvioRichiesta(new Date());
	}
	fenpOut.setCodiceSegreto(rich.getCow());
	if("1".equals(fenpOut.getTipoComunicazione()) && null != rich.getTipoLinea())
		if(4>Integer.parseInt(rich.getTipoLinea()))
			fenpOut.setTipoLinea(rich.getTipoLinea());
	if(null != rich.getCodiceProgetto()){
		int codiceProgettoLeng = 10;
		
		if(rich.getCodiceProgetto().length() < codiceProgettoLeng) 
			codiceProgettoLeng = rich.getCodiceProgetto().length();
		
		fenpOut.setCodiceProgetto(rich.getCodiceProgetto().substring(0, codiceProgettoLeng));
	}
	fenpOut.setCodOpRecipient("KEA");
	fenpOut.setBonificato(Long.valueOf("0"));

	return fenpOut;
}


/**
 * Builds a type 14 completion row from a DBSS completion record. It sets no request id, customer
 * name, operator codes or bonificato. The project code is copied without the 10-character cut.
 */
public GnpFenpRichiesteOut createFenpRichiesteOut(GnpDbssEsplDonatingIn rich) {
	GnpFenpRichiesteOut fenpOut = new GnpFenpRichiesteOut();
	fenpOut.setDaProcessare(new Long(1));
	fenpOut.setTipoComunicazione("14");
	fenpOut.setCodiceOrdine(rich.getCodiceOrdine());
	fenpOut.setCodiceProgetto(rich.getCodiceProgetto());
	fenpOut.setDac(rich.getDac());
	fenpOut.setDataInvioRichiesta(rich.getDataInvioRichiesta());
	fenpOut.setDataOrdine(rich.getDataOrdine());
	fenpOut.setDn(rich.getDn());
	fenpOut.setIdCorrelazione(rich.getIdCorrelazione());
	// The total count is turned into a Long with Long.valueOf, so the source value must convert
	// cleanly.
	fenpOut.setNumTotRichieste(Long.valueOf(rich.getNumTotRichieste()));
	fenpOut.setDataEspletamentoOrdine(rich.getDataEspletamentoOrdine());
	return fenpOut;
}

/**
 * Same type 14 mapping as the DBSS overload, field for field, fed from a CRM completion record
 * instead.
 */
public GnpFenpRichiesteOut createFenpRichiesteOut(GnpCrmbEsplDonatingIn rich) {
	GnpFenpRichiesteOut fenpOut = new GnpFenpRichiesteOut();
	fenpOut.setDaProcessare(new Long(1));
	fenpOut.setTipoComunicazione("14");
	fenpOut.setCodiceOrdine(rich.getCodiceOrdine());
	fenpOut.setCodiceProgetto(rich.getCodiceProgetto());
	fenpOut.setDac(rich.getDac());
	fenpOut.setDataInvioRichiesta(rich.getDataInvioRichiesta());
	fenpOut.setDataOrdine(rich.getDataOrdine());
	fenpOut.setDn(rich.getDn());
	fenpOut.setIdCorrelazione(rich.getIdCorrelazione());
	fenpOut.setNumTotRichieste(Long.valueOf(rich.getNumTotRichieste()));
	fenpOut.setDataEspletamentoOrdine(rich.getDataEspletamentoOrdine());
	return fenpOut;
}
/**
 * Builds the type 14 file name 103R_NP_TLC_<idFileOlo>_<date>_<digit><id+1000>.xml. The same
 * argument fills both the operator segment and the numeric tail.
 */
public void createFileNameFenpTC14(String idFileOlo) {
	StringBuffer bf = new StringBuffer("103R").append(SEPARATOR);
	
	bf.append("NP").append(SEPARATOR); 
	bf.append("TLC").append(SEPARATOR); 
	bf.append(idFileOlo).append(SEPARATOR);
	dataCreazioneFile = new Date();
	bf.append(DateUtils.toStringFileName(dataCreazioneFile)).append(SEPARATOR);
	// The 5 digit is chosen when the argument equals KEA, ignoring case, and 1 otherwise.
	if(idFileOlo.equalsIgnoreCase("KEA"))
		bf.append("5");	
	else
		bf.append("1");
	// The argument must be a decimal integer for this step, or Integer.valueOf throws
	// NumberFormatException. For example, "7" ends in _11007.xml.
	bf.append(Integer.valueOf(idFileOlo) +1000);
	bf.append(EXT);
	nomeFile= bf.toString();
}
/**
 * VoIP 103 list builder that saves each row and names TLC as donor for every native TLC number. It
 * follows the same filtering, XE/XC, routing and saving rules as the VoIP 35 builders.
 */
public List<GnpFenpRichiesteOut> createFenpRichiesteOutVoip103(GnpRichiesteVoip103 rich , String tipoCom, String dn){ 
List<GnpFenpRichiesteOut> output = new ArrayList<GnpFenpRichiesteOut>();
Hibernate.initialize(rich.getGnpRichiesteVoip103Listadns());

GnpFenpRichiesteOutDAO fenpOutDao = new GnpFenpRichiesteOutDAO();
for(GnpRichiesteVoip103Listadn aVoip103Listadn : rich.getGnpRichiesteVoip103Listadns()){
	if(null != dn && !dn.equalsIgnoreCase(aVoip103Listadn.getNumTel()))
		continue;
	GnpFenpRichiesteOut fenpOut = new GnpFenpRichiesteOut();
	fenpOut.setIdRichiesta(rich.getIdRichiesta());
	fenpOut.setDaProcessare(Long.valueOf(1));
	fenpOut.setDataOrdine(new Date());
	fenpOut.setTipoComunicazione(tipoCom);


	if("XE".equalsIgnoreCase(aVoip103Listadn.getClassificazione()) || "XC".equalsIgnoreCase(aVoip103Listadn.getClassificazione())){
		fenpOut.setDn(aVoip103Listadn.getRadicale());	
		fenpOut.setTipoLinea("1");
	}else
		fenpOut.setDn(aVoip103Listadn.getNumTel());
	if(aVoip103Listadn.getIdCorrelazione()!=null){
		fenpOut.setIdCorrelazione(aVoip103Listadn.getIdCorrelazione());
		fenpOut.setNumTotRichieste(aVoip103Listadn.getNumTotRichieste());
	}
	if(aVoip103Listadn.getSubCorrelazione()!=null){
		fenpOut.setSubCorrelazione(aVoip103Listadn.getSubCorrelazione());
		fenpOut.setNumSubRichieste(aVoip103Listadn.getNumSubRichieste());	
	}

	// Native-OLO numbers route on the request's RNB first, then the explicit routing number, then
	// the placeholder when enabled, and otherwise idOlFittizio.
	if(RequestManagerVOIP103.isNativoOlo(aVoip103Listadn)){
		fenpOut.setRoutingNumber(rich.getRnb());
	}	
	else if (!isNull(rich.getRoutingNumber())) {
		fenpOut.setRoutingNumber(rich.getRoutingNumber());
	}
	else if("YES".equals(Resources.isEnableRNFittizio()))
		fenpOut.setRoutingNumber("A999999999");
	else
		fenpOut.setRoutingNumber(rich.getIdOlFittizio());
	fenpOut.setDac(rich.getDac());
	if(null!=rich.getNominativoCliente() && 60 < rich.getNominativoCliente().length())
		fenpOut.setNominativoCliente(rich.getNominativoCliente().substring(0, 60));
	else
		fenpOut.setNominativoCliente(rich.getNominativoCliente());
	fenpOut.setTipoComunicazione(tipoCom);
	// No flagVerticalizzato check here: TLC is always the donor for native TLC numbers.
	if(RequestManagerVOIP103.isNativoTlc(aVoip103Listadn))
		fenpOut.setCodOpDonor("TLC");
	else
		fenpOut.setCodOpDonor(aVoip103Listadn.getDonor());

	fenpOut.setCodOpDonating(rich.getCow());
	fenpOut.setDataCreazione(new Date());
	if("Y".equals(rich.getFlagGnr()))
		fenpOut.setDataInvioRichiesta(new Date());
	fenpOut.setCodiceSegreto(rich.getCow());
	if(null != rich.getCodiceProgetto()){
		int codiceProgettoLeng = 10;
		if(rich.getCodiceProgetto().length() < codiceProgettoLeng) 
			codiceProgettoLeng = rich.getCodiceProgetto().length();

		fenpOut.setCodiceProgetto(rich.getCodiceProgetto().substring(0, codiceProgettoLeng));
	}	
	fenpOut.setBonificato(Long.valueOf(0));
	fenpOut.setCodOpRecipient("KEA");
	output.add(fenpOut);
	fenpOutDao.save(fenpOut);
	aVoip103Listadn.setDaInviare(new Long(0));
}

return output;
}

/**
 * VoIP 103 list builder in which the donor of native TLC numbers depends on flagVerticalizzato.
 * Otherwise it matches createFenpRichiesteOutVoip103, including the save of each row and daInviare
 * 0 on each handled entry.
 */
public List<GnpFenpRichiesteOut> createFenpRichiesteOut(GnpRichiesteVoip103 rich , String tipoCom, String dn){ 
	List<GnpFenpRichiesteOut> output = new ArrayList<GnpFenpRichiesteOut>();
	Hibernate.initialize(rich.getGnpRichiesteVoip103Listadns());

	GnpFenpRichiesteOutDAO fenpOutDao = new GnpFenpRichiesteOutDAO();
	for(GnpRichiesteVoip103Listadn aVoip103Listadn : rich.getGnpRichiesteVoip103Listadns()){
		if(null != dn && !dn.equalsIgnoreCase(aVoip103Listadn.getNumTel()))
			continue;
		GnpFenpRichiesteOut fenpOut = new GnpFenpRichiesteOut();
		fenpOut.setIdRichiesta(rich.getIdRichiesta());
		fenpOut.setDaProcessare(Long.valueOf(1));
		fenpOut.setDataOrdine(new Date());
		fenpOut.setTipoComunicazione(tipoCom);


		if("XE".equalsIgnoreCase(aVoip103Listadn.getClassificazione()) || "XC".equalsIgnoreCase(aVoip103Listadn.getClassificazione())){
			fenpOut.setDn(aVoip103Listadn.getRadicale());	
			fenpOut.setTipoLinea("1");
		}else
			fenpOut.setDn(aVoip103Listadn.getNumTel());
		if(aVoip103Listadn.getIdCorrelazione()!=null){
			fenpOut.setIdCorrelazione(aVoip103Listadn.getIdCorrelazione());
			fenpOut.setNumTotRichieste(aVoip103Listadn.getNumTotRichieste());
		}
		if(aVoip103Listadn.getSubCorrelazione()!=null){
			fenpOut.setSubCorrelazione(aVoip103Listadn.getSubCorrelazione());
			fenpOut.setNumSubRichieste(aVoip103Listadn.getNumSubRichieste());	
		}

		if(RequestManagerVOIP103.isNativoOlo(aVoip103Listadn)){
			fenpOut.setRoutingNumber(rich.getRnb());
		}	
		else if (!isNull(rich.getRoutingNumber())) {
			fenpOut.setRoutingNumber(rich.getRoutingNumber());
		}
		else if("YES".equals(Resources.isEnableRNFittizio()))
			fenpOut.setRoutingNumber("A999999999");
		else
			fenpOut.setRoutingNumber(rich.getIdOlFittizio());
		fenpOut.setDac(rich.getDac());
		if(null!=rich.getNominativoCliente() && 60 < rich.getNominativoCliente().length())
			fenpOut.setNominativoCliente(rich.getNominativoCliente().substring(0, 60));
		else
			fenpOut.setNominativoCliente(rich.getNominativoCliente());
		fenpOut.setTipoComunicazione(tipoCom);
		// flagVerticalizzato "Y" names TLC and any other value names KEA, as in the VoIP 35
		// overload.
		if(RequestManagerVOIP103.isNativoTlc(aVoip103Listadn)){
			if("Y".equals(rich.getFlagVerticalizzato()))
				fenpOut.setCodOpDonor("TLC");
			else
				fenpOut.setCodOpDonor("KEA");	
			
		}
		else
			fenpOut.setCodOpDonor(aVoip103Listadn.getDonor());

		fenpOut.setCodOpDonating(rich.getCow());
		fenpOut.setDataCreazione(new Date());
		if("Y".equals(rich.getFlagGnr()))
			fenpOut.setDataInvioRichiesta(new Date());
		fenpOut.setCodiceSegreto(rich.getCow());
		if(null != rich.getCodiceProgetto()){
			int codiceProgettoLeng = 10;
			if(rich.getCodiceProgetto().length() < codiceProgettoLeng) 
				codiceProgettoLeng = rich.getCodiceProgetto().length();

			fenpOut.setCodiceProgetto(rich.getCodiceProgetto().substring(0, codiceProgettoLeng));
		}	
		fenpOut.setBonificato(Long.valueOf(0));
		fenpOut.setCodOpRecipient("KEA");
		output.add(fenpOut);
		fenpOutDao.save(fenpOut);
		aVoip103Listadn.setDaInviare(new Long(0));
	}

	return output;
	}	


/**
 * This is the VoIP 103 variant of createFileNameFenpForVoip35, with the parameters in the same
 * order (oloDonating, idFileOlo) as the other builders and their callers.
 */
public void createFileNameFenpForVoip103(String oloDonating, String idFileOlo,String tipoFile) {
	StringBuffer bf = new StringBuffer(tipoFile).append(SEPARATOR);
	
	bf.append("NP").append(SEPARATOR); 
	bf.append("TLC").append(SEPARATOR); 
	bf.append(oloDonating).append(SEPARATOR);
	dataCreazioneFile = new Date();
	bf.append(DateUtils.toStringFileName(dataCreazioneFile)).append(SEPARATOR);
	// As in the VoIP 35 naming, KEA and TLC take the 0 digit and any other operator takes 1, with
	// no verticalization flag.
	if(oloDonating.equalsIgnoreCase("KEA") || oloDonating.equalsIgnoreCase("TLC")){
		bf.append("0");
	}else{
		bf.append("1");
	}
	// The file id is added to 1000 numerically, as in the other FENP builders, so "7" becomes
	// 1007.
	bf.append(Integer.valueOf(idFileOlo)+1000);
	bf.append(EXT);
	nomeFile= bf.toString();
}

/**
 * 103 counterpart of the 35 secret-code rejection: a type 5 row with esito 1, the reason as both
 * code and description, KEA as recipient and bonificato 0.
 */
public GnpFenpRichiesteOut createFenpRichiesteOut(GnpRichiesteCsNpg103 rich, String codMotivoRifiuto) {
	GnpFenpRichiesteOut fenpOut = new GnpFenpRichiesteOut();
	fenpOut.setTipoComunicazione("5");
	fenpOut.setIdRichiesta(rich.getIdRichiesta());
	fenpOut.setDaProcessare(new Long(1));
	fenpOut.setCodiceOrdine(rich.getCodiceOrdine());
	fenpOut.setDataOrdine(rich.getDataOrdine());
	fenpOut.setDn(rich.getDn());
	fenpOut.setDac(rich.getDac());
	if(null!=rich.getNominativoCliente() && 60 < rich.getNominativoCliente().length())
		fenpOut.setNominativoCliente(rich.getNominativoCliente().substring(0, 60));
	else
		fenpOut.setNominativoCliente(rich.getNominativoCliente());
	
	fenpOut.setCodiceSegreto(rich.getCodiceSegreto());
	
	fenpOut.setTelReferenteRich(rich.getTelReferenteRich());
	fenpOut.setEmailReferenteRich(rich.getEmailReferenteRich());
	fenpOut.setEsitoVerificaCs("1");
	fenpOut.setCodiceMotivoRifiutoCs(codMotivoRifiuto);
	fenpOut.setDescrizioneRifiutoCs(codMotivoRifiuto);
	
	
	fenpOut.setCodOpDonating(rich.getCodOpDonating());
	fenpOut.setCodOpDonor(rich.getCodOpDonor());
	fenpOut.setDataCreazione(new Date());
	fenpOut.setCodOpRecipient("KEA");
	fenpOut.setBonificato(new Long(0));

	return fenpOut;
}

/**
 * 103 counterpart of the multi-number OLO 35 builder. It uses the caller's type and DN, always
 * copies the correlation fields, and cuts the project code to 10 characters.
 */
public GnpFenpRichiesteOut createFenpRichiesteOut(GnpRichiesteOlo103mn rich, int tipoComunicazione, String dn) {
	GnpFenpRichiesteOut fenpOut = new GnpFenpRichiesteOut();
	fenpOut.setTipoComunicazione(String.valueOf(tipoComunicazione));
	fenpOut.setIdRichiesta(rich.getIdRichiesta());
	fenpOut.setDaProcessare(new Long(1));
	fenpOut.setDataOrdine(new Date());
	fenpOut.setDn(dn);
	fenpOut.setDac(rich.getDac());
	if(null!=rich.getNominativoCliente() && 60 < rich.getNominativoCliente().length())
		fenpOut.setNominativoCliente(rich.getNominativoCliente().substring(0, 60));
	else
		fenpOut.setNominativoCliente(rich.getNominativoCliente());
	fenpOut.setCodOpDonor(rich.getCow2());
	fenpOut.setCodOpDonating(rich.getCow());
	fenpOut.setDataCreazione(new Date());
	fenpOut.setCodiceSegreto(rich.getCow());
	fenpOut.setCodOpRecipient("KEA");
	fenpOut.setNumTotRichieste(rich.getNumTotRichieste());
	fenpOut.setIdCorrelazione(rich.getIdCorrelazione());
	fenpOut.setBonificato(new Long(0));
	if(null != rich.getCodiceProgetto()){
		int codiceProgettoLeng = 10;
		
		if(rich.getCodiceProgetto().length() < codiceProgettoLeng) 
			codiceProgettoLeng = rich.getCodiceProgetto().length();
		
		fenpOut.setCodiceProgetto(rich.getCodiceProgetto().substring(0, codiceProgettoLeng));
	}
	// Routing falls back to the placeholder when the RN-fittizio setting is "YES" and to codiceOl
	// otherwise, but only when no routing number is set.
	if (isNull(rich.getRoutingNumber())) {
		if("YES".equals(Resources.isEnableRNFittizio()))
			fenpOut.setRoutingNumber("A999999999");
		else
			fenpOut.setRoutingNumber(rich.getCodiceOl());	
	}
	else 
		fenpOut.setRoutingNumber(rich.getRoutingNumber());
	return fenpOut;
}

}
