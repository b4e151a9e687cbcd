/*
 * Helper routines for multi-donor NPg35 and NPg103 requests. They choose which donor's cow value
 * feeds the DAC calculation, stamp DAC and sending flags on the principal and secondary
 * multi-donor records, persist them with merge, and notify the FENP controller for the secondary
 * donor. They also classify incoming CRM records as multi- or mono-donor by comparing the two
 * donor cow values, count the donors declared in a record, and build correlation IDs from
 * sequences read through the FENP outbound DAO. The class holds no state beyond a constant prefix;
 * DAOs are either passed in or created inside each call. The secondary-donor path reads the
 * principal record's DAC, so that DAC should already be stored when it runs.
 */
package it.zentera.gnp.utility;

import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel103MultiD;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel103MultiDDao;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel35MultiD;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel35MultiDDao;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerNPg103;
import it.zentera.gnp.manager.RequestManagerNPg35;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;

import java.util.Date;

public class Del35MultiDUtils {

	/**
	 * Prepended to the zero-padded sequence in generateIDCorrelazione, giving IDs of at least ten
	 * characters.
	 */
	private static final String prefixCorrelazione = "XY";

	/**
	 * Clears the to-send flag on the NPg35 request, sets its DAC from the current time and the cow
	 * picked by getCowForDac, and merges it through the given DAO; any failure is logged and
	 * rethrown unchanged.
	 */
	public static void aggiornaRichiestaNpg35Princ(GnpRichiesteNpg35DAO npg35Dao, GnpRichiesteNpg35 richiesteNpg35,
			ProcessLogger log) throws Exception {
		log.write("9999", "Start aggiornaRichiestaNpg35Princ");
		try {
			// Both multi-donor records are read from the database here; if the principal or
			// secondary record is missing, the getCow call on it throws NullPointerException,
			// which the catch logs and rethrows before anything is merged.
			String cowForDac = getCowForDac(richiesteNpg35);
			
			richiesteNpg35.setDaInviare(new Long(0));
			richiesteNpg35.setDac(RequestManagerNPg35.calcolaDacDel35MultiDPrincipale(new Date(), cowForDac, log));
			npg35Dao.merge(richiesteNpg35);
		} catch (Exception ex) {
			log.write("9999", "Exception in aggiornaRichiestaNpg35Princ" + ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Same steps as the NPg35 version, but it reads the Del103 multi-donor records and uses the
	 * NPg103 DAC calculation.
	 */
	public static void aggiornaRichiestaNpg103Princ(GnpRichiesteNpg103DAO np103Dao, GnpRichiesteNpg103 richiestaNp103,
			ProcessLogger log) throws Exception {
		log.write("9999", "Start aggiornaRichiestaNpg103Princ");
		try {
			String cowForDac = getCowForDac(richiestaNp103);
			
			richiestaNp103.setDaInviare(new Long(0));
			richiestaNp103.setDac(RequestManagerNPg103.calcolaDacDel103MultiDPrincipale(new Date(), cowForDac, log));
			np103Dao.merge(richiestaNp103);
		} catch (Exception ex) {
			log.write("9999", "Exception in aggiornaRichiestaNpg103Princ" + ex.getMessage());
			throw ex;
		}
		
	}

	/**
	 * Both lookups run before the test, and only the secondary cow is checked: with principal cow
	 * A and secondary cow B, B is returned only when donorToAddDay(B) is true, otherwise A,
	 * whatever donorToAddDay(A) would say.
	 */
	public static String getCowForDac(GnpRichiesteNpg35 richiesteNpg35) {
		String cowDn1 = getCowDn1(richiesteNpg35);
		String cowDn2 = getCowDn2(richiesteNpg35);
		if(DacUtils.donorToAddDay(cowDn2)) {
			return cowDn2;
		} else {
			return cowDn1;
		}
	}

	/**
	 * Overload for NPg103 with the same choice rule, backed by the Del103 multi-donor records.
	 */
	public static String getCowForDac(GnpRichiesteNpg103 richiestaNp103) {
		String cowDn1 = getCowDn1(richiestaNp103);
		String cowDn2 = getCowDn2(richiestaNp103);
		if(DacUtils.donorToAddDay(cowDn2)) {
			return cowDn2;
		} else {
			return cowDn1;
		}
	}
	
	/**
	 * Loads the principal Del103 record for the request id and returns its cow; a missing record
	 * raises NullPointerException.
	 */
	private static String getCowDn1(GnpRichiesteNpg103 richiestaNp103) {
		GnpRichiesteDel103MultiDDao dao = new GnpRichiesteDel103MultiDDao();
		GnpRichiesteDel103MultiD richiestaDel103Princ = dao.getRichiestaPrincipale(richiestaNp103.getIdRichiesta());
		String cowDn1 = richiestaDel103Princ.getCow();
		return cowDn1;
	}
	
	/**
	 * Secondary counterpart of getCowDn1, with the same failure on a missing record.
	 */
	private static String getCowDn2(GnpRichiesteNpg103 richiestaNp103) {
		GnpRichiesteDel103MultiDDao dao = new GnpRichiesteDel103MultiDDao();
		GnpRichiesteDel103MultiD richiestaSecondaria = dao.getSecondaria(richiestaNp103.getIdRichiesta());
		String cowDn2 = richiestaSecondaria.getCow();
		return cowDn2;
	}

	/**
	 * Del35 twin of the lookups above, keyed on the NPg35 request id.
	 */
	private static String getCowDn1(GnpRichiesteNpg35 richiesteNpg35) {
		GnpRichiesteDel35MultiDDao gnpRichiesteDel35MultiDDao = new GnpRichiesteDel35MultiDDao();
		GnpRichiesteDel35MultiD richiestaDel35Princ = gnpRichiesteDel35MultiDDao.getRichiestaPrincipale(richiesteNpg35.getIdRichiesta());
		String cowDn1 = richiestaDel35Princ.getCow();
		return cowDn1;
	}

	private static String getCowDn2(GnpRichiesteNpg35 richiesteNpg35) {
		GnpRichiesteDel35MultiDDao gnpRichiesteDel35MultiDDao = new GnpRichiesteDel35MultiDDao();
		GnpRichiesteDel35MultiD richiestaSecondaria = gnpRichiesteDel35MultiDDao.getSecondaria(richiesteNpg35.getIdRichiesta());
		String cowDn2 = richiestaSecondaria.getCow();
		return cowDn2;
	}

	/**
	 * Copies the DAC already set on the NPg35 request onto the principal Del35 record that is
	 * still pending for FENP, clears its to-send flag and marks it in handling.
	 */
	public static void aggiornaRichiestaDel35MultiD(GnpRichiesteNpg35 richiesteNpg35, ProcessLogger log)
			throws Exception {
		log.write("9999", "Start aggiornaRichiestaDel35MultiD");
		Long idRichiesta = richiesteNpg35.getIdRichiesta();
		log.write("9999", "idRichiesta " + idRichiesta);

		GnpRichiesteDel35MultiDDao gnpRichiesteDel35MultiDDao = new GnpRichiesteDel35MultiDDao();
		try {
			// recupero la richiesta multi donor del primo donor identificato
			GnpRichiesteDel35MultiD richiestaDel35Princ = gnpRichiesteDel35MultiDDao
					.getRichiestaPrincipaleDaInviareAfenp(idRichiesta);
			// Only a principal record still pending for FENP is returned, so calling this after it
			// was already handled ends in this exception.
			if (richiestaDel35Princ == null) {
				log.write("9999", "Richiesta Del35 associata non presente");
				throw new Exception("Richiesta Del35 associata non presente");
			}
			log.write("9999", "richiestaDel35Princ restitutita " + richiestaDel35Princ.toString());
			richiestaDel35Princ.setDaInviare(0L);
			richiestaDel35Princ.setInGestione(1);
			richiestaDel35Princ.setDac(richiesteNpg35.getDac());

			// Merge happens only after all three fields are set, so a failure earlier leaves the
			// stored row untouched.
			gnpRichiesteDel35MultiDDao.merge(richiestaDel35Princ);
			log.write("9999",
					"Completato Updata da inviare a 0 ed in gestione 1 e set dac a richiesta DEL35 con id "
							+ richiestaDel35Princ.getId());
		} catch (Exception ex) {
			log.write("9999", "Exception in aggiornaRichiestaDel35MultiD " + ex.toString());
			throw ex;
		}
	}

	public static void aggiornaRichiestaDel103MultiD(GnpRichiesteNpg103 richiestaNp103, ProcessLogger log) {
		log.write("9999", "Start aggiornaRichiestaDel103MultiD");
		Long idRichiesta = richiestaNp103.getIdRichiesta();
		log.write("9999", "idRichiesta " + idRichiesta);

		GnpRichiesteDel103MultiDDao gnpRichiesteDel103MultiDDao = new GnpRichiesteDel103MultiDDao();
	}

	/**
	 * Aggiorna la richiesta multidonor del DN secondario e notifica l'evento a FENP.
	 * 
	 * @param richiestaPresaInCarico richiesta multidonor del DN secondario
	 * @param log logger di processo
	 * @throws Exception se la richiesta NPg35 associata manca o l'aggiornamento fallisce
	 */
	public static void generaRichiestaMigrazioneSecondoDn(GnpRichiesteDel35MultiD richiestaPresaInCarico,
			ProcessLogger log) throws Exception {
		log.write("9999", "Start generaRichiestaMigrazioneSecondoDn per idRichiesta "
				+ richiestaPresaInCarico.getIdRichiesta() + " ed id richiesta multidonor "
				+ richiestaPresaInCarico.getId());

		// A new DAO is created per call, so the lookup does not reuse any session held by the
		// caller.
		GnpRichiesteNpg35DAO npg35Dao = new GnpRichiesteNpg35DAO();
		GnpRichiesteNpg35 richiestaNpg35;
		Long idRichiesta = richiestaPresaInCarico.getIdRichiesta();
		// recupera dal DB le richiesta NPG35 per cui generare le richieste di
		// migrazione.
		try {
			// recupero la richiesta NPg35 per il donor secondario
			richiestaNpg35 = npg35Dao.findById(idRichiesta);
			log.write("9999", "RICHIESTE DI MIGRAZIONE NPg35 DA INVIARE A FENP : " + richiestaNpg35);
		} catch (Exception ex) {
			ex.printStackTrace();
			log.write("9999",
					"ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI MIGRAZIONE A FENP: "
							+ ex.toString());
			throw ex;
		}
		try {
			// A null from findById goes to the else branch, whose exception is caught by the catch
			// below, logged again and rethrown.
			if (richiestaNpg35 != null) {
				// The secondary record is updated in place before the notification, so the object
				// passed to OLOControllerFENP already carries the new DAC and flags; if the update
				// throws, no notification is sent.
				log.write("9999", "Gestione richiesta npg35 con id= " + richiestaNpg35.getIdRichiesta());

				// aggiorna le date dac e l'in gestione della richiesta del secondo donor
				aggiornaRichiestaDel35MultiDSecondaria(richiestaPresaInCarico, richiestaNpg35, log);

				// notifica evento
				OLOControllerFENP.getInstance().notificaEventoDel35MultiD(richiestaNpg35, richiestaPresaInCarico);
				log.write("9999", "RICHIESTA DI MIGRAZIONE INSERITA NELLA TABELLA GNP_OLO_RICHIESTE_OUT: "
						+ richiestaNpg35.getIdRichiesta());
			} else {
				log.write("0010", " Nessuna richiesta NPG35 associata alla richiesta multidonor da processare");
				throw new Exception("Nessuna richiesta NPG35 associata alla richiesta multidonor da processare");
			}

		} catch (Exception ex) {
			// Errors from the missing-request branch, the update and the notification all end here
			// and reach the caller unchanged.
			log.write("0010", " Exception in generaRichiestaMigrazioneSecondoDn " + ex.toString());
			ex.printStackTrace();
			log.write("0010", " ex.getMessage() " + ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Aggiorna la richiesta multidonor del DN secondario e notifica l'evento a FENP.
	 * 
	 * @param richiestaPresaInCarico richiesta multidonor del DN secondario
	 * @param log logger di processo
	 * @throws Exception se la richiesta NPg103 associata manca o l'aggiornamento fallisce
	 */
	public static void generaRichiestaMigrazioneSecondoDn(GnpRichiesteDel103MultiD richiestaPresaInCarico,
			ProcessLogger log) throws Exception {
		log.write("9999", "Start generaRichiestaMigrazioneSecondoDn per idRichiesta "
				+ richiestaPresaInCarico.getIdRichiesta() + " ed id richiesta multidonor "
				+ richiestaPresaInCarico.getId());

		// Mirrors the NPg35 flow: load the NPg103 request, update the secondary Del103 record,
		// then notify through notificaEventoD103MultiD.
		GnpRichiesteNpg103DAO npg103Dao = new GnpRichiesteNpg103DAO();
		GnpRichiesteNpg103 richiestaNpg103;
		Long idRichiesta = richiestaPresaInCarico.getIdRichiesta();
		// recupera dal DB le richiesta NPG103 per cui generare le richieste di
		// migrazione.
		try {
			// recupero la richiesta NPg103 per il donor secondario
			richiestaNpg103 = npg103Dao.findById(idRichiesta);
			log.write("9999", "RICHIESTE DI MIGRAZIONE NPg103 DA INVIARE A FENP : " + richiestaNpg103);
		} catch (Exception ex) {
			ex.printStackTrace();
			log.write("9999",
					"ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI MIGRAZIONE A FENP: "
							+ ex.toString());
			throw ex;
		}
		try {
			// A null request is turned into an exception and rethrown by the catch below, as in
			// the NPg35 version.
			if (richiestaNpg103 != null) {
				log.write("9999", "Gestione richiesta npg103 con id= " + richiestaNpg103.getIdRichiesta());

				// aggiorna le date dac e l'in gestione della richiesta del secondo donor
				aggiornaRichiestaD103MultiDSecondaria(richiestaPresaInCarico, richiestaNpg103, log);

				// notifica evento
				OLOControllerFENP.getInstance().notificaEventoD103MultiD(richiestaNpg103, richiestaPresaInCarico);
				log.write("9999", "RICHIESTA DI MIGRAZIONE INSERITA NELLA TABELLA GNP_OLO_RICHIESTE_OUT: "
						+ richiestaNpg103.getIdRichiesta());
			} else {
				log.write("0010", " Nessuna richiesta NPG103 associata alla richiesta multidonor da processare");
				throw new Exception("Nessuna richiesta NPG103 associata alla richiesta multidonor da processare");
			}

		} catch (Exception ex) {
			log.write("0010", " Exception in generaRichiestaMigrazioneSecondoDn " + ex.toString());
			ex.printStackTrace();
			log.write("0010", " ex.getMessage() " + ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Marks the secondary Del103 record as not to send and in handling, derives its DAC from the
	 * principal record's DAC, then merges it. The principal is found by the NPg103 request id, so
	 * both records must share that id.
	 */
	private static void aggiornaRichiestaD103MultiDSecondaria(GnpRichiesteDel103MultiD richiestaPresaInCarico,
			GnpRichiesteNpg103 richiestaNpg103, ProcessLogger log) throws Exception {
		// recupera DAO RichiestaNp103Multidonor
		GnpRichiesteDel103MultiDDao gnpRichiesteD103MultiDDao = new GnpRichiesteDel103MultiDDao();

		try {
			// setta da inviare a 0 e in gestione a 1
			richiestaPresaInCarico.setDaInviare(0L);

			richiestaPresaInCarico.setInGestione(1);

			// calcola la DAC del donor secondario a partire da quella del donor primario
			GnpRichiesteDel103MultiD richPrinc = gnpRichiesteD103MultiDDao
					.getRichiestaPrincipale(richiestaNpg103.getIdRichiesta());
			// A missing principal record throws NullPointerException here, before merge, leaving
			// the flag changes only in memory.
			Date dataDac = RequestManagerNPg103.calcolaDacDel103MultiDSecondario(richPrinc.getDac());
			richiestaPresaInCarico.setDac(dataDac);
			log.write("9999", "Dac calcolata per DN secondario è  " + dataDac);

			// salva la richiesta aggiornata
			gnpRichiesteD103MultiDDao.merge(richiestaPresaInCarico);
		} catch (Exception ex) {
			log.write("0010", " ex.getMessage() " + ex.getMessage());
			throw ex;
		}

	}

	/**
	 * Del35 twin of the secondary update: same flags, DAC derived through RequestManagerNPg35 from
	 * the principal Del35 record.
	 */
	private static void aggiornaRichiestaDel35MultiDSecondaria(GnpRichiesteDel35MultiD richiestaPresaInCarico,
			GnpRichiesteNpg35 richiestaNpg35, ProcessLogger log) throws Exception {
		// recupera DAO RichiestaNp35Multidonor
		GnpRichiesteDel35MultiDDao gnpRichiesteDel35MultiDDao = new GnpRichiesteDel35MultiDDao();

		try {
			// setta da inviare a 0 e in gestione a 1
			richiestaPresaInCarico.setDaInviare(0L);

			richiestaPresaInCarico.setInGestione(1);

			// calcola la DAC del donor secondario a partire da quella del donor primario
			GnpRichiesteDel35MultiD richPrinc = gnpRichiesteDel35MultiDDao
					.getRichiestaPrincipale(richiestaNpg35.getIdRichiesta());
			Date dataDac = RequestManagerNPg35.calcolaDacDel35MultiDSecondario(richPrinc.getDac());
			richiestaPresaInCarico.setDac(dataDac);
			log.write("9999", "Dac calcolata per DN secondario è  " + dataDac);

			// salva la richiesta aggiornata
			gnpRichiesteDel35MultiDDao.merge(richiestaPresaInCarico);
		} catch (Exception ex) {
			log.write("0010", " ex.getMessage() " + ex.getMessage());
			throw ex;
		}

	}

	/**
	 * True only when principale is exactly 1; null or any other value, such as 0 or 2, gives
	 * false.
	 */
	public static Boolean haveToSendNotification(GnpRichiesteDel35MultiD gnpRichiesteDel35MultiD) {
		if (gnpRichiesteDel35MultiD.getPrincipale() != null && gnpRichiesteDel35MultiD.getPrincipale().intValue() == 1)
			return true;
		else
			return false;
	}

	/**
	 * Same rule for Del103 records.
	 */
	public static Boolean haveToSendNotification(GnpRichiesteDel103MultiD gnpRichiesteDel103MultiD) {
		if (gnpRichiesteDel103MultiD.getPrincipale() != null && gnpRichiesteDel103MultiD.getPrincipale().intValue() == 1)
			return true;
		else
			return false;
	}

	/**
	 * True when the record is flagged multi-donor, its call type is one of the four accepted, and
	 * the two donor cows differ ignoring case after null or empty values become TLC; e.g. cow2
	 * null and tiCowDn2 "tlc" compare equal, so the result is false.
	 */
	public static boolean verificaRichiestaMultidonor(AbstractGnpCrmInRec crmInRec) {
		boolean verificato = false;

		// A null call type throws NullPointerException inside checkTipoChiamataMultiMono.
		if (crmInRec.isMultiDn() && checkTipoChiamataMultiMono(crmInRec.getTipoChiamata())) {

			String donorOne = "";
			String donorTwo = "";

			donorOne = setDonorValue(crmInRec.getCow2());
			donorTwo = setDonorValue(crmInRec.getTiCowDn2());

			if (!donorOne.equalsIgnoreCase(donorTwo)) {
				verificato = true;
			}
		}

		return verificato;
	}

	/**
	 * Maps null and empty to the same value, so a missing donor compares equal to one whose cow is
	 * TLC.
	 */
	private static String setDonorValue(String cowDonor) {
		String donor;
		if (null != cowDonor && !cowDonor.isEmpty()) {
			donor = cowDonor;
		} else {
			donor = "TLC";
		}

		return donor;
	}

	/**
	 * Case-insensitive, so "npg35" matches too.
	 */
	private static boolean checkTipoChiamataMultiMono(String tipoChiamata) {
		return (tipoChiamata.equalsIgnoreCase("NPg35") || tipoChiamata.equalsIgnoreCase("OLO35")
				|| tipoChiamata.equalsIgnoreCase("NPg103") || tipoChiamata.equalsIgnoreCase("OLO103"));
	}

	/**
	 * Same gate as verificaRichiestaMultidonor but true when the cows match; e.g. cow2 "" and
	 * tiCowDn2 null both become TLC, giving true. If the gate fails, both checks return false.
	 */
	public static boolean verificaRichiestaMonodonor(AbstractGnpCrmInRec crmInRec) {
		boolean verificato = false;

		if (crmInRec.isMultiDn() && checkTipoChiamataMultiMono(crmInRec.getTipoChiamata())) {

			String donorOne = "";
			String donorTwo = "";

			donorOne = setDonorValue(crmInRec.getCow2());
			donorTwo = setDonorValue(crmInRec.getTiCowDn2());

			if (donorOne.equalsIgnoreCase(donorTwo)) {
				verificato = true;
			}
		}

		return verificato;
	}

	public static String generateIDCorrelazioneNcd(String codOlo) {

		GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();

		return dao.getNextIdCorrelazioneNcd(codOlo);

	}

	/**
	 * Left-pads the seed with zeros to eight digits, then adds the prefix; e.g. seed "123" gives
	 * "XY00000123". A seed already longer than eight is kept whole, and a null seed throws
	 * NullPointerException.
	 */
	public static String generateIDCorrelazione() {

		GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();

		String val = dao.getNextSeedIdCorrelazioneOLO35MN();

		while (val.length() < 8) {
			val = "0" + val;
		}

		return prefixCorrelazione + val;
	}
	
	/**
	 * Starts at 1 for the first donor; donor N counts only when dnN and statoDNN are both non-null
	 * and every earlier donor counted, so the result is 1 to 10. E.g. dn2 and dn3 set but statoDN3
	 * null, with dn4 set, gives 2.
	 */
	public static Long countNumTotaleRichieste(AbstractGnpCrmInRec crmInRec) {
		Long ris = 1L;
		
		if(crmInRec.getDn2() != null && crmInRec.getStatoDN2() != null) {
			ris++;
			if(crmInRec.getDn3() != null && crmInRec.getStatoDN3() != null) {
				ris++;
				if(crmInRec.getDn4() != null && crmInRec.getStatoDN4() != null) {
					ris++;
					if(crmInRec.getDn5() != null  && crmInRec.getStatoDN5() != null) {
						ris++;
						if(crmInRec.getDn6() != null && crmInRec.getStatoDN6() != null) {
							ris++;
							if(crmInRec.getDn7() != null && crmInRec.getStatoDN7() != null) {
								ris++;
								if(crmInRec.getDn8() != null && crmInRec.getStatoDN8() != null) {
									ris++;
									if(crmInRec.getDn9() != null && crmInRec.getStatoDN9() != null) {
										ris++;
										if(crmInRec.getDn10() != null && crmInRec.getStatoDN10() != null) {
											ris++;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		return ris;
		
	}

	/**
	 * Same test as haveToSendNotification, returned directly.
	 */
	public static Boolean isPrincipale(GnpRichiesteDel35MultiD ric) {
		return (ric.getPrincipale() != null && ric.getPrincipale().intValue() == 1);
	}

	public static Boolean isPrincipale(GnpRichiesteDel103MultiD ric) {
		return (ric.getPrincipale() != null && ric.getPrincipale().intValue() == 1);
	}
}
