package excepciones;

import javax.swing.JOptionPane;

/*************
 * Excepción lanzada cuando no se encuentra una cámara de vídeo utilizable.
 * 
 *
 */
public class NoCamerasExistsException extends Exception {
	private static final long serialVersionUID = 1L;

	/**************************
	 * Constructor
	 * 
	 * @param mensaje
	 *            : mensaje informativo para mostrar
	 */
	public NoCamerasExistsException(String mensaje) {
		super(mensaje);
		// The dialog shows the same message given to super and blocks until closed; the user's OK
		// or Cancel choice is discarded.
		JOptionPane.showConfirmDialog(null, mensaje, "Error", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.ERROR_MESSAGE);
	}
}
