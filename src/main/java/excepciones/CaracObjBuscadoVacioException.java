package excepciones;

import javax.swing.JOptionPane;

/*************
 * Excepción lanzada cuando el objeto de búsqueda es nulo
 * 
 *
 */
public class CaracObjBuscadoVacioException extends Exception {
	private static final long serialVersionUID = 1L;

	/**************************
	 * Constructor por defecto
	 */
	public CaracObjBuscadoVacioException() {
		// Constructing this exception opens a modal dialog at once, so it blocks the calling
		// thread until the user closes it, before any throw.
		JOptionPane
				.showMessageDialog(
						null, "El objeto de búsqueda es nulo. Compruebe las preferencias",
						"NullPointer", JOptionPane.INFORMATION_MESSAGE);
	}
}
