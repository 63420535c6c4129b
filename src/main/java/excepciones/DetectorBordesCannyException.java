package excepciones;

import javax.swing.JOptionPane;

/*************
 * Excepción lanzada por el detector de bordes Canny
 * 
 *
 */
public class DetectorBordesCannyException extends Exception {
	private static final long serialVersionUID = 1L;

	/**************************
	 * Constructor por defecto
	 */
	public DetectorBordesCannyException() {
		// The dialog is shown when the exception is built, not when caught, so creating one blocks
		// until the user closes it.
		JOptionPane
				.showMessageDialog(
						null, "El objeto de búsqueda es nulo. Compruebe las preferencias",
						"NullPointer", JOptionPane.INFORMATION_MESSAGE);
	}
	/**************************
	 * Constructor no por defecto
	 * 
	 * @param mensaje
	 *            : mensaje de la excepción
	 */
	public DetectorBordesCannyException(String mensaje) {
		super(mensaje);
		// The dialog shows the message passed in, which is also the exception message.
		JOptionPane
				.showMessageDialog(
						null, mensaje,
						"NullPointer", JOptionPane.INFORMATION_MESSAGE);
	}
}
