/*
 * Runs main with no arguments and checks what it opens: a 640 by 280 main frame holding the
 * drawing, the number fields, the checkboxes and a label. The frame also holds five icon buttons,
 * one showing pause because the run starts by itself. A description window opens beside the frame,
 * found as the other showing window that holds a tabbed pane. Its three tabs load HTML pages, and
 * the test waits until each document holds its expected text.
 */
package users.ehu.jma.oscillations.inelastic_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static users.ehu.jma.oscillations.inelastic_pkg.Gui.all;
import static users.ehu.jma.oscillations.inelastic_pkg.Gui.find;
import static users.ehu.jma.oscillations.inelastic_pkg.Gui.onEdt;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

class StartupTest {

  @Test
  void mainOpensTheWindowAndTheDescriptionBesideIt() {
    inelastic.main(new String[0]);
    Frame main = Gui.frame("Inelastic collision");
    assertTrue(onEdt(main::isShowing));
    assertEquals(new Dimension(640, 280), main.getSize());
    assertNotNull(find(main, DrawingPanel2D.class));
    List<String> texts = onEdt(() -> {
      List<String> shown = new java.util.ArrayList<>();
      // Only showing text fields are counted, so the collision fields, hidden until the first hit,
      // are left out; the checkbox texts and then the first label's text follow in that order.
      for (JTextField field : all(main, JTextField.class)) if (field.isShowing()) shown.add(field.getText());
      for (JCheckBox box : all(main, JCheckBox.class)) shown.add(box.getText());
      shown.add(find(main, JLabel.class).getText());
      return shown;
    });
    assertEquals(List.of("\u03B1 = 0.5", "L = 2", "\u03B4t = 0.1", "Stop on collision", "Center-of-mass", "Velocities",
        "Body", "Elements", "Copyright ? 2008 Alex Sample, Bea Example and Carl Demo. Program released under GNU GPL license."), texts);
    Set<String> pictures = new HashSet<>();
    // Checkboxes are skipped; each remaining button carries an ImageIcon whose description names
    // its picture, and five distinct pictures are expected.
    for (AbstractButton button : all(main, AbstractButton.class)) {
      if (!(button instanceof JCheckBox)) pictures.add(((ImageIcon) button.getIcon()).getDescription());
    }
    assertEquals(5, pictures.size());
    assertTrue(pictures.stream().anyMatch(picture -> picture.endsWith("pause.gif")), "the run starts by itself");

    JTabbedPane tabs = onEdt(() -> {
      for (Window window : Window.getWindows()) {
        if (window != main && window.isShowing() && find(window, JTabbedPane.class) != null) {
          // The description window's left edge sits exactly at the main frame's right edge.
          assertEquals(main.getX() + main.getWidth(), window.getX());
          return find(window, JTabbedPane.class);
        }
      }
      return null;
    });
    assertNotNull(tabs, "the description window shows");
    String[] titles = { "Description", "Activities", "Author" }, contents = { "restitution", "Stop on collision", "Alex Sample" };
    for (int i = 0; i < titles.length; i++) {
      assertEquals(titles[i], tabs.getTitleAt(i));
      JEditorPane page = find(tabs.getComponentAt(i), JEditorPane.class);
      // Tab i loads page number i + 1; for example tab 0 loads inelastic_Intro_1.html.
      assertTrue(page.getPage().toString().endsWith("users/ehu/jma/oscillations/inelastic_Intro_" + (i + 1) + ".html"));
      String content = contents[i];
      Gui.waitUntil("page " + titles[i], () -> page.getDocument().getText(0, page.getDocument().getLength()).contains(content));
    }
  }
}
