package users.ehu.jma.oscillations.inelastic_pkg;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** Drives the program's windows as a user would, on the Swing event thread. */
final class Gui {
  private Gui() { }

  /** The model as main builds it, from no arguments, its run (which starts by itself) paused and set back. */
  static inelastic newModel() {
    inelastic._common_initialization(new String[0]);
    inelastic model = new inelastic(new String[0]);
    click(model._view.startButton);
    click(model._view.initialButton);
    return model;
  }

  static <T> T onEdt(Callable<T> task) {
    AtomicReference<T> result = new AtomicReference<>();
    try {
      SwingUtilities.invokeAndWait(() -> {
        try {
          result.set(task.call());
        } catch (Exception exc) {
          throw new IllegalStateException(exc);
        }
      });
    } catch (Exception exc) {
      throw new IllegalStateException(exc);
    }
    return result.get();
  }

  static void run(Runnable task) { onEdt(() -> { task.run(); return null; }); }

  static void click(AbstractButton button) { run(button::doClick); }

  /** Types the text into the field and presses Enter. */
  static void type(JTextField field, String text) {
    run(() -> {
      field.setText(text);
      field.postActionEvent();
    });
  }

  /** Steps as the timer would, until the simulation pauses by itself. */
  static void runUntilPaused(inelastic model) {
    run(() -> {
      for (int i = 0; i < 2000 && model._simulation.isPlaying(); i++) model._simulation.step();
    });
  }

  static double energy(inelastic m) {
    return 0.5 * m.vx * m.vx + 0.5 * m.alpha * m.vy * m.vy + 0.5 * Math.pow(m.y - m.x - m.L, 2);
  }

  static void waitUntil(String what, Callable<Boolean> condition) {
    long end = System.currentTimeMillis() + 40000;
    while (!onEdt(condition)) {
      if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
      try {
        Thread.sleep(20);
      } catch (InterruptedException exc) {
        throw new IllegalStateException(exc);
      }
    }
  }

  /** The newest frame with this title. */
  static Frame frame(String title) {
    return onEdt(() -> {
      Frame found = null;
      for (Frame frame : Frame.getFrames()) if (title.equals(frame.getTitle())) found = frame;
      return found;
    });
  }

  /** Waits for a showing message dialog whose message contains the text. */
  static JDialog dialog(String text) {
    AtomicReference<JDialog> found = new AtomicReference<>();
    waitUntil("a dialog saying " + text, () -> {
      for (Window window : Window.getWindows()) {
        JOptionPane pane = window.isShowing() ? find(window, JOptionPane.class) : null;
        if (pane != null && String.valueOf(pane.getMessage()).contains(text)) found.set((JDialog) window);
      }
      return found.get() != null;
    });
    return found.get();
  }

  /** Presses the dialog's button with this text. */
  static void answer(JDialog dialog, String text) {
    run(() -> {
      for (AbstractButton button : all(dialog, AbstractButton.class)) if (text.equals(button.getText())) button.doClick();
    });
  }

  static <T> T find(Component root, Class<T> type) {
    java.util.List<T> found = all(root, type);
    return found.isEmpty() ? null : found.get(0);
  }

  static <T> java.util.List<T> all(Component root, Class<T> type) {
    java.util.List<T> found = new java.util.ArrayList<>();
    if (type.isInstance(root)) found.add(type.cast(root));
    if (root instanceof Container) for (Component child : ((Container) root).getComponents()) found.addAll(all(child, type));
    return found;
  }
}
