/*
 * Checks that DAO writes follow the user transaction opened by UserTransactionUtility, over the
 * database of the server started once for the class. A commit (endUserTransaction with true) makes
 * a write visible to later reads, while ending with false leaves the stored value as it was. The
 * last test checks the per-OLO file number counter of GnpFenpOutDAO.
 */
package it.zentera.gnp.dao.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Date;

import javax.transaction.UserTransaction;

import org.junit.BeforeClass;
import org.junit.Test;

import appserver.AppServer;
import it.zentera.gnp.dao.db.hb.GnpFenpOutDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.utility.UserTransactionUtility;

public class TransactionTest {

	@BeforeClass
	public static void start() throws Exception {
		AppServer.start(false);
	}

	/**
	 * Saves an NPg35 request in state 1 inside a transaction of its own and commits it, so the
	 * tests start from a row that is already stored.
	 */
	private static void saveRequest(long id) throws Exception {
		UserTransaction utx = UserTransactionUtility.beginUserTransaction();
		GnpRichiesteNpg35 r = new GnpRichiesteNpg35();
		r.setIdRichiesta(id);
		r.setStato(1L);
		new GnpRichiesteNpg35DAO().save(r);
		UserTransactionUtility.endUserTransaction(utx, true);
	}

	@Test
	public void requestSavedInsideTheTransactionIsReadBackAfterCommit() throws Exception {
		saveRequest(9001L);
		// The read runs after the commit and outside any transaction.
		GnpRichiesteNpg35 back = new GnpRichiesteNpg35DAO().findById(9001L);
		assertNotNull(back);
		assertEquals(Long.valueOf(1L), back.getStato());
	}

	@Test
	public void utilityDaoUpdatePersistsOnlyOnCommit() throws Exception {
		saveRequest(9002L);
		UtilityDao dao = new UtilityDao();
		UserTransaction utx = UserTransactionUtility.beginUserTransaction();
		// The update answers 1, meaning one row was changed, while it is still inside the
		// transaction.
		assertEquals(1, dao.updDacNPg35(9002L, new Date()));
		// Ending with false does not commit, so the DAC read back afterwards is still null.
		UserTransactionUtility.endUserTransaction(utx, false);
		assertNull(new GnpRichiesteNpg35DAO().findById(9002L).getDac());

		utx = UserTransactionUtility.beginUserTransaction();
		dao.updDacNPg35(9002L, new Date());
		// The same update, ended with true, is committed and the DAC is stored.
		UserTransactionUtility.endUserTransaction(utx, true);
		assertNotNull(new GnpRichiesteNpg35DAO().findById(9002L).getDac());
	}

	@Test
	public void nextFileIdCountsPerOlo() {
		GnpFenpOutDAO dao = new GnpFenpOutDAO();
		// Numbers are four-digit, zero-padded text counted for each OLO code: the first two calls
		// for TST give 0001 and 0002, and the first call for OTH starts again at 0001.
		assertEquals("0001", dao.findNextFileIdByOlo("TST"));
		assertEquals("0002", dao.findNextFileIdByOlo("TST"));
		assertEquals("0001", dao.findNextFileIdByOlo("OTH"));
	}
}
