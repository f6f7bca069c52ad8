/*
 * Stand-in for the simulation framework's view controller: a table of variables bound to element
 * properties, targets for actions and %...% expressions called by reflection, and the elements.
 * Leaves out the elements' menus, XML import and export, and drag and drop.
 */
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.swing.ControlWindow;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.tools.ResourceLoader;

public class EjsControl {
  private static int defaultScreen;

  private final Object simulation;
  private final String windowName;
  private final Frame frame;
  private final Map<String, Object> variables = new HashMap<>();
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Set<String> listened = new HashSet<>();
  private boolean updateSimulation = true;

  /**
   * @param simulation the target of actions that name no target
   * @param name       with a frame: the window that is never shown, as its caller places its content
   */
  public EjsControl(Object simulation, String name, Frame frame) {
    this.simulation = simulation;
    this.windowName = name;
    this.frame = frame;
  }

  /** Windows open on this screen when it exists. */
  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  /** The configuration of the default screen, or of the first screen when it does not exist. */
  public static GraphicsConfiguration getScreenConfiguration() {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    return screens[defaultScreen >= 0 && defaultScreen < screens.length ? defaultScreen : 0].getDefaultConfiguration();
  }

  /** Runs the task on the Swing event thread and waits for it. */
  public static void runOnEventThread(Runnable task) {
    if (SwingUtilities.isEventDispatchThread()) {
      task.run();
      return;
    }
    try {
      SwingUtilities.invokeAndWait(task);
    } catch (InvocationTargetException exc) {
      throw unchecked(exc.getCause());
    } catch (InterruptedException exc) {
      Thread.currentThread().interrupt();
    }
  }

  private static RuntimeException unchecked(Throwable cause) {
    if (cause instanceof Error) throw (Error) cause;
    return cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
  }

  // Variables

  public void setValue(String name, double value) { store(name, value); }

  public void setValue(String name, int value) { store(name, value); }

  public void setValue(String name, boolean value) { store(name, value); }

  /** Stores the value and pushes it to every element property bound to the variable. */
  private void store(String name, Object value) {
    variables.put(name, value);
    for (ControlElement element : elements.values()) element.variableChanged(name, value);
  }

  boolean hasVariable(String name) { return variables.containsKey(name); }

  Object getVariable(String name) { return variables.get(name); }

  public double getDouble(String name) {
    Object value = variables.get(name);
    return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
  }

  public int getInt(String name) {
    Object value = variables.get(name);
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  public boolean getBoolean(String name) { return Boolean.TRUE.equals(variables.get(name)); }

  // Targets

  public void addTarget(String name, Object target) { targets.put(name, target); }

  /** Calls "target.method()", or "method()" of the simulation, and returns its result. */
  Object invoke(String call) {
    String text = call.trim();
    int open = text.indexOf('('), dot = text.lastIndexOf('.', open);
    Object target = dot < 0 ? simulation : targets.get(text.substring(0, dot));
    try {
      return target.getClass().getMethod(text.substring(dot + 1, open)).invoke(target);
    } catch (InvocationTargetException exc) {
      throw unchecked(exc.getCause());
    } catch (ReflectiveOperationException | NullPointerException exc) {
      throw new IllegalArgumentException("Cannot call " + call, exc);
    }
  }

  // Elements

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    if (element instanceof ControlWindow && isEmbedded() && name.equals(windowName)) ((ControlWindow) element).capture();
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public ControlElement getConfigurableElement(String name) { return getElement(name); }

  /** The element's Swing component; for a window, its content pane. */
  public Component getComponent(String name) {
    ControlElement element = elements.get(name);
    return element == null ? null : element.getComponent();
  }

  /** Whether a caller places the content of one of the windows itself. */
  public boolean isEmbedded() { return windowName != null && frame != null; }

  // Changes made by the user

  public void addListener(String variable) { listened.add(variable); }

  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  /** The user is still editing the variable: the program must not overwrite it meanwhile. */
  void userEditing(String variable) {
    if (updateSimulation && listened.contains(variable)) blockVariable(variable);
  }

  /** The user set the variable: it is stored and the simulation reads it. */
  void userChanged(String variable, Object value) {
    store(variable, value);
    if (updateSimulation && listened.contains(variable)) read(variable);
  }

  /** Pushes the program's values, evaluates every %...% property again and repaints the drawings. */
  public void update() {
    runOnEventThread(() -> {
      propagateValues();
      for (ControlElement element : elements.values()) element.evaluateExpressions();
      for (ControlElement element : elements.values()) {
        if (element.getObject() instanceof DrawingPanel2D) ((Component) element.getObject()).repaint();
      }
    });
  }

  // Hooks that a generated view overrides. read(), initialize() and addElementsMenuEntries() have
  // nothing to do in this stand-in: it keeps no element menus and no state beyond the table.

  public void read() { }

  public void read(String variable) { }

  public void propagateValues() { }

  public void blockVariable(String variable) { }

  public void reset() { }

  public void initialize() { }

  public void addElementsMenuEntries() { }

  /** Adds the code base to the paths that resources are looked for under. */
  public void setUserCodebase(URL codebase) { ResourceLoader.addSearchPath(codebase.toString()); }
}
