package inicio;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * El arranque en pantallas de distinta anchura: cada caso corre Inicio en otra JVM con su propio
 * Xvfb (ArranqueHijo cuenta lo que aparece).
 */
public class InicioTest {
	private static List<String> arranca(int ancho) throws Exception {
		// -displayfd 1 makes Xvfb print its display number on standard output, which is read next.
		Process x = new ProcessBuilder("Xvfb", "-displayfd", "1", "-screen", "0", ancho + "x1000x24").start();
		try {
			String pantalla = new BufferedReader(new InputStreamReader(x.getInputStream())).readLine();
			ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
					"-Dcamara.escena=" + System.getProperty("camara.escena"), "-cp",
					System.getProperty("java.class.path"), "inicio.ArranqueHijo");
			pb.environment().put("DISPLAY", ":" + pantalla.trim());
			// Errors go to this console; only standard output is parsed.
			pb.redirectError(ProcessBuilder.Redirect.INHERIT);
			Process hijo = pb.start();
			List<String> lineas = new ArrayList<String>();
			BufferedReader salida = new BufferedReader(new InputStreamReader(hijo.getInputStream()));
			for (String l; (l = salida.readLine()) != null;)
				if (l.startsWith("ARRANQUE "))
					lineas.add(l.substring(9));
			hijo.waitFor();
			return lineas;
		} finally {
			// The X server stops even when the child fails.
			x.destroy();
		}
	}

	@Test
	public void pantallaMedianaAbreLaVentanaConPestanas() throws Exception {
		// 1280 opens the tabbed window; 1600 opens the wide one.
		assertEquals(List.of("presentacion", "ventana con pestañas y cámara"), arranca(1280));
	}

	@Test
	public void pantallaAnchaAbreLaVentanaAncha() throws Exception {
		assertEquals(List.of("presentacion", "ventana ancha y cámara"), arranca(1600));
	}

	@Test
	public void pantallaPequenaAvisaYTermina() throws Exception {
		// el aviso se cierra mientras el programa termina: el orden de las dos últimas líneas varía
		assertEquals(Set.of("presentacion",
				"dialogo La resolución de pantalla no puede ser menor de 800 píxeles para el correcto funcionamiento",
				"fin 0"), new HashSet<String>(arranca(700)));
	}
}
