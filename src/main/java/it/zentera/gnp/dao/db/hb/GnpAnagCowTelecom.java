/*
 * Serializable bean pairing a cow string with a crmCompetenza string. The two-argument constructor
 * sets both, while the no-arg constructor and setters fill them one at a time.
 */
package it.zentera.gnp.dao.db.hb;

/**
 * The Class GnpAnagCowTelecom.
 */
public class GnpAnagCowTelecom  implements java.io.Serializable {
	
	private String cow;
     private String crmCompetenza;

    public GnpAnagCowTelecom() {
    }

	public GnpAnagCowTelecom(String cow, String crmCompetenza) {
        this.cow = cow;
        this.crmCompetenza = crmCompetenza;
    }
   
    public String getCow() {
        return this.cow;
    }
    
    public void setCow(String cow) {
        this.cow = cow;
    }
    public String getCrmCompetenza() {
        return this.crmCompetenza;
    }
    
    public void setCrmCompetenza(String crmCompetenza) {
        this.crmCompetenza = crmCompetenza;
    }




}
