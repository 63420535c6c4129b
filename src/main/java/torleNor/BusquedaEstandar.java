package torleNor;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageDecoder;

import mimefen.DFTFourierUNI;
import mimefen.FFTUniDi;

import entrenamiento.ClaseObjetoEntrenamiento;
import entrenamiento.ContenedorDescriptores;

import excepciones.FiguraEnBordesException;
import excepciones.NoRGBMatchingException;

import extras.Borde;

import interfaz.CaracObjBuscado;
import interfaz.DeslizadorEligeNumeroDescriptores;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.awt.image.DirectColorModel;
import java.awt.image.PixelGrabber;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

import cydarel.TratamientoImagenes;

/**
 * This class detects, isolates and identifies a shape. It assumes there is only one shape to detect
 */
public class BusquedaEstandar{

	private static int N;
	private static int M;

	
	private String rutaentrenamiento;
	
	private ClaseObjetoEntrenamiento claobjent=null;
	private DeslizadorEligeNumeroDescriptores deselinumdes=null;
	

	private ArrayList<JPanel> listapaneles;

	private JPanel localizarpanel;
	private JPanel segmentapanel;
	private JPanel conexaspanel;
	
	private JPanel contenidolocalizar;
	private JPanel contenidosegmentado;
	private JPanel contenidoconexas;

	/**
	 * Constructor for loading saved images
	 * 
	 * @param claobjent
	 * @param rutaentrenamiento
	 */
	public BusquedaEstandar(ClaseObjetoEntrenamiento claobjent, String rutaentrenamiento, DeslizadorEligeNumeroDescriptores deselinumdes){
		this.claobjent=claobjent;
		this.rutaentrenamiento=rutaentrenamiento;
		Color color=this.claobjent.getColor();
		int red=color.getRed();
		int blue=color.getBlue();
		int green=color.getGreen();
		
		this.deselinumdes=deselinumdes;
		
		// The first two arguments are passed as 0.
		aislaFiguras(new CaracObjBuscado(0,0,claobjent.getUmbral(),red, green, blue));

	
		
	}
	
	/**
	 * Runs one full search and display for each entry. rutaentrenamiento stays null, so descriptor
	 * files come from the fixed per-object directory.
	 */
	public BusquedaEstandar(List<CaracObjBuscado> ordenes, DeslizadorEligeNumeroDescriptores deselinumdes) {
		
		this.deselinumdes=deselinumdes;

		Iterator<CaracObjBuscado> it=ordenes.iterator();
		while(it.hasNext()){
			aislaFiguras(it.next());
		}
		
		
	}

	/**
	 * Abstracts the shape from the background
	 */
	public void aislaFiguras(CaracObjBuscado carobjbus) {
		try {
						
			listapaneles=new ArrayList<JPanel>(3);
			Contador localizadafigura=null;
			
			inicializaPaneles();
			
			FileInputStream fis=new FileInputStream("Imagenes/Capturadas Web Cam/Captura.jpg");

			JPEGImageDecoder decoder = JPEGCodec.createJPEGDecoder(fis);
			
			BufferedImage imagen = decoder.decodeAsBufferedImage();
			fis.close();

			N=imagen.getHeight();
			M=imagen.getWidth();
					
	

			int umbral=carobjbus.getUmbral();
			
			int[] pixorigen = new int[N*M];

			PixelGrabber grabber= 
				new PixelGrabber(imagen, 0, 0, imagen.getWidth(), imagen.getHeight(),
						pixorigen, 0, imagen.getWidth());
			
			grabber.grabPixels();
			
			DirectColorModel colormodelo = (DirectColorModel)grabber.getColorModel();
			pixorigen = (int[])grabber.getPixels();
			
			
			int i=0;
			int[][] matriz=new int[N][M];
			
			// Color buscado
			int filtrored=carobjbus.getRed();
			int filtrogreen=carobjbus.getGreen();
			int filtroblue=carobjbus.getBlue();
			
			int t,u;
			
			for(t=0;t<N;t++)
				for( u=0;u<M;u++){	
							
						matriz[t][u]=pixorigen[i];	
		
						int red=colormodelo.getRed(matriz[t][u]);
						int green=colormodelo.getGreen(matriz[t][u]);
						int blue=colormodelo.getBlue(matriz[t][u]);
		
						// Euclidean RGB distance. A threshold of 0 keeps only exact matches. For
						// example, (10,20,30) against (13,24,30) gives 5.
						double d=Math.sqrt(Math.pow((red-filtrored), 2)+Math.pow((green-filtrogreen), 2)+Math.pow((blue-filtroblue), 2));
		
						if(d <= umbral){ 						//Si coincide => blanco
							// Matching pixels become -1, which is opaque white in ARGB. All other
							// pixels become 0.
							matriz[t][u]=-1;
							pixorigen[i]=-1;
						}
						else{	
							matriz[t][u]=0;	//Negro				
							pixorigen[i]=0;
						}	
						i++;	
				}

			//Segmentación de la imagen.

			//Se localizan la figuras

			
			List<LocalizacionFiguras> puntosfiguras= new ArrayList<LocalizacionFiguras>(1);
			int primero=-1;
			int fin=-1;
			int contblancos=0;
			for( u=0;u<M;u++){ //columna
				for( t=0;t<N;t++){	//fila 
					// Scans column by column. Once a column holds a matching pixel, the column is
					// recorded and u is advanced with t reset, so the rest of that column is
					// skipped. The inner loop's t++ then resumes at row 1, never row 0. The u<M
					// guard is needed because u can pass M inside the inner loop.
					if(u<M && matriz[t][u]==-1){
						if(primero==-1)
							primero=u; //guarda la coordenada x (columna)
						fin=u; //Al salirse vale lo del último
						
						u++;
						t=0;
					}
					else if(t==N-1 && primero != -1){ 
						contblancos++; 
					}

					// A figure is accepted after at least 5 blank columns and a span of at least
					// 20 columns, ending at or before column 320. contblancos and primero reset,
					// but fin keeps the last value until the next match overwrites it.
					if(contblancos>=5 && fin-primero >=20 && primero >=0 && fin <=320){
						
						puntosfiguras.add(new LocalizacionFiguras(primero,fin)); //Detecta las figuras
						primero=-1;
						contblancos=0;
						
					}
				}

			}

			
			////////////////////
			//Aisla las figuras
			////////////////////
			
			Iterator<LocalizacionFiguras> it=puntosfiguras.iterator();
			
			Contador[] rangos=new Contador[puntosfiguras.size()];
			int contador=0;
			boolean valido=true;
			
			//Clasifica a la que tenga menor rango
			while(it.hasNext()){
				LocalizacionFiguras loca=it.next();
				try{
					rangos[contador]=verFigurasAisladas((int)loca.principio,(int) loca.fin,matriz, carobjbus); 
					
					
				}catch(NoRGBMatchingException enrge){
					enrge.printStackTrace();
					valido=false;
				}catch(FiguraEnBordesException efebe){
					efebe.printStackTrace();
					valido=false;
				}
				contador++;
			}
			
			//Avisa de que no lo ha encontrado y sale
			if(rangos.length==0){
				JOptionPane.showConfirmDialog(new JFrame(),"No se detectaron imágenes. Verifique la configuración ","Diálogo de información" , JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE);
				return;
			}

			//Ve la figura con menor rango
			if(valido){
				localizadafigura=verMenorRangoContadores(rangos);
				// This local M shadows the static width and fixes the row stride at 320. The
				// marker loop puts the row index i from centrox and the column j from centroy. Near
				// an edge only the part of the mark inside the image is painted.
				int M=320;
				int posicion=0;
				// In the returned Contador, centroy is the mid column of the figure's span and
				// centrox is real.get(0) after the transform.
				int centroy=(int) localizadafigura.getCentroY();
				int centrox=(int) localizadafigura.getCentroX();
				for(i=centrox-5; i<centrox+5;i++)
					for(int j=centroy-5; j<centroy+5;j++){
						posicion=i*M + j;
						// Paints a 10x10 block. For example, centrox=100 and centroy=50 cover rows
						// 95..104 and columns 45..54.
						if(i>=0 && i<N && j>=0 && j<M)
							pixorigen[posicion]=-16600; //Amarillo. Señala el centro
					}
				contenidolocalizar.add(new JLabel(new ImageIcon(TratamientoImagenes.pixelesAImagen(pixorigen))));
				//muestra la figura más parecida y su centro geométrico
				
				//Muestra los paneles (si alguna figura no es válida, ya lo avisó su excepción)
				TratamientoImagenes.muestraPanelImagenes(listapaneles,localizadafigura.rango);
			}
			
		} catch (FileNotFoundException efnfe) {
			
			efnfe.printStackTrace();
		} catch (IOException eioe) {
			
			eioe.printStackTrace();
		} catch (InterruptedException eie) {
			
			eie.printStackTrace();
		}
	}
	
	/**
	 * Returns the entry with the smallest rango. On ties the first one wins, because the
	 * comparison is strict. If every rango is NaN or at least Double.MAX_VALUE, index 0 is
	 * returned.
	 */
	public Contador verMenorRangoContadores(Contador[] rangos){
		double min=Double.MAX_VALUE;
		int pos=0;
		for(int i=0; i< rangos.length; i++){
			if(rangos[i].getRango()<min){
				min=rangos[i].getRango();
				pos=i;
			}
		}
		return rangos[pos];
	}
	
	
	

	/**
	 * Aísla la figura entre las columnas dadas, calcula sus descriptores de Fourier
	 * y la compara con los descriptores guardados
	 * 
	 * @throws NoRGBMatchingException si hay muy pocos descriptores
	 * @throws FiguraEnBordesException si el contorno se sale de la imagen
	 */
	public Contador verFigurasAisladas(int principio, int fin, int[][] mat,CaracObjBuscado carobjbus) throws NoRGBMatchingException, FiguraEnBordesException{
		
		int[][] matriz=new int[N][M];
		
		int px=-1; //Toma las coordenadas del primer pixel negro que encuentra
		int py=-1;
		
		int[] pixorigen = new int[N*M];

		//Muestro el trozo de figura que exista y lo pinto del negro
		try{
			for(int  i=0;  i<N ; i++)
				for(int j=Math.max(principio-2,0);j<=fin;j++)
					pixorigen[i*M + j] =mat[i][j];
		}catch(ArrayIndexOutOfBoundsException eaioobe){
			JOptionPane.showMessageDialog(null,"Índices fuera de los límites de la matriz. Verifique la configuración",
						"Error de configuración",JOptionPane.ERROR_MESSAGE);
		}

		contenidoconexas.add(new JLabel(new ImageIcon(TratamientoImagenes.pixelesAImagen(pixorigen))));	
		

		// Aplicar algritmo de Canny
		
		matriz=TratamientoImagenes.detectorBordesCanny(pixorigen);
				

		//Encuentros el primer pixel negro
		for(int i=0;  i<N && px==-1 ; i++)
			for(int j=Math.max(principio-2,0);j<=fin && px==-1;j++)
				if(matriz[i][j]==-16777216){
					px=i;
					py=j;					
				}
	
		
		//Recorre e isola el borde (una sola figura en este caso)
		Borde b=TratamientoImagenes.recorrerBorde(px, py, matriz, pixorigen);
		
		//para mostrar las 3 ventanas en la ventana
		contenidosegmentado.add(new JLabel(new ImageIcon(TratamientoImagenes.pixelesAImagen(pixorigen))));

		//Calculo los descriptores de Fourier
				
		ArrayList<Double> real=b.getReal();	
		ArrayList<Double> imag=b.getImag();
			
		// Realizo la FFT. Si no es potencia de 2 (el anterior en el array), realizo la DFT de
		//Fourier, más lenta
		
		int vsize=real.size();
		if(TratamientoImagenes.esPotenciaDeDos(vsize)){
			FFTUniDi transformada=new FFTUniDi(real,imag);
			real=transformada.getReal();
			imag=transformada.getImaginario();
		}
		else{
			DFTFourierUNI transformada=new DFTFourierUNI(b.getReal(),b.getImag());
			real=transformada.getReal();
			imag=transformada.getImaginario();
		}
		
		
		//Si el numero de descriptores es muy pequeño y fuera del umbral no sensible a 
		//pequeñas iluminaciones significa que no ha localizado ninguna figura
				
		if(vsize < 100)
			throw new NoRGBMatchingException("El RGB no coincide o el objeto está demasiado lejos. La búsqueda ha sido infructuosa. "+ vsize); 

		
		//Normalizar los descriptores (Q-1), tomados a partir de la posición 1 del Array
		
		double f1=Math.sqrt(Math.pow(real.get(vsize-1), 2)+Math.pow(imag.get(vsize-1), 2));  //Calcula el valor absoluto de f(N-1)
				
		// Index 0 is left as the transform's real DC term, which is later returned as centrox.
		// From index 1 on, the real list holds magnitudes and imag is left untouched.
		for(int i=1;i<vsize;i++){
			
			double vreal=real.get(i);
			double vimag=imag.get(i);
			
			double pe=Math.sqrt(Math.pow(vreal,2)+Math.pow(vimag,2)); //Calcula el valor absoluto
			
			pe=pe/f1;
			
			real.set(i,pe);
		}

		
		// Calcular la distancia euclídea con todos los mimefen guardados
		//en el directorio.
		// La clase Contador puede provocar colisiones al tener el mismo rango para
		//  distintas figuras. 
		
		double r=distanciaEuclidea(real,vsize,carobjbus.getObjeto());
		
		int y=principio + (int)((fin-principio)/2);
				
		return new Contador(r,real.get(0),y);

		
		
	}
	
	

	
	
	/**
	 * Distancia euclídea
	 * 
	 * @param descriptores
	 * @param cont
	 * @param objeto
	 * @return la menor distancia encontrada
	 */
	public double distanciaEuclidea(ArrayList<Double> descriptores, int cont, int objeto){
	
		// objeto indexes this array. It only matters when rutaentrenamiento is null, as with the
		// list constructor. Values outside 0..4 throw ArrayIndexOutOfBoundsException.
		String[] directorio={"triangulo","cuadrado","circulo","rectangulo","puente"};

		double distancia=0;
		// Starts at Integer.MAX_VALUE. When no stored descriptors are found, that value comes back
		// as the distance, so such a figure ranks last.
		double distanciaminima=Integer.MAX_VALUE;
		
		
		//Ahora el cálculo de la distancia euclídea es con este mismo array. No cojo
		//todos los descriptores, sólo los que hay en ambos
		String ruta=null;
		
		if(rutaentrenamiento==null){
			ruta="BaseDatos/" + directorio[objeto] + "/descriptores.fou";
		}
		else 
			ruta=rutaentrenamiento + "/descriptores.fou";
		
		// Leer el fichero de disco
		//Abre el fichero de la clase objetobuscado
		//Puede haber varios descriptores por lo que 
		//ArrayList es is es una sola imagen 
		//List es si son varias imágenes
		
		HashMap<Integer, ArrayList<ArrayList<Double>>> hasharraysacomparar=leerArchivoDescriptoresDesdeDisco(ruta, descriptores);
		
		
		// Calcular la distancia entre todos los ArrayList y el ArrayList con el que voy a comparar.
		// Empezamos ver si existe un el hash check is es 0 o 1
		// según si existe el mismo tamaño es 0
		// si no existe y se toma el anterior check 0
		// según sino existe el a anterior se toma el posterior check 1
	
		//i es el checkeo de los lados
		for(int i=0;i<=1;i++){
			ArrayList<ArrayList<Double>> arrays=hasharraysacomparar.get(i);
			
			if(arrays!=null){
				for(int j=0; j<arrays.size(); j++){
					distancia=comparaArrayLists(descriptores,cont,arrays.get(j));
		
					if(distancia<distanciaminima)
						distanciaminima=distancia;
				}
			}
		}
		return distanciaminima;
	}

	/**
	 * Print FFT
	 * 
	 * @param real
	 * @param imag
	 */
	public void muestra(double[] real, double[] imag){
		
		for(int u=0; u<real.length;u++){
			System.out.print("REAL "+u+"--"+real[u]+"---- " );
			System.out.println("IMAG " + imag[u]);
		}
		
	}

	/**
	 * Reads file with descriptors
	 * 
	 * @param ruta
	 * @param key
	 * @return
	 */
	public HashMap<Integer, ArrayList<ArrayList<Double>>> leerArchivoDescriptoresDesdeDisco(String ruta,ArrayList<Double> key){
		
		HashMap<Integer, ArrayList<ArrayList<Double>>> hasharraysacomparar=new HashMap<Integer, ArrayList<ArrayList<Double>>>();//El de descriptores
		
		try{	
			java.io.FileInputStream f_in = new java.io.FileInputStream(ruta);
			java.io.ObjectInputStream obj_in = new java.io.ObjectInputStream(f_in);
			Object obj = obj_in.readObject();
			obj_in.close();
			if(obj instanceof ContenedorDescriptores){
				ContenedorDescriptores condes=(ContenedorDescriptores)obj;
				TreeMap<Integer,ArrayList<ArrayList<Double>>> descriptoresbd=condes.getTreeMap();
				int sizekey=key.size();
					
					// A missing, unreadable or wrongly typed file gives an empty map after a
					// dialog. The caller then gets its initial maximum distance.
					boolean enc=false;
					boolean encclavemenor=false;
					
					//Para el código siguiente
					
					/*
					 * La idea es que se abren dos punteros. Uno retrocediendo y el otro avanzando y en cuanto 
					 * encuentra una clave en cualquier dirección la coge
					 */
					
					//Comprobar si directamente encuentra el tamaño del array de descriptores menores
					if(descriptoresbd.containsKey(sizekey))
						hasharraysacomparar.put(0,descriptoresbd.get(sizekey));
					else{
						//Si no, localiza uno menor. Resta 1-descriptor hasta encontrarlo (mejorar)
						for(int i=sizekey-1; i>=descriptoresbd.firstKey() && encclavemenor==false;i--){
							if(descriptoresbd.containsKey(i)){
								encclavemenor=true;
								hasharraysacomparar.put(0,descriptoresbd.get(i));//hashdescriptores-> compara con los descriptores menores
							}
						}
						//Si no, localiza uno mayor. Suma 1-descriptor hasta encontrarlo (mejorar)
						for(int i=sizekey+1; i<=descriptoresbd.lastKey() && enc==false; i++){
							if(descriptoresbd.containsKey(i)){
								enc=true;
								Integer clave;
								if(encclavemenor)
									clave=1;
								else
									clave=0;
								hasharraysacomparar.put(clave,descriptoresbd.get(i));
							}
						}
					}

			}
			else
				JOptionPane.showConfirmDialog(new JFrame(),"El archivo está corrupto: ","Error",JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			
		}catch (FileNotFoundException efnfe){//Controlar la excepción con un mensaje
			JOptionPane.showConfirmDialog(new JFrame(),"No se encuentra el archivo:" + efnfe.getMessage(),"Error de I/O",JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			efnfe.printStackTrace();
		} catch (IOException eioe){
			JOptionPane.showConfirmDialog(new JFrame(),"Error de I/O:" + eioe.getMessage(),"Error de I/O",JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			eioe.printStackTrace();
		} catch (ClassNotFoundException ecnfe){
			JOptionPane.showConfirmDialog(new JFrame(),"Error:" + ecnfe.getMessage(),"Error",JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			ecnfe.printStackTrace();
		}
		return hasharraysacomparar;
	}

	/**
	 * Compare collections
	 * 
	 * @param descriptores
	 * @param sizedescriptores			- Frequencies to analyze
	 * @param desbasedatos
	 * @return
	 */
	public double comparaArrayLists(ArrayList<Double> descriptores, int sizedescriptores, ArrayList<Double> desbasedatos) {
		
		//Calcula la distancia euclídea entre los descriptores que suban y la base de datos
		double sumxy=0;
		
		try{
			int sizebasedatos=desbasedatos.size();

			double des, desbd; //Parte común a la entrenamientoBD
			DecimalFormat df=new DecimalFormat("##.###");

			//Los dos tienen el mismo tamaño. Se resta directamente
			if(sizedescriptores==sizebasedatos){
				
				//Eligo el número de descriptores a comparar a través de un deslizador
				int limite=0;
				System.out.println(limite);
				if(deselinumdes.isEnabled()){
					limite=deselinumdes.getValor();
					System.out.println(limite);
				}
				else{
					deselinumdes.setMinimo(100);
					deselinumdes.setValorInicial(limite);
					deselinumdes.setMaximo(menorDeDos(sizebasedatos,sizedescriptores));
					deselinumdes.setEnabled(true);
					limite=100;
				}
				
				// Each value is rounded through DecimalFormat "##.###" to three decimals. The
				// parse follows the default locale's decimal separator, so the format and parse
				// must share one DecimalFormat.
				//Como en la otra rama, desde el índice 2: el 0 es el término de posición
				for(int i=2; i<limite ; i++){
					des=descriptores.get(i);
					desbd=desbasedatos.get(i);
				
					String ayuda=df.format(des);
					try {
						des=df.parse(ayuda).doubleValue();  //Salta la ParseException. Problemas con la gestión de la , y el .
					} catch (ParseException e) {
						e.printStackTrace();
					}

					//****

					String ayuda1=df.format(desbd);
					try {
						desbd=df.parse(ayuda1).doubleValue();  //Salta la ParseException. Problemas con la gestión de la , y el .
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
					sumxy=sumxy+Math.pow(Math.abs((des-desbd)),2);

				}

				sumxy=Math.sqrt(sumxy);
				String ayuda1=df.format(sumxy);
				try {
					sumxy=df.parse(ayuda1).doubleValue();
				} catch (ParseException e) {
					e.printStackTrace();
				}
				return sumxy;
			}


			//Uno no tiene el mismo tamaño que otro. Se busca el menor y se coge desde el resto
			//desbasedatos no se coge el primero
			else{

				int limite=0;

				if(deselinumdes.isEnabled()){
					limite=deselinumdes.getValor();
					System.out.println(limite);
				}
				else{
					deselinumdes.setMinimo(100);
					deselinumdes.setMaximo(menorDeDos(sizebasedatos,sizedescriptores));
					deselinumdes.setValorInicial(limite);
					deselinumdes.setEnabled(true);
					limite=100;
				}

				// This loop starts at index 2, skipping the DC term and the index 1 term. A limit
				// above either list's size throws IndexOutOfBoundsException, reported in the catch.
				for(int i=2; i<limite ; i++){
					des=descriptores.get(i);
					desbd=desbasedatos.get(i);
					
					String ayuda=df.format(des);
					try {
						des=df.parse(ayuda).doubleValue();  //Salta la ParseException. Problemas con la gestión de la , y el .
					} catch (ParseException e) {
						e.printStackTrace();
					}

					//****

					String ayuda1=df.format(desbd);
					try {
						desbd=df.parse(ayuda1).doubleValue();  //Salta la ParseException. Problemas con la gestión de la , y el .
					} catch (ParseException e) {
						e.printStackTrace();
					}
					

					sumxy=sumxy+Math.pow(Math.abs((des-desbd)),2);
				}
				sumxy=Math.sqrt(sumxy);
				String ayuda1=df.format(sumxy);
				try {
					sumxy=df.parse(ayuda1).doubleValue();//Parsea reemplazando, para poder usarlo.
									 // No se si redondea bien.
				} catch (ParseException e) {
					e.printStackTrace();
				}
				return sumxy;

			}
		}
		catch(IndexOutOfBoundsException eaioobe){
			eaioobe.printStackTrace();
			JOptionPane.showMessageDialog(null,"El número de descriptores es demasiado alto.\n " +
					"Utilice el control Pulidor para bajarlo. \n" +eaioobe.getMessage(),
						"Límite fuera del array",JOptionPane.ERROR_MESSAGE);
		}
		// This is reached only after an IndexOutOfBoundsException. It returns the distance over the
		// descriptors compared until then, with no rounding applied.
		return Math.sqrt(sumxy);
	}


	public int menorDeDos(int sizebasedatos,int sizedescriptores){
		if(sizebasedatos < sizedescriptores )
			return sizebasedatos;
		else
			return sizedescriptores;
		
	}
	
	/**
	 * Holds one candidate figure: its distance to the stored descriptors (rango) and the point
	 * used to mark it.
	 */
	private class Contador{
		private double rango;
		private double centrox;
		private double centroy;
		
		
		public Contador(double rango, double centrox, double centroy){
			this.rango=rango;
			this.centrox=centrox;
			this.centroy=centroy;
		}
	

		/**
		 * @param cenx the centrox to set
		 */
		public void setCentroX(int cenx) {
			this.centrox = cenx;
		}
		/**
		 * @param ceny the centroy to set
		 */
		public void setCentroY(int ceny) {
			this.centroy = ceny;
		}

		/**
		 * @return the centroy
		 */
		public double getCentroY() {
			return centroy;
		}

		/**
		 * @return the centrox
		 */
		public double getCentroX() {
			return centrox;
		}
		
		public double getRango() {
			return rango;
		}
		
		
	}

	/**
	 * Stores the first and last columns of a detected figure's horizontal span.
	 */
	private class LocalizacionFiguras{

		double principio;
		double fin;
		
		
		public LocalizacionFiguras(double principio,double fin){
			this.principio=principio;
			this.fin=fin;
		}
	}

	/**
	 * Must run before any image is added to contenidolocalizar, contenidosegmentado or
	 * contenidoconexas. It replaces all panels, and aislaFiguras calls it for each search. A
	 * missing icon resource throws NullPointerException
	 * inside the ImageIcon constructor, and that panel then gets neither title nor scroll pane.
	 */
	public void inicializaPaneles(){
		contenidolocalizar=new JPanel();
		contenidosegmentado=new JPanel();
		contenidoconexas=new JPanel();
		
		localizarpanel=new JPanel();
		segmentapanel=new JPanel();
		conexaspanel=new JPanel();
	
		JScrollPane scroll1=new JScrollPane(contenidolocalizar,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scroll1.setPreferredSize(new Dimension(320,240));
		
		JScrollPane scroll2=new JScrollPane(contenidosegmentado,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scroll2.setPreferredSize(new Dimension(320,240));
		JScrollPane scroll3=new JScrollPane(contenidoconexas,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scroll3.setPreferredSize(new Dimension(320,240));

		localizarpanel.setLayout(new BorderLayout());
		localizarpanel.setBackground(new Color(155,155,0));

		segmentapanel.setLayout(new BorderLayout());
		segmentapanel.setBackground(Color.white);
	
		conexaspanel.setLayout(new BorderLayout());
		conexaspanel.setBackground(new Color(155,155,0));
		
		
		Font f1=new Font(Font.DIALOG,Font.BOLD,30);
		
		JLabel titulo1;
		try{
			titulo1=new JLabel("Objetos y localización final",new ImageIcon(this.getClass().getResource("/Iconos/localizar.jpeg")),JLabel.CENTER);
			titulo1.setOpaque(true);
			titulo1.setBackground(Color.white);
			titulo1.setBorder(new BevelBorder(BevelBorder.RAISED));
			titulo1.setFont(f1);
			localizarpanel.add(titulo1,BorderLayout.NORTH);
			localizarpanel.add(scroll1,BorderLayout.CENTER);
		}
		catch(NullPointerException enpe){
			JOptionPane.showMessageDialog(null,"Error: No se pudo leer la imagen de los archivos de recursos localizar.jpeg: "+enpe.getLocalizedMessage(),
				"Error de umbral",
				JOptionPane.ERROR_MESSAGE);
			
			System.out.println(enpe.getMessage());
		}
		
		JLabel titulo2;
		try{
			titulo2=new JLabel("Objetos segmentados",new ImageIcon(this.getClass().getResource("/Iconos/Segmentacion_objeto_capturado.jpeg")),JLabel.CENTER);
			titulo2.setBackground(Color.white);
			titulo2.setOpaque(true);
			titulo2.setBorder(new BevelBorder(BevelBorder.RAISED));
			titulo2.setFont(f1);
			segmentapanel.add(titulo2,BorderLayout.NORTH);
			segmentapanel.add(scroll2,BorderLayout.CENTER);
		}
			
			catch(NullPointerException enpe){
				JOptionPane.showMessageDialog(null,"Error: No se pudo leer la imagen de los archivos de recursos Segmentacion_objeto_capturado.jpeg: "+enpe.getLocalizedMessage(),
						"Error de umbral",
						JOptionPane.ERROR_MESSAGE);
				
				System.out.println(enpe.getMessage());
			}
			
		
		JLabel titulo3;
		try{
			titulo3=new JLabel("Componentes conexas",new ImageIcon(this.getClass().getResource("/Iconos/componentes_conexas_aisladas.jpeg")),JLabel.CENTER);
			titulo3.setBackground(Color.white);
			titulo3.setOpaque(true);
			titulo3.setBorder(new BevelBorder(BevelBorder.RAISED));	
			titulo3.setFont(f1);
			conexaspanel.add(titulo3,BorderLayout.NORTH);
			conexaspanel.add(scroll3,BorderLayout.CENTER);
			
		}
			
			catch(NullPointerException enpe){
				JOptionPane.showMessageDialog(null,"Error: No se pudo leer la imagen de los archivos de recursos componentes_conexas_aisladas.jpeg: "+enpe.getLocalizedMessage(),
						"Error de umbral",
						JOptionPane.ERROR_MESSAGE);
				
				System.out.println(enpe.getMessage());
			}


		// The order here is the order muestraPanelImagenes receives the panels in: located figure,
		// then segmented objects, then connected components.
		listapaneles.add(localizarpanel);
		listapaneles.add(segmentapanel);
		listapaneles.add(conexaspanel);
		
		
	
	}
	

}
