/*
 * Stand-in for the simulation framework's window element: windows can be kept hidden while a
 * model is built, and a window whose content a caller places is never shown. Leaves out dialogs
 * and the window's menus.
 */
package org.colos.ejs.library.control.swing;

import java.awt.Component;
import java.awt.Window;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

public abstract class ControlWindow extends ControlElement {
  private static boolean keepHidden;
  private static final Set<Window> waiting = new LinkedHashSet<>();
  private boolean captured;

  /** While true, windows set visible stay hidden; set back to false, they appear. */
  public static void setKeepHidden(boolean hidden) {
    keepHidden = hidden;
    if (!hidden) EjsControl.runOnEventThread(() -> {
      for (Window window : waiting) window.setVisible(true);
      waiting.clear();
    });
  }

  /** Shows or hides a window, or keeps it waiting while windows are kept hidden. */
  public static void showWindow(Window window, boolean visible) {
    waiting.remove(window);
    if (visible && keepHidden) waiting.add(window);
    else window.setVisible(visible);
  }

  protected void setVisible(boolean visible) {
    if (!captured) showWindow((Window) getObject(), visible);
  }

  /** Hands the window's content to a caller that places it; the window is never shown. */
  public JComponent capture() {
    captured = true;
    showWindow((Window) getObject(), false);
    return (JComponent) getComponent();
  }

  /** The content pane. */
  @Override public Component getComponent() { return ((RootPaneContainer) getObject()).getContentPane(); }
}
