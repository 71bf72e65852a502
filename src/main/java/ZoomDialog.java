/*
 * Asks for a zoom percentage through GraphDialog and attaches a verifier. The verifier accepts
 * only whole numbers from 10 to 800 and shows an error message for anything else.
 */
import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Specifieke procent zoom-dialoog.
 */
public class ZoomDialog extends GraphDialog {
	/**
	 * Haal de zoomfactor op.
	 */
	public int getZoomPercentage() {
		// Parses the text again, so this relies on the verifier having accepted it; other text
		// makes parseInt throw NumberFormatException.
		return Integer.parseInt(getValue());
	}

	public ZoomDialog(Frame frame) {
		super(frame, "Zoom met procenten", "Zoomfactor (in %)", new ImageIcon("zoomw20.gif"));
		setInputVerifier(new ZoomVerifier(this));
	}


	/**
	 * Controleert of er een juiste invoer wordt gegeven als zoomfactor.
	 */
	private static class ZoomVerifier extends InputVerifier {
		private final ZoomDialog dialog;

		private ZoomVerifier(ZoomDialog zd) {
			dialog = zd;
		}

		public boolean verify(JComponent component) {
			String s = ((JTextField)component).getText();

			try {
				int i = Integer.parseInt(s);
				// Non-numeric text and numbers outside the range reach the same catch block, so
				// "abc" and "5" both show the message and return false, while "100" returns true.
				if(i < 10 || i > 800) throw new Exception("Invalid range");
			}
			catch(Exception e) {
				JOptionPane.showMessageDialog(null,
					"Geef een gehele waarde als zoomfactor, gelegen tussen 10 en 800.",
					"Zoom met procenten",JOptionPane.ERROR_MESSAGE);
				return false;
			}

			return true;
		}
	}
}
