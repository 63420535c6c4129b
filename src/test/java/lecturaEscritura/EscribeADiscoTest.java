/*
 * Round-trip test: a ContenedorDescriptores holding one key with one sample vector is written by
 * EscribeADisco and read back with a bare ObjectInputStream, so the file must begin with that
 * serialized container.
 */
package lecturaEscritura;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;

import org.junit.Test;

import entrenamiento.ContenedorDescriptores;

public class EscribeADiscoTest {
	@Test
	public void elContenedorEscritoSeLeeIgual() throws Exception {
		TreeMap<Integer, ArrayList<ArrayList<Double>>> mapa = new TreeMap<Integer, ArrayList<ArrayList<Double>>>();
		ArrayList<ArrayList<Double>> muestras = new ArrayList<ArrayList<Double>>();
		muestras.add(new ArrayList<Double>(Arrays.asList(160.5, 1.0, 0.25)));
		mapa.put(3, muestras);
		File f = File.createTempFile("descriptores", ".fou");
		EscribeADisco.escribeADiscoContenedorDescriptores(new ContenedorDescriptores(mapa), f.getPath());
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
			// TreeMap equality compares keys and the nested lists element by element, so any lost
			// or changed double fails.
			assertEquals(mapa, ((ContenedorDescriptores) in.readObject()).getTreeMap());
		}
		f.delete();
	}
}
