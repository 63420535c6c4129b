package cydarel;

import static interfaz.Ayuda.dialogo;
import static interfaz.Ayuda.figura;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

import excepciones.DetectorBordesCannyException;
import extras.Borde;
import extras.ObjetoBinarizar;

public class DetectorBordesCannyTest {
	/** Como la búsqueda exhaustiva: binariza, detecta bordes y recorre el contorno cerrado */
	@Test
	public void losBordesDejanRecorrerElContornoDeCadaFigura() throws Exception {
		File f = File.createTempFile("figura", ".jpg");
		for (String nombre : new String[] { "triangulo", "cuadrado", "circulo", "rectangulo", "puente" }) {
			ImageIO.write(figura(nombre), "jpg", f);
			ObjetoBinarizar bin;
			try (FileInputStream fis = new FileInputStream(f)) {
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
			assertTrue(nombre, Math.abs(b.getReal().get(n) - bin.getPx()) <= 2 && Math.abs(b.getImag().get(n) - bin.getPy()) <= 2);
		}
		f.delete();
	}

	@Test
	public void sinImagenLanzaSuExcepcion() throws Exception {
		Thread cierra = new Thread(() -> {
			try {
				assertEquals("La imagen de búsqueda es nula. Compruebe las preferencias", dialogo(null));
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
		}
	}
}
