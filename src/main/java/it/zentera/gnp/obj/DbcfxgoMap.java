/*
 * Holds labels for kinds of notification and a list of event codes numbered 1 to 15 without gaps.
 * The private constructor stops the class from being instantiated, so all values are read
 * statically.
 */
package it.zentera.gnp.obj;

public class DbcfxgoMap {

	private DbcfxgoMap ()
	{
		
	}
	
	/**
	 * Labels for the notification kind: a generic state change, its NPG35 variant, and recipient,
	 * donating and semaphore notices.
	 */
	public static String TIPO_NOTIFICA_VAR_STATO = "PASSAGGIO_STATO";
	public static String TIPO_NOTIFICA_NPG35 = "PASSAGGIO_STATO_NPG35";
	public static String TIPO_NOTIFICA_RECIPIENT = "RECIPIENT";
	public static String TIPO_NOTIFICA_DONATING = "DONATING";
	public static String TIPO_NOTIFICA_SEMAFORO = "SEMAFORO";
	
	// tipi di evento
	public static final int EVENT_ACQUISIZIONE = 1;
	public static final int EVENT_INVIATA = 2;
	public static final int EVENT_RIFIUTATA_OLO = 3;
	public static final int EVENT_VALIDATA_OLO = 4;
	public static final int EVENT_VALIDATING = 5;
	public static final int EVENT_INVIATA_PITAGORA = 6;
	public static final int EVENT_VALIDATA_PITAGORA = 7;
	public static final int EVENT_RIFIUTATA_PITAGORA = 8;
	public static final int EVENT_ANNULLATA = 9;
	public static final int EVENT_VALIDATA_OK = 10;
	public static final int EVENT_DISDETTA = 11;
	public static final int EVENT_EPLETATA = 12;
	public static final int EVENT_ACCETTATA = 13;
	public static final int EVENT_ACCETTATA_KO = 14;
	public static final int EVENT_ACQUISITA_PITAGORA = 15;
	
}
