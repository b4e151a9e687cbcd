/*
 * Base class for the simulator's generators, supplying random test data (names, channels, codes,
 * phone numbers) and the helpers that format and pad it. Sequence counters live in the "Updating"
 * section of `SimConfFile`. Each counter method rereads its key, computes the next value and
 * writes it back with an immediate `UpdateFile`, so ids survive restarts. Lookups of OLO, COS,
 * marcaggio, canale vendita and refusal causes go through `SimDAO` and fall back to fixed defaults
 * when the query fails or returns nothing.
 */
package it.zentera.gnpsim.base;

import it.zentera.gnpsim.database.SimDAO;
import it.zentera.gnpsim.obj.CausaliRifiutoOloDTO;
import it.zentera.gnpsim.obj.OloReplyDto;
import it.zentera.gnpsim.utility.DateUtils;
import it.zentera.gnpsim.utility.SimConfFile;
import it.zentera.gnp.utility.XmlUtility;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;
import java.util.Random;

public class SimGenerator {
	public SimGenerator(){
		this.dao = new SimDAO();
	}

	/**
	 * Shared random source for most picks; `getRandomFlag` and `getRandomCodiceProgetto` create
	 * their own `Random` instead.
	 */
	protected Random rand = new Random();
	/**
	 * Both sections are loaded once when the class initializes, so getters reading `propGeneral`
	 * do not see later file changes, while the counter methods reread "Updating" on every call.
	 */
	protected static Properties propGeneral = SimConfFile.getInstance().ReadSection("General");
	protected static Properties propUpdating = SimConfFile.getInstance().ReadSection("Updating");
	/**
	 * Phone number prefix, copied per instance from the static snapshot of "Updating".
	 */
	protected String prefisso = SimGenerator.propUpdating.getProperty("PREFISSO");
	
	//OLO di default. Sarà utilizzato quando non viene recuerato almeno un OLO tramite il DAO
	private static String DEFAULT_OLO = "AMB";
	/**
	 * Fallback values returned by the matching random getters when the DAO lookup throws.
	 */
	private static String DEFAULT_COS = "001";
	private static String DEFAULT_MARCAGGIO = "01";
	private static String DEFAULT_CANALE_VENDITA = "VB78";
	
	/**
	 * Passed as `tipoKO` to `getInfoOloKO` to ask for any refusal cause at random.
	 */
	protected static final int DEFAULT_KO = -1;


	protected SimDAO dao;
	
	protected String[] listaNomi = {"ANDREA","GIOVANNI","AMBRA","CLAUDIO","IVAN","SARA","ELENA","GIORGIO","DIEGO","ANTONELLA"};
	
	protected String[] listaCognomi = {"UNGARO","AMICI","PARATI","GARBELLI","PIZZOLANTE","SCARPELLINI","FIORE","TAGLIENTE","NUNNERI","RENDE"};
	
	protected String[] listaCodiciErroriXdsl= {"C07","C10","C11","C15"};

	
	/**
	 * Left-pads with '0' until `length` is reached; longer input is returned unchanged. Example:
	 * ("42", 5) gives "00042".
	 */
	protected String addZero(String numero, int length) 
	{
		while(numero.length() < length)
			numero = "0"+numero;
		return numero;
	}
	
	/**
	 * Strips every '0' character anywhere in the string, not only leading ones: "1020" gives "12".
	 */
	protected String removeZero(String str) 
	{
		String result=null;
		result = str.replaceAll("[0]", "");
		return result; 
	}

	/**
	 * Left-pads with spaces, which right-aligns the text in a field of `length` characters.
	 */
	protected String addBlank(String stringa, int length)
	{
		while(stringa.length() < length)
			stringa = " "+stringa;
		return stringa;
	}
	
	protected String randomCanaleProvenienzaDBSS(){
		String[] canaliProvenienza = {"CCARE", "DMS", "CC", "IVR", "WEB", "SALES WEB", "SMS CARING", "SALES APP", "AS", "TS", "FV"};
		int i = rand.nextInt(11);
		return canaliProvenienza[i];
	}
	
	protected String randomCanaleProvenienzaCRM(){
		String[] canaliProvenienza = {"CCARE", "DMS"};
		int i = rand.nextInt(2);
		return canaliProvenienza[i];
	}
	
	protected String getRandomFlag(){
		Random random = new Random();
		return random.nextBoolean()?"Y":"N";
	}
	
	/**
	 * Reads SEED_TEL fresh, adds one and persists it before building the number. The result is
	 * `prefisso` followed by the seed, zero-padded on the left. Example: prefix "34" and seed 100
	 * give seed 101 and, for length 10, "0000034101". Text longer than `length` is not cut.
	 */
	@SuppressWarnings("deprecation")
	protected String getTelefono(int length) {
		//retrive last valued sequence and increment

		int numeroNum = Integer.parseInt(SimConfFile.getInstance().ReadSection("Updating").getProperty("SEED_TEL")) + 1;
		saveSeedTel(numeroNum+"");
	 
		//new number with valued sequence
		String numero = this.prefisso + numeroNum;
		return this.addZero(numero, length);
	}
	
	protected String getCodiceFiscalePartitaIVA(){
		
		return "SRTMCC75C52A345Q";
	}
	
	/**
	 * The stored value is the last id used: stored 41 returns "00000000042" (11 digits) and saves
	 * 42.
	 */
	protected String getIdEsigenzaSolution() {
		
		int idEsigenzaSolution = Integer.parseInt(SimConfFile.getInstance().ReadSection("Updating").getProperty("ID_ESIGENZA_SOLUTION")) + 1;
		
		String result = this.addZero(Integer.toString(idEsigenzaSolution), 11);
		
		saveIdEsigenzaSolution(idEsigenzaSolution+ "");
				
		return result;
	}
	
	protected String randomNomeCliente(){
		int i = rand.nextInt(10);
		return this.listaNomi[i];
	}
	
	protected String randomCognomeCliente(){
		int i = rand.nextInt(10);
		return this.listaCognomi[i];
	}
	
	protected String randomCodiceErroreXdsl(){
		int i = rand.nextInt(3);
		return this.listaCodiciErroriXdsl[i];
	}

	protected String getCodiceSessione(){
		return SimGenerator.propGeneral.getProperty("CODICE_SESSIONE");
	}
	
	
	/**
	 * Each save method writes one key into "Updating" and flushes the whole file at once.
	 */
	@SuppressWarnings("deprecation")
	public void saveSeedTel(String telefono){
		SimConfFile.getInstance().WriteString("Updating", "SEED_TEL", telefono);
		SimConfFile.getInstance().UpdateFile();
	}
	
	public void saveIdEsigenzaSolution(String idEsigenza){
		SimConfFile.getInstance().WriteString("Updating", "ID_ESIGENZA_SOLUTION", idEsigenza);
		SimConfFile.getInstance().UpdateFile();
	}
	
	public void saveIdEsigenzaManuale(String idEsigenzaManu){
		SimConfFile.getInstance().WriteString("Updating", "ID_ESIGENZA_MANUALE", idEsigenzaManu);
		SimConfFile.getInstance().UpdateFile();
	}
	
	public void saveIdFileOLO(String idFileOLO){
		SimConfFile.getInstance().WriteString("Updating", "ID_FILE_OLO", idFileOLO);
		SimConfFile.getInstance().UpdateFile();
	}
	
	protected String getWait(){
		return SimGenerator.propGeneral.getProperty("WAIT");
	}
	
	protected String getSla(){
		return SimGenerator.propGeneral.getProperty("SLA");
	}
	
	/**
	 * CALC_DAC is the number of working days added to today, and the result is formatted with
	 * PATTERN_DATE_DAC; a missing or non-numeric CALC_DAC throws `NumberFormatException`.
	 */
	protected String getDacCrm() throws Exception{
			
			int calc_dac = Integer.parseInt(SimGenerator.propGeneral.getProperty("CALC_DAC"));
	
			// aggiunge calc_dac giorni lavorativi alla data odierna
	
			String dac = DateUtils.aggiungiGiorniLavorativiCrm(new Date(), calc_dac, SimGenerator.propGeneral.getProperty("PATTERN_DATE_DAC"));
			
			return dac;
	}	
	
	protected String getDetCrm() throws Exception{
			
			int calc_det = Integer.parseInt(SimGenerator.propGeneral.getProperty("CALC_DET"));
	
			// aggiunge calc_det giorni lavorativi alla data odierna
	
			String det = DateUtils.aggiungiGiorniLavorativiCrm(new Date(), calc_det,SimGenerator.propGeneral.getProperty("PATTERN_DATE_DET"));
			
			return det;
	}
	
	/**
	 * Unlike `getIdEsigenzaSolution`, the stored value is the next id to hand out: stored 7
	 * returns 15-digit "000000000000007" and saves 8.
	 */
	protected String getIdEsigenzaManuale() {
		
		int idEsigenzaSolution = Integer.parseInt(SimConfFile.getInstance().ReadSection("Updating").getProperty("ID_ESIGENZA_MANUALE"));
		
		String result = this.addZero(Integer.toString(idEsigenzaSolution), 15);
		
		saveIdEsigenzaManuale((idEsigenzaSolution+1)+ "");
				
		return result;
	}

	/**
	 * Same scheme as `getIdEsigenzaManuale` with 5 digits: stored 12 returns "00012" and saves 13.
	 */
	public String getIdFileOLO() {
		
		int idFileOLO = Integer.parseInt(SimConfFile.getInstance().ReadSection("Updating").getProperty("ID_FILE_OLO"));
		
		String result = this.addZero(Integer.toString(idFileOLO), 5);
		
		saveIdFileOLO((idFileOLO+1)+ "");
				
		return result;
	}
	

	
	/**
	 * An empty OLO array makes `nextInt(0)` throw `IllegalArgumentException`, which is caught
	 * here, so both a failed query and no rows yield `DEFAULT_OLO`.
	 */
	public String randomCodiceOlo(){
		String result = null;

		try {
			String[] olo = dao.getAllOlo();
			int i = rand.nextInt(olo.length);
			result = olo[i];
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println(ex.getMessage());
			System.out.println(
					"Errore durante la select per gli OLO. Verr\u00ef\u00bf\u00bd inserito l'OLO di default AMB ");
			result = DEFAULT_OLO;
		}
		return result;
	}
	
	/**
	 * Parse errors are swallowed, and the method returns null.
	 */
	protected Date toDate(String date, String pattern){
		Date data = null;
		try {
			data = DateUtils.toDate(date, pattern);
		} catch (Exception e) {}
		return data;
	}
	
	protected OloReplyDto[] getRequestToReply(String olo, int stato, int tipoRichieste) throws Exception{
		return this.dao.getRequestToReply(olo,stato,tipoRichieste);
	}
	
	protected String toString(Date date, String pattern){
		return DateUtils.toString(date,pattern);
	}
	
	protected String getXmlFromCastorObject(Object bean, boolean validate) throws Exception{
		return XmlUtility.getXmlStringFromCastorXmlObject(bean, validate);
	}

	/**
	 * On any exception the stack trace is printed and null is returned.
	 */
	protected CausaliRifiutoOloDTO getInfoOloKO(int tipoComunicazione, int tipoKO){
		CausaliRifiutoOloDTO result = null;
		try {
			CausaliRifiutoOloDTO[] causali = dao.getCausaliRifiutoOloByTipoComunicazione(tipoComunicazione);
			if(tipoKO == DEFAULT_KO)
				result = causali[rand.nextInt(causali.length)];
			else {
				// Linear scan comparing each code with `tipoKO` as a decimal string, so 5 matches
				// "5" but not "05". The loop stops on the last element, so with no match the last
				// causale is returned.
				int i=0;
				while(!causali[i].getCodiceMotivo_rifiuto().equals(tipoKO+"") 
						&& i<(causali.length-1)){
					i++;
				}
				result = causali[i];
				if(result == null)
					result = causali[rand.nextInt(causali.length)];
			}
					
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println(ex.getMessage());
		}
		return result;
	}
	
	/** A random COS that GNP accepts for the call type: the NAKED COS (007, 011, 014) only for NAKED calls. */
	protected String getRandomCos(String tipoChiamata) {
		String cos;
		// Redraws until the code fits the call type: non-NAKED calls reject 007, 011 and 014,
		// while NAKED accepts any. A null `tipoChiamata` counts as non-NAKED.
		do
			cos = getRandomCos();
		while (!"NAKED".equalsIgnoreCase(tipoChiamata) && Arrays.asList("007", "011", "014").contains(cos));
		return cos;
	}

	protected String getRandomCos(){
		String result;
		try {
			// An empty result fails in `nextInt` and falls back to `DEFAULT_COS`, just like a
			// failed query.
			String[] cos = dao.getValidCos();
			int i = rand.nextInt(cos.length);
			result = cos[i];
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
			System.out.println("Errore durante la select per gli COS. Verr\u00c3\u00a0 inserito il COS di default 001 ");
			result = DEFAULT_COS;
		}
		return result;
	}
	
	
	/**
	 * Returns true if string is null or empty; false otherwise.
	 * @param string The string to check.
	 * @return True if string is null or empty; false otherwise.
	 */
	protected boolean isNull(String string){
		// Whitespace-only strings also count as empty.
		return string==null || string.trim().length()==0;
	}
	
	/**
	 * Invokes every public method whose name starts with "set", inherited ones included, passing
	 * `value` as the only argument. A setter with a different arity or non-String parameter makes
	 * `invoke` throw. That exception is printed and rethrown, leaving earlier setters already
	 * applied, in the unspecified order `getMethods` returns.
	 */
	protected void populateBeanWithUnicValue(Object o, String value) throws Exception {
			Method[] methods = null;
			if (o == null){
				throw new Exception("l'oggetto da popolare risulta nullo");
	    	}
			methods = o.getClass().getMethods();
			for(int i=0; i<methods.length; i++){
				Method method = methods[i];
				String name = method.getName();
				try {					
					if(name.startsWith("set")){
						Object[] argument = {value};
						method.invoke(o, argument);
					}
	    		} catch (Exception ex) {
	    			ex.printStackTrace();
	    			throw ex;
	    		}
	    	}
		}
	
	/**
	 * Returns the codice correlazione read from the General section of the configuration.
	 */
	protected String getCodiceCorrelazioneCRM() throws Exception{
		// Returns null when COD_CORRELAZIONE is absent from the General section.
		return SimGenerator.propGeneral.getProperty("COD_CORRELAZIONE");
	}
	
	protected String getRandomMarcaggio() {
		String result = null;

		try {
			// An empty result falls back to `DEFAULT_MARCAGGIO`, the same as a failed query.
			String[] marcaggio = dao.getValidMarcaggio();
			int i = rand.nextInt(marcaggio.length);
			result = marcaggio[i];
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
			System.out.println("Errore durante la select per i marcaggi. Verr\u00c3\u00a0 inserito il marcaggio di default 01 ");
			result = DEFAULT_MARCAGGIO;
		}
		return result;
	}
	
	protected String getRandomCanaleVendita() {
		String result = null;

		try {
			// An empty result falls back to `DEFAULT_CANALE_VENDITA`, the same as a failed query.
			String[] canaleVendita = dao.getValidCanaleVendita();
			int i = rand.nextInt(canaleVendita.length);
			result = canaleVendita[i];
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
			System.out.println("Errore durante la select per i canaleVendita. Verr\u00c3\u00a0 inserito il canaleVendita di default VB78 ");
			result = DEFAULT_CANALE_VENDITA;
		}
		return result;
	}

	/**
	 * A random COR within the 12 characters GNP takes for a codice risorsa.
	 */
	protected String getRandomCor(){
		// Keeps the first 12 of the 18 generated characters.
		return getRandomCodiceProgetto().substring(0, 12);
	}

	/**
	 * Builds 18 characters, each drawn uniformly from the 62 ASCII letters and digits.
	 */
	protected String getRandomCodiceProgetto(){
		 
		      int length = 18;
		      String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		       

		         Random rng = new Random();

		         String st = "";

		         for(int i = 0; i < length; i++)
		         {
		            st += chars.charAt(rng.nextInt(chars.length()));
		         }

		         return st;

		}
		      
		 
	

}
