/*
 * Static helpers for 320x240 images, held either as row-major ARGB int arrays (index
 * row*320+column) or as int[240][320] matrices. They show images in Swing windows, load and save
 * them, binarise them by color distance, run DetectorBordesCanny, and walk contours.
 * binarizarEntrenamiento reports its first matching point as (row, column), the same order
 * recorrerBorde and the matrix helpers use. The contour walkers paint markers into the pixel array
 * they are given, and the locating helpers do the same. No state is kept between calls.
 */
package cydarel;

import com.sun.image.codec.jpeg.JPEGImageDecoder;

import excepciones.DetectorBordesCannyException;
import excepciones.FiguraEnBordesException;
import excepciones.PuntoInicioException;

import extras.Borde;
import extras.ObjetoBinarizar;
import extras.PanelMuestraImagenes;
import extras.Punto;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class TratamientoImagenes {
	
	/**
	 * M is the width and scan length and N the height, so pixorigen is read row by row and must
	 * hold at least M*N values.
	 */
	public static void mostrarEnPantalla(int[] pixorigen, int M, int N,
			String titulo) {
		MemoryImageSource memoryimagesource = new MemoryImageSource(M, N,
				ColorModel.getRGBdefault(), pixorigen, 0, M);
		Image imagen = Toolkit.getDefaultToolkit().createImage(
				memoryimagesource);
		JLabel etiqueta = new JLabel(new ImageIcon(imagen));
		JPanel panel = new JPanel();
		panel.add(etiqueta);


		JFrame ventana = new JFrame(titulo);
		ventana.add(panel);
		ventana.pack();
		ventana.setVisible(true);
		// The window is already visible before the icon lookup. When no icon named after the title
		// exists, getResource returns null and the resulting NullPointerException becomes an error
		// dialog; the window stays open without its icon.
		try {
			ImageIcon icono = new ImageIcon(TratamientoImagenes.class
					.getResource("/Iconos/" + titulo + ".jpg"));
			ventana.setIconImage(icono.getImage());
		} catch (NullPointerException enpe) {
			JOptionPane
					.showConfirmDialog(new JFrame(),
							"Error: no se encuentra el icono " + titulo
									+ ".jpeg", "Error de I/O",
							JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		}
	}

	
	
	/**
	 * Same display fixed at 320x240, moved to (locationx, locationy) after it is shown.
	 */
	public static void mostrarEnPantalla(int[] pixorigen, String titulo, int locationx, int locationy) {
		int N=240,M=320;
		MemoryImageSource memoryimagesource = new MemoryImageSource(M, N,
				ColorModel.getRGBdefault(), pixorigen, 0, M);
		Image imagen = Toolkit.getDefaultToolkit().createImage(
				memoryimagesource);
		JLabel etiqueta = new JLabel(new ImageIcon(imagen));
		JPanel panel = new JPanel();
		panel.add(etiqueta);


		JFrame ventana = new JFrame(titulo);
		ventana.add(panel);
		ventana.pack();
		ventana.setVisible(true);
		ventana.setLocation(locationx, locationy);
		try {
			ImageIcon icono = new ImageIcon(TratamientoImagenes.class
					.getResource("/Iconos/" + titulo + ".jpeg"));
			ventana.setIconImage(icono.getImage());
		} catch (NullPointerException enpe) {
			JOptionPane
					.showConfirmDialog(new JFrame(),
							"Error: no se encuentra el icono " + titulo
									+ ".jpeg", "Error de I/O",
							JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		}
	}

	
	public static void mostrarEnPantalla(Image imagen, String titulo) {
		
		JLabel etiqueta = new JLabel(new ImageIcon(imagen));
		JPanel panel = new JPanel();
		panel.add(etiqueta);


		JFrame ventana = new JFrame(titulo);
		ventana.add(panel);
		ventana.pack();
		ventana.setVisible(true);
		try {
			ImageIcon icono = new ImageIcon(TratamientoImagenes.class
					.getResource("/Iconos/" + titulo + ".jpeg"));
			ventana.setIconImage(icono.getImage());
		} catch (NullPointerException enpe) {
			JOptionPane
					.showConfirmDialog(new JFrame(),
							"Error: no se encuentra el icono " + titulo
									+ ".jpeg", "Error de I/O",
							JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Flattens the matrix row by row before display; matriz needs at least 240 rows of 320 values,
	 * or the copy throws ArrayIndexOutOfBoundsException.
	 */
	public static void mostrarEnPantalla(int[][] matriz, String titulo) {
		int[] pixorigen;
		int N=240,M=320;
		pixorigen= new int[N*M];
		int i=0;
		for(int t=0;t<N;t++)
		{
			for(int u=0;u<M;u++)
			{
				pixorigen[i]=matriz[t][u];
				i++;
			}
		}
		MemoryImageSource memoryimagesource = new MemoryImageSource(M, N,
				ColorModel.getRGBdefault(), pixorigen, 0, M);
		Image imagen = Toolkit.getDefaultToolkit().createImage(
				memoryimagesource);
		JLabel etiqueta = new JLabel(new ImageIcon(imagen));
		JPanel panel = new JPanel();
		panel.add(etiqueta);


		JFrame ventana = new JFrame(titulo);
		ventana.add(panel);
		ventana.pack();
		ventana.setVisible(true);
		try {
			ImageIcon icono = new ImageIcon(TratamientoImagenes.class.getResource("/Iconos/" + titulo + ".jpeg"));
			ventana.setIconImage(icono.getImage());
		} catch (NullPointerException enpe) {
			JOptionPane.showConfirmDialog(new JFrame(), "Error: no se encuentra el icono " + titulo+ ".jpeg", "Error de I/O", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Draws the image at the top-left of a new 320x240 RGB buffer, so larger images are cut off,
	 * smaller ones leave the rest black, and alpha is dropped.
	 */
	public static BufferedImage crearBufferedImage(Image image)
	{
		BufferedImage bi = new BufferedImage(320,240,BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bi.createGraphics();
		g.drawImage(image,0,0,null);
		g.dispose();
		return bi;
	}

	/**
	 * Decodes a JPEG through the com.sun codec; on a missing file or other IOException the stack
	 * trace is printed and null is returned.
	 */
	public static BufferedImage leerImagen(String ruta){
		FileInputStream fis;BufferedImage imagen = null;
		try {
			fis = new FileInputStream(ruta);

			JPEGImageDecoder decoder = com.sun.image.codec.jpeg.JPEGCodec.createJPEGDecoder(fis);
			imagen = decoder.decodeAsBufferedImage();
			fis.close();
				
			} catch (FileNotFoundException efnfe) {
				efnfe.printStackTrace();
			} catch (IOException eioe) {
				eioe.printStackTrace();
			} 
			return imagen;
		}	
	
	/**
	 * A write failure shows a dialog and prints the message instead of propagating; formato is an
	 * ImageIO format name.
	 */
	public static void guardaImagen(int[] pixorigen,String ruta,String formato)
	{
		
		int N=240,M=320;
		MemoryImageSource memoryimagesource = new MemoryImageSource(M, N,
				ColorModel.getRGBdefault(), pixorigen, 0, M);
		Image imagen = Toolkit.getDefaultToolkit().createImage(
				memoryimagesource);
		File f=new File(ruta);
		try {
			ImageIO.write(crearBufferedImage(imagen),formato,f);
		} catch (IOException eioe) {
			
			JOptionPane.showConfirmDialog(new JFrame(), "Error: No se pudo guardar la imagen: "+eioe.getMessage(), "Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
			System.out.println(eioe.getMessage());
		}
	}

	/**
	 * A RenderedImage such as a BufferedImage is written as is, at its own size; any other Image
	 * is first redrawn into 320x240.
	 */
	public static void guardaImagen(Image imagen,String ruta,String formato)
	{
		File f=new File(ruta);
		try {
			ImageIO.write(imagen instanceof RenderedImage ? (RenderedImage) imagen : crearBufferedImage(imagen),formato,f);
		} catch (IOException eioe) {
			
			JOptionPane.showConfirmDialog(new JFrame(), "Error: No se pudo guardar la imagen: "+eioe.getMessage(), "Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
			System.out.println(eioe.getMessage());
		}catch (ClassCastException ecce)
		{
			ecce.printStackTrace();
		}
	}
	
	/**
	 * Four scans mark points where matriz is 1: rows bottom to top reading left to right, columns
	 * left to right reading top to bottom, rows top to bottom reading right to left, and columns
	 * right to left reading bottom to top. Each point is painted at row*320+column and appended to
	 * the Vector in discovery order.
	 */
	public static Vector<Punto> pasoPrevioACalculoDescriptores(int[][] matriz, int[] pixorigen)
	{
		 boolean primero=false;
		 int t,u,N=240,M=320,posicion,cuentablancos=0;
		 Vector<Punto> v = new Vector<Punto>();
		 
		 // Se recorre la figura desde cada uno de los cuatro lados, marcando
		 // los puntos encontrados hasta tener cinco filas/columnas sin ninguno
		 u = N-1;t=0;
	        while(u >= 0 && cuentablancos < 5)
	        {
	            t = 0;
	            if(primero)
	            {
	                // cuentablancos grows once per fully scanned row after the first hit and is
	                // never reset by later hits, so a pass stops after five rows in total without
	                // a new point, not five consecutive ones.
	                cuentablancos++;
	            }
	            while(t < M && cuentablancos < 5)
	            {
	            	// Punto is (row, column) in all four passes, so the duplicate check works
	            	// across them.
	            	Punto p = new Punto(u,t);
	            	// On a hit the scan jumps straight to the next row up with t back at 0, so
	            	// each row yields at most its first new point. The u >= 0 test is needed
	            	// because that jump can take u to -1 inside the inner loop.
	            	if((u >= 0) && (matriz[u][t]==1) && (!p.contains(p, v)))
	            	{
	            		posicion = u*M+t;
	            		pixorigen[posicion]= -3360000;
	            		v.add(p);
	            		u--;
	                    t = 0;
	                    primero=true;
	            	}
	            	else                                                                                                                                         
	            	{
	            		t++;
	            	}
	            } 
	            u--;
	        }
	        primero=false;
	        cuentablancos=0;
	        t = 0;
	        u=0;
	        while(u < M && cuentablancos < 5)
	        {
	            t = 0;
	            if(primero)
	            {
	                cuentablancos++;
	            }
	            while(t < N && cuentablancos < 5)
	            {
	            	Punto p = new Punto(t,u);
	            	if((u < M) && (matriz[t][u]==1) && (!p.contains(p, v)))
	            	{	
	            		posicion = t*M+u;
	            		pixorigen[posicion]= -3360000;
	            		v.add(p);
	            		t = 0;
	            		u++;
	            		primero=true;
	            	}
	            	else
	            	{
	            		t++;
	            	}
	            } 
	            u++;
	        }
	        primero=false;
	        cuentablancos=0;
	        u=0;t=N-1;
	        while(u < N && cuentablancos < 5)
	        {
	            t = M-1;
	            if(primero)
	            {
	                cuentablancos++;
	            }
	            while(t >= 0 && cuentablancos < 5)
	            {
	            	Punto p = new Punto(u,t);
	            	if((u < N) && (matriz[u][t]==1) && (!p.contains(p, v)))
	            	{
	            		posicion = u*M+t;
	            		pixorigen[posicion]= -3360000;
	            		v.add(p);
	            		u++;
	                    t = M-1;
	                    primero=true;
	            	}
	            	else                                                                                                                                         
	            	{
	            		t--;
	            	}
	            } 
	            u++;
	        }
	        primero=false;
	        cuentablancos=0;
	        // The u-- in this header plays the role of the u-- after the inner loop in the other
	        // passes.
	        for(u=M-1;u >= 0 && cuentablancos < 5;u--)
	        {
	            t = N-1;
	            if(primero)
	            {
	                cuentablancos++;
	            }
	            while(t >= 0 && cuentablancos < 5)
	            {
	            	Punto p = new Punto(t,u);
            		if((u >= 0) && (matriz[t][u]==1) && (!p.contains(p, v)))
	            	{
	            		posicion = t*M+u;
	            		pixorigen[posicion]= -3360000;
	            		v.add(p);
	            		t = N-1;
	            		u--;
	                    primero=true;
	            	}
	            	else                                                                                                                                         
	            	{
	            		t--;
	            	}
	            } 
	       }
	        return v;	 
	}
	
	/**
	 * Compares num with 2 << (i + 1), since addition binds tighter than the shift, for each i
	 * while 2 << i is below num. For num = 8, i = 0 checks 4, i = 1 checks 8 and sets true, then 2
	 * << 2 = 8 ends the loop. For num of 2 or less the loop never runs and the result is false.
	 */
	public static boolean esPotenciaDeDos(int num)
	{
				int n = 2;
				boolean enc= false;
				for(int i=0;!(n << i >= num);i++)
				{
					if(n << i +1 == num)enc = true;
				}
				return enc;
	}


	/**
	 * Paints a square around (centrox, centroy), read as (row, column), then shows it in a window
	 * at (200, 200). With centrox = 100.0 rows 95 to 104 are painted; with 100.5 rows 95 to 105,
	 * because the start is truncated but the end test uses the unrounded value.
	 */
	public static void localizaFigura(int[] pixorigen, double centrox, double centroy) {
		int M=320,posicion=0;
		for(int i=(int)(centrox-5);i<(centrox+5);i++)
		{
			for(int j=(int)(centroy-5);j<(centroy+5);j++)
			{
				// Near an edge only the part of the mark inside the image is painted.
				posicion=i*M+j;
				if(i>=0 && i<240 && j>=0 && j<M)
					pixorigen[posicion]=-16600;
			}
		}
		mostrarEnPantalla(pixorigen,"Localizar", 200, 200);
		
	}
	
	/**
	 * Same painting as localizaFigura without the window; the array passed in is changed in place
	 * and returned.
	 */
	public static int[] obtieneLocalizacionFigura(int[] pixorigen, double centrox, double centroy) {
		int M=320,posicion=0;
		for(int i=(int)(centrox-5);i<(centrox+5);i++)
		{
			for(int j=(int)(centroy-5);j<(centroy+5);j++)
			{
				posicion=i*M+j;
				if(i>=0 && i<240 && j>=0 && j<M)
					pixorigen[posicion]=-16600;
			}
		}
		return pixorigen;
	}
	
	/**
	 * Traces the contour from (px, py) over pixels equal to opaque black (-16777216), painting
	 * each one in pixori and adding it to the returned Borde. Points are (row, column).
	 * @throws FiguraEnBordesException si el recorrido se sale de la imagen
	 */
	public static Borde recorrerBorde(int px, int py, int[][] matriz, int[] pixori) throws FiguraEnBordesException {
		Borde borde=null;
		try{
			// vuelta counts back-off rounds when no neighbour of the last accepted point
			// qualifies; once it passes 3 both loops end and the border gathered so far is
			// returned.
			int vuelta=0;
			ArrayList<Punto> visitados = new ArrayList<Punto>();
			Punto inicio = new Punto(px,py);
			borde = new Borde();
			// The walk begins one column right of the start, and the start is already marked
			// visited, so the neighbour search never picks it.
			Punto actual = new Punto(px,py+1);
			Punto aux = new Punto(0,0);
			// Offsets in the order up, right, down, left as (row, column) steps; contador and
			// vuelta index this array.
			Punto[] conectividad4={new Punto(-1,0),new Punto(0,1),new Punto(1,0),new Punto(0,-1)};
			visitados.add(new Punto(px,py));
			int contador=1;
			Punto destino = new Punto(px,py);
			boolean encontradouno=false;
			while(!actual.iguales(inicio) && vuelta<=3){
				// matriz is read without a bounds test, so a step off the image throws
				// ArrayIndexOutOfBoundsException, which the outer catch turns into
				// FiguraEnBordesException.
				if (matriz[actual.x][actual.y]==-16777216 && !contienePunto(visitados,actual)) {

					borde.addAll(actual);
					destino.igualar(actual);
					pixori[actual.x * 320 + actual.y]=-16776963;
					visitados.add(new Punto(actual.x,actual.y));
					
					// Se sigue avanzando en la misma direccion
					if(contador>0)
					{
						// After a neighbour search contador is one past the index that succeeded,
						// because the for loop increments it once more before its condition fails.
						// contador-1 therefore names the direction just taken, and the initial
						// value 1 selects offset 0.
						conectividad4[contador-1].suma(actual);
					}
					
				} else {
					// aux keeps the last accepted point so destino can be reset to it before each
					// back-off step.
					actual.igualar(destino);
					vuelta=0;
					encontradouno = false;
					aux.igualar(destino);
					while(!encontradouno && vuelta<=3){
						// Keeps the first offset that lands on an unvisited pixel esValido
						// accepts; that point is painted and recorded on the next turn of the
						// outer loop, not here.
						for(contador=0;contador<=3 && !encontradouno;contador++)
						{
							conectividad4[contador].suma(actual);
							try {
								if(!contienePunto(visitados,actual) && esValido(matriz,actual)){
									encontradouno=true;
								}else{
									actual.igualar(destino);
								}
							} catch (PuntoInicioException e) {
								// An out-of-range neighbour is not valid: actual goes back and the
								// next direction is tried.
								actual.igualar(destino);
								e.printStackTrace();
							}						
						}
						// All four offsets failed, so destino is moved from aux by offset vuelta
						// and the search repeats.
						if(!encontradouno){
							destino.igualar(aux);
							conectividad4[vuelta].suma(destino);
							vuelta++;
							
						}
					}
					
				}
			}

		}
		catch(ArrayIndexOutOfBoundsException eaioobe){
			eaioobe.printStackTrace();
			throw new FiguraEnBordesException();
		}
		return borde;
	}

	/**
	 * Each pixel becomes -1 when its RGB distance to (filtrored, filtrogreen, filtroblue) is at
	 * most umbral and 0 otherwise. px and py get the row and column of the first match in
	 * row-major order, and stay -1 if none matches. After an error a dialog is shown and the
	 * object is still returned with whatever the array holds.
	 */
	public static ObjetoBinarizar binarizarEntrenamiento(FileInputStream fis, int filtrored, int filtrogreen, int filtroblue, int umbral) {

		int N=240,M=320;
		int[] pixorigen= new int[N * M];
		int auxiliar,i, t, u; 
		final double kr = 1D, kg = 1D, kb = 1D; 
		int px=-1,py=-1;
		BufferedImage imagen;
		double d;
		DirectColorModel colormodelo;
		
		try
		{
			JPEGImageDecoder decoder = com.sun.image.codec.jpeg.JPEGCodec.createJPEGDecoder(fis);
			imagen =decoder.decodeAsBufferedImage();
			pixorigen= new int[N * M];
			// The grabber uses the image's own width as scan length into a 320x240 array. A larger
			// image does not fit, which is the case the ArrayIndexOutOfBoundsException handler
			// reports.
			PixelGrabber grabber = new PixelGrabber(imagen, 0, 0, imagen.getWidth(),
					imagen.getHeight(), pixorigen, 0, imagen.getWidth());
			grabber.grabPixels();



			colormodelo= (DirectColorModel) grabber.getColorModel();
			pixorigen=(int[])grabber.getPixels();

			i=0;u=0;t=0;

			d=0;
			for(t=0;t<N;t++) {
				for (u=0; u<M; u++){
					auxiliar=pixorigen[i];                         
					int red = colormodelo.getRed(auxiliar);
					int green= colormodelo.getGreen( auxiliar);
					int blue= colormodelo.getBlue(auxiliar);
					// Distancia euclidea al color de filtro
					d=Math.sqrt(kr*Math.pow((red-filtrored), 2)+kg*Math.pow((green-filtrogreen),2)+kb*Math.pow((blue-filtroblue),2));
					// Example with umbral 10 and filter (203, 104, 50): pixel (200, 100, 50) gives
					// d = sqrt(9 + 16 + 0) = 5, so it becomes -1, and if it is the first match, px
					// = t and py = u.
					if(d<=umbral)
					{
						pixorigen[i]=-1;

						if(px==-1)
						{
							px=t;
							py=u;
						}	
					}else
					{
						pixorigen[i]=0;
					}
					i++;                    

				}

			}
		}
		catch (IOException eioe)
		{
			eioe.printStackTrace();
			JOptionPane.showConfirmDialog(null, "Error de entrada/salida "+eioe.getMessage(), "Error", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
		} 
		catch (InterruptedException eie) 
		{
			eie.printStackTrace();
			JOptionPane.showConfirmDialog(null, "Error: "+eie.getMessage(), "Error",JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
		}
		catch (ArrayIndexOutOfBoundsException eioobe) 
		{
			eioobe.printStackTrace();
			JOptionPane.showMessageDialog(null, "Puede que la imagen sea mayor de 320x240. "+eioobe.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
		}
		return new ObjetoBinarizar(pixorigen,px,py);
		
	}
	/**
	 * Runs DetectorBordesCanny on pixori, then copies pixori row by row into a new 240x320 matrix.
	 * If process throws DetectorBordesCannyException, the stack trace is printed and the all-zero
	 * matrix is returned.
	 */
	public static int[][] detectorBordesCanny(int[] pixori){

		DetectorBordesCanny dbc = new DetectorBordesCanny(pixori);

		int N=240,M=320;
		int[][] matriz= new int[N][M];
		try 
		{
			dbc.process();
			int i=0,t=0,u=0;
			for(t=0;t<N;t++) {
				for (u=0; u<M; u++){
						matriz[t][u]=pixori[i];
						i++;
				}
			}
			
			return matriz;
		} catch (DetectorBordesCannyException eede) 
		{
			eede.printStackTrace();
		}
		return matriz;
	}
	
	/**
	 * Linear search on the x and y fields that stops at the first match, so its cost grows with
	 * the number of visited points.
	 */
	private static boolean contienePunto(ArrayList<Punto> lista, Punto p){
		Iterator<Punto> it=lista.iterator();
		Punto aux;
		boolean es=false;
		while(!es && it.hasNext()){
			aux = it.next();
			if(aux.x==p.x && aux.y==p.y){
				es=true;
			}
		}
		return es;
	}
	
	/**
	 * Throws PuntoInicioException outside 240 rows by 320 columns. Only -1 is tested on the low
	 * side, which is as far as a one-step offset from an in-range point reaches. Inside the range,
	 * it returns true only for -16777216, the value recorrerBorde follows.
	 */
	private static boolean esValido(int[][] matriz, Punto p) throws PuntoInicioException{
		if(p.x==-1 || p.y==-1 || p.x>=240 || p.y >= 320){
			throw new PuntoInicioException();
		}
		if(matriz[p.x][p.y]==-16777216){
			return true;
		}
		return false;
	}
	
	/**
	 * Reverses the flattening in mostrarEnPantalla(int[][]): pixorigen[i*320+j] goes to
	 * matriz[i][j], so the array needs at least 76800 values.
	 */
	public static int[][] pixelesAMatriz(int[] pixorigen){
		int N=240;
		int M=320;
		int t=0;
		int matriz[][] = new int[N][M];
		for(int i=0;i<N;i++){
			for(int j=0;j<M;j++){
				matriz[i][j]=pixorigen[t];
				t++;
			}
		}
		return matriz;
	}
	
	public static Image pixelesAImagen(int[] pixorigen){
		int N=240,M=320;
		MemoryImageSource memoryimagesource = new MemoryImageSource(M, N,
				ColorModel.getRGBdefault(), pixorigen, 0, M);
		Image imagen = Toolkit.getDefaultToolkit().createImage(
				memoryimagesource);
		return imagen;
	}
	
	public static void muestraPanelImagenes(ArrayList<JPanel> listapaneles,double sumaminima){
		PanelMuestraImagenes panel = new PanelMuestraImagenes(listapaneles,sumaminima);
		panel.insertaYMuestra();
	}
}
