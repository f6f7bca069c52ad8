/*
 * Stand-in for a program that embeds the model: it asks the model for its main panel and shows
 * that panel in a frame of its own. Usage: EmbeddingFrame [the model's arguments]
 */
package host;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import users.ehu.jma.oscillations.inelastic_pkg.inelastic;

public class EmbeddingFrame {
  public static void main(String[] args) {
    JFrame frame = new JFrame("Embedded inelastic collision");
    frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    JComponent pane = inelastic.getModelPane(args, frame);
    frame.add(pane);
    frame.setSize(640, 280);
    SwingUtilities.invokeLater(() -> frame.setVisible(true));
  }
}
