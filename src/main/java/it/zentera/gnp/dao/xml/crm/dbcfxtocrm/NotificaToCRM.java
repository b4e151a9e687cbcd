/*
 * Holds one notification record as seventeen text fields and converts it to and from XML with the
 * Castor library. Callers fill it through the setters, check it with validate or isValid, then
 * call marshal to write it to a Writer or a SAX ContentHandler. The static unmarshal builds a new
 * instance from a Reader. The class checks no content itself: each setter stores the given String
 * as is, null included, and each getter returns the stored reference, so any rule on values is
 * left to Castor validation.
 */
package it.zentera.gnp.dao.xml.crm.dbcfxtocrm;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

public class NotificaToCRM implements java.io.Serializable {
    private java.lang.String _ID_ESIGENZA;

    private java.lang.String _ID_SOLUTION;

    private java.lang.String _ESITO;

    private java.lang.String _TIPO_CHIAMATA;

    private java.lang.String _CAUSALE;

    private java.lang.String _TIPO_EVENTO;

    private java.lang.String _CANALE_PROVENIENZA;

    private java.lang.String _DAC;

    private java.lang.String _DFSA;

    private java.lang.String _DFSA2;

    /**
     * DATA_OPERAZIONE and DATA_TRANSIZIONE are plain Strings, so their format is never parsed or
     * checked here and is written out exactly as stored.
     */
    private java.lang.String _DATA_OPERAZIONE;

    private java.lang.String _DATA_TRANSIZIONE;

    private java.lang.String _DNAGG;

    private java.lang.String _CODICE_OL;

    private java.lang.String _ID_OL;

    private java.lang.String _FLAG_GNR;

    private java.lang.String _CODICE_SESSIONE;

    public java.lang.String getCANALE_PROVENIENZA() {
        return _CANALE_PROVENIENZA;
    }

    public java.lang.String getCAUSALE() {
        return _CAUSALE;
    }

    public java.lang.String getCODICE_OL() {
        return _CODICE_OL;
    }

    public java.lang.String getCODICE_SESSIONE() {
        return _CODICE_SESSIONE;
    }

    public java.lang.String getDAC() {
        return _DAC;
    }

    public java.lang.String getDATA_OPERAZIONE() {
        return _DATA_OPERAZIONE;
    }

    public java.lang.String getDATA_TRANSIZIONE() {
        return _DATA_TRANSIZIONE;
    }

    public java.lang.String getDFSA() {
        return _DFSA;
    }

    public java.lang.String getDFSA2() {
        return _DFSA2;
    }

    public java.lang.String getDNAGG() {
        return _DNAGG;
    }

    public java.lang.String getESITO() {
        return _ESITO;
    }

    public java.lang.String getFLAG_GNR() {
        return _FLAG_GNR;
    }

    public java.lang.String getID_ESIGENZA() {
        return _ID_ESIGENZA;
    }

    public java.lang.String getID_OL() {
        return _ID_OL;
    }

    public java.lang.String getID_SOLUTION() {
        return _ID_SOLUTION;
    }

    public java.lang.String getTIPO_CHIAMATA() {
        return _TIPO_CHIAMATA;
    }

    public java.lang.String getTIPO_EVENTO() {
        return _TIPO_EVENTO;
    }

    /**
     * Turns the outcome of validate into a boolean. A ValidationException gives false and its
     * message is dropped, so call validate directly when the reason for a failure is needed. Only
     * ValidationException is caught, and any other exception from Castor still propagates.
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
     * Castor's static Marshaller writes this object as XML to the writer. The declared
     * ValidationException means an invalid object can make this call fail, not only a mapping or
     * output problem reported as MarshalException.
     */
    public void marshal(java.io.Writer out) throws MarshalException, ValidationException {
        Marshaller.marshal(this, out);
    }

    /**
     * Works like the Writer form but emits SAX events to the handler, so the XML can be streamed
     * into another processing chain. It also declares IOException.
     */
    public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, MarshalException, ValidationException {
        Marshaller.marshal(this, handler);
    }

    public void setCANALE_PROVENIENZA(final java.lang.String CANALE_PROVENIENZA) {
        this._CANALE_PROVENIENZA = CANALE_PROVENIENZA;
    }

    public void setCAUSALE(final java.lang.String CAUSALE) {
        this._CAUSALE = CAUSALE;
    }

    public void setCODICE_OL(final java.lang.String CODICE_OL) {
        this._CODICE_OL = CODICE_OL;
    }

    public void setCODICE_SESSIONE(final java.lang.String CODICE_SESSIONE) {
        this._CODICE_SESSIONE = CODICE_SESSIONE;
    }

    public void setDAC(final java.lang.String DAC) {
        this._DAC = DAC;
    }

    public void setDATA_OPERAZIONE(final java.lang.String DATA_OPERAZIONE) {
        this._DATA_OPERAZIONE = DATA_OPERAZIONE;
    }

    public void setDATA_TRANSIZIONE(final java.lang.String DATA_TRANSIZIONE) {
        this._DATA_TRANSIZIONE = DATA_TRANSIZIONE;
    }

    public void setDFSA(final java.lang.String DFSA) {
        this._DFSA = DFSA;
    }

    public void setDFSA2(final java.lang.String DFSA2) {
        this._DFSA2 = DFSA2;
    }

    public void setDNAGG(final java.lang.String DNAGG) {
        this._DNAGG = DNAGG;
    }

    public void setESITO(final java.lang.String ESITO) {
        this._ESITO = ESITO;
    }

    public void setFLAG_GNR(final java.lang.String FLAG_GNR) {
        this._FLAG_GNR = FLAG_GNR;
    }

    public void setID_ESIGENZA(final java.lang.String ID_ESIGENZA) {
        this._ID_ESIGENZA = ID_ESIGENZA;
    }

    public void setID_OL(final java.lang.String ID_OL) {
        this._ID_OL = ID_OL;
    }

    public void setID_SOLUTION(final java.lang.String ID_SOLUTION) {
        this._ID_SOLUTION = ID_SOLUTION;
    }

    public void setTIPO_CHIAMATA(final java.lang.String TIPO_CHIAMATA) {
        this._TIPO_CHIAMATA = TIPO_CHIAMATA;
    }

    public void setTIPO_EVENTO(final java.lang.String TIPO_EVENTO) {
        this._TIPO_EVENTO = TIPO_EVENTO;
    }

    /**
     * Castor reads the XML from the reader and builds an instance of the class it is given. If the
     * returned object is of another type, the cast throws ClassCastException instead of a Castor
     * exception.
     */
    public static NotificaToCRM unmarshal(final java.io.Reader reader) throws MarshalException, ValidationException {
        return (NotificaToCRM) Unmarshaller.unmarshal(NotificaToCRM.class, reader);
    }

    /**
     * A new Castor Validator is created on every call, so nothing is cached between calls and each
     * check sees the fields as they are at that moment. The method returns normally when the
     * object passes.
     */
    public void validate() throws ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
