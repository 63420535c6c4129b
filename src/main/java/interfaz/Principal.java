package interfaz;

import torleNor.BusquedaEstandar;
import torleNor.BusquedaExhaustiva;

import entrenamiento.ClaseObjetoEntrenamiento;
import entrenamiento.EventoBotonesEntrenamiento;

import excepciones.CaracObjBuscadoVacioException;
import excepciones.NoCamerasExistsException;
import excepciones.PantallaPequenaException;

import extras.FiltroArchivosCarga;
import extras.FiltroArchivosGuarda;
import extras.ObjetoConfiguracion;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.awt.image.DirectColorModel;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.media.Buffer;
import javax.media.CannotRealizeException;
import javax.media.CaptureDeviceInfo;
import javax.media.CaptureDeviceManager;
import javax.media.Format;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.NoPlayerException;
import javax.media.Player;
import javax.media.control.FrameGrabbingControl;
import javax.media.format.VideoFormat;
import javax.media.util.BufferToImage;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.MaskFormatter;

import cydarel.TratamientoImagenes;

public class Principal {
	JFrame   	    principal;//ventana principal
	JMenuBar barramenues;//barra de menues
	private Vector<CaracObjBuscado> ordenes; 	 //ordenes
	private ButtonGroup grupocaptura;  //grupo de los tipos de búsqueda

	private Player p;
	private boolean entrenamiento;
	private boolean entrenamientocargado;
	private String rutaarchivoentrenamiento;

	private JColorChooserEntrenamientoCapado jcolor;
	private JColorChooserCapado jcolchocap;
	
	private ClaseObjetoEntrenamiento claobjentprincipal;
	private boolean guardado;
	private JPanel panelvistaprevia;

	private boolean preferencias2;

	private DeslizadorEligeNumeroDescriptores deselinumdes;
	/**
	 * Constructor sin argumentos que construye el JFrame principal
	 * con todos sus componentes
	 * @throws PantallaPequenaException 
	 */
	public Principal() throws PantallaPequenaException{
		super();
		principal=new JFrame("Endouélico 1.0");
		//-----------------------------------------------------------------------
		//---------Carga el icono del JFrame principal---------------------------
		//-----------------------------------------------------------------------
		try{
			// getResource returns null when the icon is missing. new ImageIcon then throws the
			// NullPointerException caught below, and the frame keeps its default icon.
			ImageIcon icono=new ImageIcon(getClass().getResource("/Iconos/jframe.gif"));//Icono del JFrame ventana principal.Dir relativo
			principal.setIconImage(icono.getImage());
			
		}catch(NullPointerException enpe){
			JOptionPane.showConfirmDialog(new JFrame(),"Error: no se encuentra el icono jframe.gif",
					"Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);	
		}
		//-----------------------------------------------------------------------
		//---------FIN Carga el icono del JFrame principal-----------------------
		//-----------------------------------------------------------------------
		ordenes = new Vector<CaracObjBuscado>();
		// The group is created before either layout, because both add their search-type buttons to
		// it and EventoBotonesVisionado reads it.
		grupocaptura=new ButtonGroup();
		
		//Obtenemos la anchura de la pantalla mediante este método
		double anchura=Toolkit.getDefaultToolkit().getScreenSize().getWidth();
		
		//Al inicio no hay entrenamiento activo ni guardado
		entrenamiento=false;
		guardado=false;		
		
		//Desplegables de color de 3 canales
		jcolchocap=new JColorChooserCapado();
		// Both layouts and several listeners share jcolor, so it must exist before the window is
		// built.
		jcolor=new JColorChooserEntrenamientoCapado();
		
		//Objeto de clase ClaseObjetoEntrenamiento básico
		claobjentprincipal=new ClaseObjetoEntrenamiento(Color.black,rutaarchivoentrenamiento,40);

		//dependiendo del tamaño de la pantalla construimos una ventana con pestañas o una ventana más grande
		if(anchura<1440&&anchura>800){
			
			// A 1366-pixel screen gets this tabbed window. Exactly 800, or 1440 and wider, gets
			// the wide one, and under 800 is refused.
			try {
				// preferencias2 must be set before preferencias2() runs. The training checkbox
				// listener built inside reads it and then leaves jcolor in the training tab.
				preferencias2=true;
				// The slider is created before the layout because both layouts add it to their
				// control panel.
				deselinumdes=new DeslizadorEligeNumeroDescriptores();
				preferencias2();
			} catch (NoCamerasExistsException e) {
				e.printStackTrace();//imprime la traza
				try {
					// Without cameras the frame is never made visible. The constructor returns
					// after this pause unless the pause is interrupted.
					Thread.sleep(5000);//duerme el thread durante 5 segundos
				} catch (InterruptedException e1) {
					System.exit(0);//si se interrumpe la espera se cierra la aplicación
				}
			}

		}else{
			if(anchura<800){//pantallas menores a 800 puntos no se permiten

				throw new PantallaPequenaException();
			}else{//anchura de 800 o de 1440 en adelante
				
				try {
					deselinumdes=new DeslizadorEligeNumeroDescriptores();
					preferencias();
				} catch (NoCamerasExistsException e) {

					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Construye en el panel RGB una fila de controles por cada búsqueda del vector de ordenes
	 * @param panelrgb
	 */
	public void creaEInsertaBotonesCambioRGB(JPanel panelrgb){
		//Establecemos un layout para el ventana
		panelrgb.setLayout(new GridBagLayout());

		// Rows are only appended. Callers empty panelrgb first, as Evento and EventoConfiguracion
		// do before calling this.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.WEST;
		c.insets = new Insets(0,0,0,0);
		c.gridheight = 1;
		c.gridwidth = 1;

		Iterator<CaracObjBuscado> it=ordenes.iterator();
		// The figure radio buttons send 0 to 4 and the colour buttons 5 to 8, matching positions
		// in this array (6 is "Amarillo"). The button commands and this list must change together.
		String[] colores={"Triángulo","Cuadrado","Círculo","Rectángulo","Puente","Rojo","Amarillo","Verde","Azul"};
		Integer contador=0;
		// This vertical offset puts the buttons and threshold field below the colour chooser. All
		// parts of a row share one grid cell and are placed by their insets.
		int alto=315;
		while(it.hasNext()){

			CaracObjBuscado carobjbus=it.next();//obtenemos el objeto que está en el vector

			Integer red=carobjbus.getRed();
			Integer green=carobjbus.getGreen();
			Integer blue=carobjbus.getBlue();
			Integer umbral=carobjbus.getUmbral();

			JButton boton=new JButton("Cambiar RGB");
			JButton camumb=new JButton("Cambiar umbral");
			JTextField cambiarumbral=new JTextField();
			cambiarumbral.setToolTipText("El valor que aparece es el valor actual del umbral.");
			cambiarumbral.setPreferredSize(new Dimension(30,23));

			// Each row gets a fresh chooser stored in the field, so this row's EventoCambioRGB
			// keeps its own chooser. After the loop the field holds the last row's chooser, which
			// capturarAutoRGB uses to reach the panel.
			jcolchocap=new JColorChooserCapado(red,green,blue);

			// The first row starts at the top of its cell. Later rows add 40 pixels, so label,
			// chooser and buttons sit at 40, 60 and 375.
			if(contador==0){
				c.insets=new Insets(0,0,0,0);
				JLabel bussel=new JLabel("RGB de :"+colores[carobjbus.getObjeto()]+". Color elegido: "+colores[carobjbus.getColor()]);

				panelrgb.add(bussel,c);

				c.insets = new Insets(20,0,0,0);
				panelrgb.add(jcolchocap,c);

				c.insets = new Insets(alto,0,0,0);
				panelrgb.add(boton,c);

				c.insets= new Insets(alto,130,0,0);
				panelrgb.add(camumb,c);

				c.insets= new Insets(alto,280,0,0);
				cambiarumbral.setText(umbral.toString());
				panelrgb.add(cambiarumbral,c);
			}else{
				c.anchor=GridBagConstraints.NORTHWEST;
				c.gridwidth=1;
				c.fill=GridBagConstraints.WEST;

				c.insets=new Insets(40,0,0,0);
				JLabel bussel=new JLabel("RGB de :"+colores[carobjbus.getObjeto()]+". Color elegido: "+colores[carobjbus.getColor()]);
				panelrgb.add(bussel,c);

				c.insets=new Insets(60,0,0,0);
				panelrgb.add(jcolchocap,c);

				c.insets = new Insets(alto+60,0,0,0);
				panelrgb.add(boton,c);

				c.insets= new Insets(alto+60,130,0,0);
				panelrgb.add(camumb,c);

				c.gridwidth=2;
				c.insets= new Insets(alto+60,280,0,0);
				cambiarumbral.setText(umbral.toString());
				panelrgb.add(cambiarumbral,c);
			}
			c.gridy++;
			//ActionListener del botón camumb
			camumb.setActionCommand(contador.toString());
			camumb.addActionListener(new EventoCambioUmbral(ordenes,cambiarumbral));

			//ActionListener del botón para cambiar el RGB
			boton.setActionCommand(contador.toString());
			boton.addActionListener(new EventoCambioRGB(ordenes,jcolchocap));

			contador++;
		}
	}	

	/**
	 * Método preferencias2
	 * Construye la ventana principal con pestañas, usada para pantallas de anchura entre 800 y 1440 puntos
	 * @throws NoCamerasExistsException 
	 */
	public void preferencias2() throws NoCamerasExistsException{//para pantallas de anchura entre 800 y 1440
		try {
			
			MaskFormatter mascaramuestras=null;
			//definimos una máscara para el control de número de muestras durante el entrenamiento
			try {
				// The mask allows five characters limited to digits, so at most 99999 samples.
				mascaramuestras = new MaskFormatter("*****");
				mascaramuestras.setValidCharacters("0123456789");

			} catch (ParseException e) {
				
			}
			MaskFormatter mascaraumbral=null;
			//definimos una máscara para el control del umbral en el modo entrenamiento
			try {
				// The mask allows three digits at most, so the training threshold ranges from 0 to
				// 999.
				mascaraumbral = new MaskFormatter("***");
				mascaraumbral.setValidCharacters("0123456789");

			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			//tabbed panel
			JTabbedPane pestaneador=new JTabbedPane();

			//Panel que agrupa los dos botones
			JPanel panelbotones=new JPanel();
			panelbotones.setLayout(new GridBagLayout());
			JButton borrarbusquedas=new JButton("Borrar búsquedas");

			//este es el panel de figuras
			JPanel panelfiguras=new JPanel();

			//este sera el panel del umbral
			JPanel panelumbral=new JPanel();

			//este es el panel para elegir colores
			JPanel panelcolor=new JPanel();

			//dentro de la pestaña 1
			JPanel panelseleccionwebcam=new JPanel();
			panelfiguras.setToolTipText("Escoge una figura");			
			panelcolor.setToolTipText("Selecciona el color");
			panelumbral.setToolTipText("Selecciona tu umbral");

			JButton añadir=new JButton("Añadir");
			Vector<CaracObjBuscado> ordenes=new Vector<CaracObjBuscado>();//Declaramos el nuevo vector de comandos
			

			// "1" and "3" are the cases Evento.actionPerformed handles for add and delete.
			añadir.setActionCommand("1");			
			borrarbusquedas.setActionCommand("3");

			ButtonGroup grupocolor=new ButtonGroup();
			JRadioButton rojo=new JRadioButton("Rojo");	
			rojo.setForeground(Color.red);
			// Colour commands 5 to 8 and figure commands 0 to 4 go into each new search and are
			// used as label indexes in creaEInsertaBotonesCambioRGB.
			rojo.setActionCommand("5");
			JRadioButton amarillo=new JRadioButton("Amarillo");
			amarillo.setForeground(Color.yellow);
			amarillo.setActionCommand("6");
			amarillo.setSelected(true);//inicialmente seleccionado
			JRadioButton verde=new JRadioButton("Verde");
			verde.setForeground(Color.green);
			verde.setActionCommand("7");
			JRadioButton azul=new JRadioButton("Azul");
			azul.setForeground(Color.blue);
			azul.setActionCommand("8");

			ButtonGroup grupofigura=new ButtonGroup();
			JLabel trian=new JLabel(new ImageIcon(getClass().getResource("/Iconos//triangulo.jpg")));
			JLabel cir=new JLabel(new ImageIcon(getClass().getResource("/Iconos//circulo.jpg")));
			JLabel puent=new JLabel(new ImageIcon(getClass().getResource("/Iconos//puente.jpg")));
			JLabel rectan=new JLabel(new ImageIcon(getClass().getResource("/Iconos//rectangulo.jpg")));
			JLabel cuadra=new JLabel(new ImageIcon(getClass().getResource("/Iconos//cuadrado.jpg")));
			

			JRadioButton triangulo=new JRadioButton("Triángulo");
			
			triangulo.setActionCommand("0");
			triangulo.setSelected(true);//inicialmente seleccionado
			JRadioButton cuadrado=new JRadioButton("Cuadrado");
			cuadrado.setActionCommand("1");
			JRadioButton circulo=new JRadioButton("Circulo");
			circulo.setActionCommand("2");
			JRadioButton rectangulo=new JRadioButton("Rectangulo");
			rectangulo.setActionCommand("3");
			JRadioButton puente=new JRadioButton("Puente");
			puente.setActionCommand("4");

			grupofigura.add(triangulo);
			grupofigura.add(cuadrado);
			grupofigura.add(circulo);
			grupofigura.add(rectangulo);
			grupofigura.add(puente);

			grupocolor.add(rojo);
			grupocolor.add(amarillo);
			grupocolor.add(verde);
			grupocolor.add(azul);
			//panel recuadro de las figuras
			panelfiguras.setLayout(new GridBagLayout());
			panelfiguras.setBorder(new TitledBorder(new BevelBorder(0),"FIGURAS"));
			GridBagConstraints c1 = new GridBagConstraints();
			c1.gridx = 0;
			c1.gridy = 0;
			c1.anchor = GridBagConstraints.WEST;
			c1.fill = GridBagConstraints.VERTICAL;
			c1.insets = new Insets(0,0,0,0);
			c1.gridheight = 1;
			c1.gridwidth = 1;


			c1.gridy=1;
			panelfiguras.add(trian,c1);
			c1.insets=new Insets(0,100,0,0);
			panelfiguras.add(triangulo,c1);

			c1.gridy=2;
			c1.insets=new Insets(20,0,0,0);
			panelfiguras.add(cuadra,c1);
			c1.insets=new Insets(0,100,0,0);
			panelfiguras.add(cuadrado,c1);

			c1.gridy=3;
			c1.insets=new Insets(20,0,0,0);
			panelfiguras.add(cir,c1);
			c1.insets=new Insets(0,100,0,0);
			panelfiguras.add(circulo,c1);

			c1.gridy=4;
			c1.insets=new Insets(20,0,0,0);
			panelfiguras.add(rectan,c1);
			c1.insets=new Insets(0,100,0,0);
			panelfiguras.add(rectangulo,c1);

			c1.gridy=5;
			c1.insets=new Insets(20,0,0,0);
			panelfiguras.add(puent,c1);
			c1.insets=new Insets(0,100,0,0);
			panelfiguras.add(puente,c1);

			//panel recuadro del color
			panelcolor.setLayout(new GridBagLayout());
			GridBagConstraints c8 = new GridBagConstraints();
			panelcolor.setBorder(new TitledBorder(new BevelBorder(0),"COLORES"));
			panelcolor.setForeground(Color.blue);

			c8.insets = new Insets(0,0,0,0);
			c8.gridheight = 1;
			c8.gridwidth = 1;
			c8.gridx = 0;
			c8.gridy = 0;

			c8.gridy=1;
			panelcolor.add(rojo,c8);
			c8.gridy=2;
			panelcolor.add(amarillo,c8);
			c8.gridy=3;
			panelcolor.add(verde,c8);
			c8.gridy=4;
			panelcolor.add(azul,c8);

			//panel para insertar el umbral
			JTextField umbral=new JTextField("40");
			umbral.setPreferredSize(new Dimension(40,30));
			panelumbral.setBorder(new TitledBorder(new BevelBorder(0),"UMBRAL"));

			panelumbral.add(umbral);

			GridBagConstraints c6 = new GridBagConstraints();
			c6.gridx = 0;
			c6.gridy = 0;
			c6.anchor = GridBagConstraints.WEST;
			c6.fill = GridBagConstraints.NONE;
			c6.insets = new Insets(0,0,0,0);
			c6.gridheight = 1;
			c6.gridwidth = 1;

			panelbotones.add(borrarbusquedas,c6);

			c6.insets= new Insets(0,130,0,0);
			panelbotones.add(añadir,c6);


			//Panel que contiene la selección de las cámaras
			panelseleccionwebcam.setLayout(new GridBagLayout());
			GridBagConstraints c7 = new GridBagConstraints();
			List<CaptureDeviceInfo> listadispositivos=comprobarDispositivos();
			Iterator<CaptureDeviceInfo> it=listadispositivos.iterator();
			ButtonGroup grupowebcames=new ButtonGroup();
			c7.insets= new Insets(0,0,0,0);
			c7.anchor=GridBagConstraints.WEST;
			c7.fill=GridBagConstraints.VERTICAL;
			int i=0;
			c7.gridx=0;
			c7.gridy=0;

			// An empty list throws here, before the player is created from get(0) below.
			if(listadispositivos.size()==0) //si no hay dispositivos válidos se manda una exception
				throw new NoCamerasExistsException("No existen cámaras web detectadas en el sistema");
			
			while(it.hasNext()){
				c7.gridy=i;
				i++;

				// Labels count from 1. The action command counts from 0 and is the index in
				// listadispositivos.
				JCheckBox cam=new JCheckBox("Camara "+i);	
				cam.setActionCommand(Integer.toString(i-1));
				cam.setSelected(true);
				cam.setToolTipText(it.next().getName());
				// A ButtonGroup keeps only the first selected button it receives, so only Camara 1
				// stays ticked.
				grupowebcames.add(cam); //se añade al grupo de botones
				panelseleccionwebcam.add(cam,c7);
			}
			panelseleccionwebcam.setBorder(new TitledBorder(new BevelBorder(0),"CÁMARAS"));
			panelseleccionwebcam.setToolTipText("Escoge la web cam");
			//panel de la pestaña 1
			JPanel pestana1=new JPanel();
			//-----------------------------------------------------------------------
			//---------Comienza el layout de la pestaña 1----------------------------
			//-----------------------------------------------------------------------
			pestana1.setLayout(new GridBagLayout());
			GridBagConstraints c5 = new GridBagConstraints();
			c5.gridx = 0;
			c5.gridy = 0;
			c5.anchor = GridBagConstraints.NORTHWEST;
			c5.fill = GridBagConstraints.NONE;
			c5.insets = new Insets(0,0,0,0);
			c5.gridheight = 1;
			c5.gridwidth = 1;

			//añade los paneles más importantes
			pestana1.add(panelfiguras,c5);
			c5.insets=new Insets(0,200,0,0);
			pestana1.add(panelcolor,c5);
			c5.gridx=1;
			c5.insets=new Insets(0,0,0,0);
			pestana1.add(panelseleccionwebcam,c5);
			c5.gridx=1;
			c5.insets=new Insets(0,100,0,0);
			pestana1.add(panelumbral,c5);
			c5.gridx=0;
			c5.gridwidth=2;
			c5.insets=new Insets(150,250,0,0);
			pestana1.add(panelbotones,c5);

			// The player always uses the first detected device.
			CaptureDeviceInfo cdi=listadispositivos.get(0);
			MediaLocator ml=cdi.getLocator();//obtenemos el localizador de la camara

			//Creamos el player que se encargará de reproducir los frames
			Player p = Manager.createRealizedPlayer(ml);
			// createRealizedPlayer returns only once the player is realized, so the visual
			// component requested below exists.
			p.start();

			JPanel conpavi=new JPanel();
			conpavi.setBorder(new TitledBorder("Control de búsquedas"));

			JButton terminarvisionado=new JButton();
			terminarvisionado.setToolTipText("Para la captura de la cámara");
			terminarvisionado.setBorder(new BevelBorder(0));

			JButton buscarobjeto=new JButton();
			buscarobjeto.setToolTipText("Da comienzo la búsqueda con los parámetros seleccionados");
			buscarobjeto.setBorder(new BevelBorder(0));
			JButton reanudar=new JButton();
			reanudar.setToolTipText("Reanuda la webcam");
			reanudar.setBorder(new BevelBorder(0));

			// ordenes is still empty at start-up, so no rows are added yet.
			JPanelRGB panelrgb=new JPanelRGB();
			

			creaEInsertaBotonesCambioRGB(panelrgb);		

			JScrollPane scrollpanel= new JScrollPane(panelrgb);
			scrollpanel.setPreferredSize(new Dimension(400,350));

			
			JButton guardarconfiguracion=new JButton("Guardar configuración");
			// Saving uses the no-argument listener, while loading needs the panels to rebuild
			// rows.
			guardarconfiguracion.addActionListener(new EventoConfiguracion());
			guardarconfiguracion.setActionCommand("0");
			JButton cargarconfiguracion=new JButton("Cargar configuración");
			cargarconfiguracion.addActionListener(new EventoConfiguracion(scrollpanel,panelrgb));
			cargarconfiguracion.setActionCommand("1");
			
			conpavi.setLayout(new GridBagLayout());	
			Component pantallavisionado=p.getVisualComponent(); //componente visual donde el player muestra los frames

			JButton capturar=new JButton();
			capturar.setToolTipText("Automatiza el cálculo del RGB");
			capturar.setBorder(new BevelBorder(0));
			capturar.addActionListener(new EventoBotonesVisionado(p));
			// Commands 0 to 3 are the cases of EventoBotonesVisionado: capture colour, stop,
			// search and resume.
			capturar.setActionCommand("0");
			terminarvisionado.setActionCommand("1");
			terminarvisionado.addActionListener(new EventoBotonesVisionado(p));			
			buscarobjeto.setActionCommand("2");
			buscarobjeto.addActionListener(new EventoBotonesVisionado(p));		
			reanudar.addActionListener(new EventoBotonesVisionado(p));
			reanudar.setActionCommand("3");

			//panel con botones y camara
			GridBagConstraints c2=new GridBagConstraints();
			c2.gridx = 0;
			c2.gridy = 0;
			c2.anchor = GridBagConstraints.NORTHWEST;
			c2.fill = GridBagConstraints.NONE;
			c2.insets = new Insets(0,0,0,0);
			c2.gridheight = 1;
			c2.gridwidth = 1;

			conpavi.add(pantallavisionado,c2);//pantalla de visionado
			c2.anchor=GridBagConstraints.WEST;
			c2.fill=GridBagConstraints.NONE;
			c2.gridx=1;
			c2.insets= new Insets(0,130,400,0);//desplaza la posición de los 2 botones
			c2.insets= new Insets(0,30,300,0);//desplaza la posición de los 2 botones
			conpavi.add(capturar,c2);
			capturar.setIcon(new ImageIcon(getClass().getResource("/Iconos//capturar.jpg")));

			c2.insets= new Insets(0,130,300,0);//desplaza la posición de los 2 botones
			conpavi.add(buscarobjeto,c2);
			buscarobjeto.setIcon(new ImageIcon(getClass().getResource("/Iconos//buscar.jpg")));

			c2.insets= new Insets(0,30,150,0);//desplaza la posición de los 2 botones
			conpavi.add(terminarvisionado,c2);
			terminarvisionado.setIcon(new ImageIcon(getClass().getResource("/Iconos//fin.jpg")));

			reanudar.setIcon(new ImageIcon(getClass().getResource("/Iconos//reanudar.jpg")));
			c2.insets=new Insets(0,130,150,0);
			conpavi.add(reanudar,c2);

			JRadioButton busexh=new JRadioButton("Búsqueda Exhaustiva");
			// The tabbed window preselects exhaustive search, and the wide one preselects
			// standard.
			busexh.setSelected(true);//pone el primer botón como seleccionado
			busexh.setToolTipText("Selecciónala si tienes un objeto por vez en la escena");
			// Commands 3 and 4 must match the search-type switch in EventoBotonesVisionado.
			busexh.setActionCommand("3");
			JRadioButton busest=new JRadioButton("Búsqueda estándar");
			busest.setToolTipText("Selecciona ésta si tienes varios objetos en la imagen que serán detectados");
			busest.setActionCommand("4");

			grupocaptura.add(busexh);
			grupocaptura.add(busest);
			c2.fill=GridBagConstraints.WEST;
			c2.anchor=GridBagConstraints.WEST;
			c2.gridx=0;
			c2.insets=new Insets(200,0,0,0);
			conpavi.add(busexh,c2);
			c2.insets=new Insets(250,0,0,0);
			conpavi.add(busest,c2);

			//Botones de guardar y cargar configuración
			c2.insets=new Insets(350,0,0,0);
			conpavi.add(guardarconfiguracion,c2);
			
			c2.insets=new Insets(350,150,0,0);
			conpavi.add(cargarconfiguracion,c2);
			
			//Vuelvo a reformatear los valores de c2
			c2.insets = new Insets(0,0,0,0);
			c2.gridx=0;
			c2.gridy=1;
			c2.anchor = GridBagConstraints.WEST;
			c2.fill = GridBagConstraints.NONE;
			//el deslizador se habilita sólo cuando la configuración se carga desde fichero
			deselinumdes.setEnabled(false);
			deselinumdes.setToolTipText("El control sólo se muestra habilitado tras la primera búsqueda");
			conpavi.add(deselinumdes,c2);

			JCheckBox entrenamiento1=new JCheckBox("Entrenamiento");
			//sin foco, para que el diálogo de confirmación al quitarla no la vuelva a soltar y a marcar
			entrenamiento1.setFocusable(false);
			
			JLabel mueent=new JLabel("Nº muestras");
			
			JFormattedTextField cantidad=new JFormattedTextField("30");
			mascaramuestras.install(cantidad);
			
			cantidad.setEnabled(false);//estos controles sólo se habilitan en modo entrenamiento
			cantidad.setToolTipText("Elija un número de muestras acorde a la distancia");
			JButton com=new JButton("Comenzar");
			com.setEnabled(false);
			com.setToolTipText("Arranca el entrenamiento");
			
			JLabel umbentrenamiento=new JLabel("Umbral");
			umbentrenamiento.setToolTipText("Decide el umbral del modo de entrenamiento");
			JFormattedTextField umbralentrenamiento=new JFormattedTextField("40");
			mascaraumbral.install(umbralentrenamiento);
			umbralentrenamiento.setPreferredSize(new Dimension(40,30));
			umbralentrenamiento.setEnabled(false);
					
			JButton cargar=new JButton("Cargar");
			// Commands 0 and 1 are save and load in EventoEntrenamiento.
			cargar.setActionCommand("1");
			cargar.setEnabled(false);
			cargar.setToolTipText("Carga un entrenamiento");
			
			JButton guardar=new JButton("Guardar");
			guardar.setEnabled(false);
			guardar.setToolTipText("Guarda un entrenamiento");
			guardar.setActionCommand("0");
			com.setToolTipText("Da comienzo el entrenamiento");
			
			//panel de entrenamiento
			JPanel panelentrenamiento=new JPanel();
			
			panelentrenamiento.setLayout(new GridBagLayout());
			GridBagConstraints c4=new GridBagConstraints();
			c4.fill=GridBagConstraints.NONE;
			c4.anchor=GridBagConstraints.WEST;
			c4.gridheight=2;
			c4.gridwidth=1;
			
			c4.gridy=0;
			c4.gridx=0;
			c4.insets=new Insets(0,0,0,0);
			panelentrenamiento.add(mueent,c4);
			
			c4.insets=new Insets(0,80,0,0);
			panelentrenamiento.add(cantidad,c4);
			
			c4.insets=new Insets(60,0,0,0);
			panelentrenamiento.add(umbentrenamiento,c4);
			
			c4.insets=new Insets(60,80,0,0);	
			panelentrenamiento.add(umbralentrenamiento,c4);
			
			c4.gridheight=1;
			c4.gridy=3;
			c4.insets = new Insets(40,80,0,0);
			panelentrenamiento.add(com,c4);
		
			c4.gridy=2;
			c4.insets=new Insets(40,0,0,0);
			panelentrenamiento.add(cargar,c4);
			c4.insets=new Insets(40,80,0,0);
			panelentrenamiento.add(guardar,c4);
			
			entrenamiento1.setToolTipText("Al pasar a modo de entrenamiento, la detección no funcionará normalmente. Ver Ayuda.");
						
			c4.gridy=4;
			c4.insets=new Insets(40,0,0,0);
			panelentrenamiento.add(entrenamiento1,c4);
			
			JLabel modoentrenamientocargado=new JLabel();
			modoentrenamientocargado.setToolTipText("El modo entrenamiento ha sido activado. La búsqueda será sobre el objeto de entrenamiento");
			modoentrenamientocargado.setIcon(new ImageIcon(getClass().getResource("/Iconos//entrenamiento.jpg")));
			modoentrenamientocargado.setVisible(false);
			c4.insets=new Insets(0,250,0,0);
			c4.gridy=3;
			panelentrenamiento.add(modoentrenamientocargado,c4);						
			
			c4.gridy=5;
			c4.gridwidth=2;
			c4.insets=new Insets(0,0,0,0);
			// In this layout jcolor lives in the training tab rather than directly in the frame.
			panelentrenamiento.add(jcolor,c4);

			//pestañas de la ventana
			pestaneador.add(pestana1,"Preferencias");
			pestaneador.add(scrollpanel,"Panel RGB");
			pestaneador.add(panelentrenamiento,"Panel de entrenamientos");

			//Layout que implementa la distribución de los componentes en la ventana
			GridBagConstraints c=new GridBagConstraints();
			c.insets=new Insets(0,0,200,0);
			principal.setLayout(new GridBagLayout());
			principal.add(pestaneador,c);
			c.anchor=GridBagConstraints.CENTER;
			c.anchor=GridBagConstraints.EAST;
			c.gridx=1;
			c.insets=new Insets(0,20,300,0);
			principal.add(conpavi,c);//el panel que tiene la camara

			principal.setVisible(true);//principal visible
			principal.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);//se cierra todo con la principal

			principal.pack();//este metodo dimensiona la ventana

			//ActionListeners

			Evento e2=new Evento(scrollpanel,panelrgb,umbral,añadir,ordenes,grupocolor,grupofigura,grupowebcames,listadispositivos);
			añadir.addActionListener(e2);
			Evento e3=new Evento(borrarbusquedas,ordenes,scrollpanel,panelrgb);
			borrarbusquedas.addActionListener(e3);//añadimos el actionlistener al boton borrar
			
			//comienza el entrenamiento
			EventoBotonesEntrenamiento evebotent=new EventoBotonesEntrenamiento(jcolor,cantidad,p,umbralentrenamiento);
			com.addActionListener(evebotent);//ActionListener del boton comenzar

			//Para poner el modo entrenamiento
			entrenamiento1.addItemListener(new EventoCambioEstadoEntrenamiento(entrenamiento1,com,panelentrenamiento,modoentrenamientocargado));

			//Guardar y cargar entrenamientos
			guardar.addActionListener(new EventoEntrenamiento(umbralentrenamiento,evebotent));
			cargar.addActionListener(new EventoEntrenamiento(umbralentrenamiento,evebotent));
			
			//Para el cambio del color en el JColorChooser del panel de entrenamiento
			jcolor.getJColor().addMouseListener(new MouseListenerCambioRGBEntrenamiento());
			// The training threshold also reaches claobjentprincipal when the field loses focus,
			// without saving.
			umbralentrenamiento.addFocusListener(new EventoEntrenamientoFocusListener(umbralentrenamiento));
			
		}catch (IOException e) {//IOException
			JOptionPane.showConfirmDialog(new JFrame(),"Error: No se pudo leer la imagen: "+e.getMessage(),
					"Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
			System.out.println(e.getMessage());
		}
		catch (InterruptedException e) {
			JOptionPane.showInternalConfirmDialog(principal,
					"Error de I/O."+
					" Interrupción :"+e.getMessage(),"Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();	
		}catch (CannotRealizeException ecre) {//no se pudo crear el RealizedPlayer
			System.out.println(ecre.getMessage());
			JOptionPane.showConfirmDialog(new JFrame(),"No se puede crear el manager para la clase RealizedPlayer: "+
					ecre.getMessage(),"Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
		}
		catch (NoPlayerException enpe) {
			//No se crea el Player
			JOptionPane.showConfirmDialog(new JFrame(),"Error en la creación del Player: "+
					enpe.getMessage(),"Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
		}//Fin del catch y del try

	}
	
	/**
	 * Método que construye la ventana principal sin pestañas, situando sus componentes
	 * de forma manual
	 * @throws NoCamerasExistsException 
	 */
	public void preferencias() throws NoCamerasExistsException{ //ventana ajustada para pantallas anchas
		
		try {
			
			MaskFormatter mascaramuestras=null;
			try {
				mascaramuestras = new MaskFormatter("*****");
				mascaramuestras.setValidCharacters("0123456789");

			} catch (ParseException e) {
				
			}
			MaskFormatter mascaraumbral=null;
			try {
				mascaraumbral = new MaskFormatter("***");
				mascaraumbral.setValidCharacters("0123456789");

			} catch (ParseException e) {
				
				e.printStackTrace();
			}
		
			
			principal.setLayout(new GridBagLayout());//Establecemos un layout para el JFrame
			
			//----------------------------------------------------------------Panel preferencias
				
			//Establecido layout para el panel de seleccion de preferencias que es visible siempre.
			JPanel panelbotones=new JPanel();
			panelbotones.setLayout(new GridBagLayout());

				//Boton borrar busquedas
			JTextField umbral=new JTextField("40");
			umbral.setPreferredSize(new Dimension(40,30));
			JButton borrarbusquedas=new JButton("Borrar búsquedas");

			//este es el panel de figuras
			JPanel panelfiguras=new JPanel();

			//este sera el panel del umbral
			JPanel panelumbral=new JPanel();

			//este es el panel para elegir colores
			JPanel panelcolor=new JPanel();

			//dentro de la pestaña 1
			JPanel panelseleccionwebcam=new JPanel();
			panelfiguras.setToolTipText("Escoge una figura");			
			panelcolor.setToolTipText("Selecciona el color");
			panelumbral.setToolTipText("Selecciona tu umbral");

			JButton añadir=new JButton("Añadir");
			Vector<CaracObjBuscado> ordenes=new Vector<CaracObjBuscado>();//Declaramos el nuevo vector de comandos
			
			//Asignaciones acciones para los botones
			añadir.setActionCommand("1");			
			borrarbusquedas.setActionCommand("3");

			ButtonGroup grupocolor=new ButtonGroup();
			JRadioButton rojo=new JRadioButton("Rojo");	
			rojo.setForeground(Color.red);
			rojo.setActionCommand("5");
			JRadioButton amarillo=new JRadioButton("Amarillo");
			amarillo.setForeground(Color.yellow);
			amarillo.setActionCommand("6");
			amarillo.setSelected(true);//inicialmente seleccionado
			JRadioButton verde=new JRadioButton("Verde");
			verde.setForeground(Color.green);
			verde.setActionCommand("7");
			JRadioButton azul=new JRadioButton("Azul");
			azul.setForeground(Color.blue);
			azul.setActionCommand("8");

			ButtonGroup grupofigura=new ButtonGroup();
			//etiquetas vacías si falta algún icono, para que la ventana se construya igual
			JLabel trian=new JLabel();
			JLabel cir=new JLabel();
			JLabel puent=new JLabel();
			JLabel rectan=new JLabel();
			JLabel cuadra=new JLabel();
			
			try{//bloque para el que salte la excepción de imagen más general.
				// If an icon is missing, getResource returns null and ImageIcon throws. Labels
				// before the failing one keep their image and the rest stay empty.
				trian=new JLabel(new ImageIcon(getClass().getResource("/Iconos/triangulo.jpg")));
				cir=new JLabel(new ImageIcon(getClass().getResource("/Iconos/circulo.jpg")));
				puent=new JLabel(new ImageIcon(getClass().getResource("/Iconos/puente.jpg")));
				rectan=new JLabel(new ImageIcon(getClass().getResource("/Iconos/rectangulo.jpg")));
				cuadra=new JLabel(new ImageIcon(getClass().getResource("/Iconos/cuadrado.jpg")));
			}catch(NullPointerException enpe){
				JOptionPane.showMessageDialog(null, "Imposible cargar imágenes de iconos.","Error de carga",JOptionPane.ERROR_MESSAGE);
			}
			

			JRadioButton triangulo=new JRadioButton("Triángulo");
			
			triangulo.setActionCommand("0");
			triangulo.setSelected(true);//inicialmente seleccionado
			JRadioButton cuadrado=new JRadioButton("Cuadrado");
			cuadrado.setActionCommand("1");
			JRadioButton circulo=new JRadioButton("Circulo");
			circulo.setActionCommand("2");
			JRadioButton rectangulo=new JRadioButton("Rectangulo");
			rectangulo.setActionCommand("3");
			JRadioButton puente=new JRadioButton("Puente");
			puente.setActionCommand("4");

			grupofigura.add(triangulo);
			grupofigura.add(cuadrado);
			grupofigura.add(circulo);
			grupofigura.add(rectangulo);
			grupofigura.add(puente);

			grupocolor.add(rojo);
			grupocolor.add(amarillo);
			grupocolor.add(verde);
			grupocolor.add(azul);
			
			//panel de figuras
			panelfiguras.setLayout(new GridBagLayout());
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 0;
			c.anchor = GridBagConstraints.WEST;
			c.fill = GridBagConstraints.VERTICAL;
			c.insets = new Insets(0,0,0,0);
			c.gridheight = 1;
			c.gridwidth = 1;
			
			panelfiguras.setBorder(new TitledBorder(new BevelBorder(0),"FIGURAS"));
			
			//Añadir los componentes al panel figuras
			
			c.gridy=1;
			panelfiguras.add(trian,c);//añadir al panel de figuras la figura trian
			c.insets=new Insets(0,100,0,0);
			
			panelfiguras.add(triangulo,c);//añadir al panel de figuras el boton de seleccion triangulo

			c.gridy=2;
			c.insets=new Insets(20,0,0,0);
			
			panelfiguras.add(cuadra,c);//añadir al panel la imagen del cuadrado
			c.insets=new Insets(0,100,0,0);
			panelfiguras.add(cuadrado,c);//boton de selección del cuadrado

			c.gridy=3;
			c.insets=new Insets(20,0,0,0);
			panelfiguras.add(cir,c);//añadimos el circulo al cuadro de selección de figuras
			c.insets=new Insets(0,100,0,0);
			panelfiguras.add(circulo,c);//Boton de circulo a panel de selección

			//y así para el resto de figuras
			c.gridy=4;
			c.insets=new Insets(20,0,0,0);
			panelfiguras.add(rectan,c);
			c.insets=new Insets(0,100,0,0);
			panelfiguras.add(rectangulo,c);

			c.gridy=5;
			c.insets=new Insets(20,0,0,0);
			panelfiguras.add(puent,c);
			c.insets=new Insets(0,100,0,0);
			panelfiguras.add(puente,c);
			//FIN panel figuras
			
			//panel recuadro del color
			panelcolor.setLayout(new GridBagLayout());
			panelcolor.setBorder(new TitledBorder(new BevelBorder(0),"COLORES"));
			panelcolor.setForeground(Color.blue);

			c.insets = new Insets(0,0,0,0);
			c.gridheight = 1;
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 0;
			//Añadir botones de selección de color al panel de selección
			c.gridy=1;
			panelcolor.add(rojo,c);
			c.gridy=2;
			panelcolor.add(amarillo,c);
			c.gridy=3;
			panelcolor.add(verde,c);
			c.gridy=4;
			panelcolor.add(azul,c);
			//panel para insertar el umbral
			panelumbral.setLayout(new GridBagLayout());
			panelumbral.setBorder(new TitledBorder(new BevelBorder(0),"UMBRAL"));

			c.gridx=0;
			c.gridy=0;
			c.insets=new Insets(0,50,0,0);
			panelumbral.add(umbral,c);

			c.gridy=1;
			
			//Creación de los botones
			GridBagConstraints c3=new GridBagConstraints();
			c3.gridx = 0;
			c3.gridy = 0;
			c3.anchor = GridBagConstraints.WEST;
			c3.fill = GridBagConstraints.NONE;
			c3.insets = new Insets(0,0,0,0);
			c3.gridheight = 1;
			c3.gridwidth = 1;
			//Añadir el boton borrar busquedas
			c3.insets= new Insets(20,0,0,0);
			panelbotones.add(borrarbusquedas,c3);
			//Añadir el boton añadir al panel de botones de borrar/añadir busqueda
			c3.insets= new Insets(20,130,0,0);
			panelbotones.add(añadir,c3);
			
			JCheckBox entrenamiento1=new JCheckBox("Entrenamiento");
			//sin foco, para que el diálogo de confirmación al quitarla no la vuelva a soltar y a marcar
			entrenamiento1.setFocusable(false);
			c3.insets= new Insets(150,0,0,0);
			
			JLabel mueent=new JLabel("Nº muestras");
			
			JFormattedTextField cantidad=new JFormattedTextField("30");
			mascaramuestras.install(cantidad);
			
			cantidad.setPreferredSize(new Dimension(40,30));
			cantidad.setEnabled(false);//estos controles sólo se habilitan en modo entrenamiento
			cantidad.setToolTipText("Elija un número de muestras acorde a sus necesidades");
			JButton com=new JButton("Comenzar");
			com.setEnabled(false);
			com.setToolTipText("Arranca el entrenamiento");
			
			/*
			 * Se usa un JFormattedTextField con una máscara asociada para el umbral,
			 * mediante mascaraumbral.install(umbralentrenamiento);
			 */
			JLabel umbentrenamiento=new JLabel("Umbral");
			umbentrenamiento.setToolTipText("Decide el umbral del modo de entrenamiento");
			JFormattedTextField umbralentrenamiento=new JFormattedTextField("40");
			mascaraumbral.install(umbralentrenamiento);
			umbralentrenamiento.setPreferredSize(new Dimension(30,30));
			umbralentrenamiento.setEnabled(false);
					
			JButton cargar=new JButton("Cargar");
			cargar.setActionCommand("1");
			cargar.setEnabled(false);
			cargar.setToolTipText("Carga un entrenamiento");
			
			JButton guardar=new JButton("Guardar");
			guardar.setEnabled(false);
			guardar.setToolTipText("Guarda un entrenamiento");
			guardar.setActionCommand("0");
			com.setToolTipText("Da comienzo el entrenamiento");
			
			//panel de entrenamiento
			JPanel panelentrenamiento=new JPanel();
			
			
			panelentrenamiento.setLayout(new GridBagLayout());
			GridBagConstraints c4=new GridBagConstraints();
			c4.fill=GridBagConstraints.NONE;
			c4.anchor=GridBagConstraints.WEST;
			c4.gridheight=1;
			c4.gridwidth=1;
			
			c4.gridy=0;
			c4.gridx=0;
			c4.insets=new Insets(0,0,0,0);
			panelentrenamiento.setBorder(new TitledBorder("Entrenamiento"));
			panelentrenamiento.add(mueent,c4);
			
			c4.insets=new Insets(0,80,0,0);
			panelentrenamiento.add(cantidad,c4);
			
			c4.insets=new Insets(60,0,0,0);
			panelentrenamiento.add(umbentrenamiento,c4);
			
			c4.insets=new Insets(60,80,0,0);	
			panelentrenamiento.add(umbralentrenamiento,c4);
			
			c4.gridy=1;
			c4.insets = new Insets(20,80,0,0);
			panelentrenamiento.add(com,c4);
		
			c4.gridy=2;
			c4.insets=new Insets(20,0,0,0);
			panelentrenamiento.add(cargar,c4);
			c4.insets=new Insets(20,80,0,0);
			panelentrenamiento.add(guardar,c4);
			
			entrenamiento1.setToolTipText("Al pasar a modo de entrenamiento, la detección no funcionará normalmente. Ver Ayuda.");
						
			c4.gridy=3;
			c4.insets=new Insets(20,0,0,0);
			panelentrenamiento.add(entrenamiento1,c4);
			
			JLabel modoentrenamientocargado=new JLabel();
			modoentrenamientocargado.setToolTipText("El modo entrenamiento ha sido activado. La búsqueda será sobre el objeto de entrenamiento");
			modoentrenamientocargado.setIcon(new ImageIcon(getClass().getResource("/Iconos/entrenamiento.jpeg")));
			modoentrenamientocargado.setVisible(false);
			c4.insets=new Insets(0,0,0,0);
			c4.gridy=1;
			panelentrenamiento.add(modoentrenamientocargado,c4);						
									
			//Panel que contiene la selección de las cámaras

			panelseleccionwebcam.setLayout(new GridBagLayout());
			
			List<CaptureDeviceInfo> listadispositivos=comprobarDispositivos();//se crea un checkbox por cada dispositivo detectado
			Iterator<CaptureDeviceInfo> it=listadispositivos.iterator();
			ButtonGroup grupowebcames=new ButtonGroup(); //A esto se añaden el o los checkbox
			c.insets= new Insets(0,0,0,0);
			
			int i=0;
			c.gridx=0;
			
			if(listadispositivos.size()==0) //si no hay dispositivos válidos se manda una exception
				throw new NoCamerasExistsException("No existen cámaras en el sistema");
			while(it.hasNext()){//el actionCommand es el índice de la cámara en la lista
				c.gridy=i;
				i++;
				JCheckBox cam=new JCheckBox("Camara "+i);	
				// The command is the index into listadispositivos, while the label starts at 1.
				cam.setActionCommand(Integer.toString(i-1));
				cam.setSelected(true);
				cam.setToolTipText(it.next().getName());
				// As in the tabbed layout, only Camara 1 stays ticked in the group.
				grupowebcames.add(cam); //se añade al grupo de botones
				panelseleccionwebcam.add(cam,c);

			}
			panelseleccionwebcam.setBorder(new TitledBorder(new BevelBorder(0),"CÁMARAS"));
			panelseleccionwebcam.setToolTipText("Escoge la web cam");
			
			//panel de la pestaña 1
			JPanel pestana1=new JPanel();
			//-----------------------------------------------------------------------
			//---------Comienza el layout de la pestaña 1----------------------------
			//-----------------------------------------------------------------------
			
			pestana1.setLayout(new GridBagLayout());
			c.gridx = 0;
			c.gridy = 0;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.fill = GridBagConstraints.NONE;
			c.insets = new Insets(0,0,0,0);
			c.gridheight = 1;
			c.gridwidth = 1;
			//añade los paneles más importantes
			pestana1.add(panelfiguras,c);
			c.insets=new Insets(0,200,100,0);
			pestana1.add(panelcolor,c);
			c.insets=new Insets(0,280,0,0);
			pestana1.add(panelumbral,c);
			c.insets=new Insets(80,280,0,0);
			pestana1.add(panelseleccionwebcam,c);
			//Establecimiento layout (GridBagLayout)
			c.insets = new Insets(0,0,0,0);
			c.gridx = 0;
			c.gridy = 0;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.fill = GridBagConstraints.NONE;
			

			CaptureDeviceInfo cdi=listadispositivos.get(0);//Devuelve el primer dispositivo
			MediaLocator ml=cdi.getLocator();//obtenemos el localizador de la camara

			//Creamos el player que se encargará de reproducir los frames
			p = Manager.createRealizedPlayer(ml);
			p.start();
			
			JPanel conpavi=new JPanel();
			

			JButton terminarvisionado=new JButton();
			terminarvisionado.setToolTipText("Detiene la captura de la cámara");
			terminarvisionado.setBorder(new BevelBorder(0));
			
			JButton buscarobjeto=new JButton();
			buscarobjeto.setToolTipText("Da comienzo la búsqueda con los parámetros seleccionados");
			buscarobjeto.setBorder(new BevelBorder(0));
			
			JButton reanudar=new JButton();
			reanudar.setToolTipText("Reanuda la webcam");
			reanudar.setBorder(new BevelBorder(0));
			JPanelRGB panelrgb=new JPanelRGB();
			
			creaEInsertaBotonesCambioRGB(panelrgb);

			JScrollPane scrollpanel= new JScrollPane(panelrgb);
			scrollpanel.setBorder(new TitledBorder("Panel RGB"));
			scrollpanel.setPreferredSize(new Dimension(400,350));//se modifica el tamaño del panel
			
			//Botones para guardar y cargar una configuración
			JButton guardarconfiguracion=new JButton("Guardar configuración");
			guardarconfiguracion.addActionListener(new EventoConfiguracion());

			
			guardarconfiguracion.setActionCommand("0");
			JButton cargarconfiguracion=new JButton("Cargar configuración");
			cargarconfiguracion.addActionListener(new EventoConfiguracion(scrollpanel,panelrgb));
			cargarconfiguracion.setActionCommand("1");
			
			conpavi.setLayout(new GridBagLayout());	
			Component pantallavisionado=p.getVisualComponent(); //componente visual donde el player muestra los frames

			JButton capturar=new JButton();
			capturar.setToolTipText("Realiza una captura de imagen para el cálculo automático del RGB.");
			capturar.setBorder(new BevelBorder(0));
			//ActionListener de los botones principales
			capturar.addActionListener(new EventoBotonesVisionado(p));
			capturar.setActionCommand("0");
			terminarvisionado.setActionCommand("1");
			terminarvisionado.addActionListener(new EventoBotonesVisionado(p));			
			buscarobjeto.setActionCommand("2");
			buscarobjeto.addActionListener(new EventoBotonesVisionado(p));	
			reanudar.addActionListener(new EventoBotonesVisionado(p));
			reanudar.setActionCommand("3");//el número es el código que recibe el actionPerformed

			//panel con botones y camara
			c=new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 0;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.fill = GridBagConstraints.NONE;
			c.insets = new Insets(0,0,0,0);
			c.gridheight = 1;
			c.gridwidth = 1;
			
			conpavi.add(pantallavisionado,c);//pantalla de visionado
			c.anchor=GridBagConstraints.WEST;
			c.fill=GridBagConstraints.NONE;
			c.gridx=1;
			c.insets= new Insets(0,130,400,0);//desplaza la posición de los 2 botones
			c.insets= new Insets(0,30,300,0);//desplaza la posición de los 2 botones
			conpavi.add(capturar,c);
			//Icono de captura
			try{
				// A missing icon leaves the button without an image and shows the error, and
				// building goes on.
				capturar.setIcon(new ImageIcon(getClass().getResource("/Iconos/capturar.jpeg")));
			}catch (NullPointerException enpe) {
				JOptionPane.showConfirmDialog(new JFrame(),"Error: No se pudo leer la imagen: "+enpe.getMessage(),
						"Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
				System.out.println(enpe.getMessage());
			}

			c.insets= new Insets(0,130,300,0);//desplaza la posición de los 2 botones
			conpavi.add(buscarobjeto,c);
			
			
			try{
				buscarobjeto.setIcon(new ImageIcon(getClass().getResource("/Iconos/buscar.jpeg")));
			}catch (NullPointerException enpe) {
				JOptionPane.showConfirmDialog(new JFrame(),"Error: No se pudo leer la imagen: "+enpe.getMessage(),
						"Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
				System.out.println(enpe.getMessage());
			}
				
			
			c.insets= new Insets(0,30,150,0);//desplaza la posición de los 2 botones
			conpavi.add(terminarvisionado,c);
			
			//Icono de terminar visionado
			try{
				terminarvisionado.setIcon(new ImageIcon(getClass().getResource("/Iconos/fin.jpeg")));
			}catch (NullPointerException enpe) {
				JOptionPane.showConfirmDialog(new JFrame(),"Error: No se pudo leer la imagen: "+enpe.getMessage(),
						"Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
				System.out.println(enpe.getMessage());
			}
			
			//Icono de reanudar el visionado
			try{
				reanudar.setIcon(new ImageIcon(getClass().getResource("/Iconos/reanudar.jpeg")));
			}catch (NullPointerException enpe) {
				JOptionPane.showConfirmDialog(new JFrame(),"Error: No se pudo leer la imagen reanudar.jpeg "+enpe.getMessage(),
						"Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
				System.out.println(enpe.getMessage());
			}
				
			c.insets=new Insets(0,130,150,0);
			conpavi.add(reanudar,c);
		
			JRadioButton busexh=new JRadioButton("Búsqueda Exhaustiva");
			busexh.setToolTipText("Selecciona ésta si tienes un sólo objeto en la imagen del color a detectar.");
			busexh.setActionCommand("3");
			JRadioButton busest=new JRadioButton("Búsqueda Estándar");
			busest.setToolTipText("Selecciona ésta si tienes varios objetos en la imagen que serán detectados");
			busest.setActionCommand("4");
			// Standard search is the default here, unlike the tabbed window.
			busest.setSelected(true);//inicialmente estará seleccionado el método de búsqueda estándar
			grupocaptura.add(busexh);
			grupocaptura.add(busest);
			c.fill=GridBagConstraints.WEST;
			c.anchor=GridBagConstraints.WEST;
			c.gridx=0;
			c.insets=new Insets(200,0,0,0);
			conpavi.add(busexh,c);
			c.insets=new Insets(250,0,0,0);
			conpavi.add(busest,c);
			c.insets=new Insets(300,0,0,0);

			//Botones de guardar y cargar configuración
			c.insets=new Insets(350,0,0,0);
			conpavi.add(guardarconfiguracion,c);
			
			c.insets=new Insets(350,150,0,0);
			conpavi.add(cargarconfiguracion,c);
			
			//Vuelvo a reformatear los valores de c
			c.gridwidth=1;
			c.insets = new Insets(0,0,0,0);
			c.gridx=0;
			c.gridy=0;
			c.anchor = GridBagConstraints.WEST;
			c.fill = GridBagConstraints.NONE;
			
			pestana1.setBorder(new TitledBorder("Preferencias"));
			pestana1.setSize(400,400);
			
			c.insets=new Insets(0,200,0,100);//desplaza la posición de los 2 botones
			pestana1.add(panelbotones,c);
			
			c.insets = new Insets(0,0,0,0);

			//Establecemos un layout para el JFrame 
			GridBagConstraints c2 = new GridBagConstraints();
			c2.gridx = 0;
			c2.gridy = 0;
			c2.anchor = GridBagConstraints.WEST;
			c2.fill = GridBagConstraints.VERTICAL;
			c2.insets = new Insets(0,0,0,0);
			c2.gridheight = 1;
			c2.gridwidth = 1;

			c2.anchor=GridBagConstraints.NORTHWEST;
			principal.add(pestana1,c2);
			
			c2.anchor = GridBagConstraints.WEST;
			c2.gridx=1;
			conpavi.setBorder(new TitledBorder("Control de búsquedas"));
			principal.add(conpavi,c2);//el segundo va a ser el que tiene la camara, es decir el centro.
			
			c2.gridx=2;		
		
			principal.add(scrollpanel,c2);

			c2.gridy = 1;
			c2.gridx = 0;
			c2.insets = new Insets(0,0,0,0);
			principal.add(panelentrenamiento, c2);
			
			c2.fill = GridBagConstraints.NONE;
			c2.anchor = GridBagConstraints.WEST;
			c2.gridheight = 1;
			c2.gridwidth = 2;
			c2.gridy = 1;
			c2.gridx = 0;
			c2.insets = new Insets(0,200,0,0);
			// jcolor stays hidden until training mode is entered. preparaEntrenamiento shows it
			// and repacks.
			jcolor.setVisible(false);			
			// The training checkbox listener adds jcolor again with the same constraints, which
			// only re-places it.
			principal.add(jcolor,c2);

			//añado el deslizador en el lugar deseado
			c2.gridwidth=3;
			c2.insets=new Insets(0,200,0,0);
			conpavi.add(deselinumdes,c2);
			deselinumdes.setEnabled(false);
			deselinumdes.setToolTipText("El control sólo se muestra habilitado tras la primera búsqueda");
			
			principal.setVisible(true);//hacemos visible el frame principal
			principal.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);//terminamos la aplicación con la principal
		
			principal.pack();//este metodo dimensiona la ventana
						
			//ActionListeners
			Evento e2=new Evento(scrollpanel,panelrgb,umbral,añadir,ordenes,grupocolor,grupofigura,grupowebcames,listadispositivos);
			añadir.addActionListener(e2);
			Evento e3=new Evento(borrarbusquedas,ordenes,scrollpanel,panelrgb);
			borrarbusquedas.addActionListener(e3);//añadimos el actionlistener al boton borrar
			
			//comienza el entrenamiento
			EventoBotonesEntrenamiento evebotent=new EventoBotonesEntrenamiento(jcolor,cantidad,p,umbralentrenamiento);
			com.addActionListener(evebotent);
							
			//para controlar el estado del entrenamiento
			entrenamiento1.addItemListener(new EventoCambioEstadoEntrenamiento(entrenamiento1,com,panelentrenamiento,modoentrenamientocargado));
				
			//guardar y cargar entrenamientos
			guardar.addActionListener(new EventoEntrenamiento(umbralentrenamiento,evebotent));
			cargar.addActionListener(new EventoEntrenamiento(umbralentrenamiento,evebotent));
			
			//para el cambio del color en el JColorChooser del panel de entrenamiento
			jcolor.getJColor().addMouseListener(new MouseListenerCambioRGBEntrenamiento());
		
			umbralentrenamiento.addFocusListener(new EventoEntrenamientoFocusListener(umbralentrenamiento));

		}catch (IOException eioe) {//Para capturar errores de imágenes
			JOptionPane.showConfirmDialog(new JFrame(),"Error: No se pudo leer la imagen: "+eioe.getMessage(),
						"Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
				System.out.println(eioe.getMessage());
		}
		catch (InterruptedException eie) {//Para capturar interrupciones
			JOptionPane.showInternalConfirmDialog(principal,
				"Error de I/O."+
					" Interrupción :"+eie.getMessage(),"Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
			eie.printStackTrace();	
		}catch (CannotRealizeException ecre) {//no se pudo crear el RealizedPlayer
			System.out.println(ecre.getMessage());
			JOptionPane.showConfirmDialog(new JFrame(),"No se puede crear el manager para la clase RealizedPlayer: "+
					ecre.getMessage(),"Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
		}
		catch (NoPlayerException enpe) {
			//No se crea el Player
			JOptionPane.showConfirmDialog(new JFrame(),"Error en la creación del Player. Puede ser que no haya cámaras detectables en el sistema."+
					enpe.getMessage(),"Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
			// Without a player this layout ends the application, while the tabbed layout only
			// shows the message.
			System.exit(0);
		}//Fin del catch y del try

	}		
	
	
	/**
	 * Método para comprobar los dispositivos detectables en el sistema y poder crear tantos checkbox como fuentes de vídeo se detecten
	 * @return devuelve una lista de dispositivos detectables en el sistema
	 * @throws InterruptedException 
	 */
	public List<CaptureDeviceInfo> comprobarDispositivos() throws InterruptedException{
		// Only devices offering an RGB format are listed. The list may be empty, which both
		// layouts reject.
		Format f=new Format("RGB");//buscamos los dispositivos que admiten el formato RGB

		List<CaptureDeviceInfo> v=CaptureDeviceManager.getDeviceList(f);//lista de tipo CaptureDeviceInfo
		return v;
	}

	
	/**
	 * Esta clase implementa ActionListener y se encarga de añadir las operaciones a los botones del JPanel panel botones
	 *
	 */
	private class Evento implements ActionListener{
		private Integer i;//comando del botón
		private Integer umbral;
		private ButtonGroup grupocolor;
		private ButtonGroup grupofigura;
		private JTextField umb;
		private JPanel panelrgb;
		private JScrollPane scrollpane; 
		

		/**
		 * Método constructor de la clase de tipo JButton
		 * @param entrenar
		 * @param numeromuestras
		 * @param p
		 */
		public  Evento (JButton entrenar, JTextField numeromuestras, Player p){
			umb=numeromuestras;
		}//fin del constructor

		/**
		 * Constructor para el botón de borrar búsquedas; guarda el comando del botón y los paneles a refrescar
		 * @param borrarbusquedas
		 * @param ordenes
		 * @param scrollpane
		 * @param panelrgb
		 */
		public  Evento (JButton borrarbusquedas,Vector<CaracObjBuscado> ordenes,JScrollPane scrollpane,JPanel panelrgb){
			i=Integer.parseInt(borrarbusquedas.getActionCommand());
			this.panelrgb=panelrgb;	
			this.scrollpane=scrollpane;
		}//fin del constructor

		/**
		 * Constructor para el botón de añadir búsquedas; guarda el campo del umbral, los grupos de color y figura y los paneles a refrescar
		 * @param umb
		 */
		public  Evento (JScrollPane scrollpane,JPanel panelrgb,JTextField umb,JButton añadir,Vector<CaracObjBuscado> ordenes,ButtonGroup grupocolor,ButtonGroup grupofigura,ButtonGroup grupowebcames,List<CaptureDeviceInfo> dispositivos){
			this.umb=umb;
			this.grupocolor=grupocolor;
			this.grupofigura=grupofigura;
			this.panelrgb=panelrgb;
			this.scrollpane=scrollpane;
		}//fin del constructor

		/**
		 * Sobreescribimos el método actionPerformed de la interfaz ActionListener
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
	
			i=Integer.parseInt(e.getActionCommand());//Tenemos ahora un valor del botón al que se le ha añadido el ActionListener
			switch(i){
			case 1://Añadir la busqueda al vector
				
				try{
					// Any non-numeric text, including an empty field, shows the message below.
					umbral=Integer.parseInt(umb.getText());
				}catch (NumberFormatException euve){
					JOptionPane.showMessageDialog(null,"El valor del umbral no puede ser vacío","Umbral vacío",JOptionPane.INFORMATION_MESSAGE);
					euve.printStackTrace();
					break;//sin umbral válido no se añade la búsqueda
				}
				// The panel is emptied before the rebuild below, so rows are not listed twice.
				panelrgb.removeAll();//eliminamos contenido anterior del panel
				// Yellow and the triangle are preselected in both layouts, so neither group
				// returns a null selection.
				String colorseleccionado=grupocolor.getSelection().getActionCommand();
				String figuraseleccionada=grupofigura.getSelection().getActionCommand();
				// These numbers are passed into the new search and match positions in the label
				// array of creaEInsertaBotonesCambioRGB.
				Integer opcioncolor=Integer.parseInt(colorseleccionado);
				Integer opcionfigura=Integer.parseInt(figuraseleccionada);
				
				//valores RGB iniciales de la búsqueda según el color elegido
				int filtrored,filtrogreen,filtroblue;

				//Ojo que amarillo es el predeterminado
				switch (opcioncolor){
				// These are the starting RGB values for each colour. The row's chooser can change
				// them later.
				case 5:
					filtrored=0xA0;
					filtrogreen=0x3E;
					filtroblue=0x35;
					break;//rojo
				case 6:
					filtrored=0x8A;
					filtrogreen=0x72;
					filtroblue=0x32;
					break;//amarillo
				case 7:
					filtrored=0x26;
					filtrogreen=0x71;
					filtroblue=0x48;
					break;//verde
				case 8:
					filtrored=0x2C;
					filtrogreen=0x56;
					filtroblue=0x80;					
					break;//azul
				// Only commands 5 to 8 reach this switch, and the default repeats the blue values.
				default:
					filtrored=0x2C;//azul
					filtrogreen=0x56;
					filtroblue=0x80;					
				}//Fin del switch del color
				
				try{
					anadir(new CaracObjBuscado(opcionfigura,opcioncolor,umbral,filtrored,filtrogreen,filtroblue));
										
				}catch(CaracObjBuscadoVacioException e1){
					new CaracObjBuscadoVacioException();
				}
				
				// Rebuilding gives each row an action command equal to its index in the updated
				// vector.
				creaEInsertaBotonesCambioRGB(panelrgb);

				scrollpane.paintAll(panelrgb.getGraphics());
				
				JOptionPane.showConfirmDialog(new JFrame(),"Búsqueda insertada ",
						"Diálogo de información",JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE);
				break;
			case 3: //Borrar busquedas
				if(ordenes.size()==0){
					JOptionPane.showConfirmDialog(new JFrame(),"No se insertaron búsquedas",
							"Diálogo de información",JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE);
				}else{
					// This clears the shared field vector, so searching and saving see no searches
					// afterwards.
					ordenes.clear();
					panelrgb.removeAll();//eliminamos contenido anterior del panel
					
					scrollpane.paintAll(panelrgb.getGraphics());
					JOptionPane.showConfirmDialog(new JFrame(),"Búsquedas borradas",
						"Diálogo de información",JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE);
				
				}
				break;
			}//fin del switch 
			

		}//fin del actionPerformed
		
	/**
	 * inserta las busquedas al vector	
	 */
		public void anadir(CaracObjBuscado c) throws CaracObjBuscadoVacioException {
		
			if(c == null)
				throw new CaracObjBuscadoVacioException();
			ordenes.add(c);
			
		}	//fin del metodo anadir
	}//fin de la clase Evento


	/**
	 * Esta clase controla los botones del panel de control pintado en el panel de visionado
	 *
	 */
	private class EventoBotonesVisionado implements ActionListener{
		Integer i;
		Player p;
		
		/**
		 * Método constructor de la clase que recibe un objeto del tipo player
		 * @param p
		 */
		public EventoBotonesVisionado (Player p){
			this.p=p;
		}//fin del constructor
		
		/**
		 * Atiende los botones de captura, fin, búsqueda y reanudación del visionado
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			i=Integer.parseInt(e.getActionCommand());
			switch(i){
			case 0://es el caso de autorgb
				try {
					capturarAutoRGB();
				} catch (InterruptedException e1) {
				
					e1.printStackTrace();
				}				
				break;//fin del caso 0
				
			case 1://stop.Finaliza visionado
				// stop keeps the player, and case 3 or a search starts it again.
				p.stop();//nos sirve para parar el visionado
				JOptionPane.showConfirmDialog(new JFrame(),"Fin del visionado ",
						"Diálogo de información",JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE);
				break;//fin del caso 1
			case 2: //Busca el objeto y reanuda el visionado
				// A search needs at least one entry in ordenes or a loaded training file. The
				// player is restarted below in either case.
				if(ordenes.isEmpty() && !entrenamientocargado)//está vacío el vector de ordenes y no se ha cargado un entrenamiento 
					JOptionPane.showConfirmDialog(new JFrame(),"Debe añadir una búsqueda o cargar un entrenamiento como mínimo ","Error: Vector de búsquedas vacío",
																				JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE);
				else{//si no está vacío, se procede
					// Both layouts preselect a search type, so getSelection() is never null here.
					// Its command, 3 or 4, picks the case below.
					String busquedaseleccionada=grupocaptura.getSelection().getActionCommand();
					// Every search overwrites the same Captura.jpg, and it is saved before the
					// search object is created.
					capturar();//guarda un frame al pulsar en buscar objeto
					switch(Integer.parseInt(busquedaseleccionada)){
						case 3://BusquedaExhaustiva
							// The data searched follows the training checkbox flag, not
							// entrenamientocargado, so a loaded file is only used while training
							// mode is on.
							if(entrenamiento)//si se estaba trabajando con entrenamiento
								new BusquedaExhaustiva(claobjentprincipal,rutaarchivoentrenamiento,deselinumdes);//utilizaremos el objeto claobjentprincipal
							else//si no se estaba trabajando con el entrenamiento entonces la búsqueda se efectúa sobre el vector de objetos de búsqueda
								new BusquedaExhaustiva(ordenes,deselinumdes);
							break;//caso de búsquedaExhaustiva
						case 4://busquedaEstandar
							if(entrenamiento)//si se estaba trabajando con entrenamiento
								new BusquedaEstandar(claobjentprincipal,rutaarchivoentrenamiento,deselinumdes);
							else//si no se estaba trabajando con el entrenamiento entonces la búsqueda se efectúa sobre el vector de objetos de búsqueda
								new BusquedaEstandar(ordenes,deselinumdes);
							break;
					}//fin del switch del tipo de búsqueda
				}
				p.start();//reanuda el visionado
				
				break;
			case 3://Reanuda el visionado
				p.start();
				break;
			}//fin del switch
			

		}//Fin del método actionPerformed para los botones del Panel
		
		/**
		 * Captura un frame del player y lo graba en formato jpg
		 */
		private void capturar(){
			FrameGrabbingControl fcap = (FrameGrabbingControl)p.getControl("javax.media.control.FrameGrabbingControl");//control para capturar un frame
			Buffer bf= fcap.grabFrame();
			BufferToImage imagencapturada=new BufferToImage((VideoFormat)bf.getFormat());
			Image imagen=imagencapturada.createImage(bf);
			// This path is relative, so the folder is resolved against the working directory.
			TratamientoImagenes.guardaImagen(imagen, "./Imagenes/Capturadas Web Cam/Captura.jpg", "JPEG");//grabar el frame capturado con un nombre
		}
		
		/**
		 * Método que toma el centro de la imagen capturada,
		 * calcula la media de sus componentes Red, Green y Blue y la aplica
		 * al color de las búsquedas y del entrenamiento
		 * @throws InterruptedException 
		 */
		private void capturarAutoRGB() throws InterruptedException{
			
				FrameGrabbingControl fcap = (FrameGrabbingControl)p.getControl("javax.media.control.FrameGrabbingControl");//control para capturar un frame
				Buffer bf= fcap.grabFrame();
				BufferToImage imagencapturada=new BufferToImage((VideoFormat)bf.getFormat());
				Image imagen=imagencapturada.createImage(bf);			
				BufferedImage bufima=TratamientoImagenes.crearBufferedImage(imagen);//crea un objeto BufferedImage
				int N=bufima.getHeight();
				int M=bufima.getWidth();
				int[] pixorigen=new int[N*M];
				PixelGrabber grabber=new PixelGrabber(imagen,0,0,bufima.getWidth(),bufima.getHeight(),pixorigen,0,bufima.getWidth());//rellena un vector de píxeles desde una imagen

				grabber.grabPixels();//lee el contenido de un imagen completo en un array
								
				// Grabbing into an int array reports the default RGB model, which is a
				// DirectColorModel, so the cast holds and getRed, getGreen and getBlue unpack each
				// int.
				DirectColorModel colormodelo=(DirectColorModel) grabber.getColorModel();
				pixorigen=(int[])grabber.getPixels();				

				// N is the height, so centrox is a row index and centroy a column index.
				int centrox=N/2;//fila central
				int centroy=M/2;//columna central
				int[][] matriz=new int[N][M];//tamaño de la imagen
				
				int[] rojos=new int[400];
				int[] azules=new int[400];
				int[] verdes=new int[400];
				
				// In this method p is the running pixel index and hides the player field of the
				// same name.
				int u,p=0;
				//paso de array de píxeles unidimensional a bidimensional
				for(u=0;u<N;u++){
					for(int j=0;j<M;j++){
						// PixelGrabber fills row by row with scansize M, so pixel (u, j) sits at
						// u*M+j, the same index used for posicion below.
						matriz[u][j]=pixorigen[p];
						p++;
					}//fin del for de j
				}//fin del for de u
				u=0;
				// This samples a 20 by 20 window centred on the frame, 400 pixels, which fills the
				// 400-slot arrays. On a 640 by 480 frame that is rows 230 to 249 and columns 310
				// to 329. A frame under 20 pixels in either direction indexes outside matriz.
				for(int i=centrox-10;i<centrox+10;i++){
					for(int j=centroy-10;j<centroy+10;j++){
						int red=colormodelo.getRed(matriz[i][j]);//componente Red para esta posicion del frame
						int green=colormodelo.getGreen(matriz[i][j]);//componente Green para esta posicion del frame
						int blue=colormodelo.getBlue(matriz[i][j]);//componente Blue para esta posicion del frame

						int posicion=i*M+j;//la multiplicación del 'i' por la anchura y se añade 'j'
						// Only the array copy is marked, so the window shows on the screen preview
						// while AutoRGB.jpg is written from the unmarked imagen.
						pixorigen[posicion]=0xFFFFBF28;//marcamos el píxel muestreado con un color fijo

						rojos[u]=red;
						verdes[u]=green;
						azules[u]=blue;
						u++;
					}//fin del for j
				}//fin del for i
				
				// media averages only the first 100 samples, which are the top five rows of the 20
				// by 20 window.
				int[] mediasrgb=media(rojos,verdes,azules);
				Color colormediargb=new Color(mediasrgb[0],mediasrgb[1],mediasrgb[2]);//creamos objeto Color con los elementos de la media
				
				//Este jcolor es el JColorChooser del entrenamiento
				jcolor.getJColor().setColor(colormediargb);
				
				//si hay búsquedas se cambian aquí
				if(ordenes.size()>0){
					for(int i=0;i<ordenes.size();i++){
						// The averaged colour overwrites every search, not only one row.
						ordenes.get(i).setColor(mediasrgb[0], mediasrgb[1], mediasrgb[2]);
					}//fin del bucle for
					//y el selector de cada fila del panel RGB, donde está el de la última fila
					for(Component fila: jcolchocap.getParent().getComponents())
						if(fila instanceof JColorChooserCapado)
							((JColorChooserCapado)fila).color.setColor(mediasrgb[0], mediasrgb[1], mediasrgb[2]);
				}
				// The training object always receives the colour, whether or not training mode is
				// on.
				claobjentprincipal.setColor(new Color(mediasrgb[0],mediasrgb[1],mediasrgb[2]));
				
				TratamientoImagenes.mostrarEnPantalla(pixorigen, "automatizar", 0x0, 0x0);
				TratamientoImagenes.guardaImagen(imagen, "Imagenes/Capturadas Web Cam/AutoRGB.jpg", "JPEG");			

		}//fin de capturarAutoRGB

	} //fin de la clase EventoBotones Visionado
	
	/**
	 * Método para calcular las medias de los píxeles rojos, verdes y azules.
	 * Sólo se promedian las 100 primeras entradas de cada array.
	 * @param rojos
	 * @param verdes
	 * @param azules
	 * @return array con las medias de rojo, verde y azul
	 */
	public int[] media(int[] rojos,int[] verdes,int[] azules){
		int[] media=new int[3];
		
		// Sums of 100 values of at most 255 stay at or below 25,500, well inside int range.
		for(int i=0;i<100;i++){
			media[0]+=rojos[i];
			media[1]+=verdes[i];
			media[2]+=azules[i];
		}
		// Integer division truncates: a red sum of 12,399 gives 123. Every average stays within 0
		// to 255, as the Color constructor requires.
		media[0]/=100;
		media[1]/=100;
		media[2]/=100;
		return media;
	}

	/**
	 * Controlador de eventos usado para cambiar el umbral
	 * de las búsquedas
	 *
	 */
	private class EventoCambioUmbral implements ActionListener{
		
		private Vector<CaracObjBuscado> v;
		private Integer umbral;
		private JTextField umb;

		
		/**
		 * Método constructor de la clase 
		 * @param v
		 * @param umb
		 */
		public EventoCambioUmbral(Vector<CaracObjBuscado> v,JTextField umb){
			this.umb=umb;
			this.v=v;
		}//fin del constructor
		
		/**
		 * Método sobreescrito desde ActionListener.
		 * Recoge la posición de la búsqueda del botón pulsado y cambia el umbral
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			Integer i=Integer.parseInt(e.getActionCommand());//posición de la búsqueda en el vector

			boolean valido=false;
			try{

				// cambiarUmbral catches its own parse error and returns false, so only the success
				// message depends on this result.
				valido=cambiarUmbral(i);
				
			}catch(NumberFormatException enfe){
				JOptionPane.showMessageDialog(null, "El formato del número del umbral es incorrecto "+umb.getText().trim()+".\n "+
						"Admite sólo numeros.","NumberFormatException", JOptionPane.WARNING_MESSAGE );
			}

			if(valido){ //si el valor del umbral es correcto
				JOptionPane.showConfirmDialog(new JFrame(),"Umbral cambiado ",
						"Thresholding",JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE);
			}
		}//fin del metodo actionPerformed

		/**
		 * Este método cambia el valor del umbral y trata de pasarlo a Integer. Si falla se pone el campo en 40
		 * @param i posición de la búsqueda en el Vector
		 * @return
		 * @throws NumberFormatException
		 */
		private boolean cambiarUmbral(int i) throws NumberFormatException{
			boolean valido=true;
			try{
				umbral=Integer.parseInt(umb.getText().trim());
				// The row's own search is updated first. An index outside the vector throws here
				// before any search changes.
				v.get(i).setUmbral(umbral);
			}catch(NumberFormatException e){
				JOptionPane.showMessageDialog(null, "El formato del número del umbral es incorrecto "+umb.getText().trim()+".\n "+
						"Admite sólo numeros.\n Se pondrá en 40", "NumberFormatException", JOptionPane.WARNING_MESSAGE );
				valido=false; 
				
			}
			//si el cambio se efectuó correctamente se aplica a todas las búsquedas
			if(valido){
				//modificamos la variable umbral a todos los objetos del vector de ordenes
				Iterator<CaracObjBuscado> it=v.iterator();
				// One valid edit sets the same threshold on every search in the vector, not just
				// on the row pressed.
				while(it.hasNext()){
					it.next().setUmbral(umbral);
			
				}//fin del while para cambiar todos los umbrales del vector de objetos CaracObjBuscado
				umb.setText(umb.getText());

			}else{//la conversión ha fallado
				// On bad input the field is reset to 40, but no search is changed.
				umb.setText("40");	//se pone a 40
			}
		return valido;
		}//fin el metodo cambiarUmbral
	}//fin de la clase EventoCambioUmbral
	
	
	/**
	 * Controlador de eventos usado para cambiar el RGB
	 * de una búsqueda
	 *
	 */
	private class EventoCambioRGB implements ActionListener{
		Vector<CaracObjBuscado> ordenes;
		JColorChooserCapado jcolchocap;
		
		/**
		 * Método constructor de la clase define como atributo una referencia al vector con objetos de búsqueda
		 * @param ordenes
		 * @param jcolchocap
		 */
		public EventoCambioRGB(Vector<CaracObjBuscado> ordenes,JColorChooserCapado jcolchocap){
			this.ordenes=ordenes;
			this.jcolchocap=jcolchocap;
		}
		/**
		 * Recoge la posición de la búsqueda del botón pulsado y cambia su RGB
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			Integer i=Integer.parseInt(e.getActionCommand());//se define i y se le pasa el actionCommand

			cambioRGB(i);//hay que cambiar el RGB
		}
		
		/**
		 * Metodo que cambia los valores RGB de la búsqueda indicada
		 * @param pos
		 */
		public void cambioRGB(int pos){
			// This reads the chooser of the row whose button was pressed, captured when the row
			// was built.
			Integer red=jcolchocap.color.getColor().getRed();
			Integer green=jcolchocap.color.getColor().getGreen();
			Integer blue=jcolchocap.color.getColor().getBlue();
			
			// pos is the row index set as action command in creaEInsertaBotonesCambioRGB.
			ordenes.get(pos).setRed(red);//indicamos el valor del rojo del objeto de búsqueda en esa posición del vector
			ordenes.get(pos).setGreen(green);
			ordenes.get(pos).setBlue(blue);
			
			jcolchocap.color.setColor(red.intValue(),green.intValue(),blue.intValue());
			
			
			JOptionPane.showConfirmDialog(new JFrame(),"Se ha cambiado el RGB a la búsqueda seleccionada",
					"Cambio de RGB",JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE);
		}//fin del metodo cambioRGB
	}//Fin de la clase EventoCambioRGB

	/**
	 *  Clase Eventoentrenamiento que implementa ActionListener y sólo permite el acceso a las opciones de guardar y cargar entrenamiento.
	 */
	private class EventoEntrenamiento implements ActionListener{
		private int umbralentrenamiento;
		private JTextField umbentrenamiento;
		private EventoBotonesEntrenamiento evebotent;

		/**
		 * Método constructor
		 * @param umbralentrenamiento
		 * @param evebotent referencia al ActionListener
		 */
		public  EventoEntrenamiento (JTextField umbralentrenamiento,EventoBotonesEntrenamiento evebotent){

			this.umbentrenamiento=umbralentrenamiento;
			this.evebotent=evebotent;
		}//fin del constructor
		
		/**
		 * Guarda o carga un entrenamiento según el botón pulsado
		 */
		@Override
		public void actionPerformed(ActionEvent e){
			// The threshold is parsed before the switch, so loading also needs the field to hold a
			// number. trim drops the padding left by the fixed-width mask.
			umbralentrenamiento=Integer.parseInt(umbentrenamiento.getText().trim());
			
			int i=Integer.parseInt(e.getActionCommand());
			FileFilter filtro;
			JFileChooser guarda;
	
			switch(i){
			case 0://guardar entrenamiento en disco

				/**filtro para guardar archivos de entrenamiento*/
				filtro=new FiltroArchivosGuarda();
				/**una vez recuperado guardamos la ruta*/
				rutaarchivoentrenamiento=evebotent.getRuta();//ruta del entrenamiento comenzado
				// Saving needs a path from evebotent, the same listener attached to Comenzar.
				// Without one only the warning is shown.
				if(rutaarchivoentrenamiento!=null){
					/**asignamos el filtro*/
					guarda=new JFileChooser(new File(rutaarchivoentrenamiento));
					guarda.addChoosableFileFilter(filtro);
					guarda.setDialogType(JFileChooser.SAVE_DIALOG);
					guarda.setDialogTitle("Elige nombre para guardar el entrenamiento");
					
					/**hacemos visible el dialogoguarda*/
					int cmp=guarda.showSaveDialog(principal);
					
					/**analizamos lo que opcion envia*/
					if(cmp==JFileChooser.APPROVE_OPTION){
						// Only the chosen file's name is kept. The file always goes into
						// rutaarchivoentrenamiento with ".ent" added, so the name "pelota" writes
						// "pelota.ent" there, whatever folder was browsed to.
						String nombrefichero=guarda.getSelectedFile().getName();

						/**escribimos el objeto a disco*/
						guardarObjetoADisco(nombrefichero);
						
					}//fin del if
				}else{
					JOptionPane.showConfirmDialog(null,"Error. Para guardar ha tener un entrenamiento comenzado",
							"Entrenamiento vacío",JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE);
				}
				break;
			case 1://Cargar entrenamiento desde disco
				cargarConfiguracionDesdeDisco();//método para cargar el entrenamiento del disco
				break;

			}//fin del switch
		}//fin del actionPerformed

		/**
		 * Método para cargar un entrenamiento desde fichero
		 */
		public void cargarConfiguracionDesdeDisco(){
			//el filtro para cargar
			FileFilter filtro=new FiltroArchivosCarga();
			JFileChooser carga=new JFileChooser(new File("Entrenamiento"));
			carga.setFileFilter(filtro);
			carga.setDialogType(JFileChooser.OPEN_DIALOG);
			carga.setDialogTitle("Elige el nombre del archivo a cargar");

			int cmp=carga.showOpenDialog(principal);

			if(cmp==JFileChooser.APPROVE_OPTION){

				String nombrefichero=carga.getSelectedFile().getPath();
				
				//lee un fichero a partir del nombre almacenado
				leerArchivoConfiguracionEntrenamiento(nombrefichero);

			}//fin del if
		}//fin del cargarConfiguracionDesdeDisco
		
		/**
		 * Método para leer un entrenamiento de fichero y aplicarlo
		 * @param nombrefichero
		 */
		public void leerArchivoConfiguracionEntrenamiento(String nombrefichero){

			try{
				//Creo una lectura con el nombre del archivo
				FileInputStream f_in=new FileInputStream(nombrefichero);

				//Enlaza la lectura con la objectStream generando un objeto
				ObjectInputStream obj_in=new ObjectInputStream(f_in);

				//Se lee el objeto
				Object obj=obj_in.readObject();
				obj_in.close();

				// Any other serialized type, such as a configuration file, is reported as corrupt
				// and nothing is changed.
				if(obj instanceof ClaseObjetoEntrenamiento){

					ClaseObjetoEntrenamiento claobjent=(ClaseObjetoEntrenamiento)obj;//hacemos un casting del objeto leído

					umbentrenamiento.setText(claobjent.getUmbral().toString());
					jcolor.getJColor().setColor(claobjent.getColor());
					
					claobjentprincipal=claobjent;
					umbentrenamiento.paintAll(umbentrenamiento.getGraphics());
					jcolor.paintAll(jcolor.getGraphics());
					
					// Later saves go to the loaded object's path, and the preview image below is
					// read from it.
					rutaarchivoentrenamiento=claobjent.getRuta();//nos permite obtener la ruta del objeto leído
					JOptionPane.showConfirmDialog(new JFrame(),"El archivo se ha cargado ",
							"Diálogo de información",JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE);
					//se ha cargado un entrenamiento desde archivo
					entrenamientocargado=true;

					// The preview panel is created once and emptied on each later load.
					if(panelvistaprevia!=null){
						//si ha sido cargado con anterioridad se borra el contenido anterior
						panelvistaprevia.removeAll();
					}
					else{
						panelvistaprevia=new JPanel();
					}
					//al salir del modo entrenamiento se oculta
					panelvistaprevia.setVisible(true);
					
					//Incorporamos una imagen de vista previa
					try{
						JLabel pre=new JLabel(new ImageIcon(rutaarchivoentrenamiento+"/imagencarga.jpg"));//imagenvistaprevia
						panelvistaprevia.add(pre);
					}catch (NullPointerException enpe){
						JOptionPane.showConfirmDialog(new JFrame(),"Error: No se pudo leer la imagen de vista previa imagencarga.jpg "+enpe.getMessage(),
								"Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
						System.out.println(enpe.getMessage());
					}
					GridBagConstraints c2=new GridBagConstraints();
					c2.gridy = 1;
					c2.gridx = 1;
					panelvistaprevia.setBorder(new TitledBorder("Vista previa"));
					c2.anchor = GridBagConstraints.EAST;
					c2.fill = GridBagConstraints.NONE;
					c2.insets = new Insets(0,0,0,0);
					c2.gridheight = 1;
					c2.gridwidth = 1;	
					// Adding the panel again moves it rather than duplicating it, because AWT
					// removes a component from its current parent before adding it.
					principal.add(panelvistaprevia,c2);
					
					//Es necesario llamar a los métodos paintAll para que la imagen no sólo se vea cuando se redimensiona la ventana
					panelvistaprevia.paintAll(panelvistaprevia.getGraphics());
					principal.paintAll(principal.getGraphics());
				}else{
					JOptionPane.showConfirmDialog(new JFrame(),"El archivo está corrupto: ",
							"Error",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
				}

			}catch(FileNotFoundException efnfe){
				JOptionPane.showConfirmDialog(new JFrame(),"No se encuentra el archivo:"+efnfe.getMessage(),
						"Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
				efnfe.printStackTrace();
			}catch(IOException eioe){
				JOptionPane.showConfirmDialog(new JFrame(),"Error de I/O:"+eioe.getMessage(),
						"Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);					
				eioe.printStackTrace();
			}
			catch(ClassNotFoundException ecnfe){
				JOptionPane.showConfirmDialog(new JFrame(),"Error:"+ecnfe.getMessage(),
						"Error",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);						
				ecnfe.printStackTrace();
			}
		}//fin del metodo leerArchivoConfiguracionEntrenamiento
		
		/**
		 * Método para guardar entrenamiento en disco
		 * @param nombrefichero
		 */
		public void guardarObjetoADisco(String nombrefichero){
			FileOutputStream outStream;
			try{
				//miramos el color actual para guardarlo
				Color color=jcolor.getColor();
				//creamos un fichero con el nombre del archivo que se elija
				outStream=new FileOutputStream(rutaarchivoentrenamiento+"/"+nombrefichero+".ent");
				ObjectOutputStream objStream=new ObjectOutputStream(outStream);
				// The saved object takes the chooser's current colour and the threshold parsed at
				// click time, not the values held in claobjentprincipal.
				ClaseObjetoEntrenamiento claobjent=new ClaseObjetoEntrenamiento(color,rutaarchivoentrenamiento,umbralentrenamiento);
				
				objStream.writeObject(claobjent);
				objStream.flush();
				objStream.close();
				outStream.close();
				// guardado is set only after a write that raised no IOException. It picks the
				// wording of the question asked when leaving training mode.
				guardado=true;
			}catch(IOException eioe){
				JOptionPane.showConfirmDialog(null,"Error de I/O al escribir a disco: "+eioe.getMessage(),
						"Error",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
			}
		}//fin del metodo guardarObjetoADisco

	}//Fin de la clase Eventoentrenamiento

	/**
	 * Clase para los botones de guardar y cargar configuración
	 *
	 */
	private class EventoConfiguracion implements ActionListener{
		JScrollPane panelscroll;
		JPanelRGB panelrgb;
		
		/**
		 * This constructor is used for the load button. panelscroll and panelrgb are needed only
		 * by command 1.
		 */
		public EventoConfiguracion(JScrollPane panelscroll,JPanelRGB panelrgb){
			
			this.panelscroll=panelscroll;
			this.panelrgb=panelrgb;
		}
		/**
		 * This constructor is used for the save button. Command 1 through such an instance would
		 * find panelrgb null.
		 */
		public EventoConfiguracion(){
			
		}
		@Override
		public void actionPerformed(ActionEvent e){
			int i=Integer.parseInt(e.getActionCommand());

			switch(i){
			
			case 0:
				guardarConfiguracion(ordenes);//se pasa el vector con las ordenes
				break;

			case 1:
				cargarConfiguracionDesdeDisco();//método para cargar la configuración del disco
				break;

			}//fin del switch
			
		}//fin del actionPerformed
		/**
		 * Carga una configuración elegida por el usuario del directorio Configuraciones
		 */
		public void cargarConfiguracionDesdeDisco(){

			JFileChooser carga=new JFileChooser(new File("Configuraciones"));

			carga.setDialogType(JFileChooser.OPEN_DIALOG);
			carga.setDialogTitle("Elige el archivo");

			int cmp=carga.showOpenDialog(principal);
			
			if(cmp==JFileChooser.APPROVE_OPTION){//si se devuelve el OK

				String nombrefichero=carga.getSelectedFile().getPath();//obtenemos la ruta
				
				// Rows are removed before reading, so a missing or unreadable file leaves the
				// panel empty while ordenes keeps its old searches.
				panelrgb.removeAll();//se eliminan componentes previamente existentes
					
					//lee un fichero a partir del nombre almacenado
					leerArchivoConfiguracion(nombrefichero);
				
				// The slider is enabled even when reading failed.
				deselinumdes.setEnabled(true);
			}//fin del if
						
		}//fin del cargarConfiguracionDesdeDisco
		
		/**
		 * Método que lee un archivo de configuración del disco y aplica sus búsquedas y número de descriptores
		 * @param nombrefichero
		 */
		public void leerArchivoConfiguracion(String nombrefichero){

			try{
				//creo una lectura con el nombre del archivo que leemos
				FileInputStream f_in=new FileInputStream(nombrefichero);//ruta elegida, por defecto en ./Configuraciones/

				//enlaza la lectura con la objectStream de leer un objeto
				ObjectInputStream obj_in=new ObjectInputStream(f_in);

				//se lee el objeto
				Object obj=obj_in.readObject();
				obj_in.close();

				if(obj instanceof ObjetoConfiguracion){

					ObjetoConfiguracion objconf=(ObjetoConfiguracion)obj;
					// The loaded vector replaces the field itself. This works because Evento,
					// EventoBotonesVisionado and the save button read the field on each event, and
					// the rows rebuilt below get listeners for the new vector.
					Vector<CaracObjBuscado> vec=objconf.getOrdenes();
	
					//Actualizar el valor del deslizador
					deselinumdes.setValorInicial(objconf.getNumDescriptores());
					
					//el vector leído pasa a ser el vector de ordenes
					ordenes=vec;
					
					deselinumdes.setEnabled(true);

					//construimos visualmente las busquedas para mostrarlo
					creaEInsertaBotonesCambioRGB(panelrgb);

					panelscroll.paintAll(panelrgb.getGraphics());
					
					JOptionPane.showConfirmDialog(new JFrame(),"El archivo se ha cargado ",
							"Diálogo de información",JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE);
					
				}else{
					JOptionPane.showConfirmDialog(new JFrame(),"El archivo está corrupto: ",
							"Error",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
					
				}

			}catch(FileNotFoundException efnfe){
				JOptionPane.showConfirmDialog(new JFrame(),"No se encuentra el archivo:"+efnfe.getMessage(),
						"Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);					
				efnfe.printStackTrace();
			}catch(IOException eioe){
				JOptionPane.showConfirmDialog(new JFrame(),"Error de I/O:"+eioe.getMessage(),
						"Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);					
				eioe.printStackTrace();
			}
			catch(ClassNotFoundException ecnfe){
				JOptionPane.showConfirmDialog(new JFrame(),"Error:"+ecnfe.getMessage(),
						"Error",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);						
				ecnfe.printStackTrace();
			}	
		}//fin del metodo leerArchivoConfiguracion

		/**
		 * Método para guardar la configuración en fichero
		 * @param ordenes referencia al vector con las ordenes de búsqueda
		 */
		public void guardarConfiguracion(Vector<CaracObjBuscado> ordenes){

			//instanciamos a un objeto filechooser
			JFileChooser guarda=new JFileChooser(new File("Configuraciones"));//se abre inicialmente en el directorio "Configuraciones"

			//necesario seleccionar modo guardar
			guarda.setDialogType(JFileChooser.SAVE_DIALOG);
			guarda.setDialogTitle("Elige tu nombre y guarda tu archivo");

			//mostramos el cuadro de diálogo
			int cmp=guarda.showSaveDialog(null);
			
			if(cmp==JFileChooser.APPROVE_OPTION){

				// Unlike training files, the full chosen path is kept and no extension is added.
				String nombrefichero=guarda.getSelectedFile().getPath();//obtenemos la ruta

				if(guardaObjetoADisco(nombrefichero))
					JOptionPane.showConfirmDialog(new JFrame(),"Configuración guardada",
							"Diálogo de información",JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE);	
				else
					JOptionPane.showMessageDialog(null,"Error al guardar.","Error de salvado",JOptionPane.ERROR_MESSAGE);
			}//fin del if
		}//fin del metodo guardarConfiguracion

		/**
		 * Método para guardar un objeto a disco que permita recuperar la informacion tenida en ordenes y el valor del deslizador
		 * @param nombrefichero
		 */
		public boolean guardaObjetoADisco(String nombrefichero){
			boolean valido=false; //antes de saber todo el retorno tiene que ser falso
			FileOutputStream outStream;
			try{
				//creamos un fichero con el nombre del archivo que se elija
				outStream=new FileOutputStream(nombrefichero);//ruta elegida, por defecto en ./Configuraciones/
				
				//objectStream para guardar el objeto outstream
				ObjectOutputStream objStream=new ObjectOutputStream(outStream);
				
				int numdes;
				// A disabled slider saves 100 descriptors instead of its value.
				if(deselinumdes.isEnabled())
					numdes=deselinumdes.getValor();
				else
					numdes=100;
				//obj es el objeto a guardar
				ObjetoConfiguracion obj=new ObjetoConfiguracion(ordenes,numdes);

				//escribimos el objeto a disco
				objStream.writeObject(obj);

				//cerramos todo.
				objStream.flush();
				objStream.close();
				outStream.close();		
				// valido is reached only if every write and close succeeded. Any IOException
				// leaves it false.
				valido=true; //si se guardó bien, entonces vale
				
			}catch(IOException eioe){
				JOptionPane.showConfirmDialog(new JFrame(),"Error de I/O "+eioe.getMessage(),
						"Error",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
			}
		
			return valido;
		}//fin del metodo guardaObjetoADisco

		/**
		 * Método que serializa un objeto a un array de bytes
		 * @param obj
		 * @return
		 * @throws IOException
		 */
		public byte[] getBytes(Object obj) throws IOException {
			ByteArrayOutputStream bos=new ByteArrayOutputStream();
			ObjectOutputStream oos=new ObjectOutputStream(bos);
			
			oos.writeObject(obj);
			oos.flush();
			oos.close();
			bos.close();
			
			// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns
			// everything written.
			return bos.toByteArray();//devuelve los bytes del objeto serializado
		}//fin del metodo getBytes
		
	}//fin de la clase EventoConfiguracion
	
	/**
	 * Clase MouseListenerCambioRGBEntrenamiento implementa MouseListener
	 */
	private class MouseListenerCambioRGBEntrenamiento implements MouseListener{
		/**
		 * Método Clickeado
		 */
		@Override
		public void mouseClicked(MouseEvent arg0) {
		}

		/**
		 * Método introducir
		 */
		@Override
		public void mouseEntered(MouseEvent arg0) {
		}

		/**
		 * Método salir.
		 * Enviará el nuevo RGB al objeto almacenado en ClaseObjetoEntrenamiento
		 */
		@Override
		public void mouseExited(MouseEvent arg0) {
			// The training object takes the chooser colour only when the pointer leaves the
			// chooser. A colour picked without leaving it is not applied until then.
			claobjentprincipal.setColor(jcolor.getColor());
		}

		/**
		 * Método Presionado.
		 */
		@Override
		public void mousePressed(MouseEvent arg0) {
		}

		/**
		 * Método soltar.
		 */
		@Override
		public void mouseReleased(MouseEvent arg0) {
		}

	}//fin de la clase MouseListenerCambioRGBEntrenamiento
	
	/**
	 * Al perder el foco el campo del umbral de entrenamiento, si no está en blanco
	 * se aplica su valor al objeto de entrenamiento
	 *
	 */
	private class EventoEntrenamientoFocusListener implements FocusListener{
		private JTextField umbralentrenamiento;
		
		public EventoEntrenamientoFocusListener(JTextField umbralentrenamiento) {
			this.umbralentrenamiento=umbralentrenamiento;
		}

		@Override
		public void focusGained(FocusEvent arg0) {
		}

		@Override
		public void focusLost(FocusEvent arg0) {
			// Blank text keeps the previous threshold, and trim allows surrounding spaces.
			if(!umbralentrenamiento.getText().equals("")){
				try{
					// A non-numeric value leaves the training object's threshold unchanged, as the
					// message reports.
					claobjentprincipal.setUmbral(Integer.parseInt(umbralentrenamiento.getText().trim()));
				}catch(NumberFormatException enfe){
					enfe.printStackTrace();
					JOptionPane.showMessageDialog(null,"Error al cambiar el umbral. Sólo numeros son permitidos. "+
							"\n Usted introdujo: "+umbralentrenamiento.getText().trim()+"\n La búsqueda será sobre el umbral anterior: "+claobjentprincipal.getUmbral(),"Error de umbral",JOptionPane.ERROR_MESSAGE);
				}
			}
		}

	}//fin de la clase EventoEntrenamientoFocusListener
	
	/**
	 * EventoCambioEstadoEntrenamiento con su correspondiente ItemListener
	 *
	 */
	private class EventoCambioEstadoEntrenamiento implements ItemListener{
		private int mostrado;
		private JPanel panelentrenamiento;
		private JCheckBox entrenamiento;
		private JLabel modoentrenamientocargado;

		public EventoCambioEstadoEntrenamiento(JCheckBox entrenamiento,JButton comenzar,JPanel panelentrenamiento,JLabel modoentrenamientocargado){
			this.panelentrenamiento=panelentrenamiento;
			this.entrenamiento=entrenamiento;
			this.modoentrenamientocargado=modoentrenamientocargado;
			// mostrado is normally 0. It is 1 only between re-ticking the box after a refused exit
			// and the SELECTED event that this causes.
			mostrado=0;	
			GridBagConstraints c=new GridBagConstraints();
			c.fill = GridBagConstraints.NONE;
			c.anchor = GridBagConstraints.WEST;
			c.gridheight = 1;
			c.gridwidth = 2;
			c.gridy = 1;
			c.gridx = 0;
			c.insets = new Insets(0,200,0,0);
			// jcolor is hidden until training starts, and preparaEntrenamiento makes it visible.
			jcolor.setVisible(false);	
			//en la ventana con pestañas el jcolor ya está en el panel de entrenamiento
			if(!preferencias2)
				principal.add(jcolor,c);
		}
		@Override
		public void itemStateChanged(ItemEvent e) {
			
			/*Cuando el check de entrenamiento se active o desactive entonces entrará por aquí para
			 * activar o desactivar funciones de entrenamiento	
			*/
			if(e.getStateChange()==ItemEvent.SELECTED&&!Principal.this.entrenamiento){
				// Every control in the panel is enabled before the flag is set.
				preparaEntrenamiento();
				Principal.this.entrenamiento=true;
				modoentrenamientocargado.setVisible(true);
					
								
			}else{
				// Reached on deselection while training is on and no re-tick is pending. mostrado
				// equal to 1 marks the event produced by ticking the box back.
				if(Principal.this.entrenamiento&&mostrado==0){//pasamos a desactivar el modo entrenamiento
					//debe avisar si no se ha guardado el archivo de entrenamiento si se quieren perder los datos
					if(guardado){//si ha sido guardado previamente el mensaje será distinto
						// Any answer other than YES, including cancel or closing the dialog, keeps
						// training mode.
						int opcion=JOptionPane.showConfirmDialog(principal,"¿Desea salir del modo de entrenamiento?");
						if(opcion==JOptionPane.YES_OPTION){	
							jcolor.setEnabled(false);
							jcolor.setVisible(false);
							
							//deshabilitamos los controles del entrenamiento
							Component componentes[]=panelentrenamiento.getComponents();
							if(panelvistaprevia!=null){
								panelvistaprevia.removeAll();
								panelvistaprevia.setVisible(false);
							}
							// Everything except the checkbox is disabled, so training can be
							// entered again.
							for(int i=0;i<componentes.length;i++){
								if(!componentes[i].equals(entrenamiento)){
									componentes[i].setEnabled(false);
								}
							}
							// Both flags drop, so the next search uses ordenes until training is
							// switched on again.
							Principal.this.entrenamiento=false;
							entrenamientocargado=false;
							modoentrenamientocargado.setVisible(false);
							
						}else{
							// mostrado is set before setSelected(true) because that call fires a
							// second SELECTED event at once. With entrenamiento still true, that
							// event falls to the last branch, which only resets mostrado to 0
							// instead of asking again.
							mostrado=1;
							entrenamiento.setSelected(true);//se vuelve a marcar el checkbox
						}
					}
					else{
						int opcion=JOptionPane.showConfirmDialog(principal,"¿Desea salir del modo de entrenamiento sin guardar el archivo?");
						if(opcion==JOptionPane.YES_OPTION){	
							jcolor.setEnabled(false);
							jcolor.setVisible(false);
							
							//deshabilitamos los controles del entrenamiento
							Component componentes[]=panelentrenamiento.getComponents();
							if(panelvistaprevia!=null){
								panelvistaprevia.setVisible(false);
								panelvistaprevia.removeAll();
							}
							for(int i=0;i<componentes.length;i++){
								if(!componentes[i].equals(entrenamiento)){
									componentes[i].setEnabled(false);
								}
							}
							Principal.this.entrenamiento=false;
							entrenamientocargado=false;
							modoentrenamientocargado.setVisible(false);
							
							// Only this branch clears guardado. After leaving a saved session, the
							// next exit asks the shorter question.
							guardado=false;
						}else{
							// As in the saved case, the flag must be 1 before the checkbox is
							// ticked again, so the event this causes is swallowed.
							mostrado=1;
							entrenamiento.setSelected(true);//se vuelve a marcar el checkbox
						}
					}
				}else{//al volver a marcar el checkbox se recibe un evento más que no debe desactivar el entrenamiento
					if(mostrado==1)
						mostrado=0;
					
				}
			}
			
			
		}

		private void preparaEntrenamiento() {
			Component componentes[]=panelentrenamiento.getComponents();
			for(int i=0;i<componentes.length;i++){
				componentes[i].setEnabled(true);
			}
			
			jcolor.setVisible(true);
			// pack makes room for jcolor, which has just become visible, and paintAll draws it at
			// once.
			principal.pack();
			principal.paintAll(principal.getGraphics());
		}
		
	}//fin de la clase eventoCambioEstadoEntrenamiento
}//fin de la clase principal
