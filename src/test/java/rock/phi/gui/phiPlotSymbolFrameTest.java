/*
 * Drives the porosity symbol frame and its data entry panel through synthetic mouse, focus and
 * window events instead of a user. symbols supplies three coloured patterns. click and type stand
 * in for pressing a symbol box and leaving a text field, and has scans a painted image for one
 * colour. The first test follows an entry through Add, Clear, a rejected value and closing the
 * window, recording each observer notification. The second paints the panel's plot and looks for
 * the colours of the marked symbols.
 */
package rock.phi.gui;

import static cmn.testGui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import mask.maskSymbolsListStruct;
import rock.phi.phiStruct;
import rock.phi.plot.phiPlotDataEntry;
import rock.phi.plot.phiPlotSymbol;

class phiPlotSymbolFrameTest
{
	// MouseEvent's class set-up takes the toolkit's lock. Done before any window shows, it cannot meet the
	// toolkit thread, which holds that lock while it waits for the class when the pointer enters a window.
	static { MouseEvent.getMouseModifiersText( 0 ); }

	/**
	 * Each pattern row marks filled cells with X; the symbols get distinct colours, red, blue and
	 * green (0,160,0), so the paint test can tell them apart.
	 */
	static maskSymbolsListStruct symbols()
	{
		maskSymbolsListStruct st = new maskSymbolsListStruct();
		st.iCount = 3;
		st.sID = new String[] { "vug", "moldic", "fracture" };
		st.sName = new String[] { "Vuggy", "Moldic", "Fracture" };
		st.iRGB = new int[][] { { 255, 0, 0 }, { 0, 0, 255 }, { 0, 160, 0 } };
		st.sPattern = new String[][] { { "XX..", "XX.." }, { "X..." }, { "...X", "..X.", ".X..", "X..." } };
		return( st );
	}
	/** a click in the P (column 0) or S (column 1) box of a symbol's row */
	static void click( phiPlotSymbol plot, int iRow, int iColumn )
	{
		// Boxes lie 18 pixels apart from x 26 and rows ROW pixels apart from y 13, so row 2,
		// column 0 presses at (26, 13 + 2 * ROW); only a press with a click count of 1 is sent.
		plot.dispatchEvent( new MouseEvent( plot, MouseEvent.MOUSE_PRESSED, 0, 0,
		                                    26 + 18 * iColumn, 13 + phiPlotSymbol.ROW * iRow, 1, false ) );
	}
	static void type( JTextField txt, String s )
	{
		txt.setText( s );
		// Only the frame's own focus adapter hears the loss, which commits the text without moving
		// real focus.
		for( FocusListener l : txt.getFocusListeners() )
			if( l instanceof phiPlotSymbolFrameFocusAdapter ) l.focusLost( new FocusEvent( txt, FocusEvent.FOCUS_LOST ) );
	}
	static boolean has( BufferedImage im, Color c, int x0, int x1, int y0, int y1 )
	{
		// The box is half-open, x0 to x1 - 1 and y0 to y1 - 1, and a pixel counts only when its
		// RGB matches exactly.
		for( int x = x0; x < x1; x++ )
			for( int y = y0; y < y1; y++ )
				if( im.getRGB( x, y ) == c.getRGB() ) return( true );
		return( false );
	}

	@Test
	void dialogAddsClearsAndCancelsAnEntry() throws Exception
	{
		List<Object> heard = new ArrayList<Object>();
		Observable obs = new Observable() {
			// Observable forwards a notification only after setChanged, so setting it on every
			// call lets each message from the frame reach heard.
			public void notifyObservers( Object o ) { setChanged(); super.notifyObservers( o ); }
		};
		obs.addObserver( ( o, arg ) -> heard.add( arg ) );
		phiPlotSymbolFrame frame = new phiPlotSymbolFrame( obs, symbols() );
		try
		{
			// The third text field found holds the porosity value; the depths are set directly
			// through setDepthRange instead.
			JTextField txtPHI = all( frame.getContentPane(), JTextField.class ).get( 2 );
			phiPlotSymbol plot = all( frame.getContentPane(), phiPlotSymbol.class ).get( 0 );
			frame.setDepthRange( 1200, 1210 );
			type( txtPHI, "12.5" );
			// vug becomes primary and moldic secondary; fracture is marked and then unmarked, so
			// only those two remain.
			click( plot, 0, 0 );
			click( plot, 1, 1 );
			click( plot, 2, 0 );
			click( plot, 2, 0 );  // a second click unmarks
			button( frame, "Add" ).doClick();

			assertEquals( List.of( "ADD or MODIFY Porosity Data" ), heard );
			phiStruct st = frame.getData();
			String sKEY = st.sKEY;
			assertEquals( 1200, st.depthStart );
			assertEquals( 1210, st.depthEnd );
			assertEquals( 12.5, st.dPHI );
			assertArrayEquals( new String[] { "vug" }, st.sPrimary );
			assertArrayEquals( new String[] { "moldic" }, st.sSecondary );
			// Add gives the entry a key other than "0"; Clear below must then hand out a different
			// one.
			assertNotEquals( "0", sKEY );

			button( frame, "Clear" ).doClick();
			st = frame.getData();
			assertEquals( 1200, st.depthStart );
			assertEquals( 1210, st.depthEnd );
			assertEquals( 0, st.dPHI );
			assertNull( st.sPrimary );
			assertNull( st.sSecondary );
			assertNotEquals( sKEY, st.sKEY );

			// A non-numeric porosity shows a modal error and keeps the stored value.
			type( txtPHI, "8" );
			// A one-element array lets the polling thread set a flag that the test reads after
			// join.
			boolean[] shown = { false };
			// The invalid text opens a modal dialog that blocks the type call, so this thread
			// polls every 50 ms for up to two minutes and disposes the dialog on the event thread.
			Thread closer = new Thread( () -> {
				for( long t = System.currentTimeMillis() + 120000; !shown[0] && System.currentTimeMillis() < t; )
				{
					for( Window w : Window.getWindows() )
						if( w instanceof JDialog && w.isShowing() && "ERROR".equals( ( (JDialog)w ).getTitle() ) )
						{
							shown[0] = true;
							SwingUtilities.invokeLater( w::dispose );
						}
					try { Thread.sleep( 50 ); } catch( InterruptedException e ) { return; }
				}
			} );
			closer.start();
			type( txtPHI, "12a" );
			closer.join();
			assertTrue( shown[0] );
			// 8 was committed before the rejected text, so it is still the stored value.
			assertEquals( 8, frame.getData().dPHI );

			// Closing the window must report a cancel as the latest notification.
			frame.dispatchEvent( new WindowEvent( frame, WindowEvent.WINDOW_CLOSING ) );
			assertEquals( "Cancel Edit", heard.get( heard.size() - 1 ) );
		}
		finally
		{
			frame.dispose();
		}
	}

	@Test
	void dataEntryPanelDrawsTheMarkedSymbols()
	{
		phiPlotDataEntryPanel panel = new phiPlotDataEntryPanel( symbols() );
		phiPlotDataEntry plot = all( panel, phiPlotDataEntry.class ).get( 0 );
		// The height with no data is the baseline for the growth check below.
		int iEmpty = plot.getPlotHeight();
		phiStruct st = new phiStruct();
		st.sPrimary = new String[] { "vug" };
		st.sSecondary = new String[] { "fracture" };
		panel.setData( st );

		// One primary and one secondary symbol add one ROW each to the plot height, and the
		// parent's preferred height follows it.
		assertEquals( iEmpty + 2 * phiPlotSymbol.ROW, plot.getPlotHeight() );
		assertEquals( plot.getPlotHeight(), plot.getParent().getPreferredSize().height );
		BufferedImage im = new BufferedImage( plot.getPlotWidth(), plot.getPlotHeight(), BufferedImage.TYPE_INT_RGB );
		plot.paint( im.getGraphics() );
		// Both boxes span x 30 to 69, one on the first symbol row and one on the second; moldic
		// was not marked, so blue must appear nowhere.
		assertTrue( has( im, Color.red, 30, 70, 6, 20 ), "the primary symbol on the first row" );
		assertTrue( has( im, new Color( 0, 160, 0 ), 30, 70, 26, 40 ), "the secondary symbol on the second row" );
		assertFalse( has( im, Color.blue, 0, im.getWidth(), 0, im.getHeight() ) );
	}
}
