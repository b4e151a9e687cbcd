/*
 * Mutable holder of one int communication type, set by the constructor and changeable later
 * through the setter.
 */
package it.zentera.gnp.obj.olo;

public class OLOMapInfo {

    private int tipoComunicazione;

    public OLOMapInfo(int tipoCom){
        tipoComunicazione=tipoCom;
    }



    public int getTipoComunicazione() {
        return tipoComunicazione;
    }

    public void setTipoComunicazione(int tipoComunicazione) {
        this.tipoComunicazione = tipoComunicazione;
    }
}
