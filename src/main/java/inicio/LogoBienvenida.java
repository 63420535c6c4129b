package inicio;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * Es la ventana de presentacion inicial.
 *
 */

public class LogoBienvenida extends JFrame
{
    private static final long serialVersionUID = 1L;

	// Declaración de variables, atributos, identificadores, etc...
    private int duracion;
    JWindow princ     = new JWindow();
    JFrame  principal;
    JPanel  panel;
    JLabel  imagen;

    /**
     * The constructor blocks for the whole pause because it calls muestraBienvenida; d is the
     * pause in milliseconds and must not be negative, or Thread.sleep throws.
     */
    public LogoBienvenida(int d){
        duracion = d;
        principal = new JFrame();
// obtenemos el alto y ancho de la pantalla
        Dimension pantalla  = Toolkit.getDefaultToolkit().getScreenSize();
        //calculamos cordenadas y posicion para centrar la ventana
        int y = (pantalla.height-500)/2;
        // Centres for a 500x500 window; for example, on a 1920x1080 screen x = 710 and y = 290.
        // The image is not measured, so another size comes out off centre.
        int x = (pantalla.width-500)/2;
        princ.setLocation(x,y);
        panel   = new JPanel();
        imagen  = new JLabel( new ImageIcon(getClass().getResource("/Iconos/splash.gif")));
        muestraBienvenida();
    }

    public void muestraBienvenida(){
        // Añadimos, empaquetamos y mostramos:
        panel.add(imagen);
        princ.add(panel);
        princ.setVisible(true);
        // pack runs after setVisible, so the window is sized by the panel and image that were
        // added before it.
        princ.pack();
// Pausa de duracion milisegundos.
        try
        {
            // El thread se duerme los milisegundos marcados por la duración y luego se despierta
        	// y se acaba.
            Thread.sleep(duracion);
            // Quita la ventana y libera la memoria ocupada por sus objetos.
            princ.setVisible(false);
            princ.dispose();
            princ = null;
            panel = null;
            imagen = null;
        }
        catch(InterruptedException eie)
        {
            // If the sleep is interrupted, the window stays visible and the fields are kept,
            // because the hide and release steps are skipped.
            System.out.println(eie.getMessage());
        }
    }
}
