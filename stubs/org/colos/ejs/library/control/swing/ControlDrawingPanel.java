/*
 * Stand-in for the simulation framework's drawing panel element: a fixed world box (autoscale is
 * accepted and stays off), one scale on both axes when square, and an action on mouse press.
 * Leaves out axes, coordinates display, zooming and dragging.
 */
package org.colos.ejs.library.control.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel = new DrawingPanel2D();

  public ControlDrawingPanel() {
    panel.addMouseListener(new MouseAdapter() {
      @Override public void mousePressed(MouseEvent event) { userChanged(null, null, "pressaction"); }
    });
  }

  @Override public Object getObject() { return panel; }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "minimumX": panel.minimumX = toDouble(value); break;
      case "maximumX": panel.maximumX = toDouble(value); break;
      case "minimumY": panel.minimumY = toDouble(value); break;
      case "maximumY": panel.maximumY = toDouble(value); break;
      case "square": panel.square = toBoolean(value); break;
      default: applyCommon(panel, property, value);
    }
  }

  @Override protected void addChild(ControlElement child, String position) {
    panel.addDrawable((InteractiveElement) child.getObject());
  }
}
