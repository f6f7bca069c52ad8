/*
 * Links the public fields of the inelastic model to an EJS/Swing interface. The interface is a
 * frame holding a drawing of masses joined by springs, centre-of-mass particles, a body outline
 * and velocity arrows, with number fields, check boxes and play, step and reset buttons below it.
 * The constructor links the model and the view to each other, builds every element on the event
 * dispatch thread, and then registers one listener for each model variable. Values move by name in
 * both directions: read(String) copies an edited control value into the matching model field, and
 * propagateValues() pushes model fields out to the controls. A per-variable flag, cleared by
 * blockVariable and set again by read or reset, makes propagateValues skip a blocked variable.
 */
package users.ehu.jma.oscillations.inelastic_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlArrow;
import org.colos.ejs.library.control.displayejs.ControlParticle;
import org.colos.ejs.library.control.displayejs.ControlSpring;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.displayejs.InteractiveSpring;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * Extends EjsControl to create, name and store the interface elements, and implements View through
 * read, propagateValues, blockVariable and reset, which all key on the same set of variable names.
 */
class inelasticView extends EjsControl implements View {

  /**
   * Owning simulation, kept so propagateValues can ask it whether it is playing or paused.
   */
  private inelasticSimulation _simulation;
  /**
   * Model taken from the simulation by a cast in the constructor. Its public fields are what read
   * writes and propagateValues sends, and the constructor points the model's _view field back at
   * this object.
   */
  private inelastic _model;
  /**
   * Top-level frame, held only as a Component because createControl casts the object returned by
   * getObject() to Component and never to a frame type.
   */
  public Component Main;
  /**
   * Handles to the Swing and drawing objects. Each is assigned once in createControl from its
   * element's getObject(), so all of them stay null until createControl has run.
   */
  public JPanel Upper;
  public JPanel Figures;
  /**
   * Slider bound to the model variable xmax, which is also the right edge of Drawing's x range, so
   * moving it changes the zoom.
   */
  public JSliderDouble Zoom;
  /**
   * Drawing panel that every particle, spring and arrow names as its parent.
   */
  public DrawingPanel2D Drawing;
  public InteractiveArrow Axis;
  /**
   * Square a-by-a rectangles drawn at y 0. The right one sits at massX and the left one at a
   * position computed by the model.
   */
  public InteractiveParticle xLeft;
  public InteractiveParticle xRight;
  /**
   * Rectangles b wide and a high in green (0,128,0). The right one sits at massY and the left one
   * at a position computed by the model.
   */
  public InteractiveParticle yLeft;
  public InteractiveParticle yRight;
  public InteractiveSpring springLeft;
  public InteractiveSpring springRight;
  /**
   * Centre-of-mass particles of size R, shown only while com is true. The right one sits at partX.
   */
  public InteractiveParticle partLeft;
  public InteractiveParticle partRight;
  public InteractiveParticle Table;
  /**
   * Body outline pieces boxSize wide and a high, shown only while boxed is true. The right one
   * sits at boxX.
   */
  public InteractiveParticle boxLeft;
  public InteractiveParticle boxRight;
  /**
   * Horizontal velocity arrows drawn at height a. The v1 pair is blue, the v2 pair green and the V
   * pair magenta, and each arrow's visibility comes from a model method.
   */
  public InteractiveArrow v1right;
  public InteractiveArrow v1left;
  public InteractiveArrow v2right;
  public InteractiveArrow v2left;
  public InteractiveArrow Vright;
  public InteractiveArrow Vleft;
  /**
   * Panels of the lower control area. Controls stacks Upanel above Dpanel, and Upanel holds the
   * Lpanel and Rpanel grids.
   */
  public JPanel Controls;
  public JPanel Upanel;
  public JPanel Lpanel;
  /**
   * Parsed number fields. Alphavalue, Lvalue and dtValue are bound to alpha, L and dt. Collisions
   * and vxValue are read-only displays.
   */
  public JTextField Alphavalue;
  public JTextField Lvalue;
  public JTextField dtValue;
  public JCheckBox stopCol;
  public JPanel Colnumber;
  public JTextField Collisions;
  public JPanel restitution;
  public JTextField vxValue;
  public JPanel Rpanel;
  /**
   * Check boxes bound to com, showVelocities, boxed and showElements. Toggling one changes the
   * visible property of the elements bound to the same variable.
   */
  public JCheckBox ShowCOM;
  public JCheckBox Velocities;
  public JCheckBox ShowBox;
  public JCheckBox ShowEl;
  public JPanel Dpanel;
  /**
   * Buttons of the bottom flow panel. Each one calls a _model._method_for_... action, and
   * startButton switches between two images according to _isPaused.
   */
  public JButton startButton;
  public JButton continueButton;
  public JButton stepButton;
  public JButton initialButton;
  public JButton resetButton;
  /**
   * Footer label at the south edge of Main.
   */
  public JLabel Copyright;

  /**
   * One flag for each of the 26 linked model variables, all starting true. blockVariable clears a
   * flag so that propagateValues skips that variable, and read of the same name or reset sets it
   * back. The name in each flag must match the string used in addListener, read, setValue and
   * blockVariable, so adding a variable means editing all of these places consistently.
   */
  private boolean __t_canBeChanged__ = true, __x_canBeChanged__ = true, __y_canBeChanged__ = true, __vx_canBeChanged__ = true, 
                  __vy_canBeChanged__ = true, __L_canBeChanged__ = true, __alpha_canBeChanged__ = true, 
                  __dt_canBeChanged__ = true, __tol_canBeChanged__ = true, __a_canBeChanged__ = true, 
                  __b_canBeChanged__ = true, __xmax_canBeChanged__ = true, __stopcol_canBeChanged__ = true, 
                  __ncol_canBeChanged__ = true, __computed_canBeChanged__ = true, __com_canBeChanged__ = true, 
                  __boxed_canBeChanged__ = true, __massX_canBeChanged__ = true, __massY_canBeChanged__ = true, 
                  __partX_canBeChanged__ = true, __R_canBeChanged__ = true, __boxX_canBeChanged__ = true, 
                  __boxSize_canBeChanged__ = true, __showVelocities_canBeChanged__ = true, __showElements_canBeChanged__ = true, 
                  __alphaMin_canBeChanged__ = true;

  /**
   * Wires the model and the view together, builds the interface and finally starts listening for
   * changes. The steps must stay in this order, because the elements must exist before update()
   * fills them and before any listener can fire.
   */
  public inelasticView(inelasticSimulation _simulation, String _name, Frame _frame) {
    super(_simulation,_name,_frame);
    this._simulation = _simulation;
    // Casts whatever getModel() returns to inelastic. Any other model type fails here with a
    // ClassCastException before anything is built.
    _model = (inelastic) _simulation.getModel();
    // Gives the model a back reference so that its code can reach this view.
    _model._view = this;
    // Registers the simulation and the model under the names used as prefixes in the action and
    // property strings of createControl, such as _model._method_for_Drawing_pressaction().
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
    // Puts the model into its initial state before any element is created, so the first update()
    // reads initial values rather than defaults.
    _model._resetModel();
    initialize();
    setUpdateSimulation(false); // Do not update simulation when model is modified
    // Takes the codebase from the jnlp.codebase system property. When the property is absent or
    // malformed, new URL throws, the exception is ignored, and no codebase is set.
    try { setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); } catch (Exception exc) { }

    update(); // Uses linking data to update all scripts
    // Builds the Swing elements on the event dispatch thread. If the constructor already runs
    // there, createControl is called directly. Otherwise invokeAndWait blocks until the build is
    // finished, so the lines after it always see the elements created.
    if(SwingUtilities.isEventDispatchThread()) createControl();
    else try {
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() { inelasticView.this.createControl(); }
      });
    } catch (InvocationTargetException ite) { ite.printStackTrace(); }
      catch (InterruptedException exc) { exc.printStackTrace(); }
    // Added only after createControl has run, so that the menu can list the elements just built.
    addElementsMenuEntries();
    update(); // Initialize data of elements in control
    setUpdateSimulation(true); // Model can now update simulation
    // Registers the 26 variable names in the same order as the flags. Every name here needs a
    // matching branch in read, because read is where a control change is copied back into the
    // model.
    addListener("t");
    addListener("x");
    addListener("y");
    addListener("vx");
    addListener("vy");
    addListener("L");
    addListener("alpha");
    addListener("dt");
    addListener("tol");
    addListener("a");
    addListener("b");
    addListener("xmax");
    addListener("stopcol");
    addListener("ncol");
    addListener("computed");
    addListener("com");
    addListener("boxed");
    addListener("massX");
    addListener("massY");
    addListener("partX");
    addListener("R");
    addListener("boxX");
    addListener("boxSize");
    addListener("showVelocities");
    addListener("showElements");
    addListener("alphaMin");
  }

  public void read() { } // not used, but needed to implement the View interface

  /**
   * Copies one control value into the model field of the same name and clears that variable's
   * block. Each test compares a fixed string with _n, so an unknown name and a null name match
   * nothing and change nothing. For example, read("alpha") sets _model.alpha from
   * getDouble("alpha"), sets the alpha flag to true and leaves every other field as it was.
   */
  public void read(String _n) {
    if("t".equals(_n)) {
      _model.t = getDouble("t");
      __t_canBeChanged__ = true;
    }
    if("x".equals(_n)) {
      _model.x = getDouble("x");
      __x_canBeChanged__ = true;
    }
    if("y".equals(_n)) {
      _model.y = getDouble("y");
      __y_canBeChanged__ = true;
    }
    if("vx".equals(_n)) {
      _model.vx = getDouble("vx");
      __vx_canBeChanged__ = true;
    }
    if("vy".equals(_n)) {
      _model.vy = getDouble("vy");
      __vy_canBeChanged__ = true;
    }
    if("L".equals(_n)) {
      _model.L = getDouble("L");
      __L_canBeChanged__ = true;
    }
    if("alpha".equals(_n)) {
      _model.alpha = getDouble("alpha");
      __alpha_canBeChanged__ = true;
    }
    if("dt".equals(_n)) {
      _model.dt = getDouble("dt");
      __dt_canBeChanged__ = true;
    }
    if("tol".equals(_n)) {
      _model.tol = getDouble("tol");
      __tol_canBeChanged__ = true;
    }
    if("a".equals(_n)) {
      _model.a = getDouble("a");
      __a_canBeChanged__ = true;
    }
    if("b".equals(_n)) {
      _model.b = getDouble("b");
      __b_canBeChanged__ = true;
    }
    if("xmax".equals(_n)) {
      _model.xmax = getDouble("xmax");
      __xmax_canBeChanged__ = true;
    }
    // Boolean variables such as stopcol, computed, com, boxed, showVelocities and showElements are
    // fetched with getBoolean. Using getDouble for them would not match the field type.
    if("stopcol".equals(_n)) {
      _model.stopcol = getBoolean("stopcol");
      __stopcol_canBeChanged__ = true;
    }
    // ncol is the only integer variable, so it is the only one read with getInt.
    if("ncol".equals(_n)) {
      _model.ncol = getInt("ncol");
      __ncol_canBeChanged__ = true;
    }
    if("computed".equals(_n)) {
      _model.computed = getBoolean("computed");
      __computed_canBeChanged__ = true;
    }
    if("com".equals(_n)) {
      _model.com = getBoolean("com");
      __com_canBeChanged__ = true;
    }
    if("boxed".equals(_n)) {
      _model.boxed = getBoolean("boxed");
      __boxed_canBeChanged__ = true;
    }
    if("massX".equals(_n)) {
      _model.massX = getDouble("massX");
      __massX_canBeChanged__ = true;
    }
    if("massY".equals(_n)) {
      _model.massY = getDouble("massY");
      __massY_canBeChanged__ = true;
    }
    if("partX".equals(_n)) {
      _model.partX = getDouble("partX");
      __partX_canBeChanged__ = true;
    }
    if("R".equals(_n)) {
      _model.R = getDouble("R");
      __R_canBeChanged__ = true;
    }
    if("boxX".equals(_n)) {
      _model.boxX = getDouble("boxX");
      __boxX_canBeChanged__ = true;
    }
    if("boxSize".equals(_n)) {
      _model.boxSize = getDouble("boxSize");
      __boxSize_canBeChanged__ = true;
    }
    if("showVelocities".equals(_n)) {
      _model.showVelocities = getBoolean("showVelocities");
      __showVelocities_canBeChanged__ = true;
    }
    if("showElements".equals(_n)) {
      _model.showElements = getBoolean("showElements");
      __showElements_canBeChanged__ = true;
    }
    if("alphaMin".equals(_n)) {
      _model.alphaMin = getDouble("alphaMin");
      __alphaMin_canBeChanged__ = true;
    }
  }

  /**
   * Sends the model's current values to the controls by name. It runs in the opposite direction to
   * read and sends only the variables whose flag is still true.
   */
  public void propagateValues() {
    // The play and pause state is sent on every call, with no flag. _isPaused drives startButton's
    // image and the enabled state of continueButton and initialButton.
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());
    // Each variable is skipped while blocked. For example, after blockVariable("x") the x value
    // shown is left untouched until read("x") or reset() sets the flag back to true.
    if(__t_canBeChanged__) {
      setValue("t", _model.t);
    }
    if(__x_canBeChanged__) {
      setValue("x", _model.x);
    }
    if(__y_canBeChanged__) {
      setValue("y", _model.y);
    }
    if(__vx_canBeChanged__) {
      setValue("vx", _model.vx);
    }
    if(__vy_canBeChanged__) {
      setValue("vy", _model.vy);
    }
    if(__L_canBeChanged__) {
      setValue("L", _model.L);
    }
    if(__alpha_canBeChanged__) {
      setValue("alpha", _model.alpha);
    }
    if(__dt_canBeChanged__) {
      setValue("dt", _model.dt);
    }
    if(__tol_canBeChanged__) {
      setValue("tol", _model.tol);
    }
    if(__a_canBeChanged__) {
      setValue("a", _model.a);
    }
    if(__b_canBeChanged__) {
      setValue("b", _model.b);
    }
    if(__xmax_canBeChanged__) {
      setValue("xmax", _model.xmax);
    }
    if(__stopcol_canBeChanged__) {
      setValue("stopcol", _model.stopcol);
    }
    if(__ncol_canBeChanged__) {
      setValue("ncol", _model.ncol);
    }
    if(__computed_canBeChanged__) {
      setValue("computed", _model.computed);
    }
    if(__com_canBeChanged__) {
      setValue("com", _model.com);
    }
    if(__boxed_canBeChanged__) {
      setValue("boxed", _model.boxed);
    }
    if(__massX_canBeChanged__) {
      setValue("massX", _model.massX);
    }
    if(__massY_canBeChanged__) {
      setValue("massY", _model.massY);
    }
    if(__partX_canBeChanged__) {
      setValue("partX", _model.partX);
    }
    if(__R_canBeChanged__) {
      setValue("R", _model.R);
    }
    if(__boxX_canBeChanged__) {
      setValue("boxX", _model.boxX);
    }
    if(__boxSize_canBeChanged__) {
      setValue("boxSize", _model.boxSize);
    }
    if(__showVelocities_canBeChanged__) {
      setValue("showVelocities", _model.showVelocities);
    }
    if(__showElements_canBeChanged__) {
      setValue("showElements", _model.showElements);
    }
    if(__alphaMin_canBeChanged__) {
      setValue("alphaMin", _model.alphaMin);
    }
  }

  /**
   * Stops propagateValues from overwriting a named variable, using the same fixed-name tests as
   * read. Unknown or null names have no effect, and this method never sets a flag back to true.
   */
  public void blockVariable(String _name) {
    if("t".equals(_name)) __t_canBeChanged__ = false;
    if("x".equals(_name)) __x_canBeChanged__ = false;
    if("y".equals(_name)) __y_canBeChanged__ = false;
    if("vx".equals(_name)) __vx_canBeChanged__ = false;
    if("vy".equals(_name)) __vy_canBeChanged__ = false;
    if("L".equals(_name)) __L_canBeChanged__ = false;
    if("alpha".equals(_name)) __alpha_canBeChanged__ = false;
    if("dt".equals(_name)) __dt_canBeChanged__ = false;
    if("tol".equals(_name)) __tol_canBeChanged__ = false;
    if("a".equals(_name)) __a_canBeChanged__ = false;
    if("b".equals(_name)) __b_canBeChanged__ = false;
    if("xmax".equals(_name)) __xmax_canBeChanged__ = false;
    if("stopcol".equals(_name)) __stopcol_canBeChanged__ = false;
    if("ncol".equals(_name)) __ncol_canBeChanged__ = false;
    if("computed".equals(_name)) __computed_canBeChanged__ = false;
    if("com".equals(_name)) __com_canBeChanged__ = false;
    if("boxed".equals(_name)) __boxed_canBeChanged__ = false;
    if("massX".equals(_name)) __massX_canBeChanged__ = false;
    if("massY".equals(_name)) __massY_canBeChanged__ = false;
    if("partX".equals(_name)) __partX_canBeChanged__ = false;
    if("R".equals(_name)) __R_canBeChanged__ = false;
    if("boxX".equals(_name)) __boxX_canBeChanged__ = false;
    if("boxSize".equals(_name)) __boxSize_canBeChanged__ = false;
    if("showVelocities".equals(_name)) __showVelocities_canBeChanged__ = false;
    if("showElements".equals(_name)) __showElements_canBeChanged__ = false;
    if("alphaMin".equals(_name)) __alphaMin_canBeChanged__ = false;
  }

  /**
   * Creates every element in a fixed order, each one naming an already-added parent and a position
   * in that parent's layout. Property values are given as model variable names such as xmax, as
   * %_model._method_for_...()% expressions evaluated by the model, or as constant literals. Every
   * element carries the same _ejs_SecondAction_ of updateAfterModelAction().
   */
  private void createControl() {

    // An invisible 100-by-100 frame, added before Main and kept in no field, that waits for reset.
    addElement(new ControlFrame(), "_TOP_SECRET_").setProperty("waitForReset", "true").setProperty("visible", "false").setProperty("background", "green").setProperty("size", "100,100");
    // Main window: a 640-by-280 border-layout frame whose exit property is true. It holds Upper in
    // the centre and the footer label at the south.
    Main = (Component) addElement(new ControlFrame(), "Main").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("exit", "true").setProperty("waitForReset", "true").setProperty("title", "Inelastic collision").setProperty("layout", "border").setProperty("visible", "true").setProperty("size", "640,280").getObject();
    Upper = (JPanel) addElement(new ControlPanel(), "Upper").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "Main").setProperty("layout", "border").getObject();
    // Vertical box that stacks the Zoom slider above the Drawing.
    Figures = (JPanel) addElement(new ControlPanel(), "Figures").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "Upper").setProperty("layout", "VBOX").getObject();
    // Slider over 0 to 40 with 21 ticks, so the marks fall every 40/20 = 2 units and closest snaps
    // the value to the nearest mark. Dragging it to 13, for example, gives xmax 14 or 12,
    // whichever mark is closer.
    Zoom = (JSliderDouble) addElement(new ControlSlider(), "Zoom").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Figures").setProperty("variable", "xmax").setProperty("minimum", "0.0").setProperty("maximum", "40.0").setProperty("ticks", "21").setProperty("closest", "true").setProperty("tooltip", "Zoom").getObject();
    // Fixed scales: the x range ends at xmax and the y range ends at a, while both minimums come
    // from model methods. square keeps both axes at the same scale, and a mouse press calls a
    // model action.
    Drawing = (DrawingPanel2D) addElement(new ControlDrawingPanel(), "Drawing").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "Figures").setProperty("autoscaleX", "false").setProperty("autoscaleY", "false").setProperty("minimumX", "%_model._method_for_Drawing_minimumX()%").setProperty("maximumX", "xmax").setProperty("minimumY", "%_model._method_for_Drawing_minimumY()%").setProperty("maximumY", "a").setProperty("square", "true").setProperty("pressaction", "_model._method_for_Drawing_pressaction()").setProperty("tooltip", "Evolution").getObject();
    // Vertical, non-interactive arrow at x 0 with zero width. Its base height and length come from
    // the model.
    Axis = (InteractiveArrow) addElement(new ControlArrow(), "Axis").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Drawing").setProperty("x", "0").setProperty("y", "%_model._method_for_Axis_y()%").setProperty("sizex", "0").setProperty("sizey", "%_model._method_for_Axis_sizey()%").setProperty("enabledSecondary", "false").setProperty("enabled", "false").getObject();
    // Non-interactive rectangles that appear only while showElements is true, like the other
    // element pieces and the springs.
    xLeft = (InteractiveParticle) addElement(new ControlParticle(), "xLeft").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Drawing").setProperty("x", "%_model._method_for_xLeft_x()%").setProperty("y", "0").setProperty("sizex", "a").setProperty("sizey", "a").setProperty("visible", "showElements").setProperty("enabled", "false").setProperty("style", "RECTANGLE").getObject();
    xRight = (InteractiveParticle) addElement(new ControlParticle(), "xRight").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Drawing").setProperty("x", "massX").setProperty("y", "0").setProperty("sizex", "a").setProperty("sizey", "a").setProperty("visible", "showElements").setProperty("enabled", "false").setProperty("style", "RECTANGLE").getObject();
    yLeft = (InteractiveParticle) addElement(new ControlParticle(), "yLeft").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Drawing").setProperty("x", "%_model._method_for_yLeft_x()%").setProperty("y", "0").setProperty("sizex", "b").setProperty("sizey", "a").setProperty("visible", "showElements").setProperty("enabled", "false").setProperty("style", "RECTANGLE").setProperty("color", "0,128,0,255").getObject();
    yRight = (InteractiveParticle) addElement(new ControlParticle(), "yRight").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Drawing").setProperty("x", "massY").setProperty("y", "0").setProperty("sizex", "b").setProperty("sizey", "a").setProperty("visible", "showElements").setProperty("enabled", "false").setProperty("style", "RECTANGLE").setProperty("color", "0,128,0,255").getObject();
    // Springs drawn flat (sizey 0) along y 0. Their start and length both come from model methods,
    // so they stretch as the masses move.
    springLeft = (InteractiveSpring) addElement(new ControlSpring(), "springLeft").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Drawing").setProperty("x", "%_model._method_for_springLeft_x()%").setProperty("y", "0").setProperty("sizex", "%_model._method_for_springLeft_sizex()%").setProperty("sizey", "0").setProperty("visible", "showElements").setProperty("enabledSecondary", "false").setProperty("enabled", "false").getObject();
    springRight = (InteractiveSpring) addElement(new ControlSpring(), "springRight").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Drawing").setProperty("x", "%_model._method_for_springRight_x()%").setProperty("y", "0").setProperty("sizex", "%_model._method_for_springRight_sizex()%").setProperty("sizey", "0").setProperty("visible", "showElements").setProperty("enabledSecondary", "false").setProperty("enabled", "false").getObject();
    // Centre-of-mass markers, coloured magenta. Only partRight's position is a plain variable;
    // partLeft's comes from the model.
    partLeft = (InteractiveParticle) addElement(new ControlParticle(), "partLeft").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Drawing").setProperty("x", "%_model._method_for_partLeft_x()%").setProperty("sizex", "R").setProperty("sizey", "R").setProperty("visible", "com").setProperty("enabled", "false").setProperty("secondaryColor", "MAGENTA").setProperty("color", "MAGENTA").getObject();
    partRight = (InteractiveParticle) addElement(new ControlParticle(), "partRight").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Drawing").setProperty("x", "partX").setProperty("sizex", "R").setProperty("sizey", "R").setProperty("visible", "com").setProperty("enabled", "false").setProperty("secondaryColor", "MAGENTA").setProperty("color", "MAGENTA").getObject();
    // Orange rectangle whose height, width and vertical position all come from the model. Its x
    // position is fixed at 0.
    Table = (InteractiveParticle) addElement(new ControlParticle(), "Table").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Drawing").setProperty("x", "0").setProperty("y", "%_model._method_for_Table_y()%").setProperty("sizex", "%_model._method_for_Table_sizex()%").setProperty("sizey", "%_model._method_for_Table_sizey()%").setProperty("enabled", "false").setProperty("style", "RECTANGLE").setProperty("secondaryColor", "ORANGE").setProperty("color", "ORANGE").getObject();
    // Fill colour NULL with a magenta secondary colour, shown while boxed is true. These are the
    // only elements whose width is boxSize.
    boxLeft = (InteractiveParticle) addElement(new ControlParticle(), "boxLeft").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Drawing").setProperty("x", "%_model._method_for_boxLeft_x()%").setProperty("sizex", "boxSize").setProperty("sizey", "a").setProperty("visible", "boxed").setProperty("enabled", "false").setProperty("style", "RECTANGLE").setProperty("secondaryColor", "MAGENTA").setProperty("color", "NULL").getObject();
    boxRight = (InteractiveParticle) addElement(new ControlParticle(), "boxRight").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Drawing").setProperty("x", "boxX").setProperty("sizex", "boxSize").setProperty("sizey", "a").setProperty("visible", "boxed").setProperty("enabled", "false").setProperty("style", "RECTANGLE").setProperty("secondaryColor", "MAGENTA").setProperty("color", "NULL").getObject();
    // Arrow that starts at massX at height a, with a length equal to vx, so a negative vx points
    // it left. Unlike the bodies, the arrows are set enabled.
    v1right = (InteractiveArrow) addElement(new ControlArrow(), "v1right").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Drawing").setProperty("x", "massX").setProperty("y", "a").setProperty("sizex", "vx").setProperty("sizey", "0").setProperty("visible", "%_model._method_for_v1right_visible()%").setProperty("enabled", "true").setProperty("color", "BLUE").setProperty("secondaryColor", "BLUE").getObject();
    // The left arrows take their start, length and visibility from model methods, while the right
    // ones use massX, massY and partX directly.
    v1left = (InteractiveArrow) addElement(new ControlArrow(), "v1left").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Drawing").setProperty("x", "%_model._method_for_v1left_x()%").setProperty("y", "a").setProperty("sizex", "%_model._method_for_v1left_sizex()%").setProperty("sizey", "0").setProperty("visible", "%_model._method_for_v1left_visible()%").setProperty("enabled", "true").setProperty("color", "BLUE").setProperty("secondaryColor", "BLUE").getObject();
    // Same layout as v1right, but anchored at massY with length vy, in green.
    v2right = (InteractiveArrow) addElement(new ControlArrow(), "v2right").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Drawing").setProperty("x", "massY").setProperty("y", "a").setProperty("sizex", "vy").setProperty("sizey", "0").setProperty("visible", "%_model._method_for_v2right_visible()%").setProperty("enabled", "true").setProperty("color", "0,128,0,255").setProperty("secondaryColor", "0,128,0,255").getObject();
    v2left = (InteractiveArrow) addElement(new ControlArrow(), "v2left").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Drawing").setProperty("x", "%_model._method_for_v2left_x()%").setProperty("y", "a").setProperty("sizex", "%_model._method_for_v2left_sizex()%").setProperty("sizey", "0").setProperty("visible", "%_model._method_for_v2left_visible()%").setProperty("enabled", "true").setProperty("color", "0,128,0,255").setProperty("secondaryColor", "0,128,0,255").getObject();
    // Centre-of-mass velocity arrow at partX. Its height, length and visibility come from the
    // model.
    Vright = (InteractiveArrow) addElement(new ControlArrow(), "Vright").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Drawing").setProperty("x", "partX").setProperty("y", "%_model._method_for_Vright_y()%").setProperty("sizex", "%_model._method_for_Vright_sizex()%").setProperty("sizey", "0").setProperty("visible", "%_model._method_for_Vright_visible()%").setProperty("enabled", "true").setProperty("color", "MAGENTA").setProperty("secondaryColor", "MAGENTA").getObject();
    Vleft = (InteractiveArrow) addElement(new ControlArrow(), "Vleft").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Drawing").setProperty("x", "%_model._method_for_Vleft_x()%").setProperty("y", "%_model._method_for_Vleft_y()%").setProperty("sizex", "%_model._method_for_Vleft_sizex()%").setProperty("sizey", "0").setProperty("visible", "%_model._method_for_Vleft_visible()%").setProperty("enabled", "true").setProperty("color", "MAGENTA").setProperty("secondaryColor", "MAGENTA").getObject();
    // Lower control area at the south of Upper, with a lowered etched border.
    Controls = (JPanel) addElement(new ControlPanel(), "Controls").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "south").setProperty("parent", "Upper").setProperty("layout", "VBOX").setProperty("borderType", "LOWERED_ETCHED").getObject();
    Upanel = (JPanel) addElement(new ControlPanel(), "Upanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Controls").setProperty("layout", "HBOX").getObject();
    // A 2-row by 3-column grid that receives exactly six children: Alphavalue, Lvalue, dtValue,
    // stopCol, Colnumber and restitution.
    Lpanel = (JPanel) addElement(new ControlPanel(), "Lpanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "Upanel").setProperty("layout", "GRID:2,3,0,0").getObject();
    // Bound to alpha and shown with two decimals. Whether it can be edited is decided by a model
    // method, and pressing Enter runs a model action.
    Alphavalue = (JTextField) addElement(new ControlParsedNumberField(), "Alphavalue").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Lpanel").setProperty("variable", "alpha").setProperty("format", "$\\alpha$ = 0.##").setProperty("editable", "%_model._method_for_Alphavalue_editable()%").setProperty("action", "_model._method_for_Alphavalue_action()").setProperty("foreground", "0,192,0,255").setProperty("tooltip", "Alpha parameter").getObject();
    // Bound to L, with editability and action decided by the model in the same way as Alphavalue.
    Lvalue = (JTextField) addElement(new ControlParsedNumberField(), "Lvalue").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Lpanel").setProperty("variable", "L").setProperty("format", "L = 0.##").setProperty("editable", "%_model._method_for_Lvalue_editable()%").setProperty("action", "_model._method_for_Lvalue_action()").setProperty("tooltip", "Natural length of springs").getObject();
    // Bound to dt with three decimals. It sets no editable property and no action.
    dtValue = (JTextField) addElement(new ControlParsedNumberField(), "dtValue").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Lpanel").setProperty("variable", "dt").setProperty("format", "$\\delta$t = 0.###").setProperty("tooltip", "Integration setp").getObject();
    // Bound to stopcol.
    stopCol = (JCheckBox) addElement(new ControlCheckBox(), "stopCol").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Lpanel").setProperty("variable", "stopcol").setProperty("text", "Stop on collision").setProperty("mnemonic", "o").setProperty("tooltip", "Stop every time the inner masses collide?").getObject();
    // Both this panel and restitution are shown only while computed is true.
    Colnumber = (JPanel) addElement(new ControlPanel(), "Colnumber").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Lpanel").setProperty("layout", "border").setProperty("visible", "computed").getObject();
    // Read-only display of ncol in red and white.
    Collisions = (JTextField) addElement(new ControlParsedNumberField(), "Collisions").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "Colnumber").setProperty("variable", "ncol").setProperty("format", "0 collision(s)").setProperty("editable", "false").setProperty("background", "RED").setProperty("foreground", "WHITE").setProperty("tooltip", "Number of collisions so far").getObject();
    restitution = (JPanel) addElement(new ControlPanel(), "restitution").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Lpanel").setProperty("layout", "border").setProperty("visible", "computed").setProperty("tooltip", "Coefficient of restitution = Velocity of the center-of-mass / |v|").getObject();
    // Its variable is a model expression rather than a field, so this read-only field shows a
    // value the model computes, with three decimals.
    vxValue = (JTextField) addElement(new ControlParsedNumberField(), "vxValue").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "restitution").setProperty("variable", "%_model._method_for_vxValue_variable()%").setProperty("format", "e = 0.###").setProperty("editable", "false").setProperty("background", "RED").setProperty("foreground", "WHITE").setProperty("tooltip", "Coefficient of restitution = Velocity of the center-of-mass / |v|").getObject();
    // A 2-by-2 grid holding exactly the four check boxes ShowCOM, Velocities, ShowBox and ShowEl.
    Rpanel = (JPanel) addElement(new ControlPanel(), "Rpanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "north").setProperty("parent", "Upanel").setProperty("layout", "GRID:2,2,0,0").getObject();
    ShowCOM = (JCheckBox) addElement(new ControlCheckBox(), "ShowCOM").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Rpanel").setProperty("variable", "com").setProperty("text", "Center-of-mass").setProperty("mnemonic", "m").setProperty("foreground", "MAGENTA").setProperty("tooltip", "Show center-of-mass?").getObject();
    Velocities = (JCheckBox) addElement(new ControlCheckBox(), "Velocities").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Rpanel").setProperty("variable", "showVelocities").setProperty("text", "Velocities").setProperty("mnemonic", "v").setProperty("tooltip", "Show velocity vectors").getObject();
    ShowBox = (JCheckBox) addElement(new ControlCheckBox(), "ShowBox").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "Rpanel").setProperty("variable", "boxed").setProperty("text", "Body").setProperty("mnemonic", "b").setProperty("foreground", "MAGENTA").setProperty("tooltip", "Show macroscopic body?").getObject();
    ShowEl = (JCheckBox) addElement(new ControlCheckBox(), "ShowEl").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Rpanel").setProperty("variable", "showElements").setProperty("text", "Elements").setProperty("mnemonic", "e").setProperty("tooltip", "Show microscopic components?").getObject();
    // Centred flow panel holding the five simulation buttons.
    Dpanel = (JPanel) addElement(new ControlPanel(), "Dpanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Controls").setProperty("layout", "FLOW:center,0,0").getObject();
    // Two-state button bound to _isPaused. Its on state shows the play image and runs actionOn,
    // and its off state shows the pause image and runs actionOff.
    startButton = (JButton) addElement(new ControlTwoStateButton(), "startButton").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Dpanel").setProperty("variable", "_isPaused").setProperty("tooltip", "Start and stop the simulation.").setProperty("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif").setProperty("mnemonicOn", "g").setProperty("actionOn", "_model._method_for_startButton_actionOn()").setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif").setProperty("mnemonicOff", "s").setProperty("actionOff", "_model._method_for_startButton_actionOff()").getObject();
    // Enabled only while _isPaused is true, as initialButton is too.
    continueButton = (JButton) addElement(new ControlButton(), "continueButton").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Dpanel").setProperty("image", "/org/opensourcephysics/resources/controls/images/continue.gif").setProperty("mnemonic", "c").setProperty("enabled", "_isPaused").setProperty("action", "_model._method_for_continueButton_action()").setProperty("tooltip", "Continue previous simulation").getObject();
    // Runs the model's step action and sets no enabled property.
    stepButton = (JButton) addElement(new ControlButton(), "stepButton").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Dpanel").setProperty("image", "/org/opensourcephysics/resources/controls/images/stepforward.gif").setProperty("action", "_model._method_for_stepButton_action()").setProperty("tooltip", "Step the simulation.").getObject();
    initialButton = (JButton) addElement(new ControlButton(), "initialButton").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Dpanel").setProperty("image", "/org/opensourcephysics/resources/controls/images/initial.gif").setProperty("enabled", "_isPaused").setProperty("action", "_model._method_for_initialButton_action()").setProperty("tooltip", "Put the system in the initial configuration").getObject();
    // Runs the model's reset action.
    resetButton = (JButton) addElement(new ControlButton(), "resetButton").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "Dpanel").setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("mnemonic", "h").setProperty("action", "_model._method_for_resetButton_action()").setProperty("tooltip", "Reset initial settings").getObject();
    // Centred footer label with small Dialog text on a white background.
    Copyright = (JLabel) addElement(new ControlLabel(), "Copyright").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "south").setProperty("parent", "Main").setProperty("text", "Copyright ? 2008 Jane Doe, John Roe and Alex Poe. Program released under GNU GPL license.").setProperty("alignment", "CENTER").setProperty("background", "WHITE").setProperty("foreground", "255,128,0,255").setProperty("font", "Dialog,PLAIN,10").getObject();
  }

  /**
   * Re-applies only the constant properties of each element. Bound and computed properties such as
   * variable, %...% expressions, parent and position are not set again here. It then clears every
   * variable block and lets the superclass finish the reset.
   */
  public void reset() {

    getElement("Main").setProperty("title", "Inelastic collision").setProperty("visible", "true");
    // Looking up a container without setting anything leaves its properties as they are.
    getElement("Upper");
    getElement("Figures");
    getElement("Zoom").setProperty("minimum", "0.0").setProperty("maximum", "40.0").setProperty("ticks", "21").setProperty("closest", "true").setProperty("tooltip", "Zoom");
    getElement("Drawing").setProperty("autoscaleX", "false").setProperty("autoscaleY", "false").setProperty("square", "true").setProperty("tooltip", "Evolution");
    getElement("Axis").setProperty("x", "0").setProperty("sizex", "0").setProperty("enabledSecondary", "false").setProperty("enabled", "false");
    getElement("xLeft").setProperty("y", "0").setProperty("enabled", "false").setProperty("style", "RECTANGLE");
    getElement("xRight").setProperty("y", "0").setProperty("enabled", "false").setProperty("style", "RECTANGLE");
    getElement("yLeft").setProperty("y", "0").setProperty("enabled", "false").setProperty("style", "RECTANGLE").setProperty("color", "0,128,0,255");
    getElement("yRight").setProperty("y", "0").setProperty("enabled", "false").setProperty("style", "RECTANGLE").setProperty("color", "0,128,0,255");
    getElement("springLeft").setProperty("y", "0").setProperty("sizey", "0").setProperty("enabledSecondary", "false").setProperty("enabled", "false");
    getElement("springRight").setProperty("y", "0").setProperty("sizey", "0").setProperty("enabledSecondary", "false").setProperty("enabled", "false");
    getElement("partLeft").setProperty("enabled", "false").setProperty("secondaryColor", "MAGENTA").setProperty("color", "MAGENTA");
    getElement("partRight").setProperty("enabled", "false").setProperty("secondaryColor", "MAGENTA").setProperty("color", "MAGENTA");
    getElement("Table").setProperty("x", "0").setProperty("enabled", "false").setProperty("style", "RECTANGLE").setProperty("secondaryColor", "ORANGE").setProperty("color", "ORANGE");
    getElement("boxLeft").setProperty("enabled", "false").setProperty("style", "RECTANGLE").setProperty("secondaryColor", "MAGENTA").setProperty("color", "NULL");
    getElement("boxRight").setProperty("enabled", "false").setProperty("style", "RECTANGLE").setProperty("secondaryColor", "MAGENTA").setProperty("color", "NULL");
    getElement("v1right").setProperty("sizey", "0").setProperty("enabled", "true").setProperty("color", "BLUE").setProperty("secondaryColor", "BLUE");
    getElement("v1left").setProperty("sizey", "0").setProperty("enabled", "true").setProperty("color", "BLUE").setProperty("secondaryColor", "BLUE");
    getElement("v2right").setProperty("sizey", "0").setProperty("enabled", "true").setProperty("color", "0,128,0,255").setProperty("secondaryColor", "0,128,0,255");
    getElement("v2left").setProperty("sizey", "0").setProperty("enabled", "true").setProperty("color", "0,128,0,255").setProperty("secondaryColor", "0,128,0,255");
    getElement("Vright").setProperty("sizey", "0").setProperty("enabled", "true").setProperty("color", "MAGENTA").setProperty("secondaryColor", "MAGENTA");
    getElement("Vleft").setProperty("sizey", "0").setProperty("enabled", "true").setProperty("color", "MAGENTA").setProperty("secondaryColor", "MAGENTA");
    getElement("Controls").setProperty("borderType", "LOWERED_ETCHED");
    getElement("Upanel");
    getElement("Lpanel");
    getElement("Alphavalue").setProperty("format", "$\\alpha$ = 0.##").setProperty("foreground", "0,192,0,255").setProperty("tooltip", "Alpha parameter");
    getElement("Lvalue").setProperty("format", "L = 0.##").setProperty("tooltip", "Natural length of springs");
    getElement("dtValue").setProperty("format", "$\\delta$t = 0.###").setProperty("tooltip", "Integration setp");
    getElement("stopCol").setProperty("text", "Stop on collision").setProperty("mnemonic", "o").setProperty("tooltip", "Stop every time the inner masses collide?");
    getElement("Colnumber");
    getElement("Collisions").setProperty("format", "0 collision(s)").setProperty("editable", "false").setProperty("background", "RED").setProperty("foreground", "WHITE").setProperty("tooltip", "Number of collisions so far");
    getElement("restitution").setProperty("tooltip", "Coefficient of restitution = Velocity of the center-of-mass / |v|");
    getElement("vxValue").setProperty("format", "e = 0.###").setProperty("editable", "false").setProperty("background", "RED").setProperty("foreground", "WHITE").setProperty("tooltip", "Coefficient of restitution = Velocity of the center-of-mass / |v|");
    getElement("Rpanel");
    getElement("ShowCOM").setProperty("text", "Center-of-mass").setProperty("mnemonic", "m").setProperty("foreground", "MAGENTA").setProperty("tooltip", "Show center-of-mass?");
    getElement("Velocities").setProperty("text", "Velocities").setProperty("mnemonic", "v").setProperty("tooltip", "Show velocity vectors");
    getElement("ShowBox").setProperty("text", "Body").setProperty("foreground", "MAGENTA").setProperty("tooltip", "Show macroscopic body?");
    getElement("ShowEl").setProperty("text", "Elements").setProperty("mnemonic", "e").setProperty("tooltip", "Show microscopic components?");
    getElement("Dpanel");
    getElement("startButton").setProperty("tooltip", "Start and stop the simulation.").setProperty("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif").setProperty("mnemonicOn", "g").setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif").setProperty("mnemonicOff", "s");
    getElement("continueButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/continue.gif").setProperty("mnemonic", "c").setProperty("tooltip", "Continue previous simulation");
    getElement("stepButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/stepforward.gif").setProperty("tooltip", "Step the simulation.");
    getElement("initialButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/initial.gif").setProperty("tooltip", "Put the system in the initial configuration");
    getElement("resetButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("mnemonic", "h").setProperty("tooltip", "Reset initial settings");
    getElement("Copyright").setProperty("text", "Copyright ? 2008 Jane Doe, John Roe and Alex Poe. Program released under GNU GPL license.").setProperty("alignment", "CENTER").setProperty("background", "WHITE").setProperty("foreground", "255,128,0,255").setProperty("font", "Dialog,PLAIN,10");

    // All 26 flags go back to true, so the next propagateValues sends every variable again,
    // including any that were blocked.
    __t_canBeChanged__ = true;
    __x_canBeChanged__ = true;
    __y_canBeChanged__ = true;
    __vx_canBeChanged__ = true;
    __vy_canBeChanged__ = true;
    __L_canBeChanged__ = true;
    __alpha_canBeChanged__ = true;
    __dt_canBeChanged__ = true;
    __tol_canBeChanged__ = true;
    __a_canBeChanged__ = true;
    __b_canBeChanged__ = true;
    __xmax_canBeChanged__ = true;
    __stopcol_canBeChanged__ = true;
    __ncol_canBeChanged__ = true;
    __computed_canBeChanged__ = true;
    __com_canBeChanged__ = true;
    __boxed_canBeChanged__ = true;
    __massX_canBeChanged__ = true;
    __massY_canBeChanged__ = true;
    __partX_canBeChanged__ = true;
    __R_canBeChanged__ = true;
    __boxX_canBeChanged__ = true;
    __boxSize_canBeChanged__ = true;
    __showVelocities_canBeChanged__ = true;
    __showElements_canBeChanged__ = true;
    __alphaMin_canBeChanged__ = true;

    // Called last, after both the element properties and the flags have been restored.
    super.reset();
  }

}
