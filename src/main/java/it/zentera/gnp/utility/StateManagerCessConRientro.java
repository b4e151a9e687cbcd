package it.zentera.gnp.utility;

import it.zentera.gnp.log.ProcessLogger;

/**
 * Classe di utility che si occupa di gestire il controllo sullo stato di una richiesta prima della sua modifica.
 * Rappresenta cio' che nell'object model è detto StateManagerCessaConRientro 
 */
public class StateManagerCessConRientro {
	
	// Queste costanti VANNO ASSOLUTAMENTE TENUTE SINCRONIZZATE CON LA TABELLA RELATIVA DI GNP_STATI!!!
	public final static int RICHIESTA_NON_PRESENTE = -1;
	public final static int TRANSIZIONE_NON_POSSIBILE = 0;
	
	/**
	 * Metodo che si occupa di verificare la possibilita' di effettuare la transizione.
	 * Valori di ritorno possibili:
	 * 	1) TRANSIZIONE_NON_POSSIBILE
	 * 	2) statoPartenza, se corrispondente alla transizione possibile.
	 */
	public static int CheckTransition(int statoPartenza, int statoArrivo, ProcessLogger log) throws Exception {
		// Every step of the decision is written to the log with code "9999".
		log.write("9999","stato partenza: "+statoPartenza+" - stato arrivo: "+statoArrivo);
		// A null array means the arrival state has no allowed predecessors.
		int[] ret=trovaStatiPrecedenti(statoArrivo);
		log.write("9999","stati precedenti: ");
		int size = ret!=null ? ret.length : 0;
		for (int i=0;i<size;i++) log.write("9999",String.valueOf(ret[i]));
		
		if (ret == null) {
			log.write("9999","ret null - transizione non possibile");
			return TRANSIZIONE_NON_POSSIBILE;
		}
		// The starting state itself is returned on success, so callers cannot tell success from
		// failure if a state were 0.
		if (isStatoContenuto(statoPartenza, ret)) {
			log.write("9999","transizione possibile contenuto");
			return statoPartenza;
		} else {
			log.write("9999","stato non conenuto in stati possibili - transizione non possibile");
			return TRANSIZIONE_NON_POSSIBILE;
		}
	}
	
	/**
	 * Metodo che si occupa di tornare l'array in cui vengono espressi gli
	 * stati per l'operazione richiesta. Se non ritorna niente l'operazione richiesta non e' prevista
	 * dall'object model.
	 */
	static int[] trovaStatiPrecedenti(int statoArrivo) {
		int ret[] = null;
		// Allowed transitions: 1 only from "not present" (-1); 2 from 1; 3, 4 and 5 only from 2.
		switch (statoArrivo) {
			case 1 : {
				int ACQUISITA_CESS[]={RICHIESTA_NON_PRESENTE};
				ret=ACQUISITA_CESS;
			 break;}
			case 2 : {
				int INVIATARETAIL_CESS[]={1};
				ret=INVIATARETAIL_CESS;
			 break;}
			case 3 : {
				int ANNULLATA_CESS[]={2};
				ret=ANNULLATA_CESS;
			 break;}
			case 4 : {
				int RIFIUTATA_CESS[]={2};
				ret=RIFIUTATA_CESS;
			 break;}
			case 5 : {
				int ESPLETATA_CESS[]={2};
				ret=ESPLETATA_CESS;
			 break;}
			default : {

		 break;}
		}

		return ret;
	}

	/**
	 * Metodo di utility che si occupa di verificare se, soddisfatto il routing dello stato, esso
	 * è presente nel array contenente i possibili stati precedenti.
	 */
	static boolean isStatoContenuto(int stato, int stati_prec[]) {
		// Linear scan; a null array would throw, so callers check for null first.
		boolean presente = false;
		for ( int i = 0; i < stati_prec.length; i++) {
			if (stato == stati_prec[i])
			{
				presente = true;
				break;
			}
		}
		return presente;
	}

}
