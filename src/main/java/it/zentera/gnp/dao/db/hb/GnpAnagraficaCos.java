/*
 * Serializable bean holding a cos string and a boxed Long wait that can be null. Both are set by
 * the two-argument constructor or through setters after the no-arg one.
 */
package it.zentera.gnp.dao.db.hb;

/**
 * The Class GnpAnagraficaCos.
 */
public class GnpAnagraficaCos  implements java.io.Serializable {


     private String cos;
     private Long wait;

    public GnpAnagraficaCos() {
    }

	
    public GnpAnagraficaCos(String cos, Long wait) {
        this.cos = cos;
        this.wait = wait;
    }
   
    public String getCos() {
        return this.cos;
    }
    
    public void setCos(String cos) {
        this.cos = cos;
    }
    public Long getWait() {
        return this.wait;
    }
    
    public void setWait(Long wait) {
        this.wait = wait;
    }




}
