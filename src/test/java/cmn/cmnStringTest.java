/*
 * Checks cmnString's number handling: signed integers and decimals pass isNumeric, malformed or
 * empty text fails, and the converters drop fractions or give zero for non-numbers.
 */
package cmn;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class cmnStringTest
{
	@Test
	void numbersAreRecognisedAndTextWithoutOneGivesZero()
	{
		for( String s : new String[] { "1200", "-3.5", "0.25", "+7" } )
			assertTrue( cmnString.isNumeric( s ), s );
		for( String s : new String[] { "12a", "", "-", "1.2.3" } )
			assertFalse( cmnString.isNumeric( s ), s );
		assertEquals( 12, cmnString.stringToInt( "12.7" ) );
		assertEquals( 0, cmnString.stringToInt( "many" ) );
		assertEquals( -3.5, cmnString.stringToDouble( "-3.5" ) );
		assertEquals( 0.0, cmnString.stringToDouble( "12a" ) );
	}
}
