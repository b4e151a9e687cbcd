/*
 * Handles DBSS events for requests that GestioneEventoDBSSFactory classifies as double donating,
 * routing them by the record's call type (tipoChiamata) as well as its event type. FONIA and
 * DOPPIO_DONATING calls are passed to the base handler for every event except ESPLETAMENTO.
 * ANNULLAMENTO and ESPLETAMENTO for the remaining call types, and ESPLETAMENTO for any call type,
 * are handled here. Depending on the call type and the request's state, this can mean notifying
 * Pitagora xDSL (value 3 for cancellation, 2 for completion) as well as, or instead of, the usual
 * state transition. Failed transitions throw EventoCRMException, and any other event throws a
 * plain Exception.
 */
package it.zentera.gnp.systemcontroller.dbss;

import it.zentera.gnp.dao.db.hb.GnpDbssInRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.exception.EventoCRMException;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.PitagoraFileManagerRec;
import it.zentera.gnp.manager.RequestManagerRec;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.systemcontroller.pitagoraxdsl.PitagoraXdslController;

/**
 * AbstractGestioneEvento per il caso di riconosciuto di un processo = Doppio
 * Donating
 */
public class GestioneEventoDBSSDoppioDonating extends
        GestioneEventoDBSSBase
{
    // *****************************************************************************************
    // METODI
    // *****************************************************************************************
    public GestioneEventoDBSSDoppioDonating(ProcessLogger log)
    {
        super(log);
    }

    @Override
    public void gestisciEvento(GnpDbssInRec dbssInRec,
            GnpRichiesteRec richiestaRec, String processo)
            throws Exception
    {
        final String tipoEvento = dbssInRec.getTipoEvento();

        // equals is called directly on tipoChiamata and tipoEvento, so both must be non-null here.
        // Examples: FONIA with DISDETTA goes to the base handler, ADSL with ANNULLAMENTO is
        // handled below, and ADSL with DISDETTA reaches the final plain Exception.
        if ((dbssInRec.getTipoChiamata().equals("FONIA") || dbssInRec.getTipoChiamata().equals(
                        "DOPPIO_DONATING"))
                && !tipoEvento.equals("ESPLETAMENTO"))
        {

            // gestisce in modo standard a prescindere dal processo
            super.gestisciEvento(dbssInRec, richiestaRec, processo);
        }
        else if (tipoEvento.equals("ANNULLAMENTO"))
        {
            try
            {
                // notifica dell'annullamento a Pitagora xDSL
                if (dbssInRec.getTipoChiamata().equals("ADSL")
                        && richiestaRec.getProcesso().equals("DOPPIO_DONATING"))
                {
                    PitagoraXdslController.getInstance().notifica(richiestaRec,
                            3);
                }
                // This check is independent of the ADSL one above. An ADSL call is therefore
                // notified and then still falls into the else, which moves the request to
                // ANNULLATA. An ADSL_DD call for DOPPIO_DONATING is only notified, and only in
                // states 6, 10 or 12, with no transition.
                if (dbssInRec.getTipoChiamata().equals("ADSL_DD")
                        && richiestaRec.getProcesso().equals("DOPPIO_DONATING"))
                {
                    if ((richiestaRec.getStato().intValue() == 6)
                            || (richiestaRec.getStato().intValue() == 10)
                            || (richiestaRec.getStato().intValue() == 12))
                    {
                        PitagoraXdslController.getInstance().notifica(richiestaRec,
                                3);
                    }
                }
                else
                {
                    RequestManagerRec.avanzaStatoInAnnullata(richiestaRec);
                }
                this.log.write("0008", richiestaRec.getIdRichiesta() + " IN ANNULLATA");
            }
            catch (StateTransitionNotPossibleException stex)
            {
                final String messaggioErrore = richiestaRec.getIdRichiesta()
                        .toString()
                        + " IN STATO ANNULLATA";
                throw new EventoCRMException("0009", messaggioErrore);
            }
        }
        else
            if (tipoEvento.equals("ESPLETAMENTO"))
            {
                try
                {
                    // notifica dell'espletamento a Pitagora xDSL
                    if (dbssInRec.getTipoChiamata().equals("ADSL")
                            && richiestaRec.getProcesso().equals("DOPPIO_DONATING"))
                    {
                        PitagoraXdslController.getInstance().notifica(richiestaRec,
                                2);
                    }
                    // Reached only for ESPLETAMENTO, because other DOPPIO_DONATING events went to
                    // the base handler. Pitagora xDSL is notified only if an ADSL_DD ESPLETAMENTO
                    // inbound record already exists for the same request id.
                    if (dbssInRec.getTipoChiamata().equals("DOPPIO_DONATING")
                            && richiestaRec.getProcesso().equals("DOPPIO_DONATING"))
                    {
                        final DBSSController dbssController = DBSSController.getInstance();
                        final GnpDbssInRec adslDbssInRec = dbssController.getInDto(
                                dbssInRec.getIdRichiesta(), "ADSL_DD",
                                "ESPLETAMENTO");
                        if (adslDbssInRec != null)
                        {
                            PitagoraXdslController.getInstance().notifica(richiestaRec,
                                    2);
                        }
                    }
                    // For ADSL_DD with a DOPPIO_DONATING process, the only action is a
                    // notification when the state is 12, and the request is not moved to
                    // ESPLETATA. All other combinations, including the ADSL and DOPPIO_DONATING
                    // cases above, run the Pitagora step and the ESPLETATA transition in the else.
                    if (dbssInRec.getTipoChiamata().equals("ADSL_DD")
                            && richiestaRec.getProcesso().equals("DOPPIO_DONATING"))
                    {

                        if ((richiestaRec.getStato().intValue() != 6)
                                && (richiestaRec.getStato().intValue() != 10)
                                && (richiestaRec.getStato().intValue() == 12))
                        {
                            PitagoraXdslController.getInstance().notifica(richiestaRec,
                                    2);
                        }

                    }
                    else
                    {
                        // portiamo lo stato della trasparente a ELABORATO_PITAGORA
                        PitagoraFileManagerRec.avanzaStatoInElaboratoPitagora(
                                richiestaRec.getIdRichiesta(), this.log);
                        RequestManagerRec.avanzaStatoInEspletata(richiestaRec,
                                dbssInRec.getDet());
                        this.log.write("0008", richiestaRec.getIdRichiesta()
                                + " IN ESPLETATA");
                    }
                }
                catch (StateTransitionNotPossibleException stex)
                {
                    final String messaggioErrore = richiestaRec.getIdRichiesta()
                            .toString()
                            + " IN STATO ESPLETATA";
                    throw new EventoCRMException("0009",
                            messaggioErrore);
                }
            }
        else
        {
            // Any event other than ANNULLAMENTO or ESPLETAMENTO that is not sent to the base
            // handler ends here, as a plain Exception with no error code.
            throw new Exception("Tipo Evento non esistente");
        }
    }

}
