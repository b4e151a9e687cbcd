/*
 * Runs one manually triggered processing step chosen by three command-line arguments, and writes
 * outcome codes to the ProcessLogger built in the constructor. For NPG35, execute loads a request
 * and an incoming record by id and advances the request through RequestManagerNPg35. For DBCFXGO,
 * it wraps the first two arguments in a notification message and passes it to the
 * DbcfxgoController singleton. Any exception is logged as 0003 and rethrown.
 */
package it.zentera.gnp.test_svil;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerNPg35;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.systemcontroller.dbcfxgo.DbcfxgoController;
import it.zentera.gnp.utility.Resources;

public class TestSvilReply  implements Loggable, ProcessIF {
	
	protected ProcessLogger log = null;
	protected String codiceProcesso = "T5";
	protected static final String versione = "1.0.0";
	
	/**
	 * Builds the logger that execute writes to, tagged with process code T5; a failure here is
	 * rethrown, so no instance is created.
	 */
	public TestSvilReply() throws Exception{
		try{
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		}catch(Exception ex){
			if(log!=null){
				log.write("9999", "Errore nella creazione del ProcessLogger "+(ex!=null?ex.toString():""));
			}
			throw ex;
		}
	}

	public void execute(String[] args) throws Exception {
		try{

			// Exactly three arguments are required, two numbers and then a mode, e.g. "12 34
			// NPG35"; a mode matching neither branch does nothing and logs nothing.
			if(args.length!=3){
				throw new IllegalArgumentException("Errore nei parametri");			
			}
			if("NPG35".equals(args[2])){
				// Long.valueOf throws NumberFormatException for a non-numeric id, which the catch
				// below logs as 0003 and rethrows.
				Long idrichiesta=Long.valueOf(args[0]);
				Long fenpId=Long.valueOf(args[1]);
				GnpRichiesteNpg35DAO npg35DAO = new GnpRichiesteNpg35DAO();
				GnpRichiesteNpg35 richiestaNpg35 = npg35DAO.findById(idrichiesta);
				GnpFenpRichiesteInDAO richiesteInDAO = new GnpFenpRichiesteInDAO();
				GnpFenpRichiesteIn fenpIn= richiesteInDAO.findById(fenpId);
				RequestManagerNPg35.avanzaStatoInVerificata_fenp(richiestaNpg35, log, fenpIn);
				log.write("0004","Triggerata richiesta "+ richiestaNpg35.getIdRichiesta() + "con fenpId "+fenpIn.getProgId());
			}else if("DBCFXGO".equals(args[2])){
				
				DbcfxgoController dbcfxgoController = DbcfxgoController.getInstance();
				UniqueIdNotificationMessage message = new UniqueIdNotificationMessage();
				message.setUnique_id(Long.valueOf(args[0]));
				// Here the second argument is an int notification type, while in the NPG35 branch
				// it is a record id.
				message.setNotificationType(Integer.parseInt(args[1]));
				dbcfxgoController.handleMessage(message);
				log.write("0002","");
			}	
		

		}catch(Exception ex){
			ex.printStackTrace();
			log.write("0003","");
			throw ex;
		}
	}

	public boolean requiredTX() {
		return false;
	}

	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
}
