package torleNor;

import static interfaz.Ayuda.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.TreeMap;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import entrenamiento.ContenedorDescriptores;
import interfaz.CaracObjBuscado;
import interfaz.DeslizadorEligeNumeroDescriptores;
import lecturaEscritura.EscribeADisco;

/** Buscar desde la ventana principal, contra la base de figuras */
public class BusquedaTest {
	@Test
	public void sinBusquedasAvisa() throws Exception {
		sinBusquedas();
		pulsa(boton("Da comienzo la búsqueda con los parámetros seleccionados"));
		assertEquals("Debe añadir una búsqueda o cargar un entrenamiento como mínimo ", dialogo(null));
	}

	/** Cada búsqueda se compara con el archivo de su figura: la suya queda por debajo de 3.0 */
	@Test
	public void exhaustivaComparaConLaFiguraPedida() throws Exception {
		sinBusquedas();
		DeslizadorEligeNumeroDescriptores pulir = (DeslizadorEligeNumeroDescriptores) campo(principal(), "deselinumdes");
		// Starting disabled shows that the search itself enables the Pulidor and sets it to 100.
		pulir.setEnabled(false);
		anade("Cuadrado", "Amarillo", "40");
		anade("Circulo", "Amarillo", "40");
		escena("cuadrado");
		File captura = new File("Imagenes/Capturadas Web Cam/Captura.jpg");
		// Deleted first so the pixel read below comes from this search's capture.
		captura.delete();
		List<Double> sumas = buscar("Búsqueda Exhaustiva", 2);
		cierraAuxiliares();
		assertEquals(2, sumas.size());
		// The square search's own figure scores under 3.0, and the circle scores higher.
		assertTrue(sumas.toString(), sumas.get(0) < 3.0 && sumas.get(1) > sumas.get(0));
		// Red channel of the centre pixel (160,120), allowing a difference of 6.
		assertEquals(0x8A, ImageIO.read(captura).getRGB(160, 120) >> 16 & 0xFF, 6);
		assertTrue(pulir.isEnabled());
		assertEquals(100, pulir.getValor());
		borra();
	}

	/** Los descriptores se normalizan con el último coeficiente, donde está la energía del contorno */
	@Test
	public void elCirculoSePareceMasAlCirculo() throws Exception {
		sinBusquedas();
		anade("Circulo", "Amarillo", "45");
		anade("Triángulo", "Amarillo", "45");
		anade("Cuadrado", "Amarillo", "45");
		escena("circulo de 104");
		List<Double> sumas = buscar("Búsqueda Exhaustiva", 3);
		cierraAuxiliares();
		assertTrue(sumas.toString(), sumas.size() == 3 && sumas.get(0) < sumas.get(1) && sumas.get(0) < sumas.get(2));
		borra();
	}

	/** Dos vectores de la misma longitud que difieren no están a distancia 0 (desde el índice 2) */
	@Test
	public void mismaLongitudComparaLosDescriptores() throws Exception {
		ArrayList<Double> ceros = new ArrayList<Double>(Collections.nCopies(160, 0.0));
		ArrayList<Double> medios = new ArrayList<Double>(Collections.nCopies(160, 0.5));
		// Separate disabled Pulidores, so neither comparison shares or limits the other's
		// settings.
		DeslizadorEligeNumeroDescriptores pulir1 = new DeslizadorEligeNumeroDescriptores(), pulir2 = new DeslizadorEligeNumeroDescriptores();
		pulir1.setEnabled(false);
		pulir2.setEnabled(false);
		BusquedaExhaustiva exhaustiva = new BusquedaExhaustiva(new ArrayList<CaracObjBuscado>(), pulir1);
		BusquedaEstandar estandar = new BusquedaEstandar(new ArrayList<CaracObjBuscado>(), pulir2);
		// 98 diferencias de 0.5 en los primeros 100 descriptores, de 2 a 99
		assertEquals(4.95, exhaustiva.comparaArrayLists(ceros, 160, medios), 0.0);
		assertEquals(4.95, estandar.comparaArrayLists(ceros, 160, medios), 0.0);
	}

	/** Con dos figuras en la escena se marca el centro de la que más se parece */
	@Test
	public void estandarMarcaLaFiguraMasParecida() throws Exception {
		sinBusquedas();
		anade("Circulo", "Amarillo", "40");
		escena("cuadrado y circulo");
		List<Double> sumas = buscar("Búsqueda estándar", 1);
		assertTrue(sumas.toString(), sumas.get(0) < 3.0);
		BufferedImage localizada = null;
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && "Resumen de la detección".equals(f.getTitle())) {
				// la primera imagen de 320x240 es la del panel "Objetos y localización final"
				for (JLabel l : todos(((JFrame) f).getContentPane(), JLabel.class)) {
					Icon icono = l.getIcon();
					if (localizada == null && icono != null && icono.getIconWidth() == 320) {
						// The icon is painted into an image of its own so single pixels can be
						// read.
						localizada = new BufferedImage(320, 240, BufferedImage.TYPE_INT_ARGB);
						icono.paintIcon(l, localizada.getGraphics(), 0, 0);
					}
				}
			}
		cierraAuxiliares();
		assertEquals(0xFFFFBF28, localizada.getRGB(250, 120));
		// The mark is at (250,120). (70,120) stays opaque white.
		assertEquals(0xFFFFFFFF, localizada.getRGB(70, 120));
		borra();
	}

	/**
	 * Busca en la escena dada y contesta los diálogos hasta que sale el resumen: devuelve sus textos
	 * y deja en fallos lo que el hilo de eventos no recogió
	 */
	private static List<String> buscaYContesta(String tipo, String nombre, List<Throwable> fallos) throws Exception {
		// The default handler collects exceptions thrown on other threads, such as the event
		// thread, into fallos. The previous handler is put back before returning.
		Thread.UncaughtExceptionHandler antes = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((hilo, e) -> fallos.add(e));
		escena(nombre);
		JFrame v = ventana();
		SwingUtilities.invokeAndWait(() -> busca(v, JRadioButton.class, tipo).setSelected(true));
		pulsa(boton("Da comienzo la búsqueda con los parámetros seleccionados"));
		List<String> textos = new ArrayList<String>();
		// Stops when the summary frame appears, a failure is collected, or 8 s pass. Each dialog
		// found in the meantime is answered and its text kept.
		long fin = System.currentTimeMillis() + 8000;
		while (marco("Resumen de la detección") == null && fallos.isEmpty() && System.currentTimeMillis() < fin)
			if (!sinDialogo(300))
				textos.add(dialogo(null));
		// Lets the search settle before the handler is restored, so late exceptions still land in
		// fallos.
		Thread.sleep(300);
		espera();
		Thread.setDefaultUncaughtExceptionHandler(antes);
		return textos;
	}

	/**
	 * Búsqueda estándar con una figura que no es válida (la búsqueda avisa y no marca ninguna), con
	 * una franja junto al borde de arriba (la marca del centro no se sale de la imagen) y con un
	 * cuadrado desde la columna 1: ninguna falla
	 */
	@Test
	public void estandarConFiguraNoValidaOJuntoAlBorde() throws Exception {
		sinBusquedas();
		anade("Cuadrado", "Amarillo", "40");
		List<Throwable> fallos = new ArrayList<Throwable>();
		List<String> textos = buscaYContesta("Búsqueda estándar", "cuadrado y barra", fallos);
		// An invalid figure must give neither a failure nor a summary frame.
		assertTrue(fallos + " " + textos, fallos.isEmpty() && marco("Resumen de la detección") == null);
		assertTrue(textos.toString(), textos.size() == 1 && textos.get(0).startsWith("El RGB no coincide"));
		for (String nombre : new String[] { "franja arriba", "cuadrado a la izquierda" }) {
			textos = buscaYContesta("Búsqueda estándar", nombre, fallos);
			assertTrue(nombre + fallos + textos, fallos.isEmpty() && marco("Resumen de la detección") != null);
			cierraAuxiliares();
		}
		borra();
	}

	/** Con el Pulidor por encima del tamaño de los descriptores se avisa una vez y se compara lo que hay */
	@Test
	public void pulirPorEncimaDeLosDescriptoresAvisaUnaVez() throws Exception {
		DeslizadorEligeNumeroDescriptores pulir = new DeslizadorEligeNumeroDescriptores();
		pulir.setMinimo(100);
		pulir.setMaximo(400);
		pulir.setValorInicial(300);
		BusquedaExhaustiva exhaustiva = new BusquedaExhaustiva(new ArrayList<CaracObjBuscado>(), pulir);
		ArrayList<Double> largos = new ArrayList<Double>(Collections.nCopies(400, 0.0));
		ArrayList<Double> cortos = new ArrayList<Double>(Collections.nCopies(200, 0.5));
		ArrayList<Double> ceros = new ArrayList<Double>(Collections.nCopies(200, 0.0));
		// The captured vector is first longer (400) and then as long as the stored one (200). Both
		// times the 300 set on the Pulidor is over the 200 available.
		for (ArrayList<Double> capturados : Arrays.asList(largos, ceros)) {
			double[] distancia = new double[1];
			// Compares on another thread because the warning dialog blocks until dialogo answers
			// it here.
			Thread compara = new Thread(() -> distancia[0] = exhaustiva.comparaArrayLists(capturados, capturados.size(), cortos));
			compara.start();
			assertTrue(dialogo(null).startsWith("Número de descriptores incorrecto"));
			compara.join(5000);
			// No second warning may follow the first.
			assertTrue(sinDialogo(300));
			// 198 diferencias de 0.5, de la 2 a la 199
			assertEquals(7.036, distancia[0], 0.0);
		}
	}

	/** Con varias muestras del mismo tamaño cuenta la más cercana, no la última */
	@Test
	public void laDistanciaEsLaDeLaMuestraMasCercana() throws Exception {
		ArrayList<Double> cero = new ArrayList<Double>(Collections.nCopies(160, 0.0));
		ArrayList<ArrayList<Double>> muestras = new ArrayList<ArrayList<Double>>();
		muestras.add(cero);
		muestras.add(new ArrayList<Double>(Collections.nCopies(160, 1.0)));
		TreeMap<Integer, ArrayList<ArrayList<Double>>> mapa = new TreeMap<Integer, ArrayList<ArrayList<Double>>>();
		// Only size 160 is stored, with an all-zero sample first and an all-one sample last.
		mapa.put(160, muestras);
		File perfil = Files.createTempDirectory("perfil").toFile();
		EscribeADisco.escribeADiscoContenedorDescriptores(new ContenedorDescriptores(mapa), perfil + "/descriptores.fou");
		BusquedaExhaustiva busqueda = new BusquedaExhaustiva(new ArrayList<CaracObjBuscado>(), new DeslizadorEligeNumeroDescriptores());
		// Points the search at the temporary profile through its private field rutaentrenamiento.
		Field ruta = BusquedaExhaustiva.class.getDeclaredField("rutaentrenamiento");
		ruta.setAccessible(true);
		ruta.set(busqueda, perfil.getPath());
		busqueda.inicializaPaneles();
		double[] distancia = new double[1];
		// A 161-long zero vector must get 0 from the zero sample, not 12.6… from the last one.
		SwingUtilities.invokeAndWait(() -> distancia[0] = busqueda.distanciaEuclidea(new ArrayList<Double>(Collections.nCopies(161, 0.0)), 161, 0));
		cierraAuxiliares();
		assertEquals(0.0, distancia[0], 0.0);
		new File(perfil, "descriptores.fou").delete();
		perfil.delete();
	}
}
