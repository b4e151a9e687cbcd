/*
 * Stand-in for the gateway that delivered GNP's files to the OLO operators, FENP ("KEA") and DBP:
 * sendFile stores the file under <appserver.gateway.dir>/<recipient>/<file name> and answers the
 * acknowledgement the recipient gives: code 00 for a well-formed XML file, 05 (file not valid)
 * otherwise, 04 for no content; FENP in its Acknowledge format (103 flavour for 103N_/103R_ files),
 * every other recipient in the OLO Reply format.
 */
package appserver;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

import it.zentera.gnp.dao.xml.GnpFenp103XAO;
import it.zentera.gnp.dao.xml.GnpFenpXAO;
import it.zentera.gnp.dao.xml.MessageReplyOloXAO;
import it.zentera.gnp.obj.ApplicationCostants;

public class FileGateway {

	public String sendFile(String tipoFile, String destinatario, String mittente, String nomeFile, String xml)
			throws Exception {
		String codice = ApplicationCostants.PARAM_UPLOAD_OK;
		if (xml == null || xml.trim().length() == 0) {
			codice = ApplicationCostants.PARAM_NO_FILE;
		} else {
			File dir = new File(System.getProperty("appserver.gateway.dir", "data/gateway"), destinatario);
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
}
