/*
 * Validates state transitions for double-donating bridge records. trovaStatiPrecedenti maps a
 * target state to the states allowed to precede it, the private CheckTransition reads the record's
 * current state from the database and tests it against that list, and the public overload adds a
 * check on the linked business request when the target is 5. A transition returns the current
 * state when allowed, otherwise TRANSIZIONE_NON_POSSIBILE. checkStatoAttivo separately tests a
 * state against a fixed set.
 */
package it.zentera.gnp.utility;

import it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridge;
import it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridgeDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;

import java.util.HashSet;

public class DoubleDonatingStateManager {
	
	/**
	 * Filled once with states 1 to 7 by the static block and only read afterwards.
	 */
	private static HashSet RecDoppioDonatingSet = null;
	
	static{
		RecDoppioDonatingSet = new HashSet();
		RecDoppioDonatingSet.add(new Integer(1));
		RecDoppioDonatingSet.add(new Integer(2));
		RecDoppioDonatingSet.add(new Integer(3));
		RecDoppioDonatingSet.add(new Integer(4));
		RecDoppioDonatingSet.add(new Integer(5));
		RecDoppioDonatingSet.add(new Integer(6));
		RecDoppioDonatingSet.add(new Integer(7));
	}

	public static final int TRANSIZIONE_NON_POSSIBILE = 0;
	/**
	 * Marks a request absent from the database; it is the only allowed predecessor of state 1, so
	 * a move to 1 succeeds only for a new request and returns -1, which callers must not confuse
	 * with failure.
	 */
	public static final int RICHIESTA_NON_PRESENTE = -1;
	
	/**
	 * Returns the current state when allowed; e.g. target 2 with stored state 5 returns 5, stored
	 * state 4 returns 0, and target 9 returns 0 because its predecessor list is empty.
	 */
	private static int CheckTransition(Long id_richiesta, int stato_arrivo) throws Exception {
		try{
			int stato_presente = RICHIESTA_NON_PRESENTE;

			//TROVA GLI STATI DI PARTENZA AMMESSI PER LO STATO DI ARRIVO
			int[] ret = null;
			ret = DoubleDonatingStateManager.trovaStatiPrecedenti(stato_arrivo);
			if(ret.length==0){
				System.out.println("[StateManager]: Problemi con la richiesta " + id_richiesta);
				return TRANSIZIONE_NON_POSSIBILE;
			}
			else{
				GnpDoppioDonatingOloBridgeDAO recipientdao = new GnpDoppioDonatingOloBridgeDAO();
				GnpDoppioDonatingOloBridge richiestaDD = recipientdao.findById(id_richiesta);
				if(richiestaDD==null){
					stato_presente = RICHIESTA_NON_PRESENTE;
				}
				else
					stato_presente = richiestaDD.getStato().intValue();

				//CONTROLLA SE LO STATO TROVATO SUL DB È INTERNO TRA I FROM ESPLICITATI DAL CASE DEL POSSIBILE ARRIVO
				if(DoubleDonatingStateManager.isStatoContenuto(stato_presente, ret) == false){
					return TRANSIZIONE_NON_POSSIBILE;
				}
				else
					return stato_presente;
			}
		}
		catch(Exception ex){
			System.out.println("DoubleDonatingStateManager.CheckTransition() - Eccezione durante il controllo per la transizione di stato - "+ex.toString());
			throw ex;
		}
		
	}
	
	public static int CheckTransition(GnpDoppioDonatingOloBridge richiestaDD, int stato_arrivo) throws Exception {
		int check = CheckTransition(richiestaDD.getUniqueId(), stato_arrivo);
		// Moving to 5 also requires the linked GnpRichiesteRec to exist with state 13 or 22;
		// otherwise 0 overrides the state check.
		if(check!=TRANSIZIONE_NON_POSSIBILE && stato_arrivo==5){
			//controllo che lo stato della richiesta sia giusta per fare il trasfering

			GnpRichiesteRecDAO richBusinessDAO = new GnpRichiesteRecDAO();
			GnpRichiesteRec richBusiness = richBusinessDAO.findById(richiestaDD.getIdRichiesta());
			if(richBusiness ==null ){
				System.out.println("CheckTransition DoppioDonating. RICHIESTA DI BUSINESS NON TROVATA. ID RICHIESTA = " + richiestaDD.getIdRichiesta());
				return TRANSIZIONE_NON_POSSIBILE;
			}
			else{
				if(richBusiness.getStato().intValue()!=13&&richBusiness.getStato().intValue()!=22){
					return TRANSIZIONE_NON_POSSIBILE;
				}
				
			}
		}
		return check;
	}

	static boolean isStatoContenuto(int stato, int stati_prec[]){
		boolean presente = false;
		for(int i =0;i<stati_prec.length;i++) {
			if(stato==stati_prec[i]) {
				presente = true;
				break;
			}
		}
		return presente;
	}
	
	/**
	 * Unknown targets keep the empty array, which CheckTransition treats as not possible.
	 */
	static int[] trovaStatiPrecedenti(int stato_arrivo){
		int ret[] = new int[0];
		
		switch (stato_arrivo)
		{
			case 1:
			{  	
				int ACQUISITA_RECIPIENT[] = {RICHIESTA_NON_PRESENTE};
				ret = ACQUISITA_RECIPIENT;
				break;
			}
			case 2:
			{
				int INVIATA_RECIPIENT[] = {1,5};
				ret = INVIATA_RECIPIENT;
				break;
			}
			case 3:
			{
				int RIFIUTATA_OLO_RECIPIENT[] = {2};
				ret = RIFIUTATA_OLO_RECIPIENT;
				break;
			}
			case 4:
			{
				int VALIDATA_OLO_RECIPIENT[] = {3};
				ret = VALIDATA_OLO_RECIPIENT;
				break;
			}
			case 5:
			{
				int VALIDATING_RECIPIENT[] = {3,2};
				ret = VALIDATING_RECIPIENT;
				break;
			}
			case 6:
			{
				int INVIATAPITAGORA_RECIPIENT[] = {2};
				ret = INVIATAPITAGORA_RECIPIENT;
				break;
			}
			case 7:
			{
				int RIFIUTATAPITAGORA_RECIPIENT[] = {3};
				ret = RIFIUTATAPITAGORA_RECIPIENT;
				break;
			}
			case 8:
			{
				int DISDETTA_[] = {1,2,3,4,5};
				ret = DISDETTA_;
				break;
			}

			default:
				break;
		}//end SWITCH
		return ret;
	}
	
	/**
	 * An unlisted state throws rather than returning false, so the result is always true; processo
	 * is not read.
	 */
	public static boolean checkStatoAttivo(String processo,int statoCorrente) throws Exception {
		boolean result = false;

		if (RecDoppioDonatingSet.contains(new Integer(statoCorrente)))
			result = true;
		else
			throw new Exception("Processo non supportato");

		return result;
	}

}
