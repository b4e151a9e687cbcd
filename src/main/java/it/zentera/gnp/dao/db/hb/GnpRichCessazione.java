/*
 * Carries a record of seventeen private fields as a Serializable bean, each reachable through a
 * getter that returns it and a setter that replaces it without checks. Four constructors cover
 * growing subsets: none, eleven fields, fifteen fields and all seventeen, so which fields start
 * null depends on the constructor chosen. idRichiesta and routingNumber are set by neither the
 * eleven- nor the fifteen-argument form and stay null until their setters run. No method calls
 * another, so call order does not matter.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

public class GnpRichCessazione  implements Serializable {


	/**
	 * Null after the no-argument, eleven- and fifteen-argument constructors; only the
	 * seventeen-argument constructor or setIdRichiesta gives it a value.
	 */
	private Long idRichiesta;
     /**
      * Boxed Long like idRichiesta: null is a legal stored value, so unbox it only after a null
      * check.
      */
     private Long stato;
     private String processo;
     /**
      * This and the other Date fields hold the caller's object by reference, so mutating that Date
      * afterwards changes this bean's value.
      */
     private Date dataRicezione;
     private String codOpDonating;
     private String codOpDonor;
     private String codiceOrdine;
     private Date dataOrdine;
     private String dn;
     private String tipoLinea;
     private Date dataInvioMessaggio;
     private String nominativoCliente;
     private String telReferenteRich;
     private String emailReferenteRich;
     private String piattaformaCompetenza;
     private Date dac;
     private String routingNumber;

    /**
     * Leaves all seventeen fields null; reflective bean tools need this public no-argument form.
     */
    public GnpRichCessazione() {
    }

	
    /**
     * Sets eleven fields and leaves processo, tipoLinea, piattaformaCompetenza, dac, idRichiesta
     * and routingNumber null. Its parameter order differs from the longer forms, which insert
     * processo after stato, so moving a call to another overload means re-checking every position.
     */
    public GnpRichCessazione(Long stato, Date dataRicezione, String codOpDonating, String codOpDonor, String codiceOrdine, Date dataOrdine, String dn, Date dataInvioMessaggio, String nominativoCliente, String telReferenteRich, String emailReferenteRich) {
        this.stato = stato;
        this.dataRicezione = dataRicezione;
        this.codOpDonating = codOpDonating;
        this.codOpDonor = codOpDonor;
        this.codiceOrdine = codiceOrdine;
        this.dataOrdine = dataOrdine;
        this.dn = dn;
        this.dataInvioMessaggio = dataInvioMessaggio;
        this.nominativoCliente = nominativoCliente;
        this.telReferenteRich = telReferenteRich;
        this.emailReferenteRich = emailReferenteRich;
    }
    /**
     * Adds processo, tipoLinea, piattaformaCompetenza and dac to the eleven-argument set.
     * codOpDonating, codOpDonor and codiceOrdine are adjacent String parameters, so passing them
     * in the wrong order compiles and stores each value in another field.
     */
    public GnpRichCessazione(Long stato, String processo, Date dataRicezione, String codOpDonating, String codOpDonor, String codiceOrdine, Date dataOrdine, String dn, String tipoLinea, Date dataInvioMessaggio, String nominativoCliente, String telReferenteRich, String emailReferenteRich, String piattaformaCompetenza, Date dac) {
       this.stato = stato;
       this.processo = processo;
       this.dataRicezione = dataRicezione;
       this.codOpDonating = codOpDonating;
       this.codOpDonor = codOpDonor;
       this.codiceOrdine = codiceOrdine;
       this.dataOrdine = dataOrdine;
       this.dn = dn;
       this.tipoLinea = tipoLinea;
       this.dataInvioMessaggio = dataInvioMessaggio;
       this.nominativoCliente = nominativoCliente;
       this.telReferenteRich = telReferenteRich;
       this.emailReferenteRich = emailReferenteRich;
       this.piattaformaCompetenza = piattaformaCompetenza;
       this.dac = dac;
    }
   
    /**
     * Puts idRichiesta in front of the fifteen-argument list and routingNumber at its end, so
     * every field is filled.
     */
    public GnpRichCessazione(Long idRichiesta, Long stato,
			String processo, Date dataRicezione, String codOpDonating,
			String codOpDonor, String codiceOrdine, Date dataOrdine,
			String dn, String tipoLinea, Date dataInvioMessaggio,
			String nominativoCliente, String telReferenteRich,
			String emailReferenteRich, String piattaformaCompetenza,
			Date dac, String routingNumber) {
		// Runs Object's constructor, which Java would call implicitly anyway; it has no other
		// effect.
		super();
		this.idRichiesta = idRichiesta;
		this.stato = stato;
		this.processo = processo;
		this.dataRicezione = dataRicezione;
		this.codOpDonating = codOpDonating;
		this.codOpDonor = codOpDonor;
		this.codiceOrdine = codiceOrdine;
		this.dataOrdine = dataOrdine;
		this.dn = dn;
		this.tipoLinea = tipoLinea;
		this.dataInvioMessaggio = dataInvioMessaggio;
		this.nominativoCliente = nominativoCliente;
		this.telReferenteRich = telReferenteRich;
		this.emailReferenteRich = emailReferenteRich;
		this.piattaformaCompetenza = piattaformaCompetenza;
		this.dac = dac;
		this.routingNumber = routingNumber;
	}

	public Long getIdRichiesta() {
		return idRichiesta;
	}


	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}


	public Long getStato() {
		return this.stato;
	}
	
	public void setStato(Long stato) {
	        this.stato = stato;
	}
	

	public String getProcesso() {
		return this.processo;
	}
	
	public void setProcesso(String processo) {
	        this.processo = processo;
	}
	

    
    /**
     * Returns the stored Date itself, so changes made through the result show up in later calls.
     */
    public Date getDataRicezione() {
	        return this.dataRicezione;
	}
	    
	    public void setDataRicezione(Date dataRicezione) {
	        this.dataRicezione = dataRicezione;
	}
    public String getCodOpDonating() {
        return this.codOpDonating;
    }
    
    public void setCodOpDonating(String codOpDonating) {
        this.codOpDonating = codOpDonating;
    }
    public String getCodOpDonor() {
        return this.codOpDonor;
    }
    
    public void setCodOpDonor(String codOpDonor) {
        this.codOpDonor = codOpDonor;
    }
    public String getCodiceOrdine() {
        return this.codiceOrdine;
    }
    
    public void setCodiceOrdine(String codiceOrdine) {
        this.codiceOrdine = codiceOrdine;
    }
    public Date getDataOrdine() {
        return this.dataOrdine;
    }
    
    public void setDataOrdine(Date dataOrdine) {
        this.dataOrdine = dataOrdine;
    }
    public String getDn() {
        return this.dn;
    }
    
    public void setDn(String dn) {
        this.dn = dn;
    }
    public String getTipoLinea() {
        return this.tipoLinea;
    }
    
    public void setTipoLinea(String tipoLinea) {
        this.tipoLinea = tipoLinea;
    }
    public Date getDataInvioMessaggio() {
        return this.dataInvioMessaggio;
    }
    
    public void setDataInvioMessaggio(Date dataInvioMessaggio) {
        this.dataInvioMessaggio = dataInvioMessaggio;
    }
    public String getNominativoCliente() {
        return this.nominativoCliente;
    }
    
    public void setNominativoCliente(String nominativoCliente) {
        this.nominativoCliente = nominativoCliente;
    }
    public String getTelReferenteRich() {
        return this.telReferenteRich;
    }
    
    public void setTelReferenteRich(String telReferenteRich) {
        this.telReferenteRich = telReferenteRich;
    }
    public String getEmailReferenteRich() {
        return this.emailReferenteRich;
    }
    
    public void setEmailReferenteRich(String emailReferenteRich) {
        this.emailReferenteRich = emailReferenteRich;
    }
    public String getPiattaformaCompetenza() {
        return this.piattaformaCompetenza;
    }
    
    public void setPiattaformaCompetenza(String piattaformaCompetenza) {
        this.piattaformaCompetenza = piattaformaCompetenza;
    }
    public Date getDac() {
        return this.dac;
    }
    
    public void setDac(Date dac) {
        this.dac = dac;
    }




	/**
	 * Same pattern as the other accessors: null is accepted and returned as is, with no format
	 * check on the string.
	 */
	public String getRoutingNumber() {
		return routingNumber;
	}




	public void setRoutingNumber(String routingNumber) {
		this.routingNumber = routingNumber;
	}




}
