/*
 * Draws a Stiff diagram: cation percentages of meq/l are plotted to the left of a center line and
 * anion percentages to the right, on three rows, and the six points are joined into one filled
 * polygon. The constructor and setData turn the plot structure into six pixel vertices kept in iX
 * and iY. draw then lays out the headers, the vertical percent grid and the row grid with ion
 * labels, and fills the polygon last so it sits on top. paint and getImage both clear a white area
 * and call draw at offset 0,0.
 */
package brine.plot;

import brine.math.brineMath;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class brineStiffPlot extends Canvas
{
	/**
	 * Source of the per_meql_cations and per_meql_anions percentages; null after close.
	 */
	private brinePlotStruct			st = null;
									
	public  static final Color		cCA   = new Color( 160, 160, 160 );
	public  static final Color		cMG   = new Color(  34, 139,  34 );
	public  static final Color		cNA   = new Color(   0, 191, 255 );
	public  static final Color		cK    = new Color(   0,   0, 180 );
	public  static final Color[]    CLR_CATIONS = { cCA, cMG, cNA, cK };

	public  static final Color		cCL   = new Color(173, 255,  47 );
	public  static final Color		cBR   = new Color(180, 0,   0 );
	public  static final Color		cI    = new Color(180, 0,   180 );
	public  static final Color		cSO4  = new Color(102, 102,  0 );
	public  static final Color		cHCO3 = new Color(250, 128, 114 );
	public  static final Color		cCO3  = new Color(255, 182, 193 );
	public  static final Color[]    CLR_ANIONS = { cCL, cBR, cI, cSO4, cHCO3, cCO3 };

	public  static final int		_CATIONS = 0;
	public  static final int		_ANIONS = 1;

	public  static final int[]		CATIONS = brineMath.CATIONS;
	public  static final int[]		ANIONS = brineMath.ANIONS;

	/**
	 * Size of the area that paint clears; the grid spans iXBegin..iXBegin+iXWidth (40..240) and
	 * iYBegin..iYBegin+iYHeight (60..135).
	 */
	private int						iWidth  = 260;
	private int						iHeight = 135;
	
	private int						iXBegin  = 40;
	private int						iYBegin  = 60;

	private int 					iXWidth  = 200;
	private int 					iYHeight = 75;
	
	/**
	 * The six polygon vertices in drawing order: top-left, top-right, middle-right, bottom-right,
	 * bottom-left, middle-left.
	 */
	private int[]					iX = null;
	private int[]					iY = null;

	/**
	 * The offset kept from the constructor so that setData can rebuild the vertices in the same
	 * place; drawPlotData uses these baked-in coordinates, not the ix and iy passed to draw.
	 */
	private int						iXOffset = 0;
	private int						iYOffset = 0;
	
	/**
	 * Pixel vertices are computed here, shifted by (ix, iy). setData recomputes them with the same
	 * offset.
	 */
	public brineStiffPlot( brinePlotStruct s, int ix, int iy )
	{
		st   = s;
		iXOffset = ix;
		iYOffset = iy;
		
		convertDataToPixels( ix, iy );
		
		setBackground( Color.white );
	}
	public void close()
	{
		// Only the stored reference is dropped; iX and iY keep the last vertices, so the old
		// polygon still draws until setData is given a new structure.
		if( st != null ) st.delete();
		st = null;
	}
	public int getPlotWidth()
	{ return( iWidth ); }
	public int getPlotHeight()
	{ return( iHeight ); }
	public BufferedImage getImage()
	{
		int				i, iX, iY;
		Graphics2D 		g2d;
		BufferedImage 	im = null;
		
		// The image takes the component's current size, not iWidth and iHeight; an unlaid-out
		// canvas of size zero makes the BufferedImage constructor throw IllegalArgumentException.
		iX = getWidth();
		iY = getHeight();
		im = new BufferedImage( iX, iY, BufferedImage.TYPE_INT_RGB );
		g2d = im.createGraphics();
		g2d.setColor( Color.white );
		g2d.fillRect( 0, 0, iX, iY );
		paint( g2d );
		g2d.dispose();
		
		return( im );
	}
	public void setData( brinePlotStruct s )
	{
		st   = s;
		// A null argument skips the rebuild, so the previous vertices stay in iX and iY.
		if( st != null ) convertDataToPixels( iXOffset, iYOffset );
	}
	private void convertDataToPixels( int ix, int iy )
	{
		double						dXStart = 0, dYStart = 0, dXEnd = 0;
		double						dValue = 0, dTanValue = 0, dShift = 0, dX, dY;
		double						dXMax = 100, dYMax = 75, dYMin = 0, dYIncrement = 25;
		int							i, iXCross, iYCross, iYSpace;
		
		// The arrays are always reallocated, so with no structure all six vertices are 0,0 and
		// drawPlotData fills an empty polygon instead of failing on null.
		iX = new int[6];
		iY = new int[6];
		
		if( st != null )
		{
			for( iYCross=1;iYCross < 4;iYCross++ )
			{
				// Rows 1 to 3 map to 25, 50 and 75 of the 75-unit height, giving y = 85, 110 and
				// 135 before the offset.
				iYSpace = (int)(iYHeight *
								(dYMin + dYIncrement * iYCross - dYMin) /
						 	 		(dYMax - dYMin));
				iYSpace = iYBegin + iYSpace;

				switch( iYCross )
				{
				case 1: 
					// Each percent is one pixel, because iXWidth (200) spans 200 units; the center
					// line is at iXBegin+dXMax = 140. For example, a value of 30 for Na+K places
					// the left vertex at 40+70 = 110. Fractions are truncated by the int cast.
					dShift = dXMax - ( st.per_meql_cations[2] + st.per_meql_cations[3] );
					
					iX[0] = ix + iXBegin + ( int )dShift;
					iY[0] = iy + iYSpace;
					
					dShift = st.per_meql_anions[0];
					// Entries 1 and 2 are added only when positive, so negative values never pull
					// the Cl row inward.
					if( st.per_meql_anions[1] > 0 ) dShift += st.per_meql_anions[1];
					if( st.per_meql_anions[2] > 0 ) dShift += st.per_meql_anions[2];
					
					iX[1] = ix + iXBegin + (int)dXMax + ( int )dShift;
					iY[1] = iy + iYSpace;
					
					break;
				case 2: 
					// The middle row pairs the sum of anions 4 and 5 on the right with cation 0 on
					// the left, and the bottom row pairs anion 3 with cation 1; this matches the
					// Ca/HCO3+CO3 and Mg/SO4 labels.
					dShift = st.per_meql_anions[4] + st.per_meql_anions[5];
					
					iX[2] = ix + iXBegin + (int)dXMax + ( int )dShift;
					iY[2] = iy + iYSpace;
					
					dShift = dXMax - st.per_meql_cations[0];
					
					iX[5] = ix + iXBegin + ( int )dShift;
					iY[5] = iy + iYSpace;

					break;
				case 3:
					dShift = st.per_meql_anions[3];
					
					iX[3] = ix + iXBegin + (int)dXMax + ( int )dShift;
					iY[3] = iy + iYSpace;
					
					dShift = dXMax - st.per_meql_cations[1];
					
					iX[4] = ix + iXBegin + ( int )dShift;
					iY[4] = iy + iYSpace;

					break;
				}
			}
		}
	}
	public void drawLinearXAxisGrid( Graphics g, int ix, int iy )
	{
		int						i, iXCross, iXSpace, iY1, iY2, iX1;
		double					dXSpace, dXValue, dXMin, dXMax, dXIncrement;
		Font					font;
		FontMetrics				fMetricsYLabel;
		String					sText;
		
		dXMax = 200;
		dXMin = 0;
		dXIncrement = 25;

		font = new Font( "Monospaced", Font.BOLD, 12 ); 
		fMetricsYLabel = g.getFontMetrics( font );
		g.setFont( font );
		// The lines fall at values 0, 25, …, 200, at x = 40+value. The limit of iXBegin+iXWidth+5
		// lets the 200 line at x=240 through and stops at 225 (x=265), which gives nine lines.
		dXSpace = iXWidth * dXIncrement / ( dXMax - dXMin );
		dXValue = 0;
		iXCross = 0;
		iXSpace = iXBegin;
		while( iXSpace < iXBegin + iXWidth + 5 )
		{
			dXValue = dXMin + iXCross * dXIncrement;
			iXSpace = ( int )(iXWidth * (dXValue - dXMin ) / ( dXMax - dXMin));
			iXSpace = iXBegin + iXSpace;
			if( iXSpace < iXBegin + iXWidth + 5 )
			{
				g.setColor( Color.lightGray );
				g.drawLine( ix + iXSpace, 
							iy + iYBegin,
							ix + iXSpace, 
							iy + iYBegin + iYHeight );
				g.setColor( Color.black );
				// The label is the distance from the center value 100, so both edges read 100 and
				// the center reads 0. For example, a value of 50 at x=90 is labeled 50. The round
				// to thousandths only affects non-integer steps.
				iY1 = (int)Math.abs(-100 + (double)Math.round( dXValue * 1000 ) / 1000.0);
				g.drawString( "" + iY1, ix + iXSpace, iy + iYBegin );
			}
			iXCross++;
		}
	}
	public void drawLinearYAxisGrid( Graphics g, int ix, int iy )
	{
		int						i, iYIncrement, iYSpace, iX2, iX1, iYLine;
		double					dYSpace, dYValue, dYMin, dYMax, dYIncrement;
		Font					font;
		FontMetrics				fMetricsYLabel;
		String					sText = "";
		
		dYMax = 75;
		dYMin = 0;
		dYIncrement = 25;

		font = new Font( "Monospaced", Font.BOLD, 12 ); 
		fMetricsYLabel = g.getFontMetrics( font );
		g.setFont( font );
		dYSpace = iYHeight * dYIncrement / ( dYMax - dYMin );
		// Row i=0 is the top line at y=60 and has no label. The iYBegin-5 test is true for every
		// row, so all four lines are drawn.
		iYLine = iYBegin + iYHeight;
		for( i=0;i < 4;i++ )
		{
			iYSpace = ( int )(iYHeight *
							(dYMin + dYIncrement * i - dYMin) /
					 	 		(dYMax - dYMin));
			iYSpace = iYBegin + iYSpace;
			
			if( iYSpace > iYBegin - 5 )
			{
				g.setColor( Color.lightGray );
				g.drawLine( ix + iXBegin, 
						iy + iYSpace,
						ix + iXBegin + iXWidth, 
						iy + iYSpace );
				g.setColor( Color.black );
				switch( i )
				{
				// With no plot structure the anion label is plain Cl.
				case 1: // Na + K
					g.drawString( new String( "Na+K" ), ix + 5, iy + iYSpace );
					sText = new String( "Cl" );
					
					if( st != null && st.per_meql_anions[1] > 1 ) sText = new String( sText + "+Br" );
					if( st != null && st.per_meql_anions[2] > 1 ) sText = new String( sText + "+I" );
	
					g.drawString( sText, ix + iXBegin + iXWidth + 5, iy + iYSpace );
					break;
				case 2:
					g.drawString( new String( "Ca" ), ix + 5, iy + iYSpace );
					g.drawString( new String( "HCO3+CO3" ), ix + iXBegin + iXWidth + 5, iy + iYSpace );
					break;
				case 3:
					g.drawString( new String( "Mg" ), ix + 5, iy + iYSpace );
					g.drawString( new String( "SO4" ), ix + iXBegin + iXWidth + 5, iy + iYSpace );
					break;
				}
			}
		}
	}
	public void drawPlotData( Graphics g )
	{
		g.setColor( new Color( 0, 180, 0 ) );
		if( iX != null ) g.fillPolygon( iX, iY, 6 );
	}
	public void draw( Graphics g, int ix, int iy )
	{
		int							i, iXShift, iYShift;
		int							iX1, iX2, iY1, iY2;
		Font						font;
		FontMetrics					fMetricsYLabel;
		String						sText = "";
		
		font = new Font( "Monospaced", Font.BOLD, 12 ); 
		fMetricsYLabel = g.getFontMetrics( font );
		g.setFont( font );
		g.setColor( Color.black );

		sText = new String( "Stiff Diagram" );
		iX1 = sText.length();
		// Each string is centered by subtracting four pixels per character, which assumes roughly
		// 8-pixel glyphs in the 12-point monospaced font. The title sits at y=20 and the column
		// headers at y=40, above the grid top at 60.
		g.drawString( sText, 	ix + iXBegin + 100 - ( iX1 * 4 ),
								iy + iYBegin - 40 );
		sText = new String( "Cations" );
		iX1 = sText.length();
		g.drawString( sText, 	ix + iXBegin + 30 - ( iX1 * 4 ),
								iy + iYBegin - 20 );
		sText = new String( "% meq/l" );
		iX1 = sText.length();
		g.drawString( sText, 	ix + iXBegin + 100 - ( iX1 * 4 ),
								iy + iYBegin - 20 );
		sText = new String( "Anions" );
		iX1 = sText.length();
		g.drawString( sText, 	ix + iXBegin + 170 - ( iX1 * 4 ),
								iy + iYBegin - 20 );
		drawLinearXAxisGrid( g, ix, iy );
		drawLinearYAxisGrid( g, ix, iy );
		// Drawn last so the filled polygon covers the grid lines beneath it.
		drawPlotData( g );
	}
	public void paint( Graphics g )
	{
		g.setColor( Color.white );
		// Only the fixed iWidth by iHeight area is cleared, whatever the component's actual size
		// is.
		g.fillRect( 0, 0, iWidth, iHeight );
		draw( g, 0, 0 );
	}
}
