/*
 * Drives the sedimentary, igneous and metamorphic lithology panels the way a user would, clicking
 * buttons found by their text, and checks what each panel then reports through its getters and its
 * notifications. Every argument the panels notify is appended to heard by the observer that
 * observable() attaches, so tests can assert on messages as well as on state. Secondary
 * descriptors are reached through the label of their row and a degree button beside it.
 */
package lith.gui;

import static cmn.testGui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class lithPickerTest
{
	/**
	 * JUnit Jupiter makes a new test instance for each test method, so every test starts with an
	 * empty list and heard.get(0) is that test's first notification.
	 */
	private final List<Object> heard = new ArrayList<Object>();

	private Observable observable()
	{
		Observable obs = new lithSedimentPanelObservable();
		obs.addObserver( ( o, arg ) -> heard.add( arg ) );
		return( obs );
	}
	/** the degree button ("sli", "med", "vry", "ex") in the secondary row of that name */
	private static AbstractButton secondary( Container c, String sName, String sDegree )
	{
		// The degree button is searched in the label's grandparent, so this relies on the label
		// and its buttons sharing that container; the first label with the name wins.
		for( JLabel lbl : all( c, JLabel.class ) )
			if( sName.equals( lbl.getText() ) ) return( button( lbl.getParent().getParent(), sDegree ) );
		throw new AssertionError( "no secondary " + sName );
	}

	@Test
	void sedimentaryPickReportsRockTextureAndSecondaries()
	{
		lithSedimentPanel panel = new lithSedimentPanel( observable() );
		button( panel, "quartz arenite" ).doClick();
		button( panel, "coarse sand" ).doClick();
		assertTrue( heard.contains( "Sedimentary Lithology Selected" ) );
		assertEquals( "quartz arenite", panel.getLithology() );
		// getTexture gives a number and getTextureDesc the button's text; both follow the last
		// texture click, here coarse sand.
		assertEquals( 6, panel.getTexture() );
		assertEquals( "coarse sand", panel.getTextureDesc() );

		secondary( panel, "calcareous", "sli" ).doClick();
		secondary( panel, "silty", "vry" ).doClick();
		assertEquals( "very silty, slightly calcareous", panel.getSecondary() );

		// ACTION does not allow "sandy" for a sandstone.
		AbstractButton sandy = secondary( panel, "sandy", "med" );
		assertFalse( sandy.isEnabled() );
		// doClick on a disabled button fires no action, so the secondaries picked before must stay
		// unchanged.
		sandy.doClick();
		assertEquals( "very silty, slightly calcareous", panel.getSecondary() );
	}

	@Test
	void carbonateChemicalAndOrganicCardsReportTheirPicks()
	{
		lithSedimentPanel panel = new lithSedimentPanel( observable() );
		button( panel, "Carbonate Rocks" ).doClick();
		// Switching cards may notify as well; clearing the list keeps only the notifications
		// caused by the rock click below.
		heard.clear();
		button( panel, "oolitic limestone" ).doClick();
		assertTrue( heard.contains( "Sedimentary Lithology Selected" ) );
		assertEquals( "oolitic limestone", panel.getLithology() );
		assertEquals( "grainstone", panel.getTextureDesc() );  // preselected by PRIMARY_SIZE
		assertEquals( 4, panel.getTexture() );

		button( panel, "gypsum" ).doClick();
		assertEquals( "gypsum", panel.getLithology() );
		assertEquals( "fine xln", panel.getTextureDesc() );

		button( panel, "lignite" ).doClick();
		assertEquals( "lignite", panel.getLithology() );
		assertEquals( 1, panel.getTexture() );
		assertEquals( "vitrain", panel.getTextureDesc() );
	}

	@Test
	void sedimentaryPickRules()
	{
		lithSedimentPanel panel = new lithSedimentPanel( observable() );
		// A texture picked before any rock is kept, and the first rock's rules stay in force.
		button( panel, "fine sand" ).doClick();
		// No rock has been picked yet, so the lithology is still empty while the texture pick is
		// already recorded.
		assertEquals( "", panel.getLithology() );
		assertEquals( "fine sand", panel.getTextureDesc() );
		assertEquals( 4, panel.getTexture() );
		assertFalse( secondary( panel, "sandy", "sli" ).isEnabled() );
		assertTrue( heard.contains( "Sedimentary Lithology Selected" ) );

		// A rock allows only its own textures and preselects one of them.
		button( panel, "conglomerate" ).doClick();
		assertEquals( "pebble", panel.getTextureDesc() );
		assertFalse( button( panel, "clay" ).isEnabled() );
		assertTrue( button( panel, "boulder" ).isEnabled() );
		assertTrue( secondary( panel, "sandy", "sli" ).isEnabled() );
		assertFalse( secondary( panel, "pebbly", "sli" ).isEnabled() );

		// Equal degrees keep table order; a new rock drops the secondaries picked before.
		secondary( panel, "shaly", "med" ).doClick();
		secondary( panel, "sandy", "med" ).doClick();
		assertEquals( "sandy, shaly", panel.getSecondary() );
		button( panel, "siltstone" ).doClick();
		assertEquals( "", panel.getSecondary() );
	}

	@Test
	void igneousPickReportsRockAndTexture()
	{
		lithIgneousPanel panel = new lithIgneousPanel( observable() );
		button( panel, "basalt" ).doClick();
		assertEquals( "Igneous Lithology Selected", heard.get( 0 ) );
		assertEquals( "aphanitic", panel.getTextureDesc() );
		assertFalse( button( panel, "coarse grained" ).isEnabled() );
		button( panel, "vesicular" ).doClick();
		assertEquals( "basalt", panel.getLithology() );
		assertEquals( 2, panel.getTexture() );
		assertEquals( "vesicular", panel.getTextureDesc() );
	}

	@Test
	void metamorphicPickReportsRockAndTexture()
	{
		lithMetamorphPanel panel = new lithMetamorphPanel( observable() );
		button( panel, "schist" ).doClick();
		assertEquals( "Metamorphic Lithology Selected", heard.get( 0 ) );
		assertEquals( "schistose", panel.getTextureDesc() );
		button( panel, "porphyroblastic" ).doClick();
		assertEquals( "schist", panel.getLithology() );
		// Schistose was preselected, and the later texture click replaces it with porphyroblastic,
		// expected at texture 9.
		assertEquals( 9, panel.getTexture() );
		assertEquals( "porphyroblastic", panel.getTextureDesc() );
	}
}
