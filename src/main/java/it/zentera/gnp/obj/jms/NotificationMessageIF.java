/*
 * Shared int codes naming each system provider and, under it, the notification types it exchanges;
 * the interface has no methods. Provider codes are all distinct, but type codes restart per
 * provider. A type value therefore identifies a flow only together with its provider: 1 is
 * NotificationType_OLO_IN, NotificationType_CRMB_ATTIVAZIONE_IN and
 * NotificationType_PITAGORA_FTP_IN at once. Within any single provider group, no two type codes
 * repeat.
 */
package it.zentera.gnp.obj.jms;

public interface NotificationMessageIF {

	// SystemProvider
	// OLO
	public static final int SystemProvider_OLO = 1;
	/**
	 * OLO uses 1 and 2, which collide with the CRMB and PITAGORA codes of the same values.
	 */
	public static final int NotificationType_OLO_IN = 1;
	public static final int NotificationType_OLO_OUT = 2;

	// CRMR
	public static final int SystemProvider_CRMR = 2;
	/**
	 * The CRMR, CRMB and CRMA type codes do not overlap one another, so among those three
	 * providers the type alone tells them apart; CRMB still shares 1 and 2 with OLO.
	 */
	public static final int NotificationType_CRMR_ATTIVAZIONE_IN = 3;
	public static final int NotificationType_CRMR_NOTIFICA_OUT = 4;
	public static final int NotificationType_CRMR_ESPLETAMNETO_HZ_NIP = 5;
	public static final int NotificationType_CRMR_VERIFICA_CS = 8;
	public static final int NotificationType_CRMR_ESITO_VERIFICA_CS = 12;
	public static final int NotificationType_CRMR_DONOR_OUT = 15;

	// CRMB
	public static final int SystemProvider_CRMB = 3;
	/**
	 * CRMB mixes small codes with 65 and 66; NotificationType_CRMB_VERIFICA_CS_103 is a separate
	 * code from NotificationType_CRMB_VERIFICA_CS.
	 */
	public static final int NotificationType_CRMB_ATTIVAZIONE_IN = 1;
	public static final int NotificationType_CRMB_NOTIFICA_OUT = 2;
	public static final int NotificationType_CRMB_VERIFICA_CS = 10;
	public static final int NotificationType_CRMB_ESITO_VERIFICA_CS = 13;
	public static final int NotificationType_CRMB_DONOR_OUT = 14;
	public static final int NotificationType_CRMB_ESPLETAMENTO_DONATING = 65;
	public static final int NotificationType_CRMB_VERIFICA_CS_103 = 66;

	// CRMA
	public static final int SystemProvider_CRMA = 13;
	/**
	 * SystemProvider_CRMA is 13, declared between providers 3 and 4, so declaration order does not
	 * follow code order.
	 */
	public static final int NotificationType_CRMA_ATTIVAZIONE_IN = 6;
	public static final int NotificationType_CRMA_NOTIFICA_OUT = 7;
	public static final int NotificationType_CRMA_VERIFICA_CS = 9;
	public static final int NotificationType_CRMA_ESITO_VERIFICA_CS = 11;

	// PITAGORA
	public static final int SystemProvider_PITAGORA = 4;
	public static final int NotificationType_PITAGORA_FTP_IN = 1;
	public static final int NotificationType_PITAGORA_BATCH_IN = 2;
	public static final int NotificationType_PITAGORA_FILE_OUT = 3;
	public static final int NotificationType_PITAGORA_BAD_IN = 4;
	public static final int NotificationType_PITAGORA_FTP_IN_XML = 5;
	
	// CONSEGNA XDSL
	public static final int SystemProvider_PITAGORA_XDSL = 5;
	/**
	 * The XDSL codes 1 to 4 repeat the PITAGORA codes with the same suffixes, under a different
	 * provider, 5.
	 */
	public static final int NotificationType_PITAGORA_XDSL_FTP_IN = 1;
	public static final int NotificationType_PITAGORA_XDSL_BATCH_IN = 2;
	public static final int NotificationType_PITAGORA_XDSL_FILE_OUT = 3;
	public static final int NotificationType_PITAGORA_XDSL_BAD_IN = 4;
		
	// SMS
	public static final int SystemProvider_SMS = 7;
	public static final int NotificationType_SMS_NOTIFICA_OUT = 1;
	
	
	// DBCFXGO
	public static final int SystemProvider_DBCFXGO = 8;
	/**
	 * Codes are not in declaration order: 92 sits between 2 and 3.
	 */
	public static final int NotificationType_DBCFXGO_NOTIFICA_SEMAFORO_OUT = 1;
	public static final int NotificationType_DBCFXGO_NOTIFICA_STATO_OUT = 2;
	public static final int NotificationType_DBCFXGO_NOTIFICA_STATO_NPG103_OUT = 92;

	public static final int NotificationType_DBCFXGO_NOTIFICA_STATO_NPG35_OUT = 3;
	public static final int NotificationType_DBCFXGO_NOTIFICA_STATO_VOIP35_OUT = 4;
	public static final int NotificationType_DBCFXGO_NOTIFICA_NP_RECIPIENT = 5;
	public static final int NotificationType_DBCFXGO_NOTIFICA_NP_DONATING = 6;
	
	// DBC
	public static final int SystemProvider_DBC = 10;
	public static final int NotificationType_DBC_NOTIFICA_ESP_HZ_NIP = 1;
	public static final int NotificationType_DBC_NOTIFICA_FROM_DBC = 2;
	public static final int NotificationType_DBC_FILE_OLO_OUT = 3;
	
	// WS PITAGORA
	public static final int SystemProvider_WSPITAGORA = 11;
	/**
	 * Code 4 is not used in this group; 5 and 6 match the WSCRMWS donor codes, told apart only by
	 * provider 11 versus 15.
	 */
	public static final int NotificationType_WS_PITAGORA_IN = 1;
	public static final int NotificationType_WS_PITAGORA_OUT = 2;
	public static final int NotificationType_WS_PITAGORA_AGG_OUT = 3;
	public static final int NotificationType_WS_PITAGORA_DONOR_IN = 5;
	public static final int NotificationType_WS_PITAGORA_DONOR_OUT = 6;


	// WS CRMWS
	public static final int SystemProvider_WSCRMWS = 15;
	public static final int NotificationType_WS_WSCRMWS_DONOR_VERNUM_IN = 5;
	public static final int NotificationType_WS_WSCRMWS_DONOR_VERNUM_OUT = 6;

	// DOPPIO_DONATING
	public static final int SystemProvider_DOPPIO_DONATING = 12;
	public static final int NotificationType_DOPPIO_DONATING_IN = 1;
	public static final int NotificationType_DOPPIO_DONATING_OUT = 2;

	// OLO_DONOR
	public static final int SystemProvider_OLO_DONOR = 14;
	/**
	 * OLO_DONOR starts at 3, so its codes do not clash with OLO's 1 and 2 even though both groups
	 * carry OLO in the name.
	 */
	public static final int NotificationType_OLO_FILE_DONOR_IN = 3;
	public static final int NotificationType_OLO_RICHIESTE_DONOR_IN = 4;
	public static final int NotificationType_OLO_FILE_DONOR_OUT = 5;

    // FENP
    public static final int SystemProvider_FENP = 16;
    public static final int NotificationType_FENP_OUT = 1;
    public static final int NotificationType_FENP_IN = 2;
    
    // DBSS
    public static final int SystemProvider_DBSS = 18;
    /**
     * DBSS codes run from 93 to 99 without 97, and none of them matches a type code of any other
     * provider declared here.
     */
    public static final int NotificationType_DBSS_ATTIVAZIONE_IN = 93;
    public static final int NotificationType_DBSS_NOTIFICA_OUT = 94;
    public static final int NotificationType_DBSS_VERIFICA_CS = 98;
    public static final int NotificationType_DBSS_NOTIFICA_DONOR_OUT = 95;
    public static final int NotificationType_DBSS_ESITO_VERIFICA_CS = 99;
    public static final int NotificationType_DBSS_ESPLETAMENTO_DONATING = 96;
        
   // NOW
    public static final int SystemProvider_NOW = 19;
    public static final int NotificationType_NOW_XDSL_FTP_IN = 1;
    public static final int NotificationType_NOW_XDSL_BATCH_IN = 2;
    public static final int NotificationType_NOW_NGA_FTP_IN = 3;
    public static final int NotificationType_NOW_NGA_BATCH_IN = 4;
    public static final int NotificationType_NOW_REG_FTP_IN=5;
	public static final int NotificationType_NOW_REG_BATCH_IN=6;
    /**
     * Though named WS_NOW, these sit under SystemProvider_NOW and continue its numbering at 7 and
     * 8.
     */
    public static final int NotificationType_WS_NOW_DONOR_VERNUM_IN = 7;
	public static final int NotificationType_WS_NOW_DONOR_VERNUM_OUT = 8;
    
    // CCC
    public static final int SystemProvider_CCC = 20;
 	public static final int NotificationType_CCC_FTP_IN = 1;
    
 
    
    
}
