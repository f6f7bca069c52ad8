/*
 * Stand-in for the simulation framework's two-state button: bound to a boolean, true shows
 * imageOn and mnemonicOn and runs actionOn when pressed, false the Off ones.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.Icon;

public class ControlTwoStateButton extends ControlButton {
  private boolean state = true;
  private Icon imageOn, imageOff;
  private char mnemonicOn, mnemonicOff;

  @Override protected String actionName() { return state ? "actionOn" : "actionOff"; }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "variable": state = toBoolean(value); break;
      case "imageOn": imageOn = icon(value); break;
      case "imageOff": imageOff = icon(value); break;
      case "mnemonicOn": mnemonicOn = value.toString().charAt(0); break;
      case "mnemonicOff": mnemonicOff = value.toString().charAt(0); break;
      default: super.apply(property, value); return;
    }
    button.setIcon(state ? imageOn : imageOff);
    button.setMnemonic(state ? mnemonicOn : mnemonicOff);
  }
}
