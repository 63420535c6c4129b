package entrenamiento;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeMap;

/**
* Clase que servirá para serializar y desserializar los descriptores de nuestros objetos de entrenamiento.
*/
public class ContenedorDescriptores implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Key-ordered map whose values are lists of descriptor vectors; the constructor and getter
	 * share the same map reference.
	 */
	private TreeMap<Integer, ArrayList<ArrayList<Double>>> descriptores;

	public ContenedorDescriptores(TreeMap<Integer, ArrayList<ArrayList<Double>>> descriptores)
	{
	this.descriptores = descriptores;
	}

	// GETTERS.
	public TreeMap<Integer, ArrayList<ArrayList<Double>>> getTreeMap()
	{
	return this.descriptores;
	}

}
