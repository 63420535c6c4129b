/*
 * Listens for focus changes while holding a reference to a color chooser; both focus handlers
 * leave the chooser and the event untouched.
 */
package entrenamiento;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JColorChooser;

public class EventoCambioColorJChooserColorEntrenamientoCapado implements FocusListener {

	JColorChooser jcolor;
	
	
	public EventoCambioColorJChooserColorEntrenamientoCapado(JColorChooser jcolor) {
		this.jcolor = jcolor;
	}
	
	@Override
	public void focusGained(FocusEvent e) {
	}

	@Override
	public void focusLost(FocusEvent e) {
	}

}
