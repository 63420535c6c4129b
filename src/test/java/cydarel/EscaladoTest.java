/*
 * Tests Escalado by round-tripping real files. A 200x100 PNG whose right half is white must become
 * a 50x50 JPEG that keeps the dark and light halves, with pixel values allowed to differ by 8 to
 * absorb JPEG loss. A source that is not an image must leave no destination file.
 */
package cydarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

public class EscaladoTest {
	@Test
	public void escribeUnJpegDe50x50() throws Exception {
		File origen = File.createTempFile("origen", ".png"), destino = File.createTempFile("destino", ".jpg");
		BufferedImage imagen = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		for (int x = 100; x < 200; x++)
			for (int y = 0; y < 100; y++)
				imagen.setRGB(x, y, 0xFFFFFF);
		ImageIO.write(imagen, "png", origen);
		new Escalado(origen.getPath(), destino.getPath());
		BufferedImage escalada = ImageIO.read(destino);
		assertEquals(50, escalada.getWidth());
		assertEquals(50, escalada.getHeight());
		// la mitad derecha, blanca, ocupa las columnas 25 a 49
		assertEquals(0, escalada.getRGB(10, 25) & 0xFF, 8);
		assertEquals(255, escalada.getRGB(40, 25) & 0xFF, 8);
		origen.delete();
		destino.delete();
	}

	/** Un origen que no es una imagen es un error de lectura: no escribe nada */
	@Test
	public void unOrigenQueNoEsImagenNoEscribe() throws Exception {
		// The destination is derived from the source path rather than created, so it does not
		// exist beforehand and assertFalse really checks that Escalado wrote nothing.
		File origen = File.createTempFile("origen", ".png"), destino = new File(origen.getPath() + ".jpg");
		Files.write(origen.toPath(), "no es una imagen".getBytes());
		new Escalado(origen.getPath(), destino.getPath());
		assertFalse(destino.exists());
		origen.delete();
	}
}
