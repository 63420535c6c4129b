package torleNor;

import mimefen.DFTFourierUNI;
import mimefen.FFTUniDi;

import entrenamiento.ClaseObjetoEntrenamiento;
import entrenamiento.ContenedorDescriptores;

import excepciones.FiguraEnBordesException;
import excepciones.NoRGBMatchingException;
import excepciones.PuntoInicioException;

import extras.Borde;
import extras.ObjetoBinarizar;

import interfaz.CaracObjBuscado;
import interfaz.DeslizadorEligeNumeroDescriptores;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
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
 * Clase que encapsula la búsqueda exhaustiva,es decir,cuando el usuario desea buscar todos los
 * objetos de una imagen
 */
public class BusquedaExhaustiva 
{
    private String rutaentrenamiento;
    private ClaseObjetoEntrenamiento claobjent=null;
    private DeslizadorEligeNumeroDescriptores deselinumdes=null;
    private JPanel localizarpanel,segmentapanel,conexaspanel;
    private JPanel contenidolocalizar,contenidosegmentado,contenidoconexas;
    private ArrayList<JPanel> listapaneles;
    
    /**
     * Constructor de la clase,para instanciarlo se requiere el objeto clase clobjent con sus
     * descriptores.
     * @param clobjent-Objeto ClaseObjetoEntrenamiento que contiene los atributos y descriptores de
     * Fourier necesarios para las clases patrón de objetos.
     * @param rutaentrenamiento-Ruta donde se almacenan los archivos de entrenamiento.
     * @param deselinumdes-Deslizador del que se recupera el número de descriptores a comparar
    */
    public BusquedaExhaustiva(ClaseObjetoEntrenamiento clobjent,String rutaentrenamiento,DeslizadorEligeNumeroDescriptores deselinumdes)
    {
        claobjent=clobjent;
        this.deselinumdes=deselinumdes;
        this.rutaentrenamiento=rutaentrenamiento;
        Color color=claobjent.getColor();
        int red=color.getRed();
        int blue=color.getBlue();
        int green=color.getGreen();
        try
        {
            // The search starts at coordinates (0,0) and uses the threshold and RGB values stored
            // with the trained class. Exceptions are only printed, so a failed search still leaves
            // a constructed object.
            buscarObjeto(new CaracObjBuscado(0,0,claobjent.getUmbral(),red,green,blue));
        }
        catch(PuntoInicioException epie)
        {
            epie.printStackTrace();
        }
        catch(NoRGBMatchingException enrgbme)
        {
            enrgbme.printStackTrace();
        }
    }
    
    /**
     * This constructor never sets rutaentrenamiento, so distanciaEuclidea reads the figure
     * database, BaseDatos/<figura>/descriptores.fou relative to the working directory.
     */
    public BusquedaExhaustiva(List<CaracObjBuscado> ordenes,DeslizadorEligeNumeroDescriptores deselinumdes)
    {
        this.deselinumdes=deselinumdes;
        try
        {
            // Each order runs in sequence. The first PuntoInicioException or
            // NoRGBMatchingException stops all remaining orders, because the try block wraps the
            // whole loop.
            Iterator<CaracObjBuscado> it=ordenes.iterator();
            while(it.hasNext())
                buscarObjeto(it.next());
         }
         catch(PuntoInicioException epie)
         {
                epie.printStackTrace();
         }
         catch(NoRGBMatchingException enrgbme)
         {
                enrgbme.printStackTrace();
        }
    }
    /** Este método se encarga de buscar el objeto en la imagen capturada: la binariza, recorre su
    * borde, calcula los descriptores de Fourier normalizados y los compara con los de la base de
    * datos.<br>
    * Además,también marca en la imagen el objeto localizado.
     * @param carobjbus
     * @throws excepciones.NoRGBMatchingException
     * @throws excepciones.PuntoInicioException
    */
        public void buscarObjeto(CaracObjBuscado carobjbus) throws NoRGBMatchingException,PuntoInicioException
        {
            try
            {
                // The panels are rebuilt on every call. Each search therefore shows its own three
                // image panels, and the contenido panels must exist before the images below are added to
                // them.
                inicializaPaneles();
                int red=carobjbus.getRed();
                int blue=carobjbus.getBlue();
                int green=carobjbus.getGreen();
                int umbral=carobjbus.getUmbral();
                // The frame is always read from this fixed relative path under the working
                // directory. If it is missing, the catch below shows a dialog and nothing is added
                // to the panels.
                FileInputStream fis=new FileInputStream("Imagenes/Capturadas Web Cam/Captura.jpg");
                ObjetoBinarizar objbin= TratamientoImagenes.binarizarEntrenamiento(fis,red,green,blue,umbral);
                int[] pixorigen=objbin.getPixeles();
                contenidoconexas.add(new JLabel(new ImageIcon(TratamientoImagenes.pixelesAImagen(pixorigen))));
                int[][] matriz=TratamientoImagenes.detectorBordesCanny(pixorigen);
                // The start point is checked only after the Canny matrix is built. A value of -1
                // in either coordinate means binarization found no pixel of the requested colour,
                // and tracing the border cannot start.
                if(objbin.getPx()==-1||objbin.getPy()==-1)
                    throw new PuntoInicioException();
                Borde b=TratamientoImagenes.recorrerBorde(objbin.getPx(),objbin.getPy(),matriz,pixorigen);
                contenidosegmentado.add(new JLabel(new ImageIcon(TratamientoImagenes.pixelesAImagen(pixorigen))));
                ArrayList<Double> real=b.getReal();
                ArrayList<Double> imag=b.getImag();
                int vsize = real.size();                          
                // A contour whose length is a power of two (for example 128 or 256 points) goes
                // through the FFT path. Any other length uses the direct DFT on the original
                // boundary lists, so both paths return real and imaginary lists of the same
                // length.
                if(TratamientoImagenes.esPotenciaDeDos(vsize))
                {
                    FFTUniDi fft=new FFTUniDi(real,imag);
                    real=fft.getReal();
                    imag=fft.getImaginario();
                }
                else
                {
                    DFTFourierUNI dft = new DFTFourierUNI(b.getReal(),b.getImag());
                    real=dft.getReal();
                    imag=dft.getImaginario();
                }
                // The transform runs before this check, so a short contour is still transformed,
                // then rejected. Any contour under 100 points ends the search here. Because the
                // default comparison limit is also 100, this threshold keeps those index reads
                // within range.
                if(vsize<100)
                    //Contorno demasiado corto para compararlo con la base de datos
                    throw new NoRGBMatchingException("El RGB no coincide o el objeto está demasiado lejos. " +
                                                "La búsqueda ha sido infructuosa");
                // Every later descriptor is divided by this modulus, so all values come out
                // relative to the last coefficient (index vsize-1), where the clockwise contour
                // puts its energy. For example, moduli 2.0 and 4.0 at index 2 and at the last index
                // become 0.5 and 1.0. Index 0 is never normalized and keeps its raw real part.
                double f1=Math.sqrt(Math.pow(real.get(vsize-1),2)+Math.pow(imag.get(vsize-1),2));                    
                for(int i=1;i<vsize;i++)
                {
                    double vreal=real.get(i).doubleValue();
                    double vimag=imag.get(i).doubleValue();
                    double pe=Math.sqrt(Math.pow(vreal,2)+Math.pow(vimag,2));
                    //Normalización respecto al módulo del último descriptor
                    pe=pe/f1;
                    // Only the real list is overwritten with the normalized modulus. The imaginary
                    // list keeps the raw transform values, and imag.get(0) is still read below for
                    // the figure location.
                    real.set(i,pe);
                }
                distanciaEuclidea(real,vsize,carobjbus.getObjeto());
                contenidolocalizar.add(new JLabel(new ImageIcon(
                    TratamientoImagenes.pixelesAImagen(
                    TratamientoImagenes.obtieneLocalizacionFigura(pixorigen,real.get(0),imag.get(0))))));
                            }
            catch(FileNotFoundException efnfe)
            {
               efnfe.printStackTrace();
               JOptionPane.showConfirmDialog(new JFrame(),"Error: Archivo no encontrado "+efnfe.getMessage(),
                       "Error",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
            }
            catch(FiguraEnBordesException efebe)
            {
               efebe.printStackTrace();
            }
          }
    /**
     * Algoritmo de distancia Euclidea,mide la distancia desde el vector de descriptores del objeto
     * pasado como parámetro al vector de objetos indicado.
     * @param descriptores- ArrayList de objetos Double con los descriptores del objeto capturado.
     * @param cont- Número de descriptores del objeto capturado.
     * @param objeto- 0=Triangulo,1=Cuadrado,2=Circulo,3=Rectangulo,4=Puente
     * @return double-valor Mínimo de la distancia euclidea
    */
    public double distanciaEuclidea(ArrayList<Double> descriptores,int cont,int objeto)
    {
        String[] directorio=new String[]{"triangulo","cuadrado","circulo","rectangulo","puente"};
        // The starting value is Integer.MAX_VALUE, so any real distance is smaller. If no arrays
        // are found, this value is what gets displayed and returned.
        double distanciaminima=Integer.MAX_VALUE;
        double distancia=0.0;
        String ruta=null;
        // With no training path, the object index chooses the subdirectory: index 0 maps to
        // "triangulo" and index 4 to "puente". An index outside 0..4 throws
        // ArrayIndexOutOfBoundsException.
        if(rutaentrenamiento==null)
            ruta="BaseDatos/"+directorio[objeto]+"/descriptores.fou";
        else
            ruta=rutaentrenamiento+"/descriptores.fou";
        HashMap<Integer,ArrayList<ArrayList<Double>>> hasharraysacomparar = leerArchivoDescriptoresDesdeDisco(ruta,descriptores);
        // Key 0 holds the closest size at or below the contour length, or the next larger size if
        // nothing smaller exists. Key 1 is filled only when both neighbours exist.
        for(int i=0;i<=1;i++)
        {
           ArrayList<ArrayList<Double>> arrays=hasharraysacomparar.get(i);
           if(arrays!=null)
           {
                for(int j=0;j<arrays.size();j++)
                {
                    distancia=comparaArrayLists(descriptores,cont,arrays.get(j));
                    if(distancia<distanciaminima)
                        distanciaminima=distancia;
                }
           }
        }
            TratamientoImagenes.muestraPanelImagenes(listapaneles,distanciaminima);
        return distanciaminima;
    }
    /**
     * Algoritmo recuperador y lector del archivo de descriptores en disco.
     * @param ruta-Ruta de disco donde se ubica el archivo de descriptores del objeto a comparar en
     * disco
     * @param key- Arraylist de objetos double donde se encuentra el vector de descriptores a comparar
     * con los vectores de descriptores límites (minimo y máximo) presentes en el archivo de
     * descriptores en disco.
     * @return HashMap-Mapa de mapas de arrays donde se almacenan las comparaciones necesarias con el
     * vector de descriptores pasado como parámetro
    */
    public HashMap<Integer,ArrayList<ArrayList<Double>>> leerArchivoDescriptoresDesdeDisco(String ruta,ArrayList<Double> key)
    {
        HashMap<Integer,ArrayList<ArrayList<Double>>> hasharraysacomparar = new HashMap<Integer,ArrayList<ArrayList<Double>>>();        
        try
        {
            FileInputStream f_in = new FileInputStream (ruta);
            ObjectInputStream obj_in = new ObjectInputStream (f_in);
            Object obj = obj_in.readObject();
            obj_in.close();
            // Any other deserialized type shows a dialog and returns an empty map, so the caller
            // finds no arrays to compare.
            if (obj instanceof ContenedorDescriptores)
            {
                ContenedorDescriptores condes=(ContenedorDescriptores)obj;
                TreeMap<Integer,ArrayList<ArrayList<Double>>>descriptoresbd=condes.getTreeMap();
                //Solo recuperamos el Treemap con el valor sizekey más el posterior y el anterior
                int sizekey=key.size();
                if(descriptoresbd.containsKey(sizekey))
                    hasharraysacomparar.put(0,descriptoresbd.get(sizekey));
                else
                {
                    boolean enc=false;
                    boolean encclavemenor=false;
                    int i=sizekey-1;
                    // firstKey and lastKey throw NoSuchElementException on an empty TreeMap. That
                    // exception is not among those caught here.
                    while(i>=descriptoresbd.firstKey().intValue()&& (!encclavemenor))
                    {
                            if(descriptoresbd.containsKey(i))
                            {
                                encclavemenor=true;
                                hasharraysacomparar.put(0,descriptoresbd.get(i));
                            }
                            i--;
                    }
                    i=sizekey+1;
                    while(i<=descriptoresbd.lastKey().intValue() && !enc)
                    {
                            if(descriptoresbd.containsKey(i))
                            {
                                enc=true;
                                Integer clave=null;
                                if(encclavemenor)
                                    clave=1;
                                else
                                    clave=0;
                                hasharraysacomparar.put(clave,descriptoresbd.get(i));
                            }
                            i++;
                    }
                }        
            }
            else 
                JOptionPane.showConfirmDialog(new JFrame(),"El archivo está corrupto: ",
                    "Error",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
            } 
        catch(FileNotFoundException efnfe)
        {
            JOptionPane.showConfirmDialog(new JFrame(),"No se encuentra el archivo:"
                    +efnfe.getMessage(),"Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
            efnfe.printStackTrace();
        }
        catch(IOException eioe)
        {
            JOptionPane.showConfirmDialog(new JFrame(),"Error de I/O:"+eioe.getMessage(),
                    "Error de I/O",JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
            eioe.printStackTrace();
        }
        catch(ClassNotFoundException ecnfe)
        {
            JOptionPane.showConfirmDialog(new JFrame(),"Error:"+ecnfe.getMessage(),"Error",
                    JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
            ecnfe.printStackTrace();
        }
        // On every error path the map returned is empty rather than null.
        return hasharraysacomparar;
    }
    /**
    *  Compara dos arraylist,uno superior y otro inferior. El orden en que se envien es importante.<br>
    *  Establece las sumas necesarias para comparar el peso de los distintos descriptores. Si el
    *  número de descriptores es insuficiente avisa al usuario en lugar de propagar la
    *  <i>indexoutofbounds exception</i>.
    * @param descriptores-ArrayList de Double con los descriptores del objeto con el que se desea
    * realizar la comparación.
    * @param sizedescriptores-Número de descriptores que va a comparar la distancia Euclidea.
    * @param desbasedatos-ArrayList de Double con los descriptores de las base de datos (los que se
    * comparan con los descriptores del objeto capturado).
    * @return double-distancia entre los dos vectores de descriptores
    */
    public double comparaArrayLists(ArrayList<Double>descriptores,int sizedescriptores,ArrayList<Double>desbasedatos)
    {
        double sumxy=0.0;
        double des=0.0;
        int sizebasedatos=desbasedatos.size();
        // The pattern keeps at most three fractional digits. Parsing uses the default locale,
        // whose decimal separator matches the one used by format.
        DecimalFormat df = new DecimalFormat("##.###");
        if(sizedescriptores==sizebasedatos)
        {
            des=0.0;
            double desbd=0.0;
            int limite=0;
            // The first call sets up the slider: a minimum of 100, a maximum equal to the shorter
            // of the two vectors, and then enables it. That call always compares 100 descriptors,
            // and later calls use the slider value.
            if(deselinumdes.isEnabled())
                limite=deselinumdes.getValor();
            else
            {
                deselinumdes.setMinimo(100);
                deselinumdes.setValorInicial(limite);
                deselinumdes.setMaximo(menorDeDos(sizebasedatos,sizedescriptores));
                deselinumdes.setEnabled(true);
                limite=100;
            }
            //Como en la otra rama, desde el índice 2: el 0 es el término de posición
            for(int i=2;i<limite;i++)
            {
                try
                {
                    des=descriptores.get(i).doubleValue();
                    desbd=desbasedatos.get(i).doubleValue();
                }
                catch(IndexOutOfBoundsException eioobe)
                {
                    JOptionPane.showMessageDialog(null,"" +
                    "Número de descriptores incorrecto.Limite el número " +
                    "desde el control Pulidor "+eioobe.getMessage(),"Error de umbral",JOptionPane.ERROR_MESSAGE);
                    eioobe.printStackTrace();
                    break;
                }
                String ayuda=df.format(des);
                try
                {
                    des=df.parse(ayuda).doubleValue();
                }
                catch(ParseException epe)
                {
                    epe.printStackTrace();
                }
                ayuda=df.format(desbd);
                try
                {
                    desbd=df.parse(ayuda).doubleValue();
                }
                catch(ParseException epe)
                {
                    epe.printStackTrace();
                }
                sumxy=sumxy+Math.pow(Math.abs(des-desbd),2);
            }
            sumxy=Math.sqrt(sumxy);
            String ayuda=df.format(sumxy);
            try
            {
                sumxy=df.parse(ayuda).doubleValue();
            }
            catch(ParseException epe)
            {
                epe.printStackTrace();
            }
        }
        else
        {
            int limite=0;
            if(deselinumdes.isEnabled())
                limite=deselinumdes.getValor();
            else
            {
                deselinumdes.setMinimo(100);
                deselinumdes.setMaximo(menorDeDos(sizebasedatos,sizedescriptores));
                deselinumdes.setValorInicial(limite);
                deselinumdes.setEnabled(true);
                limite=100;
            }
            // In this branch the loop starts at 2, so indices 0 and 1 are left out of the sum.
            // If either list is too short for the limit, a dialog is shown once and the distance
            // covers the descriptors compared until then.
            for(int i=2;i<limite;i++)
            {
                double desbd=0.0;
                try
                {
                    des=descriptores.get(i).doubleValue();
                    desbd=desbasedatos.get(i).doubleValue();
                }
                catch(IndexOutOfBoundsException eioobe)
                {
                    JOptionPane.showMessageDialog(null,"" +
                    "Número de descriptores incorrecto.Limite el número " +
                    "desde el control Pulidor "+eioobe.getMessage(),"Error de umbral",JOptionPane.ERROR_MESSAGE);
                    eioobe.printStackTrace();
                    break;
                }
                // Both values are rounded to three decimals through the format and parse round
                // trip before squaring. For example, 0.12345 becomes 0.123.
                String ayuda=df.format(des);
                try
                {
                    des=df.parse(ayuda).doubleValue();
                }
                catch(ParseException epe)
                {
                    epe.printStackTrace();
                }
                ayuda=df.format(desbd);
                try
                {
                    desbd=df.parse(ayuda).doubleValue();
                }
                catch(ParseException epe)
                {
                    epe.printStackTrace();
                }
                sumxy=sumxy+Math.pow(Math.abs(des-desbd),2);
            }
            // The result is the square root of the summed squared differences, rounded to three
            // decimals. For example, differences of 0.3 and 0.4 give 0.5.
            sumxy=Math.sqrt(sumxy);
            String ayuda=df.format(sumxy);
            try
            {
                sumxy=df.parse(ayuda).doubleValue();
            }
            catch(ParseException epe)
            {
                epe.printStackTrace();
            }
        }
        return sumxy;
    }
    /**
     * Método para ofrecer el número menor,cuando queremos evitar que se produzca el error de
     * <i>arrayindexoutofbounds exception</i> en el array descriptores.
     * @param sizebasedatos-int con el tamaño del array del objeto base.
     * @param sizedescriptores-int con el tamaño del array del objeto a identificar. 
     * @return int-Número de interaciones que se podrán realizar para comparar los dos arrays,el de
     * la base de datos y el del objeto.
    */
    public int menorDeDos(int sizebasedatos,int sizedescriptores){
        // When the sizes are equal, either one is returned.
        if(sizebasedatos<sizedescriptores)
            return sizebasedatos;
        else
            return sizedescriptores;
    }
    
    public void inicializaPaneles()
    {
        // The order localization, segmentation, components is the order in which
        // muestraPanelImagenes receives the panels. contenidolocalizar, contenidosegmentado and
        // contenidoconexas are the scrolled contents of each one.
        listapaneles=new ArrayList<JPanel>(3);
        contenidolocalizar=new JPanel();
        contenidosegmentado=new JPanel();
        contenidoconexas=new JPanel();
        localizarpanel=new JPanel();
        segmentapanel=new JPanel();
        conexaspanel=new JPanel();
        JScrollPane scroll1=new JScrollPane(contenidolocalizar,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                            JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        scroll1.setPreferredSize(new Dimension(320,240));
        JScrollPane scroll2=new JScrollPane(contenidosegmentado,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                            JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
         scroll2.setPreferredSize(new Dimension(320,240));
        JScrollPane scroll3=new JScrollPane(contenidoconexas,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                            JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        scroll3.setPreferredSize(new Dimension(320,240));
        localizarpanel.setLayout(new BorderLayout());
        localizarpanel.setBackground(new Color(155,155,0));
        segmentapanel.setLayout(new BorderLayout());
        segmentapanel.setBackground(Color.white);
        conexaspanel.setLayout(new BorderLayout());
        conexaspanel.setBackground(new Color(155,155,0));
        Font f1=new Font(Font.DIALOG,Font.BOLD,30);
        try
        {
            // getResource returns null when the icon is missing, and ImageIcon then throws the
            // NullPointerException caught below. In that case the panel gets neither its title nor
            // its scroll pane.
            JLabel titulo1=new JLabel("Objetos y localización final",new ImageIcon(getClass().getResource("/Iconos/localizar.jpeg")),
                JLabel.CENTER);
            titulo1.setOpaque(true);
            titulo1.setBackground(Color.white);
            titulo1.setBorder(new BevelBorder(BevelBorder.RAISED));
            titulo1.setFont(f1);        
            localizarpanel.add(titulo1,BorderLayout.NORTH);
            localizarpanel.add(scroll1,BorderLayout.CENTER);
        }
        catch(NullPointerException enpe)
        {
            JOptionPane.showMessageDialog(null,"Error: No se pudo leer la imagen de los archivos de recursos " +
                "localizar.jpeg: "+enpe.getLocalizedMessage(),"Error de umbral",JOptionPane.ERROR_MESSAGE);
            System.out.println(enpe.getMessage());
        }
        try
        {
            JLabel titulo2=new JLabel("Objetos segmentados",new ImageIcon(getClass().getResource("/Iconos/Segmentacion_objeto_capturado.jpeg")),
                JLabel.CENTER);
            titulo2.setBackground(Color.white);
            titulo2.setOpaque(true);
            titulo2.setBorder(new BevelBorder(BevelBorder.RAISED));
            titulo2.setFont(f1);
            segmentapanel.add(titulo2,BorderLayout.NORTH);
            segmentapanel.add(scroll2,BorderLayout.CENTER);
        }
        catch(NullPointerException enpe)
        {
            JOptionPane.showMessageDialog(null,"Error: No se pudo leer la imagen de los archivos de recursos " +
                "Segmentacion_objeto_capturado.jpeg: "+enpe.getLocalizedMessage(),"Error de umbral",JOptionPane.ERROR_MESSAGE);
            System.out.println(enpe.getMessage());
        }
        try
        {
            JLabel titulo3=new JLabel("Componentes conexas",new ImageIcon(getClass().getResource("/Iconos/componentes_conexas_aisladas.jpeg")),
                JLabel.CENTER);
            titulo3.setBackground(Color.white);
            titulo3.setOpaque(true);
            titulo3.setBorder(new BevelBorder(BevelBorder.RAISED));
            titulo3.setFont(f1);
            conexaspanel.add(titulo3,BorderLayout.NORTH);
            conexaspanel.add(scroll3,BorderLayout.CENTER);
        }
        catch(NullPointerException enpe)
        {
            JOptionPane.showMessageDialog(null,"Error: No se pudo leer la imagen de los archivos de recursos " +
                "componentes_conexas_aisladas.jpeg: "+enpe.getLocalizedMessage(),"Error de umbral",JOptionPane.ERROR_MESSAGE);
            System.out.println(enpe.getMessage());
        }
        listapaneles.add(localizarpanel);
        listapaneles.add(segmentapanel);
        listapaneles.add(conexaspanel);
    }
}
