/*
 * Computes a deadline date by adding working days to a request date and then pushing it later
 * under several rules. setDac103 adds numeroGiorni working days, then one more if the current
 * clock time passes a configured limit, then one more if the result is a festivity. setDac also
 * adds a day for certain donor operators before the time check, and caps the result at a
 * configured date when one is set. Every method writes to the given logger, so a null log throws
 * NullPointerException.
 */
package it.zentera.gnp.utility;

import it.zentera.gnp.log.ProcessLogger;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class DacUtils {
	public static final int dacDayforDel35Std = 8; 
	public static final int dacDayforDel35MultiDPrincipale = 13;
	
	public static final int dacDayforDel103Std = 3; 
	public static final int dacDayforDel103MultiDPrincipale = 10;
	
	public static Date setDac103(Date dataric, String donor, ProcessLogger log, int numeroGiorni) throws Exception{
		log.write("9999", "START numeroGiorni "+numeroGiorni);				
		Date ret = DateUtils.aggiungiGiorniLavorativiTodate(dataric, numeroGiorni);
		
		log.write("9999", "Dac after add "+numeroGiorni+" is "+ret);
		
		ret = checkIsHourToAddDay(ret, log);				
		
		ret = checkIsFestivity(ret, log);			
		
		return ret;
	}
	
	/**
	 * Example: numeroGiorni 8, a matching donor and a run after the limit time give 8+1+1 working
	 * days, one more if that date is a festivity, and then the cap.
	 */
	public static Date setDac(Date dataric, String donor, ProcessLogger log, int numeroGiorni) throws Exception{
		log.write("9999", "START numeroGiorni "+numeroGiorni);				
		Date ret = DateUtils.aggiungiGiorniLavorativiTodate(dataric, numeroGiorni);
		
		log.write("9999", "Dac after add "+numeroGiorni+" is "+ret);
		
		ret = checkIsDonorToAddDay(donor, ret, log);
		
		ret = checkIsHourToAddDay(ret, log);				
		
		ret = checkIsFestivity(ret, log);			
		
		// The cap is applied last, so it can cancel every added day; a null setting disables it.
		if(Resources.getDataSoloDel103()!=null && ret.after(Resources.getDataSoloDel103())){
			ret = Resources.getDataSoloDel103();
		}
		return ret;
	}
	
	public static Date checkIsDonorToAddDay(String donor, Date ret, ProcessLogger log) throws Exception {
		log.write("9999", "START checkIsDonorToAddDay");		
		
		if(donorToAddDay(donor)) {
			ret = DateUtils.aggiungiGiorniLavorativiTodate(ret, 1);	
			
			log.write("9999", "isDonorToAddDay");
		}		
		
		log.write("9999", "Dac "+ret);
		
		return ret;
	}
		
	/**
	 * A null or empty olo gives false; otherwise olo must match one of three operator codes from
	 * Resources, ignoring case.
	 */
	public static Boolean donorToAddDay(String olo) {
		return !StringUtils.isEmpty(olo) && 
				(Resources.getOLO_VODAFONE().equalsIgnoreCase(olo) ||
						Resources.getOLO_CLOUD_ITALIA().equalsIgnoreCase(olo) ||
						Resources.getOLO_BT().equalsIgnoreCase(olo));
	}
	
	public static Date checkIsHourToAddDay(Date ret, ProcessLogger log) throws Exception {
		log.write("9999", "START checkIsHourToAddDay");		
		
		// The check uses the time the code runs, not dataric, so the same request can get a
		// different deadline depending on when it is processed.
		Date now = new Date();
		
		String dacLimitTime = Resources.getORARIO_LIMITE_DAC();
		String nowTime = DateUtils.getTimeHHmmFromDate(now);
		
		log.write("9999", "dacLimitTime "+dacLimitTime+" nowTime "+nowTime);

		ret = getCorrectDacFromHour(ret, log, dacLimitTime, nowTime);	
									
		log.write("9999", "Dac "+ret);		
		
		return ret;
	}

	private static Date getCorrectDacFromHour(Date ret, ProcessLogger log, String dacLimitTime, String nowTime)
			throws ParseException, Exception {
		// Adds one working day when DateUtils.compareTime(nowTime, dacLimitTime) is true, which is
		// the case logged as the limit being passed; nowTime is an HH:mm string.
		if(DateUtils.compareTime(nowTime, dacLimitTime)) {
			log.write("9999", "superato il dacLimitTime");
			ret = DateUtils.aggiungiGiorniLavorativiTodate(ret, 1);
		}
		return ret;
	}

	public static Date checkIsFestivity(Date ret, ProcessLogger log) throws Exception {
		log.write("9999", "START checkIsFestivity");		
		
		// Checked once: the date produced by this addition is not tested for a festivity again
		// here.
		if(DateUtils.isFestivity(ret)) {
			ret = DateUtils.aggiungiGiorniLavorativiTodate(ret, 1);
			
			log.write("9999", "isFestivity");
		}
		
		log.write("9999", "data "+ret);
		
		return ret;
		
	}
}
