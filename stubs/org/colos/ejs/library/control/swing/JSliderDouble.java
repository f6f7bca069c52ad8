/*
 * Stand-in for the simulation framework's slider over doubles: a JSlider whose whole range maps
 * onto a range of doubles, with optional ticks to snap to.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JSlider;

public class JSliderDouble extends JSlider {
  private static final int RESOLUTION = 1000;
  private double minimum = 0.0, maximum = 1.0;
  private int ticks;
  private boolean closest;

  public JSliderDouble() { super(0, RESOLUTION, 0); }

  public double getDoubleValue() {
    double value = minimum + (maximum - minimum) * getValue() / RESOLUTION;
    if (!closest || ticks < 2) return value;
    double spacing = (maximum - minimum) / (ticks - 1);
    return minimum + Math.round((value - minimum) / spacing) * spacing;
  }

  public void setDoubleValue(double value) {
    setValue(maximum == minimum ? 0 : (int) Math.round((value - minimum) / (maximum - minimum) * RESOLUTION));
  }

  /** Sets the range of doubles and the number of ticks (none below 2); closest snaps to them. */
  void setScale(double minimum, double maximum, int ticks, boolean closest) {
    this.minimum = minimum;
    this.maximum = maximum;
    this.ticks = ticks;
    this.closest = closest;
    setPaintTicks(ticks >= 2);
    setMajorTickSpacing(ticks >= 2 ? RESOLUTION / (ticks - 1) : 0);
    setSnapToTicks(closest);
  }
}
