package cydarel;

import excepciones.DetectorBordesCannyException;

/**
 * Detector de bordes de Canny sobre una imagen de 320x240 píxeles ARGB.
 * <br>
 * Suaviza con un filtro gaussiano, calcula el gradiente con Sobel, suprime los no máximos en la
 * dirección del gradiente y aplica un doble umbral con histéresis. El resultado se escribe en el
 * mismo array: -16777216 (negro) en los bordes y -1 (blanco) en el resto.
 *
 */
public class DetectorBordesCanny {
	private static final int M = 320;
	private static final double SIGMA = 1.4;
	private static final double UMBRALBAJO = 0.1;
	private static final double UMBRALALTO = 0.3;
	/** Desplazamientos (columna, fila) de los ocho sectores de la dirección del gradiente */
	private static final int[][] SECTORES = { { 1, 0 }, { 1, 1 }, { 0, 1 }, { -1, 1 }, { -1, 0 }, { -1, -1 }, { 0, -1 }, { 1, -1 } };

	private int[] pixori;

	public DetectorBordesCanny(int[] pixori) {
		this.pixori = pixori;
	}

	/**
	 * Aplica el detector y deja los bordes en el array recibido
	 * @throws DetectorBordesCannyException si no hay imagen
	 */
	public void process() throws DetectorBordesCannyException {
		if (pixori == null)
			throw new DetectorBordesCannyException("La imagen de búsqueda es nula. Compruebe las preferencias");
		// Rows come from the array length at 320 columns: 76800 values give 240 rows.
		int N = pixori.length / M;
		double[] gris = new double[N * M];
		for (int i = 0; i < gris.length; i++) {
			int p = pixori[i];
			// Alpha bits are masked off; pure red 0xFFFF0000 gives 0.299 * 255 = 76.245.
			gris[i] = 0.299 * ((p >> 16) & 0xFF) + 0.587 * ((p >> 8) & 0xFF) + 0.114 * (p & 0xFF);
		}
		gris = suavizar(gris, N);

		// Gradiente de Sobel. El módulo se redondea para que los empates sean exactos
		double[] modulo = new double[N * M];
		int[] sector = new int[N * M];
		double maximo = 0;
		for (int t = 0; t < N; t++) {
			for (int u = 0; u < M; u++) {
				double gx = valor(gris, N, t - 1, u + 1) + 2 * valor(gris, N, t, u + 1) + valor(gris, N, t + 1, u + 1)
						- valor(gris, N, t - 1, u - 1) - 2 * valor(gris, N, t, u - 1) - valor(gris, N, t + 1, u - 1);
				double gy = valor(gris, N, t + 1, u - 1) + 2 * valor(gris, N, t + 1, u) + valor(gris, N, t + 1, u + 1)
						- valor(gris, N, t - 1, u - 1) - 2 * valor(gris, N, t - 1, u) - valor(gris, N, t - 1, u + 1);
				int i = t * M + u;
				modulo[i] = Math.round(Math.sqrt(gx * gx + gy * gy) * 1000.0) / 1000.0;
				// The angle in eighths of a turn, -4..4, is folded into 0..7: -90 degrees gives
				// -2, so sector 6; both -180 and 180 degrees give 4.
				sector[i] = ((int) Math.round(Math.atan2(gy, gx) / (Math.PI / 4)) + 8) % 8;
				if (modulo[i] > maximo)
					maximo = modulo[i];
			}
		}

		// Supresión de no máximos: el píxel queda si supera al vecino de detrás y no es menor
		// que el de delante en la dirección del gradiente
		double[] fino = new double[N * M];
		for (int t = 0; t < N; t++) {
			for (int u = 0; u < M; u++) {
				int i = t * M + u;
				int du = SECTORES[sector[i]][0], dt = SECTORES[sector[i]][1];
				double delante = modulo(modulo, N, t + dt, u + du);
				double detras = modulo(modulo, N, t - dt, u - du);
				// With rounded ties, of two equal neighbours along the gradient only the one
				// behind survives, so a two-pixel plateau keeps one pixel.
				if (modulo[i] > detras && modulo[i] >= delante)
					fino[i] = modulo[i];
			}
		}

		// Doble umbral con histéresis
		boolean[] borde = new boolean[N * M];
		// Each pixel is pushed at most once, since borde is set before the push, so N * M slots
		// suffice.
		int[] pila = new int[N * M];
		int cima = 0;
		for (int i = 0; i < fino.length; i++) {
			// A uniform image has maximo 0: there are no seeds, so every pixel ends white.
			if (maximo > 0 && fino[i] >= UMBRALALTO * maximo) {
				borde[i] = true;
				pila[cima++] = i;
			}
		}
		while (cima > 0) {
			int i = pila[--cima];
			int t = i / M, u = i % M;
			for (int dt = -1; dt <= 1; dt++)
				for (int du = -1; du <= 1; du++) {
					int ft = t + dt, cu = u + du;
					if (ft < 0 || ft >= N || cu < 0 || cu >= M)
						continue;
					int j = ft * M + cu;
					// Weak pixels join only when 8-connected to an edge already accepted.
					if (!borde[j] && fino[j] >= UMBRALBAJO * maximo && fino[j] > 0) {
						borde[j] = true;
						pila[cima++] = j;
					}
				}
		}
		for (int i = 0; i < pixori.length; i++)
			pixori[i] = borde[i] ? -16777216 : -1;
	}

	/** Filtro gaussiano separable, con los bordes de la imagen repetidos */
	private double[] suavizar(double[] gris, int N) {
		// With SIGMA 1.4 the radius is ceil(4.2) = 5, an 11-tap kernel.
		int radio = (int) Math.ceil(3 * SIGMA);
		double[] nucleo = new double[2 * radio + 1];
		double suma = 0;
		for (int k = -radio; k <= radio; k++) {
			nucleo[k + radio] = Math.exp(-(k * k) / (2 * SIGMA * SIGMA));
			suma += nucleo[k + radio];
		}
		// Normalised to sum 1 so smoothing keeps the mean brightness.
		for (int k = 0; k < nucleo.length; k++)
			nucleo[k] /= suma;
		double[] horizontal = new double[N * M];
		double[] resultado = new double[N * M];
		for (int t = 0; t < N; t++)
			for (int u = 0; u < M; u++) {
				double s = 0;
				for (int k = -radio; k <= radio; k++)
					s += nucleo[k + radio] * valor(gris, N, t, u + k);
				horizontal[t * M + u] = s;
			}
		for (int t = 0; t < N; t++)
			for (int u = 0; u < M; u++) {
				double s = 0;
				for (int k = -radio; k <= radio; k++)
					s += nucleo[k + radio] * valor(horizontal, N, t + k, u);
				resultado[t * M + u] = s;
			}
		return resultado;
	}

	/** Valor de la imagen en (fila, columna), repitiendo el borde fuera de ella */
	private static double valor(double[] imagen, int N, int t, int u) {
		t = Math.max(0, Math.min(N - 1, t));
		u = Math.max(0, Math.min(M - 1, u));
		return imagen[t * M + u];
	}

	/** Módulo del gradiente en (fila, columna), cero fuera de la imagen */
	private static double modulo(double[] modulo, int N, int t, int u) {
		// Neighbours outside count as 0, so border pixels compare against nothing stronger.
		if (t < 0 || t >= N || u < 0 || u >= M)
			return 0;
		return modulo[t * M + u];
	}
}
