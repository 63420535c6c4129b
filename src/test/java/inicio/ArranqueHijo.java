/*
 * Starts the program the way a user would and prints lines beginning "ARRANQUE " for InicioTest to
 * read. One watcher thread reports the splash window once it shows. Another reports the first
 * message dialog and answers it with OK. The shutdown hook prints the exit marker when Inicio ends
 * the JVM with System.exit. When Inicio.main returns instead, informe describes the main window
 * and halt stops the JVM without running hooks, so "fin 0" appears only on the exit path.
 */
package inicio;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import interfaz.Ayuda;

/** Para InicioTest: arranca el programa como el usuario y escribe lo que se ve */
public class ArranqueHijo {
	public static void main(String[] args) throws Exception {
		Thread vigia = new Thread(() -> {
			try {
				while (true) {
					for (Window w : Window.getWindows())
						if (w instanceof JWindow && w.isShowing()) {
							System.out.println("ARRANQUE presentacion");
							return;
						}
					Thread.sleep(20);
				}
			} catch (InterruptedException e) {
			}
		});
		vigia.start();
		new Thread(() -> {
			try {
				while (true) {
					for (Window w : Window.getWindows())
						if (w instanceof JDialog && w.isShowing())
							for (JOptionPane op : Ayuda.todos((JDialog) w, JOptionPane.class)) {
								System.out.println("ARRANQUE dialogo " + op.getMessage());
								SwingUtilities.invokeLater(() -> op.setValue(JOptionPane.OK_OPTION));
								return;
							}
					Thread.sleep(20);
				}
			} catch (InterruptedException e) {
			}
		}, "dialogos").start();
		Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("ARRANQUE fin 0")));
		Inicio.main(args);
		informe();
		Runtime.getRuntime().halt(0);
	}

	private static void informe() throws Exception {
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && "Endouélico 1.0".equals(f.getTitle())) {
				boolean pestanas = false;
				for (JTabbedPane t : Ayuda.todos((JFrame) f, JTabbedPane.class))
					pestanas |= t.indexOfTab("Preferencias") >= 0;
				boolean camara = false;
				// The camera counts as shown when a visible component's class belongs to the
				// com.sun.media.renderer package.
				for (Component c : Ayuda.todos((JFrame) f, Component.class))
					camara |= c.getClass().getName().startsWith("com.sun.media.renderer") && c.isShowing();
				System.out.println("ARRANQUE " + (pestanas ? "ventana con pestañas" : "ventana ancha") + (camara ? " y cámara" : ""));
			}
		System.out.flush();
	}
}
