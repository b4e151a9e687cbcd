package it.zentera.gnp.manager;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Date;

import org.junit.Test;

import appserver.AppServer;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;

/** The DAC OLONpg35Out gives an NPg35 request with the settings' DATA_SOLO_DEL_103: its working days after today. */
public class RequestManagerNPg35Test implements Loggable {

	/**
	 * Gives the logger its process name and log folder.
	 */
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		return logInfo;
	}

	@Test
	public void dacIsAfterTodayAsComputed() throws Exception {
		AppServer.start(false);
		LogProcess logProcess = new LogProcess();
		logProcess.setCodice("ZC");
		logProcess.setProcess(this);
		// the DAC cap reads the settings file again: the settings other tests changed in memory are put back after
		Field f = Resources.class.getDeclaredField("props");
		f.setAccessible(true);
		// Kept before calcolaDac, which reads the settings file again. finally restores it even
		// when the assertion fails.
		Object props = f.get(null);
		Date oggi = new Date();
		try {
			Date dac = RequestManagerNPg35.calcolaDac(oggi, null, new ProcessLogger(logProcess));
			// Checks only that the DAC falls after today, not how many working days it adds.
			assertTrue(dac.toString(), dac.after(oggi));
		} finally {
			f.set(null, props);
		}
	}
}
