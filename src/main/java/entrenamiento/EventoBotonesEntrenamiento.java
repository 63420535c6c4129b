package entrenamiento;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageDecoder;

import mimefen.DFTFourierUNI;
import mimefen.FFTUniDi;

import excepciones.FiguraEnBordesException;
import excepciones.NoRGBMatchingException;
import excepciones.RozaBordesException;

import extras.Borde;
import extras.FiltroArchivosEventoCambiaEstadoEntrenamiento;
import extras.PanelImagenEntrenamiento;

import interfaz.JColorChooserEntrenamientoCapado;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.image.DirectColorModel;
import java.awt.image.PixelGrabber;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

import javax.media.Buffer;
import javax.media.Player;
import javax.media.control.FrameGrabbingControl;
import javax.media.format.VideoFormat;
import javax.media.util.BufferToImage;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileFilter;

import lecturaEscritura.EscribeADisco;

import cydarel.TratamientoImagenes;

/**
 * Training button handler: asks for a sample count and colour threshold, captures frames from the
 * player into a profile folder, and writes their Fourier descriptors to descriptores.fou.
 */
public class EventoBotonesEntrenamiento extends JPanel implements
		ActionListener, PropertyChangeListener
{
	private static final long serialVersionUID = 1L;
	private JTextField cantidad;
	private int cant;
	private Player p;
	private String ruta;
	private int umbral;
	private JTextField umbralent;
	private JColorChooserEntrenamientoCapado jcolor;

	/*
	 * Clase anidada que establece una SwingWorker para executar una tarea de
	 * manera que el resto del programa pueda seguir ejecutándose
	 */
	private class Task extends SwingWorker<Void, Void>
	{
		// Se pone a true si una muestra hace fallar el entrenamiento y se borra el perfil
		private boolean fallido = false;

		// Se sobrecarga el método doInBackground para que se
		// ejecuten los trabajos con la extracción de muestras
		@Override
		public Void doInBackground()
		{
			// SwingWorker progress must stay within 0..100, so this counter wraps at 99 and only
			// serves to fire change events. The bar itself shows avanzaprogreso.
			int avanzaprogreso2 = 0;

			// Samples are named 1.jpg .. cant.jpg. The descriptor loop below reads them back with
			// the same numbering, so both loops must agree.
			for (int i = 1; i <= cant; i++)
			{

				FrameGrabbingControl fcap = (FrameGrabbingControl) p
						.getControl("javax.media.control.FrameGrabbingControl");
				Buffer bf = fcap.grabFrame();
				BufferToImage imagencapturada = new BufferToImage(
						(VideoFormat) bf.getFormat());
				Image imagen = imagencapturada.createImage(bf);
				TratamientoImagenes.guardaImagen(imagen, ruta + "/" + i
						+ ".jpg", "JPEG");

				setProgress(avanzaprogreso2);

				avanzaprogreso2++;

				if (avanzaprogreso2 >= 99) avanzaprogreso2 = 0;

				// One step per captured frame. Together with one step per descriptor, this fills
				// the bar's maximum of cant * 2.
				avanzaprogreso++;
			}

			// An extra frame is saved as imagencarga.jpg. borrarMuestrasJPG skips names containing
			// "imagencarga", so this frame outlives the cleanup of the numbered samples.
			FrameGrabbingControl fcap = (FrameGrabbingControl) p
					.getControl("javax.media.control.FrameGrabbingControl");
			Buffer bf = fcap.grabFrame();
			BufferToImage imagencapturada = new BufferToImage(
					(VideoFormat) bf.getFormat());
			Image imagen = imagencapturada.createImage(bf);
			TratamientoImagenes.guardaImagen(imagen, ruta + "/imagencarga.jpg",
					"JPEG");

			JOptionPane
					.showConfirmDialog(
							null,
							"Toma de muestras Terminada. Se procede a la obtención de los descriptores ",
							"Diálogo de información",
							JOptionPane.DEFAULT_OPTION,
							JOptionPane.INFORMATION_MESSAGE);

			// On either training exception, the whole profile folder is deleted and i is set past
			// cant so the loop ends after this iteration.
			for (int i = 1; i <= cant; i++)
			{
				try
				{
					obtenerDescriptoresEntrenamiento(i);
					setProgress(avanzaprogreso2);

					avanzaprogreso2++;
					if (avanzaprogreso2 >= 99) avanzaprogreso2 = 0;

					avanzaprogreso++;

				} catch (NoRGBMatchingException e)
				{
					fallido = true;
					borrarMuestras(new File(ruta));
					i = cant+1;
					progreso.dispose();
					borrarMuestras(new File(ruta));
					e.printStackTrace();

				} catch (RozaBordesException | FiguraEnBordesException e)
				{
					fallido = true;
					borrarMuestras(new File(ruta));
					i = cant+1;
					progreso.dispose();
					borrarMuestras(new File(ruta));
					e.printStackTrace();
				}
			}
			progreso.dispose();
			borrarMuestrasJPG(new File(ruta));
			return null;
		}

		/*
		 * Método invocado cuando el método doInBackground haya terminado
		 */
		@Override
		public void done()
		{
			// Tras un fallo su excepción ya lo ha avisado y el perfil está borrado: no se graba nada
			if (fallido)
			{
				progreso.dispose();
				panimaent.dispose();
				setCursor(null);
				return;
			}
			Toolkit.getDefaultToolkit().beep();
			JOptionPane.showConfirmDialog(null, "Entrenamiento terminado ",
					"Diálogo de información", JOptionPane.DEFAULT_OPTION,
					JOptionPane.INFORMATION_MESSAGE);
			progreso.dispose();

			// Enviamos el TreeMap a un contenedor de descriptores para
			// almacenarlo
			ContenedorDescriptores condes = new ContenedorDescriptores(
					descriptores);
			// Escribimos el objeto a un archivo
			EscribeADisco.escribeADiscoContenedorDescriptores(condes, ruta
					+ "/descriptores.fou");
			panimaent.dispose();
			setCursor(null);
			borrarMuestrasJPG(new File(ruta));

		}

		/*
		 * Método donde se procesará la imagen, se aplicará el filtro de color
		 * la búsqueda del borde inicial...Etc...Aquí se obtienen los
		 * descriptores y se guardan el el TreeMap llamado descriptores
		 */
		public void obtenerDescriptoresEntrenamiento(int numero)
				throws NoRGBMatchingException, RozaBordesException, FiguraEnBordesException
		{
			try
			{
				ArrayList<ArrayList<Double>> contenedorarray = new ArrayList<ArrayList<Double>>();
				int filtrored = jcolor.getColor().getRed();
				int filtrogreen = jcolor.getColor().getGreen();
				int filtroblue = jcolor.getColor().getBlue();

				FileInputStream fis = new FileInputStream(ruta + "/" + numero
						+ ".jpg");
				JPEGImageDecoder decoder = JPEGCodec.createJPEGDecoder(fis);
				BufferedImage imagen;
				try
				{
					imagen = decoder.decodeAsBufferedImage();
				} finally
				{
					fis.close();
				}
				int N = imagen.getHeight();
				int M = imagen.getWidth();
				int i = 0; // Iterador para los píxeles obtenidos
				int[] pixorigen = new int[(M) * (N)];
				PixelGrabber grabber = new PixelGrabber(imagen, 0, 0,
						imagen.getWidth(), imagen.getHeight(), pixorigen, 0,
						imagen.getWidth());
				grabber.grabPixels();

				DirectColorModel colormodelo = (DirectColorModel) grabber
						.getColorModel();
				pixorigen = (int[]) grabber.getPixels();

				int[][] matriz = new int[N][M];
				int u = 0;
				int t = 0;
				double d = 0.;
				int px = -1;
				int py = -1;
				int auxiliar = 0;
				int red = 0;
				int green = 0;
				int blue = 0;
				//Este bucle se introduce para facilitar la detección
				//de bordes, poniendo a -1 los píxeles cercanos al color
				//buscado y a 0 el fondo.
				for (t = 0; t < N; t++)
				{
					for (u = 0; u < M; u++)
					{
						auxiliar = pixorigen[i];
						red = colormodelo.getRed(auxiliar);
						green = colormodelo.getGreen(auxiliar);
						blue = colormodelo.getBlue(auxiliar);
						d = Math.sqrt(Math.pow(red - filtrored, 2)
								+ Math.pow(green - filtrogreen, 2)
								+ Math.pow(blue - filtroblue, 2));
						if (d <= umbral)
						{
							matriz[t][u] = -1;
							pixorigen[i] = -1;
							// px/py keep the first matching pixel in row-major order (t is the
							// row, u the column). That pixel is the starting point for edge
							// tracing.
							if (px == -1)
							{
								px = t;
								py = u;
							}
						} else
						{
							matriz[t][u] = 0;
							pixorigen[i] = 0;
						}
						i++;
					}
				}
				//Se le aplica el detector de bordes de Canny
				matriz = TratamientoImagenes.detectorBordesCanny(pixorigen);

				// A starting point outside these bounds raises RozaBordesException, which makes
				// the caller delete the whole profile.
				if (px > 2 && py < 319)
				{
					Borde b = TratamientoImagenes.recorrerBorde(px, py, matriz,
							pixorigen);
					panimaent.setAndRefresh(pixorigen);

					ArrayList<Double> real = b.getReal();
					ArrayList<Double> imag = b.getImag();

					int vsize = real.size();

					// Si es inferior a 100, no se considera lo suficiente
					// como borde válido.
					if (vsize < 100)
					{
						// Si en cinco intentos aun no se ha conseguido
						// detener
						// un solo borde, se para el entrenamiento.
						if (numeromuestrasvalidas == 0
								&& numeromuestraserroneasconsecutivas >= 5)
						{
							throw new NoRGBMatchingException(
									"El RGB no coincide o el objeto está demasiado lejos. El entrenamiento ha sido infructuoso");
						}
						if (numeromuestrasvalidas == 0
								&& numeromuestraserroneasconsecutivas < 5)
							numeromuestraserroneasconsecutivas++;

						return;
					} else
					{
						numeromuestraserroneasconsecutivas = 0;
						numeromuestrasvalidas = 1;
					}
					// Se comprueba si el número de descriptores del
					// borde
					// inicial pertenece a una
					// potencia de dos (requisito imprescindible
					// necesario para calcular la FFT)
					if (TratamientoImagenes.esPotenciaDeDos(vsize))
					{
						// En caso afirmativo, se calcula la transformada
						// rápida
						FFTUniDi transformada = new FFTUniDi(real, imag);
						real = transformada.getReal();
						imag = transformada.getImaginario();
					} else
					{
						// En caso negativo, se calcula la DFT (puede
						// tardar
						// más tiempo en ejecutar)
						DFTFourierUNI transformada = new DFTFourierUNI(b.getReal(), b
								.getImag());
						real = transformada.getReal();// Se obtiene la parte real
						imag = transformada.getImaginario();// Se obtiene el el plano
						// imaginario
					}

					// Normalizamos los valores obtenidos. Introducimos en
					// |f1|
					// el valor normalizador.
					double f1 = Math.sqrt(Math.pow(real.get(vsize - 1), 2)
							+ Math.pow(imag.get(vsize - 1), 2));
					double vreal = 0.;
					double vimag = 0.;
					double pe = 0.;

					// Index 0 is left as the raw real part. Magnitudes are written into "real" and
					// the imaginary list is not stored.
					for (i = 1; i < vsize; i++)
					{
						vreal = real.get(i);
						vimag = imag.get(i);

						pe = Math.sqrt(Math.pow(vreal, 2) + Math.pow(vimag, 2));
						// Se normalizan los valores extrayendo el factor de
						// escala con f(N-1)
						pe = (pe / f1);
						real.set(i, pe);
					}
					// Se guarda el descriptor en el TreeMap mediante
					// clave (el número de descriptores).
					if (!descriptores.containsKey(vsize))
					{
						contenedorarray.add(real);
						descriptores.put(vsize, contenedorarray);

					} else
					{
						descriptores.get(vsize).add(real);

					}
				} else
				{
					throw new RozaBordesException();
				}
				// Errores de entrada/salida y de tratamiento de la imagen
			} catch (FileNotFoundException efnfe)
			{
				efnfe.printStackTrace();
				JOptionPane
						.showConfirmDialog(
								null,
								"Error: Archivo no encontrado "
										+ efnfe.getMessage(), "Error",
								JOptionPane.YES_NO_OPTION,
								JOptionPane.ERROR_MESSAGE);
			} catch (IOException eioe)
			{
				eioe.printStackTrace();
				JOptionPane.showConfirmDialog(null, "Error de entrada/salida "
						+ eioe.getMessage(), "Error",
						JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
			} catch (InterruptedException eie)
			{
				eie.printStackTrace();
				JOptionPane.showConfirmDialog(null,
						"Error: " + eie.getMessage(), "Error",
						JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
			} catch (ArrayIndexOutOfBoundsException eaioobe)
			{
				eaioobe.printStackTrace();
				JOptionPane
						.showConfirmDialog(
								null,
								"Es posible que no hayas puesto un RGB correcto o esté demasiado lejos o roce los bordes. El programa no lo detectará. "
										+ eaioobe.getMessage(), "Error fatal",
								JOptionPane.DEFAULT_OPTION,
								JOptionPane.ERROR_MESSAGE);
				progreso.dispose();

			}
		}

		/**
		 * Deletes the numbered .jpg samples and keeps imagencarga.jpg. Other files such as
		 * descriptores.fou are left alone.
		 */
		public void borrarMuestrasJPG(File arc)
		{
			if (arc.isDirectory())
			{
				String[] archivos = arc.list();
				for (int i = 0; i < archivos.length; i++)
				{
					File afile = new File(arc.getAbsolutePath() + "/"
							+ archivos[i]);
					if (afile.getName().endsWith(".jpg")== true && afile.getName().contains("imagencarga") == false)
					{
						afile.delete();
					}

				}
			}
		}

		/**
		 * Deletes children first, because a directory must be empty before it can be deleted.
		 */
		public void borrarMuestras(File arc)
		{
			if (arc.isDirectory())
			{
				String[] archivos = arc.list();
				for (int i = 0; i < archivos.length; i++)
				{
					borrarMuestras(new File(arc.getAbsolutePath() + "/"
							+ archivos[i]));
				}
				arc.delete();
			} else
			{
				arc.delete();
			}
		}
	}

	private Task task = null;
	private static JProgressBar barraprogreso;
	private static JFrame progreso = null;
	private int avanzaprogreso;
	private PanelImagenEntrenamiento panimaent;
	private TreeMap<Integer, ArrayList<ArrayList<Double>>> descriptores;
	private int numeromuestrasvalidas;
	private int numeromuestraserroneasconsecutivas;

	public EventoBotonesEntrenamiento(JColorChooserEntrenamientoCapado jcolor,
			JTextField cantidad, Player p, JTextField umbral)
	{
		umbralent = umbral;
		this.cantidad = cantidad;
		this.p = p;
		this.jcolor = jcolor;
	}

	// Este método implementa la interfaz ActionListener. Cuando se lance
	// un evento se inicia el entrenamiento
	public void actionPerformed(ActionEvent e)
	{
		// A new image panel for every training run. done() disposes it.
		panimaent = new PanelImagenEntrenamiento();
		Object[] options =
		{ "Continuar", "No, revisaré las preferencias" };
		int opcion = JOptionPane.showOptionDialog(null,
				"Una vez comenzado, el entrenamiento no podrá detenerse. \n ¿Desea continuar?", "Advertencia de no parada",
				JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
				new ImageIcon(this.getClass().getResource("/Iconos/stop.jpeg")),
				options, options[1]);
		// Failure counters are reset on every click, before the user confirms, so each run starts
		// fresh.
		numeromuestrasvalidas=0;
		numeromuestraserroneasconsecutivas=0;
		
		if (opcion == 0)
		{
			boolean valido = true;

			try
			{
				// Both fields are parsed before anything is checked, so one dialog can appear for
				// each bad field.
				umbral = Integer.parseInt(umbralent.getText().trim());
			} catch (NumberFormatException enfe)
			{
				JOptionPane.showMessageDialog(null,
						"El formato del número del umbral es incorrecto "
								+ umbralent.getText().trim(),
						"NumberFormatException", JOptionPane.WARNING_MESSAGE);
				valido = false;
			}

			try
			{
				cant = Integer.parseInt(cantidad.getText().trim());
			} catch (NumberFormatException enfe)
			{
				JOptionPane.showMessageDialog(null,
						"El formato del número de muestras es incorrecto "
								+ cantidad.getText().trim(),
						"NumberFormatException", JOptionPane.WARNING_MESSAGE);
				valido = false;
			}

			if (valido)
			{

				// The maximum is two steps per sample: one capture plus one descriptor. The bar
				// must exist before createAndShowGUI adds it to the window.
				barraprogreso = new JProgressBar(0, cant * 2);
				avanzaprogreso = 0;
				descriptores = new TreeMap<Integer, ArrayList<ArrayList<Double>>>();
				FileFilter filtro = new FiltroArchivosEventoCambiaEstadoEntrenamiento();
				JFileChooser guarda = new JFileChooser(new File(
						"Entrenamiento"));
				guarda.setDialogType(JFileChooser.SAVE_DIALOG);
				guarda.setFileFilter(filtro);
				guarda
						.setDialogTitle("Elige tu nombre para crear el perfil. Se creará una carpeta donde se guardarán las muestras");

				int cmp = guarda.showSaveDialog(null);
				if (cmp == JFileChooser.APPROVE_OPTION)
				{
					ruta = guarda.getSelectedFile().getPath();
					File direc = new File(ruta);
					// mkdir's result is ignored. An existing folder with the same name is reused.
					direc.mkdir();
					JOptionPane.showConfirmDialog(new JFrame(),
							"Perfil guardado", "Diálogo de información",
							JOptionPane.DEFAULT_OPTION,
							JOptionPane.INFORMATION_MESSAGE);
					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					task = new Task();
					task.addPropertyChangeListener(this);
					task.execute();
					// Builds the progress window later on the event thread. The task may already
					// be running and calling setProgress by then.
					SwingUtilities.invokeLater(new Runnable()
					{
						@Override
						public void run()
						{
							EventoBotonesEntrenamiento.createAndShowGUI();
						}
					});
				}
			}
		}
	}

	// Modificamos la ruta a la deseada
	public void setRuta(String ruta)
	{
		this.ruta = ruta;
	}

	// Obtenemos la ruta
	public String getRuta()
	{
		return ruta;
	}

	/*
	 * Método invocado cuando se actualiza el porcentaje de ejecución.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		// The event's value is only a trigger. The bar is set from the cumulative avanzaprogreso
		// counter.
		if ("progress" == evt.getPropertyName())
		{
			barraprogreso.setValue(avanzaprogreso);

		}
	}

	/**
	 * Shows the static progress frame. It is disposed from the task, on error and in done().
	 */
	private static void createAndShowGUI()
	{

		progreso = new JFrame("Progreso");
		progreso.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		JComponent panel = new JPanel();
		panel.add(barraprogreso);
		panel.setOpaque(true); // content panes must be opaque
		progreso.setContentPane(panel);
		progreso.pack();
		progreso.setVisible(true);
	}

}
