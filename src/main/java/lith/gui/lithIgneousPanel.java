/*
 * Shows a panel for choosing an igneous rock and its grain texture, and reports each choice to a
 * shared Observable. jbInit creates 14 texture buttons in a west column and one radio button per
 * PRIMARY row. It lays out a subset of these under Felsic, Intermediate, Mafic and Ultramafic
 * columns, with separate boxes for intrusive and extrusive rocks. Clicking a rock runs
 * setTextureBTNS, which enables only the textures that PRIMARY_SIZE allows for that rock and
 * selects its default. Clicking a texture runs setTexture. Both paths end in an observer
 * notification, and the getters return the rock name, texture number and texture label.
 */
package lith.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import lith.lithConstants;

/**
 * Igneous primary lithologies & textures panel
 */
public class lithIgneousPanel extends Panel implements ActionListener {

    /**
     * Notified after every click; close sets it to null.
     */
    private Observable pNotifier=null;
    public static final String[] IGN=lithConstants.IGN;
    public static final int[][] IGN_COLOR=lithConstants.IGN_COLOR;
    /**
     * PRIMARY_SIZE[l][i] is 1 when texture i is allowed for rock row l, or 2 when it is allowed
     * and is also the default.
     */
    public static final int[][] PRIMARY_SIZE=lithConstants.PRIMARY_SIZE;

    /**
     * iRock and iTexture are -1 until something is clicked; iTexture is 1-based.
     */
    private int iRock=-1;
    /**
     * Name of the chosen rock, taken from PRIMARY[l][0]; getLithology returns this string rather
     * than the index.
     */
    private String sRock="";
    private int iTexture=-1;
    private String sTexture="";

    private JRadioButton[] rb=null;
    private JRadioButton[] rbP=null;

    /**
     * Any exception from jbInit is only printed, so a failed build leaves a partial panel.
     */
    public lithIgneousPanel(Observable n) {
        super();
        try {
            pNotifier=n;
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
        JLabel[] lbl=null;
        JPanel pNL1=new JPanel();
        JLabel igneousFelsic=new JLabel();
        JLabel igneousIntermediate=new JLabel();
        JLabel igneousMafic=new JLabel();
        JLabel igneousUltramafic=new JLabel();
        JPanel pSelectWEST=new JPanel();
        JPanel pSelect=new JPanel();
        JPanel pIntrusive=new JPanel();
        JPanel pFelsic=new JPanel();
        JPanel pIntermediate=new JPanel();
        JPanel pMafic=new JPanel();
        JPanel pUltramafic=new JPanel();
        JPanel pExtrusive=new JPanel();
        JPanel pExtrusiveFelsic=new JPanel();
        JPanel pExtrusiveIntermediate=new JPanel();
        JPanel pExtrusiveMafic=new JPanel();
        JPanel pExtrusiveUltramafic=new JPanel();
        JPanel ePNow=null;
        ButtonGroup rbGroup=new ButtonGroup();
        ButtonGroup rbPGroup=new ButtonGroup();
        TitledBorder ePTE=new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165,163,151)),"");
        ePTE.setTitleFont(new Font("Dialog", Font.BOLD, 11));
        TitledBorder ePTE2=new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165,163,151)),"Intrusive:");
        ePTE2.setTitleFont(new Font("Dialog", Font.BOLD, 11));
        TitledBorder ePTE3=new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165,163,151)),"Extrusive:");
        ePTE3.setTitleFont(new Font("Dialog", Font.BOLD, 11));
        this.setBackground(Color.white);
        this.setLayout(new BorderLayout());
        pNL1.setLayout(new GridLayout());
        pNL1.setBackground(Color.white);
        igneousFelsic.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
        igneousFelsic.setHorizontalAlignment(SwingConstants.LEFT);
        igneousFelsic.setText("  Felsic");
        igneousIntermediate.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
        igneousIntermediate.setHorizontalAlignment(SwingConstants.LEFT);
        igneousIntermediate.setText("Intermediate");
        igneousMafic.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
        igneousMafic.setHorizontalAlignment(SwingConstants.LEFT);
        igneousMafic.setText("Mafic");
        igneousUltramafic.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
        igneousUltramafic.setHorizontalAlignment(SwingConstants.LEFT);
        igneousUltramafic.setText("Ultramafic");
        pSelectWEST.setLayout(new GridLayout(14,1));
        pSelectWEST.setBackground(Color.white);
        rb=new JRadioButton[14];
        col=IGN_COLOR;
        txt=IGN;
        // Counting down adds button 13 first, so the 14x1 column shows index 13 at the top and 0
        // at the bottom. All 14 buttons start enabled unless their label is empty.
        for(i=13;i>-1;i--) {
            rb[i]=new JRadioButton();
            rb[i].setFont(new Font("Monospaced", Font.BOLD, 11));
            rb[i].setHorizontalAlignment(JRadioButton.LEFT);
            rb[i].setBackground(new Color(col[i][0],col[i][1],col[i][2]));
            rb[i].setText(txt[i]);
	    if(txt[i].length()==0) {
                rb[i].setEnabled(false);
	    }
            rb[i].addActionListener(this);
            pSelectWEST.add(rb[i],null);
            rbGroup.add(rb[i]);
        }

        // The array index equals the PRIMARY row that setTextureBTNS receives. Only fifteen of
        // these buttons are placed below; the rest exist but are never shown.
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
        pSelect.setLayout(new BorderLayout());
        pSelect.setBackground(Color.white);
        // GridLayout() with no arguments puts all components in a single row, so the four 3x1
        // sub-panels form columns under the four header labels in pNL1. Sub-panels with fewer than
        // three buttons leave empty cells, so the rows line up across the columns.
        pIntrusive.setLayout(new GridLayout());
        pIntrusive.setBorder(ePTE2);
        pIntrusive.setBackground(Color.white);
        pFelsic.setLayout(new GridLayout(3,1));
        pFelsic.setBackground(Color.white);
        pFelsic.add(rbP[57],null);
        pFelsic.add(rbP[58],null);
        pFelsic.add(rbP[59],null);
        pIntermediate.setLayout(new GridLayout(3,1));
        pIntermediate.setBackground(Color.white);
        pIntermediate.add(rbP[61],null);
        pIntermediate.add(rbP[60],null);
        pMafic.setLayout(new GridLayout(3,1));
        pMafic.setBackground(Color.white);
        pMafic.add(rbP[62],null);
        pUltramafic.setLayout(new GridLayout(3,1));
        pUltramafic.setBackground(Color.white);
        pUltramafic.add(rbP[63],null);
        pIntrusive.add(pFelsic,null);
        pIntrusive.add(pIntermediate,null);
        pIntrusive.add(pMafic,null);
        pIntrusive.add(pUltramafic,null);
        pExtrusive.setLayout(new GridLayout());
        pExtrusive.setBorder(ePTE3);
        pExtrusive.setBackground(Color.white);
        // BorderLayout.SOUTH uses only the preferred height (250), so the width given here has no
        // effect and the box spans the full width.
        pExtrusive.setPreferredSize(new Dimension(10, 250));
        lbl=new JLabel[5];
        pExtrusiveFelsic.setLayout(new GridLayout(5,1));
        pExtrusiveFelsic.setBackground(Color.white);
        pExtrusiveFelsic.add(rbP[64],null);
        pExtrusiveFelsic.add(rbP[65],null);
        pExtrusiveFelsic.add(rbP[66],null);
        pExtrusiveIntermediate.setLayout(new GridLayout(5,1));
        pExtrusiveIntermediate.setBackground(Color.white);
        pExtrusiveIntermediate.add(rbP[68],null);
        pExtrusiveIntermediate.add(rbP[67],null);
        // The blank label fills one cell of the 5x1 grid, so rbP[71] and rbP[72] appear below a
        // gap instead of directly under rbP[67].
        lbl[0]=new JLabel();
        pExtrusiveIntermediate.add(lbl[0],null);
        pExtrusiveIntermediate.add(rbP[71],null);
        pExtrusiveIntermediate.add(rbP[72],null);
        pExtrusiveMafic.setLayout(new GridLayout(5,1));
        pExtrusiveMafic.setBackground(Color.white);
        pExtrusiveMafic.add(rbP[69],null);
        pExtrusiveUltramafic.setLayout(new GridLayout(5,1));
        pExtrusiveUltramafic.setBackground(Color.white);
        lbl[1]=new JLabel();
        lbl[2]=new JLabel();
        lbl[3]=new JLabel();
        lbl[4]=new JLabel();
        // Four blank cells push rbP[73] down to the fifth row of its column.
        pExtrusiveUltramafic.add(lbl[1],null);
        pExtrusiveUltramafic.add(lbl[2],null);
        pExtrusiveUltramafic.add(lbl[3],null);
        pExtrusiveUltramafic.add(lbl[4],null);
        pExtrusiveUltramafic.add(rbP[73],null);
        pExtrusive.add(pExtrusiveFelsic,null);
        pExtrusive.add(pExtrusiveIntermediate,null);
        pExtrusive.add(pExtrusiveMafic,null);
        pExtrusive.add(pExtrusiveUltramafic,null);
        this.add(pSelect,BorderLayout.CENTER);
        pSelect.add(pNL1,BorderLayout.NORTH);
        pNL1.add(igneousFelsic,null);
        pNL1.add(igneousIntermediate,null);
        pNL1.add(igneousMafic,null);
        pNL1.add(igneousUltramafic,null);
        pSelect.add(pIntrusive, BorderLayout.CENTER);
        pSelect.add(pExtrusive, BorderLayout.SOUTH);
        this.add(pSelectWEST,BorderLayout.WEST);
    }

    public String getLithology() {
        return sRock;
    }
    public int getTexture() {
        return iTexture;
    }
    public String getTextureDesc() {
        return sTexture;
    }

    /**
     * Resets every texture button to white and disabled, then enables and colours only those
     * allowed for rock row l. For example, a row with a 1 at index 2 and a 2 at index 5 leaves
     * buttons 2 and 5 active and selects 5.
     */
    private void setTextureBTNS(int l) {
        int[][] col=null;
        String[] txt=null;
        iRock=l;
        // Reads PRIMARY[l] before the l > -1 test, so callers must pass a valid row;
        // actionPerformed only passes 0 to 84.
        sRock=new String(lithConstants.PRIMARY[l][0]);
        col=IGN_COLOR;
        txt=IGN;
        if(l > -1) {
            // The reset loop comes first so that textures allowed by an earlier rock do not stay
            // enabled.
            for(int i=13;i>-1;i--) {
                rb[i].setBackground(new Color(255,255,255));
                rb[i].setEnabled(false);
            }
            for(int i=13;i>-1;i--) {
                if(PRIMARY_SIZE[l][i]==1||PRIMARY_SIZE[l][i]==2) {
                    // If more than one entry is 2, the descending loop handles the lowest index
                    // last, and that one stays selected and sets the texture.
                    if(PRIMARY_SIZE[l][i]==2) {
                        rb[i].setSelected(true);
                        setTexture(i);
                    }
                    rb[i].setBackground(new Color(col[i][0],col[i][1],col[i][2]));
                    rb[i].setText(txt[i]);
                    rb[i].setEnabled(true);
                    // An allowed slot with an empty label is still disabled.
                    if(txt[i].length()==0) {
                        rb[i].setEnabled(false);
                    }
                }
            }
        }
    }
    /**
     * Always reads IGN; this panel has only one label table. The number stored is the index plus
     * one.
     */
    private void setTexture(int l) {
        sTexture=new String(IGN[l]);
        iTexture=l+1;
    }
    /**
     * Nulls the notifier, strings and buttons. actionPerformed would then fail on the null arrays,
     * so close must be the final call.
     */
    public void close() {
        int i;
        pNotifier=null;
        sRock=null;
        sTexture=null;
        for(i=0;i<rb.length;i++) { rb[i]=null; }
        for(i=0;i<rbP.length;i++) { rbP[i]=null; }
        rb=null;
        rbP=null;
    }
    /**
     * Each click matches at most one button across the two arrays and calls only the handler for
     * that array.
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
        // With java.util.Observable, observers are called only if the changed flag has been set,
        // which this panel does not do itself.
        if(pNotifier!=null) { pNotifier.notifyObservers(new String("Igneous Lithology Selected")); }
    }
}
