package excepciones;

import javax.swing.JOptionPane;

/*************
 * Excepción lanzada cuando la pantalla es de una resolución demasiado corta.
 * La resolución no puede ser menor de 800 píxeles.
 * 
 *
 */
public class PantallaPequenaException extends Exception {
	private static final long serialVersionUID = 1L;

	/**************************
	 * Constructor por defecto
	 */
	public PantallaPequenaException() {
		// The modal dialog appears on construction, blocking the caller, and its text about the
		// 800 pixel minimum is fixed.
		JOptionPane.showMessageDialog(null,
		    "La resolución de pantalla no puede ser menor de 800 píxeles para el correcto funcionamiento",
		    "Error de resolución de pantalla", JOptionPane.ERROR_MESSAGE);
	}
	
	/**************************
	 * Constructor no por defecto
	 * 
	 * @param mensaje
	 *            : mensaje de la excepción
	 */
	public PantallaPequenaException(String mensaje) {
		super(mensaje);
		// The given message goes only to the exception; the dialog still shows the fixed 800 pixel
		// text instead of it.
		JOptionPane.showMessageDialog(null,
		    "La resolución de pantalla no puede ser menor de 800 píxeles para el correcto funcionamiento",
		    "Error de resolución de pantalla", JOptionPane.ERROR_MESSAGE);
	}
}
