/*
 * Serializable bean holding a codOlo string and a cowFaseIii string. They are set together by the
 * two-argument constructor or one at a time through setters after the no-arg constructor.
 */
package it.zentera.gnp.dao.db.hb;

/**
 * The Class GnpAnagOloParam.
 */
public class GnpAnagOloParam  implements java.io.Serializable {


     private String codOlo;
     private String cowFaseIii;

    public GnpAnagOloParam() {
    }

	
    public GnpAnagOloParam(String codOlo, String cowFaseIii) {
        this.codOlo = codOlo;
        this.cowFaseIii = cowFaseIii;
    }
   
    public String getCodOlo() {
        return this.codOlo;
    }
    
    public void setCodOlo(String codOlo) {
        this.codOlo = codOlo;
    }
    public String getCowFaseIii() {
        return this.cowFaseIii;
    }
    
    public void setCowFaseIii(String cowFaseIii) {
        this.cowFaseIii = cowFaseIii;
    }




}
