package it.zentera.gnp;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import it.zentera.gnp.utility.Resources;

/** The tests' database and settings helpers, once the server is started. */
public final class DbTestSupport {

	/**
	 * Looked up on the first connection() call, after the server has bound the name, and kept for
	 * later calls.
	 */
	private static DataSource ds;

	private DbTestSupport() {
	}

	/** Runs one SQL update with these parameters. */
	public static void update(String sql, Object... args) throws Exception {
		try (Connection c = connection(); PreparedStatement ps = c.prepareStatement(sql)) {
			// JDBC parameters are 1-based, so args[0] binds to the first '?'.
			for (int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			ps.executeUpdate();
		}
	}

	/** The first column of the first row, once the beans have written it (null after 20 s). */
	public static String poll(String sql, Object arg) throws Exception {
		return poll(sql, arg, 100);
	}

	/** The first column of the first row, once the beans have written it (null after tries x 0.2 s). */
	public static String poll(String sql, Object arg, int tries) throws Exception {
		// A row whose first column is still null counts as not yet written. 100 tries × 200 ms
		// gives the 20 s limit.
		for (int i = 0; i < tries; i++) {
			try (Connection c = connection(); PreparedStatement ps = c.prepareStatement(sql)) {
				ps.setObject(1, arg);
				try (ResultSet rs = ps.executeQuery()) {
					if (rs.next() && rs.getString(1) != null)
						return rs.getString(1);
				}
			}
			Thread.sleep(200);
		}
		return null;
	}

	/** The settings Resources holds in memory. */
	public static Properties props() throws Exception {
		// This is the object Resources holds, not a copy, so edits change the live settings.
		Field f = Resources.class.getDeclaredField("props");
		f.setAccessible(true);
		return (Properties) f.get(null);
	}

	/** Takes the FESTIVITA keys out of the settings, so that today is a sending day; answers them for restoreHolidays. */
	public static Properties removeHolidays() throws Exception {
		Properties props = props(), festivita = new Properties();
		// stringPropertyNames is a separate set, so removing keys while looping over it is
		// allowed.
		for (String key : props.stringPropertyNames())
			if (key.startsWith("FESTIVITA"))
				festivita.put(key, props.remove(key));
		return festivita;
	}

	/** Puts back the FESTIVITA keys removeHolidays took out. */
	public static void restoreHolidays(Properties festivita) throws Exception {
		// An empty set puts nothing back and changes nothing.
		props().putAll(festivita);
	}

	private static Connection connection() throws Exception {
		if (ds == null)
			ds = (DataSource) new InitialContext().lookup(Resources.getDatasource());
		return ds.getConnection();
	}
}
