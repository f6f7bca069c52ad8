/*
 * Stand-in for the simulation framework's label element.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.colos.ejs.library.control.ControlElement;

public class ControlLabel extends ControlElement {
  private final JLabel label = new JLabel();

  @Override public Object getObject() { return label; }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "text": label.setText(value.toString()); break;
      case "alignment": label.setHorizontalAlignment((Integer) constant(SwingConstants.class, value.toString())); break;
      case "font": label.setFont(toFont(value)); break;
      case "background":
        label.setOpaque(true);
        applyCommon(label, property, value);
        break;
      default: applyCommon(label, property, value);
    }
  }
}
