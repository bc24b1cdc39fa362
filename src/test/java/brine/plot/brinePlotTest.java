package brine.plot;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class brinePlotTest
{
	static final int GREEN = new Color( 0, 180, 0 ).getRGB();
	static final int RED   = Color.red.getRGB();

	/** Ca, Mg, Na, K; Cl, Br, I, SO4, HCO3, CO3 in per cent meq/l */
	static brinePlotStruct brine( double... d )
	{
		brinePlotStruct st = new brinePlotStruct();
		System.arraycopy( d, 0, st.per_meql_cations, 0, 4 );
		System.arraycopy( d, 4, st.per_meql_anions, 0, 6 );
		return( st );
	}
	static BufferedImage image( brineStiffPlot plot )
	{
		plot.setSize( 320, 150 );
		return( plot.getImage() );
	}
	static BufferedImage white()
	{
		BufferedImage im = new BufferedImage( 320, 280, BufferedImage.TYPE_INT_RGB );
		Graphics g = im.getGraphics();
		g.setColor( Color.white );
		g.fillRect( 0, 0, 320, 280 );
		return( im );
	}
	static int ink( BufferedImage im, int x0, int x1, int y0, int y1 )
	{
		int n = 0;
		for( int x = x0; x < x1; x++ )
			for( int y = y0; y < y1; y++ )
				if( im.getRGB( x, y ) != Color.white.getRGB() ) n++;
		return( n );
	}

	@Test
	void stiffDiagramDrawsTheBrineOutlineWhereItsIonsPutIt()
	{
		// Na+K 80, Ca 12, Mg 8; Cl+Br+I 85, HCO3+CO3 5, SO4 10
		brineStiffPlot plot = new brineStiffPlot( brine( 12, 8, 70, 10, 70, 5, 10, 10, 2, 3 ), 0, 0 );
		BufferedImage im = image( plot );
		assertEquals( GREEN, im.getRGB(  70,  87 ), "Na+K reaches 80 to the left of the centre" );
		assertEquals( GREEN, im.getRGB( 219,  86 ), "Cl+Br+I reaches 85 to the right" );
		assertEquals( GREEN, im.getRGB( 143, 111 ), "HCO3+CO3 on the second row" );
		assertEquals( GREEN, im.getRGB( 141, 133 ), "Mg and SO4 on the third row" );
		assertNotEquals( GREEN, im.getRGB( 60, 100 ) );
		assertNotEquals( GREEN, im.getRGB( 200, 120 ) );

		// Na+K 40, Ca 40, Mg 20; Cl 30, HCO3+CO3 30, SO4 40
		plot.setData( brine( 40, 20, 30, 10, 30, 0, 0, 40, 20, 10 ) );
		im = image( plot );
		assertNotEquals( GREEN, im.getRGB( 70, 87 ) );
		assertNotEquals( GREEN, im.getRGB( 219, 86 ) );
		assertEquals( GREEN, im.getRGB( 104,  87 ) );
		assertEquals( GREEN, im.getRGB( 175, 133 ) );
	}

	@Test
	void stiffDiagramRules()
	{
		// Br and I are named beside Cl only above 1 %, though any amount joins the sum.
		BufferedImage trace = image( new brineStiffPlot( brine( 12, 8, 70, 10, 84, 0.5, 0.5, 10, 2, 3 ), 0, 0 ) );
		BufferedImage named = image( new brineStiffPlot( brine( 12, 8, 70, 10, 80, 5, 0, 10, 2, 3 ), 0, 0 ) );
		assertEquals( 0, ink( trace, 262, 320, 72, 86 ) );
		assertTrue( ink( named, 262, 320, 72, 86 ) > 0 );

		// A null analysis keeps the outline drawn from the last one.
		brineStiffPlot plot = new brineStiffPlot( brine( 12, 8, 70, 10, 70, 5, 10, 10, 2, 3 ), 0, 0 );
		plot.setData( null );
		BufferedImage im = white();
		plot.drawPlotData( im.getGraphics() );
		assertEquals( GREEN, im.getRGB( 70, 87 ) );

		// The constructor's offset shifts the outline.
		plot = new brineStiffPlot( brine( 12, 8, 70, 10, 70, 5, 10, 10, 2, 3 ), 10, 20 );
		im = white();
		plot.drawPlotData( im.getGraphics() );
		assertEquals( GREEN, im.getRGB( 80, 107 ) );
		assertNotEquals( GREEN, im.getRGB( 70, 87 ) );

		// A closed plot still paints its grid and labels.
		plot.close();
		assertTrue( ink( image( plot ), 0, 320, 0, 150 ) > 0 );
	}

	@Test
	void ternaryPlotPutsThePointWhereItsThreePercentagesPlaceIt()
	{
		// 60 % at the right corner, 30 % at the apex, 10 % at the left corner:
		// x = 10 + (60 + 30 / 2) * 254 / 100, y = 10 + 220 * (1 - 0.3), drawn at offset 5.
		brineTernaryPlot plot = new brineTernaryPlot( brineTernaryPlot.NORMAL );
		BufferedImage im = white();
		plot.draw( im.getGraphics(), 5, 5 );
		plot.drawPoint( im.getGraphics(), 5, 5, 60, 30 );
		assertEquals( RED, im.getRGB( 205, 169 ) );
		assertTrue( ink( im, 0, 320, 0, 280 ) > 500, "the triangle's grid is drawn" );
	}

	@Test
	void ternaryMirrorPutsThePointAtTheMirrorImage()
	{
		brineTernaryPlot plot = new brineTernaryPlot( brineTernaryPlot.MIRROR );
		BufferedImage im = white();
		plot.drawPoint( im.getGraphics(), 5, 5, 60, 30 );
		assertEquals( RED, im.getRGB( 79, 169 ) );
		assertNotEquals( RED, im.getRGB( 205, 169 ) );

		// With no share at the left corner a point lies on the right edge, on either half of the base.
		plot = new brineTernaryPlot( brineTernaryPlot.NORMAL );
		im = white();
		plot.drawPoint( im.getGraphics(), 0, 0, 40, 60 );
		plot.drawPoint( im.getGraphics(), 0, 0, 60, 40 );
		assertEquals( RED, im.getRGB( 10 + 177, 10 + 220 - 132 ) );
		assertEquals( RED, im.getRGB( 10 + 203, 10 + 220 - 88 ) );
	}
}
