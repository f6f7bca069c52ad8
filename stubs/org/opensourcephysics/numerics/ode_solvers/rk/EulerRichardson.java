/*
 * Stand-in for the simulation framework's Euler-Richardson (midpoint) solver, fixed step: hands on to commons-math3.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.MidpointIntegrator;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public class EulerRichardson implements SolverEngine {
  @Override public FirstOrderIntegrator createIntegrator(double maxStep, double absoluteTolerance, double relativeTolerance) {
    return new MidpointIntegrator(maxStep);
  }
}
