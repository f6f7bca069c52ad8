/*
 * Stand-in for the simulation framework's spring element.
 */
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.InteractiveSpring;

public class ControlSpring extends ControlInteractiveElement {
  public ControlSpring() { super(new InteractiveSpring()); }
}
