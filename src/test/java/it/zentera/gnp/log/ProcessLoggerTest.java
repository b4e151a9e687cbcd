/*
 * Checks that ProcessLogger writes each call to a daily file under the log path. The logger is
 * built from a LogProcess whose process is this Loggable test. A known message code gets its
 * catalogue description, while an unknown one gets a fallback line that quotes the code given.
 * getLogInfo supplies the process name and the folder the logger writes to.
 */
package it.zentera.gnp.log;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

import appserver.AppServer;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;

public class ProcessLoggerTest implements Loggable {

	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		return logInfo;
	}

	@Test
	public void catalogueLineGoesToTheDailyFileWithItsDescription() throws Exception {
		AppServer.start(false);
		LogProcess logProcess = new LogProcess();
		logProcess.setCodice("T5");
		logProcess.setProcess(this);
		ProcessLogger log = new ProcessLogger(logProcess);
		log.write("0001", "prova");
		log.write("1234", "ignoto");
		// The name joins the log path, the simple class name and today's date as yyyyMMdd, for
		// example ProcessLoggerTest, eight digits and .log.
		File file = new File(Resources.getLogPath() + getClass().getSimpleName()
				+ new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log");
		String text = new String(Files.readAllBytes(file.toPath()));
		// The expected prefix joins the process code T5 set above with the written code 0001.
		assertTrue(text, text.contains("ANPT50001 I " + getClass().getSimpleName()));
		assertTrue(text, text.contains("INIZIO ELABORAZIONE__prova; Transaction associated: NO"));
		assertTrue(text, text.contains("ANPT50000 C") && text.contains("(codice inserito:1234)"));
	}
}
