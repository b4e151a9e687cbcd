/*
 * Sends multiline (multi-site) request packages to Pitagora and aligns their DAC across each
 * package. execute loads the package-to-requests map through MultiLineaHelper and
 * RichiestaRecipientLoader, adding black-list packages when that feature is enabled, and then
 * handles each package in its own user transaction. For each request, the package DAC is raised to
 * the latest recalculated DAC. The request is notified to the xDSL or standard Pitagora controller
 * and marked as no longer to send. The package is then saved, and every pending Pitagora out
 * record for its correlation code gets the package DAC before the commit. A failed package is
 * rolled back and logged, and the loop goes on with the next one.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.RichiestaRecipientLoader;
import it.zentera.gnp.dao.db.hb.GnpMlineaMsede;
import it.zentera.gnp.dao.db.hb.GnpMlineaMsedeDAO;
import it.zentera.gnp.dao.db.hb.GnpPitagoraOutRec;
import it.zentera.gnp.dao.db.hb.GnpPitagoraOutRecDAO;
import it.zentera.gnp.dao.db.hb.GnpPitagoraXdslOutRec;
import it.zentera.gnp.dao.db.hb.GnpPitagoraXdslOutRecDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.helper.MultiLineaHelper;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.pitagora.PitagoraController;
import it.zentera.gnp.systemcontroller.pitagoraxdsl.PitagoraXdslController;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.transaction.UserTransaction;

public class MultilineaRientroOut implements Loggable, ProcessIF {

    protected ProcessLogger log;
    /**
     * Process code used to tag this component's log lines.
     */
    protected String codiceProcesso = "IE";
    protected String versione = "1.0.0";

    public MultilineaRientroOut() throws Exception {
        try {
            LogProcess logProcess = new LogProcess();

            logProcess.setCodice(this.codiceProcesso);
            logProcess.setProcess(this);

            this.log = new ProcessLogger(logProcess);
        } catch (Exception ex) {
            System.out.println("Errore durante l'inizializzazione del ProcessLogger per il componente MultilineaRientroOut : "
                               + ex.toString());
            throw ex;
        }

    }


    /**
     * Metodo dal quale estraggo tutte le informazioni sul process
     */
    public LogInfo getLogInfo() throws Exception {

        LogInfo logInfo = new LogInfo();

        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());

        return logInfo;
    }


    /**
     * Metodo per lo scarico da database del processo
     */
    public void execute(String args[]) throws Exception {

        // Writes the version first, so each run's log shows which build produced it.
        log.write("0001", " versione " + this.versione);

        generaMultilineaPitagoraRientroOut();
        log.write("0002", "");
    }

    /**
     * Returns false because generaMultilineaPitagoraRientroOut opens and ends its own transaction
     * per package.
     */
    public boolean requiredTX() {
        return false;
    }


    /**
     * Metodo per generare i pacchetti multilinea di rientro out
     *    multilineaMap -> contiene le mappe di chiavi multilinea (gnpMLineaMSedeDto) -> ed i relativi dati delle richieste (delle SEDE secondaria di multilinea)
     *    multilineaRichiesteRec -> contiene le richieste di quella specifica SEDE di multilinea (di Recipient)
     *    gnpMLineaMSedeDto -> descrive la SEDE CHIAVE di Multilinea in oggetto, a cui sono associate le sedi secondarie di multilinea (richieste)
     */
    private void generaMultilineaPitagoraRientroOut() throws Exception {
        UserTransaction uTX = null;

        List gnpMLineaMSedeList = null;
        List gnpMLineaMSedeListBlackList = null;
        Map multilineaMap = new HashMap();
        Map multilineaMapBkl = new HashMap();

        try {
            log.write("9999", "INIZIO GESTIONE MULTILINEA ");
                    
            boolean isActiveBlackListManage = Resources.isActiveBlackListManage();
            log.write("9999", "PROCESSO FONIA_BKL ATTIVATO : " +isActiveBlackListManage );
					
            MultiLineaHelper helper = new MultiLineaHelper();
            
            // Black-list packages are loaded with the loader flag set to true; when the feature is
            // off, multilineaMapBkl stays an empty map, so the later putAll adds nothing.
            if(isActiveBlackListManage) {
                gnpMLineaMSedeListBlackList = helper.getMultilineaDtoDaInviare();
                multilineaMapBkl = RichiestaRecipientLoader.getMultilineaRequestToSendPitagora(true, gnpMLineaMSedeListBlackList);
                log.write("9999", "PACCHETTI MULTILINEA BLACK LIST DA INVIARE A PITAGORA : " + multilineaMapBkl.size());
            }
            
            gnpMLineaMSedeList = helper.getMultilineaDtoValidating();
            multilineaMap = RichiestaRecipientLoader.getMultilineaRequestToSendPitagora(false, gnpMLineaMSedeList);
            log.write("9999", "PACCHETTI MULTILINEA DA INVIARE A PITAGORA : " + multilineaMap.size());
            // Keys found in both maps take the black-list value, because putAll overwrites
            // existing entries.
            multilineaMap.putAll(multilineaMapBkl); // combino le due mappe!
            log.write("9999", "TOTALE PACCHETTI MULTILINEA DA INVIARE A PITAGORA : " + multilineaMap.size());

        } catch(Exception ex) {
            // A loading failure is rethrown, so no package is processed in that run.
            ex.printStackTrace();
            log.write("9999", "ERRORE NEL RECUPERO DEI DATI PER I PACCHETTI MULTILINEA :" + ex.toString());
            throw ex;
        }

        if (multilineaMap != null && multilineaMap.size() > 0) {
            
            GnpRichiesteRecDAO gnpRichiesteRecDAO = new GnpRichiesteRecDAO();
            GnpMlineaMsedeDAO multilineaDao =  new GnpMlineaMsedeDAO();
            List multilineaRichiesteRec = null;
            
            Set multilineaKeySet = multilineaMap.keySet();
            Iterator iter = multilineaKeySet.iterator();
            GnpMlineaMsede gnpMlineaMsedeDto = null;

            // Each key is a package DTO and each value is the list of its requests; one
            // transaction is opened per package.
            while(iter.hasNext()) {
                try {
                    gnpMlineaMsedeDto = (GnpMlineaMsede) iter.next();
                    
                    uTX = UserTransactionUtility.beginUserTransaction();
                    multilineaRichiesteRec = (List) multilineaMap.get(gnpMlineaMsedeDto);

                    /* AGGIORNO LA DAC DEL PACCHETTO E NOTIFICO OGNI RICHIESTA A PITAGORA */
                    for (int i=0; i<multilineaRichiesteRec.size(); i++) {
                        GnpRichiesteRec richiesteRec = (GnpRichiesteRec)multilineaRichiesteRec.get(i);
                        // The SLA setting is parsed for every request, so a non-numeric value
                        // makes the first request fail and rolls back each package in turn.
                        Date newDac = Func.ricalcolaDACRecipient(Integer.parseInt(Resources.getSlaRecipientCalcoloDAC()),
                                                        gnpMlineaMsedeDto.getDac(),
                                                        richiesteRec.getCos(),
                                                        richiesteRec.getPiattaformaProvenienza(),
                                                        richiesteRec.getProcesso());

                        // Keeps the latest DAC seen. For example, if the package DAC is day D, a
                        // request giving D+2 moves it to D+2, and a later request giving D+1
                        // leaves it at D+2. The package DAC can therefore only move later, never
                        // earlier.
                        if(newDac.after(gnpMlineaMsedeDto.getDac())) {
                            gnpMlineaMsedeDto.setDac(newDac);
                        }
                     
                        // These four process codes go to the xDSL controller with argument 1, and
                        // every other code goes to the standard Pitagora controller. A null
                        // process code throws here and rolls back the whole package.
                        if(richiesteRec.getProcesso().equals("ADSL") || richiesteRec.getProcesso().equals("ADSL_BKL") ||
                            richiesteRec.getProcesso().equals("NAKED") || richiesteRec.getProcesso().equals("NAKED_BKL")) {
                            PitagoraXdslController.getInstance().notifica(richiesteRec, 1);
                            log.write("9999", "RICHIESTA MULTILINEA INSERITA NELLA TABELLA GNP_PITAGORA_XDSL_OUT_REC: " + richiesteRec.getIdRichiesta());

                        } else {
                            PitagoraController.getInstance().notifica(richiesteRec);
                            log.write("9999", "RICHIESTA MULTILINEA INSERITA NELLA TABELLA GNP_PITAGORA_OUT_REC: " + richiesteRec.getIdRichiesta());
                        }
                        
                        // Setting the flag to 0 inside the same transaction means a rolled-back
                        // package keeps its requests pending for the next run.
                        richiesteRec.setDaInviare(new Long(0));
                        gnpRichiesteRecDAO.merge(richiesteRec);
                    }

                    // The package is merged after the loop, so it carries the maximum DAC computed
                    // above.
                    gnpMlineaMsedeDto.setDaInviare(new Long(0));
                    multilineaDao.merge(gnpMlineaMsedeDto);
                    
                    log.write("9999", "INIZIO RICALCOLO DAC PER IL PACCHETTO ID_CORRELAZIONE: " + gnpMlineaMsedeDto.getIdCorrelazione());
                    
                    // Runs before the commit, so the DAC updates on the out records are committed
                    // or rolled back together with the notifications.
                    ricalcolaDacMultilinea(gnpMlineaMsedeDto.getIdCorrelazione()); /* cosi ricalcolo la data di ogni richiesta del pacchetto --> in modo che il pacchetto abbia la stessa DAC */
                    
                    log.write("9999", "LA DAC PER IL PACCHETTO ID_CORRELAZIONE: " + gnpMlineaMsedeDto.getIdCorrelazione() + " : " + gnpMlineaMsedeDto.getDac());
                    log.write("9999", "FINE RICALCOLO DAC PER IL PACCHETTO ID_CORRELAZIONE: " + gnpMlineaMsedeDto.getIdCorrelazione());
                    
                    // Commits only after every request, the package and the out records have been
                    // updated.
                    UserTransactionUtility.endUserTransaction(uTX, true);
                    
                    log.write("9999", "L'INTERO PACCHETTO MULTILINEA RELATIVO AL CODICE CORRELAZIONE " + gnpMlineaMsedeDto.getIdCorrelazione() + " " + 
                                "E' PRONTO PER L'INVIO A PITAGORA");
                    
                } catch(Exception ex) {
                    // The rollback undoes every change of this package only; packages committed
                    // earlier stay committed, and the loop continues with the next key.
                    UserTransactionUtility.endUserTransaction(uTX, false);
                    ex.printStackTrace();
                    log.write("0010", " DEL PACCHETTO CODICE CORRELAZIONE " + gnpMlineaMsedeDto.getIdCorrelazione() + " - " + ex.toString());
                }
            }
        }
    }


    /* Metodo che serve a ricalcolare la DAC per il pacchetto MULTILINEA */
    private void ricalcolaDacMultilinea(String codCorrelazione) throws Exception {
        // Reads the out records still to send for the correlation code from both the standard and
        // the xDSL table. It sets each one's DAC to the value the helper returns for that code and
        // merges it, all inside the caller's transaction.
        GnpPitagoraOutRec pitagoraOutRec = null;
        GnpPitagoraXdslOutRec pitagoraXdslOutRec = null;
        
        GnpPitagoraOutRecDAO gnpPitagoraOutRecDAO = new GnpPitagoraOutRecDAO();
        GnpPitagoraXdslOutRecDAO gnpPitagoraXdslOutRecDAO = new GnpPitagoraXdslOutRecDAO();
        
        MultiLineaHelper helper = new MultiLineaHelper();
        
        List multilineaPitagoraOutList = gnpPitagoraOutRecDAO.getPitagoraRecOutToSendByCodCorrelazione(codCorrelazione);
        List pitagoraXdslOutListMultilinea = gnpPitagoraXdslOutRecDAO.getPitagoraRecOutToSendByCodCorrelazione(codCorrelazione);
        
        
        for(int i=0; i<multilineaPitagoraOutList.size(); i++) {
            pitagoraOutRec = (GnpPitagoraOutRec) multilineaPitagoraOutList.get(i);
           
            // The DAC is read again for every record rather than once before the loop, so each
            // record receives whatever the helper returns at that moment.
            Date dacMultilinea = helper.getDACMultilineaByID(codCorrelazione);
            pitagoraOutRec.setDac(dacMultilinea);
            gnpPitagoraOutRecDAO.merge(pitagoraOutRec);
        }
        
        // Same update for the xDSL out records, so packages whose requests were sent to either
        // controller end up with one DAC.
        for(int i=0; i<pitagoraXdslOutListMultilinea.size(); i++) {
            pitagoraXdslOutRec = (GnpPitagoraXdslOutRec) pitagoraXdslOutListMultilinea.get(i);
            
            Date dacMultilinea = helper.getDACMultilineaByID(codCorrelazione);
            pitagoraXdslOutRec.setDac(dacMultilinea);
            gnpPitagoraXdslOutRecDAO.merge(pitagoraXdslOutRec);
        }
    }
    
}
