package inicio;

import excepciones.PantallaPequenaException;
import interfaz.Principal;

/**
 * Arranque del programa: muestra la presentación y después la ventana principal.
 *
 */
public class Inicio {
	public static void main(String[] args) {
		new LogoBienvenida(3000);
		try {
			new Principal();
		} catch (PantallaPequenaException epp) {
			// A screen that is too small ends the program with exit status 0.
			System.exit(0);
		}
	}
}
