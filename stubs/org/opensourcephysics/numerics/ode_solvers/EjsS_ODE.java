/*
 * Stand-in for the simulation framework's ODE interface: the state array (its last entry is the
 * independent variable) and its rate, as the generated model provides them.
 */
package org.opensourcephysics.numerics.ode_solvers;

public interface EjsS_ODE {
  double[] getState();

  void getRate(double[] state, double[] rate);

  void initializeSolver();

  InterpolatorEventSolver getEventSolver();

  void setSolverClass(Class<?> solverClass);

  String setSolverClass(String solverClassName);
}
