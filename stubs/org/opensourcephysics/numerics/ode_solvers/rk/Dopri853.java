/*
 * Stand-in for the simulation framework's Dormand-Prince 8(5,3) solver, adaptive step: hands on to commons-math3.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.DormandPrince853Integrator;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public class Dopri853 implements SolverEngine {
  private static final double MINIMUM_STEP = 1.0e-12;

  @Override public FirstOrderIntegrator createIntegrator(double maxStep, double absoluteTolerance, double relativeTolerance) {
    return new DormandPrince853Integrator(MINIMUM_STEP, maxStep, absoluteTolerance, relativeTolerance);
  }
}
