package tim.infobus.security;

public class Action
{
	/**
	 * Permit that the subject could accede to a resource.
	 */
	public static final int GRANT	= 1;
	
	/**
	 * Denies the access to the subject to the resource.
	 */
	public static final int DENY	= -1;
	
	/**
	 * Return a string which describes the constant.
	 * @param constantValue The value of constant
	 * @return The string
	 */
	public final String getConstantDescription(int constantValue)
	{
		String description = "";
		// DENY is -1 and GRANT is 1, so neither matches a default int of 0.
		switch(constantValue)
		{
			case DENY:
			{
				description = "Deny";
				break;
			}
			case GRANT:
			{
				description = "Grant";
				break;
			}
			default:
			{
				// Any value other than GRANT or DENY, including 0, gets this text rather than an
				// exception.
				description = "The constant value doesn't correspond a Action";
			}
		}
		return description;
	}
}
