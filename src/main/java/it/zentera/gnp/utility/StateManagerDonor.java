package it.zentera.gnp.utility;

import it.zentera.gnp.dao.db.hb.GnpRichiesteDonor;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonorDAO;

/**
 * Classe di utility che si occupa di gestire il controllo sullo stato di una richiesta prima della sua modifica.
 * Rappresenta cio' che nell'object model è detto StateManagerDonor 
 */
public class StateManagerDonor {
	
	// Queste costanti VANNO ASSOLUTAMENTE TENUTE SINCRONIZZATE CON LA TABELLA RELATIVA DI GNP_STATI!!!
	public final static int RICHIESTA_NON_PRESENTE = -1;
	public final static int TRANSIZIONE_NON_POSSIBILE = 0;
	
	/**
	 * Metodo che si occupa di verificare la possibilita' di effettuare la transizione.
	 * Valori di ritorno possibili:
	 * 	1) RICHIESTA_NON_PRESENTE
	 * 	2) TRANSIZIONE_NON_POSSIBILE
	 *	3) lo stato di partenza della richiesta, se la transizione e' possibile.
	 */
	public static int checkTransition(Long idRichiesta,int statoArrivo)
	{
		// Reads the current state from the database; the transition rule is applied against that
		// state.
		GnpRichiesteDonorDAO dao=new GnpRichiesteDonorDAO();
		GnpRichiesteDonor richiesta = dao.findById(idRichiesta);
		
		if(richiesta == null)
			return RICHIESTA_NON_PRESENTE;
		
		// A request row with a null state throws a NullPointerException here.
		int statoPartenza=richiesta.getStato().intValue();
		
		int[] ret=trovaStatiPrecedenti(statoArrivo);
		
		if (ret == null)
		{
			return TRANSIZIONE_NON_POSSIBILE;
		}
		
		if (isStatoContenuto(statoPartenza, ret))
			return statoPartenza;
		
		return TRANSIZIONE_NON_POSSIBILE;
	}
	
	/**
	 * Metodo che si occupa di tornare l'array in cui vengono espressi gli
	 * stati per l'operazione richiesta. Se non ritorna niente l'operazione richiesta non e' prevista
	 * dall'object model.
	 */
	static int[] trovaStatiPrecedenti(int statoArrivo) {
		int ret[] = null;
		// Each case lists the states from which that arrival state may be reached; duplicates in
		// an array do no harm.
		switch (statoArrivo) {
			case 1 : {
				int ACQUISITA_DONOR[]={RICHIESTA_NON_PRESENTE};
				ret=ACQUISITA_DONOR;
			 break;}
			case 2 : {
				int PRESA_IN_CARICO_DONOR[]={1};
				ret=PRESA_IN_CARICO_DONOR;
			 break;}
			case 8 : {
				int PRESA_IN_CARICO_KO_DONOR[]={1};
				ret=PRESA_IN_CARICO_KO_DONOR;
			 break;}
			case 3 : {
				int ATTESA_VERIFICA_DONOR[]={2};
				ret=ATTESA_VERIFICA_DONOR;
			 break;}
			case 4 : {
				// State 4 is also reachable from itself.
				int ACCETTATA_DONOR[]={3,4,2};
				ret=ACCETTATA_DONOR;
			 break;}
			case 9 : {
				int RIFIUTATA_DONOR[]={2,3,2};
				ret=RIFIUTATA_DONOR;
			 break;}
			case 7 : {
				// Expiry (7) is allowed from any of the active states 1 to 4.
				int SCADUTA_DONOR[]={1,2,3,4};
				ret=SCADUTA_DONOR;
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
