package it.zentera.gnpsim.utility;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The simulators' configuration: an INI file of [sections] holding key=value lines (';' and '#'
 * start a comment). The file is the one named by the system property <code>gnpsim.conf</code>,
 * by default <code>config/gnpsim.ini</code>. Counters written with WriteString are kept by
 * UpdateFile, which rewrites the file with its comments.
 */
public class SimConfFile {

	public static final String CONF_PROPERTY = "gnpsim.conf";

	private static SimConfFile instance;

	private final File file;
	private final List<String> lines;

	private SimConfFile(File file) throws IOException {
		this.file = file;
		// The file is read once, so later edits to it are not seen, and UpdateFile overwrites
		// them.
		this.lines = new ArrayList<String>(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
	}

	/**
	 * Built on first call. If reading fails nothing is cached, so the next call tries the file
	 * again.
	 */
	public static synchronized SimConfFile getInstance() {
		if (instance == null) {
			File f = new File(System.getProperty(CONF_PROPERTY, "config/gnpsim.ini"));
			try {
				instance = new SimConfFile(f);
			} catch (IOException e) {
				throw new IllegalStateException("Cannot read simulator configuration " + f.getAbsolutePath(), e);
			}
		}
		return instance;
	}

	/**
	 * The keys and values of a section; empty when there is no such section.
	 */
	public synchronized Properties ReadSection(String section) {
		Properties props = new Properties();
		int i = sectionStart(section);
		if (i < 0)
			return props;
		// Stops at the next section header; a key repeated in the section keeps its last value.
		for (i++; i < lines.size() && !isSection(lines.get(i)); i++) {
			String line = lines.get(i).trim();
			int eq = line.indexOf('=');
			// eq > 0 skips lines with no '=' or an empty key.
			if (eq > 0 && !line.startsWith(";") && !line.startsWith("#"))
				props.setProperty(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
		}
		return props;
	}

	/**
	 * Sets a key of a section, adding the key or the section when missing.
	 */
	public synchronized void WriteString(String section, String key, String value) {
		// Only the lines in memory change; call UpdateFile to keep them.
		int i = sectionStart(section);
		if (i < 0) {
			lines.add("[" + section + "]");
			lines.add(key + "=" + value);
			return;
		}
		int end = i + 1;
		for (; end < lines.size() && !isSection(lines.get(end)); end++) {
			String line = lines.get(end).trim();
			int eq = line.indexOf('=');
			// Keys are matched case-sensitively, sections case-insensitively.
			if (eq > 0 && line.substring(0, eq).trim().equals(key)) {
				lines.set(end, key + "=" + value);
				return;
			}
		}
		// A new key goes just before the next section header, after any blank or comment lines
		// ending this section.
		lines.add(end, key + "=" + value);
	}

	/**
	 * Writes the settings back to the file.
	 */
	public synchronized void UpdateFile() {
		try {
			Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot write simulator configuration " + file.getAbsolutePath(), e);
		}
	}

	private int sectionStart(String section) {
		for (int i = 0; i < lines.size(); i++)
			if (lines.get(i).trim().equalsIgnoreCase("[" + section + "]"))
				return i;
		return -1;
	}

	private static boolean isSection(String line) {
		String t = line.trim();
		return t.startsWith("[") && t.endsWith("]");
	}
}
