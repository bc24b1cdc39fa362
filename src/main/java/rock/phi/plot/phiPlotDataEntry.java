package rock.phi.plot;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import mask.maskSymbolsListStruct;

import rock.phi.phiStruct;

/**
 * Porosity entry view: the symbols that the held phiStruct marks, primary (P) first and then
 * secondary (S), each with its image and description.
 */
public class phiPlotDataEntry extends Canvas {
  private maskSymbolsListStruct  stSymbols = null;
  private phiStruct              stPHI     = null;

  private int                    iWidth    = 350;

  /**
   * @param maskSymbolsListStruct :  symbols list
   */
  public phiPlotDataEntry(maskSymbolsListStruct stSymbols) {
    this.stSymbols = stSymbols;
    this.setBackground(Color.white);
  }

  public int getPlotWidth() { return iWidth; }
  public int getPlotHeight() { return rows() * phiPlotSymbol.ROW + 10; }

  public phiStruct getData() { return stPHI; }

  public void setData(phiStruct stPHI) {
    this.stPHI = stPHI;
    repaint();
  }

  /**
   * rows - number of marks on symbols of the list, primary and secondary
   */
  private int rows() {
    int n = 0;
    for (int i = 0; stPHI != null && i < phiPlotSymbol.count(stSymbols); i++) {
      if (phiPlotSymbol.isMarked(stPHI.sPrimary, stSymbols.sID[i])) n++;
      if (phiPlotSymbol.isMarked(stPHI.sSecondary, stSymbols.sID[i])) n++;
    }
    return n;
  }

  public void paint(Graphics g) {
    int    iy  = 5;
    String ids[] = null;

    g.setColor(Color.white);
    g.fillRect(0, 0, getPlotWidth(), getPlotHeight());
    if (stPHI == null) return;

    g.setFont(new Font("Dialog", Font.BOLD, 11));
    for (int j = 0; j < 2; j++) {
      ids = (j == 0) ? stPHI.sPrimary : stPHI.sSecondary;
      for (int i = 0; i < phiPlotSymbol.count(stSymbols); i++) {
        if (phiPlotSymbol.isMarked(ids, stSymbols.sID[i])) {
          g.setColor(Color.black);
          g.drawString((j == 0) ? "P" : "S", 10, iy + 13);
          phiPlotSymbol.drawSymbol(g, stSymbols, i, 30, iy + 1);
          g.setColor(Color.black);
          g.drawString(stSymbols.sName[i], 85, iy + 13);
          iy += phiPlotSymbol.ROW;
        }
      }
    }
  }
}
