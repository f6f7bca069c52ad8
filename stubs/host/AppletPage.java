/*
 * Stand-in for the web page that shows the applet: it gives the applet its code base (the working
 * folder) and the page's name=value parameters, puts it in a window of the model's applet size,
 * calls init() and start(), and stop() and destroy() when the window closes.
 * Usage: AppletPage <applet class> [name=value ...]
 */
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import users.ehu.jma.oscillations.inelastic_pkg.inelastic;

@SuppressWarnings({ "deprecation", "removal" })
public class AppletPage {
  public static void main(String[] args) throws Exception {
    Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    Map<String, String> parameters = new HashMap<>();
    for (int i = 1; i < args.length; i++) {
      String[] pair = args[i].split("=", 2);
      parameters.put(pair[0], pair.length > 1 ? pair[1] : "");
    }
    URL codeBase = new File(".").getCanonicalFile().toURI().toURL();
    applet.setStub(new AppletStub() {
      @Override public boolean isActive() { return true; }

      @Override public URL getDocumentBase() { return codeBase; }

      @Override public URL getCodeBase() { return codeBase; }

      @Override public String getParameter(String name) { return parameters.get(name); }

      @Override public AppletContext getAppletContext() { return null; }

      @Override public void appletResize(int width, int height) { }
    });
    JFrame page = new JFrame(args[0]);
    page.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    page.add(applet);
    page.getContentPane().setPreferredSize(inelastic._getEjsAppletDimension());
    page.pack();
    applet.init();
    applet.start();
    page.addWindowListener(new WindowAdapter() {
      @Override public void windowClosing(WindowEvent event) {
        applet.stop();
        applet.destroy();
      }
    });
    SwingUtilities.invokeLater(() -> page.setVisible(true));
  }
}
