/*
 * Stand-in for the simulation framework's solver engine. Here an engine only builds the
 * commons-math3 integrator that does the work.
 */
package org.opensourcephysics.numerics.ode_solvers;

import org.apache.commons.math3.ode.FirstOrderIntegrator;

public interface SolverEngine {
  /**
   * @param maxStep the largest internal step, and the step of fixed-step methods
   */
  FirstOrderIntegrator createIntegrator(double maxStep, double absoluteTolerance, double relativeTolerance);
}
