package interfaz;

import java.io.Serializable;

/**
 * Características de una búsqueda: la figura (0-4), el color elegido (5-8),
 * el umbral y las componentes RGB del color buscado.
 *
 */
public class CaracObjBuscado implements Serializable {
	/**
	 * Fixed value, so stored objects stay readable as long as the fields keep their shape.
	 */
	private static final long serialVersionUID = 1L;
	/** 0=Triángulo,1=Cuadrado,2=Círculo,3=Rectángulo,4=Puente */
	private int objeto;
	/** 5=Rojo,6=Amarillo,7=Verde,8=Azul */
	private int color;
	private int umbral;
	private int red;
	private int green;
	private int blue;

	/**
	 * Nothing is range-checked: objeto and color are stored as given.
	 */
	public CaracObjBuscado(int objeto, int color, int umbral, int red, int green, int blue) {
		this.objeto = objeto;
		this.color = color;
		this.umbral = umbral;
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public int getObjeto() {
		return objeto;
	}

	public int getColor() {
		return color;
	}

	public int getUmbral() {
		return umbral;
	}

	public int getRed() {
		return red;
	}

	public int getGreen() {
		return green;
	}

	public int getBlue() {
		return blue;
	}

	public void setUmbral(int umbral) {
		this.umbral = umbral;
	}

	public void setRed(int red) {
		this.red = red;
	}

	public void setGreen(int green) {
		this.green = green;
	}

	public void setBlue(int blue) {
		this.blue = blue;
	}

	/**
	 * Cambia las tres componentes del color buscado
	 */
	public void setColor(int red, int green, int blue) {
		// Only the RGB components change; the color code set in the constructor stays.
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
