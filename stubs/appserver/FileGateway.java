/*
 * Stand-in for the gateway that delivered GNP's files to the OLO operators, FENP ("KEA") and DBP:
 * sendFile stores the file under <appserver.gateway.dir>/<recipient>/<file name> and answers the
 * acknowledgement the recipient gives: code 00 for a well-formed XML file, 05 (file not valid)
 * otherwise, 04 for no content; FENP in its Acknowledge format (103 flavour for 103N_/103R_ files),
 * every other recipient in the OLO Reply format.
 * The other direction: receive hands each file the OLOs and FENP leave in the inbound folder
 * (<appserver.gateway.in>, by default where the simulator ClientOloGenerator writes) to GNP, as the
 * gateway did, through ControllerFactory.getControllerOlo(tipoFile, mittente).acquisisciFileOloIn in
 * one transaction; the type and sender come from the file name (R_<olo>_TLC_..., R_NP_KEA_TLC_..., and the
 * requests to TLC as donor N_TLC_<olo>_...).
 * The ack GNP answers is kept as <dir>/<sender>/ACK_<file name> and the file moves to <dir>/TLC/;
 * a file GNP refuses with an exception (outside the time window) stays for the next pass.
 */
package appserver;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.transaction.Status;
import javax.transaction.UserTransaction;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

import it.zentera.gnp.dao.xml.GnpFenp103XAO;
import it.zentera.gnp.dao.xml.GnpFenpXAO;
import it.zentera.gnp.dao.xml.MessageReplyOloXAO;
import it.zentera.gnp.obj.ApplicationCostants;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.utility.UserTransactionUtility;

public class FileGateway {

	static final File DIR = new File(System.getProperty("appserver.gateway.dir", "data/gateway"));

	public String sendFile(String tipoFile, String destinatario, String mittente, String nomeFile, String xml)
			throws Exception {
		String codice = ApplicationCostants.PARAM_UPLOAD_OK;
		if (xml == null || xml.trim().length() == 0) {
			codice = ApplicationCostants.PARAM_NO_FILE;
		} else {
			File dir = new File(DIR, destinatario);
			dir.mkdirs();
			Files.write(new File(dir, nomeFile).toPath(), xml.getBytes(StandardCharsets.UTF_8));
			try {
				DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(new InputSource(new StringReader(xml)));
			} catch (Exception ex) {
				codice = ApplicationCostants.PARAM_FILE_ERRATO;
			}
		}
		if (!"KEA".equals(destinatario))
			return MessageReplyOloXAO.getReplyXmlForResponse(destinatario, nomeFile, tipoFile, codice);
		if (nomeFile.contains("103N_") || nomeFile.contains("103R_"))
			return GnpFenp103XAO.getAckXml(nomeFile, tipoFile, codice);
		return GnpFenpXAO.getAckXml(nomeFile, tipoFile, codice);
	}

	/** Looks at the inbound folder every few seconds (the start). */
	public static void watch() {
		final File inbox = new File(System.getProperty("appserver.gateway.in", "data/gnpsim/olo"));
		ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
			Thread t = new Thread(r, "file-gateway");
			t.setDaemon(true);
			return t;
		});
		timer.scheduleWithFixedDelay(() -> receive(inbox), 5, 5, TimeUnit.SECONDS);
	}

	/** Hands every file of the folder to GNP; returns how many GNP took. */
	public static int receive(File inbox) {
		File[] files = inbox.listFiles((d, n) -> n.endsWith(".xml") && n.split("_").length > 2);
		int presi = 0;
		for (File file : files == null ? new File[0] : files) {
			String nomeFile = file.getName();
			String[] parti = nomeFile.split("_");
			String tipoFile = parti[0];
			String mittente = "NP".equalsIgnoreCase(parti[1]) || "TLC".equalsIgnoreCase(parti[1]) ? parti[2] : parti[1];
			UserTransaction utx = null;
			try {
				String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
				utx = UserTransactionUtility.beginUserTransaction();
				String ack = ControllerFactory.getControllerOlo(tipoFile, mittente).acquisisciFileOloIn(nomeFile, tipoFile,
						mittente, xml);
				UserTransactionUtility.endUserTransaction(utx, true);
				File dir = new File(DIR, mittente);
				dir.mkdirs();
				Files.write(new File(dir, "ACK_" + nomeFile).toPath(), ack.getBytes(StandardCharsets.UTF_8));
				File tlc = new File(DIR, "TLC");
				tlc.mkdirs();
				Files.move(file.toPath(), new File(tlc, nomeFile).toPath(), StandardCopyOption.REPLACE_EXISTING);
				presi++;
			} catch (Exception ex) {
				System.out.println("file " + nomeFile + " not taken by GNP, kept for the next pass: " + ex);
				try {
					if (utx != null && utx.getStatus() != Status.STATUS_NO_TRANSACTION)
						UserTransactionUtility.endUserTransaction(utx, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return presi;
	}
}
