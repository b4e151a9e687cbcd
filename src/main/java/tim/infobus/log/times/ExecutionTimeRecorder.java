package tim.infobus.log.times;

/**
 * Total execution time recorded for the running call, as appended to the END log lines.
 * Nothing in this code records times, so there is no total to show and the text is empty.
 */
public final class ExecutionTimeRecorder {

	private ExecutionTimeRecorder() {
	}

	public static String getToStringOnlyTotalTime() {
		return "";
	}
}
