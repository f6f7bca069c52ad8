/*
 * Tests the run loop through the view's buttons, each on a fresh model that Gui.newModel builds
 * paused and back at its initial values. Some tests let the Swing timer drive the run and wait for
 * it in real time. Others step on the event thread until the simulation pauses itself, for at most
 * 2000 steps.
 */
package users.ehu.jma.oscillations.inelastic_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static users.ehu.jma.oscillations.inelastic_pkg.Gui.click;
import static users.ehu.jma.oscillations.inelastic_pkg.Gui.onEdt;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

/** The run loop, the solver's events and the five buttons, driven as the buttons drive them. */
class RunTest {
  private final inelastic model = Gui.newModel();
  private final inelasticView view = model._view;

  @Test
  void startHitsTheWallOnceAndPausesPastTheEdgeKeepingTheEnergy() {
    List<Double> energies = new ArrayList<>();
    // A 5 ms Swing timer samples Gui.energy on the event thread between steps. The initial x=1,
    // y=3, L=2, vx=vy=-1 and alpha=0.5 give 0.5 + 0.25 + 0 = 0.75, and every sample must match
    // this within 1e-5.
    Timer sampler = onEdt(() -> new Timer(5, event -> energies.add(Gui.energy(model))));
    Gui.run(sampler::start);
    click(view.startButton);
    assertTrue(model._simulation.isPlaying());
    Gui.waitUntil("the run to pause by itself", model::_isPaused);
    Gui.run(sampler::stop);
    assertEquals(1, model.ncol);
    assertTrue(model.computed);
    assertEquals(1.0 / 3.0, model._method_for_vxValue_variable(), 1e-4);
    // The run stops by itself near x = 8.75 and t = 25.7, after a single hit and with a
    // restitution readout of 1/3.
    assertEquals(8.75, model.x, 1e-3);
    assertEquals(25.7, model.t, 0.1);
    assertTrue(energies.size() > 100);
    for (double energy : energies) assertEquals(0.75, energy, 1e-5);
  }

  @Test
  void equalMassesHitTwiceAndLeaveWithTheirSpeed() {
    // With alpha 1 the run hits the wall twice and the readout comes out as 1.0.
    Gui.type(view.Alphavalue, "1");
    click(view.startButton);
    Gui.runUntilPaused(model);
    assertEquals(2, model.ncol);
    assertEquals(1.0, model._method_for_vxValue_variable(), 1e-4);
  }

  @Test
  void stopOnCollisionPausesAtTheHit() {
    // stopCol pauses the run at the hit, where x is zero within the model's tol.
    click(view.stopCol);
    click(view.startButton);
    Gui.runUntilPaused(model);
    assertEquals(1, model.ncol);
    assertEquals(0.0, model.x, model.tol);
  }

  @Test
  void tooShortASpringAlertsOverTheWindowAndPauses() {
    // With L = 0.5 the gap y - x closes to zero, and a "Spring too short" alert owned by the main
    // window opens.
    Gui.type(view.Lvalue, "0.5");
    click(view.startButton);
    Gui.runUntilPaused(model);
    assertEquals(0.0, model.y - model.x, 1e-3);
    JDialog alert = Gui.dialog("Spring too short");
    assertSame(view.Main, alert.getOwner());
    Gui.run(alert::dispose);
  }

  @Test
  void aSolverFailureAsksWhetherToIgnoreGoOnOrPause() throws Exception {
    model._setPageEnabled("Infinity", false);
    Gui.type(view.dtValue, "1e6");
    click(view.startButton);
    // With "Infinity" off and dt = 1e6 the solver fails. No keeps the run playing and asks again,
    // Cancel pauses, and after Continue, Yes ignores further errors, so t keeps rising and no
    // dialog is left showing.
    Gui.answer(Gui.dialog("Ignore further errors"), "No");
    JDialog next = Gui.dialog("Ignore further errors");
    assertTrue(onEdt(model._simulation::isPlaying));
    Gui.answer(next, "Cancel");
    Gui.waitUntil("the pause", model::_isPaused);
    click(view.continueButton);
    Gui.answer(Gui.dialog("Ignore further errors"), "Yes");
    double t = model.t;
    Thread.sleep(1000);
    assertTrue(onEdt(() -> model._simulation.isPlaying() && model.t > t));
    for (Window window : Window.getWindows()) assertFalse(window instanceof JDialog && window.isShowing());
  }

  @Test
  void continueGoesOnInitialAndResetGoBack() {
    click(view.startButton);
    Gui.run(() -> { for (int i = 0; i < 15; i++) model._simulation.step(); });
    // While the run plays, continue and initial are disabled.
    assertFalse(view.continueButton.isEnabled());
    assertFalse(view.initialButton.isEnabled());
    click(view.startButton);
    double t = model.t;
    click(view.continueButton);
    Gui.run(model._simulation::step);
    // After a pause and a continue, one step adds dt = 0.1 to t.
    assertEquals(t + 0.1, model.t, 1e-9);
    click(view.startButton);
    click(view.initialButton);
    // initial restores the starting state, while reset restores alpha, L and dt to 0.5, 2 and 0.1
    // and starts play again.
    assertEquals(List.of(1.0, 3.0, -1.0, -1.0, -1.0, 0), List.of(model.x, model.y, model.vx, model.vy, model.t, model.ncol));
    Gui.type(view.Alphavalue, "2");
    Gui.type(view.Lvalue, "3");
    Gui.type(view.dtValue, "0.2");
    click(view.resetButton);
    assertEquals(List.of(0.5, 2.0, 0.1), List.of(model.alpha, model.L, model.dt));
    assertTrue(model._simulation.isPlaying());
  }
}
