/*
 * Tests what main does with its command-line options and with system properties, and the public
 * calls the model offers for pages and solvers. The start helper runs main and returns the newest
 * frame titled "Inelastic collision", so each call within a test is checked on its own window. The
 * printed helper swaps System.out or System.err for a buffer while an action runs and restores the
 * stream in finally. The window-closing test runs a child JVM, because closing the main window
 * outside launcher mode ends the process.
 */
package users.ehu.jma.oscillations.inelastic_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static users.ehu.jma.oscillations.inelastic_pkg.Gui.onEdt;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.numerics.ode_solvers.InterpolatorEventSolver;
import org.opensourcephysics.numerics.ode_solvers.rk.RK4;

/** The command-line options, the system properties and the model's public calls. */
class OptionsTest {

  /**
   * main can run many times in one JVM, and each call opens another frame; the title lookup picks
   * the latest of them.
   */
  private static JFrame start(String... args) {
    inelastic.main(args);
    return (JFrame) Gui.frame("Inelastic collision");
  }

  /** What the action prints on the stream. */
  private static String printed(boolean errors, Runnable action) {
    // The capture stream flushes on each write and encodes UTF-8, which matches the decoding on
    // return.
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    PrintStream saved = errors ? System.err : System.out, capture = new PrintStream(bytes, true, StandardCharsets.UTF_8);
    if (errors) System.setErr(capture); else System.setOut(capture);
    try {
      action.run();
    } finally {
      // Restoring the stream in finally puts the real stream back even when the action throws.
      if (errors) System.setErr(saved); else System.setOut(saved);
    }
    return bytes.toString(StandardCharsets.UTF_8);
  }

  @Test
  void lookAndFeelAndWindowDecorationsFollowTheOptions() {
    start("-_lookAndFeel", "Nimbus");
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    // Every window is disposed before the switch to Metal, so the later frames are built under the
    // new look and feel.
    Gui.run(() -> { for (Window window : Window.getWindows()) window.dispose(); });
    JFrame plain = start("-_lookAndFeel", "Metal", "-_doNotDecorateWindows");
    // -_doNotDecorateWindows leaves the native frame border, while -_decorateWindows makes the
    // frame undecorated so that the Metal root pane draws a FRAME-style border.
    assertFalse(plain.isUndecorated());
    assertEquals(JRootPane.NONE, plain.getRootPane().getWindowDecorationStyle());
    JFrame decorated = start("-_lookAndFeel", "Metal", "-_decorateWindows");
    assertTrue(decorated.isUndecorated());
    assertEquals(JRootPane.FRAME, decorated.getRootPane().getWindowDecorationStyle());
    // An unknown look-and-feel name is reported on System.err with the name in the message, and
    // Metal, the one already set, stays in use.
    assertTrue(printed(true, () -> start("-_lookAndFeel", "NoSuchLook")).contains("NoSuchLook"));
    assertEquals("Metal", UIManager.getLookAndFeel().getName());
  }

  /** Builds the model as main does, closes its window, then reports and exits with 3. */
  public static final class CloseMainWindow {
    public static void main(String[] args) {
      inelastic model = Gui.newModel();
      // WINDOW_CLOSING is dispatched on the event thread, as a click on the close box would do. If
      // the process survives, the printed line shows whether play still runs after the close and
      // whether the window is still displayable.
      Gui.run(() -> model._view.Main.dispatchEvent(new WindowEvent((JFrame) model._view.Main, WindowEvent.WINDOW_CLOSING)));
      model._play();
      System.out.println("playing " + model._simulation.isPlaying() + ", window " + model._view.Main.isDisplayable());
      System.exit(3);
    }
  }

  private static String closeMainWindow(String... properties) throws Exception {
    // The child uses the same java binary and class path as the tests; the properties go before
    // the main class so that they become -D system properties of the child.
    List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path")));
    command.addAll(List.of(properties));
    command.add(CloseMainWindow.class.getName());
    // The child's stderr goes to the test console; its stdout is read to the end, and then waitFor
    // gives the exit code, and the two are joined as "code: output".
    Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
    String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
    return process.waitFor() + ": " + output;
  }

  @Test
  void closingTheWindowEndsTheProgramUnlessInLauncherMode() throws Exception {
    // Without the launcher property, closing the window ends the child with code 0 before it
    // prints anything. With org.osp.launcher=true the child reaches its println and exits with
    // code 3, showing that the run stopped and the window was disposed.
    assertEquals("0: ", closeMainWindow());
    assertEquals("3: playing false, window false", closeMainWindow("-Dorg.osp.launcher=true"));
  }

  @Test
  void aScreenThatDoesNotExistOrIsNoNumberChangesNothing() {
    Object first = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()[0];
    for (String screen : new String[] { "9", "x" }) {
      // "9" names a screen that is not present and "x" is not a number; in both cases the main
      // frame stays on the first screen device.
      System.setProperty("screen", screen);
      Frame main = start();
      assertSame(first, main.getGraphicsConfiguration().getDevice());
    }
  }

  @Test
  void pagesTurnTheirPartOfTheModelOnAndOff() {
    inelastic model = Gui.newModel();
    Runnable run = () -> { for (int i = 0; i < 20; i++) model._simulation.step(); };
    Gui.run(() -> {
      // With "Collision" off there is no wall event, so after 20 steps the body has crossed x = 0
      // and ncol is still 0.
      model._setPageEnabled("Collision", false);
      run.run();
      assertTrue(model.x < 0 && model.ncol == 0, "the body passes through the wall");
      // The page name "Intial values" is matched exactly as written; with that page off,
      // _initialize leaves x below zero.
      model._setPageEnabled("Intial values", false);
      model._initialize();
      assertTrue(model.x < 0, "no initial values");
      model._reset();
      // Turning on "Greek" and initializing relabels the fields as "α = 0.5" and "Δt = 0.1".
      model._setPageEnabled("Greek", true);
      model._initialize();
      assertEquals(List.of("\u03B1 = 0.5", "\u0394t = 0.1"), List.of(model._view.Alphavalue.getText(), model._view.dtValue.getText()));
      // With "Dynamical system" off, steps do not advance time, so t stays at its initial -1.0.
      model._setPageEnabled("Dynamical system", false);
      run.run();
      assertEquals(-1.0, model.t);
      model._setPageEnabled("Dynamical system", true);
      // With "Spring" off and L = 0.5, y falls below x and the run keeps playing, instead of
      // stopping at the too-short check that RunTest expects.
      model._setPageEnabled("Spring", false);
      model.L = 0.5;
      model._initialize();
      model._play();
      run.run();
      assertTrue(model._simulation.isPlaying() && model.y < model.x, "no pause when too short");
      model._pause();
      // With "Alpha" off, _updateModel keeps an alpha of 0 as it is.
      model._setPageEnabled("Alpha", false);
      model.alpha = 0;
      model._updateModel();
      assertEquals(0.0, model.alpha);
    });
    // An unknown page name prints "Page not found" on System.out rather than throwing; this call
    // runs off the event thread so that printed can swap the stream around it.
    assertTrue(printed(false, () -> model._setPageEnabled("Gravity", true)).contains("Page not found: Gravity"));
  }

  @Test
  void solversLoadByNameAndStillHitTheWallAndLeave() {
    inelastic model = Gui.newModel();
    String pack = "org.opensourcephysics.numerics.ode_solvers.rk.";
    // Each row holds the name passed in and the class expected in the rk package, so "Runge-Kutta"
    // also loads RK4.
    String[][] solvers = { { "RK4", "RK4" }, { "Runge-Kutta", "RK4" }, { "Euler", "Euler" }, { "Euler-Richardson", "EulerRichardson" },
        { "Dopri5", "Dopri5" }, { "Dopri853", "Dopri853" } };
    for (String[] solver : solvers) {
      InterpolatorEventSolver before = model._getEventSolver("Dynamical system");
      assertEquals(pack + solver[1], model._setSolverClass("Dynamical system", solver[0]));
      // Each successful load installs a new event solver instance.
      assertNotSame(before, model._getEventSolver("Dynamical system"));
      Gui.run(() -> {
        model._initialize();
        for (int i = 0; i < 30; i++) model._simulation.step();
      });
      assertEquals(1, model.ncol, solver[0]);
      // Every solver, after _initialize and 30 steps, gives one collision and a restitution
      // readout of 1/3 within 1e-3.
      assertEquals(1.0 / 3.0, model._method_for_vxValue_variable(), 1e-3, solver[0]);
    }
    InterpolatorEventSolver kept = model._getEventSolver("Dynamical system");
    assertNull(model._setSolverClass("Dynamical system", "NoSuchMethod"));
    assertEquals(pack + "Radau5", model._setSolverClass("Dynamical system", "Radau5"));
    // An unknown name returns null. "Radau5" returns its class name but keeps the current solver
    // instance, while passing the RK4 class itself replaces the solver.
    assertSame(kept, model._getEventSolver("Dynamical system"));
    model._setSolverClass("Dynamical system", RK4.class);
    assertNotSame(kept, model._getEventSolver("Dynamical system"));
    assertSame(model._getODE("Dynamical system").getEventSolver(), model._getEventSolver("Dynamical system"));
    // There is no "Pendulum" page, so both lookups return null.
    assertNull(model._getODE("Pendulum"));
    assertNull(model._getEventSolver("Pendulum"));
  }
}
