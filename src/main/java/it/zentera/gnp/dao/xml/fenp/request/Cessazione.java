package it.zentera.gnp.dao.xml.fenp.request;

/**
 * Class Cessazione.
 */
@SuppressWarnings("serial")
public class Cessazione implements java.io.Serializable {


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
     * Field _rientro
     */
    private it.zentera.gnp.dao.xml.fenp.request.Rientro _rientro;

    /**
     * &lt;Identificativo operatore donating&gt;
     */
    private java.lang.String _identificativoOperatoreDonating;

    /**
     * Field _NPAggiuntive
     */
    private it.zentera.gnp.dao.xml.fenp.request.NPAggiuntive _NPAggiuntive;


      //----------------/
     //- Constructors -/
    //----------------/

    public Cessazione() {
        // Fields start as null; required ones must be set before marshal or validate succeeds.
        super();
    } //-- it.zentera.gnp.dao.xml.fenp.request.Cessazione()


      //-----------/
     //- Methods -/
    //-----------/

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
     * Returns the value of field 'identificativoOperatoreDonating'.
     * The field 'identificativoOperatoreDonating' has the
     * following description: &lt;Identificativo operatore donating&gt;
     * 
     * @return the value of field 'IdentificativoOperatoreDonating'
     */
    public java.lang.String getIdentificativoOperatoreDonating()
    {
        // Returned exactly as stored; null means the element is absent.
        return this._identificativoOperatoreDonating;
    } //-- java.lang.String getIdentificativoOperatoreDonating() 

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
     * Returns the value of field 'rientro'.
     * 
     * @return the value of field 'Rientro'.
     */
    public it.zentera.gnp.dao.xml.fenp.request.Rientro getRientro()
    {
        return this._rientro;
    } //-- it.zentera.gnp.dao.xml.fenp.request.Rientro getRientro() 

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
        // Converts a ValidationException into false, which loses the reason for the failure.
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
        // Marshalling validates first by default, so missing required fields raise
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
        // Produces SAX events in place of text; the validation rules are the same.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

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
     * Sets the value of field 'identificativoOperatoreDonating'.
     * The field 'identificativoOperatoreDonating' has the
     * following description: &lt;Identificativo operatore donating&gt;
     * 
     * @param identificativoOperatoreDonating the value of field
     * 'identificativoOperatoreDonating'.
     */
    public void setIdentificativoOperatoreDonating(java.lang.String identificativoOperatoreDonating)
    {
        // No check is made here; the value is checked only through the descriptor during
        // validation.
        this._identificativoOperatoreDonating = identificativoOperatoreDonating;
    } //-- void setIdentificativoOperatoreDonating(java.lang.String) 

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
     * Sets the value of field 'rientro'.
     * 
     * @param rientro the value of field 'rientro'.
     */
    public void setRientro(it.zentera.gnp.dao.xml.fenp.request.Rientro rientro)
    {
        this._rientro = rientro;
    } //-- void setRientro(it.zentera.gnp.dao.xml.fenp.request.Rientro) 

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
     * @return the unmarshaled it.zentera.gnp.dao.xml.fenp.request.Cessazione
     */
    public static it.zentera.gnp.dao.xml.fenp.request.Cessazione unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast depends on the root element mapping to Cessazione; any other root fails with a
        // ClassCastException.
        return (it.zentera.gnp.dao.xml.fenp.request.Cessazione) org.exolab.castor.xml.Unmarshaller.unmarshal(it.zentera.gnp.dao.xml.fenp.request.Cessazione.class, reader);
    } //-- it.zentera.gnp.dao.xml.fenp.request.Cessazione unmarshal(java.io.Reader) 

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // Uses the descriptor-driven rules, so changing the schema descriptor changes what passes
        // here.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
