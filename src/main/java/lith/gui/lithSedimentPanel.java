/*
 * Builds an AWT panel where a user picks a sedimentary primary lithology and grades each of 24
 * secondary lithologies, then publishes the result to a parent observable. Four radio buttons
 * across the top choose which of four texture subpanels a card layout shows. All four subpanels
 * share one internal observable, and this panel observes it too. When a subpanel posts a selection
 * message, update copies that subpanel's lithology and texture, enables only the secondary rows
 * lithConstants.ACTION allows, rebuilds the secondary sentence and notifies the parent. Callers
 * read the results through the four getters, and close nulls the fields the other methods use, so
 * it must come last.
 */
package lith.gui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import lith.lithConstants;

/** 
 * Panel holding all sediment options (detrital, carbonate, chemical, and organic).
 */
 
public class lithSedimentPanel extends Panel implements ActionListener, Observer
{

	/**
	 * Parent's observable from the constructor; setSecondary and update post "Sedimentary
	 * Lithology Selected" to it, and a null value silences those posts.
	 */
	private Observable pNotifier=null;
	/**
	 * Internal observable created in jbInit and handed to all four texture subpanels; this panel
	 * observes it, so subpanel messages arrive in update.
	 */
	private Observable notifier=null;

	/**
	 * Row of lithConstants.ACTION deciding which secondary rows are enabled; starting at 0 makes
	 * the constructor's setPrimary call apply the first row.
	 */
	private int iPrimary=0;
	/**
	 * Index into lithConstants.PRIMARY reported by a subpanel; stays -1 until one reports a
	 * lithology.
	 */
	private int iRock=-1;
	/**
	 * Name from column 0 of the PRIMARY entry at iRock; an update carrying -1 leaves the previous
	 * name in place.
	 */
	private String sRock="";
	private int iTexture=-1;
	private String sTexture="";
	private String second="";

	private lithSedimentsTexturePanel pSediments=null;
	private lithCarbonateTexturePanel pCarbonate=null;
	private lithChemicalTexturePanel pChemical=null;
	private lithOrganicTexturePanel pOrganic=null;

	private static final int _SEDIMENTS=0;
	private static final int _CARBONATE=1;
	private static final int _CHEMICAL=2;
	private static final int _ORGANIC=3;
	private int iPanel=_SEDIMENTS;

	private JPanel pnlData = new JPanel();
	private CardLayout cardLayout = new CardLayout();
	private TitledBorder titledBorderEntry = null;
	private JRadioButton rbSediments = new JRadioButton();
	private JRadioButton rbCarbonate = new JRadioButton();
	private JRadioButton rbChemical = new JRadioButton();
	private JRadioButton rbOrganic = new JRadioButton();
	/**
	 * 24 rows by 5 grade buttons; column 0 is the blank "none" choice and columns 1 to 4 (sli,
	 * med, vry, ex) are read by setSecondary as degrees 1 to 4.
	 */
	private JRadioButton[][] rbS=null;
	/**
	 * Row index ties a label, its buttons, its SECONDARY text and its ACTION column together.
	 */
	private JLabel[] lblS=null;

	/**
	 * Initialize panel and add subpanels to it.
	 */
	 
	public lithSedimentPanel(Observable notifier)
	{
		super();
		// An exception while building is only printed, so a failed build leaves a partly built
		// panel instead of an error for the caller.
		try
		{
			this.pNotifier=notifier;
			jbInit();
		}catch(Exception e)
		{
			e.printStackTrace();
		}//try-catch
	}

	private void jbInit() throws Exception {
	   	JPanel pnlNorth = new JPanel();
	   	JPanel pnlWest = new JPanel();
	   	JPanel pnlCenter = new JPanel();
	   	JPanel pnlSecondary = new JPanel();
	   	JPanel pnlLabel = new JPanel();
	   	JPanel pnlList = new JPanel();
	   	Object obj = null;
	   	Object obj1 = null;
	   	Object obj2 = null;
	   	JLabel lblLegend = new JLabel();
	   	JScrollPane scrollDump = new JScrollPane();
	   	JScrollPane spList = new JScrollPane();
	   	ButtonGroup bg = new ButtonGroup();
	   	ButtonGroup[] bgS=null;
	   	JPanel[] pS=null;
	   	JPanel[] plblS=null;
	   	JPanel[] pnlS=null;
	   	int i=0;
	   	int j=0;
	   	String sDiv="";
	   	TitledBorder titledBorderSource = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Primary:");

	   	titledBorderSource.setTitleFont(new Font("Dialog", Font.BOLD, 11));
		TitledBorder titledBorderSecondary = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Secondary Lithologies:");
		titledBorderSecondary.setTitleFont(new Font("Dialog", Font.BOLD, 11));
		// The internal observable must exist before the subpanels are constructed, since each
		// receives it.
		notifier = new lithSedimentPanelObservable();
		notifier.addObserver(this);
		this.setLayout(new BorderLayout());
		pnlNorth.setLayout(new GridLayout());
		pnlNorth.setBackground(Color.white);
		rbSediments.setFont(new Font("Monospaced", Font.BOLD, 11));
		rbSediments.setBackground(Color.white);
		rbSediments.setHorizontalAlignment(SwingConstants.CENTER);
		// Detrital Sediments starts selected, matching the SEDIMENTS card that CardLayout shows
		// first because it is added first.
		rbSediments.setSelected(true);
		rbSediments.setText("Detrital Sediments");
		rbSediments.addActionListener(this);
		rbCarbonate.setFont(new Font("Monospaced", Font.BOLD, 11));
		rbCarbonate.setBackground(Color.white);
		rbCarbonate.setHorizontalAlignment(SwingConstants.CENTER);
		rbCarbonate.setText("Carbonate Rocks");
		rbCarbonate.addActionListener(this);
		rbChemical.setFont(new Font("Monospaced", Font.BOLD, 11));
		rbChemical.setBackground(Color.white);
		rbChemical.setHorizontalAlignment(SwingConstants.CENTER);
		rbChemical.setText("Chemical Rocks");
		rbChemical.addActionListener(this);
		rbOrganic.setFont(new Font("Monospaced", Font.BOLD, 11));
		rbOrganic.setBackground(Color.white);
		rbOrganic.setHorizontalAlignment(SwingConstants.CENTER);
		rbOrganic.setText("Organic Rocks");
		rbOrganic.addActionListener(this);
		pnlWest.setLayout(new BorderLayout());
		pnlWest.setBackground(Color.white);
		pnlData.setLayout(cardLayout);
		pnlData.setBackground(Color.white);
		pSediments=new lithSedimentsTexturePanel(notifier);
		pCarbonate=new lithCarbonateTexturePanel(notifier);
		pChemical=new lithChemicalTexturePanel(notifier);
		pOrganic=new lithOrganicTexturePanel(notifier);
		pnlCenter.setLayout(new BorderLayout());
		pnlCenter.setBackground(Color.white);
		pnlSecondary.setLayout(new BorderLayout());
		pnlSecondary.setBackground(Color.white);
		pnlSecondary.setBorder(titledBorderSecondary);
		lblLegend.setFont(new Font("Monospaced", Font.ITALIC, 11));
		lblLegend.setBackground(Color.white);
		lblLegend.setForeground(Color.red);
		lblLegend.setHorizontalAlignment(SwingConstants.CENTER);
		lblLegend.setText("sli=slightly; med=medium; vry=very; ex=extremely");
		// Each of the 24 rows gets 25 pixels of preferred height, 600 in all, so the scroll pane
		// sizes its view from the row count.
		i=24;
		pnlList.setLayout(new GridLayout(i,1));
		pnlList.setBackground(Color.white);
		pnlList.setPreferredSize( new Dimension(10,i*25));
		pS=new JPanel[24];
		plblS=new JPanel[24];
		pnlS=new JPanel[24];
		lblS=new JLabel[24];
		rbS=new JRadioButton[24][5];
		bgS=new ButtonGroup[24];
		for(i=0;i<24;i++)
		{
			pS[i]=new JPanel();
			pS[i].setLayout(new BorderLayout());
			pS[i].setBackground(Color.white);
			pS[i].setBorder(BorderFactory.createEtchedBorder());
			plblS[i]=new JPanel();
			plblS[i].setBackground(Color.white);
			plblS[i].setPreferredSize(new Dimension(100,10));
			pnlS[i]=new JPanel();
			pnlS[i].setBackground(Color.white);
			pnlS[i].setLayout(new GridLayout());
			// One ButtonGroup per row makes a row's five grades exclusive while rows stay
			// independent.
			bgS[i]=new ButtonGroup();
			lblS[i]=new JLabel();
			lblS[i].setFont(new Font("Monospaced", Font.BOLD , 11));
			lblS[i].setBackground(Color.white);
			lblS[i].setHorizontalAlignment(SwingConstants.LEFT);
			lblS[i].setText(lithConstants.SECONDARY[i]);
			for(j=0;j<5;j++)
			{
				rbS[i][j]=new JRadioButton();
				rbS[i][j].setBackground(Color.white);
				rbS[i][j].setFont(new Font("Monospaced", Font.BOLD, 11));
				rbS[i][j].setHorizontalAlignment(SwingConstants.LEFT);
				// Column 0 starts selected, so every row begins ungraded and setSecondary finds
				// nothing to describe.
				if(j==0)rbS[i][j].setSelected(true);
				if(j==0)rbS[i][j].setText("");
				if(j==1)rbS[i][j].setText("sli");
				if(j==2)rbS[i][j].setText("med");
				if(j==3)rbS[i][j].setText("vry");
				if(j==4)rbS[i][j].setText("ex");
				// Grade buttons share this listener with the top buttons, so any grade click
				// reaches actionPerformed and rebuilds the description.
				rbS[i][j].addActionListener(this);
				pnlS[i].add(rbS[i][j],null);
				bgS[i].add(rbS[i][j]);
			}//for-j
			pnlList.add(pS[i],null);
			pS[i].add(plblS[i],BorderLayout.EAST);
			plblS[i].add(lblS[i],null);
			pS[i].add(pnlS[i],BorderLayout.CENTER);
		}//for-i
		// Must run after the grid is built because setPrimary touches every rbS and lblS entry.
		setPrimary(iPrimary);
		this.add(pnlNorth, BorderLayout.NORTH);
		pnlNorth.add(rbSediments, null);
		pnlNorth.add(rbCarbonate, null);
		pnlNorth.add(rbChemical, null);
		pnlNorth.add(rbOrganic, null);
		bg.add(rbSediments);
		bg.add(rbCarbonate);
		bg.add(rbChemical);
		bg.add(rbOrganic);
		this.add(pnlWest, BorderLayout.WEST);
		pnlWest.add(pnlData, BorderLayout.CENTER);
		// These card names must match the strings in setPanel, or show finds no card and the view
		// stays unchanged.
		pnlData.add(pSediments, "SEDIMENTS");
		pnlData.add(pCarbonate, "CARBONATE");
		pnlData.add(pChemical, "CHEMICAL");
		pnlData.add(pOrganic, "ORGANIC");
		this.add(pnlCenter, BorderLayout.CENTER);
		pnlCenter.add(pnlSecondary, BorderLayout.CENTER);
		pnlSecondary.add(pnlLabel, BorderLayout.NORTH);
		pnlLabel.add(lblLegend, null);
		pnlSecondary.add(spList, BorderLayout.CENTER);
		spList.getViewport().add(pnlList,null);
		
		return;
	}

	/**
	 * Returns short lithology name selected.
	 * @return selected primary lithology name.
	 */
	 
	public String getLithology()
	{
		return sRock;
	}

	/**
	 * Returns a description of the secondary lithologies.
	 * Returns an empty string if no secondary lithologies have been selected.
	 * @return sentence describing the secondary lithologies.
	 */
	 
	public String getSecondary()
	{
		return second;
	}

	/**
	 * Returns primary sediment texture level number.
	 * @return primary sediment texture level number.
	 */
	 
	public int getTexture()
	{
		return iTexture;
	}

	/**
	 * Returns primary sediment texture description.
	 * @return primary sediment texture description.
	 */
	 
	public String getTextureDesc()
	{
		return sTexture;
	}

	/**
	 * Changes panel to correct primary sediments.
	 * @param panel panel to show.
	 */
	 
	private void setPanel(int panel)
	{
		iPanel=panel;
		// A value outside the four constants is still stored in iPanel but leaves the visible card
		// unchanged.
		switch(panel)
		{
			case _SEDIMENTS:
				cardLayout.show(pnlData,"SEDIMENTS");
				break;
			case _CARBONATE:
				cardLayout.show(pnlData,"CARBONATE");
				break;
			case _CHEMICAL:
				cardLayout.show(pnlData,"CHEMICAL");
				break;
			case _ORGANIC:
				cardLayout.show(pnlData,"ORGANIC");
				break;
			default:
				break;
		}//switch
		pnlData.updateUI();
		return;
	}

	/**
	 * Show panel graying out any secondary element not allowed with the primary element.
	 * @param primary primary lithology number.
	 */
	 
	private void setPrimary(int primary)
	{
		iPrimary=primary;
		// A negative primary, such as the -1 an update carries when no lithology is chosen, leaves
		// grades and enabled states untouched.
		if(iPrimary>-1)
		{
			for(int i=0;i<24;i++)
			{
				// Every row is reset to its blank grade first, so a new primary discards all
				// earlier grades, even in rows that stay enabled.
				rbS[i][0].setSelected(true);
				for(int j=0;j<5;j++)
				{
					// Each cell is disabled and grayed, then re-enabled in black only where
					// ACTION[iPrimary][i] is 1. For example, if ACTION[3][7] is 0, row 7 stays
					// gray and locked at blank while primary 3 is chosen.
					rbS[i][j].setEnabled(false);
					rbS[i][j].setForeground(Color.lightGray);
					rbS[i][j].setBackground(Color.white);
					lblS[i].setForeground(Color.lightGray);
					lblS[i].setBackground(Color.white);
					if(lithConstants.ACTION[iPrimary][i]==1)
					{
						rbS[i][j].setEnabled(true);
						rbS[i][j].setForeground(Color.black);
						rbS[i][j].setBackground(Color.white);
						lblS[i].setForeground(Color.black);
						lblS[i].setBackground(Color.white);
					}//if
				}//for-j
			}//for-i
		}//if
		return;
	}

	/**
	 * Build the description of the selected secondary lithologies,
	 * ordered from the strongest degree to the weakest, and notify the parent.
	 */
	 
	private void setSecondary()
	{
		int i=0;
		int j=0;
		String s="";
		int ii=0;
		int[] iNum=null;
		String[] sNum=null;
		int jj=-1;
		String ss="";
		boolean bSwap=true;

		// Count the number of selected cells
		for(i=0;i<24;i++)
		{
			for(j=1;j<5;j++)
			{
				// Column 0 is skipped, so ii counts only graded rows; a row adds at most one
				// because its buttons share a group.
				if(rbS[i][j].isSelected())ii+=1;
			}//for
		}//for-i
		// With nothing graded the arrays stay null, the sort runs once with a bound of -1 without
		// indexing them, and second ends up empty.
		if(ii>0)
		{
			iNum=new int[ii];
			sNum=new String[ii];
			ii=0;
			for(i=0;i<24;i++)
			{
				for(j=1;j<5;j++)
				{
					if(rbS[i][j].isSelected())
					{
						iNum[ii]=j;
						sNum[ii]=new String(lithConstants.SECONDARY[i]);
						ii+=1;
					}//if
				}//for-j
			}//for-i
		}//if
		// Bubble sort into descending degree, swapping only strictly smaller degrees so equal
		// degrees keep row order. Example: row 2 at sli and row 5 at ex collect as [1,4] and sort
		// to [4,1].
		while(bSwap)
		{
			bSwap=false;
			for(i=0;i<ii-1;i++)
			{
				if(iNum[i]<iNum[i+1])
				{
					bSwap=true;
					jj=iNum[i];
					ss=new String(sNum[i]);
					iNum[i]=iNum[i+1];
					sNum[i]=new String(sNum[i+1]);
					iNum[i+1]=jj;
					sNum[i+1]=new String(ss);
				}//if
			}//if
		}//while-bSwap
	 
		// Degree 2 adds the bare name and the others add an adverb; the example yields "extremely
		// " plus SECONDARY[5], then ", slightly " plus SECONDARY[2].
		second=new String("");
		for(i=0;i<ii;i++)
		{
			switch(iNum[i])
			{
				case 1:
					s=new String("slightly "+sNum[i]);
					break;
				case 2:
					s=new String(sNum[i]);
					break;
				case 3:
					s=new String("very "+sNum[i]);
					break;
				case 4:
					s=new String("extremely "+sNum[i]);
					break;
				default:
					break;
			}//switch
			if(s.length()>0)
			{
				if(second.length()>0)
				{
					second=new String(second+", "+s);
				}else
				{
					second=new String(s);
				}//if
			}//if
		}//for-i
		// The parent is told only after second is rebuilt, so reading getSecondary in response
		// gives the new sentence.
		if(pNotifier!=null)pNotifier.notifyObservers(new String("Sedimentary Lithology Selected"));
		return;
	}

	/**
	 * Free any allocated resources.
	 */
	 
	public void close()
	{
		// The other methods dereference the fields nulled here, so nothing should be called on
		// this panel after close.
		pNotifier=null;
		notifier=null;
		sRock=null;
		sTexture=null;
		second=null;
		if(pSediments!=null)pSediments.close();
		pSediments=null;
		if(pCarbonate!=null)pCarbonate.close();
		pCarbonate=null;
		if(pChemical!=null)pChemical.close();
		pChemical=null;
		if(pOrganic!=null)pOrganic.close();
		pOrganic=null;
		pnlData=null;
		cardLayout=null;
		titledBorderEntry=null;
		rbSediments=null;
		rbCarbonate=null;
		rbChemical=null;
		rbOrganic=null;
		for(int i=0;i<24;i++)
		{
			lblS[i]=null;
			for(int j=0;j<5;j++)
			{
				rbS[i][j]=null;
			}//for-j
		}//for-i
		rbS=null;
		lblS=null;
		return;
	}

	/**
	 * Switch the primary panel and rebuild the secondary description when a radio button is used.
	 */
	 
	public void actionPerformed(ActionEvent e)
	{
		// Each top button swaps to its own card; grade buttons match none of these checks and go
		// straight to rebuilding the description.
		if(e.getSource()==rbSediments)setPanel(_SEDIMENTS);
		if(e.getSource()==rbCarbonate)setPanel(_CARBONATE);
		if(e.getSource()==rbChemical)setPanel(_CHEMICAL);
		if(e.getSource()==rbOrganic)setPanel(_ORGANIC);
		// setSecondary reads the whole grid itself, so each pass produces the same sentence and
		// posts one notification to the parent.
		for(int i=0;i<24;i++)
		{
			for(int j=0;j<5;j++)
			{
				setSecondary();
			}//for-j
		}//for-i
		return;
	}

	/**
	 * Update radio buttons and descriptions if a subpanel selects a lithology.
	 * @param obs instantiation of class that changed.
	 * @param obj object containing information.
	 */
	 
	public void update(Observable obs, Object obj)
	{
		// obj must be a String; another type throws ClassCastException, and null throws
		// NullPointerException from the String constructor.
		String mess=new String((String)obj);
		// The four messages are matched exactly and handled alike apart from which subpanel is
		// read; any other message does nothing.
		if(mess.equals("Primary Sediments Selected"))
		{
			iRock=pSediments.getLithology();
			// sRock changes only for a real index, but iTexture and sTexture are always
			// overwritten from the subpanel.
			if(iRock>-1)sRock=new String(lithConstants.PRIMARY[iRock][0]);
			iTexture=pSediments.getTexture();
			sTexture=new String(pSediments.getTextureDesc());
			// With a real index setPrimary clears every grade first, so the rebuilt sentence is
			// empty; with -1 the current grades are described again.
			setPrimary(iRock);
			setSecondary();																		// Rebuild secondary description
			// This post follows the one setSecondary just made, so the parent receives two
			// notifications for each subpanel selection.
			if(pNotifier!=null)pNotifier.notifyObservers(new String("Sedimentary Lithology Selected"));
		}//if
		if(mess.equals("Primary Carbonates Selected"))
		{
			iRock=pCarbonate.getLithology();
			if(iRock>-1)sRock=new String(lithConstants.PRIMARY[iRock][0]);
			iTexture=pCarbonate.getTexture();
			sTexture=new String(pCarbonate.getTextureDesc());
			setPrimary(iRock);
			setSecondary();																		// Rebuild secondary description
			if(pNotifier!=null)pNotifier.notifyObservers(new String("Sedimentary Lithology Selected"));
		}//if
		if(mess.equals("Primary Chemical Selected"))
		{
			iRock=pChemical.getLithology();
			if(iRock>-1)sRock=new String(lithConstants.PRIMARY[iRock][0]);
			iTexture=pChemical.getTexture();
			sTexture=new String(pChemical.getTextureDesc());
			setPrimary(iRock);
			setSecondary();																		// Rebuild secondary description
			if(pNotifier!=null)pNotifier.notifyObservers(new String("Sedimentary Lithology Selected"));
		}//if
		if(mess.equals("Primary Organic Selected"))
		{
			iRock=pOrganic.getLithology();
			if(iRock>-1)sRock=new String(lithConstants.PRIMARY[iRock][0]);
			iTexture=pOrganic.getTexture();
			sTexture=new String(pOrganic.getTextureDesc());
			setPrimary(iRock);
			setSecondary();																		// Rebuild secondary description
			if(pNotifier!=null)pNotifier.notifyObservers(new String("Sedimentary Lithology Selected"));
		}//if
		return;
	}
}//lithSedimentPanel
