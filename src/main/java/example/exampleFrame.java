package example;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import brine.plot.brinePlotStruct;
import brine.plot.brineStiffPlot;
import brine.plot.brineTernaryPlot;
import lith.gui.lithIgneousPanel;
import lith.gui.lithMetamorphPanel;
import lith.gui.lithSedimentPanel;
import mask.maskSymbolsListStruct;
import parse.parseDepEnvListStruct;
import parse.io.ReadParseDepEnvXMLFile;
import rock.phi.gui.phiPlotDataEntryPanel;
import rock.phi.gui.phiPlotSymbolFrame;

/**
 * A short example caller: one window with each part of the library at work on data that it
 * holds or reads, and the porosity symbols dialog beside it. Picks and edits are printed.
 */
public class exampleFrame implements Observer
{
	private exampleObservable		notifier = new exampleObservable();
	private lithSedimentPanel		pSediment = new lithSedimentPanel( notifier );
	private lithIgneousPanel		pIgneous  = new lithIgneousPanel( notifier );
	private lithMetamorphPanel		pMetamorph = new lithMetamorphPanel( notifier );
	private phiPlotDataEntryPanel	pEntry = null;
	private phiPlotSymbolFrame		pPHI   = null;
	private String					sLast  = "";

	/** an Observable that sets its changed flag before each notify */
	static class exampleObservable extends Observable
	{
		public void notifyObservers( Object info )
		{
			setChanged();
			super.notifyObservers( info );
		}
	}

	public static void main( String[] args )
	{
		javax.swing.SwingUtilities.invokeLater( () -> new exampleFrame() );
	}

	public exampleFrame()
	{
		notifier.addObserver( this );

		JTabbedPane tabs = new JTabbedPane();
		tabs.add( "Brine", brinePanel() );
		tabs.add( "Sedimentary", pSediment );
		tabs.add( "Igneous", pIgneous );
		tabs.add( "Metamorphic", pMetamorph );
		tabs.add( "Depositional environments", new JScrollPane( depEnvText() ) );

		// a small list of porosity symbols: id, description, colour and pattern rows
		maskSymbolsListStruct stSymbols = new maskSymbolsListStruct();
		stSymbols.iCount   = 3;
		stSymbols.sID      = new String[] { "vug", "moldic", "fracture" };
		stSymbols.sName    = new String[] { "Vuggy", "Moldic", "Fracture" };
		stSymbols.iRGB     = new int[][] { { 255, 0, 0 }, { 0, 0, 255 }, { 0, 160, 0 } };
		stSymbols.sPattern = new String[][] { { "XX..", "XX.." }, { "X..." }, { "...X", "..X.", ".X..", "X..." } };
		pEntry = new phiPlotDataEntryPanel( stSymbols );
		tabs.add( "Porosity entry", pEntry );

		JFrame frame = new JFrame( "Geoscience parts example" );
		frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		frame.getContentPane().add( tabs, BorderLayout.CENTER );
		frame.setSize( 900, 650 );
		frame.setVisible( true );

		pPHI = new phiPlotSymbolFrame( notifier, stSymbols );
		pPHI.setDepthRange( 1200.0, 1210.0 );
	}

	/** a Stiff diagram and a ternary plot of the anions of one sodium chloride brine */
	private JPanel brinePanel()
	{
		brinePlotStruct st = new brinePlotStruct();
		st.per_meql_cations = new double[] { 12.0, 8.0, 78.0, 2.0 };        // Ca, Mg, Na, K
		st.per_meql_anions  = new double[] { 85.0, 0.0, 0.0, 10.0, 4.0, 1.0 }; // Cl, Br, I, SO4, HCO3, CO3

		brineStiffPlot stiff = new brineStiffPlot( st, 0, 0 );
		stiff.setPreferredSize( new Dimension( stiff.getPlotWidth(), stiff.getPlotHeight() ) );

		brineTernaryPlot ternary = new brineTernaryPlot( brineTernaryPlot.NORMAL )
		{
			public void paint( Graphics g )
			{
				super.paint( g );
				draw( g, 0, 0 );
				drawPoint( g, 0, 0, st.per_meql_anions[0], st.per_meql_anions[3] ); // Cl, SO4
			}
		};
		ternary.setTitle( "Anions" );
		ternary.setVerticesTitle( brineTernaryPlot.HORIZONTAL, "SO4" );
		ternary.setVerticesTitle( brineTernaryPlot.RIGHT, "Cl" );
		ternary.setVerticesTitle( brineTernaryPlot.LEFT, "HCO3+CO3" );

		JPanel panel = new JPanel( new GridLayout( 1, 2 ) );
		panel.add( stiff );
		panel.add( ternary );
		return( panel );
	}

	/** reads the sample file that ships beside the reader's grammar and lists its environments */
	private JTextArea depEnvText()
	{
		ReadParseDepEnvXMLFile pRead = new ReadParseDepEnvXMLFile( ReadParseDepEnvXMLFile.URL );
		parseDepEnvListStruct stList =
			pRead.Process( exampleFrame.class.getResource( "/parse/io/depEnv.xml" ).toString() );

		StringBuilder sText = new StringBuilder();
		for( int i = 0; i < stList.iCount; i++ )
		{
			sText.append( stList.stItem[i].sName + " (" + stList.stItem[i].sType + ")\n" );
			for( int j = 0; j < stList.stItem[i].iCount; j++ )
				sText.append( "    " + stList.stItem[i].descriptors[j].sName + "\n" );
		}
		System.out.print( "Depositional environments:\n" + sText );
		return( new JTextArea( sText.toString() ) );
	}

	public void update( Observable obs, Object obj )
	{
		String sText = "" + obj;

		if( sText.equals( "Sedimentary Lithology Selected" ) )
			sText += ": " + pSediment.getLithology() + ", " + pSediment.getTextureDesc() + " " + pSediment.getSecondary();
		else if( sText.equals( "Igneous Lithology Selected" ) )
			sText += ": " + pIgneous.getLithology() + ", " + pIgneous.getTextureDesc();
		else if( sText.equals( "Metamorphic Lithology Selected" ) )
			sText += ": " + pMetamorph.getLithology() + ", " + pMetamorph.getTextureDesc();
		else if( sText.equals( "ADD or MODIFY Porosity Data" ) )
		{
			pEntry.setData( pPHI.getData() );
			sText += ": shown in the Porosity entry tab";
		}

		// a pick of a secondary descriptor notifies many times with the same result
		if( !sText.equals( sLast ) ) System.out.println( sText );
		sLast = sText;
	}
}
