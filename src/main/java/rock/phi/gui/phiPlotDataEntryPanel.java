package rock.phi.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.ScrollPane;

import javax.swing.JPanel;

import mask.maskSymbolsListStruct;

import rock.phi.phiStruct;
import rock.phi.plot.phiPlotDataEntry;

/**
 * porosity log data entry GUI
 * assign assuming porosity at each depth to build
 * manually a porosity symbols list
 */
public class phiPlotDataEntryPanel extends Panel {
  private int                iWidth = 0, iHeight = 0;

  private maskSymbolsListStruct  stSymbols = null;
  private phiPlotDataEntry   plot = null;

  private ScrollPane         scroll = new ScrollPane();
  private JPanel             panel = new JPanel();

  /**
   * standard constructor
   */
  public phiPlotDataEntryPanel(maskSymbolsListStruct stSymbols) {
    super();
    try {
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

    setLayout(new BorderLayout());
    panelMain.setLayout(new BorderLayout());

    plot = new phiPlotDataEntry(stSymbols);
    iWidth = plot.getPlotWidth();
    iHeight = plot.getPlotHeight();

    this.panel.setLayout(new BorderLayout());
    // Sizing the inner panel to the plot lets the scroll pane scroll when the plot is larger than
    // the visible area.
    this.panel.setPreferredSize(new Dimension( iWidth, iHeight) );
    this.panel.setBackground(Color.white);
  
    add(panelMain, BorderLayout.CENTER);
    panelMain.add(scroll, BorderLayout.CENTER);
    scroll.add(this.panel, null);
    this.panel.add(plot, BorderLayout.CENTER);
  }

  /**
   * close
   *
   * @param void
   * @return void
   */
  public void close() {
    // After close, getData returns null because the plot reference is gone.
    scroll = null;
    panel = null;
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
    if (plot != null) {
      plot.setData(stPHI);
      // New data can change the plot's size, so the size is read again and the preferred size
      // updated to keep the scroll range right.
      iWidth = plot.getPlotWidth();
      iHeight = plot.getPlotHeight();
      panel.setPreferredSize(new Dimension( iWidth, iHeight) );
    }
    // Lays out again so the new preferred size takes effect straight away.
    scroll.doLayout();
    panel.doLayout();
  }
}
