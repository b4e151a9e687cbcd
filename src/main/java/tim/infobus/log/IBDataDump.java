package tim.infobus.log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import tim.infobus.configuration.ConfigurationEvent;
import tim.infobus.configuration.ConfigurationListener;
import tim.infobus.configuration.XMLConfig;
import tim.infobus.configuration.XMLConfigException;
import tim.infobus.data.IBData;
import tim.infobus.util.bin.Dump;

/**
 * This class provides techniques to dump the contents of an IBData object to show
 * it in a user friendly way. The amount of dumped data is configurable
 * trough the external file <b>'IBDataDumpConfig.xml'</b>.
 * <p>
 * 'IBDataDumpConfig.xml' config allows to initialize the default amount of data to dump
 * and defines the amount of data to dump indiviually for each distinct service and/or
 * system source/destination:
 * <pre> 
 * 
<?xml version="1.0" encoding="UTF-8"?>
<Services log-dump-size="64">
	<Service id-service="Service1" log-dump-size="256">
		<Client id-system="System1" log-dump-size="512"/>
	</Service>
	<Service id-service="Service2">
	</Service>
</Services>

 * </pre>
 * In this example new default value for dumpes bytes is 64.<br>
 * In this example service 'Service1' has a default log-dump-size of 256 that overrides
 * the default size. Moreover data dumped for 'Service1' for 'System1' is defined to be
 * 512 byte long, overriding both the default and the service default.<br>
 * In this example for 'Service2' default dumped bytes is accepted.
 * <p>
 * Format errors in this file are simply ignored.
 * <p>
 * <b>If there is no 'IBDataDumpConfig.xml' in the configuration directory a size of zero is assumed</b>.
*/
public class IBDataDump implements ConfigurationListener {
	/**
	 * Dfile name of the configuration file
	*/
	private static final String CFG_FILE_NAME = "IBDataDumpConfig.xml";

	/**
	 * Dump size per service&client
	*/
	private static HashMap serviceCfg = null;

	/**
	 * Keeps informed if the configuration has been changed
	*/
	private static boolean confChangedFlag = true;

	/**
	 * Reference to this class instance
	*/
	private static IBDataDump instance = null;

	/**
	 * Dump size as global default
	*/
	private static int defaultSize = 0;

	/**
	 * Wrapped object; toString returns "null IBData" when this is null.
	 */
	private IBData ibData = null;

	/**
	 * Maximum allowed dump size
	*/
	private int maxBufferLength = -1;
	private boolean onlyData = false;
	private boolean forceDump = false;

	//initialize this class by getting an instance
	static {
		// Runs once per class load; it registers the listener and loads the first configuration
		// before any instance is used.
		init();
	}

	/**
	 * Private class constructor
	*/
	private IBDataDump() {
	}

	public IBDataDump(IBData ibData) {
		this.ibData = ibData;
	}

	public IBDataDump(IBData ibData, boolean forceDump) {
		this.ibData = ibData;
		this.forceDump = forceDump;
	}

	public IBDataDump(IBData ibData, boolean forceDump, boolean onlyData) {
		this.ibData = ibData;
		this.forceDump = forceDump;
		this.onlyData = onlyData;
	}

	public IBDataDump(IBData ibData, int maxBufferLength, boolean forceDump) {
		this.ibData = ibData;
		this.maxBufferLength = maxBufferLength;
		this.forceDump = forceDump;
	}

	public IBDataDump(IBData ibData, int maxBufferLength, boolean forceDump, boolean onlyData) {
		this.ibData = ibData;
		this.maxBufferLength = maxBufferLength;
		this.forceDump = forceDump;
		this.onlyData = onlyData;
	}

	/**
	 * Prepare a string representation of the wrapped IBData, dumping the amount
	 * of data configured by external config file.
	 *
	 * @return a String representation of the wrapped IBData
	*/
	public final String toString() {
		if (ibData == null) {
			return "null IBData";
		}

		StringBuffer buf = new StringBuffer("\n");

		if (!onlyData) {
			buf.append("Standard Fields:\n");
			buf.append("\tsystem             = " + ibData.getSystem() + "\n");
			buf.append("\tservice            = " + ibData.getService() + "\n");
			buf.append("\ttid                = " + ibData.getTID().toString() + "\n");
			buf.append("\tapplicationRetCode = " + ibData.getApplicationRetCode() + "\n");
			buf.append("\trouting            = " + ibData.getRouting() + "\n");
			buf.append("\tlendata            = " + ibData.getLength() + "\n");
		}

		// dump the data filed according to configuration
		int dumpSize = (forceDump ? -1 : maxDumpSize());
		// Zero means either disabled by configuration or that the size lookup failed.
		if (dumpSize == 0) {
			buf.append("Data: dump disabled\n");
		} else {
			buf.append("Data:\n");
			Dump dump = new Dump(ibData.getData(), dumpSize);
			buf.append(dump.toString());
		}

		// add extended fields if present
		Iterator iter = ibData.getFieldNamesIterator();
		if (iter.hasNext()) {
			buf.append("\nExtended Fields:\n");
			while (iter.hasNext()) {
				String currFieldName = (String) iter.next();
				String currFieldValue = ibData.getField(currFieldName);
				buf.append("\t").append(currFieldName).append(" = ").append(currFieldValue);
				if (iter.hasNext()) {
					buf.append("\n");
				}
			}
		}
		return (buf.toString());
	}

	public final boolean isValidSize() {
		int max = maxDumpSize();
		int dataSize = (ibData == null ? 0 : ibData.getData().length);
		// True only when dumping is enabled and there is at least one byte to dump.
		return (max != 0 && dataSize > 0);
	}

	/**
	 * @see tim.infobus.configuration.ConfigurationListener#configurationChanged(ConfigurationEvent)
	*/
	public final void configurationChanged(ConfigurationEvent event) {
		// Only code 1 for this file sets the flag; the reload itself waits until the next size
		// lookup.
		if (event.getCode() == 1L && event.getFile().equals(CFG_FILE_NAME)) {
			confChangedFlag = true;
		}
	}

	/**
	 * Set the amount of data to be dumped for the given service&client pair.
	 *
	 * @param service the service name, or "DEFAULT_SIZE" to set the global default
	 * @param system the client name or an empty string to indicate all clients
	 * @param size the amount of data to be dumped
	 */
	public static synchronized void setDumpSize(String service, String system, int size) {
		if (service.equals("DEFAULT_SIZE")) {
			defaultSize = size;
		} else {
			if (system.equals("")) {
				// An empty system is stored under the key "Service:ALL", which is the per-service
				// default.
				system = "ALL";
			}
			// Keys are "service:system", for example "Service1:System1" mapped to 512.
			serviceCfg.put(service + ":" + system, (new Integer(size)));
		}
	}

	public static synchronized String[] getDumpSizeList() {
		if (serviceCfg == null)
			return null;
		Set keys = serviceCfg.keySet();
		Iterator i = keys.iterator();
		String[] list = new String[keys.size()];
		int c = 0;
		while (i.hasNext()) {
			String key = (String) i.next();
			list[c] = key + " -> " + serviceCfg.get(key);
			c++;
		}
		return list;
	}

	private int maxDumpSize() {
		int max = 0;
		try {
			max = getDumpSize(ibData);
			// A negative configured size falls back to the caller cap, which may itself be -1.
			if (max < 0) {
				max = maxBufferLength;
			} else if ((maxBufferLength > 0) && (max > maxBufferLength)) {
				max = maxBufferLength;
			}
		} catch (Exception exc) {
			// Any failure, such as an unreadable configuration, turns dumping off instead of
			// breaking the log call.
			max = 0;
		}
		return max;
	}

	/**
	 * Returns the log-dump-size values configured for the pair service/ destination system
	 * for which the data message is processed
	 * @return int
	 */
	private int getDumpSize(IBData data) {
		if (data == null) {
			return 0;
		}
		//Check if it is necessary to load the configuration
		if (IBDataDump.confChangedFlag == true) {
			loadConfiguration();
		}
		//Gets the size for the current service and destination system
		Object iSize = IBDataDump.serviceCfg.get(data.getService() + ":" + data.getSystem());
		//If the size is not present...
		if (iSize == null) {
			//look for the service default valid for all systems
			iSize = IBDataDump.serviceCfg.get(data.getService() + ":" + "ALL");
			if (iSize == null) {
				//use the global default value...
				setDumpSize(data.getService(), data.getSystem(), defaultSize);
				return defaultSize;
			} else {
				//add the pair service/destination system
				//to the Hash Map in order to speed-up the search process...
				setDumpSize(data.getService(), data.getSystem(), ((Integer) iSize).intValue());
			}
		}
		//Returs the specified size
		return ((Integer) iSize).intValue();
	}

	/////////////////////////////////
	// Configuration private methods

	/**
	 * Initialize this class by obtaining a new instance, loading configuration
	 * and register itself as a configuration listener
	*/
	private static void init() {
		// Repeated calls do nothing once the instance exists.
		if (instance == null) {
			// get a new instance
			instance = new IBDataDump();
			// register as listener
			XMLConfig.addConfigurationListener(instance, CFG_FILE_NAME);
			// initialize
			serviceCfg = new HashMap();
			loadConfiguration();
		}
	}

	/**
	 * Try to load configuration from a configuration file.
	 * Any problem while reading configuration is ignored.
	*/
	private synchronized static void loadConfiguration() {
		// recheck flag because if it was waiting for this synchronized
		// section an other thread already performed this method
		// (if confChangedFlag is now false)
		if (confChangedFlag == true) {
			// The old entries are dropped before reading, including sizes cached by getDumpSize.
			serviceCfg.clear();
			try {
				try {
					//Get the default size
					String xPath = "/Services/@log-dump-size";
					// A missing attribute gives 0, so dumping is off unless it is configured.
					defaultSize = (XMLConfig.getInteger(CFG_FILE_NAME, xPath, 0));
				} catch (Exception exc) {
					defaultSize = 0;
				}

				// get all services
				loadServicesConfig();
			} catch (Exception xmlExc) {
				// clear any loaded service configuration
				serviceCfg.clear();
				// Any error while loading services leaves a fully disabled configuration rather
				// than a partial one.
				defaultSize = 0;
			}

			// mark as done
			confChangedFlag = false;
		}
	}

	private static void loadServicesConfig() throws XMLConfigException {
		// get configured services
		NodeList svcList = null;
		svcList = XMLConfig.getNodeList(CFG_FILE_NAME, "/Services/Service");
		if (svcList != null && svcList.getLength() > 0) {
			for (int i = 0; i < svcList.getLength(); i++) {
				Node svcNode = svcList.item(i);

				String service = XMLConfig.get(svcNode, "@id-service");
				// A service without its own size inherits the global default that was read first.
				int size = XMLConfig.getInteger(svcNode, "@log-dump-size", defaultSize);
				setDumpSize(service, "", size);

				loadClientsConfig(svcNode, service);
			}
		}
	}

	private static void loadClientsConfig(Node svcNode, String service) throws XMLConfigException {
		// get clients of current processed service
		NodeList cliList = XMLConfig.getNodeList(svcNode, "Client");
		if (cliList != null && cliList.getLength() > 0) {
			// set the dump size for each client
			for (int j = 0; j < cliList.getLength(); j++) {
				Node cliNode = cliList.item(j);

				String system = XMLConfig.get(cliNode, "@id-system");
				// A client without its own size gets the global default, not the service's size.
				int size = XMLConfig.getInteger(cliNode, "@log-dump-size", defaultSize);
				setDumpSize(service, system, size);
			}
		}
	}
}
