package extras;

import interfaz.CaracObjBuscado;

import java.io.Serializable;
import java.util.Vector;

/**
 * Esta clase define un objeto el cual encapsula las órdenes del vector de selección, la cual debe
 * ser serializable con el fin de volcarlo a disco con ObjectOutputStream.
 * <br><br>
 * Para facilitar la escritura/lectura de la información serializada, además de la colección de
 * selecciones del usuario se incluye el número de descriptores
 * <br>
 *
 */
public class ObjetoConfiguracion implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Every element must be Serializable too, or writing this object with ObjectOutputStream
	 * fails.
	 */
	private Vector <CaracObjBuscado> ordenes;
	/** Número de descriptores con el que se trabaja **/
	private int numdescriptores;
	/**
	 * @param ordenes el vector con las órdenes a almacenar
	 * @param numdescriptores el número de descriptores
	 */
	public ObjetoConfiguracion(Vector <CaracObjBuscado> ordenes,int numdescriptores){
		// The vector is kept by reference; later edits by the caller change what is serialized.
		this.ordenes=ordenes;
		this.numdescriptores=numdescriptores;
	}
	/**
	 * @return miembro numdescriptores
	 */
	public int getNumDescriptores(){
		return numdescriptores;
	}
	/**
	 * @return miembro ordenes
	 */
	public Vector <CaracObjBuscado> getOrdenes(){
		return ordenes;
	}
	
}
