package interfaz;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.colorchooser.AbstractColorChooserPanel;

/**
 * Selector de color del modo de entrenamiento. El selector se muestra deshabilitado.
 *
 */

public class JColorChooserEntrenamientoCapado extends JPanel implements Serializable {

	private static final long serialVersionUID = 1L;
	private JColorChooser jcolor = null;

	public JColorChooserEntrenamientoCapado() {
		super();

		this.jcolor = new JColorChooser();
		AbstractColorChooserPanel[] paneles = this.jcolor.getChooserPanels();
		AbstractColorChooserPanel[] elegidos = new AbstractColorChooserPanel[2];
		// Keeps the default panels at indexes 0 and 3 (swatches and RGB, after HSV and HSL), so at
		// least four default panels must exist.
		elegidos[0] = paneles[0];
		elegidos[1] = paneles[3];
		this.jcolor.setChooserPanels(elegidos);

		JLabel vistaprevia = new JLabel("Vista previa", JLabel.CENTER);
		vistaprevia.setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 48));
		vistaprevia.setSize(vistaprevia.getPreferredSize());
		vistaprevia.setBorder(BorderFactory.createEmptyBorder(0, 0, 1, 0));

		this.jcolor.setPreviewPanel(vistaprevia);

		this.add(this.jcolor);
		// The chooser panels follow the chooser's enabled state, so they are shown disabled too:
		// the colour comes from Capturar or from a loaded training.
		this.jcolor.setEnabled(false);
		this.setBorder(new TitledBorder("Panel de elecci\u00f3n del color RGB. Modo entrenamiento"));

	}

	public Color getColor() {
		return this.jcolor.getColor();
	}

	/**
	 * Replaces only the reference. The chooser already added to this panel stays on screen, so
	 * getColor then reads from the new one.
	 */
	public void setJColorChooser(JColorChooser jcolor) {
		this.jcolor = jcolor;
	}

	public JColorChooser getJColor() {
		return jcolor;
	}
}
