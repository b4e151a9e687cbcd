package tim.infobus.log;

import java.net.URL;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;

import tim.infobus.configuration.XMLConfig;
import tim.infobus.configuration.XMLConfigException;

/**
 * This class implements multi-language logging. It uses the
 * <i>XMLConfig</i> class to read the locale of the server from
 * <code>Locale.xml</code>, chooses the message for that locale (or for the
 * default locale) and formats it. The <code>toString</code> method does the
 * formatting and returns the string.<BR>
 *
 * Message catalogues are looked up as
 * <code>catalogs/&lt;package name&gt;.Logs.xml</code> for the packages of
 * this object's class and its superclasses; the first catalogue found is used.
 * A catalogue looks like:<P>
 * <pre>
 * &lt;?xml version=&quot;1.0&quot; ?&gt;
 * &lt;IBLogCatalog&gt;
 * &lt;IBLog code=&quot;20&quot;&gt;
 * &lt;locale lang=&quot;GER&quot;&gt;
 * &lt;message&gt;Message in German&lt;/message&gt;
 * &lt;/locale&gt;&lt;locale lang=&quot;ENG&quot;&gt;
 * &lt;message&gt;Message in English with ${param}&lt;/message&gt;
 * &lt;/locale&gt;
 * &lt;/IBLog&gt;
 * &lt;/IBLogCatalog&gt;
 * </pre>
 */
public class MultiLanguageLogger {

	public static final String DEFAULT_LOG_CODE = "-1";
	public static final String DEFAULT_LOCALE = "ENG";

	private Logger logger;
	private String code = "";
	/**
	 * Each entry is a {name, value} pair; name is matched against ${name} in the message.
	 */
	private String[][] params = null;
	/**
	 * Set by the three-argument setParameters and cleared by the two-argument one, so it
	 * applies only to the call that passed it.
	 */
	private Exception exception;
	/**
	 * Cache of the rendered text; null means it must be rebuilt, so every setParameters call
	 * clears it.
	 */
	private String message = null;
	private String defaultLocale = "";
	private String lang = "";
	private String className;


	/**
	 * Creates a logger for the given class.
	 *
	 * @param cls Class for which message will be dumped
	 *
	 */
	public MultiLanguageLogger(Class cls) {
		className = cls.getName();

		// The message object itself is passed to the logger, so the catalogue lookup runs only if
		// the level is enabled.
		logger = EAILogger.getLogger(cls);

		// Fallback default locale, replaced by the one read from Locale.xml
		defaultLocale = DEFAULT_LOCALE;
		// Reads the server locale once per instance; a read failure leaves lang empty, so lookups
		// fall back to defaultLocale.
		lang = readLocale();
	}


	/**
	 * Prints the log message for the given code to the logger.
	 * The level for the logger is INFO.
	 *
	 * @param code Code of the log-massage.
	 * @param params Parameter for the log-message.
	 *
	 */
	public void info(String code, String [][] params) {
		// setParameters and the logging call are not atomic, so concurrent callers on one instance
		// can log each other's messages.
		setParameters(code, params);
		logger.info(this);
	}

	/**
	 * Prints the log message for the given code to the logger.
	 * The level for the logger is DEBUG.
	 *
	 * @param code Code of the log-massage.
	 * @param params Parameter for the log-message.
	 *
	 */
	public void debug(String code, String[][] params) {
		setParameters(code, params);
		logger.debug(this);
	}

	/**
	 * Prints the log message for the given code to the logger.
	 * The level for the logger is WARN.
	 *
	 * @param code Code of the log-massage.
	 * @param params Parameter for the log-message.
	 *
	 */
	public void warn(String code, String [][] params) {
		setParameters(code, params);
		logger.warn(this);
	}

	/**
	 * Prints the log message for the given code to the logger.
	 * The level for the logger is ERROR.
	 *
	 * @param code Code of the log-massage.
	 * @param params Parameter for the log-message.
	 *
	 */
	public void error(String code, String [][] params) {
		setParameters(code, params);
		logger.error(this);
	}

	/**
	 * Prints the log message for the given code to the logger.
	 * The level for the logger is INFO. With this method an
	 * exception can be given, which is appended to the message.
	 *
	 * @param code Code of the log-massage.
	 * @param params Parameter for the log-message.
	 * @param exception Exception appended to the message.
	 *
	 */
	public void info(String code, String [][] params, Exception exception) {
		setParameters(code, params, exception);
		logger.info (this);
	}

	/**
	 * Prints the log message for the given code to the logger.
	 * The level for the logger is WARN. With this method an
	 * exception can be given, which is appended to the message.
	 *
	 * @param code Code of the log-massage.
	 * @param params Parameter for the log-message.
	 * @param exception Exception appended to the message.
	 *
	 */
	public void warn(String code, String [][] params, Exception exception) {
		setParameters(code, params, exception);
		logger.warn (this);
	}

	/**
	 * Prints the log message for the given code to the logger.
	 * The level for the logger is DEBUG. With this method an
	 * exception can be given, which is appended to the message.
	 *
	 * @param code Code of the log-massage.
	 * @param params Parameter for the log-message.
	 * @param exception Exception appended to the message.
	 *
	 */
	public void debug(String code, String [][] params, Exception exception) {
		setParameters(code, params, exception);
		logger.debug (this);
	}

	/**
	 * Prints the log message for the given code to the logger.
	 * The level for the logger is ERROR. With this method an
	 * exception can be given, which is appended to the message.
	 *
	 * @param code Code of the log-massage.
	 * @param params Parameter for the log-message.
	 * @param exception Exception appended to the message.
	 *
	 */
	public void error(String code, String [][] params, Exception exception) {
		setParameters(code, params, exception);
		logger.error (this);
	}

	/**
	 * Sets parameters for the next logging call.
	 *
	 * @param code Code of the log-massage.
	 * @param params Parameter for the log-message.
	 *
	 */
	public void setParameters(String code, String[][] params) {
		this.code = code;
		this.params = params;
		this.exception = null;
		this.message =  null;
	}

	/**
	 * Sets parameters for the next logging call. With this method an exception can be
	 * given, which is appended to the log-message.
	 *
	 * @param code Code of the log-massage.
	 * @param params Parameter for the log-message.
	 * @param exception Exception appended to the message.
	 *
	 */
	public void setParameters(String code, String[][] params, Exception exception) {
		this.code = code;
		this.params = params;
		this.exception = exception;
		this.message =  null;
	}

	/**
	 * Returns log message formatted for the set parameters and the locale
	 * (method is called automatically by the logging methods above).
	 *
	 */
	public String toString()
	{
		// Builds the message on first use and reuses it until the next setParameters call.
		if (message == null) compileMessage();
		return this.message;
	}

	/**
	 * Reads server locale.
	 *
	 */
	public String readLocale()
	{
		String logFile = "Locale.xml";
		String xPath = "/Locale/@lang";
		String lang = "";

		try
		{
			lang = XMLConfig.get(logFile, xPath);

			// Also the default values are set
			xPath = "/Locale/@default_lang";
			// Read only if the lang read succeeded; an exception on either read keeps the earlier
			// default locale.
			defaultLocale = XMLConfig.get(logFile, xPath);
		}
		catch (XMLConfigException e) {}

		return lang;
	}

	/**
	 * Generate formatted log message.
	 *
	 */
	public void compileMessage()
	{
		Node ibNode = findIBlogNode();

		// Setting the default text does not stop appliesNode, which then runs with a null node.
		if (ibNode == null) appliesDefaults();

		appliesNode(ibNode);
	}


	/**
	 * Searches the catalogues of the class hierarchy for the log node
	 * with the current code.
	 *
	 */
	private Node findIBlogNode()
	{

		// The code is inserted into the XPath without escaping, so a quote in it changes the
		// expression.
		String fileNameXPath = "/IBLogCatalog/IBLog[@code='" + code + "']";
		// Starts from the runtime class, so a subclass's package catalogue wins over this
		// package's.
		Class searchClass = this.getClass();
		Node node = null;

		Package lastPackage = null;

		while (searchClass != null)
		{
			ClassLoader loader = searchClass.getClassLoader();
			Package aPackage = searchClass.getPackage();

			// Consecutive classes in one package are checked only once.
			if (lastPackage != aPackage)
			{
				lastPackage = aPackage;
				String catalogName = getCatalogName(aPackage);


				URL url;

				if (loader != null)
				{
					url= loader.getResource (catalogName);
				}
				else {
					url = ClassLoader.getSystemResource(catalogName);
				}
				try {
					if (url != null)
					{
						// The first existing catalogue ends the search even if it has no node for
						// this code; parent packages are not tried then.
						node = XMLConfig.getNode(catalogName, fileNameXPath);
						return node;
					}
				}
				catch (XMLConfigException e) {}
			}
			searchClass = searchClass.getSuperclass();
		}
		return null;
	}

	private String getCatalogName(Package aPackage)
	{
		// Throws NullPointerException when getPackage() returns null, as for classes without a
		// package.
		String pkgName = aPackage.getName();
		String fileName = "catalogs/" + pkgName + ".Logs.xml";

		return fileName;
	}


	/**
	 * Generate formatted log message for the given node.
	 *
	 */
	private void appliesNode(Node ibNode)
	{
		Node tmpNode = null;

		try {
			//find the node for the given client locale
			tmpNode = XMLConfig.getNode(ibNode, "locale[@lang = '" + lang + "']");
			if (tmpNode == null) {
				//find the node for the default locale
				tmpNode = XMLConfig.getNode(ibNode, "locale[@lang = '" + defaultLocale + "']");
				if (tmpNode == null) {
					//no message found: use the default message
					appliesDefaults();
					return;
				}
			}
		} catch (XMLConfigException e) {
			//no message found: use the default message
			appliesDefaults();
			return;
		}

		// "N/A" is the fallback when the locale node has no message child.
		message = XMLConfig.get(tmpNode, "message", "N/A");

		// Paremeters will be set
		message = translateMsg(message, params);

		if (exception != null)
		{
			// Appends the exception's toString (class and message), not its stack trace.
			message = message + " " + exception;
		}
	}


	/**
	 * Generate formatted log message for the default code "N/A".
	 *
	 */
	private void appliesDefaults() {
		message = "N/A";
	}


	/**
	 * Generate formatted log message. Is called by applies node and
	 * formates the message with parameters which should be given
	 * as ${name}.
	 *
	 */
	protected String translateMsg(String message, String[][] params) {
		if (params == null) return message;

		String paramBegin = "${";
		String paramEnd = "}";
		String paramStr = "";

		// Pairs are applied in array order; a value containing another ${name} can be replaced by
		// a later pair.
		for (int i=0; i < params.length; i++) {
			paramStr = paramBegin + params[i][0] + paramEnd;
			if (message.indexOf(paramStr) != -1) {
				// Only the first occurrence is replaced, e.g. "${a}-${a}" with a=1 gives "1-${a}".
				message = replaceParam(message, paramStr, params[i][1]);
			}
		}
		return message;
	}

	/**
     * Substitutes the first occurrence of the parameter in the message
     *
	 * @param msg Message
	 * @param param Parameter
	 * @param value Value which should substitute parameter
     *
     */
	private String replaceParam(String msg, String param, String value) {
		int beginIdx = msg.indexOf(param);
		String result;
		if (beginIdx == -1) {
			result = msg;
		} else {
			// Text before and after the placeholder is kept, e.g. "x ${p} y" with p=5 gives "x 5
			// y".
			int endIdx = beginIdx + param.length();
			result = msg.substring(0,beginIdx)+value+msg.substring(endIdx);
		}
		return result;
	}
}
