package excepciones;

import javax.swing.JOptionPane;

/*************
 * Excepción lanzada cuando el punto de inicio de la secuencia de descriptores
 * es erróneo.
 * 
 *
 */
public class PuntoInicioException extends Exception {

	private static final long serialVersionUID = 1L;

	/**************************
	 * Constructor por defecto
	 */
	public PuntoInicioException() {
		// The dialog opens on construction and blocks; its title names screen resolution although
		// the text concerns the start point.
		JOptionPane
				.showMessageDialog(
						null,
						"El punto de inicio de la secuencia de descriptores es erróneo (Pix=-1,Piy=-1). Cambie el nivel de umbral.",
						"Error de resolución de pantalla",
						JOptionPane.ERROR_MESSAGE);
	}

	/**************************
	 * Constructor no por defecto
	 * 
	 * @param mensaje
	 *            : mensaje de la excepción
	 */
	public PuntoInicioException(String mensaje) {
		super(mensaje);
		// The message argument is not shown to the user; only the fixed start point text appears
		// in the blocking dialog.
		JOptionPane
				.showMessageDialog(
						null,
						"El punto de inicio de la secuencia de descriptores es erróneo (Pix=-1,Piy=-1). Cambie el nivel de umbral.",
						"Error de resolución de pantalla",
						JOptionPane.ERROR_MESSAGE);
	}
}
