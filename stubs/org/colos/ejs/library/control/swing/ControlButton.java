/*
 * Stand-in for the simulation framework's button element: an image, a mnemonic, and an action
 * when pressed.
 */
package org.colos.ejs.library.control.swing;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

public class ControlButton extends ControlElement {
  protected final JButton button = new JButton();

  public ControlButton() {
    button.addActionListener(event -> userChanged(null, null, actionName()));
  }

  /** The action that a press runs. */
  protected String actionName() { return "action"; }

  @Override public Object getObject() { return button; }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "image": button.setIcon(icon(value)); break;
      case "mnemonic": button.setMnemonic(value.toString().charAt(0)); break;
      case "enabled": button.setEnabled(toBoolean(value)); break;
      default: applyCommon(button, property, value);
    }
  }

  protected static Icon icon(Object path) {
    URL url = ResourceLoader.getURL(path.toString());
    return url == null ? null : new ImageIcon(url);
  }
}
