package excepciones;

import javax.swing.JOptionPane;

/*************
 * Excepción lanzada cuando la figura roza los bordes o el nivel de umbral es demasiado alto.
 *
 */
public class RozaBordesException extends Exception {

	private static final long serialVersionUID = 1L;

	/**************************
	 * Constructor por defecto
	 */
	public RozaBordesException() {
		// Creating the exception shows a blocking modal error dialog before it can be thrown.
		JOptionPane.showMessageDialog(null,
		    "El nivel de umbral es demasiado alto y/o el objeto roza los bordes.",
		    "Error de umbral", JOptionPane.ERROR_MESSAGE);
	}
}
