package excepciones;

import javax.swing.JOptionPane;

/*************
 * Excepción lanzada cuando los colores de una imagen no son los esperados
 * 
 *
 */
public class NoRGBMatchingException extends Exception {

	private static final long serialVersionUID = 1L;

	/**************************
	 * Constructor
	 * 
	 * @param mensaje
	 *            : mensaje informativo para mostrar
	 */
	public NoRGBMatchingException(String mensaje) {
		super(mensaje);
		// The dialog text equals the exception message and appears as soon as the exception is
		// constructed.
		JOptionPane.showMessageDialog(null, mensaje,
		    "Error", JOptionPane.ERROR_MESSAGE);
	}

}
