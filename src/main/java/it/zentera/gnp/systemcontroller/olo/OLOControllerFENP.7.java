package it.zentera.gnp.systemcontroller.olo;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichCessazione;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOlo;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOloDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mnDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mnDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35DAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.manager.RequestManagerCessazioneConRientro;
import it.zentera.gnp.manager.RequestManagerNPg35;
import it.zentera.gnp.obj.DbcfxgoMap;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.crm.CRMBController;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.systemcontroller.monitoraggio.E2EContoller;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Func;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Controller for incoming FENP requests. It reads each record by unique_id, marks it as taken in
 * charge, and routes it by tipo comunicazione to the handler of the matching process.
 */
public class OLOControllerFENP extends AbstractOLOController implements Loggable {

	/**
	 * Elabora una richiesta FENP in ingresso: legge il record tramite l'unique_id
	 * del messaggio e, se risulta da scodare, lo marca come preso in carico e lo
	 * instrada in base al tipo comunicazione e al processo di afferenza.
	 * 
	 * @param messaggio
	 *            il messaggio con l'unique_id della richiesta
	 * @throws Exception
	 */
	protected void processaRichiestaFenp(NotificationMessage messaggio) throws Exception {
		int daScodare = -1;
		Long uniqueId = ((UniqueIdNotificationMessage) messaggio).getUnique_id();
		String methSig="[GNP_FENP_RICHIESTE_IN] UniqueID ["+uniqueId+"] ";
		log.write("9999",methSig+"BEGIN");
		GnpFenpRichiesteInDAO richInDao = new GnpFenpRichiesteInDAO();
		GnpFenpRichiesteIn fenpRichiestaIn = richInDao.findById(uniqueId);
		String fileName = fenpRichiestaIn.getNomeFile();
		daScodare = fenpRichiestaIn.getDaScodare().intValue();
		// The 103 flavour is decided only by the file name containing "103N" or "103R". The same
		// flag picks the 103 handler in every branch below.
		boolean is103 = fenpRichiestaIn.getNomeFile().contains("103N") || fenpRichiestaIn.getNomeFile().contains("103R");
		switch (daScodare) {
			case 1: // da scodare
				{
					Long progId = fenpRichiestaIn.getProgId();
					Long tipoCom = fenpRichiestaIn.getTipoComunicazione();
					Long idRichiesta = fenpRichiestaIn.getIdRichiesta();
					String dn = fenpRichiestaIn.getDn();
		
					methSig="[GNP_FENP_RICHIESTE_IN] ProgId ["+progId+"] file ["+fileName+"] TC"+tipoCom+" idRichiesta ["+idRichiesta+"] DN ["+dn+"] ";
					GnpRichiesteNpg35DAO richNpgDao = new GnpRichiesteNpg35DAO();
					GnpRichiesteVoip35DAO richVoip35Dao = new GnpRichiesteVoip35DAO();
					GnpRichiesteNpg103DAO richNpg103Dao = new GnpRichiesteNpg103DAO();
					GnpRichiesteVoip103DAO richVoip103Dao = new GnpRichiesteVoip103DAO();
					GnpRichiesteOlo35mnDAO richOlo35mnDao = new GnpRichiesteOlo35mnDAO();
					GnpRichiesteOlo103mnDAO richOlo103mnDao = new GnpRichiesteOlo103mnDAO();
	
					try {
						// The flag is cleared and persisted before any routing, so a second
						// delivery of the same unique_id falls into case 0 and is only logged,
						// never processed twice. This write happens before the routing steps, so a
						// failure further down leaves the record at 0 unless an enclosing
						// transaction undoes it.
						fenpRichiestaIn.setDaScodare(0L);
						richInDao.merge(fenpRichiestaIn);
						log.write("9999",methSig+"daScodare, inizio elaborazione");
						
						// TC17 and TC18 are checked by a separate if, not by the else-if chain
						// below. They still reach the final else branch (determinazione processo)
						// after this block, so a 103 file can be handled here and then routed
						// again.
						if (17 == tipoCom.intValue() || 18 == tipoCom.intValue()) {
							new Date();
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
							String dacFittiziaAsString = "9999/12/31";
							String codOperatoreRecipient = fenpRichiestaIn.getCodOpRecipient();
							String idOperatoreDonor = fenpRichiestaIn.getCodOpDonor();
							Date dac = fenpRichiestaIn.getDac();
							// The DAC must be non-null here: formatting a null date throws before
							// any routing.
							String dacAsString = sdf.format(dac);
							log.write("9999","TC"+tipoCom+" 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
									+" codOperatoreRecipient ["+codOperatoreRecipient+"]"
									+" idOperatoreDonor ["+idOperatoreDonor+"]"
									+" DAC ["+dacAsString+"]"
									+" ");
							// check 1: operatore mittente dal terzo campo del nome file
							String tc3FileName = fenpRichiestaIn.getNomeFile();
							// The sender code is the third "_"-separated token of the file name.
							// For a name such as A_B_KEA_x.txt it is "KEA". A name with fewer than
							// three tokens throws ArrayIndexOutOfBoundsException, which the catch
							// below logs and rethrows.
							String[] tc3FileNameTokens = tc3FileName.split("_");
							String codOperatoreMittente = tc3FileNameTokens[2];
							log.write("9999","TC"+tipoCom+" 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
									+ " Check 1 filename ["+tc3FileName+"]"
									+" codOperatoreMittente ["+codOperatoreMittente+"]");
							if (is103) {
								processaRichiestaCsNpg103(fenpRichiestaIn);
							}
						}
						// Only TC3 is decided by the triple (operatore mittente, recipient, donor)
						// together with whether the DAC equals the fictitious date. Each
						// combination leads to exactly one route, or to a logged skip.
						if (3 == tipoCom.intValue()) {
							Date today = new Date();
							DateUtils.aggiungiGiorniLavorativiTodate(today, 5);
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
							String dacFittiziaAsString = "9999/12/31";
							String codOperatoreRecipient = fenpRichiestaIn.getCodOpRecipient();
							String idOperatoreDonor = fenpRichiestaIn.getCodOpDonor();
							Date dac = fenpRichiestaIn.getDac();
							String dacAsString = sdf.format(dac);
							log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
									+" codOperatoreRecipient ["+codOperatoreRecipient+"]"
									+" idOperatoreDonor ["+idOperatoreDonor+"]"
									+" DAC ["+dacAsString+"]"
									+" ");
							// check 1: operatore mittente dal terzo campo del nome file
							String tc3FileName = fenpRichiestaIn.getNomeFile();
							String[] tc3FileNameTokens = tc3FileName.split("_");
							String codOperatoreMittente = tc3FileNameTokens[2];
							log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
									+ " Check 1 filename ["+tc3FileName+"]"
									+" codOperatoreMittente ["+codOperatoreMittente+"]");
							if ("KEA".equals(codOperatoreMittente)) {
								log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
										+ " Case 1.b."
										+" codOperatoreMittente ["+codOperatoreMittente+"] = ["+"KEA"+"]"
										+ ", Check 1.b. on codOperatoreRecipient ["+codOperatoreRecipient+"]"
										);
								// check 1.b.
								if ("KEA".equals(codOperatoreRecipient)) {
									// The DAC is compared as a yyyy/MM/dd string, so the time of
									// day is ignored. Any instant on 9999/12/31 counts as the
									// fictitious DAC.
									if ("TLC".equals(idOperatoreDonor) && dacFittiziaAsString.equals(dacAsString)) {
										log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
												+ " Case 1.b.1."
												+ " Processing as Verifica CS su processo NPg35 (Donor TI) ASSIMILATO [richNpgCs35] "
												);
										if (is103) {
											processaRichiestaCsNpg103(fenpRichiestaIn);
										}
										else {
											processaRichiestaCsNpg35(fenpRichiestaIn);
										}
									}
									else {
										log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
												+ " Case 1.b.1. "
												+"SKIP on invalid field combination"
												+ ", expected ["+"KEA"+"]["+"KEA"+"]["+"TLC"+"]["+dacFittiziaAsString+"]"
												+ ", found ["+codOperatoreMittente+"]"
												+ "["+codOperatoreRecipient+"]"
												+ "["+idOperatoreDonor+"]"
												+ "["+dacAsString+"]"
												);
									}
								}
								else if (dacFittiziaAsString.equals(dacAsString)) {
									log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
											+ " Case 1.b.2. "
											+"SKIP on invalid field combination"
											+ ", expected ["+"KEA"+"][<>"+"KEA"+"][<any>][<>"+dacFittiziaAsString+"]"
											+ ", found ["+codOperatoreMittente+"]"
											+ "["+codOperatoreRecipient+"]"
											+ "["+idOperatoreDonor+"]"
											+ "["+dacAsString+"]"
											);
								}
								else {
									log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
											+ " Case 1.b.2."
											+ " Processing as Prenotifica su processo NPg35 (Donor TI) ASSIMILATO"
											);
									// PRENOTIFICA
									GnpRichiesteCsNpg35 richNpgCs35 = new GnpRichiesteCsNpg35DAO().findByDnNoKo(fenpRichiestaIn.getDn());
									
									if (null == richNpgCs35) {
										log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
								        	       + " SKIP Prenotifica on matching Verifica CS not found in [richNpgCs35]"
								        	       );
									}
									else if (is103) {
										processaRichiestaCsNpg103(fenpRichiestaIn);
									}
									else {
										// The two records are cross-linked. The Verifica CS takes
										// the DAC of the Prenotifica, and the Prenotifica takes
										// the id of the Verifica CS. From this point every log
										// line shows the new id.
										Long idRichNpgCs35 = richNpgCs35.getIdRichiesta();
										log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
								        	       + " Prenotifica matching Verifica CS Id ["+idRichNpgCs35+"] found in [richNpgCs35] "
								        	       );
										// la verifica CS prende la DAC della prenotifica
										richNpgCs35.setDac(fenpRichiestaIn.getDac());
										// la prenotifica prende l'id richiesta della verifica CS
										fenpRichiestaIn.setIdRichiesta(richNpgCs35.getIdRichiesta());
										
										// Both records are saved before the retail notification.
										// If the notification throws, the DAC and the id already
										// carry the new values.
										richInDao.save(fenpRichiestaIn);
										new GnpRichiesteCsNpg35DAO().save(richNpgCs35);
										log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
								        	       + " Prenotifica matching Verifica CS Id ["+idRichNpgCs35+"]"
								        	       + " updated to current DAC ["+dacAsString+"] "
								        	       );
										
										log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
								        	       + " Prenotifica Id updated to ["+idRichNpgCs35+"]"
								        	       + " from matching Verifica CS found in [richNpgCs35] "
								        	       );
										
										String piattaformaCompetenza = richNpgCs35.getPiattaformaCompetenza();
										log.write("9999"," [richNpgCs35] TIPO COMUNICAZIONE = 3, sysdate > dac -5"
												+" - ID RICHIESTA:"+fenpRichiestaIn.getIdRichiesta());
										if (Func.isNull(piattaformaCompetenza)) {
											log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
									        	       + " SKIP Prenotifica on matching Verifica CS Id ["+richNpgCs35.getIdRichiesta()+"] found in [richNpgCs35]"
									        	       + ", but piattaforma_competenza is null"
									        	       );
										}
										else {
											// "D" routes to DBSS with code 15. Any other non-null
											// platform goes to the CRM chosen by ControllerFactory
											// with code 17.
											if ("D".equals(piattaformaCompetenza)) {
												DBSSController dbssController = DBSSController.getInstance();
												dbssController.notificaDbss(richNpgCs35,fenpRichiestaIn,15);
											}
											else {
												SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(piattaformaCompetenza);
												crmController.notificaCRM(richNpgCs35,fenpRichiestaIn,17);
											}
										}
										log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
								        	       + " then [" + idRichNpgCs35+ "]"
								        	       + " Prenotifica notified to Retail [" + piattaformaCompetenza+ "] "
								        	       );
									}
								}
							}
							else {
								log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
										+ " Case 1.a."
										+" codOperatoreMittente ["+codOperatoreMittente+"] <> ["+"KEA"+"]"
										);
								// check 1.a.
								if (
										!"KEA".equals(codOperatoreRecipient)
										&&
										!"TLC".equals(idOperatoreDonor)
										&&
										!dacFittiziaAsString.equals(dacAsString)
									) {
									if (is103) {
										processaRichiestaDonNatOlo103(fenpRichiestaIn);
									}
									else {
										log.write("9999","TC3 2017 uniqueId ["+uniqueId+"]  Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
												+ " Case 1.a."
												+" Processing as Verifica CS da OLO vecchia catena su processo Donor Nativi OLO [richNatOlo]"
												);
										processaRichiestaDonNatOlo(fenpRichiestaIn);
									}
								}
								else {
									log.write("9999","TC3 2017 uniqueId ["+uniqueId+"] Request ["+fenpRichiestaIn.getIdRichiesta()+"]"
						                       + " Case 1.a. "
						                       + "SKIP on invalid field combination"
						                       + ", expected [<>"+"KEA"+"][<>"+"KEA"+"][<>"+"TLC"+"][<>"+dacFittiziaAsString+"]"
						                       + ", found ["+codOperatoreMittente+"]"
						                       + "["+codOperatoreRecipient+"]"
						                       + "["+idOperatoreDonor+"]"
						                       + "["+dacAsString+"]"
						                       );
								}
							}
						}
						else if (12 == tipoCom.intValue()) {
							// TC12 does not search for the request by id. It creates or advances
							// the Cessazione con Rientro request to acquisita and notifies CRMB
							// straight away.
							log.write("9999",methSig+"PROCESSO CessazioneConRientro, acquisizione e prima notifica a CRMB ");
							GnpRichCessazione richCess = RequestManagerCessazioneConRientro.avanzaStatoInAcquisita(
									fenpRichiestaIn, log);
							CRMBController controller = CRMBController.getInstance();
							controller.notificaCRM(richCess);
						}
						else {
	
							log.write("9999",methSig+"determinazione processo di afferenza");
	
							GnpRichiesteNpg35 richNpg35 = null;
							GnpRichiesteOlo35mn richOlo35mn = null;
							GnpRichiesteVoip35 richVoip35 = null;
							GnpRichiesteNpg103 richNpg103 = null;
							GnpRichiesteVoip103 richVoip103 = null;
							GnpRichiesteOlo103mn richOlo103mn = null;
							// Tables are searched in a fixed order and the first hit wins: NPG35,
							// OLO35MN, VOIP35, NPG103, VOIP103, OLO103MN. A null or non-positive
							// idRichiesta skips every lookup and goes straight to the search by
							// DN.
							if (null != idRichiesta && 0L < idRichiesta) {
								richNpg35 = richNpgDao.findById(idRichiesta);
								if (null == richNpg35) {
									richOlo35mn = richOlo35mnDao.findById(idRichiesta);
									if (null == richOlo35mn) {
										richVoip35 = richVoip35Dao.findById(idRichiesta);
										if (null == richVoip35) {
											richNpg103 = richNpg103Dao.findById(idRichiesta);
											if (null == richNpg103) {
												richVoip103 = richVoip103Dao.findById(idRichiesta);
												if (null == richVoip103) {
													richOlo103mn = richOlo103mnDao.findById(idRichiesta);
												}
											}
										}
									}
								}
							}
							if (null == richNpg35 && null == richOlo35mn && null == richVoip35 && null == richNpg103
									&& null == richVoip103 && null == richOlo103mn) {
								log.write("9999",methSig+"idRichiesta NON trovato in [GNP_RICHIESTE_NPG35], [GNP_RICHIESTE_OLO35MN], [GNP_RICHIESTE_VOIP35] - ricerca per DN");
								log.write("9999","Caso di cessazione ");
								GnpRichiesteDonNatOlo richNatOlo = new GnpRichiesteDonNatOloDAO().findByDn(fenpRichiestaIn.getDn());
								GnpRichiesteCsNpg35 richNpgCs35 = new GnpRichiesteCsNpg35DAO().findByDn(fenpRichiestaIn.getDn());
								GnpRichiesteCsNpg103 richNpgCs103 = new GnpRichiesteCsNpg103DAO().findByDn(fenpRichiestaIn.getDn());
								// If the DN is found in none of the three tables, the record is
								// only logged. Otherwise the priority is Donor Nativi OLO first,
								// then CS NPg35, then CS NPg103.
								if (null == richNatOlo && null == richNpgCs35 && richNpgCs103 == null) {
									// il record è storicizzato
									log.write("9999",methSig+"DN NON trovato in [GNP_RICHIESTE_DON_NAT_OLO], [GNP_RICHIESTE_CS_NPG35]: richiesta inesistente - STORICIZZATO E IGNORATO");
								}
								else {
									log.write("9999",methSig+"DN trovato in ["+(null == richNatOlo ? "" : "GNP_RICHIESTE_DON_NAT_OLO")+"], ["+(null == richNpgCs35 ? "" : "GNP_RICHIESTE_CS_NPG35")+"]: processo in verifica");
									if (null != richNatOlo) {
										log.write("9999",methSig+"DN trovato in [GNP_RICHIESTE_DON_NAT_OLO] - PROCESSO Donor Nativi OLO");
										processaRichiestaDonNatOlo(richNatOlo, fenpRichiestaIn);
									}
									else if (null != richNpgCs35) {
										log.write("9999",methSig+"DN trovato in [GNP_RICHIESTE_CS_NPG35] - PROCESSO CS NPg35" );
										processaRichiestaCsNpg35(richNpgCs35, fenpRichiestaIn);
									}
									else {
										processaRichiestaCsNpg103(richNpgCs103, fenpRichiestaIn);
									}
								}
	
							}
							else if (null != richOlo35mn) {
								// OLO35MN
								log.write("9999",methSig+"idRichiesta trovato in [GNP_RICHIESTE_OLO35MN] - PROCESSO OLO35MN");
								processaRichiestaOlo35mn(richOlo35mn, fenpRichiestaIn);
							}
							else if (null != richVoip35) {
								// VOIP35
								log.write("9999",methSig+"idRichiesta trovato in [GNP_RICHIESTE_VOIP35] - PROCESSO VOIP35");
								processaRichiestaVoip35(richVoip35, fenpRichiestaIn);
							}
							else if (null != richVoip103) {
								// VOIP103
								log.write("9999",methSig+"idRichiesta trovato in [GNP_RICHIESTE_VOIP103] - PROCESSO VOIP103");
								processaRichiestaVoip103(richVoip103, fenpRichiestaIn);
							}
							else if (null != richNpg103) {
								log.write("9999",methSig+"idRichiesta trovato in [GNP_RICHIESTE_Npg103] - PROCESSO NPG103");
								processaRichiestaNpg103(richNpg103, fenpRichiestaIn, tipoCom,
										methSig, richNpg103Dao);
							}
							else if (null != richOlo103mn) {
								log.write("9999",methSig+"idRichiesta trovato in [GNP_RICHIESTE_OLO103MN] - PROCESSO OLO103MN");
								processaRichiestaOlo103mn(richOlo103mn, fenpRichiestaIn);
							}
							else {
	
								// All other tables were checked as null above, so richNpg35 is
								// non-null in this branch.
								log.write("9999",methSig+"idRichiesta trovato in [GNP_RICHIESTE_NPG35] - PROCESSO NPG35");
	
								// Estrapolo i campi più utilizzati
								Long statoRichiesta = richNpg35.getStato();
								String sistemaProv = richNpg35.getPiattaformaProvenienza();
								String flagVert = richNpg35.getFlagVerticalizzato();
								String processo =  richNpg35.getProcesso();
								Boolean isMultidonor = richNpg35.isDel35Multidonor();
	
								// The DBCFX notification is sent before the switch on tipoCom. It
								// therefore goes out even for TCs that the switch only logs as
								// ignored.
								inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(),DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
	
								String methSigTail = "for [GNP_RICHIESTE_VOIP35]"
										+" stato ["+statoRichiesta+"]"
										+" Processo ["+processo+"]"
										+" Verticalizzato ["+flagVert+"]"
										+" CRM ["+sistemaProv+"]"
										+" IsMultidonor ["+isMultidonor+"]";
	
								// The TCs handled for NPG35 are 2, 6, 7 and 10. Any other value is
								// only logged.
								switch (tipoCom.intValue()) {
									case 2:
										// esito positivo, oppure rifiuto con motivo 20: verificata
										if ((0 < fenpRichiestaIn.getEsito().intValue() && 20 == fenpRichiestaIn.getCodiceMotivoRifiuto().intValue())
												|| 0 == fenpRichiestaIn.getEsito().intValue()) {
											log.write("9999",methSig+methSigTail+"avanza stato a VERIFICATA_FENP");
											RequestManagerNPg35.avanzaStatoInVerificata_fenp(richNpg35, log,
													fenpRichiestaIn);
										}
										else {
											log.write("9999",methSig+methSigTail+"avanza stato a RIFIUTATA_FENP");
											RequestManagerNPg35.avanzaStatoInRifiutata_fenp(richNpg35, log,
													fenpRichiestaIn);
										}
										break;
	
									case 6:
										// Accettata only when esito is 0 and the processo is
										// NATIVIOLO or OLO35GNR. In every other case the request
										// is rifiutata, even with a positive esito.
										if (0 == fenpRichiestaIn.getEsito().intValue()
												&& ("NATIVIOLO".equals(processo) || "OLO35GNR".equals(processo))) {
											log.write("9999",methSig+methSigTail+"avanza stato a ACCETTATA");
											RequestManagerNPg35.avanzaStatoInAccettata(fenpRichiestaIn.getDataRicezione(),richNpg35, log);
										}
										else {
											log.write("9999",methSig+methSigTail+"avanza stato a RIFIUTATA_FENP");
											RequestManagerNPg35.avanzaStatoInRifiutata_fenp(richNpg35, log, fenpRichiestaIn);
										}
										break;
	
									case 7:
										// solo per richieste verticalizzate
										if ("Y".equalsIgnoreCase(flagVert)) {
	
											log.write("9999",methSig+methSigTail+"notifica a CRM competenza");
	
											// The DET is set from the data ordine on the entity
											// before the notification. In this branch it is not
											// merged here.
											richNpg35.setDet(fenpRichiestaIn.getDataOrdine());
											if ("D".equals(sistemaProv)) {
												DBSSController dbssController = DBSSController.getInstance();
												// DBSS receives code 14 and the other CRMs receive
												// code 16 for the same event.
												dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(),richNpg35, 14);
											}
											else {
												SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
												crmController.notificaCRM(richNpg35, 16);
											}
	
											E2EContoller.getInstance().notificaVariazioneStato(richNpg35,"ESPLETAMENTO",fenpRichiestaIn.getDataOrdine());
										}
										else {
										   log.write("9999",methSig+methSigTail+"STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
										}
										break;

									case 10:
										// States 1, 2 and 3 take the new DAC and move to
										// accettata. State 6 takes the DAC and notifies the CRM
										// only for vertical requests. Any other state is only
										// logged.
										if 		(
													1 == statoRichiesta.intValue() 
												||	2 == statoRichiesta.intValue() 
												||	3 == statoRichiesta.intValue() 
												) {
											log.write("9999",methSig+methSigTail+"avanza stato");

											// per OLO35GNR la DAC non può precedere quella ricalcolata da oggi
											if ("OLO35GNR".equals(richNpg35.getProcesso())) {
		
												// For OLO35GNR the stored DAC is the later of the
												// recomputed date and the received one. If
												// calcolaDacGnr(today) gives the 20th and the
												// received DAC is the 15th, the 20th is kept. If the
												// received DAC is the 25th, the 25th is kept. On
												// equal dates the received DAC is used.
												Date dacRicalcolata101Date = RequestManagerNPg35.calcolaDacGnr(new Date());
												
												if (dacRicalcolata101Date.after(fenpRichiestaIn.getDac())) {
													richNpg35.setDac(dacRicalcolata101Date);
												}
												else {
													richNpg35.setDac(fenpRichiestaIn.getDac());
												}
												
											}
											else {
												richNpg35.setDac(fenpRichiestaIn.getDac());
											}
											
											// The new DAC is merged before the state change, so
											// avanzaStatoInAccettata and the E2E notification see
											// it.
											richNpgDao.merge(richNpg35);
											RequestManagerNPg35.avanzaStatoInAccettata(fenpRichiestaIn.getDataRicezione(), richNpg35, log);
	
											E2EContoller.getInstance().notificaVariazioneStato(richNpg35,"RIMODULAZIONE_DAC",null);
	
										}
										else if (6 == statoRichiesta.intValue()) {
											log.write("9999",methSig+methSigTail+"avanza stato e notifica a CRM competenza");
											richNpg35.setDac(fenpRichiestaIn.getDac());
											richNpgDao.merge(richNpg35);
											if ("Y".equalsIgnoreCase(flagVert)) {
												if ("D".equals(sistemaProv)) {
													DBSSController dbssController = DBSSController.getInstance();
													// For TC10 in state 6, code 11 is used for both DBSS
													// and the other CRMs.
													dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(),richNpg35, 11);
												}
												else {
													SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
													crmController.notificaCRM(richNpg35, 11);
												}
											}
											E2EContoller.getInstance().notificaVariazioneStato(richNpg35,"RIMODULAZIONE_DAC",null);
										}
										else {
										   log.write("9999",methSig+methSigTail+"STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
										}
										break;
									default:
										log.write("9999",methSig+"STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");
										break;
								}
							}
						}
					}
					catch (Exception ex) {
						// The error is logged with the full record and then rethrown, so the
						// caller decides on retry.
						log.write("9999",methSig+"ERRORE DURANTE IL PROCESSAMENTO DELLA RICHIESTA : ["+Func.getFieldDescription(fenpRichiestaIn)+"]"+" - "+ex.toString());
						throw ex;
					}
					// methSig is rebuilt so the END line shows the idRichiesta as it stands after
					// processing. The Prenotifica branch may have replaced it.
					methSig="[GNP_FENP_RICHIESTE_IN] ProgId ["+progId+"] TC"+tipoCom+" idRichiesta ["+fenpRichiestaIn.getIdRichiesta()+"] DN ["+dn+"] ";
					log.write("9999",methSig+"END");
				}
				break;
	
			// Values 0 and 3 are both treated as not to be dequeued and are only logged. Any other
			// value apart from 1 throws.
			case 0: // non da scodare
			case 3:
				log.write("9999","IL RECORD CON UNIQUE_ID="+uniqueId+" FILE "+fileName+" NON RISULTA DA SCODARE, daScodare = "+daScodare);
				break;
	
			default:
				throw new Exception("Parametro daScodare sconosciuto : " + daScodare);
		}
	}
	
}
