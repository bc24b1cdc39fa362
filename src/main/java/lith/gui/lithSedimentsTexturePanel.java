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

/**
 * Panel for choosing a detrital primary lithology and its grain size. The left column holds the
 * texture buttons of lithConstants.SED; the centre holds lithology buttons in titled groups. Each
 * selection notifies the Observable passed in, if any, with "Primary Sediments Selected".
 * lithCarbonateTexturePanel is the same panel with its own textures, groups and message.
 */
public class lithSedimentsTexturePanel extends JPanel implements ActionListener {

    private static final String[] GROUP={"Sandstones","Conglomerates","Mudrocks"};
    private static final int[][] GROUP_ROCKS={{0,1,2,3,4},{5,6,7},{8,9,10,11}};
    public static final int[][] PRIMARY_SIZE=lithConstants.PRIMARY_SIZE;

    private Observable notifier=null;
    private String sMessage="";
    private String[] txt=null;
    private int[][] col=null;

    /**
     * Both stay -1 until the user picks a button; iTexture is one-based.
     */
    private int iRock=-1;
    private int iTexture=-1;
    private String sTexture="";

    private JRadioButton[] rb=null;
    private JRadioButton[] rbP=null;

    public lithSedimentsTexturePanel(Observable n) {
        this(n,lithConstants.SED,lithConstants.SED_COLOR,GROUP,GROUP_ROCKS,"Primary Sediments Selected");
    }

    /**
     * @param txt      14 texture names; an empty name has no button
     * @param col      14 texture colours {r,g,b}
     * @param sGroup   titles of the lithology groups
     * @param iGroup   PRIMARY indices of the lithologies in each group
     * @param sMessage the notification sent on each click
     */
    protected lithSedimentsTexturePanel(Observable n,String[] txt,int[][] col,String[] sGroup,int[][] iGroup,String sMessage) {
        super();
        try {
            notifier=n;
            this.txt=txt;
            this.col=col;
            this.sMessage=sMessage;
            jbInit(sGroup,iGroup);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit(String[] sGroup,int[][] iGroup) throws Exception {
        int i,j,iShown=0;
        JPanel selectWEST=new JPanel();
        JPanel select=new JPanel();
        JPanel ePnl=null;
        TitledBorder ePnlTE=null;
        ButtonGroup rbGroup=new ButtonGroup();
        ButtonGroup rbPGroup=new ButtonGroup();
        this.setLayout(new BorderLayout());
        this.setBackground(new Color(255,255,255));
        for(i=0;i<txt.length;i++) { if(txt[i].length()>0) iShown++; }
        selectWEST.setLayout(new GridLayout(iShown,1));
        selectWEST.setBackground(new Color(255,255,255));
        // Built from 13 down to 0, so the largest texture sits at the top; entries with empty
        // text are not shown.
        rb=new JRadioButton[14];
        for(i=13;i>-1;i--) {
            rb[i]=new JRadioButton();
            rb[i].setFont(new Font("Monospaced", Font.BOLD, 11));
            rb[i].setHorizontalAlignment(JRadioButton.LEFT);
            rb[i].setBackground(new Color(col[i][0],col[i][1],col[i][2]));
            rb[i].setText(txt[i]);
            rb[i].addActionListener(this);
            if(txt[i].length()>0) { selectWEST.add(rb[i],null); }
            rbGroup.add(rb[i]);
        }
        // One button per PRIMARY row so that a button's index equals its lithology index; only
        // the groups' members are shown.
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
        select.setLayout(new GridLayout(sGroup.length,1));
        select.setBackground(new Color(255,255,255));
        for(i=0;i<sGroup.length;i++) {
            ePnlTE=BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165,163,151)),sGroup[i]);
            ePnlTE.setTitleFont(new Font("Dialog", Font.BOLD, 11));
            ePnl=new JPanel();
            ePnl.setLayout(new GridLayout(iGroup[i].length,1));
            ePnl.setBorder(ePnlTE);
            ePnl.setBackground(new Color(255,255,255));
            for(j=0;j<iGroup[i].length;j++) { ePnl.add(rbP[iGroup[i][j]],null); }
            select.add(ePnl,null);
        }
        this.add(selectWEST,BorderLayout.WEST);
        this.add(select,BorderLayout.CENTER);
    }

    public int getLithology() {
        return iRock;
    }
    public int getTexture() {
        return iTexture;
    }
    public String getTextureDesc() {
        return sTexture;
    }

    /**
     * Records lithology l and enables only the texture buttons that PRIMARY_SIZE allows for it;
     * a value of 2 also selects that texture.
     */
    private void setTextureBTNS(int l) {
        iRock=l;
        if(l > -1) {
            for(int i=13;i>-1;i--) {
                rb[i].setEnabled(PRIMARY_SIZE[l][i]==1||PRIMARY_SIZE[l][i]==2);
                if(PRIMARY_SIZE[l][i]==2) {
                    rb[i].setSelected(true);
                    setTexture(i);
                }
            }
        }
    }
    private void setTexture(int l) {
        sTexture=new String(txt[l]);
        iTexture=l+1;
    }
    public void close() {
        int i;
        notifier=null;
        sTexture=null;
        txt=null;
        col=null;
        for(i=0;i<rb.length;i++) { rb[i]=null; }
        for(i=0;i<rbP.length;i++) { rbP[i]=null; }
        rb=null;
        rbP=null;
    }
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
        if(notifier!=null) { notifier.notifyObservers(new String(sMessage)); }
    }
}
