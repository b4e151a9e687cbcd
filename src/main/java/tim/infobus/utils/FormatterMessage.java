/*
 * Expands ${name} placeholders in a message template using values from an AccessInterface,
 * optionally replacing XML-invalid characters in substituted values. The template is either passed
 * in or built as a fixed report of IBData and EBData fields. toString expands it on each call, so
 * the same formatter can be rendered again after setEntitySubst changes.
 */
package tim.infobus.utils;

import tim.infobus.util.xml.XMLUtils;

public class FormatterMessage
{
	private String message="";
	private AccessInterface accessInterface=null;
	private boolean escapeHtml=false;
	private boolean setEntity=false;
	public FormatterMessage(String message,AccessInterface accessInterface)
	{
		this(message,accessInterface,false);
	}
	public FormatterMessage(String message,AccessInterface accessInterface,boolean escapeHtml)
	{
		this.message=message;
		this.accessInterface=accessInterface;
		this.escapeHtml=escapeHtml;
	}
	public FormatterMessage(AccessInterface accessInterface)
	{
		this(accessInterface,false);
	}
	/**
	 * Default report template; every placeholder is resolved by the access interface at toString
	 * time, and CRLF is the platform line separator.
	 */
	public FormatterMessage(AccessInterface accessInterface,boolean escapeHtml)
	{
		StringBuffer buf=new StringBuffer();
		String CRLF=System.getProperty("line.separator");
		buf.append("System: ............ ${IBData.system}").append(CRLF)
		.append("Service: ........... ${IBData.service}").append(CRLF)
		.append("TID: ............... ${IBData.tid}").append(CRLF)
		.append("Return Code: ....... ${EBData.appRetCode}").append(CRLF)
		.append("Routing: ........... ${IBData.routing}").append(CRLF).append(CRLF)
		.append("Extended Fields:").append(CRLF)
		.append("${IBData.extfields}").append(CRLF).append(CRLF)
		.append("Data Buffer:").append(CRLF)
		.append("${IBData.data}").append(CRLF);
		message=buf.toString();
		this.accessInterface=accessInterface;
		this.escapeHtml=escapeHtml;
	}
	
	public void setEntitySubst(boolean v)
	{
		setEntity=v;
	}
	/**
	 * Replaces every ${field} in the message with the value given by the access interface;
	 * fields it doesn't know are left as they are.
	 */
	public String toString()
	{
		String beginParam="${";
		String endParam="}";
		int indexOfBegin=0,indexOfEnd=0;
		StringBuffer stringBufferMsg=new StringBuffer();
		int startSubStr=0;
		while(startSubStr<message.length())
		{
			indexOfBegin=message.indexOf(beginParam,startSubStr);
			if(indexOfBegin!=-1)
			{
				// The search for "}" starts at the "${" found, so the field name is the text
				// between them, e.g. "a ${x} b" gives "x".
				indexOfEnd=message.indexOf(endParam,indexOfBegin);
				stringBufferMsg.append(message.substring(startSubStr,indexOfBegin));
				String fieldName=message.substring(indexOfBegin+beginParam.length(),indexOfEnd);
				String fieldValue=accessInterface.getFieldAsString(fieldName);
				// A null value skips both branches and StringBuffer appends the text "null".
				if(fieldValue!=null)
				{
					if(fieldValue.equals("NoValid")==true)
						fieldValue=beginParam+fieldName+endParam;
					else
					{
						// Escaping applies only to resolved values, not to literal template text
						// or restored placeholders.
						if(setEntity==true)
							fieldValue=XMLUtils.replaceXMLInvalidChars(fieldValue);
					}
				}
				stringBufferMsg.append(fieldValue);
				// Resumes after the closing brace, so a value containing ${...} is not expanded
				// again.
				startSubStr=indexOfEnd+endParam.length();
			}
			else
			{
				stringBufferMsg.append(message.substring(startSubStr));
				startSubStr=message.length();
			}
		}
		return stringBufferMsg.toString();
	}
	
}
