package extras;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**Esta clase se utiliza como objeto filtro para el diálogo de guardar archivo con el fin de mostrar
 * únicamente archivos con extensión .ent
 * <br>
 *
 */
public class FiltroArchivosGuarda extends FileFilter {
	public String getDescription() {
		return "*.ent";
	}
	public boolean accept(File f) {
		// Directories are rejected, so the save dialog cannot browse into subfolders through this
		// filter.
		if (f.getName().endsWith(".ent")) {
		  return true;
		}
		else return false;
	}
}
