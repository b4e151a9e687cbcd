package it.zentera.gnp.dao.xml.fenp.request;

/**
 * Class GrpLv2.
 */
@SuppressWarnings("serial")
public class GrpLv2 implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * &lt;Nome cliente&gt;
     */
    private java.lang.String _nomeCliente;

    /**
     * &lt;Cognome cliente / Ragione sociale&gt;
     */
    private java.lang.String _cognomeCliente_RagioneSociale;

    /**
     * &lt;Telefono referente richiedente&gt;
     */
    private java.lang.String _telefonoReferenteRichiedente;

    /**
     * &lt;Email referente richiedente&gt;
     */
    private java.lang.String _emailReferenteRichiedente;

    /**
     * Field _correlazioni
     */
    private it.zentera.gnp.dao.xml.fenp.request.Correlazioni _correlazioni;


      //----------------/
     //- Constructors -/
    //----------------/

    public GrpLv2() {
        // All fields start as null; which ones are required is defined only by the descriptor.
        super();
    } //-- it.zentera.gnp.dao.xml.fenp.request.GrpLv2()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'cognomeCliente_RagioneSociale'.
     * The field 'cognomeCliente_RagioneSociale' has the following
     * description: &lt;Cognome cliente / Ragione sociale&gt;
     * 
     * @return the value of field 'CognomeCliente_RagioneSociale'.
     */
    public java.lang.String getCognomeCliente_RagioneSociale()
    {
        // The underscore in the name reflects the combined "Cognome cliente / Ragione sociale"
        // element.
        return this._cognomeCliente_RagioneSociale;
    } //-- java.lang.String getCognomeCliente_RagioneSociale() 

    /**
     * Returns the value of field 'correlazioni'.
     * 
     * @return the value of field 'Correlazioni'.
     */
    public it.zentera.gnp.dao.xml.fenp.request.Correlazioni getCorrelazioni()
    {
        // Returned by reference, so changes to it affect this object.
        return this._correlazioni;
    } //-- it.zentera.gnp.dao.xml.fenp.request.Correlazioni getCorrelazioni() 

    /**
     * Returns the value of field 'emailReferenteRichiedente'. The
     * field 'emailReferenteRichiedente' has the following
     * description: &lt;Email referente richiedente&gt;
     * 
     * @return the value of field 'EmailReferenteRichiedente'.
     */
    public java.lang.String getEmailReferenteRichiedente()
    {
        return this._emailReferenteRichiedente;
    } //-- java.lang.String getEmailReferenteRichiedente() 

    /**
     * Returns the value of field 'nomeCliente'. The field
     * 'nomeCliente' has the following description: &lt;Nome
     * cliente&gt;
     * 
     * @return the value of field 'NomeCliente'.
     */
    public java.lang.String getNomeCliente()
    {
        return this._nomeCliente;
    } //-- java.lang.String getNomeCliente() 

    /**
     * Returns the value of field 'telefonoReferenteRichiedente'.
     * The field 'telefonoReferenteRichiedente' has the following
     * description: &lt;Telefono referente richiedente&gt;
     * 
     * @return the value of field 'TelefonoReferenteRichiedente'.
     */
    public java.lang.String getTelefonoReferenteRichiedente()
    {
        return this._telefonoReferenteRichiedente;
    } //-- java.lang.String getTelefonoReferenteRichiedente() 

    /**
     * Method isValid
     * 
     * 
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        // Returns false on any ValidationException and gives no detail.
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
        // Validation runs as part of marshalling by default, so invalid contact fields fail here.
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
        // Same output as the Writer form, sent as SAX events.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'cognomeCliente_RagioneSociale'. The
     * field 'cognomeCliente_RagioneSociale' has the following
     * description: &lt;Cognome cliente / Ragione sociale&gt;
     * 
     * @param cognomeCliente_RagioneSociale the value of field
     * 'cognomeCliente_RagioneSociale'.
     */
    public void setCognomeCliente_RagioneSociale(java.lang.String cognomeCliente_RagioneSociale)
    {
        this._cognomeCliente_RagioneSociale = cognomeCliente_RagioneSociale;
    } //-- void setCognomeCliente_RagioneSociale(java.lang.String) 

    /**
     * Sets the value of field 'correlazioni'.
     * 
     * @param correlazioni the value of field 'correlazioni'.
     */
    public void setCorrelazioni(it.zentera.gnp.dao.xml.fenp.request.Correlazioni correlazioni)
    {
        this._correlazioni = correlazioni;
    } //-- void setCorrelazioni(it.zentera.gnp.dao.xml.fenp.request.Correlazioni) 

    /**
     * Sets the value of field 'emailReferenteRichiedente'. The
     * field 'emailReferenteRichiedente' has the following
     * description: &lt;Email referente richiedente&gt;
     * 
     * @param emailReferenteRichiedente the value of field
     * 'emailReferenteRichiedente'.
     */
    public void setEmailReferenteRichiedente(java.lang.String emailReferenteRichiedente)
    {
        // The email format is not checked at assignment; it is checked only through validation.
        this._emailReferenteRichiedente = emailReferenteRichiedente;
    } //-- void setEmailReferenteRichiedente(java.lang.String) 

    /**
     * Sets the value of field 'nomeCliente'. The field
     * 'nomeCliente' has the following description: &lt;Nome
     * cliente&gt;
     * 
     * @param nomeCliente the value of field 'nomeCliente'.
     */
    public void setNomeCliente(java.lang.String nomeCliente)
    {
        this._nomeCliente = nomeCliente;
    } //-- void setNomeCliente(java.lang.String) 

    /**
     * Sets the value of field 'telefonoReferenteRichiedente'. The
     * field 'telefonoReferenteRichiedente' has the following
     * description: &lt;Telefono referente richiedente&gt;
     * 
     * @param telefonoReferenteRichiedente the value of field
     * 'telefonoReferenteRichiedente'.
     */
    public void setTelefonoReferenteRichiedente(java.lang.String telefonoReferenteRichiedente)
    {
        // Stored as passed, with no normalisation of the phone text.
        this._telefonoReferenteRichiedente = telefonoReferenteRichiedente;
    } //-- void setTelefonoReferenteRichiedente(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     * @return the unmarshaled it.zentera.gnp.dao.xml.fenp.request.GrpLv2
     */
    public static it.zentera.gnp.dao.xml.fenp.request.GrpLv2 unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast fails if the parsed root element is not GrpLv2.
        return (it.zentera.gnp.dao.xml.fenp.request.GrpLv2) org.exolab.castor.xml.Unmarshaller.unmarshal(it.zentera.gnp.dao.xml.fenp.request.GrpLv2.class, reader);
    } //-- it.zentera.gnp.dao.xml.fenp.request.GrpLv2 unmarshal(java.io.Reader) 

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is built on each call; constraints come from the GrpLv2 descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
