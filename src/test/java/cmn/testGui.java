package cmn;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

/**
 * Test helper: finds components in a window or panel as a user would see them.
 */
public class testGui
{
	public static <T> List<T> all( Container c, Class<T> k )
	{
		List<T> found = new ArrayList<T>();
		for( Component child : c.getComponents() )
		{
			if( k.isInstance( child ) ) found.add( k.cast( child ) );
			if( child instanceof Container ) found.addAll( all( (Container)child, k ) );
		}
		return( found );
	}
	public static AbstractButton button( Container c, String sText )
	{
		for( AbstractButton b : all( c, AbstractButton.class ) )
			if( sText.equals( b.getText() ) ) return( b );
		throw new AssertionError( "no button " + sText );
	}
}
