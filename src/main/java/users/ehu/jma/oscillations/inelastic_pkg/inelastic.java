package users.ehu.jma.oscillations.inelastic_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.InterpolatorEventSolver;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;
import org.opensourcephysics.numerics.ode_solvers.StateEvent;
import org.opensourcephysics.numerics.ode_solvers.rk.Dopri853;
import org.opensourcephysics.numerics.ode_solvers.symplectic.VelocityVerletSavvy;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * inelastic is the main model class.
 */
public class inelastic extends Model {

    /**
     * The main simulation object.
     */
    public inelasticSimulation _simulation = null;

    /**
     * The main view object.
     */
    public inelasticView _view = null;

    /**
     * A reference to this MODEL (for internal purposes).
     */
    public inelastic _model = this;

    private static Map<String,Set<HtmlPageInfo>> __htmlPagesMap = new HashMap<String,Set<HtmlPageInfo>>();
    /**
     * Adds a HtmlPageInfo object to this class
     * @param key String
     * @param locale String
     * @param title String
     * @param htmlPage String
     */
  public static void _addHtmlPageInfo(String key, String locale, String title, String htmlPage) {
    Set<HtmlPageInfo> localePagesSet = __htmlPagesMap.get(key);
    if (localePagesSet==null) {
      localePagesSet = new HashSet<HtmlPageInfo>();
      __htmlPagesMap.put(key,localePagesSet);
    }
    LocaleItem item = LocaleItem.getLocaleItem(locale);
    // An unknown locale is dropped, but the key still gets its set, which may stay empty.
    if (item!=null) localePagesSet.add(new HtmlPageInfo(item,title,htmlPage));
  }

  /**
   * Returns the default page for this class
   * @param key String
   * @param locale LocaleItem
   * @return HtmlPageInfo
   */
  public static HtmlPageInfo _getHtmlPageClassInfo(String key, LocaleItem locale) {
    Set<HtmlPageInfo> localePagesSet = __htmlPagesMap.get(key);
    if (localePagesSet==null) return null;
    HtmlPageInfo retval = null;
    for (HtmlPageInfo hpi : localePagesSet) {
      // An exact locale match returns at once. Otherwise the last default-locale page seen is
      // returned, and null is returned when the key has no pages.
      if (hpi.getLocaleItem().isDefaultItem()) retval = hpi;
      if (hpi.getLocaleItem().equals(locale)) return hpi;
    }
    return retval;
  }

    /**
     * Returns the HtmlPageInfo object used to find the web page for help
     * @param locale LocaleItem
     * @return HtmlPageInfo
     */
    public HtmlPageInfo _getHtmlPageInfo(String key, LocaleItem locale) {
      return _getHtmlPageClassInfo(key,locale);
    }

    /**
     * Returns the main EJS XML model path inside the JAR file
     * @return String The path
     */
    public static String _getEjsModel() { return "/users/ehu/jma/oscillations/inelastic.xml"; }

    /**
     * Returns the directory to which this model og class belongs within the JAR file
     * @return String
     */
    public static String _getModelDirectory() { return "users/ehu/jma/oscillations/"; }

    /**
     * Returns the extra ejs resources of this model or class when running as an applet
     * @return Set<String>
     */
    public static Set<String> _getEjsResources() { return new HashSet<String>(); }

    /**
     * Returns the applet dimension as a Dimension object
     * @return Dimension
     */
    public static Dimension _getEjsAppletDimension() { return new Dimension(640,302); }

    /**
     * Common initialization. Change it to suit this model
     * @param args String[]
     */
    public static boolean _common_initialization(String[] args) {
      String lookAndFeel = null;
      boolean isDecorated = true;

      // Look for some arguments
      if (args!=null) for (int i=0; i<args.length; i++) {
        if (args[i].equals("-_lookAndFeel")) { // forced look and feel
          // The value is the argument after the flag, and the ++i also skips it.
          lookAndFeel = args[++i];
        }
        else if (args[i].equals("-_decorateWindows")) { // window decorations
          isDecorated = true;
        }
        else if (args[i].equals("-_doNotDecorateWindows")) { // no window decorations
          isDecorated = false;
        }
      }

      // Set the look and feel
      if (lookAndFeel!=null) {
        OSPRuntime.setLookAndFeel(isDecorated,lookAndFeel);
      }

      // Add the path to the model loader
      ResourceLoader.addSearchPath("users/ehu/jma/oscillations/");

      boolean librarySet = false;
      // If run within LAUNCHER, turn on launcher mode
      try {
        // Only the exact string "true" turns launcher mode on.
        if ("true".equals(System.getProperty("org.osp.launcher")) ) OSPRuntime.setLauncherMode(true);
      } catch(Exception exc) {}
      // EJS config directory as a system property
      try {
        if (System.getProperty("osp_ejs")!=null) {
          librarySet = true;
          Simulation.setPathToLibrary("/Users/ejsuser/Documents/EJS_Workspace/bin/config/");
        }
      } catch(Exception exc) { librarySet = false; }
      try {
        // A missing or non-numeric "screen" property throws here and is ignored, leaving the
        // default screen unchanged.
        EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
      } catch(Exception exc) { }
      // If not launched from EJS, but EJS is installed, then...
      if (!librarySet) {
        Simulation.setPathToLibrary("/Users/ejsuser/Documents/EJS_Workspace/bin/config/");
      }

      // Store html page info
      _addHtmlPageInfo("Description","_default_","Description","./inelastic_Intro_1.html");
      _addHtmlPageInfo("Activities","_default_","Activities","./inelastic_Intro_2.html");
      _addHtmlPageInfo("Author","_default_","Author","./inelastic_Intro_3.html");

        return true;
    } // _common_initialization

    /**
     * The main method.
     * @param args String[]
     */
    public static void main(String[] args) {
      if (!_common_initialization(args)) {
        if (OSPRuntime.isLauncherMode()) return; // return to launcher
        System.exit(-1);
      }
        new inelastic(args);
    }

  public static JComponent getModelPane(String[] args, JFrame frame) {
    // Builds the whole model without showing any window and returns its "Main" component.
    if (!_common_initialization(args)) return null;
    // The following code creates everything, invisible
    // Main is the name of the view to show
    return (JComponent) new inelastic("Main",frame,null,null,args,true)._getView().getComponent("Main");
  }

  // EJS Constructors
    public inelastic() { this(null,null,null,null,null,false); }
    public inelastic(String[] args) { this(null,null,null,null,args,true); }
    public inelastic(String _name, Frame _frame, URL _codebase, LauncherApplet _applet,
                                String[] _arguments, boolean _isStandalone) {
        // Windows stay hidden while the simulation and view are built, and are released
        // afterwards.
        ControlWindow.setKeepHidden(true);
        __theArguments = _arguments; __theApplet = _applet;
        NumberFormat numberFormat = NumberFormat.getInstance();
        if(numberFormat instanceof DecimalFormat) {
            java.text.DecimalFormatSymbols symbol = ((DecimalFormat)numberFormat).getDecimalFormatSymbols();
            symbol.setDecimalSeparator('.');
        }
        _simulation = new inelasticSimulation(this,_name,_frame,_codebase,_isStandalone);
        _simulation.processArguments(_arguments);
        ControlWindow.setKeepHidden(false);
    }

    /**
     * Returns the EJS model associated to this object
     * @return String
     */
    public String _getClassEjsModel() { return _getEjsModel(); }

    /**
     * Returns the extra ejs resources for this model
     * @return Set<String>
     */
    public Set<String> _getClassEjsResources() { return _getEjsResources(); }

    /**
     * Returns the model directory of this model
     * @return String
     */
    public String _getClassModelDirectory() { return _getModelDirectory(); }

    /**
     * Returns the view of this model
     * @return View
     */
    public View _getView() { return _view; }

    /**
     * Returns the simulation of this model
     * @return Simulation
     */
    public Simulation _getSimulation() { return _simulation; }

    /**
     * Gets the suggested internal steps per display
     * @return int
     */
    public int _getPreferredStepsPerDisplay() { return 1; }


    /**
     * Initializes the model (usually called by the inner simulation).
     */
    public void _resetModel() {
      // Initialize variables
      _isEnabled_initialization1 = true;
      // Greek-letter formatting is off by default.
      _isEnabled_initialization2 = false;
      _isEnabled_evolution1 = true;
      _isEnabled_evolution1_Event1 = true;
      _isEnabled_evolution1_Event2 = true;
      _isEnabled_evolution1_Event3 = true;
      _isEnabled_constraints1 = true;
      x = 1.0;
      y = 2.0;
      L = 2.0;
      alpha = 0.5;
      dt = 0.1;
      tol = 1.0E-7;
      a = 0.75;
      b = 0.375;
      xmax = 8.0;
      computed = false;
      com = true;
      boxed = true;
      // These derived values use the same formulas as _constraints1, so the drawing is consistent
      // before the first update runs.
      massX = x + 0.5 * a;
      massY = y + a + 0.5 * b;
      partX = (x + alpha * y) / (1.0 + alpha) + 0.5 * (a + b);
      R = a / 4.0;
      boxX = 0.5 * a + 0.5 * b + 0.5 * (x + y);
      boxSize = a + b + y - x;
      showElements = true;
      alphaMin = 0.001;
      _ODEi_evolution1 = new _ODE_evolution1();
    }

    /**
     * Initializes the ODE engines.
     */
    public void _initializeSolvers() {
      // Every ODE in _privateOdesList is initialized. Here the only one is "Dynamical system".
      for(EjsS_ODE ode : _privateOdesList.values()) {
        ode.initializeSolver();
      }
    }

    /**
     * Calls the inializations methods (usually called by the simulation).
     */
    public void _initializeModel() {
        __shouldBreak = false;
        // Both enable flags are read before either task runs, so a task that toggles a flag
        // affects the next initialization, not this one.
        boolean enabled1 = _isEnabled_initialization1;
        boolean enabled2 = _isEnabled_initialization2;
        if(enabled1) { _initialization1(); }
        // __shouldBreak lets a task skip the remaining tasks, including solver initialization.
        if(__shouldBreak) { return; }
        if(enabled2) { _initialization2(); }
        if(__shouldBreak) { return; }
        _initializeSolvers();
    }

    /**
     * Resets the solvers automatically
     */
    public void _automaticResetSolvers() {
        _ODEi_evolution1.automaticResetSolver();
    }

    /**
     * Resets the solvers
     */
    public void _resetSolvers() {
        _ODEi_evolution1.resetSolver();
    }

    /**
     * Steps the model (usually called by the simulation).
     */
    public void _stepModel() {
        __shouldBreak = false;
        if(_isEnabled_evolution1) { _ODEi_evolution1.step(); }
        if(__shouldBreak) { return; }
    }

    /**
     * Updates the model (usually called by the simulation).
     */
    public void _updateModel() {
        __shouldBreak = false;
        if(_isEnabled_constraints1) { _constraints1(); }
        if(__shouldBreak) { return; }
    }

    /**
     * Frees the memory (usually called by the simulation), i.e. all dynamic objects are deleted.
     */
    public void _freeMemory() {
        getSimulation().setEnded();
        _ODEi_evolution1 = null;
        System.gc();
    }

  protected Hashtable<String, EjsS_ODE> _privateOdesList = new Hashtable<String, EjsS_ODE>();

    /**
     * Returns the ODE with the specified name or null.
     * @param name String
     * @return EjsS_ODE
     */
    public EjsS_ODE _getODE(String name) {
      try {
        return _privateOdesList.get(name);
      } catch(Exception exc) { return null; }
    }

    /**
     * Returns the InterpolatorEventSolver with the specified name or null.
     * @param odeName String
     * @return InterpolatorEventSolver
     */
        public InterpolatorEventSolver _getEventSolver(String odeName) {
          try {
            // An unknown name makes get return null. The resulting exception is caught, and null
            // is returned.
            return _privateOdesList.get(odeName).getEventSolver();
          } catch(Exception exc) { return null; }
         }

    /**
     * Sets the solver class for the specified ode by the class of the solver.
     * @param odeName String
     */
        public void _setSolverClass(String odeName, Class<?> solverClass) {
          try {
            _privateOdesList.get(odeName).setSolverClass(solverClass);
          } catch(Exception exc) { System.err.println("There is no ODE with this name "+odeName); }
        }

    /**
     * Sets the solver class for the specified ode by only the name of the solver.
     * @param odeName String
     */
        public String _setSolverClass(String odeName, String solverClassName) {
        	if(solverClassName==null) {
        		System.err.println("Null solver class name!");
        		return null;
        	}
        	try {
        		return _privateOdesList.get(odeName).setSolverClass(solverClassName);
        	} catch(Exception exc) { System.err.println("There is no ODE with this name "+odeName); return null; }
        }


    /**
     * The main default variable declarations.
     */
    public double x = 1.0;
    public double y = 2.0;
    public double vx;
    public double vy;
    public double t;
    public double L = 2.0;
    public double alpha = 0.5;
    public double dt = 0.1;
    public double tol = 1.0E-7;
    public double a = 0.75;
    public double b = 0.375;
    public double xmax = 8.0;
    public boolean stopcol;
    public int ncol ;
    public boolean computed = false;
    public boolean com = true;
    public boolean boxed = true;
    public double massX = x + 0.5 * a;
    public double massY = y + a + 0.5 * b;
    public double partX = (x + alpha * y) / (1.0 + alpha) + 0.5 * (a + b);
    public double R = a / 4.0;
    public double boxX = 0.5 * a + 0.5 * b + 0.5 * (x + y);
    public double boxSize = a + b + y - x;
    public boolean showVelocities;
    public boolean showElements = true;
    public double alphaMin = 0.001;

    /**
     * The variables needed to control execution of tasks
     */
    private boolean _isEnabled_initialization1 = true;
    private boolean _isEnabled_initialization2 = false;
    private boolean _isEnabled_evolution1 = true;
    private boolean _isEnabled_evolution1_Event1 = true;
    private boolean _isEnabled_evolution1_Event2 = true;
    private boolean _isEnabled_evolution1_Event3 = true;
    private boolean _isEnabled_constraints1 = true;

    /**
     * The translator provider.
     */
    static {
      __translatorUtil = new TranslatorUtil();
    }

  public void _setPageEnabled(String pageName, boolean _flag) {
    boolean found = false;
    if("Intial values".equals(pageName)) {found = true; _isEnabled_initialization1 = _flag;}
    if("Greek".equals(pageName)) {found = true; _isEnabled_initialization2 = _flag;}
    if("Dynamical system".equals(pageName)) {found = true; _isEnabled_evolution1 = _flag; _automaticResetSolvers();}
    // Events are registered only in initializeSolver, so changing an event flag requires
    // rebuilding the event list.
    if("Collision".equals(pageName)) {found = true; _isEnabled_evolution1_Event1 = _flag; _ODEi_evolution1.initializeSolver();}
    if("Spring".equals(pageName)) {found = true; _isEnabled_evolution1_Event2 = _flag; _ODEi_evolution1.initializeSolver();}
    if("Infinity".equals(pageName)) {found = true; _isEnabled_evolution1_Event3 = _flag; _ODEi_evolution1.initializeSolver();}
    if("Alpha".equals(pageName)) {found = true; _isEnabled_constraints1 = _flag;}
    if(!found) { System.out.println("_setPageEnabled() warning. Page not found: "+pageName); }
  }

    /**
     * The method for task initial1.
     */
    public void _initialization1() { // Initialization1
      x = 1.0;
      // Placing y at x + L leaves the spring at its natural length, so the pair starts moving
      // together.
      y = x+L;
      vy = -1.0;
      vx = -1.0;
      // Both masses move at -1, so the pair moves rigidly. t = x/vx = -1 makes the first mass
      // reach x = 0 exactly at t = 0.
      t = x/vx;
      // ncol counts wall collisions and restarts at 0 on every initialization.
      ncol = 0;
      computed = false;
    }
    /**
     * The method for task initial2.
     */
    public void _initialization2() { // Greek letters
      // The escapes are the Greek letters alpha and capital delta, matching the task name.
      _view.getElement("Alphavalue").setProperty("format", "\u03B1 = 0.###");
      _view.getElement("dtValue").setProperty("format", "\u0394t = 0.###");
    }
    /**
     * The method to check constraints.
     */
    public void _constraints1() { // Alpha
        // alpha is kept at or above alphaMin (0.001) because getRate divides by alpha. A zero
        // alpha would make the second acceleration infinite, and a negative one would reverse its
        // sign.
        if(alpha < alphaMin) {
          alpha = alphaMin;
        }
        // The width of the second box scales with the mass ratio. a = 0.75 and alpha = 0.5 give b
        // = 0.375, the starting value.
        b = alpha * a;
        massX = x + 0.5 * a;
        massY = y + a + 0.5 * b;
        // This is the center of mass of masses 1 and alpha, shifted by half of both box widths.
        // The defaults x = 1, y = 2, alpha = 0.5 give 2/1.5 + 0.5625 ≈ 1.896.
        partX = (x + alpha * y) / (1.0 + alpha) + 0.5 * (a + b);
        boxX = 0.5 * a + 0.5 * b + 0.5 * (x + y);
        // boxSize runs from the left edge of the first box to the right edge of the second. The
        // defaults give 0.75 + 0.375 + 1 = 2.125, and boxX = 0.5625 + 1.5 = 2.0625.
        boxSize = a + b + y - x;
    }

    public double _method_for_Drawing_minimumX() {  // xMin
        return  -xmax;
      } 

    public double _method_for_Drawing_minimumY() {  // yMin
        return  -0.2 * a;
      } 

    public void _method_for_Drawing_pressaction() {  // mouseDown
        _pause();
      } 

    public double _method_for_Axis_y() {  // y
        return  -0.5 * a;
      } 

    public double _method_for_Axis_sizey() {  // sizey
        return  2.5 * a;
      } 

    /**
     * Left-side elements are drawn at the negated position of their right-side counterparts.
     */
    public double _method_for_xLeft_x() {  // x
        return  -massX;
      } 

    public double _method_for_yLeft_x() {  // x
        return  - massY;
      } 

    public double _method_for_springLeft_x() {  // x
        // The mirrored spring starts at -(y + a), the reflection of the right spring's far end,
        // and has the same length y - x.
        return  -y - a;
      } 

    public double _method_for_springLeft_sizex() {  // sizex
        return  y - x;
      } 

    public double _method_for_springRight_x() {  // x
        // The spring starts at the right edge of the first box, which has width a.
        return  x + a;
      } 

    public double _method_for_springRight_sizex() {  // sizex
        return  y - x;
      } 

    public double _method_for_partLeft_x() {  // x
        return  -partX;
    }

    public double _method_for_Table_y() {  // y
        return  -0.75 * a;
      }

    public double _method_for_Table_sizex() {  // sizex
        return  4.0 * xmax;
      }

    public double _method_for_Table_sizey() {  // sizey
        return  a / 2.0;
      }

    public double _method_for_boxLeft_x() {  // x
        return  -boxX;
      }

    public boolean _method_for_v1right_visible() {  // visible
        return  showVelocities && showElements;
      }

    public double _method_for_v1left_x() {  // x
        return  -massX;
      }

    public double _method_for_v1left_sizex() {  // sizex
        return  -vx;
      }

    public boolean _method_for_v1left_visible() {  // visible
        return  showVelocities && showElements;
      }

    public boolean _method_for_v2right_visible() {  // visible
        return  showVelocities && showElements;
      }

    public double _method_for_v2left_x() {  // x
        return  -massY;
      }

    public double _method_for_v2left_sizex() {  // sizex
        return  -vy;
      }

    public boolean _method_for_v2left_visible() {  // visible
        return  showVelocities && showElements;
      }

    public double _method_for_Vright_y() {  // y
        return  1.5 * a;
      }

    public double _method_for_Vright_sizex() {  // sizex
        // Total momentum vx + alpha*vy divided by total mass 1 + alpha gives the center-of-mass
        // velocity. With vx = vy = -1 it is -1 for any alpha.
        return  (vx + alpha * vy) / (1.0+alpha);
      }

    public boolean _method_for_Vright_visible() {  // visible
        return  showVelocities && com;
      }

    public double _method_for_Vleft_x() {  // x
        return  -partX;
      }

    public double _method_for_Vleft_y() {  // y
        return  1.5 * a;
      }

    public double _method_for_Vleft_sizex() {  // sizex
        return  -(vx + alpha * vy) / (1.0+alpha);
      }

    public boolean _method_for_Vleft_visible() {  // visible
        return  showVelocities && com;
      }

    /**
     * Alpha and L can be edited only while paused. Submitting a value reinitializes the model, so
     * the new value shapes the initial state.
     */
    public boolean _method_for_Alphavalue_editable() {  // editable
        return  _isPaused();
      }

    public void _method_for_Alphavalue_action() {  // action
        _initialize();
      }

    public boolean _method_for_Lvalue_editable() {  // editable
        return  _isPaused();
      }

    public void _method_for_Lvalue_action() {  // action
        _initialize();
      }
      
    public double _method_for_vxValue_variable() {  // variable
      // This is the same center-of-mass velocity shown in the Vright and Vleft arrows.
      return  (vx + alpha * vy) / (1.0+alpha);
    }

    public void _method_for_startButton_actionOn() {  // actionOn
        // Starting always reinitializes first, so every run begins from the initial state rather
        // than where the last one stopped.
        _initialize();
        _play();
      }

    public void _method_for_startButton_actionOff() {  // actionOff
        _pause();
      }

    /**
     * Continue resumes without reinitializing.
     */
    public void _method_for_continueButton_action() {  // action
        _play();
      }

    public void _method_for_stepButton_action() {  // action
        _step();
      }

    public void _method_for_initialButton_action() {  // action
        _initialize();
      }

    public void _method_for_resetButton_action() {  // action
        _reset();
      } 

  private _ODE_evolution1 _ODEi_evolution1;
    /**
     * Evolution1 implements the EjsS_ODE interface
     */
    private class _ODE_evolution1 implements EjsS_ODE, VelocityVerletSavvy {
        private SolverEngine __solver = null;
        private InterpolatorEventSolver __eventSolver = null;
        private Class<?> __solverClass = null;
    private double[] __state = null;
        private boolean __ignoreErrors = false;
    private boolean __mustInitialize = true;
    private boolean __isEnabled = true;
    private boolean __mustUserReinitialize = false;
    private boolean __mustReinitialize = true;

        /**
         * Default constructor for Evolution1
         */
    _ODE_evolution1() {
            __solverClass = Dopri853.class;
            __instantiateSolver();

            // The ODE is registered under the same name that _setPageEnabled, _getODE and
            // _setSolverClass use.
            _privateOdesList.put("Dynamical system", this);
        }

    /**
     * The accesor for the event solver.
     * @return InterpolatorEventSolver
     */
    public InterpolatorEventSolver getEventSolver() { return __eventSolver; }

        /**
         * Sets the class of the solver.
         * @param newClass Class<?>
         */
        public void setSolverClass(Class<?> newClass) {
            __solverClass = newClass; __instantiateSolver();
        }

        /**
     * Sets the class of the solver by its name.
     * @param solverClass String
     * @return String
     */
    public String setSolverClass(String solverClass) {
      String packPath = "org.opensourcephysics.numerics.ode_solvers.", className;
      // Matching is by lowercase substring in this order, and the first keyword found wins. "rk4"
      // is reached only when "runge" is absent. The qualifiers "rich", "7" and "8" choose between
      // variants of the same family.
      solverClass = solverClass.trim().toLowerCase();
          if(solverClass.indexOf("euler")>=0) {
          	if(solverClass.indexOf("rich")>=0) { 
          		className = packPath + "rk.EulerRichardson";
          	} else {
          		className = packPath + "rk.Euler";
          	}
          }
          else if(solverClass.indexOf("verlet")>=0) {
        	  className = packPath + "symplectic.VelocityVerlet";
          }
          else if(solverClass.indexOf("runge")>=0) {
          	className = packPath + "rk.RK4"; 
          }
        else if(solverClass.indexOf("rk4")>=0) {
                    className = packPath + "rk.RK4"; }
          else if(solverClass.indexOf("boga")>=0) {
          	className = packPath + "rk.BogackiShampine23";        	
          }
          else if(solverClass.indexOf("cash")>=0) {
          	className = packPath + "rk.CashKarp45";        	
          }
          else if(solverClass.indexOf("fehl")>=0) {
          	if(solverClass.indexOf("7")>=0) {
          		className = packPath + "rk.Fehlberg78";
          	} else {
          		className = packPath + "rk.Fehlberg8";
          	}
          }
          else if((solverClass.indexOf("dorm")>=0)||(solverClass.indexOf("dopri")>=0)) {
          	if(solverClass.indexOf("8")>=0) { 
        	  className = packPath + "rk.Dopri853";
          	} else {
            	className = packPath + "rk.Dopri5";
          	}
          }
          else if(solverClass.indexOf("radau")>=0) {
          	className = packPath + "rk.Radau5";
          }
          else {
          	System.err.println("There is no solver with this name "+solverClass);
          	return null;
          }
          try { 	setSolverClass(Class.forName(className)); } catch (Exception e){e.printStackTrace();}
         return className;
       }

            private void __instantiateSolver() {
              // The new state starts at zeros, so __pushState flags a reinitialization unless
              // every variable is exactly zero.
              __state = new double[5];
              __pushState();
                
              try {
                __solver = (SolverEngine) __solverClass.getDeclaredConstructor().newInstance();
              } catch(Exception  exc) {
                exc.printStackTrace();
              }
              
              __eventSolver = new InterpolatorEventSolver(__solver, this);
        // A freshly built solver has no events, so the next step calls initializeSolver to add
        // them.
        __mustInitialize = true;
        }

        /**
         * Sets this evolution on or off.
         * @param mode boolean The value
         */
        public void setEnabled(boolean mode) {
          __isEnabled = mode;
        }

        /**
         * Gets the event solver independent variable.
         * @return double The independent variable value.
         */
        public double getIndependentVariableValue() {
          return __eventSolver.getIndependentVariableValue();
        }

    /**
     * Gets the value of the maximum internal step size.
     * @return double The step size.
     */
    public double getInternalStepSize() {
      return __eventSolver.getInternalStepSize();
    }


        /**
         * Advisory for Velocity Verlet
         * @return boolean 
         */
    public boolean isAccelerationIndependentOfVelocity() {
      return false;
    }

        /**
         * Initializes the solver.
         */
    public void initializeSolver() {
      __pushState();
            
      __eventSolver.initialize(dt);
      __eventSolver.setBestInterpolation(false);
      __eventSolver.setMaximumInternalSteps(10000);
      // The event list is rebuilt from the enable flags every time, so toggling an event takes
      // effect only through this method.
      __eventSolver.removeAllEvents();
          if(_isEnabled_evolution1_Event1) {
        __eventSolver.addEvent(new _ODE_evolution1_Event1());
      }
      if(_isEnabled_evolution1_Event2) {
        __eventSolver.addEvent(new _ODE_evolution1_Event2());
      }
      if(_isEnabled_evolution1_Event3) {
        __eventSolver.addEvent(new _ODE_evolution1_Event3());
      }

      __eventSolver.setEstimateFirstStep(false);
        __eventSolver.setEnableExceptions(false);
        // The same tol is used as both the absolute and the relative tolerance.
        __eventSolver.setTolerances(tol, tol);
        
        __mustReinitialize = true;
      __mustInitialize = false;
        }

        /**
         * Stores the state in the private cache.
         */
    private void __pushState() {
              int index = 0;
              // A difference between the cached state and a model field means that variable was
              // changed outside the solver, for example edited in the view. A reinitialization is
              // then flagged for the next step.
              if(__state[index] != x) {
                __mustReinitialize = true;
              }
        __state[index++] = x;
              if(__state[index] != y) {
                __mustReinitialize = true;
              }
        __state[index++] = y;
              if(__state[index] != vx) {
                __mustReinitialize = true;
              }
        __state[index++] = vx;
              if(__state[index] != vy) {
                __mustReinitialize = true;
              }
        __state[index++] = vy;
              if(__state[index] != t) {
                __mustReinitialize = true;
              }
        __state[index++] = t;
        }

        /**
         * Resets (i.e. the next step will automatically reinitialize the solver) the ODE engine
         */
    public void resetSolver() {
            __mustUserReinitialize = true;
    }

        /**
         * Automatically reinitializes the ODE engine.
         */
    public void automaticResetSolver() {
            __mustReinitialize = true;
    }

    private void __errorAction() {
      if(__ignoreErrors) { return; }
      System.err.println(__eventSolver.getErrorMessage());
      int result = JOptionPane.showConfirmDialog(_view.getComponent(_simulation.getMainWindow()), Simulation.getEjsString("ODEError.Continue"), Simulation.getEjsString("Error"), JOptionPane.YES_NO_CANCEL_OPTION);
      // YES suppresses further error dialogs for this ODE, CANCEL pauses, and NO just continues.
      // In every reported case the solver reinitializes on the next step.
      if(result == JOptionPane.YES_OPTION) {__ignoreErrors = true; }
      else if(result == JOptionPane.CANCEL_OPTION) { _pause(); }
      __mustReinitialize = true;
        }

        /**
         * Advances the solver, solving the ODE if corresponds.
         * @return double The new independent variable
     */
    public double step() {
      return __privateStep(false);
    }

        /**
         * Advances the solver, solving the ODE if corresponds.
     * This method ignores other events besides the ODE maximum step.
         * @return double The new independent variable
         */
    public double solverStep() {
      return __privateStep(true);
    }

    private double __privateStep(boolean maxStep) {
        // A disabled evolution or a zero dt returns 0 and leaves the state untouched.
        if(!__isEnabled) { return 0.0; }
       if(dt==0.0) { return 0.0; }
      // Reinit or initialize if necesary
      if(__mustInitialize) { initializeSolver(); }

      __eventSolver.setStepSize(dt);
      __eventSolver.setInternalStepSize(dt);
              __eventSolver.setMaximumInternalSteps(10000);

      __eventSolver.setTolerances(tol, tol);
      // The state is pushed before the reinitialization check so that edits made since the last
      // step reach the solver.
      __pushState();

      // Reinitialize if necesary
      if(__mustUserReinitialize) {
        __eventSolver.userReinitialize();
        __mustUserReinitialize = false;
        __mustReinitialize = false;
        if(__eventSolver.getErrorCode() != InterpolatorEventSolver.ERROR.NO_ERROR) { __errorAction(); }
      } else if(__mustReinitialize) {
        __eventSolver.reinitialize();
        __mustReinitialize = false;
        if(__eventSolver.getErrorCode() != InterpolatorEventSolver.ERROR.NO_ERROR) { __errorAction(); }
      }
      // Step
      double stepValue = maxStep ? __eventSolver.maxStep() : __eventSolver.step();
              // The solver advances __state in place. Copying it back lets the view and the other
              // tasks see the new values.
              int index = 0;
              x = __state[index++];
              y = __state[index++];
              vx = __state[index++];
              vy = __state[index++];
              t = __state[index++];
      // Solver Error?
      if(__eventSolver.getErrorCode() != InterpolatorEventSolver.ERROR.NO_ERROR) { __errorAction(); }
      return stepValue;
        }

        /**
         * Gets the state vector (only used by numerical solvers).
         * @return double[]
     */
    public double[] getState() { return __state; }

    /**
     * Gets the rate vector (i.e. the right hand side of the ODE) (only used by numerical solvers).
         * @param _state_ double[] The state.
         * @param _rate_ double[] The rate.
     */
    public void getRate(double[] _state_, double[] _rate_) {
         _rate_[_rate_.length-1] = 0.0;
              int index = 0;
              double x = _state_[index++];
              double y = _state_[index++];
              double vx = _state_[index++];
              double vy = _state_[index++];
              double t = _state_[index++];
              index = 0;
              // Rates follow the state layout x, y, vx, vy, t. The first mass is 1, so its
              // acceleration is the spring extension y-x-L. The second mass is alpha and feels the
              // opposite force, which is why the last velocity rate is divided by alpha. With L =
              // 2, x = 1 and y = 3 the extension is 0 and both accelerations are zero.
              _rate_[index++] = vx;
              _rate_[index++] = vy;
              _rate_[index++] = y-x-L;
              _rate_[index++] = -(y-x-L)/alpha;
          // The last slot is time, which advances at rate 1.
          _rate_[index++] = 1.0;
           }

        private class _ODE_evolution1_Event1 implements StateEvent {

             /**
              * Action implementation for event Event1
              * @return boolean
              */
      public boolean action() {
              // Copies the solver state into the model fields so the user action can work on the
              // named variables. The fields are then written back, so the solver continues from
              // whatever the action changed. The copy order must match getRate and __pushState.
              int index = 0;
              x = __state[index++];
              y = __state[index++];
              vx = __state[index++];
              vy = __state[index++];
              t = __state[index++];
              boolean result = userDefinedAction();
              index = 0;
              __state[index++] = x;
              __state[index++] = y;
              __state[index++] = vx;
              __state[index++] = vy;
              __state[index++] = t;
              return result;
       }

         /**
          * User defined action implementation for event Event1
          * @return boolean
          */
     private boolean userDefinedAction() {
                     // Forcing the first velocity positive reflects that mass off the wall at x =
                     // 0. The second mass keeps its velocity.
                     vx = Math.abs(vx);
                     ncol = ncol + 1;
                     // The velocity jump is a discontinuity in the state. The solver therefore
                     // reinitializes from the new state on its next step instead of continuing
                     // from its previous history.
                     _resetSolvers();
                     // With stopcol set, the run pauses at every wall hit. computed records that
                     // at least one collision happened.
                     if (stopcol) _pause();
                     computed = true; 
             return true;
         }

         /**
          * Evaluation implementation for event Event1
          * @param _state_ double[] The _state_
          * @return double
     */
      public double evaluate(double[] _state_) {
              int index = 0;
              double x = _state_[index++];
              double y = _state_[index++];
              double vx = _state_[index++];
              double vy = _state_[index++];
              double t = _state_[index++];
                 // This crosses zero when the first mass reaches x = 0.
                 return x;
          }

        /**
         * Getter for the next iteration tolerance
     * @return double
         */
        public double getTolerance() {
            // The collision is located to tol, while the other two events use a fixed 1e-3.
            return tol;
        }

        /**
         * Getter for the next iteration maximum number of iterations
         * @return int
         */
        public int getMaxIterations() {
            return 100;
        }

        /**
         * Getter for the next iteration root finding method
     * @return int
         */
        public int getRootFindingMethod() {
        return 0;
    }

        /**
         * Getter for the next iteration type of event
         * @return int
         */
        public int getTypeOfEvent() {
            return 0;
        }

        /**
         * Getter for the next iteration name of event
         * @return String
         */
        public String toString() {
            return "Collision";
        }

      }
        private class _ODE_evolution1_Event2 implements StateEvent {

             /**
              * Action implementation for event Event2
              * @return boolean
              */
      public boolean action() {
              int index = 0;
              x = __state[index++];
              y = __state[index++];
              vx = __state[index++];
              vy = __state[index++];
              t = __state[index++];
              boolean result = userDefinedAction();
              index = 0;
              __state[index++] = x;
              __state[index++] = y;
              __state[index++] = vx;
              __state[index++] = vy;
              __state[index++] = t;
              return result;
       }

         /**
          * User defined action implementation for event Event2
          * @return boolean
          */
     private boolean userDefinedAction() {
                     // Shows the alert, marks the solver for reinitialization and pauses, so
                     // resuming starts cleanly from the stopped state.
                     _alert("Main", "Simulation stopped", "Spring too short");
                     _resetSolvers();
                     _pause();
             return true;
         }

         /**
          * Evaluation implementation for event Event2
          * @param _state_ double[] The _state_
          * @return double
     */
      public double evaluate(double[] _state_) {
              int index = 0;
              double x = _state_[index++];
              double y = _state_[index++];
              double vx = _state_[index++];
              double vy = _state_[index++];
              double t = _state_[index++];
                 // This is zero when the two positions coincide, which means the spring has shrunk
                 // to nothing. The run is stopped there.
                 return y-x;
          }

        /**
         * Getter for the next iteration tolerance
     * @return double
         */
        public double getTolerance() {
            return 1.0E-3;
        }

        /**
         * Getter for the next iteration maximum number of iterations
         * @return int
         */
        public int getMaxIterations() {
            return 100;
        }

        /**
         * Getter for the next iteration root finding method
     * @return int
         */
        public int getRootFindingMethod() {
        return 0;
    }

        /**
         * Getter for the next iteration type of event
         * @return int
         */
        public int getTypeOfEvent() {
            return 0;
        }

        /**
         * Getter for the next iteration name of event
         * @return String
         */
        public String toString() {
            return "Spring";
        }

      }
        private class _ODE_evolution1_Event3 implements StateEvent {

             /**
              * Action implementation for event Event3
              * @return boolean
              */
      public boolean action() {
              int index = 0;
              x = __state[index++];
              y = __state[index++];
              vx = __state[index++];
              vy = __state[index++];
              t = __state[index++];
              boolean result = userDefinedAction();
              index = 0;
              __state[index++] = x;
              __state[index++] = y;
              __state[index++] = vx;
              __state[index++] = vy;
              __state[index++] = t;
              return result;
       }

         /**
          * User defined action implementation for event Event3
          * @return boolean
          */
     private boolean userDefinedAction() {
                     _pause();
             return true;
         }

         /**
          * Evaluation implementation for event Event3
          * @param _state_ double[] The _state_
          * @return double
     */
      public double evaluate(double[] _state_) {
              int index = 0;
              double x = _state_[index++];
              double y = _state_[index++];
              double vx = _state_[index++];
              double vy = _state_[index++];
              double t = _state_[index++];
                 // This crosses zero once x goes beyond xmax + a, and the run pauses.
                 return xmax+a-x;
          }

        /**
         * Getter for the next iteration tolerance
     * @return double
         */
        public double getTolerance() {
            return 1.0E-3;
        }

        /**
         * Getter for the next iteration maximum number of iterations
         * @return int
         */
        public int getMaxIterations() {
            return 100;
        }

        /**
         * Getter for the next iteration root finding method
     * @return int
         */
        public int getRootFindingMethod() {
        return 0;
    }

        /**
         * Getter for the next iteration type of event
         * @return int
         */
        public int getTypeOfEvent() {
            return 0;
        }

        /**
         * Getter for the next iteration name of event
         * @return String
         */
        public String toString() {
            return "Infinity";
        }

      }
    }
}
