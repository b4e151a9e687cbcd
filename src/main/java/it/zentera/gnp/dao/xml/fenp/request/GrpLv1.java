package it.zentera.gnp.dao.xml.fenp.request;

/**
 * Class GrpLv1.
 */
@SuppressWarnings("serial")
public class GrpLv1 implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _codiceOrdine
     */
    private java.lang.String _codiceOrdine;

    /**
     * Field _dataOrdine
     */
    private org.exolab.castor.types.Date _dataOrdine;

    /**
     * Field _directoryNumber
     */
    private java.lang.String _directoryNumber;

    /**
     * Field _tipoLinea
     */
    private it.zentera.gnp.dao.xml.fenp.request.types.DefinizioneTipoLinea _tipoLinea;

    /**
     * Field _note
     */
    private java.lang.String _note;

    /**
     * Field _dataInvioMessaggio
     */
    private org.exolab.castor.types.Date _dataInvioMessaggio;

    /**
     * Field _identificativoOperatoreDonor
     */
    private java.lang.String _identificativoOperatoreDonor;


      //----------------/
     //- Constructors -/
    //----------------/

    public GrpLv1() {
        // All fields start as null, including the dates and tipoLinea.
        super();
    } //-- it.zentera.gnp.dao.xml.fenp.request.GrpLv1()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'codiceOrdine'.
     * 
     * @return the value of field 'CodiceOrdine'.
     */
    public java.lang.String getCodiceOrdine()
    {
        return this._codiceOrdine;
    } //-- java.lang.String getCodiceOrdine() 

    /**
     * Returns the value of field 'dataInvioMessaggio'.
     * 
     * @return the value of field 'DataInvioMessaggio'.
     */
    public org.exolab.castor.types.Date getDataInvioMessaggio()
    {
        // A Castor date type: a date with no time of day.
        return this._dataInvioMessaggio;
    } //-- org.exolab.castor.types.Date getDataInvioMessaggio() 

    /**
     * Returns the value of field 'dataOrdine'.
     * 
     * @return the value of field 'DataOrdine'.
     */
    public org.exolab.castor.types.Date getDataOrdine()
    {
        return this._dataOrdine;
    } //-- org.exolab.castor.types.Date getDataOrdine() 

    /**
     * Returns the value of field 'directoryNumber'.
     * 
     * @return the value of field 'DirectoryNumber'.
     */
    public java.lang.String getDirectoryNumber()
    {
        return this._directoryNumber;
    } //-- java.lang.String getDirectoryNumber() 

    /**
     * Returns the value of field 'identificativoOperatoreDonor'.
     * 
     * @return the value of field 'IdentificativoOperatoreDonor'.
     */
    public java.lang.String getIdentificativoOperatoreDonor()
    {
        return this._identificativoOperatoreDonor;
    } //-- java.lang.String getIdentificativoOperatoreDonor() 

    /**
     * Returns the value of field 'note'.
     * 
     * @return the value of field 'Note'.
     */
    public java.lang.String getNote()
    {
        return this._note;
    } //-- java.lang.String getNote() 

    /**
     * Returns the value of field 'tipoLinea'.
     * 
     * @return the value of field 'TipoLinea'.
     */
    public it.zentera.gnp.dao.xml.fenp.request.types.DefinizioneTipoLinea getTipoLinea()
    {
        // Typed as an enumeration, so only the values defined in DefinizioneTipoLinea can be held.
        return this._tipoLinea;
    } //-- it.zentera.gnp.dao.xml.fenp.request.types.DefinizioneTipoLinea getTipoLinea() 

    /**
     * Method isValid
     * 
     * 
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        // Validation errors are swallowed here; call validate() to get the reason.
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * 
     * 
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor validates before writing by default, so null required fields raise
        // ValidationException.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * 
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // SAX form of marshal; it behaves the same way.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'codiceOrdine'.
     * 
     * @param codiceOrdine the value of field 'codiceOrdine'.
     */
    public void setCodiceOrdine(java.lang.String codiceOrdine)
    {
        this._codiceOrdine = codiceOrdine;
    } //-- void setCodiceOrdine(java.lang.String) 

    /**
     * Sets the value of field 'dataInvioMessaggio'.
     * 
     * @param dataInvioMessaggio the value of field
     * 'dataInvioMessaggio'.
     */
    public void setDataInvioMessaggio(org.exolab.castor.types.Date dataInvioMessaggio)
    {
        // Stored as passed; the date is not copied.
        this._dataInvioMessaggio = dataInvioMessaggio;
    } //-- void setDataInvioMessaggio(org.exolab.castor.types.Date) 

    /**
     * Sets the value of field 'dataOrdine'.
     * 
     * @param dataOrdine the value of field 'dataOrdine'.
     */
    public void setDataOrdine(org.exolab.castor.types.Date dataOrdine)
    {
        this._dataOrdine = dataOrdine;
    } //-- void setDataOrdine(org.exolab.castor.types.Date) 

    /**
     * Sets the value of field 'directoryNumber'.
     * 
     * @param directoryNumber the value of field 'directoryNumber'.
     */
    public void setDirectoryNumber(java.lang.String directoryNumber)
    {
        // Any string is accepted here; format rules are enforced only during validation.
        this._directoryNumber = directoryNumber;
    } //-- void setDirectoryNumber(java.lang.String) 

    /**
     * Sets the value of field 'identificativoOperatoreDonor'.
     * 
     * @param identificativoOperatoreDonor the value of field
     * 'identificativoOperatoreDonor'.
     */
    public void setIdentificativoOperatoreDonor(java.lang.String identificativoOperatoreDonor)
    {
        this._identificativoOperatoreDonor = identificativoOperatoreDonor;
    } //-- void setIdentificativoOperatoreDonor(java.lang.String) 

    /**
     * Sets the value of field 'note'.
     * 
     * @param note the value of field 'note'.
     */
    public void setNote(java.lang.String note)
    {
        this._note = note;
    } //-- void setNote(java.lang.String) 

    /**
     * Sets the value of field 'tipoLinea'.
     * 
     * @param tipoLinea the value of field 'tipoLinea'.
     */
    public void setTipoLinea(it.zentera.gnp.dao.xml.fenp.request.types.DefinizioneTipoLinea tipoLinea)
    {
        this._tipoLinea = tipoLinea;
    } //-- void setTipoLinea(it.zentera.gnp.dao.xml.fenp.request.types.DefinizioneTipoLinea) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     * @return the unmarshaled it.zentera.gnp.dao.xml.fenp.request.GrpLv1
     */
    public static it.zentera.gnp.dao.xml.fenp.request.GrpLv1 unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor parses the document; the cast fails if the root element is not GrpLv1.
        return (it.zentera.gnp.dao.xml.fenp.request.GrpLv1) org.exolab.castor.xml.Unmarshaller.unmarshal(it.zentera.gnp.dao.xml.fenp.request.GrpLv1.class, reader);
    } //-- it.zentera.gnp.dao.xml.fenp.request.GrpLv1 unmarshal(java.io.Reader) 

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is built on each call; the rules come from the GrpLv1 descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
