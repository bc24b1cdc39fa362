package cmn;

/**
 * String helpers shared by the readers and dialogs: numeric checks, conversions and unique keys.
 */
public class cmnString
{
	private static long iUnique = 0;

	/**
	 * True for a plain integer or decimal number with an optional sign, e.g. "1200", "-3.5",
	 * "0.25"; false for anything else, e.g. "12a" or "".
	 */
	public static boolean isNumeric( String str )
	{
		if( str == null ) return( false );
		return( str.trim().matches( "[+-]?(\\d+(\\.\\d*)?|\\.\\d+)" ) );
	}
	/**
	 * The whole number the text holds, with any fraction dropped; 0 when it holds no number.
	 */
	public static int stringToInt( String str )
	{
		return( (int)stringToDouble( str ) );
	}
	/**
	 * The number the text holds; 0 when it holds no number.
	 */
	public static double stringToDouble( String str )
	{
		if( !isNumeric( str ) ) return( 0.0 );
		return( Double.parseDouble( str.trim() ) );
	}
	/**
	 * A new key on every call: the current time in milliseconds and a running count.
	 */
	public static synchronized String UniqueName()
	{
		iUnique++;
		return( new String( System.currentTimeMillis() + "_" + iUnique ) );
	}
}
