package extras;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**Esta clase se utiliza como objeto filtro para el diálogo de abrir archivo con el fin de mostrar
 * únicamente directorios y archivos con extensión .ent
 * <br>
 *
 */
public class FiltroArchivosCarga extends FileFilter {
	public String getDescription() {
		return "*.ent";
	}
	public boolean accept(File f) {
		// Directories are accepted so the user can still navigate folders in the open dialog.
		if (f.getName().endsWith(".ent")
		    || f.isDirectory()) {
		  return true;
		}
		else return false;
	}
}
