package excepciones;

import javax.swing.JOptionPane;

/*************
 * Excepción lanzada cuando falla la comparación de descriptores
 * 
 *
 */
public class NoDescriptoresMatchingException extends Exception {
	private static final long serialVersionUID = 1L;

	/**************************
	 * Constructor
	 * 
	 * @param mensaje
	 *            : mensaje informativo para mostrar
	 */
	public NoDescriptoresMatchingException(String mensaje) {
		super(mensaje);
		// The yes/no answer of this modal dialog is ignored; it only blocks until the user
		// responds.
		JOptionPane.showConfirmDialog(null, mensaje, "Error", JOptionPane.YES_NO_OPTION,
				JOptionPane.ERROR_MESSAGE);
	}
}
