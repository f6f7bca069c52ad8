/*
 * Stand-in for the simulation framework's spring: a coil from x,y by sizex,sizey.
 */
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;

public class InteractiveSpring extends InteractiveElement {
  private static final int LOOPS = 8;
  private static final double RADIUS = 0.1; // world units

  public InteractiveSpring() { color = Color.BLACK; }

  @Override public void draw(Graphics2D g, AffineTransform world) {
    double length = Math.hypot(sizex, sizey);
    if (length == 0 || color == null) return;
    double nx = -sizey / length * RADIUS, ny = sizex / length * RADIUS;
    Path2D.Double coil = new Path2D.Double();
    coil.moveTo(x, y);
    for (int i = 1; i < 2 * LOOPS; i++) {
      double along = (double) i / (2 * LOOPS), side = i % 2 == 0 ? -1 : 1;
      coil.lineTo(x + along * sizex + side * nx, y + along * sizey + side * ny);
    }
    coil.lineTo(x + sizex, y + sizey);
    g.setColor(color);
    g.draw(world.createTransformedShape(coil));
  }
}
