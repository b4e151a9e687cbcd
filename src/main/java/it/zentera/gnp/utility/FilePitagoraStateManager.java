package it.zentera.gnp.utility;

import it.zentera.gnp.dao.db.hb.GnpPitagoraOutFile;
import it.zentera.gnp.dao.db.hb.GnpPitagoraOutFileDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *	Controlla la validità di una transizione di stato di un file Pitagora
 */

public class FilePitagoraStateManager {
    
	
	/**
	 * Maps each end state to the start states allowed to reach it; -1 stands for a file with no
	 * record yet.
	 */
	private static Map filePitagoraStateMatrix;

	static {
		filePitagoraStateMatrix = new HashMap();
		// State 1 is reachable only when the file does not exist yet (start state -1).
		filePitagoraStateMatrix.put(new Integer(1), new int[] { -1 });
		filePitagoraStateMatrix.put(new Integer(2), new int[] { 1 });
		filePitagoraStateMatrix.put(new Integer(3), new int[] { 2 });
		filePitagoraStateMatrix.put(new Integer(4), new int[] { 2 });
		filePitagoraStateMatrix.put(new Integer(5), new int[] { 1 });
	}
	
	/**
	 *	controlla la validità della transizione ottenuta dal passaggio ad un nuovo stato
	 * 	a partire dallo stato attuale del file associato ad un id di richiesta 
	 *  
	 *	@param idFile     id del file su cui verificare la transizione
	 *	@param endState   stato finale di arrivo del file Pitagora
	 */
	public static boolean checkTransition(Long idFile, int endState)
		throws Exception {

		int startState = -1;
		List currentFileList = null;
		GnpPitagoraOutFileDAO dao = new GnpPitagoraOutFileDAO();
		// With a null id no lookup is made, so the start state stays -1 and only a move to state 1
		// passes.
		if (idFile != null)
			currentFileList = dao.findByProperty("idFilePitagora", idFile);

		// Only the first matching record is read; an empty or null list counts as a missing file
		// (-1).
		startState =
			(
				currentFileList == null
					|| currentFileList.size() == 0
					? -1
					: ((GnpPitagoraOutFile) currentFileList.get(0)).getStato().intValue());

		return isValidTransition(startState, endState);

	}
	
	/**
	 *	controlla se è valida la transizione dallo stato di partenza a quello di arrivo
	 *  
	 *	@param startState   stato iniziale del file Pitagora
	 *	@param endState   stato finale del file Pitagora
	 */
	public static boolean isValidTransition(int startState, int endState)
		throws Exception {

		// An end state missing from the matrix gives null, which isContained turns into false.
		int[] possibleStates =
			(int[]) getPossibleStates(new Integer(endState));

		// verifico se lo stato di partenza è compreso 
		// nella lista di stati di possibile partenza
		return isContained(startState, possibleStates);

	}

	/**
	 *	Restituisce la lista di stati di possibile partenza a partire 
	 *  dallo stato in input
	 * 
	 * @param endState 
	 * @return Object
	 */
	private static Object getPossibleStates(Integer endState)
		throws Exception {

		return filePitagoraStateMatrix.get(endState);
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
		// A null or empty list of start states never allows a transition.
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

}
