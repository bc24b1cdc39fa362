/*
 * A window for editing one porosity symbol entry: the caller fills a read-only depth range, the
 * user types a porosity percent and picks symbols in an embedded phiPlotSymbolPanel. Text fields
 * are parsed when they lose focus into dStart, dEnd and dPHI, and getData writes these onto the
 * struct returned by the panel, keeping one key across calls. Add, cancel and window closing
 * change no data here; they only send string messages through the Observable notifier, when one
 * was given. setData loads an existing entry and relabels the Add button as Modify, while clear
 * drops the porosity value and the entry but keeps the depths.
 */
package rock.phi.gui;

import cmn.cmnString;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import mask.maskSymbolsListStruct;

import rock.phi.phiStruct;

/**
 * porosity symbols GUI
 *
 */
public class phiPlotSymbolFrame extends JFrame implements ActionListener {
  /**
   * May be null when the first constructor is used, in which case add, cancel and window closing
   * do nothing.
   */
  private Observable         notifier = null;

  private maskSymbolsListStruct  stSymbols = null;

  private phiPlotSymbolPanel	plot = null;
  private phiStruct          stPHI = null;
  /**
   * Starts as "0"; getData swaps in a fresh unique name only when no entry is held, and setData
   * copies the key of a loaded entry.
   */
  private String             sKEY = "0";
  /**
   * Values parsed from the text fields; a dEnd of 0 is read by getData as meaning a single depth.
   */
  private double             dStart = 0, dEnd = 0, dPHI = 0;

  private JTextField         txtStart = new JTextField();
  private JTextField         txtEnd = new JTextField();
  private JTextField         txtPHI = new JTextField();

  private JButton            btnAdd = new JButton(),
                             btnClear = new JButton(),
                             btnCancel = new JButton();

  private JMenuItem          mExit = null;

  /**
   * Placement of the calling window; when iWidth is above 0, this window is placed just to its
   * right.
   */
  private int                iXStart = 0, iYStart = 0,
                             iWidth = 0, iHeight = 0;

  /**
   * standard constructor, uses default locations
   */
  public phiPlotSymbolFrame(maskSymbolsListStruct stSymbols) {
    // This constructor adds no window listener, so closing the window sends no message.
    super();
    try {
      this.stSymbols = stSymbols;
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * constructor with observable object, uses default locations
   *
   * @param Observable            :  observable object
   * @param maskSymbolsListStruct :  symbols list
   */
  public phiPlotSymbolFrame(Observable notifier, maskSymbolsListStruct stSymbols) {
    super();
    try {
      this.notifier = notifier;
      this.stSymbols = stSymbols;
      jbInit();

      // Turns window closing into a "Cancel Edit" message.
      this.addWindowListener(new phiPlotSymbolFrame_WindowListener());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * main constructor
   *
   * @param Observable            :  observable object
   * @param int                   :  left window location parameter
   * @param int                   :  top window location parameter
   * @param int                   :  window width parameter
   * @param int                   :  window height parameter
   * @param maskSymbolsListStruct :  symbols list
   */
  public phiPlotSymbolFrame(Observable notifier, int iXStart, int iYStart, int iWidth, int iHeight, maskSymbolsListStruct stSymbols) {
    super();
    try {
      this.notifier = notifier;
      this.iXStart = iXStart;
      this.iYStart = iYStart;
      this.iWidth = iWidth;
      this.iHeight = iHeight;

      this.stSymbols = stSymbols;

      jbInit();

      // jbInit has already made the frame visible, so the listener is attached just after the
      // window appears.
      this.addWindowListener(new phiPlotSymbolFrame_WindowListener());
    } catch (Exception e) {
    	e.printStackTrace();
    }
  }

  /**
   * jbInit
   *
   * @param void
   * @return void
   * @exception Exception
   */
  private void jbInit() throws Exception {
    // Builds a left column with start and end depth fields, the porosity field and the Add and
    // Clear buttons, with the symbol panel filling the center.
    JPanel panelMain2 = new JPanel();
    JPanel panelDepth = new JPanel();
    JPanel panelTop = new JPanel();
    JPanel panelTop2 = new JPanel();
    JPanel panelEnd = new JPanel();
    JPanel panelBot = new JPanel();
    JPanel panelAdd = new JPanel();
    JPanel panelAdd2 = new JPanel();

    TitledBorder titledBorderData = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
    new Color(165, 163, 151)),
    "Starting Depth:");
    titledBorderData.setTitleFont(new Font("Dialog", Font.BOLD, 11));

    TitledBorder titledBorderData1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
    new Color(165, 163, 151)),
    "Ending Depth:");
    titledBorderData1.setTitleFont(new Font("Dialog", Font.BOLD, 11));

    TitledBorder titledBorderData2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
    new Color(165, 163, 151)),
    "Porosity (%)");
    titledBorderData2.setTitleFont(new Font("Dialog", Font.BOLD, 11));

    JMenuBar mainMenu = new JMenuBar();
    JMenu mMenu = new JMenu("Close Dialog");

    this.mExit = new JMenuItem("Close");
    this.mExit.addActionListener(this);
    mMenu.add(this.mExit);

    mainMenu.add(mMenu);
    this.setJMenuBar(mainMenu);

    this.setTitle("Porosity Symbols");
    this.getContentPane().setLayout(new BorderLayout());
    panelMain2.setLayout(new BorderLayout());
    panelTop.setLayout(new BorderLayout());
    panelDepth.setPreferredSize(new Dimension(100, 120));
    panelDepth.setLayout(new GridLayout(2, 1));
    panelTop2.setBorder(titledBorderData);
    panelTop2.setLayout(new BorderLayout());
    this.txtStart.setText("0.0");
    // The depth fields are read-only, so only setDepthRange or setData change them, though they
    // still carry focus listeners.
    this.txtStart.setEditable(false);
    this.txtStart.setHorizontalAlignment(JTextField.TRAILING);
    this.txtStart.addFocusListener(new phiPlotSymbolFrameFocusAdapter(this));
    panelEnd.setBorder(titledBorderData1);
    panelEnd.setLayout(new BorderLayout());
    this.txtEnd.setText("0.0");
    this.txtEnd.setEditable(false);
    this.txtEnd.setHorizontalAlignment(JTextField.TRAILING);
    this.txtEnd.addFocusListener(new phiPlotSymbolFrameFocusAdapter(this));
    panelAdd2.setLayout(new BorderLayout());
    panelAdd2.setBorder(titledBorderData2);
    this.txtPHI.setText("0.0");
    this.txtPHI.setHorizontalAlignment(JTextField.TRAILING);
    // Each field gets its own adapter, and all of them forward to focusLost, which tells the
    // fields apart by event source.
    this.txtPHI.addFocusListener(new phiPlotSymbolFrameFocusAdapter(this));
    panelBot.setLayout(new GridLayout(2, 1));
    this.btnAdd.setFont(new Font("Dialog", Font.BOLD, 11));
    this.btnAdd.setText("Add");
    this.btnAdd.addActionListener(this);
    panelAdd.setLayout(new GridLayout());
    this.btnClear.setFont(new Font("Dialog", Font.BOLD, 11));
    this.btnClear.setText("Clear");
    this.btnClear.addActionListener(this);
    this.btnCancel.setFont(new Font("Dialog", Font.BOLD, 11));
    this.btnCancel.setText("Cancel");
    this.btnCancel.addActionListener(this);

    // The symbol panel gets the same notifier and symbols list, which it passes on to its plot.
    this.plot = new phiPlotSymbolPanel(this, notifier, stSymbols);

    this.getContentPane().add(panelTop, BorderLayout.WEST);
    panelTop.add(panelMain2, BorderLayout.NORTH);
    panelMain2.add(panelDepth, BorderLayout.NORTH);
    panelDepth.add(panelTop2, null);
    panelTop2.add(this.txtStart, BorderLayout.CENTER);
    panelDepth.add(panelEnd, null);
    panelEnd.add(this.txtEnd, BorderLayout.CENTER);
    panelMain2.add(panelAdd2, BorderLayout.CENTER);
    panelAdd2.add(this.txtPHI, BorderLayout.CENTER);
    panelMain2.add(panelBot, BorderLayout.SOUTH);
    panelBot.add(this.btnAdd, null);
    panelBot.add(panelAdd, null);
    panelAdd.add(this.btnClear, null);
    this.getContentPane().add(this.plot, BorderLayout.CENTER);

    // The size is fixed before centering so that getSize returns the final size in the position
    // math below.
    this.setSize(new Dimension(500, 550));

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int left = (screenSize.width - getSize().width) / 2;

    // Example: with iXStart 100 and iWidth 400, left becomes 500, next to the caller's window; the
    // vertical position stays centered on the screen.
    if (iWidth > 0) left = (iXStart + iWidth);

    this.setLocation (left, (screenSize.height - getSize().height) / 2);
    this.setVisible(true);
  }

  /**
   * getObject phiStruct object
   *
   * @param void
   * @return phiStruct data
   */
  public phiStruct getData() {
    // With no entry held, a new struct and a new unique key are made; later calls reuse that key
    // until clear or setData replaces it.
    if (stPHI == null) {
      stPHI = new phiStruct();
      sKEY = new String(cmnString.UniqueName());
    }

    // The struct from the panel replaces stPHI, and the key, depths and porosity of this frame are
    // then written onto it.
    if (plot != null) stPHI = plot.getData();

    stPHI.sKEY = new String(sKEY);
    stPHI.depthStart = dStart;
    // Example: start 1200 and end 0 give a range of 1200 to 1200; dEnd itself is also overwritten.
    if (dEnd == 0) dEnd = dStart;
    stPHI.depthEnd = dEnd;
    stPHI.dPHI = dPHI;

    return stPHI;
  }

  /**
   * set data for displaying
   *
   * @param phiStruct stPHI : porosity symbol data
   */
  public void setData(phiStruct stPHI) {
    // A null entry is accepted: stPHI is cleared, the fields keep their text, the panel receives
    // null and the button still turns to Modify.
    this.stPHI = stPHI;

    if (stPHI != null) {
      // Keeping the loaded key lets getData return the entry under its existing key instead of a
      // new one.
      sKEY = new String(stPHI.sKEY);
      dStart = stPHI.depthStart;
      dEnd = stPHI.depthEnd;
      txtStart.setText("" + dStart);
      txtEnd.setText("" + dEnd);
      dPHI = stPHI.dPHI;
      txtPHI.setText("" + stPHI.dPHI);
    }
    if (plot != null) plot.setData(stPHI);

    btnAdd.setText("Modify");
  }

  /**
   * set data for dispaying
   *
   * @param double dStart : start of depth range
   * @param double dEnd   : end of depth range
   */
  public void setDepthRange(double dStart, double dEnd) {
    // Only the stored values and their text change; getData writes them onto the entry later.
    this.dStart = dStart;
    txtStart.setText("" + this.dStart);
    this.dEnd = dEnd;
    txtEnd.setText("" + this.dEnd);
  }

  /**
   * add data to structure
   */
  public void add() {
    // The message string is the whole payload; no data is passed with it.
    if (notifier != null) notifier.notifyObservers(new String("ADD or MODIFY Porosity Data"));
  }

  /**
   * cancel data edit action
   */
  public void cancel() {
    if (notifier != null) notifier.notifyObservers(new String("Cancel Edit"));
  }

  /**
   * clear data - clear porosity parameter.  Do not clear depth
   */
  public void clear() {
    // Depths are kept; the entry is deleted and dropped so the next getData builds a new struct
    // with a new key, and the panel is reset with null.
    dPHI = 0;
    txtPHI.setText("0.0");

    if (stPHI != null) stPHI.delete();
    stPHI = null;

    if (plot != null) plot.setData(stPHI);
  }

  /**
   * Registered only by the constructors that take a notifier.
   */
  public class phiPlotSymbolFrame_WindowListener extends WindowAdapter {
    public void windowClosing(WindowEvent e) {
      if (notifier != null) notifier.notifyObservers(new String("Cancel Edit"));
    }
  }

  /**
   * close method
   */
  public void close() {
    // Every reference is released and the window disposed, so the frame must not be used after
    // close.
    notifier = null;

    stSymbols = null;

    if (plot != null) plot.close();
    plot = null;

    stPHI = null;
    sKEY = null;

    txtStart = null;
    txtEnd = null;
    txtPHI = null;

    btnAdd = null;
    btnClear = null;
    btnCancel = null;

    mExit = null;

    this.dispose();
  }

  /**
   * action listener for button events passed for processing
   *
   * @param java.awt.event.ActionEvent  ae - event
   */
  public void actionPerformed(ActionEvent ae) {
    // Each source is checked on its own; the Close menu item closes the window without sending any
    // message.
    if (ae.getSource() == btnAdd) add();
    if (ae.getSource() == btnClear) clear();
    if (ae.getSource() == btnCancel) cancel();
    if (ae.getSource() == mExit) close();
  }

  /**
   * focus listener event fired.  Call when one component loses focus
   *
   * @param java.awt.event.FocusEvent e - event
   */
  protected void focusLost(FocusEvent e) {
    // check becomes 1 only for events from the three text fields; other sources are ignored.
    int check = 0;
    String sMessage = new String("");
    String s = new String("");

    if (e.getSource() == txtStart) {
      check = 1;
      s = txtStart.getText();
      sMessage = new String("Start Depth Value is a Numeric Field");
    }

    if (e.getSource() == txtEnd) {
      check = 1;
      s = txtEnd.getText();
      sMessage = new String("End Depth Value is a Numeric Field");
    }

    if (e.getSource() == txtPHI) {
      check = 1;
      s = txtPHI.getText();
      sMessage = new String("Porosity Value is a Numeric Field");
    }

    if (check == 1) {
      // Non-numeric text shows an error and leaves the stored value as it was, e.g. typing "abc"
      // as porosity keeps the previous dPHI until the field is corrected.
      if (!cmnString.isNumeric(s)) {
        JOptionPane.showMessageDialog( null, sMessage, "ERROR", JOptionPane.ERROR_MESSAGE);
      }
      else {
        if (e.getSource() == txtStart) dStart = cmnString.stringToDouble(txtStart.getText());
        if (e.getSource() == txtEnd) dEnd = cmnString.stringToDouble(txtEnd.getText());
        if (e.getSource() == txtPHI) dPHI = cmnString.stringToDouble(txtPHI.getText());
      }
    }
  }
}
