/*
 * Stand-in for the simulation framework's advisory interface for Velocity Verlet. The stand-in
 * has no Verlet solver, so nothing reads it.
 */
package org.opensourcephysics.numerics.ode_solvers.symplectic;

public interface VelocityVerletSavvy {
  boolean isAccelerationIndependentOfVelocity();
}
