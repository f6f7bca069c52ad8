/*
 * Stand-in for the connection to the course server that hosts the applet's page. It keeps the
 * page's six parameters; no server is contacted and nothing is uploaded.
 */
package org.colos.ejs.library;

import java.util.LinkedHashMap;
import java.util.Map;

public class MoodleConnection {
  private static final String[] PARAMETERS =
      { "moodle_upload_file", "ejsapp_id", "user_id", "context_id", "language", "username" };
  private final Map<String, String> parameters = new LinkedHashMap<>();

  public MoodleConnection(LauncherApplet applet, Simulation simulation) {
    for (String name : PARAMETERS) parameters.put(name, applet.getParameter(name));
  }
}
