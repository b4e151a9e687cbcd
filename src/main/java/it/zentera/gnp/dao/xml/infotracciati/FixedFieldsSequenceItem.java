/*
 * Holds one InfoFieldsIn reference as a FixedFieldsSequenceItem entry; it is null until
 * setInfoFieldsIn stores one, and null is accepted.
 */
package it.zentera.gnp.dao.xml.infotracciati;

public class FixedFieldsSequenceItem implements java.io.Serializable {


    private InfoFieldsIn _infoFieldsIn;

    public FixedFieldsSequenceItem() {
        super();
    }


    public InfoFieldsIn getInfoFieldsIn() {
        return this._infoFieldsIn;
    }

    public void setInfoFieldsIn(final InfoFieldsIn infoFieldsIn) {
        this._infoFieldsIn = infoFieldsIn;
    }

}
