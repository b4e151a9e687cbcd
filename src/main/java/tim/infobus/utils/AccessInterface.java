/*
 * Lookup contract mapping a field name to its value, as string or object.
 */
package tim.infobus.utils;

public interface AccessInterface
{
	public String getFieldAsString(String campo);
	public Object getFieldAsObject(String campo);
}
