package it.zentera.gnp.dao.xml.pitagoraxdsl.dbcfxtopitagoraxdsl;

/**
 * Holds one migration record as plain String fields, bound to XML through Castor. It has two
 * groups of resource, session and donating fields (suffixes _1 and _2) and ten directory number
 * slots (_1 to _10). Every slot is a separate field, and no slot is filled, shifted or cleared
 * when another one changes. Values are stored unchecked until validate() or marshal runs.
 */
public class DATI_MIGRAZIONI_TYPE
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Tipo di Segnalazione Operatore
     * Recipient (\+)* \*
     * 
     */
    private java.lang.String _TIPO_COMUNICAZIONE;

    /**
     * Codice Risorsa \*
     * 
     */
    private java.lang.String _CODICE_RISORSA_1;

    /**
     * Codice Sessione \*
     * 
     */
    private java.lang.String _COD_SESSIONE_1;

    /**
     * Olo Donating \?
     * 
     */
    private java.lang.String _OLO_DONATING_1;

    /**
     * Codice Risorsa
     * 
     */
    private java.lang.String _CODICE_RISORSA_2;

    /**
     * Codice Sessione
     * 
     */
    private java.lang.String _COD_SESSIONE_2;

    /**
     * Olo Donating
     * 
     */
    private java.lang.String _OLO_DONATING_2;

    /**
     * Direttory Numbers \*
     * 
     */
    private java.lang.String _DIRECTORY_NUMBER_1;

    /**
     * Direttory Numbers \*
     * 
     */
    private java.lang.String _DIRECTORY_NUMBER_2;

    /**
     * Direttory Numbers \*
     * 
     */
    private java.lang.String _DIRECTORY_NUMBER_3;

    /**
     * Direttory Numbers \*
     * 
     */
    private java.lang.String _DIRECTORY_NUMBER_4;

    /**
     * Direttory Numbers \*
     * 
     */
    private java.lang.String _DIRECTORY_NUMBER_5;

    /**
     * Direttory Numbers \*
     * 
     */
    private java.lang.String _DIRECTORY_NUMBER_6;

    /**
     * Direttory Numbers \*
     * 
     */
    private java.lang.String _DIRECTORY_NUMBER_7;

    /**
     * Direttory Numbers \*
     * 
     */
    private java.lang.String _DIRECTORY_NUMBER_8;

    /**
     * Direttory Numbers \*
     * 
     */
    private java.lang.String _DIRECTORY_NUMBER_9;

    /**
     * Direttory Numbers \*
     * 
     */
    private java.lang.String _DIRECTORY_NUMBER_10;

    /**
     * Routing Number Recipient \++
     * 
     */
    private java.lang.String _ROUTING_NUMBER_RECIPIENT;

    /**
     * Data Accesso Client
     * 
     */
    private java.lang.String _DAC;

    /**
     * Codice Ordine TI \*
     * 
     */
    private java.lang.String _CODICE_ORDINE_TI_WH;

    /**
     * Stato Richiesta \*
     * 
     */
    private java.lang.String _STATO_RICHIESTA;

    /**
     * Motivo Codici Rifiuto
     * 
     */
    private java.lang.String _CODICE_MOTIVO_RIFIUTO;

    /**
     * Motivo Rifiuto
     * 
     */
    private java.lang.String _MOTIVO_RIFIUTO;


      //---------------/
     //- Constructors -/
    //---------------/

    public DATI_MIGRAZIONI_TYPE() {
        // Every field starts as null. Unmarshal needs this public no-argument constructor to
        // create the object before setting its fields.
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'CODICE_MOTIVO_RIFIUTO'. The
     * field 'CODICE_MOTIVO_RIFIUTO' has the following description:
     * Motivo Codici Rifiuto
     * 
     * 
     * @return the value of field 'CODICE_MOTIVO_RIFIUTO'.
     */
    public java.lang.String getCODICE_MOTIVO_RIFIUTO()
    {
        // The reason code and the reason text (MOTIVO_RIFIUTO) are separate fields. Neither is
        // derived from the other, and either may be null on its own.
        return this._CODICE_MOTIVO_RIFIUTO;
    } //-- java.lang.String getCODICE_MOTIVO_RIFIUTO() 

    /**
     * Returns the value of field 'CODICE_ORDINE_TI_WH'. The field
     * 'CODICE_ORDINE_TI_WH' has the following description: Codice
     * Ordine TI \*
     * 
     * 
     * @return the value of field 'CODICE_ORDINE_TI_WH'.
     */
    public java.lang.String getCODICE_ORDINE_TI_WH()
    {
        return this._CODICE_ORDINE_TI_WH;
    } //-- java.lang.String getCODICE_ORDINE_TI_WH() 

    /**
     * Returns the value of field 'CODICE_RISORSA_1'. The field
     * 'CODICE_RISORSA_1' has the following description: Codice
     * Risorsa \*
     * 
     * 
     * @return the value of field 'CODICE_RISORSA_1'.
     */
    public java.lang.String getCODICE_RISORSA_1()
    {
        // The value of group 1. Group 2 has its own getter, and the two are never merged.
        return this._CODICE_RISORSA_1;
    } //-- java.lang.String getCODICE_RISORSA_1() 

    /**
     * Returns the value of field 'CODICE_RISORSA_2'. The field
     * 'CODICE_RISORSA_2' has the following description: Codice
     * Risorsa
     * 
     * 
     * @return the value of field 'CODICE_RISORSA_2'.
     */
    public java.lang.String getCODICE_RISORSA_2()
    {
        return this._CODICE_RISORSA_2;
    } //-- java.lang.String getCODICE_RISORSA_2() 

    /**
     * Returns the value of field 'COD_SESSIONE_1'. The field
     * 'COD_SESSIONE_1' has the following description: Codice
     * Sessione \*
     * 
     * 
     * @return the value of field 'COD_SESSIONE_1'.
     */
    public java.lang.String getCOD_SESSIONE_1()
    {
        return this._COD_SESSIONE_1;
    } //-- java.lang.String getCOD_SESSIONE_1() 

    /**
     * Returns the value of field 'COD_SESSIONE_2'. The field
     * 'COD_SESSIONE_2' has the following description: Codice
     * Sessione
     * 
     * 
     * @return the value of field 'COD_SESSIONE_2'.
     */
    public java.lang.String getCOD_SESSIONE_2()
    {
        return this._COD_SESSIONE_2;
    } //-- java.lang.String getCOD_SESSIONE_2() 

    /**
     * Returns the value of field 'DAC'. The field 'DAC' has the
     * following description: Data Accesso Client
     * 
     * 
     * @return the value of field 'DAC'.
     */
    public java.lang.String getDAC()
    {
        // The date is kept as text. This class never parses or compares it.
        return this._DAC;
    } //-- java.lang.String getDAC() 

    /**
     * Returns the value of field 'DIRECTORY_NUMBER_1'. The field
     * 'DIRECTORY_NUMBER_1' has the following description:
     * Direttory Numbers \*
     * 
     * 
     * @return the value of field 'DIRECTORY_NUMBER_1'.
     */
    public java.lang.String getDIRECTORY_NUMBER_1()
    {
        // The slot with index 1. The ten slots are independent, and an unset slot returns null,
        // not an empty string.
        return this._DIRECTORY_NUMBER_1;
    } //-- java.lang.String getDIRECTORY_NUMBER_1() 

    /**
     * Returns the value of field 'DIRECTORY_NUMBER_10'. The field
     * 'DIRECTORY_NUMBER_10' has the following description:
     * Direttory Numbers \*
     * 
     * 
     * @return the value of field 'DIRECTORY_NUMBER_10'.
     */
    public java.lang.String getDIRECTORY_NUMBER_10()
    {
        // The slot with index 10. In these getters it sits right after slot 1, but the index, not
        // the position, decides which field is read.
        return this._DIRECTORY_NUMBER_10;
    } //-- java.lang.String getDIRECTORY_NUMBER_10() 

    /**
     * Returns the value of field 'DIRECTORY_NUMBER_2'. The field
     * 'DIRECTORY_NUMBER_2' has the following description:
     * Direttory Numbers \*
     * 
     * 
     * @return the value of field 'DIRECTORY_NUMBER_2'.
     */
    public java.lang.String getDIRECTORY_NUMBER_2()
    {
        return this._DIRECTORY_NUMBER_2;
    } //-- java.lang.String getDIRECTORY_NUMBER_2() 

    /**
     * Returns the value of field 'DIRECTORY_NUMBER_3'. The field
     * 'DIRECTORY_NUMBER_3' has the following description:
     * Direttory Numbers \*
     * 
     * 
     * @return the value of field 'DIRECTORY_NUMBER_3'.
     */
    public java.lang.String getDIRECTORY_NUMBER_3()
    {
        return this._DIRECTORY_NUMBER_3;
    } //-- java.lang.String getDIRECTORY_NUMBER_3() 

    /**
     * Returns the value of field 'DIRECTORY_NUMBER_4'. The field
     * 'DIRECTORY_NUMBER_4' has the following description:
     * Direttory Numbers \*
     * 
     * 
     * @return the value of field 'DIRECTORY_NUMBER_4'.
     */
    public java.lang.String getDIRECTORY_NUMBER_4()
    {
        return this._DIRECTORY_NUMBER_4;
    } //-- java.lang.String getDIRECTORY_NUMBER_4() 

    /**
     * Returns the value of field 'DIRECTORY_NUMBER_5'. The field
     * 'DIRECTORY_NUMBER_5' has the following description:
     * Direttory Numbers \*
     * 
     * 
     * @return the value of field 'DIRECTORY_NUMBER_5'.
     */
    public java.lang.String getDIRECTORY_NUMBER_5()
    {
        return this._DIRECTORY_NUMBER_5;
    } //-- java.lang.String getDIRECTORY_NUMBER_5() 

    /**
     * Returns the value of field 'DIRECTORY_NUMBER_6'. The field
     * 'DIRECTORY_NUMBER_6' has the following description:
     * Direttory Numbers \*
     * 
     * 
     * @return the value of field 'DIRECTORY_NUMBER_6'.
     */
    public java.lang.String getDIRECTORY_NUMBER_6()
    {
        return this._DIRECTORY_NUMBER_6;
    } //-- java.lang.String getDIRECTORY_NUMBER_6() 

    /**
     * Returns the value of field 'DIRECTORY_NUMBER_7'. The field
     * 'DIRECTORY_NUMBER_7' has the following description:
     * Direttory Numbers \*
     * 
     * 
     * @return the value of field 'DIRECTORY_NUMBER_7'.
     */
    public java.lang.String getDIRECTORY_NUMBER_7()
    {
        return this._DIRECTORY_NUMBER_7;
    } //-- java.lang.String getDIRECTORY_NUMBER_7() 

    /**
     * Returns the value of field 'DIRECTORY_NUMBER_8'. The field
     * 'DIRECTORY_NUMBER_8' has the following description:
     * Direttory Numbers \*
     * 
     * 
     * @return the value of field 'DIRECTORY_NUMBER_8'.
     */
    public java.lang.String getDIRECTORY_NUMBER_8()
    {
        return this._DIRECTORY_NUMBER_8;
    } //-- java.lang.String getDIRECTORY_NUMBER_8() 

    /**
     * Returns the value of field 'DIRECTORY_NUMBER_9'. The field
     * 'DIRECTORY_NUMBER_9' has the following description:
     * Direttory Numbers \*
     * 
     * 
     * @return the value of field 'DIRECTORY_NUMBER_9'.
     */
    public java.lang.String getDIRECTORY_NUMBER_9()
    {
        return this._DIRECTORY_NUMBER_9;
    } //-- java.lang.String getDIRECTORY_NUMBER_9() 

    /**
     * Returns the value of field 'MOTIVO_RIFIUTO'. The field
     * 'MOTIVO_RIFIUTO' has the following description: Motivo
     * Rifiuto
     * 
     * 
     * @return the value of field 'MOTIVO_RIFIUTO'.
     */
    public java.lang.String getMOTIVO_RIFIUTO()
    {
        return this._MOTIVO_RIFIUTO;
    } //-- java.lang.String getMOTIVO_RIFIUTO() 

    /**
     * Returns the value of field 'OLO_DONATING_1'. The field
     * 'OLO_DONATING_1' has the following description: Olo Donating
     * \?
     * 
     * 
     * @return the value of field 'OLO_DONATING_1'.
     */
    public java.lang.String getOLO_DONATING_1()
    {
        // Null until set. The description of this field differs from the one on OLO_DONATING_2,
        // but both are stored the same way.
        return this._OLO_DONATING_1;
    } //-- java.lang.String getOLO_DONATING_1() 

    /**
     * Returns the value of field 'OLO_DONATING_2'. The field
     * 'OLO_DONATING_2' has the following description: Olo Donating
     * 
     * 
     * @return the value of field 'OLO_DONATING_2'.
     */
    public java.lang.String getOLO_DONATING_2()
    {
        return this._OLO_DONATING_2;
    } //-- java.lang.String getOLO_DONATING_2() 

    /**
     * Returns the value of field 'ROUTING_NUMBER_RECIPIENT'. The
     * field 'ROUTING_NUMBER_RECIPIENT' has the following
     * description: Routing Number Recipient \++
     * 
     * 
     * @return the value of field 'ROUTING_NUMBER_RECIPIENT'.
     */
    public java.lang.String getROUTING_NUMBER_RECIPIENT()
    {
        // Returned as stored, with no formatting applied.
        return this._ROUTING_NUMBER_RECIPIENT;
    } //-- java.lang.String getROUTING_NUMBER_RECIPIENT() 

    /**
     * Returns the value of field 'STATO_RICHIESTA'. The field
     * 'STATO_RICHIESTA' has the following description: Stato
     * Richiesta \*
     * 
     * 
     * @return the value of field 'STATO_RICHIESTA'.
     */
    public java.lang.String getSTATO_RICHIESTA()
    {
        return this._STATO_RICHIESTA;
    } //-- java.lang.String getSTATO_RICHIESTA() 

    /**
     * Returns the value of field 'TIPO_COMUNICAZIONE'. The field
     * 'TIPO_COMUNICAZIONE' has the following description: Tipo di
     * Segnalazione Operatore Recipient (\+)* \*
     * 
     * 
     * @return the value of field 'TIPO_COMUNICAZIONE'.
     */
    public java.lang.String getTIPO_COMUNICAZIONE()
    {
        // Null until set. Any code list for this value is not enforced here.
        return this._TIPO_COMUNICAZIONE;
    } //-- java.lang.String getTIPO_COMUNICAZIONE() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        try {
            // Used only to test for an exception. The result carries no failure details.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Every ValidationException becomes false, and its message is dropped.
            return false;
        }
        // Reached only when validate() raised nothing.
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        
        // Writes this object as XML to the Writer. The stream is not closed here. Castor may
        // validate first, hence ValidationException.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        
        // The same output delivered as SAX events to the handler.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'CODICE_MOTIVO_RIFIUTO'. The field
     * 'CODICE_MOTIVO_RIFIUTO' has the following description:
     * Motivo Codici Rifiuto
     * 
     * 
     * @param CODICE_MOTIVO_RIFIUTO the value of field
     * 'CODICE_MOTIVO_RIFIUTO'.
     */
    public void setCODICE_MOTIVO_RIFIUTO(java.lang.String CODICE_MOTIVO_RIFIUTO)
    {
        // Stored without checks. Null clears an earlier value.
        this._CODICE_MOTIVO_RIFIUTO = CODICE_MOTIVO_RIFIUTO;
    } //-- void setCODICE_MOTIVO_RIFIUTO(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_ORDINE_TI_WH'. The field
     * 'CODICE_ORDINE_TI_WH' has the following description: Codice
     * Ordine TI \*
     * 
     * 
     * @param CODICE_ORDINE_TI_WH the value of field
     * 'CODICE_ORDINE_TI_WH'.
     */
    public void setCODICE_ORDINE_TI_WH(java.lang.String CODICE_ORDINE_TI_WH)
    {
        this._CODICE_ORDINE_TI_WH = CODICE_ORDINE_TI_WH;
    } //-- void setCODICE_ORDINE_TI_WH(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_RISORSA_1'. The field
     * 'CODICE_RISORSA_1' has the following description: Codice
     * Risorsa \*
     * 
     * 
     * @param CODICE_RISORSA_1 the value of field 'CODICE_RISORSA_1'
     */
    public void setCODICE_RISORSA_1(java.lang.String CODICE_RISORSA_1)
    {
        this._CODICE_RISORSA_1 = CODICE_RISORSA_1;
    } //-- void setCODICE_RISORSA_1(java.lang.String) 

    /**
     * Sets the value of field 'CODICE_RISORSA_2'. The field
     * 'CODICE_RISORSA_2' has the following description: Codice
     * Risorsa
     * 
     * 
     * @param CODICE_RISORSA_2 the value of field 'CODICE_RISORSA_2'
     */
    public void setCODICE_RISORSA_2(java.lang.String CODICE_RISORSA_2)
    {
        this._CODICE_RISORSA_2 = CODICE_RISORSA_2;
    } //-- void setCODICE_RISORSA_2(java.lang.String) 

    /**
     * Sets the value of field 'COD_SESSIONE_1'. The field
     * 'COD_SESSIONE_1' has the following description: Codice
     * Sessione \*
     * 
     * 
     * @param COD_SESSIONE_1 the value of field 'COD_SESSIONE_1'.
     */
    public void setCOD_SESSIONE_1(java.lang.String COD_SESSIONE_1)
    {
        this._COD_SESSIONE_1 = COD_SESSIONE_1;
    } //-- void setCOD_SESSIONE_1(java.lang.String) 

    /**
     * Sets the value of field 'COD_SESSIONE_2'. The field
     * 'COD_SESSIONE_2' has the following description: Codice
     * Sessione
     * 
     * 
     * @param COD_SESSIONE_2 the value of field 'COD_SESSIONE_2'.
     */
    public void setCOD_SESSIONE_2(java.lang.String COD_SESSIONE_2)
    {
        this._COD_SESSIONE_2 = COD_SESSIONE_2;
    } //-- void setCOD_SESSIONE_2(java.lang.String) 

    /**
     * Sets the value of field 'DAC'. The field 'DAC' has the
     * following description: Data Accesso Client
     * 
     * 
     * @param DAC the value of field 'DAC'.
     */
    public void setDAC(java.lang.String DAC)
    {
        // Any text is accepted, and nothing parses the date.
        this._DAC = DAC;
    } //-- void setDAC(java.lang.String) 

    /**
     * Sets the value of field 'DIRECTORY_NUMBER_1'. The field
     * 'DIRECTORY_NUMBER_1' has the following description:
     * Direttory Numbers \*
     * 
     * 
     * @param DIRECTORY_NUMBER_1 the value of field
     * 'DIRECTORY_NUMBER_1'.
     */
    public void setDIRECTORY_NUMBER_1(java.lang.String DIRECTORY_NUMBER_1)
    {
        // Sets only slot 1. The other directory number slots are not touched.
        this._DIRECTORY_NUMBER_1 = DIRECTORY_NUMBER_1;
    } //-- void setDIRECTORY_NUMBER_1(java.lang.String) 

    /**
     * Sets the value of field 'DIRECTORY_NUMBER_10'. The field
     * 'DIRECTORY_NUMBER_10' has the following description:
     * Direttory Numbers \*
     * 
     * 
     * @param DIRECTORY_NUMBER_10 the value of field
     * 'DIRECTORY_NUMBER_10'.
     */
    public void setDIRECTORY_NUMBER_10(java.lang.String DIRECTORY_NUMBER_10)
    {
        // Sets only slot 10. Filling this slot does not require the lower slots to be filled in
        // this class.
        this._DIRECTORY_NUMBER_10 = DIRECTORY_NUMBER_10;
    } //-- void setDIRECTORY_NUMBER_10(java.lang.String) 

    /**
     * Sets the value of field 'DIRECTORY_NUMBER_2'. The field
     * 'DIRECTORY_NUMBER_2' has the following description:
     * Direttory Numbers \*
     * 
     * 
     * @param DIRECTORY_NUMBER_2 the value of field
     * 'DIRECTORY_NUMBER_2'.
     */
    public void setDIRECTORY_NUMBER_2(java.lang.String DIRECTORY_NUMBER_2)
    {
        this._DIRECTORY_NUMBER_2 = DIRECTORY_NUMBER_2;
    } //-- void setDIRECTORY_NUMBER_2(java.lang.String) 

    /**
     * Sets the value of field 'DIRECTORY_NUMBER_3'. The field
     * 'DIRECTORY_NUMBER_3' has the following description:
     * Direttory Numbers \*
     * 
     * 
     * @param DIRECTORY_NUMBER_3 the value of field
     * 'DIRECTORY_NUMBER_3'.
     */
    public void setDIRECTORY_NUMBER_3(java.lang.String DIRECTORY_NUMBER_3)
    {
        this._DIRECTORY_NUMBER_3 = DIRECTORY_NUMBER_3;
    } //-- void setDIRECTORY_NUMBER_3(java.lang.String) 

    /**
     * Sets the value of field 'DIRECTORY_NUMBER_4'. The field
     * 'DIRECTORY_NUMBER_4' has the following description:
     * Direttory Numbers \*
     * 
     * 
     * @param DIRECTORY_NUMBER_4 the value of field
     * 'DIRECTORY_NUMBER_4'.
     */
    public void setDIRECTORY_NUMBER_4(java.lang.String DIRECTORY_NUMBER_4)
    {
        this._DIRECTORY_NUMBER_4 = DIRECTORY_NUMBER_4;
    } //-- void setDIRECTORY_NUMBER_4(java.lang.String) 

    /**
     * Sets the value of field 'DIRECTORY_NUMBER_5'. The field
     * 'DIRECTORY_NUMBER_5' has the following description:
     * Direttory Numbers \*
     * 
     * 
     * @param DIRECTORY_NUMBER_5 the value of field
     * 'DIRECTORY_NUMBER_5'.
     */
    public void setDIRECTORY_NUMBER_5(java.lang.String DIRECTORY_NUMBER_5)
    {
        this._DIRECTORY_NUMBER_5 = DIRECTORY_NUMBER_5;
    } //-- void setDIRECTORY_NUMBER_5(java.lang.String) 

    /**
     * Sets the value of field 'DIRECTORY_NUMBER_6'. The field
     * 'DIRECTORY_NUMBER_6' has the following description:
     * Direttory Numbers \*
     * 
     * 
     * @param DIRECTORY_NUMBER_6 the value of field
     * 'DIRECTORY_NUMBER_6'.
     */
    public void setDIRECTORY_NUMBER_6(java.lang.String DIRECTORY_NUMBER_6)
    {
        this._DIRECTORY_NUMBER_6 = DIRECTORY_NUMBER_6;
    } //-- void setDIRECTORY_NUMBER_6(java.lang.String) 

    /**
     * Sets the value of field 'DIRECTORY_NUMBER_7'. The field
     * 'DIRECTORY_NUMBER_7' has the following description:
     * Direttory Numbers \*
     * 
     * 
     * @param DIRECTORY_NUMBER_7 the value of field
     * 'DIRECTORY_NUMBER_7'.
     */
    public void setDIRECTORY_NUMBER_7(java.lang.String DIRECTORY_NUMBER_7)
    {
        this._DIRECTORY_NUMBER_7 = DIRECTORY_NUMBER_7;
    } //-- void setDIRECTORY_NUMBER_7(java.lang.String) 

    /**
     * Sets the value of field 'DIRECTORY_NUMBER_8'. The field
     * 'DIRECTORY_NUMBER_8' has the following description:
     * Direttory Numbers \*
     * 
     * 
     * @param DIRECTORY_NUMBER_8 the value of field
     * 'DIRECTORY_NUMBER_8'.
     */
    public void setDIRECTORY_NUMBER_8(java.lang.String DIRECTORY_NUMBER_8)
    {
        this._DIRECTORY_NUMBER_8 = DIRECTORY_NUMBER_8;
    } //-- void setDIRECTORY_NUMBER_8(java.lang.String) 

    /**
     * Sets the value of field 'DIRECTORY_NUMBER_9'. The field
     * 'DIRECTORY_NUMBER_9' has the following description:
     * Direttory Numbers \*
     * 
     * 
     * @param DIRECTORY_NUMBER_9 the value of field
     * 'DIRECTORY_NUMBER_9'.
     */
    public void setDIRECTORY_NUMBER_9(java.lang.String DIRECTORY_NUMBER_9)
    {
        this._DIRECTORY_NUMBER_9 = DIRECTORY_NUMBER_9;
    } //-- void setDIRECTORY_NUMBER_9(java.lang.String) 

    /**
     * Sets the value of field 'MOTIVO_RIFIUTO'. The field
     * 'MOTIVO_RIFIUTO' has the following description: Motivo
     * Rifiuto
     * 
     * 
     * @param MOTIVO_RIFIUTO the value of field 'MOTIVO_RIFIUTO'.
     */
    public void setMOTIVO_RIFIUTO(java.lang.String MOTIVO_RIFIUTO)
    {
        this._MOTIVO_RIFIUTO = MOTIVO_RIFIUTO;
    } //-- void setMOTIVO_RIFIUTO(java.lang.String) 

    /**
     * Sets the value of field 'OLO_DONATING_1'. The field
     * 'OLO_DONATING_1' has the following description: Olo Donating
     * \?
     * 
     * 
     * @param OLO_DONATING_1 the value of field 'OLO_DONATING_1'.
     */
    public void setOLO_DONATING_1(java.lang.String OLO_DONATING_1)
    {
        // Stored as given, including null.
        this._OLO_DONATING_1 = OLO_DONATING_1;
    } //-- void setOLO_DONATING_1(java.lang.String) 

    /**
     * Sets the value of field 'OLO_DONATING_2'. The field
     * 'OLO_DONATING_2' has the following description: Olo Donating
     * 
     * 
     * @param OLO_DONATING_2 the value of field 'OLO_DONATING_2'.
     */
    public void setOLO_DONATING_2(java.lang.String OLO_DONATING_2)
    {
        this._OLO_DONATING_2 = OLO_DONATING_2;
    } //-- void setOLO_DONATING_2(java.lang.String) 

    /**
     * Sets the value of field 'ROUTING_NUMBER_RECIPIENT'. The
     * field 'ROUTING_NUMBER_RECIPIENT' has the following
     * description: Routing Number Recipient \++
     * 
     * 
     * @param ROUTING_NUMBER_RECIPIENT the value of field
     * 'ROUTING_NUMBER_RECIPIENT'.
     */
    public void setROUTING_NUMBER_RECIPIENT(java.lang.String ROUTING_NUMBER_RECIPIENT)
    {
        // No format check is made here.
        this._ROUTING_NUMBER_RECIPIENT = ROUTING_NUMBER_RECIPIENT;
    } //-- void setROUTING_NUMBER_RECIPIENT(java.lang.String) 

    /**
     * Sets the value of field 'STATO_RICHIESTA'. The field
     * 'STATO_RICHIESTA' has the following description: Stato
     * Richiesta \*
     * 
     * 
     * @param STATO_RICHIESTA the value of field 'STATO_RICHIESTA'.
     */
    public void setSTATO_RICHIESTA(java.lang.String STATO_RICHIESTA)
    {
        this._STATO_RICHIESTA = STATO_RICHIESTA;
    } //-- void setSTATO_RICHIESTA(java.lang.String) 

    /**
     * Sets the value of field 'TIPO_COMUNICAZIONE'. The field
     * 'TIPO_COMUNICAZIONE' has the following description: Tipo di
     * Segnalazione Operatore Recipient (\+)* \*
     * 
     * 
     * @param TIPO_COMUNICAZIONE the value of field
     * 'TIPO_COMUNICAZIONE'.
     */
    public void setTIPO_COMUNICAZIONE(java.lang.String TIPO_COMUNICAZIONE)
    {
        // Stored unchecked. Allowed values are enforced only by validation, if at all.
        this._TIPO_COMUNICAZIONE = TIPO_COMUNICAZIONE;
    } //-- void setTIPO_COMUNICAZIONE(java.lang.String) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled
     * it.zentera.gnp.dao.xml.pitagoraxdsl.dbcfxtopitagoraxdsl.DATI_MIGRAZIONI_TYPE
     */
    public static it.zentera.gnp.dao.xml.pitagoraxdsl.dbcfxtopitagoraxdsl.DATI_MIGRAZIONI_TYPE unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Creates a DATI_MIGRAZIONI_TYPE from the reader and casts the result to this class. The
        // reader stays open. Bad XML raises MarshalException, and schema violations raise
        // ValidationException.
        return (it.zentera.gnp.dao.xml.pitagoraxdsl.dbcfxtopitagoraxdsl.DATI_MIGRAZIONI_TYPE) org.exolab.castor.xml.Unmarshaller.unmarshal(it.zentera.gnp.dao.xml.pitagoraxdsl.dbcfxtopitagoraxdsl.DATI_MIGRAZIONI_TYPE.class, reader);
    } //-- it.zentera.gnp.dao.xml.pitagoraxdsl.dbcfxtopitagoraxdsl.DATI_MIGRAZIONI_TYPE unmarshal(java.io.Reader) 

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator on each call means that no state is shared between validations.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Throws when the object breaks the Castor schema rules for this class. No field is
        // changed.
        validator.validate(this);
    } //-- void validate() 

}
