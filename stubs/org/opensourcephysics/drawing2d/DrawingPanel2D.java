/*
 * Stand-in for the simulation framework's 2D drawing panel: draws its elements in order in a world
 * box; square uses one scale on both axes, widening the shorter range about its centre. A box of
 * no width or height draws nothing. Leaves out axes, zooming and the coordinates display.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.opensourcephysics.displayejs.InteractiveElement;

public class DrawingPanel2D extends JPanel {
  public double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;
  public boolean square;
  private final List<InteractiveElement> drawables = new ArrayList<>();

  public DrawingPanel2D() { setBackground(Color.WHITE); }

  public void addDrawable(InteractiveElement drawable) { drawables.add(drawable); }

  /** The world-to-pixel transform, or null when the box or the panel has no area. */
  public AffineTransform worldTransform() {
    double width = maximumX - minimumX, height = maximumY - minimumY;
    if (!(width > 0 && height > 0) || getWidth() == 0 || getHeight() == 0) return null;
    double sx = getWidth() / width, sy = getHeight() / height, left = minimumX, top = maximumY;
    if (square) {
      sx = sy = Math.min(sx, sy);
      left = (minimumX + maximumX - getWidth() / sx) / 2;
      top = (minimumY + maximumY + getHeight() / sy) / 2;
    }
    return new AffineTransform(sx, 0, 0, -sy, -left * sx, top * sy);
  }

  @Override protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    AffineTransform world = worldTransform();
    if (world == null) return;
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (InteractiveElement drawable : drawables) if (drawable.visible) drawable.draw(g2, world);
    g2.dispose();
  }
}
