/*
 * Stand-in for the simulation framework's simulation base class: the run loop (a Swing timer),
 * run control, the description window and the locale. Leaves out video capture, saving and
 * loading states, the options menu and translations.
 */
package org.colos.ejs.library;

import java.awt.Window;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class Simulation {
  private static final ResourceBundle STRINGS = ResourceBundle.getBundle("org.colos.ejs.library.strings");

  protected VideoUtil videoUtil;
  protected MoodleConnection moodle;

  private Model model;
  private View view;
  private boolean autoplay, ended, stepping;
  private int stepsPerDisplay = 1;
  private final Timer timer = new Timer(50, e -> step());
  private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
  private final List<Object[]> descriptionPages = new ArrayList<>();
  private JFrame descriptionWindow;

  /** A text of the framework's own, such as a dialog's question. */
  public static String getEjsString(String key) { return STRINGS.getString(key); }

  // The library path, running under the authoring tool and the code base matter only to the
  // authoring tool and its translations, which this stand-in leaves out.

  public static void setPathToLibrary(String path) { }

  public void setUnderEjs(boolean underEjs) { }

  public void setCodebase(URL codebase) { }

  public void setModel(Model model) { this.model = model; }

  public Model getModel() { return model; }

  public void setView(View view) { this.view = view; }

  public void setFPS(int fps) { timer.setDelay(1000 / fps); }

  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }

  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  public abstract List<String> getWindowsList();

  public abstract String getMainWindow();

  // Run control. Every call runs on the Swing event thread.

  public void play() {
    EjsControl.runOnEventThread(() -> {
      if (ended) return;
      timer.start();
      view.update();
    });
  }

  public void pause() {
    EjsControl.runOnEventThread(() -> {
      timer.stop();
      view.update();
    });
  }

  public boolean isPlaying() { return timer.isRunning(); }

  public boolean isPaused() { return !timer.isRunning(); }

  /** One display step. A tick that arrives while a step runs (a dialog is showing) is skipped. */
  public void step() {
    EjsControl.runOnEventThread(() -> {
      if (ended || stepping) return;
      stepping = true;
      try {
        for (int i = 0; i < stepsPerDisplay; i++) model._stepModel();
        update();
      } finally {
        stepping = false;
      }
    });
  }

  public void reset() {
    EjsControl.runOnEventThread(() -> {
      pause();
      model._resetModel();
      model._initializeModel();
      model._updateModel();
      view.reset();
      view.update();
      if (autoplay) play();
    });
  }

  public void initialize() {
    EjsControl.runOnEventThread(() -> {
      model._initializeModel();
      model._updateModel();
      view.initialize();
      view.update();
    });
  }

  public void update() {
    EjsControl.runOnEventThread(() -> {
      model._updateModel();
      view.update();
    });
  }

  /** Called by the view's elements after every user action. */
  public void updateAfterModelAction() { update(); }

  /** Marks the simulation as ended: nothing steps or plays any more. */
  public void setEnded() {
    ended = true;
    timer.stop();
  }

  /** Stops for good: frees the model and disposes of the windows. */
  public void onExit() {
    EjsControl.runOnEventThread(() -> {
      pause();
      model._freeMemory();
      for (String name : getWindowsList()) ((Window) ((EjsControl) view).getElement(name).getObject()).dispose();
      if (descriptionWindow != null) descriptionWindow.dispose();
    });
  }

  // Description pages

  public void addDescriptionPage(String name, int width, int height, boolean visible) {
    descriptionPages.add(new Object[] { name, width, height, visible });
  }

  /**
   * Builds the description window, a tab for each visible page, in the current locale. It shows
   * beside the main window only when the program runs by itself.
   */
  public void recreateDescriptionPanel() {
    EjsControl.runOnEventThread(() -> {
      JTabbedPane tabs = new JTabbedPane();
      int width = 0, height = 0;
      for (Object[] page : descriptionPages) {
        HtmlPageInfo info = model._getHtmlPageInfo((String) page[0], localeItem);
        if (!(Boolean) page[3] || info == null) continue;
        width = Math.max(width, (Integer) page[1]);
        height = Math.max(height, (Integer) page[2]);
        JEditorPane html = new JEditorPane();
        html.setEditable(false);
        try {
          html.setPage(ResourceLoader.getURL(model._getClassModelDirectory() + info.getLink().replaceFirst("^\\./", "")));
        } catch (IOException exc) {
          html.setText("Page not found: " + info.getLink());
        }
        tabs.addTab(info.getTitle(), new JScrollPane(html));
      }
      boolean create = descriptionWindow == null;
      if (create) descriptionWindow = new JFrame(EjsControl.getScreenConfiguration());
      descriptionWindow.setContentPane(tabs);
      descriptionWindow.setSize(width, height);
      if (!create || model._isApplet() || ((EjsControl) view).isEmbedded()) return;
      Window main = SwingUtilities.getWindowAncestor(view.getComponent(getMainWindow()));
      descriptionWindow.setLocation(main.getX() + main.getWidth(), main.getY());
      ControlWindow.showWindow(descriptionWindow, true);
    });
  }

  // Locale

  public LocaleItem getLocaleItem() { return localeItem; }

  public void setLocaleItem(LocaleItem item, boolean flag) {
    localeItem = item != null ? item : LocaleItem.getLocaleItem("_default_");
    EjsControl.runOnEventThread(this::setViewLocale);
  }

  /** Reloads the description pages for the locale; subclasses set their texts first. */
  protected void setViewLocale() {
    if (descriptionWindow != null) recreateDescriptionPanel();
  }

  /** The program takes no arguments beyond those that its own initialization reads. */
  public void processArguments(String[] args) { }

  /** The model's applet, or null when the model does not run as an applet. */
  public LauncherApplet initMoodle() { return model._getApplet(); }
}
