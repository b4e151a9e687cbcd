/*
 * Stand-in for the file transfer that took GNP's files to Pitagora. Every few seconds it takes each
 * file of the regulatory (PITAGORA_OUT_PATH) and xDSL (PITAGORAXDSL_OUT_PATH) out folders whose .ctr
 * is there, and moves the file and then its .ctr into the Pitagora folder <appserver.pitagora.dir>
 * (data/pitagora/). A file gone from its folder is what GNP's sent-file check (DumboFileManager)
 * counts as sent to Pitagora.
 */
package appserver;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import it.zentera.gnp.obj.ApplicationCostants;
import it.zentera.gnp.utility.Resources;

public class PitagoraFileTransfer {

	static final File DIR = new File(System.getProperty("appserver.pitagora.dir", "data/pitagora"));

	/** Looks at the out folders every few seconds (the start). */
	public static void watch() {
		ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
			Thread t = new Thread(r, "pitagora-file-transfer");
			t.setDaemon(true);
			return t;
		});
		timer.scheduleWithFixedDelay(PitagoraFileTransfer::take, 5, 5, TimeUnit.SECONDS);
	}

	/** Moves every complete file of the out folders, with its .ctr, to the Pitagora folder; returns how many. */
	public static int take() {
		int presi = 0;
		for (String path : new String[] { Resources.getPitagoraOutPath(), Resources.getPITAGORAXDSL_OUT_PATH() }) {
			File[] files = new File(path).listFiles((d, n) -> n.indexOf('.') > 0 && !n.endsWith(ApplicationCostants.FILE_CTR_EXT));
			for (File file : files == null ? new File[0] : files) {
				String nomeFile = file.getName();
				File ctr = new File(file.getParentFile(), nomeFile.substring(0, nomeFile.lastIndexOf('.')) + ApplicationCostants.FILE_CTR_EXT);
				if (!ctr.exists())
					continue;
				try {
					DIR.mkdirs();
					Files.move(file.toPath(), new File(DIR, nomeFile).toPath(), StandardCopyOption.REPLACE_EXISTING);
					Files.move(ctr.toPath(), new File(DIR, ctr.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
					presi++;
				} catch (Exception ex) {
					System.out.println("file " + nomeFile + " not taken to Pitagora, kept for the next pass: " + ex);
				}
			}
		}
		return presi;
	}
}
