package it.zentera.gnp.systemcontroller.dbss;

import it.zentera.gnp.dao.db.hb.GnpDbssInRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.log.ProcessLogger;

/**
 * Classe factory per generare l'istanza corretta del Gestore Eventi Doppio
 * Donating in caso di riscontro di processo DOPPIO_DONATING al momento di
 * ricezione dell'evento CRM
 */
public class GestioneEventoDBSSFactory
{
    public static AbstractGestioneEventoDBSS getInstance(
            GnpRichiesteRec richiestaRec, GnpDbssInRec crmInRec, ProcessLogger log)
    {
        // The request's own process decides when it exists; otherwise the call type of the inbound
        // record decides. That fallback matches DOPPIO_DONATING only, not the _BKL variant.
        boolean isDoppioDonating;

        if (richiestaRec == null)
        {
            isDoppioDonating = crmInRec.getTipoChiamata().equals(
                    "DOPPIO_DONATING");
        }
        else
        {
            isDoppioDonating = richiestaRec.getProcesso().equals(
                    "DOPPIO_DONATING")
                    || richiestaRec.getProcesso().equals(
                            "DOPPIO_DONATING_BKL");
        }

        // A new handler is built on every call, sharing the caller's logger.
        return isDoppioDonating ? new GestioneEventoDBSSDoppioDonating(log)
                : new GestioneEventoDBSSBase(log);
    }
}
