/*
 * Parte de la cámara web sustituta (ver DataSource): genera, al compilar, el registro de JMF
 * jmf.properties en la carpeta de clases, con los valores por defecto de JMF más la cámara
 * sustituta como dispositivo de captura.
 */
package media.protocol.camara;

import java.io.File;
import java.io.IOException;

import javax.media.CaptureDeviceInfo;
import javax.media.CaptureDeviceManager;
import javax.media.Format;
import javax.media.MediaLocator;

public class RegistroCamara {
	public static void main(String[] args) throws IOException {
		// JMF sólo escribe el registro donde ya encuentra uno: se deja un archivo vacío, que al no
		// poder leerse hace que JMF parta de sus valores por defecto
		File registro = new File(args[0], "jmf.properties");
		registro.delete();
		registro.createNewFile();
		CaptureDeviceInfo camara = new CaptureDeviceInfo("Camara sustituta", new MediaLocator("camara://0"),
				new Format[] { DataSource.formatoRegistro() });
		CaptureDeviceManager.addDevice(camara);
		CaptureDeviceManager.commit();
		if (registro.length() == 0)
			throw new IOException("No se pudo escribir " + registro);
	}
}
