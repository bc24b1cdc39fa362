/*
 * Wraps a phiPlotSymbol plot in a scrolling white panel below a legend line and a column header
 * for the primary and secondary porosity picks. The plot is made once in jbInit from the given
 * notifier and symbols list, and the scrolling area is sized from the width and height it reports.
 * getData and setData pass straight through to the plot, returning null or doing nothing once
 * close has cleared it.
 */
package rock.phi.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.util.Observable;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import mask.maskSymbolsListStruct;

import rock.phi.phiStruct;
import rock.phi.plot.phiPlotSymbol;

/**
 * porosity symbols GUI
 *
 */
public class phiPlotSymbolPanel extends Panel {
  private JFrame             parent = null;
  private Observable         notifier = null;

  private maskSymbolsListStruct  stSymbols = null;

  private int                iWidth = 0, iHeight = 0;

  private phiPlotSymbol      plot = null;

  private ScrollPane         scroll = new ScrollPane();
  private JPanel             panel = new JPanel();

  /**
   * standard constructor
   */
  public phiPlotSymbolPanel(JFrame parent, Observable notifier, maskSymbolsListStruct stSymbols) {
    super();
    try {
      this.parent = parent;
      this.notifier = notifier;
      this.stSymbols = stSymbols;
      jbInit();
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
    Panel panelMain = new Panel();
    JPanel panelTop = new JPanel();
    JPanel panelTop2 = new JPanel();
    JPanel panelBot = new JPanel();
    JLabel jlblHeader = new JLabel();
    JLabel jlblUnits = new JLabel();

    this.setLayout(new BorderLayout());
    panelMain.setLayout(new BorderLayout());

    plot = new phiPlotSymbol(notifier, stSymbols);
    iWidth = plot.getPlotWidth();
    iHeight = plot.getPlotHeight();

    this.panel.setLayout(new BorderLayout());
    // The preferred size is set only here, from the plot's size at construction.
    this.panel.setPreferredSize(new Dimension( iWidth, iHeight) );
    this.panel.setBackground(Color.white);
  
    panelTop.setLayout(new BorderLayout());
    panelTop2.setLayout(new BorderLayout());
    jlblHeader.setFont(new Font("Dialog", Font.BOLD, 11));
    jlblHeader.setText("    P  S   Image     Description");
    panelBot.setLayout(new BorderLayout());
    jlblUnits.setFont(new Font("Dialog", Font.ITALIC, 11));
    jlblUnits.setForeground(Color.gray);
    jlblUnits.setText("P=Primary Porosity; S=Secondary Porosity");
 
    this.add(panelMain, BorderLayout.CENTER);
    panelMain.add(scroll, BorderLayout.CENTER);
    // The ScrollPane holds the white panel, which holds the plot, so scrollbars appear when the
    // plot is larger than the visible area.
    scroll.add(this.panel, null);
    this.panel.add(plot, BorderLayout.CENTER);
    panelMain.add(panelTop, BorderLayout.NORTH);
    panelTop.add(panelTop2, BorderLayout.CENTER);
    panelTop2.add(jlblHeader, BorderLayout.WEST);
    // The legend row sits above the column header row.
    panelTop.add(panelBot, BorderLayout.NORTH);
    panelBot.add(jlblUnits, BorderLayout.WEST);
  }

  /**
   * close
   *
   * @param void
   * @return void
   */
  public void close() {
    parent = null;
    notifier = null;

    stSymbols = null;

    scroll = null;
    panel = null;

    // The plot is closed before its reference is dropped, so it can release its own resources.
    if (plot != null) plot.close();
    plot = null;
  }

  /**
   * getObject phiStruct object
   *
   * @param void
   * @return phiStruct data
   */
  public phiStruct getData() {
    phiStruct stPHI = null;

    if (plot != null) stPHI = plot.getData();

    return stPHI;
  }

  /**
   * setObject phiStruct object
   *
   * @param phiStruct data
   * @return void
   */
  public void setData(phiStruct stPHI) {
    if (plot != null) plot.setData(stPHI);
  }
}
