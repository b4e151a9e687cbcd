/*
 * Turns request records into outbound xDSL notification records and serialises lists of those
 * records into one XML trace document. createPitagoraXdslOutRec builds a GnpPitagoraXdslOutRec
 * from a GnpRichiesteRec. It fills fixed header constants, looks up the old COW, picks the session
 * code by process and keeps only the additional DNs that passed the A375 test or whose DBSS or CRM
 * status is OK. creaTracciatoFileXml and creaNewTracciatoFileXml then take lists of such records
 * and emit one Richiesta element per record: a migration request when the event type is 1,
 * otherwise a completion communication with an OK or KO state. The two XML methods run the same
 * steps, so the same input gives the same output.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.pitagoraxdsl;

import it.ixdevex.xsd.crm.xdsl.order.TracciatoOLOxDSLDocument;
import it.zentera.gnp.dao.db.hb.GnpAnagOloParamDAO;
import it.zentera.gnp.dao.db.hb.GnpDbssInRec;
import it.zentera.gnp.dao.db.hb.GnpNumAggiuntiveRecDAO;
import it.zentera.gnp.dao.db.hb.GnpPitagoraXdslOutRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;
import it.zentera.gnp.obj.PitagoraXdslMap;
import it.zentera.gnp.obj.PitagoraXdslMapInfo;
import it.zentera.gnp.obj.ProcessMapper;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.utility.Func;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * isNull and toString(date, format) are not defined here; they come from FormatController and are
 * used for every DN check and DAC conversion below.
 */
public class PitagoraXdslFormatControllerOut extends FormatController {

    /**
     * Written as tipoRecord into every record built by createPitagoraXdslOutRec, as are the next
     * four constants.
     */
    private static final int TIPO_RECORD = 3;

    private static final String CODICE_SP = "002";

    private static final String TIPO_SERVIZIO = "I";

    private static final int TIPO_ORDINE = 3;

    private static final int TIPO_RICHIESTA = 2;

    /**
     * Session code sent for every process other than ADSL, NAKED and DOPPIO_DONATING.
     */
    private static final String COD_SESSIONE_BLACK_LIST = "CodiceSessioneOloBlackList";

    /**
     * A single static DAO instance shared by all calls of this class, used only to map the
     * request's COW to the old COW.
     */
    private static final GnpAnagOloParamDAO oloParamDao = new GnpAnagOloParamDAO();

    /**
     * Pattern applied to the DAC in both message kinds: two-digit day, two-digit month, four-digit
     * year, separated by slashes.
     */
    private static final String DAC_FORMAT = "dd/MM/yyyy";

    /**
     * Fixed recipient routing number written into each NP block.
     */
    private static final String ROUTING_NUMBER_RECIENT = "C000001";

    /**
     * Code and text placed in the KO element for any status other than "0".
     */
    private static final String CODICE_MOTIVO_RIFIUTO = "R08";

    private static final String MOTIVO_RIFIUTO = "Impedimenti Tecnici ad effettuare la migrazione";

    /**
     * Records whose COS is one of these two values get no NP block, so no DN list is sent for
     * them.
     */
    private static final String COS004 = "004";

    private static final String COS006 = "006";


    /*
    	Costruisce il tracciato XML a partire dalla lista di GnpPitagoraXdslOutRec
    */
    public String creaTracciatoFileXml(List pitagoraXdslOutRecList) throws Exception {

        // Creo il documento XML
        TracciatoOLOxDSLDocument doc = TracciatoOLOxDSLDocument.Factory.newInstance();
        TracciatoOLOxDSLDocument.TracciatoOLOxDSL rootTag = doc.addNewTracciatoOLOxDSL();

        // Each element must be a GnpPitagoraXdslOutRec, or the cast throws ClassCastException. An
        // empty list yields a document holding only the empty root element.
        for (Object aPitagoraXdslOutRecList : pitagoraXdslOutRecList) {
            GnpPitagoraXdslOutRec xdslOut = (GnpPitagoraXdslOutRec) aPitagoraXdslOutRecList;
            TracciatoOLOxDSLDocument.TracciatoOLOxDSL.Richiesta richiesta = rootTag.addNewRichiesta();
            TracciatoOLOxDSLDocument.TracciatoOLOxDSL.Richiesta.Testata testata = richiesta.addNewTestata();
            TracciatoOLOxDSLDocument.TracciatoOLOxDSL.Richiesta.TipoRichiesta tipoRichiesta = richiesta.addNewTipoRichiesta();
            testata.setCodiceOlo(xdslOut.getCodiceSp());
            testata.setCodiceOrdineOlo(xdslOut.getCodiceOrdineSp());
            // The event type is unboxed here, so a record without it throws NullPointerException.
            // Only the value 1 gives a migration request; every other value, including the ones
            // other than migration, becomes a completion message.
            if (xdslOut.getTipoEvento().intValue() == 1) {
                // richiesta migrazione
                TracciatoOLOxDSLDocument.TracciatoOLOxDSL.Richiesta.TipoRichiesta.Migrazione.MigrazioneADSLRetail.DatiMigrazione migrazione =
                        tipoRichiesta.addNewMigrazione().addNewMigrazioneADSLRetail().addNewDatiMigrazione();
                migrazione.setCodiceRisorsa1(xdslOut.getCodiceRisorsa1());
                migrazione.setCodiceSessione1(xdslOut.getCodSessione1());
                migrazione.setCodiceOLO1(xdslOut.getOloDonating1());
                // The DAC is converted with the inherited helper using DAC_FORMAT.
                migrazione.setDAC(toString(xdslOut.getDac(), DAC_FORMAT));

                // The constant is the receiver of equals, so a null COS passes both tests and the
                // NP block is still added.
                if ((!COS004.equals(xdslOut.getCos())) && (!COS006.equals(xdslOut.getCos()))) {
                    TracciatoOLOxDSLDocument.TracciatoOLOxDSL.Richiesta.TipoRichiesta.Migrazione.MigrazioneADSLRetail.DatiMigrazione.NP np = migrazione.addNewNP();
                    np.setRoutingNumberRecipient(ROUTING_NUMBER_RECIENT);

                    ArrayList<String> dn = new ArrayList<String>();
                    String[] array;

                    // The first DN falls back to codiceRisorsa1, so the NP list always has at
                    // least one entry even when no DN was stored.
                    if (isNull(xdslOut.getDn1())) {
                        dn.add(xdslOut.getCodiceRisorsa1());
                    } else {
                        dn.add(xdslOut.getDn1());
                    }

                    // DN2 to DN10 are appended in order, and empty slots are skipped rather than
                    // kept. For example, dn1 unset with dn2 and dn4 set gives [codiceRisorsa1,
                    // dn2, dn4].
                    if (!isNull(xdslOut.getDn2())) {
                        dn.add(xdslOut.getDn2());
                    }
                    if (!isNull(xdslOut.getDn3())) {
                        dn.add(xdslOut.getDn3());
                    }
                    if (!isNull(xdslOut.getDn4())) {
                        dn.add(xdslOut.getDn4());
                    }
                    if (!isNull(xdslOut.getDn5())) {
                        dn.add(xdslOut.getDn5());
                    }
                    if (!isNull(xdslOut.getDn6())) {
                        dn.add(xdslOut.getDn6());
                    }
                    if (!isNull(xdslOut.getDn7())) {
                        dn.add(xdslOut.getDn7());
                    }
                    if (!isNull(xdslOut.getDn8())) {
                        dn.add(xdslOut.getDn8());
                    }
                    if (!isNull(xdslOut.getDn9())) {
                        dn.add(xdslOut.getDn9());
                    }
                    if (!isNull(xdslOut.getDn10())) {
                        dn.add(xdslOut.getDn10());
                    }

                    // The list is copied into an array because setDNArray takes a String array;
                    // the element order is kept.
                    array = new String[dn.size()];
                    int k = 0;
                    for (String s : dn) {
                        array[k++] = s;
                    }

                    np.setDNArray(array);
                }
            } else {
                // espletamento ordine ADSL
                TracciatoOLOxDSLDocument.TracciatoOLOxDSL.Richiesta.TipoRichiesta.Comunicazione.EspletamentoADSLRetail espl =
                        tipoRichiesta.addNewComunicazione().addNewEspletamentoADSLRetail();
                // A completion message carries only the resource code, the DAC and the request
                // state; session, COW and DN fields are not written.
                espl.setCodiceRisorsa(xdslOut.getCodiceRisorsa1());
                espl.setDAC(toString(xdslOut.getDac(), DAC_FORMAT));
                TracciatoOLOxDSLDocument.TracciatoOLOxDSL.Richiesta.TipoRichiesta.Comunicazione.EspletamentoADSLRetail.StatoRichiesta
                        statoRic = espl.addNewStatoRichiesta();
                // The state comes from PitagoraXdslMapInfo via createPitagoraXdslOutRec. It is
                // trimmed before comparison, so " 0 " still counts as OK; a null state throws
                // NullPointerException.
                if (xdslOut.getStatoRichiesta().trim().equals("0")) {
                    // OK carries the numeric value 0. Every other state gets a KO with the fixed
                    // R08 reason.
                    statoRic.setOK(new BigInteger("0"));
                } else {
                    TracciatoOLOxDSLDocument.TracciatoOLOxDSL.Richiesta.TipoRichiesta.Comunicazione.EspletamentoADSLRetail.StatoRichiesta.KO ko =
                            statoRic.addNewKO();
                    ko.setCodiceMotivoRifiuto(CODICE_MOTIVO_RIFIUTO);
                    ko.setMotivoRifiuto(MOTIVO_RIFIUTO);
                }
            }
        }

        // The whole document tree built in the loop is serialised at once, so the returned string
        // covers every record of the list.
        final String xml = doc.xmlText();
        return xml;
    }


    /**
     * Builds one out record for a request. tipoEvento selects the notification info and is stored
     * on the record, where the XML methods later use it to choose between a migration (1) and a
     * completion message. Throws if the old COW cannot be found, and can throw from the DBSS or
     * CRM lookups.
     */
    public GnpPitagoraXdslOutRec createPitagoraXdslOutRec(int tipoEvento, GnpRichiesteRec richiesta) throws Exception {
        GnpPitagoraXdslOutRec result = new GnpPitagoraXdslOutRec();
        String processo = richiesta.getProcesso();
        result.setIdRichiesta(richiesta.getIdRichiesta());
        result.setTipoRecord((long) TIPO_RECORD);
        result.setCodiceSp(CODICE_SP);
        result.setTipoRichiesta((long) TIPO_RICHIESTA);
        result.setTipoServizio(TIPO_SERVIZIO);
        result.setCodiceOrdineSp(richiesta.getIdEsigenza());
        result.setTipoOrdine((long) TIPO_ORDINE);
        result.setCodiceRisorsa1(richiesta.getCor());
        result.setCos(richiesta.getCos());
        // The request's COW is replaced by its old code from the OLO parameters. A missing mapping
        // stops the build with an exception instead of sending an empty donating OLO.
        final String cow = oloParamDao.getOldCOW(richiesta.getCow());
        if (cow == null) {
            throw new Exception("Vecchio COW non trovato");
        }
        result.setOloDonating1(cow);
        // A null process throws NullPointerException here. Only the three listed processes send
        // the request's own OLO session code; all others get COD_SESSIONE_BLACK_LIST.
        if (processo.equals("ADSL") || processo.equals("NAKED") || processo.equals("DOPPIO_DONATING")) {
            result.setCodSessione1(richiesta.getCodiceSessioneOlo());
        } else {
            result.setCodSessione1(COD_SESSIONE_BLACK_LIST);
        }

        // DN1 is copied only when the inherited isNull says it is present; otherwise the XML
        // methods substitute codiceRisorsa1.
        if (!isNull(richiesta.getDn1())) {
            result.setDn1(richiesta.getDn1());
        }

        // The A375 path applies only when the process requires it and the source platform is "B".
        // Thanks to short-circuiting, the platform is read only when the first flag is true, so a
        // null platform throws only in that case.
        boolean verificaA375Agg = ProcessMapper.haVerificaA375aggiuntiviNoEx(richiesta.getProcesso());
        if (verificaA375Agg && !richiesta.getPiattaformaProvenienza().equals("B")) {
            verificaA375Agg = false;
        }
        if (verificaA375Agg) {
            // processi per cui devo inviare solo i dn che hanno passato il test A375
            GnpNumAggiuntiveRecDAO numAggDAO = new GnpNumAggiuntiveRecDAO();
            // All additional-number rows of this request are loaded once and passed to every
            // getDNstatoA375OK call. Each DN2 to DN10 is set to whatever that helper returns for
            // it.
            List aggList = numAggDAO.findByProperty("idRichiesta", richiesta.getIdRichiesta());

            result.setDn2(Func.getDNstatoA375OK(richiesta.getDn2(), aggList));
            result.setDn3(Func.getDNstatoA375OK(richiesta.getDn3(), aggList));
            result.setDn4(Func.getDNstatoA375OK(richiesta.getDn4(), aggList));
            result.setDn5(Func.getDNstatoA375OK(richiesta.getDn5(), aggList));
            result.setDn6(Func.getDNstatoA375OK(richiesta.getDn6(), aggList));
            result.setDn7(Func.getDNstatoA375OK(richiesta.getDn7(), aggList));
            result.setDn8(Func.getDNstatoA375OK(richiesta.getDn8(), aggList));
            result.setDn9(Func.getDNstatoA375OK(richiesta.getDn9(), aggList));
            result.setDn10(Func.getDNstatoA375OK(richiesta.getDn10(), aggList));
        } else if (ProcessMapper.haAggiuntivi(richiesta.getProcesso())) {
            // processi con numeri aggiuntivi
            if ("D".equals(richiesta.getPiattaformaProvenienza())) {
                // ORDINI DBSS
                final DBSSController ctr = DBSSController.getInstance();
                // The DBSS input is fetched by order item id and request id. If it is null, the
                // first status read throws NullPointerException, unless dn2 is null, which
                // short-circuits that read.
                final GnpDbssInRec dbssInRec = ctr.getInDto(richiesta.getOrderItemId(), richiesta.getIdRichiesta());
                // The same rule applies to each of DN2 to DN10: the DN is copied only when present
                // and its own status equals "OK" ignoring case. A failed or missing status leaves
                // that slot unset.
                if ((richiesta.getDn2() != null) && ("OK".equalsIgnoreCase(dbssInRec.getStatoDn2()))) {
                    result.setDn2(richiesta.getDn2());
                }
                if ((richiesta.getDn3() != null) && ("OK".equalsIgnoreCase(dbssInRec.getStatoDn3()))) {
                    result.setDn3(richiesta.getDn3());
                }
                if ((richiesta.getDn4() != null) && ("OK".equalsIgnoreCase(dbssInRec.getStatoDn4()))) {
                    result.setDn4(richiesta.getDn4());
                }
                if ((richiesta.getDn5() != null) && ("OK".equalsIgnoreCase(dbssInRec.getStatoDn5()))) {
                    result.setDn5(richiesta.getDn5());
                }
                if ((richiesta.getDn6() != null) && ("OK".equalsIgnoreCase(dbssInRec.getStatoDn6()))) {
                    result.setDn6(richiesta.getDn6());
                }
                if ((richiesta.getDn7() != null) && ("OK".equalsIgnoreCase(dbssInRec.getStatoDn7()))) {
                    result.setDn7(richiesta.getDn7());
                }
                if ((richiesta.getDn8() != null) && ("OK".equalsIgnoreCase(dbssInRec.getStatoDn8()))) {
                    result.setDn8(richiesta.getDn8());
                }
                if ((richiesta.getDn9() != null) && ("OK".equalsIgnoreCase(dbssInRec.getStatoDn9()))) {
                    result.setDn9(richiesta.getDn9());
                }
                if ((richiesta.getDn10() != null) && ("OK".equalsIgnoreCase(dbssInRec.getStatoDn10()))) {
                    result.setDn10(richiesta.getDn10());
                }
            } else {
                // PIATTAFORME CRM
                final SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiesta.getPiattaformaProvenienza());
                final AbstractGnpCrmInRec crmIn = crmController.getInDto(richiesta.getPiattaformaProvenienza(), richiesta.getIdEsigenza());

                // This follows the DBSS rule, except that the per-DN status comes from the CRM
                // input record's getStatoDN getters.
                if ((richiesta.getDn2() != null) && ("OK".equalsIgnoreCase(crmIn.getStatoDN2()))) {
                    result.setDn2(richiesta.getDn2());
                }
                if ((richiesta.getDn3() != null) && ("OK".equalsIgnoreCase(crmIn.getStatoDN3()))) {
                    result.setDn3(richiesta.getDn3());
                }
                if ((richiesta.getDn4() != null) && ("OK".equalsIgnoreCase(crmIn.getStatoDN4()))) {
                    result.setDn4(richiesta.getDn4());
                }
                if ((richiesta.getDn5() != null) && ("OK".equalsIgnoreCase(crmIn.getStatoDN5()))) {
                    result.setDn5(richiesta.getDn5());
                }
                if ((richiesta.getDn6() != null) && ("OK".equalsIgnoreCase(crmIn.getStatoDN6()))) {
                    result.setDn6(richiesta.getDn6());
                }
                if ((richiesta.getDn7() != null) && ("OK".equalsIgnoreCase(crmIn.getStatoDN7()))) {
                    result.setDn7(richiesta.getDn7());
                }
                if ((richiesta.getDn8() != null) && ("OK".equalsIgnoreCase(crmIn.getStatoDN8()))) {
                    result.setDn8(richiesta.getDn8());
                }
                if ((richiesta.getDn9() != null) && ("OK".equalsIgnoreCase(crmIn.getStatoDN9()))) {
                    result.setDn9(richiesta.getDn9());
                }
                if ((richiesta.getDn10() != null) && ("OK".equalsIgnoreCase(crmIn.getStatoDN10()))) {
                    result.setDn10(richiesta.getDn10());
                }
            }

        }
        // The second resource code is copied on every path, whether or not additional DNs were
        // kept.
        result.setCodiceRisorsa2(richiesta.getCor2());

        // The notification info for this event type supplies the communication type and the
        // request state. That state later decides between OK and KO in the completion XML.
        PitagoraXdslMapInfo infoNotifica = PitagoraXdslMap.getInfoNotifica(tipoEvento);
        result.setTipoComunicazione(infoNotifica.getTipoComunicazione());
        result.setStatoRichiesta(infoNotifica.getStatoRichiesta());
        result.setTipoEvento((long) tipoEvento);
        return result;
    }


    /**
     * Builds the same XML trace as creaTracciatoFileXml, step for step: one Richiesta per record,
     * with a migration request for event type 1 and a completion communication otherwise.
     */
    public String creaNewTracciatoFileXml(List pitagoraXdslOutRecList) throws Exception {

        // Creo il documento XML
        TracciatoOLOxDSLDocument doc = TracciatoOLOxDSLDocument.Factory.newInstance();
        TracciatoOLOxDSLDocument.TracciatoOLOxDSL rootTag = doc.addNewTracciatoOLOxDSL();

        for (Object aPitagoraXdslOutRecList : pitagoraXdslOutRecList) {
            GnpPitagoraXdslOutRec xdslOut = (GnpPitagoraXdslOutRec) aPitagoraXdslOutRecList;
            TracciatoOLOxDSLDocument.TracciatoOLOxDSL.Richiesta richiesta = rootTag.addNewRichiesta();
            TracciatoOLOxDSLDocument.TracciatoOLOxDSL.Richiesta.Testata testata = richiesta.addNewTestata();
            TracciatoOLOxDSLDocument.TracciatoOLOxDSL.Richiesta.TipoRichiesta tipoRichiesta = richiesta.addNewTipoRichiesta();
            testata.setCodiceOlo(xdslOut.getCodiceSp());
            testata.setCodiceOrdineOlo(xdslOut.getCodiceOrdineSp());
            // As above, a record without an event type throws, and only 1 selects the migration
            // branch.
            if (xdslOut.getTipoEvento().intValue() == 1) {
                // richiesta migrazione
                TracciatoOLOxDSLDocument.TracciatoOLOxDSL.Richiesta.TipoRichiesta.Migrazione.MigrazioneADSLRetail.DatiMigrazione migrazione =
                        tipoRichiesta.addNewMigrazione().addNewMigrazioneADSLRetail().addNewDatiMigrazione();
                migrazione.setCodiceRisorsa1(xdslOut.getCodiceRisorsa1());
                migrazione.setCodiceSessione1(xdslOut.getCodSessione1());
                migrazione.setCodiceOLO1(xdslOut.getOloDonating1());
                migrazione.setDAC(toString(xdslOut.getDac(), DAC_FORMAT));

                // A null COS still gets an NP block, because the constants are the receivers of
                // equals.
                if ((!COS004.equals(xdslOut.getCos())) && (!COS006.equals(xdslOut.getCos()))) {
                    TracciatoOLOxDSLDocument.TracciatoOLOxDSL.Richiesta.TipoRichiesta.Migrazione.MigrazioneADSLRetail.DatiMigrazione.NP np = migrazione.addNewNP();
                    np.setRoutingNumberRecipient(ROUTING_NUMBER_RECIENT);

                    ArrayList<String> dn = new ArrayList<String>();
                    String[] array;

                    // The fallback to codiceRisorsa1 keeps the DN list non-empty. Later DNs are
                    // appended in slot order with empty slots skipped.
                    if (isNull(xdslOut.getDn1())) {
                        dn.add(xdslOut.getCodiceRisorsa1());
                    } else {
                        dn.add(xdslOut.getDn1());
                    }

                    if (!isNull(xdslOut.getDn2())) {
                        dn.add(xdslOut.getDn2());
                    }
                    if (!isNull(xdslOut.getDn3())) {
                        dn.add(xdslOut.getDn3());
                    }
                    if (!isNull(xdslOut.getDn4())) {
                        dn.add(xdslOut.getDn4());
                    }
                    if (!isNull(xdslOut.getDn5())) {
                        dn.add(xdslOut.getDn5());
                    }
                    if (!isNull(xdslOut.getDn6())) {
                        dn.add(xdslOut.getDn6());
                    }
                    if (!isNull(xdslOut.getDn7())) {
                        dn.add(xdslOut.getDn7());
                    }
                    if (!isNull(xdslOut.getDn8())) {
                        dn.add(xdslOut.getDn8());
                    }
                    if (!isNull(xdslOut.getDn9())) {
                        dn.add(xdslOut.getDn9());
                    }
                    if (!isNull(xdslOut.getDn10())) {
                        dn.add(xdslOut.getDn10());
                    }

                    array = new String[dn.size()];
                    int k = 0;
                    for (String s : dn) {
                        array[k++] = s;
                    }

                    np.setDNArray(array);
                }
            } else {
                // espletamento ordine ADSL
                TracciatoOLOxDSLDocument.TracciatoOLOxDSL.Richiesta.TipoRichiesta.Comunicazione.EspletamentoADSLRetail espl =
                        tipoRichiesta.addNewComunicazione().addNewEspletamentoADSLRetail();
                espl.setCodiceRisorsa(xdslOut.getCodiceRisorsa1());
                espl.setDAC(toString(xdslOut.getDac(), DAC_FORMAT));
                TracciatoOLOxDSLDocument.TracciatoOLOxDSL.Richiesta.TipoRichiesta.Comunicazione.EspletamentoADSLRetail.StatoRichiesta
                        statoRic = espl.addNewStatoRichiesta();
                // The state is trimmed before comparison; "0" gives OK 0, and any other value
                // gives KO with code R08.
                if (xdslOut.getStatoRichiesta().trim().equals("0")) {
                    statoRic.setOK(new BigInteger("0"));
                } else {
                    TracciatoOLOxDSLDocument.TracciatoOLOxDSL.Richiesta.TipoRichiesta.Comunicazione.EspletamentoADSLRetail.StatoRichiesta.KO ko =
                            statoRic.addNewKO();
                    ko.setCodiceMotivoRifiuto(CODICE_MOTIVO_RIFIUTO);
                    ko.setMotivoRifiuto(MOTIVO_RIFIUTO);
                }
            }
        }
        // The full document is serialised once after every record has been added, then returned as
        // a string.
        final String xml = doc.xmlText();
        return xml;
    }

}
