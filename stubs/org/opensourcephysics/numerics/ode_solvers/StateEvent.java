/*
 * Stand-in for the simulation framework's state event: it happens where evaluate falls through
 * zero (from positive to zero or below), located to getTolerance in the independent variable.
 */
package org.opensourcephysics.numerics.ode_solvers;

public interface StateEvent {
  double evaluate(double[] state);

  /** Works on the ODE's own state array; true ends the current step at the event. */
  boolean action();

  double getTolerance();

  int getMaxIterations();
}
