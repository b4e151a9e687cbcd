/*
 * Checks that the Pitagora regulatory and xDSL controllers read today's date back from file names
 * built the way their out batches name them, although the two names carry the date in different
 * formats.
 */
package it.zentera.gnp.systemcontroller.dumbo;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

import appserver.AppServer;
import it.zentera.gnp.systemcontroller.pitagora.PitagoraController;
import it.zentera.gnp.systemcontroller.pitagoraxdsl.PitagoraXdslController;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Resources;

/** The sent-file check reads back the date of the names the Pitagora out batches give their files with the settings. */
public class DumboFileManagerTest {

	@Test
	public void pitagoraFileNamesCarryTheirDateWhereTheCheckReadsIt() throws Exception {
		AppServer.start(false);
		String oggi = DateUtils.toString(new Date(), "ddMMyyyy");
		// The regulatory name holds the date as yyyyMMdd followed by _00001, and the xDSL one
		// below holds it as ddMMyyyy followed by _1; both must come back as today when formatted
		// ddMMyyyy.
		String regolatorio = Resources.getPitagoraOutPath() + Resources.getPITAGORA_FILENAME_PREFIX()
				+ DateUtils.toString(new Date(), "yyyyMMdd") + "_00001" + Resources.getPITAGORA_FILENAME_EXT();
		String xdsl = Resources.getPITAGORAXDSL_OUT_PATH() + Resources.getPITAGORAXDSL_FILENAME_PREFIX() + oggi + "_1"
				+ Resources.getPITAGORAXDSL_FILENAME_EXT();
		assertEquals(oggi, DateUtils.toString(PitagoraController.getInstance().getDataFileName(regolatorio), "ddMMyyyy"));
		assertEquals(oggi, DateUtils.toString(PitagoraXdslController.getInstance().getDataFileName(xdsl), "ddMMyyyy"));
	}
}
