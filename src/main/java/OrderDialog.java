import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Specifieke dialoog die de orde van de B-spline opvraagt.
 */
public class OrderDialog {
	private final GraphDialog dialog;

	public OrderDialog(GraphFrame frame, Document document) {
		int aantalPunten = document.getData().getPointsCount();
		dialog = new GraphDialog(frame, "Teken B-spline", "Orde (2 tot " + aantalPunten + ")", new ImageIcon("bspline.gif")) {};
		dialog.setInputVerifier(new OrderVerifier(aantalPunten));
	}

	/**
	 * Toont de modale dialoog; geeft true zolang er geen geldige orde is gegeven.
	 */
	public boolean showDialog() {
		return !dialog.showDialog();
	}

	/**
	 * Haal de orde op.
	 */
	public int getValue() {
		return Integer.parseInt(dialog.getValue());
	}

	/**
	 * Een geldige orde is een geheel getal van 2 tot het aantal controlepunten.
	 */
	static boolean isValidOrder(String s, int aantalPunten) {
		try {
			int k = Integer.parseInt(s);
			return k >= 2 && k <= aantalPunten;
		}
		catch(NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Controleert of er een juiste invoer wordt gegeven als orde.
	 */
	private static class OrderVerifier extends InputVerifier {
		private final int aantalPunten;

		private OrderVerifier(int aantalPunten) {
			this.aantalPunten = aantalPunten;
		}

		public boolean verify(JComponent component) {
			if(isValidOrder(((JTextField)component).getText(), aantalPunten))
				return true;

			JOptionPane.showMessageDialog(null,
				"Geef een gehele waarde als orde, gelegen tussen 2 en " + aantalPunten + ".",
				"Teken B-spline",JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
}
