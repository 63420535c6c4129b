package entrenamiento;

import java.awt.Color;
import java.io.Serializable;

/**
 * Clase que servirá para serializar y desserializar la información de 
 * nuestros objetos de entrenamiento.
 */
public class ClaseObjetoEntrenamiento implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Field name differs from the accessors, which call it ruta.
	 */
	private String fichero;
	private Color color;
	private Integer umbral;

	// CONSTRUCTOR.
	public ClaseObjetoEntrenamiento(Color color, String ruta, int umbral) {
		this.fichero = ruta;
		this.color = color;
		// Auto-boxed into an Integer; the getter can return null only if set that way after
		// deserialization.
		this.umbral = umbral;
	}

	// GETTERS & SETTERS.
	public Color getColor() {
		return color;
	}

	public String getRuta() {
		return fichero;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public void setRuta(String ruta) {
		this.fichero = ruta;
	}

	public void setUmbral(int umbral) {
		this.umbral = umbral;
	}

	public Integer getUmbral() {
		return umbral;
	}

}
