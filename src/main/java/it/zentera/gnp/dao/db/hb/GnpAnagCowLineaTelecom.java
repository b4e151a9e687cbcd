/*
 * Serializable bean for a linea with new and old cow values, filled only through setters because
 * its sole constructor takes no arguments.
 */
package it.zentera.gnp.dao.db.hb;

public class GnpAnagCowLineaTelecom  implements java.io.Serializable {


     /**
      * GnpAnagCowLineaTelecomDAO names linea and cowOld in its COLL_LINEA and COLL_COW_OLD
      * strings, so renaming these properties breaks its criteria queries.
      */
     private String linea;
     private String cowNew;
     private String cowOld;

    public GnpAnagCowLineaTelecom() {
    }

	
    public String getLinea() {
        return this.linea;
    }
    
    public void setLinea(String linea) {
        this.linea = linea;
    }
    public String getCowNew() {
        return this.cowNew;
    }
    
    public void setCowNew(String cowNew) {
        this.cowNew = cowNew;
    }
    public String getCowOld() {
        return this.cowOld;
    }
    
    public void setCowOld(String cowOld) {
        this.cowOld = cowOld;
    }

}
