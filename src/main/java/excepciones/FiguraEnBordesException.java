package excepciones;

import javax.swing.JOptionPane;

/*************
 * Excepción lanzada cuando la figura roza los bordes o el nivel de umbral es demasiado alto.
 *
 */
public class FiguraEnBordesException extends Exception {
	private static final long serialVersionUID = 1L;

	/**************************
	 * Constructor por defecto
	 */
	public FiguraEnBordesException() {
		// Building the exception shows a modal error dialog right away, so every instance prompts
		// the user even if later caught silently.
		JOptionPane
				.showMessageDialog(
						null,
						"Es posible que el objeto roze los bordes o el nivel de umbral sea demasiado alto \n y tome el fondo como imagen. Compruebe su nivel de umbral. ",
						"Error de umbral", JOptionPane.ERROR_MESSAGE);
	}
}
