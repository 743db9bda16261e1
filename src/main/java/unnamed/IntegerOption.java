/*
 * Converts a raw config value to Integer: an Integer is returned as it is, a Long is narrowed, a
 * numeric String is parsed, and anything else becomes null.
 */
package unnamed;

public final class IntegerOption extends ConfigStats
{

	@Override
	public final Object coerce(final Object obj)
	{
		Integer integer;
		if (obj instanceof Integer)
		{
			integer = (Integer) obj;
		}
		else if (obj instanceof Long)
		{
			// intValue keeps only the low 32 bits, so 4294967297L becomes 1.
			integer = ((Long) obj).intValue();
		}
		else
		{
			if (obj instanceof String)
			{
				try
				{
					return Integer.parseInt((String) obj);
				}
				catch (NumberFormatException e)
				{
				}
			}
			// An unparsable string, a null or any other type returns null rather than throwing.
			integer = null;
			String key = super.getKey();
			String value = String.valueOf(obj);
			int capacity = ViewHelper.lengthPlus(key, 24) + value.length();
			// the message is built but not used
			new StringBuilder(capacity).append("Invalid int value for ").append(key).append(": ").append(value).toString();
		}
		return integer;
	}

	public IntegerOption(final FieldDescriptor descriptor, final String key, final Integer defaultValue)
	{
		super(descriptor, key, defaultValue, null);
	}
}
