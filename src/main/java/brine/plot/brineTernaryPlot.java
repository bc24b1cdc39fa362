/*
 * Draws a ternary plot whose triangle is iWidth pixels along the base and iHeight pixels tall; 254
 * by 220 is nearly equilateral, since 254·tan60/2 ≈ 220. Each of the three grid families runs from
 * 0 to 100 in steps of 20, with lines parallel to one side. MIRROR reverses the grid labels and
 * flips the base coordinate of points, so the layout is the mirror image of NORMAL. draw renders
 * the titles and grids, points are added through separate drawPoint calls, and paint only clears a
 * white rectangle.
 */
package brine.plot;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class brineTernaryPlot extends Canvas
{
	public  static final int	NORMAL = 0;
	public  static final int	MIRROR = 1;
	
	public  static final int	HORIZONTAL = 0;
	public  static final int	RIGHT = 1;
	public  static final int	LEFT = 2;
	
	/**
	 * Chooses the label direction in the three grid methods and the point placement in drawPoint;
	 * any value other than NORMAL behaves as MIRROR.
	 */
	private int					iState = NORMAL;
	
	/**
	 * Each range feeds both the line count, 1+ceil((upper-lower)/increment), which is six here,
	 * and the pixel scaling; upper and lower must differ and the increment must be nonzero.
	 */
	private double				dHLower = 0.0, dHUpper = 100.0, dHIncrement = 20.0;
	private double				dRLower = 0.0, dRUpper = 100.0, dRIncrement = 20.0;
	private double				dLLower = 0.0, dLUpper = 100.0, dLIncrement = 20.0;

	private String				sTitle  = "";
	private	String				sAxisH  = "";
	private	String				sAxisR  = "";
	private	String				sAxisL  = "";
	
	private int					iXBegin   = 10;
	private int					iYBegin   = 10;
	private int					iWidth    = 254;
	private int					iHeight   = 220;
	
	public brineTernaryPlot( int iS )
	{
		iState	= iS;
		
		setBackground( Color.white );
	}
	public void close()
	{
		
	}
	public void setTitle( String s )
	{ sTitle = new String( s ); }
	public void setVerticesTitle( int iVertex, String s )
	{
		// An unknown vertex code matches no case and changes nothing.
		switch( iVertex )
		{
		case HORIZONTAL:
			sAxisH = new String( s );
			break;
		case RIGHT:
			sAxisR = new String( s );
			break;
		case LEFT:
			sAxisL = new String( s );
			break;
		}
	}
	public void drawTitles( Graphics g, int ix, int iy )
	{
		int					i;
		Font				font;
		FontMetrics			fMetricsYLabel;

		font = new Font( "Monospaced", Font.BOLD, 12 ); 
		fMetricsYLabel = g.getFontMetrics( font );
		g.setFont( font );
		i = sTitle.length();
		g.setColor( Color.black );
		// Centered under the base at y = iYBegin+iHeight+30 (260), using the same
		// four-pixels-per-character estimate.
		g.drawString( 	sTitle,
						ix + iXBegin + iWidth / 2 - ( i * 4 ),
						iy + iYBegin + iHeight + 30 );
	}
	public void drawHorizontalVerticesTitle( Graphics g, int ix, int iy )
	{
		int					i;
		Font				font;
		FontMetrics			fMetricsYLabel;

		font = new Font( "Monospaced", Font.BOLD, 11 ); 
		fMetricsYLabel = g.getFontMetrics( font );
		g.setFont( font );
		g.setColor( Color.black );
		// Drawn with its left edge at the apex x and its baseline at the apex y, so the text sits
		// just above the top corner.
		g.drawString( 	sAxisH,
						ix + iXBegin + iWidth / 2,
						iy + iYBegin );
	}
	public void drawRightVerticesTitle( Graphics g, int ix, int iy )
	{
		int					i;
		Font				font;
		FontMetrics			fMetricsYLabel;

		font = new Font( "Monospaced", Font.BOLD, 11 ); 
		fMetricsYLabel = g.getFontMetrics( font );
		g.setFont( font );
		g.setColor( Color.black );
		g.drawString( 	sAxisR,
						ix + iXBegin + iWidth - 20,
						iy + iYBegin + iHeight + 10 );
	}
	public void drawLeftVerticesTitle( Graphics g, int ix, int iy )
	{
		int					i;
		Font				font;
		FontMetrics			fMetricsYLabel;

		font = new Font( "Monospaced", Font.BOLD, 11 ); 
		fMetricsYLabel = g.getFontMetrics( font );
		g.setFont( font );
		g.setColor( Color.black );
		g.drawString( 	sAxisL,
						ix + iXBegin - 20,
						iy + iYBegin + iHeight + 10 );
	}
	public void drawGrid( Graphics g, int ix, int iy )
	{
		drawHorizontalGrid( g, ix, iy );
		drawRightGrid( g, ix, iy );
		drawLeftGrid( g, ix, iy );
	}
	public void drawHorizontalGrid( Graphics g, int ix, int iy )
	{
		int					i;
		int					iX, iY, iX1, iX2, iLabel;
		Font				font;
		FontMetrics			fMetricsYLabel;
		double				dRatio, dLabel;

		iX = ix + iXBegin + iWidth / 2;
		iY = iy + iYBegin;
		font = new Font( "Monospaced", Font.BOLD, 11 ); 
		fMetricsYLabel = g.getFontMetrics( font );
		g.setFont( font );
		i = (int)(1 + Math.abs(Math.ceil((dHUpper - dHLower ) / dHIncrement)));
		for( int j=0;j < i;j++ )
		{
			// Each step is 44 pixels (220·20/100), so iY runs 220, 176, …, 0 from the base up to
			// the apex. The half-width iY·tan30 makes the line touch both slanted sides; at iY=220
			// it spans the full 254-pixel base.
			dRatio = iHeight * j * dHIncrement / Math.abs( dHUpper - dHLower ); 
			iY = iHeight - ( int )dRatio;
			dLabel = 2 * iY * Math.tan( Math.PI / 6.0 );
			iX1 = iX - ( int )(dLabel) / 2;
			iX2 = iX + ( int )(dLabel) / 2;
			g.setColor( Color.lightGray );
			g.drawLine( iX1, iy + iYBegin + iY, iX2, iy + iYBegin + iY );
			if( iState == NORMAL )
				iLabel = (int)( dHUpper - j * dHIncrement );
			else
				iLabel = (int)( dHLower + j * dHIncrement );
			g.setColor( Color.black );
			// The first and last lines lie on the base and the apex, so only the four inner lines
			// (80, 60, 40, 20 in NORMAL) get labels, placed 15 pixels left of the line.
			if( j != 0 && j < i - 1 )
				g.drawString( "" + iLabel, iX1 - 15, iy + iYBegin + iY );
		}
	}
	public void drawRightGrid( Graphics g, int ix, int iy )
	{
		int					i;
		int					iX1, iY1, iX2, iY2, iLabel;
		Font				font;
		FontMetrics			fMetricsYLabel;
		double				dDX, dDY, dRatio, dLabel;

		font = new Font( "Monospaced", Font.BOLD, 11 ); 
		fMetricsYLabel = g.getFontMetrics( font );
		g.setFont( font );
		i = (int)(1 + Math.abs(Math.ceil((dRUpper - dRLower ) / dRIncrement)));
		for( int j=0;j < i;j++ )
		{
			// Each base point steps 50.8 pixels. The far end, at x=(iWidth+dDX)/2 and height
			// (iWidth-dDX)/2·tan60, lies on the right side, so each line runs parallel to the left
			// side. Integer division truncates that x.
			dDX = iWidth * j * dRIncrement / Math.abs( dRUpper - dRLower ); 
			dDY = ( iWidth - dDX ) / 2.0 * Math.tan( Math.PI / 3.0 );
			iX1 = ix + iXBegin + ( int )dDX;
			iY1 = iy + iYBegin + iHeight;
			iX2 = ix + iXBegin + ( iWidth + ( int )dDX ) / 2;
			iY2 = iy + iYBegin + iHeight - ( int )dDY;
			g.setColor( Color.lightGray );
			g.drawLine( iX1, iY1, iX2, iY2 );
			if( iState == NORMAL )
				iLabel = (int)( dRUpper - j * dRIncrement );
			else
				iLabel = (int)( dRLower + j * dRIncrement );
			g.setColor( Color.black );
			if( j != 0 && j < i - 1 )
				g.drawString( "" + iLabel, iX2, iY2 );
		}
	}
	public void drawLeftGrid( Graphics g, int ix, int iy )
	{
		int					i;
		int					iX1, iY1, iX2, iY2, iLabel;
		Font				font;
		FontMetrics			fMetricsYLabel;
		double				dDX, dDY, dRatio, dLabel;

		font = new Font( "Monospaced", Font.BOLD, 11 ); 
		fMetricsYLabel = g.getFontMetrics( font );
		g.setFont( font );
		i = (int)(1 + Math.abs(Math.ceil((dLUpper - dLLower ) / dLIncrement)));
		for( int j=0;j < i;j++ )
		{
			// Mirrors drawRightGrid: the far end, at x=dDX/2 and height dDX/2·tan60, lies on the
			// left side, so the lines run parallel to the right side, and the labels go 10 pixels
			// below the base.
			dDX = iWidth * j * dLIncrement / Math.abs( dLUpper - dLLower ); 
			dDY = dDX / 2.0 * Math.tan( Math.PI / 3.0 );
			iX1 = ix + iXBegin + ( int )dDX;
			iY1 = iy + iYBegin + iHeight;
			iX2 = ix + iXBegin + ( int )dDX / 2;
			iY2 = iy + iYBegin + iHeight - ( int )dDY;
			g.setColor( Color.lightGray );
			g.drawLine( iX1, iY1, iX2, iY2 );
			if( iState == NORMAL )
				iLabel = (int)( dLLower + j * dLIncrement );
			else
				iLabel = (int)( dLUpper - j * dLIncrement );
			g.setColor( Color.black );
			if( j != 0 && j < i - 1 )
				g.drawString( "" + iLabel, iX1, iY1 + 10 );
		}
	}
	public void drawPoint( Graphics g, int ix, int iy, double dL, double dH )
	{
		int					iX1, iY1;
		double				dX, dY, dW;
		
		// dH sets the height above the base and dL sets the position along the base. For example,
		// in NORMAL, dL=0 and dH=100 give dY=220, dX=0 and an x shift of 220·tan30 ≈ 127, which is
		// the apex. dL=50 and dH=0 give the base midpoint, 127.
		dY = iHeight * ( dH - dHLower ) / ( dHUpper - dHLower );
		iY1 = ( int )dY;
		dW = dL;
		if( iState != NORMAL ) dW = dLUpper - dL;
		dX = iWidth * ( dW - dLLower ) / ( dLUpper - dLLower );
		// Points shift by y*tan 30 along the slant: right in NORMAL, left in MIRROR, so that
		// MIRROR is the mirror image of NORMAL.
		if( iState == NORMAL )
			iX1 = ( int )(dX + dY * Math.tan( Math.PI / 6.0 ));
		else
			iX1 = ( int )(dX - dY * Math.tan( Math.PI / 6.0 ));
		g.setColor( Color.red );
		// A 6-pixel red square centered on the point; screen y is flipped because the height is
		// measured upward from the base.
		g.fillRect( ix + iXBegin + iX1 - 3, iy + iYBegin + iHeight - iY1 - 3, 6, 6 );
	}
	public void draw( Graphics g, int ix, int iy ) 
	{
		drawTitles( g, ix, iy );
		drawHorizontalVerticesTitle( g, ix, iy );
		drawRightVerticesTitle( g, ix, iy );
		drawLeftVerticesTitle( g, ix, iy );
		// Grid lines are drawn after the titles and do not include points; callers add points with
		// drawPoint.
		drawGrid( g, ix, iy );
	} 
	public void paint( Graphics g )
	{
		g.setColor( Color.white );
		// Only clears the plot area; nothing is drawn unless a caller invokes draw and drawPoint
		// itself.
		g.fillRect( 0, 0, iWidth, iHeight );
	}
}
