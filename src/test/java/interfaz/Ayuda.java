package interfaz;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Ayuda de las pruebas: arranca Principal como el programa, con la cámara sustituta mostrando una
 * escena que las pruebas cambian, pulsa sus botones y contesta los diálogos que abre.
 */
public class Ayuda {
	public static final Color AMARILLO = new Color(0x8A, 0x72, 0x32);
	private static Principal principal;
	private static File escena;
	/**
	 * Each escena call adds 1000 ms, so every scene gets a later modification time than the one
	 * before.
	 */
	private static long version = 1000000L;

	/** La ventana principal, creada una vez para todas las pruebas */
	public static synchronized Principal principal() throws Exception {
		// Synchronized so concurrent callers share one Principal.
		if (principal == null) {
			escena = File.createTempFile("escena", ".png");
			escena.deleteOnExit();
			escena("cuadrado");
			// Set after the scene file holds the square and before Principal is built.
			System.setProperty("camara.escena", escena.getPath());
			principal = new Principal();
		}
		return principal;
	}

	public static JFrame ventana() throws Exception {
		principal();
		return (JFrame) campo(principal, "principal");
	}

	/** Valor de un campo de un objeto, para comprobar el estado que dejan los botones */
	public static Object campo(Object objeto, String nombre) throws Exception {
		// Only fields declared in the object's own class, not inherited ones.
		Field f = objeto.getClass().getDeclaredField(nombre);
		f.setAccessible(true);
		return f.get(objeto);
	}

	/** Escena de 320x240 con una figura amarilla sobre fondo oscuro */
	public static BufferedImage figura(String nombre) {
		BufferedImage b = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = b.createGraphics();
		g.setColor(new Color(20, 20, 20));
		g.fillRect(0, 0, 320, 240);
		g.setColor(AMARILLO);
		if (nombre.equals("cuadrado"))
			g.fillRect(110, 70, 100, 100);
		else if (nombre.equals("rectangulo"))
			g.fillRect(90, 80, 140, 80);
		else if (nombre.equals("circulo"))
			g.fillOval(110, 70, 100, 100);
		else if (nombre.equals("circulo de 104")) {
			// Only this figure is antialiased, so its edge pixels mix both colors.
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g.fillOval(150, 58, 104, 104);
		}
		else if (nombre.equals("triangulo"))
			g.fillPolygon(new int[] { 160, 100, 220 }, new int[] { 60, 180, 180 }, 3);
		else if (nombre.equals("cuadrado y circulo")) {
			g.fillRect(30, 80, 80, 80);
			g.fillOval(200, 70, 100, 100);
		} else if (nombre.equals("cuadrado y barra")) {
			g.fillRect(20, 30, 30, 3);
			g.fillRect(150, 70, 100, 100);
		} else if (nombre.equals("franja arriba"))
			g.fillRect(40, 1, 240, 8);
		else if (nombre.equals("franja de 9 filas"))
			g.fillRect(40, 2, 240, 9);
		else if (nombre.equals("franja en el borde"))
			g.fillRect(40, 0, 240, 8);
		else if (nombre.equals("cuadrado a la izquierda"))
			g.fillRect(1, 80, 80, 80);
		else if (nombre.equals("puente")) {
			g.fillRect(100, 70, 120, 100);
			g.setColor(new Color(20, 20, 20));
			// Cuts a 40x35 dark opening reaching the bottom edge at row 170, making an arch.
			g.fillRect(140, 135, 40, 35);
		}
		g.dispose();
		return b;
	}

	/** Cambia lo que muestra la cámara y espera a que llegue una imagen nueva */
	public static void escena(String nombre) throws IOException, InterruptedException {
		// Written beside the scene and moved atomically, so a reader never sees a half-written
		// PNG.
		File nueva = new File(escena.getPath() + ".nueva");
		ImageIO.write(figura(nombre), "png", nueva);
		nueva.setLastModified(version += 1000);
		Files.move(nueva.toPath(), escena.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
		// Gives the substitute camera time to pick up the new scene.
		Thread.sleep(400);
	}

	/** Busca, dentro de c, el componente de ese tipo con ese texto (o el primero, si es null) */
	public static <T extends Component> T busca(Container c, Class<T> tipo, String texto) {
		List<T> lista = todos(c, tipo);
		for (T t : lista) {
			// Only buttons and labels have text; other types match only when texto is null.
			String s = t instanceof AbstractButton ? ((AbstractButton) t).getText()
					: t instanceof JLabel ? ((JLabel) t).getText() : null;
			if (texto == null || texto.equals(s))
				return t;
		}
		throw new AssertionError("No está " + texto);
	}

	public static <T extends Component> List<T> todos(Container c, Class<T> tipo) {
		List<T> lista = new ArrayList<T>();
		// Depth-first: each component comes before its descendants.
		for (Component h : c.getComponents()) {
			if (tipo.isInstance(h))
				lista.add(tipo.cast(h));
			if (h instanceof Container)
				lista.addAll(todos((Container) h, tipo));
		}
		return lista;
	}

	/** El botón de la ventana principal con esa descripción emergente */
	public static AbstractButton boton(String ayuda) throws Exception {
		for (AbstractButton b : todos(ventana(), AbstractButton.class))
			if (ayuda.equals(b.getToolTipText()))
				return b;
		throw new AssertionError("No está " + ayuda);
	}

	/** Pulsa el botón en el hilo de eventos sin esperar: su acción puede abrir diálogos */
	public static void pulsa(AbstractButton b) {
		// Not invokeAndWait: a modal dialog would block it until answered, and this thread must
		// answer it.
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Espera a que el hilo de eventos atienda lo pendiente */
	public static void espera() throws Exception {
		// The empty task runs after everything already queued.
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	private static JDialog dialogoAbierto(Class<?> contenido, long plazo) throws InterruptedException {
		long fin = System.currentTimeMillis() + plazo;
		while (System.currentTimeMillis() < fin) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && !todos((JDialog) w, contenido.asSubclass(Component.class)).isEmpty())
					return (JDialog) w;
			Thread.sleep(50);
		}
		return null;
	}

	/**
	 * Espera un diálogo de mensaje, lo contesta con la respuesta dada (en uno de opciones, el
	 * índice de la opción; la primera si es null) y devuelve su texto
	 */
	public static String dialogo(Object respuesta) throws Exception {
		JDialog d = dialogoAbierto(JOptionPane.class, 30000);
		if (d == null)
			throw new AssertionError("No se abrió ningún diálogo");
		// Un diálogo recién visible aún pone su valor a "sin iniciar" y, si lo abrió otro hilo que
		// el de eventos, aún no espera: una respuesta antes se pierde o deja ese hilo bloqueado
		Thread.sleep(200);
		JOptionPane op = todos(d, JOptionPane.class).get(0);
		String texto = String.valueOf(op.getMessage());
		Object[] opciones = op.getOptions();
		// With options, respuesta is an index (null means 0); without, it is the value itself or
		// OK_OPTION.
		Object valor = opciones != null ? opciones[respuesta == null ? 0 : (Integer) respuesta]
				: respuesta != null ? respuesta : Integer.valueOf(JOptionPane.OK_OPTION);
		SwingUtilities.invokeLater(() -> op.setValue(valor));
		// Waits for it to close so the next call cannot find the same dialog.
		while (d.isShowing())
			Thread.sleep(20);
		return texto;
	}

	/** Comprueba que no queda ningún diálogo de mensaje abierto durante un momento */
	public static boolean sinDialogo(long plazo) throws InterruptedException {
		return dialogoAbierto(JOptionPane.class, plazo) == null;
	}

	/** Elige un archivo en el diálogo de archivos que está abierto */
	public static void eligeArchivo(File archivo) throws Exception {
		JDialog d = dialogoAbierto(JFileChooser.class, 10000);
		if (d == null)
			throw new AssertionError("No se abrió el diálogo de archivos");
		JFileChooser fc = todos(d, JFileChooser.class).get(0);
		SwingUtilities.invokeLater(() -> {
			fc.setSelectedFile(archivo);
			fc.approveSelection();
		});
		while (d.isShowing())
			Thread.sleep(20);
	}

	/** La ventana con ese título, si está a la vista */
	public static Frame marco(String titulo) {
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && titulo.equals(f.getTitle()))
				return f;
		return null;
	}

	/** El campo UMBRAL de la ventana principal */
	public static JTextField campoUmbral() throws Exception {
		for (JTextField t : todos(ventana(), JTextField.class))
			if (t.getParent() instanceof JComponent && ((JComponent) t.getParent()).getBorder() instanceof TitledBorder
					&& "UMBRAL".equals(((TitledBorder) ((JComponent) t.getParent()).getBorder()).getTitle()))
				return t;
		throw new AssertionError("No está el umbral");
	}

	/** Elige figura y color y pulsa Añadir; devuelve el texto del diálogo */
	public static String anade(String figura, String color, String umbral) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				busca(ventana(), JRadioButton.class, figura).setSelected(true);
				busca(ventana(), JRadioButton.class, color).setSelected(true);
				campoUmbral().setText(umbral);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		pulsa(busca(ventana(), JButton.class, "Añadir"));
		return dialogo(null);
	}

	/** Pulsa Borrar búsquedas y devuelve el texto del diálogo */
	public static String borra() throws Exception {
		pulsa(busca(ventana(), JButton.class, "Borrar búsquedas"));
		return dialogo(null);
	}

	/** La ventana principal, sin búsquedas */
	public static void sinBusquedas() throws Exception {
		// Skipped when there is nothing to clear.
		if (!ordenes().isEmpty())
			borra();
	}

	@SuppressWarnings("unchecked")
	public static Vector<CaracObjBuscado> ordenes() throws Exception {
		return (Vector<CaracObjBuscado>) campo(principal(), "ordenes");
	}

	/** Pulsa Buscar con el tipo de búsqueda dado y espera los resúmenes: devuelve sus sumas */
	public static List<Double> buscar(String tipo, int resumenes) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				busca(ventana(), JRadioButton.class, tipo).setSelected(true);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		pulsa(boton("Da comienzo la búsqueda con los parámetros seleccionados"));
		List<Double> sumas = new ArrayList<Double>();
		// Polls for up to 400 x 50 ms = 20 s.
		for (int i = 0; i < 400 && sumas.size() < resumenes; i++) {
			Thread.sleep(50);
			// Recounted from scratch each pass so a summary is never counted twice.
			sumas.clear();
			for (Frame f : Frame.getFrames())
				if (f.isShowing() && "Resumen de la detección".equals(f.getTitle()))
					for (JLabel l : todos(f, JLabel.class)) {
						// Matches numbers with a decimal point and an optional exponent; plain
						// integers are not read.
						Matcher m = Pattern.compile("(\\d+\\.\\d+(E\\d+)?)").matcher(String.valueOf(l.getText()));
						if (l.getText() != null && l.getText().contains("SUMA") && m.find())
							sumas.add(Double.valueOf(m.group(1)));
					}
		}
		espera();
		return sumas;
	}

	/** Cierra las ventanas auxiliares que abren las búsquedas y las capturas */
	public static void cierraAuxiliares() throws Exception {
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && f != ventana())
				f.dispose();
	}
}
