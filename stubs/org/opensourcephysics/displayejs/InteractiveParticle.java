/*
 * Stand-in for the simulation framework's particle: a rectangle or an ellipse centred on x,y,
 * filled with color (none when null) and edged with secondaryColor.
 */
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

public class InteractiveParticle extends InteractiveElement {
  public boolean rectangle;

  @Override public void draw(Graphics2D g, AffineTransform world) {
    double left = x - sizex / 2, bottom = y - sizey / 2;
    Shape shape = world.createTransformedShape(rectangle ? new Rectangle2D.Double(left, bottom, sizex, sizey)
        : new Ellipse2D.Double(left, bottom, sizex, sizey));
    if (color != null) {
      g.setColor(color);
      g.fill(shape);
    }
    if (secondaryColor != null) {
      g.setColor(secondaryColor);
      g.draw(shape);
    }
  }
}
