/*
 * Stand-in for the simulation framework's event solver. It advances the ODE's own state array in
 * place with a commons-math3 integrator built by the solver engine, and hands the state events to
 * commons-math3's event handling. A failure of the integrator sets an error code and message
 * instead of throwing. Leaves out the choice of interpolation and first-step estimation, which it
 * accepts and ignores: commons-math3 estimates the first step of every call.
 */
package org.opensourcephysics.numerics.ode_solvers;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.exception.MathIllegalArgumentException;
import org.apache.commons.math3.exception.MathIllegalStateException;
import org.apache.commons.math3.exception.MaxCountExceededException;
import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.events.EventHandler;
import org.apache.commons.math3.ode.sampling.StepHandler;
import org.apache.commons.math3.ode.sampling.StepInterpolator;

public class InterpolatorEventSolver {
  public enum ERROR { NO_ERROR, INTERNAL_SOLVER_ERROR }

  private final SolverEngine engine;
  private final EjsS_ODE ode;
  private final List<StateEvent> events = new ArrayList<>();
  private double stepSize, internalStepSize, absoluteTolerance = 1.0e-6, relativeTolerance = 1.0e-6;
  private int maximumInternalSteps = 10000;
  private ERROR errorCode = ERROR.NO_ERROR;
  private String errorMessage = "";
  private boolean stoppedByEvent;

  public InterpolatorEventSolver(SolverEngine engine, EjsS_ODE ode) {
    this.engine = engine;
    this.ode = ode;
  }

  public void initialize(double stepSize) {
    this.stepSize = internalStepSize = stepSize;
    clearError();
  }

  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  /** The largest internal step, and the step of fixed-step methods. */
  public void setInternalStepSize(double internalStepSize) { this.internalStepSize = internalStepSize; }

  public double getInternalStepSize() { return internalStepSize; }

  public void setTolerances(double absoluteTolerance, double relativeTolerance) {
    this.absoluteTolerance = absoluteTolerance;
    this.relativeTolerance = relativeTolerance;
  }

  public void setMaximumInternalSteps(int steps) { maximumInternalSteps = steps; }

  public void addEvent(StateEvent event) { events.add(event); }

  public void removeAllEvents() { events.clear(); }

  // Every step starts afresh from the ODE's state array, so there is no history to discard: after
  // a change of the state, from within or from outside, reinitializing clears the error alone.

  public void reinitialize() { clearError(); }

  public void userReinitialize() { clearError(); }

  public void setEstimateFirstStep(boolean estimate) { }

  public void setEnableExceptions(boolean enable) { }

  public void setBestInterpolation(boolean best) { }

  /** Advances the state by the step size, or up to an event whose action returns true. */
  public double step() { return advance(stepSize); }

  /** Advances the state by one largest internal step. */
  public double maxStep() { return advance(internalStepSize); }

  public double getIndependentVariableValue() {
    double[] state = ode.getState();
    return state[state.length - 1];
  }

  public ERROR getErrorCode() { return errorCode; }

  public String getErrorMessage() { return errorMessage; }

  private void clearError() {
    errorCode = ERROR.NO_ERROR;
    errorMessage = "";
  }

  private double advance(double interval) {
    clearError();
    double[] state = ode.getState(), reached = state.clone(), end = new double[state.length];
    double start = state[state.length - 1], largestStep = Math.abs(internalStepSize);
    FirstOrderIntegrator integrator = engine.createIntegrator(largestStep, absoluteTolerance, relativeTolerance);
    for (StateEvent event : events) {
      integrator.addEventHandler(new Crossing(event, state), largestStep, event.getTolerance(), event.getMaxIterations());
    }
    int[] steps = { 0 };
    integrator.addStepHandler(new StepHandler() {
      @Override public void init(double t0, double[] y0, double t) { }

      @Override public void handleStep(StepInterpolator interpolator, boolean isLast) {
        interpolator.setInterpolatedTime(interpolator.getCurrentTime());
        System.arraycopy(interpolator.getInterpolatedState(), 0, reached, 0, reached.length);
        if (++steps[0] > maximumInternalSteps) throw new MaxCountExceededException(maximumInternalSteps);
      }
    });
    stoppedByEvent = false;
    FirstOrderDifferentialEquations equations = new FirstOrderDifferentialEquations() {
      @Override public int getDimension() { return state.length; }

      @Override public void computeDerivatives(double t, double[] y, double[] rate) { ode.getRate(y, rate); }
    };
    try {
      integrator.integrate(equations, start, state.clone(), start + interval, end);
      // An action that ended the step has left its state in the array already.
      if (!stoppedByEvent) System.arraycopy(end, 0, state, 0, state.length);
    } catch (MathIllegalStateException | MathIllegalArgumentException exc) {
      System.arraycopy(reached, 0, state, 0, state.length);
      errorCode = ERROR.INTERNAL_SOLVER_ERROR;
      errorMessage = "The solver failed at t = " + reached[reached.length - 1] + ": " + exc.getLocalizedMessage();
    }
    return state[state.length - 1];
  }

  /** A state event for commons-math3: it happens where evaluate falls from positive to zero or below. */
  private final class Crossing implements EventHandler {
    private final StateEvent event;
    private final double[] state;

    Crossing(StateEvent event, double[] state) {
      this.event = event;
      this.state = state;
    }

    @Override public void init(double t0, double[] y0, double t) { }

    // Zero counts as fallen through, so that a step ending exactly at zero still has its event.
    @Override public double g(double t, double[] y) {
      double value = event.evaluate(y);
      return value > 0 ? value : Math.min(value, -Double.MIN_VALUE);
    }

    @Override public Action eventOccurred(double t, double[] y, boolean increasing) {
      if (increasing) return Action.CONTINUE;
      System.arraycopy(y, 0, state, 0, state.length);
      stoppedByEvent = event.action();
      return stoppedByEvent ? Action.STOP : Action.RESET_STATE;
    }

    @Override public void resetState(double t, double[] y) { System.arraycopy(state, 0, y, 0, y.length); }
  }
}
