/*
 * Shows 14 organic texture radio buttons next to titled "Coals" and "Chalk/Flint/Chert" groups of
 * rock buttons, and records the chosen rock index and texture for a parent Observable. jbInit
 * builds the texture column and all 85 rock buttons, then buildPanel places only eleven of them in
 * nested grids. A rock click goes through actionPerformed to setTextureBTNS, which recolours and
 * enables the textures that PRIMARY_SIZE allows for that rock and makes one of them the current
 * texture. A texture click changes only the texture fields, and after any click the parent is
 * notified. Results are read through the getters, and close should be the last call.
 */
package lith.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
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

public class lithOrganicTexturePanel 
extends JPanel 
implements ActionListener
{
  // observer notified on selection
  private Observable notifier = null;

  // texture data sets
  public static final String[]  ORG        = lithConstants.ORG;
  /**
   * ORG_COLOR is the normal texture colouring, and ORG_COLOR2 is used only for rocks 24, 35 and 36
   * in setTextureBTNS.
   */
  public static final int[][]   ORG_COLOR  = lithConstants.ORG_COLOR;
  public static final int[][]   ORG_COLOR2 = lithConstants.ORG_COLOR2;
  /**
   * Read as [rock][texture], where 1 or 2 means the texture is offered for that rock.
   */
  public static final int[][]   PRIMARY_SIZE  = lithConstants.PRIMARY_SIZE;
  /**
   * getLithology returns this index directly, so it is -1 until a rock is clicked.
   */
  private int iRock = -1;
  /**
   * Holds a 1-based texture number once set, and -1 before that.
   */
  private int iTexture = -1;
  private String sTexture = "";

  // gui components
  private JRadioButton[] textureButtons = null;
  /**
   * Array indices match the rows of lithConstants.PRIMARY, which supply each label from column 0.
   */
  private JRadioButton[] primaryButtons = null;

  // constructor
  public lithOrganicTexturePanel( Observable parentObj ){
    super();
    try{
      // build gui
      notifier = parentObj;
      // If building fails, the stack trace is printed and construction still finishes with a
      // partial layout.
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

    // longer local data 
    JPanel texturePanel	= new JPanel();
    JPanel centerPanel		= new JPanel();
    JPanel selectPanel		= new JPanel();
    ButtonGroup textureGroup	= new ButtonGroup(); 
    ButtonGroup primaryGroup	= new ButtonGroup(); 

    // set global window settings
    setLayout(new BorderLayout());
    setBackground(new Color(255, 255, 255));

    // Build Texture Panel
    texturePanel.setLayout(new GridLayout(14,1));
    texturePanel.setBackground(new Color(255, 255, 255));
    textureButtons = new JRadioButton[14];
    color = ORG_COLOR;
    textureName = ORG;
    // Filling from index 13 down puts texture 13 at the top of the single-column grid.
    for(i=13; i>-1; i--){
      textureButtons[i] = new JRadioButton();
      textureButtons[i].setFont(new Font("Monospaced",Font.BOLD,11));
      textureButtons[i].setHorizontalAlignment(SwingConstants.LEFT);
      textureButtons[i].setBackground(new Color(color[i][0],color[i][1],color[i][2]));
      // White text is drawn on the coloured backgrounds taken from ORG_COLOR.
      textureButtons[i].setForeground(new Color(255, 255, 255));
      textureButtons[i].setText(textureName[i]);
      // An empty label leaves the slot visible but unusable.
      if( textureName[i].length() == 0 )
        textureButtons[i].setEnabled(false);
      textureButtons[i].addActionListener(this);
      texturePanel.add(textureButtons[i],null);		
      textureGroup.add(textureButtons[i]);
    }

    // create primary selection buttons
    primaryButtons = new JRadioButton[85];
    // Every rock button joins one ButtonGroup, so only one rock can be selected even among the
    // buttons never placed on screen.
    for(i=0;i<85;i++){
      primaryButtons[i] = new JRadioButton();
      primaryButtons[i].setFont(new Font("Monospaced",Font.BOLD,11));
      primaryButtons[i].setHorizontalAlignment(SwingConstants.LEFT);
      primaryButtons[i].setBackground(new Color(255, 255, 255));
      primaryButtons[i].setText(lithConstants.PRIMARY[i][0]);		
      primaryButtons[i].addActionListener(this);
      primaryGroup.add(primaryButtons[i]);
    }

    // Center Panel layout
    centerPanel.setLayout(new BorderLayout());
    centerPanel.setBackground(new Color(255, 255, 255));

    // build internal panels
    selectPanel = buildPanel();

    // add panels
    add(texturePanel,BorderLayout.WEST);
    add(centerPanel,BorderLayout.CENTER);
    centerPanel.add(selectPanel,BorderLayout.CENTER);
  }

  // Panel Buider
  private JPanel buildPanel(){
    // local data
    JPanel A = new JPanel();
    JPanel B1 = new JPanel();
    JPanel B2 = new JPanel();
    JPanel B3 = new JPanel();
    JPanel B4 = new JPanel();
    JPanel B5 = new JPanel();
    JPanel B6 = new JPanel();
    JPanel B7 = new JPanel();
    JPanel B8 = new JPanel();
    TitledBorder borderTitle1 = BorderFactory.createTitledBorder(
      BorderFactory.createEtchedBorder((Color.white),new Color(165, 163, 151)),"Coals");
      borderTitle1.setTitleFont(new Font("Dialog",Font.BOLD,11));
    TitledBorder borderTitle2 = BorderFactory.createTitledBorder(
      BorderFactory.createEtchedBorder((Color.white),new Color(165, 163, 151)),"Chalk/Flint/Chert");
      borderTitle2.setTitleFont(new Font("Dialog",Font.BOLD,11));

    // Select Interior Panel Contents
    A.setLayout(new GridLayout(2,1));
    A.setBackground(new Color(255, 255, 255));

    // Build Panel Type 
    B1.setLayout(new GridLayout(2,1));
    B1.setBorder(borderTitle1);
    B1.setBackground(new Color(255, 255, 255));
    B2.setLayout(new GridLayout());
    B2.setBackground(new Color(255, 255, 255));
    B8.setLayout(new GridLayout());
    B8.setBackground(new Color(255, 255, 255));
    B8.add(primaryButtons[26],null);

    // Build Sub-Panel
    B3.setLayout(new GridLayout(2,1));
    B3.setBackground(new Color(255, 255, 255));
    B3.add(primaryButtons[27],null);
    B3.add(primaryButtons[28],null);
    B2.add(B8,null);
    B2.add(B3,null);
    B4.setLayout(new GridLayout());
    B4.setBackground(new Color(255, 255, 255));
    B5.setLayout(new GridLayout());
    B5.setBackground(new Color(255, 255, 255));
    B5.add(primaryButtons[29],null);
    B6.setLayout(new GridLayout(5,1));
    B6.setBackground(new Color(255, 255, 255));
    B6.add(primaryButtons[34],null);
    B6.add(primaryButtons[33],null);
    B6.add(primaryButtons[32],null);
    B6.add(primaryButtons[31],null);
    B6.add(primaryButtons[30],null);
    B4.add(B5,null);
    B4.add(B6,null);
    B1.add(B4,null);
    B1.add(B2,null);

    // Build Panel Type 
    B7.setLayout(new GridLayout(3,1));
    B7.setBorder(borderTitle2);
    B7.setBackground(new Color(255, 255, 255));
    B7.add(primaryButtons[35],null);
    B7.add(primaryButtons[36],null);
    B7.add(primaryButtons[24],null);

    // Add Panels
    A.add(B1,null);
    A.add(B7,null);

    // Finish
    return A;
  }

  // data access methods
  public int getLithology(){
    return iRock;
  }

  public int getTexture(){
    return iTexture;
  }

  public String getTextureDesc(){
    return sTexture;
  }

  // set routine
  private void setTextureBTNS(int n){
    // local data
    int[][] color = null;
    String[] textureNames = null;
    int i = 0;

    // set option
    iRock = n;
    // Rocks 24, 35 and 36 use the second colour table, while the texture labels always come from
    // ORG.
    switch( n ){
      case 24:
      case 35:
      case 36:
        color = ORG_COLOR2;
        textureNames = ORG;
        break;
      default:
        color = ORG_COLOR;
        textureNames = ORG;
    } 

    if( n > -1 ){
      // set buttons
      for(i=13;i>-1;i--){
        // Each texture is reset to white and disabled before testing, so only those allowed for
        // the new rock end up usable.
        textureButtons[i].setBackground(new Color(255, 255, 255));
        textureButtons[i].setEnabled(false);
        // Every allowed texture is selected in turn. Since the buttons share a group and the loop
        // runs downward, the lowest allowed index wins. For example, if textures 9 and 5 are
        // allowed, 5 is selected last and iTexture becomes 6. If none is allowed, the earlier
        // texture values are kept.
        if( (PRIMARY_SIZE[n][i]==1)||(PRIMARY_SIZE[n][i]==2) ){
          textureButtons[i].setBackground(new Color(color[i][0],color[i][1],color[i][2]));
          textureButtons[i].setText(textureNames[i]);
          textureButtons[i].setSelected(true);
          // Unlike the initial build, a blank label does not disable an allowed slot here.
          textureButtons[i].setEnabled(true);
          setTexture(i);
        }
      }
    }
  } 

  private void setTexture(int n){
    // Stores the label and the 1-based number, so index 0 becomes texture 1.
    sTexture = new String(ORG[n]);
    iTexture = n + 1;
  }

  // close/kill responses
  public void close(){
    int i = 0;
    // The texture description becomes null and the button arrays are released, so this panel
    // should not be used afterwards.
    notifier = null;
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
      // Sources are compared by reference against both button arrays.
      if( e.getSource() == textureButtons[i] )
        setTexture(i);
    }	
    for(i=0;i<85;i++){
      if( e.getSource() == primaryButtons[i] )
        setTextureBTNS(i);
    }	

    // finish
    if( notifier != null ){
      // Notification follows every action event, whether it changed the rock, the texture or
      // nothing.
      notifier.notifyObservers(new String("Primary Organic Selected"));
    }
  }

}
