package interfaz;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Control pulidor. En él se indica el número de descriptores de Fourier que se usarán en la comparación.
 *
 */
public class DeslizadorEligeNumeroDescriptores
  extends JPanel
  implements ChangeListener {
	private static final long serialVersionUID = 1L;
	private JSlider deslizador;
	/**
	 * Slider bounds. The spinner starts at MIN too, but its own maximum is 1024.
	 */
	private static int MIN = 150;
	private static int MAX = 500;
	private JSpinner spinner;

	public DeslizadorEligeNumeroDescriptores() {
		super();

		SpinnerModel model = new SpinnerNumberModel(MIN, MIN, 1024, 1);//initial value, mm, MM, step-size
		spinner = new JSpinner(model);
		spinner.setPreferredSize(new Dimension(50, 30));

		deslizador = new JSlider(SwingConstants.HORIZONTAL, MIN, MAX, MIN);
		deslizador.setMajorTickSpacing(50);
		deslizador.setMinorTickSpacing(25);
		deslizador.setPaintTicks(true);
		deslizador.setPaintLabels(true);
		deslizador.addChangeListener(this);
		spinner.addChangeListener(this);
		this.add(new JLabel("Pulir"));
		this.add(deslizador);
		this.add(spinner);
		deslizador.setToolTipText("N\u00famero de descriptores de comparaci\u00f3n");
		this.setToolTipText("Decide el n\u00famero de descriptores de Fourier que se usar\u00e1n en la comparaci\u00f3n. \n" + " A mayor n\u00famero mayor nivel de detalle");
	}

	public static void main(String[] args) {
		new DeslizadorEligeNumeroDescriptores();
	}

	public int getValor() {
		return this.deslizador.getValue();
	}

	public void setMaximo(int valor) {
		try {
			this.deslizador.setMaximum(valor);
			// The spinner model is replaced by a new one that restarts at 150, so any previous
			// spinner value is lost. If valor is below 150, SpinnerNumberModel throws and the
			// error dialog is shown.
			SpinnerModel model = new SpinnerNumberModel(MIN, MIN, valor, 1);
			spinner.setModel(model);
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null,
			                              "Valores incorrectos en el n\u00famero de descriptores. Compruebe el control pulidor " +
			                              e.getMessage(), "Error de umbral",
			                              JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}

	public void setMinimo(int valor) {
		// Only the slider minimum changes; the spinner minimum stays at 150.
		this.deslizador.setMinimum(valor);
	}

	public void setValorInicial(int valorinicial) {
		// The spinner is set first, which fires stateChanged and copies the value into the slider;
		// the next line sets it again.
		this.spinner.setValue(valorinicial);
		this.deslizador.setValue(valorinicial);
	}

	@Override
	public boolean isEnabled() {
		return this.deslizador.isEnabled();
	}

	@Override
	public void setEnabled(boolean flag) {
		this.deslizador.setEnabled(flag);
		this.spinner.setEnabled(flag);
	}

	@Override
	public void stateChanged(ChangeEvent e) {

		// Mantiene sincronizados el deslizador y el spinner
		if (e.getSource() instanceof JSlider){
			JSlider source = (JSlider)e.getSource();
			// Every change, while dragging, on release, on a click of the track or from the keys,
			// is copied into the spinner.
			spinner.setValue(source.getValue());
		}
		else {
			this.deslizador.setValue((Integer)spinner.getValue());
			// Outside the slider bounds the slider keeps its limit, and the spinner shows it too
			spinner.setValue(this.deslizador.getValue());
		}
  }

}
