/*
 * Checks a NotificaFromCRM message field by field for presence, length and allowed values, and
 * rejects it by throwing CRMAMessageValidatorException with a fixed message. The single validate
 * method runs its checks in a fixed order and stops at the first failure, so the caller only
 * learns the first broken rule: a message missing both TIPO_CHIAMATA and ID_ESIGENZA reports only
 * TIPO CHIAMATA OBBLIGATORIO. The length limits, error texts and value domains are static
 * constants read by validate. The class is used through one eagerly created shared instance
 * returned by getInstance, and presence and digit checks go through the inherited isNull and
 * isNumericString helpers.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.crm;

import it.zentera.gnp.dao.xml.crm.crmtodbcfx.NotificaFromCRM;
import it.zentera.gnp.exception.CRMAMessageValidatorException;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;

import java.util.Arrays;
import java.util.List;

/**
 * Holds no per-message state: validate reads only its argument and static constants, and returns
 * normally when every rule passes.
 */
public class CRMAMessageValidator extends FormatController {

    // --------- Length ---------------
    private static final int ID_ESIGENZA_MAX_LEN = 15;
    /**
     * Applied only when ID_SOLUTION is present, so an absent value passes while a 16-character one
     * fails with the ID SOLUTION length message.
     */
    private static final int ID_SOLUTION_MAX_LEN = 15;
    /**
     * Optional like ID_SOLUTION: a missing channel passes, but a present 6-character one fails.
     */
    private static final int CANALE_PROVENIENZA_MAX_LEN = 5;
    /**
     * Together with the maximum below this gives the inclusive range 1 to 12; the range is tested
     * before isNumericString, so a 13-digit number fails with the length message, not the value
     * one.
     */
    private static final int NUMERO_TELEFONO_MIN_LEN = 1;
    private static final int NUMERO_TELEFONO_MAX_LEN = 12;
    /**
     * Shared by COR and COR2; both are optional, so only present values longer than 12 characters
     * are rejected.
     */
    private static final int COR_MAX_LEN = 12;
    /**
     * Shared by COW and COW2, but only COW is mandatory; a missing COW2 passes, while a missing
     * COW fails before any length test.
     */
    private static final int COW_MAX_LEN = 3;
    /**
     * Shared by the optional COS and COS2 fields, each of which is reported with its own length
     * message.
     */
    private static final int COS_MAX_LEN = 3;
    /**
     * NOMINATIVO_CLIENTE is mandatory, and only this upper bound is tested, so any present value
     * of up to 100 characters passes.
     */
    private static final int NOMINATIVO_CLIENTE_MAX_LEN = 100;
    /**
     * One field carries either value named in its messages, and only this upper bound is tested,
     * so a shorter value is never rejected for length.
     */
    private static final int CODICE_FISCALE_MAX_LEN = 16;
    /**
     * With the maximum below this gives the inclusive range 1 to 20 for RECAPITO_ALTERNATIVO,
     * tested after presence and before isNumericString.
     */
    private static final int RECAPITO_ALTERNATIVO_MIN_LEN = 1;
    private static final int RECAPITO_ALTERNATIVO_MAX_LEN = 20;
    /**
     * SLA must be present, at most 2 characters long and accepted by isNumericString; a
     * 3-character value fails with the length message before isNumericString is consulted.
     */
    private static final int SLA_MAX_LEN = 2;
    /**
     * Only the length of DAC is checked, and only when it is present; its content is not parsed.
     */
    private static final int DAC_MAX_LEN = 10;
    /**
     * DET is likewise checked for length only, with no format test, so any present string of up to
     * 10 characters passes.
     */
    private static final int DET_MAX_LEN = 10;
    /**
     * One limit for all ten DN fields; each is optional and tested on its own, in order DN1 to
     * DN10, so the first overlong one decides which DNn message is thrown.
     */
    private static final int DN_MAX_LEN = 12;
    /**
     * CAUSALE_RIFIUTO is optional; when present it may hold up to 100 characters.
     */
    private static final int CAUSALE_RIFIUTO_MAX_LEN = 100;
    /**
     * DATA_OPERAZIONE is mandatory but only its length is bounded; it is not parsed, so any string
     * of 19 or fewer characters passes whatever its form.
     */
    private static final int DATA_OPERAZIONE_MAX_LEN = 19;
    /**
     * Optional COD_CORRELAZIONE, rejected only when longer than 8 characters.
     */
    private static final int COD_CORRELAZIONE_MAX_LEN = 8;
    /**
     * Optional COD_MARCAGGIO_CLIENTE, rejected only when longer than 2 characters.
     */
    private static final int COD_MARCAGGIO_CLIENTE_MAX_LEN = 2;
    /**
     * Optional COD_CANALE_VENDITA, rejected only when longer than 5 characters.
     */
    private static final int COD_CANALE_VENDITA_MAX_LEN = 5;

    // -------------- value
    private static final String VAL_PIATTAFORMA_PROVENIENZA = "A";

    // ---------------------------------- ERROR MESSAGES -------------------------------
    private static final String ERR_TIPO_CHIAMATA_NULL = "TIPO CHIAMATA OBBLIGATORIO";
    /**
     * Thrown when TIPO_CHIAMATA is present but not in dominioTIPOCHIAMATA; List.contains uses
     * exact, case-sensitive equality, so "ADSL" passes while "adsl" fails.
     */
    private static final String ERR_TIPO_CHIAMATA_SCONOSCIUTO = "TIPO CHIAMATA SCONOSCIUTO";

    /**
     * ID_ESIGENZA is checked right after TIPO_CHIAMATA; it is mandatory, and its 15-character
     * limit comes from ID_ESIGENZA_MAX_LEN.
     */
    private static final String ERR_ID_ESIGENZA_NULL = "ID ESIGENZA OBBLIGATORIO";
    private static final String ERR_ID_ESIGENZA_LEN = "LUNGHEZZA ID ESIGENZA NON VALIDA";

    /**
     * ID_SOLUTION has no null message because the field is optional; this length error is the only
     * one it can raise.
     */
    private static final String ERR_ID_SOLUTION_LEN = "LUNGHEZZA ID SOLUTION NON VALIDA";

    /**
     * TIPO_EVENTO is mandatory and follows the same two steps as TIPO_CHIAMATA: presence first,
     * then membership in dominioTIPOEVENTO.
     */
    private static final String ERR_TIPO_EVENTO_NULL = "TIPO EVENTO OBBLIGATORIO";
    private static final String ERR_TIPO_EVENTO_SCONOSCIUTO = "TIPO EVENTO SCONOSCIUTO";

    /**
     * PIATTAFORMA_PROVENIENZA must be present and equal, by String.equals, to
     * VAL_PIATTAFORMA_PROVENIENZA; any other value, including one differing only in case, fails
     * with the message that follows.
     */
    private static final String ERR_PIATTAFORMA_PROVENIENZA_NULL = "PIATTAFORMA PROVENIENZA OBBLIGATORIA";
    private static final String ERR_PIATTAFORMA_PROVENIENZA_VAL = "PIATTAFORMA PROVENIENZA NON VALIDA";
    private static final String ERR_CANALE_PROVENIENZA_LEN = "LUNGHEZZA CANALE PROVENIENZA NON VALIDA";

    /**
     * NUMERO_TELEFONO is checked in three steps: presence, then length range, then
     * isNumericString. The three messages here map one-to-one to those steps.
     */
    private static final String ERR_NUMERO_TELEFONO_NULL = "NUMERO TELEFONO OBBLIGATORIO";
    private static final String ERR_NUMERO_TELEFONO_LEN = "LUNGHEZZA NUMERO TELEFONO NON VALIDA";
    private static final String ERR_NUMERO_TELEFONO_VAL = "NUMERO TELEFONO NON VALIDO";


    private static final String ERR_COR_LEN = "LUNGHEZZA COR NON VALIDA";

    /**
     * COW is the only field among COW, COR, COS and their second variants that must be present.
     */
    private static final String ERR_COW_NULL = "COW OBBLIGATORIO";
    private static final String ERR_COW_LEN = "LUNGHEZZA COW NON VALIDA";

    private static final String ERR_COS_LEN = "LUNGHEZZA COS NON VALIDA";

    private static final String ERR_NOMINATIVO_CLIENTE_NULL = "NOMINATIVO CLIENTE OBBLIGATORIO";
    private static final String ERR_NOMINATIVO_CLIENTE_LEN = "LUNGHEZZA NOMINATIVO CLIENTE NON VALIDA";

    /**
     * The text names both identifiers because the single field CODICE_FISCALE_PARTIVA_IVA carries
     * either one.
     */
    private static final String ERR_CODICE_FISCALE_NULL = "CODICE_FISCALE/PARTITA IVA OBBLIGATORIA";
    private static final String ERR_CODICE_FISCALE_LEN = "LUNGHEZZA CODICE_FISCALE/PARTITA IVA NON VALIDA";

    /**
     * RECAPITO_ALTERNATIVO is mandatory and, like NUMERO_TELEFONO, goes through presence, length
     * range and isNumericString, in that order.
     */
    private static final String ERR_RECAPITO_ALTERNATIVO_NULL = "RECAPITO_ALTERNATIVO OBBLIGATORIO";
    private static final String ERR_RECAPITO_ALTERNATIVO_LEN = "LUNGHEZZA RECAPITO_ALTERNATIVO NON VALIDA";
    private static final String ERR_RECAPITO_ALTERNATIVO_VAL = "RECAPITO_ALTERNATIVO NON VALIDO";

    /**
     * The three SLA messages follow the order of its checks: presence, then length, then
     * isNumericString.
     */
    private static final String ERR_SLA_NULL = "SLA OBBLIGATORIO";
    private static final String ERR_SLA_LEN = "LUNGHEZZA SLA NON VALIDA";
    private static final String ERR_SLA_VAL = "SLA NON VALIDO";

    private static final String ERR_DAC_LEN = "LUNGHEZZA DAC NON VALIDA";

    private static final String ERR_DET_LEN = "LUNGHEZZA DET NON VALIDA";

    /**
     * COW2 reuses COW_MAX_LEN rather than a limit of its own, so changing that constant changes
     * both limits together.
     */
    private static final String ERR_COW2_LEN = "LUNGHEZZA COW2 NON VALIDA";

    /**
     * COR2 reuses COR_MAX_LEN, and COS2 reuses COS_MAX_LEN, in the same way.
     */
    private static final String ERR_COR2_LEN = "LUNGHEZZA COR2 NON VALIDA";

    private static final String ERR_COS2_LEN = "LUNGHEZZA COS2 NON VALIDA";

    /**
     * DN1 to DN10 each have their own message even though they share DN_MAX_LEN, so the caller can
     * tell which field was too long.
     */
    private static final String ERR_DN1_LEN = "LUNGHEZZA DN1 NON VALIDA";

    private static final String ERR_DN2_LEN = "LUNGHEZZA DN2 NON VALIDA";

    private static final String ERR_DN3_LEN = "LUNGHEZZA DN3 NON VALIDA";

    private static final String ERR_DN4_LEN = "LUNGHEZZA DN4 NON VALIDA";

    private static final String ERR_DN5_LEN = "LUNGHEZZA DN5 NON VALIDA";

    private static final String ERR_DN6_LEN = "LUNGHEZZA DN6 NON VALIDA";

    private static final String ERR_DN7_LEN = "LUNGHEZZA DN7 NON VALIDA";

    private static final String ERR_DN8_LEN = "LUNGHEZZA DN8 NON VALIDA";

    private static final String ERR_DN9_LEN = "LUNGHEZZA DN9 NON VALIDA";

    private static final String ERR_DN10_LEN = "LUNGHEZZA DN10 NON VALIDA";

    private static final String ERR_CAUSALE_RIFIUTO_LEN = "LUNGHEZZA CAUSALE_RIFIUTO NON VALIDA";

    private static final String ERR_DATA_OPERAZIONE_NULL = "DATA_OPERAZIONE OBBLIGATORIA";
    private static final String ERR_DATA_OPERAZIONE_LEN = "LUNGHEZZA DATA_OPERAZIONE NON VALIDA";

    private static final String ERR_COD_CORRELAZIONE_LEN = "LUNGHEZZA COD_CORRELAZIONE NON VALIDA";

    /**
     * NUM_TOT_RICHIESTE has no length limit; when present it only has to pass isNumericString.
     */
    private static final String ERR_NUM_TOT_RICHIESTE_VAL = "NUM_TOT_RICHIESTE NON VALIDO";

    private static final String ERR_COD_MARCAGGIO_CLIENTE_LEN = "LUNGHEZZA COD_MARCAGGIO_CLIENTE NON VALIDA";

    private static final String ERR_COD_CANALE_VENDITA_LEN = "LUNGHEZZA COD_CANALE_VENDITA NON VALIDA";

    /**
     * FLAG_DICHIARAZIONE is mandatory and must be in dominioFLAG_DICHIARAZIONE; a missing value
     * and a value outside the domain get separate messages.
     */
    private static final String ERR_FLAG_DICHIARAZIONE_NULL = "FLAG_DICHIARAZIONE OBBLIGATORIO";
    private static final String ERR_FLAG_DICHIARAZIONE_SCONOSCIUTO = "FLAG_DICHIARAZIONE SCONOSCIUTO";

    /**
     * TIPO_DISDETTA is optional, so it has no null message; a present value outside
     * dominioTIPO_DISDETTA is its only failure.
     */
    private static final String ERR_TIPO_DISDETTA_SCONOSCIUTO = "TIPO_DISDETTA SCONOSCIUTO";


    //---------------- DOMINI ---------------//
    final private static List<String> dominioTIPOCHIAMATA   = Arrays.asList(
            "ADSL",
            "FONIA",
            "NAKED",
            "NPg");

    /**
     * Allowed TIPO_EVENTO values. Membership uses exact, case-sensitive string equality, and the
     * list built by Arrays.asList cannot grow or shrink at run time.
     */
    final private static List<String> dominioTIPOEVENTO = Arrays.asList(
            "RIENTRO",
            "DISDETTA",
            "EMISSIONE",
            "ESPLETAMENTO",
            "KO_PITAGORA",
            "ANNULLAMENTO",
            "CHIUSURA",
            "MIGRAZIONE",
            "KO_SPONTANEA_OLO");

    /**
     * FLAG_DICHIARAZIONE must be exactly the string "1" or "0", so values such as "true", or " 1"
     * with a space, are rejected.
     */
    final private static List<String> dominioFLAG_DICHIARAZIONE = Arrays.asList(
            "1",
            "0");

    /**
     * When present, TIPO_DISDETTA must be exactly "F" or "D"; lowercase letters fail.
     */
    final private static List<String> dominioTIPO_DISDETTA = Arrays.asList(
            "F",
            "D");
    //---------------------------------------//

    //---- Instance ---
    private static final CRMAMessageValidator internalInstance = new CRMAMessageValidator();


    /**
     * Private so that no other instances can be built; callers obtain the shared one through
     * getInstance.
     */
    private CRMAMessageValidator(){}


    //------------ Public Methods -------


    public void validate( NotificaFromCRM messaggio )   throws CRMAMessageValidatorException {

        // ---------------------------------------------------------------
        // TIPO CHIAMATA : campo obbligatorio
        if(isNull(messaggio.getTIPO_CHIAMATA()))
            throw new CRMAMessageValidatorException(ERR_TIPO_CHIAMATA_NULL);
        else if (!dominioTIPOCHIAMATA.contains(messaggio.getTIPO_CHIAMATA()))
            throw new CRMAMessageValidatorException(ERR_TIPO_CHIAMATA_SCONOSCIUTO);

        // ---------------------------------------------------------------
        // ID ESIGENZA  : campo obbligatorio e lunghezza
        if(isNull(messaggio.getID_ESIGENZA()))
            throw new CRMAMessageValidatorException(ERR_ID_ESIGENZA_NULL);
        else if(messaggio.getID_ESIGENZA().length() > ID_ESIGENZA_MAX_LEN )
            throw new CRMAMessageValidatorException(ERR_ID_ESIGENZA_LEN);

        // ---------------------------------------------------------------
        // ID SOLUTION  : lunghezza
        if((!isNull(messaggio.getID_SOLUTION())) && (messaggio.getID_SOLUTION().length() > ID_SOLUTION_MAX_LEN ))
            throw new CRMAMessageValidatorException(ERR_ID_SOLUTION_LEN);

        // ---------------------------------------------------------------
        // TIPO EVENTO : campo obbligatorio
        if(isNull(messaggio.getTIPO_EVENTO()))
            throw new CRMAMessageValidatorException(ERR_TIPO_EVENTO_NULL);
        else if (!dominioTIPOEVENTO.contains(messaggio.getTIPO_EVENTO()))
            throw new CRMAMessageValidatorException(ERR_TIPO_EVENTO_SCONOSCIUTO);

        // ---------------------------------------------------------------
        // PIATTAFORMA PROVENIENZA  : obbligatoria e valore
        if(isNull(messaggio.getPIATTAFORMA_PROVENIENZA()))
            throw new CRMAMessageValidatorException(ERR_PIATTAFORMA_PROVENIENZA_NULL);
        else if(! messaggio.getPIATTAFORMA_PROVENIENZA().equals(VAL_PIATTAFORMA_PROVENIENZA))
            throw new CRMAMessageValidatorException(ERR_PIATTAFORMA_PROVENIENZA_VAL);

        // ---------------------------------------------------------------
        // CANALE PROVENIENZA  : lunghezza
        if((!isNull(messaggio.getCANALE_PROVENIENZA())) && (messaggio.getCANALE_PROVENIENZA().length() > CANALE_PROVENIENZA_MAX_LEN))
            throw new CRMAMessageValidatorException(ERR_CANALE_PROVENIENZA_LEN);

        // ---------------------------------------------------------------
        //  NUMERO TELEFONO  : obbligatorio e lunghezza
        if(isNull(messaggio.getNUMERO_TELEFONO()))
            throw new CRMAMessageValidatorException(ERR_NUMERO_TELEFONO_NULL);
        else if( (messaggio.getNUMERO_TELEFONO().length() < NUMERO_TELEFONO_MIN_LEN  )|| (messaggio.getNUMERO_TELEFONO().length() > NUMERO_TELEFONO_MAX_LEN) )
            throw new CRMAMessageValidatorException(ERR_NUMERO_TELEFONO_LEN);
        else if( !isNumericString(messaggio.getNUMERO_TELEFONO()))
            throw new CRMAMessageValidatorException(ERR_NUMERO_TELEFONO_VAL);

        // ---------------------------------------------------------------
        // COR  : lunghezza
        if(   (!isNull(messaggio.getCOR())) && ( messaggio.getCOR().length() >  COR_MAX_LEN) )
            throw new CRMAMessageValidatorException(ERR_COR_LEN);

        // ---------------------------------------------------------------
        // COW : obbligatorio e lunghezza
        if( isNull(messaggio.getCOW()) )
            throw new CRMAMessageValidatorException(ERR_COW_NULL);
        else if( ( messaggio.getCOW().length() >  COW_MAX_LEN) )
            throw new CRMAMessageValidatorException(ERR_COW_LEN);

        // ---------------------------------------------------------------
        // COS : lunghezza
        if( ( !isNull(messaggio.getCOS()) )     &&
            ( messaggio.getCOS().length() >  COS_MAX_LEN ) )
            throw new CRMAMessageValidatorException(ERR_COS_LEN);

            // ---------------------------------------------------------------
        // NOMINATIVO CLIENTE : obbligatorio e lunghezza
        if( isNull(messaggio.getNOMINATIVO_CLIENTE()) )
            throw new CRMAMessageValidatorException(ERR_NOMINATIVO_CLIENTE_NULL);
        // This is a plain if rather than else if, but the null branch above always throws, so this
        // length test only runs on a present NOMINATIVO_CLIENTE.
        if( messaggio.getNOMINATIVO_CLIENTE().length() >  NOMINATIVO_CLIENTE_MAX_LEN )
            throw new CRMAMessageValidatorException(ERR_NOMINATIVO_CLIENTE_LEN);

        // ---------------------------------------------------------------
        // CODICE FISCALE/PARTITA IVA : obbligatorio e lunghezza
        if( isNull(messaggio.getCODICE_FISCALE_PARTIVA_IVA()) )
            throw new CRMAMessageValidatorException(ERR_CODICE_FISCALE_NULL);
        else if( messaggio.getCODICE_FISCALE_PARTIVA_IVA().length() >  CODICE_FISCALE_MAX_LEN )
            throw new CRMAMessageValidatorException(ERR_CODICE_FISCALE_LEN);

        // ---------------------------------------------------------------
        //  RECAPITO ALTERNATIVO : obbligatorio,  lunghezza e valore
        if( isNull(messaggio.getRECAPITO_ALTERNATIVO()) )
            throw new CRMAMessageValidatorException(ERR_RECAPITO_ALTERNATIVO_NULL);
        else if( (messaggio.getRECAPITO_ALTERNATIVO().length() < RECAPITO_ALTERNATIVO_MIN_LEN ) || (messaggio.getRECAPITO_ALTERNATIVO().length() > RECAPITO_ALTERNATIVO_MAX_LEN)  )
            throw new CRMAMessageValidatorException(ERR_RECAPITO_ALTERNATIVO_LEN);
        else if( !isNumericString(messaggio.getRECAPITO_ALTERNATIVO()))
            throw new CRMAMessageValidatorException(ERR_RECAPITO_ALTERNATIVO_VAL);

        // ---------------------------------------------------------------
        // SLA : obbligatorio, lunghezza e valore
        if( isNull(messaggio.getSLA()) )
            throw new CRMAMessageValidatorException(ERR_SLA_NULL);
        else if( messaggio.getSLA().length() >  SLA_MAX_LEN )
            throw new CRMAMessageValidatorException(ERR_SLA_LEN);
        else if( !isNumericString(messaggio.getSLA()))
            throw new CRMAMessageValidatorException(ERR_SLA_VAL);

        // ---------------------------------------------------------------
        // DAC : lunghezza
        if( (!isNull(messaggio.getDAC())) && ( messaggio.getDAC().length() >  DAC_MAX_LEN ) )
            throw new CRMAMessageValidatorException(ERR_DAC_LEN);

        // ---------------------------------------------------------------
        // DET : lunghezza
        if( (!isNull(messaggio.getDET())) && ( messaggio.getDET().length() >  DET_MAX_LEN ) )
            throw new CRMAMessageValidatorException(ERR_DET_LEN);

        // ---------------------------------------------------------------
        // COW2 : lunghezza
        if( ( !isNull(messaggio.getCOW2()) ) && ( messaggio.getCOW2().length() >  COW_MAX_LEN ) )
            throw new CRMAMessageValidatorException(ERR_COW2_LEN);

        // ---------------------------------------------------------------
        // COR2 : lunghezza
        if( ( !isNull(messaggio.getCOR2()) )     &&
            ( messaggio.getCOR2().length() >  COR_MAX_LEN   ) )
            throw new CRMAMessageValidatorException(ERR_COR2_LEN);

        // ---------------------------------------------------------------
        // COS2 : lunghezza
        if( ( !isNull(messaggio.getCOS2()) )     &&
            ( messaggio.getCOS2().length() >  COS_MAX_LEN   ) )
            throw new CRMAMessageValidatorException(ERR_COS2_LEN);

        // ---------------------------------------------------------------
        // DN1 : lunghezza
        if( ( !isNull(messaggio.getDN1()) )  && ( messaggio.getDN1().length() >  DN_MAX_LEN ) )
            throw new CRMAMessageValidatorException(ERR_DN1_LEN);

        // ---------------------------------------------------------------
        // DN2 : lunghezza
        if( ( !isNull(messaggio.getDN2()) ) && (messaggio.getDN2().length() >  DN_MAX_LEN ) )
            throw new CRMAMessageValidatorException(ERR_DN2_LEN);

        // ---------------------------------------------------------------
        // DN3 : lunghezza
        if( ( !isNull(messaggio.getDN3()) ) && ( messaggio.getDN3().length() >  DN_MAX_LEN  ))
            throw new CRMAMessageValidatorException(ERR_DN3_LEN);

        // ---------------------------------------------------------------
        // DN4 : lunghezza
        if( ( !isNull(messaggio.getDN4()) ) && ( messaggio.getDN4().length() >  DN_MAX_LEN ))
            throw new CRMAMessageValidatorException(ERR_DN4_LEN);

        // ---------------------------------------------------------------
        // DN5 : lunghezza
        if( ( !isNull(messaggio.getDN5()) ) &&  ( messaggio.getDN5().length() >  DN_MAX_LEN ) )
            throw new CRMAMessageValidatorException(ERR_DN5_LEN);

        // ---------------------------------------------------------------
        // DN6 : lunghezza
        if( ( !isNull(messaggio.getDN6()) ) && ( messaggio.getDN6().length() >  DN_MAX_LEN ))
            throw new CRMAMessageValidatorException(ERR_DN6_LEN);

        // ---------------------------------------------------------------
        // DN7 : lunghezza
        if( ( !isNull(messaggio.getDN7()) ) &&
            ( messaggio.getDN7().length() >  DN_MAX_LEN      ))
            throw new CRMAMessageValidatorException(ERR_DN7_LEN);

        // ---------------------------------------------------------------
        // DN8 : lunghezza
        if( ( !isNull(messaggio.getDN8()) )   && (messaggio.getDN8().length() >  DN_MAX_LEN ))
            throw new CRMAMessageValidatorException(ERR_DN8_LEN);

        // ---------------------------------------------------------------
        // DN9 : lunghezza
        if( ( !isNull(messaggio.getDN9()) ) &&  (messaggio.getDN9().length() >  DN_MAX_LEN ))
            throw new CRMAMessageValidatorException(ERR_DN9_LEN);

        // ---------------------------------------------------------------
        // DN10 : lunghezza
        if(  (!isNull(messaggio.getDN10()) )   && (messaggio.getDN10().length() >  DN_MAX_LEN ))
            throw new CRMAMessageValidatorException(ERR_DN10_LEN);

        // ---------------------------------------------------------------
        // CAUSALE RIFIUTO : lunghezza
        if( ( !isNull(messaggio.getCAUSALE_RIFIUTO()) )   &&
            ( messaggio.getCAUSALE_RIFIUTO().length() >  CAUSALE_RIFIUTO_MAX_LEN ))
            throw new CRMAMessageValidatorException(ERR_CAUSALE_RIFIUTO_LEN);

        // ---------------------------------------------------------------
        // DATA OPERAZIONE : obbligatoria e lunghezza
        if( isNull(messaggio.getDATA_OPERAZIONE())  )
            throw new CRMAMessageValidatorException(ERR_DATA_OPERAZIONE_NULL);
        else if( messaggio.getDATA_OPERAZIONE().length() >  DATA_OPERAZIONE_MAX_LEN )
            throw new CRMAMessageValidatorException(ERR_DATA_OPERAZIONE_LEN);

        // ---------------------------------------------------------------
        //  COD CORRELAZIONE  : lunghezza
        if( (!isNull(messaggio.getCOD_CORRELAZIONE()))  && ( messaggio.getCOD_CORRELAZIONE().length() >   COD_CORRELAZIONE_MAX_LEN ) )
            throw new CRMAMessageValidatorException(ERR_COD_CORRELAZIONE_LEN);

        // ---------------------------------------------------------------
        //  NUM TOT RICHIESTE : valore
         if( (!isNull(messaggio.getNUM_TOT_RICHIESTE()))  && ( !isNumericString(messaggio.getNUM_TOT_RICHIESTE())) )
            throw new CRMAMessageValidatorException(ERR_NUM_TOT_RICHIESTE_VAL);

        // ---------------------------------------------------------------
        //  COD MARCAGGIO CLIENTE  : lunghezza
        if( (!isNull(messaggio.getCOD_MARCAGGIO_CLIENTE()))  && (  messaggio.getCOD_MARCAGGIO_CLIENTE().length() > COD_MARCAGGIO_CLIENTE_MAX_LEN ))
            throw new CRMAMessageValidatorException(ERR_COD_MARCAGGIO_CLIENTE_LEN);

        // ---------------------------------------------------------------
        //  COD CANALE VENDITA  : lunghezza
         if( (!isNull(messaggio.getCOD_CANALE_VENDITA()))  && (messaggio.getCOD_CANALE_VENDITA().length() >  COD_CANALE_VENDITA_MAX_LEN ))
            throw new CRMAMessageValidatorException(ERR_COD_CANALE_VENDITA_LEN);

        // ---------------------------------------------------------------
        //  FLAG DICHIARAZIONE  : obbligatoria e valore
        if( isNull(messaggio.getFLAG_DICHIARAZIONE())  )
            throw new CRMAMessageValidatorException(ERR_FLAG_DICHIARAZIONE_NULL);
        else if( !(dominioFLAG_DICHIARAZIONE.contains(messaggio.getFLAG_DICHIARAZIONE())) )
            throw new CRMAMessageValidatorException(ERR_FLAG_DICHIARAZIONE_SCONOSCIUTO);


        // ---------------------------------------------------------------
        //  TIPO DISDETTA  : valore, se presente
        if( (!isNull(messaggio.getTIPO_DISDETTA())) && (!(dominioTIPO_DISDETTA.contains(messaggio.getTIPO_DISDETTA())) ))
            throw new CRMAMessageValidatorException(ERR_TIPO_DISDETTA_SCONOSCIUTO);

    }


    // ---------------- istance ------------------
    static public CRMAMessageValidator getInstance(){
        // Returns the instance created when the class is initialised, so every call yields the
        // same object.
        return internalInstance;
    }

}
