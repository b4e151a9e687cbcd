package it.zentera.crontab.processexecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import appserver.AppServer;
import it.zentera.gnp.batch.whitelistcb.WhiteListCbReaderAndGen;
import it.zentera.gnp.utility.Resources;

public class ProcessExecutorTest {

	@BeforeClass
	public static void server() throws Exception {
		AppServer.start(false);
	}

	@Test
	public void whiteListBatchRunsThroughTheLauncher() throws Exception {
		File in = new File(Resources.getWHITE_LIST_CB_PATH());
		File out = new File(Resources.getWHITE_LIST_CB_PATH_OUT());
		File backup = new File(Resources.getWHITE_LIST_CB_BACKUP_PATH());
		in.mkdirs();
		out.mkdirs();
		backup.mkdirs();
		Files.write(new File(in, "wl.csv").toPath(),
				"NUMERO;CODICE;CF;SISTEMA;FLAG\n0612345678;ABC123;RSSMRA80A01H501U;CRMB;S\n".getBytes(StandardCharsets.UTF_8));

		assertEquals(0, ProcessExecutor.run(new String[] { WhiteListCbReaderAndGen.class.getName() }));

		assertEquals(Resources.getWHITE_LIST_FILE_HEADER_OUT() + "\n0612345678;ABC123;S;\n",
				new String(Files.readAllBytes(new File(out, "wl.dat").toPath()), StandardCharsets.UTF_8));
		assertTrue(new File(backup, "backup_wl.csv").exists());
	}

	@Test
	public void unknownClassFails() {
		assertEquals(1, ProcessExecutor.run(new String[] { "it.zentera.gnp.batch.NoSuchBatch" }));
	}
}
