/*
 * Stand-in for the simulation framework's check box element, bound both ways to a boolean.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

public class ControlCheckBox extends ControlElement {
  private final JCheckBox box = new JCheckBox();

  public ControlCheckBox() {
    box.addActionListener(event -> userChanged("variable", box.isSelected(), "action"));
  }

  @Override public Object getObject() { return box; }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "variable": box.setSelected(toBoolean(value)); break;
      case "text": box.setText(value.toString()); break;
      case "mnemonic": box.setMnemonic(value.toString().charAt(0)); break;
      default: applyCommon(box, property, value);
    }
  }
}
