/*
 * Stand-in for the simulation framework's drawable elements: a position, a size and colours in
 * world units, drawn through the panel's world-to-pixel transform. Leaves out dragging.
 */
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

public abstract class InteractiveElement {
  public double x, y, sizex, sizey;
  public boolean visible = true;
  public Color color = Color.BLUE, secondaryColor = Color.BLACK;

  public abstract void draw(Graphics2D g, AffineTransform world);
}
