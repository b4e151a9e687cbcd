/*
 * Applies one inbound DBSS event to a GNP request by moving the request through the matching state
 * transitions, choosing the branch by the record's event type. A RIENTRO event must arrive with no
 * existing request and creates one through the acquisition step. Every other event needs an
 * existing request. Before it creates the request, the code checks through the inherited
 * isCorDuplicato whether the COR already belongs to a request that is not in a final state. In
 * most branches a StateTransitionNotPossibleException becomes an EventoDBSSException with code
 * "0009", and any other exception propagates unchanged.
 */
package it.zentera.gnp.systemcontroller.dbss;

import it.zentera.gnp.controller.DoppioDonatingController;
import it.zentera.gnp.dao.db.hb.GnpDbssInRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.exception.xml.EventoDBSSException;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.PitagoraFileManagerRec;
import it.zentera.gnp.manager.RequestManagerRec;

/**
 * Classe base per la gestione degli eventi provenienti da DBSS
 */
public class GestioneEventoDBSSBase extends AbstractGestioneEventoDBSS
{
    // *****************************************************************************************
    // ATTRIBUTI
    // *****************************************************************************************
    /**
     * Logger
     */
    protected ProcessLogger log;

    // *****************************************************************************************
    // METODI
    // *****************************************************************************************
    public GestioneEventoDBSSBase(ProcessLogger log)
    {
        // The parent keeps its own log field, which this class's field hides, so both receive the
        // same logger; code in this class reads this.log, which resolves to the field declared
        // here.
        super(log);
        this.log = log;
    }

    @Override
    public void gestisciEvento(GnpDbssInRec dbssInRec,
            GnpRichiesteRec richiestaRec, String processo)
            throws Exception
    {
        // The event type is always compared as "CONST".equals(tipoEvento), so a null type throws
        // nothing. With a request present it ends in the final "Tipo Evento non esistente" branch;
        // with no request it fails as "richiesta null - tipo evento null".
        final String tipoEvento = dbssInRec.getTipoEvento();

        this.log.write("9999", "GestioneEventoDBSSBase.gestisciEvento - tipoEvento; "
                + tipoEvento);

        // The first three branches cover the request/RIENTRO combinations: request present with
        // RIENTRO is rejected, no request with any other event is rejected, and no request with
        // RIENTRO creates one. From the fourth branch on, richiestaRec is therefore guaranteed to
        // be non-null.
        if (richiestaRec != null && "RIENTRO".equals(tipoEvento))
        {
            final String messaggioErrore = richiestaRec.getIdRichiesta()
                    .toString()
                    + " evento rientro - richiesta gia' esistente";
            throw new EventoDBSSException("0009", messaggioErrore);
        }
        else if (richiestaRec == null && !"RIENTRO".equals(tipoEvento))
        {
            final String messaggioErrore = "richiesta null - tipo evento "
                    + tipoEvento;
            throw new EventoDBSSException("0009", messaggioErrore);
        }
        //
        // gestione evento RIENTRO
        //
        else if (richiestaRec == null && "RIENTRO".equals(tipoEvento))
        {
            try
            {
                // The duplicate-COR flag is computed before the call, from the non-final requests
                // that have the same COR. The method returns the newly acquired request, whose
                // process then selects the next step.
                final GnpRichiesteRec richiestaRecInAcquisita = RequestManagerRec.avanzaStatoInAcquisita(
                        dbssInRec, processo, this.log,
                        this.isCorDuplicato(dbssInRec.getCor()));
                this.log.write("9999", "ESEGUITA TRANSIZIONE DI STATO ID_ESIGENZA: "
                        + dbssInRec.getIdEsigenza() + " IN ACQUISITA");
                // NAKED, NAKED_BKL, FONIA and FONIA_BKL go straight to the definitive Verificata
                // OK state. Every other process goes to Verificata OK, with null and false passed
                // as its extra arguments.
                if (richiestaRecInAcquisita.getProcesso()
                        .equals("NAKED")
                        || richiestaRecInAcquisita.getProcesso().equals(
                                "NAKED_BKL")
                        || richiestaRecInAcquisita.getProcesso().equals(
                                "FONIA")
                        || richiestaRecInAcquisita.getProcesso().equals(
                                "FONIA_BKL"))
                {
                    // avanza in Verificata OK definitivo
                    RequestManagerRec.avanzaStatoInVerificataOKDefinitivo(
                            richiestaRecInAcquisita, this.log);
                }
                else
                {
                    // avanza fino a Verificata OK
                    RequestManagerRec.avanzaStatoInVerificataOK(
                            richiestaRecInAcquisita, null, false, this.log);
                }
            }
            catch (Exception ex)
            {
                // The RIENTRO path logs the failure and rethrows the original exception, so
                // callers see its real type. Other branches only translate
                // StateTransitionNotPossibleException.
                this.log.write("9999", "PROBLEMI NELLA TRANSIZIONE DI STATO IN ACQUISITA DELLA RICHIESTA ORDER_ITEM_ID "
                        + dbssInRec.getIdEsigenza()
                        + ": "
                        + ex.getMessage());
                this.log.write("9999", "ECCEZIONE RILEVATA: " + ex.toString());
                throw ex;
            }
        }
        // Gestione evento emissione
        //
        else if ("EMISSIONE".equals(tipoEvento))
        {
            try
            {
                // For DOPPIO_DONATING and DOPPIO_DONATING_BKL the controller call comes first, and
                // it adds to the common steps rather than replacing them. The Pitagora step and
                // the Validata OK step below still run for these processes.
                if (richiestaRec.getProcesso().equals("DOPPIO_DONATING")
                        || richiestaRec.getProcesso().equals(
                                "DOPPIO_DONATING_BKL"))
                {
                    DoppioDonatingController.getInstance().gestisciEmissione(
                            richiestaRec);
                }
                // portiamo lo stato della trasparente a ELABORATO_PITAGORA
                //
                PitagoraFileManagerRec.avanzaStatoInElaboratoPitagora(
                        richiestaRec.getIdRichiesta(), this.log);
                // The transparent record is moved to ELABORATO_PITAGORA before the request moves
                // to Validata OK with the DAC. If this transition fails, the Pitagora step has
                // already been invoked.
                RequestManagerRec.avanzaStatoInValidataOK(richiestaRec,
                        dbssInRec.getDac());
                this.log.write("0008", richiestaRec.getIdRichiesta() + " IN VALIDATAOK");
            }
            catch (StateTransitionNotPossibleException stex)
            {
                final String messaggioErrore = richiestaRec.getIdRichiesta()
                        + " IN STATO VALIDATAOK";
                throw new EventoDBSSException("0009", messaggioErrore);
            }
        }
        // Gestione evento disdetta
        //
        else if ("DISDETTA".equals(tipoEvento))
        {
            try
            {
                // For double-donating processes the whole disdetta is delegated to the controller,
                // along with the termination type and the event type. Only the else path moves the
                // request to DISDETTA here and logs it.
                if (richiestaRec.getProcesso().equals("DOPPIO_DONATING")
                        || richiestaRec.getProcesso().equals(
                                "DOPPIO_DONATING_BKL"))
                {
                    DoppioDonatingController.getInstance().gestisciDisdetta(
                            richiestaRec, dbssInRec.getTipoDisdetta(),
                            dbssInRec.getTipoEvento());
                }
                else
                {
                    RequestManagerRec.avanzaStatoInDisdetta(richiestaRec,
                            dbssInRec.getTipoEvento());
                    this.log.write("0008", richiestaRec.getIdRichiesta() + " IN DISDETTA");
                }
            }
            catch (StateTransitionNotPossibleException stex)
            {
                final String messaggioErrore = richiestaRec.getIdRichiesta()
                        + " IN STATO DISDETTA";
                throw new EventoDBSSException("0009", messaggioErrore);
            }
        }
        // Gestione evento disdetta spontanea OLO (solo per NAKED/NAKED_BKL)
        //
        else if ("KO_SPONTANEA_OLO".equals(tipoEvento))
        {
            try
            {
                // Only NAKED and NAKED_BKL requests move to DISDETTA. For any other process the
                // event is logged and nothing else happens, without an error: for example, FONIA
                // produces only the "RICEVUTO EVENTO KO_SPONTANEA_OLO" log line.
                final String processoRichiesta = richiestaRec.getProcesso();
                if (processoRichiesta.equals("NAKED")
                        || processoRichiesta.equals("NAKED_BKL"))
                {
                    RequestManagerRec.avanzaStatoInDisdetta(richiestaRec,
                            dbssInRec.getTipoEvento());
                    this.log.write("0008", richiestaRec.getIdRichiesta() + " IN DISDETTA");
                }
                else
                {
                    this.log.write("0008", "ID_RICHIESTA:"
                            + richiestaRec.getIdRichiesta()
                                    + ". RICEVUTO EVENTO KO_SPONTANEA_OLO PER PROCESSO ["
                                    + processoRichiesta + "]");
                }
            }
            catch (StateTransitionNotPossibleException stex)
            {
                final String messaggioErrore = richiestaRec.getIdRichiesta()
                        + " IN STATO DISDETTA";
                throw new EventoDBSSException("0009", messaggioErrore);
            }
        }
        // Gestione evento annullamento
        //
        else if ("ANNULLAMENTO".equals(tipoEvento))
        {
            try
            {
                // Unlike EMISSIONE and ESPLETAMENTO, cancellation makes no Pitagora
                // transparent-record step.
                RequestManagerRec.avanzaStatoInAnnullata(richiestaRec);
                this.log.write("0008", richiestaRec.getIdRichiesta() + " IN ANNULLATA");
            }
            catch (StateTransitionNotPossibleException stex)
            {
                final String messaggioErrore = richiestaRec.getIdRichiesta()
                        .toString()
                        + " IN STATO ANNULLATA";
                throw new EventoDBSSException("0009", messaggioErrore);
            }
        }
        else
            if ("ESPLETAMENTO".equals(tipoEvento))
            {
                try
                {
                    // portiamo lo stato della trasparente a ELABORATO_PITAGORA
                    //
                    PitagoraFileManagerRec.avanzaStatoInElaboratoPitagora(
                            richiestaRec.getIdRichiesta(), this.log);
                    // The transparent record first goes to ELABORATO_PITAGORA, and then the
                    // request moves to ESPLETATA with the DET value from the inbound record.
                    RequestManagerRec.avanzaStatoInEspletata(richiestaRec,
                            dbssInRec.getDet());
                    this.log.write("0008", richiestaRec.getIdRichiesta() + " IN ESPLETATA");
                }
                catch (StateTransitionNotPossibleException stex)
                {
                    final String messaggioErrore = richiestaRec.getIdRichiesta()
                            .toString()
                            + " IN STATO ESPLETATA";
                    throw new EventoDBSSException("0009", messaggioErrore);
                }
            }
            else
                if ("KO_PITAGORA".equals(tipoEvento))
                {
                    try
                    {
                        PitagoraFileManagerRec.avanzaStatoInElaboratoPitagora(
                                richiestaRec.getIdRichiesta(), this.log);
                        // The rejection uses the fixed arguments "0000", an empty string and
                        // false, after the transparent record has been marked ELABORATO_PITAGORA.
                        RequestManagerRec.avanzaStatoInRifiutataPitagora(
                                richiestaRec, "0000", "", false, this.log);
                        this.log.write("0008", richiestaRec.getIdRichiesta()
                                + " IN RIFIUTATA_PITAGORA");
                    }
                    catch (StateTransitionNotPossibleException stex)
                    {
                        final String messaggioErrore = richiestaRec.getIdRichiesta()
                                .toString()
                                + " IN STATO RIFIUTATA_PITAGORA";
                        throw new EventoDBSSException("0009", messaggioErrore);
                    }
                }
                // gestione altri eventi
                //
                else
                {
                    // The id is concatenated with no separator: request id 42 gives "42Tipo Evento
                    // non esistente".
                    final String messaggioErrore = richiestaRec.getIdRichiesta()
                            .toString() + "Tipo Evento non esistente";
                    throw new EventoDBSSException("0009", messaggioErrore);
                }
    }

}
