/*
 * Builds the simulation that ties the inelastic model to its single "Main" view. The constructor
 * links model, simulation and view to each other, sets frame rate and steps per display, resets,
 * registers the description pages and applies a locale. setViewLocale pushes English texts, number
 * formats, tooltips and control icons onto view elements looked up by name, then lets the
 * superclass finish. initMoodle extends the superclass setup and opens a MoodleConnection only
 * when the applet supplies all six required parameters.
 */
package users.ehu.jma.oscillations.inelastic_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

/**
 * A class to represent the simulation
 */
class inelasticSimulation extends Simulation {
   /**
    * The only view this simulation creates; setViewLocale finds every element on it by name.
    */
   private inelasticView mMainView;



  public inelasticSimulation(inelastic model, String viewName, Frame parentFrame, URL codeBase, boolean autoplay) {
    videoUtil = new VideoUtil();
    // Only the exact string "true" in the osp_ejs system property turns the flag on; any exception
    // while reading it falls back to false.
    try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); } catch (Exception exc) { setUnderEjs(false); }
    setCodebase(codeBase);
    setModel(model);
    // The model gets its simulation and view references here, so both are in place before setView
    // and reset run.
    model._simulation = this;
    mMainView = new inelasticView(this,viewName,parentFrame);
    model._view = mMainView;
    setView(mMainView);
    // Only when the model runs as an applet is the "Main" window captured by that applet.
    if (model._isApplet()) model._getApplet().captureWindow(model, "Main");
    setFPS(20);
    setStepsPerDisplay(model._getPreferredStepsPerDisplay());
    // The two branches order the calls differently: with autoplay the flag is set before reset,
    // otherwise reset runs first and autoplay is switched off afterwards.
    if (autoplay) {
      setAutoplay(true);
      reset();
    }
    else {
      reset();
      setAutoplay(false);
    }
    // These three page names match the ones registered through _addHtmlPageInfo in the applet's
    // init, each at 679 by 297; recreateDescriptionPanel runs after all three are added.
    addDescriptionPage("Description",679,297, true);
	addDescriptionPage("Activities",679,297, true);
	addDescriptionPage("Author",679,297, true);
    recreateDescriptionPanel();
    // A "locale" applet parameter takes precedence; without an applet or that parameter, the
    // current locale item is applied again.
    if(model._getApplet()!=null && model._getApplet().getParameter("locale")!=null) setLocaleItem(LocaleItem.getLocaleItem(model._getApplet().getParameter("locale")),false);
    else setLocaleItem(getLocaleItem(), false);
  }


//*************************************************************
                       // Description methods
//*************************************************************
 
  /**
   * Gets the names of the windows
   * @return the list of names;
   */
  public List<String> getWindowsList() { return new ArrayList<String>(){{add("Main");}}; };

  
  /**
   * Gets the Main window
   * @return the name of the main window
   */
  public String getMainWindow() { return "Main"; };
	

  /**
   * Sets the locale-dependent properties of the view elements, then lets the superclass do its work
   */
  protected void setViewLocale() {
	// Element names must match the view's names exactly as spelled. A name with no match breaks
	// the chained setProperty calls.
	mMainView.getConfigurableElement("Main").setProperty("title","Inelastic collision")
										.setProperty("size","640,280");
	// Lookups with no setProperty only fetch the element and change none of its properties.
	mMainView.getConfigurableElement("Upper");
	mMainView.getConfigurableElement("Figures");
	mMainView.getConfigurableElement("Zoom").setProperty("tooltip", "Zoom");
	mMainView.getConfigurableElement("Drawing").setProperty("tooltip", "Evolution");
	mMainView.getConfigurableElement("Axis");
	mMainView.getConfigurableElement("xLeft");
	mMainView.getConfigurableElement("xRight");
	mMainView.getConfigurableElement("yLeft");
	mMainView.getConfigurableElement("yRight");
	mMainView.getConfigurableElement("springLeft");
	mMainView.getConfigurableElement("springRight");
	mMainView.getConfigurableElement("partLeft");
	mMainView.getConfigurableElement("partRight");
	mMainView.getConfigurableElement("Table");
	mMainView.getConfigurableElement("boxLeft");
	mMainView.getConfigurableElement("boxRight");
	mMainView.getConfigurableElement("v1right");
	mMainView.getConfigurableElement("v1left");
	mMainView.getConfigurableElement("v2right");
	mMainView.getConfigurableElement("v2left");
	mMainView.getConfigurableElement("Vright");
	mMainView.getConfigurableElement("Vleft");
	mMainView.getConfigurableElement("Controls");
	mMainView.getConfigurableElement("Upanel");
	mMainView.getConfigurableElement("Lpanel");
	
	// Each format mixes literal text with a number pattern, so 0.5 shows with the prefix and up to
	// two decimals; $\\alpha$ and $\\delta$ are markup in the label.
	mMainView.getConfigurableElement("Alphavalue").setProperty("format", "$\\alpha$ = 0.##")
											.setProperty("tooltip", "Alpha parameter");
	mMainView.getConfigurableElement("Lvalue").setProperty("format", "L = 0.##")
											.setProperty("tooltip", "Natural length of springs");
	mMainView.getConfigurableElement("dtValue").setProperty("format", "$\\delta$t = 0.###")
											.setProperty("tooltip", "Integration setp");
	// The text, mnemonic and tooltip are set in one chain, so the element must exist under this
	// exact name.
	mMainView.getConfigurableElement("stopCol").setProperty("text", "Stop on collision")
											.setProperty("mnemonic", "o")
											.setProperty("tooltip", "Stop every time the inner masses collide?");
	mMainView.getConfigurableElement("Colnumber");
	mMainView.getConfigurableElement("Collisions").setProperty("format", "0 collision(s)")
											.setProperty("tooltip", "Number of collisions so far");
	// The same tooltip is given to both restitution and vxValue.
	mMainView.getConfigurableElement("restitution").setProperty("tooltip", "Coefficient of restitution = Velocity of the center-of-mass / |v|");
	mMainView.getConfigurableElement("vxValue").setProperty("format", "e = 0.###")
											.setProperty("tooltip", "Coefficient of restitution = Velocity of the center-of-mass / |v|");

	mMainView.getConfigurableElement("Rpanel");
	mMainView.getConfigurableElement("ShowCOM").setProperty("text", "Center-of-mass")
										.setProperty("mnemonic", "m")
										.setProperty("tooltip", "Show center-of-mass?");
	mMainView.getConfigurableElement("Velocities").setProperty("text", "Velocities")
										.setProperty("mnemonic", "v")
										.setProperty("tooltip", "Show velocity vectors");
	mMainView.getConfigurableElement("ShowBox").setProperty("text", "Body")
										.setProperty("tooltip", "Show macroscopic body?");
	mMainView.getConfigurableElement("ShowEl").setProperty("text", "Elements")
										.setProperty("mnemonic", "e")
										.setProperty("tooltip", "Show microscopic components?");
	mMainView.getConfigurableElement("Dpanel");
	// The start button carries separate images and mnemonics for its on and off states.
	mMainView.getConfigurableElement("startButton").setProperty("tooltip", "Start and stop the simulation.")
										.setProperty("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")
										.setProperty("mnemonicOn", "g")
										.setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif")
										.setProperty("mnemonicOff", "s");
	mMainView.getConfigurableElement("continueButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/continue.gif")
										.setProperty("mnemonic", "c")
										.setProperty("tooltip", "Continue previous simulation");
	mMainView.getConfigurableElement("stepButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/stepforward.gif")
										.setProperty("tooltip", "Step the simulation.");
	mMainView.getConfigurableElement("initialButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/initial.gif")
										.setProperty("tooltip", "Put the system in the initial configuration");
	mMainView.getConfigurableElement("resetButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif")
			 							.setProperty("mnemonic", "h")
			 							.setProperty("tooltip", "Reset initial settings");
	mMainView.getConfigurableElement("Copyright").setProperty("text", "Copyright ? 2008 Alex Sample, Bea Example and Carl Demo. Program released under GNU GPL license.");
		
	// The superclass runs last, after every element property above has been set.
	super.setViewLocale();	
  } // setViewLocale

  //******************************************************************
  //* 		Moodle part
  //*******************************************************************

  public LauncherApplet initMoodle() {
      // A null result means there is no applet, so no connection is attempted and null is
      // returned.
      LauncherApplet applet = super.initMoodle();
      if (applet != null) {
          // All six parameters must be present; if any one is missing, the moodle field is left as
          // it was.
          if (applet.getParameter("moodle_upload_file") != null && applet.getParameter("ejsapp_id") != null && applet.getParameter("user_id") != null
                  && applet.getParameter("context_id") != null && applet.getParameter("language") != null &&
                  applet.getParameter("username") != null) {
              moodle = new MoodleConnection(applet, this);
          }
      }
      // The applet is returned whether or not a connection was made.
      return applet;
  }
}
