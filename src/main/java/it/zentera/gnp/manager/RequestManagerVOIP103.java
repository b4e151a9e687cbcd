/*
 * Manages VOIP103 number-portability requests from their arrival from CRM to their closing state.
 * avanzaStatoInAcquisita turns an incoming CRM record into a persisted request in state 1.
 * creaRichiestaVoip103 copies each DN and gives all DNs of the same donor one shared correlation
 * id. The other static methods each move the stored request to one numeric state, from 2 to 8. A
 * transition merges the entity, writes a history row with the old and new state, and notifies the
 * monitoring, Dbcfxgo, CRM or FENP controllers. Most transitions need a particular starting state
 * or a non-zero result from StateManagerVOIP35.CheckTransition, and otherwise leave the request
 * untouched. updateRichiestaVoip103_KO records a FENP rejection on the matching DN and can cascade
 * cancellation notices to the other DNs of the same request.
 */
package it.zentera.gnp.manager;

import it.zentera.gnp.dao.db.UtilityDao;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103Listadn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103ListadnDAO;
import it.zentera.gnp.dao.db.hb.GnpStoricoVoip103;
import it.zentera.gnp.dao.db.hb.GnpStoricoVoip103DAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip103InRec;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmbVoip103InRecListadn;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.CodCorrelazione;
import it.zentera.gnp.obj.StatoRichiestaNPg35;
import it.zentera.gnp.obj.StatoRichiestaVOIP35;
import it.zentera.gnp.obj.SubCorrelazione;
import it.zentera.gnp.systemcontroller.crm.CRMBVOIP103Controller;
import it.zentera.gnp.systemcontroller.dbcfxgo.DbcfxgoController;
import it.zentera.gnp.systemcontroller.monitoraggio.E2EContoller;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.StateManagerVOIP35;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Holds no instance state: every member is static and works only on the entities passed in and on
 * the DAOs it creates per call.
 */
public class RequestManagerVOIP103
{

	/**
	 * DN classification codes stored on each list row, compared case-insensitively everywhere
	 * below; XC and XE mark GNR rows, XD and XE native OLO rows.
	 */
	public static final String TYPE_SINGOLO_FONIA = "XA";
	public static final String TYPE_PRIMARIO_BMU = "XB";
	public static final String TYPE_GNR_EX_TI = "XC";
	public static final String TYPE_NATIVO_OLO = "XD";
	public static final String TYPE_GNR_NATIVO_OLO = "XE";
	public static final String TYPE_AGGIUNTIVO_BMU = "XF";

	/**
	 * Classification must be non-null, since equalsIgnoreCase is called on it; only XD and XE
	 * count as native OLO.
	 */
	public static boolean isNativoOlo(GnpRichiesteVoip103Listadn rich)
	{
		return rich.getClassificazione().equalsIgnoreCase(TYPE_NATIVO_OLO) || rich.getClassificazione().equalsIgnoreCase(TYPE_GNR_NATIVO_OLO);
	}

	/**
	 * Every classification other than XD or XE, that is XA, XB, XC, XF or any unknown code, counts
	 * as native TLC.
	 */
	public static boolean isNativoTlc(GnpRichiesteVoip103Listadn rich)
	{
		return(!isNativoOlo(rich));
	}

  /**
   * Groups DNs by donor and returns true only when every donor has at least one DN carrying a FENP
   * rejection code; an empty DN set yields true because the second loop never finds a false.
   * Example: donor A with one rejected and one accepted DN, donor B with one accepted DN gives
   * A=true, B=false, so the result is false.
   */
  public static boolean isAllDonorKO (GnpRichiesteVoip103 rich)
  {
     boolean isAllKo = true;
     HashMap<String,Boolean> donorsKO = new HashMap<String,Boolean>();
	  for (GnpRichiesteVoip103Listadn dn : rich.getGnpRichiesteVoip103Listadns())
	  {
		  // A rejected DN always sets its donor to true, overwriting an earlier false from an
		  // accepted DN of the same donor.
		  if (dn.getCodiceMotivoRifiutoFenp() != null)
			  donorsKO.put(dn.getDonor(),true);
		  else
		  {
			 // A non-rejected DN only seeds false when the donor has no entry yet, so a true
			 // already recorded for that donor is never reset.
			 if (donorsKO.get(dn.getDonor()) == null)
				 donorsKO.put(dn.getDonor(),false);
		  }
	  }

	  //se esiste un valore falso, non sono tutti ko
	  for (Map.Entry<String,Boolean> entry : donorsKO.entrySet())
	  {
		  // Unboxes the stored Boolean; values are only ever put as true or false, so no null
		  // reaches this comparison.
		  if (entry.getValue() == false)
		  {
			 isAllKo = false;
			 break;
		  }
	  }
	  // true means no donor has all its DNs accepted.
	  return isAllKo;
  }

  /**
   * Returns true as soon as two distinct donor values have been seen, stopping the scan early; an
   * empty set or a single donor gives false, and a null donor counts as one distinct value.
   */
  public static boolean isMultiDonor (GnpRichiesteVoip103 rich)
  {
	  boolean isMultiDonor = false;
	  Set<String> donors = new HashSet<String>();
	  for (GnpRichiesteVoip103Listadn richiesteVoip103Listadn : rich.getGnpRichiesteVoip103Listadns())
	  {
		  donors.add(richiesteVoip103Listadn.getDonor());
		  if (donors.size() >= 2)
		  {
			  isMultiDonor = true;
			  break;
		  }
	  }
	  return isMultiDonor;
  }
	/**
	 * Entry point for a new CRM request: the request is built, persisted, counted, announced,
	 * historicised and finally linked back to the CRM record, in that order.
	 */
	public static void avanzaStatoInAcquisita(GnpCrmbVoip103InRec crmInRec, ProcessLogger log) throws Exception
	{
		log.write("9999","RequestManagerVOIP103.avanzaStatoInAcquisita() begin - id richiesta: "+crmInRec.getIdRichiesta());
		GnpRichiesteVoip103 richiestaVoip103 = null;
	  	GnpRichiesteVoip103Listadn voip103Listadn  = null;
	  	GnpRichiesteVoip103DAO voip103DAO = new GnpRichiesteVoip103DAO();
	  	// The built request has state 1, DaInviare 1 and one list row per CRM DN, each already
	  	// carrying its donor's correlation id.
	  	richiestaVoip103 = creaRichiestaVoip103(crmInRec,log);
	  	// The request is saved first so it exists before the count is written and the
	  	// notifications go out.
	  	voip103DAO.save(richiestaVoip103);
	  	//numero totale richieste ricevute
	  	richiestaVoip103.setNumTotRichieste(Long.valueOf(richiestaVoip103.getGnpRichiesteVoip103Listadns().size()));
	  	voip103DAO.save(richiestaVoip103);
	  	// notifica invio IN ENTRATA A E2E DI NUOVA RICHIESTA ricevuta da CRM
	  	E2EContoller.getInstance().notificaVariazioneStato(richiestaVoip103,"RIENTRO",null);
	  	DbcfxgoController.getInstance().notificaVariazioneStatoVoip103Dbcfxgo(richiestaVoip103);
	  	//inserisco record su tabella storico voip103.
	  	insertStoricoVOIP103(-1,richiestaVoip103);
	  	// aggiornamento lista DN CRM in ingresso con id richiesta appena salvato
	  	impostaIdRichiestaCrmbIn(crmInRec,richiestaVoip103.getIdRichiesta());
		// Logged only after the CRM rows have been updated, so this line confirms the whole
		// acquisition completed.
		log.write("9999","RequestManagerVOIP103.avanzaStatoInAcquisita() creata la richiesta "+richiestaVoip103.getIdRichiesta());
	}
	// ***********************************************************************************************************************
	   private static void insertStoricoVOIP103(int stato_da,GnpRichiesteVoip103 richiestaVoip103){
	    	GnpStoricoVoip103DAO storicoDAO =new GnpStoricoVoip103DAO();
	 	  	GnpStoricoVoip103 storico = new GnpStoricoVoip103();
	 	  	storico.setIdRichiesta(richiestaVoip103.getIdRichiesta());
	 	    storico.setStatoDa((long) stato_da);
	 	    storico.setStatoA(richiestaVoip103.getStato());
	 	    storicoDAO.save(storico);
	   }

	   /**
	    * Stamps the request id on the CRM header and on each of its DN rows; the first loop below
	    * only prints each DN to standard output for tracing.
	    */
	   private static void impostaIdRichiestaCrmbIn(GnpCrmbVoip103InRec crmInRec,Long idRichiesta ){
		   	System.out.println("RequestManagerVOIP103.impostaIdRichiestaCrmbIn - idrichiesta: " + idRichiesta);
			crmInRec.setIdRichiesta(idRichiesta);
			//accedere a oggetto lista e stampare a video
			Set<GnpCrmbVoip103InRecListadn> lista= null;
			if (crmInRec != null)
			{
				lista = crmInRec.getGnpCrmbVoip103InRecListadns();
			}
			if (lista != null)
			{
				Iterator<GnpCrmbVoip103InRecListadn> it1 = lista.iterator();
				while (it1.hasNext()){
				GnpCrmbVoip103InRecListadn k = it1.next();
				 String classificazione = k.getClassificazione();
				 String numTel = k.getNumTel();
				 String donor = k.getDonor();
				 String primario = k.getPrimario();
				 String radicale = k.getRadicale();
				 Long idR = k.getIdRichiesta();
				    System.out.println("id richiesta passato: "+idRichiesta +" - idRichiesta da lista: "+ idR +" - classificazione: "+classificazione
				    		+ " - donor: "+donor+ " - numTel: "+numTel+" - primario: "+primario+" - radicale "+radicale);
				}
			}
				// This loop performs the actual assignment, walking the same DN set that was
				// printed above.
				for (GnpCrmbVoip103InRecListadn gnpCrmbVoip103InRecListadn : crmInRec.getGnpCrmbVoip103InRecListadns())
				{
				 gnpCrmbVoip103InRecListadn.setIdRichiesta(idRichiesta);
				}
	   }

	// ***********************************************************************************************************************

	private static GnpRichiesteVoip103 creaRichiestaVoip103(GnpCrmbVoip103InRec crmInRec,ProcessLogger log) throws Exception
	{
		// The request id is copied from the CRM record, so the request and its CRM source share
		// one id.
		GnpRichiesteVoip103 richiestaVoip103 = new GnpRichiesteVoip103();
		richiestaVoip103.setIdRichiesta(crmInRec.getIdRichiesta());
		richiestaVoip103.setDaInviare(1L);
		richiestaVoip103.setIdEsigenza(crmInRec.getIdEsigenza());
		richiestaVoip103.setDataRicezione(new Date());
		richiestaVoip103.setPiattaformaProvenienza(crmInRec.getPiattaformaProvenienza());
		richiestaVoip103.setCow(crmInRec.getCow());
		richiestaVoip103.setNominativoCliente(crmInRec.getNominativoCliente());
		richiestaVoip103.setCodiceFiscalePartitaIva(crmInRec.getCodiceFiscalePartivaIva());
		richiestaVoip103.setRecapitoAlternativo(crmInRec.getRecapitoAlternativo());
		richiestaVoip103.setDac(crmInRec.getDac());
		richiestaVoip103.setRnb(crmInRec.getRnb());
		richiestaVoip103.setDataOperazione(crmInRec.getDataOperazione());
		richiestaVoip103.setCodMarcaggioCliente(crmInRec.getCodMarcaggioCliente());
		richiestaVoip103.setCodCanaleVendita(crmInRec.getCodCanaleVendita());
		richiestaVoip103.setIdOlFittizio(crmInRec.getIdOlFittizio());
		richiestaVoip103.setFlagConsip(crmInRec.getFlagConsip());
		richiestaVoip103.setCodiceProgetto(crmInRec.getCodiceProgetto());
		richiestaVoip103.setModuloCc(crmInRec.getModuloCc());
		richiestaVoip103.setModuloPartner(crmInRec.getModuloPartner());
		richiestaVoip103.setProtocolloDms(crmInRec.getProtocolloDms());
		richiestaVoip103.setDataCreazioneSr(crmInRec.getDataCreazioneSr());
		richiestaVoip103.setIdPadre(crmInRec.getIdPadre());
		richiestaVoip103.setCausaleKoPdc(crmInRec.getCausaleKoPdc());
		richiestaVoip103.setDataChiusuraSr(crmInRec.getDataChiusuraSr());
		// New requests always start in state 1 with no GNR flag; the flag is raised in the DN loop
		// below if a GNR DN appears.
		richiestaVoip103.setStato(1L);
		richiestaVoip103.setFlagGnr ("N");
		// A missing verticalised flag defaults to "N"; only "Y" changes the correlation choice
		// below.
		if( Func.isNull(crmInRec.getFlagVerticalizzato()))
		{
			richiestaVoip103.setFlagVerticalizzato("N");
		}
		else
		{
			richiestaVoip103.setFlagVerticalizzato(crmInRec.getFlagVerticalizzato());
		}
		richiestaVoip103.setRoutingNumber(crmInRec.getRoutingNumber());

		log.write("9999","RequestManagerVOIP103.creaRichiestaVoip103() getting lista DN");
		// A first pass over the CRM DNs builds the list rows and accumulates correlation counts in
		// the two maps; a second pass copies the final counts onto the rows, since a row's total
		// is only known after all DNs are seen.
		Set<GnpCrmbVoip103InRecListadn> listaDn = crmInRec.getGnpCrmbVoip103InRecListadns();
		boolean existGNR = false;

		// Keyed by donor: every DN of the same donor shares one correlation id, and its request
		// count is the number of DNs of that donor.
		HashMap<String,CodCorrelazione> codCorrs = new HashMap<String,CodCorrelazione>();

		// Keyed by DN number of the primary.
		HashMap<String,SubCorrelazione> subCorrs = new HashMap<String,SubCorrelazione>();

      for (GnpCrmbVoip103InRecListadn dnIn : listaDn)
      {
    	  log.write("9999", "RequestManagerVOIP103.creaRichiestaVoip103() id richiesta: "+  dnIn.getIdRichiesta());
    	  log.write("9999", "RequestManagerVOIP103.creaRichiestaVoip103() classificazione: "+  dnIn.getClassificazione());
    	  log.write("9999", "RequestManagerVOIP103.creaRichiestaVoip103() num tel: "+  dnIn.getNumTel());
    	  log.write("9999", "RequestManagerVOIP103.creaRichiestaVoip103() primario: "+  dnIn.getPrimario());
    	  log.write("9999", "RequestManagerVOIP103.creaRichiestaVoip103() radicale: "+  dnIn.getRadicale());
    	  GnpRichiesteVoip103Listadn richiesteVoip103Listadn = new GnpRichiesteVoip103Listadn();
    	  richiesteVoip103Listadn.setGnpRichiesteVoip103(richiestaVoip103);
    	  richiesteVoip103Listadn.setNumTel(dnIn.getNumTel());
    	  richiesteVoip103Listadn.setClassificazione(dnIn.getClassificazione());
    	  richiesteVoip103Listadn.setDonor(dnIn.getDonor());
    	  richiesteVoip103Listadn.setPrimario(dnIn.getPrimario());
    	  richiesteVoip103Listadn.setRadicale(dnIn.getRadicale());
    	  // Counters start at zero; NumTotRichieste is overwritten in the second pass with the
    	  // donor's final count.
    	  richiesteVoip103Listadn.setDaInviare(1L);
    	  richiesteVoip103Listadn.setNumInviiFenp(0L);
    	  richiesteVoip103Listadn.setNumTotRichieste(0l);
    	  richiesteVoip103Listadn.setNumSubRichieste(0L);

    	  // un id di correlazione per ogni donor
    	  CodCorrelazione codCorr = codCorrs.get(dnIn.getDonor());
    	  // The id kind is chosen only for the first DN of a donor, in the iteration order of the
    	  // incoming set; later DNs of that donor reuse it whatever their own classification.
    	  if (codCorr==null)
    	  {
    		  log.write("9999","RequestManagerVOIP103.creaRichiestaVoip103() codCorr nullo, instantiating");
    		  codCorr = new CodCorrelazione();
    		  // flag verticalizzato "Y" oppure dn nativo TLC: id correlazione NCD, altrimenti VCD
    		  if((null != richiestaVoip103.getFlagVerticalizzato() && "Y".equals(richiestaVoip103.getFlagVerticalizzato()))
    				  || (isNativoTlc(richiesteVoip103Listadn)))
    		  {

    			  // NCD ids come from the DAO sequence for the "TLC" code; the branch is taken
    			  // when the request is verticalised or the DN is native TLC, e.g. an XA row
    			  // always lands here.
    			  String corrNCD = generateIDCorrelazioneNcd("TLC");
    			  log.write("9999","RequestManagerVOIP103.creaRichiestaVoip103() - RU_262 - id correlazione ncd: "+corrNCD);
    			  codCorr.setCodCorrelazione(corrNCD);


    		  }
    		  else
    		  {
	    		  // VCD id: reached only for a non-verticalised request whose first DN for this
	    		  // donor is XD or XE.
	    		  String corrVCD = generateCodCorrelazione();
	    		  log.write("9999","RequestManagerVOIP103.creaRichiestaVoip103() - id correlazione vcd: "+corrVCD);
	    		  codCorr.setCodCorrelazione(corrVCD);
    		  }
    		  log.write("9999","RequestManagerVOIP103.creaRichiestaVoip103() putting "+dnIn.getDonor()+" - "+codCorr.getCodCorrelazione());
    		  // Example: donor D with three DNs gives one entry whose count goes 1, 2, 3; each of
    		  // the three rows later gets NumTotRichieste 3.
    		  codCorr.setNumRichieste(1L);
    		  codCorrs.put(dnIn.getDonor(), codCorr);
    	  }
    	  else
    	  {
    		  //si va avanti, per ora non implemento il massimo numero di correlazioni.
    		  codCorr.setNumRichieste(codCorr.getNumRichieste() + 1l);
    		  log.write("9999"," RequestManagerVOIP103.creaRichiestaVoip103() putting "+codCorr.getNumRichieste()+1);
    	  }


    	  //Per subcorrelazione, se ce n'e' uno solo, va passato il dn primario--> primario = numtel per primario, se c'e' solo un primario
    	  log.write("9999","RequestManagerVOIP103.creaRichiestaVoip103() classificazione "+dnIn.getClassificazione()+" - FLAG VERT "+richiestaVoip103.getFlagVerticalizzato());
    	  //se XB, flag vert diverso da Y e nativo olo --> crea subcorr
    	  if(TYPE_PRIMARIO_BMU.equalsIgnoreCase(dnIn.getClassificazione()) && !("Y".equals(richiestaVoip103.getFlagVerticalizzato())))
    	  {
    		  //if tipo offerta : nativo olo
    		  if (isNativoOlo(richiesteVoip103Listadn))
    		  {
    				  SubCorrelazione sub = subCorrs.get(dnIn.getNumTel());

    				  if (sub != null )
    				  {
    					  //si aggiorna il numero richieste della subcorrelazione esistente
    					log.write("9999", "RequestManagerVOIP103.creaRichiestaVoip103() - sub dn primario: "+ sub.getDnPrimario() + " - sub subcorrelazione: "+ sub.getSubCorrelazione() +
    							" - sub num richieste: "+ sub.getNumRichieste());
    					  sub.setNumRichieste(sub.getNumRichieste() + 1L);
    				  }
    				  else
    				  {
    					  log.write("9999"," RequestManagerVOIP103.creaRichiestaVoip103() !XB OR FLAG VER == Y");

    					  String dnPrimario = dnIn.getNumTel();
    					  String subCorrelazione = generateSubCorrelazione();
    					  log.write("9999","RequestManagerVOIP103.creaRichiestaVoip103() - RU_262 - sub dn primario: "+ dnPrimario + " - sub subcorrelazione: "+ subCorrelazione);
    					  sub = new SubCorrelazione();
    					  sub.setDnPrimario(dnPrimario);
    					  sub.setSubCorrelazione(subCorrelazione);
    					  sub.setNumRichieste(1L);
    					  subCorrs.put(dnIn.getNumTel(), sub);
    				  }
    		  }
    	  }// FINE XB


    	  //qua entro solo per aggiuntivo BMU: se il flag non e' 'Y', la classificazione e' XF e nativo olo --> crea sub corr.
    	  if(TYPE_AGGIUNTIVO_BMU.equalsIgnoreCase(dnIn.getClassificazione()) && !("Y".equals(richiestaVoip103.getFlagVerticalizzato())))
    	  {
    		  if (isNativoOlo(richiesteVoip103Listadn))
    		  {
	    		  //cerca la subcorrelazione gia' creata per il primario
	    		  SubCorrelazione sub = subCorrs.get(dnIn.getPrimario());
	    		  if (sub != null)
	    		  {
	    			  //si aggiorna il numero di richieste della subcorrelazione
	    			  log.write("9999", "RequestManagerVOIP103.creaRichiestaVoip103() - aggiorno num richieste");
	    			  sub.setNumRichieste(sub.getNumRichieste()+1L);
	
	    		  }
	    		  else
	    		  {
	    			  sub = new SubCorrelazione();
	    			  sub.setDnPrimario(dnIn.getPrimario());
	    			  String subCorr = generateSubCorrelazione(); //non gliela fornisce nessuno, gliela faccio io
	    			  log.write("9999","RequestManagerVOIP103.creaRichiestaVoip103() - sub corr: "+ subCorr);
	    			  sub.setSubCorrelazione(subCorr);
	    			  sub.setNumRichieste(1L);
	    			  subCorrs.put(dnIn.getPrimario(), sub);
	    		  }
			  }
    	  }


			// The GNR flag is raised once for the whole request as soon as any DN is XC or XE;
			// existGNR skips the check for later DNs. A "Y" lengthens the silent-consent deadline
			// set in avanzaStatoInVerificata_fenp.
			if(!existGNR)
			{
				if(dnIn.getClassificazione().equalsIgnoreCase(TYPE_GNR_EX_TI) || dnIn.getClassificazione().equalsIgnoreCase(TYPE_GNR_NATIVO_OLO))
				{
					log.write("9999","RequestManagerVOIP103.creaRichiestaVoip103() setto flag gnr = Y");
					richiestaVoip103.setFlagGnr("Y");
					existGNR = true;
				}
			}
    	  // The row joins the parent's DN set here, after all checks, so the second pass sees
    	  // every row.
    	  richiestaVoip103.getGnpRichiesteVoip103Listadns().add(richiesteVoip103Listadn);
      }

      log.write("9999","RequestManagerVOIP103.creaRichiestaVoip103() - aggiorno correlazioni");
      //completo i dn, settando gli id correlazione
      for (GnpRichiesteVoip103Listadn voip103Listadn : richiestaVoip103.getGnpRichiesteVoip103Listadns())
      {
    	  // Every row's donor was put in codCorrs during the first pass, so this lookup finds an
    	  // entry for each row.
    	  CodCorrelazione cod = codCorrs.get(voip103Listadn.getDonor());
    	  voip103Listadn.setIdCorrelazione(cod.getCodCorrelazione());
    	  // This is the donor's count of DNs, not the request total set in avanzaStatoInAcquisita.
    	  voip103Listadn.setNumTotRichieste(cod.getNumRichieste());

    	  //valorizza anche la subcorrelazione
    	  log.write("9999"," RequestManagerVOIP103.creaRichiestaVoip103() class "+voip103Listadn.getClassificazione()+" - FLAG VERT "+richiestaVoip103.getFlagVerticalizzato());
    	  if (voip103Listadn.getClassificazione().equalsIgnoreCase(TYPE_PRIMARIO_BMU) && !("Y".equals(richiestaVoip103.getFlagVerticalizzato()))){
    		  if (isNativoOlo(voip103Listadn))
    		  {
    			  SubCorrelazione sub = subCorrs.get(voip103Listadn.getNumTel());
    			  voip103Listadn.setSubCorrelazione(sub.getSubCorrelazione());
    			  voip103Listadn.setNumSubRichieste(sub.getNumRichieste());
    		  }
    	  }

    	  if (voip103Listadn.getClassificazione().equalsIgnoreCase(TYPE_AGGIUNTIVO_BMU) && !("Y".equals(richiestaVoip103.getFlagVerticalizzato()))){
    		  if (isNativoOlo(voip103Listadn))
    		  {
	    		  SubCorrelazione sub = subCorrs.get(voip103Listadn.getPrimario());
	    		  voip103Listadn.setSubCorrelazione(sub.getSubCorrelazione());
	    		  voip103Listadn.setNumSubRichieste(sub.getNumRichieste());
    		  }
    	  }
      }
	  return richiestaVoip103;
	}

	//*****************************************************************************************************************************************
	public static void avanzaStatoInInviataFenp(GnpRichiesteVoip103 richiestaVoip103,ProcessLogger log) throws Exception {

		log.write("9999", "RequestManagerVOIP103.avanzaStatoInInviataFenp() - id richiesta"+ richiestaVoip103.getIdRichiesta());
		// The starting state is read before any change, so it can be logged and written to history
		// as the from-state.
		int statoPartenza = richiestaVoip103.getStato().intValue();
		GnpRichiesteVoip103DAO voip103DAO = new GnpRichiesteVoip103DAO();

		try {
			// A zero result from CheckTransition means the move to state 2 is refused, and then
			// nothing is changed or notified.
			int status = StateManagerVOIP35.CheckTransition(richiestaVoip103.getIdRichiesta(),2, "VOIP103");
			// Besides CheckTransition, this transition also requires the request to still be in
			// state 1; otherwise the call returns silently.
			if (status != 0 && statoPartenza == 1) {
				richiestaVoip103.setStato(2L);
				// DaInviare goes to 0 once the request reaches state 2, in contrast to the 1 it
				// had on creation.
				richiestaVoip103.setDaInviare(0L);
				voip103DAO.merge(richiestaVoip103);
				E2EContoller.getInstance().notificaVariazioneStato(richiestaVoip103,null,null);
				DbcfxgoController.getInstance().notificaVariazioneStatoVoip103Dbcfxgo(richiestaVoip103);
				log.write("0008", richiestaVoip103.getIdRichiesta().toString()+ " DA STATO : "+ StatoRichiestaNPg35.getStatoDescr(statoPartenza)+ " IN INVIATA_FENP");
				insertStoricoVOIP103(statoPartenza, richiestaVoip103);
			}
		} catch (Exception ex) {

			// Exceptions from the DAO or the notifiers are rethrown unchanged, so the caller sees
			// any partial progress, e.g. a merge done but no history row.
			throw ex;
		}
	}

	//*****************************************************************************************************************************************
	public static void avanzaStatoInEspletata(GnpRichiesteVoip103 richiestaVoip103,
			ProcessLogger log) throws Exception {

		log.write("9999", "RequestManagerVOIP103.avanzaStatoInEspletata() - id richiesta"
						+ richiestaVoip103.getIdRichiesta());
		// The from-state is kept for the log line and the history row written after the change.
		int statoPartenza = richiestaVoip103.getStato().intValue();
		GnpRichiesteVoip103DAO voip103DAO = new GnpRichiesteVoip103DAO();

		try {
			int status = StateManagerVOIP35.CheckTransition(
					richiestaVoip103.getIdRichiesta(), 7, "VOIP103");
			// Unlike the move to state 2, only CheckTransition decides here; no starting state is
			// checked locally.
			if (status != 0) {
				richiestaVoip103.setStato(7L);
				voip103DAO.merge(richiestaVoip103);
				E2EContoller.getInstance().notificaVariazioneStato(
						richiestaVoip103,null,null);
				DbcfxgoController.getInstance()
						.notificaVariazioneStatoVoip103Dbcfxgo(
								richiestaVoip103);
				log.write("0008", richiestaVoip103.getIdRichiesta()
						.toString()
						+ " DA STATO : "
						+ StatoRichiestaNPg35.getStatoDescr(statoPartenza)
						+ " IN ESPLETATA");
				insertStoricoVOIP103(statoPartenza, richiestaVoip103);
			}
		} catch (Exception ex) {

			throw ex;
		}

	}
	// ***********************************************************************************************************

	public static void avanzaStatoInAccettata(GnpRichiesteVoip103 richVoip103,
			ProcessLogger log) throws Exception {

    	// The from-state is captured before the update and reused for the history row and both log
    	// messages.
    	log.write("9999","RequestManagerVOIP103.avanzaStatoInAccettata() - id richiesta" + richVoip103.getIdRichiesta());
    	int statoPartenza = richVoip103.getStato().intValue();
    	GnpRichiesteVoip103DAO voip103DAO = new GnpRichiesteVoip103DAO();
	    try {
	        int status = StateManagerVOIP35.CheckTransition(richVoip103.getIdRichiesta(), 5, "VOIP103");
	        // If the transition is refused, the request is left as it was and only a log line is
	        // written.
	        if (status != 0)
	        {
	        	richVoip103.setStato(5L);
	        	voip103DAO.merge(richVoip103);
	        	E2EContoller.getInstance().notificaVariazioneStato(richVoip103, null, null);
	           //inserisco record su tabella storico voip103.
	        	insertStoricoVOIP103(statoPartenza,richVoip103);
	           //notifica a CRM
	        	CRMBVOIP103Controller crmController = CRMBVOIP103Controller.getInstance();
	        	// Event 4 goes to CRM after the state is merged and historicised, so CRM is told
	        	// only once the acceptance is recorded.
	        	crmController.notificaCRM(richVoip103, 4);

	         DbcfxgoController.getInstance().notificaVariazioneStatoVoip103Dbcfxgo(richVoip103);
	        }
	        else
	            log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richVoip103.getIdRichiesta()+" DA STATO : "+StatoRichiestaVOIP35.getStatoDescr(statoPartenza)+" IN STATO ACCETTATA");
	    }
		catch(Exception ex)
	    {
			// Failures are logged with code 0009 and the from-state, then rethrown to the caller.
			log.write("0009", richVoip103.getIdRichiesta()+" DA STATO : "+StatoRichiestaNPg35.getStatoDescr(statoPartenza)+" IN STATO ACCETTATA : "+ex.toString());
			throw ex;
	    }
	}


	   // ***********************************************************************************************************

	   public static void avanzaStatoInVerificata_fenp(GnpRichiesteVoip103 richVoip103, ProcessLogger log) throws Exception
	   {
		   // Allowed only from states 2 or 3, with no call to CheckTransition. Each accepted call
		   // recomputes the silent-consent deadline from the current time, so a repeat while
		   // already in state 3 moves the deadline forward. The state change, history row and
		   // Dbcfxgo notification happen only when coming from 2; the merge, monitoring notice and
		   // CRM event 13 happen every time.
		   log.write("9999","RequestManagerVOIP103.avanzaStatoInVerificata_fenp() - id richiesta" + richVoip103.getIdRichiesta());
		   int statoPartenza = richVoip103.getStato().intValue();
		   GnpRichiesteVoip103DAO recGnpVoip103DAO = new GnpRichiesteVoip103DAO();
		   if(statoPartenza == 2 || statoPartenza == 3)//ammessa da INVIATA_FENP o da VERIFICATA_FENP
		   {
		       Date now = new Date();
			   // The flag is always "N" or "Y" for requests built by creaRichiestaVoip103; the
			   // only difference between the branches is 8 versus 4 passed to DateUtils, with the
			   // same 19, 30, 0 values.
			   if (richVoip103.getFlagGnr().equals("Y")){
				   richVoip103.setDataSilenzioAssenso(DateUtils.aggiungiGiorniLavorativiTodateImpostaOra(now, 8, 19, 30, 0));
			   }
			   else
			   {
				   richVoip103.setDataSilenzioAssenso(DateUtils.aggiungiGiorniLavorativiTodateImpostaOra(now, 4, 19, 30, 0));
			   }
				   if(statoPartenza == 2){//solo da inviata_fenp si passa in verificata_fenp; se era gia' in verificata fenp lo stato non cambia.
					   // The state is set before the history row is written, because
					   // insertStoricoVOIP103 reads the new state from the entity.
					   richVoip103.setStato(new Long(3));//VERIFICATA_FENP
					   //inserisco lo stato raggiunto nella tabella storico
					   insertStoricoVOIP103(statoPartenza,richVoip103);
					   DbcfxgoController.getInstance().notificaVariazioneStatoVoip103Dbcfxgo(richVoip103);
				   }
				   //faccio il merge.
				   recGnpVoip103DAO.merge(richVoip103);
				   E2EContoller.getInstance().notificaVariazioneStato(richVoip103, null, null);
				   //notifico a CRM la verificata fenp
				   CRMBVOIP103Controller crmController = CRMBVOIP103Controller.getInstance();
				   // CRM receives event 13 on every accepted call, including a repeat while
				   // already in state 3.
				   crmController.notificaCRM(richVoip103, 13);
				   log.write("9999","RequestManagerVoip103 notificato a CRMB evento TIPOCOMM1 per ID_RICHIESTA [" + richVoip103.getIdRichiesta() + "]");	   
		   }
		   else
		   {
			   log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richVoip103.getIdRichiesta()+" DA STATO : "+StatoRichiestaVOIP35.getStatoDescr(statoPartenza)+" IN STATO VERIFICATA_FENP");
		   }
	   }
	   
	   // ***********************************************************************************************************

	   public static void avanzaStatoInRifiutata_fenp(GnpRichiesteVoip103 richiestaVoip103, ProcessLogger log, GnpFenpRichiesteIn fenpIn) throws Exception
	   {
		   // Rejection by FENP is accepted only from states 2 or 3 and moves the request to 4; the
		   // fenpIn argument is not read here.
		   log.write("9999","RequestManagerVOIP103.avanzaStatoInRifiutata_fenp() - id richiesta" + richiestaVoip103.getIdRichiesta());
		   int statoPartenza = richiestaVoip103.getStato().intValue();
		   GnpRichiesteVoip103DAO voip103DAO = new GnpRichiesteVoip103DAO();
		   //ammessa da INVIATA_FENP o da VERIFICATA_FENP
		   if(statoPartenza == 2 || statoPartenza == 3){
			    richiestaVoip103.setStato(4L);
				voip103DAO.merge(richiestaVoip103);
				E2EContoller.getInstance().notificaVariazioneStato(richiestaVoip103, null, null);
				//inserisco record su tabella storico voip103.
				insertStoricoVOIP103(statoPartenza,richiestaVoip103);
				DbcfxgoController.getInstance().notificaVariazioneStatoVoip103Dbcfxgo(richiestaVoip103);
				//notifica a CRM
				CRMBVOIP103Controller crmController = CRMBVOIP103Controller.getInstance();
				// CRM gets event 5 after the state, history row and Dbcfxgo notice are written.
				crmController.notificaCRM(richiestaVoip103, 5);
			}
		   else
		   {
			   log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - "+richiestaVoip103.getIdRichiesta()+" DA STATO : "+StatoRichiestaVOIP35.getStatoDescr(statoPartenza)+" IN STATO RIFIUTATA_FENP");
		   }
	   }

	    // ***********************************************************************************************************

	   public static void avanzaStatoInInviataCrm(GnpRichiesteVoip103 richiestaVoip103, ProcessLogger log,Date dataInvioCrm) throws Exception
	   {
		   // The starting state is captured for the log line and the history row.
		   log.write("9999","RequestManagerVOIP103.avanzaStatoInInviataCrm() - id richiesta" + richiestaVoip103.getIdRichiesta());
		   int statoPartenza = richiestaVoip103.getStato().intValue();
		   GnpRichiesteVoip103DAO voip103DAO = new GnpRichiesteVoip103DAO();
		   UtilityDao utlDao = new UtilityDao();
		   try {
			   int status = StateManagerVOIP35.CheckTransition(richiestaVoip103.getIdRichiesta(),6, "VOIP103");
			   if (status != 0) {
				   richiestaVoip103.setStato(6L);
				   // The DN rows are updated with the CRM send date through a separate utility DAO
				   // keyed by request id, before the request itself is merged.
				   utlDao.updVoip103ListaDn(dataInvioCrm, richiestaVoip103.getIdRichiesta());
				   voip103DAO.merge(richiestaVoip103);
				   E2EContoller.getInstance().notificaVariazioneStato(richiestaVoip103,null,null);
				   DbcfxgoController.getInstance().notificaVariazioneStatoVoip103Dbcfxgo(richiestaVoip103);
				   log.write("0008", richiestaVoip103.getIdRichiesta().toString()+ " DA STATO : "+ StatoRichiestaVOIP35.getStatoDescr(statoPartenza)+ " IN INVIATA_CRM");
				   insertStoricoVOIP103(statoPartenza, richiestaVoip103);
			   }
		   } catch (Exception ex) {
			   throw ex;
		   }
	   }

	   //*****************************************************************************************************************************************

		public static void updateRichiestaVoip103_KO(GnpRichiesteVoip103 richiestaVoip103,
				GnpFenpRichiesteIn gnpFenpInKo, ProcessLogger log) throws Exception {
			// Rejections arrive per DN, so the loop below marks the DN the KO refers to, and a
			// second step may cascade to the other DNs of the request.
			log.write("9999","RequestManagerVoip103.updateRichiestaVoip103_KO. Ricevuto KO=["+ gnpFenpInKo.getCodiceMotivoRifiuto() + "] su DN [" + gnpFenpInKo.getDn() + "]. ");

			// Holds whether the last matched DN is native TLC; it drives the cascade in the else
			// branch.
			boolean isKoNativoTlc = false;
			GnpRichiesteVoip103ListadnDAO dao = new GnpRichiesteVoip103ListadnDAO();
			//per ogni dn
			for (GnpRichiesteVoip103Listadn richiesteVoip103Listadn : richiestaVoip103.getGnpRichiesteVoip103Listadns())
			{
				// GNR rows are XC or XE; FENP may refer to them by their root number instead of
				// the full number.
				boolean isGNR = (richiesteVoip103Listadn.getClassificazione().equalsIgnoreCase(TYPE_GNR_EX_TI)
				   ||richiesteVoip103Listadn.getClassificazione().equalsIgnoreCase(TYPE_GNR_NATIVO_OLO));

				//il dn KO corrisponde al numero o, per i GNR, al radicale
				if (richiesteVoip103Listadn.getNumTel().equalsIgnoreCase(gnpFenpInKo.getDn()) || (isGNR && richiesteVoip103Listadn.getRadicale().equalsIgnoreCase(gnpFenpInKo.getDn())))
				{
					log.write("9999","RequestManagerVoip103.updateRichiestaVoip103_KO. Trovato dn da aggiornare");
					// The FENP communication type decides the recorded outcome: 2 gives
					// VALIDAZIONE_OLO, 6 gives ACCETTAZIONE_OLO, any other type clears it.
					if (gnpFenpInKo.getTipoComunicazione().longValue()==2)
						richiesteVoip103Listadn.setEsitoFenp("VALIDAZIONE_OLO");
					else {
						if (gnpFenpInKo.getTipoComunicazione().longValue()==6)
							richiesteVoip103Listadn.setEsitoFenp("ACCETTAZIONE_OLO");
						else
							richiesteVoip103Listadn.setEsitoFenp(null);
					}
					// The rejection code is stored on the row; isAllDonorKO and the cascades below
					// treat a non-null code as already rejected.
					richiesteVoip103Listadn.setCodiceMotivoRifiutoFenp(gnpFenpInKo.getCodiceMotivoRifiuto());
					dao.merge(richiesteVoip103Listadn);
					// If more than one row matches, the value from the last one wins.
					isKoNativoTlc = isNativoTlc(richiesteVoip103Listadn);
				}
			}
			// Rejection code 20 cancels every other DN of the request, whatever its type.
			if (gnpFenpInKo.getCodiceMotivoRifiuto().intValue() == 20)
			{
				//invia notifica annullamento operatore cedente verso fenp con causale 11
				log.write("9999","RequestManagerVOIP103. Ricevuto KO=20. inviaNotificaAnnullamentoFENP() begin");
				OLOControllerFENP oloControllerFenp = OLOControllerFENP.getInstance();
				for (GnpRichiesteVoip103Listadn richiesteVoip103Listadn : richiestaVoip103.getGnpRichiesteVoip103Listadns())
				{
					//Per tutti i TN diversi da quello KO che non abbiano KO
					if (!richiesteVoip103Listadn.getNumTel().equalsIgnoreCase(gnpFenpInKo.getDn())
							&& richiesteVoip103Listadn.getCodiceMotivoRifiutoFenp() == null)
					{
                        // Rows already rejected, including GNR rows matched above by their root
                        // number, are skipped by the null check, so none is marked or notified
                        // twice.
                        richiesteVoip103Listadn.setCodiceMotivoRifiutoFenp(20L);
						dao.merge(richiesteVoip103Listadn);
						// A cancellation event "11" is sent to FENP for each DN marked here,
						// naming that DN's number.
						oloControllerFenp.notificaEvento(richiestaVoip103, "11", richiesteVoip103Listadn.getNumTel());
					}
				}
			}
			else
			{
				// For other rejection codes the cascade runs only when the rejected DN is native
				// TLC, and it reaches only the other native TLC DNs that are not yet rejected.
				if (isKoNativoTlc)
				{
					log.write("9999","RequestManagerVoip103 inviaNotificaAnnullamentoFENP() begin");
					OLOControllerFENP oloControllerFenp = OLOControllerFENP.getInstance();
					for (GnpRichiesteVoip103Listadn richiesteVoip103Listadn : richiestaVoip103.getGnpRichiesteVoip103Listadns())
					{
						//Per tutti i TN nativi TLC diversi da quello KO che non abbiano KO
						if (!richiesteVoip103Listadn.getNumTel().equalsIgnoreCase(gnpFenpInKo.getDn())
								&& richiesteVoip103Listadn.getCodiceMotivoRifiutoFenp() == null && isNativoTlc(richiesteVoip103Listadn))
						{
							GnpFenpRichiesteInDAO fenpInDAO = new GnpFenpRichiesteInDAO();
							boolean isGNR = (richiesteVoip103Listadn.getClassificazione().equalsIgnoreCase(TYPE_GNR_EX_TI)
								   ||richiesteVoip103Listadn.getClassificazione().equalsIgnoreCase(TYPE_GNR_NATIVO_OLO));

							boolean esisteKO = false;
							// GNR rows are looked up by root number and the others by full number,
							// matching how the first loop identifies the DN in a KO.
							if (isGNR)
								esisteKO = fenpInDAO.findTipoCommKO(richiestaVoip103.getIdRichiesta(), richiesteVoip103Listadn.getRadicale()) != null;
							else
								esisteKO = fenpInDAO.findTipoCommKO(richiestaVoip103.getIdRichiesta(), richiesteVoip103Listadn.getNumTel()) != null;

							//Se non esiste un KO lo aggiorno, altrimenti no.
							if (!esisteKO)
							{
		                        richiesteVoip103Listadn.setCodiceMotivoRifiutoFenp(99L);
								dao.merge(richiesteVoip103Listadn);
								oloControllerFenp.notificaEvento(richiestaVoip103, "11", richiesteVoip103Listadn.getNumTel());
							}
						}
					}
				}
			}
		}
		/**
			* Genera l'id di correlazione tra i dn mandati all'olo
			*/


		public static String generateCodCorrelazione()
		{
			// Reads the next value of the correlation seed from the DAO and returns it zero-padded
			// with the VOIP103 prefix; creaRichiestaVoip103 uses it for donors that get a VCD id.
			GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
			String val = "";
			val = dao.getNextSeedIdCorrelazione();
			// aggiungo 0 a sinistra fino a raggiungere il valore prefissato della
			// lunghezza (8 caratteri), da 00000001 a 99999999
			while (val.length() < 8)
			val = "0" + val;
			return "VOIP103_" + val;
		}


		/**
		 * Genera l'id di correlazione tra i dn mandati all'olo
		 * 
		 * @param codOlo
		 *            codice dell'operatore ricevente
		 * @return id di correlazione
		 */
		public static String generateIDCorrelazioneNcd(String codOlo, ProcessLogger log)
		{
			// Same DAO sequence as the variant without a logger, with the returned id written to
			// the log.
			GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
			String idCorr = dao.getNextIdCorrelazioneNcd(codOlo);

			log.write("9999", "RequestManagerVOIP103.generateIDCorrelazioneNcd(" + codOlo + ") returning [" + idCorr + "]");
			return idCorr;
		}

		//variante senza log
		public static String generateIDCorrelazioneNcd(String codOlo)
		{
			// Used by creaRichiestaVoip103 with the code "TLC" when a donor gets an NCD id.
			GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();

			String idCorr = dao.getNextIdCorrelazioneNcd(codOlo);

			return idCorr;
		}

		/**
		*
		* Genera l'id di sub-correlazione per un preciso aggregato: l'id di
		* sub-correlazione e' reso univoco attraverso una sequence portata a 12 caratteri.
		* @return id di sub-correlazione
		*/
			public static String generateSubCorrelazione()
			{
				// Example: seed "7" is padded to "XY_000000000007"; a seed of 12 or more
				// characters is kept unchanged.
				GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
				String val = dao.getNextSeedSubCorrelazione();
				while (val.length() < 12)
						val = "0" + val;
				return "XY" + "_" + val;
			}

			//**********************************************************************************************

			public static void avanzaStatoInAnnullata(GnpRichiesteVoip103 richiesta, ProcessLogger log)
			    throws Exception
			  {
			    // Cancellation is accepted only from states 3, 5 or 6 and moves the request to 8;
			    // any other state is logged and ignored without error.
			    log.write("9999", "RequestManagerVOIP103.avanzaStatoInAnnullata() begin");

			    try
			    {
			      int statoPartenza = richiesta.getStato().intValue();

			      GnpRichiesteVoip103DAO voip103DAO = new GnpRichiesteVoip103DAO();
			      if (statoPartenza == 3 || statoPartenza == 5 || statoPartenza == 6)
			      {
			        richiesta.setStato(Long.valueOf(8L));

			        voip103DAO.merge(richiesta);
			        log.write("9999", "RequestManagerVOIP103.avanzaStatoInAnnullata() GnpRichiesteVoip103 saved");

			        insertStoricoVOIP103(statoPartenza, richiesta);

			        // This form of notificaEvento takes only the request and event "11", not a
			        // single DN number as in updateRichiestaVoip103_KO.
			        OLOControllerFENP.getInstance().notificaEvento(richiesta, "11");
			        DbcfxgoController.getInstance().notificaVariazioneStatoVoip103Dbcfxgo(richiesta);
			      }
			      else
			      {
			        log.write("9999", "RequestManagerVOIP103.avanzaStatoInAnnullata() - ANNULLAMENTO scartato - la richiesta si trovava in uno stato non congruente: " + statoPartenza);
			      }

			    }
			    catch (Exception ex)
			    {
			      // Failures are logged with their message and rethrown, so a failure after the
			      // merge leaves state 8 stored without the later notifications.
			      log.write("9999", "RequestManagerVOIP103.avanzaStatoInAnnullata() Exception :" + ex.getMessage());

			      throw ex;
			    }
			  }

	}
