/*
 * Holds the body of an event request as eighteen text fields plus one nested ListaAggiuntivi, and
 * converts it to and from XML through Castor. Callers set the fields, attach a list built
 * separately, check the whole object with validate or isValid, then marshal it to a Writer or a
 * SAX ContentHandler. The static unmarshal builds a new instance from a Reader. The setters store
 * values without any checks, so the class keeps no invariant of its own and leaves content rules
 * to Castor validation.
 */
package it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqeventi;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * classe per la marshalizzazione della richiestaEventi
 */
public class Corpo implements java.io.Serializable {
    private java.lang.String _directoryNumber;

    private java.lang.String _codiceRichiesta;

    private java.lang.String _nativoTLC;

    private java.lang.String _tipoEvento;

    private java.lang.String _DAC;

    private java.lang.String _DES;

    private java.lang.String _tipoLinea;

    private java.lang.String _ambito;

    private java.lang.String _identificativoOperatoreDonating;

    private java.lang.String _cognomeCliente;

    /**
     * dataInvioMessaggio and dataOrdine, like every other text field here, are plain Strings, so
     * no date format is parsed or enforced by this class.
     */
    private java.lang.String _dataInvioMessaggio;

    private java.lang.String _codiceOrdineOLO;

    private java.lang.String _note;

    private java.lang.String _flagNP;

    private java.lang.String _dataOrdine;

    private java.lang.String _telefonoReferenteRichiedente;

    /**
     * This is the only field that is not a String. It starts as null, so getListaAggiuntivi
     * returns null until a list is set, and callers must check for that before adding items.
     */
    private ListaAggiuntivi _listaAggiuntivi;

    private java.lang.String _OAO;

    private java.lang.String _codiceSegreto;

    public java.lang.String getAmbito() {
        return _ambito;
    }

    public java.lang.String getCodiceOrdineOLO() {
        return _codiceOrdineOLO;
    }

    public java.lang.String getCodiceRichiesta() {
        return _codiceRichiesta;
    }

    public java.lang.String getCodiceSegreto() {
        return _codiceSegreto;
    }

    public java.lang.String getCognomeCliente() {
        return _cognomeCliente;
    }

    public java.lang.String getDAC() {
        return _DAC;
    }

    public java.lang.String getDES() {
        return _DES;
    }

    public java.lang.String getDataInvioMessaggio() {
        return _dataInvioMessaggio;
    }

    public java.lang.String getDataOrdine() {
        return _dataOrdine;
    }

    public java.lang.String getDirectoryNumber() {
        return _directoryNumber;
    }

    public java.lang.String getFlagNP() {
        return _flagNP;
    }

    public java.lang.String getIdentificativoOperatoreDonating() {
        return _identificativoOperatoreDonating;
    }

    /**
     * Returns the stored list itself, not a copy. Items added or removed through the returned
     * object change this Corpo and its next marshalled output.
     */
    public ListaAggiuntivi getListaAggiuntivi() {
        return _listaAggiuntivi;
    }

    public java.lang.String getNativoTLC() {
        return _nativoTLC;
    }

    public java.lang.String getNote() {
        return _note;
    }

    public java.lang.String getOAO() {
        return _OAO;
    }

    public java.lang.String getTelefonoReferenteRichiedente() {
        return _telefonoReferenteRichiedente;
    }

    public java.lang.String getTipoEvento() {
        return _tipoEvento;
    }

    public java.lang.String getTipoLinea() {
        return _tipoLinea;
    }

    /**
     * Reduces validate to a boolean. A ValidationException becomes false, and both the exception
     * and its message are lost. Other exceptions are not caught.
     */
    public boolean isValid() {
        try {
            validate();
        } catch (ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Castor's static Marshaller writes this body, including any attached ListaAggiuntivi, as XML
     * to the writer. A ValidationException is declared as well as MarshalException, so an object
     * that fails the checks can stop the write.
     */
    public void marshal(java.io.Writer out) throws MarshalException, ValidationException {
        Marshaller.marshal(this, out);
    }

    /**
     * Sends the same content as SAX events to the handler instead of text, for streaming into
     * another XML consumer.
     */
    public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, MarshalException, ValidationException {
        Marshaller.marshal(this, handler);
    }

    public void setAmbito(final java.lang.String ambito) {
        this._ambito = ambito;
    }

    public void setCodiceOrdineOLO(final java.lang.String codiceOrdineOLO) {
        this._codiceOrdineOLO = codiceOrdineOLO;
    }

    public void setCodiceRichiesta(final java.lang.String codiceRichiesta) {
        this._codiceRichiesta = codiceRichiesta;
    }

    public void setCodiceSegreto(final java.lang.String codiceSegreto) {
        this._codiceSegreto = codiceSegreto;
    }

    public void setCognomeCliente(final java.lang.String cognomeCliente) {
        this._cognomeCliente = cognomeCliente;
    }

    public void setDAC(final java.lang.String DAC) {
        this._DAC = DAC;
    }

    public void setDES(final java.lang.String DES) {
        this._DES = DES;
    }

    public void setDataInvioMessaggio(final java.lang.String dataInvioMessaggio) {
        this._dataInvioMessaggio = dataInvioMessaggio;
    }

    public void setDataOrdine(final java.lang.String dataOrdine) {
        this._dataOrdine = dataOrdine;
    }

    public void setDirectoryNumber(final java.lang.String directoryNumber) {
        this._directoryNumber = directoryNumber;
    }

    public void setFlagNP(final java.lang.String flagNP) {
        this._flagNP = flagNP;
    }

    public void setIdentificativoOperatoreDonating(final java.lang.String identificativoOperatoreDonating) {
        this._identificativoOperatoreDonating = identificativoOperatoreDonating;
    }

    /**
     * Keeps a reference to the caller's list rather than copying it, so later changes to that list
     * appear here too. Passing null detaches the list.
     */
    public void setListaAggiuntivi(final ListaAggiuntivi listaAggiuntivi) {
        this._listaAggiuntivi = listaAggiuntivi;
    }

    public void setNativoTLC(final java.lang.String nativoTLC) {
        this._nativoTLC = nativoTLC;
    }

    public void setNote(final java.lang.String note) {
        this._note = note;
    }

    public void setOAO(final java.lang.String OAO) {
        this._OAO = OAO;
    }

    public void setTelefonoReferenteRichiedente(final java.lang.String telefonoReferenteRichiedente) {
        this._telefonoReferenteRichiedente = telefonoReferenteRichiedente;
    }

    public void setTipoEvento(final java.lang.String tipoEvento) {
        this._tipoEvento = tipoEvento;
    }

    public void setTipoLinea(final java.lang.String tipoLinea) {
        this._tipoLinea = tipoLinea;
    }

    /**
     * Builds a new Corpo from XML read through the reader. If Castor returns an object of another
     * type, the cast throws ClassCastException instead of a MarshalException.
     */
    public static Corpo unmarshal(final java.io.Reader reader) throws MarshalException, ValidationException {
        return (Corpo) Unmarshaller.unmarshal(Corpo.class, reader);
    }

    /**
     * Creates a fresh Castor Validator on every call and checks the current state of this object.
     * The method returns normally on success and throws ValidationException otherwise.
     */
    public void validate() throws ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
