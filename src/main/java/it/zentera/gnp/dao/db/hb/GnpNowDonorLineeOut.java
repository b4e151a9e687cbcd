/*
 * Holds one outcome row keyed by uniqueId and grouped under uniqueIdOut, with a codOlo, a dataPic
 * Date and an esito string. GnpNowDonorLineeOutDAO filters on uniqueIdOut and sorts on dataPic and
 * esito by these property names, so renaming them affects its queries.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("serial")
public class GnpNowDonorLineeOut implements Serializable {
	
    private Long uniqueId;
    private Long uniqueIdOut;
    private String codOlo;
    private Date dataPic;
    private String esito;

    public GnpNowDonorLineeOut() {
    	
    }

    /**
     * Sets every field except uniqueId, which stays null until setUniqueId is called.
     */
    public GnpNowDonorLineeOut(java.lang.Long uniqueIdOut, java.lang.String codOlo, java.util.Date dataPic, java.lang.String esito) {
    	
        this.uniqueIdOut = uniqueIdOut;
        this.codOlo = codOlo;
        this.dataPic = dataPic;
        this.esito = esito;
    }

    public Long getUniqueId() {
        return uniqueId;
    }
    
    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }
    
    public Long getUniqueIdOut() {
		return uniqueIdOut;
	}
    public void setUniqueIdOut(Long uniqueIdOut) {
		this.uniqueIdOut = uniqueIdOut;
	}
    
    public String getCodOlo() {
		return codOlo;
	}
    public void setCodOlo(String codOlo) {
		this.codOlo = codOlo;
	}
    
    public Date getDataPic() {
		return dataPic;
	}
    /**
     * Stores the caller's Date object itself, and getDataPic hands back that same object, so
     * changing it afterwards also changes this entity's value.
     */
    public void setDataPic(Date dataPic) {
		this.dataPic = dataPic;
	}
    
    public String getEsito() {
		return esito;
	}
    public void setEsito(String esito) {
		this.esito = esito;
	}

}
