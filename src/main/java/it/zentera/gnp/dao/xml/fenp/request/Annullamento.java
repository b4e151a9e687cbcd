package it.zentera.gnp.dao.xml.fenp.request;

/**
 * Class Annullamento.
 */
@SuppressWarnings("serial")
public class Annullamento implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _tipoComunicazione
     */
    private java.lang.String _tipoComunicazione;

    /**
     * Field _grpLv1
     */
    private it.zentera.gnp.dao.xml.fenp.request.GrpLv1 _grpLv1;

    /**
     * Field _grpLv2
     */
    private it.zentera.gnp.dao.xml.fenp.request.GrpLv2 _grpLv2;

    /**
     * Field _grpLv3
     */
    private it.zentera.gnp.dao.xml.fenp.request.GrpLv3 _grpLv3;

    /**
     * Field _codiceSegreto
     */
    private java.lang.String _codiceSegreto;

    /**
     * Field _NPAggiuntive
     */
    private it.zentera.gnp.dao.xml.fenp.request.NPAggiuntive _NPAggiuntive;


      //----------------/
     //- Constructors -/
    //----------------/

    public Annullamento() {
        // All fields start as null; validate() decides which of them must be set before
        // marshalling.
        super();
    } //-- it.zentera.gnp.dao.xml.fenp.request.Annullamento()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'codiceSegreto'.
     * 
     * @return the value of field 'CodiceSegreto'.
     */
    public java.lang.String getCodiceSegreto()
    {
        // Returned exactly as stored, with no masking or copying.
        return this._codiceSegreto;
    } //-- java.lang.String getCodiceSegreto() 

    /**
     * Returns the value of field 'grpLv1'.
     * 
     * @return the value of field 'GrpLv1'.
     */
    public it.zentera.gnp.dao.xml.fenp.request.GrpLv1 getGrpLv1()
    {
        return this._grpLv1;
    } //-- it.zentera.gnp.dao.xml.fenp.request.GrpLv1 getGrpLv1() 

    /**
     * Returns the value of field 'grpLv2'.
     * 
     * @return the value of field 'GrpLv2'.
     */
    public it.zentera.gnp.dao.xml.fenp.request.GrpLv2 getGrpLv2()
    {
        return this._grpLv2;
    } //-- it.zentera.gnp.dao.xml.fenp.request.GrpLv2 getGrpLv2() 

    /**
     * Returns the value of field 'grpLv3'.
     * 
     * @return the value of field 'GrpLv3'.
     */
    public it.zentera.gnp.dao.xml.fenp.request.GrpLv3 getGrpLv3()
    {
        return this._grpLv3;
    } //-- it.zentera.gnp.dao.xml.fenp.request.GrpLv3 getGrpLv3() 

    /**
     * Returns the value of field 'NPAggiuntive'.
     * 
     * @return the value of field 'NPAggiuntive'.
     */
    public it.zentera.gnp.dao.xml.fenp.request.NPAggiuntive getNPAggiuntive()
    {
        return this._NPAggiuntive;
    } //-- it.zentera.gnp.dao.xml.fenp.request.NPAggiuntive getNPAggiuntive() 

    /**
     * Returns the value of field 'tipoComunicazione'.
     * 
     * @return the value of field 'TipoComunicazione'.
     */
    public java.lang.String getTipoComunicazione()
    {
        return this._tipoComunicazione;
    } //-- java.lang.String getTipoComunicazione() 

    /**
     * Method isValid
     * 
     * 
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        // Same checks as validate(), but failure is reported as false and the error detail is
        // dropped.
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
        // The Castor Marshaller validates by default, so this can throw ValidationException when
        // required fields are null.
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
        // Same output as the Writer form, sent as SAX events to the given handler.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'codiceSegreto'.
     * 
     * @param codiceSegreto the value of field 'codiceSegreto'.
     */
    public void setCodiceSegreto(java.lang.String codiceSegreto)
    {
        // No format or length check is made here; errors surface only on validate or marshal.
        this._codiceSegreto = codiceSegreto;
    } //-- void setCodiceSegreto(java.lang.String) 

    /**
     * Sets the value of field 'grpLv1'.
     * 
     * @param grpLv1 the value of field 'grpLv1'.
     */
    public void setGrpLv1(it.zentera.gnp.dao.xml.fenp.request.GrpLv1 grpLv1)
    {
        this._grpLv1 = grpLv1;
    } //-- void setGrpLv1(it.zentera.gnp.dao.xml.fenp.request.GrpLv1) 

    /**
     * Sets the value of field 'grpLv2'.
     * 
     * @param grpLv2 the value of field 'grpLv2'.
     */
    public void setGrpLv2(it.zentera.gnp.dao.xml.fenp.request.GrpLv2 grpLv2)
    {
        this._grpLv2 = grpLv2;
    } //-- void setGrpLv2(it.zentera.gnp.dao.xml.fenp.request.GrpLv2) 

    /**
     * Sets the value of field 'grpLv3'.
     * 
     * @param grpLv3 the value of field 'grpLv3'.
     */
    public void setGrpLv3(it.zentera.gnp.dao.xml.fenp.request.GrpLv3 grpLv3)
    {
        this._grpLv3 = grpLv3;
    } //-- void setGrpLv3(it.zentera.gnp.dao.xml.fenp.request.GrpLv3) 

    /**
     * Sets the value of field 'NPAggiuntive'.
     * 
     * @param NPAggiuntive the value of field 'NPAggiuntive'.
     */
    public void setNPAggiuntive(it.zentera.gnp.dao.xml.fenp.request.NPAggiuntive NPAggiuntive)
    {
        this._NPAggiuntive = NPAggiuntive;
    } //-- void setNPAggiuntive(it.zentera.gnp.dao.xml.fenp.request.NPAggiuntive) 

    /**
     * Sets the value of field 'tipoComunicazione'.
     * 
     * @param tipoComunicazione the value of field
     * 'tipoComunicazione'.
     */
    public void setTipoComunicazione(java.lang.String tipoComunicazione)
    {
        this._tipoComunicazione = tipoComunicazione;
    } //-- void setTipoComunicazione(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     * @return the unmarshaled it.zentera.gnp.dao.xml.fenp.request.Annullamento
     */
    public static it.zentera.gnp.dao.xml.fenp.request.Annullamento unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Parses the whole document with Castor and casts the result; the root element must map to
        // Annullamento.
        return (it.zentera.gnp.dao.xml.fenp.request.Annullamento) org.exolab.castor.xml.Unmarshaller.unmarshal(it.zentera.gnp.dao.xml.fenp.request.Annullamento.class, reader);
    } //-- it.zentera.gnp.dao.xml.fenp.request.Annullamento unmarshal(java.io.Reader) 

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is built on each call; it checks this object against the constraints in
        // its Castor descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
