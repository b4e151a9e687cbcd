package it.zentera.gnp.dao.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.Duration;

/**
 * The schema's stored functions, bound in the database by db/schema.sql (CREATE ALIAS): the next
 * file id and the next NCD correlation id of an OLO, kept in GNP_PROGRESSIVI_OLO, and
 * NUMTODSINTERVAL.
 */
public class DbFunctions {

	private DbFunctions() {
	}

	/** FUN_FIND_NEXT_FILEID_BY_OLO(olo): the next file progressive of the OLO. */
	public static long findNextFileIdByOlo(Connection conn, String olo) throws SQLException {
		return next(conn, olo, "FILEID");
	}

	/** FUN_FIND_NEXT_IDCORR_BY_OLO(codOlo): the OLO code followed by its next progressive on 8 digits. */
	public static String findNextIdCorrByOlo(Connection conn, String codOlo) throws SQLException {
		// Left-padded with zeros to 8 digits. For example, "ABC" with progressive 42 gives
		// "ABC00000042". A value longer than 8 digits is kept whole.
		String val = Long.toString(next(conn, codOlo, "IDCORR"));
		while (val.length() < 8)
			val = "0" + val;
		return codOlo + val;
	}

	/** NUMTODSINTERVAL(n, unit) with unit DAY, HOUR, MINUTE or SECOND. */
	public static Duration numToDsInterval(double n, String unit) {
		String u = unit.trim().toUpperCase();
		// Any unit other than DAY, HOUR or MINUTE counts as seconds, and a null unit throws. For
		// example, (1.5, "hour") gives 5400 s.
		double seconds = u.equals("DAY") ? 86400 : u.equals("HOUR") ? 3600 : u.equals("MINUTE") ? 60 : 1;
		// Rounded to the nearest millisecond. For example, 5400 s becomes 5,400,000 ms.
		return Duration.ofMillis(Math.round(n * seconds * 1000));
	}

	/**
	 * Each OLO keeps a separate counter per TIPO, FILEID or IDCORR.
	 */
	private static long next(Connection conn, String olo, String tipo) throws SQLException {
		PreparedStatement upd = conn.prepareStatement(
				"UPDATE GNP_PROGRESSIVI_OLO SET PROGRESSIVO = PROGRESSIVO + 1 WHERE COD_OLO = ? AND TIPO = ?");
		try {
			upd.setString(1, olo);
			upd.setString(2, tipo);
			// No row yet for this OLO and type, so the counter starts at 1.
			if (upd.executeUpdate() == 0) {
				PreparedStatement ins = conn.prepareStatement(
						"INSERT INTO GNP_PROGRESSIVI_OLO (COD_OLO, TIPO, PROGRESSIVO) VALUES (?, ?, 1)");
				try {
					ins.setString(1, olo);
					ins.setString(2, tipo);
					ins.executeUpdate();
				} finally {
					ins.close();
				}
			}
		} finally {
			upd.close();
		}
		// Read on the same connection as the update, so it sees the value just written.
		PreparedStatement sel = conn.prepareStatement(
				"SELECT PROGRESSIVO FROM GNP_PROGRESSIVI_OLO WHERE COD_OLO = ? AND TIPO = ?");
		try {
			sel.setString(1, olo);
			sel.setString(2, tipo);
			ResultSet rs = sel.executeQuery();
			rs.next();
			return rs.getLong(1);
		} finally {
			sel.close();
		}
	}
}
