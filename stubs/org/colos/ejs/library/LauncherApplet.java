/*
 * Stand-in for the simulation framework's applet base class. It can capture a window of the
 * model into the applet. Leaves out the launcher's menus and its separate-window mode.
 */
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;

import javax.swing.JApplet;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;

@SuppressWarnings({ "deprecation", "removal" })
public abstract class LauncherApplet extends JApplet {
  protected Model _model;
  protected Simulation _simulation;
  protected View _view;

  /** The frame that holds this applet, or null. */
  public Frame getParentFrame() {
    for (Component c = getParent(); c != null; c = c.getParent()) if (c instanceof Frame) return (Frame) c;
    return null;
  }

  /** Moves the content of the model's named window into this applet; the window stays hidden. */
  public void captureWindow(Model model, String name) {
    ControlWindow window = (ControlWindow) ((EjsControl) model._getView()).getElement(name);
    getContentPane().add(window.capture(), BorderLayout.CENTER);
    validate();
  }

  public abstract void _reset();

  public abstract void _initialize();
}
