/*
 * Stand-in for the simulation framework's view element. A property value is a %target.method()%
 * expression (evaluated now and at every update), the name of a variable of the table (bound:
 * applied now and whenever the variable changes), or a literal; parents, layouts, actions and
 * mnemonics are always literals. Leaves out the element's menus and its XML form.
 */
package org.colos.ejs.library.control;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;

public abstract class ControlElement {
  // A mnemonic is one letter, never one of the one-letter variables such as b.
  private static final Set<String> NEVER_BOUND = Set.of("parent", "position", "layout", "action", "actionOn",
      "actionOff", "pressaction", "_ejs_SecondAction_", "mnemonic", "mnemonicOn", "mnemonicOff");

  EjsControl control;
  private final Map<String, String> bindings = new HashMap<>();
  private final Map<String, String> expressions = new LinkedHashMap<>();
  private final Map<String, String> texts = new HashMap<>();

  public ControlElement setProperty(String property, String value) {
    bindings.remove(property);
    expressions.remove(property);
    if (NEVER_BOUND.contains(property)) {
      texts.put(property, value);
      if (property.equals("parent") || property.equals("position")) addToParent();
      else apply(property, value);
    } else if (value.length() > 1 && value.startsWith("%") && value.endsWith("%")) {
      String call = value.substring(1, value.length() - 1);
      expressions.put(property, call);
      apply(property, control.invoke(call));
    } else if (control.hasVariable(value)) {
      bindings.put(property, value);
      apply(property, control.getVariable(value));
    } else {
      apply(property, value);
    }
    return this;
  }

  /** The Swing component or drawable that this element builds. */
  public abstract Object getObject();

  /** The Swing component to place or to show a dialog over. */
  public Component getComponent() {
    return getObject() instanceof Component ? (Component) getObject() : null;
  }

  /** Applies a property: value is a literal string, or a Double, Integer or Boolean. */
  protected abstract void apply(String property, Object value);

  /** Places a child element in this one. Only containers hold children. */
  protected void addChild(ControlElement child, String position) {
    throw new UnsupportedOperationException("Element " + getObject() + " holds no children");
  }

  private void addToParent() {
    String parent = texts.get("parent");
    if (parent != null) control.getElement(parent).addChild(this, texts.get("position"));
  }

  void variableChanged(String variable, Object value) {
    bindings.forEach((property, bound) -> { if (bound.equals(variable)) apply(property, value); });
  }

  void evaluateExpressions() {
    expressions.forEach((property, call) -> apply(property, control.invoke(call)));
  }

  // Changes made by the user

  /** The user is editing the property: the variable it is bound to is blocked meanwhile. */
  protected void userEditing(String property) {
    String variable = bindings.get(property);
    if (variable != null) control.userEditing(variable);
  }

  /**
   * The user set the property (or, with a null property, pressed the element): the variable it
   * is bound to is stored and read, then the action named and the second action run.
   */
  protected void userChanged(String property, Object value, String action) {
    String variable = property == null ? null : bindings.get(property);
    if (variable != null) control.userChanged(variable, value);
    for (String name : new String[] { action, "_ejs_SecondAction_" }) {
      String call = texts.get(name);
      if (call != null) control.invoke(call);
    }
  }

  /** Calls a method of the simulation by name, as an action with no target does. */
  protected void invoke(String call) { control.invoke(call); }

  // Properties that every Swing component takes

  /** Applies tooltip, foreground, background and visible to a component; false for others. */
  protected static boolean applyCommon(JComponent component, String property, Object value) {
    switch (property) {
      case "tooltip": component.setToolTipText(value.toString()); return true;
      case "foreground": component.setForeground(toColor(value)); return true;
      case "background": component.setBackground(toColor(value)); return true;
      case "visible": component.setVisible(toBoolean(value)); return true;
      default: return false;
    }
  }

  // Literals

  protected static double toDouble(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
  }

  protected static boolean toBoolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString().trim());
  }

  /** A colour name such as MAGENTA, r,g,b,a, or NULL for none. */
  protected static Color toColor(Object value) {
    String text = value.toString().trim();
    if (text.equals("NULL")) return null;
    String[] parts = text.split(",");
    if (parts.length >= 3) {
      int[] rgba = { 0, 0, 0, 255 };
      for (int i = 0; i < parts.length && i < 4; i++) rgba[i] = Integer.parseInt(parts[i].trim());
      return new Color(rgba[0], rgba[1], rgba[2], rgba[3]);
    }
    return (Color) constant(Color.class, text);
  }

  /** A font such as Dialog,PLAIN,10. */
  protected static Font toFont(Object value) {
    String[] parts = value.toString().split(",");
    return new Font(parts[0].trim(), (Integer) constant(Font.class, parts[1].trim()), Integer.parseInt(parts[2].trim()));
  }

  /** A size such as 640,280. */
  protected static Dimension toDimension(Object value) {
    String[] parts = value.toString().split(",");
    return new Dimension(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
  }

  /** The value of a public static field, such as Color.MAGENTA or SwingConstants.CENTER. */
  protected static Object constant(Class<?> type, String name) {
    try {
      return type.getField(name).get(null);
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException("Unknown value " + name + " for " + type.getSimpleName(), exc);
    }
  }
}
