package it.zentera.gnp.ws;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import appserver.AppServer;
import appserver.ws.Partners;
import appserver.ws.Services;
import it.zentera.gnp.DbTestSupport;
import it.zentera.gnp.utility.Resources;

/** Starts the server once, the partner stand-ins on a free port, and posts SOAP requests. */
public final class WsTestSupport {

	/**
	 * Set once the partner services are published; later calls then only make sure the server
	 * runs. It is read and written only inside the synchronized start().
	 */
	private static boolean partners;

	private WsTestSupport() {
	}

	/** The server with its services, and the partner stand-ins at the settings' URLs moved to a free port. */
	public static synchronized void start() throws Exception {
		AppServer.start(false);
		if (partners)
			return;
		int port;
		// Port 0 makes the system pick a free port. The socket is closed again so the partner
		// services can bind that port.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		// Every setting naming localhost:18081 is moved to the free port, for example
		// …localhost:18081/… becomes …localhost:53412/…. This must happen before
		// Partners.publish(), which listens at the settings' URLs.
		for (Map.Entry<Object, Object> e : DbTestSupport.props().entrySet())
			e.setValue(e.getValue().toString().replace("localhost:18081", "localhost:" + port));
		Partners.publish();
		partners = true;
	}

	/** Posts a SOAP 1.1 envelope with this header and body to a service; answers code and text. */
	public static String post(String path, String action, String header, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + Services.port + "/" + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		// SOAP 1.1 takes the action in quotes.
		c.setRequestProperty("SOAPAction", "\"" + action + "\"");
		String envelope = "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Header>" + header
				+ "</S:Header><S:Body>" + body + "</S:Body></S:Envelope>";
		c.getOutputStream().write(envelope.getBytes(StandardCharsets.UTF_8));
		int code = c.getResponseCode();
		// For a status of 400 or more the text is on the error stream, where getInputStream would
		// throw. A null error stream answers the code alone, as "500 ".
		try (InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream()) {
			return code + " " + (in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** The SOAP header of the services, with this business id. */
	public static String header(String businessId) {
		return "<h:Header xmlns:h=\"http://ixdevex.it/SOA/SOAP/SOAPHeader\"><h:sourceSystem>TEST</h:sourceSystem><h:businessID>"
				+ businessId + "</h:businessID><h:messageID>M1</h:messageID><h:transactionID>T1</h:transactionID></h:Header>";
	}

	/** The rows of a table whose column holds the value. */
	public static int count(String table, String column, String value) throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDatasource());
		try (Connection c = ds.getConnection();
				PreparedStatement st = c.prepareStatement("SELECT COUNT(*) FROM " + table + " WHERE " + column + " = ?")) {
			st.setString(1, value);
			try (ResultSet rs = st.executeQuery()) {
				rs.next();
				return rs.getInt(1);
			}
		}
	}
}
