/*
 * Stand-in for the simulation framework's panel element: a JPanel with the layouts border, VBOX,
 * HBOX, GRID:rows,columns,hgap,vgap and FLOW:alignment,hgap,vgap.
 */
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel(new BorderLayout());

  @Override public Object getObject() { return panel; }

  @Override protected void apply(String property, Object value) {
    if (property.equals("layout")) panel.setLayout(layout(panel, value.toString()));
    else if (property.equals("borderType") && value.equals("LOWERED_ETCHED")) panel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    else applyCommon(panel, property, value);
  }

  @Override protected void addChild(ControlElement child, String position) { add(panel, child.getComponent(), position); }

  static LayoutManager layout(Container target, String spec) {
    String[] parts = spec.split("[:,]");
    switch (parts[0]) {
      case "VBOX": return new BoxLayout(target, BoxLayout.Y_AXIS);
      case "HBOX": return new BoxLayout(target, BoxLayout.X_AXIS);
      case "GRID": return new GridLayout(number(parts, 1), number(parts, 2), number(parts, 3), number(parts, 4));
      case "FLOW": return new FlowLayout((Integer) constant(FlowLayout.class, parts[1].trim().toUpperCase()), number(parts, 2), number(parts, 3));
      default: return new BorderLayout();
    }
  }

  private static int number(String[] parts, int index) { return Integer.parseInt(parts[index].trim()); }

  /** Adds a child; under a border layout at its position (center, north, south, east, west). */
  static void add(Container target, Component child, String position) {
    Object where = null;
    if (target.getLayout() instanceof BorderLayout && position != null) {
      where = position.substring(0, 1).toUpperCase() + position.substring(1).toLowerCase();
    }
    target.add(child, where);
    target.revalidate();
  }
}
