package it.zentera.gnp.utility;

/**
 * Classe di utility che si occupa di gestire il controllo sullo stato di una richiesta prima della sua modifica.
 * Rappresenta cio' che nell'object model è detto StateManagerNPG35 
 */
public class StateManagerNPg35 {
	
	// Queste costanti VANNO ASSOLUTAMENTE TENUTE SINCRONIZZATE CON LA TABELLA RELATIVA DI GNP_STATI!!!
	public final static int RICHIESTA_NON_PRESENTE = -1;
	public final static int TRANSIZIONE_NON_POSSIBILE = 0;
	
	/**
	 * Verifica della transizione disattivata: ritorna sempre 1.
	 */
	public static int CheckTransition(Long id_richiesta, int stato_arrivo, String tipo_processo) throws Exception {
	
		// No check is done: callers always get 1, whatever the arguments are.
		return 1;
	}

}
