/*
 * Stand-in for the simulation framework's view interface, with only the calls that the program
 * and the stand-in make.
 */
package org.colos.ejs.library;

import java.awt.Component;

public interface View {
  void reset();

  void initialize();

  void update();

  void read();

  void read(String variable);

  /** The element's Swing component; for a window, its content pane. */
  Component getComponent(String name);
}
