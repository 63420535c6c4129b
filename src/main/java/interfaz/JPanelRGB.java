package interfaz;

import javax.swing.JPanel;

/**
 * Panel RGB: muestra una fila de controles por cada búsqueda añadida.
 *
 */
public class JPanelRGB extends JPanel {
	/**
	 * Declares nothing beyond the serial id; everything else comes from JPanel.
	 */
	private static final long serialVersionUID = 1L;
}
