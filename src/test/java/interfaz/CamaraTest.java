/*
 * Tests for the camera buttons of the main window, driven through the Ayuda helpers. The first
 * runs the automatic RGB capture and checks that every search, each row's colour chooser and the
 * training chooser end up with the same colour, and that AutoRGB.jpg is written. The second stops
 * the live Player with the Fin button and checks that Reanudar starts it again. Both poll with
 * short sleeps because the window and the player change state on other threads.
 */
package interfaz;

import static interfaz.Ayuda.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.util.List;

import javax.media.Controller;
import javax.media.Player;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Capturar (AutoRGB), Fin y Reanudar de la cámara */
public class CamaraTest {
	@Test
	public void capturarTomaElColorDelCentro() throws Exception {
		// Starting with no searches makes the two added below the only rows, which the count of
		// two selectors depends on.
		sinBusquedas();
		anade("Cuadrado", "Rojo", "40");
		anade("Circulo", "Azul", "40");
		JColorChooserEntrenamientoCapado jcolor = (JColorChooserEntrenamientoCapado) campo(principal(), "jcolor");
		// Setting the chooser to black first means the later AMARILLO check can only pass if the
		// capture replaced it.
		SwingUtilities.invokeAndWait(() -> jcolor.getJColor().setColor(Color.black));
		File autorgb = new File("Imagenes/Capturadas Web Cam/AutoRGB.jpg");
		// Removing any earlier capture means exists() at the end proves this run wrote the file.
		autorgb.delete();
		escena("circulo");
		pulsa(boton("Automatiza el cálculo del RGB"));
		// Polls up to 100 times 50 ms, about 5 s, for the frame titled automatizar, which opens on
		// another thread.
		for (int i = 0; i < 100 && marco("automatizar") == null; i++)
			Thread.sleep(50);
		espera();
		assertNotNull(marco("automatizar"));
		assertEquals(AMARILLO, jcolor.getColor());
		for (CaracObjBuscado c : ordenes())
			assertEquals(AMARILLO, new Color(c.getRed(), c.getGreen(), c.getBlue()));
		// y el selector de cada fila del panel RGB
		List<JColorChooserCapado> selectores = todos(ventana(), JColorChooserCapado.class);
		assertEquals(2, selectores.size());
		for (JColorChooserCapado s : selectores)
			assertEquals(AMARILLO, s.color.getColor());
		assertTrue(autorgb.exists());
		// Closes the extra windows and clears the searches so later tests start from an empty
		// list.
		cierraAuxiliares();
		borra();
	}

	@Test
	public void finParaLaCamaraYReanudarLaVuelveAPoner() throws Exception {
		AbstractButton fin = boton("Para la captura de la cámara");
		// The Player is the one held in field p of the Fin button's first listener, so its state
		// is the one the button acts on.
		Player p = (Player) campo(fin.getActionListeners()[0], "p");
		assertEquals(Controller.Started, p.getState());
		pulsa(fin);
		assertEquals("Fin del visionado ", dialogo(null));
		assertTrue(p.getState() != Controller.Started);
		pulsa(boton("Reanuda la webcam"));
		// Reanudar restarts the player asynchronously, so this waits up to about 5 s for Started
		// before asserting it.
		for (int i = 0; i < 100 && p.getState() != Controller.Started; i++)
			Thread.sleep(50);
		assertEquals(Controller.Started, p.getState());
	}
}
