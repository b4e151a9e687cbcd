package com.zalmerix.locale;

/**
 * The message catalogue of the library. The code names its messages by numeric ids only; the
 * table behind the ids is not part of this source, so a message is answered with its id.
 */
public final class Resources {

	private Resources() {
	}

	/**
	 * Returns the message for the given id: the id itself.
	 */
	public static String getMessage(String id) {
		// A message therefore reads as its id, e.g. "229" followed by the detail.
		return id;
	}
}
