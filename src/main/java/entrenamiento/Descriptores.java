/*
 * Fills two integer maps in a loop and intersects their entry sets; nothing is returned or
 * printed.
 */
package entrenamiento;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Descriptores
{
private static final long serialVersionUID = 1L;

public void prueba()
{
HashMap<Integer, Integer> map1 = new HashMap<Integer, Integer>();
HashMap<Integer, Integer> map2 = new HashMap<Integer, Integer>();
ArrayList<Double> valores=null;
int i=0;

for(int j=0; j<=20; j++)
{
 valores = new ArrayList<Double>();

 for(i=0; i<1; i++)
 {
	valores.add((double) i);
 }
 if(j==19) map1.put(j, 1);
 map2.put(j, 1);

}

Set<Map.Entry<Integer, Integer>> conjmap1 = map1.entrySet();
Set<Map.Entry<Integer, Integer>> conjmap2 = map2.entrySet();

// The entry view writes through, so map1 keeps only entries matching map2 in key and value: here
// key 19 with value 1.
conjmap1.retainAll(conjmap2);
}

  public static void main (String args[])
  {
    Descriptores p = new Descriptores();
    p.prueba();
  }
}
