/*
 * Computes a scaled radix-2 fast Fourier transform inside the constructor, running butterfly
 * stages on the caller's own lists and copying scaled results, in natural order, into separate
 * lists for the getters. numeroBits must run before calculaSenosYCosenos, which sizes its tables
 * by nbits. Elements are addressed through a bit-reversed index table instead of being moved. main
 * runs DFTFourierUNI on test data, not this class.
 */
package mimefen;

import java.util.ArrayList;

import javax.swing.JOptionPane;

public class FFTUniDi {

	ArrayList<Double> real;
	ArrayList<Double> imag;
	ArrayList<Double> tempreal;
	ArrayList<Double> tempimag;
	double PI = Math.PI;
	double[] cosenos;
	double[] senos;
	int[] reverindex;
	int nbits;
	int length;

	public FFTUniDi(ArrayList<Double> valores, ArrayList<Double> imagi) {
		try {
			length = valores.size();

			tempreal = new ArrayList<Double>(length);
			tempimag = new ArrayList<Double>(length);

			// se trabaja directamente sobre las listas recibidas
			real = valores;
			imag = imagi;

			numeroBits();
			reversionBits();
			calculaSenosYCosenos();

			// etapas de mariposas de la FFT
			int inode = 1;
			// Pairs stay in range only when length is a power of two; for length 6 the third stage
			// reaches j = 6 and ends in the catch block.
			for (int l = 0; l < nbits; l++) {
				double cosp = 1.0;
				double sinp = 0.0;
				int ipair = 2 * inode;
				for (int k = 0; k < inode; k++) {
					for (int i = k; i < length; i += ipair) {
						int j = i + inode;
						// Logical index i lives at slot reverindex[i], so the stages see the input
						// in bit-reversed order and leave coefficients in natural logical order.
						int iIndex = reverindex[i];
						int jIndex = reverindex[j];
						double rtemp = real.get(jIndex) * cosp - imag.get(jIndex) * sinp;
						double itemp = imag.get(jIndex) * cosp + real.get(jIndex) * sinp;
						real.set(jIndex, real.get(iIndex) - rtemp);
						imag.set(jIndex, imag.get(iIndex) - itemp);
						real.set(iIndex, real.get(iIndex) + rtemp);
						imag.set(iIndex, imag.get(iIndex) + itemp);
					}
					// rotacion del factor de fase
					double costmp = cosp;
					cosp = cosp * cosenos[l] - sinp * senos[l];
					sinp = costmp * senos[l] + sinp * cosenos[l];
				}
				inode *= 2;
			}

			// scale
			for (int i = 0; i < length; i++) {
				// Reading through reverindex returns coefficient i; dividing by length makes index
				// 0 the mean.
				tempreal.add(real.get(reverindex[i]) / length);
				tempimag.add(imag.get(reverindex[i]) / length);
			}
		}

		catch (IndexOutOfBoundsException eioobe) {
			JOptionPane
					.showMessageDialog(
							null,
							"Error inesperado en el c\u00e1lculo de la FFT."
									+ eioobe.getMessage(),
							"IndexOutOfBoundsException",
							JOptionPane.ERROR_MESSAGE);
		}
	}

	// numero de bits necesarios para indexar length elementos
	public void numeroBits() {
		// Counts doublings until power reaches length, a ceiling log2: lengths 8 and 6 both give
		// 3, lengths 0 and 1 give 0.
		int power = 1;
		nbits = 0;
		for (; power < length; power <<= 1) {
			nbits++;
		}
	}

	// tabla de senos y cosenos de cada etapa
	public void calculaSenosYCosenos() {
		cosenos = new double[nbits];
		senos = new double[nbits];
		int inode = 1;
		double cons = Math.PI;
		for (int bit = 0; bit < nbits; bit++) {
			cosenos[bit] = Math.cos(cons / inode);
			// The negative sine makes stage bit step by e^(-iπ/2^bit): -1 at stage 0, -i at stage
			// 1.
			senos[bit] = -1.0 * Math.sin(cons / inode);
			inode *= 2;
		}
	}

	// indices en orden de bits invertido
	private void reversionBits() {
		reverindex = new int[length];
		for (int i = 0; i < length; i++) {
			int l = i;
			int power = length >> 1;
			int irev = 0;
			// Reads bits of i from the low end, adding a halving power for each set bit; for
			// length 8, i = 6 (110) gives 3 (011), and passes after l and power reach 0 add
			// nothing.
			for (int k = 0; k < length; k++) {
				int j = l & 1;
				if (j != 0) {
					irev += power;
				}
				l >>= 1;
				power >>= 1;
				reverindex[i] = irev;
			}
		}
	}

	public void muestra(double[] real, double[] imag) {
		for (int u = 0; u < length; u++) {
			System.out.print("REAL " + u + "<<>>" + real[u] + "----" + " ");
			System.out.println("IMAG " + imag[u]);
		}
	}

	public ArrayList<Double> getReal() {
		return tempreal;
	}

	public ArrayList<Double> getImaginario() {
		return tempimag;
	}

	/**
	 * Devuelve el centro de masas X (primer coeficiente real)
	 * */
	public Double getCentroMasasX() {
		return (tempreal.get(0));
	}

	/**
	 * Devuelve el centro de masas Y (primer coeficiente imaginario)
	 * */
	public Double getCentroMasasY() {
		return (tempimag.get(0));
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

		f1 = Math.sqrt((Math.pow((pr.get(1)), 2) + Math.pow((pi.get(1)), 2)));

		for (i = 1; i < vsize; i++) {
			vreal = pr.get(i);
			vimag = pi.get(i);
			pe = Math.sqrt(Math.pow(vreal, 2) + Math.pow(vimag, 2));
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
			imag[i] = pi.get(i);
		}
		p.muestra(real, imag);
	}

}
