/*
 * Holds one InfoFieldsOut reference as a FixedFieldsSequence2 entry; it stays null until
 * setInfoFieldsOut, which also accepts null.
 */
package it.zentera.gnp.dao.xml.infotracciati;

public class FixedFieldsSequence2Item implements java.io.Serializable {


    private InfoFieldsOut _infoFieldsOut;

    public FixedFieldsSequence2Item() {
        super();
    }


    public InfoFieldsOut getInfoFieldsOut() {
        return this._infoFieldsOut;
    }

    public void setInfoFieldsOut(
            final InfoFieldsOut infoFieldsOut) {
        this._infoFieldsOut = infoFieldsOut;
    }

}
