package extras;

import java.util.ArrayList;

/**Esta clase se utiliza como objeto unidad para almacenar en el chaincode del borde la imagen
 * teniendo en cuenta un punto de origen.
 * <br>
 * La función de este objeto es almacenar en dos ArrayLists la parte real &.<br>imaginaria de la chaincode
 * <br>
 *
 */
public class Borde {
	ArrayList<Double> real;
	ArrayList<Double> imag;
	public Borde(){
		// Both lists start with room for 30 values and are filled in step, one real and one
		// imaginary entry per point.
		real = new ArrayList<Double>(30);
		imag = new ArrayList<Double>(30);
	}
	public ArrayList<Double> getReal(){
		return real;
	}
	public ArrayList<Double> getImag(){
		return imag;
	}
	public void addReal(int real){
		this.real.add((double)real);
	}
	public void addImag(int imag){
		this.imag.add((double)imag);
	}
	/**
	 * Adds x as real part and y as imaginary part, so both lists keep the same length.
	 */
	public void addAll(Punto p){
		this.real.add((double)p.x);
		this.imag.add((double)p.y);
	}
}
