package extras;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**Clase que muestra una imagen de un objeto que se está aprendiendo;
 * <br>Para ilustrar el entrenamiento al usuario
 * <br>
 *
 */
public class PanelImagenEntrenamiento extends JFrame {
	private static final long serialVersionUID = 1L;
	private JPanel panel = new JPanel();
	private JLabel etiqueta;
	/** Crea objeto JFrame y lo muestra
	 */
	public PanelImagenEntrenamiento(){
		super("Visor del entrenamiento");

		// getResource returns null if the image is missing, and ImageIcon then throws, so the
		// window cannot be built.
		ImageIcon yaincoa = new ImageIcon(getClass().getResource("/Iconos/frase-entrenamiento2.jpg"));
		etiqueta = new JLabel(yaincoa);
		setIconImage(yaincoa.getImage());

		add(panel);
		panel.add(etiqueta);
		setSize(320,240);
		setLocation(450, 20);
		setVisible(true);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}
	/**
	 * Redibuja el panel con los nuevos pixels del objeto aprendido
	 * @param pixorigen información de color RGB de una imagen de 320x240
	 */
	public void setAndRefresh(int[] pixorigen){
		// The array must hold at least 320 times 240, that is 76800, pixels in default ARGB order,
		// row stride 320.
		int M = 320;
		int N = 240;
		MemoryImageSource memoryimagesource;
		/*Asocia un array de pixels al ColorModel RGB por defecto*/

		memoryimagesource = new MemoryImageSource(M,N,ColorModel.getRGBdefault(),pixorigen,0,M);

		Image imagen;
		//Crea imagen teniendo en cuenta el objeto de tipo ImageProducer
		imagen = Toolkit.getDefaultToolkit().createImage(memoryimagesource);
		//Asocia la imagen al panel
		etiqueta.setIcon(new ImageIcon(imagen));
		//Responsable de mostrar la imagen
		panel.paintAll(panel.getGraphics());  
	}
}
