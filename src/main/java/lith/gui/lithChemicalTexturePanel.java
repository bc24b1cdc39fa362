/*
 * Shows a panel for choosing a chemical (non-clastic) primary rock and its crystal or grain
 * texture, and reports each choice to a shared Observable. jbInit creates 14 texture radio buttons
 * and one radio button per PRIMARY row, then buildPanel places a chosen subset of the primary
 * buttons. Clicking a primary button runs setTextureBTNS, which relabels the texture buttons from
 * a label and colour table and may preselect a default. Clicking a texture button runs setTexture.
 * Both paths end by notifying observers, and getters expose the current rock index, texture number
 * and texture label.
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
import javax.swing.border.TitledBorder;

import lith.lithConstants;

public class lithChemicalTexturePanel extends JPanel implements ActionListener {

    /**
     * Shared channel that actionPerformed notifies after every click; close sets it to null so
     * later clicks send nothing.
     */
    private Observable notifier=null;
    /**
     * Aliases for label and colour tables in lithConstants: XLN/XLN_COLOR are the default set, and
     * XLN2/XLN_COLOR2 are used only for primary rows 43 to 46.
     */
    public static final String[] XLN=lithConstants.XLN;
    public static final int[][] XLN_COLOR=lithConstants.XLN_COLOR;
    public static final String[] XLN2=lithConstants.XLN2;
    public static final int[][] XLN_COLOR2=lithConstants.XLN_COLOR2;
    /**
     * Row l, column i holds 1 when texture i is offered for primary rock l, or 2 when it is
     * offered and also becomes the default selection.
     */
    public static final int[][] PRIMARY_SIZE=lithConstants.PRIMARY_SIZE;

    /**
     * -1 means nothing chosen yet; iTexture is the 1-based texture number.
     */
    private int iRock=-1;
    private int iTexture=-1;
    private String sTexture="";

    private JRadioButton[] rb=null;
    private JRadioButton[] rbP=null;

    /**
     * Any exception from jbInit is only printed, so the panel can be left partly built.
     */
    public lithChemicalTexturePanel(Observable n) {
        super();
        try {
            notifier=n;
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        int i;
        int[][] col=null;
        String[] txt=null;
        JPanel textureCTRPanel=new JPanel();
        JPanel texturePanel=new JPanel();
        JPanel textureSelectPanel=new JPanel();
        JPanel selectWEST=new JPanel();
        ButtonGroup rbGroup=new ButtonGroup();
        ButtonGroup rbPGroup=new ButtonGroup();
        this.setLayout(new BorderLayout());
        this.setBackground(new Color(255,255,255));
        selectWEST.setLayout(new GridLayout(7,1));
        selectWEST.setBackground(new Color(255,255,255));
        rb=new JRadioButton[14];
        col=XLN_COLOR;
        txt=XLN;
        // The loop counts down, so the seven buttons shown (indices 9, 7, 5, 3, 2, 1, 0) stack
        // from 9 at the top to 0 at the bottom. The other seven are created, coloured and grouped
        // but never placed, so setTextureBTNS can select them without showing them.
        for(i=13;i>-1;i--) {
            rb[i]=new JRadioButton();
            rb[i].setFont(new Font("Monospaced", Font.BOLD, 11));
            rb[i].setHorizontalAlignment(JRadioButton.LEFT);
            rb[i].setBackground(new Color(col[i][0],col[i][1],col[i][2]));
            if(i==0||i==1) {
                rb[i].setForeground(new Color(255,255,255));
            }
            rb[i].setText(txt[i]);
	    // An empty label means that slot has no texture, so its button cannot be clicked.
	    if(txt[i].length()==0) {
                rb[i].setEnabled(false);
	    }
            rb[i].addActionListener(this);
            if(i==0||i==1||i==2||i==3||i==5||i==7||i==9) { selectWEST.add(rb[i],null); }
            rbGroup.add(rb[i]);
        }
        // One button per PRIMARY row; the array index is the row number that setTextureBTNS and
        // getLithology use. Only the eleven buttons that buildPanel places are visible.
        rbP=new JRadioButton[85];
        for(i=0;i<rbP.length;i++) {
            rbP[i]=new JRadioButton();
            rbP[i].setFont(new Font("Monospaced", Font.BOLD, 11));
            rbP[i].setHorizontalAlignment(JRadioButton.LEFT);
            rbP[i].setBackground(new Color(255,255,255));
            rbP[i].setText(lithConstants.PRIMARY[i][0]);
            rbP[i].addActionListener(this);
            rbPGroup.add(rbP[i]);
        }
        texturePanel.setLayout(new BorderLayout());
        texturePanel.setBackground(new Color(255,255,255));
        JPanel select=buildPanel();
        this.add(selectWEST,BorderLayout.WEST);
        this.add(texturePanel,BorderLayout.CENTER);
        texturePanel.add(select,BorderLayout.CENTER);
    }

    /**
     * Builds a 5x1 grid of titled boxes so each mineral family gets the same height. The indices
     * chosen here select which PRIMARY rows can be picked in this panel.
     */
    private JPanel buildPanel() {
        JPanel ePNL=new JPanel();
        JPanel ePnlA=new JPanel();
        JPanel ePnlB=new JPanel();
        JPanel ePnlC=new JPanel();
        JPanel ePnlD=new JPanel();
        JPanel ePnlE=new JPanel();
        TitledBorder ePnlATE=BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165,163,151)),"Carbonates");
        ePnlATE.setTitleFont(new Font("Dialog", Font.BOLD, 11));
        TitledBorder ePnlBTE=BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165,163,151)),"Sulfates");
        ePnlBTE.setTitleFont(new Font("Dialog", Font.BOLD, 11));
        TitledBorder ePnlCTE=BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165,163,151)),"Chlorides");
        ePnlCTE.setTitleFont(new Font("Dialog", Font.BOLD, 11));
        TitledBorder ePnlDTE=BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165,163,151)),"Phosphates");
        ePnlDTE.setTitleFont(new Font("Dialog", Font.BOLD, 11));
        TitledBorder ePnlETE=BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165,163,151)),"Iron Minerals");
        ePnlETE.setTitleFont(new Font("Dialog", Font.BOLD, 11));
        ePNL.setLayout(new GridLayout(5,1));
        ePNL.setBackground(new Color(255,255,255));
        ePnlA.setLayout(new GridLayout(2,1));
        ePnlA.setBorder(ePnlATE);
        ePnlA.setBackground(new Color(255,255,255));
        ePnlA.add(rbP[20],null);
        ePnlA.add(rbP[23],null);
        ePnlB.setLayout(new GridLayout(2,1));
        ePnlB.setBorder(ePnlBTE);
        ePnlB.setBackground(new Color(255,255,255));
        ePnlB.add(rbP[37],null);
        ePnlB.add(rbP[38],null);
        ePnlC.setLayout(new GridLayout(3,1));
        ePnlC.setBorder(ePnlCTE);
        ePnlC.setBackground(new Color(255,255,255));
        ePnlC.add(rbP[40],null);
        ePnlC.add(rbP[41],null);
        ePnlC.add(rbP[42],null);
        ePnlD.setLayout(new GridLayout());
        ePnlD.setBorder(ePnlDTE);
        ePnlD.setBackground(new Color(255,255,255));
        ePnlD.add(rbP[39],null);
        ePnlE.setLayout(new GridLayout(4,1));
        ePnlE.setBorder(ePnlETE);
        ePnlE.setBackground(new Color(255,255,255));
        ePnlE.add(rbP[46],null);
        ePnlE.add(rbP[43],null);
        ePnlE.add(rbP[45],null);
        ePnlE.add(rbP[44],null);
        ePNL.add(ePnlA,null);
        ePNL.add(ePnlB,null);
        ePNL.add(ePnlC,null);
        ePNL.add(ePnlD,null);
        ePNL.add(ePnlE,null);

        return ePNL;
    }

    /**
     * Returns the PRIMARY row index of the chosen rock, or -1.
     */
    public int getLithology() {
        return iRock;
    }
    /**
     * Returns texture index plus one, e.g. 4 for button 3, or -1.
     */
    public int getTexture() {
        return iTexture;
    }
    public String getTextureDesc() {
        return sTexture;
    }

    /**
     * Switches the texture buttons to the table for primary row l and applies its default texture.
     */
    private void setTextureBTNS(int l) {
        int[][] col=null;
        String[] txt=null;
        // iRock must be set before the loop because setTexture picks its label table from iRock;
        // otherwise a default from XLN2 would be read from XLN.
        iRock=l;
        switch(l) {
            case 43: case 44: case 45: case 46:
                txt=XLN2;
                col=XLN_COLOR2;
                break;
            default:
                txt=XLN;
                col=XLN_COLOR;
        }
        if(l > -1) {
            // Buttons whose entry is neither 1 nor 2 keep their previous colour and text. Because
            // the loop counts down, if several entries are 2, the lowest index is handled last and
            // ends up selected.
            for(int i=13;i>-1;i--) {
                if(PRIMARY_SIZE[l][i]==1||PRIMARY_SIZE[l][i]==2) {
                    rb[i].setBackground(new Color(col[i][0],col[i][1],col[i][2]));
                    if(PRIMARY_SIZE[l][i]==2) {
                        rb[i].setSelected(true);
                        setTexture(i);
                    }
                    rb[i].setText(txt[i]);
                }
            }
        }
    }
    /**
     * Stores the texture label from the table that matches iRock, plus its 1-based number.
     */
    private void setTexture(int l) {
        String[] txt=null;
        switch(iRock) {
            case 43: case 44: case 45: case 46:
                txt=XLN2;
                break;
            default:
                txt=XLN;
        }
        sTexture=new String(txt[l]);
        iTexture=l+1;
    }
    /**
     * Releases the notifier, label and all buttons. After this, actionPerformed would dereference
     * null arrays, so close must be the last call on the panel.
     */
    public void close() {
        int i;
        notifier=null;
        sTexture=null;
        for(i=0;i<rb.length;i++) { rb[i]=null; }
        for(i=0;i<rbP.length;i++) { rbP[i]=null; }
        rb=null;
        rbP=null;
    }
    /**
     * Matches the event source against both button arrays; only one of them can contain the
     * source.
     */
    public void actionPerformed(ActionEvent e) {
        int i;

        for(i=0;i<rb.length;i++) {
            if(e.getSource()==rb[i]) {
                setTexture(i);
            }
        }
        for(i=0;i<rbP.length;i++) {
            if(e.getSource()==rbP[i]) { setTextureBTNS(i); }
        }
        // java.util.Observable delivers only when its changed flag is set, and this panel never
        // sets it, so whether observers hear this depends on the notifier object.
        if(notifier!=null) { notifier.notifyObservers(new String("Primary Chemical Selected")); }
    }
}
