/*
 * Stand-in for the simulation framework's arrow: from x,y by sizex,sizey, with a head.
 */
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;

public class InteractiveArrow extends InteractiveElement {
  private static final double HEAD = 8.0; // pixels

  public InteractiveArrow() { color = Color.BLACK; }

  @Override public void draw(Graphics2D g, AffineTransform world) {
    Point2D tail = world.transform(new Point2D.Double(x, y), null);
    Point2D tip = world.transform(new Point2D.Double(x + sizex, y + sizey), null);
    double dx = tip.getX() - tail.getX(), dy = tip.getY() - tail.getY(), length = Math.hypot(dx, dy);
    if (length == 0 || color == null) return;
    double head = Math.min(HEAD, length / 2), ux = dx / length * head, uy = dy / length * head;
    Path2D.Double arrowHead = new Path2D.Double();
    arrowHead.moveTo(tip.getX(), tip.getY());
    arrowHead.lineTo(tip.getX() - ux - uy / 2, tip.getY() - uy + ux / 2);
    arrowHead.lineTo(tip.getX() - ux + uy / 2, tip.getY() - uy - ux / 2);
    arrowHead.closePath();
    g.setColor(color);
    g.draw(new Line2D.Double(tail, tip));
    g.fill(arrowHead);
  }
}
