package tim.infobus.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class defines a generic Information Unit to be processed by InfoBUS.
 * <p>
 *
 * A generic unit is for the purpose of this package is composed by:
 * <ul>
 *	<li> system: 
 *	<li> service:
 *	<li> Transaction Id
 *	<li> application return code
 *	<li> routing
 *	<li> data
 *	<li> optional extended fields
 * </ul>
 *
 */
public class IBData implements Serializable {

	/**
	 *  system
	 */
	private String system;

	/**
	 *  service
	 */
	private String service;

	/**
	 * Transaction ID
	 */
	private TID tid;

	/**
	 *  application reurn code
	 */
	private int applicationRetCode;

	/**
	 *  routing
	 */
	private String routing;

	/**
	 *  data (this is a byte array)
	 */
	private byte data[] = null;

	/**
	 *  the constant value for the default routing ""
	 */
	public static final String DEFAULT_ROUTING = "";

	/**
	 *  the constant value for the default service ""
	 */
	public static final String DEFAULT_SRVC = "";

	/**
	 *  the constant value for the default system ""
	 */
	public static final String DEFAULT_SYS = "";

	/**
	 *  the constant value for the default return code 1
	 */
	public static final int RET_OK = 1;

	/**
	 * a map with optional extended fields
	 * @associates java.lang.String
	 * @associates java.lang.String
	 */
	private Map extendedFields = null;

	/**
	 *  Checks if a given parameter is null and throws an exception in this case.
	 *  This method is intended to be used by others method of this class to carry
	 *  out a well consisten and malformed argument detection.
	 *
	 *
	 *  @param param the String value that will be inserted in the error message
	 *                       relative to this parameter.
	 *  @exception IBException the error message contains only the given String
	 *                         (see param above) relative to the illegal parameter.
	 */
	protected void checkNull(String param, Object value) throws IBException {
		// The error carries the parameter name under the key "param" so the message template can
		// name the argument that was null.
		if (value == null) {
			throw new IBException("IB_NULL_PARAMETER_ERROR", new String[][] { { "param", param } });
		}
	}
	/**
	 *  Constructor. It builds an IBdata object
	 *
	 * @param  system
	 * @param  service
	 * @param  tid
	 * @param  applicationRetCode
	 * @param  routing
	 * @param  data
	 * @exception  IBException  This exception is raised when some parameter is
	 *      illegal.
	 * @associate <{tim.infobus.data.IBException}>
	 * @see tim.infobus.data.IBData#checkNull
	 */
	public IBData(String system, String service, TID tid, int applicationRetCode, String routing, byte data[]) throws IBException {
		// All references are checked before any is assigned, so a failing constructor never leaves
		// a partly built object behind.
		checkNull("system", system);
		checkNull("service", service);
		checkNull("TID", tid);
		checkNull("routing", routing);
		checkNull("data", data);

		this.system = system;
		this.service = service;
		this.tid = tid;
		this.applicationRetCode = applicationRetCode;
		this.routing = routing;
		this.data = data;
	}

	/**
	 *  Constructor. It builds an IBData object
	 *
	 * @param  system
	 * @param  service
	 * @param  tid
	 * @param  applicationRetCode
	 * @param  data
	 * @exception  IBException  This exception is raised when some parameter is
	 *      illegal.
	 * @associate <{tim.infobus.data.IBException}>
	 * @see tim.infobus.data.IBData#checkNull
	 */
	public IBData(String system, String service, TID tid, int applicationRetCode, byte data[]) throws IBException {
		// Routing defaults to the empty string.
		this(system, service, tid, applicationRetCode, DEFAULT_ROUTING, data);
	}

	/**
	 *  Constructor. It builds an IBData object
	 *
	 * @param  system
	 * @param  service
	 * @param  tid
	 * @exception  IBException  This exception is raised when some parameter is
	 *      illegal and in particular in this case when tid equals null.
	 * @associate <{tim.infobus.data.IBException}>
	 * @see tim.infobus.data.IBData#checkNull
	 */
	public IBData(String system, String service, TID tid) throws IBException {
		// Defaults are return code RET_OK (1), empty routing and a zero-length data array, so
		// getLength is 0 rather than failing.
		this(system, service, tid, RET_OK, DEFAULT_ROUTING, new byte[0]);
	}

	/**
	 *  Constructor. It builds an IBData object
	 *
	 * @param  system
	 * @param  service
	 * @exception  IBException  This exception is raised when some parameter is
	 *      illegal and in particular in this case when service equals null.
	 * @associate <{tim.infobus.data.IBException}>
	 */
	public IBData(String system, String service) throws IBException {
		// A fresh TID is generated for every object built this way.
		this(system, service, new TID(), RET_OK, DEFAULT_ROUTING, new byte[0]);
	}

	/**
	 *  Constructor. It builds an IBData object
	 *
	 * @exception  IBException  This exception is raised when some parameter is
	 *      illegal and in particular in this case when service equals null.
	 * @associate <{tim.infobus.data.IBException}>
	 */
	public IBData() throws IBException {
		// Every field is non-null even in the no-argument form, which is why the setters can be
		// used on the result straight away.
		this(DEFAULT_SYS, DEFAULT_SRVC, new TID(), RET_OK, DEFAULT_ROUTING, new byte[0]);
	}

	/**
	 * Obtain a copy of ibData.
	 * A new data byte array is allocated and filled with a straight byte-by-byte copy,
	 * and the extended fields are copied into a new map.
	 *
	 * @param  ibData
	 */
	public IBData(IBData ibData) {
		system = ibData.system;
		service = ibData.service;
		// The TID object is shared with the source, not duplicated; only the data array and the
		// extended field map are new.
		tid = ibData.tid;
		applicationRetCode = ibData.applicationRetCode;
		routing = ibData.routing;
		// copy data byte by byte
		data = new byte[ibData.data.length];
		// A later setData on either object, or a change to the source's byte array, does not
		// affect the copy.
		System.arraycopy(ibData.data, 0, data, 0, data.length);
		// copy extended fields
		if (ibData.extendedFields != null) {
			// The map is only created when the source has extended fields, keeping the copy's map
			// lazily null otherwise.
			getExtendedFields().putAll(ibData.extendedFields);
		}
	}

	/**
	 *  Returns the system
	 *
	 * @return    String
	 */
	public String getSystem() {
		return system;
	}

	/**
	 *  Returns the service
	 *
	 * @return    String
	 */
	public String getService() {
		return service;
	}

	/**
	 *  Returns the TID
	 *
	 * @return    TID
	 */
	public TID getTID() {
		return tid;
	}

	/**
	 *  Returns the Application Return code
	 *
	 * @return    int
	 */
	public int getApplicationRetCode() {
		return applicationRetCode;
	}

	/**
	 *  Returns the routing
	 *
	 * @return    String
	 */
	public String getRouting() {
		return routing;
	}

	/**
	 *  Returns a reference to data field.
	 *  The data field is left unchanged.
	 *
	 * @return    byte[]
	 */
	public byte[] getData() {
		// The caller gets the live array, so writing into it changes this object's data.
		return data;
	}

	/**
	 *  Returns the length of the current data buffer
	 *
	 * @return    int
	 */
	public int getLength() {
		return data.length;
	}

	/**
	 *  Sets the system field
	 *
	 * @param  system
	 * @exception  IBException  This exception is raised when system equals null.
	 * @associate <{tim.infobus.data.IBException}>
	 */
	public void setSystem(String system) throws IBException {
		checkNull("system", system);
		this.system = system;
	}

	/**
	 *  Sets the service field
	 *
	 * @param  service
	 * @exception  IBException  This exception is raised when service equals null.
	 * @associate <{tim.infobus.data.IBException}>
	 */
	public void setService(String service) throws IBException {
		checkNull("service", service);
		this.service = service;
	}

	/**
	 *  Sets the TID field
	 *
	 * @param  tid
	 * @exception  IBException  This exception is raised when tid equals null.
	 * @associate <{tim.infobus.data.IBException}>
	 */
	public void setTID(TID tid) throws IBException {
		checkNull("TID", tid);
		this.tid = tid;
	}

	/**
	 *  Sets the application return code
	 *
	 * @param  applicationRetCode
	 */
	public void setApplicationRetCode(int applicationRetCode) {
		this.applicationRetCode = applicationRetCode;
	}

	/**
	 *  Sets the routing
	 *
	 * @param  routing
	 * @exception  IBException  This exception is raised when routing equals null.
	 * @associate <{tim.infobus.data.IBException}>
	 */
	public void setRouting(String routing) throws IBException {
		checkNull("routing", routing);
		this.routing = routing;
	}

	/**
	 *  This method replaces the current data field with the data variable.
	 *
	 * @param  data
	 * @exception  IBException  This exception is raised when data equals null.
	 * @associate <{tim.infobus.data.IBException}>
	 */
	public void setData(byte data[]) throws IBException {
		checkNull("data", data);
		// The array is kept by reference, so the caller must not change it afterwards.
		this.data = data;
	}

	/**
	 *  Returns the internal map of extended fields
	 *
	 * @return    Map
	 */
	private Map getExtendedFields() {
		// The map is created lazily; even the read-only getters below create an empty map on first
		// use.
		if (extendedFields == null) {
			extendedFields = new HashMap();
		}
		return (extendedFields);
	}

	/**
	 *  Returns the value of the extended field whose name is given
	 *
	 * @param  name
	 * @return    String
	 */
	public String getField(String name) {
		return ((String) getExtendedFields().get(name));
	}

	/**
	 *  Returns an iterator over the extended fields list.
	 *  This way many field names could be accessed in a consistent way without
	 *  knowing period field names.
	 *
	 * @return    Iterator
	 */
	public Iterator getFieldNamesIterator() {
		// The iterator and the set are views over the live map, so removing from them removes
		// extended fields.
		return (getExtendedFields().keySet().iterator());
	}

	/**
	 *  Returns a Set containing all the extended fields name
	 *
	 * @return    Set
	 */
	public Set getFieldNamesSet() {
		return (getExtendedFields().keySet());
	}

	/**
	 *  Returns a String array containing all the extended fields name
	 *
	 * @return    String[]
	 */
	public String[] getFieldNames() {
		Set namesSet = getExtendedFields().keySet();
		String names[] = new String[namesSet.size()];
		namesSet.toArray(names);
		return (names);
	}

	/**
	 *  Sets the value of an extend field with the given name. The extend
	 *  field name and value must be non-null Strings.
	 *
	 * @param  field
	 * @param  value
	 * @exception  IBException  This exception is raised when field or value equals null.
	 * @associate <{tim.infobus.data.IBException}>
	 */
	public void setExtendedField(String field, String value) throws IBException {
		checkNull("extended field '" + field +"'", field);
		// The field name itself serves as the parameter name in the error raised for a null value.
		checkNull(field, value);
		// Setting an existing name again replaces its earlier value.
		getExtendedFields().put(field, value);
	}

	/**
	 * Prepare a string representation of the current object
	 *
	 * @return    String
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer("[IBData]\n");
		buf.append("\tsystem = " + system + "\n");
		buf.append("\tservice = " + service + "\n");
		buf.append("\ttid = " + tid + "\n");
		buf.append("\tapplicationRetCode = " + applicationRetCode + "\n");
		buf.append("\trouting = " + routing + "\n");
		buf.append("\tlendata = " + getLength() + "\n");
		// The bytes are decoded with the default charset, so binary payloads print unreadably.
		buf.append("\tdata = " + new String(data) + "\n");
		// The field is checked directly so that printing never creates the map as a side effect.
		if (extendedFields != null) {
			Iterator iter = getFieldNamesIterator();
			while (iter.hasNext()) {
				String currFieldName = (String) iter.next();
				String currFieldValue = getField(currFieldName);
				buf.append("\t" + currFieldName + " = " + currFieldValue + "\n");
			}
		}
		buf.append("[IBData]\n");
		return (buf.toString());
	}
}
