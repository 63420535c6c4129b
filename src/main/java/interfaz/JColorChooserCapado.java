package interfaz;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.colorchooser.AbstractColorChooserPanel;

/**
 * Elige color. Sólo se muestra uno de los paneles del selector de color.
 *
 */

public class JColorChooserCapado extends JPanel {
	private static final long serialVersionUID = 1L;
	JColorChooser color;

	/**
	 * This constructor leaves color null and adds no chooser, so the panel shows empty.
	 */
	public JColorChooserCapado() {
		super();
	}

	/*
	 *
	 * Creates a JColorChooserCapado with the specified color.
	 */
	public JColorChooserCapado(Integer red, Integer green, Integer blue) {
		super();
		this.color = new JColorChooser();
		AbstractColorChooserPanel[] paneles = this.color.getChooserPanels();
		AbstractColorChooserPanel[] rgb = new AbstractColorChooserPanel[1];
		// Index 3 is the RGB panel in the default order (swatches, HSV, HSL, RGB, CMYK); if fewer
		// than four exist, this throws ArrayIndexOutOfBoundsException.
		rgb[0] = paneles[3];
		this.color.setChooserPanels(rgb);
		final JLabel vistaprevia = new JLabel("Vista previa", JLabel.CENTER);
		vistaprevia.setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 48));
		vistaprevia.setSize(vistaprevia.getPreferredSize());
		vistaprevia.setBorder(BorderFactory.createEmptyBorder(0, 0, 1, 0));
		// Each component must be between 0 and 255 or Color throws. A null argument throws
		// NullPointerException when it is unboxed.
		this.color.setColor(red.intValue(), green.intValue(), blue.intValue());
		this.color.setPreviewPanel(vistaprevia);

		this.add(this.color);
	}

}
