/*
 * IBFormatLog turns a log event into message text. Each static factory calls a constructor that
 * stores only the values for one kind of event and sets a type code. toString switches on that
 * code to one format method, which reads the stored fields at that moment. Data comes from IBData
 * getters, an IBDataDump or ExecutionTimeRecorder. The object can therefore be passed to a logger
 * as a message, and its text is built each time toString is called. Fields that the chosen
 * constructor does not set keep their defaults.
 */
package tim.infobus.log;

import tim.infobus.data.IBData;
import tim.infobus.data.IBException;
import tim.infobus.log.times.ExecutionTimeRecorder;

/**
 * This class encapsulates the generation of log messages.
 * 
 */
public class IBFormatLog {
	
	/**
	 * Labels written into the text, either as the message prefix or as the name before a value in
	 * parentheses.
	 */
	public static final String FMT_BEGIN = "BEGIN";

	public static final String FMT_END = "END";

	public static final String FMT_INPUT = "INPUT";

	public static final String FMT_OUTPUT = "OUTPUT";

	public static final String FMT_OPERATION = "Operation";

	public static final String FMT_SYSTEM = "System";

	public static final String FMT_SERVICE = "Service";

	public static final String FMT_TID = "TID";

	public static final String FMT_ROUTING = "Routing";

	public static final String FMT_LENDATA = "LenData";

	public static final String FMT_APPRETCODE = "AppRetCode";

	public static final String FMT_PLUG_IN = "Perform External Call";

	/**
	 * Type codes set by the constructors and matched in toString. MSG_NONE, which the no-argument
	 * constructor leaves in place, falls to the default branch and yields "Invalid log context".
	 */
	protected static final int MSG_NONE = 0;

	protected static final int MSG_BEGIN1 = 1;

	protected static final int MSG_BEGIN2 = 2;

	protected static final int MSG_END = 3;

	protected static final int MSG_INPUT = 4;

	protected static final int MSG_OUTPUT = 5;

	protected static final int MSG_BEGIN_PLUGIN = 6;

	protected static final int MSG_END_PLUGIN = 7;

	protected static final int MSG_BEGINOperation = 8;

	protected static final int MSG_ENDOperation = 9;

	protected static final int MSG_ENDOperationExc = 10;

	protected static final int MSG_ENDOperationException = 11;

	protected static final int MSG_ENDOperationExcWithSubTotal = 12;

	/**
	 * Selects the format method in toString, so each constructor must assign it.
	 */
	protected int type = MSG_NONE;
	
	protected String operation = "";
	
	protected String otherFieldName = "";
	
	protected String otherField = "";
	
	protected String result = "";
	
	protected String moduleName = "";
	
	/**
	 * Defaults to true; it is read only by the INPUT and OUTPUT formats, which pass it to
	 * IBDataDump.
	 */
	protected boolean forceDump = true;
	
	protected boolean onlyData = false;
	
	protected IBData ibData = null;
	
	protected IBException ibException = null;
	
	protected Exception exception = null;
	
	/**
	 * Printed exactly as given, with no unit conversion, in the END operation formats.
	 */
	protected long executionTime = 0;
		
	/**
	 * Produces a MSG_BEGIN1 entry; a null ibData yields just "BEGIN null IBData".
	 */
	public static IBFormatLog formatBEGIN(String operation, IBData ibData) {
		return new IBFormatLog(true, operation, ibData);
	}
	
	/**
	 * Produces a MSG_BEGIN2 entry, which logs a caller-named field and value instead of IBData
	 * values.
	 */
	public static IBFormatLog formatBEGIN(String otherFieldName, String otherField, 
										String operation, String result) {
		return new IBFormatLog(otherFieldName, otherField, operation, result);
	}
	
	public static IBFormatLog formatEND(String operation, IBData ibData) {
		return new IBFormatLog(false, operation, ibData);
	}
	
	/**
	 * The boolean true selects the INPUT type, and false (in formatOUTPUT) selects OUTPUT; the two
	 * flags go unchanged to IBDataDump.
	 */
	public static IBFormatLog formatINPUT(IBData ibData, boolean forceDump, boolean onlyData) {
		return new IBFormatLog(true, ibData, forceDump, onlyData);
	}
	
	public static IBFormatLog formatOUTPUT(IBData ibData, boolean forceDump, boolean onlyData) {
		return new IBFormatLog(false, ibData, forceDump, onlyData);
	}
	
	public static IBFormatLog formatBEGINPlugin(String moduleName, String operation) {
		return new IBFormatLog(moduleName, operation);
	}
	
	public static IBFormatLog formatENDPlugin(String moduleName, String operation,
                                              String result) {
		return new IBFormatLog(moduleName, operation, result);
	}

    public static IBFormatLog formatBEGINOperation(IBData ibData) {
		return new IBFormatLog(ibData);
	}
	
    /**
     * The cast picks the IBData constructor among the (IBData|IBException|Exception, long)
     * overloads, because a bare null would be ambiguous. The null then makes formatENDOperation
     * print placeholder values.
     */
    public static IBFormatLog formatENDOperation(long execTime) {
		return new IBFormatLog((IBData) null, execTime);
	}

    public static IBFormatLog formatENDOperation(IBData ibData, long execTime) {
		return new IBFormatLog(ibData, execTime);
	}

    public static IBFormatLog formatENDOperation(IBException ibExc, long execTime) {
		return new IBFormatLog(ibExc, execTime);
	}

    /**
     * The only path to MSG_ENDOperationExcWithSubTotal; it uses the three-argument constructor
     * because the two-argument IBException one fixes the type to MSG_ENDOperationExc.
     */
    public static IBFormatLog formatENDOperationWithSubTotal(IBException ibExc, long execTime) {
		return new IBFormatLog(ibExc, execTime, MSG_ENDOperationExcWithSubTotal);
	}

    public static IBFormatLog formatENDOperation(Exception exc, long execTime) {
		return new IBFormatLog(exc, execTime);
	}

	protected IBFormatLog() {
	}

	protected IBFormatLog(IBData ibData) {
		this.ibData = ibData;
		type = MSG_BEGINOperation;
	}

	protected IBFormatLog(IBData ibData, long execTime) {
		this.ibData = ibData;
		this.executionTime = execTime;
		type = MSG_ENDOperation;
	}

	protected IBFormatLog(IBException ibExc, long execTime) {
		this.ibException = ibExc;
		this.executionTime = execTime;
		type = MSG_ENDOperationExc;
	}

	protected IBFormatLog(IBException ibExc, long execTime, int type) {
		this.ibException = ibExc;
		this.executionTime = execTime;
		this.type = type;
	}

	protected IBFormatLog(Exception exc, long execTime) {
		this.exception = exc;
		this.executionTime = execTime;
		type = MSG_ENDOperationException;
	}

	/**
	 * isBegin chooses between MSG_BEGIN1 and MSG_END; both formats print the same IBData fields
	 * and differ only in the prefix.
	 */
	protected IBFormatLog(boolean isBegin, String operation, IBData ibData) {
		this.operation = operation;
		this.ibData = ibData;

		if( isBegin ) {
			type = MSG_BEGIN1;
		}
		else {
			type = MSG_END;
		}
	}
	
	protected IBFormatLog(String otherFieldName, String otherField, String operation, String result) {			
		this.otherFieldName = otherFieldName;
		this.otherField = otherField;
		this.operation = operation;
		this.result = result;
		type = MSG_BEGIN2;
	}
	
	protected IBFormatLog(boolean isInput, IBData ibData, boolean forceDump, boolean onlyData) {
		this.ibData = ibData;
		this.forceDump = forceDump;
		this.onlyData = onlyData;
		
		if( isInput ) {
			type = MSG_INPUT;
		}
		else {
			type = MSG_OUTPUT;
		}
	}
	
	protected IBFormatLog(String moduleName, String operation) {
		this.moduleName = moduleName;
		this.operation = operation;
		type = MSG_BEGIN_PLUGIN;
	}

	protected IBFormatLog(String moduleName, String operation, String result) {
		this.moduleName = moduleName;
		this.operation = operation;
		this.result = result;
		type = MSG_END_PLUGIN;
	}

	/**
	 * The text is rebuilt on every call from the current field values and the IBData state, so
	 * changes to the IBData after construction show up in the output.
	 */
	public String toString() {
	
		switch(type) {
		case MSG_BEGIN1: 
			return formatBEGIN1();
			
		case MSG_BEGIN2: 
			return formatBEGIN2();
			
		case MSG_END:
			return formatEND();
			
		case MSG_INPUT:
			return formatINPUT();
			
		case MSG_OUTPUT:
			return formatOUTPUT();
		
		case MSG_BEGIN_PLUGIN:
			return formatBEGINPlugin();
			
		case MSG_END_PLUGIN:
			return formatENDPlugin();

        case MSG_BEGINOperation:
            return formatBEGINOperation();

        case MSG_ENDOperation:
            return formatENDOperation();

        case MSG_ENDOperationExc:
            return formatENDOperationIBExc();

        case MSG_ENDOperationExcWithSubTotal:
            return formatENDOperationIBExcWithSubTotal();

        case MSG_ENDOperationException:
            return formatENDOperationExc();

        default:
			return "Invalid log context";
		}
	}

	/**
	 * The null check comes before any getter is called. Past it, getTID() must return non-null,
	 * since toString is called on it. Example with operation "op": "BEGIN - Operation(op) -
	 * System(...) - Service(...) - TID(...) - Routing(...) - LenData(...) - AppRetCode(...)".
	 */
	protected String formatBEGIN1() {
		StringBuffer message = new StringBuffer(FMT_BEGIN);
		if (this.ibData == null) {
			message.append(" null IBData");
			return (message.toString());
		}
			
		message.append(" - ").append(FMT_OPERATION).append("(").append(this.operation).append(")");
		message.append(" - ").append(FMT_SYSTEM).append("(").append(this.ibData.getSystem()).append(")");
		message.append(" - ").append(FMT_SERVICE).append("(").append(this.ibData.getService()).append(")");
		message.append(" - ").append(FMT_TID).append("(").append(this.ibData.getTID().toString()).append(")");
		message.append(" - ").append(FMT_ROUTING).append("(").append(this.ibData.getRouting()).append(")");
		message.append(" - ").append(FMT_LENDATA).append("(").append(this.ibData.getLength()).append(")");
		message.append(" - ").append(FMT_APPRETCODE).append("(").append(this.ibData.getApplicationRetCode()).append(")");
		return (message.toString());
	}

	/**
	 * No null checks, so null strings are appended as "null". The ") " followed by " : " gives two
	 * spaces: name "user", value "u1", operation "op", result "OK" gives "BEGIN - user(u1) -
	 * Operation(op)  : OK".
	 */
	protected String formatBEGIN2() {
		StringBuffer message = new StringBuffer(FMT_BEGIN);
		message.append(" - ").append(otherFieldName).append("(").append(otherField).append(")");
		message.append(" - ").append(FMT_OPERATION).append("(").append(operation).append(") ");
		message.append(" : ").append(result);
		return (message.toString());
	}	
	
	protected String formatEND() {
		StringBuffer message = new StringBuffer(FMT_END);
		if (this.ibData == null) {
			message.append(" null IBData");
			return (message.toString());
		}
		
		message.append(" - ").append(FMT_OPERATION).append("(").append(this.operation).append(")");
		message.append(" - ").append(FMT_SYSTEM).append("(").append(this.ibData.getSystem()).append(")");
		message.append(" - ").append(FMT_SERVICE).append("(").append(this.ibData.getService()).append(")");
		message.append(" - ").append(FMT_TID).append("(").append(this.ibData.getTID().toString()).append(")");
		message.append(" - ").append(FMT_ROUTING).append("(").append(this.ibData.getRouting()).append(")");
		message.append(" - ").append(FMT_LENDATA).append("(").append(this.ibData.getLength()).append(")");
		message.append(" - ").append(FMT_APPRETCODE).append("(").append(this.ibData.getApplicationRetCode()).append(")");
		return (message.toString());
	}
	
	/**
	 * The dump starts on a new line after "INPUT - IBData: "; appending the IBDataDump object
	 * appends its toString output.
	 */
	protected String formatINPUT() {
		StringBuffer message = new StringBuffer(FMT_INPUT);
		if (this.ibData == null) {
			message.append(" null IBData");
			return (message.toString());
		}
		
		message.append(" - IBData: \n");
		message.append(new IBDataDump(this.ibData, forceDump, onlyData));
		return (message.toString());
	}
	
	protected String formatOUTPUT() {
		StringBuffer message = new StringBuffer(FMT_OUTPUT);
		if (this.ibData == null) {
			message.append(" null IBData");
			return (message.toString());
		}

		message.append(" - IBData: \n");
		message.append(new IBDataDump(this.ibData, forceDump, onlyData));
		return (message.toString());
	}
	
	/**
	 * Module "M", operation "op" gives "BEGIN - Perform External Call(M) - Operation(op)".
	 */
	protected String formatBEGINPlugin() {
		StringBuffer message = new StringBuffer(FMT_BEGIN);
		message.append(" - ").append(FMT_PLUG_IN).append("(").append(this.moduleName).append(")");
		message.append(" - ").append(FMT_OPERATION).append("(").append(this.operation).append(")");
		return (message.toString());
	}
	
	/**
	 * Same layout as the BEGIN plugin text, with " : " and the result appended, e.g. "END -
	 * Perform External Call(M) - Operation(op) : OK".
	 */
	protected String formatENDPlugin() {
		StringBuffer message = new StringBuffer(FMT_END);
		message.append(" - ").append(FMT_PLUG_IN).append("(").append(this.moduleName).append(")");
		message.append(" - ").append(FMT_OPERATION).append("(").append(this.operation).append(")");
		message.append(" : ").append(this.result);
		return (message.toString());
	}

	/**
	 * Unlike the BEGIN1 and END formats, this one has no null check, so ibData must be non-null.
	 * The text has a space before each "(", e.g. "BEGIN Operation - AppRetCode (0) - LenData (12)
	 * - Routing (r)".
	 */
	protected String formatBEGINOperation() {
		StringBuffer message = new StringBuffer(FMT_BEGIN);
		message.append(" "+FMT_OPERATION + " - " + FMT_APPRETCODE + " (").append( this.ibData.getApplicationRetCode()).append(") - " + FMT_LENDATA +" (").append( this.ibData.getLength()).append(") - " + FMT_ROUTING +" (").append(this.ibData.getRouting()).append(")");
		return (message.toString());
	}
	
	/**
	 * For a null ibData (the formatENDOperation(long) path), the code prints AppRetCode (0),
	 * LenData (0) and an empty Routing (). This keeps the same field layout as the non-null case.
	 */
	protected String formatENDOperation() {
		StringBuffer message = new StringBuffer(FMT_END);
		if(this.ibData != null){
			message.append(" "+FMT_OPERATION + " - " + FMT_APPRETCODE + " (").append( this.ibData.getApplicationRetCode() ).append(") - ExecutionTime ("+ this.executionTime +") - " + FMT_LENDATA +" (").append( this.ibData.getLength()).append(") - " + FMT_ROUTING +" (").append( this.ibData.getRouting() ).append(")");
		} else {
			message.append(" "+FMT_OPERATION + " - " + FMT_APPRETCODE + " (0) - ExecutionTime ("+ this.executionTime +") - " + FMT_LENDATA +" (0) - " + FMT_ROUTING +" ()");
		}
		return (message.toString());
	}

	/**
	 * ibException must be non-null, because getErrorCode is called on it. The error code fills the
	 * AppRetCode slot, and the exception's own text is appended at the end.
	 */
	protected String formatENDOperationIBExc() {
		StringBuffer message = new StringBuffer(FMT_END);
		message.append(" "+FMT_OPERATION + " - " + FMT_APPRETCODE + " (").append( this.ibException.getErrorCode() ).append(") - ExecutionTime ("+ this.executionTime +") - Error performing service call: ").append(this.ibException);
		return (message.toString());
	}

	/**
	 * The ExecutionTimeRecorder total is appended directly after "ExecutionTime (n)" with no
	 * separator, so any spacing must come from that returned string.
	 */
	protected String formatENDOperationIBExcWithSubTotal() {
		StringBuffer message = new StringBuffer(FMT_END);
		message.append( " "+FMT_OPERATION + " - " + FMT_APPRETCODE + " (").append( this.ibException.getErrorCode() ).append(") - ExecutionTime ("+ this.executionTime +")").append(ExecutionTimeRecorder.getToStringOnlyTotalTime()).append( " - Error performing service call: ").append( this.ibException);
		return (message.toString());
	}

	/**
	 * AppRetCode is fixed at -1 because a plain Exception carries no error code.
	 * StringBuffer.append of a null exception appends "null".
	 */
	protected String formatENDOperationExc() {
		StringBuffer message = new StringBuffer(FMT_END);
		message.append( " "+FMT_OPERATION + " - " + FMT_APPRETCODE + " (-1) - ExecutionTime ("+ this.executionTime +") - Error performing service call: ").append( this.exception);
		return (message.toString());
	}
}
