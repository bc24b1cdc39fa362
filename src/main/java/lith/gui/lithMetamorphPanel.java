/*
 * Shows a column of 14 metamorphic texture radio buttons next to two titled groups of rock-type
 * buttons, and records which rock and texture the user picks for a parent Observable. The
 * constructor builds the layout once through jbInit. Every button reports to actionPerformed,
 * which sends a rock click to setTextureBTNS and a texture click to setTexture, then notifies the
 * parent. setTextureBTNS reads the chosen rock's row of PRIMARY_SIZE to decide which textures stay
 * enabled and which one is preselected. Callers read the choice through the getters, and close
 * clears every reference, so it belongs at the end.
 */
package lith.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import lith.lithConstants;

public class lithMetamorphPanel 
  extends Panel 
  implements ActionListener
{
  // observer notified on selection
  private Observable pNotifier = null;

  // texture data sets
  public static final String[]  MET       = lithConstants.MET;
  /**
   * Each row is an RGB triple for the texture at the same index in MET; the same triple colours
   * the button in jbInit and again in setTextureBTNS.
   */
  public static final int[][]   MET_COLOR = lithConstants.MET_COLOR;
  /**
   * Indexed as [rock][texture]: 1 keeps a texture available for that rock, 2 also makes it the
   * default choice, and any other value leaves it disabled.
   */
  public static final int[][]   PRIMARY_SIZE = lithConstants.PRIMARY_SIZE;
  /**
   * Stays -1 and "" until a rock button is clicked, so getLithology returns an empty string before
   * any selection.
   */
  private int iRock = -1;
  private String sRock = "";
  /**
   * Stays -1 until a texture is chosen; after that it holds a 1-based texture number, not the
   * array index.
   */
  private int iTexture = -1;
  private String sTexture = "";

  // gui components
  private JRadioButton[] textureButtons = null;
  /**
   * One button per row of lithConstants.PRIMARY, so an index here is also a rock's row in PRIMARY
   * and PRIMARY_SIZE.
   */
  private JRadioButton[] primaryButtons = null;

  // constructor
  public lithMetamorphPanel(Observable parentObj){
    super();

    try{
      // create gui
      pNotifier = parentObj;
      // If jbInit throws, the exception is only printed and the panel is left partly built.
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  //GUI building tool
  private void jbInit() throws Exception{
    // local data
    int i = 0;
    int[][] color = null;
    String[] textureName = null;

    // local gui components
    JPanel texturePanel = new JPanel();
    JPanel centerPanel = new JPanel();
    JPanel foliatedPanel = new JPanel();
    JPanel nonfoliatedPanel = new JPanel();
    ButtonGroup textureGroup	= new ButtonGroup(); 
    ButtonGroup primaryGroup	= new ButtonGroup(); 
    TitledBorder borderTitle1 = new TitledBorder(BorderFactory.createEtchedBorder(
      (Color.white), new Color(165, 163, 151)),"Foliated:");
      borderTitle1.setTitleFont(new Font("Dialog",Font.BOLD,11));
    TitledBorder borderTitle2 = new TitledBorder(BorderFactory.createEtchedBorder(
      (Color.white), new Color(165, 163, 151)),"Nonfoliated:");
      borderTitle2.setTitleFont(new Font("Dialog",Font.BOLD,11));

    // set global window settings
    setBackground(Color.white);
    setLayout(new BorderLayout());

    // Build Texture Panel
    texturePanel.setLayout(new GridLayout(14,1));
    texturePanel.setBackground(Color.white);
    textureButtons = new JRadioButton[14];
    color = MET_COLOR;
    textureName = MET;
    // Counts down, and the GridLayout fills top to bottom, so texture 13 sits at the top of the
    // column and texture 0 at the bottom.
    for(i=13; i>-1; i--){
      textureButtons[i] = new JRadioButton();
      textureButtons[i].setFont(new Font("Monospaced",Font.BOLD,11));
      textureButtons[i].setHorizontalAlignment(SwingConstants.LEFT);
      textureButtons[i].setBackground(new Color(color[i][0],color[i][1],color[i][2]));
      textureButtons[i].setText(textureName[i]);
      // A blank label marks an unused slot, so that button is shown but cannot be chosen.
      if( textureName[i].length() == 0 )
        textureButtons[i].setEnabled(false);
      textureButtons[i].addActionListener(this);
      texturePanel.add(textureButtons[i],null);		
      textureGroup.add(textureButtons[i]);
    }

    // create primary selection buttons
    primaryButtons = new JRadioButton[85];
    // All 85 buttons share one ButtonGroup, so choosing a rock clears any earlier rock, but only
    // the twelve added below are ever visible.
    for(i=0;i<85;i++){
      primaryButtons[i] = new JRadioButton();
      primaryButtons[i].setFont(new Font("Monospaced",Font.BOLD,11));
      primaryButtons[i].setHorizontalAlignment(SwingConstants.LEFT);
      primaryButtons[i].setBackground(new Color(255, 255, 255));
      primaryButtons[i].setText(lithConstants.PRIMARY[i][0]);		
      primaryButtons[i].addActionListener(this);
      primaryGroup.add(primaryButtons[i]);
    }
    centerPanel.setLayout(new GridLayout());
    centerPanel.setBackground(Color.white);

    // panel 1
    foliatedPanel.setLayout(new GridLayout(6,1));
    foliatedPanel.setBorder(borderTitle1);
    foliatedPanel.setBackground(Color.white);
    // The foliated group shows rocks 74 to 79 in this fixed display order rather than in index
    // order.
    foliatedPanel.add(primaryButtons[78],null);
    foliatedPanel.add(primaryButtons[79],null);
    foliatedPanel.add(primaryButtons[77],null);
    foliatedPanel.add(primaryButtons[76],null);
    foliatedPanel.add(primaryButtons[75],null);
    foliatedPanel.add(primaryButtons[74],null);

    // panel 2
    nonfoliatedPanel.setLayout(new GridLayout(6,1));
    nonfoliatedPanel.setBorder(borderTitle2);
    nonfoliatedPanel.setBackground(Color.white);
    nonfoliatedPanel.add(primaryButtons[84],null);
    nonfoliatedPanel.add(primaryButtons[82],null);
    nonfoliatedPanel.add(primaryButtons[83],null);
    nonfoliatedPanel.add(primaryButtons[80],null);
    nonfoliatedPanel.add(primaryButtons[81],null);
    // The nonfoliated group also shows rock 34 alongside rocks 80 to 84.
    nonfoliatedPanel.add(primaryButtons[34],null);

    // add panels
    add(texturePanel,BorderLayout.WEST);
    add(centerPanel,BorderLayout.CENTER);
    centerPanel.add(foliatedPanel,null);
    centerPanel.add(nonfoliatedPanel,null);
  }

  // public access method to rock type
  public String getLithology(){
    return sRock;
  }

  public int getTexture(){
    return iTexture;
  }

  public String getTextureDesc(){
    return sTexture;
  }

  // select rock and enable its texture buttons
  private void setTextureBTNS(int n){
    // local data
    int[][] color = null;
    String[] textureNames = null;
    int i;

    // set option
    iRock = n;
    // The rock name is copied from column 0 of PRIMARY before the n > -1 test, so n must already
    // be a valid row.
    sRock = new String(lithConstants.PRIMARY[n][0]);
    color = MET_COLOR;
    textureNames = MET;

    if( n > -1 ){
      // set buttons
      for(i=13;i>-1;i--){
        textureButtons[i].setBackground(Color.white);
        textureButtons[i].setEnabled(false);
      }
      for(i=13;i>-1;i--){
        // For example, if a rock's row holds 1 at textures 2 and 6 and 2 at texture 4, only those
        // three are re-enabled and texture 4 is selected, giving iTexture 5. If no entry is 2, the
        // earlier texture values are kept.
        if( (PRIMARY_SIZE[n][i]==1)||(PRIMARY_SIZE[n][i]==2) ){
          if( PRIMARY_SIZE[n][i] == 2 ){
            textureButtons[i].setSelected(true);
            setTexture(i);
          }
          textureButtons[i].setBackground(new Color(color[i][0],color[i][1],color[i][2]));
          textureButtons[i].setText(textureNames[i]);
          textureButtons[i].setEnabled(true);
          // A blank label still disables the slot even when PRIMARY_SIZE allows it.
          if( textureNames[i].length() == 0 )
            textureButtons[i].setEnabled(false);
        }
      }
    }
  }

  private void setTexture(int n){
    // Index 0 is stored as texture 1, index 13 as 14.
    sTexture = new String(MET[n]);
    iTexture = n + 1;
  }

  // close/kill responses
  public void close(){
    int i = 0;
    // After this the getters return null for the strings, and the button arrays are gone, so no
    // later events should reach this panel.
    pNotifier = null;
    sRock = null;
    sTexture = null;
    for(i=0;i<14;i++)
      textureButtons[i] = null;
    for(i=0;i<85;i++)
      primaryButtons[i] = null;

    textureButtons = null;
    primaryButtons = null;
  }

  // action events
  public void actionPerformed(ActionEvent e){
    // local data
    int i = 0;

    // process option selected
    for(i=0;i<14;i++){	
      // Sources are matched by identity against both arrays, and the parent is notified after any
      // event, matched or not.
      if( e.getSource() == textureButtons[i] )
        setTexture(i);
    }	
    for(i=0;i<85;i++){
      if( e.getSource() == primaryButtons[i] )
        setTextureBTNS(i);
    }	

    // finish
    if( pNotifier != null ){
      // The fixed message is passed as the argument that notifyObservers hands to each observer.
      pNotifier.notifyObservers(new String("Metamorphic Lithology Selected"));
    }
  }

}
