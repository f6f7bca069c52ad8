/*
 * Stand-in for the simulation framework's slider element, bound both ways to a double variable.
 * Leaves out the slider's labels and formats.
 */
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
  private final JSliderDouble slider = new JSliderDouble();
  private double value, minimum = 0.0, maximum = 1.0;
  private int ticks;
  private boolean closest, pushing;

  public ControlSlider() {
    slider.addChangeListener(event -> {
      if (!pushing) userChanged("variable", slider.getDoubleValue(), "action");
    });
  }

  @Override public Object getObject() { return slider; }

  @Override protected void apply(String property, Object literal) {
    switch (property) {
      case "variable": value = toDouble(literal); break;
      case "minimum": minimum = toDouble(literal); break;
      case "maximum": maximum = toDouble(literal); break;
      case "ticks": ticks = (int) toDouble(literal); break;
      case "closest": closest = toBoolean(literal); break;
      default: applyCommon(slider, property, literal); return;
    }
    pushing = true;
    slider.setScale(minimum, maximum, ticks, closest);
    slider.setDoubleValue(value);
    pushing = false;
  }
}
