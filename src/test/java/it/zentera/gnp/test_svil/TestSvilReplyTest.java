/*
 * Saves an NPG35 request in state 2 and a FENP incoming row with esito 1 and refusal code 20 in
 * one committed transaction. It then runs TestSvilReply on them in a second transaction and reads
 * the request back to check its state and send flag.
 */
package it.zentera.gnp.test_svil;

import static org.junit.Assert.assertEquals;

import javax.transaction.UserTransaction;

import org.junit.Test;

import appserver.AppServer;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.utility.UserTransactionUtility;

public class TestSvilReplyTest {

	@Test
	public void overlapRefusalFromFenpSendsTheNpg35RequestBackToAcquisita() throws Exception {
		AppServer.start(false);
		UserTransaction utx = UserTransactionUtility.beginUserTransaction();
		GnpRichiesteNpg35 richiesta = new GnpRichiesteNpg35();
		richiesta.setIdRichiesta(9101L);
		richiesta.setStato(2L);
		richiesta.setNroInviiFenp(0L);
		richiesta.setProcesso("NPG35");
		richiesta.setPiattaformaProvenienza("CRM");
		new GnpRichiesteNpg35DAO().save(richiesta);
		GnpFenpRichiesteIn fenpIn = new GnpFenpRichiesteIn();
		fenpIn.setEsito(1L);
		fenpIn.setCodiceMotivoRifiuto(20L);
		new GnpFenpRichiesteInDAO().save(fenpIn);
		// Committing before the batch runs lets it find both rows; the progId passed below is read
		// from the saved FENP row after this commit.
		UserTransactionUtility.endUserTransaction(utx, true);

		utx = UserTransactionUtility.beginUserTransaction();
		new TestSvilReply().execute(new String[] { "9101", fenpIn.getProgId().toString(), "NPG35" });
		UserTransactionUtility.endUserTransaction(utx, true);

		// The request is read after the second commit, so the assertions see what TestSvilReply
		// wrote: state 1 and DaInviare 1.
		GnpRichiesteNpg35 back = new GnpRichiesteNpg35DAO().findById(9101L);
		assertEquals(Long.valueOf(1L), back.getStato());
		assertEquals(Long.valueOf(1L), back.getDaInviare());
	}
}
