package tim.infobus.util.xml;

/**
 * XML text helpers.
 */
public final class XMLUtils {

	private XMLUtils() {
	}

	/**
	 * Replaces the characters that may not stand as such in XML text with their entities.
	 */
	public static String replaceXMLInvalidChars(String text) {
		if (text == null)
			return null;
		StringBuffer buf = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': buf.append("&amp;"); break;
			case '<': buf.append("&lt;"); break;
			case '>': buf.append("&gt;"); break;
			case '"': buf.append("&quot;"); break;
			case '\'': buf.append("&apos;"); break;
			default: buf.append(c);
			}
		}
		return buf.toString();
	}
}
