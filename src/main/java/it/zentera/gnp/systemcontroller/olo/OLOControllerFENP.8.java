package it.zentera.gnp.systemcontroller.olo;

import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOlo;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonNatOloDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103DAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.manager.RequestManagerCSNPg103;
import it.zentera.gnp.manager.RequestManagerDonNatOlo;
import it.zentera.gnp.manager.RequestManagerDonNatOlo103;
import it.zentera.gnp.manager.RequestManagerNPg103;
import it.zentera.gnp.manager.RequestManagerNPg35;
import it.zentera.gnp.obj.DbcfxgoMap;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.systemcontroller.monitoraggio.E2EContoller;
import java.util.Date;

/**
 * Routes inbound FENP communications to the matching request table and decides, per communication
 * type and current request state, whether to notify the CRM or DBSS and whether to advance the
 * request state.
 */
public class OLOControllerFENP extends AbstractOLOController implements Loggable {

  /**
   * Processa richiesta CS NPG103 FENP.
   *
   * @param richiesta
   * @param fenpRichiestaIn
   * @throws Exception
   */
  public void processaRichiestaCsNpg103(GnpRichiesteCsNpg103 richiesta,
      GnpFenpRichiesteIn fenpRichiestaIn) throws Exception {
    Long tipoCom = fenpRichiestaIn.getTipoComunicazione();
    Long progId = fenpRichiestaIn.getProgId();
    Long idRichiesta = fenpRichiestaIn.getIdRichiesta();
    String dn = fenpRichiestaIn.getDn();
    Long idRichTarget = richiesta.getIdRichiesta();
    Long statoRichiesta = richiesta.getStato();
    String sistemaComp = richiesta.getPiattaformaCompetenza();
    String processo = richiesta.getProcesso();
    String methSig = "[processaRichiestaCsNpg103] "
    		+ "from [GNP_FENP_RICHIESTE_IN] "
    		+ "ProgId [" + progId + "] TC" + tipoCom + " "
    		+ "idRichiesta [" + idRichiesta + "] DN [" + dn + "] "
    		+ "for [GNP_RICHIESTE_CS_NPG103] "
    		+ "idRichiesta [" + idRichTarget + "] "
    		+ "stato [" + statoRichiesta + "] "
    		+ "Processo [" + processo + "] "
    		+ "CRM [" + sistemaComp + "] ";
    log.write("9999", methSig + "BEGIN");

    // The DbcfxGo notification is sent before any type or state check, so it goes out even for
    // communications that are later ignored.
    inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(),
        DbcfxgoMap.TIPO_NOTIFICA_DONATING);

    GnpRichiesteCsNpg103DAO richiesteCsNpg103DAO = new GnpRichiesteCsNpg103DAO();

    // The communication type picks the branch; any type not listed here is only logged and
    // ignored, and the DbcfxGo notification above has already been sent for it.
    switch (tipoCom.intValue()) {
      case 18: {
        log.write("9999", methSig + methSig + "notifica a CRM competenza");
        // "D" sends the notification through DBSSController with its own code (13 here) instead of
        // the CRM code (15); each target system uses a different numbering for the same event.
        if ("D".equals(sistemaComp)) {
          DBSSController dbssController = DBSSController.getInstance();
          dbssController.notificaDbss(richiesta, fenpRichiestaIn, 13);
          // The state moves to annullata only after the notification call has returned; if
          // notification throws, the state is left unchanged.
          RequestManagerCSNPg103.avanzaStatoInAnnullata(richiesta, log);
          break;
        }
        SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
        crmController.notificaCRM(richiesta, fenpRichiestaIn, 15);
        RequestManagerCSNPg103.avanzaStatoInAnnullata(richiesta, log);
        break;
      }
      case 17: {
        log.write("9999", methSig + methSig + "notifica a CRM competenza");
        if ("D".equals(sistemaComp)) {
          DBSSController dbssController = DBSSController.getInstance();
          dbssController.notificaDbss(richiesta, fenpRichiestaIn, 11);
          // Type 17 notifies only and never changes the request state.
          break;
        }
        SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
        crmController.notificaCRM(richiesta, fenpRichiestaIn, 11);
        break;
      }
      case 11: {
        // Cancellation is honoured only in states 3 and 5; in any other state the communication is
        // logged as ignored.
        if (3 == statoRichiesta.intValue()
            || 5 == statoRichiesta.intValue()) {
          log.write("9999", methSig + "notifica a CRM competenza e avanza stato");
          if ("D".equals(sistemaComp)) {
            DBSSController dbssController = DBSSController.getInstance();
            dbssController.notificaDbss(richiesta, fenpRichiestaIn, 13);
            RequestManagerCSNPg103.avanzaStatoInAnnullata(richiesta, log);
            break;
          }
          SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
          crmController.notificaCRM(richiesta, fenpRichiestaIn, 15);
          RequestManagerCSNPg103.avanzaStatoInAnnullata(richiesta, log);
          break;
        }
        log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
        break;
      }
      case 10: {
        log.write("9999", methSig + "TIPO COMUNICAZIONE 10"
            + "(RIMODULAZIONE DAC) NEGLI STATI ACQUISITA,INVIATA_FENP,VERIFICATA_FENP "
            + " IDRICHIESTA: " + idRichiesta);
        // State 4 rejects the DAC change completely, so the stored DAC stays as it was.
        if (4 == statoRichiesta.intValue()) {
          log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
          break;
        }
        // The new DAC is saved in every state except 4, but the CRM or DBSS is notified only when
        // the state is 3; all other states update silently.
        richiesta.setDac(fenpRichiestaIn.getDac());
        richiesteCsNpg103DAO.merge(richiesta);
        if (3 != statoRichiesta.intValue()) {
          log.write("9999", methSig + "Rimodulazione DAC senza notifica");
          break;
        }
        log.write("9999", methSig + "notifica a CRM competenza");
        if ("D".equals(sistemaComp)) {
          DBSSController dbssController = DBSSController.getInstance();
          dbssController.notificaDbss(richiesta, fenpRichiestaIn, 11);
          break;
        }
        SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
        crmController.notificaCRM(richiesta, fenpRichiestaIn, 11);
        break;
      }
      case 7: {
        log.write("9999", methSig + "TIPO COMUNICAZIONE 7 IDRICHIESTA: " + idRichiesta);
        // In state 4 the type 7 communication is ignored; otherwise it is forwarded with code 14
        // to DBSS or code 16 to the CRM.
        if (4 == statoRichiesta.intValue()) {
          log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
          break;
        }
        if ("D".equals(sistemaComp)) {
          log.write("9999", methSig + "notifica a DBSS" + " idRichiesta: " + idRichiesta);
          DBSSController dbssController = DBSSController.getInstance();
          dbssController.notificaDbss(richiesta, fenpRichiestaIn, 14);
          break;
        }
        log.write("9999", methSig + "notifica a CRM di competenza: " + sistemaComp
            + " idRichiesta: " + idRichiesta);
        SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
        crmController.notificaCRM(richiesta, fenpRichiestaIn, 16);
        break;
      }
      default:
        log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");
        break;
    }
    log.write("9999", methSig + "END");
  }

  /**
   * Processa richiesta DON NAT OLO 103 FENP.
   *
   * @param richiestaFenp
   * @throws Exception
   */
  private void processaRichiestaDonNatOlo103(GnpFenpRichiesteIn richiestaFenp) throws Exception {
    // Only delegates; the acquisition logic lives in RequestManagerDonNatOlo103.
    RequestManagerDonNatOlo103.avanzaStatoInAcquisita(richiestaFenp, log);
  }

  /**
   * Processa richiesta CS NPG103 FENP.
   *
   * @param fenpRichiestaIn
   * @throws Exception
   */
  private void processaRichiestaCsNpg103(GnpFenpRichiesteIn fenpRichiestaIn) throws Exception {
    // Only delegates; the acquisition logic lives in RequestManagerCSNPg103.
    RequestManagerCSNPg103.avanzaStatoInAcquisita(fenpRichiestaIn, log);
  }

  /**
   * Processa richiesta NPG103 FENP.
   *
   * @param richNpg103
   * @param fenpRichiestaIn
   * @throws Exception
   */
  private void processaRichiestaNpg103(GnpRichiesteNpg103 richNpg103, GnpFenpRichiesteIn fenpRichiestaIn,
      Long tipoCom, String methSig, GnpRichiesteNpg103DAO richNpgDao) throws Exception {
    log.write("9999", methSig + "idRichiesta trovato in [GNP_RICHIESTE_NPG103] - PROCESSO NPG103");
    Long statoRichiesta = richNpg103.getStato();
    String sistemaProv = richNpg103.getPiattaformaProvenienza();
    String flagVert = richNpg103.getFlagVerticalizzato();
    String processo = richNpg103.getProcesso();
    Boolean isMultidonor = richNpg103.isD103Multidonor();

    // This path is the recipient side, so the DbcfxGo notification uses the recipient type, unlike
    // the donating type in the other two handlers.
    inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(),
        DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);

    String methSigTail = "for [GNP_RICHIESTE_NPG103] "
        + "stato [" + statoRichiesta + "] Processo [" + processo + "] "
        + "Verticalizzato [" + flagVert + "] CRM [" + sistemaProv + "] IsMultidonor [" + isMultidonor + "]";

    // Every handled case returns on its own, so falling out of the switch means the type is
    // unknown and gets the "per il processo" ignore message.
    switch (tipoCom.intValue()) {
      case 2:
        // A positive esito with rejection reason 20 is treated the same as esito 0 and moves the
        // request to VERIFICATA_FENP; any other positive esito rejects it.
        if ((0 < fenpRichiestaIn.getEsito().intValue()
            && 20 == fenpRichiestaIn.getCodiceMotivoRifiuto().intValue())
            || 0 == fenpRichiestaIn.getEsito().intValue()) {
          log.write("9999", methSig + methSigTail + "avanza stato a VERIFICATA_FENP");
          RequestManagerNPg103.avanzaStatoInVerificata_fenp(richNpg103, log, fenpRichiestaIn);
          return;
        } else {
          log.write("9999", methSig + methSigTail + "avanza stato a RIFIUTATA_FENP");
          RequestManagerNPg103.avanzaStatoInRifiutata_fenp(richNpg103, log, fenpRichiestaIn);
          return;
        }
      case 6:
        // Esito 0 leads to ACCETTATA only for the NATIVIOLO and OLO35GNR processes; an esito 0 for
        // any other process still goes to RIFIUTATA_FENP.
        if (0 == fenpRichiestaIn.getEsito().intValue()
            && ("NATIVIOLO".equals(processo) || "OLO35GNR".equals(processo))) {
          log.write("9999", methSig + methSigTail + "avanza stato a ACCETTATA");
          RequestManagerNPg103.avanzaStatoInAccettata(fenpRichiestaIn.getDataRicezione(), richNpg103, log);
          return;
        } else {
          log.write("9999", methSig + methSigTail + "avanza stato a RIFIUTATA_FENP");
          RequestManagerNPg103.avanzaStatoInRifiutata_fenp(richNpg103, log, fenpRichiestaIn);
          return;
        }
      case 15:
        log.write("9999", methSig + methSigTail + "notifica a CRM competenza");
        // Only DBSS is notified here; other CRM platforms get no direct notification, and the E2E
        // update below is sent for every platform.
        if ("D".equals(sistemaProv)) {
          DBSSController dbssController = DBSSController.getInstance();
          dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(), richNpg103, 14);
        }
        E2EContoller.getInstance().notificaVariazioneStato(richNpg103, "ESPLETAMENTO",
            fenpRichiestaIn.getDataOrdine());
        return;
      case 10:
        // In states 1, 2 and 3 the DAC is updated and the request is accepted without notifying a
        // CRM.
        if (3 == statoRichiesta.intValue()
            || 2 == statoRichiesta.intValue()
            || 1 == statoRichiesta.intValue()) {
          log.write("9999", methSig + methSigTail + "avanza stato");
          if ("OLO35GNR".equals(richNpg103.getProcesso())) {
            // For OLO35GNR the DAC never falls before the one recalculated from now. For example,
            // if FENP sends the 10th but the recalculated GNR date is the 12th, the 12th is kept.
            Date dacRicalcolata = RequestManagerNPg35.calcolaDacGnr(new Date());
            if (dacRicalcolata.after(fenpRichiestaIn.getDac())) {
              richNpg103.setDac(dacRicalcolata);
            } else {
              richNpg103.setDac(fenpRichiestaIn.getDac());
            }
          } else {
            richNpg103.setDac(fenpRichiestaIn.getDac());
          }
          // The new DAC is merged before avanzaStatoInAccettata runs, so the state change works
          // from the updated date.
          richNpgDao.merge(richNpg103);
          RequestManagerNPg103.avanzaStatoInAccettata(fenpRichiestaIn.getDataRicezione(), richNpg103, log);
          E2EContoller.getInstance().notificaVariazioneStato(richNpg103, "RIMODULAZIONE_DAC", null);
          return;
        }
        // Besides states 1 to 3, only state 6 accepts a DAC change, and in state 6 the request
        // state is not advanced.
        if (6 != statoRichiesta.intValue()) {
          log.write("9999", methSig + methSigTail + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
          return;
        }
        log.write("9999", methSig + methSigTail + "avanza stato e notifica a CRM competenza");
        richNpg103.setDac(fenpRichiestaIn.getDac());
        richNpgDao.merge(richNpg103);
        // The CRM or DBSS is told about the DAC change only for vertical requests ("Y", case
        // ignored); the E2E update is sent in every case.
        if ("Y".equalsIgnoreCase(flagVert)) {
          if ("D".equals(sistemaProv)) {
            DBSSController dbssController = DBSSController.getInstance();
            dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(), richNpg103, 11);
          } else {
            SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
            crmController.notificaCRM(richNpg103, 11);
          }
        }
        E2EContoller.getInstance().notificaVariazioneStato(richNpg103, "RIMODULAZIONE_DAC", null);
        return;
      case 7:
        // Type 7 is handled only for vertical requests; in that case DET is set from the order
        // date before the notification so it carries that date.
        if ("Y".equalsIgnoreCase(flagVert)) {
          log.write("9999", methSig + methSigTail + "notifica a CRM competenza");
          // DET is only set on the entity here and is not merged in this method.
          richNpg103.setDet(fenpRichiestaIn.getDataOrdine());
          if ("D".equals(sistemaProv)) {
            DBSSController dbssController = DBSSController.getInstance();
            dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(), richNpg103, 14);
          } else {
            SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
            crmController.notificaCRM(richNpg103, 16);
          }
          E2EContoller.getInstance().notificaVariazioneStato(richNpg103, "ESPLETAMENTO",
              fenpRichiestaIn.getDataOrdine());
          return;
        }
        log.write("9999", methSig + methSigTail + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
        return;
    }
    log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");
  }

  /**
   * Processa richiesta DON NAT OLO FENP.
   *
   * @param richiesta
   * @param fenpRichiestaIn
   * @throws Exception
   */
  public void processaRichiestaDonNatOlo(GnpRichiesteDonNatOlo richiesta,
      GnpFenpRichiesteIn fenpRichiestaIn) throws Exception {
    Long tipoCom = fenpRichiestaIn.getTipoComunicazione();
    Long progId = fenpRichiestaIn.getProgId();
    Long idRichiesta = fenpRichiestaIn.getIdRichiesta();
    String dn = fenpRichiestaIn.getDn();
    Long idRichTarget = richiesta.getIdRichiesta();
    Long statoRichiesta = richiesta.getStato();
    String sistemaComp = richiesta.getPiattaformaCompetenza();
    String processo = richiesta.getProcesso();
    String methSig = "[processaRichiestaDonNatOlo] "
    		+ "from [GNP_FENP_RICHIESTE_IN] "
    		+ "ProgId [" + progId + "] TC" + tipoCom + " "
    		+ "idRichiesta [" + idRichiesta + "] DN [" + dn + "] "
    		+ "for [GNP_RICHIESTE_DON_NAT_OLO] "
    		+ "idRichiesta [" + idRichTarget + "] "
    		+ "stato [" + statoRichiesta + "] "
    		+ "Processo [" + processo + "] "
    		+ "CRM [" + sistemaComp + "] ";
    log.write("9999", methSig + "BEGIN");

    inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(),
        DbcfxgoMap.TIPO_NOTIFICA_DONATING);

    GnpRichiesteDonNatOloDAO richDonNatOloDao = new GnpRichiesteDonNatOloDAO();

    switch (tipoCom.intValue()) {
      case 11: {
        // For DON NAT OLO the cancellable states are 2 and 5, not the 3 and 5 used for CS NPG103;
        // the state codes differ between the two tables.
        if (2 == statoRichiesta.intValue()
            || 5 == statoRichiesta.intValue()) {
          log.write("9999", methSig + "notifica a CRM competenza e avanza stato");
          if ("D".equals(sistemaComp)) {
            DBSSController dbssController = DBSSController.getInstance();
            dbssController.notificaDbss(richiesta, fenpRichiestaIn, 13);
            RequestManagerDonNatOlo.avanzaStatoInAnnullata(richiesta, log);
            break;
          }
          SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
          crmController.notificaCRM(richiesta, fenpRichiestaIn, 15);
          RequestManagerDonNatOlo.avanzaStatoInAnnullata(richiesta, log);
          break;
        }
        log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
        break;
      }
      case 10: {
        log.write("9999", methSig + "TIPO COMUNICAZIONE 10"
            + "(RIMODULAZIONE DAC) NEGLI STATI ACQUISITA,INVIATA_FENP,VERIFICATA_FENP "
            + " IDRICHIESTA: " + idRichiesta);
        // In this table state 3 blocks the DAC change and state 2 is the one that triggers
        // notification, matching the 4 and 3 used for CS NPG103.
        if (3 == statoRichiesta.intValue()) {
          log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
          break;
        }
        richiesta.setDac(fenpRichiestaIn.getDac());
        richDonNatOloDao.merge(richiesta);
        if (2 != statoRichiesta.intValue()) {
          log.write("9999", methSig + "Rimodulazione DAC senza notifica");
          break;
        }
        log.write("9999", methSig + "notifica a CRM competenza");
        if ("D".equals(sistemaComp)) {
          DBSSController dbssController = DBSSController.getInstance();
          dbssController.notificaDbss(richiesta, fenpRichiestaIn, 11);
          break;
        }
        SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
        crmController.notificaCRM(richiesta, fenpRichiestaIn, 11);
        break;
      }
      case 7: {
        log.write("9999", methSig + "TIPO COMUNICAZIONE 7 IDRICHIESTA: " + idRichiesta);
        // State 3 is the ignored state here; for CS NPG103 it is state 4.
        if (3 == statoRichiesta.intValue()) {
          log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
          break;
        }
        if ("D".equals(sistemaComp)) {
        	log.write("9999", new StringBuilder().append(methSig).append("notifica a DBSS").append(" idRichiesta: ").append(idRichiesta).toString());
          DBSSController dbssController = DBSSController.getInstance();
          dbssController.notificaDbss(richiesta, fenpRichiestaIn, 14);
          break;
        }
        log.write("9999",
            methSig + "notifica a CRM di competenza: " + sistemaComp + " idRichiesta: " + idRichiesta);
        SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaComp);
        crmController.notificaCRM(richiesta, fenpRichiestaIn, 16);
        break;
      }
      default:
        log.write("9999", methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");
        break;
    }
    log.write("9999", methSig + "END");
  }

}
