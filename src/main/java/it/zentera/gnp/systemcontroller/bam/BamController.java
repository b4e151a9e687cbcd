/*
 * Records BAM notifications in two tables: request state transitions become GnpBamTransStato rows,
 * and rejected inbound CRM or DBSS records become GnpBamScarti rows. A row is written only when
 * the request's process is in dominioProcessi. One lazily created instance keeps the transition
 * DAO, while the reject methods create their DAOs on each call. Both reject methods check
 * ID_ESIGENZA, COW and TIPO_CHIAMATA in that order and then derive the process type from the call
 * type plus the COW blacklist flag. They log and swallow errors, whereas the transition method
 * rethrows them.
 */
package it.zentera.gnp.systemcontroller.bam;

import it.zentera.gnp.dao.db.hb.GnpAnagOloDAO;
import it.zentera.gnp.dao.db.hb.GnpBamScarti;
import it.zentera.gnp.dao.db.hb.GnpBamScartiDAO;
import it.zentera.gnp.dao.db.hb.GnpBamTransStato;
import it.zentera.gnp.dao.db.hb.GnpBamTransStatoDAO;
import it.zentera.gnp.dao.db.hb.GnpDbssInRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecExt;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;
import it.zentera.gnp.obj.CRMMap;
import it.zentera.gnp.obj.DBSSMap;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.systemcontroller.SystemController;
import it.zentera.gnp.systemcontroller.formatcontroller.bam.BamFormatController;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSFormatController;
import it.zentera.gnp.utility.Func;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class BamController extends SystemController {

	private static final String codiceLog = "HA";
	
	private static final String versione = "1.0.0";
	
	private static BamController onlyInstance;

	/**
	 * Processes that are notified to BAM; any other value, including a null returned by the
	 * mappings, is skipped with a log line.
	 */
	private static List<String> dominioProcessi = Arrays.asList(
		"ADSL", "ADSL_BKL", "FONIA", "FONIA_BKL", "NAKED", "NAKED_BKL", "DOPPIO_DONATING", "DOPPIO_DONATING_BKL"
	);
	
	private GnpBamTransStatoDAO gnpTransStatoDAO;
	
	
	/**
	 * Private, so instances come only from getInstance, which builds one on the first call and
	 * returns it on every later call.
	 */
	private BamController() throws Exception {
		super();
		logInit(codiceLog);
		
		gnpTransStatoDAO = new GnpBamTransStatoDAO();
	}


	public static BamController getInstance() throws Exception{
		if(onlyInstance == null){
			onlyInstance = new BamController();
		}
		return onlyInstance;
	}

	@Override
	protected int getSystemControllerProvider() {
		return 9;
	}

	public void notificaVariazioneStatoBAM(GnpRichiesteRec richiestaRec, GnpRichiesteRecExt richiestaRecExt) throws Exception {
		log.write("9999", "INIZIO TRATTAMENTO NOTIFICA TRANSIZIONE STATO BAM - ID_RICHIESTA: " + richiestaRec.getIdRichiesta());
		try {
			// A process outside the domain writes no row, but the end message is still logged.
			if (dominioProcessi.contains(richiestaRec.getProcesso())) {
				BamFormatController formatController = new BamFormatController();
				GnpBamTransStato bamTransStato = formatController.createNotificaVariazioneStato(richiestaRec, richiestaRecExt);
				gnpTransStatoDAO.save(bamTransStato);
				log.write("9999", "NOTIFICA: " + Func.getFieldDescription(bamTransStato));
			}
			
			log.write("9999", "FINE TRATTAMENTO NOTIFICA TRANSIZIONE STATO BAM - ID_RICHIESTA: " + richiestaRec.getIdRichiesta());
		}catch(Exception ex) {
			log.write("9999", "PROBLEMI DURANTE NOTIFICA TRANSIZIONE STATO BAM - ID_RICHIESTA : " + richiestaRec.getIdRichiesta() + " - " + ex.toString());
			// Rethrown after logging so the caller sees the failure, unlike the reject methods,
			// which never throw.
			throw ex;
		}
	}

	@Override
	public void handleMessage(NotificationMessage messaggio) throws Exception {
	}

	public void notificaScartoCRM(AbstractGnpCrmInRec crmInRec, String causaleScarto) {
		log.write("9999", "INIZIO TRATTAMENTO NOTIFICA SCARTO BAM ");
		
		try {
			// Each missing field stops the notification early, and the finally block still logs
			// the end. For example, a COW of "  " trims to length 0, so the method stops at the
			// second check and logs the ID_ESIGENZA it already validated.
			if (crmInRec.getIdEsigenza() == null || crmInRec.getIdEsigenza().trim().length() == 0) {
				log.write("9999", "Scarto da CRM non notificato a BAM. Manca ID_ESIGENZA - " + causaleScarto);
				return;
			}
			
			if (crmInRec.getCow() == null || crmInRec.getCow().trim().length() == 0) {
				log.write("9999", "Scarto da CRM non notificato a BAM. Manca COW - ID_ESIGENZA " + crmInRec.getIdEsigenza() + " - " + causaleScarto);
				return;
			}
			
			if (crmInRec.getTipoChiamata() == null || crmInRec.getTipoChiamata().trim().length() == 0) {
				log.write("9999", "Scarto da CRM non notificato a BAM. Manca TIPO_CHIAMATA - ID_ESIGENZA " + crmInRec.getIdEsigenza() + " - " + causaleScarto);
				return;
			}
			
			GnpAnagOloDAO anagOloDAO = new GnpAnagOloDAO();
			// The blacklist flag for the COW is passed to the mapping along with the call type,
			// COS, event type, GNR flag and multi-DN flag.
			boolean isInBlackList = anagOloDAO.isOloInBlackList(crmInRec.getCow());
			
			String tipoProcesso = CRMMap.getTipoProcessoByTipoChiamata(crmInRec.getTipoChiamata(), isInBlackList, crmInRec.getCos(), crmInRec.getTipoEvento(), crmInRec.getFlagGnr(), crmInRec.isMultiDn());
			
			if (! dominioProcessi.contains(tipoProcesso)) {
				log.write("9999", "Scarto da CRM non notificato a BAM. Processo da non notificare - ID_ESIGENZA " + crmInRec.getIdEsigenza() + " - PROCESSO " + tipoProcesso + " - " + causaleScarto);
				return;
			}
			
			// The reject row holds the cause, the current time as reception date, the ID_ESIGENZA
			// and the derived process.
			GnpBamScarti bamScarti = new GnpBamScarti();

			bamScarti.setCausaleScarto(causaleScarto);
			bamScarti.setDataRicezione(new Date());
			bamScarti.setIdEsigenza(crmInRec.getIdEsigenza());
			bamScarti.setProcesso(tipoProcesso);
			
			GnpBamScartiDAO dao = new GnpBamScartiDAO();
			dao.save(bamScarti);
			
			log.write("9999", "NOTIFICA SCARTO: " + Func.getFieldDescription(bamScarti));
		} catch(Exception e) {
			log.write("9999", "ERRORE DURANTE LA NOTIFICA SCARTO A BAM - CAUSALE : " + causaleScarto + " ID ESIGENZA : " + crmInRec.getIdEsigenza() + " - " + e.toString());
			e.printStackTrace();
		} finally {
			log.write("9999", "FINE TRATTAMENTO NOTIFICA SCARTO BAM ");
		}
	}
	
	public void notificaScartoDBSS(GnpDbssInRec dbssInRec, String causaleScarto) {
		log.write("9999", "INIZIO TRATTAMENTO NOTIFICA SCARTO BAM ");
		
		try {
			if (dbssInRec.getIdEsigenza() == null || dbssInRec.getIdEsigenza().trim().length() == 0) {
				log.write("9999", "Scarto da DBSS non notificato a BAM. Manca ID_ESIGENZA - " + causaleScarto);
				return;
			}
			
			if (dbssInRec.getCow() == null || dbssInRec.getCow().trim().length() == 0) {
				log.write("9999", "Scarto da DBSS non notificato a BAM. Manca COW - ID_ESIGENZA " + dbssInRec.getIdEsigenza() + " - " + causaleScarto);
				return;
			}
			
			if (dbssInRec.getTipoChiamata() == null || dbssInRec.getTipoChiamata().trim().length() == 0) {
				log.write("9999", "Scarto da DBSS non notificato a BAM. Manca TIPO_CHIAMATA - ID_ESIGENZA " + dbssInRec.getIdEsigenza() + " - " + causaleScarto);
				return;
			}
			
			GnpAnagOloDAO anagOloDAO = new GnpAnagOloDAO();
			boolean isInBlackList = anagOloDAO.isOloInBlackList(dbssInRec.getCow());
			// Unlike the CRM path, the multi-DN flag is computed by DBSSFormatController instead
			// of read from the record, and the mapping takes no GNR flag.
			boolean isMultiDn = new DBSSFormatController().isRichiestaMultiDn(dbssInRec);
			
			String tipoProcesso = DBSSMap.getTipoProcessoByTipoChiamata(dbssInRec.getTipoChiamata(), isInBlackList, dbssInRec.getCos(), dbssInRec.getTipoEvento(), isMultiDn);
			
			if (! dominioProcessi.contains(tipoProcesso)) {
				log.write("9999", "Scarto da DBSS non notificato a BAM. Processo da non notificare - ID_ESIGENZA " + dbssInRec.getIdEsigenza() + " - PROCESSO " + tipoProcesso + " - " + causaleScarto);
				return;
			}
			
			GnpBamScarti bamScarti = new GnpBamScarti();

			bamScarti.setCausaleScarto(causaleScarto);
			bamScarti.setDataRicezione(new Date());
			bamScarti.setIdEsigenza(dbssInRec.getIdEsigenza());
			bamScarti.setProcesso(tipoProcesso);
			
			GnpBamScartiDAO dao = new GnpBamScartiDAO();
			dao.save(bamScarti);
			
			log.write("9999", "NOTIFICA SCARTO: " + Func.getFieldDescription(bamScarti));
		} catch(Exception e) {
			log.write("9999", "ERRORE DURANTE LA NOTIFICA SCARTO A BAM - CAUSALE : " + causaleScarto + " ID ESIGENZA : " + dbssInRec.getIdEsigenza() + " - " + e.toString());
			e.printStackTrace();
		} finally {
			log.write("9999", "FINE TRATTAMENTO NOTIFICA SCARTO BAM ");
		}
	}

	
}
