/*
 * Stand-in for the simulation framework's frame element: a JFrame on the default screen. Closing
 * a frame whose "exit" is true ends the simulation and, unless in launcher mode, the program.
 * Leaves out the frame's menus and "waitForReset", which it accepts and ignores.
 */
package org.colos.ejs.library.control.swing;

import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;
import org.opensourcephysics.display.OSPRuntime;

public class ControlFrame extends ControlWindow {
  private final JFrame frame = new JFrame(EjsControl.getScreenConfiguration());
  private boolean exit;

  public ControlFrame() {
    Rectangle screen = frame.getGraphicsConfiguration().getBounds();
    frame.setLocation(screen.x, screen.y);
    frame.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override public void windowClosing(WindowEvent event) {
        if (!exit) return;
        invoke("onExit()");
        if (!OSPRuntime.isLauncherMode()) System.exit(0);
      }
    });
  }

  @Override public Object getObject() { return frame; }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "title": frame.setTitle(value.toString()); break;
      case "layout": frame.getContentPane().setLayout(ControlPanel.layout(frame.getContentPane(), value.toString())); break;
      case "size": frame.setSize(toDimension(value)); break;
      case "visible": setVisible(toBoolean(value)); break;
      case "background": frame.getContentPane().setBackground(toColor(value)); break;
      case "exit": exit = toBoolean(value); break;
      default: applyCommon((JComponent) frame.getContentPane(), property, value);
    }
  }

  @Override protected void addChild(ControlElement child, String position) {
    ControlPanel.add(frame.getContentPane(), child.getComponent(), position);
  }
}
