/*
 * Tests the view's controls and drawing on a fresh, paused model from Gui.newModel. It types into
 * the number fields and presses Enter, clicks the checkboxes, moves the zoom slider and presses
 * the mouse on the drawing. The assertions read both the model's variables and the view elements'
 * state, so each control's link to its variable is checked from both sides.
 */
package users.ehu.jma.oscillations.inelastic_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static users.ehu.jma.oscillations.inelastic_pkg.Gui.click;
import static users.ehu.jma.oscillations.inelastic_pkg.Gui.onEdt;
import static users.ehu.jma.oscillations.inelastic_pkg.Gui.type;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.displayejs.InteractiveElement;

/** The controls and the drawing, set as a user sets them. */
class ViewTest {
  private final inelastic model = Gui.newModel();
  private final inelasticView view = model._view;

  @Test
  void numberFieldsSetTheirVariables() {
    click(view.startButton);
    Gui.run(model._simulation::step);
    // While the run plays, the alpha and L fields are read-only but dt stays editable, and
    // changing dt does not pause the run.
    assertFalse(view.Alphavalue.isEditable() || view.Lvalue.isEditable());
    type(view.dtValue, "0.05");
    assertEquals(0.05, model.dt);
    assertTrue(model._simulation.isPlaying());
    click(view.startButton);
    assertTrue(view.Alphavalue.isEditable() && view.Lvalue.isEditable());
    // The field accepts text with its "α = " prefix. Alpha 0.8 also sets b to 0.8 × 0.75 = 0.6 and
    // sends t back to -1.
    type(view.Alphavalue, "\u03B1 = 0.8");
    assertEquals(List.of(0.8, 0.8 * 0.75, -1.0), List.of(model.alpha, model.b, model.t));
    type(view.Lvalue, "1.5");
    // L = 1.5 moves y to x + L = 1 + 1.5 = 2.5.
    assertEquals(List.of(1.5, 2.5), List.of(model.L, model.y));
    for (String text : new String[] { "", "abc" }) {
      // Empty or non-number text leaves L at 1.5, and the field shows "L = 1.5" again.
      type(view.Lvalue, text);
      assertEquals(1.5, model.L);
      assertEquals("L = 1.5", view.Lvalue.getText());
    }
    // An alpha of 0 is raised to 0.001.
    type(view.Alphavalue, "0");
    assertEquals(0.001, model.alpha);
  }

  @Test
  void collisionFieldsShowOnlyOnceTheBodyHitsTheWall() {
    assertFalse(view.Colnumber.isVisible() || view.restitution.isVisible());
    click(view.startButton);
    // Twelve steps reach the first hit; after that the collision fields show, the count field
    // turns red, and both fields are read-only.
    Gui.run(() -> { for (int i = 0; i < 12; i++) model._simulation.step(); });
    assertTrue(view.Colnumber.isVisible() && view.restitution.isVisible());
    assertEquals(List.of("1 collision(s)", "e = 0.333"), List.of(view.Collisions.getText(), view.vxValue.getText()));
    assertEquals(Color.RED, view.Collisions.getBackground());
    assertFalse(view.Collisions.isEditable() || view.vxValue.isEditable());
  }

  private void assertShown(boolean expected, InteractiveElement... elements) {
    for (InteractiveElement element : elements) assertEquals(expected, element.visible);
  }

  @Test
  void checkBoxesShowAndHideTheirParts() {
    // Each array groups the elements that a single checkbox is expected to show or hide.
    InteractiveElement[] centres = { view.partLeft, view.partRight }, comArrows = { view.Vleft, view.Vright },
        arrows = { view.v1left, view.v1right, view.v2left, view.v2right }, bodies = { view.boxLeft, view.boxRight },
        elements = { view.xLeft, view.xRight, view.yLeft, view.yRight, view.springLeft, view.springRight };
    assertShown(true, centres);
    assertShown(false, comArrows);
    assertShown(false, arrows);
    // Velocities shows the centre-of-mass arrows and the four body arrows. ShowCOM then hides the
    // centres and their arrows, ShowEl hides the positions, the springs and the body arrows, and
    // ShowBox hides the bodies.
    click(view.Velocities);
    assertShown(true, comArrows);
    assertShown(true, arrows);
    click(view.ShowCOM);
    assertShown(false, centres);
    assertShown(false, comArrows);
    click(view.ShowEl);
    assertShown(false, elements);
    assertShown(false, arrows);
    click(view.ShowBox);
    assertShown(false, bodies);
    assertEquals(List.of(false, true, false, false), List.of(model.com, model.showVelocities, model.showElements, model.boxed));
  }

  @Test
  void zoomSnapsToStepsOfTwoAndScalesBothAxesAlike() {
    // A slider value of 263 snaps to 250 and gives xmax 10. The transform then scales x and y
    // alike, with y flipped, and -10 to 10 spans the drawing's width within a pixel.
    Gui.run(() -> view.Zoom.setValue(263));
    assertEquals(10.0, model.xmax, 1e-12);
    assertEquals(250, view.Zoom.getValue());
    AffineTransform world = onEdt(view.Drawing::worldTransform);
    assertEquals(world.getScaleX(), -world.getScaleY(), 1e-9);
    Point2D left = world.transform(new Point2D.Double(-10, 0), null), right = world.transform(new Point2D.Double(10, 0), null);
    assertEquals(view.Drawing.getWidth(), right.getX() - left.getX(), 1.0);
    // Zoom 0 gives xmax 0 and no world transform, yet painting on an offscreen 100 by 100 image
    // still completes.
    Gui.run(() -> view.Zoom.setValue(0));
    assertEquals(0.0, model.xmax);
    assertNull(onEdt(view.Drawing::worldTransform));
    Gui.run(() -> view.Drawing.paint(new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB).getGraphics()));
  }

  @Test
  void aMousePressOnTheDrawingPauses() {
    click(view.startButton);
    // A primary-button press at (10, 10) on the drawing pauses the running simulation.
    Gui.run(() -> view.Drawing.dispatchEvent(new MouseEvent(view.Drawing, MouseEvent.MOUSE_PRESSED,
        System.currentTimeMillis(), 0, 10, 10, 1, false, MouseEvent.BUTTON1)));
    assertTrue(model._isPaused());
  }
}
