package users.ehu.jma.oscillations.inelastic_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class inelasticApplet extends LauncherApplet {

  static { // Tune the size of the Framework
    // This block runs when the class loads, so these tools are already off before init or any
    // framework code reads OSPRuntime.
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadVideoTool           = false;
    OSPRuntime.loadDataTool            = false;
    OSPRuntime.loadExportTool          = false;
  }

  /** Initializes the applet */
  public void init() {
    super.init();
    // Three search paths let resources resolve from the jar root, from the code base URL, or
    // relative to the working directory.
    ResourceLoader.addAppletSearchPath("/users/ehu/jma/oscillations/");
    ResourceLoader.addSearchPath(getCodeBase()+"users/ehu/jma/oscillations/");
    ResourceLoader.addSearchPath("users/ehu/jma/oscillations/");
    inelastic._addHtmlPageInfo("Description","_default_","Description","./inelastic_Intro_1.html");
    inelastic._addHtmlPageInfo("Activities","_default_","Activities","./inelastic_Intro_2.html");
    inelastic._addHtmlPageInfo("Author","_default_","Author","./inelastic_Intro_3.html");
    // Only with a parent frame does the model get the "Main" view name and that frame; otherwise
    // both are null.
    if (getParentFrame()!=null) {
      _model = new inelastic("Main", getParentFrame(), getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    } else {
      _model = new inelastic(null, null, getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    // begin the moodle part
    _simulation.initMoodle();
    // end the moodle part
  }

  /** Overrides LauncherApplet _reset method */
  public void _reset() {  _model._reset();   }
 
  /** Overrides LauncherApplet _initialize method */
  public void _initialize() {  _model._initialize();   }
  
  /**
   * Stops this applet and notifies the model of the stop action
   */
  public void stop() {
    // Leaving the page ends the simulation through onExit rather than just pausing it.
    _model.getSimulation().onExit();
  }


}
