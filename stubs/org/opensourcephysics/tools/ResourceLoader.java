/*
 * Stand-in for the simulation framework's resource loader: a name is looked up as it is, then
 * under each search path in order, as a class-path resource, a URL or a file. Leaves out zip
 * archives and the cache.
 */
package org.opensourcephysics.tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static void addSearchPath(String path) {
    if (path != null && !searchPaths.contains(path)) searchPaths.add(path);
  }

  /** A path that an applet's resources are found under; here the same list as any other. */
  public static void addAppletSearchPath(String path) { addSearchPath(path); }

  /** The URL of the first resource, URL or file found for the name, or null. */
  public static URL getURL(String name) {
    List<String> places = new ArrayList<>();
    places.add(name);
    for (String path : searchPaths) places.add(path.endsWith("/") ? path + name : path + "/" + name);
    for (String place : places) {
      URL url = ResourceLoader.class.getResource("/" + place.replaceFirst("^/+", ""));
      if (url != null) return url;
      try (InputStream in = new URL(place).openStream()) {
        return new URL(place);
      } catch (IOException exc) {
        // not a URL that can be read: try a file
      }
      File file = new File(place);
      if (file.isFile()) {
        try {
          return file.toURI().toURL();
        } catch (IOException exc) {
          // cannot happen for an existing file
        }
      }
    }
    return null;
  }
}
