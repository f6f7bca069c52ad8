/*
 * Stand-in for the simulation framework's particle element; style RECTANGLE, else an ellipse.
 */
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.InteractiveParticle;

public class ControlParticle extends ControlInteractiveElement {
  public ControlParticle() { super(new InteractiveParticle()); }

  @Override protected void apply(String property, Object value) {
    if (property.equals("style")) ((InteractiveParticle) getObject()).rectangle = value.equals("RECTANGLE");
    else super.apply(property, value);
  }
}
