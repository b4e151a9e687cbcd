package it.zentera.gnp.utility;

import it.zentera.gnp.dao.db.hb.homezone.HzRichiesteRec;
import it.zentera.gnp.dao.db.hb.homezone.HzRichiesteRecDAO;

import java.util.HashMap;
import java.util.Map;

/**
 *	Titolo: HZStateManager	Controlla la validita' di una transizione di stato di una richiesta GNP Homezone
 */
public class HZStateManager {
    
	
	/**
	 * Maps each end state to its allowed start states; -1 means the request does not exist.
	 */
	private static Map hzStateMatrix;

	static {
		hzStateMatrix = new HashMap();
		// A request can reach state 1 only when it does not exist yet.
		hzStateMatrix.put(new Integer(1), new int[] { -1 });
		hzStateMatrix.put(new Integer(2), new int[] { 1 });
	}
	

	/**
	 *	controlla la validita' della transizione ottenuta dal passaggio ad un nuovo stato
	 * 	a partire dallo stato attuale di una richiesta associata ad un id record 
	 *  
	 *	@param idRichiesta     id della richiesta su cui verificare la transizione
	 *	@param endState   stato finale di arrivo dello stato
	 */
	public static boolean checkTransition(Long idRichiesta, int endState)
		throws Exception {

		// di default lo stato di partenza è sconosciuto 
		// i.e. ad indicare una richiesta non esistente
		int startState = -1;
		HzRichiesteRec currentRequest = null;
		HzRichiesteRecDAO dao = new HzRichiesteRecDAO();
		// With a null id or no record found, the start state is -1, so only state 1 can be
		// reached.
		if (idRichiesta != null)
			currentRequest = dao.findById(idRichiesta);

		// A record with a null state throws a NullPointerException here.
		startState = (currentRequest == null) ? -1 : currentRequest.getStato().intValue();	
		return isValidTransition(startState, endState);	
	
		
		
		
	}	
	
	/**
	 *	controlla la validita' della transizione a partire dallo stato di partenza a quello di arrivo
	 *  
	 *	@param startState   stato iniziale della richiesta
	 *	@param endState   stato finale della richiesta
	 */
	public static boolean isValidTransition(int startState, int endState)
		throws Exception {

		// An end state outside the matrix gives null and so an invalid transition.
		int[] possibleStates =
			(int[]) getPossibleStates(new Integer(endState));

		// verifico se lo stato di partenza è compreso 
		// nella lista di stati di possibile partenza
		return isContained(startState, possibleStates);

	}

	
	/**
	 *	Verifica la presenza di actualState in possibleStates
	 * 
	 * @param actualState
	 * @param possibleStates
	 * @return boolean
	 */
	private static boolean isContained(int actualState, int[] possibleStates) {

		boolean thereIs = false;
		// A missing or empty list of start states always gives false.
		if (possibleStates == null || possibleStates.length == 0)
			return thereIs;
		for (int i = 0; i < possibleStates.length; i++) {
			if (actualState == possibleStates[i]) {
				thereIs = true;
				break;
			} else {
				continue;
			}
		}
		return thereIs;
	}
	/**
	 *	Restituisce la lista di stati di possibile partenza a partire 
	 *  dallo stato di arrivo.
	 * @param endState 
	 * @return Object
	 */
	private static Object getPossibleStates(Integer endState)
		throws Exception {
		return hzStateMatrix.get(endState);
	}
}
