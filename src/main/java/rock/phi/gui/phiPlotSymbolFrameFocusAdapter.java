/*
 * Forwards focus-lost events from the frame's text fields to phiPlotSymbolFrame.focusLost, which
 * is protected and so reachable from this class in the same package.
 */
package rock.phi.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class phiPlotSymbolFrameFocusAdapter extends FocusAdapter {
  phiPlotSymbolFrame adaptee;

  phiPlotSymbolFrameFocusAdapter(phiPlotSymbolFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.focusLost(e);
  }
}
