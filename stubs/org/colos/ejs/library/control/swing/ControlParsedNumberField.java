/*
 * Stand-in for the simulation framework's number field: shows a variable through a DecimalFormat
 * pattern ($\alpha$ and $\delta$ shown as Greek letters). Enter reads the text as shown or as a
 * bare number; text that is no number leaves the variable as it was and is shown again.
 */
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import java.text.ParsePosition;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.colos.ejs.library.control.ControlElement;

public class ControlParsedNumberField extends ControlElement {
  private static final String[][] GREEK = { { "$\\alpha$", "\u03B1" }, { "$\\delta$", "\u03B4" } };
  private final JTextField field = new JTextField();
  private DecimalFormat format = new DecimalFormat("0.###");
  private Object value = 0.0;
  private boolean showing;

  public ControlParsedNumberField() {
    field.addActionListener(event -> enter());
    field.getDocument().addDocumentListener(new DocumentListener() {
      @Override public void insertUpdate(DocumentEvent event) { edited(); }

      @Override public void removeUpdate(DocumentEvent event) { edited(); }

      @Override public void changedUpdate(DocumentEvent event) { edited(); }
    });
  }

  @Override public Object getObject() { return field; }

  @Override protected void apply(String property, Object literal) {
    switch (property) {
      case "variable":
        value = literal instanceof String ? (Object) toDouble(literal) : literal;
        show();
        break;
      case "format":
        String pattern = literal.toString();
        for (String[] letter : GREEK) pattern = pattern.replace(letter[0], letter[1]);
        format = new DecimalFormat(pattern);
        show();
        break;
      case "editable": field.setEditable(toBoolean(literal)); break;
      default: applyCommon(field, property, literal);
    }
  }

  private void show() {
    showing = true;
    field.setText(format.format(value));
    showing = false;
  }

  private void edited() {
    if (!showing && field.isEditable()) userEditing("variable");
  }

  private void enter() {
    if (!field.isEditable()) return;
    String text = field.getText().trim();
    ParsePosition position = new ParsePosition(0);
    Number number = format.parse(text, position);
    // In this stub, text that is neither the formatted number nor a bare number, such as an
    // arithmetic expression, leaves the variable unchanged and the old value is shown again,
    // unlike the framework's parsed number field, which evaluates such expressions.
    if (number == null || position.getIndex() != text.length()) {
      try {
        number = Double.parseDouble(text);
      } catch (NumberFormatException exc) {
        show();
        return;
      }
    }
    userChanged("variable", value instanceof Integer ? (Object) number.intValue() : (Object) number.doubleValue(), "action");
  }
}
