/*
 * Tests the model when something other than its own main hosts it. AppletPage loads the applet,
 * passes it name=value parameters and shows it in a frame, while EmbeddingFrame puts the model's
 * pane into a frame of its own. The applet's model, the description window and the course
 * connection are fields that the tests can't reach through the classes' public members, so the
 * field helper reads them by reflection. Each test starts its host through main and then finds
 * windows by title with Gui.frame, which keeps the last frame that matches.
 */
package users.ehu.jma.oscillations.inelastic_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static users.ehu.jma.oscillations.inelastic_pkg.Gui.find;
import static users.ehu.jma.oscillations.inelastic_pkg.Gui.onEdt;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

import host.AppletPage;
import host.EmbeddingFrame;

/** The applet in its page stand-in, and the model embedded by another program. */
class HostTest {
  /**
   * AppletPage uses its first argument both as the class to load and as the page frame's title, so
   * this name also finds the page later.
   */
  private static final String APPLET = inelasticApplet.class.getName();
  /**
   * These are the six course parameters: one test passes all of them, then only the first five,
   * without username.
   */
  private static final String[] MOODLE = { "moodle_upload_file=u", "ejsapp_id=1", "user_id=2", "context_id=3", "language=en", "username=ann" };

  /**
   * getDeclaredField looks only at the class given, not at its superclasses, so callers pass the
   * class that declares the field; setAccessible lifts the access check.
   */
  private static Object field(Object owner, Class<?> declaring, String name) throws ReflectiveOperationException {
    java.lang.reflect.Field field = declaring.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  /** Opens the page with these parameters and returns its applet once it shows. */
  private static inelasticApplet openPage(String... parameters) throws Exception {
    List<String> args = new ArrayList<>(List.of(APPLET));
    args.addAll(Arrays.asList(parameters));
    // AppletPage.main runs init and start at once but shows the frame later through invokeLater,
    // which is why the test waits before it searches the page.
    AppletPage.main(args.toArray(new String[0]));
    Frame page = Gui.frame(APPLET);
    Gui.waitUntil("the page", page::isShowing);
    return find(page, inelasticApplet.class);
  }

  private static inelastic model(inelasticApplet applet) throws ReflectiveOperationException {
    return (inelastic) field(applet, LauncherApplet.class, "_model");
  }

  private static Window description(inelastic model) throws ReflectiveOperationException {
    return (Window) field(model._simulation, Simulation.class, "descriptionWindow");
  }

  @Test
  void theAppletShowsTheModelInItsPageAndStopEndsIt() throws Exception {
    inelasticApplet applet = openPage();
    inelastic model = model(applet);
    // The drawing sits inside the applet itself, while the model's main frame and its description
    // window stay hidden; the description still holds three tabs.
    assertNotNull(find(applet, DrawingPanel2D.class));
    Frame main = Gui.frame("Inelastic collision");
    assertFalse(onEdt(main::isShowing));
    assertFalse(description(model).isShowing());
    assertEquals(3, find(description(model), JTabbedPane.class).getTabCount());
    assertTrue(model._simulation.getLocaleItem().isDefaultItem());
    assertTrue(model._simulation.isPlaying());

    Gui.click(model._view.startButton);
    Gui.run(() -> { model._step(); model.alpha = 2; });
    // The applet's _initialize sends t back to -1.0 but keeps alpha at 2, whereas _reset restores
    // alpha to 0.5 and resumes play.
    Gui.run(applet::_initialize);
    assertEquals(List.of(-1.0, 2.0), List.of(model.t, model.alpha));
    Gui.run(applet::_reset);
    assertEquals(0.5, model.alpha);
    assertTrue(model._simulation.isPlaying());

    Frame page = Gui.frame(APPLET);
    // Closing the page makes AppletPage call stop and destroy; after that, play and step leave t
    // where it was and the simulation reports that it is not playing.
    Gui.run(() -> page.dispatchEvent(new WindowEvent(page, WindowEvent.WINDOW_CLOSING)));
    double t = model.t;
    Gui.run(() -> { model._play(); model._step(); });
    assertEquals(t, model.t);
    assertFalse(model._simulation.isPlaying());
  }

  @Test
  void theLocaleParameterSetsTheLocaleAndThePagesFallBack() throws Exception {
    inelastic model = model(openPage("locale=es"));
    assertEquals(LocaleItem.getLocaleItem("es"), model._simulation.getLocaleItem());
    // With locale=es the Spanish locale item is selected, yet the first tab keeps the English
    // title "Description".
    assertEquals("Description", find(description(model), JTabbedPane.class).getTitleAt(0));
  }

  @Test
  void allSixCourseParametersGiveACourseConnection() throws Exception {
    assertNotNull(field(model(openPage(MOODLE))._simulation, Simulation.class, "moodle"));
    // Dropping username with copyOf(MOODLE, 5) leaves the simulation's moodle field null.
    assertNull(field(model(openPage(Arrays.copyOf(MOODLE, 5)))._simulation, Simulation.class, "moodle"));
  }

  @Test
  void anEmbeddingProgramShowsTheModelPaneInItsOwnFrame() {
    EmbeddingFrame.main(new String[0]);
    Frame frame = Gui.frame("Embedded inelastic collision");
    Gui.waitUntil("the embedding frame", frame::isShowing);
    assertNotNull(find(frame, DrawingPanel2D.class));
    // When the model is embedded, its own main frame never shows and no showing window holds a
    // tabbed pane, so no description window opens.
    assertFalse(onEdt(Gui.frame("Inelastic collision")::isShowing));
    for (Window window : Window.getWindows()) assertFalse(window.isShowing() && find(window, JTabbedPane.class) != null);
    // The embedded pane keeps running until the body reaches the wall, and the collision field
    // then reads "1 collision(s)".
    Gui.waitUntil("the body to hit the wall", () -> Gui.all(frame, JTextField.class).stream().anyMatch(f -> f.getText().equals("1 collision(s)")));
  }
}
