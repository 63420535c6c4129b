package lecturaEscritura;

import entrenamiento.ContenedorDescriptores;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.JOptionPane;

/**
 * Estática. Escribe a disco el contenedor de descriptores resultado del entrenaminto.
 *
 */
public class EscribeADisco {
	public static void escribeADiscoContenedorDescriptores(ContenedorDescriptores condes, String ruta) {

		try {
			// The file at ruta is created or overwritten. ContenedorDescriptores and everything it
			// refers to must be Serializable, or writeObject throws NotSerializableException,
			// which the catch below handles.
			FileOutputStream outStream = new FileOutputStream(ruta);
//si no existe el fichero de datos, lo crea
			ObjectOutputStream objStream = new ObjectOutputStream(outStream);
//objStream	Herramienta que asiste a escritura en la secuencia.

			objStream.writeObject(condes);
			objStream.flush();

			// If writeObject fails, these close calls are skipped and the file stays open, holding
			// partial contents.
			objStream.close();
			outStream.close();
		}

		catch (IOException eioe) {
			JOptionPane.showConfirmDialog( null,
			                               "Error de I/O al escribir a disco: " + eioe.getMessage(), "Error",
			                               JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);

		}
	} // escribeADiscoContenedorDescriptores()

}
