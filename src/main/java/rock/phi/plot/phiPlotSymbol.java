package rock.phi.plot;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Observable;

import mask.maskSymbolsListStruct;

import rock.phi.phiStruct;

/**
 * Porosity symbols list: one row per symbol with a P box, an S box, the symbol's image and its
 * description. A click in a box marks or unmarks that symbol as primary or secondary porosity in
 * the held phiStruct.
 */
public class phiPlotSymbol extends Canvas {
  public static final int    ROW     = 20;   // row height
  public static final int    IMAGE_W = 40;   // symbol image size
  public static final int    IMAGE_H = 14;

  private static final int   P_X     = 20;   // left edge of the P box
  private static final int   S_X     = 38;   // left edge of the S box
  private static final int   BOX     = 12;
  private static final int   IMAGE_X = 62;
  private static final int   TEXT_X  = 115;

  private Observable             notifier  = null;
  private maskSymbolsListStruct  stSymbols = null;
  private phiStruct              stPHI     = null;

  private int                    iWidth    = 350;

  /**
   * @param Observable            :  observable object
   * @param maskSymbolsListStruct :  symbols list
   */
  public phiPlotSymbol(Observable notifier, maskSymbolsListStruct stSymbols) {
    this.notifier = notifier;
    this.stSymbols = stSymbols;

    this.setBackground(Color.white);
    this.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) { select(e.getX(), e.getY()); }
    });
  }

  public void close() {
    notifier = null;
    stSymbols = null;
    stPHI = null;
  }

  public int getPlotWidth() { return iWidth; }
  public int getPlotHeight() { return count(stSymbols) * ROW + 10; }

  /**
   * getData - the held entry with its marks; a new one when none is held
   */
  public phiStruct getData() {
    if (stPHI == null) stPHI = new phiStruct();
    return stPHI;
  }

  /**
   * setData - show an entry's marks; null clears them
   */
  public void setData(phiStruct stPHI) {
    this.stPHI = stPHI;
    repaint();
  }

  /**
   * select - mark or unmark the symbol whose P or S box holds the point
   */
  private void select(int ix, int iy) {
    int i = (iy - 5) / ROW;
    if (iy < 5 || i >= count(stSymbols)) return;

    phiStruct st = getData();
    if (ix >= P_X && ix <= P_X + BOX) st.sPrimary = toggle(st.sPrimary, stSymbols.sID[i]);
    if (ix >= S_X && ix <= S_X + BOX) st.sSecondary = toggle(st.sSecondary, stSymbols.sID[i]);
    repaint();
  }

  /**
   * count - number of symbols in a list, 0 for none
   */
  public static int count(maskSymbolsListStruct st) {
    if (st == null || st.sID == null) return 0;
    return Math.min(st.iCount, st.sID.length);
  }

  /**
   * isMarked - true when the id is in the list of ids
   */
  public static boolean isMarked(String ids[], String id) {
    if (ids != null) {
      for (int i = 0; i < ids.length; i++) {
        if (ids[i].equals(id)) return true;
      }
    }
    return false;
  }

  /**
   * toggle - the list with the id removed if it was in it, or added if not
   */
  private static String[] toggle(String ids[], String id) {
    int    n = 0;
    String s[] = null;

    if (isMarked(ids, id)) {
      s = new String[ids.length - 1];
      for (int i = 0; i < ids.length; i++) {
        if (!ids[i].equals(id)) s[n++] = ids[i];
      }
    } else {
      n = (ids == null) ? 0 : ids.length;
      s = new String[n + 1];
      for (int i = 0; i < n; i++) s[i] = ids[i];
      s[n] = new String(id);
    }
    return s;
  }

  /**
   * drawSymbol - draw symbol i of the list at (ix, iy), its pattern repeated over the image
   */
  public static void drawSymbol(Graphics g, maskSymbolsListStruct st, int i, int ix, int iy) {
    String sRow = "";
    char   c    = ' ';

    g.setColor(Color.white);
    g.fillRect(ix, iy, IMAGE_W, IMAGE_H);
    g.setColor(new Color(st.iRGB[i][0], st.iRGB[i][1], st.iRGB[i][2]));
    for (int y = 0; y < IMAGE_H; y++) {
      sRow = st.sPattern[i][y % st.sPattern[i].length];
      for (int x = 0; x < IMAGE_W && sRow.length() > 0; x++) {
        c = sRow.charAt(x % sRow.length());
        if (c != '.' && c != ' ') g.fillRect(ix + x, iy + y, 1, 1);
      }
    }
    g.setColor(Color.black);
    g.drawRect(ix, iy, IMAGE_W, IMAGE_H);
  }

  public void paint(Graphics g) {
    int iy = 0;

    g.setColor(Color.white);
    g.fillRect(0, 0, getPlotWidth(), getPlotHeight());
    g.setFont(new Font("Dialog", Font.PLAIN, 11));
    for (int i = 0; i < count(stSymbols); i++) {
      iy = 5 + i * ROW;
      g.setColor(Color.black);
      g.drawRect(P_X, iy + 2, BOX, BOX);
      g.drawRect(S_X, iy + 2, BOX, BOX);
      if (stPHI != null && isMarked(stPHI.sPrimary, stSymbols.sID[i]))
        g.fillRect(P_X + 3, iy + 5, BOX - 5, BOX - 5);
      if (stPHI != null && isMarked(stPHI.sSecondary, stSymbols.sID[i]))
        g.fillRect(S_X + 3, iy + 5, BOX - 5, BOX - 5);
      drawSymbol(g, stSymbols, i, IMAGE_X, iy + 1);
      g.setColor(Color.black);
      g.drawString(stSymbols.sName[i], TEXT_X, iy + 13);
    }
  }
}
