/*
 * Stand-in for the simulation framework's drawable elements: position, size, visibility and
 * colours. "enabled" and "enabledSecondary" are accepted; the stand-in has no dragging.
 */
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveElement;

public abstract class ControlInteractiveElement extends ControlElement {
  private final InteractiveElement drawable;

  protected ControlInteractiveElement(InteractiveElement drawable) { this.drawable = drawable; }

  @Override public Object getObject() { return drawable; }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "x": drawable.x = toDouble(value); break;
      case "y": drawable.y = toDouble(value); break;
      case "sizex": drawable.sizex = toDouble(value); break;
      case "sizey": drawable.sizey = toDouble(value); break;
      case "visible": drawable.visible = toBoolean(value); break;
      case "color": drawable.color = toColor(value); break;
      case "secondaryColor": drawable.secondaryColor = toColor(value); break;
      default: break;
    }
  }
}
