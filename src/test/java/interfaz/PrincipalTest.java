/*
 * Tests for the preferences side of the main window. They cover adding and deleting searches
 * together with their rows in JPanelRGB, changing the RGB or threshold from a row, keeping the
 * Pulidor slider and spinner in step, and saving and loading a configuration, including the
 * Pulidor state. The helpers panelRGB, umbrales and figuraYColor read the live window each time
 * they are called, so every assertion sees the GUI as the last action left it.
 */
package interfaz;

import static interfaz.Ayuda.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Búsquedas del panel de preferencias, panel RGB y configuraciones */
public class PrincipalTest {
	/**
	 * Only the first JPanelRGB found in the window is used.
	 */
	private static JPanelRGB panelRGB() throws Exception {
		return todos(ventana(), JPanelRGB.class).get(0);
	}

	/** Los campos de umbral de las filas del panel RGB */
	private static List<JTextField> umbrales() throws Exception {
		// Keeps only text fields whose direct parent is the panel, dropping any nested deeper, so
		// the count matches the number of rows (two after two additions).
		List<JTextField> lista = new ArrayList<JTextField>();
		for (JTextField t : todos(panelRGB(), JTextField.class))
			if (t.getParent() == panelRGB())
				lista.add(t);
		return lista;
	}

	private static String figuraYColor(CaracObjBuscado c) {
		// Packs object code, colour code, threshold and RGB into one string so a whole search is
		// compared in one assertion; Triángulo, Rojo, 40 gives
		// 0,5,40,java.awt.Color[r=160,g=62,b=53].
		return c.getObjeto() + "," + c.getColor() + "," + c.getUmbral() + "," + new Color(c.getRed(), c.getGreen(), c.getBlue());
	}

	@Test
	public void anadirYBorrarBusquedas() throws Exception {
		sinBusquedas();
		// Deleting with no searches gives a distinct message rather than the normal confirmation.
		assertEquals("No se insertaron búsquedas", borra());
		assertEquals("Búsqueda insertada ", anade("Triángulo", "Rojo", "40"));
		assertEquals("Búsqueda insertada ", anade("Puente", "Verde", "35"));
		// Triángulo is stored as object 0 and Rojo as colour 5 with RGB 160,62,53; Puente is 4,
		// Verde is 7 with RGB 38,113,72.
		assertEquals("0,5,40," + new Color(0xA0, 0x3E, 0x35), figuraYColor(ordenes().get(0)));
		assertEquals("4,7,35," + new Color(0x26, 0x71, 0x48), figuraYColor(ordenes().get(1)));
		busca(panelRGB(), JLabel.class, "RGB de :Puente. Color elegido: Verde");
		// Exactly one Cambiar RGB button per added search.
		assertEquals(2, todos(panelRGB(), JButton.class).stream().filter(b -> "Cambiar RGB".equals(b.getText())).count());

		// sin umbral, o con uno que no es un número, no se añade nada y las filas siguen
		assertEquals("El valor del umbral no puede ser vacío", anade("Cuadrado", "Azul", ""));
		// No second dialog follows within 500 ms of the rejection.
		assertTrue(sinDialogo(500));
		assertEquals("El valor del umbral no puede ser vacío", anade("Cuadrado", "Azul", "x"));
		assertTrue(sinDialogo(500));
		// Neither rejected entry added a search or a row.
		assertEquals(2, ordenes().size());
		assertEquals(2, umbrales().size());

		assertEquals("Búsquedas borradas", borra());
		assertTrue(ordenes().isEmpty());
		// Deleting removes every row component, not only the stored searches.
		assertEquals(0, panelRGB().getComponentCount());
	}

	@Test
	public void cambiarRGBYUmbralDesdeElPanelRGB() throws Exception {
		sinBusquedas();
		anade("Cuadrado", "Amarillo", "40");
		anade("Circulo", "Azul", "40");
		// las filas se ven enteras: ningún botón ni campo queda bajo otro componente
		JPanelRGB panel = panelRGB();
		// Layout runs on the event thread first so getBounds reports real positions.
		SwingUtilities.invokeAndWait(panel::validate);
		// Every pair is checked: a button or text field must not overlap any other component of
		// the panel.
		for (Component a : panel.getComponents())
			for (Component b : panel.getComponents())
				assertTrue(a == b || !(a instanceof JButton || a instanceof JTextField) || !a.getBounds().intersects(b.getBounds()));
		List<JColorChooserCapado> selectores = todos(panelRGB(), JColorChooserCapado.class);
		assertEquals("RGB", selectores.get(1).color.getChooserPanels()[0].getDisplayName());
		SwingUtilities.invokeAndWait(() -> selectores.get(1).color.setColor(new Color(10, 20, 30)));
		// skip(1) presses the second row's button, so only search 1 should change; search 0 keeps
		// red 0x8A, that is 138.
		pulsa(todos(panelRGB(), JButton.class).stream().filter(b -> "Cambiar RGB".equals(b.getText())).skip(1).findFirst().get());
		assertEquals("Se ha cambiado el RGB a la búsqueda seleccionada", dialogo(null));
		assertEquals(new Color(10, 20, 30), new Color(ordenes().get(1).getRed(), ordenes().get(1).getGreen(), ordenes().get(1).getBlue()));
		assertEquals(0x8A, ordenes().get(0).getRed());

		// There is one Cambiar umbral button, and pressing it with 55 in the first row's field
		// sets both searches to 55.
		JButton cambiaUmbral = busca(panelRGB(), JButton.class, "Cambiar umbral");
		JTextField campo = umbrales().get(0);
		SwingUtilities.invokeAndWait(() -> campo.setText("55"));
		pulsa(cambiaUmbral);
		assertEquals("Umbral cambiado ", dialogo(null));
		assertEquals(55, ordenes().get(0).getUmbral());
		assertEquals(55, ordenes().get(1).getUmbral());

		// A non-numeric threshold gives the format error, puts the field back to 40 and leaves the
		// stored 55 untouched.
		SwingUtilities.invokeAndWait(() -> campo.setText("cinco"));
		pulsa(cambiaUmbral);
		assertTrue(dialogo(null).startsWith("El formato del número del umbral es incorrecto cinco"));
		assertTrue(sinDialogo(300));
		assertEquals("40", campo.getText());
		assertEquals(55, ordenes().get(1).getUmbral());
		borra();
	}

	/** El deslizador y el selector numérico del Pulidor muestran siempre el mismo valor, el de getValor */
	@Test
	public void pulirMuestraElValorQueUsa() throws Exception {
		// A standalone instance, not the one in the main window.
		DeslizadorEligeNumeroDescriptores pulir = new DeslizadorEligeNumeroDescriptores();
		JSlider deslizador = (JSlider) campo(pulir, "deslizador");
		JSpinner selector = (JSpinner) campo(pulir, "spinner");
		// un clic en la barra o una tecla: un solo cambio, sin arrastrar
		deslizador.setValue(300);
		assertEquals(300, selector.getValue());
		// por encima del máximo del deslizador los dos se quedan en 500
		selector.setValue(700);
		assertEquals(500, pulir.getValor());
		assertEquals(500, selector.getValue());
		// A second value above the limit still stays at 500.
		selector.setValue(800);
		assertEquals(500, selector.getValue());
	}

	@Test
	public void guardarYCargarConfiguracion() throws Exception {
		sinBusquedas();
		DeslizadorEligeNumeroDescriptores pulir = (DeslizadorEligeNumeroDescriptores) campo(principal(), "deselinumdes");
		// Gives the Pulidor non-default state (minimum 100, enabled, value 220) on the event
		// thread so the saved file must carry it.
		SwingUtilities.invokeAndWait(() -> {
			pulir.setMinimo(100);
			pulir.setEnabled(true);
			pulir.setValorInicial(220);
		});
		anade("Rectangulo", "Verde", "30");
		anade("Triángulo", "Rojo", "30");
		// Snapshot of both searches, which the load must reproduce exactly.
		String antes = figuraYColor(ordenes().get(0)) + figuraYColor(ordenes().get(1));
		// en otra carpeta que la de Configuraciones: se guarda y se carga en la ruta elegida
		File conf = new File(Files.createTempDirectory("conf").toFile(), "prueba_conf"), otra = new File("Configuraciones/prueba_otra");
		pulsa(busca(ventana(), JButton.class, "Guardar configuración"));
		eligeArchivo(conf.getAbsoluteFile());
		assertEquals("Configuración guardada", dialogo(null));
		assertTrue(conf.exists());
		// Clearing the searches and disabling the Pulidor at 150 means only the load can restore
		// two rows, enabled state and 220.
		borra();
		SwingUtilities.invokeAndWait(() -> {
			pulir.setEnabled(false);
			pulir.setValorInicial(150);
		});

		pulsa(busca(ventana(), JButton.class, "Cargar configuración"));
		eligeArchivo(conf.getAbsoluteFile());
		assertEquals("El archivo se ha cargado ", dialogo(null));
		assertEquals(antes, figuraYColor(ordenes().get(0)) + figuraYColor(ordenes().get(1)));
		assertEquals(2, umbrales().size());
		assertTrue(pulir.isEnabled());
		assertEquals(220, pulir.getValor());

		// A serialized String is a valid object stream but not a configuration, which must produce
		// the corrupt-file message.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(otra))) {
			out.writeObject("otra cosa");
		}
		pulsa(busca(ventana(), JButton.class, "Cargar configuración"));
		eligeArchivo(otra.getAbsoluteFile());
		assertEquals("El archivo está corrupto: ", dialogo(null));
		// Removes the temp file, its directory and the fake file, then clears the searches.
		conf.delete();
		conf.getParentFile().delete();
		otra.delete();
		borra();
	}
}
