package it.zentera.gnp.dao.xml.fenp.request;

/**
 * Class ComunicazioneNPItem.
 */
@SuppressWarnings("serial")
public class ComunicazioneNPItem implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _richiesta
     */
    private it.zentera.gnp.dao.xml.fenp.request.Richiesta _richiesta;


      //----------------/
     //- Constructors -/
    //----------------/

    public ComunicazioneNPItem() {
        // A bare holder with no validate or marshal of its own; the parent ComunicazioneNP handles
        // those.
        super();
    } //-- it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'richiesta'.
     * 
     * @return the value of field 'Richiesta'.
     */
    public it.zentera.gnp.dao.xml.fenp.request.Richiesta getRichiesta()
    {
        return this._richiesta;
    } //-- it.zentera.gnp.dao.xml.fenp.request.Richiesta getRichiesta() 

    /**
     * Sets the value of field 'richiesta'.
     * 
     * @param richiesta the value of field 'richiesta'.
     */
    public void setRichiesta(it.zentera.gnp.dao.xml.fenp.request.Richiesta richiesta)
    {
        // Replaces the reference; null leaves this item empty.
        this._richiesta = richiesta;
    } //-- void setRichiesta(it.zentera.gnp.dao.xml.fenp.request.Richiesta) 

}
