/*
 * Stand-in for the InfoBUS bus engine (the middleware client library the connector bean drives).
 * A loopback bus in this JVM: request, sendReply and sendMessage put a copy of the data unit on the
 * queue of its kind and system:service; getRequest, getReply and receiveMessage take the oldest one
 * from the queue of the given unit's system:service; requestReply and call answer with a copy of
 * their input and return code RET_OK. The configuration file name is only logged.
 */
package tim.infobus.connector;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.Logger;

import tim.infobus.data.IBData;
import tim.infobus.data.IBPublicException;

public class IBJ {

	private static final Logger logger = Logger.getLogger(IBJ.class);
	private static final Map<String, ConcurrentLinkedQueue<IBData>> QUEUES =
			new ConcurrentHashMap<String, ConcurrentLinkedQueue<IBData>>();

	private final String confFile;

	public IBJ(String confFile) throws IBPublicException {
		this.confFile = confFile;
		logger.info("InfoBUS loopback bus opened, configuration " + confFile);
	}

	public void destroy() {
		logger.info("InfoBUS loopback bus closed, configuration " + confFile);
	}

	public void request(IBData ibIn) throws IBPublicException {
		put("request", ibIn);
	}

	public void sendReply(IBData ibIn) throws IBPublicException {
		put("reply", ibIn);
	}

	public void sendMessage(IBData ibIn) throws IBPublicException {
		put("message", ibIn);
	}

	public IBData getRequest(IBData ibIn) throws IBPublicException {
		return take("request", ibIn);
	}

	public IBData getReply(IBData ibIn) throws IBPublicException {
		return take("reply", ibIn);
	}

	public IBData receiveMessage(IBData ibIn) throws IBPublicException {
		return take("message", ibIn);
	}

	public IBData requestReply(IBData ibIn) throws IBPublicException {
		return answer(ibIn);
	}

	public IBData call(IBData ibIn) throws IBPublicException {
		return answer(ibIn);
	}

	public void acknowledgeAll() throws IBPublicException {
		logger.debug("acknowledgeAll");
	}

	public void confirmCall(boolean confirm) {
		logger.debug("confirmCall " + confirm);
	}

	private static String key(String kind, IBData ib) throws IBPublicException {
		if (ib == null)
			throw new IBPublicException("IB_NULL_PARAMETER_ERROR", new String[][] { { "param", "ibData" } });
		return kind + ":" + ib.getSystem() + ":" + ib.getService();
	}

	private void put(String kind, IBData ibIn) throws IBPublicException {
		String key = key(kind, ibIn);
		QUEUES.computeIfAbsent(key, k -> new ConcurrentLinkedQueue<IBData>()).add(new IBData(ibIn));
		logger.info("queued " + key + " TID " + ibIn.getTID() + " (" + ibIn.getLength() + " bytes)");
	}

	private IBData take(String kind, IBData ibIn) throws IBPublicException {
		String key = key(kind, ibIn);
		ConcurrentLinkedQueue<IBData> q = QUEUES.get(key);
		IBData out = q == null ? null : q.poll();
		if (out == null)
			throw new IBPublicException("IB_NO_DATA_AVAILABLE", new String[][] { { "queue", key } });
		logger.info("dequeued " + key + " TID " + out.getTID());
		return out;
	}

	private IBData answer(IBData ibIn) throws IBPublicException {
		String key = key("reply", ibIn);
		IBData out = new IBData(ibIn);
		out.setApplicationRetCode(IBData.RET_OK);
		logger.info("answered " + key + " TID " + ibIn.getTID());
		return out;
	}
}
