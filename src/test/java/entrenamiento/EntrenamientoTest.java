package entrenamiento;

import static interfaz.Ayuda.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.Test;

import interfaz.JColorChooserEntrenamientoCapado;

/** El modo entrenamiento: Comenzar, Guardar, Cargar y Buscar sobre el perfil, en su orden */
public class EntrenamientoTest {
	private static void texto(JFormattedTextField campo, String texto) throws Exception {
		SwingUtilities.invokeAndWait(() -> campo.setText(texto));
	}

	/** Avisa a los oyentes del campo de que ha perdido el foco (sin gestor de ventanas no hay foco real) */
	private static void salir(JFormattedTextField campo) {
		// Listeners run on the calling thread; callers choose the event thread or invokeLater.
		for (FocusListener l : campo.getFocusListeners())
			l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
	}

	/** Un clic de verdad con el ratón, donde está ahora la casilla */
	private static void clic(JCheckBox casilla) throws Exception {
		// Flushes pending layout so the on-screen location read next is current.
		espera();
		Point p = casilla.getLocationOnScreen();
		Robot robot = new Robot();
		// Aims 8 pixels in from the left edge, at mid height.
		robot.mouseMove(p.x + 8, p.y + casilla.getHeight() / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// Leaves time for the click to be handled before the next check.
		Thread.sleep(300);
	}

	/** Con clics de verdad, quitar la casilla pregunta una sola vez: con "No" sigue, con "Sí" se quita */
	@Test
	public void laCasillaPreguntaUnaVez() throws Exception {
		// The window is shared by every test, so frames left by earlier tests are closed.
		cierraAuxiliares();
		JCheckBox modo = busca(ventana(), JCheckBox.class, "Entrenamiento");
		for (JTabbedPane t : todos(ventana(), JTabbedPane.class))
			if (t.indexOfTab("Panel de entrenamientos") >= 0)
				SwingUtilities.invokeAndWait(() -> t.setSelectedIndex(t.indexOfTab("Panel de entrenamientos")));
		clic(modo);
		assertTrue(modo.isSelected() && (Boolean) campo(principal(), "entrenamiento"));
		clic(modo);
		// Option index 1 keeps the mode; index 0 leaves it.
		assertTrue(dialogo(1).startsWith("¿Desea salir del modo de entrenamiento"));
		// No second question follows the answer.
		assertTrue(sinDialogo(1000));
		assertTrue(modo.isSelected() && (Boolean) campo(principal(), "entrenamiento"));
		clic(modo);
		dialogo(0);
		assertTrue(sinDialogo(1000));
		assertFalse(modo.isSelected() || (Boolean) campo(principal(), "entrenamiento"));
	}

	/** Con un color que no está en la escena el entrenamiento avisa, borra el perfil y no se da por terminado */
	@Test
	public void entrenamientoFallidoNoSeDaPorTerminado() throws Exception {
		cierraAuxiliares();
		File perfil = new File("Entrenamiento/prueba_fallido").getAbsoluteFile();
		JCheckBox modo = busca(ventana(), JCheckBox.class, "Entrenamiento");
		List<JFormattedTextField> campos = todos(ventana(), JFormattedTextField.class);
		JColorChooserEntrenamientoCapado jcolor = (JColorChooserEntrenamientoCapado) campo(principal(), "jcolor");
		pulsa(modo);
		texto(campos.get(1), "040");
		escena("cuadrado");
		// Red is not in the yellow square scene, so no sample matches.
		SwingUtilities.invokeAndWait(() -> jcolor.getJColor().setColor(Color.red));
		texto(campos.get(0), "00001");
		pulsa(busca(ventana(), JButton.class, "Comenzar"));
		dialogo(null);
		eligeArchivo(perfil);
		assertEquals("Perfil guardado", dialogo(null));
		assertTrue(dialogo(null).startsWith("Toma de muestras Terminada"));
		assertTrue(dialogo(null).startsWith("El nivel de umbral es demasiado alto"));
		assertTrue(sinDialogo(1500));
		// The failed profile folder has been deleted.
		assertFalse(perfil.exists());
		cierraAuxiliares();
		pulsa(modo);
		dialogo(0);
		espera();
		assertFalse((Boolean) campo(principal(), "entrenamiento"));
	}

	@Test
	public void entrenarGuardarCargarYBuscar() throws Exception {
		// The window is shared by every test, so earlier searches are cleared.
		sinBusquedas();
		File perfil = new File("Entrenamiento/prueba_perfil").getAbsoluteFile();
		JCheckBox modo = busca(ventana(), JCheckBox.class, "Entrenamiento");
		JButton comenzar = busca(ventana(), JButton.class, "Comenzar");
		List<JFormattedTextField> campos = todos(ventana(), JFormattedTextField.class);
		JFormattedTextField cantidad = campos.get(0), umbral = campos.get(1);
		JColorChooserEntrenamientoCapado jcolor = (JColorChooserEntrenamientoCapado) campo(principal(), "jcolor");

		// Casilla de entrenamiento: habilita los controles y muestra el selector de color
		assertFalse(comenzar.isEnabled());
		pulsa(modo);
		espera();
		assertTrue(comenzar.isEnabled() && jcolor.isVisible());

		// Guardar sin entrenamiento comenzado
		pulsa(busca(ventana(), JButton.class, "Guardar"));
		assertEquals("Error. Para guardar ha tener un entrenamiento comenzado", dialogo(null));

		// Comenzar con un número de muestras que no es un número
		texto(cantidad, "");
		pulsa(comenzar);
		// The first dialog is answered with its default; the second reports the bad number.
		dialogo(null);
		assertTrue(dialogo(null).startsWith("El formato del número de muestras es incorrecto"));

		// Comenzar: 3 muestras del cuadrado amarillo
		escena("cuadrado");
		SwingUtilities.invokeAndWait(() -> jcolor.getJColor().setColor(AMARILLO));
		texto(cantidad, "00003");
		pulsa(comenzar);
		dialogo(null);
		eligeArchivo(perfil);
		assertEquals("Perfil guardado", dialogo(null));
		assertTrue(dialogo(null).startsWith("Toma de muestras Terminada"));
		assertEquals("Entrenamiento terminado ", dialogo(null));
		File fou = new File(perfil, "descriptores.fou");
		// Waits up to 100 x 50 ms = 5 s for the file, then 300 ms more for it to be written.
		for (int i = 0; i < 100 && !fou.exists(); i++)
			Thread.sleep(50);
		Thread.sleep(300);
		assertTrue(fou.length() > 0 && new File(perfil, "imagencarga.jpg").exists());
		// The two files count whether they land in the folder or beside it with a backslash in
		// their name.
		assertEquals(2, perfil.list().length + new File("Entrenamiento").list((d, n) -> n.contains("prueba_perfil\\")).length);
		cierraAuxiliares();

		// Guardar: <nombre>.ent en la carpeta del perfil
		pulsa(busca(ventana(), JButton.class, "Guardar"));
		eligeArchivo(new File(perfil, "perfil"));
		File ent = new File(perfil, "perfil.ent");
		assertTrue(ent.exists());

		// Cargar: vuelven el umbral y el color, y se ve la vista previa
		texto(umbral, "077");
		SwingUtilities.invokeAndWait(() -> jcolor.getJColor().setColor(Color.red));
		pulsa(busca(ventana(), JButton.class, "Cargar"));
		eligeArchivo(ent);
		assertEquals("El archivo se ha cargado ", dialogo(null));
		espera();
		assertEquals("40", umbral.getText().trim());
		assertEquals(AMARILLO, jcolor.getColor());
		JPanel vista = null;
		for (JPanel p : todos(ventana(), JPanel.class))
			if (p.getBorder() instanceof TitledBorder && "Vista previa".equals(((TitledBorder) p.getBorder()).getTitle()))
				vista = p;
		assertEquals(320, ((JLabel) vista.getComponent(0)).getIcon().getIconWidth());
		// el selector de color del entrenamiento guarda las muestras y el panel RGB
		assertEquals("RGB", jcolor.getJColor().getChooserPanels()[1].getDisplayName());

		// Buscar en modo entrenamiento compara con el perfil, sin diálogos de error
		for (String tipo : new String[] { "Búsqueda Exhaustiva", "Búsqueda estándar" }) {
			List<Double> sumas = buscar(tipo, 1);
			// One summary, its sum below 3.0, and no dialog within 300 ms.
			assertTrue(tipo + sumas, sumas.size() == 1 && sumas.get(0) < 3.0 && sinDialogo(300));
			cierraAuxiliares();
		}

		// Salir del selector con el ratón y del umbral con el foco cambian el objeto de entrenamiento
		Object claobjent = campo(principal(), "claobjentprincipal");
		SwingUtilities.invokeAndWait(() -> {
			jcolor.getJColor().setColor(Color.green);
			jcolor.getJColor().dispatchEvent(new MouseEvent(jcolor.getJColor(), MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
			umbral.setText("060");
			salir(umbral);
		});
		ClaseObjetoEntrenamiento obj = (ClaseObjetoEntrenamiento) claobjent;
		assertEquals(Color.green, obj.getColor());
		assertEquals(Integer.valueOf(60), obj.getUmbral());
		texto(umbral, "");
		// invokeLater: the handler opens an error dialog that this thread must answer.
		SwingUtilities.invokeLater(() -> salir(umbral));
		assertTrue(dialogo(null).startsWith("Error al cambiar el umbral"));
		// The empty value is rejected and the previous 60 stays.
		assertEquals(Integer.valueOf(60), obj.getUmbral());

		// Quitar la casilla pide confirmación: con "No" sigue, con "Sí" se desactiva
		pulsa(modo);
		assertEquals("¿Desea salir del modo de entrenamiento?", dialogo(1));
		espera();
		assertTrue(modo.isSelected() && (Boolean) campo(principal(), "entrenamiento"));
		pulsa(modo);
		dialogo(0);
		espera();
		assertFalse(comenzar.isEnabled() || (Boolean) campo(principal(), "entrenamiento"));

		// Al volver al modo entrenamiento y cargar otra vez, la vista previa se ve de nuevo
		pulsa(modo);
		texto(umbral, "040");
		pulsa(busca(ventana(), JButton.class, "Cargar"));
		eligeArchivo(ent);
		assertEquals("El archivo se ha cargado ", dialogo(null));
		espera();
		assertTrue(vista.isShowing());
		pulsa(modo);
		dialogo(0);
		espera();
		for (File f : perfil.listFiles())
			f.delete();
		perfil.delete();
	}
}
