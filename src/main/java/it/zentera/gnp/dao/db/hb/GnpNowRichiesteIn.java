/*
 * Holds one incoming request as a Serializable bean of 33 private fields: two Longs, five Dates
 * and 26 Strings, including nine parallel slots from npDnAgg1 to npDnAgg9. The two constructors
 * fill different subsets of these fields. Four fields (uniqueId, piattaformaNotifica, logNotifica
 * and tiOuNumRid) are reached only through their setters. Every field is a String, Long or Date,
 * all of which are Serializable, so any field added must be Serializable as well, or serializing
 * an instance throws NotSerializableException.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

public class GnpNowRichiesteIn  implements Serializable {


     /**
      * No constructor sets this, so it is null until setUniqueId is called.
      */
     private Long uniqueId;
     private Long daScodare;
     private Date dataRicezione;
     private String nomeFile;
     private String tipoComunicazione;
     private String codiceOperatoreRecipient;
     private String codiceOperatoreDonating;
     private String codiceOperatoreDonor;
     private String codiceOrdineRifTiWh;
     private String codiceRisorsa1;
     private String codiceRisorsa2;
     private String codiceSessione1;
     private String codiceSessione2;
     /**
      * The nine npDnAgg fields are independent and nullable. Nothing here requires them to be
      * filled in order or without gaps, so code reading them has to check each slot.
      */
     private String npDnAgg1;
     private String npDnAgg2;
     private String npDnAgg3;
     private String npDnAgg4;
     private String npDnAgg5;
     private String npDnAgg6;
     private String npDnAgg7;
     private String npDnAgg8;
     private String npDnAgg9;
     private String npRnRecipient;
     private String npDn;
     private String statoRichiesta;
     /**
      * Each Date field is stored and returned as the same object, so a caller that mutates a Date
      * it passed in or received also changes this record.
      */
     private Date dataEspletamento;
     private Date dataDac;
     private Date dataNotifica;
     private Date dro;
     private String note;
     /**
      * Neither constructor sets piattaformaNotifica, logNotifica or tiOuNumRid, so each one is
      * null until its setter assigns it.
      */
     private String piattaformaNotifica;
     private String logNotifica;
     private String tiOuNumRid;

    /**
     * Leaves all 33 fields null.
     */
    public GnpNowRichiesteIn() {
    }

	
    /**
     * Sets seven fields: daScodare, nomeFile, tipoComunicazione, the three codiceOperatore fields
     * and statoRichiesta. dataRicezione and every other field stay null. The six String arguments
     * are positional, so swapping two of them compiles and stores each value in the other's field.
     */
    public GnpNowRichiesteIn(Long daScodare, String nomeFile, String tipoComunicazione, String codiceOperatoreRecipient, String codiceOperatoreDonating, String codiceOperatoreDonor, String statoRichiesta) {
        this.daScodare = daScodare;
        this.nomeFile = nomeFile;
        this.tipoComunicazione = tipoComunicazione;
        this.codiceOperatoreRecipient = codiceOperatoreRecipient;
        this.codiceOperatoreDonating = codiceOperatoreDonating;
        this.codiceOperatoreDonor = codiceOperatoreDonor;
        this.statoRichiesta = statoRichiesta;
    }
    /**
     * Sets 29 fields in parameter order and leaves uniqueId, piattaformaNotifica, logNotifica and
     * tiOuNumRid null. Twenty-three of the arguments are Strings, many of them adjacent, so an
     * argument list that is off by one inside such a run still compiles. For example, putting
     * npDnAgg2's value first stores it in npDnAgg1 and shifts every following String into its
     * neighbour's field.
     */
    public GnpNowRichiesteIn(Long daScodare, Date dataRicezione, String nomeFile, String tipoComunicazione, String codiceOperatoreRecipient, String codiceOperatoreDonating, String codiceOperatoreDonor, String codiceOrdineRifTiWh, String codiceRisorsa1, String codiceRisorsa2, String codiceSessione1, String codiceSessione2, String npDnAgg1, String npDnAgg2, String npDnAgg3, String npDnAgg4, String npDnAgg5, String npDnAgg6, String npDnAgg7, String npDnAgg8, String npDnAgg9, String npRnRecipient, String npDn, String statoRichiesta, Date dataEspletamento, Date dataDac, Date dataNotifica, Date dro, String note) {
       this.daScodare = daScodare;
       this.dataRicezione = dataRicezione;
       this.nomeFile = nomeFile;
       this.tipoComunicazione = tipoComunicazione;
       this.codiceOperatoreRecipient = codiceOperatoreRecipient;
       this.codiceOperatoreDonating = codiceOperatoreDonating;
       this.codiceOperatoreDonor = codiceOperatoreDonor;
       this.codiceOrdineRifTiWh = codiceOrdineRifTiWh;
       this.codiceRisorsa1 = codiceRisorsa1;
       this.codiceRisorsa2 = codiceRisorsa2;
       this.codiceSessione1 = codiceSessione1;
       this.codiceSessione2 = codiceSessione2;
       this.npDnAgg1 = npDnAgg1;
       this.npDnAgg2 = npDnAgg2;
       this.npDnAgg3 = npDnAgg3;
       this.npDnAgg4 = npDnAgg4;
       this.npDnAgg5 = npDnAgg5;
       this.npDnAgg6 = npDnAgg6;
       this.npDnAgg7 = npDnAgg7;
       this.npDnAgg8 = npDnAgg8;
       this.npDnAgg9 = npDnAgg9;
       this.npRnRecipient = npRnRecipient;
       this.npDn = npDn;
       this.statoRichiesta = statoRichiesta;
       this.dataEspletamento = dataEspletamento;
       this.dataDac = dataDac;
       this.dataNotifica = dataNotifica;
       this.dro = dro;
       this.note = note;
    }
   
    public Long getUniqueId() {
        return this.uniqueId;
    }
    
    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }
    public Long getDaScodare() {
        return this.daScodare;
    }
    
    public void setDaScodare(Long daScodare) {
        this.daScodare = daScodare;
    }
    public Date getDataRicezione() {
        return this.dataRicezione;
    }
    
    /**
     * The seven-argument constructor never sets dataRicezione, so instances built with it need
     * this setter to get a non-null value.
     */
    public void setDataRicezione(Date dataRicezione) {
        this.dataRicezione = dataRicezione;
    }
    public String getNomeFile() {
        return this.nomeFile;
    }
    
    public void setNomeFile(String nomeFile) {
        this.nomeFile = nomeFile;
    }
    public String getTipoComunicazione() {
        return this.tipoComunicazione;
    }
    
    public void setTipoComunicazione(String tipoComunicazione) {
        this.tipoComunicazione = tipoComunicazione;
    }
    public String getCodiceOperatoreRecipient() {
        return this.codiceOperatoreRecipient;
    }
    
    public void setCodiceOperatoreRecipient(String codiceOperatoreRecipient) {
        this.codiceOperatoreRecipient = codiceOperatoreRecipient;
    }
    public String getCodiceOperatoreDonating() {
        return this.codiceOperatoreDonating;
    }
    
    public void setCodiceOperatoreDonating(String codiceOperatoreDonating) {
        this.codiceOperatoreDonating = codiceOperatoreDonating;
    }
    public String getCodiceOperatoreDonor() {
        return this.codiceOperatoreDonor;
    }
    
    public void setCodiceOperatoreDonor(String codiceOperatoreDonor) {
        this.codiceOperatoreDonor = codiceOperatoreDonor;
    }
    public String getCodiceOrdineRifTiWh() {
        return this.codiceOrdineRifTiWh;
    }
    
    public void setCodiceOrdineRifTiWh(String codiceOrdineRifTiWh) {
        this.codiceOrdineRifTiWh = codiceOrdineRifTiWh;
    }
    public String getCodiceRisorsa1() {
        return this.codiceRisorsa1;
    }
    
    public void setCodiceRisorsa1(String codiceRisorsa1) {
        this.codiceRisorsa1 = codiceRisorsa1;
    }
    public String getCodiceRisorsa2() {
        return this.codiceRisorsa2;
    }
    
    public void setCodiceRisorsa2(String codiceRisorsa2) {
        this.codiceRisorsa2 = codiceRisorsa2;
    }
    public String getCodiceSessione1() {
        return this.codiceSessione1;
    }
    
    public void setCodiceSessione1(String codiceSessione1) {
        this.codiceSessione1 = codiceSessione1;
    }
    public String getCodiceSessione2() {
        return this.codiceSessione2;
    }
    
    public void setCodiceSessione2(String codiceSessione2) {
        this.codiceSessione2 = codiceSessione2;
    }
    /**
     * Returns the slot exactly as stored, which may be null even when a higher-numbered npDnAgg
     * slot holds a value.
     */
    public String getNpDnAgg1() {
        return this.npDnAgg1;
    }
    
    public void setNpDnAgg1(String npDnAgg1) {
        this.npDnAgg1 = npDnAgg1;
    }
    public String getNpDnAgg2() {
        return this.npDnAgg2;
    }
    
    public void setNpDnAgg2(String npDnAgg2) {
        this.npDnAgg2 = npDnAgg2;
    }
    public String getNpDnAgg3() {
        return this.npDnAgg3;
    }
    
    public void setNpDnAgg3(String npDnAgg3) {
        this.npDnAgg3 = npDnAgg3;
    }
    public String getNpDnAgg4() {
        return this.npDnAgg4;
    }
    
    public void setNpDnAgg4(String npDnAgg4) {
        this.npDnAgg4 = npDnAgg4;
    }
    public String getNpDnAgg5() {
        return this.npDnAgg5;
    }
    
    public void setNpDnAgg5(String npDnAgg5) {
        this.npDnAgg5 = npDnAgg5;
    }
    public String getNpDnAgg6() {
        return this.npDnAgg6;
    }
    
    public void setNpDnAgg6(String npDnAgg6) {
        this.npDnAgg6 = npDnAgg6;
    }
    public String getNpDnAgg7() {
        return this.npDnAgg7;
    }
    
    public void setNpDnAgg7(String npDnAgg7) {
        this.npDnAgg7 = npDnAgg7;
    }
    public String getNpDnAgg8() {
        return this.npDnAgg8;
    }
    
    public void setNpDnAgg8(String npDnAgg8) {
        this.npDnAgg8 = npDnAgg8;
    }
    public String getNpDnAgg9() {
        return this.npDnAgg9;
    }
    
    public void setNpDnAgg9(String npDnAgg9) {
        this.npDnAgg9 = npDnAgg9;
    }
    public String getNpRnRecipient() {
        return this.npRnRecipient;
    }
    
    public void setNpRnRecipient(String npRnRecipient) {
        this.npRnRecipient = npRnRecipient;
    }
    public String getNpDn() {
        return this.npDn;
    }
    
    public void setNpDn(String npDn) {
        this.npDn = npDn;
    }
    public String getStatoRichiesta() {
        return this.statoRichiesta;
    }
    
    /**
     * Accepts any string, including null. No check restricts statoRichiesta to particular values.
     */
    public void setStatoRichiesta(String statoRichiesta) {
        this.statoRichiesta = statoRichiesta;
    }
    public Date getDataEspletamento() {
        return this.dataEspletamento;
    }
    
    public void setDataEspletamento(Date dataEspletamento) {
        this.dataEspletamento = dataEspletamento;
    }
    public Date getDataDac() {
        return this.dataDac;
    }
    
    public void setDataDac(Date dataDac) {
        this.dataDac = dataDac;
    }
    public Date getDataNotifica() {
        return this.dataNotifica;
    }
    
    public void setDataNotifica(Date dataNotifica) {
        this.dataNotifica = dataNotifica;
    }
    public Date getDro() {
        return this.dro;
    }
    
    public void setDro(Date dro) {
        this.dro = dro;
    }
    public String getNote() {
        return this.note;
    }
    
    /**
     * Stored exactly as given, with no length or content check.
     */
    public void setNote(String note) {
        this.note = note;
    }
    
    public String getPiattaformaNotifica() {
		return piattaformaNotifica;
	}
	public void setPiattaformaNotifica(String piattaformaNotifica) {
		this.piattaformaNotifica = piattaformaNotifica;
	}
	
	public String getLogNotifica() {
		return logNotifica;
	}
	
	public void setLogNotifica(String logNotifica) {
		this.logNotifica = logNotifica;
	}
	
	public String getTiOuNumRid() {
		return tiOuNumRid;
	}
	
	/**
	 * An instance built by either constructor reports null from getTiOuNumRid until this setter
	 * runs.
	 */
	public void setTiOuNumRid(String tiOuNumRid) {
		this.tiOuNumRid = tiOuNumRid;
	}




}
