package instalador;

import static interfaz.Ayuda.dialogo;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InstaladorTest {
	/** Sin sus carpetas pregunta por las tres dependencias; instalar sin el instalador da error */
	@Test
	public void preguntaPorCadaDependencia() throws Exception {
		// The constructor runs on its own thread because it waits on dialogs answered here.
		Thread t = new Thread(Instalador::new);
		t.start();
		assertTrue(dialogo(null).contains("Java Media FrameWork"));
		assertTrue(dialogo(null).startsWith("Error de IO."));
		assertTrue(dialogo(1).contains("Java Advanced Imaging"));
		assertTrue(dialogo(1).contains("JAI-ImageIO"));
		// Allows 5 s to finish after the last answer.
		t.join(5000);
		assertTrue(!t.isAlive());
	}
}
