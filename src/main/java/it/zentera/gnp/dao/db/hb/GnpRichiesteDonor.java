/*
 * A Serializable bean that carries one donor request row: an identifier, session and order codes,
 * the dn, a numeric stato, several dates, and outcome codes and descriptions. Its state is set
 * through one of three constructors and then read or changed through plain getters and setters.
 * None of these validate their values or copy them, so Date fields hold the caller's own mutable
 * objects.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

public class GnpRichiesteDonor  implements Serializable {

	/**
	 * No constructor sets this field, so it is null until setIdRichiesta is called.
	 */
	private Long idRichiesta;
	private String codiceSessione;
	private String cowDonating;
	private String cowRecipient;
	private String codiceOrdineRecipient;
	private Date dataRicezione;
	private String dn;
	/**
	 * A Long wrapper rather than a primitive, so stato can be null, as it is after the no-arg
	 * constructor.
	 */
	private Long stato;
	private String crmCompetenza;
	private Date dfw;
	private Date dataScadenza;
	private Date dataPresaincarico;
	private String koNonInviato;
	private Long codPresaincarico;
	private Long codValidazione;
	private String codiceEsitoPrenotifica;
	private String descrEsitoPrenotifica;
	private Date dataInvioPrenotifica;
	private Date dac;


    /**
     * Leaves every field null, so an instance can be created first and filled in through the
     * setters.
     */
    public GnpRichiesteDonor() {
    }

	/**
	 * Sets only dataRicezione and stato, and every other field stays null.
	 */
	public GnpRichiesteDonor(Date dataRicezione, Long stato) {
        this.dataRicezione = dataRicezione;
        this.stato = stato;
    }

	/**
	 * Sets every field except idRichiesta, which stays null. Arguments are assigned in the order
	 * they are declared, so two adjacent arguments of the same type (the Date or Long ones) can be
	 * swapped without a compile error.
	 */
	public GnpRichiesteDonor(String codiceSessione, String cowDonating,String cowRecipient, String codiceOrdineRecipient,
			Date dataRicezione, String dn, Long stato, String crmCompetenza,
			Date dfw, Date dataScadenza, Date dataPresaincarico,String koNonInviato,
			Long codPresaincarico, Long codValidazione, String codiceEsitoPrenotifica,
			String descrEsitoPrenotifica, Date dataInvioPrenotifica, Date dac) {
		// Explicit call to Object's constructor, which does nothing beyond what the implicit call
		// would do.
		super();
		this.codiceSessione = codiceSessione;
		this.cowDonating = cowDonating;
		this.cowRecipient = cowRecipient;
		this.codiceOrdineRecipient = codiceOrdineRecipient;
		this.dataRicezione = dataRicezione;
		this.dn = dn;
		this.stato = stato;
		this.crmCompetenza = crmCompetenza;
		this.dfw = dfw;
		this.dataScadenza = dataScadenza;
		this.dataPresaincarico = dataPresaincarico;
		this.koNonInviato = koNonInviato;
		this.codPresaincarico = codPresaincarico;
		this.codValidazione = codValidazione;
		this.codiceEsitoPrenotifica = codiceEsitoPrenotifica;
		this.descrEsitoPrenotifica = descrEsitoPrenotifica;
		this.dataInvioPrenotifica = dataInvioPrenotifica;
		this.dac = dac;
	}


    public Long getIdRichiesta() {
        return this.idRichiesta;
    }

    public void setIdRichiesta(Long idRichiesta) {
        this.idRichiesta = idRichiesta;
    }

    public String getCodiceSessione() {
        return this.codiceSessione;
    }

    public void setCodiceSessione(String codiceSessione) {
        this.codiceSessione = codiceSessione;
    }

    public String getCowDonating() {
        return this.cowDonating;
    }

    public void setCowDonating(String cowDonating) {
        this.cowDonating = cowDonating;
    }

    public String getCowRecipient() {
        return this.cowRecipient;
    }

    public void setCowRecipient(String cowRecipient) {
        this.cowRecipient = cowRecipient;
    }

    public String getCodiceOrdineRecipient() {
        return this.codiceOrdineRecipient;
    }

    public void setCodiceOrdineRecipient(String codiceOrdineRecipient) {
        this.codiceOrdineRecipient = codiceOrdineRecipient;
    }

    public Date getDataRicezione() {
        return this.dataRicezione;
    }

    /**
     * Stores the caller's Date reference, so later changes to that Date object show up through
     * getDataRicezione.
     */
    public void setDataRicezione(Date dataRicezione) {
        this.dataRicezione = dataRicezione;
    }

    public String getDn() {
        return this.dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public Long getStato() {
        return this.stato;
    }

    public void setStato(Long stato) {
        this.stato = stato;
    }

    public String getCrmCompetenza() {
        return this.crmCompetenza;
    }

    public void setCrmCompetenza(String crmCompetenza) {
        this.crmCompetenza = crmCompetenza;
    }

    public Date getDfw() {
        return this.dfw;
    }

    public void setDfw(Date dfw) {
        this.dfw = dfw;
    }

    public Date getDataScadenza() {
        return this.dataScadenza;
    }

    public void setDataScadenza(Date dataScadenza) {
        this.dataScadenza = dataScadenza;
    }

    public Date getDataPresaincarico() {
        return this.dataPresaincarico;
    }

    public void setDataPresaincarico(Date dataPresaincarico) {
        this.dataPresaincarico = dataPresaincarico;
    }

    
    
    /**
     * Returns the raw string as stored, with no conversion to a boolean or code.
     */
    public String getKoNonInviato() {
		return koNonInviato;
	}

	public void setKoNonInviato(String koNonInviato) {
		this.koNonInviato = koNonInviato;
	}

	public Long getCodPresaincarico() {
        return this.codPresaincarico;
    }

    public void setCodPresaincarico(Long codPresaincarico) {
		this.codPresaincarico = codPresaincarico;
	}

    public Long getCodValidazione() {
        return this.codValidazione;
    }

    public void setCodValidazione(Long codValidazione) {
        this.codValidazione = codValidazione;
    }

    public String getCodiceEsitoPrenotifica() {
        return this.codiceEsitoPrenotifica;
    }

    public void setCodiceEsitoPrenotifica(String codiceEsitoPrenotifica) {
        this.codiceEsitoPrenotifica = codiceEsitoPrenotifica;
    }

    public String getDescrEsitoPrenotifica() {
        return this.descrEsitoPrenotifica;
    }

    public void setDescrEsitoPrenotifica(String descrEsitoPrenotifica) {
        this.descrEsitoPrenotifica = descrEsitoPrenotifica;
    }

    public Date getDataInvioPrenotifica() {
        return this.dataInvioPrenotifica;
    }

    public void setDataInvioPrenotifica(Date dataInvioPrenotifica) {
        this.dataInvioPrenotifica = dataInvioPrenotifica;
    }

    public Date getDac() {
        return this.dac;
    }

    /**
     * Like the other Date setters, keeps the reference, and null is accepted.
     */
    public void setDac(Date dac) {
        this.dac = dac;
    }

}
