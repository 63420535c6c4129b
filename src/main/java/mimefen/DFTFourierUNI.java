/*
 * Computes a direct, scaled discrete Fourier transform of a complex sequence, given as separate
 * real and imaginary lists, inside the constructor, and keeps the results in lists that the
 * getters return. Coefficient 0 equals the mean of the inputs and is exposed as a centre of mass.
 * main scales the other coefficients by the magnitude of coefficient 1 and prints them.
 */
package mimefen;

import java.util.ArrayList;

import javax.swing.JOptionPane;

public class DFTFourierUNI {

	double PI = Math.PI;
	int length;
	ArrayList<Double> real;
	ArrayList<Double> imag;

	/**
	 * Each coefficient k sums (x + iy)·e^(-i·2πik/N) over all N points, costing N² steps; if imagi
	 * is shorter than valoresreal, the catch shows a dialog and leaves the lists partly computed.
	 */
	public DFTFourierUNI(ArrayList<Double> valoresreal, ArrayList<Double> imagi) {
		try {
			length = valoresreal.size();

			real = new ArrayList<Double>(length);
			imag = new ArrayList<Double>(length);

			int i;

			// Pre-fills zeros so the set(k, get(k) + …) accumulation below has slots to update.
			for (i = 0; i < length; ++i) {
				real.add(0.0);
				imag.add(0.0);
			}

			/*
			 * The fourier transform is excecuted below
			 */
			for (int k = 0; k < length; ++k) {

				for (i = 0; i < length; ++i) {
					double p = (2 * PI * i * k) / length;

					double valor = valoresreal.get(i);
					real.set(k, real.get(k) + (valor * StrictMath.cos(p) + imagi.get(i) * StrictMath.sin(p)));
					imag.set(k, imag.get(k) + (imagi.get(i) * StrictMath.cos(p) - valor * StrictMath.sin(p)));
				}

				// scale
				real.set(k, real.get(k) / length);
				imag.set(k, imag.get(k) / length);
			}
		}

		catch (IndexOutOfBoundsException eioobe) {
			JOptionPane
					.showMessageDialog(
							null,
							"Error inesperado en el c\u00e1lculo de la DFT."
									+ eioobe.getMessage(),
							"IndexOutOfBoundsException",
							JOptionPane.ERROR_MESSAGE);
		}
	}

	public void muestra(double[] real, double[] imag) {
		for (int u = 0; u < length; u++) {
			System.out.print("REAL " + u + "<<>>" + real[u] + "----" + " ");
			System.out.println("IMAG " + imag[u]);
		}
	}

	public ArrayList<Double> getReal() {
		return real;
	}

	public ArrayList<Double> getImaginario() {
		return imag;
	}

	/**
	 * Devuelve el centro de masas X (primer coeficiente real)
	 * */
	public Double getCentroMasasX() {
		// With main's data this is (2+2+4+6+8+8)/6 = 5, and the Y value is 36/6 = 6.
		return (real.get(0));
	}

	/**
	 * Devuelve el centro de masas Y (primer coeficiente imaginario)
	 * */
	public Double getCentroMasasY() {
		return (imag.get(0));
	}

	public static void main(String args[]) {

		ArrayList<Double> pr = new ArrayList<Double>(), pi = new ArrayList<Double>();

		// coordenadas de prueba
		pr.add(2.0);
		pi.add(2.0);

		pr.add(2.0);
		pi.add(8.0);

		pr.add(4.0);
		pi.add(8.0);

		pr.add(6.0);
		pi.add(8.0);

		pr.add(8.0);
		pi.add(8.0);

		pr.add(8.0);
		pi.add(2.0);

		DFTFourierUNI p = new DFTFourierUNI(pr, pi);

		pr = p.getReal();
		pi = p.getImaginario();

		int i = 0, vsize = pi.size();
		System.out.println(vsize);

		double vreal, vimag, pe, fase, f1;

		// Read before the loop rewrites coefficient 1, which then becomes 1 itself when f1 is not
		// zero.
		f1 = Math.sqrt((Math.pow((pr.get(1)), 2) + Math.pow((pi.get(1)), 2)));

		for (i = 1; i < vsize; i++) {
			vreal = pr.get(i);
			vimag = pi.get(i);
			pe = Math.sqrt(Math.pow(vreal, 2) + Math.pow(vimag, 2));
			// A zero imaginary part makes the quotient infinite, giving a phase of ±π/2 before the
			// clamp below.
			fase = -Math.atan(vreal / vimag);

			pe = pe / f1;

			if (pe < 0)
				pe = 0;
			if (fase < 0)
				fase = 0;
			pr.set(i, pe);
			pi.set(i, fase);
		}

		double[] real = new double[pr.size()], imag = new double[pr.size()];

		for (i = 0; i < pr.size(); i++) {
			real[i] = pr.get(i);
			imag[i] = pi.get(i); // tambien tenemos que enviar la parte
									// imaginaria

		}
		p.muestra(real, imag);
	}

}
