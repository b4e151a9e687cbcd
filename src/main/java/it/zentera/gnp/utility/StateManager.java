/*
 * Decides whether a request may move to a given arrival state, using a per-process table of
 * allowed predecessor states and the request's current state as stored in the database.
 * CheckTransition first asks trovaStatiPrecedenti for the predecessors of the arrival state under
 * the given process type. It then loads the request through GnpRichiesteRecDAO and tests the
 * stored state with isStatoContenuto. The result is the matched current state, which is
 * RICHIESTA_NON_PRESENTE (-1) for a missing record, or TRANSIZIONE_NON_POSSIBILE (0) when nothing
 * matches. haIniziatoFaseII separately classifies a current state for processes that ProcessMapper
 * reports as having a phase II. All members are static and the only fields are constants, so calls
 * share no state.
 */
package it.zentera.gnp.utility;

import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.obj.ProcessMapper;
import it.zentera.gnp.obj.StatoRichiestaRec;

/**
 * Holds only static methods and two int constants; each call works on its own locals plus, in
 * CheckTransition, one DAO lookup.
 */
public class StateManager
{
    /**
     * Returned by CheckTransition when the row is missing and the table accepts -1, which only the
     * arrival-state-1 entries do; it also serves as the placeholder for a missing row that those
     * {-1} entries match.
     */
    public static final int RICHIESTA_NON_PRESENTE = -1;
    /**
     * Returned when the arrival state has no table entry or the current state is not among its
     * predecessors; no table contains 0, so it cannot be confused with a matched real state.
     */
    public static final int TRANSIZIONE_NON_POSSIBILE = 0;


    //////////////////////////////////////////////////////////////////////////
    /*
	 * I parametri in entrata sono sempre riferiti al recipient!
	 */
    public static int CheckTransition(Long id_richiesta, int stato_arrivo, java.lang.String tipo_processo)
        throws Exception
    {
        // The table lookup and the DAO call both sit inside the try, so any failure is logged once
        // here before being rethrown.
        try
        {
            // Logs to standard output before any lookup, so every call leaves a trace even when it
            // fails later.
            System.out.println("[StateManager]: stato arrivo: " + stato_arrivo + " - tipo processo: " + tipo_processo);

            // Starts at -1 so that, if no database lookup happens, the value can only match the
            // {-1} entries used for arrival state 1.
            int stato_presente = -1; // stato della richiesta corrente (da
            // ricercare nel DB)
            int[] ret = null;

            // A null tipo_processo throws NullPointerException inside this call, which the catch
            // below logs and rethrows; an unknown type or an arrival state without a case yields
            // an empty array.
            ret = trovaStatiPrecedenti(stato_arrivo, tipo_processo);

            // An empty table means this arrival state is not modelled for this process, so the
            // request is not even read; it also guarantees tipo_processo is one of the known
            // non-empty names before charAt(0) below.
            if (ret.length == 0)
            {
                System.out.println("[StateManager]: Problemi con la richiesta " + id_richiesta);
                return TRANSIZIONE_NON_POSSIBILE;

            } else switch (Character.toUpperCase(tipo_processo.charAt(0)))
            {
                // Every process name accepted by trovaStatiPrecedenti starts with D, N, F or A
                // (NAKED, NAKED_BKL and NPg share N), so once the table is non-empty one of these
                // cases is taken; for any other initial stato_presente would stay -1.
                case 'D':
                case 'N':
                case 'F':
                case 'A':
                    // A new DAO for each call; the current state always comes from the stored row,
                    // not from any object the caller holds.
                    GnpRichiesteRecDAO recipientdao = new GnpRichiesteRecDAO(); // oggetto
                    // per
                    // l'accesso
                    // a
                    // GNP_RICHIESTE_REC
                    // devo andare sul db e recuperare la richiesta di partenza per sapere qual'e' il suo stato attuale
                    GnpRichiesteRec richiestaRecipient = recipientdao.findById(id_richiesta);
                    // A missing row is not an error here: mapping it to -1 lets the membership
                    // test accept it for arrival state 1 and reject it for every other arrival
                    // state.
                    if (richiestaRecipient == null)
                    {
                        System.out.println("[StateManager]: id richiesta " + id_richiesta + " non presente");
                        stato_presente = RICHIESTA_NON_PRESENTE;
                    } else
                    {
                        // Unboxes the stored state with intValue(); a row whose state is null
                        // would throw NullPointerException here and go through the catch.
                        stato_presente = richiestaRecipient.getStato().intValue();
                        System.out.println("[StateManager]: id richiesta " + id_richiesta + " presente in stato " + stato_presente);
                    }
                    break;
            }
            // Example: CheckTransition(id, 13, "ADSL") gets table {2}; a row in state 2 returns 2,
            // a row in state 16 returns 0, and a missing row (-1) also returns 0, so callers tell
            // absence from refusal only for arrival state 1.
            if (!isStatoContenuto(stato_presente, ret))
                return TRANSIZIONE_NON_POSSIBILE;
            else
                return stato_presente;
        } catch (Exception ex)
        {
            // Logs the exception text and rethrows the same exception, so callers still see DAO or
            // null-argument failures unchanged.
            System.out.println("StateManager.CheckTransition() - Eccezione durante il controllo per la transizione di stato - " + ex.toString());
            throw ex;
        }
    }

    /**
     * Uses only the record's id; the state held in this object is ignored and re-read by the
     * id-based overload, so unsaved changes to the record do not affect the check.
     */
    public static int CheckTransition(GnpRichiesteRec richiestaRecipient, int stato_arrivo, java.lang.String tipo_processo)
        throws Exception
    {
        Long id_richiesta;

        // A null richiestaRecipient throws NullPointerException here, before the logging catch of
        // the other overload is entered.
        id_richiesta = richiestaRecipient.getIdRichiesta();

        // Delegates, so logging, exception handling and return codes are the same as for the
        // id-based overload.
        return CheckTransition(id_richiesta, stato_arrivo, tipo_processo);
    }

    /**
     * Linear search that stops at the first match; an empty table gives false, and repeated
     * entries, as in {19,6,5,19}, change nothing.
     */
    static boolean isStatoContenuto(int stato, int[] stati_prec)
    {
        boolean presente = false;
        for (int i = 0; i < stati_prec.length; i++)
        {
            if (stato == stati_prec[i])
            {
                presente = true;
                break;
            }
        }
        return presente;
    }

	
	/**
	 * trova gli stati ammissibili per ogni stato di processo di arrivo
	 * @param stato_arrivo stato di processo di arrivo
	 * @param tipo_processo tipo di processo
	 * @return stati precedenti del processo passato ammissibili per lo stato di arrivo
	 */
	static int [] trovaStatiPrecedenti(int stato_arrivo,java.lang.String tipo_processo)throws Exception
	{
	    // Starts empty so an unknown process type, or an arrival state without a case, returns a
	    // zero-length array that CheckTransition treats as not possible.
	    int [] ret = new int[0];
	
	    // Names are compared in full and ignoring case, so "FONIA" does not match "FONIA_BKL",
	    // which has its own branch further down; each branch maps an arrival state to the current
	    // states allowed before it.
	    if(tipo_processo.equalsIgnoreCase("FONIA"))
	    {
	    
	    switch(stato_arrivo)
	    {
	        case 1:
	        {
	            // The single -1 is the value CheckTransition uses for a missing row, so arrival 1
	            // is accepted only for an id that has no stored request yet.
	            int [] ACQUISITA_RECIPIENT = {-1};
	
	            // clone() hands back a distinct array on each call, so a caller altering the
	            // result cannot affect later lookups.
	            ret= ACQUISITA_RECIPIENT.clone();
	            break;
	        }
	        case 2:
	        {
	            // Arrival 2 accepts 26 or 16, and arrival 16 accepts 2 or 13, so a request can
	            // move back and forth between 2 and 16.
	            int [] INVIATA_RECIPIENT = {26,16};
	            
	            ret= INVIATA_RECIPIENT.clone();
	            break;
	        }
	        case 3:
	        {
	            int [] RIFIUTATA_OLO_RECIPIENT = {13};
	            
	            ret= RIFIUTATA_OLO_RECIPIENT.clone();
	            break;
	        }
	        case 4:
	        {
	            int [] VALIDATA_OLO_RECIPIENT = {13};
	            
	            ret= VALIDATA_OLO_RECIPIENT.clone();
	            break;
	        }
	        case 5:
	        {
	            // Arrival 5 accepts 17 and 6, while arrival 17 accepts 5 and 17, so a FONIA
	            // request can alternate between 5 and 17 or repeat 17.
	            int[] VALIDATING_RECIPIENT= {13,4,17,6};
	
	            ret= VALIDATING_RECIPIENT.clone();
	            break;
	        }
	        case 6:
	        {
	            int [] INVIATAPITAGORA_RECIPIENT = {17};
	
	            ret= INVIATAPITAGORA_RECIPIENT.clone();
	            break;
	        }
	        case 8:
	        {
	            // The repeated 19 does not affect membership; the allowed set is 19, 6 and 5.
	            int [] RIFIUTATAPITAGORA_RECIPIENT = {19,6,5,19};
	            
	            ret= RIFIUTATAPITAGORA_RECIPIENT.clone();
	            break;
	        }
	        case 9:
	        {
	            int [] ANNULLATA_RECIPIENT = {5,6,10,17,13,16,4};
	
	            ret= ANNULLATA_RECIPIENT.clone();
	            break;
	        }
	        case 10:
	        {
	            int [] VALIDATAOK_RECIPIENT = {1,4,5,16,2,6,15,13,17,26,20};
	
	            ret= VALIDATAOK_RECIPIENT.clone();
	            break;
	        }
	        case 11:
	        {
	            int [] DISDETTA_RECIPIENT = {1,4,5,2,6,13,16,17,26,20};
	
	            ret= DISDETTA_RECIPIENT.clone();
	            break;
	        }
	        case 12:
	        {
	            int [] ESPLETATA_RECIPIENT = {10,6,17,26,5,20};
	
	            ret= ESPLETATA_RECIPIENT.clone();
	            break;
	        }
	        case 13:
	        {
	            // Arrivals 13 and 14 both require current state 2; arrivals 3 and 4 then accept
	            // only 13, and arrival 5 also accepts 13.
	            int [] ACCETTATA_RECIPIENT = {2};
	            
	            ret= ACCETTATA_RECIPIENT.clone();
	            break;
	        }
	        case 14:
	        {
	            int [] ACCETTATAKO_RECIPIENT = {2};
	            
	            ret= ACCETTATAKO_RECIPIENT.clone();
	            break;
	        }
	        case 15:
	        {
	            int [] ACQUISITAPITAGORA_RECIPIENT = {6};
	            
	            ret= ACQUISITAPITAGORA_RECIPIENT.clone();
	            break;
	        }
	        case 16:
	        {
	            int [] ATTESAREINVIO_RECIPIENT = {2,13};
	            
	            ret= ATTESAREINVIO_RECIPIENT.clone();
	            break;
	        }
	        case 17:
	        {
	            int [] INVIATADUMBO_RECIPIENT = {5,17};
	            
	            ret= INVIATADUMBO_RECIPIENT.clone();
	            break;
	        }
	        case 18:
	        {
	            int [] CHIUSA_RECIPIENT = {6,10};
	
	            ret= CHIUSA_RECIPIENT.clone();
	            break;
	        }
	        // Arrival 19 needs 1, 20 needs 19, 25 needs 20, and 26 accepts 20, 25 or 1, so typical
	        // paths are 1 -> 19 -> 20 -> 26 or 1 -> 19 -> 20 -> 25 -> 26.
	        case 19:
	        {
	            int [] ATTESAVERIFICA_RECIPIENT = {1};
	
	            ret= ATTESAVERIFICA_RECIPIENT.clone();
	            break;
	        }
	        case 20:
	        {
	            int[] VERIFICATAOK_RECIPIENT= {19};
	
	            ret= VERIFICATAOK_RECIPIENT.clone();
	            break;
	        }
	        case 21:
	        {
	            int[] VERIFICATAKO_RECIPIENT= {19,25};
	
	            ret= VERIFICATAKO_RECIPIENT.clone();
	            break;
	        }
	        case 25:
	        {
	            int [] ATTESAVERIFICA_DNAGGIUNTIVI_RECIPIENT = {20};
	            
	            ret= ATTESAVERIFICA_DNAGGIUNTIVI_RECIPIENT.clone();
	            break;
	        }
	        case 26:
	        {
	            int [] VERIFICATAOK_DEFINITIVO_RECIPIENT = {20,25,1};
	            
	            ret= VERIFICATAOK_DEFINITIVO_RECIPIENT.clone();
	            break;
	        }
	        
	        // Covers arrival states 7, 22, 23, 24 and any other value without a case; ret stays
	        // the empty array set above.
	        default:
	        {
	           break;
	        }
	    } // chiude lo switch
	    } else if(tipo_processo.equalsIgnoreCase("DOPPIO_DONATING") ||
	    			tipo_processo.equalsIgnoreCase("DOPPIO_DONATING_BKL"))
	    {
	        // Shared table for DOPPIO_DONATING and DOPPIO_DONATING_BKL; it has no cases for 2, 4,
	        // 7, 16, 19, 25 or 26, and with no default those arrivals return the empty array.
	        switch(stato_arrivo)
	        {
	            case 1:
	            {
	                int [] ACQUISITA_RECIPIENT = {-1};

	                ret= ACQUISITA_RECIPIENT.clone();
	                break;
	            }
	            case 3:
	            {
	                int [] RIFIUTATA_OLO_RECIPIENT = {13};

	                ret= RIFIUTATA_OLO_RECIPIENT.clone();
	                break;
	            }
	            case 5:
	            {
	                int[] VALIDATING_RECIPIENT= {13,17,6};

	                ret= VALIDATING_RECIPIENT.clone();
	                break;
	            }
	            case 6:
	            {
	                int [] INVIATAPITAGORA_RECIPIENT = {17};

	                ret= INVIATAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 8:
	            {
	                int [] RIFIUTATAPITAGORA_RECIPIENT = {23,24,5,6};

	                ret= RIFIUTATAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 9:
	            {
	                int [] ANNULLATA_RECIPIENT = {6,10,17,13,5};

	                ret= ANNULLATA_RECIPIENT.clone();
	                break;
	            }
	            case 10:
	            {
	                int [] VALIDATAOK_RECIPIENT = {1,4,5,16,22,6,15,13,17,20};

	                ret= VALIDATAOK_RECIPIENT.clone();
	                break;
	            }
	            case 11:
	            {
	                int [] DISDETTA_RECIPIENT = {1,4,5,22,6,13,17,20};

	                ret= DISDETTA_RECIPIENT.clone();
	                break;
	            }
	            case 12:
	            {
	                int [] ESPLETATA_RECIPIENT = {10,5,6};

	                ret= ESPLETATA_RECIPIENT.clone();
	                break;
	            }
	            case 13:
	            {
	                int [] ACCETTATA_RECIPIENT = {22};

	                ret= ACCETTATA_RECIPIENT.clone();
	                break;
	            }
	            case 14:
	            {
	                int [] ACCETTATAKO_RECIPIENT = {22};

	                ret= ACCETTATAKO_RECIPIENT.clone();
	                break;
	            }
	            case 15:
	            {
	                int [] ACQUISITAPITAGORA_RECIPIENT = {6};

	                ret= ACQUISITAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 17:
	            {
	                int [] INVIATADUMBO_RECIPIENT = {5};

	                ret= INVIATADUMBO_RECIPIENT.clone();
	                break;
	            }
	            case 18:
	            {
	                int [] CHIUSA_RECIPIENT = {6,10};

	                ret= CHIUSA_RECIPIENT.clone();
	                break;
	            }
	            case 20:
	            {
	                int[] VERIFICATAOK_RECIPIENT= {24,1};

	                ret= VERIFICATAOK_RECIPIENT.clone();
	                break;
	            }
	            case 21:
	            {
	                int[] VERIFICATAKO_RECIPIENT= {23,24};

	                ret= VERIFICATAKO_RECIPIENT.clone();
	                break;
	            }
	            // Arrival 22 plays the part that 2 plays in FONIA: arrivals 13 and 14 in this
	            // table require 22 as their predecessor.
	            case 22:
	            {
	                int [] INVIOOLO_RECIPIENT = {20,13};

	                ret= INVIOOLO_RECIPIENT.clone();
	                break;
	            }
	            case 23:
	            {
	                // Arrival 23 follows 1 and arrival 24 follows 23; arrival 20 then accepts 24
	                // or 1, and arrival 21 accepts 23 or 24.
	                int [] ATTESAVERIFICA_FONIA_RECIPIENT = {1};

	                ret= ATTESAVERIFICA_FONIA_RECIPIENT.clone();
	                break;
	            }
	            case 24:
	            {
	                int [] ATTESAVERIFICA_DATI_RECIPIENT = {23};

	                ret= ATTESAVERIFICA_DATI_RECIPIENT.clone();
	                break;
	            }
	        }
	    } else if(tipo_processo.equalsIgnoreCase("ADSL"))
	    {
	        // ADSL table; it has a case for every arrival state from 1 to 21 and none above, and
	        // apart from ADSL_BKL it is the only table with a case for arrival 7.
	        switch(stato_arrivo)
	        {
	            case 1:
	            {
	                int [] ACQUISITA_RECIPIENT = {-1};
	
	                ret= ACQUISITA_RECIPIENT.clone();
	                break;
	            }
	            case 2:
	            {
	                // ADSL accepts 20 or 16 before arrival 2, whereas FONIA and NAKED accept 26 or
	                // 16.
	                int [] INVIATA_RECIPIENT = {20,16};
	
	                ret= INVIATA_RECIPIENT.clone();
	                break;
	            }
	            case 3:
	            {
	                int [] RIFIUTATA_OLO_RECIPIENT = {13};
	
	                ret= RIFIUTATA_OLO_RECIPIENT.clone();
	                break;
	            }
	            case 4:
	            {
	                int [] VALIDATA_OLO_RECIPIENT = {13};
	
	                ret= VALIDATA_OLO_RECIPIENT.clone();
	                break;
	            }
	            case 5:
	            {
	                // 6 appears twice; the allowed set is 13, 4, 6, 17 and 15.
	                int[] VALIDATING_RECIPIENT= {13,4,6,17,15,6};
	
	                ret= VALIDATING_RECIPIENT.clone();
	                break;
	            }
	            case 6:
	            {
	                int [] INVIATAPITAGORA_RECIPIENT = {17};
	
	                ret= INVIATAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 7:
	            {
	                int [] VALIDATAPITAGORA_RECIPIENT = {15};

	                ret= VALIDATAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 8:
	            {
	                // 8 is in its own list, so a request already in state 8 may take arrival 8
	                // again.
	                int [] RIFIUTATAPITAGORA_RECIPIENT = {6,15,19,5,8};
	
	                ret= RIFIUTATAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 9:
	            {
	                int [] ANNULLATA_RECIPIENT = {7,10,13,16,4,5};
	
	                ret= ANNULLATA_RECIPIENT.clone();
	                break;
	            }
	            case 10:
	            {
	                // Arrival 10 accepts only 7, 5 and 20, and arrival 7 accepts only 15, so one
	                // route into 10 is 15 -> 7 -> 10.
	                int [] VALIDATAOK_RECIPIENT = {7,5,20};
	
	                ret= VALIDATAOK_RECIPIENT.clone();
	                break;
	            }
	            case 11:
	            {
	                int [] DISDETTA_RECIPIENT = {1,4,5,2,7,6,13,15,16,17,20};
	
	                ret= DISDETTA_RECIPIENT.clone();
	                break;
	            }
	            case 12:
	            {
	                int [] ESPLETATA_RECIPIENT = {10,5,7};
	
	                ret= ESPLETATA_RECIPIENT.clone();
	                break;
	            }
	            case 13:
	            {
	                int [] ACCETTATA_RECIPIENT = {2};
	
	                ret= ACCETTATA_RECIPIENT.clone();
	                break;
	            }
	            case 14:
	            {
	                int [] ACCETTATAKO_RECIPIENT = {2};
	
	                ret= ACCETTATAKO_RECIPIENT.clone();
	                break;
	            }
	            case 15:
	            {
	                int [] ACQUISITAPITAGORA_RECIPIENT = {6};
	
	                ret= ACQUISITAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 16:
	            {
	                int [] ATTESAREINVIO_RECIPIENT = {2,13};
	
	                ret= ATTESAREINVIO_RECIPIENT.clone();
	                break;
	            }
	            case 17:
	            {
	                int [] INVIATADUMBO_RECIPIENT = {5};            
	
	                ret= INVIATADUMBO_RECIPIENT.clone();
	                break;
	            }
	            case 18:
	            {
	                int [] CHIUSA_RECIPIENT = {6,15,7,10};
	
	                ret= CHIUSA_RECIPIENT.clone();
	                break;
	            }
	            case 19:
	            {
	                int [] ATTESAVERIFICA_RECIPIENT = {1};
	
	                ret= ATTESAVERIFICA_RECIPIENT.clone();
	                break;
	            }
	            case 20:
	            {
	                int[] VERIFICATAOK_RECIPIENT= {19,1};
	
	                ret= VERIFICATAOK_RECIPIENT.clone();
	                break;
	            }
	            case 21:
	            {
	                int[] VERIFICATAKO_RECIPIENT= {19};
	
	                ret= VERIFICATAKO_RECIPIENT.clone();
	                break;
	            }
	        }
	    } else if(tipo_processo.equalsIgnoreCase("FONIA_BKL")) 
	    {
	        // FONIA_BKL table; it has no cases for 2, 3, 4, 7, 13, 14, 16 or 22 to 24, so those
	        // arrivals return the empty array for this process.
	        switch(stato_arrivo)
	        {
	            case 1:
	            {
	                int [] ACQUISITA_RECIPIENT = {-1};
	
	                ret= ACQUISITA_RECIPIENT.clone();
	                break;
	            }
	            case 5:
	            {
	                int[] VALIDATING_RECIPIENT= {17};
	
	                ret= VALIDATING_RECIPIENT.clone();
	            }
	            // nessun break: prosegue con gli stati di INVIATA_DUMBO
	            case 17:
	            {
	                // Reached for arrival 17 and, through the fall-through from case 5, for
	                // arrival 5 as well, so in FONIA_BKL both arrivals accept exactly 26, 20, 5,
	                // 17 and 6.
	                int [] INVIATADUMBO_RECIPIENT = {26,20,5,17,6};
	
	                ret= INVIATADUMBO_RECIPIENT.clone();
	                break;
	            }
	            case 6:
	            {
	                int [] INVIATAPITAGORA_RECIPIENT = {17};
	
	                ret= INVIATAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 8:
	            {
	                int [] RIFIUTATAPITAGORA_RECIPIENT = {6,19};
	
	                ret= RIFIUTATAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 9:
	            {
	                int [] ANNULLATA_RECIPIENT = {6,10,17};
	
	                ret= ANNULLATA_RECIPIENT.clone();
	                break;
	            }
	            case 10:
	            {
	                int [] VALIDATAOK_RECIPIENT = {1,6,15,17,26,20};
	
	                ret= VALIDATAOK_RECIPIENT.clone();
	                break;
	            }
	            case 11:
	            {
	                int [] DISDETTA_RECIPIENT = {1,6,17,26,20};
	
	                ret= DISDETTA_RECIPIENT.clone();
	                break;
	            }
	            case 12:
	            {
	                int [] ESPLETATA_RECIPIENT = {10,6,17};
	
	                ret= ESPLETATA_RECIPIENT.clone();
	                break;
	            }
	            case 15:
	            {
	                int [] ACQUISITAPITAGORA_RECIPIENT = {6};
	
	                ret= ACQUISITAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 18:
	            {
	                int [] CHIUSA_RECIPIENT = {6,10};
	
	                ret= CHIUSA_RECIPIENT.clone();
	                break;
	            }
	            case 19:
	            {
	                int [] ATTESAVERIFICA_RECIPIENT = {1};
	
	                ret= ATTESAVERIFICA_RECIPIENT.clone();
	                break;
	            }
	            case 20:
	            {
	                int[] VERIFICATAOK_RECIPIENT= {19};
	
	                ret= VERIFICATAOK_RECIPIENT.clone();
	                break;
	            }
	            case 21:
	            {
	                int[] VERIFICATAKO_RECIPIENT= {19,25};
	
	                ret= VERIFICATAKO_RECIPIENT.clone();
	                break;
	            }
	            case 25:
	            {
	                int [] ATTESAVERIFICA_DNAGGIUNTIVI_RECIPIENT = {20};
	
	                ret= ATTESAVERIFICA_DNAGGIUNTIVI_RECIPIENT.clone();
	                break;
	            }
	            case 26:
	            {
	                int [] VERIFICATAOK_DEFINITIVO_RECIPIENT = {20,25,1};
	
	                ret= VERIFICATAOK_DEFINITIVO_RECIPIENT.clone();
	                break;
	            }
	        }
	    } else if(tipo_processo.equalsIgnoreCase("ADSL_BKL"))
	    {
	        // ADSL_BKL table; like FONIA_BKL it has no cases for 2, 3, 4, 13, 14 or 16, but it
	        // adds arrival 7, which accepts only 15, and has no cases for 25 or 26.
	        switch(stato_arrivo)
	        {
	            case 1:
	            {
	                int [] ACQUISITA_RECIPIENT = {-1};
	
	                ret= ACQUISITA_RECIPIENT.clone();
	                break;
	            }
	            case 5:
	            {
	                int[] VALIDATING_RECIPIENT= {17};
	
	                ret= VALIDATING_RECIPIENT.clone();
	            }
	            // nessun break: prosegue con gli stati di INVIATA_DUMBO
	            case 17:
	            {
	                // Also reached for arrival 5 through the fall-through above, so both arrivals
	                // accept 20, 5, 17 and 6.
	                int [] INVIATADUMBO_RECIPIENT = {20,5,17,6};
	
	                ret= INVIATADUMBO_RECIPIENT.clone();
	                break;
	            }
	            case 6:
	            {
	                int [] INVIATAPITAGORA_RECIPIENT = {17};
	
	                ret= INVIATAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 7:
	            {
	                int [] VALIDATAPITAGORA_RECIPIENT = {15};
	
	                ret= VALIDATAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 8:
	            {
	                int [] RIFIUTATAPITAGORA_RECIPIENT = {6,15,19};
	
	                ret= RIFIUTATAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 9:
	            {
	                int [] ANNULLATA_RECIPIENT = {7,10};
	
	                ret= ANNULLATA_RECIPIENT.clone();
	                break;
	            }
	            case 10:
	            {
	                int [] VALIDATAOK_RECIPIENT = {7,20};
	
	                ret= VALIDATAOK_RECIPIENT.clone();
	                break;
	            }
	            case 11:
	            {
	                int [] DISDETTA_RECIPIENT = {1,7,6,15,17,20};
	
	                ret= DISDETTA_RECIPIENT.clone();
	                break;
	            }
	            case 12:
	            {
	                int [] ESPLETATA_RECIPIENT = {10,7};
	
	                ret= ESPLETATA_RECIPIENT.clone();
	                break;
	            }
	            case 15:
	            {
	                int [] ACQUISITAPITAGORA_RECIPIENT = {6};
	
	                ret= ACQUISITAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 18:
	            {
	                int [] CHIUSA_RECIPIENT = {6,15,7,10};
	
	                ret= CHIUSA_RECIPIENT.clone();
	                break;
	            }
	            case 19:
	            {
	                int [] ATTESAVERIFICA_RECIPIENT = {1};
	
	                ret= ATTESAVERIFICA_RECIPIENT.clone();
	                break;
	            }
	            case 20:
	            {
	                int[] VERIFICATAOK_RECIPIENT= {19,1};
	
	                ret= VERIFICATAOK_RECIPIENT.clone();
	                break;
	            }
	            case 21:
	            {
	                int[] VERIFICATAKO_RECIPIENT= {19};
	
	                ret= VERIFICATAKO_RECIPIENT.clone();
	                break;
	            }
	        }
	
	    } else if(tipo_processo.equalsIgnoreCase("NAKED"))
	    {
	        
	        // NAKED table; its allowed sets match FONIA's except that arrival 12 does not accept
	        // 26 or 20 and arrival 18 also accepts 5.
	        switch(stato_arrivo)
	        {
	            case 1:
	            {
	                int [] ACQUISITA_RECIPIENT = {-1};
	
	                ret= ACQUISITA_RECIPIENT.clone();
	                break;
	            }
	            case 2:
	            {
	                int [] INVIATA_RECIPIENT = {26,16};
	
	                ret= INVIATA_RECIPIENT.clone();
	                break;
	            }
	            case 3:
	            {
	                int [] RIFIUTATA_OLO_RECIPIENT = {13};
	
	                ret= RIFIUTATA_OLO_RECIPIENT.clone();
	                break;
	            }
	            case 4:
	            {
	                int [] VALIDATA_OLO_RECIPIENT = {13};
	
	                ret= VALIDATA_OLO_RECIPIENT.clone();
	                break;
	            }
	            case 5:
	            {
	                int[] VALIDATING_RECIPIENT= {13,4,17,6};
	
	                ret= VALIDATING_RECIPIENT.clone();
	                break;
	            }
	            case 6:
	            {
	                int [] INVIATAPITAGORA_RECIPIENT = {17};
	
	                ret= INVIATAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 8:
	            {
	                int [] RIFIUTATAPITAGORA_RECIPIENT = {19,6,5,19};
	
	                ret= RIFIUTATAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 9:
	            {
	                int [] ANNULLATA_RECIPIENT = {6,10,17,13,16,4,5};
	
	                ret= ANNULLATA_RECIPIENT.clone();
	                break;
	            }
	            case 10:
	            {
	                int [] VALIDATAOK_RECIPIENT = {1,4,5,16,2,6,15,13,17,26,20};
	
	                ret= VALIDATAOK_RECIPIENT.clone();
	                break;
	            }
	            case 11:
	            {
	                int [] DISDETTA_RECIPIENT = {1,4,5,2,6,13,16,17,26,20};
	
	                ret= DISDETTA_RECIPIENT.clone();
	                break;
	            }
	            case 12:
	            {
	                int [] ESPLETATA_RECIPIENT = {10,6,5,17};
	
	                ret= ESPLETATA_RECIPIENT.clone();
	                break;
	            }
	            case 13:
	            {
	                int [] ACCETTATA_RECIPIENT = {2};
	
	                ret= ACCETTATA_RECIPIENT.clone();
	                break;
	            }
	            case 14:
	            {
	                int [] ACCETTATAKO_RECIPIENT = {2};
	
	                ret= ACCETTATAKO_RECIPIENT.clone();
	                break;
	            }
	            case 15:
	            {
	                int [] ACQUISITAPITAGORA_RECIPIENT = {6};
	
	                ret= ACQUISITAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 16:
	            {
	                int [] ATTESAREINVIO_RECIPIENT = {2,13};
	
	                ret= ATTESAREINVIO_RECIPIENT.clone();
	                break;
	            }
	            case 17:
	            {
	                int [] INVIATADUMBO_RECIPIENT = {5,17};
	
	                ret= INVIATADUMBO_RECIPIENT.clone();
	                break;
	            }
	            case 18:
	            {
	                int [] CHIUSA_RECIPIENT = {6,5,10};
	
	                ret= CHIUSA_RECIPIENT.clone();
	                break;
	            }
	            case 19:
	            {
	                int [] ATTESAVERIFICA_RECIPIENT = {1};
	
	                ret= ATTESAVERIFICA_RECIPIENT.clone();
	                break;
	            }
	            case 20:
	            {
	                int[] VERIFICATAOK_RECIPIENT= {19};
	
	                ret= VERIFICATAOK_RECIPIENT.clone();
	                break;
	            }
	            case 21:
	            {
	                int[] VERIFICATAKO_RECIPIENT= {19,25};
	
	                ret= VERIFICATAKO_RECIPIENT.clone();
	                break;
	            }
	            case 25:
	            {
	                int [] ATTESAVERIFICA_DNAGGIUNTIVI_RECIPIENT = {20};
	
	                ret= ATTESAVERIFICA_DNAGGIUNTIVI_RECIPIENT.clone();
	                break;
	            }
	            case 26:
	            {
	                int [] VERIFICATAOK_DEFINITIVO_RECIPIENT = {20,25,1};
	
	                ret= VERIFICATAOK_DEFINITIVO_RECIPIENT.clone();
	                break;
	            }
	        }
	    } else if(tipo_processo.equalsIgnoreCase("NAKED_BKL"))
	    {
	        // NAKED_BKL table; its allowed sets match FONIA_BKL's except that arrivals 5 and 17
	        // accept 1, 5, 17 and 6 instead of 26, 20, 5, 17 and 6.
	        switch(stato_arrivo)
	        {
	            case 1:
	            {
	                int [] ACQUISITA_RECIPIENT = {-1};
	
	                ret= ACQUISITA_RECIPIENT.clone();
	                break;
	            }
	            case 5:
	            {
	                int[] VALIDATING_RECIPIENT= {17};
	
	                ret= VALIDATING_RECIPIENT.clone();
	            }
	            // nessun break: prosegue con gli stati di INVIATA_DUMBO
	            case 17:
	            {
	                int [] INVIATADUMBO_RECIPIENT = {1,5,17,6};

	                ret= INVIATADUMBO_RECIPIENT.clone();
	                break;
	            }
	            case 6:
	            {
	                int [] INVIATAPITAGORA_RECIPIENT = {17};
	
	                ret= INVIATAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 8:
	            {
	                int [] RIFIUTATAPITAGORA_RECIPIENT = {6,19};

	                ret= RIFIUTATAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 9:
	            {
	                int [] ANNULLATA_RECIPIENT = {6,10,17};
	
	                ret= ANNULLATA_RECIPIENT.clone();
	                break;
	            }
	            case 10:
	            {
	                int [] VALIDATAOK_RECIPIENT = {1,6,15,17,26,20};
	
	                ret= VALIDATAOK_RECIPIENT.clone();
	                break;
	            }
	            case 11:
	            {
	                int [] DISDETTA_RECIPIENT = {1,6,17,26,20};
	
	                ret= DISDETTA_RECIPIENT.clone();
	                break;
	            }
	            case 12:
	            {
	                int [] ESPLETATA_RECIPIENT = {10,6,17};
	
	                ret= ESPLETATA_RECIPIENT.clone();
	                break;
	            }
	            case 15:
	            {
	                int [] ACQUISITAPITAGORA_RECIPIENT = {6};

	                ret= ACQUISITAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 18:
	            {
	                int [] CHIUSA_RECIPIENT = {6,10};
	
	                ret= CHIUSA_RECIPIENT.clone();
	                break;
	            }
	            case 19:
	            {
	                int [] ATTESAVERIFICA_RECIPIENT = {1};
	
	                ret= ATTESAVERIFICA_RECIPIENT.clone();
	                break;
	            }
	            case 20:
	            {
	                int[] VERIFICATAOK_RECIPIENT= {19};
	
	                ret= VERIFICATAOK_RECIPIENT.clone();
	                break;
	            }
	            case 21:
	            {
	                int[] VERIFICATAKO_RECIPIENT= {19,25};
	
	                ret= VERIFICATAKO_RECIPIENT.clone();
	                break;
	            }
	            case 25:
	            {
	                int [] ATTESAVERIFICA_DNAGGIUNTIVI_RECIPIENT = {20};
	
	                ret= ATTESAVERIFICA_DNAGGIUNTIVI_RECIPIENT.clone();
	                break;
	            }
	            case 26:
	            {
	                int [] VERIFICATAOK_DEFINITIVO_RECIPIENT = {20,25,1};
	
	                ret= VERIFICATAOK_DEFINITIVO_RECIPIENT.clone();
	                break;
	            }
	        } // chiude lo switch
	        
	    } else if(tipo_processo.equalsIgnoreCase("NPg"))
	    {
	
	        // NPg table, matched ignoring case; compared with FONIA_BKL, arrival 10 does not
	        // accept 15, arrival 15 has no case and returns the empty array, and arrival 26 does
	        // not accept 1.
	        switch(stato_arrivo)
	        {
	            case 1:
	            {
	                int [] ACQUISITA_RECIPIENT = {-1};
	
	                ret= ACQUISITA_RECIPIENT.clone();
	                break;
	            }
	            case 5:
	            {
	                int[] VALIDATING_RECIPIENT= {17};
	
	                ret= VALIDATING_RECIPIENT.clone();
	            }
	            // nessun break: prosegue con gli stati di INVIATA_DUMBO
	            case 17:
	            {
	                // Shared by arrivals 5 and 17 through the fall-through, giving the same set as
	                // FONIA_BKL in a different order.
	                int [] INVIATADUMBO_RECIPIENT = {26,20,17,5,6};
	
	                ret= INVIATADUMBO_RECIPIENT.clone();
	                break;
	            }
	            case 6:
	            {
	                int [] INVIATAPITAGORA_RECIPIENT = {17};
	
	                ret= INVIATAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 8:
	            {
	                int [] RIFIUTATAPITAGORA_RECIPIENT = {6,19};
	
	                ret= RIFIUTATAPITAGORA_RECIPIENT.clone();
	                break;
	            }
	            case 9:
	            {
	                int [] ANNULLATA_RECIPIENT = {6,10,17};
	
	                ret= ANNULLATA_RECIPIENT.clone();
	                break;
	            }
	            case 10:
	            {
	                int [] VALIDATAOK_RECIPIENT = {1,6,17,26,20};
	
	                ret= VALIDATAOK_RECIPIENT.clone();
	                break;
	            }
	            case 11:
	            {
	                int [] DISDETTA_RECIPIENT = {1,6,17,26,20};
	
	                ret= DISDETTA_RECIPIENT.clone();
	                break;
	            }
	            case 12:
	            {
	                int [] ESPLETATA_RECIPIENT = {10,6,17};
	
	                ret= ESPLETATA_RECIPIENT.clone();
	                break;
	            }
	            case 18:
	            {
	                int [] CHIUSA_RECIPIENT = {6,10};
	
	                ret= CHIUSA_RECIPIENT.clone();
	                break;
	            }
	            case 19:
	            {
	                int [] ATTESAVERIFICA_RECIPIENT = {1};
	
	                ret= ATTESAVERIFICA_RECIPIENT.clone();
	                break;
	            }
	            case 20:
	            {
	                int[] VERIFICATAOK_RECIPIENT= {19};
	
	                ret= VERIFICATAOK_RECIPIENT.clone();
	                break;
	            }
	            case 21:
	            {
	                int[] VERIFICATAKO_RECIPIENT= {19,25};
	
	                ret= VERIFICATAKO_RECIPIENT.clone();
	                break;
	            }
	            case 25:
	            {
	                int [] ATTESAVERIFICA_DNAGGIUNTIVI_RECIPIENT = {20};
	
	                ret= ATTESAVERIFICA_DNAGGIUNTIVI_RECIPIENT.clone();
	                break;
	            }
	            case 26:
	            {
	                // Without 1 here an NPg request cannot go straight from 1 to 26, which FONIA,
	                // NAKED, FONIA_BKL and NAKED_BKL allow.
	                int [] VERIFICATAOK_DEFINITIVO_RECIPIENT = {20,25};
	
	                ret= VERIFICATAOK_DEFINITIVO_RECIPIENT.clone();
	                break;
	            }
	        } // chiude lo switch
	    }
	    
	    // Returns the array of the matching case, or the empty array from the start when no branch
	    // or case matched.
	    return ret;
	}
	
	/**
	 * Returns true only when ProcessMapper.haFaseII(processo) is true,
	 * StatoRichiestaRec.isStatoFinale reports the state as not final, and the state is not 1, 16,
	 * 19 or 20; for example, state 5 in such a process gives true.
	 */
	public static boolean haIniziatoFaseII(String processo,int statoCorrente) throws Exception
	{
	    boolean result = false;
        // Checked first, so isStatoFinale is not called for processes that report no phase II.
        if(!ProcessMapper.haFaseII(processo))
        {
            result = false;
        } else if (StatoRichiestaRec.isStatoFinale (new Long (statoCorrente)))
        {
            result = false;
        } else switch(statoCorrente)
        {
            // States 1, 16, 19 and 20 count as not yet started even though they are not final; any
            // other non-final value, including values absent from the tables such as 0, falls to
            // the default.
            case 1:
            case 16:
            case 19:
            case 20:
            result = false;
            break;
            // Reached only after both checks above have passed, so true here means the process has
            // a phase II and the state is not final.
            default:
            result = true;
        }
        
        return result;
	}
}
