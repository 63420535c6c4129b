package extras;

import java.util.Iterator;
import java.util.Vector;

/**
 * La clase almacena un punto con coordenadas enteras que se utiliza en las medidas geométricas
 * <br>
 * 
 *
 */
public class Punto {
	public int x;
	public int y;
	public Punto(int x, int y) {
		this.x=x;
		this.y=y;
	}
	/**
	 * Comprueba si un punto está contenido el vector
	 * <br>
	 * @param p el punto a comprobar
	 * @param v el vector
	 * @return true si el punto está en el vector, false en caso contrario
	 */
	public boolean contains(Punto p, Vector <Punto> v){
		boolean esta=false;

		Iterator<Punto> it=v.iterator();
		// Stops at the first match; coordinates are compared by value, not by reference.
		while(it.hasNext()&&!esta){
			Punto p1 = it.next();
			if(p.x==p1.x && p.y==p1.y)
				esta=true;
		}
		return esta;
	}
	/**
	 * Comprobar si el punto actual (this) es igual a otro
	 * @param p el otro punto
	 * @return true si son iguales,false en otro caso
	 */
	public boolean iguales(Punto p){
		if (p.x==x && p.y==y)
			return true;
		else
			return false;
	}
	/**
	 * Suma este punto al punto pasado como parámetro
	 * <br>
	 * @param p el segundo operando, que se modifica con el resultado
	 * @return el punto p con la suma de los dos puntos
	 */
	public Punto suma(Punto p){
		// Changes and returns p itself, not a new point; for this (2,3) and p (1,1), p becomes
		// (3,4).
		p.x=x+p.x;
		p.y=y+p.y;
		return p;
	}
	/**
	 * Iguala un punto con otro pasado como parámetro
	 * @param p punto con el que se iguala
	 */
	public void igualar(Punto p){
		// Copies the coordinates, so later changes to p do not affect this point.
		x = p.x;
		y = p.y;
	}
}
