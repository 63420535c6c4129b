/*
 * Checks for three Windows dependencies and offers to install any that are missing. The checks run
 * in a fixed order: JMF, then JAI, then JAI ImageIO. For each one, the constructor tests a fixed
 * directory, and if it is absent it asks the user whether to launch the bundled installer
 * executables. Each question is independent, so declining one still leads to the next check. main
 * only builds an instance, because all the work happens in the constructor.
 */
package instalador;

import java.io.File;

import javax.swing.JOptionPane;

public class Instalador {
	
		public Instalador()
	  { 
		
		if (!(compruebaJMF()))
		  {
			// si JMF no  instalada, opcion de instalarla
			Object[] options = {"Si, la instalar\u00e9", "No, cancelar\u00e9 la instalaci\u00f3n"};
			// The dialog highlights "No" as its default. Only index 0, the first button, triggers
			// installation; choosing "No" (1) or closing the window (-1) skips it.
			int opcion = JOptionPane.showOptionDialog ( null,
					"Parece que el API Java Media FrameWork no est\u00e1 instalada," +
					" o no lo est\u00e1 en su directorio habitual. " +
					"\u00bfDesea instalarla? ", 
					"Dependencia necesaria no instalada",
					JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE,
					null, options, options[1]);
			
			if (opcion == 0)
			instalaJMF();
			
		  }
		if(!(compruebaJAI()))
			{
			// si JAI no instalada, opcion de instalarla
			Object[] options = {"Si, la instalar\u00e9", "No, cancelar\u00e9 la instalaci\u00f3n"};
			int opcion = JOptionPane.showOptionDialog ( null,
				"Parece que el API Java Advanced Imaging no est\u00e1 instalada, " +
				"o no lo est\u00e1 en su directorio habitual. " +
				"\u00bfDesea instalarla? ", 
				"Dependencia necesaria no instalada",
				JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null, options, options[1]);

			if (opcion == 0)
			instalaJAI();
	  		}
		if(!(compruebaJAIImageIO()))
			{
			// si JAI ImageIO no instalada, opcion de instalarla
			Object[] options = {"Si, la instalar\u00e9", "No, cancelar\u00e9 la instalaci\u00f3n"};
			int opcion = JOptionPane.showOptionDialog ( null,
				"Parece que el API JAI-ImageIO no est\u00e1 instalada, " +
				"o no lo est\u00e1 en su directorio habitual. " +
				"\u00bfDesea instalarla? ", 
				"Dependencia necesaria no instalada",
				JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null, options, options[1]);

			if (opcion == 0)
			instalaJAIImageIO();
	  		}
	  
  }//Instanciador
		
	/**
	 * Presence is judged only by whether the fixed install directory exists. Its contents are not
	 * inspected, so an empty folder counts as installed.
	 */
	public boolean compruebaJMF()
	{
	boolean instalado = true;	
	File direc = new File("C:\\Archivos de programa\\JMF2.1.1e");  
	if (!direc.exists()) 
	 instalado = false;
	return instalado;
	}
	
	public void instalaJMF()
	{
	Runtime aplicacion = Runtime.getRuntime();
	try {
	// exec starts the installer and returns at once without waiting for it to finish. Any
	// exception from launching is shown in an error dialog instead of propagating.
	aplicacion.exec("C:/Archivos de programa/Endouelico/ejecutables/jmf-2_1_1e-windows-i586.exe");	
	}
	catch (Exception e) {
	JOptionPane.showMessageDialog(null, "Error de IO." + e.getMessage(), "Error entrada/salida", JOptionPane.ERROR_MESSAGE);	
	}	
	}
	
	public boolean compruebaJAI()
	{
	boolean instalado = true;	
	File direc = new File("C:\\jai-1_1_2_01");  
	if (!direc.exists()) 
		 instalado = false;
	return instalado;
	}
	
	public boolean compruebaJAIImageIO()
	{
	boolean instalado = true;	
	File direc = new File("C:\\Archivos de programa\\Sun Microsystems\\JAI Image IO Tools 1.1\\lib");  
	if (!direc.exists()) 
		 instalado = false; 	
	return instalado;
	}
	
	public void instalaJAI(){
	Runtime aplicacion = Runtime.getRuntime();	
	try {
	// The three installers are started one after another without waiting, so they may run
	// concurrently. If one launch throws, the catch ends the method and the remaining ones are not
	// started.
	aplicacion.exec("C:/Archivos de programa/Endouelico/ejecutables/jai-1_1_2_01-lib-windows-i586.exe");
	aplicacion.exec("C:/Archivos de programa/Endouelico/ejecutables/jai-1_1_2_01-lib-windows-i586-jdk.exe");
	aplicacion.exec("C:/Archivos de programa/Endouelico/ejecutables/jai-1_1_2_01-lib-windows-i586-jre.exe");
	}
	catch (Exception e) {
	JOptionPane.showMessageDialog(null, "Error de ejecuci\u00f3n." + e.getMessage(), "Error entrada/salida", JOptionPane.ERROR_MESSAGE);	
	}	
	}
	
	public void instalaJAIImageIO()
	{
	Runtime aplicacion = Runtime.getRuntime();	
	try {
	// Same pattern as the JAI installers: the first failing launch skips the rest.
	aplicacion.exec("C:/Archivos de programa/Endouelico/ejecutables/jai_imageio-1_1-lib-windows-i586-jdk.exe");
	aplicacion.exec("C:/Archivos de programa/Endouelico/ejecutables/jai_imageio-1_1-lib-windows-i586-jre.exe");
	aplicacion.exec("C:/Archivos de programa/Endouelico/ejecutables/jai_imageio-1_1-lib-windows-i586.exe");
	}
	catch (Exception e) {
	JOptionPane.showMessageDialog(null, "Error de ejecuci\u00f3n." + e.getMessage(), "Error entrada/salida", JOptionPane.ERROR_MESSAGE);	
	}	
	}
	
	public static void main(String[]args)
	{
	new Instalador();	
	}
	
}
