/*
 * Numeric checks of the Fourier classes. DFTFourierUNI must return the centroid and only
 * coefficient 1 for points on a circle. FFTUniDi must agree with the DFT on eight points, and both
 * main methods must print their six normalized descriptors.
 */
package mimefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import org.junit.Test;

public class FourierTest {
	private static ArrayList<Double> lista(double... v) {
		ArrayList<Double> l = new ArrayList<Double>();
		for (double d : v)
			l.add(d);
		return l;
	}

	/** Puntos de la circunferencia desplazada a (3,-2): sólo el término 1 y la media */
	@Test
	public void dftDePuntosDeUnaCircunferencia() {
		// Six points evenly spaced on a circle of radius 2 centred at (3,-2); as complex values
		// they are centre plus 2e^(iθ), so coefficient 1 is 2 and coefficients 2 to 5 are 0.
		int n = 6;
		ArrayList<Double> x = new ArrayList<Double>(), y = new ArrayList<Double>();
		for (int i = 0; i < n; i++) {
			x.add(3 + 2 * Math.cos(2 * Math.PI * i / n));
			y.add(-2 + 2 * Math.sin(2 * Math.PI * i / n));
		}
		DFTFourierUNI dft = new DFTFourierUNI(x, y);
		assertEquals(3, dft.getCentroMasasX(), 1e-9);
		assertEquals(-2, dft.getCentroMasasY(), 1e-9);
		assertEquals(2, dft.getReal().get(1), 1e-9);
		assertEquals(0, dft.getImaginario().get(1), 1e-9);
		for (int k = 2; k < n; k++) {
			assertEquals(0, dft.getReal().get(k), 1e-9);
			assertEquals(0, dft.getImaginario().get(k), 1e-9);
		}
	}

	@Test
	public void fftIgualQueLaDftEnPotenciaDeDos() {
		// Eight points, a power of two, so the FFT can be compared term by term with the DFT.
		ArrayList<Double> x = lista(2, 2, 4, 6, 8, 8, 5, 3), y = lista(2, 8, 8, 8, 8, 2, 1, 0);
		DFTFourierUNI dft = new DFTFourierUNI(x, y);
		// The FFT gets its own copies so no change it makes to its lists can reach the DFT's
		// input.
		FFTUniDi fft = new FFTUniDi(new ArrayList<Double>(x), new ArrayList<Double>(y));
		for (int k = 0; k < 8; k++) {
			assertEquals(dft.getReal().get(k), fft.getReal().get(k), 1e-9);
			assertEquals(dft.getImaginario().get(k), fft.getImaginario().get(k), 1e-9);
		}
	}

	/** Los main imprimen los descriptores normalizados de sus seis puntos: el primero vale 1 */
	@Test
	public void losMainImprimenSeisDescriptores() {
		PrintStream antes = System.out;
		// Each main runs with System.out redirected, and finally restores the original stream even
		// if main throws.
		for (Runnable main : new Runnable[] { () -> DFTFourierUNI.main(null), () -> FFTUniDi.main(null) }) {
			ByteArrayOutputStream salida = new ByteArrayOutputStream();
			System.setOut(new PrintStream(salida));
			try {
				main.run();
			} finally {
				System.setOut(antes);
			}
			// Expects the count 6 on the first line, seven lines in all, and descriptor 1 equal to
			// 1.0 on the third.
			String[] lineas = salida.toString().trim().split("\n");
			assertEquals("6", lineas[0].trim());
			assertEquals(7, lineas.length);
			assertTrue(lineas[2], lineas[2].startsWith("REAL 1<<>>1.0----"));
		}
	}
}
