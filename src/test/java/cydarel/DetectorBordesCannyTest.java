package cydarel;

import static interfaz.Ayuda.dialogo;
import static interfaz.Ayuda.figura;
import static interfaz.Ayuda.sinDialogo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;

import excepciones.DetectorBordesCannyException;
import excepciones.FiguraEnBordesException;
import extras.Borde;
import extras.ObjetoBinarizar;

public class DetectorBordesCannyTest {
	/** Como la búsqueda exhaustiva: binariza, detecta bordes y recorre el contorno cerrado */
	@Test
	public void losBordesDejanRecorrerElContornoDeCadaFigura() throws Exception {
		// One temporary file is reused; each figure overwrites the previous one.
		File f = File.createTempFile("figura", ".jpg");
		for (String nombre : new String[] { "triangulo", "cuadrado", "circulo", "rectangulo", "puente" }) {
			ImageIO.write(figura(nombre), "jpg", f);
			ObjetoBinarizar bin;
			try (FileInputStream fis = new FileInputStream(f)) {
				// The color is Ayuda.AMARILLO, the color the figures are drawn in.
				bin = TratamientoImagenes.binarizarEntrenamiento(fis, 0x8A, 0x72, 0x32, 40);
			}
			int[] pixeles = bin.getPixeles();
			int[][] matriz = TratamientoImagenes.detectorBordesCanny(pixeles);
			for (int[] fila : matriz)
				for (int p : fila)
					assertTrue(p == -1 || p == -16777216);
			Borde b = TratamientoImagenes.recorrerBorde(bin.getPx(), bin.getPy(), matriz, pixeles);
			assertTrue(nombre + ": " + b.getReal().size(), b.getReal().size() >= 100);
			// el contorno se cierra: el último punto es vecino del de partida
			int n = b.getReal().size() - 1;
			// Closed means the last point lies within 2 pixels of the start on both axes.
			assertTrue(nombre, Math.abs(b.getReal().get(n) - bin.getPx()) <= 2 && Math.abs(b.getImag().get(n) - bin.getPy()) <= 2);
		}
		f.delete();
	}

	/** Recorre el contorno de una escena; los diálogos que abra se contestan y se devuelven en textos */
	private static Borde recorre(String nombre, List<String> textos) throws Exception {
		File f = File.createTempFile("figura", ".jpg");
		ImageIO.write(figura(nombre), "jpg", f);
		ObjetoBinarizar bin;
		try (FileInputStream fis = new FileInputStream(f)) {
			bin = TratamientoImagenes.binarizarEntrenamiento(fis, 0x8A, 0x72, 0x32, 40);
		}
		f.delete();
		int[] pixeles = bin.getPixeles();
		int[][] matriz = TratamientoImagenes.detectorBordesCanny(pixeles);
		Object[] resultado = new Object[1];
		// recorrerBorde runs on its own thread so this thread can answer any dialog it opens.
		Thread hilo = new Thread(() -> {
			try {
				resultado[0] = TratamientoImagenes.recorrerBorde(bin.getPx(), bin.getPy(), matriz, pixeles);
			} catch (FiguraEnBordesException e) {
				// The exception is carried back through resultado and rethrown on the test thread.
				resultado[0] = e;
			}
		});
		hilo.start();
		while (hilo.isAlive())
			if (!sinDialogo(200))
				textos.add(dialogo(null));
		if (resultado[0] instanceof FiguraEnBordesException)
			throw (FiguraEnBordesException) resultado[0];
		return (Borde) resultado[0];
	}

	/**
	 * Junto al borde de arriba el recorrido prueba las otras direcciones y cierra el contorno por
	 * dentro de la franja; si la figura toca el borde, el recorrido se sale y lo dice su excepción
	 */
	@Test
	public void elRecorridoJuntoAlBordeDeLaImagen() throws Exception {
		Borde b = recorre("franja de 9 filas", new ArrayList<String>());
		double filas = 0;
		for (double fila : b.getReal())
			filas += fila;
		// The strip spans rows 2 to 10: at least 480 points and a mean of getReal above 5 show the
		// contour stays inside it.
		assertTrue(b.getReal().size() + " " + filas / b.getReal().size(), b.getReal().size() > 480 && filas / b.getReal().size() > 5);
		List<String> textos = new ArrayList<String>();
		try {
			recorre("franja en el borde", textos);
			fail();
		} catch (FiguraEnBordesException e) {
			assertTrue(textos.toString(), textos.get(textos.size() - 1).startsWith("Es posible que el objeto roze los bordes"));
		}
	}

	@Test
	public void sinImagenLanzaSuExcepcion() throws Exception {
		String[] texto = new String[1];
		// Started before process so the dialog it raises is answered while the test waits in it.
		Thread cierra = new Thread(() -> {
			try {
				texto[0] = dialogo(null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		cierra.start();
		try {
			new DetectorBordesCanny(null).process();
			fail();
		} catch (DetectorBordesCannyException e) {
			cierra.join();
			// el diálogo dice lo que ha fallado
			assertEquals("La imagen de búsqueda es nula. Compruebe las preferencias", texto[0]);
		}
	}
}
