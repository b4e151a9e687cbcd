package it.zentera.gnp.dao.db.hb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

import org.junit.BeforeClass;
import org.junit.Test;

import appserver.AppServer;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.StateManager;

/** The DAO rules the jobs rest on, over the start's database and transaction manager. */
public class HibernateDaoTest {

	@BeforeClass
	public static void start() throws Exception {
		AppServer.start(false);
	}

	private static UserTransaction begin() throws Exception {
		UserTransaction utx = (UserTransaction) new InitialContext().lookup("javax.transaction.UserTransaction");
		utx.begin();
		return utx;
	}

	private static void execute(String sql, Object... values) throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDatasource());
		UserTransaction utx = begin();
		try (Connection c = ds.getConnection(); PreparedStatement st = c.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++)
				st.setObject(i + 1, values[i]);
			st.executeUpdate();
		}
		utx.commit();
	}

	private static GnpDoppioDonatingOloBridge bridge(Long idRichiesta, String tipoServizio) {
		GnpDoppioDonatingOloBridge dd = new GnpDoppioDonatingOloBridge();
		dd.setIdRichiesta(idRichiesta);
		dd.setTipoServizio(tipoServizio);
		dd.setStato(1L);
		return dd;
	}

	/** Saved in the caller's transaction with ids from the sequence; the Criteria finders pick voice, data and the dual. */
	@Test
	public void doppioDonatingRequestsGetSequenceIdsAndAreFoundByService() throws Exception {
		GnpDoppioDonatingOloBridgeDAO dao = new GnpDoppioDonatingOloBridgeDAO();
		GnpDoppioDonatingOloBridge fonia = bridge(7001L, "F");
		GnpDoppioDonatingOloBridge dati = bridge(7001L, "D");
		UserTransaction utx = begin();
		dao.save(fonia);
		dao.save(dati);
		utx.commit();
		assertNotNull(fonia.getUniqueId());
		assertEquals(fonia.getUniqueId() + 1, dati.getUniqueId().longValue());
		assertEquals(fonia.getUniqueId(), dao.findRichiestaFonia(7001L).getUniqueId());
		assertEquals(dati.getUniqueId(), dao.findRichiestaDuale(fonia).getUniqueId());
		assertNull(dao.findRichiestaDati(7002L));
	}

	/** The day's next odd file number comes from a native query on TRUNC(DATA_CREAZIONE) = TRUNC(SYSDATE). */
	@Test
	public void nextPitagoraFileIdCountsOnlyTodaysFiles() throws Exception {
		GnpPitagoraOutRecDAO dao = new GnpPitagoraOutRecDAO();
		UserTransaction utx = begin();
		for (String nomeFile : new String[] { "PITAGORA_REC_T_00041.xml", "PITAGORA_REC_Y_00091.xml" }) {
			GnpPitagoraOutRec rec = new GnpPitagoraOutRec();
			rec.setIdRichiesta(7201L);
			rec.setNomeFile(nomeFile);
			dao.save(rec);
		}
		utx.commit();
		execute("UPDATE GNP_PITAGORA_OUT_REC SET DATA_CREAZIONE = SYSDATE - 1 WHERE NOME_FILE = ?", "PITAGORA_REC_Y_00091.xml");
		assertEquals("00043", dao.findNextFileId());
	}

	/** The transition check reads the request's stored state; the phase II check reads the shipped GNP_STATO_REC rows. */
	@Test
	public void stateManagerChecksTransitionsAgainstTheStoredState() throws Exception {
		GnpRichiesteRec rec = new GnpRichiesteRec();
		rec.setStato(2L);
		rec.setProcesso("FONIA");
		UserTransaction utx = begin();
		new GnpRichiesteRecDAO().save(rec); // the id comes from SEQ_RICHIESTA_REC
		utx.commit();
		Long id = rec.getIdRichiesta();
		assertEquals(2, StateManager.CheckTransition(id, 13, "FONIA"));
		assertEquals(StateManager.TRANSIZIONE_NON_POSSIBILE, StateManager.CheckTransition(id, 12, "FONIA"));
		assertEquals(StateManager.TRANSIZIONE_NON_POSSIBILE, StateManager.CheckTransition(id + 1, 13, "FONIA"));
		assertTrue(StateManager.haIniziatoFaseII("FONIA", 5));
		assertFalse(StateManager.haIniziatoFaseII("FONIA", 12));
	}

	/** An NPg35 request keeps the id the code sets (its REC request's id); without one it takes the next of SEQ_RICHIESTA_REC. */
	@Test
	public void npg35RequestKeepsTheIdTheCodeSetsElseTakesOneFromTheSequence() throws Exception {
		GnpRichiesteNpg35 rientro = new GnpRichiesteNpg35();
		rientro.setIdRichiesta(7301L);
		GnpRichiesteNpg35 nuova = new GnpRichiesteNpg35();
		UserTransaction utx = begin();
		new GnpRichiesteNpg35DAO().save(rientro);
		new GnpRichiesteNpg35DAO().save(nuova);
		utx.commit();
		assertEquals(7301L, rientro.getIdRichiesta().longValue());
		assertNotNull(nuova.getIdRichiesta());
	}

	/** An A375 order code comes as text: a number finds its NPg35 request, any other text finds nothing. */
	@Test
	public void a375RequestIsFoundByTheTextOfItsCode() throws Exception {
		GnpRichiesteA375Npg35 a375 = new GnpRichiesteA375Npg35();
		a375.setIdRichiesta(7401L);
		UserTransaction utx = begin();
		new GnpRichiesteA375Npg35DAO().save(a375);
		utx.commit();
		assertEquals(1, new GnpRichiesteA375Npg35DAO().findByProperty("idRichiesta", "7401").size());
		assertTrue(new GnpRichiesteA375Npg35DAO().findByProperty("idRichiesta", "ORD7401").isEmpty());
	}

	/** A FENP out row is read by its PROG_ID as the DBCFXGO recipient and donating notifications, under their names. */
	@Test
	public void fenpOutRowIsReadAsItsDbcfxgoNotifications() throws Exception {
		execute("INSERT INTO GNP_FENP_RICHIESTE_OUT (PROG_ID, NOME_FILE, DN, COD_OP_DONATING, COD_OP_RECIPIENT, ID_CORRELAZIONE) VALUES (?, 'F.xml', '0622223333', 'AMB', 'TLC', 'C1')", 7501L);
		GnpNotificaD103DbcfxgoRec rec = (GnpNotificaD103DbcfxgoRec) new GnpNotificaD103DbcfxgoRecDAO().findByProperty("uniqueId", 7501L).get(0);
		GnpNotificaD103DbcfxgoDonating donating = (GnpNotificaD103DbcfxgoDonating) new GnpNotificaD103DbcfxgoDonatingDAO().findByProperty("uniqueId", 7501L).get(0);
		assertEquals("F.xml 0622223333 AMB C1", rec.getNomeFileFenp() + " " + rec.getNumeroTelefono() + " " + rec.getCodOpDonating() + " " + rec.getCodCorrelazione());
		assertEquals("TLC", donating.getCodOpRecipient());
	}

	/** The FENP type 14 rows still to send are read on their own, without a joined table. */
	@Test
	public void fenpTypeFourteenRowsToSendAreFound() throws Exception {
		execute("INSERT INTO GNP_FENP_RICHIESTE_OUT (PROG_ID, ID_RICHIESTA, TIPO_COMUNICAZIONE, DA_PROCESSARE, DN, DATA_CREAZIONE) VALUES (?, 7601, '14', 1, '0633334444', SYSDATE)", 7601L);
		try {
			boolean found = false;
			for (Object row : new GnpFenpRichiesteOutDAO().getRichiesteToSendFenpTipo14())
				found |= ((GnpFenpRichiesteOut) row).getProgId().longValue() == 7601L;
			assertTrue(found);
		} finally {
			execute("DELETE FROM GNP_FENP_RICHIESTE_OUT WHERE PROG_ID = ?", 7601L);
		}
	}

	/** A type 5 KO created earlier today is found; of its correlation's CS NPg103 requests, those already answered with a type 5 are left out. */
	@Test
	public void csNpg103TypeFiveKoOfTodayAndTheRequestsOfItsCorrelationWithoutTypeFiveAreFound() throws Exception {
		execute("INSERT INTO GNP_RICHIESTE_CS_NPG103 (ID_RICHIESTA, PROCESSO, ID_CORRELAZIONE) VALUES (7701, 'CSNPg103', 'CORR7700'), (7702, 'CSNPg103', 'CORR7700')");
		execute("INSERT INTO GNP_FENP_RICHIESTE_OUT (PROG_ID, ID_RICHIESTA, TIPO_COMUNICAZIONE, DA_PROCESSARE, ID_CORRELAZIONE, DATA_CREAZIONE) VALUES (?, 7701, '5', 0, 'CORR7700', TRUNC(SYSDATE))", 7701L);
		java.util.List ko = new GnpRichiesteCsNpg103DAO().getRichiesteInKoOggi();
		assertTrue(ko.stream().anyMatch(r -> ((GnpFenpRichiesteOut) r).getProgId().longValue() == 7701L));
		java.util.List richieste = new GnpRichiesteCsNpg103DAO().getRichiesteInOKOggi("CORR7700");
		assertEquals(1, richieste.size());
		assertEquals(7702L, ((GnpRichiesteCsNpg103) richieste.get(0)).getIdRichiesta().longValue());
	}

	/** The NPg35 requests to notify again to the CRM are those received from the given day on. */
	@Test
	public void npg35RequestsToNotifyAgainAreFoundFromTheirDay() throws Exception {
		execute("INSERT INTO GNP_RICHIESTE_NPG35 (ID_RICHIESTA, REINVIA_NOTIFICA, DATA_RICEZIONE) VALUES (?, 1, DATE '2026-12-02')", 7801L);
		java.util.List richieste = new GnpRichiesteNpg35DAO().getRichiesteDaNotificareCRM("01/12/2026");
		assertEquals(7801L, ((GnpRichiesteNpg35) richieste.get(richieste.size() - 1)).getIdRichiesta().longValue());
	}
}
