/*
 * Stand-in for the simulation framework's model base class: the fields the generated model
 * writes, the run control it hands on to its simulation, and alerts. Leaves out translation,
 * video and data tools.
 */
package org.colos.ejs.library;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;

public abstract class Model {
  protected static TranslatorUtil __translatorUtil;
  protected String[] __theArguments;
  protected LauncherApplet __theApplet;
  protected boolean __shouldBreak;

  public Simulation getSimulation() { return _getSimulation(); }

  public boolean _isApplet() { return __theApplet != null; }

  public LauncherApplet _getApplet() { return __theApplet; }

  public void _play() { getSimulation().play(); }

  public void _pause() { getSimulation().pause(); }

  public void _step() { getSimulation().step(); }

  public void _reset() { getSimulation().reset(); }

  public void _initialize() { getSimulation().initialize(); }

  public boolean _isPaused() { return getSimulation().isPaused(); }

  /**
   * Shows a message over the given window. It may be called from inside a solver step, so the
   * dialog opens later on the event thread and the step goes on.
   */
  public void _alert(String window, String title, String message) {
    Component parent = _getView().getComponent(window);
    SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE));
  }

  public abstract View _getView();

  public abstract Simulation _getSimulation();

  public abstract void _resetModel();

  public abstract void _initializeModel();

  public abstract void _stepModel();

  public abstract void _updateModel();

  public abstract void _freeMemory();

  public abstract HtmlPageInfo _getHtmlPageInfo(String key, LocaleItem locale);

  public abstract String _getClassModelDirectory();
}
