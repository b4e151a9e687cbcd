package it.zentera.gnp.systemcontroller.olo;

import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel103MultiD;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel103MultiDDao;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel35MultiD;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel35MultiDDao;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mnDAO;
import it.zentera.gnp.dao.xml.GnpFenp103XAO;
import it.zentera.gnp.dao.xml.GnpFenpXAO;
import it.zentera.gnp.dao.xml.fenp.request.Portin;
import it.zentera.gnp.dao.xml.fenp.request103.Annullamento;
import it.zentera.gnp.dao.xml.fenp.request103.Cessazione;
import it.zentera.gnp.dao.xml.fenp.response103.Valid_Tecnica_Donating_Donor;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerNPg103;
import it.zentera.gnp.manager.RequestManagerNPg35;
import it.zentera.gnp.manager.RequestManagerOlo103MN;
import it.zentera.gnp.utility.Del35MultiDUtils;
import it.zentera.gnp.utility.XmlUtility;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import noNamespace.ComunicazioneNPDocument;

/**
 * Builds the outgoing FENP XML files (message types 1, 5, 8 and 11) from GnpFenpRichiesteOut rows.
 * Each row passed in is mutated: send date, processed flag, order date and, when it validates, the
 * file name are set on it.
 */
public class OLOControllerFENP extends AbstractOLOController implements Loggable {

	/*-------------------------------------------GENERAZIONE FILE per FENP (inizio)-------------------------------------------*/
	/**
	 * genera XML per messaggi del tipo 1
	 * @param fileRichiesteOutList
	 * @param nomeFile
	 * @param dataCreazioneFile
	 * @param isOlo35Mn
	 * @return 
	 */
	private String generaXMLOutTipo1D103(List fileRichiesteOutList, final String nomeFile, Date dataCreazioneFile, boolean isOlo35Mn)throws Exception {
		log.write("9999", "Start generaXMLOutTipo1 ");
		if (fileRichiesteOutList==null || fileRichiesteOutList.isEmpty()) {
			log.write("9999", "LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA");
		}
		List rientriNPg103 = new ArrayList();
		
		GnpRichiesteNpg103DAO dao = new GnpRichiesteNpg103DAO();
		GnpRichiesteOlo103mnDAO daoMn = new GnpRichiesteOlo103mnDAO();
		String flagGNR="";
		Iterator fenpRicOutListIterator = fileRichiesteOutList.iterator();
		while (fenpRicOutListIterator.hasNext()) {
			GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut)fenpRicOutListIterator.next();
			fenpOut.setDataInvioRichiesta(dataCreazioneFile);
			fenpOut.setDaProcessare(0L);
			
			GnpRichiesteNpg103 richiesta = null;
			
			GnpRichiesteOlo103mn richiestaMn=null;
			String processo=null;
			
			//gestione calcolo DAC?
			if (fenpOut.getBonificato()!=null && fenpOut.getBonificato().compareTo(0L)!=0) {
				//qui con DAC va bene.
				if(isOlo35Mn) {
					// findById is assumed to return a record; a missing request throws
					// NullPointerException on the next line and stops the whole batch.
					richiestaMn = daoMn.findById(fenpOut.getIdRichiesta());
					processo = richiestaMn.getProcesso();
				}
				else {
					richiesta = dao.findById(fenpOut.getIdRichiesta());
					processo = richiesta.getProcesso();
					if(richiesta.getFlagGnr()!=null)
						flagGNR=richiesta.getFlagGnr();
				}	
			} 
			else {
				if(isOlo35Mn) {
					richiestaMn = daoMn.findById(fenpOut.getIdRichiesta());	
					String donor = richiestaMn.getCow2();
					Date newDac = RequestManagerOlo103MN.calcolaDac(new Date(), donor, log);
					fenpOut.setDac(newDac);
					processo = richiestaMn.getProcesso();
				}
				else {
					richiesta = dao.findById(fenpOut.getIdRichiesta());
					processo = richiesta.getProcesso();
	
					// The multidonor check comes before the monodonor check, so a request that
					// reports both takes the multidonor path. When neither holds, the platform "X"
					// and the GNR flag decide the next step.
					if (richiesta.isD103Multidonor()) {
						// saveNewDacForDel103MultiD updates both the request and the fenpOut row.
						// The monodonor path below only saves the request, so there fenpOut keeps
						// its old DAC.
						this.saveNewDacForDel103MultiD(fenpOut, richiesta, log);
					}
					else {
						if (richiesta.isD103Monodonor()) {
							this.saveNewDacForDel103MonoD(richiesta, log);
						}
						else if (!"X".equalsIgnoreCase(richiesta.getPiattaformaProvenienza())) {
							if("Y".equalsIgnoreCase(richiesta.getFlagGnr())) {
								// getFlagDacCrm() is dereferenced directly, so a GNR request with
								// a null DAC CRM flag throws here and aborts the whole file. When
								// the flag is "Y", the DAC is left as it is.
								if(!richiesta.getFlagDacCrm().equals("Y")) {
									Date newDac = RequestManagerNPg103.calcolaDacGnr(new Date());
									log.write("9999", "Cambio Dac "+fenpOut.getDac()+" su fenpOut e "+"GNP_RICHIESTE_NPG103 per idRichiesta: "+richiesta.getIdRichiesta()+" DN:"+richiesta.getDn()+"a DAC: "+newDac);
									this.saveRichiesteNpg103(richiesta, newDac);
									fenpOut.setDac(newDac);
								}
							} else {
								String donor = richiesta.getCow2();
								Date newDac = RequestManagerNPg103.calcolaDac(new Date(), donor, log);
								log.write("9999", "Cambio Dac "+fenpOut.getDac()+" su fenpOut e "+"GNP_RICHIESTE_NPG103 per idRichiesta: "+richiesta.getIdRichiesta()+" DN:"+richiesta.getDn()+"a DAC: "+newDac);
								this.saveRichiesteNpg103(richiesta, newDac);
								fenpOut.setDac(newDac);
							}	
						}	
					}
					// flagGNR is declared outside the loop and only overwritten when the request
					// has a non-null value. A row with a null flag therefore carries the previous
					// row's value into getPortinXmlFromRichiesta. For the 35 MN path the value is
					// never updated at all.
					if(richiesta.getFlagGnr()!=null)
						flagGNR=richiesta.getFlagGnr();
				}
			}
			// The order date is set after the DAC handling and before the XML is built, so the
			// generated Portin carries the current timestamp.
			fenpOut.setDataOrdine(new Date());
			it.zentera.gnp.dao.xml.fenp.request103.Portin portinOut = GnpFenp103XAO.getPortinXmlFromRichiesta(fenpOut,processo,flagGNR);
			// Only rows that produce valid XML get the file name. Invalid rows are logged and
			// skipped, but they still keep the send date and daProcessare = 0 set above.
			if (portinOut.isValid()) {
				fenpOut.setNomeFile(nomeFile);				
				rientriNPg103.add(portinOut);
			} else {
				String xml = XmlUtility.getXmlStringFromCastorXmlObject(portinOut,false);
				log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:"+fenpOut.getIdRichiesta()+" tracciato:"+xml);
			}
		}
		// Returns null, not an empty document, when no row produced valid XML. The empty-input
		// case throws instead, so callers must handle both outcomes.
		if(rientriNPg103.isEmpty()) {
			return null;
		}
		else {
			return GnpFenp103XAO.getXmlFromListaNPg103(rientriNPg103);
		}
	}
	
	/**
	 * Recomputes the DAC from today and the donor code (cow2), then saves it on the NPG35 request.
	 * The fenpOut parameter is not updated. The first log line refers to the multidonor method.
	 */
	private void saveNewDacForDel35MonoD(GnpFenpRichiesteOut fenpOut,
			GnpRichiesteNpg35 richiesta, ProcessLogger log) throws Exception {
		log.write("9999", "Start saveNewDacForDel35MultiD ");
		String donor = richiesta.getCow2();
		Date dataDac = RequestManagerNPg35.calcolaDac(new Date(), donor, log);
		log.write("9999", "dataDac calcolata "+dataDac);
		saveRichiesteNpg35(richiesta, dataDac);
		log.write("9999", "Start saveNewDacForDel35MonoD ");
	}

	/**
	 * For a multidonor del35 request, the main number computes its DAC from today and the chosen
	 * COW. A secondary number derives its DAC from the DAC already saved on the main request. The
	 * main request must therefore have been processed first, or richPrinc.getDac() gives the value
	 * from before recalculation.
	 */
	private void saveNewDacForDel35MultiD(GnpFenpRichiesteOut fenpOut,GnpRichiesteNpg35 richiesta, ProcessLogger log) throws Exception {
		log.write("9999", "Start saveNewDacForDel35MultiD ");
		
		GnpRichiesteDel35MultiDDao gnpRichiesteDel35MultiDDao = new GnpRichiesteDel35MultiDDao();
		try {
			Long idRichiesta = richiesta.getIdRichiesta();
			GnpRichiesteDel35MultiD gnpRichiesteDel35MultiD = gnpRichiesteDel35MultiDDao.getRichiestaPresaInCarico(idRichiesta,log);
			Date dataDac =null;
			if (Del35MultiDUtils.isPrincipale(gnpRichiesteDel35MultiD)) {
				String cowForDac = Del35MultiDUtils.getCowForDac(richiesta);
				dataDac = RequestManagerNPg35.calcolaDacDel35MultiDPrincipale(new Date(), cowForDac, log);
				log.write("9999", "Dac calcolata per DN principale è  "+dataDac);
			} else {
				GnpRichiesteDel35MultiD richPrinc = gnpRichiesteDel35MultiDDao.getRichiestaPrincipale(idRichiesta);
				dataDac = RequestManagerNPg35.calcolaDacDel35MultiDSecondario(richPrinc.getDac());
				log.write("9999", "Dac calcolata per DN secondario è  "+dataDac);
			}
			log.write("9999", "Cambio Dac per del35 multidonor"+fenpOut.getDac()+" su fenpOut e "+"GNP_RICHIESTE_NPG35 per idRichiesta: "+richiesta.getIdRichiesta()+" DN:"+richiesta.getDn()+"a DAC: "+dataDac);
			// The same DAC is written to the NPG35 request, the multidonor record and the outgoing
			// row, in that order, so all three stay aligned. Any exception is logged and rethrown,
			// so a partial save is not masked.
			saveRichiesteNpg35(richiesta, dataDac);
			saveRichiesteDel35MultiD(gnpRichiesteDel35MultiD, dataDac);
			fenpOut.setDac(dataDac);
		} catch (Exception ex) {
			log.write("9999", "Exception in saveNewDacForDel35MultiD "+ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Sets the DAC and merges the multidonor record through a new DAO instance.
	 */
	private void saveRichiesteDel35MultiD(GnpRichiesteDel35MultiD richiesta,Date dataDac) {
		log.write("9999", "saveRichiesteDel35MultiD: idRichiesta:" + richiesta.getIdRichiesta() + " DataDac:" + dataDac);
		richiesta.setDac(dataDac);
		GnpRichiesteDel35MultiDDao dao = new GnpRichiesteDel35MultiDDao();
		dao.merge(richiesta);
		log.write("9999", "FINE saveRichiesteDel35MultiD: idRichiesta:" + richiesta.getIdRichiesta() + " DataDac:" + dataDac);
	}

	/**
	 * Sets the DAC on the request and merges it, so the new DAC persists in GNP_RICHIESTE_NPG35.
	 */
	private void saveRichiesteNpg35(GnpRichiesteNpg35 richiesta, Date dataDac) {
		log.write("9999", "saveRichiesteNpg35: idRichiesta:" + richiesta.getIdRichiesta() + " DataDac:" + dataDac);
		richiesta.setDac(dataDac);
		GnpRichiesteNpg35DAO dao = new GnpRichiesteNpg35DAO();
		dao.merge(richiesta);
		log.write("9999", "FINE saveRichiesteNpg35: idRichiesta:" + richiesta.getIdRichiesta() + " DataDac:" + dataDac);
	}
	
	/**
	 * 103 counterpart of the mono-donor del35 method. The DAC comes from today and cow2 and is
	 * saved only on the request, not on the fenpOut row.
	 */
	private void saveNewDacForDel103MonoD(GnpRichiesteNpg103 richiesta, ProcessLogger log) throws Exception {
		log.write("9999", "Start saveNewDacForDel103MultiD ");
		String donor = richiesta.getCow2();
		Date dataDac = RequestManagerNPg103.calcolaDac(new Date(), donor, log);
		log.write("9999", "dataDac calcolata "+dataDac);
		saveRichiesteNpg103(richiesta, dataDac);
		log.write("9999", "Start saveNewDacForDel103MonoD ");
	}

	/**
	 * Mirrors saveNewDacForDel35MultiD for del103. It reuses Del35MultiDUtils for the main-number
	 * check and the COW choice.
	 */
	private void saveNewDacForDel103MultiD(GnpFenpRichiesteOut fenpOut,GnpRichiesteNpg103 richiesta, ProcessLogger log) throws Exception {
		log.write("9999", "Start saveNewDacForDel103MultiD ");
		
		GnpRichiesteDel103MultiDDao gnpRichiesteDel103MultiDDao = new GnpRichiesteDel103MultiDDao();
		try {
			Long idRichiesta = richiesta.getIdRichiesta();
			GnpRichiesteDel103MultiD gnpRichiesteDel103MultiD = gnpRichiesteDel103MultiDDao.getRichiestaPresaInCarico(idRichiesta,log);
			Date dataDac =null;
			if (Del35MultiDUtils.isPrincipale(gnpRichiesteDel103MultiD)) {
				String cowForDac = Del35MultiDUtils.getCowForDac(richiesta);
				dataDac = RequestManagerNPg103.calcolaDacDel103MultiDPrincipale(new Date(), cowForDac, log);
				log.write("9999", "Dac calcolata per DN principale è  "+dataDac);
			} else {
				GnpRichiesteDel103MultiD richPrinc = gnpRichiesteDel103MultiDDao.getRichiestaPrincipale(idRichiesta);
				// A secondary number's DAC depends on the main request's stored DAC, so the main
				// one must already be saved.
				dataDac = RequestManagerNPg103.calcolaDacDel103MultiDSecondario(richPrinc.getDac());
				log.write("9999", "Dac calcolata per DN secondario è  "+dataDac);
			}
			log.write("9999", "Cambio Dac per del103 multidonor"+fenpOut.getDac()+" su fenpOut e "+"GNP_RICHIESTE_NPG103 per idRichiesta: "+richiesta.getIdRichiesta()+" DN:"+richiesta.getDn()+"a DAC: "+dataDac);
			saveRichiesteNpg103(richiesta, dataDac);
			saveRichiesteDel103MultiD(gnpRichiesteDel103MultiD, dataDac);
			fenpOut.setDac(dataDac);
		} catch (Exception ex) {
			log.write("9999", "Exception in saveNewDacForDel103MultiD "+ex.getMessage());
			throw ex;
		}
	}

	private void saveRichiesteDel103MultiD(GnpRichiesteDel103MultiD richiesta,Date dataDac) {
		log.write("9999", "saveRichiesteDel103MultiD: idRichiesta:" + richiesta.getIdRichiesta() + " DataDac:" + dataDac);
		richiesta.setDac(dataDac);
		GnpRichiesteDel103MultiDDao dao = new GnpRichiesteDel103MultiDDao();
		dao.merge(richiesta);
		log.write("9999", "FINE saveRichiesteDel103MultiD: idRichiesta:" + richiesta.getIdRichiesta() + " DataDac:" + dataDac);
	}

	/**
	 * Persists the new DAC in GNP_RICHIESTE_NPG103 by merging the request entity.
	 */
	private void saveRichiesteNpg103(GnpRichiesteNpg103 richiesta, Date dataDac) {
		log.write("9999", "saveRichiesteNpg103: idRichiesta:" + richiesta.getIdRichiesta() + " DataDac:" + dataDac);
		richiesta.setDac(dataDac);
		GnpRichiesteNpg103DAO dao = new GnpRichiesteNpg103DAO();
		dao.merge(richiesta);
		log.write("9999", "FINE saveRichiesteNpg103: idRichiesta:" + richiesta.getIdRichiesta() + " DataDac:" + dataDac);
	}
	
	/**
	 * genera XML per messaggi del tipo 11
	 * @param fileRichiesteOutList
	 * @param nomeFile
	 * @param dataCreazioneFile
	 * @param is103
	 * @return
	 */
	private String generaXMLOutTipo11(List fileRichiesteOutList, final String nomeFile,Date dataCreazioneFile, boolean is103)throws Exception {
		// Cancellations (type 11). is103 chooses between the 103 and the 35 XML schema for both
		// each entry and the final document. Empty or null input throws, and if no entry is valid
		// the method returns null.
		if (fileRichiesteOutList==null || fileRichiesteOutList.isEmpty()) {
			log.write("9999", "LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA");
		}
		List annullamenti = new ArrayList();
		Iterator fenpRicOutListIterator = fileRichiesteOutList.iterator();
		while (fenpRicOutListIterator.hasNext()) {
			GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut)fenpRicOutListIterator.next();
			fenpOut.setDataInvioRichiesta(dataCreazioneFile);
			fenpOut.setDaProcessare(0L);
			fenpOut.setDataOrdine(new java.util.Date());
			if(is103) {
				Annullamento ann = GnpFenp103XAO.getAnnullamentoXmlFromRichiesta(fenpOut);
				if (ann.isValid()) {
					fenpOut.setNomeFile(nomeFile);
					annullamenti.add(ann);
				} else {
					String xml = XmlUtility.getXmlStringFromCastorXmlObject(ann,false);
					log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:"+fenpOut.getIdRichiesta()+" tracciato:"+xml);
				}
			} else {
				it.zentera.gnp.dao.xml.fenp.request.Annullamento ann = GnpFenpXAO.getAnnullamentoXmlFromRichiesta(fenpOut);
				if (ann.isValid()) {
					fenpOut.setNomeFile(nomeFile);
					annullamenti.add(ann);
				} else {
					String xml = XmlUtility.getXmlStringFromCastorXmlObject(ann,false);
					log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:"+fenpOut.getIdRichiesta()+" tracciato:"+xml);
				}
			}	
		}
		if(annullamenti.isEmpty()) {
			return null;
		}
		else {				
			if(is103) {
				return GnpFenp103XAO.getXmlFromListaNPg103(annullamenti);
			} else {
				return GnpFenpXAO.getXmlFromListaNPg35(annullamenti);
			}			
		}
	}
	
	/**
	 * genera XML per messaggi del tipo 8
	 * @param fileRichiesteOutList
	 * @param nomeFile
	 * @param dataCreazioneFile
	 * @param is103
	 * @return 
	 */
	private String generaXMLOutTipo8(List fileRichiesteOutList, final String nomeFile,Date dataCreazioneFile, boolean is103)throws Exception {
		// Terminations (type 8). Same rules as type 11: is103 chooses the schema, empty input
		// throws, and no valid entries returns null.
		if (fileRichiesteOutList==null || fileRichiesteOutList.isEmpty()) {
			log.write("9999", "LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA");
		}
		List richieste = new ArrayList();
		Iterator fenpRicOutListIterator = fileRichiesteOutList.iterator();
		while (fenpRicOutListIterator.hasNext()) {
			GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut)fenpRicOutListIterator.next();
			fenpOut.setDataInvioRichiesta(dataCreazioneFile);
			fenpOut.setDaProcessare(0L);
			fenpOut.setDataOrdine(new java.util.Date());

			if(is103) {
				Cessazione cessazioneOut = GnpFenp103XAO.getCessazioneXmlFromRichiesta(fenpOut);
				if (cessazioneOut.isValid()) {
					fenpOut.setNomeFile(nomeFile);
					richieste.add(cessazioneOut);
				} else {
					String xml = XmlUtility.getXmlStringFromCastorXmlObject(cessazioneOut,false);
					log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:"+fenpOut.getIdRichiesta()+" tracciato:"+xml);
				}
			} else {
				it.zentera.gnp.dao.xml.fenp.request.Cessazione cessazioneOut = GnpFenpXAO.getCessazioneXmlFromRichiesta(fenpOut);
				if (cessazioneOut.isValid()) {
					fenpOut.setNomeFile(nomeFile);
					richieste.add(cessazioneOut);
				} else {
					String xml = XmlUtility.getXmlStringFromCastorXmlObject(cessazioneOut,false);
					log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:"+fenpOut.getIdRichiesta()+" tracciato:"+xml);
				}
			}	
		}
		if(richieste.isEmpty()) {
			return null;
		}
		else {
			if(is103) {
				return GnpFenp103XAO.getXmlFromListaNPg103(richieste);
			} else {
				return GnpFenpXAO.getXmlFromListaNPg35(richieste);
			}
		}
	}
	
	/**
	 * genera XML per messaggi del tipo 5
	 * @param fileRichiesteOutList
	 * @param nomeFile
	 * @param dataCreazioneFile
	 * @param is103
	 * @return
	 * @throws Exception
	 */
	private String generaXMLOutTipo5(List fileRichiesteOutList,final String nomeFile,Date dataCreazioneFile, boolean is103)throws Exception {
		// Technical validation replies (type 5). Unlike the other types, the order date is not set
		// here. The recipient operator code and the file creation date are passed to the XML
		// builder.
		if (fileRichiesteOutList==null || fileRichiesteOutList.isEmpty()) {
			log.write("9999", "LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA");
		}
		List richieste = new ArrayList();
		Iterator fenpRicOutListIterator = fileRichiesteOutList.iterator();
		while (fenpRicOutListIterator.hasNext()) {
			 GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut)fenpRicOutListIterator.next();
			fenpOut.setDataInvioRichiesta(dataCreazioneFile);
			fenpOut.setDaProcessare(0L);
			if(is103) {
				Valid_Tecnica_Donating_Donor richOut = GnpFenp103XAO.getTipoComunicazione5(fenpOut, dataCreazioneFile, fenpOut.getCodOpRecipient());
				if (richOut.isValid()) {
					fenpOut.setNomeFile(nomeFile);
					richieste.add(richOut);
				} else {
					// Invalid entries are logged using toString(), not the Castor serialisation
					// used by the other message types.
					String xml = richOut.toString();
					log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:"+fenpOut.getIdRichiesta()+" tracciato:"+xml);
				}
			} else {
				ComunicazioneNPDocument.ComunicazioneNP.Risposta.ValidTecnicaDonatingDonor richOut = GnpFenpXAO.getTipoComunicazione5(fenpOut, dataCreazioneFile, fenpOut.getCodOpRecipient());
				// The 35 branch uses an XMLBeans object, so validity is checked with validate()
				// instead of isValid().
				if (richOut.validate()) {
					fenpOut.setNomeFile(nomeFile);
					richieste.add(richOut);
				} else {
					String xml = richOut.toString();
					log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:"+fenpOut.getIdRichiesta()+" tracciato:"+xml);
				}
			}	
		}
		if(richieste.isEmpty()) {
			return null;
		}
		else {
			if(is103) {
				return GnpFenp103XAO.getXmlTipo5Document(richieste);
			} else {
				return GnpFenpXAO.getXmlTipo5Document(richieste);
			}
		}		
	}

	/*-------------------------------------------GENERAZIONE FILE per FENP (fine)-------------------------------------------*/

}
