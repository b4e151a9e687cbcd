package tim.infobus.log;

import org.apache.log4j.MDC;
import org.apache.log4j.NDC;

import tim.infobus.data.IBData;

/**
 * This class wraps the MDC/NDC functionalities providen by log4j to easy the
 * access using components aware of the IBData structure.
 * <p>
 * This is intended to be used only in components running in the same JVM that extracts
 * data from an IBData and put it into the MDC/NDC structure to allow other components
 * to write their logs providing all standard fields especially when
 * using a text layout.
 * <p>
 * In other words a component extraiting InfoBUS data from an IBData should:
 * <ol>
 * <li> extracts data from IBData (system, service, TID, etc)
 * <li> store data into the most appropriate way provided by log4j MDC/NDC
 * <li> forward to another component data&processing logic
 * <li> other components running inside the same JVM can now get context
 *    WITHOUT NEEDING TO IBData instance that could not be anytime available
 * </ol>
 *
*/
public class IBDataMDC {
	public final static String TID = "TID";
	public final static String SYSTEM = "SYSTEM";
	public final static String SERVICE = "SERVICE";
	public final static String RET_CODE = "APPRETCODE";
	public final static String ROUTING = "ROUTING";

	/**
	 * Extract standard ibData fields and insert into MDC/NDC.
	 * The NDC is cleared before the fields are pushed, so any previously
	 * pushed item is removed.
	 *
	 * @param ibData the data to insert into the MDC/NDC
	*/
	public static void put(IBData ibData) {
		// ibData and its TID must be non-null, or this throws before anything is stored.
		String tid = ibData.getTID().toString();
		String system = ibData.getSystem();
		String service = ibData.getService();

		MDC.put(TID, tid);
		MDC.put(SERVICE, service);
		MDC.put(SYSTEM, system);
		MDC.put(RET_CODE, "" + ibData.getApplicationRetCode());
		MDC.put(ROUTING, ibData.getRouting());

		// The stack is cleared first so each message starts fresh; the pushes leave service on top
		// and TID at the bottom.
		NDC.clear();
		NDC.push(tid);
		NDC.push(system);
		NDC.push(service);
	}

	/**
	 * Remove all IBData MDC/NDC contents.
	*/
	public static void removeAll() {
		// Only the keys this class sets are removed; other MDC entries stay.
		MDC.remove(TID);
		MDC.remove(SERVICE);
		MDC.remove(SYSTEM);
		MDC.remove(RET_CODE);
		MDC.remove(ROUTING);

		NDC.clear();
	}
}
