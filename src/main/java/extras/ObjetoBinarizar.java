/*
 * Bundles an int pixel array with the two ints px and py, and returns each unchanged through its
 * getter.
 */
package extras;

public class ObjetoBinarizar {
	private int px;
	private int py;
	private int [] pixorigen;
	public ObjetoBinarizar(int [] pixorigen,int px, int py){
		this.px=px;
		this.py=py;
		// The caller's array is kept as is, not copied, so later writes to it show through
		// getPixeles.
		this.pixorigen = pixorigen;
	}
	public int [] getPixeles(){
		return pixorigen;
	}
	public int getPx(){
		return px;
	}
	public int getPy(){
		return py;
	}
}
