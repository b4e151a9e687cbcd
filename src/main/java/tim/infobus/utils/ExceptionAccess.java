/*
 * Exposes a Throwable's details as named fields for FormatterMessage placeholders; names starting
 * with "Exception." select message, cause, errcode or stacktrace, and any other name yields the
 * "NoValid" sentinel.
 */
package tim.infobus.utils;

import tim.infobus.data.IBException;

public class ExceptionAccess implements AccessInterface
{
	private Throwable exception = null;
	public ExceptionAccess(Throwable exception)
	{
		this.exception=exception;
	}
	
	public String getFieldAsString(String campo)
	{
		String retValue="";
		// Concatenation with "" turns a null value into the text "null", so an exception field
		// never yields null here.
		if(isExceptionField(campo))
			retValue=getFieldAsObject(campo)+"";
		else
			retValue = "NoValid";
		return retValue;
	}
	public Object getFieldAsObject(String campo)
	{
		Object retValue=null;
		if(isExceptionField(campo))
		{
			if(campo.equals("Exception.message"))
				retValue=exception.getMessage();				
			else if(campo.equals("Exception.cause"))
			{
				if(exception instanceof IBException)
					retValue=((IBException) exception).getDescription();
				else
					retValue=exception.getCause();
			}
			else if(campo.equals("Exception.errcode"))
			{
				// Only an IBException carries a code; other throwables leave null.
				if(exception instanceof IBException)
					retValue=new Integer(((IBException) exception).getErrorCode());
			}
			else if(campo.equals("Exception.stacktrace"))
				retValue=exception.getStackTrace();
		}
		else
			retValue="NoValid";		
		
		return retValue;
	}
	
	
	public static boolean isExceptionField(String campo)
	{
		if(campo==null)
			return false;
		return campo.startsWith("Exception.");		
	}
}
