/*
 * Builds Hibernate restrictions over request records and runs them through DAO objects to fetch
 * the requests each sending step needs: by state and correlation code, those past their OLO wait,
 * those ready to send to OLO, and those ready for the regulatory and xDSL paths. Several queries
 * switch state values and filters on flags read from Resources at call time. The multiline methods
 * instead loop over grouping records, query the DAO once per correlation id, and return a map from
 * each grouping record to its non-empty request list. Every method is static and builds a new DAO
 * per call.
 */
package it.zentera.gnp.dao;

import it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridgeDAO;
import it.zentera.gnp.dao.db.hb.GnpMlineaMsede;
import it.zentera.gnp.dao.db.hb.GnpMlineaMsedeNPG35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.helper.MultiLineaHelper;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Resources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class RichiestaRecipientLoader 
{
	/**
	 * Private so the class cannot be instantiated; its members are all static and are used through
	 * the class name.
	 */
	private RichiestaRecipientLoader()
	{
	}
	
	
	/**
	 * Matches records whose stato is any value in states and whose daInviare and cow equal the
	 * given arguments; the three restrictions go to findByCriteria as entries of one list, and its
	 * result is returned unchanged.
	 */
	public static List getRequestByCriteria(List states, Long daInviare, String cow)
	{
		List dtoList = null;
		ArrayList criterion = new ArrayList();
		criterion.add(Restrictions.in("stato",states));
		criterion.add(Restrictions.eq("daInviare",daInviare));
		criterion.add(Restrictions.eq("cow",cow));
		GnpRichiesteRecDAO dao = new GnpRichiesteRecDAO();
		dtoList = dao.findByCriteria(criterion);
		return dtoList;
	}
	
    public static List getRequestByCriteria(List states, String codiceCorrelazione, boolean isPrjMlMs)
    {
        List dtoList = null;
        ArrayList criterion = new ArrayList();
        criterion.add(Restrictions.in("stato",states));
        criterion.add(Restrictions.eq("codCorrelazione",codiceCorrelazione));
        // The boolean is stored as a number: true selects rows with prjMlMs 1 and false selects
        // rows with prjMlMs 0, so callers pick exactly one of the two prjMlMs groups.
        criterion.add(Restrictions.eq("prjMlMs", new Long(isPrjMlMs?1:0)));
        
        
        GnpRichiesteRecDAO dao = new GnpRichiesteRecDAO();
        dtoList = dao.findByCriteria(criterion);
        return dtoList;
    }
	public static List getRequestFineWaitOLOStandard() throws Exception
	{
		List dtoList = null;
		GnpRichiesteRecDAO dao = new GnpRichiesteRecDAO();
		ArrayList criterion = new ArrayList();
		Criterion standardRequestCrit1, standardRequestCrit2, standardRequestCrit3, totalCrit;
		boolean activeA375 = Resources.isActiveValidazionePitagoraA375(); 
		
		// All three conditions below require prjMlMs 0, and a row is returned if it meets any of
		// them. The first is stato 13 with dfw strictly before the truncated current date. The
		// second is stato 4, plus verificataA375 '1' when the A375 flag is on. The third is stato
		// 4 with dfw before that date and verificataA375 '0' or null. With the flag off, every row
		// the third matches is already matched by the second.
		standardRequestCrit1 = Restrictions.and( Restrictions.and(Restrictions.eq("stato", new Long(13)), Restrictions.lt("dfw", DateUtils.troncaOra(new Date()))), Restrictions.eq("prjMlMs", new Long(0)));
		if(activeA375){
			standardRequestCrit2 = Restrictions.and( Restrictions.and(Restrictions.eq("stato", new Long(4)),Restrictions.eq("prjMlMs", new Long(0))), Restrictions.eq("verificataA375","1"));
		}else{
			standardRequestCrit2 =  Restrictions.and(Restrictions.eq("stato", new Long(4)),Restrictions.eq("prjMlMs", new Long(0)));   //Rientrare se in attesa di reinvio.
		}
		standardRequestCrit3 = Restrictions.and( Restrictions.and(Restrictions.and(Restrictions.eq("stato", new Long(4)),Restrictions.lt("dfw", DateUtils.troncaOra(new Date()))),Restrictions.or( Restrictions.eq("verificataA375", "0" ), Restrictions.isNull("verificataA375"))), Restrictions.eq("prjMlMs", new Long(0))); // Rientrare (stato 4) da PitAno o dati PitAno non modificati. 
		
		
		totalCrit = Restrictions.or( Restrictions.or(standardRequestCrit1,standardRequestCrit2), standardRequestCrit3);
				
		criterion.add(totalCrit);
		dtoList = dao.findByCriteria(criterion);
		return dtoList;
	}
	
	public static List getStandardRequestToSendOLO() throws Exception
	{
		List resultList = null;
		List processList = new ArrayList();
		processList.add("ADSL");
		processList.add("FONIA");
		processList.add("NAKED");
		
		List processListAgg = new ArrayList();
		processListAgg.add("FONIA");
		processListAgg.add("NAKED");
		
		
		
		GnpRichiesteRecDAO dao = new GnpRichiesteRecDAO();
		ArrayList criterion = new ArrayList();
		Criterion acquisiteCrit, attesaReinvioCrit, totalCrit;
		Criterion acquisiteCritNoAgg;
		boolean activeA375 = Resources.isActiveValidazionePitagoraA375();
		
		// The flag changes only the resend condition. In both branches acquisiteCrit is daInviare
		// 1 with stato 26 and processo FONIA or NAKED, and acquisiteCritNoAgg is daInviare 1 with
		// stato 20 and processo ADSL.
		if(activeA375){
			acquisiteCrit =  Restrictions.and(Restrictions.and(Restrictions.eq("stato",new Long(26)),Restrictions.eq("daInviare",new Long(1))),Restrictions.in("processo",processListAgg));
			acquisiteCritNoAgg =  Restrictions.and(Restrictions.and(Restrictions.eq("stato",new Long(20)),Restrictions.eq("daInviare",new Long(1))),Restrictions.eq("processo","ADSL"));
			// Resend rows need daInviare 1, stato 16 and dataReinvioOlo on or before the truncated
			// current date, since le is inclusive. In this branch any prjMlMs value passes, while
			// the other branch keeps only prjMlMs 0.
			attesaReinvioCrit = Restrictions.and(Restrictions.eq("daInviare",new Long(1)),Restrictions.and(Restrictions.eq("stato",new Long(16)),Restrictions.le("dataReinvioOlo",DateUtils.troncaOra(new Date()))));   
			}else{
				acquisiteCrit =  Restrictions.and(Restrictions.and(Restrictions.eq("stato",new Long(26)),Restrictions.eq("daInviare",new Long(1))),Restrictions.in("processo",processListAgg));
				acquisiteCritNoAgg =  Restrictions.and(Restrictions.and(Restrictions.eq("stato",new Long(20)),Restrictions.eq("daInviare",new Long(1))),Restrictions.eq("processo","ADSL"));
				attesaReinvioCrit = Restrictions.and( Restrictions.and(Restrictions.eq("daInviare",new Long(1)),Restrictions.and(Restrictions.eq("stato",new Long(16)),Restrictions.le("dataReinvioOlo",DateUtils.troncaOra(new Date())))),Restrictions.eq("prjMlMs", new Long(0)));
		}
		
		totalCrit = Restrictions.or(Restrictions.or(acquisiteCrit,attesaReinvioCrit),acquisiteCritNoAgg);
		
		
		criterion.add(totalCrit);
		
		resultList = dao.findByCriteria(criterion);
		// Collections.sort reorders the returned list in place, oldest reception date first.
		// Because the sort is stable, rows with equal dates keep the order the DAO returned.
		Collections.sort(resultList,new DataRicezioneComparator());
		return resultList;
	}
	
	public static List getRichiesteDoppioDonatingToSendOLO() throws Exception
	{
		List resultList = null;
		List<String> processList = new ArrayList<String>();
		GnpDoppioDonatingOloBridgeDAO dao = new GnpDoppioDonatingOloBridgeDAO();

		processList.add("DOPPIO_DONATING");
		ArrayList criterion = new ArrayList();
		Criterion acquisiteCrit;
		// Matches daInviare 1 rows that are either in stato 1, or in stato 5 with dataReinvioOlo
		// on or before the truncated current date. The sort below then puts the oldest
		// dataCreazione first.
		acquisiteCrit = Restrictions.or(Restrictions.and(Restrictions.eq("stato",new Long(1)),Restrictions.eq("daInviare",new Long(1))),Restrictions.and( Restrictions.and(Restrictions.eq("stato",new Long(5)),Restrictions.eq("daInviare",new Long(1))),Restrictions.le("dataReinvioOlo",DateUtils.troncaOra(new Date()))));
		criterion.add(acquisiteCrit);
		resultList = dao.findByCriteria(criterion);
		Collections.sort(resultList,new DataRicezioneComparatorDD());
		
		return resultList;
	}
	
    
	
//	 Cerca le richieste standard nei processi richiesti che risultano recuperate dalle code in attesa di essere inviate in pitagora regolatorio; 
	//In caso di processo diverso da <em>NPG</em> verranno ricercate solo le richieste stato 5 mentre in caso di <em>NPG</em> si cercano anche quelle in attesa di validazione a 375
	public static List getStandardRequestToSendPitagoraReg(boolean isActiveBlackListManage) throws Exception
	{
		List resultList = null;
		ArrayList criterion = new ArrayList();
		GnpRichiesteRecDAO dao = new GnpRichiesteRecDAO();
		Criterion totalCrit = null;
		
		boolean flagA375 = Resources.isActiveValidazionePitagoraA375();
		// The start states depend on the A375 flag. With it on, the DOPPIO_DONATING_BKL condition
		// uses stato 20 and the FONIA_BKL/NPg conditions use stato 26; with it off, both use stato
		// 1.
		Long statoPartenzaBKL_NPG = flagA375?new Long(20):new Long(1);
		Long statoPartenzaNPG = flagA375?new Long(26):new Long(1);
		
		//acquisite e con dati di pitagora aggiornati ma non ancora verticalizzate
		Criterion criterionValidatingStandard = Restrictions.and(Restrictions.and(Restrictions.and(Restrictions.and(Restrictions.in("processo", new String[]{"FONIA", "FONIA_BKL", "NPg", "DOPPIO_DONATING", "DOPPIO_DONATING_BKL"}),Restrictions.eq("stato",new Long(5))),Restrictions.eq("daInviare",new Long(1))),Restrictions.eq("prjMlMs", new Long(0))),Restrictions.eq("flagVerticalizzato","N"));
		
		//acquisite BKL
		Criterion acquisiteBlackListStandard = Restrictions.and(Restrictions.and(Restrictions.and(Restrictions.and(Restrictions.eq("processo","DOPPIO_DONATING_BKL"),Restrictions.eq("stato",statoPartenzaBKL_NPG)),Restrictions.eq("daInviare",new Long(1))),Restrictions.eq("prjMlMs", new Long(0))),Restrictions.eq("flagVerticalizzato","N"));
		//acquisite NPG
		Criterion acquisiteNPg = Restrictions.and(Restrictions.and(Restrictions.and(Restrictions.in("processo", new String[]{"FONIA_BKL", "NPg"}),Restrictions.eq("stato",statoPartenzaNPG)),Restrictions.eq("daInviare",new Long(1))),Restrictions.eq("flagVerticalizzato","N"));
		//acquisite NPG senza flagStopNpg
		Criterion acquisiteNPg_StopPitagora = Restrictions.and(Restrictions.and(Restrictions.and(Restrictions.in("processo", new String[]{"FONIA_BKL", "NPg"}),Restrictions.eq("stato",statoPartenzaNPG)),Restrictions.and(Restrictions.eq("daInviare",new Long(1)),Restrictions.isNull("flagStopNpg"))),Restrictions.eq("flagVerticalizzato","N"));
		// All four conditions need daInviare 1 and flagVerticalizzato 'N', but the two NPg
		// conditions do not filter on prjMlMs. acquisiteNPg_StopPitagora is acquisiteNPg plus
		// flagStopNpg null. For example, with blacklist handling off and the regulatory NPg flag
		// on, an NPg row in stato 26 (A375 on) with daInviare 1 and flagVerticalizzato N is
		// returned whatever its prjMlMs and flagStopNpg.
		if(isActiveBlackListManage)
		{
			// The regulatory NPg flag in Resources decides whether NPg rows carrying a flagStopNpg
			// value are also sent. Blacklist handling only adds the DOPPIO_DONATING_BKL condition.
			if(Resources.isActivePitagoraRegolatiorioNpg())
				totalCrit = Restrictions.or(Restrictions.or(criterionValidatingStandard,acquisiteBlackListStandard),acquisiteNPg);	
			else	
				totalCrit = Restrictions.or(Restrictions.or(criterionValidatingStandard,acquisiteBlackListStandard),acquisiteNPg_StopPitagora);
		}else{
			if(Resources.isActivePitagoraRegolatiorioNpg())
				totalCrit = Restrictions.or(criterionValidatingStandard,acquisiteNPg);
			else
				totalCrit = Restrictions.or(criterionValidatingStandard,acquisiteNPg_StopPitagora);
		}
		criterion.add(totalCrit);
		
		resultList = dao.findByCriteria(criterion);
		return resultList;
	}
//	 Cerca le richieste standard nei processi richiesti che risultano recuperate dalle code in attesa di essere inviate in pitagora xdsl; 
	//In caso di processo diverso da <em>xDSL</em> verranno ricercate solo le richieste stato 5 mentre in caso di <em>xDSL</em> si cercano anche quelle in attesa di validazione a 375
	public static List getStandardRequestToSendPitagoraXdsl(boolean isActiveBlackListManage) throws Exception
	{
		List resultList = null;
		ArrayList criterion = new ArrayList();
		GnpRichiesteRecDAO dao = new GnpRichiesteRecDAO();
		Criterion totalCrit = null;
		
		Resources.isActiveValidazionePitagoraA375();
		// ADSL_BKL rows start from stato 20 whatever the A375 flag says, while NAKED_BKL rows
		// below use stato 26.
		Long statoPartenzaBKL = new Long(20);
		
		//acquisite e con dati di pitagora aggiornati ma non ancora verticalizzate
		Criterion criterionValidating = Restrictions.and(Restrictions.and(Restrictions.and(Restrictions.and(Restrictions.in("processo", new String[]{"ADSL", "ADSL_BKL", "NAKED", "NAKED_BKL"}),Restrictions.eq("stato",new Long(5))),Restrictions.eq("daInviare",new Long(1))),Restrictions.eq("prjMlMs", new Long(0))),Restrictions.eq("flagVerticalizzato","N"));
		
		//acquisite BKL
		Criterion acquisiteBlackListStandard = Restrictions.and(Restrictions.and(Restrictions.and(Restrictions.and(Restrictions.eq("processo","ADSL_BKL"),Restrictions.eq("stato",statoPartenzaBKL)),Restrictions.eq("daInviare",new Long(1))),Restrictions.eq("prjMlMs", new Long(0))),Restrictions.eq("flagVerticalizzato","N"));
		//acquisite BKL
		Criterion acquisiteBlackListAggStandard = Restrictions.and(Restrictions.and(Restrictions.and(Restrictions.and(Restrictions.eq("processo","NAKED_BKL"),Restrictions.eq("stato",new Long(26))),Restrictions.eq("daInviare",new Long(1))),Restrictions.eq("prjMlMs", new Long(0))),Restrictions.eq("flagVerticalizzato","N"));	
		// Without blacklist handling, only stato 5 rows are returned: processo ADSL, ADSL_BKL,
		// NAKED or NAKED_BKL, with daInviare 1, prjMlMs 0 and flagVerticalizzato N. With it,
		// ADSL_BKL rows in stato 20 and NAKED_BKL rows in stato 26 are added under the same other
		// filters.
		if(isActiveBlackListManage)
		{
			totalCrit = Restrictions.or(Restrictions.or(criterionValidating,acquisiteBlackListStandard),acquisiteBlackListAggStandard);
		}
		else
		{
			totalCrit = criterionValidating;
		}
		criterion.add(totalCrit);
		resultList = dao.findByCriteria(criterion);
		return resultList;
	}
	
	/**
	 * Queries once per grouping record, using its correlation id and the given stato. Records
	 * whose list is null or empty are left out, so an empty input or no matches gives an empty
	 * map. HashMap iteration order is unspecified, and when two records are equal as keys only the
	 * later list is kept.
	 */
	public static Map getMultilineaRequestToSend(List gnpMLineaMSedeDaInviare, int stato)throws Exception
	{
		Map map = new HashMap();
		List resultList = null;
		GnpRichiesteRecDAO dao = new GnpRichiesteRecDAO();
		
		for(int i=0;i<gnpMLineaMSedeDaInviare.size(); i++)
		{
			GnpMlineaMsede mLineaMsedeDto = (GnpMlineaMsede)gnpMLineaMSedeDaInviare.get(i);
			resultList = dao.getRichiesteDaInviareMultilinea(mLineaMsedeDto.getIdCorrelazione(), stato);
			if(resultList!=null && resultList.size()>0)
			{
				map.put(mLineaMsedeDto, resultList);
			}
		}
		return map;
	}
	
	/**
	 * Same loop as getMultilineaRequestToSend, typed for NPG35 grouping records and the DAO's
	 * NPG35 query.
	 */
	public static Map getMultilineaRequestToSendNPG35(List<GnpMlineaMsedeNPG35> gnpMLineaMSedeDaInviare, int stato)throws Exception
	{
		Map map = new HashMap();
		List<GnpRichiesteNpg35> resultList = null;
		GnpRichiesteRecDAO dao = new GnpRichiesteRecDAO();
		
		for(int i=0; i<gnpMLineaMSedeDaInviare.size(); i++)
		{
			GnpMlineaMsedeNPG35 mLineaMsedeDto = gnpMLineaMSedeDaInviare.get(i);
			resultList = dao.getRichiesteDaInviareMultilineaNPG35(mLineaMsedeDto.getIdCorrelazione(), stato);
			if(resultList!=null && resultList.size()>0)
			{
				map.put(mLineaMsedeDto, resultList);
			}
		}
		return map;
	}
	
	/**
	 * Takes the same NPG35 grouping type but fills the map from the DAO's NPG103 query, so the
	 * values are lists of GnpRichiesteNpg103.
	 */
	public static Map getMultilineaRequestToSendNPG103(List<GnpMlineaMsedeNPG35> gnpMLineaMSedeDaInviare, int stato)throws Exception
	{
		Map map = new HashMap();
		List<GnpRichiesteNpg103> resultList = null;
		GnpRichiesteRecDAO dao = new GnpRichiesteRecDAO();
		
		for(int i=0;i<gnpMLineaMSedeDaInviare.size(); i++)
		{
			GnpMlineaMsedeNPG35 mLineaMsedeDto = gnpMLineaMSedeDaInviare.get(i);
			resultList = dao.getRichiesteDaInviareMultilineaNPG103(mLineaMsedeDto.getIdCorrelazione(), stato);
			if(resultList!=null && resultList.size()>0)
			{
				map.put(mLineaMsedeDto, resultList);
			}
		}
		return map;
	}
	
	/**
	 * isBlackList picks the blacklist or the standard DAO query once for the whole call, so every
	 * record in the list is looked up the same way.
	 */
	public static Map getMultilineaRequestToSendPitagora(boolean isBlackList, List gnpMLineaMSedeDaInviare) throws Exception
	{
		List resultList = null;
		GnpRichiesteRecDAO dao = new GnpRichiesteRecDAO();
		Map map = new HashMap();
		for(int i=0; i<gnpMLineaMSedeDaInviare.size(); i++)
		{
			GnpMlineaMsede mLineaMsedeDto = (GnpMlineaMsede)gnpMLineaMSedeDaInviare.get(i);
			if(isBlackList)
			{
				resultList = dao.getRichiesteDaInviarePitagoraMultilineaBkl(mLineaMsedeDto.getIdCorrelazione());
				
			}
			else 
			{
				resultList = dao.getRichiesteDaInviarePitagoraMultilineaStandard(mLineaMsedeDto.getIdCorrelazione());
			}
			if(resultList!=null && resultList.size()>0)
			{
				map.put(mLineaMsedeDto, resultList);
			}
		}
		return map;
	}
	
	/**
	 * Unlike the other multiline methods, the grouping records come from
	 * MultiLineaHelper.getMultilineaDtoFineWaitOLO instead of the caller. Each is queried with
	 * getRichiesteFineWaitOLOMultilinea, and only non-empty results go into the map.
	 */
	public static Map getRequestFineWaitOLOMultilinea() throws Exception
	{
		List resultList = null;
		GnpRichiesteRecDAO dao = new GnpRichiesteRecDAO();
		MultiLineaHelper helper = new MultiLineaHelper();
		List gnpMsedeMlineaList =  helper.getMultilineaDtoFineWaitOLO();
		Map map = new HashMap();
		
		for(int i=0; i<gnpMsedeMlineaList.size(); i++)
		{
			GnpMlineaMsede mLineaMsedeDto = (GnpMlineaMsede)gnpMsedeMlineaList.get(i);
			resultList = dao.getRichiesteFineWaitOLOMultilinea(mLineaMsedeDto.getIdCorrelazione());
			if(resultList!=null && resultList.size()>0)
			{
				map.put(mLineaMsedeDto, resultList);
			}
		}
		return map;
	}
}
