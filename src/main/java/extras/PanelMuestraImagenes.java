package extras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**Clase que muestra un resumen gráfico de la búsqueda para cada uno de los objetos de la base de figuras
 * <br>
 *
 */
public class PanelMuestraImagenes extends JFrame {
	private static final long serialVersionUID = 1L;
	private JPanel panel = new JPanel();
	private JScrollPane scroll;
	/** Lista de paneles con las imágenes que se quiere mostrar*/
	private  ArrayList<JPanel> listapaneles;
	private double sumaminima;

	/** Crea objeto JFrame
	 * @param listapaneles lista de paneles a mostrar
	 * @param sumaminima suma mínima que se muestra en un panel informativo
	 */
	public PanelMuestraImagenes(ArrayList<JPanel> listapaneles,double sumaminima){
		super("Resumen de la detección");

		panel.setLayout(new GridBagLayout());

		this.listapaneles=listapaneles;
		this.sumaminima=sumaminima;
	}
	public void insertaYMuestra(){

		//Añadimos todos los paneles, uno al lado de otro 
		Iterator <JPanel>iter=listapaneles.iterator();
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.insets=new Insets(0,0,0,0);
		c.gridheight=1;
		c.gridwidth=1;
		while (iter.hasNext()) {
			panel.add(iter.next(),c);
			c.gridx+=1;
		}
		//Ahora añadimos un panel informativo debajo de todos
		c.gridy=1;
		// Each panel in the list takes the next column of row 0, left to right.
		Font f1 = new Font(Font.DIALOG,Font.ITALIC,30);
		JLabel summin=null;
		//Vamos a diferenciar entre suma de descriptores mayor que 3 ó menor, en ancho de objeto
		//Si es menor 3 indica que la detección del objeto ha sido buena
		if(sumaminima>=3.0){
			summin = new JLabel("LA SUMA MÍNIMA EN LA COMPARACIÓN DE LOS DESCRIPTORES, "+sumaminima+", SUPERA EL UMBRAL DE 3.0.\n SE HA DETECTADO UN OBJETO, PERO EL RESULTADO PODRÍA NO SER CORRECTO.",SwingConstants.CENTER);
			c.gridx=0;
		}	
		else{
			summin = new JLabel("SUMA MÍNIMA EN LA COMPARACIÓN DE LOS DESCRIPTORES "+sumaminima,SwingConstants.CENTER);
			// The label's start column is also used as its width below: 0 for the warning, 1
			// column starting at column 1 otherwise.
			c.gridx=1;
		}
		summin.setOpaque(true);
		summin.setBackground(Color.white);
		summin.setBorder(new BevelBorder(BevelBorder.RAISED));
		// With gridx 0 the width becomes 0, which GridBagConstraints reads as RELATIVE rather than
		// zero columns.
		c.gridwidth=c.gridx;
		panel.add(summin,c);

		//Ahora un nuevo panel-etiqueta con la imagen de inicio
		ImageIcon resumen=null;
		try{
			// A missing resource makes getResource return null, which ImageIcon turns into the
			// NullPointerException caught here.
			resumen= new ImageIcon(getClass().getResource("/Iconos/resumen.jpeg"));
			setIconImage(resumen.getImage());
		} catch (java.lang.NullPointerException enpe) {
			JOptionPane.showConfirmDialog(
					new JFrame(),
					"Error: no se encuentra el icono resumen.jpeg "+enpe.getLocalizedMessage(),
					"Error de I/O",
					JOptionPane.DEFAULT_OPTION,
					JOptionPane.ERROR_MESSAGE);
			enpe.printStackTrace();
		}
		// If the icon failed to load, resumen is still null here and this line throws after the
		// error dialog.
		JLabel titulo = new JLabel(new ImageIcon(resumen.getImage()),SwingConstants.CENTER);
		titulo.setOpaque(true);
		titulo.setBackground(Color.white);
		titulo.setBorder(new BevelBorder(BevelBorder.RAISED));
		titulo.setFont(f1);
		add(titulo,BorderLayout.NORTH);

		scroll = new JScrollPane(panel);

		add(scroll,BorderLayout.CENTER);
		pack();
		setVisible(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
}
