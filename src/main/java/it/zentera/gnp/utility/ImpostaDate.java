package it.zentera.gnp.utility;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;

public class ImpostaDate {
	
	/**
	 * Returns true when cal falls on the Easter Monday of its own year or on any entry in the
	 * holiday table; an entry "SABATO" or "DOMENICA" matches every Saturday or Sunday.
	 */
	public static boolean isFestivity(GregorianCalendar cal) 
	{
		boolean isFestivity=false;
		
		// Calcolo del giorno e del mese in base alla data del parametro cal. 
		int giorno=cal.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, so one is added to compare against the day/month entries
		// of the holiday table.
		int mese=cal.get(Calendar.MONTH)+1;
		
		// VERIFICA SE LA DATA DEL PARAMETRO CAL EQUIVALE ALLA DATA DELLA FESTIVITA' PASQUALE
		if ((ImpostaDate.getFestivitaPasquale(cal.get(Calendar.YEAR)))==cal.get(Calendar.DAY_OF_YEAR))
			isFestivity=true;

		
		// The holiday table is read only when the Easter check has not already matched.
		if (isFestivity==false){
			// VERIFICA SE LA DATA DEL PARAMETRO CAL EQUIVALE ALLA DATA DI UNA FESTIVITA'
			Hashtable festivita= Resources.getAllFestivita(); 	// ottengo la lista delle festivita' dal file di properties
			
			Enumeration keys=festivita.keys();
			
			// The loop runs through every entry even after a match; the result stays true once
			// set.
			while(keys.hasMoreElements())
			{
				
				String dataFestivita=(String)festivita.get((String)keys.nextElement()); // determino LA DATA della festivita' corrente
				
				if(dataFestivita.equalsIgnoreCase("SABATO"))
				{
					if(cal.get(GregorianCalendar.DAY_OF_WEEK) == GregorianCalendar.SATURDAY)
						isFestivity=true;
				}
				else if(dataFestivita.equalsIgnoreCase("DOMENICA"))
				{
					if(cal.get(GregorianCalendar.DAY_OF_WEEK) == GregorianCalendar.SUNDAY)
						isFestivity=true;
				}
				else
				{
					// Entries other than SABATO/DOMENICA must look like "day/month", for example
					// "25/12"; an entry without a slash or with non-numeric parts throws here.
					int giornoFestivita=Integer.parseInt(dataFestivita.substring(0,dataFestivita.indexOf("/")));
					int meseFestivita=Integer.parseInt(dataFestivita.substring((dataFestivita.indexOf("/")+1)));
					
					if (giorno==giornoFestivita && mese==meseFestivita)
						isFestivity=true;
				}
			}
		}
		return isFestivity;
	}
	
	
	/**
	 * Same check as isFestivity, except that a "SABATO" entry never matches, so Saturdays count as
	 * working days.
	 */
	public static boolean isFestivity_SabatoLav(GregorianCalendar cal) 
	{
		boolean isFestivity = false;
		
		// Calcolo del giorno e del mese in base alla data del parametro cal. 
		int giorno=cal.get(Calendar.DAY_OF_MONTH);
		int mese=cal.get(Calendar.MONTH)+1;
		
		// VERIFICA SE LA DATA DEL PARAMETRO CAL EQUIVALE ALLA DATA DELLA FESTIVITA' PASQUALE
		if ((ImpostaDate.getFestivitaPasquale(cal.get(Calendar.YEAR)))==cal.get(Calendar.DAY_OF_YEAR))
			isFestivity=true;

		
		if (isFestivity==false){
			// VERIFICA SE LA DATA DEL PARAMETRO CAL EQUIVALE ALLA DATA DI UNA FESTIVITA'
			Hashtable festivita= Resources.getAllFestivita(); 	// ottengo la lista delle festivita' dal file di properties
			
			Enumeration keys=festivita.keys();
			
			while(keys.hasMoreElements())
			{
				
				String dataFestivita=(String)festivita.get((String)keys.nextElement()); // determino LA DATA della festivita' corrente
				
				if(dataFestivita.equalsIgnoreCase("SABATO"))
				{
					// il sabato e' considerato lavorativo
					;
				}
				else if(dataFestivita.equalsIgnoreCase("DOMENICA"))
				{
					if(cal.get(GregorianCalendar.DAY_OF_WEEK) == GregorianCalendar.SUNDAY)
						isFestivity=true;
				}
				else
				{
					int giornoFestivita=Integer.parseInt(dataFestivita.substring(0,dataFestivita.indexOf("/")));
					int meseFestivita=Integer.parseInt(dataFestivita.substring((dataFestivita.indexOf("/")+1)));
					
					if (giorno==giornoFestivita && mese==meseFestivita)
						isFestivity=true;
				}
			}
		}
		return isFestivity;
	}
	
	
	/**
	 * Metodo che si occupa di determinare, per l'anno dato, il giorno dell'anno
	 * del Lunedi' dell'Angelo (giorno successivo alla Pasqua).
	 */
	private static int getFestivitaPasquale(int anno)
	{
		double xpasqua, bisest, c, u, s, t, p, q, e, m, n, b, d, l, h, j, xlunedidipasqua;
		
		Integer integer = new Integer(anno);
		double A = integer.doubleValue();
		/* gli anni bisestili sono divisibili per quattro
		tranne quelli secolari 
		che non siano divisibili per quattrocento
		*/
		if (A%4==0 && A%100!=0 || A%400==0)
			bisest=1;
		else
			bisest=0;

		// Integer arithmetic done on doubles: every division is floored and every % is taken on
		// whole values.
		n=A%19;
		c=Math.floor(A/100);
		u= A % 100;
		s=Math.floor(c/4);
		t=c%4;
		p=Math.floor((c+8)/25);
		q=Math.floor((c-p+1)/3);
		e=(19*n+c-s-q+15) % 30;
		b=Math.floor(u/4);
		d=u % 4;
		l=(32+2*t+2*b-e-d) % 7;
		h=Math.floor((n+11*e+22*l)/451);
		m=Math.floor((e+l-17*h+114)/31);
		j=((e+l-17*h+114) % 31)+1;
		
		// Day of year of the last day of February: 59, or 60 in a leap year.
		xpasqua=59+bisest;
		// m is the month of Easter (3 or 4) and j its day; for example, Easter on April 24 in a
		// common year gives 59+31+24 = 114.
		if (m==3)
			xpasqua=xpasqua + j;
		if (m==4)
			xpasqua=xpasqua + 31 + j;

   		/*
 	    le festivita' infrasettimanali sono
		lunedi' dell'angelo
		calcolo xLunediPasqua:
 		*/
		xlunedidipasqua=xpasqua + 1;
		
		Double dou = new Double(xlunedidipasqua);
		int f = dou.intValue();
		
		return f;
	}
	 
	/**
	 * Dins must be "yyyy?MM?dd" with any single separators at positions 4 and 7; the result always
	 * uses '-'.
	 */
	public String addWorkingDay(String Dins,int numberDay)
	{
		
		// Creo una Gregorian Calendar con la data iniziale 
		int aa=0, gg=0, mm=0;
		
		aa=Integer.parseInt(Dins.substring(0,4));
		mm=Integer.parseInt(Dins.substring(5,7))-1;
		gg=Integer.parseInt(Dins.substring(8,10));
		
		
		GregorianCalendar cal = new GregorianCalendar(aa,mm, gg); /* FORMATO AAAA/MM/GG */
		
		int workingDay = 0;
		
		// Counts only days that are not holidays; with numberDay at zero or below the start date
		// is returned unchanged.
		while (workingDay < numberDay)
		{
			// Aggiungo un giorno
			cal.add(Calendar.DAY_OF_YEAR, 1);
			if (!isFestivity(cal))
			{
				// Incremento solo se non e' un festivo
				workingDay++;
			}
		}
		
		// The month and day are padded to two digits so that the result is "yyyy-MM-dd".
		String Sa = "" + cal.get(Calendar.YEAR);
		String Sm = "" + (cal.get(Calendar.MONTH)+1);
		String Sg = "" + cal.get(Calendar.DAY_OF_MONTH);

		Sm = Sm.length()==1 ? "0" + Sm : Sm;
		Sg = Sg.length()==1 ? "0" + Sg : Sg;
		
		return ("" + Sa + '-' + Sm + '-' + Sg);
		
	}
	
	/**
	 * Metodo che si occupa di verificare la presenza di eventuali cut_over dentro l'intervallo ';
	 */
	public static boolean confronto(String cut_over, String richiesta_op){
		// The result stays true when the day difference is exactly 10, because neither comparison
		// matches.
		boolean tempo=true;			//ok tempo (con provider dd+10
		
		// Creo una Gregorian Calendar con la data cut- over
		int aa=0, gg=0, mm=0;
		
		aa=Integer.parseInt(cut_over.substring(0,4));
		mm=Integer.parseInt(cut_over.substring(5,7))-1;
		gg=Integer.parseInt(cut_over.substring(8,10));
		
		GregorianCalendar cal1 = new GregorianCalendar(aa,mm, gg); /* FORMATO AAAA/MM/GG */
		
		// Creo una Gregorian Calendar con la data richiesta		
		int aa1=0, gg1=0, mm1=0;
		
		aa1=Integer.parseInt(richiesta_op.substring(0,4));
		mm1=Integer.parseInt(richiesta_op.substring(5,7))-1;
		gg1=Integer.parseInt(richiesta_op.substring(8,10));
		
		GregorianCalendar cal2 = new GregorianCalendar(aa1,mm1,gg1); /* FORMATO AAAA/MM/GG */
		
		// When the two dates are not in the same or in consecutive months, the exact day count
		// between cal1 and cal2 is used; otherwise only the month and day fields are compared.
		int mesi = (aa*12+mm) - (aa1*12+mm1);
		if (mesi!=0 && mesi!=1){
			long giorni = Math.round((cal1.getTimeInMillis() - cal2.getTimeInMillis()) / 86400000.0);
			if(giorni<10)
				tempo=true;
			if(giorni>10)
				tempo=false;
			}
		else if (mm==mm1){
			if(gg-gg1<10)
				tempo=true;
			if(gg-gg1>10)
				tempo=false;
			}
		
		// mm1 parte da 0 (gennaio = 0)
		else if (mm1==3 || mm1==5 || mm1==10 || mm1==8 ){
			int temp = 30-gg1;
			if(temp+gg<10)
				tempo=true;
			if(temp+gg>10)
				tempo=false;
			}
		else if (mm1==1){
			// February is always taken as 28 days, even in a leap year.
			int temp = 28-gg1;
			if(temp+gg<10)
				tempo=true;
			if(temp+gg>10)
				tempo=false;
			}
		else {
			int temp = 31-gg1;
			if(temp+gg<10)
				tempo=true;
			if(temp+gg>10)
				tempo=false;
		 	}
		
		return tempo;
	}
	
	
/**
 * Metodo che si occupa di verificare la possibilita' di modificare la data di migrazione per manutenzione programmata o meno
 */
	public String verificaManutenzioneProgrammata(String cut_over)
	{
		// Creo una Gregorian Calendar con la data cut- over
		int aa=0, gg=0, mm=0;
		
		// cut_over must be "yyyy?MM?dd"; the result is the first non-holiday day strictly after
		// it.
		aa=Integer.parseInt(cut_over.substring(0,4));
		mm=Integer.parseInt(cut_over.substring(5,7))-1;
		gg=Integer.parseInt(cut_over.substring(8,10));
		
		GregorianCalendar cal = new GregorianCalendar(aa,mm, gg); /* FORMATO AAAA/MM/GG */
		
		// Aggiungo un giorno
		cal.add(Calendar.DAY_OF_MONTH, 1);
		
		while (isFestivity(cal)){
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		
		String mese= "" + (cal.get(Calendar.MONTH) +1);
		if (mese.length()==1)	{
			mese = "0" + mese;
		}
		
		
		String giorno = "" + cal.get(Calendar.DAY_OF_MONTH);
		if (giorno.length() == 1) {
			giorno = "0" + giorno;
		}
	
		String dat = "" + cal.get(Calendar.YEAR) + "-" + mese + "-" + giorno;
		
		return dat; 
	}
	
/**
 * Metodo che aggiunge (o sottrae) gg giorni ad una data
 */
public String aggiungiGiorni(String data, int giorni)
	{
		// Creo una Gregorian Calendar con la data  
		int aa=0, gg=0, mm=0;
		
		aa=Integer.parseInt(data.substring(0,4));
		mm=Integer.parseInt(data.substring(5,7))-1;
		gg=Integer.parseInt(data.substring(8,10));
		
		GregorianCalendar cal = new GregorianCalendar(aa,mm, gg); /* FORMATO AAAA/MM/GG */
		
		// Aggiungo giorni
		if(giorni>0) {
			int conta = 0;
			while (conta < giorni) {
				cal.add(Calendar.DAY_OF_MONTH, 1);
				if (!ImpostaDate.isFestivity(cal))
				{
					conta ++;					
				}
			}
		}
		else {
			// The backward loop decrements only on non-holiday days, so it stops on a working day.
			int conta = -giorni;
			while (conta > 0)
			{
				cal.add(Calendar.DAY_OF_MONTH, -1);
				if (!ImpostaDate.isFestivity(cal))
				{
					conta --;					
				}
			}
		}
		
		String mese= "" + (cal.get(Calendar.MONTH) +1);
		if (mese.length()==1)	{
			mese = "0" + mese;
		}
		
		
		String giorno = "" + cal.get(Calendar.DAY_OF_MONTH);
		if (giorno.length() == 1) {
			giorno = "0" + giorno;
		}
	
		String dat = "" + cal.get(Calendar.YEAR) + "-" + mese + "-" + giorno;
		
		return dat; 
	}		
	
public static void main(String[] args) 
{
	System.out.println("Main class used for testing");
	ImpostaDate id=new ImpostaDate();
	
	// With holidays from the table, the result skips weekends and holidays listed there.
	String dt="2011-04-07";
	
	System.out.println("Original date =" + dt);
	
	System.out.println("Result = " + id.aggiungiGiorni(dt, 3));
	
}

} // End Class
