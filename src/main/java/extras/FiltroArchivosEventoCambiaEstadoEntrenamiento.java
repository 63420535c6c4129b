package extras;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**Esta clase se utiliza como objeto filtro para el diálogo donde se da nombre al perfil de
 * entrenamiento con el fin de mostrar únicamente directorios
 * <br>
 *
 */
public class FiltroArchivosEventoCambiaEstadoEntrenamiento extends FileFilter {
	public String getDescription() {
		return "Carpetas";
	}
	public boolean accept(File f) {
		// Only directories are listed; every plain file is rejected.
		if (f.isDirectory()) {
		  return true;
		}
		else return false;
	}
}
